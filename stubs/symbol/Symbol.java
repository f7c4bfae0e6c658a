package symbol;

/*
 * Stand-in for the Symbol handheld SDK class of this name: no Symbol device is here.
 */
public final class Symbol
{
    public static void initPackage()
    {
    }

    /** No scanner is attached to this machine: reports none, as the SDK does without one. */
    public static ScannerDevice[] getScannerDeviceList()
    {
        return null;
    }
}
