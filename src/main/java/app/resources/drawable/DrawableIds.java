/*
 * Declares a fixed table of named int identifiers for drawable resources, one public static final
 * field per drawable, with no methods and no state beyond these values. Callers read a field by
 * name and pass the int on wherever a drawable id is expected. 57 of the 101 fields get their
 * value in the declaration, and the other 44 are blank finals filled in by the static block at
 * class initialization. Values rise with declaration order, so the static block's assignments slot
 * between the inline ones, as in 2131230740, then 2131230741, then 2131230742, and no two fields
 * share a value.
 */
package app.resources.drawable;

/** Auxiliary class for accessing drawable resources. */
public final class DrawableIds {

    /**
     * Blank final whose value, 2131230740, is set in the static block below. Java initializes this
     * class before any other class can read the field, so readers outside it always see the
     * assigned value and never zero.
     */
    public static final int abc_ab_share_pack_mtrl_alpha;

    /**
     * Unlike the blank finals, this field has a constant initializer, so it is a compile-time
     * constant. Code compiled against this class copies 2131230741 into itself, and a change here
     * reaches that code only once it is recompiled. It can also serve as a switch case label,
     * which a blank final such as the one above cannot.
     */
    public static final int abc_action_bar_item_background_material = 2131230741;

    public static final int abc_btn_borderless_material;

    public static final int abc_btn_check_material;

    public static final int abc_btn_check_material_anim;

    /**
     * This pair and the next take the consecutive values 2131230745 and 2131230746. They sit
     * between abc_btn_check_material_anim (2131230744, set in the static block) and
     * abc_btn_colored_material (2131230747, also set there), so the numbering stays continuous
     * across both styles of assignment.
     */
    public static final int abc_btn_check_to_on_mtrl_000 = 2131230745;

    public static final int abc_btn_check_to_on_mtrl_015 = 2131230746;

    public static final int abc_btn_colored_material;

    public static final int abc_btn_default_mtrl_shape;

    public static final int abc_btn_radio_material;

    public static final int abc_btn_radio_material_anim;

    public static final int abc_btn_radio_to_on_mtrl_000 = 2131230751;

    public static final int abc_btn_radio_to_on_mtrl_015 = 2131230752;

    public static final int abc_btn_switch_to_on_mtrl_00001 = 2131230753;

    public static final int abc_btn_switch_to_on_mtrl_00012 = 2131230754;

    public static final int abc_cab_background_internal_bg;

    public static final int abc_cab_background_top_material;

    public static final int abc_cab_background_top_mtrl_alpha;

    public static final int abc_control_background_material = 2131230758;

    public static final int abc_dialog_material_background;

    public static final int abc_edit_text_material;

    public static final int abc_ic_ab_back_material = 2131230761;

    public static final int abc_ic_arrow_drop_right_black_24dp = 2131230762;

    public static final int abc_ic_clear_material = 2131230763;

    public static final int abc_ic_commit_search_api_mtrl_alpha;

    public static final int abc_ic_go_search_api_material = 2131230765;

    public static final int abc_ic_menu_copy_mtrl_am_alpha;

    public static final int abc_ic_menu_cut_mtrl_alpha;

    public static final int abc_ic_menu_overflow_material = 2131230768;

    public static final int abc_ic_menu_paste_mtrl_am_alpha;

    public static final int abc_ic_menu_selectall_mtrl_alpha;

    public static final int abc_ic_menu_share_mtrl_alpha;

    public static final int abc_ic_search_api_material = 2131230772;

    public static final int abc_ic_voice_search_api_material = 2131230773;

    public static final int abc_item_background_holo_dark = 2131230774;

    public static final int abc_item_background_holo_light = 2131230775;

    public static final int abc_list_divider_material = 2131230776;

    public static final int abc_list_divider_mtrl_alpha;

    public static final int abc_list_focused_holo = 2131230778;

    public static final int abc_list_longpressed_holo = 2131230779;

    public static final int abc_list_pressed_holo_dark = 2131230780;

    public static final int abc_list_pressed_holo_light = 2131230781;

    public static final int abc_list_selector_background_transition_holo_dark = 2131230782;

    public static final int abc_list_selector_background_transition_holo_light = 2131230783;

    public static final int abc_list_selector_disabled_holo_dark = 2131230784;

    public static final int abc_list_selector_disabled_holo_light = 2131230785;

    public static final int abc_list_selector_holo_dark = 2131230786;

    public static final int abc_list_selector_holo_light = 2131230787;

    /**
     * From here through abc_ratingbar_small_material, five blank finals in a row get 2131230788 to
     * 2131230792 from the static block. None of them can appear as a switch case label, because
     * they are not constant expressions.
     */
    public static final int abc_menu_hardkey_panel_mtrl_mult;

    public static final int abc_popup_background_mtrl_mult;

    public static final int abc_ratingbar_indicator_material;

    public static final int abc_ratingbar_material;

    public static final int abc_ratingbar_small_material;

    public static final int abc_scrubber_control_off_mtrl_alpha = 2131230793;

    public static final int abc_scrubber_control_to_pressed_mtrl_000 = 2131230794;

    public static final int abc_scrubber_control_to_pressed_mtrl_005 = 2131230795;

    public static final int abc_scrubber_primary_mtrl_alpha = 2131230796;

    public static final int abc_scrubber_track_mtrl_alpha = 2131230797;

    public static final int abc_seekbar_thumb_material;

    public static final int abc_seekbar_tick_mark_material;

    public static final int abc_seekbar_track_material;

    public static final int abc_spinner_mtrl_am_alpha;

    public static final int abc_spinner_textfield_background_material;

    public static final int abc_star_black_48dp;

    public static final int abc_star_half_black_48dp;

