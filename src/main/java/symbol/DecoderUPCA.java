package symbol;

/**
 Used to wrap UPC-A specific parameters.
 @see Decoder
*/

public class DecoderUPCA implements DecoderSpecific
{
    /**
     * Two slots: ReportCheckDigit, then Preamble.
     */
    private static final int PARAMS_NUMBER = 2; 

        
    public boolean ReportCheckDigit;
    public int Preamble;
    
	
    public DecoderUPCA( boolean reportCheckDigit, int preamble )
    {
        this.ReportCheckDigit = reportCheckDigit;
        this.Preamble = preamble;
    } // End of constructor.
    
    
    public DecoderUPCA()
    {
        this( false, 0 );
    } // End of default constructor.

    
    /**
     @see DecoderSpecific 
    */
    
    public int [] packedParams()
    {
        int [] params = new int [PARAMS_NUMBER];

        params[0] = ( this.ReportCheckDigit ) ? 0x01 : 0x00;
        // Preamble is sent as a raw int without a range check.
        params[1] = this.Preamble;

        return params;
    } // End of packedParams.
     

} // End of DecoderUPCA class.
