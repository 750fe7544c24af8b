/*
 * Holds one int identifier per animation resource name, in the layout of an Android generated R
 * class, so other code can refer to each animation by a named field rather than a bare number. The
 * fields carry no behaviour and the class has no instance state. The identifiers are fixed once,
 * when the class is initialised, and do not change after that.
 */
package cm.tt.cmmediationchina;

public final class R$anim {
	/**
	 * Every field here is a blank final that the static block assigns. Because none is set in its
	 * own declaration, none is a compile-time constant. Java therefore reads these values at run
	 * time instead of inlining them, and they cannot serve as switch case labels.
	 */
	public static final int abc_fade_in;
	public static final int abc_fade_out;
	public static final int abc_grow_fade_in_from_bottom;
	public static final int abc_popup_enter;
	public static final int abc_popup_exit;
	public static final int abc_shrink_fade_out_from_bottom;
	public static final int abc_slide_in_bottom;
	public static final int abc_slide_in_top;
	public static final int abc_slide_out_bottom;
	public static final int abc_slide_out_top;
	public static final int abc_tooltip_enter;
	public static final int abc_tooltip_exit;
	public static final int anim_fade_in;
	public static final int anim_fade_out;
	public static final int anim_slide_bottom;
	public static final int anim_slide_left;
	public static final int anim_slide_right;
	public static final int anim_slide_top;
	public static final int btn_checkbox_to_checked_box_inner_merged_animation;
	public static final int btn_checkbox_to_checked_box_outer_merged_animation;
	public static final int btn_checkbox_to_checked_icon_null_animation;
	public static final int btn_checkbox_to_unchecked_box_inner_merged_animation;
	public static final int btn_checkbox_to_unchecked_check_path_merged_animation;
	public static final int btn_checkbox_to_unchecked_icon_null_animation;
	public static final int btn_radio_to_off_mtrl_dot_group_animation;
	public static final int btn_radio_to_off_mtrl_ring_outer_animation;
	public static final int btn_radio_to_off_mtrl_ring_outer_path_animation;
	public static final int btn_radio_to_on_mtrl_dot_group_animation;
	public static final int btn_radio_to_on_mtrl_ring_outer_animation;
	public static final int btn_radio_to_on_mtrl_ring_outer_path_animation;
	public static final int design_bottom_sheet_slide_in;
	public static final int design_bottom_sheet_slide_out;
	public static final int design_snackbar_in;
	public static final int design_snackbar_out;
	public static final int mtrl_bottom_sheet_slide_in;
	public static final int mtrl_bottom_sheet_slide_out;
	public static final int mtrl_card_lowers_interpolator;
	public static final int slide_right_in;
	public static final int slide_up;
	public static final int tt_dislike_animation_dismiss;
	public static final int tt_dislike_animation_show;

	static {
		// The assignment order differs from the declaration order. This is harmless because each
		// field is written exactly once, before class initialisation finishes, and no assignment
		// reads another field. The values rise in the same order as the field names sort:
		// anim_fade_out is 2130771981, anim_slide_bottom is 2130771982, and anim_slide_left is
		// 2130771983.
		anim_slide_bottom = 2130771982;
		anim_slide_top = 2130771985;
		abc_fade_in = 2130771968;
		abc_fade_out = 2130771969;
		abc_grow_fade_in_from_bottom = 2130771970;
		abc_popup_enter = 2130771971;
		abc_popup_exit = 2130771972;
		abc_shrink_fade_out_from_bottom = 2130771973;
		abc_slide_in_bottom = 2130771974;
		abc_slide_in_top = 2130771975;
		abc_slide_out_bottom = 2130771976;
		abc_slide_out_top = 2130771977;
		abc_tooltip_enter = 2130771978;
		abc_tooltip_exit = 2130771979;
		anim_fade_in = 2130771980;
		anim_fade_out = 2130771981;
		anim_slide_left = 2130771983;
		anim_slide_right = 2130771984;
		btn_checkbox_to_checked_box_inner_merged_animation = 2130771986;
		btn_checkbox_to_checked_box_outer_merged_animation = 2130771987;
		btn_checkbox_to_checked_icon_null_animation = 2130771988;
		btn_checkbox_to_unchecked_box_inner_merged_animation = 2130771989;
		btn_checkbox_to_unchecked_check_path_merged_animation = 2130771990;
		btn_checkbox_to_unchecked_icon_null_animation = 2130771991;
		btn_radio_to_off_mtrl_dot_group_animation = 2130771992;
		btn_radio_to_off_mtrl_ring_outer_animation = 2130771993;
		btn_radio_to_off_mtrl_ring_outer_path_animation = 2130771994;
		btn_radio_to_on_mtrl_dot_group_animation = 2130771995;
		btn_radio_to_on_mtrl_ring_outer_animation = 2130771996;
		btn_radio_to_on_mtrl_ring_outer_path_animation = 2130771997;
		design_bottom_sheet_slide_in = 2130771998;
		design_bottom_sheet_slide_out = 2130771999;
		design_snackbar_in = 2130772000;
		design_snackbar_out = 2130772001;
		mtrl_bottom_sheet_slide_in = 2130772002;
		mtrl_bottom_sheet_slide_out = 2130772003;
		mtrl_card_lowers_interpolator = 2130772004;
		slide_right_in = 2130772005;
		slide_up = 2130772006;
		tt_dislike_animation_dismiss = 2130772007;
		// This is the highest value. The 41 fields cover every integer from 2130771968 to
		// 2130772008 with no gap and no repeat, so each identifier maps back to exactly one name.
		tt_dislike_animation_show = 2130772008;
	}

	/**
	 * The class has only static members, so an instance made with this empty constructor holds
	 * nothing.
	 */
	public R$anim() {
	}
}
