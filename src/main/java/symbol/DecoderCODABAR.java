package symbol;

/**
 Used to wrap CODABAR specific parameters.
 @see Decoder
*/

public class DecoderCODABAR implements DecoderSpecific
{
    /**
     * Length of the array packedParams returns. Change it together with the slot assignments.
     */
    private static final int PARAMS_NUMBER = 3; 
    
    
    /**
     Redundancy mode for codabar.
    */
     
    public boolean Redundancy;   
    

    /**  
     <p><b>CLSI Editing</b><br>
     Controls .CLSI Editing Control.
     In CLSI editing, the symbol is checked and transmitted with the extra start (B) and stop (*) characters
     removed, allowing compatibility with some host systems. For example, the encoded bar code message is
     <STX>09252<STX>. With CLSI editing OFF, Transmit Start/Stop = OFF, the data transmitted is A09252A. With CLSI editing ON,
     Transmit Start/Stop = OFF, the data transmitted is 09252.</p>
    */

    public boolean ClsiEditing;

    
    /**  
     <p><b>NOTIS Editing</b><br>
     Controls NOTIS Editing Control.
     In NOTIS Editing the first character and the last two characters are removed from the symbol to transmission.
     With NOTIS editing ON, CLSI = OFF, the data transmitted is 092.
     </p>
    */

    public boolean NotisEditing;
    
        
    public DecoderCODABAR( boolean _Redundancy, boolean _ClsiEditing, boolean _NotisEditing )
    {
        Redundancy = _Redundancy;
        ClsiEditing = _ClsiEditing;
        NotisEditing = _NotisEditing;
    } // End of constructor.
    
    
    public DecoderCODABAR()
    {
        // Defaults: all three options off.
        this( false, false, false );
    } // End of default constructor.

    
    /**
     @see DecoderSpecific 
    */
    
    public int [] packedParams()
    {
        // A fresh array is built on each call, so callers may modify it. The slot order is
        // Redundancy, ClsiEditing, NotisEditing. For example, only ClsiEditing set gives {0, 1,
        // 0}.
        int [] params = new int [PARAMS_NUMBER];

        params[0] = ( this.Redundancy ) ? 0x01 : 0x00;
        params[1] = ( this.ClsiEditing ) ? 0x01 : 0x00;
        params[2] = ( this.NotisEditing ) ? 0x01 : 0x00;

        return params;
    } // End of packedParams.
     

} // End of DecoderCODABAR class.
