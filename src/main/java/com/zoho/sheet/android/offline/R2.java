/*
 * Holds integer resource identifiers as compile-time constants, grouped by resource kind into
 * nested static classes for styleables, styles, strings, dimensions, drawables, view ids,
 * attributes, booleans, colors, animations and arrays. Each constant carries the matching androidx
 * resource-type annotation, so lint and the IDE can flag a string id passed where a color or
 * dimension id is expected; the annotations add no runtime check. Every field is a static final
 * int set from a literal, so javac inlines the value into each class that reads it, and the
 * constants are legal as switch case labels and annotation arguments. There are no methods and no
 * mutable state, so no call order applies.
 */
package com.zoho.sheet.android.offline;

import androidx.annotation.StyleableRes;
import androidx.annotation.StyleRes;
import androidx.annotation.StringRes;
import androidx.annotation.DimenRes;
import androidx.annotation.DrawableRes;
import androidx.annotation.IdRes;
import androidx.annotation.AttrRes;
import androidx.annotation.BoolRes;
import androidx.annotation.ColorRes;
import androidx.annotation.AnimRes;
import androidx.annotation.ArrayRes;

/**
 * Acts only as a namespace: callers read members statically, for example R2.string.copy (3877) or
 * R2.color.white (1664), and nothing here creates an instance. The numeric ranges of the nested
 * classes do not overlap: anim 1–46, array 47–65, attr 66–159 and 826–1006, bool 1007–1012, color
 * 1501–1721, dimen 1722–2269, drawable 2395–2660, id 3350–3353, string 3862–4527, style 4647–4756
 * and styleable 5648–7006. Among the constants declared here, a value therefore identifies its
 * class. Because values are inlined at compile time, changing one means recompiling every reader.
 */
public final class R2 {
  /**
   * Each name has the form Group_attribute, and each group's values form one consecutive run. The
   * runs rise with the group name, so Constraint_ (5910–5913) sits below ConstraintLayout_Layout_
   * (5914–5987). Declaration order in this class sometimes differs from value order, as with
   * Constraint_ and Preference_, and that order has no effect on any value. Numbering jumps from
   * 5803 to 5910 and from 5987 to 6119, so a value cannot be found by adding one to the last entry
   * of the previous group.
   */
  public static final class styleable {
    /**
     * The only entry in its group and the smallest value in this class (5648); the Badge_ run
     * starts right after it at 5649.
     */
    @StyleableRes
    public static final int BackgroundStyle_selectableItemBackground = 5648;

    /**
     * Badge_ entries run 5649–5655 in declaration order, for example badgeGravity 5650 and
     * verticalOffset 5655.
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

    /**
     * BaseProgressIndicator_ entries run 5656–5664, nine consecutive values beginning with
     * android_indeterminate.
     */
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

    /**
     * BottomAppBar_ entries run 5665–5675. BottomAppBar_elevation (5666) and
     * BottomNavigationView_elevation (5677) share an attribute name but are separate constants, so
     * the group prefix must match the component being read.
     */
    @StyleableRes
    public static final int BottomAppBar_backgroundTint = 5665;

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

    /**
     * BottomNavigationView_ entries run 5676–5687; menu at 5687 is the last one before the
     * bottom-sheet group.
     */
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
     * BottomSheetBehavior_Layout_ entries run 5688–5700, from android_elevation to
     * shapeAppearanceOverlay.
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

    /**
     * ButtonBarLayout has a single entry, 5701, between the bottom-sheet and card groups.
     */
    @StyleableRes
    public static final int ButtonBarLayout_allowStacking = 5701;

    /**
     * CardView_ entries run 5702–5714. The two android_ entries come first (minHeight 5702,
     * minWidth 5703), ahead of the card-specific names.
     */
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
     * CheckBoxPreference_ entries run 5715–5720. The android_-prefixed names and the plain names
     * are separate constants, for example android_summaryOff 5716 against summaryOff 5719, so they
     * cannot be swapped for each other.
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

    /**
     * Chip_ is one of the larger groups, running 5721–5762 (42 values). Its seven android_ entries
     * occupy 5721–5727 before checkedIcon at 5728.
     */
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
     * ChipGroup_ entries run 5763–5769 and follow directly after the last Chip_ value.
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

    /**
     * CircularProgressIndicator_ entries run 5770–5772.
     */
    @StyleableRes
    public static final int CircularProgressIndicator_indicatorDirectionCircular = 5770;

    @StyleableRes
    public static final int CircularProgressIndicator_indicatorInset = 5771;

    @StyleableRes
    public static final int CircularProgressIndicator_indicatorSize = 5772;

    /**
     * ClockFaceView_ holds 5773–5774, and ClockHandView_ continues at 5775–5777.
     */
    @StyleableRes
    public static final int ClockFaceView_clockFaceBackgroundColor = 5773;

    @StyleableRes
    public static final int ClockFaceView_clockNumberTextColor = 5774;

    /**
     * ClockHandView_materialCircleRadius (5776) and RadialViewGroup_materialCircleRadius (6670)
     * name the same attribute under different groups and are separate values.
     */
    @StyleableRes
    public static final int ClockHandView_clockHandColor = 5775;

    @StyleableRes
    public static final int ClockHandView_materialCircleRadius = 5776;

    @StyleableRes
    public static final int ClockHandView_selectorSize = 5777;

    /**
     * CollapsingToolbarLayout_ entries run 5778–5794; the nested _Layout_ group continues at 5795.
     */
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
     * CollapsingToolbarLayout_Layout_ holds 5795–5796, numbered after the shorter group name it
     * extends.
     */
    @StyleableRes
    public static final int CollapsingToolbarLayout_Layout_layout_collapseMode = 5795;

    @StyleableRes
    public static final int CollapsingToolbarLayout_Layout_layout_collapseParallaxMultiplier = 5796;

    /**
     * ColorStateListItem_ holds 5797–5799. Plain alpha (5797) and android_alpha (5798) are
     * distinct values.
     */
    @StyleableRes
    public static final int ColorStateListItem_alpha = 5797;

    @StyleableRes
    public static final int ColorStateListItem_android_alpha = 5798;

    @StyleableRes
    public static final int ColorStateListItem_android_color = 5799;

    /**
     * CompoundButton_ holds 5800–5803. After buttonTintMode at 5803 the numbering jumps to 5910,
     * so no styleable value here lies between the two.
     */
    @StyleableRes
    public static final int CompoundButton_android_button = 5800;

    @StyleableRes
    public static final int CompoundButton_buttonCompat = 5801;

    @StyleableRes
    public static final int CompoundButton_buttonTint = 5802;

    @StyleableRes
    public static final int CompoundButton_buttonTintMode = 5803;

    /**
     * ConstraintLayout_Layout_ is the largest run declared here, 5914–5987 (74 values), in the
     * same order as its declarations. Names it shares with the Layout_ group carry different
     * values, for example barrierDirection 5929 here against 6327 there.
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

    /**
     * constraint_referenced_ids (5933) and constraint_referenced_tags (5934) are adjacent but
     * separate constants.
     */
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

    /**
     * layoutDescription (5953) comes before layout_constrainedHeight (5954): in the name order
     * these values follow, an uppercase letter comes before an underscore.
     */
    @StyleableRes
    public static final int ConstraintLayout_Layout_layoutDescription = 5953;

    @StyleableRes
    public static final int ConstraintLayout_Layout_layout_constrainedHeight = 5954;

    @StyleableRes
    public static final int ConstraintLayout_Layout_layout_constrainedWidth = 5955;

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

    /**
     * The three guide entries run begin 5967, end 5968 and percent 5969.
     */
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

    @StyleableRes
    public static final int ConstraintLayout_Layout_layout_constraintTop_toBottomOf = 5987;

        /**
         * Constraint_ holds 5910–5913, below every ConstraintLayout_Layout_ value even though it
         * is declared after them. The deeper indentation has no meaning to the compiler.
         */
        @StyleableRes
        public static final int Constraint_pivotAnchor = 5910;
        @StyleableRes
        public static final int Constraint_transitionEasing = 5911;
        @StyleableRes
        public static final int Constraint_transitionPathRotate = 5912;
        @StyleableRes
        public static final int Constraint_visibilityMode = 5913;
        /**
         * CoordinatorLayout_Layout_ runs 6121–6127. It is declared before the shorter
         * CoordinatorLayout_ group, which still holds the lower values.
         */
        @StyleableRes
        public static final int CoordinatorLayout_Layout_android_layout_gravity = 6121;
        @StyleableRes
        public static final int CoordinatorLayout_Layout_layout_anchor = 6122;
        @StyleableRes
        public static final int CoordinatorLayout_Layout_layout_anchorGravity = 6123;
        @StyleableRes
        public static final int CoordinatorLayout_Layout_layout_behavior = 6124;
        @StyleableRes
        public static final int CoordinatorLayout_Layout_layout_dodgeInsetEdges = 6125;
        @StyleableRes
        public static final int CoordinatorLayout_Layout_layout_insetEdge = 6126;
        @StyleableRes
        public static final int CoordinatorLayout_Layout_layout_keyline = 6127;
        /**
         * CoordinatorLayout_keylines (6119) and statusBarBackground (6120) come right after the
         * jump from 5987 and sit below the _Layout_ entries declared above them.
         */
        @StyleableRes
        public static final int CoordinatorLayout_keylines = 6119;
        @StyleableRes
        public static final int CoordinatorLayout_statusBarBackground = 6120;
        /**
         * CustomAttribute_ runs 6128–6136, nine values from attributeName to customStringValue.
         */
        @StyleableRes
        public static final int CustomAttribute_attributeName = 6128;
        @StyleableRes
        public static final int CustomAttribute_customBoolean = 6129;
        @StyleableRes
        public static final int CustomAttribute_customColorDrawableValue = 6130;
        @StyleableRes
        public static final int CustomAttribute_customColorValue = 6131;
        @StyleableRes
        public static final int CustomAttribute_customDimension = 6132;
        @StyleableRes
        public static final int CustomAttribute_customFloatValue = 6133;
        @StyleableRes
        public static final int CustomAttribute_customIntegerValue = 6134;
        @StyleableRes
        public static final int CustomAttribute_customPixelDimension = 6135;
        @StyleableRes
        public static final int CustomAttribute_customStringValue = 6136;
        /**
         * CustomScrollView_maxHeight (6137) is separate from Layout_maxHeight (6381) and
         * PreferenceImageView_maxHeight (6647), although all three end in the same attribute name.
         */
        @StyleableRes
        public static final int CustomScrollView_maxHeight = 6137;
        /**
         * DialogPreference_ runs 6138–6149: six android_ entries, then six plain ones in the same
         * order, so each plain value is its android_ counterpart plus 6 (android_dialogIcon 6138,
         * dialogIcon 6144).
         */
        @StyleableRes
        public static final int DialogPreference_android_dialogIcon = 6138;
        @StyleableRes
        public static final int DialogPreference_android_dialogLayout = 6139;
        @StyleableRes
        public static final int DialogPreference_android_dialogMessage = 6140;
        @StyleableRes
        public static final int DialogPreference_android_dialogTitle = 6141;
        @StyleableRes
        public static final int DialogPreference_android_negativeButtonText = 6142;
        @StyleableRes
        public static final int DialogPreference_android_positiveButtonText = 6143;
        @StyleableRes
        public static final int DialogPreference_dialogIcon = 6144;
        @StyleableRes
        public static final int DialogPreference_dialogLayout = 6145;
        @StyleableRes
        public static final int DialogPreference_dialogMessage = 6146;
        @StyleableRes
        public static final int DialogPreference_dialogTitle = 6147;
        @StyleableRes
        public static final int DialogPreference_negativeButtonText = 6148;
        @StyleableRes
        public static final int DialogPreference_positiveButtonText = 6149;
        /**
         * DrawerArrowToggle_ runs 6150–6157.
         */
        @StyleableRes
        public static final int DrawerArrowToggle_arrowHeadLength = 6150;
        @StyleableRes
        public static final int DrawerArrowToggle_arrowShaftLength = 6151;
        @StyleableRes
        public static final int DrawerArrowToggle_barLength = 6152;
        @StyleableRes
        public static final int DrawerArrowToggle_color = 6153;
        @StyleableRes
        public static final int DrawerArrowToggle_drawableSize = 6154;
        @StyleableRes
        public static final int DrawerArrowToggle_gapBetweenBars = 6155;
        @StyleableRes
        public static final int DrawerArrowToggle_spinBars = 6156;
        @StyleableRes
        public static final int DrawerArrowToggle_thickness = 6157;
        /**
         * EditTextPreference has one entry, 6158; the same attribute name appears again as
         * ListPreference_useSimpleSummaryProvider (6406).
         */
        @StyleableRes
        public static final int EditTextPreference_useSimpleSummaryProvider = 6158;
        /**
         * The _Behavior_Layout_ entries (6165–6166) are declared before the
         * ExtendedFloatingActionButton_ entries (6159–6164) but numbered after them.
         */
        @StyleableRes
        public static final int ExtendedFloatingActionButton_Behavior_Layout_behavior_autoHide = 6165;
        @StyleableRes
        public static final int ExtendedFloatingActionButton_Behavior_Layout_behavior_autoShrink = 6166;
        /**
         * ExtendedFloatingActionButton_ runs 6159–6164, from collapsedSize to shrinkMotionSpec.
         */
        @StyleableRes
        public static final int ExtendedFloatingActionButton_collapsedSize = 6159;
        @StyleableRes
        public static final int ExtendedFloatingActionButton_elevation = 6160;
        @StyleableRes
        public static final int ExtendedFloatingActionButton_extendMotionSpec = 6161;
        @StyleableRes
        public static final int ExtendedFloatingActionButton_hideMotionSpec = 6162;
        @StyleableRes
        public static final int ExtendedFloatingActionButton_showMotionSpec = 6163;
        @StyleableRes
        public static final int ExtendedFloatingActionButton_shrinkMotionSpec = 6164;
        /**
         * FloatingActionButton_Behavior_Layout_behavior_autoHide is declared first but holds 6184,
         * after the whole FloatingActionButton_ run of 6167–6183.
         */
        @StyleableRes
        public static final int FloatingActionButton_Behavior_Layout_behavior_autoHide = 6184;
        /**
         * FloatingActionButton_ runs 6167–6183, seventeen values beginning with android_enabled.
         */
        @StyleableRes
        public static final int FloatingActionButton_android_enabled = 6167;
        @StyleableRes
        public static final int FloatingActionButton_backgroundTint = 6168;
        @StyleableRes
        public static final int FloatingActionButton_backgroundTintMode = 6169;
        @StyleableRes
        public static final int FloatingActionButton_borderWidth = 6170;
        @StyleableRes
        public static final int FloatingActionButton_elevation = 6171;
        @StyleableRes
        public static final int FloatingActionButton_ensureMinTouchTargetSize = 6172;
        @StyleableRes
        public static final int FloatingActionButton_fabCustomSize = 6173;
        @StyleableRes
        public static final int FloatingActionButton_fabSize = 6174;
        @StyleableRes
        public static final int FloatingActionButton_hideMotionSpec = 6175;
        @StyleableRes
        public static final int FloatingActionButton_hoveredFocusedTranslationZ = 6176;
        @StyleableRes
        public static final int FloatingActionButton_maxImageSize = 6177;
        @StyleableRes
        public static final int FloatingActionButton_pressedTranslationZ = 6178;
        @StyleableRes
        public static final int FloatingActionButton_rippleColor = 6179;
        @StyleableRes
        public static final int FloatingActionButton_shapeAppearance = 6180;
        @StyleableRes
        public static final int FloatingActionButton_shapeAppearanceOverlay = 6181;
        @StyleableRes
        public static final int FloatingActionButton_showMotionSpec = 6182;
        @StyleableRes
        public static final int FloatingActionButton_useCompatPadding = 6183;
        /**
         * FlowLayout_ holds 6185–6186.
         */
        @StyleableRes
        public static final int FlowLayout_itemSpacing = 6185;
        @StyleableRes
        public static final int FlowLayout_lineSpacing = 6186;
        /**
         * FontFamilyFont_ runs 6193–6202 and is declared before FontFamily_ (6187–6192). Each
         * plain name is its android_ counterpart plus 5, for example android_fontStyle 6194 and
         * fontStyle 6199.
         */
        @StyleableRes
        public static final int FontFamilyFont_android_font = 6193;
        @StyleableRes
        public static final int FontFamilyFont_android_fontStyle = 6194;
        @StyleableRes
        public static final int FontFamilyFont_android_fontVariationSettings = 6195;
        @StyleableRes
        public static final int FontFamilyFont_android_fontWeight = 6196;
        @StyleableRes
        public static final int FontFamilyFont_android_ttcIndex = 6197;
        @StyleableRes
        public static final int FontFamilyFont_font = 6198;
        @StyleableRes
        public static final int FontFamilyFont_fontStyle = 6199;
        @StyleableRes
        public static final int FontFamilyFont_fontVariationSettings = 6200;
        @StyleableRes
        public static final int FontFamilyFont_fontWeight = 6201;
        @StyleableRes
        public static final int FontFamilyFont_ttcIndex = 6202;
        /**
         * FontFamily_ runs 6187–6192, lower than the FontFamilyFont_ entries declared above.
         */
        @StyleableRes
        public static final int FontFamily_fontProviderAuthority = 6187;
        @StyleableRes
        public static final int FontFamily_fontProviderCerts = 6188;
        @StyleableRes
        public static final int FontFamily_fontProviderFetchStrategy = 6189;
        @StyleableRes
        public static final int FontFamily_fontProviderFetchTimeout = 6190;
        @StyleableRes
        public static final int FontFamily_fontProviderPackage = 6191;
        @StyleableRes
        public static final int FontFamily_fontProviderQuery = 6192;
        /**
         * ForegroundLinearLayout_ runs 6203–6205.
         */
        @StyleableRes
        public static final int ForegroundLinearLayout_android_foreground = 6203;
        @StyleableRes
        public static final int ForegroundLinearLayout_android_foregroundGravity = 6204;
        @StyleableRes
        public static final int ForegroundLinearLayout_foregroundInsidePadding = 6205;
        /**
         * Fragment_ holds 6206–6208; FragmentContainerView_ continues at 6209–6210 with
         * android_name and android_tag only.
         */
        @StyleableRes
        public static final int Fragment_android_id = 6206;
        @StyleableRes
        public static final int Fragment_android_name = 6207;
        @StyleableRes
        public static final int Fragment_android_tag = 6208;
        @StyleableRes
        public static final int FragmentContainerView_android_name = 6209;
        @StyleableRes
        public static final int FragmentContainerView_android_tag = 6210;
        /**
         * GradientColor_ runs 6211–6222 (twelve android_ entries); GradientColorItem_ continues at
         * 6223.
         */
        @StyleableRes
        public static final int GradientColor_android_centerColor = 6211;
        @StyleableRes
        public static final int GradientColor_android_centerX = 6212;
        @StyleableRes
        public static final int GradientColor_android_centerY = 6213;
        @StyleableRes
        public static final int GradientColor_android_endColor = 6214;
        @StyleableRes
        public static final int GradientColor_android_endX = 6215;
        @StyleableRes
        public static final int GradientColor_android_endY = 6216;
        @StyleableRes
        public static final int GradientColor_android_gradientRadius = 6217;
        @StyleableRes
        public static final int GradientColor_android_startColor = 6218;
        @StyleableRes
        public static final int GradientColor_android_startX = 6219;
        @StyleableRes
        public static final int GradientColor_android_startY = 6220;
        @StyleableRes
        public static final int GradientColor_android_tileMode = 6221;
        @StyleableRes
        public static final int GradientColor_android_type = 6222;
        @StyleableRes
        public static final int GradientColorItem_android_color = 6223;
        @StyleableRes
        public static final int GradientColorItem_android_offset = 6224;
        /**
         * ImageFilterView_ runs 6225–6233, from altSrc to warmth.
         */
        @StyleableRes
        public static final int ImageFilterView_altSrc = 6225;
        @StyleableRes
        public static final int ImageFilterView_brightness = 6226;
        @StyleableRes
        public static final int ImageFilterView_contrast = 6227;
        @StyleableRes
        public static final int ImageFilterView_crossfade = 6228;
        @StyleableRes
        public static final int ImageFilterView_overlay = 6229;
        @StyleableRes
        public static final int ImageFilterView_round = 6230;
        @StyleableRes
        public static final int ImageFilterView_roundPercent = 6231;
        @StyleableRes
        public static final int ImageFilterView_saturation = 6232;
        @StyleableRes
        public static final int ImageFilterView_warmth = 6233;
        /**
         * Insets_ holds 6234–6236. Its three names also appear under BottomAppBar_ (5673–5675)
         * with different values.
         */
        @StyleableRes
        public static final int Insets_paddingBottomSystemWindowInsets = 6234;
        @StyleableRes
        public static final int Insets_paddingLeftSystemWindowInsets = 6235;
        @StyleableRes
        public static final int Insets_paddingRightSystemWindowInsets = 6236;
        /**
         * KeyAttribute_ runs 6237–6254 (18 values); the android_ transform entries take 6237–6248
         * before curveFit at 6249.
         */
        @StyleableRes
        public static final int KeyAttribute_android_alpha = 6237;
        @StyleableRes
        public static final int KeyAttribute_android_elevation = 6238;
        @StyleableRes
        public static final int KeyAttribute_android_rotation = 6239;
        @StyleableRes
        public static final int KeyAttribute_android_rotationX = 6240;
        @StyleableRes
        public static final int KeyAttribute_android_rotationY = 6241;
        @StyleableRes
        public static final int KeyAttribute_android_scaleX = 6242;
        @StyleableRes
        public static final int KeyAttribute_android_scaleY = 6243;
        @StyleableRes
        public static final int KeyAttribute_android_transformPivotX = 6244;
        @StyleableRes
        public static final int KeyAttribute_android_transformPivotY = 6245;
        @StyleableRes
        public static final int KeyAttribute_android_translationX = 6246;
        @StyleableRes
        public static final int KeyAttribute_android_translationY = 6247;
        @StyleableRes
        public static final int KeyAttribute_android_translationZ = 6248;
        @StyleableRes
        public static final int KeyAttribute_curveFit = 6249;
        @StyleableRes
        public static final int KeyAttribute_framePosition = 6250;
        @StyleableRes
        public static final int KeyAttribute_motionProgress = 6251;
        @StyleableRes
        public static final int KeyAttribute_motionTarget = 6252;
        @StyleableRes
        public static final int KeyAttribute_transitionEasing = 6253;
        @StyleableRes
        public static final int KeyAttribute_transitionPathRotate = 6254;
        /**
         * KeyCycle_ runs 6255–6274 (20 values); names shared with KeyAttribute_, such as curveFit
         * (6265 against 6249), carry their own values.
         */
        @StyleableRes
        public static final int KeyCycle_android_alpha = 6255;
        @StyleableRes
        public static final int KeyCycle_android_elevation = 6256;
        @StyleableRes
        public static final int KeyCycle_android_rotation = 6257;
        @StyleableRes
        public static final int KeyCycle_android_rotationX = 6258;
        @StyleableRes
        public static final int KeyCycle_android_rotationY = 6259;
        @StyleableRes
        public static final int KeyCycle_android_scaleX = 6260;
        @StyleableRes
        public static final int KeyCycle_android_scaleY = 6261;
        @StyleableRes
        public static final int KeyCycle_android_translationX = 6262;
        @StyleableRes
        public static final int KeyCycle_android_translationY = 6263;
        @StyleableRes
        public static final int KeyCycle_android_translationZ = 6264;
        @StyleableRes
        public static final int KeyCycle_curveFit = 6265;
        @StyleableRes
        public static final int KeyCycle_framePosition = 6266;
        @StyleableRes
        public static final int KeyCycle_motionProgress = 6267;
        @StyleableRes
        public static final int KeyCycle_motionTarget = 6268;
        @StyleableRes
        public static final int KeyCycle_transitionEasing = 6269;
        @StyleableRes
        public static final int KeyCycle_transitionPathRotate = 6270;
        @StyleableRes
        public static final int KeyCycle_waveOffset = 6271;
        @StyleableRes
        public static final int KeyCycle_wavePeriod = 6272;
        @StyleableRes
        public static final int KeyCycle_waveShape = 6273;
        @StyleableRes
        public static final int KeyCycle_waveVariesBy = 6274;
        /**
         * KeyPosition_ runs 6275–6286.
         */
        @StyleableRes
        public static final int KeyPosition_curveFit = 6275;
        @StyleableRes
        public static final int KeyPosition_drawPath = 6276;
        @StyleableRes
        public static final int KeyPosition_framePosition = 6277;
        @StyleableRes
        public static final int KeyPosition_keyPositionType = 6278;
        @StyleableRes
        public static final int KeyPosition_motionTarget = 6279;
        @StyleableRes
        public static final int KeyPosition_pathMotionArc = 6280;
        @StyleableRes
        public static final int KeyPosition_percentHeight = 6281;
        @StyleableRes
        public static final int KeyPosition_percentWidth = 6282;
        @StyleableRes
        public static final int KeyPosition_percentX = 6283;
        @StyleableRes
        public static final int KeyPosition_percentY = 6284;
        @StyleableRes
        public static final int KeyPosition_sizePercent = 6285;
        @StyleableRes
        public static final int KeyPosition_transitionEasing = 6286;
        /**
         * KeyTimeCycle_ runs 6287–6306 (20 values), ending with the four wave entries 6303–6306.
         */
        @StyleableRes
        public static final int KeyTimeCycle_android_alpha = 6287;
        @StyleableRes
        public static final int KeyTimeCycle_android_elevation = 6288;
        @StyleableRes
        public static final int KeyTimeCycle_android_rotation = 6289;
        @StyleableRes
        public static final int KeyTimeCycle_android_rotationX = 6290;
        @StyleableRes
        public static final int KeyTimeCycle_android_rotationY = 6291;
        @StyleableRes
        public static final int KeyTimeCycle_android_scaleX = 6292;
        @StyleableRes
        public static final int KeyTimeCycle_android_scaleY = 6293;
        @StyleableRes
        public static final int KeyTimeCycle_android_translationX = 6294;
        @StyleableRes
        public static final int KeyTimeCycle_android_translationY = 6295;
        @StyleableRes
        public static final int KeyTimeCycle_android_translationZ = 6296;
        @StyleableRes
        public static final int KeyTimeCycle_curveFit = 6297;
        @StyleableRes
        public static final int KeyTimeCycle_framePosition = 6298;
        @StyleableRes
        public static final int KeyTimeCycle_motionProgress = 6299;
        @StyleableRes
        public static final int KeyTimeCycle_motionTarget = 6300;
        @StyleableRes
        public static final int KeyTimeCycle_transitionEasing = 6301;
        @StyleableRes
        public static final int KeyTimeCycle_transitionPathRotate = 6302;
        @StyleableRes
        public static final int KeyTimeCycle_waveDecay = 6303;
        @StyleableRes
        public static final int KeyTimeCycle_waveOffset = 6304;
        @StyleableRes
        public static final int KeyTimeCycle_wavePeriod = 6305;
        @StyleableRes
        public static final int KeyTimeCycle_waveShape = 6306;
        /**
         * KeyTrigger_ runs 6307–6316, from framePosition to triggerSlack.
         */
        @StyleableRes
        public static final int KeyTrigger_framePosition = 6307;
        @StyleableRes
        public static final int KeyTrigger_motionTarget = 6308;
        @StyleableRes
        public static final int KeyTrigger_motion_postLayoutCollision = 6309;
        @StyleableRes
        public static final int KeyTrigger_motion_triggerOnCollision = 6310;
        @StyleableRes
        public static final int KeyTrigger_onCross = 6311;
        @StyleableRes
        public static final int KeyTrigger_onNegativeCross = 6312;
        @StyleableRes
        public static final int KeyTrigger_onPositiveCross = 6313;
        @StyleableRes
        public static final int KeyTrigger_triggerId = 6314;
        @StyleableRes
        public static final int KeyTrigger_triggerReceiver = 6315;
        @StyleableRes
        public static final int KeyTrigger_triggerSlack = 6316;
        /**
         * Layout_ runs 6317–6384 (68 values) across two differently formatted blocks; the run
         * stays unbroken across the change of style.
         */
        @StyleableRes
        public static final int Layout_android_layout_height = 6317;
        @StyleableRes
        public static final int Layout_android_layout_marginBottom = 6318;
        @StyleableRes
        public static final int Layout_android_layout_marginEnd = 6319;
        @StyleableRes
        public static final int Layout_android_layout_marginLeft = 6320;
        @StyleableRes
        public static final int Layout_android_layout_marginRight = 6321;
        @StyleableRes
        public static final int Layout_android_layout_marginStart = 6322;
        @StyleableRes
        public static final int Layout_android_layout_marginTop = 6323;
        @StyleableRes
        public static final int Layout_android_layout_width = 6324;
        @StyleableRes
        public static final int Layout_android_orientation = 6325;
        @StyleableRes
        public static final int Layout_barrierAllowsGoneWidgets = 6326;
        @StyleableRes
        public static final int Layout_barrierDirection = 6327;
        @StyleableRes
        public static final int Layout_barrierMargin = 6328;
        @StyleableRes
        public static final int Layout_chainUseRtl = 6329;
        @StyleableRes
        public static final int Layout_constraint_referenced_ids = 6330;
        @StyleableRes
        public static final int Layout_constraint_referenced_tags = 6331;
        @StyleableRes
        public static final int Layout_layout_constrainedHeight = 6332;
        @StyleableRes
        public static final int Layout_layout_constrainedWidth = 6333;
        /**
         * The creator and target entries alternate per edge here exactly as in
         * ConstraintLayout_Layout_, shifted by 378 (Layout_layout_constraintBaseline_creator 6334
         * against 5956).
         */
        @StyleableRes
        public static final int Layout_layout_constraintBaseline_creator = 6334;
        @StyleableRes
        public static final int Layout_layout_constraintBaseline_toBaselineOf = 6335;
        @StyleableRes
        public static final int Layout_layout_constraintBottom_creator = 6336;
        @StyleableRes
        public static final int Layout_layout_constraintBottom_toBottomOf = 6337;
        @StyleableRes
        public static final int Layout_layout_constraintBottom_toTopOf = 6338;
        @StyleableRes
        public static final int Layout_layout_constraintCircle = 6339;
        @StyleableRes
        public static final int Layout_layout_constraintCircleAngle = 6340;
        @StyleableRes
        public static final int Layout_layout_constraintCircleRadius = 6341;
        @StyleableRes
        public static final int Layout_layout_constraintDimensionRatio = 6342;
        @StyleableRes
        public static final int Layout_layout_constraintEnd_toEndOf = 6343;
        @StyleableRes
        public static final int Layout_layout_constraintEnd_toStartOf = 6344;
        @StyleableRes
        public static final int Layout_layout_constraintGuide_begin = 6345;
        @StyleableRes
        public static final int Layout_layout_constraintGuide_end = 6346;
        @StyleableRes
        public static final int Layout_layout_constraintGuide_percent = 6347;
        @StyleableRes
        public static final int Layout_layout_constraintHeight_default = 6348;
        @StyleableRes
        public static final int Layout_layout_constraintHeight_max = 6349;
        @StyleableRes
        public static final int Layout_layout_constraintHeight_min = 6350;
        @StyleableRes
        public static final int Layout_layout_constraintHeight_percent = 6351;
        @StyleableRes
        public static final int Layout_layout_constraintHorizontal_bias = 6352;
        @StyleableRes
        public static final int Layout_layout_constraintHorizontal_chainStyle = 6353;
        @StyleableRes
        public static final int Layout_layout_constraintHorizontal_weight = 6354;
        @StyleableRes
        public static final int Layout_layout_constraintLeft_creator = 6355;
        @StyleableRes
        public static final int Layout_layout_constraintLeft_toLeftOf = 6356;
        @StyleableRes
        public static final int Layout_layout_constraintLeft_toRightOf = 6357;
        @StyleableRes
        public static final int Layout_layout_constraintRight_creator = 6358;
        @StyleableRes
        public static final int Layout_layout_constraintRight_toLeftOf = 6359;
        @StyleableRes
        public static final int Layout_layout_constraintRight_toRightOf = 6360;
        @StyleableRes
        public static final int Layout_layout_constraintStart_toEndOf = 6361;
        @StyleableRes
        public static final int Layout_layout_constraintStart_toStartOf = 6362;
        @StyleableRes
        public static final int Layout_layout_constraintTop_creator = 6363;
        @StyleableRes
        public static final int Layout_layout_constraintTop_toBottomOf = 6364;
        @StyleableRes
        public static final int Layout_layout_constraintTop_toTopOf = 6365;
        @StyleableRes
        public static final int Layout_layout_constraintVertical_bias = 6366;
        @StyleableRes
        public static final int Layout_layout_constraintVertical_chainStyle = 6367;

    /**
     * Continues Layout_ at 6368 directly after constraintVertical_chainStyle (6367); writing =
     * without spaces changes nothing.
     */
    @StyleableRes
    public static final int Layout_layout_constraintVertical_weight=6368;

    @StyleableRes
    public static final int Layout_layout_constraintWidth_default=6369;

    @StyleableRes
    public static final int Layout_layout_constraintWidth_max=6370;

    @StyleableRes
    public static final int Layout_layout_constraintWidth_min=6371;

    @StyleableRes
    public static final int Layout_layout_constraintWidth_percent=6372;

    /**
     * The two editor_absolute entries hold 6373 and 6374.
     */
    @StyleableRes
    public static final int Layout_layout_editor_absoluteX=6373;

    @StyleableRes
    public static final int Layout_layout_editor_absoluteY=6374;

