package com.sun.java.util.collections;

/**
 * Stand-in for the JDK 1.1 collections add-on's HashMap: hands on to java.util.HashMap.
 */
public class HashMap
{
  private final java.util.HashMap<Object, Object> map;

  public HashMap()
  {
    map = new java.util.HashMap<Object, Object>();
  }

  public HashMap(int initialCapacity)
  {
    map = new java.util.HashMap<Object, Object>(initialCapacity);
  }

  public Object get(Object key)
  {
    return map.get(key);
  }

  public Object put(Object key, Object value)
  {
    return map.put(key, value);
  }

  /**
   * Not a Set here, only an iterator source.
   */
  public KeySet keySet()
  {
    return new KeySet();
  }

  /** The keys of the map, iterated with this package's Iterator. */
  public class KeySet
  {
    public Iterator iterator()
    {
      return new Iterator(map.keySet().iterator());
    }
  }
}
