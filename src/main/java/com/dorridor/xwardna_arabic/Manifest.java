/*
 * Holds the app-scoped C2D_MESSAGE permission name as a compile-time string constant.
 */
package com.dorridor.xwardna_arabic;

public final class Manifest {
  public static final class permission {
    public static final String C2D_MESSAGE = "com.dorridor.xwardna_arabic.permission.C2D_MESSAGE";
  }
}