    /**
     * The six goneMargin entries run 6375–6380, Bottom through Top.
     */
    @StyleableRes
    public static final int Layout_layout_goneMarginBottom=6375;

    @StyleableRes
    public static final int Layout_layout_goneMarginEnd=6376;

    @StyleableRes
    public static final int Layout_layout_goneMarginLeft=6377;

    @StyleableRes
    public static final int Layout_layout_goneMarginRight=6378;

    @StyleableRes
    public static final int Layout_layout_goneMarginStart=6379;

    @StyleableRes
    public static final int Layout_layout_goneMarginTop=6380;

    /**
     * maxHeight, maxWidth, minHeight and minWidth close Layout_ at 6381–6384.
     */
    @StyleableRes
    public static final int Layout_maxHeight=6381;

    @StyleableRes
    public static final int Layout_maxWidth=6382;

    @StyleableRes
    public static final int Layout_minHeight=6383;

    @StyleableRes
    public static final int Layout_minWidth=6384;

    /**
     * LinearLayoutCompat_ runs 6385–6393, and its nested _Layout_ group continues at 6394–6397.
     */
    @StyleableRes
    public static final int LinearLayoutCompat_android_baselineAligned=6385;

    @StyleableRes
    public static final int LinearLayoutCompat_android_baselineAlignedChildIndex=6386;

    @StyleableRes
    public static final int LinearLayoutCompat_android_gravity=6387;

    @StyleableRes
    public static final int LinearLayoutCompat_android_orientation=6388;

    @StyleableRes
    public static final int LinearLayoutCompat_android_weightSum=6389;

    @StyleableRes
    public static final int LinearLayoutCompat_divider=6390;

    @StyleableRes
    public static final int LinearLayoutCompat_dividerPadding=6391;

    @StyleableRes
    public static final int LinearLayoutCompat_measureWithLargestChild=6392;

    @StyleableRes
    public static final int LinearLayoutCompat_showDividers=6393;

    /**
     * LinearLayoutCompat_Layout_ holds 6394–6397, numbered after the shorter group it extends.
     */
    @StyleableRes
    public static final int LinearLayoutCompat_Layout_android_layout_gravity=6394;

    @StyleableRes
    public static final int LinearLayoutCompat_Layout_android_layout_height=6395;

    @StyleableRes
    public static final int LinearLayoutCompat_Layout_android_layout_weight=6396;

    @StyleableRes
    public static final int LinearLayoutCompat_Layout_android_layout_width=6397;

    /**
     * LinearProgressIndicator_ holds 6398–6399.
     */
    @StyleableRes
    public static final int LinearProgressIndicator_indeterminateAnimationType=6398;

    @StyleableRes
    public static final int LinearProgressIndicator_indicatorDirectionLinear=6399;

    /**
     * ListPopupWindow_ holds 6400–6401, both android_ offsets.
     */
    @StyleableRes
    public static final int ListPopupWindow_android_dropDownHorizontalOffset=6400;

    @StyleableRes
    public static final int ListPopupWindow_android_dropDownVerticalOffset=6401;

    /**
     * ListPreference_ runs 6402–6406; android_entries (6402) and entries (6404) are separate
     * values.
     */
    @StyleableRes
    public static final int ListPreference_android_entries=6402;

    @StyleableRes
    public static final int ListPreference_android_entryValues=6403;

    @StyleableRes
    public static final int ListPreference_entries=6404;

    @StyleableRes
    public static final int ListPreference_entryValues=6405;

    @StyleableRes
    public static final int ListPreference_useSimpleSummaryProvider=6406;

    /**
     * MaterialAlertDialog_ runs 6407–6410 and MaterialAlertDialogTheme_ continues at 6411–6415.
     */
    @StyleableRes
    public static final int MaterialAlertDialog_backgroundInsetBottom=6407;

    @StyleableRes
    public static final int MaterialAlertDialog_backgroundInsetEnd=6408;

    @StyleableRes
    public static final int MaterialAlertDialog_backgroundInsetStart=6409;

    @StyleableRes
    public static final int MaterialAlertDialog_backgroundInsetTop=6410;

    /**
     * MaterialAlertDialogTheme_ holds 6411–6415.
     */
    @StyleableRes
    public static final int MaterialAlertDialogTheme_materialAlertDialogBodyTextStyle=6411;

    @StyleableRes
    public static final int MaterialAlertDialogTheme_materialAlertDialogTheme=6412;

    @StyleableRes
    public static final int MaterialAlertDialogTheme_materialAlertDialogTitleIconStyle=6413;

    @StyleableRes
    public static final int MaterialAlertDialogTheme_materialAlertDialogTitlePanelStyle=6414;

    @StyleableRes
    public static final int MaterialAlertDialogTheme_materialAlertDialogTitleTextStyle=6415;

    /**
     * MaterialAutoCompleteTextView has one entry, 6416.
     */
    @StyleableRes
    public static final int MaterialAutoCompleteTextView_android_inputType=6416;

    /**
     * MaterialButton_ runs 6417–6437 (21 values); the android_ inset entries take 6419–6422.
     */
    @StyleableRes
    public static final int MaterialButton_android_background=6417;

    @StyleableRes
    public static final int MaterialButton_android_checkable=6418;

    @StyleableRes
    public static final int MaterialButton_android_insetBottom=6419;

    @StyleableRes
    public static final int MaterialButton_android_insetLeft=6420;

    @StyleableRes
    public static final int MaterialButton_android_insetRight=6421;

    @StyleableRes
    public static final int MaterialButton_android_insetTop=6422;

    @StyleableRes
    public static final int MaterialButton_backgroundTint=6423;

    @StyleableRes
    public static final int MaterialButton_backgroundTintMode=6424;

    @StyleableRes
    public static final int MaterialButton_cornerRadius=6425;

    @StyleableRes
    public static final int MaterialButton_elevation=6426;

    @StyleableRes
    public static final int MaterialButton_icon=6427;

    @StyleableRes
    public static final int MaterialButton_iconGravity=6428;

    @StyleableRes
    public static final int MaterialButton_iconPadding=6429;

    @StyleableRes
    public static final int MaterialButton_iconSize=6430;

    @StyleableRes
    public static final int MaterialButton_iconTint=6431;

    @StyleableRes
    public static final int MaterialButton_iconTintMode=6432;

    @StyleableRes
    public static final int MaterialButton_rippleColor=6433;

    @StyleableRes
    public static final int MaterialButton_shapeAppearance=6434;

    @StyleableRes
    public static final int MaterialButton_shapeAppearanceOverlay=6435;

    @StyleableRes
    public static final int MaterialButton_strokeColor=6436;

    @StyleableRes
    public static final int MaterialButton_strokeWidth=6437;

    /**
     * MaterialButtonToggleGroup_ runs 6438–6440. selectionRequired and singleSelection also exist
     * under ChipGroup_ at 5767 and 5769.
     */
    @StyleableRes
    public static final int MaterialButtonToggleGroup_checkedButton=6438;

    @StyleableRes
    public static final int MaterialButtonToggleGroup_selectionRequired=6439;

    @StyleableRes
    public static final int MaterialButtonToggleGroup_singleSelection=6440;

    /**
     * MaterialCalendar_ runs 6441–6450.
     */
    @StyleableRes
    public static final int MaterialCalendar_android_windowFullscreen=6441;

    @StyleableRes
    public static final int MaterialCalendar_dayInvalidStyle=6442;

    @StyleableRes
    public static final int MaterialCalendar_daySelectedStyle=6443;

    @StyleableRes
    public static final int MaterialCalendar_dayStyle=6444;

    @StyleableRes
    public static final int MaterialCalendar_dayTodayStyle=6445;

    @StyleableRes
    public static final int MaterialCalendar_nestedScrollable=6446;

    @StyleableRes
    public static final int MaterialCalendar_rangeFillColor=6447;

    @StyleableRes
    public static final int MaterialCalendar_yearSelectedStyle=6448;

    @StyleableRes
    public static final int MaterialCalendar_yearStyle=6449;

    @StyleableRes
    public static final int MaterialCalendar_yearTodayStyle=6450;

    /**
     * MaterialCalendarItem_ runs 6451–6460, starting with four android_ insets.
     */
    @StyleableRes
    public static final int MaterialCalendarItem_android_insetBottom=6451;

    @StyleableRes
    public static final int MaterialCalendarItem_android_insetLeft=6452;

    @StyleableRes
    public static final int MaterialCalendarItem_android_insetRight=6453;

    @StyleableRes
    public static final int MaterialCalendarItem_android_insetTop=6454;

    @StyleableRes
    public static final int MaterialCalendarItem_itemFillColor=6455;

    @StyleableRes
    public static final int MaterialCalendarItem_itemShapeAppearance=6456;

    @StyleableRes
    public static final int MaterialCalendarItem_itemShapeAppearanceOverlay=6457;

    @StyleableRes
    public static final int MaterialCalendarItem_itemStrokeColor=6458;

    @StyleableRes
    public static final int MaterialCalendarItem_itemStrokeWidth=6459;

    @StyleableRes
    public static final int MaterialCalendarItem_itemTextColor=6460;

    /**
     * MaterialCardView_ runs 6461–6472.
     */
    @StyleableRes
    public static final int MaterialCardView_android_checkable=6461;

    @StyleableRes
    public static final int MaterialCardView_cardForegroundColor=6462;

    @StyleableRes
    public static final int MaterialCardView_checkedIcon=6463;

    @StyleableRes
    public static final int MaterialCardView_checkedIconMargin=6464;

    @StyleableRes
    public static final int MaterialCardView_checkedIconSize=6465;

    @StyleableRes
    public static final int MaterialCardView_checkedIconTint=6466;

    @StyleableRes
    public static final int MaterialCardView_rippleColor=6467;

    @StyleableRes
    public static final int MaterialCardView_shapeAppearance=6468;

    @StyleableRes
    public static final int MaterialCardView_shapeAppearanceOverlay=6469;

    @StyleableRes
    public static final int MaterialCardView_state_dragged=6470;

    @StyleableRes
    public static final int MaterialCardView_strokeColor=6471;

    @StyleableRes
    public static final int MaterialCardView_strokeWidth=6472;

    /**
     * MaterialCheckBox_ holds 6473–6474, and MaterialRadioButton_ repeats the same two names at
     * 6475–6476.
     */
    @StyleableRes
    public static final int MaterialCheckBox_buttonTint=6473;

    @StyleableRes
    public static final int MaterialCheckBox_useMaterialThemeColors=6474;

    /**
     * Same attribute names as the check-box group, offset by 2.
     */
    @StyleableRes
    public static final int MaterialRadioButton_buttonTint=6475;

    @StyleableRes
    public static final int MaterialRadioButton_useMaterialThemeColors=6476;

    /**
     * MaterialShape_ holds 6477–6478.
     */
    @StyleableRes
    public static final int MaterialShape_shapeAppearance=6477;

    @StyleableRes
    public static final int MaterialShape_shapeAppearanceOverlay=6478;

    /**
     * MaterialTextAppearance_ runs 6479–6481; android_lineHeight 6480 and lineHeight 6481 are
     * separate.
     */
    @StyleableRes
    public static final int MaterialTextAppearance_android_letterSpacing=6479;

    @StyleableRes
    public static final int MaterialTextAppearance_android_lineHeight=6480;

    @StyleableRes
    public static final int MaterialTextAppearance_lineHeight=6481;

    /**
     * MaterialTextView_ runs 6482–6484.
     */
    @StyleableRes
    public static final int MaterialTextView_android_lineHeight=6482;

    @StyleableRes
    public static final int MaterialTextView_android_textAppearance=6483;

    @StyleableRes
    public static final int MaterialTextView_lineHeight=6484;

    /**
     * MaterialTimePicker_ holds 6485–6486.
     */
    @StyleableRes
    public static final int MaterialTimePicker_clockIcon=6485;

    @StyleableRes
    public static final int MaterialTimePicker_keyboardIcon=6486;

    /**
     * MaterialToolbar has one entry, 6487.
     */
    @StyleableRes
    public static final int MaterialToolbar_navigationIconTint=6487;

    /**
     * MaxHeightFrameLayout (6488) and MaxHeightLinearLayout (6489) each have one entry with a
     * different attribute name.
     */
    @StyleableRes
    public static final int MaxHeightFrameLayout_maxHeightInDp=6488;

    @StyleableRes
    public static final int MaxHeightLinearLayout_maxHeightDp=6489;

    /**
     * MenuGroup_ runs 6490–6495, all android_ entries.
     */
    @StyleableRes
    public static final int MenuGroup_android_checkableBehavior=6490;

    @StyleableRes
    public static final int MenuGroup_android_enabled=6491;

    @StyleableRes
    public static final int MenuGroup_android_id=6492;

    @StyleableRes
    public static final int MenuGroup_android_menuCategory=6493;

    @StyleableRes
    public static final int MenuGroup_android_orderInCategory=6494;

    @StyleableRes
    public static final int MenuGroup_android_visible=6495;

    /**
     * MenuItem_ runs 6496–6518 (23 values); its android_ entries take 6500–6512 between the plain
     * ones.
     */
    @StyleableRes
    public static final int MenuItem_actionLayout=6496;

    @StyleableRes
    public static final int MenuItem_actionProviderClass=6497;

    @StyleableRes
    public static final int MenuItem_actionViewClass=6498;

    @StyleableRes
    public static final int MenuItem_alphabeticModifiers=6499;

    @StyleableRes
    public static final int MenuItem_android_alphabeticShortcut=6500;

    @StyleableRes
    public static final int MenuItem_android_checkable=6501;

    @StyleableRes
    public static final int MenuItem_android_checked=6502;

    @StyleableRes
    public static final int MenuItem_android_enabled=6503;

    @StyleableRes
    public static final int MenuItem_android_icon=6504;

    @StyleableRes
    public static final int MenuItem_android_id=6505;

    @StyleableRes
    public static final int MenuItem_android_menuCategory=6506;

    @StyleableRes
    public static final int MenuItem_android_numericShortcut=6507;

    @StyleableRes
    public static final int MenuItem_android_onClick=6508;

    @StyleableRes
    public static final int MenuItem_android_orderInCategory=6509;

    @StyleableRes
    public static final int MenuItem_android_title=6510;

    @StyleableRes
    public static final int MenuItem_android_titleCondensed=6511;

    @StyleableRes
    public static final int MenuItem_android_visible=6512;

    @StyleableRes
    public static final int MenuItem_contentDescription=6513;

    @StyleableRes
    public static final int MenuItem_iconTint=6514;

    @StyleableRes
    public static final int MenuItem_iconTintMode=6515;

    @StyleableRes
    public static final int MenuItem_numericModifiers=6516;

    @StyleableRes
    public static final int MenuItem_showAsAction=6517;

    @StyleableRes
    public static final int MenuItem_tooltipText=6518;

    /**
     * MenuView_ runs 6519–6527.
     */
    @StyleableRes
    public static final int MenuView_android_headerBackground=6519;

    @StyleableRes
    public static final int MenuView_android_horizontalDivider=6520;

    @StyleableRes
    public static final int MenuView_android_itemBackground=6521;

    @StyleableRes
    public static final int MenuView_android_itemIconDisabledAlpha=6522;

    @StyleableRes
    public static final int MenuView_android_itemTextAppearance=6523;

    @StyleableRes
    public static final int MenuView_android_verticalDivider=6524;

    @StyleableRes
    public static final int MenuView_android_windowAnimationStyle=6525;

    @StyleableRes
    public static final int MenuView_preserveIconSpacing=6526;

    @StyleableRes
    public static final int MenuView_subMenuArrow=6527;

    /**
     * MockView_ runs 6528–6533.
     */
    @StyleableRes
    public static final int MockView_mock_diagonalsColor=6528;

    @StyleableRes
    public static final int MockView_mock_label=6529;

    @StyleableRes
    public static final int MockView_mock_labelBackgroundColor=6530;

    @StyleableRes
    public static final int MockView_mock_labelColor=6531;

    @StyleableRes
    public static final int MockView_mock_showDiagonals=6532;

    @StyleableRes
    public static final int MockView_mock_showLabel=6533;

    /**
     * Motion_ runs 6534–6539; its value for transitionEasing (6539) differs from the Constraint_,
     * KeyAttribute_ and KeyCycle_ entries of the same name.
     */
    @StyleableRes
    public static final int Motion_animate_relativeTo=6534;

    @StyleableRes
    public static final int Motion_drawPath=6535;

    @StyleableRes
    public static final int Motion_motionPathRotate=6536;

    @StyleableRes
    public static final int Motion_motionStagger=6537;

    @StyleableRes
    public static final int Motion_pathMotionArc=6538;

    @StyleableRes
    public static final int Motion_transitionEasing=6539;

    /**
     * MotionHelper_ holds 6540–6541.
     */
    @StyleableRes
    public static final int MotionHelper_onHide=6540;

    @StyleableRes
    public static final int MotionHelper_onShow=6541;

    /**
     * MotionLayout_ runs 6542–6547. layoutDescription here is 6544, while
     * ConstraintLayout_Layout_layoutDescription is 5953.
     */
    @StyleableRes
    public static final int MotionLayout_applyMotionScene=6542;

    @StyleableRes
    public static final int MotionLayout_currentState=6543;

    @StyleableRes
    public static final int MotionLayout_layoutDescription=6544;

    @StyleableRes
    public static final int MotionLayout_motionDebug=6545;

    @StyleableRes
    public static final int MotionLayout_motionProgress=6546;

    @StyleableRes
    public static final int MotionLayout_showPaths=6547;

    /**
     * MotionScene_ holds 6548–6549.
     */
    @StyleableRes
    public static final int MotionScene_defaultDuration=6548;

    @StyleableRes
    public static final int MotionScene_layoutDuringTransition=6549;

    /**
     * MotionTelltales_ runs 6550–6552.
     */
    @StyleableRes
    public static final int MotionTelltales_telltales_tailColor=6550;

    @StyleableRes
    public static final int MotionTelltales_telltales_tailScale=6551;

    @StyleableRes
    public static final int MotionTelltales_telltales_velocityMode=6552;

    /**
     * MultiSelectListPreference_ runs 6553–6556, the same four names as the first four
     * ListPreference_ entries.
     */
    @StyleableRes
    public static final int MultiSelectListPreference_android_entries=6553;

    @StyleableRes
    public static final int MultiSelectListPreference_android_entryValues=6554;

    @StyleableRes
    public static final int MultiSelectListPreference_entries=6555;

    @StyleableRes
    public static final int MultiSelectListPreference_entryValues=6556;

    /**
     * NavigationView_ runs 6557–6579 (23 values).
     */
    @StyleableRes
    public static final int NavigationView_android_background=6557;

    @StyleableRes
    public static final int NavigationView_android_fitsSystemWindows=6558;

    @StyleableRes
    public static final int NavigationView_android_maxWidth=6559;

    @StyleableRes
    public static final int NavigationView_elevation=6560;

    @StyleableRes
    public static final int NavigationView_headerLayout=6561;

    @StyleableRes
    public static final int NavigationView_itemBackground=6562;

    @StyleableRes
    public static final int NavigationView_itemHorizontalPadding=6563;

    @StyleableRes
    public static final int NavigationView_itemIconPadding=6564;

    @StyleableRes
    public static final int NavigationView_itemIconSize=6565;

    @StyleableRes
    public static final int NavigationView_itemIconTint=6566;

    @StyleableRes
    public static final int NavigationView_itemMaxLines=6567;

    @StyleableRes
    public static final int NavigationView_itemShapeAppearance=6568;

    @StyleableRes
    public static final int NavigationView_itemShapeAppearanceOverlay=6569;

    @StyleableRes
    public static final int NavigationView_itemShapeFillColor=6570;

    @StyleableRes
    public static final int NavigationView_itemShapeInsetBottom=6571;

    @StyleableRes
    public static final int NavigationView_itemShapeInsetEnd=6572;

    @StyleableRes
    public static final int NavigationView_itemShapeInsetStart=6573;

    @StyleableRes
    public static final int NavigationView_itemShapeInsetTop=6574;

    @StyleableRes
    public static final int NavigationView_itemTextAppearance=6575;

    @StyleableRes
    public static final int NavigationView_itemTextColor=6576;

    @StyleableRes
    public static final int NavigationView_menu=6577;

    @StyleableRes
    public static final int NavigationView_shapeAppearance=6578;

    @StyleableRes
    public static final int NavigationView_shapeAppearanceOverlay=6579;

    /**
     * OnClick_ holds 6580–6581.
     */
    @StyleableRes
    public static final int OnClick_clickAction=6580;

    @StyleableRes
    public static final int OnClick_targetId=6581;

    /**
     * OnSwipe_ runs 6582–6593 (12 values).
     */
    @StyleableRes
    public static final int OnSwipe_dragDirection=6582;

    @StyleableRes
    public static final int OnSwipe_dragScale=6583;

    @StyleableRes
    public static final int OnSwipe_dragThreshold=6584;

    @StyleableRes
    public static final int OnSwipe_limitBoundsTo=6585;

    @StyleableRes
    public static final int OnSwipe_maxAcceleration=6586;

    @StyleableRes
    public static final int OnSwipe_maxVelocity=6587;

    @StyleableRes
    public static final int OnSwipe_moveWhenScrollAtTop=6588;

    @StyleableRes
    public static final int OnSwipe_nestedScrollFlags=6589;

    @StyleableRes
    public static final int OnSwipe_onTouchUp=6590;

    @StyleableRes
    public static final int OnSwipe_touchAnchorId=6591;

    @StyleableRes
    public static final int OnSwipe_touchAnchorSide=6592;

    @StyleableRes
    public static final int OnSwipe_touchRegionId=6593;

    /**
     * PopupWindow_ runs 6594–6596, and PopupWindowBackgroundState_ follows at 6597.
     */
    @StyleableRes
    public static final int PopupWindow_android_popupAnimationStyle=6594;

    @StyleableRes
    public static final int PopupWindow_android_popupBackground=6595;

    @StyleableRes
    public static final int PopupWindow_overlapAnchor=6596;

    /**
     * One entry, 6597, directly after PopupWindow_.
     */
    @StyleableRes
    public static final int PopupWindowBackgroundState_state_above_anchor=6597;

    /**
     * PreferenceFragment_ starts at 6634, skipping 6598–6633; those values belong to Preference_,
     * declared further down.
     */
    @StyleableRes
    public static final int PreferenceFragment_allowDividerAfterLastItem=6634;

    @StyleableRes
    public static final int PreferenceFragment_android_divider=6635;

    @StyleableRes
    public static final int PreferenceFragment_android_dividerHeight=6636;

    @StyleableRes
    public static final int PreferenceFragment_android_layout=6637;

    /**
     * PreferenceFragmentCompat_ runs 6638–6641 with the same four names as PreferenceFragment_,
     * offset by 4.
     */
    @StyleableRes
    public static final int PreferenceFragmentCompat_allowDividerAfterLastItem=6638;

    @StyleableRes
    public static final int PreferenceFragmentCompat_android_divider=6639;

    @StyleableRes
    public static final int PreferenceFragmentCompat_android_dividerHeight=6640;

    @StyleableRes
    public static final int PreferenceFragmentCompat_android_layout=6641;

    /**
     * PreferenceGroup_ runs 6642–6644.
     */
    @StyleableRes
    public static final int PreferenceGroup_android_orderingFromXml=6642;

    @StyleableRes
    public static final int PreferenceGroup_initialExpandedChildrenCount=6643;

    @StyleableRes
    public static final int PreferenceGroup_orderingFromXml=6644;

    /**
     * PreferenceImageView_ runs 6645–6648.
     */
    @StyleableRes
    public static final int PreferenceImageView_android_maxHeight=6645;

    @StyleableRes
    public static final int PreferenceImageView_android_maxWidth=6646;

    @StyleableRes
    public static final int PreferenceImageView_maxHeight=6647;

    @StyleableRes
    public static final int PreferenceImageView_maxWidth=6648;

    /**
     * PreferenceTheme_ starts here at 6649–6654 and carries on after the Preference_ block at
     * 6655–6664; splitting the declarations leaves the run unbroken.
     */
    @StyleableRes
    public static final int PreferenceTheme_checkBoxPreferenceStyle=6649;

    @StyleableRes
    public static final int PreferenceTheme_dialogPreferenceStyle=6650;

    @StyleableRes
    public static final int PreferenceTheme_dropdownPreferenceStyle=6651;

    @StyleableRes
    public static final int PreferenceTheme_editTextPreferenceStyle=6652;

    @StyleableRes
    public static final int PreferenceTheme_preferenceCategoryStyle=6653;

    @StyleableRes
    public static final int PreferenceTheme_preferenceCategoryTitleTextAppearance=6654;
        /**
         * Preference_ runs 6598–6633 (36 values). It is declared inside the PreferenceTheme_
         * entries but numbered before PreferenceFragment_, as its shorter group name sorts first.
         */
        @StyleableRes
        public static final int Preference_allowDividerAbove = 6598;
        @StyleableRes
        public static final int Preference_allowDividerBelow = 6599;
        @StyleableRes
        public static final int Preference_android_defaultValue = 6600;
        @StyleableRes
        public static final int Preference_android_dependency = 6601;
        @StyleableRes
        public static final int Preference_android_enabled = 6602;
        @StyleableRes
        public static final int Preference_android_fragment = 6603;
        @StyleableRes
        public static final int Preference_android_icon = 6604;
        @StyleableRes
        public static final int Preference_android_iconSpaceReserved = 6605;
        @StyleableRes
        public static final int Preference_android_key = 6606;
        @StyleableRes
        public static final int Preference_android_layout = 6607;
        @StyleableRes
        public static final int Preference_android_order = 6608;
        @StyleableRes
        public static final int Preference_android_persistent = 6609;
        @StyleableRes
        public static final int Preference_android_selectable = 6610;
        @StyleableRes
        public static final int Preference_android_shouldDisableView = 6611;
        @StyleableRes
        public static final int Preference_android_singleLineTitle = 6612;
        @StyleableRes
        public static final int Preference_android_summary = 6613;
        @StyleableRes
        public static final int Preference_android_title = 6614;
        @StyleableRes
        public static final int Preference_android_widgetLayout = 6615;
        /**
         * The plain Preference_ names begin at 6616 after the android_ ones at 6600–6615; for
         * example android_key is 6606 and key is 6624.
         */
        @StyleableRes
        public static final int Preference_defaultValue = 6616;
        @StyleableRes
        public static final int Preference_dependency = 6617;
        @StyleableRes
        public static final int Preference_enableCopying = 6618;
        @StyleableRes
        public static final int Preference_enabled = 6619;
        @StyleableRes
        public static final int Preference_fragment = 6620;
        @StyleableRes
        public static final int Preference_icon = 6621;
        @StyleableRes
        public static final int Preference_iconSpaceReserved = 6622;
        @StyleableRes
        public static final int Preference_isPreferenceVisible = 6623;
        @StyleableRes
        public static final int Preference_key = 6624;
        @StyleableRes
        public static final int Preference_layout = 6625;
        @StyleableRes
        public static final int Preference_order = 6626;
        @StyleableRes
        public static final int Preference_persistent = 6627;
        @StyleableRes
        public static final int Preference_selectable = 6628;
        @StyleableRes
        public static final int Preference_shouldDisableView = 6629;
        @StyleableRes
        public static final int Preference_singleLineTitle = 6630;
        @StyleableRes
        public static final int Preference_summary = 6631;
        @StyleableRes
        public static final int Preference_title = 6632;
        @StyleableRes
        public static final int Preference_widgetLayout = 6633;

        /**
         * Resumes PreferenceTheme_ at 6655, right after preferenceCategoryTitleTextAppearance
         * (6654).
         */
        @StyleableRes
        public static final int PreferenceTheme_preferenceFragmentCompatStyle = 6655;
        @StyleableRes
        public static final int PreferenceTheme_preferenceFragmentListStyle = 6656;
        @StyleableRes
        public static final int PreferenceTheme_preferenceFragmentStyle = 6657;
        @StyleableRes
        public static final int PreferenceTheme_preferenceInformationStyle = 6658;
        @StyleableRes
        public static final int PreferenceTheme_preferenceScreenStyle = 6659;
        @StyleableRes
        public static final int PreferenceTheme_preferenceStyle = 6660;
        @StyleableRes
        public static final int PreferenceTheme_preferenceTheme = 6661;
        @StyleableRes
        public static final int PreferenceTheme_seekBarPreferenceStyle = 6662;
        @StyleableRes
        public static final int PreferenceTheme_switchPreferenceCompatStyle = 6663;
        @StyleableRes
        public static final int PreferenceTheme_switchPreferenceStyle = 6664;

        /**
         * PropertySet_ runs 6665–6669, directly after the last PreferenceTheme_ value.
         */
        @StyleableRes
        public static final int PropertySet_android_alpha = 6665;
        @StyleableRes
        public static final int PropertySet_android_visibility = 6666;
        @StyleableRes
        public static final int PropertySet_layout_constraintTag = 6667;
        @StyleableRes
        public static final int PropertySet_motionProgress = 6668;
        @StyleableRes
        public static final int PropertySet_visibilityMode = 6669;

        /**
         * RadialViewGroup has one entry, 6670.
         */
        @StyleableRes
        public static final int RadialViewGroup_materialCircleRadius = 6670;

        /**
         * RangeSlider_ holds 6671–6672.
         */
        @StyleableRes
        public static final int RangeSlider_minSeparation = 6671;
        @StyleableRes
        public static final int RangeSlider_values = 6672;

        /**
         * RecycleListView_ holds 6673–6674.
         */
        @StyleableRes
        public static final int RecycleListView_paddingBottomNoButtons = 6673;
        @StyleableRes
        public static final int RecycleListView_paddingTopNoTitle = 6674;

        /**
         * RecyclerView_ runs 6675–6686.
         */
        @StyleableRes
        public static final int RecyclerView_android_clipToPadding = 6675;
        @StyleableRes
        public static final int RecyclerView_android_descendantFocusability = 6676;
        @StyleableRes
        public static final int RecyclerView_android_orientation = 6677;
        @StyleableRes
        public static final int RecyclerView_fastScrollEnabled = 6678;
        @StyleableRes
        public static final int RecyclerView_fastScrollHorizontalThumbDrawable = 6679;
        @StyleableRes
        public static final int RecyclerView_fastScrollHorizontalTrackDrawable = 6680;
        @StyleableRes
        public static final int RecyclerView_fastScrollVerticalThumbDrawable = 6681;
        @StyleableRes
        public static final int RecyclerView_fastScrollVerticalTrackDrawable = 6682;
        @StyleableRes
        public static final int RecyclerView_layoutManager = 6683;
        @StyleableRes
        public static final int RecyclerView_reverseLayout = 6684;
        @StyleableRes
        public static final int RecyclerView_spanCount = 6685;
        @StyleableRes
        public static final int RecyclerView_stackFromEnd = 6686;

        /**
         * ResizableRecyclerView, RobotoTextView, ScrimInsetsFrameLayout and
         * ScrollingViewBehavior_Layout each hold one value, 6687 through 6690 in turn.
         */
        @StyleableRes
        public static final int ResizableRecyclerView_maximumHeight = 6687;

        @StyleableRes
        public static final int RobotoTextView_typeface = 6688;

        @StyleableRes
        public static final int ScrimInsetsFrameLayout_insetForeground = 6689;

        @StyleableRes
        public static final int ScrollingViewBehavior_Layout_behavior_overlapTop = 6690;

        /**
         * SearchView_ runs 6691–6707 (17 values), starting with four android_ entries.
         */
        @StyleableRes
        public static final int SearchView_android_focusable = 6691;
        @StyleableRes
        public static final int SearchView_android_imeOptions = 6692;
        @StyleableRes
        public static final int SearchView_android_inputType = 6693;
        @StyleableRes
        public static final int SearchView_android_maxWidth = 6694;
        @StyleableRes
        public static final int SearchView_closeIcon = 6695;
        @StyleableRes
        public static final int SearchView_commitIcon = 6696;
        @StyleableRes
        public static final int SearchView_defaultQueryHint = 6697;
        @StyleableRes
        public static final int SearchView_goIcon = 6698;
        @StyleableRes
        public static final int SearchView_iconifiedByDefault = 6699;
        @StyleableRes
        public static final int SearchView_layout = 6700;
        @StyleableRes
        public static final int SearchView_queryBackground = 6701;
        @StyleableRes
        public static final int SearchView_queryHint = 6702;
        @StyleableRes
        public static final int SearchView_searchHintIcon = 6703;
        @StyleableRes
        public static final int SearchView_searchIcon = 6704;
        @StyleableRes
        public static final int SearchView_submitBackground = 6705;
        @StyleableRes
        public static final int SearchView_suggestionRowLayout = 6706;
        @StyleableRes
        public static final int SearchView_voiceIcon = 6707;

        /**
         * SeekBarPreference_ runs 6708–6714.
         */
        @StyleableRes
        public static final int SeekBarPreference_adjustable = 6708;
        @StyleableRes
        public static final int SeekBarPreference_android_layout = 6709;
        @StyleableRes
        public static final int SeekBarPreference_android_max = 6710;
        @StyleableRes
        public static final int SeekBarPreference_min = 6711;
        @StyleableRes
        public static final int SeekBarPreference_seekBarIncrement = 6712;
        @StyleableRes
        public static final int SeekBarPreference_showSeekBarValue = 6713;
        @StyleableRes
        public static final int SeekBarPreference_updatesContinuously = 6714;

