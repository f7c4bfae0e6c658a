package com.sun.java.util.collections;

/**
 * Stand-in for the JDK 1.1 collections add-on's ArrayList: hands on to java.util.ArrayList.
 */
public class ArrayList extends java.util.ArrayList<Object>
{
  public ArrayList()
  {
    super();
  }

  public ArrayList(int initialCapacity)
  {
    super(initialCapacity);
  }
}
