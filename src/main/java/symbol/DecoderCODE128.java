package symbol;

/**
 Used to wrap CODE128 specific parameters.
 @see Decoder
*/

public class DecoderCODE128 implements DecoderSpecific
{
    /**
     * Four slots, one per boolean field, in the order filled below.
     */
    private static final int PARAMS_NUMBER = 4; 
    
    
    /**
     Redundancy mode for Code128.
    */
     
    public boolean Redundancy;   


    /**
     <p><b>EAN128</b>
     <p>Controls reading of EAN 128 bar codes. Expect the AIM transmission prefixes.
     <p><b>true:</b><br>
     Enable reading EAN128
     <p><b>false:</b><br>
     Disable reading of EAN128
     See dependency between parameters 1097 (EAN128) and 1101 (Other not EAN128). Both parameters cannot be set to false (Disable).  
    */

    public boolean EAN128;
    
    
    /**  
     <p><b>ISBT128</b><br>
     <p>Controls ISBT 128 Concatenation.
     With ISBT 128, OFF, if two ISBT 128 bar codes are concatenation-ready, each bar code is scanned independently.
     Example: <FNC1> 003380099112200079 and <FNC1> 001280118199800139.
     <p>With ISBT 128, ON, if two ISBT 128 bar codes are concatenation-ready, both bar codes are scanned and 
     concatenated, provided that they are read within the concatenation timeout value (see Decoders\Advanced.vbs). 
     Example: <FNC1> 00338009911220007900128011819980013
     <p><b>true:</b><br>
     Enable reading of ISBT 128 bar codes.
     <p><b>false:</b><br>
     Disable reading of ISBT 128 bar codes.
     <p>**Dependency** between parameters 1097 (EAN128) and 1101 (Other not EAN128). Both parameters cannot be set to Disable.<br>
    */

    public boolean ISBT128;

    
    /**  
     <p><b>Other in EAN128</b><br>
     Controls reading of Other not with EAN 128 bar code type. Strip AIM transmission prefixes.
     Enable strips AIM transmission prefixes, e.g. ]C1123456 is transmitted 123456
     <p><b>true:</b><br>
     Enable reading of bar codes without EAN128 prefix.
     <p><b>false:</b><br>
     Disable reading of bar codes without EAN128 prefix.
     <p>**Dependency** between parameters 1097 (EAN128) and 1101 (Other not EAN128). Both parameters cannot be set to Disable.<br>
    */

    public boolean Other128;
    
        
    /**
     * The argument order matches the slot order of packedParams. All four are booleans, so swapped
     * arguments still compile.
     */
    public DecoderCODE128( boolean _Redundancy, boolean _EAN128, boolean _ISBT128, boolean _Other128 )
    {
        Redundancy = _Redundancy;
        EAN128 = _EAN128;
        ISBT128 = _ISBT128;
        Other128 = _Other128;
    } // End of constructor.
    
    
    public DecoderCODE128()
    {
        // No check here enforces the EAN128/Other128 dependency documented above. Packing sends
        // whatever combination is set.
        this( false, false, false, false );
    } // End of default constructor.

    
    /**
     @see DecoderSpecific 
    */
    
    public int [] packedParams()
    {
        // The slot order is Redundancy, EAN128, ISBT128, Other128. For example, (true, true,
        // false, true) packs to {1, 1, 0, 1}.
        int [] params = new int [PARAMS_NUMBER];

        params[0] = ( this.Redundancy ) ? 0x01 : 0x00;
        params[1] = ( this.EAN128 ) ? 0x01 : 0x00;
        params[2] = ( this.ISBT128 ) ? 0x01 : 0x00;
        params[3] = ( this.Other128 ) ? 0x01 : 0x00;

        return params;
    } // End of packedParams.
     

} // End of DecoderCODE128 class.