        /**
         * ShapeAppearance_ runs 6715–6724: five cornerFamily entries, then five cornerSize entries
         * in the same corner order.
         */
        @StyleableRes
        public static final int ShapeAppearance_cornerFamily = 6715;
        @StyleableRes
        public static final int ShapeAppearance_cornerFamilyBottomLeft = 6716;
        @StyleableRes
        public static final int ShapeAppearance_cornerFamilyBottomRight = 6717;
        @StyleableRes
        public static final int ShapeAppearance_cornerFamilyTopLeft = 6718;
        @StyleableRes
        public static final int ShapeAppearance_cornerFamilyTopRight = 6719;
        @StyleableRes
        public static final int ShapeAppearance_cornerSize = 6720;
        @StyleableRes
        public static final int ShapeAppearance_cornerSizeBottomLeft = 6721;
        @StyleableRes
        public static final int ShapeAppearance_cornerSizeBottomRight = 6722;
        @StyleableRes
        public static final int ShapeAppearance_cornerSizeTopLeft = 6723;
        @StyleableRes
        public static final int ShapeAppearance_cornerSizeTopRight = 6724;

        /**
         * ShapeableImageView_ runs 6725–6735.
         */
        @StyleableRes
        public static final int ShapeableImageView_contentPadding = 6725;
        @StyleableRes
        public static final int ShapeableImageView_contentPaddingBottom = 6726;
        @StyleableRes
        public static final int ShapeableImageView_contentPaddingEnd = 6727;
        @StyleableRes
        public static final int ShapeableImageView_contentPaddingLeft = 6728;
        @StyleableRes
        public static final int ShapeableImageView_contentPaddingRight = 6729;
        @StyleableRes
        public static final int ShapeableImageView_contentPaddingStart = 6730;
        @StyleableRes
        public static final int ShapeableImageView_contentPaddingTop = 6731;
        @StyleableRes
        public static final int ShapeableImageView_shapeAppearance = 6732;
        @StyleableRes
        public static final int ShapeableImageView_shapeAppearanceOverlay = 6733;
        @StyleableRes
        public static final int ShapeableImageView_strokeColor = 6734;
        @StyleableRes
        public static final int ShapeableImageView_strokeWidth = 6735;

        /**
         * Slider_ runs 6736–6757 (22 values), with five android_ entries first.
         */
        @StyleableRes
        public static final int Slider_android_enabled = 6736;
        @StyleableRes
        public static final int Slider_android_stepSize = 6737;
        @StyleableRes
        public static final int Slider_android_value = 6738;
        @StyleableRes
        public static final int Slider_android_valueFrom = 6739;
        @StyleableRes
        public static final int Slider_android_valueTo = 6740;
        @StyleableRes
        public static final int Slider_haloColor = 6741;
        @StyleableRes
        public static final int Slider_haloRadius = 6742;
        @StyleableRes
        public static final int Slider_labelBehavior = 6743;
        @StyleableRes
        public static final int Slider_labelStyle = 6744;
        @StyleableRes
        public static final int Slider_thumbColor = 6745;
        @StyleableRes
        public static final int Slider_thumbElevation = 6746;
        @StyleableRes
        public static final int Slider_thumbRadius = 6747;
        @StyleableRes
        public static final int Slider_thumbStrokeColor = 6748;
        @StyleableRes
        public static final int Slider_thumbStrokeWidth = 6749;
        @StyleableRes
        public static final int Slider_tickColor = 6750;
        @StyleableRes
        public static final int Slider_tickColorActive = 6751;
        @StyleableRes
        public static final int Slider_tickColorInactive = 6752;
        @StyleableRes
        public static final int Slider_tickVisible = 6753;
        @StyleableRes
        public static final int Slider_trackColor = 6754;
        @StyleableRes
        public static final int Slider_trackColorActive = 6755;
        @StyleableRes
        public static final int Slider_trackColorInactive = 6756;
        @StyleableRes
        public static final int Slider_trackHeight = 6757;

        /**
         * Snackbar_ holds 6758–6760, and SnackbarLayout_ continues at 6761.
         */
        @StyleableRes
        public static final int Snackbar_snackbarButtonStyle = 6758;
        @StyleableRes
        public static final int Snackbar_snackbarStyle = 6759;
        @StyleableRes
        public static final int Snackbar_snackbarTextViewStyle = 6760;

        /**
         * SnackbarLayout_ runs 6761–6768.
         */
        @StyleableRes
        public static final int SnackbarLayout_actionTextColorAlpha = 6761;
        @StyleableRes
        public static final int SnackbarLayout_android_maxWidth = 6762;
        @StyleableRes
        public static final int SnackbarLayout_animationMode = 6763;
        @StyleableRes
        public static final int SnackbarLayout_backgroundOverlayColorAlpha = 6764;
        @StyleableRes
        public static final int SnackbarLayout_backgroundTint = 6765;
        @StyleableRes
        public static final int SnackbarLayout_backgroundTintMode = 6766;
        @StyleableRes
        public static final int SnackbarLayout_elevation = 6767;
        @StyleableRes
        public static final int SnackbarLayout_maxActionInlineWidth = 6768;

        /**
         * Spinner_ runs 6769–6773, but the declarations do not follow value order: android_entries
         * is 6770 while android_dropDownWidth below it is 6769. Each constant stands alone, so the
         * order of lines here changes nothing.
         */
        @StyleableRes
        public static final int Spinner_android_entries = 6770;
        @StyleableRes
        public static final int Spinner_android_dropDownWidth = 6769;
        @StyleableRes
        public static final int Spinner_android_prompt = 6772;
        @StyleableRes
        public static final int Spinner_android_popupBackground = 6771;
        @StyleableRes
        public static final int Spinner_popupTheme = 6773;

        /**
         * State_ holds 6774–6775.
         */
        @StyleableRes
        public static final int State_android_id = 6774;
        @StyleableRes
        public static final int State_constraints = 6775;

        /**
         * StateListDrawable_ runs 6776–6781, and StateListDrawableItem_ follows at 6782.
         */
        @StyleableRes
        public static final int StateListDrawable_android_constantSize = 6776;
        @StyleableRes
        public static final int StateListDrawable_android_dither = 6777;
        @StyleableRes
        public static final int StateListDrawable_android_enterFadeDuration = 6778;
        @StyleableRes
        public static final int StateListDrawable_android_exitFadeDuration = 6779;
        @StyleableRes
        public static final int StateListDrawable_android_variablePadding = 6780;
        @StyleableRes
        public static final int StateListDrawable_android_visible = 6781;

        @StyleableRes
        public static final int StateListDrawableItem_android_drawable = 6782;

        /**
         * StateSet has one entry, 6783.
         */
        @StyleableRes
        public static final int StateSet_defaultState = 6783;

        /**
         * SwitchCompat_ runs 6784–6797 (14 values).
         */
        @StyleableRes
        public static final int SwitchCompat_android_textOff = 6784;
        @StyleableRes
        public static final int SwitchCompat_android_textOn = 6785;
        @StyleableRes
        public static final int SwitchCompat_android_thumb = 6786;
        @StyleableRes
        public static final int SwitchCompat_showText = 6787;
        @StyleableRes
        public static final int SwitchCompat_splitTrack = 6788;
        @StyleableRes
        public static final int SwitchCompat_switchMinWidth = 6789;
        @StyleableRes
        public static final int SwitchCompat_switchPadding = 6790;
        @StyleableRes
        public static final int SwitchCompat_switchTextAppearance = 6791;
        @StyleableRes
        public static final int SwitchCompat_thumbTextPadding = 6792;
        @StyleableRes
        public static final int SwitchCompat_thumbTint = 6793;
        @StyleableRes
        public static final int SwitchCompat_thumbTintMode = 6794;
        @StyleableRes
        public static final int SwitchCompat_track = 6795;
        @StyleableRes
        public static final int SwitchCompat_trackTint = 6796;
        @StyleableRes
        public static final int SwitchCompat_trackTintMode = 6797;

        /**
         * SwitchMaterial has one entry, 6798.
         */
        @StyleableRes
        public static final int SwitchMaterial_useMaterialThemeColors = 6798;

        /**
         * SwitchPreference_ runs 6799–6808 and SwitchPreferenceCompat_ repeats the same ten names
         * at 6809–6818, so each Compat value is 10 higher (summaryOff 6805 against 6815).
         */
        @StyleableRes
        public static final int SwitchPreference_android_disableDependentsState = 6799;
        @StyleableRes
        public static final int SwitchPreference_android_summaryOff = 6800;
        @StyleableRes
        public static final int SwitchPreference_android_summaryOn = 6801;
        @StyleableRes
        public static final int SwitchPreference_android_switchTextOff = 6802;
        @StyleableRes
        public static final int SwitchPreference_android_switchTextOn = 6803;
        @StyleableRes
        public static final int SwitchPreference_disableDependentsState = 6804;
        @StyleableRes
        public static final int SwitchPreference_summaryOff = 6805;
        @StyleableRes
        public static final int SwitchPreference_summaryOn = 6806;
        @StyleableRes
        public static final int SwitchPreference_switchTextOff = 6807;
        @StyleableRes
        public static final int SwitchPreference_switchTextOn = 6808;

        /**
         * Same names as SwitchPreference_, each value plus 10.
         */
        @StyleableRes
        public static final int SwitchPreferenceCompat_android_disableDependentsState = 6809;
        @StyleableRes
        public static final int SwitchPreferenceCompat_android_summaryOff = 6810;
        @StyleableRes
        public static final int SwitchPreferenceCompat_android_summaryOn = 6811;
        @StyleableRes
        public static final int SwitchPreferenceCompat_android_switchTextOff = 6812;
        @StyleableRes
        public static final int SwitchPreferenceCompat_android_switchTextOn = 6813;
        @StyleableRes
        public static final int SwitchPreferenceCompat_disableDependentsState = 6814;
        @StyleableRes
        public static final int SwitchPreferenceCompat_summaryOff = 6815;
        @StyleableRes
        public static final int SwitchPreferenceCompat_summaryOn = 6816;
        @StyleableRes
        public static final int SwitchPreferenceCompat_switchTextOff = 6817;
        @StyleableRes
        public static final int SwitchPreferenceCompat_switchTextOn = 6818;

        /**
         * TabItem_ runs 6819–6821.
         */
        @StyleableRes
        public static final int TabItem_android_icon = 6819;
        @StyleableRes
        public static final int TabItem_android_layout = 6820;
        @StyleableRes
        public static final int TabItem_android_text = 6821;

        /**
         * TabLayout_ runs 6822–6847 (26 values).
         */
        @StyleableRes
        public static final int TabLayout_tabBackground = 6822;
        @StyleableRes
        public static final int TabLayout_tabContentStart = 6823;
        @StyleableRes
        public static final int TabLayout_tabGravity = 6824;
        @StyleableRes
        public static final int TabLayout_tabIconTint = 6825;
        @StyleableRes
        public static final int TabLayout_tabIconTintMode = 6826;
        @StyleableRes
        public static final int TabLayout_tabIndicator = 6827;
        @StyleableRes
        public static final int TabLayout_tabIndicatorAnimationDuration = 6828;
        @StyleableRes
        public static final int TabLayout_tabIndicatorAnimationMode = 6829;
        @StyleableRes
        public static final int TabLayout_tabIndicatorColor = 6830;
        @StyleableRes
        public static final int TabLayout_tabIndicatorFullWidth = 6831;
        @StyleableRes
        public static final int TabLayout_tabIndicatorGravity = 6832;
        @StyleableRes
        public static final int TabLayout_tabIndicatorHeight = 6833;
        @StyleableRes
        public static final int TabLayout_tabInlineLabel = 6834;
        @StyleableRes
        public static final int TabLayout_tabMaxWidth = 6835;
        @StyleableRes
        public static final int TabLayout_tabMinWidth = 6836;
        @StyleableRes
        public static final int TabLayout_tabMode = 6837;
        @StyleableRes
        public static final int TabLayout_tabPadding = 6838;
        @StyleableRes
        public static final int TabLayout_tabPaddingBottom = 6839;
        @StyleableRes
        public static final int TabLayout_tabPaddingEnd = 6840;
        @StyleableRes
        public static final int TabLayout_tabPaddingStart = 6841;
        @StyleableRes
        public static final int TabLayout_tabPaddingTop = 6842;
        @StyleableRes
        public static final int TabLayout_tabRippleColor = 6843;
        @StyleableRes
        public static final int TabLayout_tabSelectedTextColor = 6844;
        @StyleableRes
        public static final int TabLayout_tabTextAppearance = 6845;
        @StyleableRes
        public static final int TabLayout_tabTextColor = 6846;
        @StyleableRes
        public static final int TabLayout_tabUnboundedRipple = 6847;

        /**
         * TextAppearance_ runs 6848–6863: twelve android_ entries, then fontFamily at 6860, which
         * is separate from android_fontFamily at 6848.
         */
        @StyleableRes
        public static final int TextAppearance_android_fontFamily = 6848;
        @StyleableRes
        public static final int TextAppearance_android_shadowColor = 6849;
        @StyleableRes
        public static final int TextAppearance_android_shadowDx = 6850;
        @StyleableRes
        public static final int TextAppearance_android_shadowDy = 6851;
        @StyleableRes
        public static final int TextAppearance_android_shadowRadius = 6852;
        @StyleableRes
        public static final int TextAppearance_android_textColor = 6853;
        @StyleableRes
        public static final int TextAppearance_android_textColorHint = 6854;
        @StyleableRes
        public static final int TextAppearance_android_textColorLink = 6855;
        @StyleableRes
        public static final int TextAppearance_android_textFontWeight = 6856;
        @StyleableRes
        public static final int TextAppearance_android_textSize = 6857;
        @StyleableRes
        public static final int TextAppearance_android_textStyle = 6858;
        @StyleableRes
        public static final int TextAppearance_android_typeface = 6859;
        @StyleableRes
        public static final int TextAppearance_fontFamily = 6860;
        @StyleableRes
        public static final int TextAppearance_fontVariationSettings = 6861;
        @StyleableRes
        public static final int TextAppearance_textAllCaps = 6862;
        @StyleableRes
        public static final int TextAppearance_textLocale = 6863;

        /**
         * TextInputEditText has one entry, 6864.
         */
        @StyleableRes
        public static final int TextInputEditText_textInputLayoutFocusedRectEnabled = 6864;

        /**
         * TextInputLayout_ runs 6865–6927. android_textColorHint is declared first but holds 6867,
         * after android_enabled (6865) and android_hint (6866).
         */
        @StyleableRes
        public static final int TextInputLayout_android_textColorHint = 6867;
        @StyleableRes
        public static final int TextInputLayout_android_enabled = 6865;
        @StyleableRes
        public static final int TextInputLayout_android_hint = 6866;
        @StyleableRes
        public static final int TextInputLayout_boxBackgroundColor = 6868;
        @StyleableRes
        public static final int TextInputLayout_boxBackgroundMode = 6869;
        @StyleableRes
        public static final int TextInputLayout_boxCollapsedPaddingTop = 6870;
        @StyleableRes
        public static final int TextInputLayout_boxCornerRadiusBottomEnd = 6871;
        @StyleableRes
        public static final int TextInputLayout_boxCornerRadiusBottomStart = 6872;
        @StyleableRes
        public static final int TextInputLayout_boxCornerRadiusTopEnd = 6873;
        @StyleableRes
        public static final int TextInputLayout_boxCornerRadiusTopStart = 6874;
        @StyleableRes
        public static final int TextInputLayout_boxStrokeColor = 6875;
        @StyleableRes
        public static final int TextInputLayout_boxStrokeErrorColor = 6876;
        @StyleableRes
        public static final int TextInputLayout_boxStrokeWidth = 6877;
        @StyleableRes
        public static final int TextInputLayout_boxStrokeWidthFocused = 6878;
    /**
     * TextInputLayout_ continues at 6879 after boxStrokeWidthFocused (6878); only the indentation
     * changes here.
     */
    @StyleableRes
    public static final int TextInputLayout_counterEnabled = 6879;
    @StyleableRes
    public static final int TextInputLayout_counterMaxLength = 6880;
    @StyleableRes
    public static final int TextInputLayout_counterOverflowTextAppearance = 6881;
    @StyleableRes
    public static final int TextInputLayout_counterOverflowTextColor = 6882;
    @StyleableRes
    public static final int TextInputLayout_counterTextAppearance = 6883;
    @StyleableRes
    public static final int TextInputLayout_counterTextColor = 6884;
    @StyleableRes
    public static final int TextInputLayout_endIconCheckable = 6885;
    @StyleableRes
    public static final int TextInputLayout_endIconContentDescription = 6886;
    @StyleableRes
    public static final int TextInputLayout_endIconDrawable = 6887;
    @StyleableRes
    public static final int TextInputLayout_endIconMode = 6888;
    @StyleableRes
    public static final int TextInputLayout_endIconTint = 6889;
    @StyleableRes
    public static final int TextInputLayout_endIconTintMode = 6890;
    @StyleableRes
    public static final int TextInputLayout_errorContentDescription = 6891;
    @StyleableRes
    public static final int TextInputLayout_errorEnabled = 6892;
    @StyleableRes
    public static final int TextInputLayout_errorIconDrawable = 6893;
    @StyleableRes
    public static final int TextInputLayout_errorIconTint = 6894;
    @StyleableRes
    public static final int TextInputLayout_errorIconTintMode = 6895;
    @StyleableRes
    public static final int TextInputLayout_errorTextAppearance = 6896;
    @StyleableRes
    public static final int TextInputLayout_errorTextColor = 6897;
    @StyleableRes
    public static final int TextInputLayout_expandedHintEnabled = 6898;
    @StyleableRes
    public static final int TextInputLayout_helperText = 6899;
    @StyleableRes
    public static final int TextInputLayout_helperTextEnabled = 6900;
    @StyleableRes
    public static final int TextInputLayout_helperTextTextAppearance = 6901;
    @StyleableRes
    public static final int TextInputLayout_helperTextTextColor = 6902;
    @StyleableRes
    public static final int TextInputLayout_hintAnimationEnabled = 6903;
    @StyleableRes
    public static final int TextInputLayout_hintEnabled = 6904;
    @StyleableRes
    public static final int TextInputLayout_hintTextAppearance = 6905;
    @StyleableRes
    public static final int TextInputLayout_hintTextColor = 6906;
    /**
     * The five passwordToggle entries run 6907–6911.
     */
    @StyleableRes
    public static final int TextInputLayout_passwordToggleContentDescription = 6907;
    @StyleableRes
    public static final int TextInputLayout_passwordToggleDrawable = 6908;
    @StyleableRes
    public static final int TextInputLayout_passwordToggleEnabled = 6909;
    @StyleableRes
    public static final int TextInputLayout_passwordToggleTint = 6910;
    @StyleableRes
    public static final int TextInputLayout_passwordToggleTintMode = 6911;
    @StyleableRes
    public static final int TextInputLayout_placeholderText = 6912;
    @StyleableRes
    public static final int TextInputLayout_placeholderTextAppearance = 6913;
    @StyleableRes
    public static final int TextInputLayout_placeholderTextColor = 6914;
    @StyleableRes
    public static final int TextInputLayout_prefixText = 6915;
    @StyleableRes
    public static final int TextInputLayout_prefixTextAppearance = 6916;
    @StyleableRes
    public static final int TextInputLayout_prefixTextColor = 6917;
    @StyleableRes
    public static final int TextInputLayout_shapeAppearance = 6918;
    @StyleableRes
    public static final int TextInputLayout_shapeAppearanceOverlay = 6919;
    @StyleableRes
    public static final int TextInputLayout_startIconCheckable = 6920;
    @StyleableRes
    public static final int TextInputLayout_startIconContentDescription = 6921;
    @StyleableRes
    public static final int TextInputLayout_startIconDrawable = 6922;
    @StyleableRes
    public static final int TextInputLayout_startIconTint = 6923;
    @StyleableRes
    public static final int TextInputLayout_startIconTintMode = 6924;
    @StyleableRes
    public static final int TextInputLayout_suffixText = 6925;
    @StyleableRes
    public static final int TextInputLayout_suffixTextAppearance = 6926;
    @StyleableRes
    public static final int TextInputLayout_suffixTextColor = 6927;
    /**
     * ThemeEnforcement_ runs 6928–6930.
     */
    @StyleableRes
    public static final int ThemeEnforcement_android_textAppearance = 6928;
    @StyleableRes
    public static final int ThemeEnforcement_enforceMaterialTheme = 6929;
    @StyleableRes
    public static final int ThemeEnforcement_enforceTextAppearance = 6930;
    /**
     * Toolbar_ runs 6931–6960 (30 values); titleMargin (6953) and titleMargins (6958) are
     * separate.
     */
    @StyleableRes
    public static final int Toolbar_android_gravity = 6931;
    @StyleableRes
    public static final int Toolbar_android_minHeight = 6932;
    @StyleableRes
    public static final int Toolbar_buttonGravity = 6933;
    @StyleableRes
    public static final int Toolbar_collapseContentDescription = 6934;
    @StyleableRes
    public static final int Toolbar_collapseIcon = 6935;
    @StyleableRes
    public static final int Toolbar_contentInsetEnd = 6936;
    @StyleableRes
    public static final int Toolbar_contentInsetEndWithActions = 6937;
    @StyleableRes
    public static final int Toolbar_contentInsetLeft = 6938;
    @StyleableRes
    public static final int Toolbar_contentInsetRight = 6939;
    @StyleableRes
    public static final int Toolbar_contentInsetStart = 6940;
    @StyleableRes
    public static final int Toolbar_contentInsetStartWithNavigation = 6941;
    @StyleableRes
    public static final int Toolbar_logo = 6942;
    @StyleableRes
    public static final int Toolbar_logoDescription = 6943;
    @StyleableRes
    public static final int Toolbar_maxButtonHeight = 6944;
    @StyleableRes
    public static final int Toolbar_menu = 6945;
    @StyleableRes
    public static final int Toolbar_navigationContentDescription = 6946;
    @StyleableRes
    public static final int Toolbar_navigationIcon = 6947;
    @StyleableRes
    public static final int Toolbar_popupTheme = 6948;
    @StyleableRes
    public static final int Toolbar_subtitle = 6949;
    @StyleableRes
    public static final int Toolbar_subtitleTextAppearance = 6950;
    @StyleableRes
    public static final int Toolbar_subtitleTextColor = 6951;
    @StyleableRes
    public static final int Toolbar_title = 6952;
    @StyleableRes
    public static final int Toolbar_titleMargin = 6953;
    @StyleableRes
    public static final int Toolbar_titleMarginBottom = 6954;
    @StyleableRes
    public static final int Toolbar_titleMarginEnd = 6955;
    @StyleableRes
    public static final int Toolbar_titleMarginStart = 6956;
    @StyleableRes
    public static final int Toolbar_titleMarginTop = 6957;
    @StyleableRes
    public static final int Toolbar_titleMargins = 6958;
    @StyleableRes
    public static final int Toolbar_titleTextAppearance = 6959;
    @StyleableRes
    public static final int Toolbar_titleTextColor = 6960;
    /**
     * Tooltip_ runs 6961–6967.
     */
    @StyleableRes
    public static final int Tooltip_android_layout_margin = 6961;
    @StyleableRes
    public static final int Tooltip_android_minHeight = 6962;
    @StyleableRes
    public static final int Tooltip_android_minWidth = 6963;
    @StyleableRes
    public static final int Tooltip_android_padding = 6964;
    @StyleableRes
    public static final int Tooltip_android_text = 6965;
    @StyleableRes
    public static final int Tooltip_android_textAppearance = 6966;
    @StyleableRes
    public static final int Tooltip_backgroundTint = 6967;
    /**
     * Transform_ runs 6968–6978, eleven android_ entries with the same names as those in
     * KeyAttribute_ apart from alpha.
     */
    @StyleableRes
    public static final int Transform_android_elevation = 6968;
    @StyleableRes
    public static final int Transform_android_rotation = 6969;
    @StyleableRes
    public static final int Transform_android_rotationX = 6970;
    @StyleableRes
    public static final int Transform_android_rotationY = 6971;
    @StyleableRes
    public static final int Transform_android_scaleX = 6972;
    @StyleableRes
    public static final int Transform_android_scaleY = 6973;
    @StyleableRes
    public static final int Transform_android_transformPivotX = 6974;
    @StyleableRes
    public static final int Transform_android_transformPivotY = 6975;
    @StyleableRes
    public static final int Transform_android_translationX = 6976;
    @StyleableRes
    public static final int Transform_android_translationY = 6977;
    @StyleableRes
    public static final int Transform_android_translationZ = 6978;
    /**
     * Transition_ runs 6979–6989.
     */
    @StyleableRes
    public static final int Transition_android_id = 6979;
    @StyleableRes
    public static final int Transition_autoTransition = 6980;
    @StyleableRes
    public static final int Transition_constraintSetEnd = 6981;
    @StyleableRes
    public static final int Transition_constraintSetStart = 6982;
    @StyleableRes
    public static final int Transition_duration = 6983;
    @StyleableRes
    public static final int Transition_layoutDuringTransition = 6984;
    @StyleableRes
    public static final int Transition_motionInterpolator = 6985;
    @StyleableRes
    public static final int Transition_pathMotionArc = 6986;
    @StyleableRes
    public static final int Transition_staggered = 6987;
    @StyleableRes
    public static final int Transition_transitionDisable = 6988;
    @StyleableRes
    public static final int Transition_transitionFlags = 6989;
    /**
     * Variant_ runs 6990–6994.
     */
    @StyleableRes
    public static final int Variant_constraints = 6990;
    @StyleableRes
    public static final int Variant_region_heightLessThan = 6991;
    @StyleableRes
    public static final int Variant_region_heightMoreThan = 6992;
    @StyleableRes
    public static final int Variant_region_widthLessThan = 6993;
    @StyleableRes
    public static final int Variant_region_widthMoreThan = 6994;
    /**
     * View_ runs 6995–6999; android_theme (6996) and theme (6999) are separate.
     */
    @StyleableRes
    public static final int View_android_focusable = 6995;
    @StyleableRes
    public static final int View_android_theme = 6996;
    @StyleableRes
    public static final int View_paddingEnd = 6997;
    @StyleableRes
    public static final int View_paddingStart = 6998;
    @StyleableRes
    public static final int View_theme = 6999;
    /**
     * ViewBackgroundHelper_ runs 7000–7002, and ViewPager2 has one entry at 7003.
     */
    @StyleableRes
    public static final int ViewBackgroundHelper_android_background = 7000;
    @StyleableRes
    public static final int ViewBackgroundHelper_backgroundTint = 7001;
    @StyleableRes
    public static final int ViewBackgroundHelper_backgroundTintMode = 7002;
    @StyleableRes
    public static final int ViewPager2_android_orientation = 7003;
    /**
     * ViewStubCompat_ runs 7004–7006; android_layout at 7006 is the highest value in this class
     * and in the whole holder.
     */
    @StyleableRes
    public static final int ViewStubCompat_android_id = 7004;
    @StyleableRes
    public static final int ViewStubCompat_android_inflatedId = 7005;
    @StyleableRes
    public static final int ViewStubCompat_android_layout = 7006;
  }
  public static final class style {
    /**
     * Lowest style value, 4647.
     */
    @StyleRes
    public static final int AlertBg = 4647;
    @StyleRes
    public static final int AlertDialogCustom = 4648;
    @StyleRes
    public static final int AlertDialog_AppCompat = 4649;
    @StyleRes
    public static final int AlertDialog_AppCompat_Light = 4650;
    @StyleRes
    public static final int AndroidThemeColorAccentYellow = 4651;
    @StyleRes
    public static final int Animation_AppCompat_Dialog = 4652;
    @StyleRes
    public static final int Animation_AppCompat_DropDownUp = 4653;
    @StyleRes
    public static final int Animation_AppCompat_Tooltip = 4654;
    @StyleRes
    public static final int Animation_Design_BottomSheetDialog = 4655;
    @StyleRes
    public static final int Animation_MaterialComponents_BottomSheetDialog = 4656;
    @StyleRes
    public static final int AppBaseTheme = 4657;
    @StyleRes
    public static final int AppTheme = 4658;
    /**
     * Names starting with Base_ run from 4659 here to 4756 at the end of the class.
     */
    @StyleRes
    public static final int Base_AlertDialog_AppCompat = 4659;
    @StyleRes
    public static final int Base_AlertDialog_AppCompat_Light = 4660;
    @StyleRes
    public static final int Base_Animation_AppCompat_Dialog = 4661;
    @StyleRes
    public static final int Base_Animation_AppCompat_DropDownUp = 4662;
    @StyleRes
    public static final int Base_Animation_AppCompat_Tooltip = 4663;
    @StyleRes
    public static final int Base_CardView = 4664;
    @StyleRes
    public static final int Base_DialogWindowTitleBackground_AppCompat = 4665;
    @StyleRes
    public static final int Base_DialogWindowTitle_AppCompat = 4666;
    @StyleRes
    public static final int Base_MaterialAlertDialog_MaterialComponents_Title_Icon = 4667;
    @StyleRes
    public static final int Base_MaterialAlertDialog_MaterialComponents_Title_Panel = 4668;
    @StyleRes
    public static final int Base_MaterialAlertDialog_MaterialComponents_Title_Text = 4669;
    /**
     * The Base_TextAppearance_ entries run 4670–4721, the Base_ThemeOverlay_ entries 4722–4733 and
     * the Base_Theme_ entries 4734–4756.
     */
    @StyleRes
    public static final int Base_TextAppearance_AppCompat = 4670;
    @StyleRes
    public static final int Base_TextAppearance_AppCompat_Body1 = 4671;
    @StyleRes
    public static final int Base_TextAppearance_AppCompat_Body2 = 4672;
    @StyleRes
    public static final int Base_TextAppearance_AppCompat_Button = 4673;
    @StyleRes
    public static final int Base_TextAppearance_AppCompat_Caption = 4674;
    @StyleRes
    public static final int Base_TextAppearance_AppCompat_Display1 = 4675;
    @StyleRes
    public static final int Base_TextAppearance_AppCompat_Display2 = 4676;
    @StyleRes
    public static final int Base_TextAppearance_AppCompat_Display3 = 4677;
    @StyleRes
    public static final int Base_TextAppearance_AppCompat_Display4 = 4678;
    @StyleRes
    public static final int Base_TextAppearance_AppCompat_Headline = 4679;
    @StyleRes
    public static final int Base_TextAppearance_AppCompat_Inverse = 4680;
    @StyleRes
    public static final int Base_TextAppearance_AppCompat_Large = 4681;
    @StyleRes
    public static final int Base_TextAppearance_AppCompat_Large_Inverse = 4682;
    @StyleRes
    public static final int Base_TextAppearance_AppCompat_Light_Widget_PopupMenu_Large = 4683;
    @StyleRes
    public static final int Base_TextAppearance_AppCompat_Light_Widget_PopupMenu_Small = 4684;
    @StyleRes
    public static final int Base_TextAppearance_AppCompat_Medium = 4685;
    @StyleRes
    public static final int Base_TextAppearance_AppCompat_Medium_Inverse = 4686;
    @StyleRes
    public static final int Base_TextAppearance_AppCompat_Menu = 4687;
    @StyleRes
    public static final int Base_TextAppearance_AppCompat_SearchResult = 4688;
    @StyleRes
    public static final int Base_TextAppearance_AppCompat_SearchResult_Subtitle = 4689;
    @StyleRes
    public static final int Base_TextAppearance_AppCompat_SearchResult_Title = 4690;
    @StyleRes
    public static final int Base_TextAppearance_AppCompat_Small = 4691;
    @StyleRes
    public static final int Base_TextAppearance_AppCompat_Small_Inverse = 4692;
    @StyleRes
    public static final int Base_TextAppearance_AppCompat_Subhead = 4693;
    @StyleRes
    public static final int Base_TextAppearance_AppCompat_Subhead_Inverse = 4694;
    @StyleRes
    public static final int Base_TextAppearance_AppCompat_Title = 4695;
    @StyleRes
    public static final int Base_TextAppearance_AppCompat_Title_Inverse = 4696;
    @StyleRes
    public static final int Base_TextAppearance_AppCompat_Tooltip = 4697;
    @StyleRes
    public static final int Base_TextAppearance_AppCompat_Widget_ActionBar_Menu = 4698;
    @StyleRes
    public static final int Base_TextAppearance_AppCompat_Widget_ActionBar_Subtitle = 4699;
    @StyleRes
    public static final int Base_TextAppearance_AppCompat_Widget_ActionBar_Subtitle_Inverse = 4700;
    @StyleRes
    public static final int Base_TextAppearance_AppCompat_Widget_ActionBar_Title = 4701;
    @StyleRes
    public static final int Base_TextAppearance_AppCompat_Widget_ActionBar_Title_Inverse = 4702;
    @StyleRes
    public static final int Base_TextAppearance_AppCompat_Widget_ActionMode_Subtitle = 4703;
    @StyleRes
    public static final int Base_TextAppearance_AppCompat_Widget_ActionMode_Title = 4704;
    @StyleRes
    public static final int Base_TextAppearance_AppCompat_Widget_Button = 4705;
    @StyleRes
    public static final int Base_TextAppearance_AppCompat_Widget_Button_Borderless_Colored = 4706;
    @StyleRes
    public static final int Base_TextAppearance_AppCompat_Widget_Button_Colored = 4707;
    @StyleRes
    public static final int Base_TextAppearance_AppCompat_Widget_Button_Inverse = 4708;
    @StyleRes
    public static final int Base_TextAppearance_AppCompat_Widget_DropDownItem = 4709;
    @StyleRes
    public static final int Base_TextAppearance_AppCompat_Widget_PopupMenu_Header = 4710;
    @StyleRes
    public static final int Base_TextAppearance_AppCompat_Widget_PopupMenu_Large = 4711;
    @StyleRes
    public static final int Base_TextAppearance_AppCompat_Widget_PopupMenu_Small = 4712;
    @StyleRes
    public static final int Base_TextAppearance_AppCompat_Widget_Switch = 4713;
    @StyleRes
    public static final int Base_TextAppearance_AppCompat_Widget_TextView_SpinnerItem = 4714;
    @StyleRes
    public static final int Base_TextAppearance_MaterialComponents_Badge = 4715;
    @StyleRes
    public static final int Base_TextAppearance_MaterialComponents_Button = 4716;
    @StyleRes
    public static final int Base_TextAppearance_MaterialComponents_Headline6 = 4717;
    @StyleRes
    public static final int Base_TextAppearance_MaterialComponents_Subtitle2 = 4718;
    @StyleRes
    public static final int Base_TextAppearance_Widget_AppCompat_ExpandedMenu_Item = 4719;
    @StyleRes
    public static final int Base_TextAppearance_Widget_AppCompat_Toolbar_Subtitle = 4720;
    @StyleRes
    public static final int Base_TextAppearance_Widget_AppCompat_Toolbar_Title = 4721;
    @StyleRes
    public static final int Base_ThemeOverlay_AppCompat = 4722;
    @StyleRes
    public static final int Base_ThemeOverlay_AppCompat_ActionBar = 4723;
    @StyleRes
    public static final int Base_ThemeOverlay_AppCompat_Dark = 4724;
    @StyleRes
    public static final int Base_ThemeOverlay_AppCompat_Dark_ActionBar = 4725;
    @StyleRes
    public static final int Base_ThemeOverlay_AppCompat_Dialog = 4726;
    @StyleRes
    public static final int Base_ThemeOverlay_AppCompat_Dialog_Alert = 4727;
    @StyleRes
    public static final int Base_ThemeOverlay_AppCompat_Light = 4728;
    @StyleRes
    public static final int Base_ThemeOverlay_MaterialComponents_Dialog = 4729;
    @StyleRes
    public static final int Base_ThemeOverlay_MaterialComponents_Dialog_Alert = 4730;
    @StyleRes
    public static final int Base_ThemeOverlay_MaterialComponents_Dialog_Alert_Framework = 4731;
    @StyleRes
    public static final int Base_ThemeOverlay_MaterialComponents_Light_Dialog_Alert_Framework = 4732;
    @StyleRes
    public static final int Base_ThemeOverlay_MaterialComponents_MaterialAlertDialog = 4733;
    @StyleRes
    public static final int Base_Theme_AppCompat = 4734;
    @StyleRes
    public static final int Base_Theme_AppCompat_CompactMenu = 4735;
    @StyleRes
    public static final int Base_Theme_AppCompat_Dialog = 4736;
    @StyleRes
    public static final int Base_Theme_AppCompat_DialogWhenLarge = 4737;
    @StyleRes
    public static final int Base_Theme_AppCompat_Dialog_Alert = 4738;
    @StyleRes
    public static final int Base_Theme_AppCompat_Dialog_FixedSize = 4739;
    @StyleRes
    public static final int Base_Theme_AppCompat_Dialog_MinWidth = 4740;
    @StyleRes
    public static final int Base_Theme_AppCompat_Light = 4741;
    @StyleRes
    public static final int Base_Theme_AppCompat_Light_DarkActionBar = 4742;
    @StyleRes
    public static final int Base_Theme_AppCompat_Light_Dialog = 4743;
    @StyleRes
    public static final int Base_Theme_AppCompat_Light_DialogWhenLarge = 4744;
    @StyleRes
    public static final int Base_Theme_AppCompat_Light_Dialog_Alert = 4745;
    @StyleRes
    public static final int Base_Theme_AppCompat_Light_Dialog_FixedSize = 4746;
    @StyleRes
    public static final int Base_Theme_AppCompat_Light_Dialog_MinWidth = 4747;
    @StyleRes
    public static final int Base_Theme_MaterialComponents = 4748;
    @StyleRes
    public static final int Base_Theme_MaterialComponents_Bridge = 4749;
    @StyleRes
    public static final int Base_Theme_MaterialComponents_CompactMenu = 4750;
    @StyleRes
    public static final int Base_Theme_MaterialComponents_Dialog = 4751;
    @StyleRes
    public static final int Base_Theme_MaterialComponents_DialogWhenLarge = 4752;
    @StyleRes
    public static final int Base_Theme_MaterialComponents_Dialog_Alert = 4753;
    @StyleRes
    public static final int Base_Theme_MaterialComponents_Dialog_Bridge = 4754;
    @StyleRes
    public static final int Base_Theme_MaterialComponents_Dialog_FixedSize = 4755;
    /**
     * Highest style value, 4756; the styleable numbering resumes at 5648.
     */
    @StyleRes
    public static final int Base_Theme_MaterialComponents_Dialog_MinWidth = 4756;
  }

