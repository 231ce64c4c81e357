/* Stand-in for the MATLAB Runtime's Java API (see README): only what the STC component calls. */
package com.mathworks.toolbox.javabuilder;

import java.io.IOException;
import java.io.InputStream;

/** Where a component's archive (CTF) is read from. */
public interface MWCtfSource {
    /** Opens the archive of the given file name, or returns null when this source has none. */
    InputStream open(String archiveName) throws IOException;
}
