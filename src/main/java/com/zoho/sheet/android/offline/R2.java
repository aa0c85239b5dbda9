package com.zoho.sheet.android.offline;

import androidx.annotation.StyleableRes;

/**
 * Every field here is a public static final int initialised with a literal. That makes each a
 * compile-time constant, so javac copies the value into any class that reads it. After a value
 * changes, every user must be recompiled, or it keeps the old number.
 */
public final class R2 {
  /**
   * Fields are grouped by a prefix before the first underscore. Where a name continues with
   * "_Layout_", it is a separate group from the bare prefix. For example,
   * CollapsingToolbarLayout_title and CollapsingToolbarLayout_Layout_layout_collapseMode do not
   * share a group.
   */
  public static final class styleable {
    @StyleableRes
    public static final int BackgroundStyle_selectableItemBackground = 5648;

    /**
     * Within this class, values rise by one from field to field in name order. Here
     * Badge_backgroundColor is 5649, right after BackgroundStyle_selectableItemBackground at 5648.
     * Keep any new field in that order without reusing a number, so no two names compare equal.
     */
    @StyleableRes
    public static final int Badge_backgroundColor = 5649;

    @StyleableRes
    public static final int Badge_badgeGravity = 5650;

    @StyleableRes
    public static final int Badge_badgeTextColor = 5651;

    @StyleableRes
    public static final int Badge_horizontalOffset = 5652;

    @StyleableRes
    public static final int Badge_maxCharacterCount = 5653;

    @StyleableRes
    public static final int Badge_number = 5654;

    @StyleableRes
    public static final int Badge_verticalOffset = 5655;

    @StyleableRes
    public static final int BaseProgressIndicator_android_indeterminate = 5656;

    @StyleableRes
    public static final int BaseProgressIndicator_hideAnimationBehavior = 5657;

    @StyleableRes
    public static final int BaseProgressIndicator_indicatorColor = 5658;

    @StyleableRes
    public static final int BaseProgressIndicator_minHideDelay = 5659;

    @StyleableRes
    public static final int BaseProgressIndicator_showAnimationBehavior = 5660;

    @StyleableRes
    public static final int BaseProgressIndicator_showDelay = 5661;

    @StyleableRes
    public static final int BaseProgressIndicator_trackColor = 5662;

    @StyleableRes
    public static final int BaseProgressIndicator_trackCornerRadius = 5663;

    @StyleableRes
    public static final int BaseProgressIndicator_trackThickness = 5664;

    @StyleableRes
    public static final int BottomAppBar_backgroundTint = 5665;

    /**
     * BottomAppBar_elevation (5666) and BottomNavigationView_elevation (5677) share the suffix but
     * not the value. Code must name the exact field and not build a name from the suffix alone.
     */
    @StyleableRes
    public static final int BottomAppBar_elevation = 5666;

    @StyleableRes
    public static final int BottomAppBar_fabAlignmentMode = 5667;

    @StyleableRes
    public static final int BottomAppBar_fabAnimationMode = 5668;

    @StyleableRes
    public static final int BottomAppBar_fabCradleMargin = 5669;

    @StyleableRes
    public static final int BottomAppBar_fabCradleRoundedCornerRadius = 5670;

    @StyleableRes
    public static final int BottomAppBar_fabCradleVerticalOffset = 5671;

    @StyleableRes
    public static final int BottomAppBar_hideOnScroll = 5672;

    @StyleableRes
    public static final int BottomAppBar_paddingBottomSystemWindowInsets = 5673;

    @StyleableRes
    public static final int BottomAppBar_paddingLeftSystemWindowInsets = 5674;

    @StyleableRes
    public static final int BottomAppBar_paddingRightSystemWindowInsets = 5675;

    @StyleableRes
    public static final int BottomNavigationView_backgroundTint = 5676;

    @StyleableRes
    public static final int BottomNavigationView_elevation = 5677;

    @StyleableRes
    public static final int BottomNavigationView_itemBackground = 5678;

    @StyleableRes
    public static final int BottomNavigationView_itemHorizontalTranslationEnabled = 5679;

    @StyleableRes
    public static final int BottomNavigationView_itemIconSize = 5680;

