/*
 * Fixed integer ids from 0 to 5, one for each bindable property name, with _all as 0.
 */
package com.zenveza.gmanrainy.adversting;

public class BR {
  public static final int _all = 0;

  public static final int busySpace = 1;

  public static final int busySpacePercent = 2;

  public static final int item = 3;

  public static final int path = 4;

  public static final int totalSpace = 5;
}
