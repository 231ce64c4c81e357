package STC;

import com.mathworks.toolbox.javabuilder.Disposable;
import com.mathworks.toolbox.javabuilder.MWComponentOptions;
import com.mathworks.toolbox.javabuilder.MWCtfDirectorySource;
import com.mathworks.toolbox.javabuilder.MWCtfExtractLocation;
import com.mathworks.toolbox.javabuilder.MWException;
import com.mathworks.toolbox.javabuilder.internal.MWComponentInstance;
import com.mathworks.toolbox.javabuilder.internal.MWFunctionSignature;
import com.mathworks.toolbox.javabuilder.internal.MWMCR;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * The <code>STC_2</code> class provides access to the MATLAB functions defined
 * in the STC component.
 */
public class STC_2 extends MWComponentInstance<STC_2>
{
    /**
     * Tracks all live instances of this class so they can be disposed together.
     */
    private static final Set<Disposable> sInstances = new HashSet<Disposable>();

    /**
     * Maintains information used in calling the <code>calcOverlap</code>
     * MATLAB function.
     */
    private static final MWFunctionSignature sCalcOverlapSignature =
        new MWFunctionSignature(/* max outputs = */ 1,
                                /* has varargout = */ false,
                                /* function name = */ "calcOverlap",
                                /* max inputs = */ 2,
                                /* has varargin = */ false);

    /**
     * Maintains information used in calling the <code>calcSeqError</code>
     * MATLAB function.
     */
    private static final MWFunctionSignature sCalcSeqErrorSignature =
        new MWFunctionSignature(/* max outputs = */ 1,
                                /* has varargout = */ false,
                                /* function name = */ "calcSeqError",
                                /* max inputs = */ 2,
                                /* has varargin = */ false);

    /**
     * Maintains information used in calling the <code>get_context</code>
     * MATLAB function.
     */
    private static final MWFunctionSignature sGet_contextSignature =
        new MWFunctionSignature(/* max outputs = */ 1,
                                /* has varargout = */ false,
                                /* function name = */ "get_context",
                                /* max inputs = */ 4,
                                /* has varargin = */ false);

    /**
     * Maintains information used in calling the <code>performanceCurve</code>
     * MATLAB function.
     */
    private static final MWFunctionSignature sPerformanceCurveSignature =
        new MWFunctionSignature(/* max outputs = */ 2,
                                /* has varargout = */ false,
                                /* function name = */ "performanceCurve",
                                /* max inputs = */ 2,
                                /* has varargin = */ false);

    /**
     * Maintains information used in calling the <code>STC</code>
     * MATLAB function.
     */
    private static final MWFunctionSignature sSTCSignature =
        new MWFunctionSignature(/* max outputs = */ 1,
                                /* has varargout = */ false,
                                /* function name = */ "STC",
                                /* max inputs = */ 12,
                                /* has varargin = */ false);


    /**
     * Shared initialization implementation - private
     * @param mcr The runtime gateway this instance calls
     * @throws MWException An error has occurred during the function call.
     */
    private STC_2 (final MWMCR mcr) throws MWException
    {
        // super runs first, so an instance whose runtime setup throws is never added to
        // sInstances.
        super(mcr);
        // add this to sInstances
        synchronized(STC_2.class) {
            // HashSet is not thread-safe. Every access to sInstances holds the STC_2 class lock,
            // which dispose and disposeAllInstances also take.
            sInstances.add(this);
        }
    }

    /**
     * Constructs a new instance of the <code>STC_2</code> class.
     * @throws MWException An error has occurred during the function call.
     */
    public STC_2() throws MWException
    {
        // Uses the factory defaults: the CTF archive is read through this class's loader and
        // extracted to the cache.
        this(STCMCRFactory.newInstance());
    }

    /**
     * The extraction location and the CTF source are the same directory. Because the source is
     * set, the factory keeps it and does not fall back to the class-loader default.
     */
    private static MWComponentOptions getPathToComponentOptions(String path)
    {
        return new MWComponentOptions(new MWCtfExtractLocation(path),
                                      new MWCtfDirectorySource(path));
    }

