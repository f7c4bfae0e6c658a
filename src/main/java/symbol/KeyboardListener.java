package symbol;

/**
 This an interface for user objects that want to receive key state notification events from the Keyboard.
 <p><b>See Also:</b></p>

<li>Keyboard.

*/


public interface KeyboardListener
{

    /**
     This method is called when a key is captured and the keyStateListener flag is set to 'ON'.
     To register with the keyState listener to obtain notifications as a result of keyStateNotification =='true',
     the Keyboard.registerKeystate method should be invoked by the same process.
     @param listenerId The unique Id for this registration.
     @param key The PAR_KEYCODE.
     @param keyState key was pressed.(UNSHIFTED = 0x0001)<br>
     										 key was shifted.(SHIFTED = 0x0002)<br>
     										 key was control.(CONTROL = 0x0004)<br>
     										 key was alt.(ALT = 0x0008)<br>
     										 key was numlock on.(NUMLOCK = 0x0020)<br>
     										 key was capslock on.(CAPSLOCK = 0x0040)<br>
     										 key was function.(FUNCTION = 0x0080)<br>
     										 one  of these flags can be ored.<br>
     @see Keyboard#registerKeyStateNotification Keyboard.registerKeyStateNotification
    */

    public void keyStateNotify( KeyboardListenerID listenerId, int key, int keyState );

} // End of KeyboardListener class
