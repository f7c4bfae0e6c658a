package symbol;

/**
 Provides various definitions and constants used by the Symbol Scanner library.
*/

public final class Constants
{
    /**
     Scanner read status constants.
    */

    public static final int READ_PENDING = 1;
    /**
     * Read status codes start at 1, so 0 is never a valid status.
     */
    public static final int READ_SUCCESS = 2;
    public static final int READ_TIMEOUT = 3;
    public static final int READ_INCOMPATIBLE = 4;
    public static final int READ_ABORT = 5;
    public static final int READ_ERROR = 6;


    /**
     Constants used in conjunction with <i>Scanner.setDecodeAsText()</i> call.
    */
    public static final int TEXT_READ = 1;


    /**
     Constants used in conjunction with <i>Scanner.setDecodeAsText()</i> call.
    */
    public static final int BINARY_READ = 2;


    /**
     Types of trigger priorities a Scanner object represents.
    */

    public static final int TYPE_FOREGROUND = 1;
    public static final int TYPE_BACKGROUND = 2;
    public static final int TYPE_MONITOR = 3;


    /**
     This property specifies the type of reader represented by the Scanner object i.e. Laser, Contact, Imager.
     The property is read only, applications can read this property from the initialized scanner object.
    */

    public static final int READER_TYPE_LASER = 0;
    /**
     * Reader types start at 0, unlike most groups in this class, which start at 1.
     */
    public static final int READER_TYPE_CONTACT = 1;
    public static final int READER_TYPE_IMAGER = 2;



    /**
     The supplemental modes define how reading supplemental digits is controlled.<br>
     <b>SUPPLEMENTALS_NONE:</b> Reading supplemental barcodes is skipped.<br> 
     <b>SUPPLEMENTALS_ALWAYS:</b> Every first valid symbol is treated as supplemental.<br>
     <b>SUPPLEMENTALS_AUTO:</b> System automatically waits for the supplemental digits that are below threshold number 
     of digits from the base symbol. If an encountered symbol is not a supplemental, it is returned and the next symbol
     is read.<br>

     Ten is the default value for AUTO mode.<br>
     </b>Note:</b> Usually above 3 digits the probability of wrong reading decreases. If supplemental below 4 digits
     is displayed with AUTO mode, the first reading symbol will be processed as supplemental and the second one as 
     a usual symbol. If there are only manufacturer codes or just one symbol available, they will be treated as usual 
     symbols.<br>

     The supplemental codes can be identified based on the prefix type obtained with SODecodeInfo structure. That is 
     457 for UPCA, 56 for the UPCE supplemental 2, 566 for the UPCE supplemental 5, 9 for EAN-13 and 3-9 for EAN-8.<br>

     In SO_SUPPLEMENTALS_AUTO mode if there are multiple symbols available they could be sorted from the lowest to 
     the higher length of barcode. Raise an error if there are no supplemental symbols available when returning 
     symbol from the scan session. In the other modes SO106_S_NO_DATA error code should never occur.<br> 
     <p><b>Note:</b>
     This feature can be set ON/OFF per decoder basis.
     Default setting is SUPPLEMENTALS_ALWAYS</p>
    */

    public static final int SUPPLEMENTALS_NONE = 1;
    /**
     * The three supplemental modes run 1..3. The default named above, SUPPLEMENTALS_ALWAYS, is 2.
     */
    public static final int SUPPLEMENTALS_ALWAYS = 2;
    public static final int SUPPLEMENTALS_AUTO = 3;



    /**
     Magstripe decode modes.
     standard 	= the standard magnetic coded track, 0-9 plus special characters, 5 or 7 bits per character 
     generic 	= any character code, excluding the Track start and stop sentinels ; 5 or 7 bits per character
     raw		= the same as standard but without parity correction
    */

    public static final int MSR_STANDARD_DECODE = 1;
    /**
     * Same values as the 1..3 decoderMode choices documented in MSRParams.
     */
    public static final int MSR_GENERIC_DECODE = 2;
    public static final int MSR_RAW_DECODE = 3;

    /**
     * Same values as the 1..3 trackSelection choices documented in MSRParams.
     */
    public static final int MSR_TRACK_1 = 1;
    public static final int MSR_TRACK_2 = 2;
    public static final int MSR_TRACK_3 = 3;

    /**
     * Typed byte to match MSRParams.format: 0x01 means 5 bits and 0x02 means 7 bits per character.
     */
    public static final byte MSR_TRACK_FORMAT_5_BITS = 0x01;
    public static final byte MSR_TRACK_FORMAT_7_BITS = 0x02;    


    /**
     Signal strength values for S24.
    */

    public static final int S24_SIGNAL_POOR = 1;
    /**
     * Ordered by strength, from 1 for poor up to 5 for excellent, so a higher value means a better
     * signal.
     */
    public static final int S24_SIGNAL_FAIR = 2;
    public static final int S24_SIGNAL_GOOD = 3;
    public static final int S24_SIGNAL_VERYGOOD = 4;
    public static final int S24_SIGNAL_EXCELLENT = 5;


//////////////////////////////////////////////////////////////////////////////
//
//  Battery
//
//////////////////////////////////////////////////////////////////////////////

