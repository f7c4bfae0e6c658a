package symbol;

/*
 * Stand-in for the Symbol handheld SDK class of this name: no Symbol device is here.
 */
public class Scanner
{
    public Scanner( ScannerDevice device )
    {
    }

    public void enable() throws ScannerOperationException
    {
    }

    public void read( Decoder decoder, Object userData, ScannerListener listener ) throws ScannerOperationException
    {
    }

    public void read( Object userData, ScannerListener listener ) throws ScannerOperationException
    {
    }

    public void cancelAll()
    {
    }

    public void dispose()
    {
    }
}
