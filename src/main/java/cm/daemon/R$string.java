/*
 * Holds int identifiers for string resources, each a public static final field marked @StringRes
 * so lint checks that callers pass them where a string resource ID is expected. Every field except
 * app_name is a compile-time constant, which javac copies into each class that reads it; app_name
 * is assigned in the static initializer instead.
 */
package cm.daemon;

import androidx.annotation.StringRes;

/**
 * The class has only static fields, so callers read the IDs directly and never need an instance.
 */
public final class R$string {

    @StringRes
    public static final int abc_action_bar_home_description = 2131820546;

    @StringRes
    public static final int abc_action_bar_up_description = 2131820547;

    @StringRes
    public static final int abc_action_menu_overflow_description = 2131820548;

    @StringRes
    public static final int abc_action_mode_done = 2131820549;

    @StringRes
    public static final int abc_activity_chooser_view_see_all = 2131820550;

    @StringRes
    public static final int abc_activitychooserview_choose_application = 2131820551;

    @StringRes
    public static final int abc_capital_off = 2131820552;

    @StringRes
    public static final int abc_capital_on = 2131820553;

    @StringRes
    public static final int abc_menu_alt_shortcut_label = 2131820554;

    @StringRes
    public static final int abc_menu_ctrl_shortcut_label = 2131820555;

    @StringRes
    public static final int abc_menu_delete_shortcut_label = 2131820556;

    @StringRes
    public static final int abc_menu_enter_shortcut_label = 2131820557;

    @StringRes
    public static final int abc_menu_function_shortcut_label = 2131820558;

    @StringRes
    public static final int abc_menu_meta_shortcut_label = 2131820559;

    @StringRes
    public static final int abc_menu_shift_shortcut_label = 2131820560;

    @StringRes
    public static final int abc_menu_space_shortcut_label = 2131820561;

    @StringRes
    public static final int abc_menu_sym_shortcut_label = 2131820562;

    @StringRes
    public static final int abc_prepend_shortcut_label = 2131820563;

    @StringRes
    public static final int abc_search_hint = 2131820564;

    @StringRes
    public static final int abc_searchview_description_clear = 2131820565;

    @StringRes
    public static final int abc_searchview_description_query = 2131820566;

    @StringRes
    public static final int abc_searchview_description_search = 2131820567;

    @StringRes
    public static final int abc_searchview_description_submit = 2131820568;

    @StringRes
    public static final int abc_searchview_description_voice = 2131820569;

    @StringRes
    public static final int abc_shareactionprovider_share_with = 2131820570;

    @StringRes
    public static final int abc_shareactionprovider_share_with_application = 2131820571;

    @StringRes
    public static final int abc_toolbar_collapse_description = 2131820572;

    @StringRes
    public static final int account_provider = 2131820579;

    @StringRes
    public static final int account_type = 2131820581;

    /**
     * A blank final is not a constant expression, so other classes read app_name at run time
     * instead of inlining it, and it cannot be used as a switch case label or an annotation value.
     */
    @StringRes
    public static final int app_name;

    @StringRes
    public static final int search_menu_title = 2131820878;

    @StringRes
    public static final int status_bar_notification_info_overflow = 2131820910;

    static {
        // A blank final must be assigned exactly once, so removing or repeating this assignment
        // fails compilation; it runs when the class is initialized.
        app_name = 2131820604;
    }
}
