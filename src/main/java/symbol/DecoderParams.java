package symbol;

/**
 Used to wrap minLength, maxLength, decoder specific parameters and the logical decoder type.
*/

public final class DecoderParams
{
    /**
     Parameters specific for given decoder, or null if there are none.
    */
     
    public DecoderSpecific params;
    

    /**
     Minimum bar code length for given decoder.
    */

    public int minLength;


    /**
     Maximum bar code length for given decoder.
    */
      
    public int maxLength;


    /**
     Logical bar code type.
     @see Decoder
    */
    
    public byte decoderType;

    
    /**
     * Both constructors are private. Callers get an instance from Decoder.getParams and edit its
     * public fields before passing it to setParams.
     */
    private DecoderParams()  {  /*  do nothing  */  }

    /**
     * _params may be null when a decoder has no specific options. setParams then sends a null
     * array.
     */
    private DecoderParams( int _minLength, int _maxLength, byte _decoderType, DecoderSpecific _params )
    {
        this.minLength = _minLength;
        this.maxLength = _maxLength;
        this.decoderType = _decoderType;
        this.params = _params;
    }

} // End of DecoderParams class.
