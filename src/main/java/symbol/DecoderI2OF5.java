package symbol;

/**
 Used to wrap I2OF5 specific parameters.
 @see Decoder
*/

public class DecoderI2OF5 implements DecoderSpecific
{
    /**
     * Four slots: three booleans plus the raw VerifyCheckDigit value.
     */
    private static final int PARAMS_NUMBER = 4; 
    
    
    /**
     Redundancy mode for I2OF5.
    */
     
    public boolean Redundancy;   
    
    
    /**  
     <p><b>Check Digit Verification and Transmission</b>
     <p>When set to NotTransmitted, the check digit is read, verify it and then remove it 
     (check digit is not included in the transmission). When set to Transmited, the check digit is read, verify
     it and then include it in the transmission. When set to verifyIfExist, allows symbols to read 
     with or without check digit. If the symbol contains a check digit, it is verified sent; if not (thus, 
     using no-data or zero as the check digit), no check is made, and it is sent. 
     (This sample refers to data 0123456.)
     <p><b>2:</b><br>
     NotTransmitted: read the check digit for transmission. Example: 012345
     <p><b>3:</b><br>
     Transmitted: read the check digit for transmission. Example: 0123456
     <p><b>4:</b><br>
     verifyIfExist: Do not check and do not send check digit. Example: 0123456
     </p>
    */

    public int VerifyCheckDigit;
    
    
    /**  
     Check Digit Transmit.
     When ON, the decoder handles the check digit according to the value of option 1136 (Verify check digit).
     When OFF, the check digit is not transmitted.
    */
    
    public boolean ReportCheckDigit;
    
    
    /**  
     Covert I2OF5 to EAN 13.
     A 14-character Interleaved 2 of 5 (ITF) is converted to EAN 13 format and decoded as EAN 13. 
     To enable I2OF5, the value of the Length1 parameter of the I2OF5 settings must be fourteen.
    */

    public boolean ConvertToEAN13;

    
    /**
     * The argument order matches the slot order of packedParams.
     */
    public DecoderI2OF5( boolean _Redundancy, int _VerifyCheckDigit, boolean _ReportCheckDigit, boolean _ConvertToEAN13 )
    {
        Redundancy = _Redundancy;
        VerifyCheckDigit = _VerifyCheckDigit;
        ReportCheckDigit = _ReportCheckDigit;
        ConvertToEAN13 = _ConvertToEAN13;
    } // End of constructor.
    
    
    public DecoderI2OF5()
    {
        // Defaults: all flags off and VerifyCheckDigit 0.
        this( false, 0, false, false );
    } // End of default constructor.


    /**
     @see DecoderSpecific 
    */
    
    public int [] packedParams()
    {
        // The slot order is Redundancy, VerifyCheckDigit, ReportCheckDigit, ConvertToEAN13. For
        // example, (false, 3, true, true) packs to {0, 3, 1, 1}.
        int [] params = new int [PARAMS_NUMBER];

        params[0] = ( this.Redundancy ) ? 0x01 : 0x00;
        // Sent as a raw int with no range check against the values documented above.
        params[1] = this.VerifyCheckDigit;
        params[2] = ( this.ReportCheckDigit ) ? 0x01 : 0x00;
        params[3] = ( this.ConvertToEAN13 ) ? 0x01 : 0x00;

        return params;
    } // End of packedParams.
    

} // End of DecoderI2OF5 class.
