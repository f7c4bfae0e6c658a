package symbol;

/*
 * Stand-in for the Symbol handheld SDK class of this name: no Symbol device is here.
 */
public class ScanReadInfo
{
    public ScanData data;
    private int status;

    public ScanReadInfo( int status, ScanData data )
    {
        this.status = status;
        this.data = data;
    }

    public int getStatus()
    {
        return status;
    }
}
