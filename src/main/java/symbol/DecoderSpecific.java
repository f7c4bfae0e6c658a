package symbol;

/**
 This interface is used to group decoders' specific parameters classes together, in order to pass them to the DecoderParams object.
*/

public interface DecoderSpecific
{
    /**
     Returns array of integers representing the values in the order of the native decoder specific structure.
     @return Array of integers.
    */

    public int [] packedParams();

} // End of DecoderSpecific class.
