/*
 * Holds the full name of the package's C2D_MESSAGE permission as a string constant for use in
 * code.
 */
package com.TeldeTec.SimulationApp.AndTocaLife.Infos;

public final class Manifest {
  public static final class permission {
    public static final String C2D_MESSAGE="com.TeldeTec.SimulationApp.AndTocaLife.Infos.permission.C2D_MESSAGE";
  }
}
