package symbol;

/**
 Provides access to object that receives all information on incoming 
 keys from an external keypad, virtual keyboard, or the device's internal 
 keypad. Use Keyboard class to:
<li>Enable and disable mouse mode. You can toggle the mouse mode using 
	a series of key combinations including Fn, Alpha, Ctrl, OR Shift or 
	programmatically using the setAlphaMode method.
<li>Change user's keypad input to match an alternative keypad mapping file.
<li>Enable or disable mouse mode and send keypad input to an alternative keypad mapping file.
<li>Set a key to a state intended to emulate a keypad event via a call to setKeyState.

 <p><b>Sample Code:</b></p>

<blockquote><pre>

	public class MyKeyListener implements KeyboardListener
	{
		KeyboardListenerID id;

		public MyKeyListener()
		{
			try
			{
				id = Keyboard.registerKeyStateNotification( this ); // Add us to receive key notifications.
			}
			catch( KeyboardException e )
			{
				// Catch and handle the exception.
			}
		}

		protected void finalize()
		{
			try
			{
				Keyboard.UnregisterKeyStateNotification( id ); // Remove us as a listener of key notifications.
			}
			catch( KeyboardException e )
			{
				// Catch and handle the exception.
			}
		}

		// KeyboardListener interface implementation.
		public void keyStateNotify( KeyboardListenerID id_, int keyPressed, int modifiers )
		{
			System.out.println( "Key input: " + keyPressed + " Mods: " + modifiers );
		}
	}


	public class Sample
	{
		public static void main( String[] args )
		{
			try
			{
				MyKeyListener keyListener = new MyKeyListener();

				Keyboard.setAlphaMode( true ); // Enter mouse mode.
				Thread.currentThread().sleep( 10000 ); // Move the mouse around for a bit...
				Keyboard.setAlphaMode( false ); // Exit mouse mode.
			}
			catch( KeyboardException e )
			{
				// Catch and handle the exception.
			}
		}
	}
</pre></blockquote>

 <p><b>See Also:</b></p>
	<li>SymbolBase
	<li>KeyboardException
*/


public final class Keyboard extends SymbolBase
{
    /** 
     Returns <code>true</code> if supported under the current platform. Otherwise <code>false</code>.
    */

    public static boolean isSupported() {  return supported;  } 


    /**
     * Modifier bits. Each is a distinct power of two, so several can be OR-ed together; 0x0010 is
     * unassigned. For example, SHIFTED | CONTROL gives 0x0006. Test a bit with (modifiers &
     * SHIFTED) != 0.
     */
    public static final int UNSHIFTED = 0x0001;
    public static final int SHIFTED = 0x0002;
    public static final int CONTROL = 0x0004;
    public static final int ALT = 0x0008;
    public static final int NUMLOCK = 0x0020;
    public static final int CAPSLOCK = 0x0040;
    public static final int FUNCTION = 0x0080;


    /** 
     Register for keystate notification. Spawn to the listener methods of keyStateNotify.
     For each registration method setKeyStateNotify occurs a unique ID is generated. This ID is used to
     identify this particular registration, i.e. UnRegisterKeyStateNotification.
     @param listener The listener object that will receive information about keystate changes.
     @return Unique registration ID.
    */

    public static native KeyboardListenerID registerKeyStateNotification( KeyboardListener listener )
        throws KeyboardException;


    /** 
     UnRegister for keystate notification. Instructs Symbol runtime to stop sending keystate changes 
     to user listener method of keyStateNotify.
     @param pListenerId Instance of KeyboardListenerID.
    */

    public static native void UnregisterKeyStateNotification( KeyboardListenerID pListenerId )
        throws KeyboardException;


    /**
     Returns the current alpha mode.
     @return Alpha mode as currently set.  
     @see #setAlphaMode setAlphaMode
    */

    public static native boolean getAlphaMode();


    /**
     Set the alpha mode (mouse mode on/off) as currently set.
     @param enabled alpha mode
     @see #getAlphaMode getAlphaMode
    */

    public static native void setAlphaMode( boolean enabled ) throws KeyboardException;


    /**
     Set a particular key state. This function will inject key event (up / down), to the input
      stream being one of the straightforward ways to erase one of characters in text box by 
      pressing Back Space key.
     @param keyCode Key to be set
     @param modifiers Logical ancillary key values.
     @param keyDown Key state.
    */

    public static native void setKeyState( int keyCode, int modifiers, boolean keyDown )
        throws KeyboardException;


    /**
     Set the map table used when key input events are listened. Table Name must point to an existing map table in the map folder.
     @param TableName table for map mode.
     @param lookupStrings lookup strings in map table.
    */

    public static native void setMappingTable( String TableName, boolean lookupStrings )
        throws KeyboardException;


    // Disallow instantiation.
    private Keyboard() {  /* Empty */  }

    /**
     * Set from the value nInit returns, so a linked library may still report unsupported.
     */
    private static boolean supported;

    /**
     * Forwards pRes as key and pModifiers as keyState to the listener stored in the registration
     * ID. It runs on the calling thread. A null id or null listener throws NullPointerException.
     */
    private static void nofityListener( KeyboardListenerID id, int pRes, int pModifiers )
    {
        id.listener.keyStateNotify( id, pRes, pModifiers );
	}

    /**
     * Returns whether keyboard support is available. This is not the same as whether the library
     * linked.
     */
    private static native boolean nInit();

	static
	{
        // Only UnsatisfiedLinkError is caught. Any other throwable from nInit aborts class
        // initialization of Keyboard.
        try
        {
            supported = nInit();
		}
        catch( UnsatisfiedLinkError e ) 
		{
            // The link failure is swallowed so loading the class never fails because of it.
            // isSupported() then reports false.
            System.out.println( "-- Keyboard package in not supported on this device\n" );
            supported = false;
        }
    }



} // End of Keyboard class.