    public static final int abc_switch_thumb_material;

    public static final int abc_switch_track_mtrl_alpha;

    public static final int abc_tab_indicator_material;

    public static final int abc_tab_indicator_mtrl_alpha = 2131230808;

    public static final int abc_text_cursor_material;

    public static final int abc_text_select_handle_left_mtrl;

    public static final int abc_text_select_handle_middle_mtrl;

    public static final int abc_text_select_handle_right_mtrl;

    public static final int abc_textfield_activated_mtrl_alpha;

    public static final int abc_textfield_default_mtrl_alpha;

    public static final int abc_textfield_search_activated_mtrl_alpha;

    public static final int abc_textfield_search_default_mtrl_alpha;

    public static final int abc_textfield_search_material;

    /**
     * Holds 2131230818, the last value of the unbroken run that starts at 2131230740. The next
     * field jumps to 2131230876, so a new entry placed between them is not forced into any
     * particular number by neighbours in this class.
     */
    public static final int abc_vector_test = 2131230818;

    /**
     * The eight checkbox and radio fields take 2131230876 to 2131230879 and then 2131230882 to
     * 2131230885, skipping 2131230880 and 2131230881, which no field in this class uses.
     */
    public static final int btn_checkbox_checked_mtrl = 2131230876;

    public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 2131230877;

    public static final int btn_checkbox_unchecked_mtrl = 2131230878;

    public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 2131230879;

    public static final int btn_radio_off_mtrl = 2131230882;

    public static final int btn_radio_off_to_on_mtrl_animation = 2131230883;

    public static final int btn_radio_on_mtrl = 2131230884;

    public static final int btn_radio_on_to_off_mtrl_animation = 2131230885;

    /**
     * The notification fields run in steps of one from 2131231771 to 2131231782, all as inline
     * constants.
     */
    public static final int notification_action_background = 2131231771;

    public static final int notification_bg = 2131231772;

    public static final int notification_bg_low = 2131231773;

    public static final int notification_bg_low_normal = 2131231774;

    public static final int notification_bg_low_pressed = 2131231775;

    public static final int notification_bg_normal = 2131231776;

    public static final int notification_bg_normal_pressed = 2131231777;

    public static final int notification_icon_background = 2131231778;

    public static final int notification_template_icon_bg = 2131231779;

    public static final int notification_template_icon_low_bg = 2131231780;

    public static final int notification_tile_bg = 2131231781;

    public static final int notify_panel_notification_icon_bg = 2131231782;

    /**
     * The last two fields take 2131231928 and 2131231929. Both are inline constants, so the class
     * ends with no entries that depend on the static block.
     */
    public static final int tooltip_frame_dark = 2131231928;

    public static final int tooltip_frame_light = 2131231929;

    // Assigned at class initialization, so these are not compile-time constants.
    static {
        // Each blank final above must be definitely assigned exactly once in this block. Dropping
        // one of these lines, or assigning a field twice, is a compile error, and any new field
        // declared without an initializer needs its own line here.
        abc_ab_share_pack_mtrl_alpha = 2131230740;
        abc_btn_borderless_material = 2131230742;
        abc_btn_check_material = 2131230743;
        abc_btn_check_material_anim = 2131230744;
        abc_btn_colored_material = 2131230747;
        abc_btn_default_mtrl_shape = 2131230748;
        abc_btn_radio_material = 2131230749;
        abc_btn_radio_material_anim = 2131230750;
        abc_cab_background_internal_bg = 2131230755;
        abc_cab_background_top_material = 2131230756;
        abc_cab_background_top_mtrl_alpha = 2131230757;
        abc_dialog_material_background = 2131230759;
        abc_edit_text_material = 2131230760;
        abc_ic_commit_search_api_mtrl_alpha = 2131230764;
        abc_ic_menu_copy_mtrl_am_alpha = 2131230766;
        abc_ic_menu_cut_mtrl_alpha = 2131230767;
        abc_ic_menu_paste_mtrl_am_alpha = 2131230769;
        abc_ic_menu_selectall_mtrl_alpha = 2131230770;
        abc_ic_menu_share_mtrl_alpha = 2131230771;
        abc_list_divider_mtrl_alpha = 2131230777;
        abc_menu_hardkey_panel_mtrl_mult = 2131230788;
        abc_popup_background_mtrl_mult = 2131230789;
        abc_ratingbar_indicator_material = 2131230790;
        abc_ratingbar_material = 2131230791;
        abc_ratingbar_small_material = 2131230792;
        abc_seekbar_thumb_material = 2131230798;
        abc_seekbar_tick_mark_material = 2131230799;
        abc_seekbar_track_material = 2131230800;
        abc_spinner_mtrl_am_alpha = 2131230801;
        abc_spinner_textfield_background_material = 2131230802;
        abc_star_black_48dp = 2131230803;
        abc_star_half_black_48dp = 2131230804;
        abc_switch_thumb_material = 2131230805;
        abc_switch_track_mtrl_alpha = 2131230806;
        abc_tab_indicator_material = 2131230807;
        abc_text_cursor_material = 2131230809;
        abc_text_select_handle_left_mtrl = 2131230810;
        abc_text_select_handle_middle_mtrl = 2131230811;
        abc_text_select_handle_right_mtrl = 2131230812;
        abc_textfield_activated_mtrl_alpha = 2131230813;
        abc_textfield_default_mtrl_alpha = 2131230814;
        abc_textfield_search_activated_mtrl_alpha = 2131230815;
        abc_textfield_search_default_mtrl_alpha = 2131230816;
        // After this last assignment, the block completes and the class is fully initialized.
        // Every field then holds its value, and none can be written again because all are final.
        abc_textfield_search_material = 2131230817;
    }
}