    /**
     * Constructs a new instance of the <code>STC_2</code> class that reads the
     * CTF archive from the given directory and extracts it there.
     * @param pathToCTF The path to the CTF archive.
     * @throws MWException An error has occurred during the function call.
     **/
    public STC_2(String pathToCTF) throws MWException
    {
        this(STCMCRFactory.newInstance(getPathToComponentOptions(pathToCTF)));
    }


    /**
     * Constructs a new instance of the <code>STC_2</code> class. Use this
     * constructor to specify the options required to instantiate this component.
     * The options will be specific to the instance of this component being created.
     * @param componentOptions Options specific to the component.
     * @throws MWException An error has occurred during the function call.
     */
    public STC_2(MWComponentOptions componentOptions) throws MWException
    {
        // These options are passed through unchanged when they name a CTF source. Otherwise the
        // factory uses a new options object with the default source, leaving componentOptions
        // itself untouched.
        this(STCMCRFactory.newInstance(componentOptions));
    }

    /**
     * Frees native resources associated with this object
     */
    public void dispose()
    {
        // The finally block removes this instance from sInstances even when super.dispose()
        // throws. Without it, the set would keep the instance and a later disposeAllInstances call
        // would reach it again.
        try {
            super.dispose();
        } finally {
            synchronized(STC_2.class) {
                sInstances.remove(this);
            }
        }
    }

    /**
     * Invokes the first MATLAB function using standalone application interface.
     * @param args Array of strings containing the command-line arguments.
     */
    public static void main (String[] args)
    {
        // The calcOverlap signature, the first function, serves as the program's entry point, and
        // args are handed to it as command-line arguments.
        try {
            MWMCR mcr = STCMCRFactory.newInstance();
            mcr.runMain( sCalcOverlapSignature, args);
            mcr.dispose();
        } catch (Throwable t) {
            // Any failure, including one thrown while the runtime starts, is only printed, and
            // main then returns normally.
            t.printStackTrace();
        }
    }

    /**
     * Disposes of all STC_2 instances.
     */
    public static void disposeAllInstances()
    {
        // This takes the same class lock as the constructor and dispose, so no other thread can
        // register or deregister an instance during the loop. It walks a copy, since each
        // dispose removes its instance from sInstances.
        synchronized(STC_2.class) {
            for (Disposable d: sInstances.toArray(new Disposable[0])) {
                d.dispose();
            }
            // Clearing drops every reference the set held, so a later call does not reach these
            // instances again.
            sInstances.clear();
        }
    }

    /**
     * Provides direct access to the MATLAB function <code>calcOverlap</code>
     * @param lhs List to populate with the outputs from the MATLAB function
     * @param rhs The inputs specified as a List. A cell in the List must be
     * of MATLAB type.
     * @throws MWException An error has occurred during the function call
     */
    public  void calcOverlap(List lhs, List rhs) throws MWException {
        // Outputs are written into the caller's lhs List. Unlike the varargs overload, rhs is
        // passed on without getRhsCompat.
        fMCR.invoke(lhs, 
                    rhs, 
                    sCalcOverlapSignature);
    }

    /**
     * Provides direct access to the MATLAB function <code>calcOverlap</code>
     * @param lhs Array to populate with the outputs from the MATLAB function
     * @param rhs The inputs specified as an array of Objects. These inputs
     * must be all of MATLAB type.
     * @throws MWException An error has occurred during the function call.
     */
    public  void calcOverlap(Object[] lhs, Object[] rhs) throws MWException {
        // Arrays.asList returns fixed-size views backed by lhs and rhs, so outputs written through
        // the list view appear in the caller's lhs array.
        fMCR.invoke(Arrays.asList(lhs), 
                    Arrays.asList(rhs), 
                    sCalcOverlapSignature);
    }

