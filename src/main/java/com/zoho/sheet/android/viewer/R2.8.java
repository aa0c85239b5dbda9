package com.zoho.sheet.android.viewer;

/**
 * Resource identifiers, grouped by resource type into nested classes. Every field is a static
 * final int initialised with a literal, so each is a compile-time constant. That lets the values
 * appear in annotation arguments and switch case labels, which only accept constant expressions.
 * It also means javac copies each number into every class that reads it, so a value changed here
 * does not reach already-compiled callers until they are rebuilt as well.
 */
public final class R2 {
	/**
	 * Attribute ids, numbered one apart from 66 to 341 with no gaps, which makes 276 entries.
	 * Names are ordered by plain character code, so inserting a name shifts every later value up
	 * by one. For example, a new entry sorting just before background would move background from
	 * 128 to 129 and dragDirection from 341 to 342.
	 */
	public static final class attr {
		/**
		 * AttrRes is read only by lint and has no effect at runtime. It lets lint flag a bool or
		 * color id passed where an attribute id is expected. The BoolRes and ColorRes marks below
		 * work the same way for their groups.
		 */
		@androidx.annotation.AttrRes
		public static final int actionBarDivider = 66;
		@androidx.annotation.AttrRes
		public static final int actionBarItemBackground = 67;
		@androidx.annotation.AttrRes
		public static final int actionBarPopupTheme = 68;
		@androidx.annotation.AttrRes
		public static final int actionBarSize = 69;
		@androidx.annotation.AttrRes
		public static final int actionBarSplitStyle = 70;
		@androidx.annotation.AttrRes
		public static final int actionBarStyle = 71;
		@androidx.annotation.AttrRes
		public static final int actionBarTabBarStyle = 72;
		/**
		 * Uppercase letters sort before lowercase, so at the first difference B (66) comes before
		 * S (83). That is why actionBarTabBarStyle sits one below actionBarTabStyle.
		 */
		@androidx.annotation.AttrRes
		public static final int actionBarTabStyle = 73;
		@androidx.annotation.AttrRes
		public static final int actionBarTabTextStyle = 74;
		@androidx.annotation.AttrRes
		public static final int actionBarTheme = 75;
		@androidx.annotation.AttrRes
		public static final int actionBarWidgetTheme = 76;
		@androidx.annotation.AttrRes
		public static final int actionButtonStyle = 77;
		@androidx.annotation.AttrRes
		public static final int actionDropDownStyle = 78;
		@androidx.annotation.AttrRes
		public static final int actionLayout = 79;
		@androidx.annotation.AttrRes
		public static final int actionMenuTextAppearance = 80;
		@androidx.annotation.AttrRes
		public static final int actionMenuTextColor = 81;
		@androidx.annotation.AttrRes
		public static final int actionModeBackground = 82;
		@androidx.annotation.AttrRes
		public static final int actionModeCloseButtonStyle = 83;
		@androidx.annotation.AttrRes
		public static final int actionModeCloseDrawable = 84;
		@androidx.annotation.AttrRes
		public static final int actionModeCopyDrawable = 85;
		@androidx.annotation.AttrRes
		public static final int actionModeCutDrawable = 86;
		@androidx.annotation.AttrRes
		public static final int actionModeFindDrawable = 87;
		@androidx.annotation.AttrRes
		public static final int actionModePasteDrawable = 88;
		@androidx.annotation.AttrRes
		public static final int actionModePopupWindowStyle = 89;
		@androidx.annotation.AttrRes
		public static final int actionModeSelectAllDrawable = 90;
		@androidx.annotation.AttrRes
		public static final int actionModeShareDrawable = 91;
		@androidx.annotation.AttrRes
		public static final int actionModeSplitBackground = 92;
		@androidx.annotation.AttrRes
		public static final int actionModeStyle = 93;
		@androidx.annotation.AttrRes
		public static final int actionModeWebSearchDrawable = 94;
		@androidx.annotation.AttrRes
		public static final int actionOverflowButtonStyle = 95;
		@androidx.annotation.AttrRes
		public static final int actionOverflowMenuStyle = 96;
		@androidx.annotation.AttrRes
		public static final int actionProviderClass = 97;
		@androidx.annotation.AttrRes
		public static final int actionTextColorAlpha = 98;
		@androidx.annotation.AttrRes
		public static final int actionViewClass = 99;
		@androidx.annotation.AttrRes
		public static final int activityChooserViewStyle = 100;
		@androidx.annotation.AttrRes
		public static final int adjustable = 101;
		@androidx.annotation.AttrRes
		public static final int alertDialogButtonGroupStyle = 102;
		@androidx.annotation.AttrRes
		public static final int alertDialogCenterButtons = 103;
		@androidx.annotation.AttrRes
		public static final int alertDialogStyle = 104;
		@androidx.annotation.AttrRes
		public static final int alertDialogTheme = 105;
		@androidx.annotation.AttrRes
		public static final int allowDividerAbove = 106;
		@androidx.annotation.AttrRes
		public static final int allowDividerAfterLastItem = 107;
		@androidx.annotation.AttrRes
		public static final int allowDividerBelow = 108;
		@androidx.annotation.AttrRes
		public static final int allowStacking = 109;
		@androidx.annotation.AttrRes
		public static final int alpha = 110;
		@androidx.annotation.AttrRes
		public static final int alphabeticModifiers = 111;
		@androidx.annotation.AttrRes
		public static final int altSrc = 112;
		/**
		 * The order is decided at the first differing character, not by whole words. Here e comes
		 * before i after the shared prefix, so animate_relativeTo takes 113 and animationMode
		 * takes 114.
		 */
		@androidx.annotation.AttrRes
		public static final int animate_relativeTo = 113;
		@androidx.annotation.AttrRes
		public static final int animationMode = 114;
		@androidx.annotation.AttrRes
		public static final int appBarLayoutStyle = 115;
		@androidx.annotation.AttrRes
		public static final int applyMotionScene = 116;
		@androidx.annotation.AttrRes
		public static final int arcMode = 117;
		@androidx.annotation.AttrRes
		public static final int arrowHeadLength = 118;
		@androidx.annotation.AttrRes
		public static final int arrowShaftLength = 119;
		@androidx.annotation.AttrRes
		public static final int attributeName = 120;
		@androidx.annotation.AttrRes
		public static final int autoCompleteTextViewStyle = 121;
		@androidx.annotation.AttrRes
		public static final int autoSizeMaxTextSize = 122;
		@androidx.annotation.AttrRes
		public static final int autoSizeMinTextSize = 123;
		@androidx.annotation.AttrRes
		public static final int autoSizePresetSizes = 124;
		@androidx.annotation.AttrRes
		public static final int autoSizeStepGranularity = 125;
		@androidx.annotation.AttrRes
		public static final int autoSizeTextType = 126;
		@androidx.annotation.AttrRes
		public static final int autoTransition = 127;
		@androidx.annotation.AttrRes
		public static final int background = 128;
		@androidx.annotation.AttrRes
		public static final int backgroundColor = 129;
		@androidx.annotation.AttrRes
		public static final int backgroundInsetBottom = 130;
		@androidx.annotation.AttrRes
		public static final int backgroundInsetEnd = 131;
		@androidx.annotation.AttrRes
		public static final int backgroundInsetStart = 132;
		@androidx.annotation.AttrRes
		public static final int backgroundInsetTop = 133;
		@androidx.annotation.AttrRes
		public static final int backgroundOverlayColorAlpha = 134;
		@androidx.annotation.AttrRes
		public static final int backgroundSplit = 135;
		@androidx.annotation.AttrRes
		public static final int backgroundStacked = 136;
		@androidx.annotation.AttrRes
		public static final int backgroundTint = 137;
		@androidx.annotation.AttrRes
		public static final int backgroundTintMode = 138;
		@androidx.annotation.AttrRes
		public static final int badgeGravity = 139;
		@androidx.annotation.AttrRes
		public static final int badgeStyle = 140;
		@androidx.annotation.AttrRes
		public static final int badgeTextColor = 141;
		@androidx.annotation.AttrRes
		public static final int barLength = 142;
		@androidx.annotation.AttrRes
		public static final int barrierAllowsGoneWidgets = 143;
		@androidx.annotation.AttrRes
		public static final int barrierDirection = 144;
		@androidx.annotation.AttrRes
		public static final int barrierMargin = 145;
		@androidx.annotation.AttrRes
		public static final int behavior_autoHide = 146;
		@androidx.annotation.AttrRes
		public static final int behavior_autoShrink = 147;
		@androidx.annotation.AttrRes
		public static final int behavior_draggable = 148;
		@androidx.annotation.AttrRes
		public static final int behavior_expandedOffset = 149;
		@androidx.annotation.AttrRes
		public static final int behavior_fitToContents = 150;
		@androidx.annotation.AttrRes
		public static final int behavior_halfExpandedRatio = 151;
		@androidx.annotation.AttrRes
		public static final int behavior_hideable = 152;
		@androidx.annotation.AttrRes
		public static final int behavior_overlapTop = 153;
		@androidx.annotation.AttrRes
		public static final int behavior_peekHeight = 154;
		@androidx.annotation.AttrRes
		public static final int behavior_saveFlags = 155;
		@androidx.annotation.AttrRes
		public static final int behavior_skipCollapsed = 156;
		@androidx.annotation.AttrRes
		public static final int borderWidth = 157;
		@androidx.annotation.AttrRes
		public static final int borderlessButtonStyle = 158;
		@androidx.annotation.AttrRes
		public static final int bottomAppBarStyle = 159;
		@androidx.annotation.AttrRes
		public static final int bottomNavigationStyle = 160;
		@androidx.annotation.AttrRes
		public static final int bottomSheetDialogTheme = 161;
		@androidx.annotation.AttrRes
		public static final int bottomSheetStyle = 162;
		@androidx.annotation.AttrRes
		public static final int boxBackgroundColor = 163;
		@androidx.annotation.AttrRes
		public static final int boxBackgroundMode = 164;
		@androidx.annotation.AttrRes
		public static final int boxCollapsedPaddingTop = 165;
		@androidx.annotation.AttrRes
		public static final int boxCornerRadiusBottomEnd = 166;
		@androidx.annotation.AttrRes
		public static final int boxCornerRadiusBottomStart = 167;
		@androidx.annotation.AttrRes
		public static final int boxCornerRadiusTopEnd = 168;
		@androidx.annotation.AttrRes
		public static final int boxCornerRadiusTopStart = 169;
		@androidx.annotation.AttrRes
		public static final int boxStrokeColor = 170;
		@androidx.annotation.AttrRes
		public static final int boxStrokeErrorColor = 171;
		@androidx.annotation.AttrRes
		public static final int boxStrokeWidth = 172;
		@androidx.annotation.AttrRes
		public static final int boxStrokeWidthFocused = 173;
		@androidx.annotation.AttrRes
		public static final int brightness = 174;
		@androidx.annotation.AttrRes
		public static final int buttonBarButtonStyle = 175;
		@androidx.annotation.AttrRes
		public static final int buttonBarNegativeButtonStyle = 176;
		@androidx.annotation.AttrRes
		public static final int buttonBarNeutralButtonStyle = 177;
		@androidx.annotation.AttrRes
		public static final int buttonBarPositiveButtonStyle = 178;
		@androidx.annotation.AttrRes
		public static final int buttonBarStyle = 179;
		@androidx.annotation.AttrRes
		public static final int buttonCompat = 180;
		@androidx.annotation.AttrRes
		public static final int buttonGravity = 181;
		@androidx.annotation.AttrRes
		public static final int buttonIconDimen = 182;
		@androidx.annotation.AttrRes
		public static final int buttonPanelSideLayout = 183;
		@androidx.annotation.AttrRes
		public static final int buttonStyle = 184;
		@androidx.annotation.AttrRes
		public static final int buttonStyleSmall = 185;
		@androidx.annotation.AttrRes
		public static final int buttonTint = 186;
		@androidx.annotation.AttrRes
		public static final int buttonTintMode = 187;
		@androidx.annotation.AttrRes
		public static final int cardBackgroundColor = 188;
		@androidx.annotation.AttrRes
		public static final int cardCornerRadius = 189;
		@androidx.annotation.AttrRes
		public static final int cardElevation = 190;
		@androidx.annotation.AttrRes
		public static final int cardForegroundColor = 191;
		@androidx.annotation.AttrRes
		public static final int cardMaxElevation = 192;
		@androidx.annotation.AttrRes
		public static final int cardPreventCornerOverlap = 193;
		@androidx.annotation.AttrRes
		public static final int cardUseCompatPadding = 194;
		@androidx.annotation.AttrRes
		public static final int cardViewStyle = 195;
		@androidx.annotation.AttrRes
		public static final int chainUseRtl = 196;
		/**
		 * Another case-sensitive tie-break: checkBoxPreferenceStyle (197) precedes checkboxStyle
		 * (198), because B (66) sorts below b (98).
		 */
		@androidx.annotation.AttrRes
		public static final int checkBoxPreferenceStyle = 197;
		@androidx.annotation.AttrRes
		public static final int checkboxStyle = 198;
		@androidx.annotation.AttrRes
		public static final int checkedButton = 199;
		@androidx.annotation.AttrRes
		public static final int checkedChip = 200;
		@androidx.annotation.AttrRes
		public static final int checkedIcon = 201;
		@androidx.annotation.AttrRes
		public static final int checkedIconEnabled = 202;
		@androidx.annotation.AttrRes
		public static final int checkedIconTint = 203;
		@androidx.annotation.AttrRes
		public static final int checkedIconVisible = 204;
		@androidx.annotation.AttrRes
		public static final int checkedTextViewStyle = 205;
		@androidx.annotation.AttrRes
		public static final int chipBackgroundColor = 206;
		@androidx.annotation.AttrRes
		public static final int chipCornerRadius = 207;
		@androidx.annotation.AttrRes
		public static final int chipEndPadding = 208;
		@androidx.annotation.AttrRes
		public static final int chipGroupStyle = 209;
		@androidx.annotation.AttrRes
		public static final int chipIcon = 210;
		@androidx.annotation.AttrRes
		public static final int chipIconEnabled = 211;
		@androidx.annotation.AttrRes
		public static final int chipIconSize = 212;
		@androidx.annotation.AttrRes
		public static final int chipIconTint = 213;
		@androidx.annotation.AttrRes
		public static final int chipIconVisible = 214;
		@androidx.annotation.AttrRes
		public static final int chipMinHeight = 215;
		@androidx.annotation.AttrRes
		public static final int chipMinTouchTargetSize = 216;
		@androidx.annotation.AttrRes
		public static final int chipSpacing = 217;
		@androidx.annotation.AttrRes
		public static final int chipSpacingHorizontal = 218;
		@androidx.annotation.AttrRes
		public static final int chipSpacingVertical = 219;
		@androidx.annotation.AttrRes
		public static final int chipStandaloneStyle = 220;
		@androidx.annotation.AttrRes
		public static final int chipStartPadding = 221;
		@androidx.annotation.AttrRes
		public static final int chipStrokeColor = 222;
		@androidx.annotation.AttrRes
		public static final int chipStrokeWidth = 223;
		@androidx.annotation.AttrRes
		public static final int chipStyle = 224;
		@androidx.annotation.AttrRes
		public static final int chipSurfaceColor = 225;
		@androidx.annotation.AttrRes
		public static final int circleRadius = 226;
		@androidx.annotation.AttrRes
		public static final int clickAction = 227;
		@androidx.annotation.AttrRes
		public static final int closeIcon = 228;
		@androidx.annotation.AttrRes
		public static final int closeIconEnabled = 229;
		@androidx.annotation.AttrRes
		public static final int closeIconEndPadding = 230;
		@androidx.annotation.AttrRes
		public static final int closeIconSize = 231;
		@androidx.annotation.AttrRes
		public static final int closeIconStartPadding = 232;
		@androidx.annotation.AttrRes
		public static final int closeIconTint = 233;
		@androidx.annotation.AttrRes
		public static final int closeIconVisible = 234;
		@androidx.annotation.AttrRes
		public static final int closeItemLayout = 235;
		@androidx.annotation.AttrRes
		public static final int collapseContentDescription = 236;
		@androidx.annotation.AttrRes
		public static final int collapseIcon = 237;
		@androidx.annotation.AttrRes
		public static final int collapsedTitleGravity = 238;
		@androidx.annotation.AttrRes
		public static final int collapsedTitleTextAppearance = 239;
		@androidx.annotation.AttrRes
		public static final int color = 240;
		@androidx.annotation.AttrRes
		public static final int colorAccent = 241;
		@androidx.annotation.AttrRes
		public static final int colorBackgroundFloating = 242;
		@androidx.annotation.AttrRes
		public static final int colorButtonNormal = 243;
		@androidx.annotation.AttrRes
		public static final int colorControlActivated = 244;
		@androidx.annotation.AttrRes
		public static final int colorControlHighlight = 245;
		@androidx.annotation.AttrRes
		public static final int colorControlNormal = 246;
		@androidx.annotation.AttrRes
		public static final int colorError = 247;
		@androidx.annotation.AttrRes
		public static final int colorOnBackground = 248;
		@androidx.annotation.AttrRes
		public static final int colorOnError = 249;
		@androidx.annotation.AttrRes
		public static final int colorOnPrimary = 250;
		@androidx.annotation.AttrRes
		public static final int colorOnPrimarySurface = 251;
		@androidx.annotation.AttrRes
		public static final int colorOnSecondary = 252;
		@androidx.annotation.AttrRes
		public static final int colorOnSurface = 253;
		@androidx.annotation.AttrRes
		public static final int colorPrimary = 254;
		@androidx.annotation.AttrRes
		public static final int colorPrimaryDark = 255;
		@androidx.annotation.AttrRes
		public static final int colorPrimarySurface = 256;
		@androidx.annotation.AttrRes
		public static final int colorPrimaryVariant = 257;
		@androidx.annotation.AttrRes
		public static final int colorSecondary = 258;
		@androidx.annotation.AttrRes
		public static final int colorSecondaryVariant = 259;
		@androidx.annotation.AttrRes
		public static final int colorSurface = 260;
		@androidx.annotation.AttrRes
		public static final int colorSwitchThumbNormal = 261;
		@androidx.annotation.AttrRes
		public static final int commitIcon = 262;
		@androidx.annotation.AttrRes
		public static final int constraintSet = 263;
		@androidx.annotation.AttrRes
		public static final int constraintSetEnd = 264;
		@androidx.annotation.AttrRes
		public static final int constraintSetStart = 265;
		/**
		 * The underscore (95) sorts below s (115). So constraint_referenced_ids and
		 * constraint_referenced_tags (266, 267) come before constraints (268), even though
		 * constraints is the shorter name.
		 */
		@androidx.annotation.AttrRes
		public static final int constraint_referenced_ids = 266;
		@androidx.annotation.AttrRes
		public static final int constraint_referenced_tags = 267;
		@androidx.annotation.AttrRes
		public static final int constraints = 268;
		@androidx.annotation.AttrRes
		public static final int content = 269;
		@androidx.annotation.AttrRes
		public static final int contentDescription = 270;
		@androidx.annotation.AttrRes
		public static final int contentInsetEnd = 271;
		@androidx.annotation.AttrRes
		public static final int contentInsetEndWithActions = 272;
		@androidx.annotation.AttrRes
		public static final int contentInsetLeft = 273;
		@androidx.annotation.AttrRes
		public static final int contentInsetRight = 274;
		@androidx.annotation.AttrRes
		public static final int contentInsetStart = 275;
		@androidx.annotation.AttrRes
		public static final int contentInsetStartWithNavigation = 276;
		@androidx.annotation.AttrRes
		public static final int contentPadding = 277;
		@androidx.annotation.AttrRes
		public static final int contentPaddingBottom = 278;
		@androidx.annotation.AttrRes
		public static final int contentPaddingLeft = 279;
		@androidx.annotation.AttrRes
		public static final int contentPaddingRight = 280;
		@androidx.annotation.AttrRes
		public static final int contentPaddingTop = 281;
		@androidx.annotation.AttrRes
		public static final int contentScrim = 282;
		@androidx.annotation.AttrRes
		public static final int contrast = 283;
		@androidx.annotation.AttrRes
		public static final int controlBackground = 284;
		@androidx.annotation.AttrRes
		public static final int coordinatorLayoutStyle = 285;
		@androidx.annotation.AttrRes
		public static final int cornerFamily = 286;
		@androidx.annotation.AttrRes
		public static final int cornerFamilyBottomLeft = 287;
		@androidx.annotation.AttrRes
		public static final int cornerFamilyBottomRight = 288;
		@androidx.annotation.AttrRes
		public static final int cornerFamilyTopLeft = 289;
		@androidx.annotation.AttrRes
		public static final int cornerFamilyTopRight = 290;
		@androidx.annotation.AttrRes
		public static final int cornerRadius = 291;
		@androidx.annotation.AttrRes
		public static final int cornerSize = 292;
		@androidx.annotation.AttrRes
		public static final int cornerSizeBottomLeft = 293;
		@androidx.annotation.AttrRes
		public static final int cornerSizeBottomRight = 294;
		@androidx.annotation.AttrRes
		public static final int cornerSizeTopLeft = 295;
		@androidx.annotation.AttrRes
		public static final int cornerSizeTopRight = 296;
		@androidx.annotation.AttrRes
		public static final int counterEnabled = 297;
		@androidx.annotation.AttrRes
		public static final int counterMaxLength = 298;
		@androidx.annotation.AttrRes
		public static final int counterOverflowTextAppearance = 299;
		@androidx.annotation.AttrRes
		public static final int counterOverflowTextColor = 300;
		@androidx.annotation.AttrRes
		public static final int counterTextAppearance = 301;
		@androidx.annotation.AttrRes
		public static final int counterTextColor = 302;
		@androidx.annotation.AttrRes
		public static final int crossfade = 303;
		@androidx.annotation.AttrRes
		public static final int currentState = 304;
		@androidx.annotation.AttrRes
		public static final int curveFit = 305;
		@androidx.annotation.AttrRes
		public static final int customBoolean = 306;
		@androidx.annotation.AttrRes
		public static final int customColorDrawableValue = 307;
		@androidx.annotation.AttrRes
		public static final int customColorValue = 308;
		@androidx.annotation.AttrRes
		public static final int customDimension = 309;
		@androidx.annotation.AttrRes
		public static final int customFloatValue = 310;
		@androidx.annotation.AttrRes
		public static final int customIntegerValue = 311;
		@androidx.annotation.AttrRes
		public static final int customNavigationLayout = 312;
		@androidx.annotation.AttrRes
		public static final int customPixelDimension = 313;
		@androidx.annotation.AttrRes
		public static final int customStringValue = 314;
		@androidx.annotation.AttrRes
		public static final int dayInvalidStyle = 315;
		@androidx.annotation.AttrRes
		public static final int daySelectedStyle = 316;
		@androidx.annotation.AttrRes
		public static final int dayStyle = 317;
		@androidx.annotation.AttrRes
		public static final int dayTodayStyle = 318;
		@androidx.annotation.AttrRes
		public static final int defaultDuration = 319;
		@androidx.annotation.AttrRes
		public static final int defaultQueryHint = 320;
		@androidx.annotation.AttrRes
		public static final int defaultState = 321;
		@androidx.annotation.AttrRes
		public static final int defaultValue = 322;
		@androidx.annotation.AttrRes
		public static final int deltaPolarAngle = 323;
		@androidx.annotation.AttrRes
		public static final int deltaPolarRadius = 324;
		@androidx.annotation.AttrRes
		public static final int dependency = 325;
		@androidx.annotation.AttrRes
		public static final int deriveConstraintsFrom = 326;
		@androidx.annotation.AttrRes
		public static final int dialogCornerRadius = 327;
		@androidx.annotation.AttrRes
		public static final int dialogIcon = 328;
		@androidx.annotation.AttrRes
		public static final int dialogLayout = 329;
		@androidx.annotation.AttrRes
		public static final int dialogMessage = 330;
		@androidx.annotation.AttrRes
		public static final int dialogPreferenceStyle = 331;
		@androidx.annotation.AttrRes
		public static final int dialogPreferredPadding = 332;
		@androidx.annotation.AttrRes
		public static final int dialogTheme = 333;
		@androidx.annotation.AttrRes
		public static final int dialogTitle = 334;
		@androidx.annotation.AttrRes
		public static final int disableDependentsState = 335;
		@androidx.annotation.AttrRes
		public static final int displayOptions = 336;
		@androidx.annotation.AttrRes
		public static final int divider = 337;
		@androidx.annotation.AttrRes
		public static final int dividerHorizontal = 338;
		@androidx.annotation.AttrRes
		public static final int dividerPadding = 339;
		@androidx.annotation.AttrRes
		public static final int dividerVertical = 340;
		@androidx.annotation.AttrRes
		public static final int dragDirection = 341;
	}

