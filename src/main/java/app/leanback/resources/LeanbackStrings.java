package app.leanback.resources;

/**
 * All fields are static final int set from literals, so they are compile-time constants copied
 * into every class that reads them. A changed value takes effect only after those classes are
 * recompiled.
 */
public final class LeanbackStrings {
    /**
     * The names from here through lb_search_bar_hint_with_title_speech hold 38 consecutive values,
     * 2131951835 to 2131951872, in declaration order.
     */
    public static final int lb_control_display_fast_forward_multiplier = 2131951835;
    public static final int lb_control_display_rewind_multiplier = 2131951836;
    public static final int lb_guidedaction_continue_title = 2131951837;
    public static final int lb_guidedaction_finish_title = 2131951838;
    public static final int lb_media_player_error = 2131951839;
    public static final int lb_navigation_menu_contentDescription = 2131951840;
    public static final int lb_onboarding_accessibility_next = 2131951841;
    public static final int lb_onboarding_get_started = 2131951842;
    public static final int lb_playback_controls_closed_captioning_disable = 2131951843;
    public static final int lb_playback_controls_closed_captioning_enable = 2131951844;
    public static final int lb_playback_controls_fast_forward = 2131951845;
    public static final int lb_playback_controls_fast_forward_multiplier = 2131951846;
    public static final int lb_playback_controls_hidden = 2131951847;
    public static final int lb_playback_controls_high_quality_disable = 2131951848;
    public static final int lb_playback_controls_high_quality_enable = 2131951849;
    public static final int lb_playback_controls_more_actions = 2131951850;
    public static final int lb_playback_controls_pause = 2131951851;
    public static final int lb_playback_controls_picture_in_picture = 2131951852;
    public static final int lb_playback_controls_play = 2131951853;
    public static final int lb_playback_controls_repeat_all = 2131951854;
    public static final int lb_playback_controls_repeat_none = 2131951855;
    public static final int lb_playback_controls_repeat_one = 2131951856;
    public static final int lb_playback_controls_rewind = 2131951857;
    public static final int lb_playback_controls_rewind_multiplier = 2131951858;
    public static final int lb_playback_controls_shown = 2131951859;
    public static final int lb_playback_controls_shuffle_disable = 2131951860;
    public static final int lb_playback_controls_shuffle_enable = 2131951861;
    public static final int lb_playback_controls_skip_next = 2131951862;
    public static final int lb_playback_controls_skip_previous = 2131951863;
    public static final int lb_playback_controls_thumb_down = 2131951864;
    public static final int lb_playback_controls_thumb_down_outline = 2131951865;
    public static final int lb_playback_controls_thumb_up = 2131951866;
    public static final int lb_playback_controls_thumb_up_outline = 2131951867;
    public static final int lb_playback_time_separator = 2131951868;
    public static final int lb_search_bar_hint = 2131951869;
    public static final int lb_search_bar_hint_speech = 2131951870;
    public static final int lb_search_bar_hint_with_title = 2131951871;
    public static final int lb_search_bar_hint_with_title_speech = 2131951872;
    /**
     * These two fall outside that run, at 2131951924 and 2131952009, so no value here can be
     * derived from another by a fixed offset.
     */
    public static final int orb_search_action = 2131951924;
    public static final int status_bar_notification_info_overflow = 2131952009;
}
