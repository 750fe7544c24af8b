/*
 * Defines a final class holding one public int constant, ic_launcher.
 */
package com.alvaza.cmbaselibrary;

public final class R$mipmap {
    /**
     * As a compile-time constant, this value is inlined into referencing classes.
     */
    public final static int ic_launcher = 2131623936;
}
