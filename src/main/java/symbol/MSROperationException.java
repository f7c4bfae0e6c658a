package symbol;

/**
 Indicates a MSR operation related error.
*/

public class MSROperationException extends Exception
{
    /**
     * Checked exception declared by enable, disable and setParams.
     */
    public MSROperationException()
    {
        super();
    }

    public MSROperationException( String msg )
    {
        super( msg );
    }

} // End of MSROperationException class.
