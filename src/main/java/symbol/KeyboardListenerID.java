/*
 * Pairs a keyboard listener with an id taken from a static counter incremented per construction,
 * starting at 1.
 */
package symbol;

public final class KeyboardListenerID
{
	protected KeyboardListener listener;
	private int id;
	private static int idCount;

	private int pData;

	public int getId() { return id; }

	private KeyboardListenerID( KeyboardListener _listener )
	{
		listener = _listener;
		id = ++idCount;
	}

} // End of KeyboardListenerID