	/**
	 * Bool ids run from 965 to 970, six entries in the same ordering. This range overlaps neither
	 * the attr range (66 to 341) nor the color range (1608 to 1672). Among these three groups,
	 * then, a number alone tells which group it came from, and the same number is never used
	 * twice.
	 */
	public static final class bool {
		@androidx.annotation.BoolRes
		public static final int abc_action_bar_embed_tabs = 965;
		@androidx.annotation.BoolRes
		public static final int abc_allow_stacked_button_bar = 966;
		@androidx.annotation.BoolRes
		public static final int abc_config_actionMenuItemAllCaps = 967;
		@androidx.annotation.BoolRes
		public static final int config_materialPreferenceIconSpaceReserved = 968;
		@androidx.annotation.BoolRes
		public static final int mtrl_btn_textappearance_all_caps = 969;
		/**
		 * Last bool entry. A name added after it would take 971, which stays below the first color
		 * id of 1608.
		 */
		@androidx.annotation.BoolRes
		public static final int smallest_width_600dp = 970;
	}

	/**
	 * Color ids run from 1608 to 1672, 65 entries one apart. Adding a color in the middle
	 * renumbers every later color but leaves the attr and bool values unchanged.
	 */
	public static final class color {
		@androidx.annotation.ColorRes
		public static final int walkthrough_heading_text_color = 1608;
		@androidx.annotation.ColorRes
		public static final int walkthrough_sign_in_text_color = 1609;
		@androidx.annotation.ColorRes
		public static final int walkthrough_sign_up_text_color = 1610;
		@androidx.annotation.ColorRes
		public static final int walkthrough_sub_heading_text_color = 1611;
		@androidx.annotation.ColorRes
		public static final int whats_new_icon_bg = 1612;
		@androidx.annotation.ColorRes
		public static final int whats_new_rect_bg = 1613;
		@androidx.annotation.ColorRes
		public static final int whats_new_text_color = 1614;
		@androidx.annotation.ColorRes
		public static final int white = 1615;
		@androidx.annotation.ColorRes
		public static final int white_70_percent = 1616;
		/**
		 * Sorted by name like every other entry, which places these three single-letter names
		 * between white_70_percent (1616) and zia_add_text_color (1620).
		 */
		@androidx.annotation.ColorRes
		public static final int x = 1617;
		@androidx.annotation.ColorRes
		public static final int y = 1618;
		@androidx.annotation.ColorRes
		public static final int z = 1619;
		@androidx.annotation.ColorRes
		public static final int zia_add_text_color = 1620;
		@androidx.annotation.ColorRes
		public static final int zia_fullview_line_separator = 1621;
		@androidx.annotation.ColorRes
		public static final int zia_header_background = 1622;
		@androidx.annotation.ColorRes
		public static final int zia_query_result_titleColor = 1623;
		@androidx.annotation.ColorRes
		public static final int zia_title_hint_color = 1624;
		@androidx.annotation.ColorRes
		public static final int zs_action_button_color = 1625;
		/**
		 * A name that is a prefix of another sorts first. zs_background (1626) therefore comes
		 * before zs_background_black_color (1627) and the other zs_background_ names.
		 */
		@androidx.annotation.ColorRes
		public static final int zs_background = 1626;
		@androidx.annotation.ColorRes
		public static final int zs_background_black_color = 1627;
		@androidx.annotation.ColorRes
		public static final int zs_background_color = 1628;
		@androidx.annotation.ColorRes
		public static final int zs_background_dark = 1629;
		@androidx.annotation.ColorRes
		public static final int zs_background_light = 1630;
		@androidx.annotation.ColorRes
		public static final int zs_background_white_color = 1631;
		@androidx.annotation.ColorRes
		public static final int zs_black_color = 1632;
		@androidx.annotation.ColorRes
		public static final int zs_black_text_color = 1633;
		@androidx.annotation.ColorRes
		public static final int zs_black_tint_color = 1634;
		@androidx.annotation.ColorRes
		public static final int zs_button_background_color = 1635;
		@androidx.annotation.ColorRes
		public static final int zs_button_bg_color = 1636;
		@androidx.annotation.ColorRes
		public static final int zs_card_background_black_color = 1637;
		@androidx.annotation.ColorRes
		public static final int zs_card_background_color = 1638;
		@androidx.annotation.ColorRes
		public static final int zs_card_background_white_color = 1639;
		@androidx.annotation.ColorRes
		public static final int zs_dark_background_color = 1640;
		@androidx.annotation.ColorRes
		public static final int zs_dim_black_color = 1641;
		@androidx.annotation.ColorRes
		public static final int zs_dim_color = 1642;
		@androidx.annotation.ColorRes
		public static final int zs_dim_white_color = 1643;
		@androidx.annotation.ColorRes
		public static final int zs_doc_background = 1644;
		@androidx.annotation.ColorRes
		public static final int zs_doc_background_dark = 1645;
		@androidx.annotation.ColorRes
		public static final int zs_doc_background_light = 1646;
		@androidx.annotation.ColorRes
		public static final int zs_doc_title_green_color = 1647;
		@androidx.annotation.ColorRes
		public static final int zs_document_title_color = 1648;
		@androidx.annotation.ColorRes
		public static final int zs_fab_background_color = 1649;
		@androidx.annotation.ColorRes
		public static final int zs_format_painter_header_color = 1650;
		@androidx.annotation.ColorRes
		public static final int zs_green = 1651;
		@androidx.annotation.ColorRes
		public static final int zs_green_color = 1652;
		@androidx.annotation.ColorRes
		public static final int zs_hint_black_color = 1653;
		@androidx.annotation.ColorRes
		public static final int zs_hint_color = 1654;
		@androidx.annotation.ColorRes
		public static final int zs_hint_white_color = 1655;
		@androidx.annotation.ColorRes
		public static final int zs_lighter_tint_color = 1656;
		@androidx.annotation.ColorRes
		public static final int zs_mild_text_color = 1657;
		@androidx.annotation.ColorRes
		public static final int zs_rounded_rect_background_color = 1658;
		@androidx.annotation.ColorRes
		public static final int zs_separator = 1659;
		@androidx.annotation.ColorRes
		public static final int zs_separator_dark = 1660;
		@androidx.annotation.ColorRes
		public static final int zs_separator_light = 1661;
		@androidx.annotation.ColorRes
		public static final int zs_subtext_black_color = 1662;
		@androidx.annotation.ColorRes
		public static final int zs_subtext_color = 1663;
		@androidx.annotation.ColorRes
		public static final int zs_subtext_white_color = 1664;
		@androidx.annotation.ColorRes
		public static final int zs_tap_target_color = 1665;
		@androidx.annotation.ColorRes
		public static final int zs_text_70_percent = 1666;
		@androidx.annotation.ColorRes
		public static final int zs_text_color = 1667;
		@androidx.annotation.ColorRes
		public static final int zs_unselected_background_color = 1668;
		@androidx.annotation.ColorRes
		public static final int zs_white_color = 1669;
		@androidx.annotation.ColorRes
		public static final int zs_white_tint_color = 1670;
		@androidx.annotation.ColorRes
		public static final int zs_zia_header_background_color = 1671;
		/**
		 * Placed last even though its name begins like the zs_ group. After zs, g (103) sorts
		 * above the underscore (95), so zsgreen follows every zs_ name and takes the top value of
		 * 1672.
		 */
		@androidx.annotation.ColorRes
		public static final int zsgreen = 1672;
	}
}
