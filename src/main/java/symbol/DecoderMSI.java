package symbol;

/**
 Used to wrap MSI specific parameters.
 @see Decoder
*/

public class DecoderMSI implements DecoderSpecific
{
    /**
     * Four slots: two booleans and two raw ints.
     */
    private static final int PARAMS_NUMBER = 4; 
    
    
    /**
     Redundancy mode for MSI decoder.
    */
     
    public boolean Redundancy;   
    
    
    /**  
     <p><b>Check Digit Verification</b>
     <p>Allows you to select the number of Check Digits that the decoder should verify before decoding the bar code.
     <p><b>Note:</b>
     The Check Digits Count must reflect the Schemes setting.
     </p>
    */

    public int CheckDigits;

    
    /**  
     <p><b>MSI Check Digit Algorithm</b><br>
     Selects the algorithm for decoding the check digit(s). The supported algorithms are:
     <p><b>1:</b><br>
     USS, which checks consecutive pairs of digits, starting with the right-most (units) digit.
     <p><b>2:</b><br>
     OPCC, which checks consecutive pairs of digits, starting with the second digit from the right.
     </p>
    */

    public int CheckDigitScheme;
    
    
    /**  
     <p><b>MSI Check Digit Transmit</b><br>
     When ON, the decoder handles the check digit according to the value of option 1136 (Verify check digit).
     When OFF, the check digit is not transmitted.
    */
    
    public boolean ReportCheckDigit;
    
        
    public DecoderMSI( boolean _Redundancy, int _CheckDigits, int _CheckDigitScheme, boolean _ReportCheckDigit )
    {
        Redundancy = _Redundancy;
        CheckDigits = _CheckDigits;
        CheckDigitScheme = _CheckDigitScheme;
        ReportCheckDigit = _ReportCheckDigit;
    } // End of constructor.
    
    
    public DecoderMSI()
    {
        // Defaults: flags off, and CheckDigits and CheckDigitScheme both 0.
        this( false, 0, 0, false );
    } // End of default constructor.


    /**
     @see DecoderSpecific 
    */
    
    public int [] packedParams()
    {
        // The slot order is Redundancy, CheckDigits, CheckDigitScheme, ReportCheckDigit. For
        // example, (true, 2, 1, false) packs to {1, 2, 1, 0}.
        int [] params = new int [PARAMS_NUMBER];

        params[0] = ( this.Redundancy ) ? 0x01 : 0x00;
        // The count and scheme are sent as raw ints without checking them against each other. The
        // note above says the count must agree with the scheme.
        params[1] = this.CheckDigits;
        params[2] = this.CheckDigitScheme;
        params[3] = ( this.ReportCheckDigit ) ? 0x01 : 0x00;

        return params;
    } // End of packedParams.
    

} // End of DecoderMSI class.
