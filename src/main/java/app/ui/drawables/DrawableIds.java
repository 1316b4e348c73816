/*
 * Holds a flat table of named int identifiers, one static final field per drawable name, which
 * other code reads as plain numbers. All but one field are compile-time constants, so callers get
 * those values copied in when they are compiled. The remaining field is set once while the class
 * is initialized, so reading it loads this class first. There are no methods, and no value changes
 * after initialization.
 */
package app.ui.drawables;

/**
 * Only static fields live here, so the class is used through its name, and being final it cannot
 * be subclassed.
 */
public final class DrawableIds {
    // Assigned in the static block, so it is not a compile-time constant
    public static final int ic_expand_more_black_18dp;
    /**
     * Each literal from here on is inlined into any class that reads it, so a changed value
     * reaches that class only after it is recompiled as well. Values rise in declaration order
     * with gaps, for example 2131230740 here and then 2131230742, and no two fields in this class
     * share a value.
     */
    public static final int abc_ab_share_pack_mtrl_alpha = 2131230740;
    public static final int abc_btn_borderless_material = 2131230742;
    public static final int abc_btn_check_material = 2131230743;
    public static final int abc_btn_check_to_on_mtrl_000 = 2131230745;
    public static final int abc_btn_check_to_on_mtrl_015 = 2131230746;
    public static final int abc_btn_default_mtrl_shape = 2131230748;
    public static final int abc_btn_radio_material = 2131230749;
    public static final int abc_btn_radio_to_on_mtrl_000 =
        2131230751;
    public static final int abc_btn_radio_to_on_mtrl_015 =
        2131230752;
    public static final int abc_btn_switch_to_on_mtrl_00001 =
        2131230753;
    public static final int abc_btn_switch_to_on_mtrl_00012 =
        2131230754;
    public static final int abc_cab_background_internal_bg =
        2131230755;
    public static final int abc_cab_background_top_material =
        2131230756;
    public static final int abc_cab_background_top_mtrl_alpha =
        2131230757;
    public static final int abc_edit_text_material = 2131230760;
    public static final int abc_ic_commit_search_api_mtrl_alpha =
        2131230764;
    public static final int abc_ic_menu_copy_mtrl_am_alpha =
        2131230766;
    public static final int abc_ic_menu_cut_mtrl_alpha = 2131230767;
    public static final int abc_ic_menu_paste_mtrl_am_alpha =
        2131230769;
    public static final int abc_ic_menu_selectall_mtrl_alpha =
        2131230770;
    public static final int abc_ic_menu_share_mtrl_alpha =
        2131230771;
    public static final int abc_item_background_holo_dark =
        2131230774;
    public static final int abc_item_background_holo_light =
        2131230775;
    public static final int abc_list_divider_mtrl_alpha = 2131230777;
    public static final int abc_list_focused_holo = 2131230778;
    public static final int abc_list_longpressed_holo = 2131230779;
    public static final int abc_list_pressed_holo_dark = 2131230780;
    public static final int abc_list_pressed_holo_light =
        2131230781;
    /**
     * Long names are fine here, since only the field name and its int value matter to readers of
     * this table.
     */
    public static final int abc_list_selector_background_transition_holo_dark =
        2131230782;
    public static final int abc_list_selector_background_transition_holo_light =
        2131230783;
    public static final int abc_list_selector_disabled_holo_dark =
        2131230784;
    public static final int abc_list_selector_disabled_holo_light =
        2131230785;
    public static final int abc_list_selector_holo_dark =
        2131230786;
    public static final int abc_list_selector_holo_light =
        2131230787;
    public static final int abc_menu_hardkey_panel_mtrl_mult =
        2131230788;
    public static final int abc_popup_background_mtrl_mult =
        2131230789;
    public static final int abc_spinner_mtrl_am_alpha = 2131230801;
    public static final int abc_spinner_textfield_background_material =
        2131230802;
    public static final int abc_switch_thumb_material = 2131230805;
    public static final int abc_switch_track_mtrl_alpha =
        2131230806;
    public static final int abc_tab_indicator_material =
        2131230807;
    public static final int abc_tab_indicator_mtrl_alpha =
        2131230808;
    public static final int abc_textfield_activated_mtrl_alpha =
        2131230813;
    public static final int abc_textfield_default_mtrl_alpha =
        2131230814;
    public static final int abc_textfield_search_activated_mtrl_alpha =
        2131230815;
    public static final int abc_textfield_search_default_mtrl_alpha =
        2131230816;
    /**
     * This is the last inlined literal and the highest of them; any new entry must keep every
     * value unique.
     */
    public static final int abc_textfield_search_material =
        2131230817;

    static {
        // Java requires this blank final to be assigned exactly once during class initialization.
        // Its value, 2131231510, is above every literal declared earlier, so it stays distinct
        // from all of them.
        ic_expand_more_black_18dp = 2131231510;
    }
}
