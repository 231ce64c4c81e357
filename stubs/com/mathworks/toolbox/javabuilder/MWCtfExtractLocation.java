/* Stand-in for the MATLAB Runtime's Java API (see README): only what the STC component calls. */
package com.mathworks.toolbox.javabuilder;

import java.io.File;

/** The folder a component's archive is unpacked into. */
public class MWCtfExtractLocation {
    /** A cache folder under java.io.tmpdir, one per component. */
    public static final MWCtfExtractLocation EXTRACT_TO_CACHE = new MWCtfExtractLocation(null);

    private final String fPath;

    public MWCtfExtractLocation(String path) {
        fPath = path;
    }

    public File getDirectory(String componentId) {
        return fPath == null ? new File(System.getProperty("java.io.tmpdir"), componentId) : new File(fPath);
    }
}
