package symbol;

/** 
 Indicates a Audio subsystem related error.
*/

public class AudioException extends Exception
{
    /**
     * Checked exception declared by playBeeper and the native Audio setters and getters.
     */
    public AudioException()
    {
        super();
    }

    public AudioException( String msg )
    {
        super( msg );
    }

} // End of AudioException class.
