/*
 * Holds the generated Android resource ID for the launcher icon mipmap.
 */
package cm.lib;

public final class R$mipmap {
    public static final int ic_launcher = 0x7f0e0000;
}
