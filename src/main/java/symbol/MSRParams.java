package symbol;

/**
 Used to wrap MSR parameters.
 @see MSR
*/

public class MSRParams
{

    /**
     Selects from what track to read. Can be one of 3 states:

         <p><b>1:</b><br>
         Read track 1.
         <p><b>2:</b><br>
         Read track 2.
         <p><b>3:</b><br>
         Read track 3.

    */

    public int trackSelection;


    /**
     Type of decode algorithm to run when decoding the MSR data. Can be one of 3 states:

         <p><b>1:</b><br>
         Standard decode, the standard magnetic coded track, 0-9 plus special characters, 5 or 7 bits per character.
         <p><b>2:</b><br>
         Generic decode, any character code, excluding the Track start and stop sentinels ; 5 or 7 bits per character.
         <p><b>3:</b><br>
         Raw decode, the same as standard but without parity correction.

    */

    public int decoderMode;


    /**
     Size of the raw data buffer (7/5 bits).

         <p><b>1:</b><br>
         5 bits per character.
         <p><b>2:</b><br>
         7 bits per character.

    */

    public byte format;


    /**
     Starting array of bits and start sentinel in bits (starting with even parity bit and ending just before the non-sentinel data). " "
     Default value is 11, and can be either 11 or 1011.

         <p><b>Note:</b>
         The sentinels and separator, are associated together to indicate what to do with the Sentinels and Separator characters.
         </p>
    */

    public byte startSentinelBits;


    /**
     Start sentinel as a character, 0 and 255 are invalid (however, values 256 or higher as a SHORT cause no concerns).
     Default value is 59. Typical values 0x3B (59); (';').
    */

    public byte startSentinelAscii;


    /**
     Ending array of bits as a single LISTWORD (starting just after non-sentinel data and ending with an LRC parity bit).
     Default value is 111, and can be either 111 or 10.
    */

    public byte endSentinelBits;


    /**
     End sentinel as a character, 0 and 255 are invalid (however, values 256 or higher as a SHORT cause no concerns).
     Default value is 63. Typical values 0x3F (63); ('?').
    */

    public byte endSentinelAscii;


    /**
     Separator as a character, 0 and 255 are invalid (however, values 256 or higher as a SHORT cause no concerns).
     Default value is 126. Typical values: 0x3F (63); ('7'), 0x5E (94) ('^')IATA.
    */

    public byte trackSeparator;


    // Reads the current settings of the given track from the native side.

    private native void getParams( int trackSelection ) throws MSROperationException;


    /**
     * Fills every field except trackSelection, which the public constructor assigns itself.
     */
    private void setParams( int _decoderMode, byte _format, byte _startSentinelBits, byte _startSentinelAscii,
        byte _endSentinelBits, byte _endSentinelAscii, byte _trackSeparator )
    {
        // The sentinel and separator fields are bytes, so character codes from 128 to 255 are held
        // as negative values. For example, (byte) 255 is -1.
        this.decoderMode = _decoderMode;
        this.format = _format;
        this.startSentinelBits = _startSentinelBits;
        this.startSentinelAscii = _startSentinelAscii;
        this.endSentinelBits = _endSentinelBits;
        this.endSentinelAscii = _endSentinelAscii;
        this.trackSeparator  = _trackSeparator;
    }

    public MSRParams( int trackSelection ) throws MSROperationException
    {
        // The current settings for the track are read first. If this throws, no object is
        // returned.
        getParams( trackSelection );
        // Assigned after the fetch, so it always holds the requested track, whatever getParams
        // wrote.
        this.trackSelection = trackSelection;
    }


    /**
     * Leaves every field at zero.
     */
    private MSRParams()  {  /* do nothing */  }

} // End of MSRParams class.