    public final static class string {
        @StringRes
        public static final int conditional_format_rule_join_and = 3862;
        @StringRes
        public static final int conditional_format_rule_join_is = 3863;
        @StringRes
        public static final int conditional_format_rule_join_is_in = 3864;
        @StringRes
        public static final int conditional_format_rule_join_is_in_the = 3865;
        @StringRes
        public static final int conditional_formats = 3866;
        @StringRes
        public static final int confirm_logout_message = 3867;
        @StringRes
        public static final int confirm_sheet_delete_msg = 3868;
        @StringRes
        public static final int confirm_sheet_delete_title = 3869;
        @StringRes
        public static final int confirm_sheet_paste_msg = 3870;
        @StringRes
        public static final int contact_permissions_notgranted_message = 3871;
        @StringRes
        public static final int contains_header_label = 3872;
        @StringRes
        public static final int content_loss_warning = 3873;
        @StringRes
        public static final int content_search_label = 3874;
        @StringRes
        public static final int coowner = 3875;
        @StringRes
        public static final int copied_label = 3876;
        /**
         * Similar names are distinct resources with distinct values: copy 3877, copy_label 3880
         * and copy_link 3881.
         */
        @StringRes
        public static final int copy = 3877;
        @StringRes
        public static final int copy_chart = 3878;
        @StringRes
        public static final int copy_exceeds_cell_limit = 3879;
        @StringRes
        public static final int copy_label = 3880;
        @StringRes
        public static final int copy_link = 3881;
        @StringRes
        public static final int copy_spreadsheet_dialog_title = 3882;
        @StringRes
        public static final int copy_spreadsheet_label = 3883;
        @StringRes
        public static final int copy_toast_msg = 3884;
        @StringRes
        public static final int cover_image_label = 3885;
        @StringRes
        public static final int cozy_sheet_view = 3886;
        @StringRes
        public static final int create = 3887;
        @StringRes
        public static final int create_color_scales_title = 3888;
        @StringRes
        public static final int create_rules_title = 3889;
        @StringRes
        public static final int cs_maximum_value_hint = 3890;
        @StringRes
        public static final int cs_minimum_value_hint = 3891;
        @StringRes
        public static final int custom_filter_after_label = 3892;
        @StringRes
        public static final int custom_filter_before_label = 3893;
        @StringRes
        public static final int custom_filter_begins_with_label = 3894;
        @StringRes
        public static final int custom_filter_bottom_label = 3895;
        @StringRes
        public static final int custom_filter_contains_label = 3896;
        @StringRes
        public static final int custom_filter_does_not_begin_with = 3897;
        @StringRes
        public static final int custom_filter_does_not_contain_label = 3898;
        @StringRes
        public static final int custom_filter_does_not_end_with_label = 3899;
        @StringRes
        public static final int custom_filter_does_not_equals = 3900;
        @StringRes
        public static final int custom_filter_does_not_match_label = 3901;
        @StringRes
        public static final int custom_filter_ends_with_label = 3902;
        @StringRes
        public static final int custom_filter_equals_label = 3903;
        @StringRes
        public static final int custom_filter_greater_than_label = 3904;
        @StringRes
        public static final int custom_filter_greater_than_or_equal_to_label = 3905;
        @StringRes
        public static final int custom_filter_less_than_label = 3906;
        @StringRes
        public static final int custom_filter_less_than_or_equal_to_label = 3907;
        @StringRes
        public static final int custom_filter_matches_label = 3908;
        @StringRes
        public static final int custom_filter_on_or_after_label = 3909;
        @StringRes
        public static final int custom_filter_on_or_before_label = 3910;
        @StringRes
        public static final int custom_filter_select_condition_label = 3911;
        @StringRes
        public static final int custom_filter_top_label = 3912;
        @StringRes
        public static final int custom_label = 3913;
        @StringRes
        public static final int custom_sort_label = 3914;
        @StringRes
        public static final int custom_sort_orientation_label = 3915;
        /**
         * custom_uri_host (3916), custom_uri_rid_parameter (3917) and custom_uri_scheme (3918) are
         * three separate ids, each read on its own.
         */
        @StringRes
        public static final int custom_uri_host = 3916;
        @StringRes
        public static final int custom_uri_rid_parameter = 3917;
        @StringRes
        public static final int custom_uri_scheme = 3918;
        @StringRes
        public static final int customize_label = 3919;
        @StringRes
        public static final int cut_label = 3920;
        @StringRes
        public static final int dark_theme = 3921;
        @StringRes
        public static final int data_from_picture = 3922;
        @StringRes
        public static final int data_with_filter = 3923;
        @StringRes
        public static final int datalabels = 3924;
        @StringRes
        public static final int date_format = 3925;
        @StringRes
        public static final int default_color_label = 3926;
        @StringRes
        public static final int define_name_hint = 3927;
        @StringRes
        public static final int define_name_label = 3928;
        @StringRes
        public static final int define_range_hint = 3929;
        /**
         * delete (3930) and delete_label (3935) are different ids, as are the row and column
         * variants at 3933 and 3936.
         */
        @StringRes
        public static final int delete = 3930;
        @StringRes
        public static final int delete_chart = 3931;
        @StringRes
        public static final int delete_chart_title = 3932;
        @StringRes
        public static final int delete_column = 3933;
        @StringRes
        public static final int delete_comment_confirmation = 3934;
        @StringRes
        public static final int delete_label = 3935;
        @StringRes
        public static final int delete_row = 3936;
        @StringRes
        public static final int delete_shift_cells_left = 3937;
        @StringRes
        public static final int delete_shift_cells_up = 3938;
        @StringRes
        public static final int descending = 3939;
        @StringRes
        public static final int details = 3940;
        @StringRes
        public static final int device_spreadsheet_label = 3941;
        @StringRes
        public static final int device_storage_option = 3942;
        @StringRes
        public static final int dialog_delete_forever_msg = 3943;
        @StringRes
        public static final int dir_items_label = 3944;
        @StringRes
        public static final int directory_empty_state_message = 3945;
        @StringRes
        public static final int directory_empty_state_message_1 = 3946;
        @StringRes
        public static final int discard = 3947;
        @StringRes
        public static final int discard_table = 3948;
        @StringRes
        public static final int discover_find_options_subtitle_1 = 3949;
        @StringRes
        public static final int discover_find_options_subtitle_2 = 3950;
        @StringRes
        public static final int discover_find_options_title = 3951;
        @StringRes
        public static final int discover_formatting_subtitle_1 = 3952;
        @StringRes
        public static final int discover_formatting_subtitle_2 = 3953;
        @StringRes
        public static final int discover_formatting_title = 3954;
        @StringRes
        public static final int discover_new_spreadsheet_subtitle_1 = 3955;
        @StringRes
        public static final int discover_new_spreadsheet_subtitle_2 = 3956;
        @StringRes
        public static final int discover_new_spreadsheet_title = 3957;
        @StringRes
        public static final int dismiss = 3958;
        @StringRes
        public static final int dismiss_label = 3959;
        @StringRes
        public static final int doc_access_permission_request = 3960;
        @StringRes
        public static final int doc_list_create_new_spreadsheet = 3961;
        @StringRes
        public static final int doc_list_first_load_text = 3962;
        @StringRes
        public static final int doc_list_loading_spreadsheet = 3963;
        @StringRes
        public static final int doc_list_request_failed_heading = 3964;
        @StringRes
        public static final int doc_list_request_failed_sub_heaing = 3965;
        @StringRes
        public static final int doc_list_trash_request_failure = 3966;
        @StringRes
        public static final int doc_option_remove_shareable_link = 3967;
        @StringRes
        public static final int doc_options_deleteforever_label = 3968;
        @StringRes
        public static final int doc_options_export_label = 3969;
        @StringRes
        public static final int doc_options_favorite_label = 3970;
        @StringRes
        public static final int doc_options_feedback_label = 3971;
        @StringRes
        public static final int doc_options_get_link = 3972;
        @StringRes
        public static final int doc_options_movetotrash_label = 3973;
        @StringRes
        public static final int doc_options_newsheet_label = 3974;
        @StringRes
        public static final int doc_options_removefavorite_label = 3975;
        @StringRes
        public static final int doc_options_removeshare_label = 3976;
        @StringRes
        public static final int doc_options_restore_label = 3977;
        @StringRes
        public static final int doc_options_share_label = 3978;
        @StringRes
        public static final int document = 3979;
        @StringRes
        public static final int document_corrupted_or_parsing_exception = 3980;
        @StringRes
        public static final int document_name_cannot_be_empty = 3981;
        @StringRes
        public static final int download = 3982;
        @StringRes
        public static final int download_spreadsheet_message = 3983;
        @StringRes
        public static final int downloaded_image_description = 3984;
        @StringRes
        public static final int drag_in_locked_sheet_error_msg = 3985;
        @StringRes
        public static final int edit_chart = 3986;
        @StringRes
        public static final int edit_chart_title = 3987;
        @StringRes
        public static final int edit_color_scales_title = 3988;
        @StringRes
        public static final int edit_comment_label = 3989;
        @StringRes
        public static final int edit_hyperlink_label = 3990;
        @StringRes
        public static final int edit_in = 3991;
        @StringRes
        public static final int edit_label = 3992;
        @StringRes
        public static final int edit_link_label = 3993;
        @StringRes
        public static final int edit_name_label = 3994;
        @StringRes
        public static final int edit_reply_label = 3995;
        @StringRes
        public static final int edit_rules_title = 3996;
        @StringRes
        public static final int editlabel = 3997;
        @StringRes
        public static final int editor_load_failure_dialog_go_back_action = 3998;
        @StringRes
        public static final int editor_load_failure_msg = 3999;
        @StringRes
        public static final int editor_load_failure_title = 4000;
        @StringRes
        public static final int editor_load_unsupported_url_msg = 4001;
        @StringRes
        public static final int editor_new_file_failure_msg = 4002;
        @StringRes
        public static final int enable_dark_theme = 4003;
        @StringRes
        public static final int enable_dc_switch = 4004;
        @StringRes
        public static final int enable_label = 4005;
        @StringRes
        public static final int enter_password_hint = 4006;
        @StringRes
        public static final int error = 4007;
        @StringRes
        public static final int error_cannot_add_comment = 4008;
        @StringRes
        public static final int error_cannot_add_reply = 4009;
        @StringRes
        public static final int error_cannot_copy_spreadsheet = 4010;
        @StringRes
        public static final int error_cannot_delete_comment = 4011;
        @StringRes
        public static final int error_cannot_edit_comment = 4012;
        @StringRes
        public static final int error_cannot_reopen_comment = 4013;
        @StringRes
        public static final int error_cannot_resolve_comment = 4014;
        @StringRes
        public static final int error_during_import_spreadsheet = 4015;
        @StringRes
        public static final int error_during_read_data_list_fetch = 4016;
        @StringRes
        public static final int error_during_search = 4017;
        @StringRes
        public static final int error_during_share = 4018;
        @StringRes
        public static final int error_icon_content_description = 4019;
        @StringRes
        public static final int error_invalid_hyperlink = 4020;
        @StringRes
        public static final int error_on_adding_to_favorites = 4021;
        @StringRes
        public static final int error_on_deleting_permanently = 4022;
        @StringRes
        public static final int error_on_emptying_trash = 4023;
        @StringRes
        public static final int error_on_fetching_list = 4024;
        @StringRes
        public static final int error_on_fetching_trash = 4025;
        @StringRes
        public static final int error_on_moving_to_trash = 4026;
        @StringRes
        public static final int error_on_pasting_from_clipboard = 4027;
        @StringRes
        public static final int error_on_removing_share = 4028;
        @StringRes
        public static final int error_on_renaming_sheet = 4029;
        @StringRes
        public static final int error_on_renaming_spreadsheet = 4030;
        @StringRes
        public static final int error_on_saving_to_my_account = 4031;
        @StringRes
        public static final int error_sync_failed = 4032;
        @StringRes
        public static final int error_while_getting_collab_details = 4033;
        @StringRes
        public static final int error_while_getting_shareable_link = 4034;
        @StringRes
        public static final int error_while_removing_from_favorites = 4035;
        @StringRes
        public static final int error_while_restoring_from_trash = 4036;
        @StringRes
        public static final int exceeds_max_request_size = 4037;
        @StringRes
        public static final int existing_data_found = 4038;
        @StringRes
        public static final int expand_button_title = 4039;
        @StringRes
        public static final int explore_chart = 4040;
        @StringRes
        public static final int explore_title = 4041;
        @StringRes
        public static final int export = 4042;
        @StringRes
        public static final int export_as_ods = 4043;
        @StringRes
        public static final int export_complete_message = 4044;
        @StringRes
        public static final int export_csv = 4045;
        @StringRes
        public static final int export_dialog_negative_label = 4046;
        @StringRes
        public static final int export_dialog_positive_label = 4047;
        @StringRes
        public static final int export_dialog_title = 4048;
        @StringRes
        public static final int export_download_failed = 4049;
        @StringRes
        public static final int export_excel_spreadsheet = 4050;
        @StringRes
        public static final int export_needs_storage_permission = 4051;
        @StringRes
        public static final int export_notification_description = 4052;
        @StringRes
        public static final int export_pdf = 4053;
        @StringRes
        public static final int exporting_progress_message = 4054;
        @StringRes
        public static final int exposed_dropdown_menu_content_description = 4055;
        @StringRes
        public static final int fab_transformation_scrim_behavior = 4056;
        @StringRes
        public static final int fab_transformation_sheet_behavior = 4057;
        @StringRes
        public static final int failure_in_opening_app_link = 4058;
        @StringRes
        public static final int fallback_menu_item_copy_link = 4059;
        @StringRes
        public static final int fallback_menu_item_open_in_browser = 4060;
        @StringRes
        public static final int fallback_menu_item_share_link = 4061;
        @StringRes
        public static final int favorites = 4062;
        @StringRes
        public static final int favorites_empty_state_header_label = 4063;
        @StringRes
        public static final int favorites_empty_state_sub_heading_label = 4064;
        @StringRes
        public static final int feedback_checkbox = 4065;
        @StringRes
        public static final int feedback_checkbox_text = 4066;
        @StringRes
        public static final int feedback_content_hint_label = 4067;
        @StringRes
        public static final int feedback_email_subject = 4068;
        @StringRes
        public static final int feedback_header_label = 4069;
        @StringRes
        public static final int feedback_label = 4070;
        @StringRes
        public static final int feedback_sending_label = 4071;
        @StringRes
        public static final int fetch_contact_description = 4072;
        @StringRes
        public static final int file_path = 4073;
        @StringRes
        public static final int file_path_label = 4074;
        @StringRes
        public static final int fill_color_label = 4075;
        @StringRes
        public static final int fill_color_sub_heading_recently_used = 4076;
        @StringRes
        public static final int fill_color_sub_heading_standard_colors = 4077;
        @StringRes
        public static final int fill_label = 4078;
        @StringRes
        public static final int filter_label = 4079;
        @StringRes
        public static final int filter_no_fill = 4080;
        @StringRes
        public static final int filter_text_color_label = 4081;
        @StringRes
        public static final int filter_title = 4082;
        @StringRes
        public static final int find = 4083;
        @StringRes
        public static final int find_field_hint = 4084;
        @StringRes
        public static final int find_options_label = 4085;
        @StringRes
        public static final int find_options_section_1_replace_all_label = 4086;
        @StringRes
        public static final int find_options_section_2_search_in_label = 4087;
        @StringRes
        public static final int find_options_section_2_spreadsheet_label = 4088;
        @StringRes
        public static final int find_options_section_2_this_column_label = 4089;
        @StringRes
        public static final int find_options_section_2_this_row_label = 4090;
        @StringRes
        public static final int find_options_section_2_this_sheet_label = 4091;
        @StringRes
        public static final int find_options_section_3_match_case_label = 4092;
        @StringRes
        public static final int find_options_section_3_match_cell_label = 4093;
        @StringRes
        public static final int fit_image_label = 4094;
        @StringRes
        public static final int folder_empty_label = 4095;
        @StringRes
        public static final int font_options_header_label = 4096;
        @StringRes
        public static final int forbidden_to_change_part_of_an_array = 4097;
        @StringRes
        public static final int forbidden_to_change_part_of_merge_cell = 4098;
        @StringRes
        public static final int force_update_dialog_action_update = 4099;
        @StringRes
        public static final int force_update_dialog_msg = 4100;
        @StringRes
        public static final int force_update_dialog_title = 4101;
        @StringRes
        public static final int format_painter_done_label = 4102;
        @StringRes
        public static final int format_painter_label = 4103;
        @StringRes
        public static final int format_painter_state_display_msg = 4104;
        @StringRes
        public static final int formula_bar_hint = 4105;
        @StringRes
        public static final int formula_bar_toggle_label = 4106;
        @StringRes
        public static final int formula_label = 4107;
        @StringRes
        public static final int formula_text_copied_message = 4108;
        @StringRes
        public static final int freeze_first_col = 4109;
        @StringRes
        public static final int freeze_first_row = 4110;
        @StringRes
        public static final int freeze_panes_label = 4111;
        @StringRes
        public static final int full_screen_label = 4112;
        /**
         * The function entries come in pairs of a base name and a _label name with consecutive
         * values, such as function_avg 4113 and function_avg_label 4114; function_count_numbers
         * (4117) has no _label partner.
         */
        @StringRes
        public static final int function_avg = 4113;
        @StringRes
        public static final int function_avg_label = 4114;
        @StringRes
        public static final int function_count = 4115;
        @StringRes
        public static final int function_count_label = 4116;
        @StringRes
        public static final int function_count_numbers = 4117;
        @StringRes
        public static final int function_max = 4118;
        @StringRes
        public static final int function_max_label = 4119;
        @StringRes
        public static final int function_min = 4120;
        @StringRes
        public static final int function_min_label = 4121;
        @StringRes
        public static final int function_sum = 4122;
        @StringRes
        public static final int function_sum_label = 4123;
        @StringRes
        public static final int gallery = 4124;
        @StringRes
        public static final int get_image_text = 4125;
        @StringRes
        public static final int go = 4126;
        @StringRes
        public static final int go_to_trash = 4127;
        @StringRes
        public static final int got_it_label = 4128;
        @StringRes
        public static final int goto_dialog_hint = 4129;
        @StringRes
        public static final int goto_dialog_invalid_range_error = 4130;
        @StringRes
        public static final int goto_hidden_cell_msg = 4131;
        @StringRes
        public static final int goto_label = 4132;
        @StringRes
        public static final int goto_privacy_settings = 4133;
        @StringRes
        public static final int grab_table = 4134;
        @StringRes
        public static final int grid_spacing_label = 4135;
        @StringRes
        public static final int gridlines = 4136;
        @StringRes
        public static final int gridlines_toggle_label = 4137;
        @StringRes
        public static final int headers_toggle_label = 4138;
        @StringRes
        public static final int heading_device_independent = 4139;
        @StringRes
        public static final int heading_make_it_simple = 4140;
        @StringRes
        public static final int heading_productivity_anywhere = 4141;
        @StringRes
        public static final int heading_seamless_collaboration = 4142;
        @StringRes
        public static final int hide_bottom_view_on_scroll_behavior = 4143;
        @StringRes
        public static final int hide_cell_content_label = 4144;
        @StringRes
        public static final int hide_col = 4145;
        @StringRes
        public static final int hide_column_error_mesage = 4146;
        @StringRes
        public static final int hide_label = 4147;
        @StringRes
        public static final int hide_row_error_message = 4148;
        @StringRes
        public static final int hide_rows = 4149;
        @StringRes
        public static final int hide_sheet = 4150;
        @StringRes
        public static final int hide_sheets = 4151;
        @StringRes
        public static final int hide_unhide_label = 4152;
        @StringRes
        public static final int home_tab_label = 4153;
        @StringRes
        public static final int hyperlink_invalid_display_text = 4154;
        @StringRes
        public static final int hyperlink_invalid_error = 4155;
        @StringRes
        public static final int hyperlink_invalidmail_error = 4156;
        @StringRes
        public static final int hyperlink_invalidphone_error = 4157;
        @StringRes
        public static final int hyperlink_invalidrange_error = 4158;
        @StringRes
        public static final int hyperlink_label = 4159;
        @StringRes
        public static final int hyperlink_remove_label = 4160;
        @StringRes
        public static final int hyperlink_title = 4161;
        @StringRes
        public static final int iam_network_error_on_token_fetch = 4162;
        @StringRes
        public static final int icon_content_description = 4163;
        @StringRes
        public static final int ihc_title = 4164;
        @StringRes
        public static final int image_download_failed = 4165;
        @StringRes
        public static final int image_label = 4166;
        @StringRes
        public static final int image_save_failed = 4167;
        @StringRes
        public static final int image_upload_error = 4168;
        @StringRes
        public static final int import_authentication_failed = 4169;
        @StringRes
        public static final int import_authentication_failed_description = 4170;
        @StringRes
        public static final int import_description = 4171;
        @StringRes
        public static final int import_exceeds_max_size_limit = 4172;
        @StringRes
        public static final int import_failure_no_of_cells_exceeded = 4173;
        @StringRes
        public static final int import_failure_no_of_columns_exceeded = 4174;
        @StringRes
        public static final int import_failure_no_of_rows_exceeded = 4175;
        @StringRes
        public static final int import_remote_doc = 4176;
        @StringRes
        public static final int import_request_timeout = 4177;
        @StringRes
        public static final int import_success_msg = 4178;
        @StringRes
        public static final int import_to_sheet = 4179;
        @StringRes
        public static final int import_uploading_takes_more_time = 4180;
        @StringRes
        public static final int insert_chart_title = 4181;
        @StringRes
        public static final int insert_column = 4182;
        @StringRes
        public static final int insert_delete_label = 4183;
        @StringRes
        public static final int insert_delete_title = 4184;
        @StringRes
        public static final int insert_function = 4185;
        @StringRes
        public static final int insert_function_permission_denied = 4186;
        @StringRes
        public static final int insert_image_error = 4187;
        @StringRes
        public static final int insert_or_delete_in_form_range = 4188;
        @StringRes
        public static final int insert_row = 4189;
        @StringRes
        public static final int insert_shift_cells_down = 4190;
    @androidx.annotation.StringRes public static final int insert_shift_cells_right = 4191;
    @androidx.annotation.StringRes public static final int insert_tab_label = 4192;
    @androidx.annotation.StringRes public static final int install = 4193;
    @androidx.annotation.StringRes public static final int intent_key_terms_and_privacy_activity = 4194;
    @androidx.annotation.StringRes public static final int invalid_cell_reference = 4195;
    @androidx.annotation.StringRes public static final int invalid_data_range_for_chart = 4196;
    @androidx.annotation.StringRes public static final int invalid_email = 4197;
    @androidx.annotation.StringRes public static final int invalid_email_msg = 4198;
    @androidx.annotation.StringRes public static final int invalid_name_error_msg = 4199;
    @androidx.annotation.StringRes public static final int invalid_named_range_error = 4200;
    @androidx.annotation.StringRes public static final int invalid_operation = 4201;
    @androidx.annotation.StringRes public static final int invalid_sheet_name_rename = 4202;
    @androidx.annotation.StringRes public static final int invalid_zipcode_msg = 4203;
    @androidx.annotation.StringRes public static final int invitation_sent = 4204;
    @androidx.annotation.StringRes public static final int invite_msg = 4205;
    @androidx.annotation.StringRes public static final int invite_people = 4206;
    @androidx.annotation.StringRes public static final int invite_people_email_field_hint = 4207;
    @androidx.annotation.StringRes public static final int invite_people_notify_via_email_label = 4208;
    @androidx.annotation.StringRes public static final int invite_warning = 4209;
    @androidx.annotation.StringRes public static final int item_view_role_description = 4210;
    @androidx.annotation.StringRes public static final int last_modifed_date_label = 4211;
    @androidx.annotation.StringRes public static final int later = 4212;
    @androidx.annotation.StringRes public static final int left_to_right_label = 4213;
    @androidx.annotation.StringRes public static final int legend = 4214;
    @androidx.annotation.StringRes public static final int less_text_label = 4215;
    @androidx.annotation.StringRes public static final int like_label = 4216;
    @androidx.annotation.StringRes public static final int liked_by_label = 4217;
    @androidx.annotation.StringRes public static final int likes_label = 4218;
    @androidx.annotation.StringRes public static final int limit_exceeds_for_share_as_image = 4219;
    @androidx.annotation.StringRes public static final int line_type_header_title = 4220;
    @androidx.annotation.StringRes public static final int link_display_hint = 4221;
    @androidx.annotation.StringRes public static final int link_hint_datarange = 4222;
    @androidx.annotation.StringRes public static final int link_hint_mail = 4223;
    @androidx.annotation.StringRes public static final int link_hint_telphone = 4224;
    @androidx.annotation.StringRes public static final int link_hint_url = 4225;
    @androidx.annotation.StringRes public static final int link_share_off = 4226;
    @androidx.annotation.StringRes public static final int link_share_off_description = 4227;
    @androidx.annotation.StringRes public static final int link_share_on = 4228;
    @androidx.annotation.StringRes public static final int link_share_on_description = 4229;
    @androidx.annotation.StringRes public static final int list_options_label = 4230;
    @androidx.annotation.StringRes public static final int listing_page = 4231;
    @androidx.annotation.StringRes public static final int local_search_label = 4232;
    @androidx.annotation.StringRes public static final int logging_you_in = 4233;
    @androidx.annotation.StringRes public static final int login_failed = 4234;
    @androidx.annotation.StringRes public static final int logout_failed = 4235;
    @androidx.annotation.StringRes public static final int major_gridlines = 4236;
    @androidx.annotation.StringRes public static final int manage_permission = 4237;
    @androidx.annotation.StringRes public static final int manage_rules_label = 4238;
    @androidx.annotation.StringRes public static final int marked_as_status_label = 4239;
    @androidx.annotation.StringRes public static final int marker_title = 4240;
    @androidx.annotation.StringRes public static final int material_clock_display_divider = 4241;
    @androidx.annotation.StringRes public static final int material_clock_toggle_content_description = 4242;
    @androidx.annotation.StringRes public static final int material_hour_selection = 4243;
    @androidx.annotation.StringRes public static final int material_hour_suffix = 4244;
    @androidx.annotation.StringRes public static final int material_minute_selection = 4245;
    @androidx.annotation.StringRes public static final int material_minute_suffix = 4246;
    @androidx.annotation.StringRes public static final int material_slider_range_end = 4247;
    @androidx.annotation.StringRes public static final int material_slider_range_start = 4248;
    @androidx.annotation.StringRes public static final int material_timepicker_am = 4249;
    @androidx.annotation.StringRes public static final int material_timepicker_clock_mode_description = 4250;
    @androidx.annotation.StringRes public static final int material_timepicker_hour = 4251;
    @androidx.annotation.StringRes public static final int material_timepicker_minute = 4252;
    @androidx.annotation.StringRes public static final int material_timepicker_pm = 4253;
    @androidx.annotation.StringRes public static final int material_timepicker_select_time = 4254;
    @androidx.annotation.StringRes public static final int material_timepicker_text_input_mode_description = 4255;
    @androidx.annotation.StringRes public static final int max_items_in_auto_filter = 4256;
    @androidx.annotation.StringRes public static final int max_label = 4257;
    @androidx.annotation.StringRes public static final int max_tokens_reached = 4258;
    @androidx.annotation.StringRes public static final int maximum = 4259;
    @androidx.annotation.StringRes public static final int merge_across = 4260;
    @androidx.annotation.StringRes public static final int merge_across_keep_leftmost_data = 4261;
    @androidx.annotation.StringRes public static final int merge_and_center = 4262;
    @androidx.annotation.StringRes public static final int merge_cells = 4263;
    @androidx.annotation.StringRes public static final int merge_cells_label = 4264;
    @androidx.annotation.StringRes public static final int merge_confirm = 4265;
    @androidx.annotation.StringRes public static final int merge_down = 4266;
    @androidx.annotation.StringRes public static final int merge_down_keep_upper_most_data = 4267;
    @androidx.annotation.StringRes public static final int merge_into_one_cell_mrg_confirm = 4268;
    @androidx.annotation.StringRes public static final int message_after_copy_sheet_link = 4269;
    @androidx.annotation.StringRes public static final int message_after_link_copied = 4270;
    @androidx.annotation.StringRes public static final int mid_label = 4271;
    @androidx.annotation.StringRes public static final int midpoint = 4272;
    @androidx.annotation.StringRes public static final int min_label = 4273;
    @androidx.annotation.StringRes public static final int minimum = 4274;
    @androidx.annotation.StringRes public static final int minor_gridlines = 4275;
    @androidx.annotation.StringRes public static final int more_color_options_label = 4276;
    @androidx.annotation.StringRes public static final int more_colors_apply_label = 4277;
    @androidx.annotation.StringRes public static final int more_colors_label = 4278;
    @androidx.annotation.StringRes public static final int more_info_label = 4279;
    @androidx.annotation.StringRes public static final int more_text_label = 4280;
    @androidx.annotation.StringRes public static final int msg = 4281;
    @androidx.annotation.StringRes public static final int msg_error_on_sending_feedback = 4282;
    @androidx.annotation.StringRes public static final int msg_feedback_sent_successfully = 4283;
    @androidx.annotation.StringRes public static final int mtrl_badge_numberless_content_description = 4284;
    @androidx.annotation.StringRes public static final int mtrl_chip_close_icon_content_description = 4285;
    @androidx.annotation.StringRes public static final int mtrl_exceed_max_badge_number_content_description = 4286;
    @androidx.annotation.StringRes public static final int mtrl_exceed_max_badge_number_suffix = 4287;
    @androidx.annotation.StringRes public static final int mtrl_picker_a11y_next_month = 4288;
    @androidx.annotation.StringRes public static final int mtrl_picker_a11y_prev_month = 4289;
    @androidx.annotation.StringRes public static final int mtrl_picker_announce_current_selection = 4290;
    @androidx.annotation.StringRes public static final int mtrl_picker_cancel = 4291;
    @androidx.annotation.StringRes public static final int mtrl_picker_confirm = 4292;
    @androidx.annotation.StringRes public static final int mtrl_picker_date_header_selected = 4293;
    @androidx.annotation.StringRes public static final int mtrl_picker_date_header_title = 4294;
    @androidx.annotation.StringRes public static final int mtrl_picker_date_header_unselected = 4295;
    @androidx.annotation.StringRes public static final int mtrl_picker_day_of_week_column_header = 4296;
    @androidx.annotation.StringRes public static final int mtrl_picker_invalid_format = 4297;
    @androidx.annotation.StringRes public static final int mtrl_picker_invalid_format_example = 4298;
    @androidx.annotation.StringRes public static final int mtrl_picker_invalid_format_use = 4299;
    @androidx.annotation.StringRes public static final int mtrl_picker_invalid_range = 4300;
    @androidx.annotation.StringRes public static final int mtrl_picker_navigate_to_year_description = 4301;
    @androidx.annotation.StringRes public static final int mtrl_picker_out_of_range = 4302;
    @androidx.annotation.StringRes public static final int mtrl_picker_range_header_only_end_selected = 4303;
    @androidx.annotation.StringRes public static final int mtrl_picker_range_header_only_start_selected = 4304;
    @androidx.annotation.StringRes public static final int mtrl_picker_range_header_selected = 4305;
    @androidx.annotation.StringRes public static final int mtrl_picker_range_header_title = 4306;
    @androidx.annotation.StringRes public static final int mtrl_picker_range_header_unselected = 4307;
    @androidx.annotation.StringRes public static final int mtrl_picker_save = 4308;
    @androidx.annotation.StringRes public static final int mtrl_picker_text_input_date_hint = 4309;
    @androidx.annotation.StringRes public static final int mtrl_picker_text_input_date_range_end_hint = 4310;
    @androidx.annotation.StringRes public static final int mtrl_picker_text_input_date_range_start_hint = 4311;
    @androidx.annotation.StringRes public static final int mtrl_picker_text_input_day_abbr = 4312;
    @androidx.annotation.StringRes public static final int mtrl_picker_text_input_month_abbr = 4313;
    @androidx.annotation.StringRes public static final int mtrl_picker_text_input_year_abbr = 4314;
    @androidx.annotation.StringRes public static final int mtrl_picker_toggle_to_calendar_input_mode = 4315;
    @androidx.annotation.StringRes public static final int mtrl_picker_toggle_to_day_selection = 4316;
    @androidx.annotation.StringRes public static final int mtrl_picker_toggle_to_text_input_mode = 4317;
    @androidx.annotation.StringRes public static final int mtrl_picker_toggle_to_year_selection = 4318;
    @androidx.annotation.StringRes public static final int multiselection_label = 4319;
    @androidx.annotation.StringRes public static final int my_library = 4320;
    @androidx.annotation.StringRes public static final int name_ranges_empty_state = 4321;
    @androidx.annotation.StringRes public static final int named_Constant_tag = 4322;
    @androidx.annotation.StringRes public static final int named_expression_tag = 4323;
    @androidx.annotation.StringRes public static final int named_range_delete_item = 4324;
    @androidx.annotation.StringRes public static final int named_range_edit_item = 4325;
    @androidx.annotation.StringRes public static final int named_range_exists_error = 4326;
    @androidx.annotation.StringRes public static final int named_ranges_create = 4327;
    @androidx.annotation.StringRes public static final int named_ranges_label = 4328;
    @androidx.annotation.StringRes public static final int named_ranges_tablet_label = 4329;
    @androidx.annotation.StringRes public static final int navigation_drawer_close = 4330;
    @androidx.annotation.StringRes public static final int navigation_drawer_open = 4331;
    @androidx.annotation.StringRes public static final int network_error = 4332;
    @androidx.annotation.StringRes public static final int new_label = 4333;
    @androidx.annotation.StringRes public static final int new_sheet = 4334;
    @androidx.annotation.StringRes public static final int no = 4335;
    @androidx.annotation.StringRes public static final int no_access = 4336;
    @androidx.annotation.StringRes public static final int no_apps_available = 4337;
    @androidx.annotation.StringRes public static final int no_color_label = 4338;
    @androidx.annotation.StringRes public static final int no_comment_state = 4339;
    @androidx.annotation.StringRes public static final int no_conditions_set_msg = 4340;
    @androidx.annotation.StringRes public static final int no_fill_label = 4341;
    @androidx.annotation.StringRes public static final int no_invite = 4342;
    @androidx.annotation.StringRes public static final int no_network_connection_label = 4343;
    @androidx.annotation.StringRes public static final int no_network_connection_retry_message = 4344;
    @androidx.annotation.StringRes public static final int no_recommendations = 4345;
    @androidx.annotation.StringRes public static final int no_search_results_label = 4346;
    @androidx.annotation.StringRes public static final int none_label_text_hint = 4347;
    @androidx.annotation.StringRes public static final int not_now_label = 4348;
    @androidx.annotation.StringRes public static final int not_set = 4349;
    @androidx.annotation.StringRes public static final int not_shared = 4350;
    @androidx.annotation.StringRes public static final int note_label = 4351;
    @androidx.annotation.StringRes public static final int notifications_label = 4352;
    /**
     * The ten digit entries are consecutive: number_N equals 4353 + N, so number_7 is 4360. Any
     * arithmetic over them holds only while this run stays unbroken and in order.
     */
    @androidx.annotation.StringRes public static final int number_0 = 4353;
    @androidx.annotation.StringRes public static final int number_1 = 4354;
    @androidx.annotation.StringRes public static final int number_2 = 4355;
    @androidx.annotation.StringRes public static final int number_3 = 4356;
    @androidx.annotation.StringRes public static final int number_4 = 4357;
    @androidx.annotation.StringRes public static final int number_5 = 4358;
    @androidx.annotation.StringRes public static final int number_6 = 4359;
    @androidx.annotation.StringRes public static final int number_7 = 4360;
    @androidx.annotation.StringRes public static final int number_8 = 4361;
    @androidx.annotation.StringRes public static final int number_9 = 4362;
    @androidx.annotation.StringRes public static final int number_format = 4363;
    @androidx.annotation.StringRes public static final int number_format_all_currencies = 4364;
    @androidx.annotation.StringRes public static final int number_format_all_regionals = 4365;
    @androidx.annotation.StringRes public static final int number_format_common_currencies = 4366;
    @androidx.annotation.StringRes public static final int number_format_country = 4367;
    @androidx.annotation.StringRes public static final int number_format_currency = 4368;
    @androidx.annotation.StringRes public static final int number_format_dateandtime = 4369;
    @androidx.annotation.StringRes public static final int number_format_decimal = 4370;
    @androidx.annotation.StringRes public static final int number_format_decimal_separator = 4371;
    @androidx.annotation.StringRes public static final int number_format_duration = 4372;
    @androidx.annotation.StringRes public static final int number_format_fraction = 4373;
    @androidx.annotation.StringRes public static final int number_format_general = 4374;
    @androidx.annotation.StringRes public static final int number_format_negative_format = 4375;
    @androidx.annotation.StringRes public static final int number_format_number = 4376;
    @androidx.annotation.StringRes public static final int number_format_percentage = 4377;
    @androidx.annotation.StringRes public static final int number_format_regional = 4378;
    @androidx.annotation.StringRes public static final int number_format_scientific = 4379;
    @androidx.annotation.StringRes public static final int number_format_separators = 4380;
    @androidx.annotation.StringRes public static final int number_format_text = 4381;
    @androidx.annotation.StringRes public static final int of_label = 4382;
    @androidx.annotation.StringRes public static final int offline_not_supported_document_type = 4383;
    /**
     * ok (4384) is an id like the others here, not a success flag.
     */
    @androidx.annotation.StringRes public static final int ok = 4384;
    @androidx.annotation.StringRes public static final int ole_not_supported_offline = 4385;
    @androidx.annotation.StringRes public static final int ole_resize_height_label = 4386;
    @androidx.annotation.StringRes public static final int ole_resize_width_label = 4387;
    @androidx.annotation.StringRes public static final int only_owner_of_sheer_can_delete_sheet_with_form = 4388;
    @androidx.annotation.StringRes public static final int open_label = 4389;
    @androidx.annotation.StringRes public static final int open_link_label = 4390;
    @androidx.annotation.StringRes public static final int opening_device_document = 4391;
    @androidx.annotation.StringRes public static final int opening_file_in_zoho_sheet = 4392;
    @androidx.annotation.StringRes public static final int option_paste_all = 4393;
    @androidx.annotation.StringRes public static final int option_paste_all_except_borders = 4394;
    @androidx.annotation.StringRes public static final int option_paste_all_except_notes = 4395;
    @androidx.annotation.StringRes public static final int option_paste_format = 4396;
    @androidx.annotation.StringRes public static final int option_paste_formulas = 4397;
    @androidx.annotation.StringRes public static final int option_paste_formulas_and_number_formats = 4398;
    @androidx.annotation.StringRes public static final int option_paste_notes = 4399;
    @androidx.annotation.StringRes public static final int option_paste_transpose = 4400;
    @androidx.annotation.StringRes public static final int option_paste_validation = 4401;
    @androidx.annotation.StringRes public static final int option_paste_values = 4402;
    @androidx.annotation.StringRes public static final int option_paste_values_and_number_format = 4403;
    @androidx.annotation.StringRes public static final int or_label = 4404;
    @androidx.annotation.StringRes public static final int owned_label = 4405;
    @androidx.annotation.StringRes public static final int owner = 4406;
    @androidx.annotation.StringRes public static final int owner_of_spreadsheet = 4407;
    @androidx.annotation.StringRes public static final int password_protected_title = 4408;
    @androidx.annotation.StringRes public static final int password_toggle_content_description = 4409;
    @androidx.annotation.StringRes public static final int paste_in_lock_range_confirm_msg = 4410;
    @androidx.annotation.StringRes public static final int paste_label = 4411;
    @androidx.annotation.StringRes public static final int paste_sheet_label = 4412;
    @androidx.annotation.StringRes public static final int paste_special_label = 4413;
    @androidx.annotation.StringRes public static final int path_password_eye = 4414;
    @androidx.annotation.StringRes public static final int path_password_eye_mask_strike_through = 4415;
    @androidx.annotation.StringRes public static final int path_password_eye_mask_visible = 4416;
    @androidx.annotation.StringRes public static final int path_password_strike_through = 4417;
    @androidx.annotation.StringRes public static final int permission_changed = 4418;
    @androidx.annotation.StringRes public static final int permission_denied = 4419;
    @androidx.annotation.StringRes public static final int permission_revoked = 4420;
    @androidx.annotation.StringRes public static final int permissions_notgranted_message = 4421;
    @androidx.annotation.StringRes public static final int photo = 4422;
    @androidx.annotation.StringRes public static final int pivot_alert_cancel = 4423;
    @androidx.annotation.StringRes public static final int pivot_alert_confirm = 4424;
    @androidx.annotation.StringRes public static final int pivot_alert_message = 4425;
    @androidx.annotation.StringRes public static final int pivot_alert_title = 4426;
    @androidx.annotation.StringRes public static final int play_chart = 4427;
    @androidx.annotation.StringRes public static final int playstore_comment_description = 4428;
    @androidx.annotation.StringRes public static final int playstore_comment_screenshot_title = 4429;
    @androidx.annotation.StringRes public static final int playstore_description_with_tablet_content = 4430;
    @androidx.annotation.StringRes public static final int preference_copied = 4431;
    @androidx.annotation.StringRes public static final int print_document_dialog_text = 4432;
    @androidx.annotation.StringRes public static final int print_sheet = 4433;
    @androidx.annotation.StringRes public static final int privacy = 4434;
    @androidx.annotation.StringRes public static final int privacy_dialog_sub_title = 4435;
    @androidx.annotation.StringRes public static final int privacy_policy_label = 4436;
    @androidx.annotation.StringRes public static final int product_tour_done_label = 4437;
    @androidx.annotation.StringRes public static final int product_tour_label = 4438;
    @androidx.annotation.StringRes public static final int publish_removed_301_msg = 4439;
    @androidx.annotation.StringRes public static final int quick_function_range_limit_message = 4440;
    @androidx.annotation.StringRes public static final int quick_settings_tile_label = 4441;
    @androidx.annotation.StringRes public static final int rate_our_app_label = 4442;
    @androidx.annotation.StringRes public static final int rate_us_message = 4443;
    @androidx.annotation.StringRes public static final int read_comment = 4444;
    @androidx.annotation.StringRes public static final int read_comment_document = 4445;
    @androidx.annotation.StringRes public static final int read_only_document = 4446;
    @androidx.annotation.StringRes public static final int readonly = 4447;
    @androidx.annotation.StringRes public static final int readwrite = 4448;
    @androidx.annotation.StringRes public static final int reapply_filter_label = 4449;
    @androidx.annotation.StringRes public static final int recommended_title = 4450;
    @androidx.annotation.StringRes public static final int reference_label = 4451;
    @androidx.annotation.StringRes public static final int refresh_pivot = 4452;
    @androidx.annotation.StringRes public static final int reload = 4453;
    @androidx.annotation.StringRes public static final int reload_chart = 4454;
    @androidx.annotation.StringRes public static final int reload_doc_dialog_message = 4455;
    @androidx.annotation.StringRes public static final int reload_doc_dialog_title = 4456;
    @androidx.annotation.StringRes public static final int reload_document_on_999_msg = 4457;
    @androidx.annotation.StringRes public static final int remove_share_link = 4458;
    @androidx.annotation.StringRes public static final int remove_sharing_dialog_msg = 4459;
    @androidx.annotation.StringRes public static final int remove_sharing_dialog_positive_action_label = 4460;
    @androidx.annotation.StringRes public static final int rename = 4461;
    @androidx.annotation.StringRes public static final int rename_dialog_invalid_sheet_name = 4462;
    @androidx.annotation.StringRes public static final int rename_dialog_invalid_sheet_name_too_long = 4463;
    @androidx.annotation.StringRes public static final int rename_dialog_title = 4464;
    @androidx.annotation.StringRes public static final int rename_document_hint = 4465;
    @androidx.annotation.StringRes public static final int rename_sheet_dialog = 4466;
    @androidx.annotation.StringRes public static final int reopen_label = 4467;
    @androidx.annotation.StringRes public static final int reopened_label = 4468;
    @androidx.annotation.StringRes public static final int replace = 4469;
    @androidx.annotation.StringRes public static final int replace_field_hint = 4470;
    @androidx.annotation.StringRes public static final int replace_image = 4471;
    @androidx.annotation.StringRes public static final int replace_image_error = 4472;
    @androidx.annotation.StringRes public static final int replace_text_for_hyperlink_contact = 4473;
    @androidx.annotation.StringRes public static final int replies_label = 4474;
    @androidx.annotation.StringRes public static final int reply_label = 4475;
    @androidx.annotation.StringRes public static final int report_bug = 4476;
    @androidx.annotation.StringRes public static final int request_access = 4477;
    @androidx.annotation.StringRes public static final int request_access_failure = 4478;
    @androidx.annotation.StringRes public static final int request_access_success = 4479;
    @androidx.annotation.StringRes public static final int resize_to_original = 4480;
    @androidx.annotation.StringRes public static final int resolve_label = 4481;
    @androidx.annotation.StringRes public static final int resolved_comments = 4482;
    @androidx.annotation.StringRes public static final int retry_label = 4483;
    @androidx.annotation.StringRes public static final int review_privacy = 4484;
    @androidx.annotation.StringRes public static final int roboto_regular = 4485;
    @androidx.annotation.StringRes public static final int rooted_msg = 4486;
    @androidx.annotation.StringRes public static final int rooted_title = 4487;
    @androidx.annotation.StringRes public static final int row_height = 4488;
    @androidx.annotation.StringRes public static final int row_height_label = 4489;
    @androidx.annotation.StringRes public static final int row_height_limit_exceeded = 4490;
    @androidx.annotation.StringRes public static final int run_macro = 4491;
    @androidx.annotation.StringRes public static final int save_changes_to_my_account_message = 4492;
    @androidx.annotation.StringRes public static final int save_label = 4493;
    @androidx.annotation.StringRes public static final int save_remote_doc_dialogue_title = 4494;
    @androidx.annotation.StringRes public static final int save_to_my_acc_message = 4495;
    @androidx.annotation.StringRes public static final int save_to_photos = 4496;
    @androidx.annotation.StringRes public static final int search = 4497;
    @androidx.annotation.StringRes public static final int search_menu_title = 4498;
    @androidx.annotation.StringRes public static final int search_reached_end_of_sheet = 4499;
    @androidx.annotation.StringRes public static final int search_reached_start_of_sheet = 4500;
    @androidx.annotation.StringRes public static final int select_all = 4501;
    @androidx.annotation.StringRes public static final int select_cell = 4502;
    @androidx.annotation.StringRes public static final int select_range_title = 4503;
    @androidx.annotation.StringRes public static final int send_email_label = 4504;
    @androidx.annotation.StringRes public static final int service_account_does_not_match_with_zs_account = 4505;
    @androidx.annotation.StringRes public static final int settings = 4506;
    @androidx.annotation.StringRes public static final int share = 4507;
    @androidx.annotation.StringRes public static final int share_as_label = 4508;
    @androidx.annotation.StringRes public static final int share_export_needs_storage_permission = 4509;
    @androidx.annotation.StringRes public static final int share_label = 4510;
    @androidx.annotation.StringRes public static final int shared = 4511;
    @androidx.annotation.StringRes public static final int shared_with_me_empty_state_heading_label = 4512;
    @androidx.annotation.StringRes public static final int shared_with_me_empty_state_sub_heading_label = 4513;
    @androidx.annotation.StringRes public static final int shared_with_me_label = 4514;
    @androidx.annotation.StringRes public static final int sheet = 4515;
    @androidx.annotation.StringRes public static final int sheet_contains_form_confirm_deletion = 4516;
    @androidx.annotation.StringRes public static final int sheet_copy_lock_settings = 4517;
    @androidx.annotation.StringRes public static final int sheet_name_reached_maximum_characters = 4518;
    @androidx.annotation.StringRes public static final int sheet_options_find_replace = 4519;
    @androidx.annotation.StringRes public static final int sheet_options_redo = 4520;
    @androidx.annotation.StringRes public static final int sheet_options_share_label = 4521;
    @androidx.annotation.StringRes public static final int sheet_options_text_formatting = 4522;
    @androidx.annotation.StringRes public static final int sheet_options_undo = 4523;
    @androidx.annotation.StringRes public static final int sheet_tabs_toggle_label = 4524;
    @androidx.annotation.StringRes public static final int sheet_view_selection = 4525;
    @androidx.annotation.StringRes public static final int show_note_label = 4526;
    /**
     * Highest string value, 4527.
     */
    @androidx.annotation.StringRes public static final int sign_in_label = 4527;
    }

