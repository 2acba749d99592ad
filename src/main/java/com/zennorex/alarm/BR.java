/*
 * Integer ids for bindable property names; the mapper's InnerBrLookup table turns them back into
 * names.
 */
package com.zennorex.alarm;

public class BR {
  public static final int _all = 0;
  public static final int isAdd = 1;
  public static final int isExpanded = 2;
  public static final int model = 3;
}
