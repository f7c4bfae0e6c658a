package symbol;

/**
 Represents a logical bar code types the Scanner object (imager or laser) can read.
<p>
<p><b>See Also:</b></p>
<li>Scanner
<li>ScanData
*/

public final class Decoder extends SymbolBase
{
    /**
     * The owning scanner. It is passed as the first argument to both native calls.
     */
    private Scanner scanner;


    /**
     Constant used to identify the described decoder.
    */

    public static final byte DECODER_UPCE0 = 0x30;


    /**
     Constant used to identify the described decoder.
    */

    public static final byte DECODER_UPCE1 = 0x31;


    /**
     Constant used to identify the described decoder.
    */

    public static final byte DECODER_UPCA = 0x32;


    /**
     Constant used to identify the described decoder.
    */

    public static final byte DECODER_MSI = 0x33;


    /**
     Constant used to identify the described decoder.
    */

    public static final byte DECODER_EAN8 = 0x34;


    /**
     Constant used to identify the described decoder.
    */

    public static final byte DECODER_EAN13 = 0x35;


    /**
     Constant used to identify the described decoder.
    */

    public static final byte DECODER_CODABAR = 0x36;


    /**
     Constant used to identify the described decoder.
    */

    public static final byte DECODER_CODE39 = 0x37;


    /**
     Constant used to identify the described decoder.
    */

    public static final byte DECODER_D2OF5 = 0x38;


    /**
     Constant used to identify the described decoder.
    */

    public static final byte DECODER_I2OF5 = 0x39;


    /**
     Constant used to identify the described decoder.
    */

    public static final byte DECODER_CODE11 = 0x3A;


    /**
     Constant used to identify the described decoder.
    */

    public static final byte DECODER_CODE93 = 0x3B;


    /**
     Constant used to identify the described decoder.
    */

    public static final byte DECODER_CODE128 = 0x3C;


    /**
     Constant used to identify the described decoder.
    */

    public static final byte DECODER_PDF417 = 0x40;


    /**
     Constant used to identify the described decoder.
    */

    public static final byte DECODER_TRIOPTIC39 = 0x42;


    /**
     Constant used to identify the described decoder.
    */

    public static final byte DECODER_MICROPDF = 0x45;


    /**
     Constant used to identify the described decoder.
    */

    public static final byte DECODER_MAXICODE = 0x48;


    /**
     Constant used to identify the described decoder.
    */

    public static final byte DECODER_DATAMATRIX = 0x49;


    /**
     Constant used to identify the described decoder.
    */

    public static final byte DECODER_QRCODE = 0x4A;


    /**
     Constant used to identify the described decoder.
    */

    public static final byte DECODER_POINTER = 0x50;


    /**
     Constant used to identify the described decoder.
    */

    public static final byte DECODER_IMAGE = 0x51;


    /**
     Constant used to identify the described decoder.
    */

    public static final byte DECODER_SIGNATURE = 0x52;


    /**
     Constant used to identify the described decoder.
    */

    public static final byte DECODER_USPOSTNET = 0x61;


    /**
     Constant used to identify the described decoder.
    */

    public static final byte DECODER_USPLANET = 0x62;


    /**
     Constant used to identify the described decoder.
    */

    public static final byte DECODER_UKPOSTAL = 0x63;


    /**
     Constant used to identify the described decoder.
    */

    public static final byte DECODER_JAPPOSTAL = 0x64;


    /**
     Constant used to identify the described decoder.
    */

    public static final byte DECODER_AUSPOSTAL = 0x65;


    /**
     Constant used to identify the described decoder.
    */

    public static final byte DECODER_DUTCHPOSTAL = 0x66;


    /**
     Should never return this specific decoder value.
    */

    public static final byte DECODER_UNKNOWN = -1;


    /**
     Represents a descriptive name of the decoder.
    */

    public String name;


    /**
     Represents a unique identifier of the decoder.
    */

    public byte id;


    /**
     Copy constructor.
     @param src Decoder object to receive values from.
    */

    public Decoder( Decoder src )
    {
        // Copies id and name and shares the same Scanner reference. The copy addresses the same
        // scanner as src, and a null src throws NullPointerException.
        this( src.id, src.name, src.scanner );
    } // End of Decoder copy constructor.


    /**
     Constructor.
     @param decoderType Logical bar code type.
     @param name Friendly name of the decoder.
     @param scanner Scanner object the decoder belongs to.
    */

    public Decoder( byte decoderType, String name, Scanner scanner )
    {
        // No validation is done. Any byte, including DECODER_UNKNOWN, is accepted, and a null name
        // or scanner is stored as given.
        this.id = decoderType;
        this.name = name;
        this.scanner = scanner;
    } // End of Decoder constructor.


    /**
     Returns decoders' parameters values.
     @return DecoderParams object synthesized from read values.
     @throws ScannerOperationException A scanner related exception.
    */

    public DecoderParams getParams()
        throws ScannerOperationException
    {
        // The read goes through the owning scanner with this decoder's id. The returned object is
        // built on the native side.
        return nGetParams( this.scanner, this.id );
    } // End of getParams method.


    /**
     Sets decoders' parameters using provided DecoderParams reference.
     @param params Reference to a DecoderParams valid object.
     @throws ScannerOperationException A scanner related exception.
    */

    public void setParams( DecoderParams params )
        throws ScannerOperationException
    {
        // The decoder written is params.decoderType, not this.id. A null specific block sends
        // null, so only the lengths and type are passed. Otherwise packedParams() supplies the
        // ints in native field order. A null params argument throws NullPointerException here.
        if ( params.params == null )
            nSetParams( this.scanner, params.decoderType, params.minLength, params.maxLength, null );
        else
            nSetParams( this.scanner, params.decoderType, params.minLength, params.maxLength, params.params.packedParams() );
    } // End of setParams method.


    // Native pendants.
    private native DecoderParams nGetParams( Scanner scanner, byte decoderId )
        throws ScannerOperationException;

    /**
     * The int array layout must match the native structure for decoderType. Each DecoderSpecific
     * class fixes its own length and slot order.
     */
    private native void nSetParams( Scanner scanner, byte decoderType, int minLength, int maxLength,
        int [] decoderParams )
      throws ScannerOperationException;

} // End of Decoder class.