    public static final class dimen {

        @DimenRes
        public static final int abc_action_bar_content_inset_material = 1722;
        @androidx.annotation.DimenRes
        public static final int abc_action_bar_content_inset_with_nav = 1723;

        @androidx.annotation.DimenRes
        public static final int abc_action_bar_default_height_material = 1724;

        @androidx.annotation.DimenRes
        public static final int abc_action_bar_default_padding_end_material = 1725;

        @androidx.annotation.DimenRes
        public static final int abc_action_bar_default_padding_start_material = 1726;

        @androidx.annotation.DimenRes
        public static final int abc_action_bar_elevation_material = 1727;

        @androidx.annotation.DimenRes
        public static final int abc_action_bar_icon_vertical_padding_material = 1728;

        @androidx.annotation.DimenRes
        public static final int abc_action_bar_overflow_padding_end_material = 1729;

        @androidx.annotation.DimenRes
        public static final int abc_action_bar_overflow_padding_start_material = 1730;

        @androidx.annotation.DimenRes
        public static final int abc_action_bar_stacked_max_height = 1731;

        @androidx.annotation.DimenRes
        public static final int abc_action_bar_stacked_tab_max_width = 1732;

        @androidx.annotation.DimenRes
        public static final int abc_action_bar_subtitle_bottom_margin_material = 1733;

        @androidx.annotation.DimenRes
        public static final int abc_action_bar_subtitle_top_margin_material = 1734;

        @androidx.annotation.DimenRes
        public static final int abc_action_button_min_height_material = 1735;

        @androidx.annotation.DimenRes
        public static final int abc_action_button_min_width_material = 1736;

        @androidx.annotation.DimenRes
        public static final int abc_action_button_min_width_overflow_material = 1737;

        @androidx.annotation.DimenRes
        public static final int abc_alert_dialog_button_bar_height = 1738;

        @androidx.annotation.DimenRes
        public static final int abc_alert_dialog_button_dimen = 1739;

        @androidx.annotation.DimenRes
        public static final int abc_button_inset_horizontal_material = 1740;

        @androidx.annotation.DimenRes
        public static final int abc_button_inset_vertical_material = 1741;

        @androidx.annotation.DimenRes
        public static final int abc_button_padding_horizontal_material = 1742;

        @androidx.annotation.DimenRes
        public static final int abc_button_padding_vertical_material = 1743;

        @androidx.annotation.DimenRes
        public static final int abc_cascading_menus_min_smallest_width = 1744;

        @androidx.annotation.DimenRes
        public static final int abc_config_prefDialogWidth = 1745;

        @androidx.annotation.DimenRes
        public static final int abc_control_corner_material = 1746;

        @androidx.annotation.DimenRes
        public static final int abc_control_inset_material = 1747;

        @androidx.annotation.DimenRes
        public static final int abc_control_padding_material = 1748;

        @androidx.annotation.DimenRes
        public static final int abc_dialog_corner_radius_material = 1749;

        @androidx.annotation.DimenRes
        public static final int abc_dialog_fixed_height_major = 1750;

        @androidx.annotation.DimenRes
        public static final int abc_dialog_fixed_height_minor = 1751;

        @androidx.annotation.DimenRes
        public static final int abc_dialog_fixed_width_major = 1752;

        @androidx.annotation.DimenRes
        public static final int abc_dialog_fixed_width_minor = 1753;

        @androidx.annotation.DimenRes
        public static final int abc_dialog_list_padding_bottom_no_buttons = 1754;

        @androidx.annotation.DimenRes
        public static final int abc_dialog_list_padding_top_no_title = 1755;

        @androidx.annotation.DimenRes
        public static final int abc_dialog_min_width_major = 1756;

        @androidx.annotation.DimenRes
        public static final int abc_dialog_min_width_minor = 1757;

        @androidx.annotation.DimenRes
        public static final int abc_dialog_padding_material = 1758;

        @androidx.annotation.DimenRes
        public static final int abc_dialog_padding_top_material = 1759;

        @androidx.annotation.DimenRes
        public static final int abc_dialog_title_divider_material = 1760;

        @androidx.annotation.DimenRes
        public static final int abc_disabled_alpha_material_dark = 1761;

        @androidx.annotation.DimenRes
        public static final int abc_disabled_alpha_material_light = 1762;

        @androidx.annotation.DimenRes
        public static final int abc_dropdownitem_icon_width = 1763;

        @androidx.annotation.DimenRes
        public static final int abc_dropdownitem_text_padding_left = 1764;

        @androidx.annotation.DimenRes
        public static final int abc_dropdownitem_text_padding_right = 1765;

        @androidx.annotation.DimenRes
        public static final int abc_edit_text_inset_bottom_material = 1766;

        @androidx.annotation.DimenRes
        public static final int abc_edit_text_inset_horizontal_material = 1767;

        @androidx.annotation.DimenRes
        public static final int abc_edit_text_inset_top_material = 1768;

        @androidx.annotation.DimenRes
        public static final int abc_floating_window_z = 1769;

        @androidx.annotation.DimenRes
        public static final int abc_list_item_height_large_material = 1770;

        @androidx.annotation.DimenRes
        public static final int abc_list_item_height_material = 1771;

        @androidx.annotation.DimenRes
        public static final int abc_list_item_height_small_material = 1772;

        @androidx.annotation.DimenRes
        public static final int abc_list_item_padding_horizontal_material = 1773;

        @androidx.annotation.DimenRes
        public static final int abc_panel_menu_list_width = 1774;

        @androidx.annotation.DimenRes
        public static final int abc_progress_bar_height_material = 1775;

        @androidx.annotation.DimenRes
        public static final int abc_search_view_preferred_height = 1776;

        @androidx.annotation.DimenRes
        public static final int abc_search_view_preferred_width = 1777;

        @androidx.annotation.DimenRes
        public static final int abc_seekbar_track_background_height_material = 1778;

        @androidx.annotation.DimenRes
        public static final int abc_seekbar_track_progress_height_material = 1779;

        @androidx.annotation.DimenRes
        public static final int abc_select_dialog_padding_start_material = 1780;

        @androidx.annotation.DimenRes
        public static final int abc_switch_padding = 1781;

        @androidx.annotation.DimenRes
        public static final int abc_text_size_body_1_material = 1782;

        @androidx.annotation.DimenRes
        public static final int abc_text_size_body_2_material = 1783;

        @androidx.annotation.DimenRes
        public static final int abc_text_size_button_material = 1784;

        @androidx.annotation.DimenRes
        public static final int abc_text_size_caption_material = 1785;

        @androidx.annotation.DimenRes
        public static final int abc_text_size_display_1_material = 1786;

        @androidx.annotation.DimenRes
        public static final int abc_text_size_display_2_material = 1787;

        @androidx.annotation.DimenRes
        public static final int abc_text_size_display_3_material = 1788;

        @androidx.annotation.DimenRes
        public static final int abc_text_size_display_4_material = 1789;

        @androidx.annotation.DimenRes
        public static final int abc_text_size_headline_material = 1790;

        @androidx.annotation.DimenRes
        public static final int abc_text_size_large_material = 1791;

        @androidx.annotation.DimenRes
        public static final int abc_text_size_medium_material = 1792;

        @androidx.annotation.DimenRes
        public static final int abc_text_size_menu_header_material = 1793;

        @androidx.annotation.DimenRes
        public static final int abc_text_size_menu_material = 1794;

        @androidx.annotation.DimenRes
        public static final int abc_text_size_small_material = 1795;

        @androidx.annotation.DimenRes
        public static final int abc_text_size_subhead_material = 1796;

        @androidx.annotation.DimenRes
        public static final int abc_text_size_subtitle_material_toolbar = 1797;

        @androidx.annotation.DimenRes
        public static final int abc_text_size_title_material = 1798;

        @androidx.annotation.DimenRes
        public static final int abc_text_size_title_material_toolbar = 1799;

        /**
         * The literal 1800 is a resource id; the actual bar height comes from looking it up.
         */
        @androidx.annotation.DimenRes
        public static final int action_bar_size = 1800;

        @androidx.annotation.DimenRes
        public static final int active_collab_title_height = 1801;

        @androidx.annotation.DimenRes
        public static final int active_collab_title_top = 1802;

        @androidx.annotation.DimenRes
        public static final int active_sheet_tab_elevation = 1803;

        @androidx.annotation.DimenRes
        public static final int add_comment_header_height = 1804;

        @androidx.annotation.DimenRes
        public static final int alert_width = 1805;

        @androidx.annotation.DimenRes
        public static final int appcompat_dialog_background_inset = 1806;

        @androidx.annotation.DimenRes
        public static final int applied_color_dimemsion = 1807;

        @androidx.annotation.DimenRes
        public static final int bottom_bar_add_sheet_icon_container_size = 1808;

        @androidx.annotation.DimenRes
        public static final int bottom_layout_elevation = 1809;

        @androidx.annotation.DimenRes
        public static final int bottom_sheet_swipe_up_min_height = 1810;

        @androidx.annotation.DimenRes
        public static final int browser_actions_context_menu_max_width = 1811;

        @androidx.annotation.DimenRes
        public static final int browser_actions_context_menu_min_padding = 1812;

        @androidx.annotation.DimenRes
        public static final int call_option_elevation = 1813;

        @androidx.annotation.DimenRes
        public static final int call_options_header_text_size = 1814;

        @androidx.annotation.DimenRes
        public static final int call_options_icon_margin_start = 1815;

        @androidx.annotation.DimenRes
        public static final int call_options_text_margin_start = 1816;

        @androidx.annotation.DimenRes
        public static final int call_options_text_size = 1817;

        @androidx.annotation.DimenRes
        public static final int card_view_elevation = 1818;

        @androidx.annotation.DimenRes
        public static final int cardview_compat_inset_shadow = 1819;

        @androidx.annotation.DimenRes
        public static final int cardview_default_elevation = 1820;

        @androidx.annotation.DimenRes
        public static final int cardview_default_radius = 1821;

        @androidx.annotation.DimenRes
        public static final int cell_edit_selection_box_border_weight = 1822;

        @androidx.annotation.DimenRes
        public static final int cell_edit_selection_box_weight = 1823;

        @androidx.annotation.DimenRes
        public static final int cell_lock_selection_stroke_width = 1824;

        @androidx.annotation.DimenRes
        public static final int clear_floating_window_height = 1825;

        @androidx.annotation.DimenRes
        public static final int clear_floating_window_width = 1826;

        @androidx.annotation.DimenRes
        public static final int clock_face_margin_start = 1827;

        @androidx.annotation.DimenRes
        public static final int close_add_comment_frame_size = 1828;

        @androidx.annotation.DimenRes
        public static final int color_format_popup_height = 1829;

        @androidx.annotation.DimenRes
        public static final int color_format_popup_width = 1830;

        @androidx.annotation.DimenRes
        public static final int color_layout_margin = 1831;

        @androidx.annotation.DimenRes
        public static final int color_separator_view_height = 1832;

        @androidx.annotation.DimenRes
        public static final int comment_bottom_bar_height = 1833;

        @androidx.annotation.DimenRes
        public static final int comment_bottom_navigation_height = 1834;

        @androidx.annotation.DimenRes
        public static final int comment_dialog_width = 1835;

        @androidx.annotation.DimenRes
        public static final int comment_filter_type_text_height = 1836;

        @androidx.annotation.DimenRes
        public static final int comment_label_margin_start = 1837;

        @androidx.annotation.DimenRes
        public static final int comment_owner_photo_size = 1838;

        @androidx.annotation.DimenRes
        public static final int comment_status_text_size = 1839;

        @androidx.annotation.DimenRes
        public static final int comment_status_view_height = 1840;

        @androidx.annotation.DimenRes
        public static final int comment_user_padding_start = 1841;

        @androidx.annotation.DimenRes
        public static final int comment_user_photo_size = 1842;

        @androidx.annotation.DimenRes
        public static final int comments_dialog_height = 1843;

        @androidx.annotation.DimenRes
        public static final int compat_button_inset_horizontal_material = 1844;

        @androidx.annotation.DimenRes
        public static final int compat_button_inset_vertical_material = 1845;

        @androidx.annotation.DimenRes
        public static final int compat_button_padding_horizontal_material = 1846;

        @androidx.annotation.DimenRes
        public static final int compat_button_padding_vertical_material = 1847;

        @androidx.annotation.DimenRes
        public static final int compat_control_corner_material = 1848;

        @androidx.annotation.DimenRes
        public static final int compat_notification_large_icon_max_height = 1849;

        @androidx.annotation.DimenRes
        public static final int compat_notification_large_icon_max_width = 1850;

        @androidx.annotation.DimenRes
        public static final int context_menu_container_elevation = 1851;

        @androidx.annotation.DimenRes
        public static final int context_menu_margin_bottom = 1852;

        @androidx.annotation.DimenRes
        public static final int context_menu_margin_right = 1853;

        @androidx.annotation.DimenRes
        public static final int copy_paste_selection_box_border_weight = 1854;

        @androidx.annotation.DimenRes
        public static final int date_time_fab_margin = 1855;

        @androidx.annotation.DimenRes
        public static final int default_dimension = 1856;

        @androidx.annotation.DimenRes
        public static final int design_appbar_elevation = 1857;

        @androidx.annotation.DimenRes
        public static final int design_bottom_navigation_active_item_max_width = 1858;

        @androidx.annotation.DimenRes
        public static final int design_bottom_navigation_active_item_min_width = 1859;

        @androidx.annotation.DimenRes
        public static final int design_bottom_navigation_active_text_size = 1860;

        @androidx.annotation.DimenRes
        public static final int design_bottom_navigation_elevation = 1861;

        @androidx.annotation.DimenRes
        public static final int design_bottom_navigation_height = 1862;

