package symbol;

/**
 Used to wrap CODE11 specific parameters.
 @see Decoder
*/

public class DecoderCODE11 implements DecoderSpecific
{
    /**
     * Length of the packed array. Keep it equal to the number of slots filled below.
     */
    private static final int PARAMS_NUMBER = 3; 
    
    
    /**
     Redundancy mode for Code11.
    */
     
    public boolean Redundancy;   


    /**  
     <p><b>Check Digit Verification and Transmission</b>
     <p>Controls the transmission of Code 11 Check Digit.
     (This sample refers to data 0123456.)
     <p><b>0:</b><br>
     Do not send check digit. Read and verify one check (1/11) digit. Example: 012345
     <p><b>1:</b><br>
     Do not send check digit. Read and verify two (2/11) check digits. Example 0123456
     <p><b>2:</b><br>
     Send check digit. Read and verify one check (1/11) digit. Example: 0123456<br>
     <p><b>3:</b><br>
     Send check digit. Read and verify two check (2/11) digits. Example: 0123456
     <p><b>4:</b><br>
     Do not check and do not send check digit. Example: 0123456
     <p>
    */

    public int CheckDigitCount;
    
    
    /**  
     Check Digit Transmit.
     When ON, the decoder handles the check digit according to the value of option 1072 (Verify check digit).
     When OFF, the check digit is not transmitted.
    */
    
    public boolean ReportCheckDigit;
    
        
    public DecoderCODE11( boolean _Redundancy, int _CheckDigitCount, boolean _ReportCheckDigit )
    {
        Redundancy = _Redundancy;
        CheckDigitCount = _CheckDigitCount;
        ReportCheckDigit = _ReportCheckDigit;
    } // End of constructor.
    
    
    public DecoderCODE11()
    {
        // Defaults: redundancy off, CheckDigitCount 0, check digit not reported.
        this( false, 0, false );
    } // End of default constructor.


    /**
     @see DecoderSpecific 
    */
    
    public int [] packedParams()
    {
        // The slot order is Redundancy, CheckDigitCount, ReportCheckDigit. For example, (true, 2,
        // false) packs to {1, 2, 0}.
        int [] params = new int [PARAMS_NUMBER];

        params[0] = ( this.Redundancy ) ? 0x01 : 0x00;
        // Passed through without a range check. Values outside the documented 0..4 reach the
        // native call unchanged.
        params[1] = this.CheckDigitCount;
        params[2] = ( this.ReportCheckDigit ) ? 0x01 : 0x00;

        return params;
    } // End of packedParams.



} // End of DecoderCODE11 class.
