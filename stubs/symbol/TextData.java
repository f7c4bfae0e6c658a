package symbol;

/*
 * Stand-in for the Symbol handheld SDK class of this name: no Symbol device is here.
 */
public class TextData implements ScanData
{
    public String text;

    public TextData( String text )
    {
        this.text = text;
    }
}
