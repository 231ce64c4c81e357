/* Stand-in for the MATLAB Runtime's Java API (see README): only what the STC component calls. */
package com.mathworks.toolbox.javabuilder;

import java.io.InputStream;

/** Reads the archive as a resource beside a class. */
public class MWCtfClassLoaderSource implements MWCtfSource {
    private final Class<?> fClass;

    public MWCtfClassLoaderSource(Class<?> componentClass) {
        fClass = componentClass;
    }

    public InputStream open(String archiveName) {
        return fClass.getResourceAsStream(archiveName);
    }
}