    @StyleableRes
    public static final int BottomNavigationView_itemIconTint = 5681;

    @StyleableRes
    public static final int BottomNavigationView_itemRippleColor = 5682;

    @StyleableRes
    public static final int BottomNavigationView_itemTextAppearanceActive = 5683;

    @StyleableRes
    public static final int BottomNavigationView_itemTextAppearanceInactive = 5684;

    @StyleableRes
    public static final int BottomNavigationView_itemTextColor = 5685;

    @StyleableRes
    public static final int BottomNavigationView_labelVisibilityMode = 5686;

    @StyleableRes
    public static final int BottomNavigationView_menu = 5687;

    /**
     * This name carries "android_" and is distinct from BottomSheetBehavior_Layout_backgroundTint
     * at 5689. The android_ and plain forms never share a number here.
     */
    @StyleableRes
    public static final int BottomSheetBehavior_Layout_android_elevation = 5688;

    @StyleableRes
    public static final int BottomSheetBehavior_Layout_backgroundTint = 5689;

    @StyleableRes
    public static final int BottomSheetBehavior_Layout_behavior_draggable = 5690;

    @StyleableRes
    public static final int BottomSheetBehavior_Layout_behavior_expandedOffset = 5691;

    @StyleableRes
    public static final int BottomSheetBehavior_Layout_behavior_fitToContents = 5692;

    @StyleableRes
    public static final int BottomSheetBehavior_Layout_behavior_halfExpandedRatio = 5693;

    @StyleableRes
    public static final int BottomSheetBehavior_Layout_behavior_hideable = 5694;

    @StyleableRes
    public static final int BottomSheetBehavior_Layout_behavior_peekHeight = 5695;

    @StyleableRes
    public static final int BottomSheetBehavior_Layout_behavior_saveFlags = 5696;

    @StyleableRes
    public static final int BottomSheetBehavior_Layout_behavior_skipCollapsed = 5697;

    @StyleableRes
    public static final int BottomSheetBehavior_Layout_gestureInsetBottomIgnored = 5698;

    @StyleableRes
    public static final int BottomSheetBehavior_Layout_shapeAppearance = 5699;

    @StyleableRes
    public static final int BottomSheetBehavior_Layout_shapeAppearanceOverlay = 5700;

    @StyleableRes
    public static final int ButtonBarLayout_allowStacking = 5701;

    @StyleableRes
    public static final int CardView_android_minHeight = 5702;

    @StyleableRes
    public static final int CardView_android_minWidth = 5703;

    @StyleableRes
    public static final int CardView_cardBackgroundColor = 5704;

    @StyleableRes
    public static final int CardView_cardCornerRadius = 5705;

    @StyleableRes
    public static final int CardView_cardElevation = 5706;

    @StyleableRes
    public static final int CardView_cardMaxElevation = 5707;

    @StyleableRes
    public static final int CardView_cardPreventCornerOverlap = 5708;

    @StyleableRes
    public static final int CardView_cardUseCompatPadding = 5709;

    @StyleableRes
    public static final int CardView_contentPadding = 5710;

    @StyleableRes
    public static final int CardView_contentPaddingBottom = 5711;

    @StyleableRes
    public static final int CardView_contentPaddingLeft = 5712;

    @StyleableRes
    public static final int CardView_contentPaddingRight = 5713;

    @StyleableRes
    public static final int CardView_contentPaddingTop = 5714;

    /**
     * Each android_ name below has a plain twin with a different value. For example,
     * CheckBoxPreference_android_summaryOff is 5716 and CheckBoxPreference_summaryOff is 5719,
     * three apart. Reading one in place of the other returns a different entry.
     */
    @StyleableRes
    public static final int CheckBoxPreference_android_disableDependentsState = 5715;

    @StyleableRes
    public static final int CheckBoxPreference_android_summaryOff = 5716;

    @StyleableRes
    public static final int CheckBoxPreference_android_summaryOn = 5717;

    @StyleableRes
    public static final int CheckBoxPreference_disableDependentsState = 5718;

    @StyleableRes
    public static final int CheckBoxPreference_summaryOff = 5719;