        @androidx.annotation.DimenRes
        public static final int design_bottom_navigation_icon_size = 1863;

        @androidx.annotation.DimenRes
        public static final int design_bottom_navigation_item_max_width = 1864;

        @androidx.annotation.DimenRes
        public static final int design_bottom_navigation_item_min_width = 1865;

        @androidx.annotation.DimenRes
        public static final int design_bottom_navigation_label_padding = 1866;

        @androidx.annotation.DimenRes
        public static final int design_bottom_navigation_margin = 1867;

        @androidx.annotation.DimenRes
        public static final int design_bottom_navigation_shadow_height = 1868;

        @androidx.annotation.DimenRes
        public static final int design_bottom_navigation_text_size = 1869;

        @androidx.annotation.DimenRes
        public static final int design_bottom_sheet_elevation = 1870;

        @androidx.annotation.DimenRes
        public static final int design_bottom_sheet_modal_elevation = 1871;

        @androidx.annotation.DimenRes
        public static final int design_bottom_sheet_peek_height_min = 1872;

        @androidx.annotation.DimenRes
        public static final int design_fab_border_width = 1873;

        @androidx.annotation.DimenRes
        public static final int design_fab_elevation = 1874;

        @androidx.annotation.DimenRes
        public static final int design_fab_image_size = 1875;

        @androidx.annotation.DimenRes
        public static final int design_fab_size_mini = 1876;

        @androidx.annotation.DimenRes
        public static final int design_fab_size_normal = 1877;

        @androidx.annotation.DimenRes
        public static final int design_fab_translation_z_hovered_focused = 1878;

        @androidx.annotation.DimenRes
        public static final int design_fab_translation_z_pressed = 1879;

        @androidx.annotation.DimenRes
        public static final int design_navigation_elevation = 1880;

        @androidx.annotation.DimenRes
        public static final int design_navigation_icon_padding = 1881;

        @androidx.annotation.DimenRes
        public static final int design_navigation_icon_size = 1882;

        @androidx.annotation.DimenRes
        public static final int design_navigation_item_horizontal_padding = 1883;

        @androidx.annotation.DimenRes
        public static final int design_navigation_item_icon_padding = 1884;

        @androidx.annotation.DimenRes
        public static final int design_navigation_max_width = 1885;

        @androidx.annotation.DimenRes
        public static final int design_navigation_padding_bottom = 1886;

        @androidx.annotation.DimenRes
        public static final int design_navigation_separator_vertical_padding = 1887;

        @androidx.annotation.DimenRes
        public static final int design_snackbar_action_inline_max_width = 1888;

        @androidx.annotation.DimenRes
        public static final int design_snackbar_action_text_color_alpha = 1889;

        @androidx.annotation.DimenRes
        public static final int design_snackbar_background_corner_radius = 1890;

        @androidx.annotation.DimenRes
        public static final int design_snackbar_elevation = 1891;

        @androidx.annotation.DimenRes
        public static final int design_snackbar_extra_spacing_horizontal = 1892;

        @androidx.annotation.DimenRes
        public static final int design_snackbar_max_width = 1893;

        @androidx.annotation.DimenRes
        public static final int design_snackbar_min_width = 1894;

        @androidx.annotation.DimenRes
        public static final int design_snackbar_padding_horizontal = 1895;

        @androidx.annotation.DimenRes
        public static final int design_snackbar_padding_vertical = 1896;

        @androidx.annotation.DimenRes
        public static final int design_snackbar_padding_vertical_2lines = 1897;

        @androidx.annotation.DimenRes
        public static final int design_snackbar_text_size = 1898;

        @androidx.annotation.DimenRes
        public static final int design_tab_max_width = 1899;

        @androidx.annotation.DimenRes
        public static final int design_tab_scrollable_min_width = 1900;

        @androidx.annotation.DimenRes
        public static final int design_tab_text_size = 1901;

        @androidx.annotation.DimenRes
        public static final int design_tab_text_size_2line = 1902;

        @androidx.annotation.DimenRes
        public static final int design_textinput_caption_translate_y = 1903;

        @androidx.annotation.DimenRes
        public static final int disabled_alpha_material_dark = 1904;

        @androidx.annotation.DimenRes
        public static final int disabled_alpha_material_light = 1905;

        @androidx.annotation.DimenRes
        public static final int doc_listing_icon_dimension = 1906;

        @androidx.annotation.DimenRes
        public static final int doc_options_option_height = 1907;

        /**
         * Despite its name, dp_6 holds the id 1908, not the number 6; the size behind it is read
         * from resources.
         */
        @androidx.annotation.DimenRes
        public static final int dp_6 = 1908;

        @androidx.annotation.DimenRes
        public static final int editor_doc_rename_action_margin_end = 1909;

        @androidx.annotation.DimenRes
        public static final int editor_home_tab_layout_height = 1910;

        @androidx.annotation.DimenRes
        public static final int editor_icon_container_dimension = 1911;

        @androidx.annotation.DimenRes
        public static final int editor_icon_dimension = 1912;

        @androidx.annotation.DimenRes
        public static final int editor_more_option_icon_width = 1913;

        @androidx.annotation.DimenRes
        public static final int editor_title_margin_end = 1914;

        @androidx.annotation.DimenRes
        public static final int editor_toolbar_height = 1915;

        @androidx.annotation.DimenRes
        public static final int editor_toolbar_icon_container_dimension = 1916;

        @androidx.annotation.DimenRes
        public static final int editor_toolbar_icon_container_height = 1917;

        @androidx.annotation.DimenRes
        public static final int editor_toolbar_icon_touch_area = 1918;

        @androidx.annotation.DimenRes
        public static final int editor_toolbar_more_icon_container_width = 1919;

        @androidx.annotation.DimenRes
        public static final int editor_toolbar_more_option_padding_end = 1920;

        @androidx.annotation.DimenRes
        public static final int editor_toolbar_title_margin_bottom = 1921;

        @androidx.annotation.DimenRes
        public static final int editor_toolbar_title_margin_top = 1922;

        @androidx.annotation.DimenRes
        public static final int editor_toolbar_touch_area = 1923;

        @androidx.annotation.DimenRes
        public static final int elevation_radius = 1924;

        @androidx.annotation.DimenRes
        public static final int elevation_xy = 1925;

        @androidx.annotation.DimenRes
        public static final int end_of_search_icon_size = 1926;

        @androidx.annotation.DimenRes
        public static final int error_dialog_close = 1927;

        @androidx.annotation.DimenRes
        public static final int export_dialog_height = 1928;

        @androidx.annotation.DimenRes
        public static final int export_dialog_width = 1929;

        @androidx.annotation.DimenRes
        public static final int fab_margin = 1930;

        @androidx.annotation.DimenRes
        public static final int fastscroll_default_thickness = 1931;

        @androidx.annotation.DimenRes
        public static final int fastscroll_margin = 1932;

        @androidx.annotation.DimenRes
        public static final int fastscroll_minimum_range = 1933;

        @androidx.annotation.DimenRes
        public static final int fill_color_header_elevation = 1934;

        @androidx.annotation.DimenRes
        public static final int fill_color_header_margin_start = 1935;

        @androidx.annotation.DimenRes
        public static final int fill_color_sub_headings_text_size = 1936;

        @androidx.annotation.DimenRes
        public static final int find_alone_visible = 1937;

        @androidx.annotation.DimenRes
        public static final int find_field_height = 1938;

        @androidx.annotation.DimenRes
        public static final int find_field_margin_end = 1939;

        @androidx.annotation.DimenRes
        public static final int find_field_margin_start = 1940;

        @androidx.annotation.DimenRes
        public static final int find_field_width = 1941;

        @androidx.annotation.DimenRes
        public static final int find_icon_touchable_area = 1942;

        @androidx.annotation.DimenRes
        public static final int find_icons_dimension = 1943;

        @androidx.annotation.DimenRes
        public static final int find_layout_height = 1944;

        @androidx.annotation.DimenRes
        public static final int find_layout_landscape_height = 1945;

        @androidx.annotation.DimenRes
        public static final int find_layout_padding_bottom = 1946;

        @androidx.annotation.DimenRes
        public static final int find_layout_padding_start_end = 1947;

        @androidx.annotation.DimenRes
        public static final int find_layout_padding_top = 1948;

        @androidx.annotation.DimenRes
        public static final int find_next_margin_end = 1949;

        @androidx.annotation.DimenRes
        public static final int find_next_margin_start = 1950;

        @androidx.annotation.DimenRes
        public static final int find_next_margin_start_end_land = 1951;

        @androidx.annotation.DimenRes
        public static final int find_options_popup_height = 1952;

        @androidx.annotation.DimenRes
        public static final int find_options_popup_width = 1953;

        @androidx.annotation.DimenRes
        public static final int find_options_title_margin_start = 1954;

        @androidx.annotation.DimenRes
        public static final int find_options_title_text_size = 1955;

        @androidx.annotation.DimenRes
        public static final int find_previous_margin_end_land = 1956;

        @androidx.annotation.DimenRes
        public static final int find_previous_margin_start = 1957;

        @androidx.annotation.DimenRes
        public static final int find_previous_margin_start_land = 1958;

        @androidx.annotation.DimenRes
        public static final int find_previous_next_icon_container = 1959;

        @androidx.annotation.DimenRes
        public static final int find_replace_alone_visible = 1960;

        @androidx.annotation.DimenRes
        public static final int find_replace_input_bar_visible = 1961;

        @androidx.annotation.DimenRes
        public static final int find_replace_options_content_heading_text_size = 1962;

        @androidx.annotation.DimenRes
        public static final int find_replace_options_content_padding_end = 1963;

        @androidx.annotation.DimenRes
        public static final int find_replace_options_content_padding_start = 1964;

        @androidx.annotation.DimenRes
        public static final int find_replace_options_content_text_size = 1965;

        @androidx.annotation.DimenRes
        public static final int find_replace_options_divider_margin_start = 1966;

        @androidx.annotation.DimenRes
        public static final int find_replace_options_each_item_height = 1967;

        @androidx.annotation.DimenRes
        public static final int find_replace_options_section_2_margin_top = 1968;

        @androidx.annotation.DimenRes
        public static final int find_replace_options_section_3_margin_bottom = 1969;

        @androidx.annotation.DimenRes
        public static final int find_replace_options_section_heading_height = 1970;

        @androidx.annotation.DimenRes
        public static final int find_replace_section_1_margin_top = 1971;

        @androidx.annotation.DimenRes
        public static final int find_settings_margin_start = 1972;

        @androidx.annotation.DimenRes
        public static final int find_visible = 1973;

        @androidx.annotation.DimenRes
        public static final int floating_window_height = 1974;

        @androidx.annotation.DimenRes
        public static final int floating_window_width = 1975;

        @androidx.annotation.DimenRes
        public static final int font_editor_toolbar_touch_area = 1976;

        @androidx.annotation.DimenRes
        public static final int font_options_header_text_size = 1977;

        /**
         * font_size_14_dp (1978) and icon_size_24dp (2001) are ids as well; the numbers in their
         * names play no part in their values.
         */
        @androidx.annotation.DimenRes
        public static final int font_size_14_dp = 1978;

        @androidx.annotation.DimenRes
        public static final int font_size_container_width = 1979;

        @androidx.annotation.DimenRes
        public static final int font_style_container_width = 1980;

        @androidx.annotation.DimenRes
        public static final int formula_bar_height = 1981;

        @androidx.annotation.DimenRes
        public static final int formula_bar_look_alike_height = 1982;

        @androidx.annotation.DimenRes
        public static final int formula_bar_text_size = 1983;

        @androidx.annotation.DimenRes
        public static final int formula_bar_view_height = 1984;

        @androidx.annotation.DimenRes
        public static final int formula_bar_view_max_height = 1985;

        @androidx.annotation.DimenRes
        public static final int fx_icon_container_width = 1986;

        @androidx.annotation.DimenRes
        public static final int header_resize_img_size = 1987;

        @androidx.annotation.DimenRes
        public static final int highlight_alpha_material_colored = 1988;

        @androidx.annotation.DimenRes
        public static final int highlight_alpha_material_dark = 1989;

        @androidx.annotation.DimenRes
        public static final int highlight_alpha_material_light = 1990;

        @androidx.annotation.DimenRes
        public static final int hint_alpha_material_dark = 1991;

        @androidx.annotation.DimenRes
        public static final int hint_alpha_material_light = 1992;

        @androidx.annotation.DimenRes
        public static final int hint_pressed_alpha_material_dark = 1993;

        @androidx.annotation.DimenRes
        public static final int hint_pressed_alpha_material_light = 1994;

        @androidx.annotation.DimenRes
        public static final int home_tab_each_item_layout_height = 1995;

        @androidx.annotation.DimenRes
        public static final int home_tab_frame_size = 1996;

        @androidx.annotation.DimenRes
        public static final int home_tab_icons_margin = 1997;

        @androidx.annotation.DimenRes
        public static final int home_view_tab_text_size = 1998;

        @androidx.annotation.DimenRes
        public static final int hovered_sheet_tab_elevation = 1999;

        @androidx.annotation.DimenRes
        public static final int hyperlink_open_menu_textSize = 2000;

        @androidx.annotation.DimenRes
        public static final int icon_size_24dp = 2001;

        @androidx.annotation.DimenRes
        public static final int icon_width_height = 2002;

        @androidx.annotation.DimenRes
        public static final int image_view_frame_size = 2003;

        @androidx.annotation.DimenRes
        public static final int insert_delete_floating_window_height = 2004;

        @androidx.annotation.DimenRes
        public static final int insert_delete_floating_window_width = 2005;

        @androidx.annotation.DimenRes
        public static final int insert_delete_layout_max_height = 2006;

        @androidx.annotation.DimenRes
        public static final int install_banner_height = 2007;

        @androidx.annotation.DimenRes
        public static final int install_banner_tablet_width = 2008;

        @androidx.annotation.DimenRes
        public static final int item_touch_helper_max_drag_scroll_per_frame = 2009;
		/**
		 * Declarations from here split the name and the value across lines; the numbering
		 * continues unbroken from 2009 at 2010.
		 */
		@androidx.annotation.DimenRes
		public static final int item_touch_helper_swipe_escape_max_velocity
				=2010;
		@androidx.annotation.DimenRes
		public static final int item_touch_helper_swipe_escape_velocity
				=2011;
		@androidx.annotation.DimenRes
		public static final int like_icon_height
				=2012;
		@androidx.annotation.DimenRes
		public static final int like_icon_width
				=2013;
		@androidx.annotation.DimenRes
		public static final int liked_by_text_size
				=2014;
		@androidx.annotation.DimenRes
		public static final int liked_by_title_bar_height
				=2015;
		@androidx.annotation.DimenRes
		public static final int line_chart_stroke_width
				=2016;
		@androidx.annotation.DimenRes
		public static final int lock_cell_layout_width
				=2017;
		@androidx.annotation.DimenRes
		public static final int lock_cell_user_avatar_dimension
				=2018;
		@androidx.annotation.DimenRes
		public static final int logger_banner_height
				=2019;
		/**
		 * The margin entries run 2020–2025 in name order (12dp, 16dp, 24dp, 4dp, 6dp, 8dp), so
		 * their values do not grow with the size in the name.
		 */
		@androidx.annotation.DimenRes
		public static final int margin_12dp
				=2020;
		@androidx.annotation.DimenRes
		public static final int margin_16dp
				=2021;
		@androidx.annotation.DimenRes
		public static final int margin_24dp
				=2022;
		@androidx.annotation.DimenRes
		public static final int margin_4dp
				=2023;
		@androidx.annotation.DimenRes
		public static final int margin_6dp
				=2024;
		@androidx.annotation.DimenRes
		public static final int margin_8dp
				=2025;
		@androidx.annotation.DimenRes
		public static final int material_clock_display_padding
				=2026;
		@androidx.annotation.DimenRes
		public static final int material_clock_face_margin_top
				=2027;
		@androidx.annotation.DimenRes
		public static final int material_clock_hand_center_dot_radius
				=2028;
		@androidx.annotation.DimenRes
		public static final int material_clock_hand_padding
				=2029;
		@androidx.annotation.DimenRes
		public static final int material_clock_hand_stroke_width
				=2030;
		@androidx.annotation.DimenRes
		public static final int material_clock_number_text_size
				=2031;
		@androidx.annotation.DimenRes
		public static final int material_clock_period_toggle_height
				=2032;
		@androidx.annotation.DimenRes
		public static final int material_clock_period_toggle_margin_left
				=2033;
		@androidx.annotation.DimenRes
		public static final int material_clock_period_toggle_width
				=2034;
		@androidx.annotation.DimenRes
		public static final int material_clock_size
				=2035;
		@androidx.annotation.DimenRes
		public static final int material_cursor_inset_bottom
				=2036;
		@androidx.annotation.DimenRes
		public static final int material_cursor_inset_top
				=2037;
		@androidx.annotation.DimenRes
		public static final int material_cursor_width
				=2038;
		@androidx.annotation.DimenRes
		public static final int material_emphasis_disabled
				=2039;
		@androidx.annotation.DimenRes
		public static final int material_emphasis_high_type
				=2040;
		@androidx.annotation.DimenRes
		public static final int material_emphasis_medium
				=2041;
		@androidx.annotation.DimenRes
		public static final int material_filled_edittext_font_1_3_padding_bottom
				=2042;
		@androidx.annotation.DimenRes
		public static final int material_filled_edittext_font_1_3_padding_top
				=2043;
		@androidx.annotation.DimenRes
		public static final int material_filled_edittext_font_2_0_padding_bottom
				=2044;
		@androidx.annotation.DimenRes
		public static final int material_filled_edittext_font_2_0_padding_top
				=2045;
		@androidx.annotation.DimenRes
		public static final int material_font_1_3_box_collapsed_padding_top
				=2046;
		@androidx.annotation.DimenRes
		public static final int material_font_2_0_box_collapsed_padding_top
				=2047;
		@androidx.annotation.DimenRes
		public static final int material_helper_text_default_padding_top
				=2048;
		@androidx.annotation.DimenRes
		public static final int material_helper_text_font_1_3_padding_horizontal
				=2049;
		@androidx.annotation.DimenRes
		public static final int material_helper_text_font_1_3_padding_top
				=2050;
		@androidx.annotation.DimenRes
		public static final int material_input_text_to_prefix_suffix_padding
				=2051;
		@androidx.annotation.DimenRes
		public static final int material_text_view_test_line_height
				=2052;
		@androidx.annotation.DimenRes
		public static final int material_text_view_test_line_height_override
				=2053;
		@androidx.annotation.DimenRes
		public static final int material_timepicker_dialog_buttons_margin_top
				=2054;
		@androidx.annotation.DimenRes
		public static final int mtrl_alert_dialog_background_inset_bottom
				=2055;
		@androidx.annotation.DimenRes
		public static final int mtrl_alert_dialog_background_inset_end
				=2056;
		@androidx.annotation.DimenRes
		public static final int mtrl_alert_dialog_background_inset_start
				=2057;
		@androidx.annotation.DimenRes
		public static final int mtrl_alert_dialog_background_inset_top
				=2058;
		@androidx.annotation.DimenRes
		public static final int mtrl_alert_dialog_picker_background_inset
				=2059;
		@androidx.annotation.DimenRes
		public static final int mtrl_badge_horizontal_edge_offset
				=2060;
		@androidx.annotation.DimenRes
		public static final int mtrl_badge_long_text_horizontal_padding
				=2061;
		@androidx.annotation.DimenRes
		public static final int mtrl_badge_radius
				=2062;
		@androidx.annotation.DimenRes
		public static final int mtrl_badge_text_horizontal_edge_offset
				=2063;
		@androidx.annotation.DimenRes
		public static final int mtrl_badge_text_size
				=2064;
		@androidx.annotation.DimenRes
		public static final int mtrl_badge_toolbar_action_menu_item_horizontal_offset
				=2065;
		@androidx.annotation.DimenRes
		public static final int mtrl_badge_toolbar_action_menu_item_vertical_offset
				=2066;
		@androidx.annotation.DimenRes
		public static final int mtrl_badge_with_text_radius
				=2067;
		@androidx.annotation.DimenRes
		public static final int mtrl_bottomappbar_fabOffsetEndMode
				=2068;
		@androidx.annotation.DimenRes
		public static final int mtrl_bottomappbar_fab_bottom_margin
				=2069;
		@androidx.annotation.DimenRes
		public static final int mtrl_bottomappbar_fab_cradle_margin
				=2070;
		@androidx.annotation.DimenRes
		public static final int mtrl_bottomappbar_fab_cradle_rounded_corner_radius
				=2071;
		@androidx.annotation.DimenRes
		public static final int mtrl_bottomappbar_fab_cradle_vertical_offset
				=2072;
		@androidx.annotation.DimenRes
		public static final int mtrl_bottomappbar_height
				=2073;
		@androidx.annotation.DimenRes
		public static final int mtrl_btn_corner_radius
				=2074;
		@androidx.annotation.DimenRes
		public static final int mtrl_btn_dialog_btn_min_width
				=2075;
		@androidx.annotation.DimenRes
		public static final int mtrl_btn_disabled_elevation
				=2076;
		@androidx.annotation.DimenRes
		public static final int mtrl_btn_disabled_z
				=2077;
		@androidx.annotation.DimenRes
		public static final int mtrl_btn_elevation
				=2078;
		@androidx.annotation.DimenRes
		public static final int mtrl_btn_focused_z
				=2079;
		@androidx.annotation.DimenRes
		public static final int mtrl_btn_hovered_z
				=2080;
		@androidx.annotation.DimenRes
		public static final int mtrl_btn_icon_btn_padding_left
				=2081;
		@androidx.annotation.DimenRes
		public static final int mtrl_btn_icon_padding
				=2082;
		@androidx.annotation.DimenRes
		public static final int mtrl_btn_inset
				=2083;
		@androidx.annotation.DimenRes
		public static final int mtrl_btn_letter_spacing
				=2084;
		@androidx.annotation.DimenRes
		public static final int mtrl_btn_padding_bottom
				=2085;
		@androidx.annotation.DimenRes
		public static final int mtrl_btn_padding_left
				=2086;
		@androidx.annotation.DimenRes
		public static final int mtrl_btn_padding_right
				=2087;
		@androidx.annotation.DimenRes
		public static final int mtrl_btn_padding_top
				=2088;
		@androidx.annotation.DimenRes
		public static final int mtrl_btn_pressed_z
				=2089;
		@androidx.annotation.DimenRes
		public static final int mtrl_btn_snackbar_margin_horizontal
				=2090;
		@androidx.annotation.DimenRes
		public static final int mtrl_btn_stroke_size
				=2091;
		@androidx.annotation.DimenRes
		public static final int mtrl_btn_text_btn_icon_padding
				=2092;
		@androidx.annotation.DimenRes
		public static final int mtrl_btn_text_btn_padding_left
				=2093;
		@androidx.annotation.DimenRes
		public static final int mtrl_btn_text_btn_padding_right
				=2094;
		@androidx.annotation.DimenRes
		public static final int mtrl_btn_text_size
				=2095;
		@androidx.annotation.DimenRes
		public static final int mtrl_btn_z
				=2096;
		@androidx.annotation.DimenRes
		public static final int mtrl_calendar_action_confirm_button_min_width
				=2097;
		@androidx.annotation.DimenRes
		public static final int mtrl_calendar_action_height
				=2098;
		@androidx.annotation.DimenRes
		public static final int mtrl_calendar_action_padding
				=2099;
		@androidx.annotation.DimenRes
		public static final int mtrl_calendar_bottom_padding
				=2100;
		@androidx.annotation.DimenRes
		public static final int mtrl_calendar_content_padding
				=2101;
		@androidx.annotation.DimenRes
		public static final int mtrl_calendar_day_corner
				=2102;
		@androidx.annotation.DimenRes
		public static final int mtrl_calendar_day_height
				=2103;
		@androidx.annotation.DimenRes
		public static final int mtrl_calendar_day_horizontal_padding
				=2104;
		@androidx.annotation.DimenRes
		public static final int mtrl_calendar_day_today_stroke
				=2105;
		@androidx.annotation.DimenRes
		public static final int mtrl_calendar_day_vertical_padding
				=2106;
		@androidx.annotation.DimenRes
		public static final int mtrl_calendar_day_width
				=2107;
		@androidx.annotation.DimenRes
		public static final int mtrl_calendar_days_of_week_height
				=2108;
		@androidx.annotation.DimenRes
		public static final int mtrl_calendar_dialog_background_inset
				=2109;
		@androidx.annotation.DimenRes
		public static final int mtrl_calendar_header_content_padding
				=2110;
		@androidx.annotation.DimenRes
		public static final int mtrl_calendar_header_content_padding_fullscreen
				=2111;
		@androidx.annotation.DimenRes
		public static final int mtrl_calendar_header_divider_thickness
				=2112;
		@androidx.annotation.DimenRes
		public static final int mtrl_calendar_header_height
				=2113;
		@androidx.annotation.DimenRes
		public static final int mtrl_calendar_header_height_fullscreen
				=2114;
		@androidx.annotation.DimenRes
		public static final int mtrl_calendar_header_selection_line_height
				=2115;
		@androidx.annotation.DimenRes
		public static final int mtrl_calendar_header_text_padding
				=2116;
		@androidx.annotation.DimenRes
		public static final int mtrl_calendar_header_toggle_margin_bottom
				=2117;
		@androidx.annotation.DimenRes
		public static final int mtrl_calendar_header_toggle_margin_top
				=2118;
		@androidx.annotation.DimenRes
		public static final int mtrl_calendar_landscape_header_width
				=2119;
		@androidx.annotation.DimenRes
		public static final int mtrl_calendar_maximum_default_fullscreen_minor_axis
				=2120;
		@androidx.annotation.DimenRes
		public static final int mtrl_calendar_month_horizontal_padding
				=2121;
		@androidx.annotation.DimenRes
		public static final int mtrl_calendar_month_vertical_padding
				=2122;
		@androidx.annotation.DimenRes
		public static final int mtrl_calendar_navigation_bottom_padding
				=2123;
		@androidx.annotation.DimenRes
		public static final int mtrl_calendar_navigation_height
				=2124;
		@androidx.annotation.DimenRes
		public static final int mtrl_calendar_navigation_top_padding
				=2125;
		@androidx.annotation.DimenRes
		public static final int mtrl_calendar_pre_l_text_clip_padding
				=2126;
		@androidx.annotation.DimenRes
		public static final int mtrl_calendar_selection_baseline_to_top_fullscreen
				=2127;
		@androidx.annotation.DimenRes
		public static final int mtrl_calendar_selection_text_baseline_to_bottom
				=2128;
		@androidx.annotation.DimenRes
		public static final int mtrl_calendar_selection_text_baseline_to_bottom_fullscreen
				=2129;
		@androidx.annotation.DimenRes
		public static final int mtrl_calendar_selection_text_baseline_to_top
				=2130;
		@androidx.annotation.DimenRes
		public static final int mtrl_calendar_text_input_padding_top
				=2131;
		@androidx.annotation.DimenRes
		public static final int mtrl_calendar_title_baseline_to_top
				=2132;
		@androidx.annotation.DimenRes
		public static final int mtrl_calendar_title_baseline_to_top_fullscreen
				=2133;
		@androidx.annotation.DimenRes
		public static final int mtrl_calendar_year_corner
				=2134;
		@androidx.annotation.DimenRes
		public static final int mtrl_calendar_year_height
				=2135;
		@androidx.annotation.DimenRes
		public static final int mtrl_calendar_year_horizontal_padding
				=2136;
		@androidx.annotation.DimenRes
		public static final int mtrl_calendar_year_vertical_padding
				=2137;
		@androidx.annotation.DimenRes
		public static final int mtrl_calendar_year_width
				=2138;
		@androidx.annotation.DimenRes
		public static final int mtrl_card_checked_icon_margin
				=2139;
		@androidx.annotation.DimenRes
		public static final int mtrl_card_checked_icon_size
				=2140;
		@androidx.annotation.DimenRes
		public static final int mtrl_card_corner_radius
				=2141;
		@androidx.annotation.DimenRes
		public static final int mtrl_card_dragged_z
				=2142;
		@androidx.annotation.DimenRes
		public static final int mtrl_card_elevation
				=2143;
		@androidx.annotation.DimenRes
		public static final int mtrl_card_spacing
				=2144;
		@androidx.annotation.DimenRes
		public static final int mtrl_chip_pressed_translation_z
				=2145;
		@androidx.annotation.DimenRes
		public static final int mtrl_chip_text_size
				=2146;
		@androidx.annotation.DimenRes
		public static final int mtrl_edittext_rectangle_top_offset
				=2147;
		@androidx.annotation.DimenRes
		public static final int mtrl_exposed_dropdown_menu_popup_elevation
				=2148;
		@androidx.annotation.DimenRes
		public static final int mtrl_exposed_dropdown_menu_popup_vertical_offset
				=2149;
		@androidx.annotation.DimenRes
		public static final int mtrl_exposed_dropdown_menu_popup_vertical_padding
				=2150;
		@androidx.annotation.DimenRes
		public static final int mtrl_extended_fab_bottom_padding
				=2151;
		@androidx.annotation.DimenRes
		public static final int mtrl_extended_fab_corner_radius
				=2152;
		@androidx.annotation.DimenRes
		public static final int mtrl_extended_fab_disabled_elevation
				=2153;
		@androidx.annotation.DimenRes
		public static final int mtrl_extended_fab_disabled_translation_z
				=2154;
		@androidx.annotation.DimenRes
		public static final int mtrl_extended_fab_elevation
				=2155;
		@androidx.annotation.DimenRes
		public static final int mtrl_extended_fab_end_padding
				=2156;
		@androidx.annotation.DimenRes
		public static final int mtrl_extended_fab_end_padding_icon
				=2157;
		@androidx.annotation.DimenRes
		public static final int mtrl_extended_fab_icon_size
				=2158;
		@androidx.annotation.DimenRes
		public static final int mtrl_extended_fab_icon_text_spacing
				=2159;
		@androidx.annotation.DimenRes
		public static final int mtrl_extended_fab_min_height
				=2160;
		@androidx.annotation.DimenRes
		public static final int mtrl_extended_fab_min_width
				=2161;
		@androidx.annotation.DimenRes
		public static final int mtrl_extended_fab_start_padding
				=2162;
		@androidx.annotation.DimenRes
		public static final int mtrl_extended_fab_start_padding_icon
				=2163;
		@androidx.annotation.DimenRes
		public static final int mtrl_extended_fab_top_padding
				=2164;
		@androidx.annotation.DimenRes
		public static final int mtrl_extended_fab_translation_z_base
				=2165;
		@androidx.annotation.DimenRes
		public static final int mtrl_extended_fab_translation_z_hovered_focused
				=2166;
		@androidx.annotation.DimenRes
		public static final int mtrl_extended_fab_translation_z_pressed
				=2167;
		@androidx.annotation.DimenRes
		public static final int mtrl_fab_elevation
				=2168;
		@androidx.annotation.DimenRes
		public static final int mtrl_fab_min_touch_target
				=2169;
		@androidx.annotation.DimenRes
		public static final int mtrl_fab_translation_z_hovered_focused
				=2170;
		@androidx.annotation.DimenRes
		public static final int mtrl_fab_translation_z_pressed
				=2171;
		@androidx.annotation.DimenRes
		public static final int mtrl_high_ripple_default_alpha
				=2172;
		@androidx.annotation.DimenRes
		public static final int mtrl_high_ripple_focused_alpha
				=2173;
		@androidx.annotation.DimenRes
		public static final int mtrl_high_ripple_hovered_alpha
				=2174;
		@androidx.annotation.DimenRes
		public static final int mtrl_high_ripple_pressed_alpha
				=2175;
		@androidx.annotation.DimenRes
		public static final int mtrl_large_touch_target
				=2176;
		@androidx.annotation.DimenRes
		public static final int mtrl_low_ripple_default_alpha
				=2177;
		@androidx.annotation.DimenRes
		public static final int mtrl_low_ripple_focused_alpha
				=2178;
		@androidx.annotation.DimenRes
		public static final int mtrl_low_ripple_hovered_alpha
				=2179;
		@androidx.annotation.DimenRes
		public static final int mtrl_low_ripple_pressed_alpha
				=2180;
		@androidx.annotation.DimenRes
		public static final int mtrl_min_touch_target_size
				=2181;
		@androidx.annotation.DimenRes
		public static final int mtrl_navigation_elevation
				=2182;
		@androidx.annotation.DimenRes
		public static final int mtrl_navigation_item_horizontal_padding
				=2183;
		@androidx.annotation.DimenRes
		public static final int mtrl_navigation_item_icon_padding
				=2184;
		@androidx.annotation.DimenRes
		public static final int mtrl_navigation_item_icon_size
				=2185;
		@androidx.annotation.DimenRes
		public static final int mtrl_navigation_item_shape_horizontal_margin
				=2186;
		@androidx.annotation.DimenRes
		public static final int mtrl_navigation_item_shape_vertical_margin
				=2187;
		@androidx.annotation.DimenRes
		public static final int mtrl_progress_circular_inset
				=2188;
		@androidx.annotation.DimenRes
		public static final int mtrl_progress_circular_inset_extra_small
				=2189;
		@androidx.annotation.DimenRes
		public static final int mtrl_progress_circular_inset_medium
				=2190;
		@androidx.annotation.DimenRes
		public static final int mtrl_progress_circular_inset_small
				=2191;
		@androidx.annotation.DimenRes
		public static final int mtrl_progress_circular_radius
				=2192;
		@androidx.annotation.DimenRes
		public static final int mtrl_progress_circular_size
				=2193;
		@androidx.annotation.DimenRes
		public static final int mtrl_progress_circular_size_extra_small
				=2194;
		@androidx.annotation.DimenRes
		public static final int mtrl_progress_circular_size_medium
				=2195;
		@androidx.annotation.DimenRes
		public static final int mtrl_progress_circular_size_small
				=2196;
		@androidx.annotation.DimenRes
		public static final int mtrl_progress_circular_track_thickness_extra_small
				=2197;
		@androidx.annotation.DimenRes
		public static final int mtrl_progress_circular_track_thickness_medium
				=2198;
		@androidx.annotation.DimenRes
		public static final int mtrl_progress_circular_track_thickness_small
				=2199;
		@androidx.annotation.DimenRes
		public static final int mtrl_progress_indicator_full_rounded_corner_radius
				=2200;
		@androidx.annotation.DimenRes
		public static final int mtrl_progress_track_thickness
				=2201;
		@androidx.annotation.DimenRes
		public static final int mtrl_shape_corner_size_large_component
				=2202;
		@androidx.annotation.DimenRes
		public static final int mtrl_shape_corner_size_medium_component
				=2203;
		@androidx.annotation.DimenRes
		public static final int mtrl_shape_corner_size_small_component
				=2204;
		@androidx.annotation.DimenRes
		public static final int mtrl_slider_halo_radius
				=2205;
		@androidx.annotation.DimenRes
		public static final int mtrl_slider_label_padding
				=2206;
		@androidx.annotation.DimenRes
		public static final int mtrl_slider_label_radius
				=2207;
		@androidx.annotation.DimenRes
		public static final int mtrl_slider_label_square_side
				=2208;
		@androidx.annotation.DimenRes
		public static final int mtrl_slider_thumb_elevation
				=2209;
		@androidx.annotation.DimenRes
		public static final int mtrl_slider_thumb_radius
				=2210;
		@androidx.annotation.DimenRes
		public static final int mtrl_slider_track_height
				=2211;
		@androidx.annotation.DimenRes
		public static final int mtrl_slider_track_side_padding
				=2212;
		@androidx.annotation.DimenRes
		public static final int mtrl_slider_track_top
				=2213;
		@androidx.annotation.DimenRes
		public static final int mtrl_slider_widget_height
				=2214;
		@androidx.annotation.DimenRes
		public static final int mtrl_snackbar_action_text_color_alpha
				=2215;
		@androidx.annotation.DimenRes
		public static final int mtrl_snackbar_background_corner_radius
				=2216;
		@androidx.annotation.DimenRes
		public static final int mtrl_snackbar_background_overlay_color_alpha
				=2217;
		@androidx.annotation.DimenRes
		public static final int mtrl_snackbar_margin
				=2218;
		@androidx.annotation.DimenRes
		public static final int mtrl_snackbar_message_margin_horizontal
				=2219;
		@androidx.annotation.DimenRes
		public static final int mtrl_snackbar_padding_horizontal
				=2220;
		@androidx.annotation.DimenRes
		public static final int mtrl_switch_thumb_elevation
				=2221;
		@androidx.annotation.DimenRes
		public static final int mtrl_textinput_box_corner_radius_medium
				=2222;
		@androidx.annotation.DimenRes
		public static final int mtrl_textinput_box_corner_radius_small
				=2223;
		@androidx.annotation.DimenRes
		public static final int mtrl_textinput_box_label_cutout_padding
				=2224;
		@androidx.annotation.DimenRes
		public static final int mtrl_textinput_box_stroke_width_default
				=2225;
		@androidx.annotation.DimenRes
		public static final int mtrl_textinput_box_stroke_width_focused
				=2226;
		@androidx.annotation.DimenRes
		public static final int mtrl_textinput_counter_margin_start
				=2227;
		@androidx.annotation.DimenRes
		public static final int mtrl_textinput_end_icon_margin_start
				=2228;
		@androidx.annotation.DimenRes
		public static final int mtrl_textinput_outline_box_expanded_padding
				=2229;
		@androidx.annotation.DimenRes
		public static final int mtrl_textinput_start_icon_margin_end
				=2230;
		@androidx.annotation.DimenRes
		public static final int mtrl_toolbar_default_height
				=2231;
		@androidx.annotation.DimenRes
		public static final int mtrl_tooltip_arrowSize
				=2232;
		@androidx.annotation.DimenRes
		public static final int mtrl_tooltip_cornerSize
				=2233;
		@androidx.annotation.DimenRes
		public static final int mtrl_tooltip_minHeight
				=2234;
		@androidx.annotation.DimenRes
		public static final int mtrl_tooltip_minWidth
				=2235;
		@androidx.annotation.DimenRes
		public static final int mtrl_tooltip_padding
				=2236;
		@androidx.annotation.DimenRes
		public static final int mtrl_transition_shared_axis_slide_distance
				=2237;
		@androidx.annotation.DimenRes
		public static final int name_label_width_height
				=2238;
		@androidx.annotation.DimenRes
		public static final int note_action_height
				=2239;
		@androidx.annotation.DimenRes
		public static final int note_content_padding_bottom
				=2240;
		@androidx.annotation.DimenRes
		public static final int note_content_padding_end
				=2241;
		@androidx.annotation.DimenRes
		public static final int note_content_padding_start
				=2242;
		@androidx.annotation.DimenRes
		public static final int note_content_padding_top
				=2243;
		@androidx.annotation.DimenRes
		public static final int note_popup_height
				=2244;
		@androidx.annotation.DimenRes
		public static final int note_popup_width
				=2245;
		@androidx.annotation.DimenRes
		public static final int notification_action_icon_size
				=2246;
		@androidx.annotation.DimenRes
		public static final int notification_action_text_size
				=2247;
		@androidx.annotation.DimenRes
		public static final int notification_big_circle_margin
				=2248;
		@androidx.annotation.DimenRes
		public static final int notification_content_margin_start
				=2249;
		@androidx.annotation.DimenRes
		public static final int notification_large_icon_height
				=2250;
		@androidx.annotation.DimenRes
		public static final int notification_large_icon_width
				=2251;
		@androidx.annotation.DimenRes
		public static final int notification_main_column_padding_top
				=2252;
		@androidx.annotation.DimenRes
		public static final int notification_media_narrow_margin
				=2253;
		@androidx.annotation.DimenRes
		public static final int notification_right_icon_size
				=2254;
		@androidx.annotation.DimenRes
		public static final int notification_right_side_padding_top
				=2255;
		@androidx.annotation.DimenRes
		public static final int notification_small_icon_background_padding
				=2256;
		@androidx.annotation.DimenRes
		public static final int notification_small_icon_size_as_large
				=2257;
		@androidx.annotation.DimenRes
		public static final int notification_subtext_size
				=2258;
		@androidx.annotation.DimenRes
		public static final int notification_top_pad
				=2259;
		@androidx.annotation.DimenRes
		public static final int notification_top_pad_large_text
				=2260;
		@androidx.annotation.DimenRes
		public static final int ole_frame_content_padding
				=2261;
		@androidx.annotation.DimenRes
		public static final int ole_frame_elevation
				=2262;
		@androidx.annotation.DimenRes
		public static final int ole_view_selection_circle_inner_circle
				=2263;
		@androidx.annotation.DimenRes
		public static final int ole_view_selection_circle_white_circle
				=2264;
		@androidx.annotation.DimenRes
		public static final int ole_view_selection_handle_diameter
				=2265;
		@androidx.annotation.DimenRes
		public static final int ole_view_selection_handle_radius
				=2266;
		@androidx.annotation.DimenRes
		public static final int ole_view_selection_inner_white_rect_padding
				=2267;
		@androidx.annotation.DimenRes
		public static final int paste_floating_window_height
				=2268;
		/**
		 * Highest dimension value, 2269.
		 */
		@androidx.annotation.DimenRes
		public static final int paste_floating_window_width
				=2269;

    }

