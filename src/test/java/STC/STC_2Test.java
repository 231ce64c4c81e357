/*
 * Exercises the STC_2 component: its command-line main, the Java call forms of calcOverlap,
 * construction from a folder or from options, and disposal of one or all instances. It also covers
 * the tracker's helpers calcSeqError, performanceCurve and get_context, and the tracker STC
 * itself. Rectangles are rows [x y w h], and RECTS and OTHERS are shared with STCRemoteTest. The
 * helpers values and outputs turn results and printed text into plain arrays and strings for
 * assertions.
 */
package STC;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.mathworks.toolbox.javabuilder.MWComponentOptions;
import com.mathworks.toolbox.javabuilder.MWCtfExtractLocation;
import com.mathworks.toolbox.javabuilder.MWException;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;
import java.util.Random;

import javax.imageio.ImageIO;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class STC_2Test {
    /**
     * Row i of RECTS is paired with row i of OTHERS; [0 0 10 10] and [5 5 10 10] share a 5-by-5
     * square, so intersection over union is 25 / (100 + 100 - 25) = 25/175, the second pair is
     * identical (1) and the third pair is disjoint (0).
     */
    static final double[][] RECTS = {{0, 0, 10, 10}, {2, 2, 4, 4}, {0, 0, 1, 1}};
    static final double[][] OTHERS = {{5, 5, 10, 10}, {2, 2, 4, 4}, {5, 5, 1, 1}};

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /** The values of a numeric result, row by row. */
    static double[] values(Object result) {
        // Numeric results arrive as double[][], and rows are joined in order, so a 1-by-3 result
        // [a b c] gives {a, b, c} and an n-by-1 column gives its n values.
        return Arrays.stream((double[][]) result).flatMapToDouble(Arrays::stream).toArray();
    }

    /** What run prints to System.out and to System.err. */
    static String[] outputs(Runnable run) {
        // The real streams are kept so the finally block can restore them even when run throws.
        PrintStream out = System.out, err = System.err;
        ByteArrayOutputStream outCaptured = new ByteArrayOutputStream(), errCaptured = new ByteArrayOutputStream();
        System.setOut(new PrintStream(outCaptured, true));
        System.setErr(new PrintStream(errCaptured, true));
        try {
            run.run();
        } finally {
            System.setOut(out);
            System.setErr(err);
        }
        return new String[] {outCaptured.toString(), errCaptured.toString()};
    }

    @Test
    public void mainPrintsTheOverlapOfItsArguments() {
        // 25/175 is shown to four decimals as 0.1429.
        assertEquals("ans = 0.1429", outputs(() -> STC_2.main(new String[] {"[0 0 10 10]", "[5 5 10 10]"}))[0].trim());
        // With the second rectangle missing, the test expects the failure to be reported on
        // System.err and to name rect2.
        assertTrue(outputs(() -> STC_2.main(new String[] {"[0 0 10 10]"}))[1].contains("rect2"));
    }

    @Test
    public void calcOverlapInEachCallForm() throws MWException {
        STC_2 stc = new STC_2();
        double[] expected = {25.0 / 175, 1, 0};
        // The numeric form takes the output count first and returns the outputs as an array.
        assertArrayEquals(expected, values(stc.calcOverlap(1, RECTS, OTHERS)[0]), 1e-12);
        Object[] lhs = new Object[1];
        // The preallocated lhs receives the outputs, one slot per output asked for.
        stc.calcOverlap(lhs, new Object[] {RECTS, OTHERS});
        assertArrayEquals(expected, values(lhs[0]), 1e-12);
        // Arrays.asList gives a fixed-size list that permits set but not add, so one null slot is
        // made for the one output.
        List<Object> lhsList = Arrays.asList(new Object[1]);
        stc.calcOverlap(lhsList, Arrays.asList(RECTS, OTHERS));
        assertArrayEquals(expected, values(lhsList.get(0)), 1e-12);
        // A single row OTHERS[0] against the three rows of RECTS must fail, with a message saying
        // the rows cannot be paired.
        MWException e = assertThrows(MWException.class, () -> stc.calcOverlap(1, RECTS, OTHERS[0]));
        assertTrue(e.getMessage(), e.getMessage().contains("cannot be paired"));
        stc.dispose();
    }

    @Test
    public void createdFromAFolderHoldingTheArchive() throws Exception {
        File dir = folder.newFolder();
        // Copies the archive packaged beside STCMCRFactory into a fresh folder so the folder
        // constructor has an STC.ctf to read.
        Files.copy(STCMCRFactory.class.getResourceAsStream("STC.ctf"), new File(dir, "STC.ctf").toPath());
        STC_2 stc = new STC_2(dir.getPath());
        // The archive is unpacked into that same folder, so calcOverlap.m appears beside STC.ctf.
        assertTrue(new File(dir, "calcOverlap.m").isFile());
        // [2 2 4 4] against itself overlaps fully, giving exactly 1, hence a tolerance of 0.
        assertArrayEquals(new double[] {1}, values(stc.calcOverlap(1, RECTS[1], OTHERS[1])[0]), 0);
        stc.dispose();
        // An empty folder holds no STC.ctf, so construction must fail.
        assertThrows(MWException.class, () -> new STC_2(folder.newFolder().getPath()));
    }

    @Test
    public void optionsWithoutASourceUseTheDefaultOne() throws Exception {
        File dir = folder.newFolder();
        MWComponentOptions options = new MWComponentOptions(new MWCtfExtractLocation(dir.getPath()), null);
        STC_2 stc = new STC_2(options);
        // The test requires the caller's options to stay without a source, so the default source
        // must not be written back into them.
        assertNull(options.getCtfSource());
        assertTrue(new File(dir, "calcOverlap.m").isFile());
        stc.dispose();
    }

    @Test
    public void disposedComponentsRefuseCalls() throws MWException {
        STC_2 first = new STC_2();
        STC_2 second = new STC_2();
        STC_2 third = new STC_2();
        first.dispose();
        assertThrows(MWException.class, () -> first.calcOverlap(1, RECTS, OTHERS));
        // disposeAllInstances must also reach instances that were made earlier and not disposed
        // one by one.
        STC_2.disposeAllInstances();
        assertThrows(MWException.class, () -> second.calcOverlap(1, RECTS, OTHERS));
        assertThrows(MWException.class, () -> third.calcOverlap(1, RECTS, OTHERS));
    }

    @Test
    public void calcSeqErrorGivesTheDistanceOfTheCentres() throws MWException {
        STC_2 stc = new STC_2();
        List<Object> lhs = Arrays.asList(new Object[1]);
        // Centres are x + w/2, y + h/2: (5,5) vs (5,5) gives 0, (8,9) vs (5,5) gives sqrt(9 + 16)
        // = 5, and (2,2) vs (2,2) gives 0.
        stc.calcSeqError(lhs, Arrays.asList(new double[][] {{0, 0, 10, 10}, {3, 4, 10, 10}, {1, 1, 2, 2}},
                                            new double[][] {{0, 0, 10, 10}, {0, 0, 10, 10}, {0, 0, 4, 4}}));
        assertArrayEquals(new double[] {0, 5, 0}, values(lhs.get(0)), 1e-12);
        // Three rows against one row must fail, as in calcOverlap.
        assertThrows(MWException.class, () -> stc.calcSeqError(lhs, Arrays.asList(RECTS, OTHERS[0])));
        stc.dispose();
    }

    @Test
    public void performanceCurveGivesPrecisionAndSuccess() throws MWException {
        STC_2 stc = new STC_2();
        double[][] truth = {{0, 0, 10, 10}, {0, 0, 10, 10}, {0, 0, 10, 10}};
        Object[] lhs = new Object[2];
        stc.performanceCurve(lhs, new Object[] {new double[][] {{0, 0, 10, 10}, {3, 4, 10, 10}, {20, 0, 10, 10}}, truth});
        double[] precision = values(lhs[0]);
        double[] success = values(lhs[1]);
        // The indices checked below show that precision[i] is the share of frames whose centre
        // error is at most i: errors 0, 5 and 20 give 1/3 at i = 4, 2/3 at i = 5 and 3/3 from i =
        // 20.
        assertEquals(51, precision.length);
        assertEquals(21, success.length);
        // centre errors 0, 5 and 20; overlaps 1, 42 / 158 and 0
        assertArrayEquals(new double[] {1, 1, 2, 2, 3, 3}, new double[] {3 * precision[0], 3 * precision[4],
            3 * precision[5], 3 * precision[19], 3 * precision[20], 3 * precision[50]}, 1e-12);
        // success[i] is the share of frames whose overlap is strictly above i/20: overlaps 1,
        // 0.266 and 0 give 2/3 up to i = 5 (0.25), 1/3 from i = 6 (0.3), and 0 at i = 20, since
        // even the overlap of 1 is not above 1.
        assertArrayEquals(new double[] {2, 2, 1, 1, 0}, new double[] {3 * success[0], 3 * success[5],
            3 * success[6], 3 * success[19], 3 * success[20]}, 1e-12);
        stc.dispose();
    }

    @Test
    public void getContextRepeatsTheBorderAtACorner() throws MWException {
        STC_2 stc = new STC_2();
        double[][] image = {{1, 2, 3, 4}, {5, 6, 7, 8}, {9, 10, 11, 12}};
        // A window of 2s turns the weighting into a plain doubling of the mean-removed patch.
        double[][] window = {{2, 2, 2}, {2, 2, 2}, {2, 2, 2}};
        // Centre (1,1) is the top-left pixel, so the 3-by-3 patch reaches one row above and one
        // column left of the image, which are filled by repeating the first row and column.
        Object out = stc.get_context(1, image, new double[] {1, 1}, new double[] {3, 3}, window)[0];
        // the patch [1 1 2; 1 1 2; 5 5 6] less its mean 24 / 9, times 2
        double m = 24.0 / 9;
        assertArrayEquals(new double[] {2 * (1 - m), 2 * (1 - m), 2 * (2 - m), 2 * (1 - m), 2 * (1 - m),
            2 * (2 - m), 2 * (5 - m), 2 * (5 - m), 2 * (6 - m)}, values(out), 1e-12);
        stc.dispose();
    }

    @Test
    public void stcTracksATexturedSquare() throws Exception {
        // A fixed seed keeps the random texture, and so the test, the same on every run.
        Random random = new Random(1);
        int[][] target = new int[16][16];
        for (int[] row : target) for (int c = 0; c < 16; c++) row[c] = random.nextBoolean() ? 255 : 0;
        File dir = folder.newFolder();
        String[] files = new String[20];
        for (int f = 0; f < files.length; f++) {
            BufferedImage frame = new BufferedImage(80, 80, BufferedImage.TYPE_INT_RGB);
            // The square moves 2 pixels down and 1 right per frame, so at frame 19 its top-left is
            // (row 48, column 29) and it still ends inside the 80-by-80 frame.
            int top = 10 + 2 * f, left = 10 + f;
            for (int y = 0; y < 80; y++) {
                for (int x = 0; x < 80; x++) {
                    // The background is a ramp of greys from 100 to 139, which differs from the
                    // black-and-white texture of the square.
                    int grey = y >= top && y < top + 16 && x >= left && x < left + 16
                        ? target[y - top][x - left] : 100 + (x * 31 + y * 17) % 40;
                    // Multiplying by 0x010101 copies the grey level into red, green and blue.
                    frame.setRGB(x, y, grey * 0x010101);
                }
            }
            files[f] = "frame" + f + ".png";
            ImageIO.write(frame, "png", new File(dir, files[f]));
        }
        STC_2 stc = new STC_2();
        double[][] rects = (double[][]) stc.STC(1, dir.getPath(), files, new double[] {19, 19}, new double[] {16, 16},
                                                1, 0.075, 2.25, 1, 0.25, 5, 16, 1)[0];
        assertEquals(files.length, rects.length);
        for (int f = 0; f < files.length; f++) {
            // the centre is pixel 19 + 2f, 19 + f (1-based) at first
            double[] r = rects[f];
            // r[1] + r[3] / 2 is the centre's row and r[0] + r[2] / 2 its column; a tolerance of 5
            // pixels allows for tracking drift.
            assertEquals(19 + 2 * f, r[1] + r[3] / 2, 5);
            assertEquals(19 + f, r[0] + r[2] / 2, 5);
        }
        // Naming a frame that does not exist must make the whole STC call fail.
        files[3] = "missing.png";
        assertThrows(MWException.class, () -> stc.STC(1, dir.getPath(), files, new double[] {19, 19},
                                                      new double[] {16, 16}, 1, 0.075, 2.25, 1, 0.25, 5, 16, 1));
        stc.dispose();
    }
}