    @StyleableRes
    public static final int CheckBoxPreference_summaryOn = 5720;

    @StyleableRes
    public static final int Chip_android_checkable = 5721;

    @StyleableRes
    public static final int Chip_android_ellipsize = 5722;

    @StyleableRes
    public static final int Chip_android_maxWidth = 5723;

    @StyleableRes
    public static final int Chip_android_text = 5724;

    @StyleableRes
    public static final int Chip_android_textAppearance = 5725;

    @StyleableRes
    public static final int Chip_android_textColor = 5726;

    @StyleableRes
    public static final int Chip_android_textSize = 5727;

    @StyleableRes
    public static final int Chip_checkedIcon = 5728;

    @StyleableRes
    public static final int Chip_checkedIconEnabled = 5729;

    @StyleableRes
    public static final int Chip_checkedIconTint = 5730;

    @StyleableRes
    public static final int Chip_checkedIconVisible = 5731;

    @StyleableRes
    public static final int Chip_chipBackgroundColor = 5732;

    @StyleableRes
    public static final int Chip_chipCornerRadius = 5733;

    @StyleableRes
    public static final int Chip_chipEndPadding = 5734;

    @StyleableRes
    public static final int Chip_chipIcon = 5735;

    @StyleableRes
    public static final int Chip_chipIconEnabled = 5736;

    @StyleableRes
    public static final int Chip_chipIconSize = 5737;

    @StyleableRes
    public static final int Chip_chipIconTint = 5738;

    @StyleableRes
    public static final int Chip_chipIconVisible = 5739;

    @StyleableRes
    public static final int Chip_chipMinHeight = 5740;

    @StyleableRes
    public static final int Chip_chipMinTouchTargetSize = 5741;

    @StyleableRes
    public static final int Chip_chipStartPadding = 5742;

    @StyleableRes
    public static final int Chip_chipStrokeColor = 5743;

    @StyleableRes
    public static final int Chip_chipStrokeWidth = 5744;

    @StyleableRes
    public static final int Chip_chipSurfaceColor = 5745;

    @StyleableRes
    public static final int Chip_closeIcon = 5746;

    @StyleableRes
    public static final int Chip_closeIconEnabled = 5747;

    @StyleableRes
    public static final int Chip_closeIconEndPadding = 5748;

    @StyleableRes
    public static final int Chip_closeIconSize = 5749;

    @StyleableRes
    public static final int Chip_closeIconStartPadding = 5750;

    @StyleableRes
    public static final int Chip_closeIconTint = 5751;

    @StyleableRes
    public static final int Chip_closeIconVisible = 5752;

    @StyleableRes
    public static final int Chip_ensureMinTouchTargetSize = 5753;

    @StyleableRes
    public static final int Chip_hideMotionSpec = 5754;

    @StyleableRes
    public static final int Chip_iconEndPadding = 5755;

    @StyleableRes
    public static final int Chip_iconStartPadding = 5756;

    @StyleableRes
    public static final int Chip_rippleColor = 5757;

    @StyleableRes
    public static final int Chip_shapeAppearance = 5758;

    @StyleableRes
    public static final int Chip_shapeAppearanceOverlay = 5759;

    @StyleableRes
    public static final int Chip_showMotionSpec = 5760;

    @StyleableRes
    public static final int Chip_textEndPadding = 5761;

    @StyleableRes
    public static final int Chip_textStartPadding = 5762;

    /**
     * ChipGroup fields come after all Chip_ fields: Chip_textStartPadding is 5762 and
     * ChipGroup_checkedChip is 5763. A prefix test on "Chip" alone would match both groups.
     */
    @StyleableRes
    public static final int ChipGroup_checkedChip = 5763;

    @StyleableRes
    public static final int ChipGroup_chipSpacing = 5764;

    @StyleableRes
    public static final int ChipGroup_chipSpacingHorizontal = 5765;

    @StyleableRes
    public static final int ChipGroup_chipSpacingVertical = 5766;

    @StyleableRes
    public static final int ChipGroup_selectionRequired = 5767;

    @StyleableRes
    public static final int ChipGroup_singleLine = 5768;

