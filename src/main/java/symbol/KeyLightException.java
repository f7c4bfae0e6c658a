/*
 * Checked exception that the native keylight setter declares it can throw.
 */
package symbol;

public class KeyLightException extends Exception
{
    public KeyLightException() 
    {  
        super();
    }  

    public KeyLightException( String msg ) 
    {  
        super( msg );
    }

} // end of KeyLightException class
