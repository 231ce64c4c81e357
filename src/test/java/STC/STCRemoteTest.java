/*
 * Serves an STC_2 instance over RMI from a registry on a free loopback port, then checks the
 * looked-up STCRemote three ways: it gives the direct call's overlaps, and both a bad call and a
 * call after dispose reach the caller as RemoteException.
 */
package STC;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertThrows;

import com.mathworks.toolbox.javabuilder.remoting.RemoteProxy;

import java.net.ServerSocket;
import java.rmi.RemoteException;
import java.rmi.registry.LocateRegistry;
import java.rmi.registry.Registry;
import java.rmi.server.UnicastRemoteObject;

import org.junit.Test;

public class STCRemoteTest {
    @Test
    public void remoteCallersReachTheComponent() throws Exception {
        // Exported stubs carry this host name, so the lookup below stays on loopback.
        System.setProperty("java.rmi.server.hostname", "127.0.0.1");
        int port;
        // Port 0 lets the system pick a free port, which is read and then released for the
        // registry.
        try (ServerSocket socket = new ServerSocket(0)) {
            port = socket.getLocalPort();
        }
        Registry registry = LocateRegistry.createRegistry(port);
        try {
            registry.bind("STC", RemoteProxy.newProxyFor(new STC_2(), STCRemote.class, false));
            STCRemote stc = (STCRemote) LocateRegistry.getRegistry("127.0.0.1", port).lookup("STC");
            assertArrayEquals(new double[] {25.0 / 175, 1, 0},
                STC_2Test.values(stc.calcOverlap(1, STC_2Test.RECTS, STC_2Test.OTHERS)[0]), 1e-12);
            assertThrows(RemoteException.class, () -> stc.calcOverlap(1, STC_2Test.RECTS, STC_2Test.OTHERS[0]));
            stc.dispose();
            assertThrows(RemoteException.class, () -> stc.calcOverlap(1, STC_2Test.RECTS, STC_2Test.OTHERS));
        } finally {
            // Forced unexport closes the registry's listener so it does not outlive the test.
            UnicastRemoteObject.unexportObject(registry, true);
        }
    }
}
