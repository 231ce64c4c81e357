/* Stand-in for the MATLAB Runtime's Java API (see README): only what the STC component calls. */
package com.mathworks.toolbox.javabuilder.internal;

import com.mathworks.toolbox.javabuilder.MWComponentOptions;
import com.mathworks.toolbox.javabuilder.MWException;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Array;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.Arrays;
import java.util.List;
import java.util.StringJoiner;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * The runtime gateway of a component instance. Each call runs the component's MATLAB function in a
 * new GNU Octave process (octave-cli) with the unpacked archive on Octave's path.
 */
public class MWMCR {
    private final File fDirectory;
    private volatile boolean fDisposed;

    private MWMCR(File directory) {
        fDirectory = directory;
    }

    /** Unpacks the archive name.ctf from the options' CTF source into their extract location. */
    public static MWMCR newInstance(MWComponentOptions options, Class<?> componentClass, String name,
                                    String id, int[] version) throws MWException {
        File directory = options.getExtractLocation().getDirectory(id);
        try (InputStream archive = options.getCtfSource().open(name + ".ctf")) {
            if (archive == null) {
                throw new MWException("The CTF source holds no " + name + ".ctf");
            }
            ZipInputStream zip = new ZipInputStream(archive);
            for (ZipEntry entry; (entry = zip.getNextEntry()) != null; ) {
                Path target = directory.toPath().resolve(entry.getName());
                if (!entry.isDirectory()) {
                    Files.createDirectories(target.getParent());
                    Files.copy(zip, target, StandardCopyOption.REPLACE_EXISTING);
                }
            }
        } catch (IOException e) {
            throw new MWException("Cannot unpack " + name + ".ctf: " + e.getMessage());
        }
        return new MWMCR(directory);
    }

    public static List<Object> getRhsCompat(Object[] rhs, MWFunctionSignature signature) {
        return Arrays.asList(rhs);
    }

    /** Calls the function with rhs as inputs and writes lhs.size() outputs into lhs. */
    public void invoke(List<Object> lhs, List<?> rhs, MWFunctionSignature signature) throws MWException {
        String[] tokens = run(signature, rhs, lhs.size(), false);
        int at = 0;
        for (int i = 0; i < lhs.size(); i++) {
            boolean isChar = tokens[at++].equals("1");
            double[][] value = new double[Integer.parseInt(tokens[at++])][Integer.parseInt(tokens[at++])];
            StringBuilder text = new StringBuilder();
            for (double[] row : value) {
                for (int c = 0; c < row.length; c++) {
                    row[c] = Double.parseDouble(tokens[at++].replace("Inf", "Infinity"));
                    text.append((char) row[c]);
                }
            }
            // This stub returns a String for char output and a double[][] otherwise, even for a
            // scalar, whereas the MATLAB Runtime hands back MWArray objects such as
            // MWNumericArray.
            lhs.set(i, isChar ? text.toString() : value);
        }
    }

    /** Calls the function with the arguments as char inputs and no outputs, displaying its result. */
    public void runMain(MWFunctionSignature signature, String[] args) throws MWException {
        run(signature, Arrays.asList(args), 0, true);
    }

    public void dispose() {
        fDisposed = true;
    }

    /** Runs the call in Octave and returns the words of its result file. */
    private String[] run(MWFunctionSignature signature, List<?> rhs, int nargout, boolean display)
            throws MWException {
        if (fDisposed) {
            throw new MWException("This component instance has been disposed");
        }
        StringJoiner inputs = new StringJoiner(", ", "{", "}");
        for (Object input : rhs) {
            inputs.add(literal(input));
        }
        String call = signature.fName + "(in{:})" + (display ? "" : ";");
        try {
            Path work = Files.createTempDirectory("mcr");
            Path result = work.resolve("result");
            String script = String.join("\n",
                "addpath(" + literal(fDirectory.getPath()) + ");",
                "in = " + inputs + ";",
                "fid = fopen(" + literal(result.toString()) + ", 'w');",
                "try",
                nargout == 0 ? call : "out = cell(1, " + nargout + "); [out{:}] = " + call,
                "  for k = 1:" + nargout,
                "    v = out{k};",
                "    fprintf(fid, '%d %d %d\\n', ischar(v), rows(v), columns(v));",
                "    fprintf(fid, '%.17g\\n', double(v.'));",
                "  end",
                "catch err",
                "  fputs(fid, err.message); fclose(fid); exit(1);",
                "end",
                "fclose(fid);");
            Files.writeString(work.resolve("call.m"), script);
            int status = new ProcessBuilder("octave-cli", "-qf", "--no-history", work.resolve("call.m").toString())
                .redirectOutput(work.resolve("stdout").toFile())
                .redirectError(work.resolve("stderr").toFile())
                .start().waitFor();
            System.out.print(Files.readString(work.resolve("stdout")));
            System.err.print(Files.readString(work.resolve("stderr")));
            String text = Files.exists(result) ? Files.readString(result) : "";
            for (String name : new String[] {"call.m", "stdout", "stderr", "result"}) {
                Files.deleteIfExists(work.resolve(name));
            }
            Files.delete(work);
            if (status != 0) {
                throw new MWException(text.isEmpty() ? "Octave ended with status " + status : text);
            }
            return text.trim().split("\\s+");
        } catch (IOException | InterruptedException e) {
            throw new MWException(e.getMessage());
        }
    }

    /** The MATLAB literal of a Java value. */
    private static String literal(Object value) {
        if (value == null) {
            return "[]";
        }
        if (value instanceof String) {
            return "'" + ((String) value).replace("'", "''") + "'";
        }
        if (!value.getClass().isArray()) {
            return String.valueOf(value).replace("Infinity", "Inf");
        }
        boolean cell = value instanceof String[];
        StringJoiner items = new StringJoiner(cell ? ", " : value.getClass().getComponentType().isArray() ? "; " : " ",
                                              cell ? "{" : "[", cell ? "}" : "]");
        for (int i = 0; i < Array.getLength(value); i++) {
            items.add(literal(Array.get(value, i)));
        }
        return items.toString();
    }
}
