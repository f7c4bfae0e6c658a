/*
 * Static wrapper for the native keylight calls: the class initializer records whether native init
 * reports support, counting a link failure as unsupported, and setKeyLightInfo hands a
 * KeyLightInfo's fields to the native setter.
 */
package symbol;

public class KeyLight extends SymbolBase
{
    /** 
     Returns <code>true</code> if supported under the current platform. Otherwise <code>false</code>.
    */

    public static boolean isSupported() {  return supported;  } 

    public static native KeyLightInfo getKeyLightInfo();
    public static void setKeyLightInfo( KeyLightInfo info ) throws KeyLightException 
	{ 
		// A null info throws NullPointerException here, before any native code runs.
		nSetKeyLightInfo( info.state, info.timeout ); 
    } 


    // PRIVATE INTERFACE ///////////////////////////////////////////////////////////

    // Disallow instantiation.
    private KeyLight() {  /* Empty */  }

    private static boolean supported;

    private static native void nSetKeyLightInfo( int state, int timeout ) throws KeyLightException;
    private static native boolean nInit();

	static
	{
        try
        {
            supported = nInit();
		}
        catch( UnsatisfiedLinkError e ) 
		{
            System.out.println( "-- Keylight package in not supported on this device\n" );
            supported = false;
        }
    }


} // End of KeyLight class.
