package symbol;

/**
 Provides access to the MSR interface. The MSR (Magnetic Stripe card Reader) only works with
 the 30-key keypad, since its implementation requires the top row of the 30-key keypad in order to
 read the data.
*/

public final class MSR
{
    /**  
     Holds firmware version.
    */

    public static String firmwareVersion;


    /**  
     Holds driver version.
    */

    public static String driverVersion;


    /** 
     Returns <code>true</code> if functional under the current platform. Otherwise <code>false</code>.
    */

    public static boolean isSupported() {  return supported;  }


    /**
     Enables the MSR device allowing swipe reading events to be delivered to the application
     level. This method generates exception when it fails to enable MSR.
     @throws MSROperationException
    */

    public static native void enable()
        throws MSROperationException;


    /**
     Disables the MSR. This method generates exception when it fails to disable MSR.
     @throws MSROperationException
    */

    public static native void disable()
        throws MSROperationException;


    /**
     Returns current MSR status.
     @return Current state of the MSR (true means enabled and ready to be used, or false otherwise.)
     @see MSR#enable MSR.enable()
    */

    public static native boolean isEnable();


    /**
     Configure reading of MSR data.
     @param params MSR parameters to apply.
     @throws MSROperationException
     @see MSRParams
    */

    public static void setParams( MSRParams params )
        throws MSROperationException
    {
        // Forwards every MSRParams field unchanged, with no range check. A null params throws
        // NullPointerException before any native call.
        nSetParams( params.trackSelection, params.decoderMode, params.format,
            params.startSentinelBits, params.startSentinelAscii, params.endSentinelBits,
            params.endSentinelAscii, params.trackSeparator );
    } // End of setParams method.


    /**
     Perform a card read using the MSR. This call will immediately
     cancel any existing trigger in the current thread, and a cancel message will be sent to Trigger.
     While this call is completing, all messages to the Trigger are ignored. All possible error conditions
     are handled by setting the status to one of the following values:
     <p><b>Constants.READ_PENDING:</b><br>
     an unexpected initialized status indicating an error with the library.
     </p>
     <p><b>Constants.READ_SUCCESS:</b><br>
     Successfully read a card.
     </p>
     <p><b>Constants.READ_ABORT:</b><br>
     Operation terminated.
     </p>
     <p><b>Constants.READ_TIMEOUT:</b><br>
     The MSR could not read a card within the specified timeout.
     </p>
     <p><b>Constants.READ_ERROR:</b><br>
     Some unknown or undefined error caught during the scan session.
     </p>
     @param listener Listener that should be notified of the result of this read operation.
     @param timeout Read timeout.
     @return MSRReadInfo object describing a read parameters and giving abort capabilities.
     @throws MSRReadException
     @see MSRReadInfo
    */

    public static native MSRReadInfo read( MSRListener listener, int timeout )
        throws MSRReadException;


    /**
     Called from MSRReadInfo.abort() in order to abort this session.
     @param readInfo Implementation of MSRReadInfo.
     @return -1 in case of error or Read status if succeeded.
     @see MSRReadInfo
    */

    public static native int cancelRead( MSRReadInfo readInfo );


    public native void dispose();


    // PRIVATE INTERFACE ///////////////////////////////////////////////////////////

    // Disallow instantiation.
    private MSR() {  /* Empty */  }

    /**
     * Written only by the static initializer. It is false when nInit fails to link.
     */
    private static boolean supported;


    // Native pendants.
    private static native void nSetParams( int trackSelection, int decoderMode, byte format,
        byte startSentinelBits, byte startSentinelAscii, byte endSentinelBits,
        byte endSentinelAscii, byte trackSeparator )
        throws MSROperationException;

    /**
     * Runs once, at class load. Whether it links decides the value of supported.
     */
    private static native void nInit();


    /**
     * Private. It hands readInfo to the given listener on the calling thread. A null listener
     * throws NullPointerException.
     */
    private static void readNotify( MSRListener listener, MSRReadInfo readInfo )
    {

        listener.readNotify( readInfo );

    }  // End of readNotify method.


    /*
     Static initializer: support depends on whether the native part links.
     */

    static
    {
        // Only UnsatisfiedLinkError is caught. Any other throwable from nInit aborts class
        // initialization, and later uses of MSR then fail with NoClassDefFoundError.
        try
        {
            MSR.nInit();
            // Reached only when nInit returned normally.
            supported = true;
        }
        catch( UnsatisfiedLinkError e )
        {
            // The link failure is reported and swallowed. Loading MSR therefore succeeds on
            // devices without the native part, and isSupported() reports the outcome.
            System.out.println( "-- MSR (Mag-stripe) package in not supported on this device\n" );
            supported = false;
        }
    }

} // End of MSR class.