    public static final class drawable {

        @DrawableRes
        public static final int abc_ab_share_pack_mtrl_alpha = 2395;
        @DrawableRes
        public static final int abc_action_bar_item_background_material = 2396;
        @DrawableRes
        public static final int abc_btn_borderless_material = 2397;
        @DrawableRes
        public static final int abc_btn_check_material = 2398;
        @DrawableRes
        public static final int abc_btn_check_material_anim = 2399;
        /**
         * abc_btn_check_to_on_mtrl_000 (2400) and _015 (2401) are consecutive ids; the suffix
         * numbers are part of the names, not offsets.
         */
        @DrawableRes
        public static final int abc_btn_check_to_on_mtrl_000 = 2400;
        @DrawableRes
        public static final int abc_btn_check_to_on_mtrl_015 = 2401;
        @DrawableRes
        public static final int abc_btn_colored_material = 2402;
        @DrawableRes
        public static final int abc_btn_default_mtrl_shape = 2403;
        @DrawableRes
        public static final int abc_btn_radio_material = 2404;
        @DrawableRes
        public static final int abc_btn_radio_material_anim = 2405;
        @DrawableRes
        public static final int abc_btn_radio_to_on_mtrl_000 = 2406;
        @DrawableRes
        public static final int abc_btn_radio_to_on_mtrl_015 = 2407;
        @DrawableRes
        public static final int abc_btn_switch_to_on_mtrl_00001 = 2408;
        @DrawableRes
        public static final int abc_btn_switch_to_on_mtrl_00012 = 2409;
        @DrawableRes
        public static final int abc_cab_background_internal_bg = 2410;
        @DrawableRes
        public static final int abc_cab_background_top_material = 2411;
        @DrawableRes
        public static final int abc_cab_background_top_mtrl_alpha = 2412;
        @DrawableRes
        public static final int abc_control_background_material = 2413;
        @DrawableRes
        public static final int abc_dialog_material_background = 2414;
        @DrawableRes
        public static final int abc_edit_text_material = 2415;
        @DrawableRes
        public static final int abc_ic_ab_back_material = 2416;
        @DrawableRes
        public static final int abc_ic_arrow_drop_right_black_24dp = 2417;
        @DrawableRes
        public static final int abc_ic_clear_material = 2418;
        @DrawableRes
        public static final int abc_ic_commit_search_api_mtrl_alpha = 2419;
        @DrawableRes
        public static final int abc_ic_go_search_api_material = 2420;
        @DrawableRes
        public static final int abc_ic_menu_copy_mtrl_am_alpha = 2421;
        @DrawableRes
        public static final int abc_ic_menu_cut_mtrl_alpha = 2422;
        @DrawableRes
        public static final int abc_ic_menu_overflow_material = 2423;
        @DrawableRes
        public static final int abc_ic_menu_paste_mtrl_am_alpha = 2424;
        @DrawableRes
        public static final int abc_ic_menu_selectall_mtrl_alpha = 2425;
        @DrawableRes
        public static final int abc_ic_menu_share_mtrl_alpha = 2426;
        @DrawableRes
        public static final int abc_ic_search_api_material = 2427;
        @DrawableRes
        public static final int abc_ic_star_black_16dp = 2428;
        @DrawableRes
        public static final int abc_ic_star_black_36dp = 2429;
        @DrawableRes
        public static final int abc_ic_star_black_48dp = 2430;
        @DrawableRes
        public static final int abc_ic_star_half_black_16dp = 2431;
        @DrawableRes
        public static final int abc_ic_star_half_black_36dp = 2432;
        @DrawableRes
        public static final int abc_ic_star_half_black_48dp = 2433;
        @DrawableRes
        public static final int abc_ic_voice_search_api_material = 2434;
        @DrawableRes
        public static final int abc_item_background_holo_dark = 2435;
        @DrawableRes
        public static final int abc_item_background_holo_light = 2436;
        @DrawableRes
        public static final int abc_list_divider_material = 2437;
        @DrawableRes
        public static final int abc_list_divider_mtrl_alpha = 2438;
        @DrawableRes
        public static final int abc_list_focused_holo = 2439;
        @DrawableRes
        public static final int abc_list_longpressed_holo = 2440;
        @DrawableRes
        public static final int abc_list_pressed_holo_dark = 2441;
        @DrawableRes
        public static final int abc_list_pressed_holo_light = 2442;
        @DrawableRes
        public static final int abc_list_selector_background_transition_holo_dark = 2443;
        @DrawableRes
        public static final int abc_list_selector_background_transition_holo_light = 2444;
        @DrawableRes
        public static final int abc_list_selector_disabled_holo_dark = 2445;
        @DrawableRes
        public static final int abc_list_selector_disabled_holo_light = 2446;
        @DrawableRes
        public static final int abc_list_selector_holo_dark = 2447;
        @DrawableRes
        public static final int abc_list_selector_holo_light = 2448;
        @DrawableRes
        public static final int abc_menu_hardkey_panel_mtrl_mult = 2449;
        @DrawableRes
        public static final int abc_popup_background_mtrl_mult = 2450;
        @DrawableRes
        public static final int abc_ratingbar_indicator_material = 2451;
        @DrawableRes
        public static final int abc_ratingbar_material = 2452;
        @DrawableRes
        public static final int abc_ratingbar_small_material = 2453;
        @DrawableRes
        public static final int abc_scrubber_control_off_mtrl_alpha = 2454;
        @DrawableRes
        public static final int abc_scrubber_control_to_pressed_mtrl_000 = 2455;
        @DrawableRes
        public static final int abc_scrubber_control_to_pressed_mtrl_005 = 2456;
        @DrawableRes
        public static final int abc_scrubber_primary_mtrl_alpha = 2457;
        @DrawableRes
        public static final int abc_scrubber_track_mtrl_alpha = 2458;
        @DrawableRes
        public static final int abc_seekbar_thumb_material = 2459;
        @DrawableRes
        public static final int abc_seekbar_tick_mark_material = 2460;
        @DrawableRes
        public static final int abc_seekbar_track_material = 2461;
        @DrawableRes
        public static final int abc_spinner_mtrl_am_alpha = 2462;
        @DrawableRes
        public static final int abc_spinner_textfield_background_material = 2463;
        @DrawableRes
        public static final int abc_switch_thumb_material = 2464;
        @DrawableRes
        public static final int abc_switch_track_mtrl_alpha = 2465;
        @DrawableRes
        public static final int abc_tab_indicator_material = 2466;
        @DrawableRes
        public static final int abc_tab_indicator_mtrl_alpha = 2467;
        @DrawableRes
        public static final int abc_text_cursor_material = 2468;
        @DrawableRes
        public static final int abc_text_select_handle_left_mtrl_dark = 2469;
        @DrawableRes
        public static final int abc_text_select_handle_left_mtrl_light = 2470;
        @DrawableRes
        public static final int abc_text_select_handle_middle_mtrl_dark = 2471;
        @DrawableRes
        public static final int abc_text_select_handle_middle_mtrl_light = 2472;
        @DrawableRes
        public static final int abc_text_select_handle_right_mtrl_dark = 2473;
        @DrawableRes
        public static final int abc_text_select_handle_right_mtrl_light = 2474;
        @DrawableRes
        public static final int abc_textfield_activated_mtrl_alpha = 2475;
        @DrawableRes
        public static final int abc_textfield_default_mtrl_alpha = 2476;
        @DrawableRes
        public static final int abc_textfield_search_activated_mtrl_alpha = 2477;
        @DrawableRes
        public static final int abc_textfield_search_default_mtrl_alpha = 2478;
        @DrawableRes
        public static final int abc_textfield_search_material = 2479;
        @DrawableRes
        public static final int abc_vector_test = 2480;
        @DrawableRes
        public static final int appbar_menu_bg = 2481;
        @DrawableRes
        public static final int avd_hide_password = 2482;
        @DrawableRes
        public static final int avd_show_password = 2483;
        @DrawableRes
        public static final int bg_circle_black = 2484;
        @DrawableRes
        public static final int bg_formula_bar_rectangle = 2485;
        @DrawableRes
        public static final int bg_ole_frame_border = 2486;
        @DrawableRes
        public static final int bg_ole_selection_border = 2487;
        @DrawableRes
        public static final int bg_suggestion_list = 2488;
        @DrawableRes
        public static final int btn_checkbox_checked_mtrl = 2489;
        @DrawableRes
        public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 2490;
        @DrawableRes
        public static final int btn_checkbox_unchecked_mtrl = 2491;
        @DrawableRes
        public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 2492;
        @DrawableRes
        public static final int btn_radio_off_mtrl = 2493;
        @DrawableRes
        public static final int btn_radio_off_to_on_mtrl_animation = 2494;
        @DrawableRes
        public static final int btn_radio_on_mtrl = 2495;
        @DrawableRes
        public static final int btn_radio_on_to_off_mtrl_animation = 2496;
        @DrawableRes
        public static final int call_option_bg = 2497;
        @DrawableRes
        public static final int design_bottom_navigation_item_background = 2498;
        @DrawableRes
        public static final int design_fab_background = 2499;
        @DrawableRes
        public static final int design_ic_visibility = 2500;
        @DrawableRes
        public static final int design_ic_visibility_off = 2501;
        @DrawableRes
        public static final int design_password_eye = 2502;
        @DrawableRes
        public static final int design_snackbar_background = 2503;
        @DrawableRes
        public static final int find_replace_button_rect = 2504;
        @DrawableRes
        public static final int functions_bg = 2505;
        @DrawableRes
        public static final int ic_arrow_down_24dp = 2506;
        @DrawableRes
        public static final int ic_clock_black_24dp = 2507;
        @DrawableRes
        public static final int ic_keyboard_black_24dp = 2508;
        @DrawableRes
        public static final int ic_mtrl_checked_circle = 2509;
        @DrawableRes
        public static final int ic_mtrl_chip_checked_black = 2510;
        @DrawableRes
        public static final int ic_mtrl_chip_checked_circle = 2511;
        @DrawableRes
        public static final int ic_mtrl_chip_close_circle = 2512;
        @DrawableRes
        public static final int material_cursor_drawable = 2513;
        @DrawableRes
        public static final int material_ic_calendar_black_24dp = 2514;
        @DrawableRes
        public static final int material_ic_clear_black_24dp = 2515;
        @DrawableRes
        public static final int material_ic_edit_black_24dp = 2516;
        @DrawableRes
        public static final int material_ic_keyboard_arrow_left_black_24dp = 2517;
        @DrawableRes
        public static final int material_ic_keyboard_arrow_next_black_24dp = 2518;
        @DrawableRes
        public static final int material_ic_keyboard_arrow_previous_black_24dp = 2519;
        @DrawableRes
        public static final int material_ic_keyboard_arrow_right_black_24dp = 2520;
        @DrawableRes
        public static final int material_ic_menu_arrow_down_black_24dp = 2521;
        @DrawableRes
        public static final int material_ic_menu_arrow_up_black_24dp = 2522;
        @DrawableRes
        public static final int mtrl_dialog_background = 2523;
        @DrawableRes
        public static final int mtrl_dropdown_arrow = 2524;
        @DrawableRes
        public static final int mtrl_ic_arrow_drop_down = 2525;
        @DrawableRes
        public static final int mtrl_ic_arrow_drop_up = 2526;
        @DrawableRes
        public static final int mtrl_ic_cancel = 2527;
        @DrawableRes
        public static final int mtrl_ic_error = 2528;
        @DrawableRes
        public static final int mtrl_popupmenu_background = 2529;
        @DrawableRes
        public static final int mtrl_popupmenu_background_dark = 2530;
        @DrawableRes
        public static final int mtrl_tabs_default_indicator = 2531;
        @DrawableRes
        public static final int name_label = 2532;
        @DrawableRes
        public static final int navigation_empty_icon = 2533;
        @DrawableRes
        public static final int new_label_bg = 2534;
        @DrawableRes
        public static final int notification_action_background = 2535;
        @DrawableRes
        public static final int notification_bg = 2536;
        @DrawableRes
        public static final int notification_bg_low = 2537;
        @DrawableRes
        public static final int notification_bg_low_normal = 2538;
        @DrawableRes
        public static final int notification_bg_low_pressed = 2539;
        @DrawableRes
        public static final int notification_bg_normal = 2540;
        @DrawableRes
        public static final int notification_bg_normal_pressed = 2541;
        @DrawableRes
        public static final int notification_icon_background = 2542;
        @DrawableRes
        public static final int notification_rounded_bg = 2543;
        @DrawableRes
        public static final int notification_template_icon_bg = 2544;
        @DrawableRes
        public static final int notification_template_icon_low_bg = 2545;
        @DrawableRes
        public static final int notification_tile_bg = 2546;
        @DrawableRes
        public static final int notify_panel_notification_icon_bg = 2547;
        @DrawableRes
        public static final int ole_btn_bg = 2548;
        @DrawableRes
        public static final int preference_list_divider_material = 2549;
        @DrawableRes
        public static final int round_blue_bordered_rect = 2550;
        @DrawableRes
        public static final int rounded_rect_with_fill = 2551;
        @DrawableRes
        public static final int rounded_rectangle = 2552;
        @DrawableRes
        public static final int saving_bg = 2553;
        @DrawableRes
        public static final int scroll_handler_background = 2554;
        @DrawableRes
        public static final int sheet_tabs_layout_background = 2555;
        @DrawableRes
        public static final int sm_context_menu_bg = 2556;
        @DrawableRes
        public static final int sm_ic_back = 2557;
        @DrawableRes
        public static final int sm_ic_more_vert = 2558;
        @DrawableRes
        public static final int test_custom_background = 2559;
        @DrawableRes
        public static final int tooltip_frame_dark = 2560;
        @DrawableRes
        public static final int tooltip_frame_light = 2561;
        /**
         * Entries with the zs_ prefix run 2562–2660 and close this class.
         */
        @DrawableRes
        public static final int zs_ic_add_white = 2562;
        @DrawableRes
        public static final int zs_ic_arrow_down = 2563;
        @DrawableRes
        public static final int zs_ic_arrow_drop_down_black = 2564;
        @DrawableRes
        public static final int zs_ic_arrow_right = 2565;
        @DrawableRes
        public static final int zs_ic_arrow_up = 2566;
        @DrawableRes
        public static final int zs_ic_arrow_upward = 2567;
        @DrawableRes
        public static final int zs_ic_arrows_left = 2568;
        @DrawableRes
        public static final int zs_ic_arrows_right = 2569;
        @DrawableRes
        public static final int zs_ic_back = 2570;
        @DrawableRes
        public static final int zs_ic_call = 2571;
        @DrawableRes
        public static final int zs_ic_check_off = 2572;
        @DrawableRes
        public static final int zs_ic_check_on = 2573;
        @DrawableRes
        public static final int zs_ic_chevron_left_black = 2574;
        @DrawableRes
        public static final int zs_ic_chevron_right_black = 2575;
        @DrawableRes
        public static final int zs_ic_close = 2576;
        @DrawableRes
        public static final int zs_ic_close_round = 2577;
        @DrawableRes
        public static final int zs_ic_comment_empty_state = 2578;
        @DrawableRes
        public static final int zs_ic_comments_resolved = 2579;
        @DrawableRes
        public static final int zs_ic_contact = 2580;
        @DrawableRes
        public static final int zs_ic_date_range_black_24dp = 2581;
        @DrawableRes
        public static final int zs_ic_default_user_dp = 2582;
        @DrawableRes
        public static final int zs_ic_down_filter_img = 2583;
        @DrawableRes
        public static final int zs_ic_end_of_search = 2584;
        @DrawableRes
        public static final int zs_ic_exit_fullscreen = 2585;
        @DrawableRes
        public static final int zs_ic_expand_more_black_24dp = 2586;
        @DrawableRes
        public static final int zs_ic_fb_newline = 2587;
        @DrawableRes
        public static final int zs_ic_filter_arrow_down = 2588;
        @DrawableRes
        public static final int zs_ic_filter_arrow_up = 2589;
        @DrawableRes
        public static final int zs_ic_filter_comments = 2590;
        @DrawableRes
        public static final int zs_ic_filter_down = 2591;
        @DrawableRes
        public static final int zs_ic_filter_with_arrow = 2592;
        @DrawableRes
        public static final int zs_ic_format = 2593;
        @DrawableRes
        public static final int zs_ic_fx = 2594;
        @DrawableRes
        public static final int zs_ic_image_load = 2595;
        @DrawableRes
        public static final int zs_ic_import_screen_mouse2 = 2596;
        @DrawableRes
        public static final int zs_ic_info_outline_black_24dp = 2597;
        /**
         * The zs_ic_is_ entries run 2598–2629, in name order.
         */
        @DrawableRes
        public static final int zs_ic_is_angry = 2598;
        @DrawableRes
        public static final int zs_ic_is_arrow = 2599;
        @DrawableRes
        public static final int zs_ic_is_brokenheart = 2600;
        @DrawableRes
        public static final int zs_ic_is_cloud = 2601;
        @DrawableRes
        public static final int zs_ic_is_cross = 2602;
        @DrawableRes
        public static final int zs_ic_is_diamond = 2603;
        @DrawableRes
        public static final int zs_ic_is_dislike = 2604;
        @DrawableRes
        public static final int zs_ic_is_exclamation = 2605;
        @DrawableRes
        public static final int zs_ic_is_filledheart = 2606;
        @DrawableRes
        public static final int zs_ic_is_flag = 2607;
        @DrawableRes
        public static final int zs_ic_is_halfheart = 2608;
        @DrawableRes
        public static final int zs_ic_is_halfpie = 2609;
        @DrawableRes
        public static final int zs_ic_is_halfstar = 2610;
        @DrawableRes
        public static final int zs_ic_is_heart = 2611;
        @DrawableRes
        public static final int zs_ic_is_like = 2612;
        @DrawableRes
        public static final int zs_ic_is_neutral = 2613;
        @DrawableRes
        public static final int zs_ic_is_pie = 2614;
        @DrawableRes
        public static final int zs_ic_is_quarterpie = 2615;
        @DrawableRes
        public static final int zs_ic_is_rain = 2616;
        @DrawableRes
        public static final int zs_ic_is_rectangle = 2617;
        @DrawableRes
        public static final int zs_ic_is_round = 2618;
        @DrawableRes
        public static final int zs_ic_is_roundedrect = 2619;
        @DrawableRes
        public static final int zs_ic_is_sad = 2620;
        @DrawableRes
        public static final int zs_ic_is_smile = 2621;
        @DrawableRes
        public static final int zs_ic_is_star = 2622;
        @DrawableRes
        public static final int zs_ic_is_sun = 2623;
        @DrawableRes
        public static final int zs_ic_is_threequarterpie = 2624;
        @DrawableRes
        public static final int zs_ic_is_thunder = 2625;
        @DrawableRes
        public static final int zs_ic_is_tick = 2626;
        @DrawableRes
        public static final int zs_ic_is_triangle = 2627;
        @DrawableRes
        public static final int zs_ic_is_wind = 2628;
        @DrawableRes
        public static final int zs_ic_is_wow = 2629;
        @DrawableRes
        public static final int zs_ic_like_comment = 2630;
        @DrawableRes
        public static final int zs_ic_link = 2631;
        @DrawableRes
        public static final int zs_ic_location = 2632;
        @DrawableRes
        public static final int zs_ic_lock = 2633;
        @DrawableRes
        public static final int zs_ic_lock_cell_icon = 2634;
        @DrawableRes
        public static final int zs_ic_lock_sheet = 2635;
        @DrawableRes
        public static final int zs_ic_messenger = 2636;
        @DrawableRes
        public static final int zs_ic_more = 2637;
        @DrawableRes
        public static final int zs_ic_more_colors = 2638;
        @DrawableRes
        public static final int zs_ic_more_vert = 2639;
        @DrawableRes
        public static final int zs_ic_phone = 2640;
        @DrawableRes
        public static final int zs_ic_printer = 2641;
        @DrawableRes
        public static final int zs_ic_reply_icon = 2642;
        @DrawableRes
        public static final int zs_ic_resize_handler = 2643;
        @DrawableRes
        public static final int zs_ic_save = 2644;
        @DrawableRes
        public static final int zs_ic_scroll_handler_expanded = 2645;
        @DrawableRes
        public static final int zs_ic_scroll_handler_initial = 2646;
        @DrawableRes
        public static final int zs_ic_sel_circle = 2647;
        @DrawableRes
        public static final int zs_ic_select_all = 2648;
        @DrawableRes
        public static final int zs_ic_settings_white = 2649;
        @DrawableRes
        public static final int zs_ic_tab_key = 2650;
        @DrawableRes
        public static final int zs_ic_telephone_link = 2651;
        @DrawableRes
        public static final int zs_ic_tick = 2652;
        @DrawableRes
        public static final int zs_ic_triangle = 2653;
        @DrawableRes
        public static final int zs_ic_up_filter_img = 2654;
        @DrawableRes
        public static final int zs_import_screen_icon = 2655;
        @DrawableRes
        public static final int zs_install_app_icon = 2656;
        @DrawableRes
        public static final int zs_install_banner_bg = 2657;
        @DrawableRes
        public static final int zs_install_banner_icon_bg = 2658;
        @DrawableRes
        public static final int zs_install_button_bg = 2659;
        /**
         * Highest drawable value, 2660.
         */
        @DrawableRes
        public static final int zs_ph_img_loading_failed = 2660;
    }

    public static final class id {

        @IdRes
        public static final int zero_corner_chip = 3350;
        @IdRes
        public static final int zia = 3351;
        @IdRes
        public static final int zia_container = 3352;
        @IdRes
        public static final int zia_touch = 3353;
    }
  public static final class attr {
    /**
     * Lowest attr value, 66, directly after the last array id (65).
     */
    @AttrRes
    public static final int actionBarDivider = 66;

    @AttrRes
    public static final int actionBarItemBackground = 67;

    @AttrRes
    public static final int actionBarPopupTheme = 68;

    @AttrRes
    public static final int actionBarSize = 69;

    @AttrRes
    public static final int actionBarSplitStyle = 70;

    @AttrRes
    public static final int actionBarStyle = 71;

    @AttrRes
    public static final int actionBarTabBarStyle = 72;

    @AttrRes
    public static final int actionBarTabStyle = 73;

    @AttrRes
    public static final int actionBarTabTextStyle = 74;

    @AttrRes
    public static final int actionBarTheme = 75;

    @AttrRes
    public static final int actionBarWidgetTheme = 76;

    @AttrRes
    public static final int actionButtonStyle = 77;

    @AttrRes
    public static final int actionDropDownStyle = 78;

    @AttrRes
    public static final int actionLayout = 79;

    @AttrRes
    public static final int actionMenuTextAppearance = 80;

    @AttrRes
    public static final int actionMenuTextColor = 81;

    @AttrRes
    public static final int actionModeBackground = 82;

    @AttrRes
    public static final int actionModeCloseButtonStyle = 83;

    @AttrRes
    public static final int actionModeCloseDrawable = 84;

    @AttrRes
    public static final int actionModeCopyDrawable = 85;

    @AttrRes
    public static final int actionModeCutDrawable = 86;

    @AttrRes
    public static final int actionModeFindDrawable = 87;

    @AttrRes
    public static final int actionModePasteDrawable = 88;

    @AttrRes
    public static final int actionModePopupWindowStyle = 89;

    @AttrRes
    public static final int actionModeSelectAllDrawable = 90;

    @AttrRes
    public static final int actionModeShareDrawable = 91;

    @AttrRes
    public static final int actionModeSplitBackground = 92;

    @AttrRes
    public static final int actionModeStyle = 93;

    @AttrRes
    public static final int actionModeWebSearchDrawable = 94;

    @AttrRes
    public static final int actionOverflowButtonStyle = 95;

    @AttrRes
    public static final int actionOverflowMenuStyle = 96;

    @AttrRes
    public static final int actionProviderClass = 97;

    @AttrRes
    public static final int actionTextColorAlpha = 98;

    @AttrRes
    public static final int actionViewClass = 99;

    @AttrRes
    public static final int activityChooserViewStyle = 100;

    @AttrRes
    public static final int adjustable = 101;

    @AttrRes
    public static final int alertDialogButtonGroupStyle = 102;

    @AttrRes
    public static final int alertDialogCenterButtons = 103;

    @AttrRes
    public static final int alertDialogStyle = 104;

    @AttrRes
    public static final int alertDialogTheme = 105;

    @AttrRes
    public static final int allowDividerAbove = 106;

    @AttrRes
    public static final int allowDividerAfterLastItem = 107;

    @AttrRes
    public static final int allowDividerBelow = 108;

    @AttrRes
    public static final int allowStacking = 109;

    /**
     * alpha here is 110, while ColorStateListItem_alpha in styleable is 5797 and no color constant
     * uses the name.
     */
    @AttrRes
    public static final int alpha = 110;

    @AttrRes
    public static final int alphabeticModifiers = 111;

    @AttrRes
    public static final int altSrc = 112;

    @AttrRes
    public static final int animate_relativeTo = 113;

    @AttrRes
    public static final int animationMode = 114;

    @AttrRes
    public static final int appBarLayoutStyle = 115;

    @AttrRes
    public static final int applyMotionScene = 116;

    @AttrRes
    public static final int arcMode = 117;

    @AttrRes
    public static final int arrowHeadLength = 118;

    @AttrRes
    public static final int arrowShaftLength = 119;

    @AttrRes
    public static final int attributeName = 120;

    @AttrRes
    public static final int autoCompleteTextViewStyle = 121;

    @AttrRes
    public static final int autoSizeMaxTextSize = 122;

    @AttrRes
    public static final int autoSizeMinTextSize = 123;

    @AttrRes
    public static final int autoSizePresetSizes = 124;

    @AttrRes
    public static final int autoSizeStepGranularity = 125;

    @AttrRes
    public static final int autoSizeTextType = 126;

    @AttrRes
    public static final int autoTransition = 127;

