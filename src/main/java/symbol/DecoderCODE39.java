package symbol;

/**
 Used to wrap CODE39 specific parameters.
 @see Decoder
*/

public class DecoderCODE39 implements DecoderSpecific
{
    /**
     * Seven slots, one per boolean field. Keep this equal to the highest index filled in
     * packedParams plus one.
     */
    private static final int PARAMS_NUMBER = 7; 
    
    
    /**
     <p><b>Verify Check Digit</b><br>
     Determines whether to transmit the check digit. When ON, the decoder reads only Code 39 bar codes with modulo 43 
     check digit. Includes <I>"WhenEmpty"</I> setting.
     <p><b>true:</b><br>
     Check/verify the check digit of a read Code 3of9 symbol.
    */
     
    public boolean VerifyCheckDigit;   
    

    /**
     <p><b>Report Check Digit</b><br>
     Controls Code 39 Check Digit.
     <p><b>true:</b><br> 
     Transmit the check digit with the scanned data.
    */

    public boolean ReportCheckDigit;

    
    /**  
     <p><b>Concatenation</b><br>
     Concatenates two Code39 symbols and transmits them as one.
     Two symbols are concatenated and decoded. With 'Send Start/Stop' ON, the transmitted data contains the
     first and second parts of the concatenation CW data, but is as follows:
     "Start/Stop" of the first part, then 'data', then "Start/Stop" of the second part then 'data', then checkdigit.
     <p><b>true:</b><br>
     Enable concatenation on Code39 bar codes.
    */

    public boolean Concatenation;                                                  


    /**  
     <p><b>Full ASCII</b><br>
     Controls Code 39 Full ASCII.
     With Code 39 Full ASCII = ON, $ A +Me is transmitted AMe
     <p><b>true:</b><br>
     Enable reading all Code39 bar codes. This includes those constructed from other Code 39 symbols. 
    */

    public boolean FullAscii;
    
    
    /**  
     <p><b>Redundancy</b><br>
     When a bar code is read, it is decoded twice for verification before it is considered successfully decoded. By disabling
     redundancy, you can speed up the reading time to 33% without sacrificing performance.
     <p><b>true:</b><br>
     Enables an additional redundancy measure for decoding a specific symbol type.
     In cases where no redundancy can be implemented (such as UPC), no setting is made.
     <p><b>false:</b><br>
     A bar code is read only once.
    */

    public boolean Redundancy;

    
    /**  
     <p><b>Conversion To Code32</b><br>
     Code 32 (Pharmaceutical Code) is part of the Code 39 specification used in pharmaceutical applications. When
     enabled, the data begins with an A and contains only 7 or 8 decimal digits, and the decoder reads the standard Code 39 bar code
     and converts it to the Code 32 format.

     Code 32 does not use the Use Full ASCII and Verify Check Digit options. If these options are enabled, a symbol must
     follow both options to be decoded. It is possible to enable these options for normal Code 39.

     <p><b>true:</b><br>
     Enable the conversion of Code 32 data to its alphanumeric equivalent.
    */
    
    public boolean ConvertToCode32;


    /**  
     <p><b>Code32Prefix</b><br>
     Transmits the lead character A of the Code 32 label and is only necessary when Convert to Code 32 is "on".
     <p><b>true:</b><br>
     Enable the transmission of the lead character A.
    */

    public boolean Code32Prefix;

        
    /**
     * The argument order is exactly the slot order used in packedParams. All seven parameters are
     * booleans, so the compiler will not catch two arguments swapped by mistake.
     */
    public DecoderCODE39( boolean _VerifyCheckDigit, boolean _ReportCheckDigit, boolean _Concatenation, boolean _FullAscii,
                           boolean _Redundancy, boolean _ConvertToCode32, boolean _Code32Prefix )
    {
        VerifyCheckDigit = _VerifyCheckDigit;
        ReportCheckDigit = _ReportCheckDigit;
        Concatenation = _Concatenation;
        FullAscii = _FullAscii;
        Redundancy = _Redundancy;
        ConvertToCode32 = _ConvertToCode32;
        Code32Prefix = _Code32Prefix;
    } // End of constructor.
    
    
    public DecoderCODE39()
    {
        // Defaults: every Code 39 option off.
        this( false, false, false, false, false, false, false );
    } // End of default constructor.
    
    
    /**
     @see DecoderSpecific 
    */
    
    public int [] packedParams()
    {
        // A new array is built on each call. Every slot holds 1 for true and 0 for false.
        int [] params = new int [PARAMS_NUMBER];

        // Slots 0 to 4 hold the general Code 39 options, in field declaration order.
        params[0] = ( this.VerifyCheckDigit ) ? 0x01 : 0x00;
        params[1] = ( this.ReportCheckDigit ) ? 0x01 : 0x00;
        params[2] = ( this.Concatenation ) ? 0x01 : 0x00;
        params[3] = ( this.FullAscii ) ? 0x01 : 0x00;
        params[4] = ( this.Redundancy ) ? 0x01 : 0x00;

        // Slots 5 and 6 hold the Code 32 options. Per the field docs, Code32Prefix only matters
        // when ConvertToCode32 is on. For example, only those two set gives {0, 0, 0, 0, 0, 1, 1}.
        params[5] = ( this.ConvertToCode32 ) ? 0x01 : 0x00;
        params[6] = ( this.Code32Prefix ) ? 0x01 : 0x00;


        return params;
    } // End of packedParams.
    

} // End of DecoderCODE39 class.
