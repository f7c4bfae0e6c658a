package symbol;

/**
 Used to wrap D2OF5 specific parameters.
 @see Decoder
*/

public class DecoderD2OF5 implements DecoderSpecific
{
    /**
     * A single slot, holding Redundancy only.
     */
    private static final int PARAMS_NUMBER = 1; 
    
    
    /**
     Redundancy mode for D2OF5.
    */
     
    public boolean Redundancy;   


    public DecoderD2OF5( boolean _Redundancy )
    {
        Redundancy = _Redundancy;
    } // End of constructor.


    public DecoderD2OF5()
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
    

} // End of DecoderD2OF5 class.
