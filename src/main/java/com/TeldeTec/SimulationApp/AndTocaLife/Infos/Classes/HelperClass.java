/*
 * Compares a stored package name with five fixed string parts joined in order. setPackageName must
 * run first, because a null name never equals the joined string.
 */
package com.TeldeTec.SimulationApp.AndTocaLife.Infos.Classes;

public class HelperClass {
    String packagePart1 = "com.TeldeTec.S";
    String packagePart2 = "imulation";
    String packagePart3 = "App.And";
    String packagePart4 = "TocaLi";
    String packagePart5 = "fe.Infos";
    String packageName;

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public boolean isMyPackageName() {
        return (packagePart1 + packagePart2 + packagePart3 + packagePart4 + packagePart5).equals(packageName);
    }
}
