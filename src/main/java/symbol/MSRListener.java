package symbol;

/**
 This is an interface for user objects that want to be notified when a MSR event occurs. To receive any
 information about MSR read, user must call MSR.read( pListener, nInterval ) and use parameter pListener
 with valid object implementing MSRListener interface.
  <p><b>See Also:</b></p>

  <li>MSR.

*/

public interface MSRListener
{
    /**
     This method is called when a MSR reading occurs, either by a swipe of a card.
     @param readInfo Holds received MSR data, giving abort capabilities.
     @see MSR#read MSR.read
    */

    public void readNotify( MSRReadInfo readInfo );

} // End of MSRListener class.