    @StyleableRes
    public static final int ChipGroup_singleSelection = 5769;

    @StyleableRes
    public static final int CircularProgressIndicator_indicatorDirectionCircular = 5770;

    @StyleableRes
    public static final int CircularProgressIndicator_indicatorInset = 5771;

    @StyleableRes
    public static final int CircularProgressIndicator_indicatorSize = 5772;

    @StyleableRes
    public static final int ClockFaceView_clockFaceBackgroundColor = 5773;

    @StyleableRes
    public static final int ClockFaceView_clockNumberTextColor = 5774;

    @StyleableRes
    public static final int ClockHandView_clockHandColor = 5775;

    @StyleableRes
    public static final int ClockHandView_materialCircleRadius = 5776;

    @StyleableRes
    public static final int ClockHandView_selectorSize = 5777;

    @StyleableRes
    public static final int CollapsingToolbarLayout_collapsedTitleGravity = 5778;

    @StyleableRes
    public static final int CollapsingToolbarLayout_collapsedTitleTextAppearance = 5779;

    @StyleableRes
    public static final int CollapsingToolbarLayout_contentScrim = 5780;

    @StyleableRes
    public static final int CollapsingToolbarLayout_expandedTitleGravity = 5781;

    @StyleableRes
    public static final int CollapsingToolbarLayout_expandedTitleMargin = 5782;

    @StyleableRes
    public static final int CollapsingToolbarLayout_expandedTitleMarginBottom = 5783;

    @StyleableRes
    public static final int CollapsingToolbarLayout_expandedTitleMarginEnd = 5784;

    @StyleableRes
    public static final int CollapsingToolbarLayout_expandedTitleMarginStart = 5785;

    @StyleableRes
    public static final int CollapsingToolbarLayout_expandedTitleMarginTop = 5786;

    @StyleableRes
    public static final int CollapsingToolbarLayout_expandedTitleTextAppearance = 5787;

    @StyleableRes
    public static final int CollapsingToolbarLayout_maxLines = 5788;

    @StyleableRes
    public static final int CollapsingToolbarLayout_scrimAnimationDuration = 5789;

    @StyleableRes
    public static final int CollapsingToolbarLayout_scrimVisibleHeightTrigger = 5790;

    @StyleableRes
    public static final int CollapsingToolbarLayout_statusBarScrim = 5791;

    @StyleableRes
    public static final int CollapsingToolbarLayout_title = 5792;

    @StyleableRes
    public static final int CollapsingToolbarLayout_titleEnabled = 5793;

    @StyleableRes
    public static final int CollapsingToolbarLayout_toolbarId = 5794;

    /**
     * These two belong to the "_Layout_" group, which continues the numbering right after
     * CollapsingToolbarLayout_toolbarId at 5794.
     */
    @StyleableRes
    public static final int CollapsingToolbarLayout_Layout_layout_collapseMode = 5795;

    @StyleableRes
    public static final int CollapsingToolbarLayout_Layout_layout_collapseParallaxMultiplier = 5796;

    /**
     * ColorStateListItem_alpha (5797) and ColorStateListItem_android_alpha (5798) are adjacent yet
     * distinct. Swapping them silently shifts by one.
     */
    @StyleableRes
    public static final int ColorStateListItem_alpha = 5797;

    @StyleableRes
    public static final int ColorStateListItem_android_alpha = 5798;

    @StyleableRes
    public static final int ColorStateListItem_android_color = 5799;

    @StyleableRes
    public static final int CompoundButton_android_button = 5800;

    @StyleableRes
    public static final int CompoundButton_buttonCompat = 5801;

    @StyleableRes
    public static final int CompoundButton_buttonTint = 5802;

    @StyleableRes
    public static final int CompoundButton_buttonTintMode = 5803;

    /**
     * Numbering jumps here from 5803 on the field above to 5914. Values are not contiguous across
     * the whole class, so do not derive one field from another by adding or subtracting. In this
     * case, 5803 + 1 would be 5804, not 5914.
     */
    @StyleableRes
    public static final int ConstraintLayout_Layout_android_elevation = 5914;

    @StyleableRes
    public static final int ConstraintLayout_Layout_android_maxHeight = 5915;

