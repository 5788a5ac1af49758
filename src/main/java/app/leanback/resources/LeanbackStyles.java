package app.leanback.resources;

/**
 * These static final int literals are inlined by the Java compiler, so every reader must be
 * recompiled after a value changes. No two names in this class share a value.
 */
public final class LeanbackStyles {
    /**
     * The ten TextAppearance_Compat_Notification names run 2132017496 to 2132017505. The next
     * value used, 2132017514, leaves 2132017506 through 2132017513 unused in this class.
     */
    public static final int TextAppearance_Compat_Notification = 2132017496;
    public static final int TextAppearance_Compat_Notification_Info = 2132017497;
    public static final int TextAppearance_Compat_Notification_Info_Media = 2132017498;
    public static final int TextAppearance_Compat_Notification_Line2 = 2132017499;
    public static final int TextAppearance_Compat_Notification_Line2_Media = 2132017500;
    public static final int TextAppearance_Compat_Notification_Media = 2132017501;
    public static final int TextAppearance_Compat_Notification_Time = 2132017502;
    public static final int TextAppearance_Compat_Notification_Time_Media = 2132017503;
    public static final int TextAppearance_Compat_Notification_Title = 2132017504;
    public static final int TextAppearance_Compat_Notification_Title_Media = 2132017505;
    public static final int TextAppearance_Leanback = 2132017514;
    /**
     * Declaration order is not numeric order here. TextAppearance_LeanbackBase is declared second
     * in its group but holds 2132017537, one past TextAppearance_Leanback_Title at 2132017536, so
     * sorting these lines by value would move it.
     */
    public static final int TextAppearance_LeanbackBase = 2132017537;
    public static final int TextAppearance_Leanback_DetailsActionButton = 2132017515;
    public static final int TextAppearance_Leanback_DetailsDescriptionBody = 2132017516;
    public static final int TextAppearance_Leanback_DetailsDescriptionSubtitle = 2132017517;
    public static final int TextAppearance_Leanback_DetailsDescriptionTitle = 2132017518;
    public static final int TextAppearance_Leanback_ErrorMessage = 2132017519;
    public static final int TextAppearance_Leanback_Header = 2132017520;
    public static final int TextAppearance_Leanback_Header_Section = 2132017521;
    public static final int TextAppearance_Leanback_ImageCardView = 2132017522;
    public static final int TextAppearance_Leanback_ImageCardView_Content = 2132017523;
    public static final int TextAppearance_Leanback_ImageCardView_Title = 2132017524;
    public static final int TextAppearance_Leanback_PlaybackControlLabel = 2132017525;
    public static final int TextAppearance_Leanback_PlaybackControlsTime = 2132017526;
    public static final int TextAppearance_Leanback_PlaybackMediaItemDuration = 2132017527;
    public static final int TextAppearance_Leanback_PlaybackMediaItemName = 2132017528;
    public static final int TextAppearance_Leanback_PlaybackMediaItemNumber = 2132017529;
    public static final int TextAppearance_Leanback_PlaybackMediaListHeaderTitle = 2132017530;
    public static final int TextAppearance_Leanback_Row_Header = 2132017531;
    public static final int TextAppearance_Leanback_Row_Header_Description = 2132017532;
    public static final int TextAppearance_Leanback_Row_HoverCardDescription = 2132017533;
    public static final int TextAppearance_Leanback_Row_HoverCardTitle = 2132017534;
    public static final int TextAppearance_Leanback_SearchTextEdit = 2132017535;
    public static final int TextAppearance_Leanback_Title = 2132017536;
    /**
     * The Theme names span 2132017585 to 2132017595, eleven values for eleven names, and
     * Theme_LeanbackBase takes the last one.
     */
    public static final int Theme_Leanback = 2132017585;
    public static final int Theme_LeanbackBase = 2132017595;
    public static final int Theme_Leanback_Browse = 2132017586;
    public static final int Theme_Leanback_Details = 2132017587;
    public static final int Theme_Leanback_Details_NoSharedElementTransition = 2132017588;
    public static final int Theme_Leanback_GuidedStep = 2132017589;
    /**
     * Theme_Leanback_GuidedStepBase (2132017592) is declared before the two GuidedStep_Half names
     * (2132017590, 2132017591), another place where value order and line order differ.
     */
    public static final int Theme_Leanback_GuidedStepBase = 2132017592;
    public static final int Theme_Leanback_GuidedStep_Half = 2132017590;
    public static final int Theme_Leanback_GuidedStep_HalfBase = 2132017591;
    public static final int Theme_Leanback_Onboarding = 2132017593;
    public static final int Theme_Leanback_VerticalGrid = 2132017594;
    /**
     * The two Widget_Compat names use 2132017712 and 2132017713, apart from the Widget_Leanback
     * run that starts at 2132017724.
     */
    public static final int Widget_Compat_NotificationActionContainer = 2132017712;
    public static final int Widget_Compat_NotificationActionText = 2132017713;
    /**
     * From Widget_Leanback to Widget_Leanback_Title_Text, 76 names cover every value from
     * 2132017724 to 2132017799 exactly once.
     */
    public static final int Widget_Leanback = 2132017724;
    /**
     * Widget_LeanbackBase holds 2132017799, the highest value of that run, although it is declared
     * second.
     */
    public static final int Widget_LeanbackBase = 2132017799;
    public static final int Widget_Leanback_BaseCardViewStyle = 2132017725;
    public static final int Widget_Leanback_DetailsActionButtonStyle = 2132017726;
    public static final int Widget_Leanback_DetailsActionButtonStyleBase = 2132017727;
    public static final int Widget_Leanback_DetailsDescriptionBodyStyle = 2132017728;
    public static final int Widget_Leanback_DetailsDescriptionSubtitleStyle = 2132017729;
    public static final int Widget_Leanback_DetailsDescriptionTitleStyle = 2132017730;
    public static final int Widget_Leanback_ErrorMessageStyle = 2132017731;
    public static final int Widget_Leanback_GridItems = 2132017732;
    public static final int Widget_Leanback_GridItems_VerticalGridView = 2132017733;
    public static final int Widget_Leanback_GuidanceBreadcrumbStyle = 2132017734;
    public static final int Widget_Leanback_GuidanceContainerStyle = 2132017735;
    public static final int Widget_Leanback_GuidanceDescriptionStyle = 2132017736;
    public static final int Widget_Leanback_GuidanceIconStyle = 2132017737;
    public static final int Widget_Leanback_GuidanceTitleStyle = 2132017738;
    public static final int Widget_Leanback_GuidedActionItemCheckmarkStyle = 2132017739;
    public static final int Widget_Leanback_GuidedActionItemChevronStyle = 2132017740;
    public static final int Widget_Leanback_GuidedActionItemContainerStyle = 2132017741;
    public static final int Widget_Leanback_GuidedActionItemContentStyle = 2132017742;
    public static final int Widget_Leanback_GuidedActionItemDescriptionStyle = 2132017743;
    public static final int Widget_Leanback_GuidedActionItemIconStyle = 2132017744;
    public static final int Widget_Leanback_GuidedActionItemTitleStyle = 2132017745;
    public static final int Widget_Leanback_GuidedActionsContainerStyle = 2132017746;
    public static final int Widget_Leanback_GuidedActionsListStyle = 2132017747;
    public static final int Widget_Leanback_GuidedActionsSelectorStyle = 2132017748;
    public static final int Widget_Leanback_GuidedButtonActionsListStyle = 2132017749;
    public static final int Widget_Leanback_GuidedSubActionsListStyle = 2132017750;
    public static final int Widget_Leanback_Header = 2132017751;
    public static final int Widget_Leanback_Header_Section = 2132017752;
    public static final int Widget_Leanback_Headers = 2132017753;
    public static final int Widget_Leanback_Headers_VerticalGridView = 2132017754;
    public static final int Widget_Leanback_ImageCardView = 2132017755;
    /**
     * Widget_Leanback_ImageCardViewStyle (2132017761) comes before the ImageCardView styles
     * numbered 2132017756 to 2132017760 in declaration order only.
     */
    public static final int Widget_Leanback_ImageCardViewStyle = 2132017761;
    public static final int Widget_Leanback_ImageCardView_BadgeStyle = 2132017756;
    public static final int Widget_Leanback_ImageCardView_ContentStyle = 2132017757;
    public static final int Widget_Leanback_ImageCardView_ImageStyle = 2132017758;
    public static final int Widget_Leanback_ImageCardView_InfoAreaStyle = 2132017759;
    public static final int Widget_Leanback_ImageCardView_TitleStyle = 2132017760;
    public static final int Widget_Leanback_OnboardingDescriptionStyle = 2132017762;
    public static final int Widget_Leanback_OnboardingHeaderStyle = 2132017763;
    public static final int Widget_Leanback_OnboardingLogoStyle = 2132017764;
    public static final int Widget_Leanback_OnboardingMainIconStyle = 2132017765;
    public static final int Widget_Leanback_OnboardingNavigatorContainerStyle = 2132017766;
    public static final int Widget_Leanback_OnboardingPageIndicatorStyle = 2132017767;
    public static final int Widget_Leanback_OnboardingStartButtonStyle = 2132017768;
    public static final int Widget_Leanback_OnboardingStartButtonStyleBase = 2132017769;
    public static final int Widget_Leanback_OnboardingTitleStyle = 2132017770;
    public static final int Widget_Leanback_PlaybackControlLabelStyle = 2132017771;
    public static final int Widget_Leanback_PlaybackControlsActionIconsStyle = 2132017772;
    public static final int Widget_Leanback_PlaybackControlsButtonStyle = 2132017773;
    public static final int Widget_Leanback_PlaybackControlsTimeStyle = 2132017774;
    public static final int Widget_Leanback_PlaybackMediaItemDetailsStyle = 2132017775;
    public static final int Widget_Leanback_PlaybackMediaItemDurationStyle = 2132017776;
    public static final int Widget_Leanback_PlaybackMediaItemNameStyle = 2132017777;
    public static final int Widget_Leanback_PlaybackMediaItemNumberStyle = 2132017778;
    public static final int Widget_Leanback_PlaybackMediaItemNumberViewFlipperStyle = 2132017779;
    public static final int Widget_Leanback_PlaybackMediaItemRowStyle = 2132017780;
    public static final int Widget_Leanback_PlaybackMediaItemSeparatorStyle = 2132017781;
    public static final int Widget_Leanback_PlaybackMediaListHeaderStyle = 2132017782;
    public static final int Widget_Leanback_PlaybackMediaListHeaderTitleStyle = 2132017783;
    public static final int Widget_Leanback_PlaybackRow = 2132017784;
    public static final int Widget_Leanback_Row = 2132017785;
    public static final int Widget_Leanback_Row_Header = 2132017786;
    /**
     * Row_HeaderDock at 2132017788 is declared ahead of Row_Header_Description at 2132017787.
     */
    public static final int Widget_Leanback_Row_HeaderDock = 2132017788;
    public static final int Widget_Leanback_Row_Header_Description = 2132017787;
    public static final int Widget_Leanback_Row_HorizontalGridView = 2132017789;
    public static final int Widget_Leanback_Row_HoverCardDescription = 2132017790;
    public static final int Widget_Leanback_Row_HoverCardTitle = 2132017791;
    public static final int Widget_Leanback_Rows = 2132017792;
    public static final int Widget_Leanback_Rows_VerticalGridView = 2132017793;
    public static final int Widget_Leanback_SearchOrbViewStyle = 2132017794;
    public static final int Widget_Leanback_Title = 2132017795;
    /**
     * Widget_Leanback_TitleView is 2132017798, above Title_Icon (2132017796) and Title_Text
     * (2132017797), which are declared after it.
     */
    public static final int Widget_Leanback_TitleView = 2132017798;
    public static final int Widget_Leanback_Title_Icon = 2132017796;
    public static final int Widget_Leanback_Title_Text = 2132017797;
    /**
     * Widget_Support_CoordinatorLayout sits at 2132017836, outside both Widget runs.
     */
    public static final int Widget_Support_CoordinatorLayout = 2132017836;
}
