/*
 * Holds one process-wide static boolean, false until code assigns it.
 */
package com.jalnoren.plugin.parentcenter.c;

public class b {
    public static boolean do_;
}