    /**
     * Provides direct access to the MATLAB function <code>calcOverlap</code>
     * @param rhs The inputs specified as an array of Objects. These inputs
     * must be all of MATLAB type.
     * Each cell represents an input to the MATLAB function
     * @param nargout Number of outputs for the MATLAB function
     * @return Array of length nargout containing the function outputs.
     * See <b>MATLAB Compiler documentation</b> for more information on
     * interpreting parameters returned as type Object
     * @throws MWException An error has occurred during the function call.
     */
    public  Object[] calcOverlap(int nargout, Object... rhs) throws MWException {
        // The array length sets nargout, and the calcOverlap signature declares at most one
        // output. A negative nargout throws NegativeArraySizeException before MATLAB is called,
        // and slots left unset stay null.
        Object[] lhs = new Object[nargout];
        // Only this varargs overload passes the inputs through getRhsCompat with the signature
        // before invoke.
        fMCR.invoke(Arrays.asList(lhs), 
                    MWMCR.getRhsCompat(rhs, sCalcOverlapSignature), 
                    sCalcOverlapSignature);
        return lhs;
    }

    /**
     * Provides direct access to the MATLAB function <code>calcSeqError</code>
     * @param lhs List to populate with the outputs from the MATLAB function
     * @param rhs The inputs specified as a List. A cell in the List must be
     * of MATLAB type.
     * @throws MWException An error has occurred during the function call
     */
    public  void calcSeqError(List lhs, List rhs) throws MWException {
        fMCR.invoke(lhs, 
                    rhs, 
                    sCalcSeqErrorSignature);
    }

    /**
     * Provides direct access to the MATLAB function <code>calcSeqError</code>
     * @param lhs Array to populate with the outputs from the MATLAB function
     * @param rhs The inputs specified as an array of Objects. These inputs
     * must be all of MATLAB type.
     * @throws MWException An error has occurred during the function call.
     */
    public  void calcSeqError(Object[] lhs, Object[] rhs) throws MWException {
        fMCR.invoke(Arrays.asList(lhs), 
                    Arrays.asList(rhs), 
                    sCalcSeqErrorSignature);
    }

    /**
     * Provides direct access to the MATLAB function <code>calcSeqError</code>
     * @param rhs The inputs specified as an array of Objects. These inputs
     * must be all of MATLAB type.
     * Each cell represents an input to the MATLAB function
     * @param nargout Number of outputs for the MATLAB function
     * @return Array of length nargout containing the function outputs.
     * See <b>MATLAB Compiler documentation</b> for more information on
     * interpreting parameters returned as type Object
     * @throws MWException An error has occurred during the function call.
     */
    public  Object[] calcSeqError(int nargout, Object... rhs) throws MWException {
        // The pattern is the same as calcOverlap: the signature limits calcSeqError to one output
        // and two inputs.
        Object[] lhs = new Object[nargout];
        fMCR.invoke(Arrays.asList(lhs), 
                    MWMCR.getRhsCompat(rhs, sCalcSeqErrorSignature), 
                    sCalcSeqErrorSignature);
        return lhs;
    }

    /**
     * Provides direct access to the MATLAB function <code>get_context</code>
     * @param lhs List to populate with the outputs from the MATLAB function
     * @param rhs The inputs specified as a List. A cell in the List must be
     * of MATLAB type.
     * @throws MWException An error has occurred during the function call
     */
    public  void get_context(List lhs, List rhs) throws MWException {
        fMCR.invoke(lhs, 
                    rhs, 
                    sGet_contextSignature);
    }

    /**
     * Provides direct access to the MATLAB function <code>get_context</code>
     * @param lhs Array to populate with the outputs from the MATLAB function
     * @param rhs The inputs specified as an array of Objects. These inputs
     * must be all of MATLAB type.
     * @throws MWException An error has occurred during the function call.
     */
    public  void get_context(Object[] lhs, Object[] rhs) throws MWException {
        fMCR.invoke(Arrays.asList(lhs), 
                    Arrays.asList(rhs), 
                    sGet_contextSignature);
    }

    /**
     * Provides direct access to the MATLAB function <code>get_context</code>
     * @param rhs The inputs specified as an array of Objects. These inputs
     * must be all of MATLAB type.
     * Each cell represents an input to the MATLAB function
     * @param nargout Number of outputs for the MATLAB function
     * @return Array of length nargout containing the function outputs.
     * See <b>MATLAB Compiler documentation</b> for more information on
     * interpreting parameters returned as type Object
     * @throws MWException An error has occurred during the function call.
     */
    public  Object[] get_context(int nargout, Object... rhs) throws MWException {
        // The get_context signature allows up to four inputs and one output.
        Object[] lhs = new Object[nargout];
        fMCR.invoke(Arrays.asList(lhs), 
                    MWMCR.getRhsCompat(rhs, sGet_contextSignature), 
                    sGet_contextSignature);
        return lhs;
    }

