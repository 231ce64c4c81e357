/* Stand-in for the MATLAB Runtime's Java API (see README): only what the STC component calls. */
package com.mathworks.toolbox.javabuilder.remoting;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Proxy;
import java.rmi.Remote;
import java.rmi.RemoteException;
import java.rmi.server.UnicastRemoteObject;

/** Makes a component instance reachable by RMI through its remote interface. */
public final class RemoteProxy {
    private RemoteProxy() {}

    /**
     * Exports a proxy that implements remoteInterface and calls impl's method of the same name and
     * parameter types. Outputs are plain Java values already, so marshalOutputs changes nothing.
     */
    public static Remote newProxyFor(Object impl, Class<? extends Remote> remoteInterface, boolean marshalOutputs)
            throws RemoteException {
        Remote proxy = (Remote) Proxy.newProxyInstance(remoteInterface.getClassLoader(),
            new Class<?>[] {remoteInterface}, (self, method, args) -> {
                try {
                    return impl.getClass().getMethod(method.getName(), method.getParameterTypes()).invoke(impl, args);
                } catch (InvocationTargetException e) {
                    throw new RemoteException(e.getCause().getMessage());
                }
            });
        return UnicastRemoteObject.exportObject(proxy, 0);
    }
}
