package symbol;

/**
 Used to wrap UPCE specific parameters.
 @see Decoder
*/

public class DecoderUPCE implements DecoderSpecific
{
    /**
     * Three slots, in the order ReportCheckDigit, Preamble, ConvertToUPCA.
     */
    private static final int PARAMS_NUMBER = 3; 

        
    public boolean ReportCheckDigit;
    public int Preamble;
    public boolean ConvertToUPCA;
    
	
    public DecoderUPCE( boolean reportCheckDigit, int preamble, boolean convertToUPCA )
    {
        this.ReportCheckDigit = reportCheckDigit;
        this.Preamble = preamble;
        this.ConvertToUPCA = convertToUPCA;
    } // End of constructor.
    
    
    public DecoderUPCE()
    {
        this( false, 0, false );
    } // End of default constructor.

    
    /**
     @see DecoderSpecific 
    */
    
    public int [] packedParams()
    {
        // A fresh array is built on each call. For example, (true, 1, true) packs to {1, 1, 1},
        // and the defaults pack to {0, 0, 0}.
        int [] params = new int [PARAMS_NUMBER];

        params[0] = ( this.ReportCheckDigit ) ? 0x01 : 0x00;
        params[1] = this.Preamble;
        params[2] = ( this.ConvertToUPCA ) ? 0x01 : 0x00;

        return params;
    } // End of packedParams.
     

} // End of DecoderUPCE class.
