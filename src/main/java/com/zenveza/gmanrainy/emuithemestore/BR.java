/*
 * The same ids from 0 to 5 as the adversting BR, and the mapper's reverse lookup mirrors them.
 */
package com.zenveza.gmanrainy.emuithemestore;

public class BR {
  public static final int _all = 0;

  public static final int busySpace = 1;

  public static final int busySpacePercent = 2;

  public static final int item = 3;

  public static final int path = 4;

  public static final int totalSpace = 5;
}
