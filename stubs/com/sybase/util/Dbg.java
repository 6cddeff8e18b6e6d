/*
 * Stand-in for the host console's utility library: debug messages. The message types to print are
 * listed, separated by commas, in the system property com.sybase.util.Dbg.
 */
package com.sybase.util;

import java.util.Arrays;

public class Dbg {
    public static boolean isMessageTypeEnabled(String type) {
        return Arrays.asList(System.getProperty("com.sybase.util.Dbg", "").split(",")).contains(type);
    }

    public static void printlnEx(String message) {
        System.err.println(message);
    }
}
