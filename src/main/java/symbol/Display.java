package symbol;

/**
 Provides access to object that stores and enables to change basic display parameters. Use Display class to:
 <li>Enable and disable the backlight. The backlight is a light source on the display (optional) that is enabled and disabled 
 	by holding down the Fn key.
 <li>Set the contrast setting of the display. Display intensity is controlled automatically based on ambient lighting.

 <p><b>See Also:</b></p>
	<li>SymbolBase
*/


public final class Display extends SymbolBase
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
     Gets the current number of the display's backlight intesity levels.
     @return Backlight intensity levels.
     @see #getBacklightIntensity getBacklightIntensity
     @see #setBacklightIntensity setBacklightIntensity
    */

    public static native int getBacklightIntensityLevels();


    /**
     Gets the current backlight intensity setting.
     @return Backlight intensity level where 0 is off, 1..n is on.
     @see #getBacklightIntensityLevels getBacklightIntensityLevels
     @see #setBacklightIntensity setBacklightIntensity
    */

    public static native int getBacklightIntensity();


    /** 
     Sets backlight's intensity.
     @param intensity New intensity setting.
     @see #getBacklightIntensityLevels getBacklightIntensityLevels
     @see #getBacklightIntensity getBacklightIntensity
    */

    public static native void setBacklightIntensity( int intensity );


    /**
     Gets the current backlight state.
     @return Backlight state.
     @see #setBacklightState setBacklightState
    */

    public static native int getBacklightState();


    /**
     Sets backlight's state.
     @param state Backlight state (OFF / ON)
     @see #getBacklightState getBacklightState
    */

    public static native void setBacklightState( int state );


    /**
     Gets the current number of contrast levels the display supports.
     @return Contrast levels.
     @see #getContrast getContrast
     @see #setContrast setContrast
    */

    public static native int getContrastLevels();


    /**
     Gets the current display contrast setting.
     @return Current contrast level.
     @see #getContrastLevels getContrastLevels
     @see #setContrast setContrast
    */

    public static native int getContrast();


    /** 
     Sets the contrast level of the display. Display's contrast is controlled by setting
     its value which ranges from 0 to the number of levels (higher the value, the more
     contrast the display will display). Consult documentation for your mobile device
     for the number of contrast levels available.
     @param contrast Desired display contrast level.
     @see #getContrastLevels getContrastLevels
     @see #getContrast getContrast
    */

    public static native void setContrast( int contrast );



    // PRIVATE INTERFACE ///////////////////////////////////////////////////////////


    // Disallow instantiation.
    private Display() {  /* Empty */  }
    
    /**
     * Written only by the static initializer. When it is false, nInit did not link, and callers
     * should check isSupported() before using the native methods.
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
        // initialization, and later uses of Display then fail with NoClassDefFoundError.
        try
        {
            Display.nInit();
            // Reached only when nInit returned normally.
            supported = true;
        }
        catch( UnsatisfiedLinkError e ) 
        {
            // The link failure is reported and swallowed. Loading Display therefore succeeds on
            // devices without the native part, and isSupported() reports the outcome.
            System.out.println( "-- Display package in not supported on this device\n" );
            supported = false;
        }
    }

} // End of Display class.
