package symbol;

/**
 Provides access to the Audio subsystem.
*/

public final class Audio
{
    /** 
     Returns <code>true</code> if functional under the current platform. Otherwise <code>false</code>.
    */

    public static boolean isSupported() {  return supported;  }


    /** 
     Returns the ScanPlugIn version.
     @return Version encoded as an integer value in hexadecimal form. For example if 0x1000 is returned,
     version is 1.00.0. Note: ScanPlugIn versions lower than 1.00.0 are invalid and this value should
     not be relied upon for versions lower than 1.00.0.
    */

    public static native int getVersion();


    /**
     Returns the NotifyPlugIn version.
     @return Version encoded as an integer value in hexadecimal form. For example if 0x1000 is returned,
     version is 1.00.0. Note: NotifyPlugIn versions lower than 1.00.0 are invalid and this value should
     not be relied upon for versions lower than 1.00.0.
    */

    public static native int getNotifyVersion();


    /** 	
     Generates a tone from the device's beeper. If the beeper is not supported, the call will be ignored.
     Use the static <i>isSupported()</i> call to determine if the beeper option is supported by the
     Audio Plugin before calling this function, as invalid parameters would otherwise lead to exceptions.
     @param beepName Name of the sound to be output.
     @param frequency Requested frequency of the tone in Hertz.
     @param duration Requested duration of the tone in milliseconds.
    */

    public static native void playBeeper(String beepName, int frequency, int duration)
        throws AudioException;


    /**
     Returns the current number of the beeper's volume levels.
     @return Beeper's volume levels. Range is 1 .. n.
     */

    public static native int getBeeperVolumeLevels();


    /**
     Returns the beeper's current volume.
     @return Beeper's previously set volume. Range is 0 .. n.
    */

    public static native int getBeeperVolume();


    /**
     Overrides the beeper's default volume. This will only be valid while the Audio
     Plugin remains loaded; the original default settings of the beeper will be 
     restored upon plugin exit or when Symbol assumes control of its documented ID.
     @param level New volume level.
    */

    public static native void setBeeperVolume(int level)
        throws AudioException;


    /**
     Returns the delay between the audio signals when the Ac Adapter is connected.
     The delay is only valid on CE/SP platforms.
     @return Delay between the audio signals in milliseconds. Range is 5 .. 1275.
    */

    public static native int getEarSaveDelay()
        throws AudioException;


    /**
     Sets the delay between the audio signals when the Ac Adapter is connected.
     The delay is only valid on CE/SP platforms.
     @param delay New delay between the audio signals in milliseconds. Range is 5 .. 1275.
    */

    public static native void setEarSaveDelay(int delay)
        throws AudioException;




    // PRIVATE INTERFACE ///////////////////////////////////////////////////////////


    // Disallow instantiation.
    private Audio() {  /* Empty */  }

    /**
     * Written only by the static initializer below. It is false when nInit fails to link, so
     * callers should test isSupported() before using the native methods of this class.
     */
    private static boolean supported;
    
    /**
     * Runs once, at class load. Whether it links decides the value of supported.
     */
    private static native void nInit();


    /*
     Static initializer: support depends on whether the native part links.
     */
     static
    {
        // Only UnsatisfiedLinkError is caught. Any other throwable from nInit aborts class
        // initialization, and later uses of Audio then fail with NoClassDefFoundError.
        try
        {
            Audio.nInit();
            // Reached only when nInit returned normally.
            supported = true;
        }
        catch( UnsatisfiedLinkError e ) 
        {
            // The link failure is reported and swallowed. Loading Audio therefore succeeds on
            // devices without the native part, and isSupported() reports the outcome.
            System.out.println( "-- Audio package in not supported on this device\n" );
            supported = false;
        }
    }

} // End of Audio class.
