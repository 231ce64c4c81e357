package STC;

import com.mathworks.toolbox.javabuilder.pooling.Poolable;

import java.rmi.RemoteException;

/**
 * The <code>STCRemote</code> interface provides access to the MATLAB
 * functions defined in the STC component.
 * API methods allow parameters to be passed in as Objects and returned as
 * an array of Objects.
 */
public interface STCRemote extends Poolable {

    /**
     * Provides direct access to the MATLAB function <code>calcOverlap</code>
     *@param nargout Number of outputs for the MATLAB function
     *@param rhs The inputs specified as an array of Objects. These inputs
     * must be all of MATLAB type.
     * Each cell represents an input to the MATLAB function
     *@return Array of length nargout containing the function outputs.
     * See <b>MATLAB Compiler documentation</b> for more information on
     * interpreting parameters returned as type Object
     *@throws RemoteException An error has occurred during the function call.
     */
    public Object[] calcOverlap(int nargout, Object... rhs) throws RemoteException;

    /**
     * Provides direct access to the MATLAB function <code>calcSeqError</code>
     *@param nargout Number of outputs for the MATLAB function
     *@param rhs The inputs specified as an array of Objects. These inputs
     * must be all of MATLAB type.
     * Each cell represents an input to the MATLAB function
     *@return Array of length nargout containing the function outputs.
     * See <b>MATLAB Compiler documentation</b> for more information on
     * interpreting parameters returned as type Object
     *@throws RemoteException An error has occurred during the function call.
     */
    public Object[] calcSeqError(int nargout, Object... rhs) throws RemoteException;

    /**
     * Provides direct access to the MATLAB function <code>get_context</code>
     *@param nargout Number of outputs for the MATLAB function
     *@param rhs The inputs specified as an array of Objects. These inputs
     * must be all of MATLAB type.
     * Each cell represents an input to the MATLAB function
     *@return Array of length nargout containing the function outputs.
     * See <b>MATLAB Compiler documentation</b> for more information on
     * interpreting parameters returned as type Object
     *@throws RemoteException An error has occurred during the function call.
     */
    public Object[] get_context(int nargout, Object... rhs) throws RemoteException;

    /**
     * Provides direct access to the MATLAB function <code>performanceCurve</code>
     *@param nargout Number of outputs for the MATLAB function
     *@param rhs The inputs specified as an array of Objects. These inputs
     * must be all of MATLAB type.
     * Each cell represents an input to the MATLAB function
     *@return Array of length nargout containing the function outputs.
     * See <b>MATLAB Compiler documentation</b> for more information on
     * interpreting parameters returned as type Object
     *@throws RemoteException An error has occurred during the function call.
     */
    public Object[] performanceCurve(int nargout, Object... rhs) throws RemoteException;

    /**
     * Provides direct access to the MATLAB function <code>STC</code>
     *@param nargout Number of outputs for the MATLAB function
     *@param rhs The inputs specified as an array of Objects. These inputs
     * must be all of MATLAB type.
     * Each cell represents an input to the MATLAB function
     *@return Array of length nargout containing the function outputs.
     * See <b>MATLAB Compiler documentation</b> for more information on
     * interpreting parameters returned as type Object
     *@throws RemoteException An error has occurred during the function call.
     */
    public Object[] STC(int nargout, Object... rhs) throws RemoteException;

    /**
      * Frees native resources associated with the remote object
      * @throws RemoteException An error has occurred during the function call.
      */
    public void dispose()  throws RemoteException;

}