    @AttrRes
    public static final int background = 128;

    @AttrRes
    public static final int backgroundColor = 129;

    @AttrRes
    public static final int backgroundInsetBottom = 130;

    @AttrRes
    public static final int backgroundInsetEnd = 131;

    @AttrRes
    public static final int backgroundInsetStart = 132;

    @AttrRes
    public static final int backgroundInsetTop = 133;

    @AttrRes
    public static final int backgroundOverlayColorAlpha = 134;

    @AttrRes
    public static final int backgroundSplit = 135;

    @AttrRes
    public static final int backgroundStacked = 136;

    @AttrRes
    public static final int backgroundTint = 137;

    @AttrRes
    public static final int backgroundTintMode = 138;

    @AttrRes
    public static final int badgeGravity = 139;

    @AttrRes
    public static final int badgeStyle = 140;

    @AttrRes
    public static final int badgeTextColor = 141;

    @AttrRes
    public static final int barLength = 142;

    @AttrRes
    public static final int barrierAllowsGoneWidgets = 143;

    @AttrRes
    public static final int barrierDirection = 144;

    @AttrRes
    public static final int barrierMargin = 145;

    @AttrRes
    public static final int behavior_autoHide = 146;

    @AttrRes
    public static final int behavior_autoShrink = 147;

    @AttrRes
    public static final int behavior_draggable = 148;

    @AttrRes
    public static final int behavior_expandedOffset = 149;

    @AttrRes
    public static final int behavior_fitToContents = 150;

    @AttrRes
    public static final int behavior_halfExpandedRatio = 151;

    @AttrRes
    public static final int behavior_hideable = 152;

    @AttrRes
    public static final int behavior_overlapTop = 153;

    @AttrRes
    public static final int behavior_peekHeight = 154;

    @AttrRes
    public static final int behavior_saveFlags = 155;

    @AttrRes
    public static final int behavior_skipCollapsed = 156;

    @AttrRes
    public static final int borderWidth = 157;

    @AttrRes
    public static final int borderlessButtonStyle = 158;

    /**
     * Last entry of the first attr block, 159; the next declaration jumps to 826.
     */
    @AttrRes
    public static final int bottomAppBarStyle = 159;
        /**
         * Second attr block starts at 826. The one-line form and deeper indentation do not affect
         * the values.
         */
        @AttrRes public static final int state_collapsed = 826;
        @AttrRes public static final int state_collapsible = 827;
        @AttrRes public static final int state_dragged = 828;
        @AttrRes public static final int state_liftable = 829;
        @AttrRes public static final int state_lifted = 830;
        @AttrRes public static final int statusBarBackground = 831;
        @AttrRes public static final int statusBarForeground = 832;
        @AttrRes public static final int statusBarScrim = 833;
        @AttrRes public static final int strokeColor = 834;
        @AttrRes public static final int strokeWidth = 835;
        @AttrRes public static final int subMenuArrow = 836;
        @AttrRes public static final int submitBackground = 837;
        @AttrRes public static final int subtitle = 838;
        @AttrRes public static final int subtitleTextAppearance = 839;
        @AttrRes public static final int subtitleTextColor = 840;
        @AttrRes public static final int subtitleTextStyle = 841;
        @AttrRes public static final int suffixText = 842;
        @AttrRes public static final int suffixTextAppearance = 843;
        @AttrRes public static final int suffixTextColor = 844;
        @AttrRes public static final int suggestionRowLayout = 845;
        @AttrRes public static final int summary = 846;
        @AttrRes public static final int summaryOff = 847;
        @AttrRes public static final int summaryOn = 848;
        @AttrRes public static final int switchMinWidth = 849;
        @AttrRes public static final int switchPadding = 850;
        @AttrRes public static final int switchPreferenceCompatStyle = 851;
        @AttrRes public static final int switchPreferenceStyle = 852;
        @AttrRes public static final int switchStyle = 853;
        @AttrRes public static final int switchTextAppearance = 854;
        @AttrRes public static final int switchTextOff = 855;
        @AttrRes public static final int switchTextOn = 856;
        @AttrRes public static final int tabBackground = 857;
        @AttrRes public static final int tabContentStart = 858;
        @AttrRes public static final int tabGravity = 859;
        @AttrRes public static final int tabIconTint = 860;
        @AttrRes public static final int tabIconTintMode = 861;
        @AttrRes public static final int tabIndicator = 862;
        @AttrRes public static final int tabIndicatorAnimationDuration = 863;
        @AttrRes public static final int tabIndicatorAnimationMode = 864;
        @AttrRes public static final int tabIndicatorColor = 865;
        @AttrRes public static final int tabIndicatorFullWidth = 866;
        @AttrRes public static final int tabIndicatorGravity = 867;
        @AttrRes public static final int tabIndicatorHeight = 868;
        @AttrRes public static final int tabInlineLabel = 869;
        @AttrRes public static final int tabMaxWidth = 870;
        @AttrRes public static final int tabMinWidth = 871;
        @AttrRes public static final int tabMode = 872;
        @AttrRes public static final int tabPadding = 873;
        @AttrRes public static final int tabPaddingBottom = 874;
        @AttrRes public static final int tabPaddingEnd = 875;
        @AttrRes public static final int tabPaddingStart = 876;
        @AttrRes public static final int tabPaddingTop = 877;
        @AttrRes public static final int tabRippleColor = 878;
        @AttrRes public static final int tabSelectedTextColor = 879;
        @AttrRes public static final int tabStyle = 880;
        @AttrRes public static final int tabTextAppearance = 881;
        @AttrRes public static final int tabTextColor = 882;
        @AttrRes public static final int tabUnboundedRipple = 883;
        @AttrRes public static final int targetId = 884;
        @AttrRes public static final int telltales_tailColor = 885;
        @AttrRes public static final int telltales_tailScale = 886;
        @AttrRes public static final int telltales_velocityMode = 887;
        @AttrRes public static final int textAllCaps = 888;
        @AttrRes public static final int textAppearanceBody1 = 889;
        @AttrRes public static final int textAppearanceBody2 = 890;
        @AttrRes public static final int textAppearanceButton = 891;
        @AttrRes public static final int textAppearanceCaption = 892;
        @AttrRes public static final int textAppearanceHeadline1 = 893;
        @AttrRes public static final int textAppearanceHeadline2 = 894;
        @AttrRes public static final int textAppearanceHeadline3 = 895;
        @AttrRes public static final int textAppearanceHeadline4 = 896;
        @AttrRes public static final int textAppearanceHeadline5 = 897;
        @AttrRes public static final int textAppearanceHeadline6 = 898;
        @AttrRes public static final int textAppearanceLargePopupMenu = 899;
        @AttrRes public static final int textAppearanceLineHeightEnabled = 900;
        @AttrRes public static final int textAppearanceListItem = 901;
        @AttrRes public static final int textAppearanceListItemSecondary = 902;
        @AttrRes public static final int textAppearanceListItemSmall = 903;
        @AttrRes public static final int textAppearanceOverline = 904;
        @AttrRes public static final int textAppearancePopupMenuHeader = 905;
        @AttrRes public static final int textAppearanceSearchResultSubtitle = 906;
        @AttrRes public static final int textAppearanceSearchResultTitle = 907;
        @AttrRes public static final int textAppearanceSmallPopupMenu = 908;
        @AttrRes public static final int textAppearanceSubtitle1 = 909;
        @AttrRes public static final int textAppearanceSubtitle2 = 910;
        @AttrRes public static final int textColorAlertDialogListItem = 911;
        @AttrRes public static final int textColorSearchUrl = 912;
        @AttrRes public static final int textEndPadding = 913;
        @AttrRes public static final int textInputLayoutFocusedRectEnabled = 914;
        @AttrRes public static final int textInputStyle = 915;
        @AttrRes public static final int textLocale = 916;
        @AttrRes public static final int textStartPadding = 917;
        /**
         * attr.theme (918) differs from styleable View_theme (6999); the enclosing class decides
         * which one a reference means.
         */
        @AttrRes public static final int theme = 918;
        @AttrRes public static final int themeLineHeight = 919;
        @AttrRes public static final int thickness = 920;
        @AttrRes public static final int thumbColor = 921;
        @AttrRes public static final int thumbElevation = 922;
        @AttrRes public static final int thumbRadius = 923;
        @AttrRes public static final int thumbStrokeColor = 924;
        @AttrRes public static final int thumbStrokeWidth = 925;
        @AttrRes public static final int thumbTextPadding = 926;
        @AttrRes public static final int thumbTint = 927;
        @AttrRes public static final int thumbTintMode = 928;
        @AttrRes public static final int tickColor = 929;
        @AttrRes public static final int tickColorActive = 930;
        @AttrRes public static final int tickColorInactive = 931;
        @AttrRes public static final int tickMark = 932;
        @AttrRes public static final int tickMarkTint = 933;
        @AttrRes public static final int tickMarkTintMode = 934;
        @AttrRes public static final int tickVisible = 935;
        /**
         * attr.tint (936) and color.tint (1625) share a simple name but live in different classes
         * with different values, so the class qualifier must always be written.
         */
        @AttrRes public static final int tint = 936;
        @AttrRes public static final int tintMode = 937;
        @AttrRes public static final int title = 938;
        @AttrRes public static final int titleEnabled = 939;
        @AttrRes public static final int titleMargin = 940;
        @AttrRes public static final int titleMarginBottom = 941;
        @AttrRes public static final int titleMarginEnd = 942;
        @AttrRes public static final int titleMarginStart = 943;
        @AttrRes public static final int titleMarginTop = 944;
        @AttrRes public static final int titleMargins = 945;
        @AttrRes public static final int titleTextAppearance = 946;
        @AttrRes public static final int titleTextColor = 947;
        @AttrRes public static final int titleTextStyle = 948;
        @AttrRes public static final int toolbarId = 949;
        @AttrRes public static final int toolbarNavigationButtonStyle = 950;
        @AttrRes public static final int toolbarStyle = 951;
        @AttrRes public static final int tooltipForegroundColor = 952;
        @AttrRes public static final int tooltipFrameBackground = 953;
        @AttrRes public static final int tooltipStyle = 954;
        @AttrRes public static final int tooltipText = 955;
        @AttrRes public static final int touchAnchorId = 956;
        @AttrRes public static final int touchAnchorSide = 957;
        @AttrRes public static final int touchRegionId = 958;
        @AttrRes public static final int track = 959;
        @AttrRes public static final int trackColor = 960;
        @AttrRes public static final int trackColorActive = 961;
        @AttrRes public static final int trackColorInactive = 962;
        @AttrRes public static final int trackCornerRadius = 963;
        @AttrRes public static final int trackHeight = 964;
        @AttrRes public static final int trackThickness = 965;
        @AttrRes public static final int trackTint = 966;
        @AttrRes public static final int trackTintMode = 967;
        @AttrRes public static final int transitionDisable = 968;
        @AttrRes public static final int transitionEasing = 969;
        @AttrRes public static final int transitionFlags = 970;
        @AttrRes public static final int transitionPathRotate = 971;
        @AttrRes public static final int transitionShapeAppearance = 972;
        @AttrRes public static final int triggerId = 973;
        @AttrRes public static final int triggerReceiver = 974;
        @AttrRes public static final int triggerSlack = 975;
        @AttrRes public static final int ttcIndex = 976;
        @AttrRes public static final int typeface = 977;
        @AttrRes public static final int updatesContinuously = 978;
        @AttrRes public static final int useCompatPadding = 979;
        @AttrRes public static final int useMaterialThemeColors = 980;
        @AttrRes public static final int useSimpleSummaryProvider = 981;
        @AttrRes public static final int values = 982;
        @AttrRes public static final int verticalOffset = 983;
        @AttrRes public static final int viewInflaterClass = 984;
        @AttrRes public static final int visibilityMode = 985;
        @AttrRes public static final int voiceIcon = 986;
        @AttrRes public static final int warmth = 987;
        @AttrRes public static final int waveDecay = 988;
        @AttrRes public static final int waveOffset = 989;
        @AttrRes public static final int wavePeriod = 990;
        @AttrRes public static final int waveShape = 991;
        @AttrRes public static final int waveVariesBy = 992;
        @AttrRes public static final int widgetLayout = 993;
        @AttrRes public static final int windowActionBar = 994;
        @AttrRes public static final int windowActionBarOverlay = 995;
        @AttrRes public static final int windowActionModeOverlay = 996;
        @AttrRes public static final int windowFixedHeightMajor = 997;
        @AttrRes public static final int windowFixedHeightMinor = 998;
        @AttrRes public static final int windowFixedWidthMajor = 999;
        @AttrRes public static final int windowFixedWidthMinor = 1000;
        @AttrRes public static final int windowMinWidthMajor = 1001;
        @AttrRes public static final int windowMinWidthMinor = 1002;
        @AttrRes public static final int windowNoTitle = 1003;
        @AttrRes public static final int yearSelectedStyle = 1004;
        @AttrRes public static final int yearStyle = 1005;
        /**
         * Highest attr value, 1006; bool continues at 1007.
         */
        @AttrRes public static final int yearTodayStyle = 1006;
  }

  public static final class bool {
    @BoolRes
    public static final int abc_action_bar_embed_tabs = 1007;

    @BoolRes
    public static final int abc_allow_stacked_button_bar = 1008;

    @BoolRes
    public static final int abc_config_actionMenuItemAllCaps = 1009;

    @BoolRes
    public static final int config_materialPreferenceIconSpaceReserved = 1010;

    @BoolRes
    public static final int mtrl_btn_textappearance_all_caps = 1011;

    /**
     * The highest bool id, 1012; the 600dp in the name is part of the name, not a value.
     */
    @BoolRes
    public static final int smallest_width_600dp = 1012;
  }

  public static final class color {
    @ColorRes
    public static final int nav_bg_dark = 1501;

    @ColorRes
    public static final int nav_bg_light = 1502;

    @ColorRes
    public static final int nav_header_flux = 1503;

    @ColorRes
    public static final int nav_separator = 1504;

    @ColorRes
    public static final int navigation_view_divider = 1505;

    @ColorRes
    public static final int navview_icon_unchecked_color = 1506;

    @ColorRes
    public static final int navview_selected_item_text_color = 1507;

    @ColorRes
    public static final int negative_formats_displaycolor = 1508;

    @ColorRes
    public static final int no_invite_text_color = 1509;

    @ColorRes
    public static final int no_search_results_label_color = 1510;

    @ColorRes
    public static final int not_shared_text_color = 1511;

    @ColorRes
    public static final int note_divider_view_bg = 1512;

    @ColorRes
    public static final int notification_action_color_filter = 1513;

    @ColorRes
    public static final int notification_comment_text_color = 1514;

    @ColorRes
    public static final int notification_dot_color = 1515;

    @ColorRes
    public static final int notification_icon_bg_color = 1516;

    @ColorRes
    public static final int notification_material_background_media_default_color = 1517;

    @ColorRes
    public static final int nr_range_selection_box_blue = 1518;

    @ColorRes
    public static final int o = 1519;

    @ColorRes
    public static final int p = 1520;

    /**
     * Similar names are separate colors with their own ids, for example popup_bg 1535 and
     * popup_bg_dark 1536.
     */
    @ColorRes
    public static final int paste_special_option_title_color = 1521;

    @ColorRes
    public static final int permission_text_color = 1522;

    @ColorRes
    public static final int pick_list_add_item_fab = 1523;

    @ColorRes
    public static final int pick_list_add_item_text = 1524;

    @ColorRes
    public static final int pick_list_header_bg_color = 1525;

    @ColorRes
    public static final int pick_list_selection_header = 1526;

    @ColorRes
    public static final int pick_list_swipe_delete_bg = 1527;

    @ColorRes
    public static final int pivot_col_header_color = 1528;

    @ColorRes
    public static final int pivot_grid_row_color = 1529;

    @ColorRes
    public static final int pivot_table_col_header_title_color = 1530;

    @ColorRes
    public static final int pivot_table_data_color = 1531;

    @ColorRes
    public static final int pivot_table_line_color = 1532;

    @ColorRes
    public static final int pivot_table_line_color_opacity = 1533;

    @ColorRes
    public static final int pivot_table_transparent_shade = 1534;

    @ColorRes
    public static final int popup_bg = 1535;

    @ColorRes
    public static final int popup_bg_dark = 1536;

    @ColorRes
    public static final int popup_header = 1537;

    @ColorRes
    public static final int preference_fallback_accent_color = 1538;

    @ColorRes
    public static final int pressedgreen = 1539;

    @ColorRes
    public static final int primary_dark_material_dark = 1540;

    @ColorRes
    public static final int primary_dark_material_light = 1541;

    @ColorRes
    public static final int primary_material_dark = 1542;

    @ColorRes
    public static final int primary_material_light = 1543;

    @ColorRes
    public static final int primary_text_default_material_dark = 1544;

    @ColorRes
    public static final int primary_text_default_material_light = 1545;

    @ColorRes
    public static final int primary_text_disabled_material_dark = 1546;

    @ColorRes
    public static final int primary_text_disabled_material_light = 1547;

    @ColorRes
    public static final int q = 1548;

    @ColorRes
    public static final int r = 1549;

    @ColorRes
    public static final int radiobutton_themeable_attribute_color = 1550;

    @ColorRes
    public static final int rect_bg = 1551;

    @ColorRes
    public static final int reopen_text_color = 1552;

    @ColorRes
    public static final int reply_text_color = 1553;

    @ColorRes
    public static final int resolved_text_color = 1554;

    @ColorRes
    public static final int right_arrow_tint = 1555;

    @ColorRes
    public static final int ripple_material_dark = 1556;

    @ColorRes
    public static final int ripple_material_light = 1557;

    @ColorRes
    public static final int row_column_bg = 1558;

    @ColorRes
    public static final int row_column_selected = 1559;

    @ColorRes
    public static final int s = 1560;

    @ColorRes
    public static final int scroll_background = 1561;

    @ColorRes
    public static final int scroll_handler_color = 1562;

    @ColorRes
    public static final int search_bar_background = 1563;

    @ColorRes
    public static final int secondary_text_color = 1564;

    @ColorRes
    public static final int secondary_text_color_dark = 1565;

    @ColorRes
    public static final int secondary_text_color_light = 1566;

    @ColorRes
    public static final int secondary_text_default_material_dark = 1567;

    @ColorRes
    public static final int secondary_text_default_material_light = 1568;

    @ColorRes
    public static final int secondary_text_disabled_material_dark = 1569;

    @ColorRes
    public static final int secondary_text_disabled_material_light = 1570;

    @ColorRes
    public static final int select_all_text_color = 1571;

    @ColorRes
    public static final int selected_border_line_bg = 1572;

    @ColorRes
    public static final int selected_sheet_bg = 1573;

    @ColorRes
    public static final int selected_tab_text_color = 1574;

    @ColorRes
    public static final int selection_box_inside_color = 1575;

    @ColorRes
    public static final int send_reply_icon_tint_color = 1576;

    @ColorRes
    public static final int separator = 1577;

    /**
     * separator (1577), separator_54_percent (1578) and separator_color (1579) are three distinct
     * ids; the percentage in a name is not encoded in its value.
     */
    @ColorRes
    public static final int separator_54_percent = 1578;

    @ColorRes
    public static final int separator_color = 1579;

    @ColorRes
    public static final int separator_dark = 1580;

    @ColorRes
    public static final int separator_light = 1581;

    @ColorRes
    public static final int settings_header_bg = 1582;

    @ColorRes
    public static final int settings_pane_option_text_color = 1583;

    @ColorRes
    public static final int settings_text_color = 1584;

    @ColorRes
    public static final int share_screens_input_field_color = 1585;

    @ColorRes
    public static final int share_text_color = 1586;

    @ColorRes
    public static final int share_titl_color = 1587;

    @ColorRes
    public static final int sheetListingBackground = 1588;

    @ColorRes
    public static final int sheet_add_icon = 1589;

    @ColorRes
    public static final int sheet_tabs_background = 1590;

    @ColorRes
    public static final int sheet_tabs_background_new = 1591;

    @ColorRes
    public static final int sheet_tabs_border_color = 1592;

    @ColorRes
    public static final int sheet_tabs_divider_color = 1593;

    @ColorRes
    public static final int sm_icon_color = 1594;

    @ColorRes
    public static final int sm_tint_76_percent = 1595;

    @ColorRes
    public static final int sm_zs_background_color = 1596;

    @ColorRes
    public static final int sm_zs_text_color = 1597;

    @ColorRes
    public static final int snackbar_action_label_color = 1598;

    @ColorRes
    public static final int sort_button_icon_color = 1599;

    @ColorRes
    public static final int sort_options_title_color = 1600;

    @ColorRes
    public static final int span_text_color = 1601;

    @ColorRes
    public static final int sparkline_destination_selection = 1602;

    @ColorRes
    public static final int sparkline_source_selection = 1603;

    @ColorRes
    public static final int spinner_bg = 1604;

    @ColorRes
    public static final int splash_layout_bg_color = 1605;

    @ColorRes
    public static final int splash_layout_status_bar_color = 1606;

    @ColorRes
    public static final int switch_thumb_disabled_material_dark = 1607;

    @ColorRes
    public static final int switch_thumb_disabled_material_light = 1608;

    @ColorRes
    public static final int switch_thumb_material_dark = 1609;

    @ColorRes
    public static final int switch_thumb_material_light = 1610;

    @ColorRes
    public static final int switch_thumb_normal_material_dark = 1611;

    @ColorRes
    public static final int switch_thumb_normal_material_light = 1612;

    @ColorRes
    public static final int t = 1613;

    @ColorRes
    public static final int tab_popup_bg = 1614;

    @ColorRes
    public static final int tab_selected_icon_bg_color = 1615;

    @ColorRes
    public static final int test_mtrl_calendar_day = 1616;

    @ColorRes
    public static final int test_mtrl_calendar_day_selected = 1617;

    @ColorRes
    public static final int text_45_percent = 1618;

    @ColorRes
    public static final int text_54_percent = 1619;

    @ColorRes
    public static final int text_65_percent = 1620;

    @ColorRes
    public static final int text_70_percent = 1621;

    @ColorRes
    public static final int text_87_percent_white = 1622;

    @ColorRes
    public static final int text_disabled = 1623;

    @ColorRes
    public static final int text_input_dialog_negative_button_text_color = 1624;

    /**
     * color.tint (1625) is not the attr.tint constant (936).
     */
    @ColorRes
    public static final int tint = 1625;

    @ColorRes
    public static final int tint_76_percent = 1626;

    @ColorRes
    public static final int tint_black = 1627;

    @ColorRes
    public static final int tint_white = 1628;

    @ColorRes
    public static final int toolbar_background_color = 1629;

    @ColorRes
    public static final int toolbar_background_color_dark = 1630;

    @ColorRes
    public static final int toolbar_background_color_new = 1631;

    @ColorRes
    public static final int toolbar_background_color_new_dark = 1632;

    @ColorRes
    public static final int toolbar_background_color_new_light = 1633;

    @ColorRes
    public static final int toolbar_icon_color = 1634;

    @ColorRes
    public static final int tooltip_background_dark = 1635;

    @ColorRes
    public static final int tooltip_background_light = 1636;

    @ColorRes
    public static final int top = 1637;

    @ColorRes
    public static final int translucentPrimaryDark = 1638;

    @ColorRes
    public static final int translucent_green = 1639;

    @ColorRes
    public static final int u = 1640;

    @ColorRes
    public static final int unselected_background = 1641;

    @ColorRes
    public static final int unselected_bg = 1642;

    @ColorRes
    public static final int unselected_bg_dark = 1643;

    @ColorRes
    public static final int unselected_bg_light = 1644;

    @ColorRes
    public static final int unselected_sheet_title_color = 1645;

    @ColorRes
    public static final int unselected_tab_locked_icon_color = 1646;

    @ColorRes
    public static final int unselected_tab_text_color = 1647;

    @ColorRes
    public static final int v = 1648;

    @ColorRes
    public static final int view_note_header_content_divider_bg = 1649;

    @ColorRes
    public static final int view_note_header_text_color = 1650;

    @ColorRes
    public static final int view_note_layout_action_done = 1651;

    @ColorRes
    public static final int view_note_layout_bg = 1652;

    @ColorRes
    public static final int view_separator_color = 1653;

    @ColorRes
    public static final int view_separator_color_dark = 1654;

    @ColorRes
    public static final int view_separator_color_light = 1655;

    @ColorRes
    public static final int w = 1656;

    @ColorRes
    public static final int walkthrough_heading_text_color = 1657;

    @ColorRes
    public static final int walkthrough_sign_in_text_color = 1658;

    @ColorRes
    public static final int walkthrough_sign_up_text_color = 1659;

    @ColorRes
    public static final int walkthrough_sub_heading_text_color = 1660;

    @ColorRes
    public static final int whats_new_icon_bg = 1661;

    @ColorRes
    public static final int whats_new_rect_bg = 1662;

    @ColorRes
    public static final int whats_new_text_color = 1663;

    /**
     * white holds the id 1664, not a color value.
     */
    @ColorRes
    public static final int white = 1664;

    @ColorRes
    public static final int white_70_percent = 1665;

    @ColorRes
    public static final int x = 1666;

    @ColorRes
    public static final int y = 1667;

    @ColorRes
    public static final int z = 1668;

    @ColorRes
    public static final int zia_add_text_color = 1669;

    @ColorRes
    public static final int zia_fullview_line_separator = 1670;

    @ColorRes
    public static final int zia_header_background = 1671;

    @ColorRes
    public static final int zia_query_result_titleColor = 1672;

    @ColorRes
    public static final int zia_title_hint_color = 1673;

    @ColorRes
    public static final int zs_action_button_color = 1674;

    @ColorRes
    public static final int zs_background = 1675;

    @ColorRes
    public static final int zs_background_black_color = 1676;

    @ColorRes
    public static final int zs_background_color = 1677;

    @ColorRes
    public static final int zs_background_dark = 1678;

    @ColorRes
    public static final int zs_background_light = 1679;

    @ColorRes
    public static final int zs_background_white_color = 1680;

    @ColorRes
    public static final int zs_black_color = 1681;

    @ColorRes
    public static final int zs_black_text_color = 1682;

    @ColorRes
    public static final int zs_black_tint_color = 1683;

    @ColorRes
    public static final int zs_button_background_color = 1684;

    @ColorRes
    public static final int zs_button_bg_color = 1685;

    @ColorRes
    public static final int zs_card_background_black_color = 1686;

    @ColorRes
    public static final int zs_card_background_color = 1687;

    @ColorRes
    public static final int zs_card_background_white_color = 1688;

    @ColorRes
    public static final int zs_dark_background_color = 1689;

    @ColorRes
    public static final int zs_dim_black_color = 1690;

    @ColorRes
    public static final int zs_dim_color = 1691;

    @ColorRes
    public static final int zs_dim_white_color = 1692;

    @ColorRes
    public static final int zs_doc_background = 1693;

    @ColorRes
    public static final int zs_doc_background_dark = 1694;

    @ColorRes
    public static final int zs_doc_background_light = 1695;

    @ColorRes
    public static final int zs_doc_title_green_color = 1696;

    @ColorRes
    public static final int zs_document_title_color = 1697;

    @ColorRes
    public static final int zs_fab_background_color = 1698;

    @ColorRes
    public static final int zs_format_painter_header_color = 1699;

    /**
     * zs_green (1700), zs_green_color (1701) and zsgreen (1721) are three distinct ids despite the
     * similar names.
     */
    @ColorRes
    public static final int zs_green = 1700;

    @ColorRes
    public static final int zs_green_color = 1701;

    @ColorRes
    public static final int zs_hint_black_color = 1702;

    @ColorRes
    public static final int zs_hint_color = 1703;

    @ColorRes
    public static final int zs_hint_white_color = 1704;

    @ColorRes
    public static final int zs_lighter_tint_color = 1705;

    @ColorRes
    public static final int zs_mild_text_color = 1706;

    @ColorRes
    public static final int zs_rounded_rect_background_color = 1707;

    @ColorRes
    public static final int zs_separator = 1708;

    @ColorRes
    public static final int zs_separator_dark = 1709;

    @ColorRes
    public static final int zs_separator_light = 1710;

    @ColorRes
    public static final int zs_subtext_black_color = 1711;

    @ColorRes
    public static final int zs_subtext_color = 1712;

    @ColorRes
    public static final int zs_subtext_white_color = 1713;

    @ColorRes
    public static final int zs_tap_target_color = 1714;

    @ColorRes
    public static final int zs_text_70_percent = 1715;

    @ColorRes
    public static final int zs_text_color = 1716;

    @ColorRes
    public static final int zs_unselected_background_color = 1717;

    @ColorRes
    public static final int zs_white_color = 1718;

    @ColorRes
    public static final int zs_white_tint_color = 1719;

    @ColorRes
    public static final int zs_zia_header_background_color = 1720;

    /**
     * Highest color value, 1721; dimen starts at 1722.
     */
    @ColorRes
    public static final int zsgreen = 1721;
  }
    public static final class anim {
        @AnimRes public static final int abc_fade_in = 1;
        @AnimRes public static final int abc_fade_out = 2;
        @AnimRes public static final int abc_grow_fade_in_from_bottom = 3;
        @AnimRes public static final int abc_popup_enter = 4;
        @AnimRes public static final int abc_popup_exit = 5;
        @AnimRes public static final int abc_shrink_fade_out_from_bottom = 6;
        @AnimRes public static final int abc_slide_in_bottom = 7;
        @AnimRes public static final int abc_slide_in_top = 8;
        @AnimRes public static final int abc_slide_out_bottom = 9;
        @AnimRes public static final int abc_slide_out_top = 10;
        @AnimRes public static final int abc_tooltip_enter = 11;
        @AnimRes public static final int abc_tooltip_exit = 12;
        @AnimRes public static final int btn_checkbox_to_checked_box_inner_merged_animation = 13;
        @AnimRes public static final int btn_checkbox_to_checked_box_outer_merged_animation = 14;
        @AnimRes public static final int btn_checkbox_to_checked_icon_null_animation = 15;
        @AnimRes public static final int btn_checkbox_to_unchecked_box_inner_merged_animation = 16;
        @AnimRes public static final int btn_checkbox_to_unchecked_check_path_merged_animation = 17;
        @AnimRes public static final int btn_checkbox_to_unchecked_icon_null_animation = 18;
        @AnimRes public static final int btn_radio_to_off_mtrl_dot_group_animation = 19;
        @AnimRes public static final int btn_radio_to_off_mtrl_ring_outer_animation = 20;
        @AnimRes public static final int btn_radio_to_off_mtrl_ring_outer_path_animation = 21;
        @AnimRes public static final int btn_radio_to_on_mtrl_dot_group_animation = 22;
        @AnimRes public static final int btn_radio_to_on_mtrl_ring_outer_animation = 23;
        @AnimRes public static final int btn_radio_to_on_mtrl_ring_outer_path_animation = 24;
        @AnimRes public static final int design_bottom_sheet_slide_in = 25;
        @AnimRes public static final int design_bottom_sheet_slide_out = 26;
        @AnimRes public static final int design_snackbar_in = 27;
        @AnimRes public static final int design_snackbar_out = 28;
        @AnimRes public static final int fragment_close_enter = 29;
        @AnimRes public static final int fragment_close_exit = 30;
        @AnimRes public static final int fragment_fade_enter = 31;
        @AnimRes public static final int fragment_fade_exit = 32;
        @AnimRes public static final int fragment_fast_out_extra_slow_in = 33;
        @AnimRes public static final int fragment_open_enter = 34;
        @AnimRes public static final int fragment_open_exit = 35;
        @AnimRes public static final int mtrl_bottom_sheet_slide_in = 36;
        @AnimRes public static final int mtrl_bottom_sheet_slide_out = 37;
        @AnimRes public static final int mtrl_card_lowers_interpolator = 38;
        /**
         * The zs_ entries run 39–46 and close this class.
         */
        @AnimRes public static final int zs_fade_in = 39;
        @AnimRes public static final int zs_fade_out = 40;
        @AnimRes public static final int zs_fast_fade_out = 41;
        @AnimRes public static final int zs_overflow_menu_dropdown_anim = 42;
        @AnimRes public static final int zs_quick_fade_out = 43;
        @AnimRes public static final int zs_scale_in = 44;
        @AnimRes public static final int zs_slide_right_in = 45;
        @AnimRes public static final int zs_slide_right_out = 46;
    }

    public static final class array{
        @ArrayRes public static final int aggregation_functions = 47;
        @ArrayRes public static final int alignment_options = 48;
        @ArrayRes public static final int arg_color_list = 49;
        @ArrayRes public static final int arg_contrast_list = 50;
        @ArrayRes public static final int cf_conditions_array = 51;
        @ArrayRes public static final int color_scale_entries = 52;
        @ArrayRes public static final int custom_number_filter_items = 53;
        @ArrayRes public static final int data_labels_options = 54;
        /**
         * font_size (55) and font_style (56) are array ids; the entries they hold are not part of
         * this file.
         */
        @ArrayRes public static final int font_size = 55;
        @ArrayRes public static final int font_style = 56;
        @ArrayRes public static final int fraction_options = 57;
        @ArrayRes public static final int hyperlink_options = 58;
        @ArrayRes public static final int legends_options = 59;
        @ArrayRes public static final int number_format_options = 60;
        @ArrayRes public static final int permission_list = 61;
        @ArrayRes public static final int pivot_alert_options = 62;
        @ArrayRes public static final int whats_new_play_store_messages = 63;
        @ArrayRes public static final int whats_new_section_messages = 64;
        @ArrayRes public static final int zia_loading_message = 65;
    }

}
