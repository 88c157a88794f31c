package com.braratec.dandruff.apprater;

/**
 * App-wide flags.
 */
public class Constant {

    /** Set once the rate dialog has been shown, so that the next back on the list asks to exit. */
    public static boolean rater = false;
}