    /**
     * Provides direct access to the MATLAB function <code>performanceCurve</code>
     * @param lhs List to populate with the outputs from the MATLAB function
     * @param rhs The inputs specified as a List. A cell in the List must be
     * of MATLAB type.
     * @throws MWException An error has occurred during the function call
     */
    public  void performanceCurve(List lhs, List rhs) throws MWException {
        fMCR.invoke(lhs, 
                    rhs, 
                    sPerformanceCurveSignature);
    }

    /**
     * Provides direct access to the MATLAB function <code>performanceCurve</code>
     * @param lhs Array to populate with the outputs from the MATLAB function
     * @param rhs The inputs specified as an array of Objects. These inputs
     * must be all of MATLAB type.
     * @throws MWException An error has occurred during the function call.
     */
    public  void performanceCurve(Object[] lhs, Object[] rhs) throws MWException {
        fMCR.invoke(Arrays.asList(lhs), 
                    Arrays.asList(rhs), 
                    sPerformanceCurveSignature);
    }

    /**
     * Provides direct access to the MATLAB function <code>performanceCurve</code>
     * @param rhs The inputs specified as an array of Objects. These inputs
     * must be all of MATLAB type.
     * Each cell represents an input to the MATLAB function
     * @param nargout Number of outputs for the MATLAB function
     * @return Array of length nargout containing the function outputs.
     * See <b>MATLAB Compiler documentation</b> for more information on
     * interpreting parameters returned as type Object
     * @throws MWException An error has occurred during the function call.
     */
    public  Object[] performanceCurve(int nargout, Object... rhs) throws MWException {
        // performanceCurve is the only function here whose signature allows two outputs, so lhs
        // may have length 2.
        Object[] lhs = new Object[nargout];
        fMCR.invoke(Arrays.asList(lhs), 
                    MWMCR.getRhsCompat(rhs, sPerformanceCurveSignature), 
                    sPerformanceCurveSignature);
        return lhs;
    }

    /**
     * Provides direct access to the MATLAB function <code>STC</code>
     * @param lhs List to populate with the outputs from the MATLAB function
     * @param rhs The inputs specified as a List. A cell in the List must be
     * of MATLAB type.
     * @throws MWException An error has occurred during the function call
     */
    public  void STC(List lhs, List rhs) throws MWException {
        fMCR.invoke(lhs, 
                    rhs, 
                    sSTCSignature);
    }

    /**
     * Provides direct access to the MATLAB function <code>STC</code>
     * @param lhs Array to populate with the outputs from the MATLAB function
     * @param rhs The inputs specified as an array of Objects. These inputs
     * must be all of MATLAB type.
     * @throws MWException An error has occurred during the function call.
     */
    public  void STC(Object[] lhs, Object[] rhs) throws MWException {
        fMCR.invoke(Arrays.asList(lhs), 
                    Arrays.asList(rhs), 
                    sSTCSignature);
    }

    /**
     * Provides direct access to the MATLAB function <code>STC</code>
     * @param rhs The inputs specified as an array of Objects. These inputs
     * must be all of MATLAB type.
     * Each cell represents an input to the MATLAB function
     * @param nargout Number of outputs for the MATLAB function
     * @return Array of length nargout containing the function outputs.
     * See <b>MATLAB Compiler documentation</b> for more information on
     * interpreting parameters returned as type Object
     * @throws MWException An error has occurred during the function call.
     */
    public  Object[] STC(int nargout, Object... rhs) throws MWException {
        // The STC signature accepts up to twelve inputs and declares one output.
        Object[] lhs = new Object[nargout];
        fMCR.invoke(Arrays.asList(lhs), 
                    MWMCR.getRhsCompat(rhs, sSTCSignature), 
                    sSTCSignature);
        return lhs;
    }

}
