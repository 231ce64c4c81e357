/* Stand-in for the MATLAB Runtime's Java API (see README): only what the STC component calls. */
package com.mathworks.toolbox.javabuilder.pooling;

import java.rmi.Remote;

/** The base of a component's remote interface. */
public interface Poolable extends Remote {
}
