/* Stand-in for the MATLAB Runtime's Java API (see README): only what the STC component calls. */
package com.mathworks.toolbox.javabuilder;

/** A failure of the runtime or of a MATLAB function it ran. */
public class MWException extends Exception {
    public MWException(String message) {
        super(message);
    }
}
