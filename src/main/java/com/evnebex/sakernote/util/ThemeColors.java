/*
 * Holds theme color strings and the notification background in static fields. They stay null or 0
 * until initAll, or one of its two parts, is called; initAll simply runs both.
 */
package com.evnebex.sakernote.util;

public class ThemeColors {

    public static String pinkColor;
    public static String yellowColor;
    public static String blueColor;
    public static String greenColor;
    public static String grayColor;
    public static int notifyBackground;


    public static void initDefaultColors() {
        pinkColor = "#fd7897";
        yellowColor = "#ffc817";
        blueColor = "#81c6ff";
        greenColor = "#06ce90";
        grayColor = "#90A4AE";
    }

    public static void initNotifyBackground() {
        notifyBackground = 0x99C0C0C0;
    }

    public static void initAll() {
        initDefaultColors();
        initNotifyBackground();
    }
}
