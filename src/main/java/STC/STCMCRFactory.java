package STC;

import com.mathworks.toolbox.javabuilder.MWComponentOptions;
import com.mathworks.toolbox.javabuilder.MWCtfClassLoaderSource;
import com.mathworks.toolbox.javabuilder.MWCtfExtractLocation;
import com.mathworks.toolbox.javabuilder.MWException;
import com.mathworks.toolbox.javabuilder.internal.MWMCR;

/**
 * Creates MATLAB Runtime gateway objects for the STC component.
 */
public class STCMCRFactory {
    //class is not publicly instantiable
    private STCMCRFactory() {}

    /** Component's uuid */
    private static final String sComponentId = "STC_A0EC159E0573CBB00CD5CCCDA4BCA5C8";
    
    /** Component name */
    private static final String sComponentName = "STC";
    
    /** Pointer to default component options */
    private static final MWComponentOptions sDefaultComponentOptions =
        new MWComponentOptions(
            MWCtfExtractLocation.EXTRACT_TO_CACHE, 
            new MWCtfClassLoaderSource(STCMCRFactory.class)
        );
    
    
    /**
     * Constructs a component instance using the provided options for initialization.
     * If the options name no CTF source, the default one is used.
     *
     * @param options Initialization options
     * @return gateway object
     * @throws MWException An error has occurred during the function call.
     */
    public static MWMCR newInstance(MWComponentOptions options) throws MWException {
        // A missing CTF source is filled with the class-loader default, so the runtime is always
        // given an archive location.
        if (null == options.getCtfSource()) {
            // The source is set on a new options object built from the caller's, so setCtfSource
            // never changes the caller's own object.
            options = new MWComponentOptions(options);
            options.setCtfSource(sDefaultComponentOptions.getCtfSource());
        }
        return MWMCR.newInstance(
            options, 
            STCMCRFactory.class, 
            sComponentName, 
            sComponentId,
            new int[]{7,16,0}
        );
    }
    
    /**
     * Constructs a new instance of the component using default options.
     *
     * @return gateway object
     * @throws MWException An error has occurred during the function call.
     */
    public static MWMCR newInstance() throws MWException {
        // The default options already name a class-loader CTF source, so the null check above
        // keeps it as it is.
        return newInstance(sDefaultComponentOptions);
    }
}
