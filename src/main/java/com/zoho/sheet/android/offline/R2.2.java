package com.zoho.sheet.android.offline;

import androidx.annotation.StyleableRes;

/**
 * Holds only int constants. Every field is static final with a literal initializer, so each one is
 * a compile-time constant that the Java compiler copies into any class reading it. Editing a value
 * here does not reach callers that are already compiled until they are recompiled too. Being
 * constants also lets them serve as switch case labels and annotation arguments, where a
 * non-constant field would not compile.
 */
public final class R2 {
    /**
     * Static nested class, so callers write R2.styleable.Name and need no instance of the outer
     * class.
     */
    public static final class styleable {

        @StyleableRes
        public static final int Constraint_pivotAnchor = 5910;
        @StyleableRes
        public static final int Constraint_transitionEasing = 5911;
        @StyleableRes
        public static final int Constraint_transitionPathRotate = 5912;
        @StyleableRes
        public static final int Constraint_visibilityMode = 5913;
        /**
         * Declaration order follows the names, not the values. The Layout_ entries hold 6121 to
         * 6127, while keylines and statusBarBackground hold 6119 and 6120 but are declared after
         * them. Don't infer a constant's value from its neighbour in the source.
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
        @StyleableRes
        public static final int CoordinatorLayout_keylines = 6119;
        @StyleableRes
        public static final int CoordinatorLayout_statusBarBackground = 6120;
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
        @StyleableRes
        public static final int CustomScrollView_maxHeight = 6137;
        /**
         * Each DialogPreference name exists in both an android_ form and an unprefixed form, with
         * different values. For example, android_dialogIcon is 6138 and dialogIcon is 6144. They
         * are separate constants, and swapping one for the other refers to a different entry.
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
        @StyleableRes
        public static final int EditTextPreference_useSimpleSummaryProvider = 6158;
        /**
         * The two Behavior_Layout entries, 6165 and 6166, are declared above the entries 6159 to
         * 6164 that follow them. All eight ExtendedFloatingActionButton constants together cover
         * 6159 to 6166 with no gaps.
         */
        @StyleableRes
        public static final int ExtendedFloatingActionButton_Behavior_Layout_behavior_autoHide = 6165;
        @StyleableRes
        public static final int ExtendedFloatingActionButton_Behavior_Layout_behavior_autoShrink = 6166;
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
         * Same pattern: Behavior_Layout_behavior_autoHide is 6184, the top of the
         * FloatingActionButton run 6167 to 6184, yet it is declared first.
         * ExtendedFloatingActionButton_elevation (6160) and FloatingActionButton_elevation (6171)
         * share a suffix but are different values.
         */
        @StyleableRes
        public static final int FloatingActionButton_Behavior_Layout_behavior_autoHide = 6184;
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
         * FlowLayout's 6185 and 6186 sit exactly between FloatingActionButton's last value, 6184,
         * and FontFamily's first, 6187.
         */
        @StyleableRes
        public static final int FlowLayout_itemSpacing = 6185;
        @StyleableRes
        public static final int FlowLayout_lineSpacing = 6186;
        /**
         * FontFamilyFont (6193 to 6202) is declared before FontFamily (6187 to 6192), even though
         * its values are higher. Within FontFamilyFont, android_font (6193) and font (6198) are
         * distinct constants, as are the other paired names.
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
        @StyleableRes
        public static final int ForegroundLinearLayout_android_foreground = 6203;
        @StyleableRes
        public static final int ForegroundLinearLayout_android_foregroundGravity = 6204;
        @StyleableRes
        public static final int ForegroundLinearLayout_foregroundInsidePadding = 6205;
        /**
         * Fragment_android_name (6207) and FragmentContainerView_android_name (6209) end in the
         * same suffix but differ in value. Choose the constant by its full prefix.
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
        @StyleableRes
        public static final int Insets_paddingBottomSystemWindowInsets = 6234;
        @StyleableRes
        public static final int Insets_paddingLeftSystemWindowInsets = 6235;
        @StyleableRes
        public static final int Insets_paddingRightSystemWindowInsets = 6236;
        /**
         * KeyAttribute, KeyCycle and KeyTimeCycle repeat many suffixes with different values. For
         * example, android_alpha is 6237, 6255 and 6287 respectively, so a constant from one group
         * cannot stand in for the same-named one in another.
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
        @StyleableRes
        public static final int KeyTrigger_framePosition = 6307;
        @StyleableRes
        public static final int KeyTrigger_motionTarget = 6308;
        /**
         * KeyTrigger_motion_postLayoutCollision and motion_triggerOnCollision keep an underscore
         * after "motion". The name must be used exactly as declared.
         */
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
         * Layout runs from 6317 to 6367 without gaps, the longest run here. Every value in this
         * class appears only once. Java rejects duplicate case labels, so a switch over several of
         * these constants compiles only while that uniqueness holds.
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
    }
}
