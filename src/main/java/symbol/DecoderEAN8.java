package symbol;

/**
 Used to wrap UPC/EAN-8 specific parameters.
 @see Decoder
*/

public class DecoderEAN8 implements DecoderSpecific
{
    private static final int PARAMS_NUMBER = 1; 

        
    /**
     * The only option and the only packed slot. It is sent as 1 when set.
     */
    public boolean ConvertToEAN13;
    	
	
    public DecoderEAN8( boolean convertToEAN13 )
    {
        ConvertToEAN13 = convertToEAN13;
    } // End of constructor.
    
    
    public DecoderEAN8()
    {
        // Defaults: conversion off.
        this( false );
    } // End of default constructor.

    
    /**
     @see DecoderSpecific 
    */
    
    public int [] packedParams()
    {
        int [] params = new int [PARAMS_NUMBER];

        params[0] = ( this.ConvertToEAN13 ) ? 0x01 : 0x00;

        return params;
    } // End of packedParams.
     

} // End of DecoderEAN8 class.
