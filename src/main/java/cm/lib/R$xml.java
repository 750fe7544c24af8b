/*
 * Maps each XML resource name to the integer ID that Android resource lookups take, one constant
 * per entry of the xml type.
 */
package cm.lib;

public final class R$xml {
    /**
     * Android IDs pack the package byte 0x7f, the type byte 0x14 and an entry index, so this entry
     * has index zero.
     */
    public static final int alive_account_authenticator = 0x7f140000;
    public static final int alive_sync_adapter = 0x7f140001;
    public static final int apk_file_paths = 0x7f140002;
    public static final int authenticator = 0x7f140003;
    public static final int bd_file_paths = 0x7f140004;
    public static final int coredaemon_authenticator = 0x7f140005;
    public static final int coredaemon_syncadapter = 0x7f140006;
    public static final int fileprovider_path = 0x7f140007;
    public static final int gdt_file_path = 0x7f140008;
    public static final int ksad_file_paths = 0x7f140009;
    public static final int ksad_wallpaper = 0x7f14000a;
    /**
     * These static final ints are inlined into callers at compile time, so changing one here
     * without rebuilding leaves callers using stale IDs.
     */
    public static final int network_security_config = 0x7f14000b;
    public static final int provider_paths = 0x7f14000c;
    public static final int standalone_badge = 0x7f14000d;
    public static final int standalone_badge_gravity_bottom_end = 0x7f14000e;
    public static final int standalone_badge_gravity_bottom_start = 0x7f14000f;
    public static final int standalone_badge_gravity_top_start = 0x7f140010;
    public static final int syncadapter = 0x7f140012;
    public static final int tt_file_path = 0x7f140013;
    public static final int wall_config = 0x7f140014;
    public static final int wall_filepath = 0x7f140015;
    public static final int wfilepaths = 0x7f140016;
}
