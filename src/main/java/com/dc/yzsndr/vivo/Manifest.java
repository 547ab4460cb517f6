/*
 * Holds the custom permission name as a string constant for code to reference.
 */
package com.dc.yzsndr.vivo;

public final class Manifest {
  public static final class permission {
    public static final String TT_PANGOLIN = "com.dc.yzsndr.vivo.openadsdk.permission.TT_PANGOLIN";
  }
}
