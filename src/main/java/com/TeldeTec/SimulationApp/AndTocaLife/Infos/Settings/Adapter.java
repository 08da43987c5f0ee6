package com.TeldeTec.SimulationApp.AndTocaLife.Infos.Settings;

// The remote settings, filled by MyApplication from the JSON keys of the same names.
public class Adapter {
    public static boolean InReview, Suspended, Privacy, Gender;
    public static String NewOne;
}
