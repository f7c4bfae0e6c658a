package com.sun.java.util.collections;

/**
 * Stand-in for the JDK 1.1 collections add-on's Iterator: hands on to a java.util.Iterator.
 */
public class Iterator
{
  private final java.util.Iterator<?> iterator;

  /**
   * Lacks remove, unlike the add-on's Iterator.
   */
  Iterator(java.util.Iterator<?> iterator)
  {
    this.iterator = iterator;
  }

  public boolean hasNext()
  {
    return iterator.hasNext();
  }

  public Object next()
  {
    return iterator.next();
  }
}