    @StyleableRes
    public static final int ConstraintLayout_Layout_android_maxWidth = 5916;

    @StyleableRes
    public static final int ConstraintLayout_Layout_android_minHeight = 5917;

    @StyleableRes
    public static final int ConstraintLayout_Layout_android_minWidth = 5918;

    @StyleableRes
    public static final int ConstraintLayout_Layout_android_orientation = 5919;

    @StyleableRes
    public static final int ConstraintLayout_Layout_android_padding = 5920;

    @StyleableRes
    public static final int ConstraintLayout_Layout_android_paddingBottom = 5921;

    @StyleableRes
    public static final int ConstraintLayout_Layout_android_paddingEnd = 5922;

    @StyleableRes
    public static final int ConstraintLayout_Layout_android_paddingLeft = 5923;

    @StyleableRes
    public static final int ConstraintLayout_Layout_android_paddingRight = 5924;

    @StyleableRes
    public static final int ConstraintLayout_Layout_android_paddingStart = 5925;

    @StyleableRes
    public static final int ConstraintLayout_Layout_android_paddingTop = 5926;

    @StyleableRes
    public static final int ConstraintLayout_Layout_android_visibility = 5927;

    @StyleableRes
    public static final int ConstraintLayout_Layout_barrierAllowsGoneWidgets = 5928;

    @StyleableRes
    public static final int ConstraintLayout_Layout_barrierDirection = 5929;

    @StyleableRes
    public static final int ConstraintLayout_Layout_barrierMargin = 5930;

    @StyleableRes
    public static final int ConstraintLayout_Layout_chainUseRtl = 5931;

    @StyleableRes
    public static final int ConstraintLayout_Layout_constraintSet = 5932;

    @StyleableRes
    public static final int ConstraintLayout_Layout_constraint_referenced_ids = 5933;

    @StyleableRes
    public static final int ConstraintLayout_Layout_constraint_referenced_tags = 5934;

    @StyleableRes
    public static final int ConstraintLayout_Layout_flow_firstHorizontalBias = 5935;

    @StyleableRes
    public static final int ConstraintLayout_Layout_flow_firstHorizontalStyle = 5936;

    @StyleableRes
    public static final int ConstraintLayout_Layout_flow_firstVerticalBias = 5937;

    @StyleableRes
    public static final int ConstraintLayout_Layout_flow_firstVerticalStyle = 5938;

    @StyleableRes
    public static final int ConstraintLayout_Layout_flow_horizontalAlign = 5939;

    @StyleableRes
    public static final int ConstraintLayout_Layout_flow_horizontalBias = 5940;

    @StyleableRes
    public static final int ConstraintLayout_Layout_flow_horizontalGap = 5941;

    @StyleableRes
    public static final int ConstraintLayout_Layout_flow_horizontalStyle = 5942;

    @StyleableRes
    public static final int ConstraintLayout_Layout_flow_lastHorizontalBias = 5943;

    @StyleableRes
    public static final int ConstraintLayout_Layout_flow_lastHorizontalStyle = 5944;

    @StyleableRes
    public static final int ConstraintLayout_Layout_flow_lastVerticalBias = 5945;

    @StyleableRes
    public static final int ConstraintLayout_Layout_flow_lastVerticalStyle = 5946;

    @StyleableRes
    public static final int ConstraintLayout_Layout_flow_maxElementsWrap = 5947;

    @StyleableRes
    public static final int ConstraintLayout_Layout_flow_verticalAlign = 5948;

    @StyleableRes
    public static final int ConstraintLayout_Layout_flow_verticalBias = 5949;

    @StyleableRes
    public static final int ConstraintLayout_Layout_flow_verticalGap = 5950;

    @StyleableRes
    public static final int ConstraintLayout_Layout_flow_verticalStyle = 5951;

    @StyleableRes
    public static final int ConstraintLayout_Layout_flow_wrapMode = 5952;

    @StyleableRes
    public static final int ConstraintLayout_Layout_layoutDescription = 5953;

    @StyleableRes
    public static final int ConstraintLayout_Layout_layout_constrainedHeight = 5954;

