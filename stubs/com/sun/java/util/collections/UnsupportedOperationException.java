package com.sun.java.util.collections;

/**
 * Stand-in for the JDK 1.1 collections add-on's UnsupportedOperationException.
 */
public class UnsupportedOperationException extends RuntimeException
{
  public UnsupportedOperationException(String message)
  {
    super(message);
  }
}
