package symbol;

public class BinaryData implements ScanData
{
    public byte[] data;

    /**
     * Keeps the array reference as given. No copy is made.
     */
    private BinaryData( byte [] _data )
    {
        data = _data;
    }

} // End of BinaryData class.
