package symbol;

/**
 Used to wrap CODE93 specific parameters.
 @see Decoder
*/

public class DecoderCODE93 implements DecoderSpecific
{
    /**
     * A single slot, holding Redundancy only.
     */
    private static final int PARAMS_NUMBER = 1; 
    
    
    /**
     Redundancy mode for Code93.
    */
     
    public boolean Redundancy;   

        
    public DecoderCODE93( boolean _Redundancy )
    {
        Redundancy = _Redundancy;
    } // End of constructor.
    
    
    public DecoderCODE93()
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
     

} // End of DecoderCODE93 class.