    public static final int BATTERY_HIGH = 1;
    /**
     * Only HIGH to CRITICAL (1..3) form a level order. CHARGING and the later codes are separate
     * states, so don't compare these values with < or >.
     */
    public static final int BATTERY_LOW = 2;
    public static final int BATTERY_CRITICAL = 3;
    public static final int BATTERY_CHARGING = 4;
    public static final int BATTERY_NO_SYS_BATTERY = 5;
    public static final int BATTERY_UNKNOWN = 6;


//////////////////////////////////////////////////////////////////////////////
//
//  Power
//
//////////////////////////////////////////////////////////////////////////////

    public static final int POWER_DEVICE_ON = 1;
    public static final int POWER_DEVICE_OFF = 2;
    public static final int POWER_DEVICE_ACTIVE = 3;


//////////////////////////////////////////////////////////////////////////////
//
//  Notify
//
//////////////////////////////////////////////////////////////////////////////

    public static final int NOTIFY_DEVICE_LED = 1;
    public static final int NOTIFY_DEVICE_BEEPER = 2;
    public static final int NOTIFY_DEVICE_VIBRATOR = 3;
    public static final int NOTIFY_DEVICE_UNKNOWN = 4;

    /**
     * Notify states reuse the numbers 1..4 of the notify device codes. A bare value does not tell
     * which group it belongs to.
     */
    public static final int NOTIFY_STATE_OFF = 1;
    public static final int NOTIFY_STATE_ON = 2;
    public static final int NOTIFY_STATE_CYCLE = 3;
    public static final int NOTIFY_STATE_UNKNOWN = 4;


//////////////////////////////////////////////////////////////////////////////
//
//  Display
//
//////////////////////////////////////////////////////////////////////////////

    public static final int BACKLIGHT_STATE_OFF = 1;
    public static final int BACKLIGHT_STATE_ON = 2;


//////////////////////////////////////////////////////////////////////////////
//
//  Keylight
//
//////////////////////////////////////////////////////////////////////////////

    public static final int KEYLITE_STATE_OFF = 1;
    public static final int KEYLITE_STATE_ON = 2;
    /**
     * TRACKBACKLIGHT and TIMEOUT extend the plain OFF/ON pair with 3 and 4.
     */
    public static final int KEYLITE_STATE_TRACKBACKLIGHT = 3;
    public static final int KEYLITE_STATE_TIMEOUT = 4;


//////////////////////////////////////////////////////////////////////////////
//
//  Config
//
//////////////////////////////////////////////////////////////////////////////

    public static final int CONFIG_TYPE_SCANNER = 1;
    /**
     * Configuration types are consecutive from 1 to 16, with no gaps.
     */
    public static final int CONFIG_TYPE_DISPLAY = 2;
    public static final int CONFIG_TYPE_KEYBOARD = 3;
    public static final int CONFIG_TYPE_UART = 4;
    public static final int CONFIG_TYPE_TERMINAL = 5;
    public static final int CONFIG_TYPE_TRIGGER = 6;
    public static final int CONFIG_TYPE_AUDIO = 7;
    public static final int CONFIG_TYPE_TOUCH = 8;
    public static final int CONFIG_TYPE_BLUETOOTH = 9;
    public static final int CONFIG_TYPE_USB = 10;
    public static final int CONFIG_TYPE_DSP = 11;
    public static final int CONFIG_TYPE_S24 = 12;
    public static final int CONFIG_TYPE_CCD = 13;
    public static final int CONFIG_TYPE_WAN = 14;
    public static final int CONFIG_TYPE_FLASHSIZE = 15;
    public static final int CONFIG_TYPE_RAMSIZE = 16;


//////////////////////////////////////////////////////////////////////////////
//
//  Bitmap
//
//////////////////////////////////////////////////////////////////////////////

    public static final int ALIGN_TEXT_LEFT = 1;
    public static final int ALIGN_TEXT_RIGHT = 2;
    public static final int ALIGN_TEXT_CENTER = 3;

    /**
     * These are single-bit flags, so they combine with |. For example, SUPPRESS_LABEL_TEXT |
     * FLIP_VERTICAL gives 0x05. Test a flag with (value & FLAG) != 0.
     */
    public static final int BARCODE_SUPPRESS_LABEL_TEXT = 0x01; // Do not add label text beneath barcode.
    public static final int BARCODE_FLIP_HORIZONTAL = 0x02; // Flip the image horizontally.
    public static final int BARCODE_FLIP_VERTICAL = 0x04; // Flip the image vertically.


//////////////////////////////////////////////////////////////////////////////
//
//  Raster
//
//////////////////////////////////////////////////////////////////////////////

    public static final int RASTER_MODE_NONE = 0;
    /**
     * Raster modes start at 0, which is NONE.
     */
    public static final int RASTER_MODE_OPEN_ALWAYS = 1;
    public static final int RASTER_MODE_SMART = 2;


    /**
     * CYCLONE continues the raster numbering after SMART (2) but does not carry the RASTER_MODE_
     * prefix.
     */
    public static final int CYCLONE = 3;


    // Disallow instantiation.
    private  Constants()  {  /* empty */  }

} // End of Constants class.