    @StyleableRes
    public static final int ConstraintLayout_Layout_layout_constrainedWidth = 5955;

    /**
     * The _creator names and their toXOf siblings alternate with distinct values. For example,
     * Baseline_creator is 5956 and Baseline_toBaselineOf is 5957.
     */
    @StyleableRes
    public static final int ConstraintLayout_Layout_layout_constraintBaseline_creator = 5956;

    @StyleableRes
    public static final int ConstraintLayout_Layout_layout_constraintBaseline_toBaselineOf = 5957;

    @StyleableRes
    public static final int ConstraintLayout_Layout_layout_constraintBottom_creator = 5958;

    @StyleableRes
    public static final int ConstraintLayout_Layout_layout_constraintBottom_toBottomOf = 5959;

    @StyleableRes
    public static final int ConstraintLayout_Layout_layout_constraintBottom_toTopOf = 5960;

    @StyleableRes
    public static final int ConstraintLayout_Layout_layout_constraintCircle = 5961;

    @StyleableRes
    public static final int ConstraintLayout_Layout_layout_constraintCircleAngle = 5962;

    @StyleableRes
    public static final int ConstraintLayout_Layout_layout_constraintCircleRadius = 5963;

    @StyleableRes
    public static final int ConstraintLayout_Layout_layout_constraintDimensionRatio = 5964;

    @StyleableRes
    public static final int ConstraintLayout_Layout_layout_constraintEnd_toEndOf = 5965;

    @StyleableRes
    public static final int ConstraintLayout_Layout_layout_constraintEnd_toStartOf = 5966;

    @StyleableRes
    public static final int ConstraintLayout_Layout_layout_constraintGuide_begin = 5967;

    @StyleableRes
    public static final int ConstraintLayout_Layout_layout_constraintGuide_end = 5968;

    @StyleableRes
    public static final int ConstraintLayout_Layout_layout_constraintGuide_percent = 5969;

    @StyleableRes
    public static final int ConstraintLayout_Layout_layout_constraintHeight_default = 5970;

    @StyleableRes
    public static final int ConstraintLayout_Layout_layout_constraintHeight_max = 5971;

    @StyleableRes
    public static final int ConstraintLayout_Layout_layout_constraintHeight_min = 5972;

    @StyleableRes
    public static final int ConstraintLayout_Layout_layout_constraintHeight_percent = 5973;

    @StyleableRes
    public static final int ConstraintLayout_Layout_layout_constraintHorizontal_bias = 5974;

    @StyleableRes
    public static final int ConstraintLayout_Layout_layout_constraintHorizontal_chainStyle = 5975;

    @StyleableRes
    public static final int ConstraintLayout_Layout_layout_constraintHorizontal_weight = 5976;

    @StyleableRes
    public static final int ConstraintLayout_Layout_layout_constraintLeft_creator = 5977;

    @StyleableRes
    public static final int ConstraintLayout_Layout_layout_constraintLeft_toLeftOf = 5978;

    @StyleableRes
    public static final int ConstraintLayout_Layout_layout_constraintLeft_toRightOf = 5979;

    @StyleableRes
    public static final int ConstraintLayout_Layout_layout_constraintRight_creator = 5980;

    @StyleableRes
    public static final int ConstraintLayout_Layout_layout_constraintRight_toLeftOf = 5981;

    @StyleableRes
    public static final int ConstraintLayout_Layout_layout_constraintRight_toRightOf = 5982;

    @StyleableRes
    public static final int ConstraintLayout_Layout_layout_constraintStart_toEndOf = 5983;

    @StyleableRes
    public static final int ConstraintLayout_Layout_layout_constraintStart_toStartOf = 5984;

    @StyleableRes
    public static final int ConstraintLayout_Layout_layout_constraintTag = 5985;

    @StyleableRes
    public static final int ConstraintLayout_Layout_layout_constraintTop_creator = 5986;

    /**
     * This is the highest value in the class, 5987. A loop bounded by the first and last field
     * here would cover numbers that no field names, because of the gap after 5803.
     */
    @StyleableRes
    public static final int ConstraintLayout_Layout_layout_constraintTop_toBottomOf = 5987;
  }
}
