package symbol;

/**
 Used to wrap TRIOPTIC39 specific parameters.
 @see Decoder
*/

public class DecoderTRIOPTIC39 implements DecoderSpecific
{
    /**
     * A single slot, holding Redundancy only.
     */
    private static final int PARAMS_NUMBER = 1; 
    
    
    /**
     Redundancy mode for TRIOPTIC39.
    */
     
    public boolean Redundancy;   


    public DecoderTRIOPTIC39( boolean _Redundancy )
    {
        Redundancy = _Redundancy;
    } // End of constructor.


    public DecoderTRIOPTIC39()
    {
        this( false );
    } // End of default constructor.

    
    /**
     @see DecoderSpecific 
    */
    
    public int [] packedParams()
    {
        int [] params = new int [PARAMS_NUMBER];

        // true packs as 1 and false as 0.
        params[0] = ( this.Redundancy ) ? 0x01 : 0x00;

        return params;
    } // End of packedParams.
    

} // End of DecoderTRIOPTIC39 class.
