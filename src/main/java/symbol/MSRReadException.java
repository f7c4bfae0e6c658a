package symbol;

/**
 Indicates a MSR related error.
*/

public class MSRReadException extends Exception
{
    /**
     * Checked exception declared by MSR.read.
     */
    public MSRReadException()
    {
        super();
    }

    public MSRReadException( String msg )
    {
        super( msg );
    }

} // End of MSRReadException class.
