/*
 * Holds the data-binding ID table, where only _all exists, with 0.
 */
package com.tc.yjk;

public class BR {
  public static final int _all = 0;
}
