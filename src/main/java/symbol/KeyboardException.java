package symbol;

/**
 Indicates a Keyboard subsystem related error.
*/

public class KeyboardException extends Exception
{
    /**
     * Checked exception declared by the native Keyboard registration and key-state calls.
     */
    public KeyboardException()
    {
        super();
    }

    public KeyboardException( String msg )
    {
        super( msg );
    }

} // End of KeyboardException class.
