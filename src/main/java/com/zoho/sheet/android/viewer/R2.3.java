package com.zoho.sheet.android.viewer;

import androidx.annotation.StyleRes;

/*
 * This file is an excerpt of the R2 class. It holds one section of the style
 * resource identifiers, each a compile-time integer constant for a theme or widget style.
 */
public final class R2 {
  /**
   * Every field in this nested class is a public static final int with a literal initializer, so
   * each one is a compile-time constant. That is what lets the values appear where Java demands
   * constants, such as annotation arguments and switch case labels, which a plain static field
   * could not. The same rule means javac copies the number into each class that reads it. Changing
   * a value here has no effect on already-compiled callers until they are rebuilt too.
   */
  public static final class style {
    @StyleRes
    public static final int ThemeOverlay_MaterialComponents_DayNight_BottomSheetDialog=0x1343;
    @StyleRes
    public static final int ThemeOverlay_MaterialComponents_Dialog=0x1344;
    @StyleRes
    public static final int ThemeOverlay_MaterialComponents_Dialog_Alert=0x1345;
    @StyleRes
    public static final int ThemeOverlay_MaterialComponents_Dialog_Alert_Framework=0x1346;
    @StyleRes
    public static final int ThemeOverlay_MaterialComponents_Light=0x1347;
    @StyleRes
    public static final int ThemeOverlay_MaterialComponents_Light_BottomSheetDialog=0x1348;
    @StyleRes
    public static final int ThemeOverlay_MaterialComponents_Light_Dialog_Alert_Framework=0x1349;
    @StyleRes
    public static final int ThemeOverlay_MaterialComponents_MaterialAlertDialog=0x134a;
    @StyleRes
    public static final int ThemeOverlay_MaterialComponents_MaterialAlertDialog_Centered=0x134b;
    @StyleRes
    public static final int ThemeOverlay_MaterialComponents_MaterialAlertDialog_Picker_Date=0x134c;
    @StyleRes
    public static final int ThemeOverlay_MaterialComponents_MaterialAlertDialog_Picker_Date_Calendar=0x134d;
    @StyleRes
    public static final int ThemeOverlay_MaterialComponents_MaterialAlertDialog_Picker_Date_Header_Text=0x134e;
    @StyleRes
    public static final int ThemeOverlay_MaterialComponents_MaterialAlertDialog_Picker_Date_Header_Text_Day=0x134f;
    @StyleRes
    public static final int ThemeOverlay_MaterialComponents_MaterialAlertDialog_Picker_Date_Spinner=0x1350;
    @StyleRes
    public static final int ThemeOverlay_MaterialComponents_MaterialCalendar=0x1351;
    @StyleRes
    public static final int ThemeOverlay_MaterialComponents_MaterialCalendar_Fullscreen=0x1352;
    @StyleRes
    public static final int ThemeOverlay_MaterialComponents_TextInputEditText=0x1353;
    @StyleRes
    public static final int ThemeOverlay_MaterialComponents_TextInputEditText_FilledBox=0x1354;
    @StyleRes
    public static final int ThemeOverlay_MaterialComponents_TextInputEditText_FilledBox_Dense=0x1355;
    @StyleRes
    public static final int ThemeOverlay_MaterialComponents_TextInputEditText_OutlinedBox=0x1356;
    @StyleRes
    public static final int ThemeOverlay_MaterialComponents_TextInputEditText_OutlinedBox_Dense=0x1357;
    @StyleRes
    public static final int ThemeOverlay_MaterialComponents_Toolbar_Primary=0x1358;
    @StyleRes
    public static final int ThemeOverlay_MaterialComponents_Toolbar_Surface=0x1359;
    /**
     * The ThemeOverlay_ fields come before Theme_AppCompat because names are ordered by character
     * code, not by dictionary words. 'O' (0x4F) sorts below '_' (0x5F), so "ThemeOverlay" precedes
     * "Theme_". The numbers follow the same order: ThemeOverlay_MaterialComponents_Toolbar_Surface
     * is 0x1359 and this field is the next value, 0x135a. A new name placed out of this order
     * would break the one-per-step run.
     */
    @StyleRes
    public static final int Theme_AppCompat=0x135a;
    @StyleRes
    public static final int Theme_AppCompat_CompactMenu=0x135b;
    @StyleRes
    public static final int Theme_AppCompat_DayNight=0x135c;
    @StyleRes
    public static final int Theme_AppCompat_DayNight_DarkActionBar=0x135d;
    @StyleRes
    public static final int Theme_AppCompat_DayNight_Dialog=0x135e;
    @StyleRes
    public static final int Theme_AppCompat_DayNight_DialogWhenLarge=0x135f;
    @StyleRes
    public static final int Theme_AppCompat_DayNight_Dialog_Alert=0x1360;
    @StyleRes
    public static final int Theme_AppCompat_DayNight_Dialog_MinWidth=0x1361;
    @StyleRes
    public static final int Theme_AppCompat_DayNight_NoActionBar=0x1362;
    @StyleRes
    public static final int Theme_AppCompat_Dialog=0x1363;
    @StyleRes
    public static final int Theme_AppCompat_DialogWhenLarge=0x1364;
    @StyleRes
    public static final int Theme_AppCompat_Dialog_Alert=0x1365;
    @StyleRes
    public static final int Theme_AppCompat_Dialog_MinWidth=0x1366;
    @StyleRes
    public static final int Theme_AppCompat_Empty=0x1367;
    @StyleRes
    public static final int Theme_AppCompat_Light=0x1368;
    @StyleRes
    public static final int Theme_AppCompat_Light_DarkActionBar=0x1369;
    @StyleRes
    public static final int Theme_AppCompat_Light_Dialog=0x136a;
    @StyleRes
    public static final int Theme_AppCompat_Light_DialogWhenLarge=0x136b;
    @StyleRes
    public static final int Theme_AppCompat_Light_Dialog_Alert=0x136c;
    @StyleRes
    public static final int Theme_AppCompat_Light_Dialog_MinWidth=0x136d;
    @StyleRes
    public static final int Theme_AppCompat_Light_NoActionBar=0x136e;
    @StyleRes
    public static final int Theme_AppCompat_NoActionBar=0x136f;
    @StyleRes
    public static final int Theme_Design=0x1370;
    @StyleRes
    public static final int Theme_Design_BottomSheetDialog=0x1371;
    @StyleRes
    public static final int Theme_Design_Light=0x1372;
    @StyleRes
    public static final int Theme_Design_Light_BottomSheetDialog=0x1373;
    @StyleRes
    public static final int Theme_Design_Light_NoActionBar=0x1374;
    @StyleRes
    public static final int Theme_Design_NoActionBar=0x1375;
    @StyleRes
    public static final int Theme_MaterialComponents=0x1376;
    @StyleRes
    public static final int Theme_MaterialComponents_BottomSheetDialog=0x1377;
    @StyleRes
    public static final int Theme_MaterialComponents_Bridge=0x1378;
    @StyleRes
    public static final int Theme_MaterialComponents_CompactMenu=0x1379;
    @StyleRes
    public static final int Theme_MaterialComponents_DayNight=0x137a;
    @StyleRes
    public static final int Theme_MaterialComponents_DayNight_BottomSheetDialog=0x137b;
    @StyleRes
    public static final int Theme_MaterialComponents_DayNight_Bridge=0x137c;
    @StyleRes
    public static final int Theme_MaterialComponents_DayNight_DarkActionBar=0x137d;
    @StyleRes
    public static final int Theme_MaterialComponents_DayNight_DarkActionBar_Bridge=0x137e;
    @StyleRes
    public static final int Theme_MaterialComponents_DayNight_Dialog=0x137f;
    @StyleRes
    public static final int Theme_MaterialComponents_DayNight_DialogWhenLarge=0x1380;
    @StyleRes
    public static final int Theme_MaterialComponents_DayNight_Dialog_Alert=0x1381;
    @StyleRes
    public static final int Theme_MaterialComponents_DayNight_Dialog_Alert_Bridge=0x1382;
    @StyleRes
    public static final int Theme_MaterialComponents_DayNight_Dialog_Bridge=0x1383;
    @StyleRes
    public static final int Theme_MaterialComponents_DayNight_Dialog_FixedSize=0x1384;
    @StyleRes
    public static final int Theme_MaterialComponents_DayNight_Dialog_FixedSize_Bridge=0x1385;
    @StyleRes
    public static final int Theme_MaterialComponents_DayNight_Dialog_MinWidth=0x1386;
    @StyleRes
    public static final int Theme_MaterialComponents_DayNight_Dialog_MinWidth_Bridge=0x1387;
    @StyleRes
    public static final int Theme_MaterialComponents_DayNight_NoActionBar=0x1388;
    @StyleRes
    public static final int Theme_MaterialComponents_DayNight_NoActionBar_Bridge=0x1389;
    /**
     * The same character-code order puts the shorter name first when one name is a prefix of
     * another. Theme_MaterialComponents_Dialog (0x138a) precedes
     * Theme_MaterialComponents_DialogWhenLarge (0x138b), and both precede
     * Theme_MaterialComponents_Dialog_Alert (0x138c). This is because 'W' (0x57) is below '_'
     * (0x5F).
     */
    @StyleRes
    public static final int Theme_MaterialComponents_Dialog=0x138a;
    @StyleRes
    public static final int Theme_MaterialComponents_DialogWhenLarge=0x138b;
    @StyleRes
    public static final int Theme_MaterialComponents_Dialog_Alert=0x138c;
    @StyleRes
    public static final int Theme_MaterialComponents_Dialog_Alert_Bridge=0x138d;
    @StyleRes
    public static final int Theme_MaterialComponents_Dialog_Bridge=0x138e;
    @StyleRes
    public static final int Theme_MaterialComponents_Dialog_FixedSize=0x138f;
    @StyleRes
    public static final int Theme_MaterialComponents_Dialog_FixedSize_Bridge=0x1390;
    @StyleRes
    public static final int Theme_MaterialComponents_Dialog_MinWidth=0x1391;
    @StyleRes
    public static final int Theme_MaterialComponents_Dialog_MinWidth_Bridge=0x1392;
    @StyleRes
    public static final int Theme_MaterialComponents_Light=0x1393;
    @StyleRes
    public static final int Theme_MaterialComponents_Light_BarSize=0x1394;
    @StyleRes
    public static final int Theme_MaterialComponents_Light_BottomSheetDialog=0x1395;
    @StyleRes
    public static final int Theme_MaterialComponents_Light_Bridge=0x1396;
    @StyleRes
    public static final int Theme_MaterialComponents_Light_DarkActionBar=0x1397;
    @StyleRes
    public static final int Theme_MaterialComponents_Light_DarkActionBar_Bridge=0x1398;
    @StyleRes
    public static final int Theme_MaterialComponents_Light_Dialog=0x1399;
    @StyleRes
    public static final int Theme_MaterialComponents_Light_DialogWhenLarge=0x139a;
    @StyleRes
    public static final int Theme_MaterialComponents_Light_Dialog_Alert=0x139b;
    @StyleRes
    public static final int Theme_MaterialComponents_Light_Dialog_Alert_Bridge=0x139c;
    @StyleRes
    public static final int Theme_MaterialComponents_Light_Dialog_Bridge=0x139d;
    @StyleRes
    public static final int Theme_MaterialComponents_Light_Dialog_FixedSize=0x139e;
    @StyleRes
    public static final int Theme_MaterialComponents_Light_Dialog_FixedSize_Bridge=0x139f;
    @StyleRes
    public static final int Theme_MaterialComponents_Light_Dialog_MinWidth=0x13a0;
    @StyleRes
    public static final int Theme_MaterialComponents_Light_Dialog_MinWidth_Bridge=0x13a1;
    @StyleRes
    public static final int Theme_MaterialComponents_Light_LargeTouch=0x13a2;
    @StyleRes
    public static final int Theme_MaterialComponents_Light_NoActionBar=0x13a3;
    @StyleRes
    public static final int Theme_MaterialComponents_Light_NoActionBar_Bridge=0x13a4;
    @StyleRes
    public static final int Theme_MaterialComponents_NoActionBar=0x13a5;
    @StyleRes
    public static final int Theme_MaterialComponents_NoActionBar_Bridge=0x13a6;
    @StyleRes
    public static final int Theme_NavigationBar=0x13a7;
    /**
     * This name sits between the Theme_ and Widget_ groups only because 'V' falls between 'T' and
     * 'W'. It does not follow the Theme_ or Widget_ prefix pattern of its neighbours, and the code
     * shows no grouping of its own for it. It still takes the next value in sequence, 0x13a8.
     */
    @StyleRes
    public static final int ViewHighLighterTheme=0x13a8;
    @StyleRes
    public static final int Widget_AppCompat_ActionBar=0x13a9;
    @StyleRes
    public static final int Widget_AppCompat_ActionBar_Solid=0x13aa;
    @StyleRes
    public static final int Widget_AppCompat_ActionBar_TabBar=0x13ab;
    @StyleRes
    public static final int Widget_AppCompat_ActionBar_TabText=0x13ac;
    @StyleRes
    public static final int Widget_AppCompat_ActionBar_TabView=0x13ad;
    @StyleRes
    public static final int Widget_AppCompat_ActionButton=0x13ae;
    @StyleRes
    public static final int Widget_AppCompat_ActionButton_CloseMode=0x13af;
    @StyleRes
    public static final int Widget_AppCompat_ActionButton_Overflow=0x13b0;
    @StyleRes
    public static final int Widget_AppCompat_ActionMode=0x13b1;
    @StyleRes
    public static final int Widget_AppCompat_ActivityChooserView=0x13b2;
    @StyleRes
    public static final int Widget_AppCompat_AutoCompleteTextView=0x13b3;
    @StyleRes
    public static final int Widget_AppCompat_Button=0x13b4;
    /**
     * ButtonBar (0x13b5) precedes Button_Borderless (0x13b7) for the same reason as above: 'B'
     * (0x42) sorts below '_' (0x5F). Button_Borderless is not kept next to Button (0x13b4).
     * Searching by prefix will therefore find the Button_ variants split around the ButtonBar
     * entries.
     */
    @StyleRes
    public static final int Widget_AppCompat_ButtonBar=0x13b5;
    @StyleRes
    public static final int Widget_AppCompat_ButtonBar_AlertDialog=0x13b6;
    @StyleRes
    public static final int Widget_AppCompat_Button_Borderless=0x13b7;
    @StyleRes
    public static final int Widget_AppCompat_Button_Borderless_Colored=0x13b8;
    @StyleRes
    public static final int Widget_AppCompat_Button_ButtonBar_AlertDialog=0x13b9;
    @StyleRes
    public static final int Widget_AppCompat_Button_Colored=0x13ba;
    @StyleRes
    public static final int Widget_AppCompat_Button_Small=0x13bb;
    @StyleRes
    public static final int Widget_AppCompat_CompoundButton_CheckBox=0x13bc;
    @StyleRes
    public static final int Widget_AppCompat_CompoundButton_RadioButton=0x13bd;
    @StyleRes
    public static final int Widget_AppCompat_CompoundButton_Switch=0x13be;
    @StyleRes
    public static final int Widget_AppCompat_DrawerArrowToggle=0x13bf;
    @StyleRes
    public static final int Widget_AppCompat_DropDownItem_Spinner=0x13c0;
    @StyleRes
    public static final int Widget_AppCompat_EditText=0x13c1;
    @StyleRes
    public static final int Widget_AppCompat_ImageButton=0x13c2;
    @StyleRes
    public static final int Widget_AppCompat_Light_ActionBar=0x13c3;
    @StyleRes
    public static final int Widget_AppCompat_Light_ActionBar_Solid=0x13c4;
    @StyleRes
    public static final int Widget_AppCompat_Light_ActionBar_Solid_Inverse=0x13c5;
    @StyleRes
    public static final int Widget_AppCompat_Light_ActionBar_TabBar=0x13c6;
    @StyleRes
    public static final int Widget_AppCompat_Light_ActionBar_TabBar_Inverse=0x13c7;
    @StyleRes
    public static final int Widget_AppCompat_Light_ActionBar_TabText=0x13c8;
    @StyleRes
    public static final int Widget_AppCompat_Light_ActionBar_TabText_Inverse=0x13c9;
    @StyleRes
    public static final int Widget_AppCompat_Light_ActionBar_TabView=0x13ca;
    @StyleRes
    public static final int Widget_AppCompat_Light_ActionBar_TabView_Inverse=0x13cb;
    @StyleRes
    public static final int Widget_AppCompat_Light_ActionButton=0x13cc;
    @StyleRes
    public static final int Widget_AppCompat_Light_ActionButton_CloseMode=0x13cd;
    @StyleRes
    public static final int Widget_AppCompat_Light_ActionButton_Overflow=0x13ce;
    @StyleRes
    public static final int Widget_AppCompat_Light_ActionMode_Inverse=0x13cf;
    @StyleRes
    public static final int Widget_AppCompat_Light_ActivityChooserView=0x13d0;
    @StyleRes
    public static final int Widget_AppCompat_Light_AutoCompleteTextView=0x13d1;
    @StyleRes
    public static final int Widget_AppCompat_Light_DropDownItem_Spinner=0x13d2;
    @StyleRes
    public static final int Widget_AppCompat_Light_ListPopupWindow=0x13d3;
    @StyleRes
    public static final int Widget_AppCompat_Light_ListView_DropDown=0x13d4;
    @StyleRes
    public static final int Widget_AppCompat_Light_PopupMenu=0x13d5;
    @StyleRes
    public static final int Widget_AppCompat_Light_PopupMenu_Overflow=0x13d6;
    @StyleRes
    public static final int Widget_AppCompat_Light_SearchView=0x13d7;
    @StyleRes
    public static final int Widget_AppCompat_Light_Spinner_DropDown_ActionBar=0x13d8;
    @StyleRes
    public static final int Widget_AppCompat_ListMenuView=0x13d9;
    @StyleRes
    public static final int Widget_AppCompat_ListPopupWindow=0x13da;
    @StyleRes
    public static final int Widget_AppCompat_ListView=0x13db;
    @StyleRes
    public static final int Widget_AppCompat_ListView_DropDown=0x13dc;
    @StyleRes
    public static final int Widget_AppCompat_ListView_Menu=0x13dd;
    @StyleRes
    public static final int Widget_AppCompat_PopupMenu=0x13de;
    @StyleRes
    public static final int Widget_AppCompat_PopupMenu_Overflow=0x13df;
    @StyleRes
    public static final int Widget_AppCompat_PopupWindow=0x13e0;
    @StyleRes
    public static final int Widget_AppCompat_ProgressBar=0x13e1;
    @StyleRes
    public static final int Widget_AppCompat_ProgressBar_Horizontal=0x13e2;
    @StyleRes
    public static final int Widget_AppCompat_RatingBar=0x13e3;
    @StyleRes
    public static final int Widget_AppCompat_RatingBar_Indicator=0x13e4;
    @StyleRes
    public static final int Widget_AppCompat_RatingBar_Small=0x13e5;
    @StyleRes
    public static final int Widget_AppCompat_SearchView=0x13e6;
    @StyleRes
    public static final int Widget_AppCompat_SearchView_ActionBar=0x13e7;
    @StyleRes
    public static final int Widget_AppCompat_SeekBar=0x13e8;
    @StyleRes
    public static final int Widget_AppCompat_SeekBar_Discrete=0x13e9;
    @StyleRes
    public static final int Widget_AppCompat_Spinner=0x13ea;
    @StyleRes
    public static final int Widget_AppCompat_Spinner_DropDown=0x13eb;
    @StyleRes
    public static final int Widget_AppCompat_Spinner_DropDown_ActionBar=0x13ec;
    @StyleRes
    public static final int Widget_AppCompat_Spinner_Underlined=0x13ed;
    @StyleRes
    public static final int Widget_AppCompat_TextView=0x13ee;
    @StyleRes
    public static final int Widget_AppCompat_TextView_SpinnerItem=0x13ef;
    @StyleRes
    public static final int Widget_AppCompat_Toolbar=0x13f0;
    @StyleRes
    public static final int Widget_AppCompat_Toolbar_Button_Navigation=0x13f1;
    @StyleRes
    public static final int Widget_Compat_NotificationActionContainer=0x13f2;
    @StyleRes
    public static final int Widget_Compat_NotificationActionText=0x13f3;
    @StyleRes
    public static final int Widget_Design_AppBarLayout=0x13f4;
    @StyleRes
    public static final int Widget_Design_BottomNavigationView=0x13f5;
    @StyleRes
    public static final int Widget_Design_BottomSheet_Modal=0x13f6;
    @StyleRes
    public static final int Widget_Design_CollapsingToolbar=0x13f7;
    @StyleRes
    public static final int Widget_Design_FloatingActionButton=0x13f8;
    @StyleRes
    public static final int Widget_Design_NavigationView=0x13f9;
    @StyleRes
    public static final int Widget_Design_ScrimInsetsFrameLayout=0x13fa;
    @StyleRes
    public static final int Widget_Design_Snackbar=0x13fb;
    @StyleRes
    public static final int Widget_Design_TabLayout=0x13fc;
    @StyleRes
    public static final int Widget_Design_TextInputEditText=0x13fd;
    @StyleRes
    public static final int Widget_Design_TextInputLayout=0x13fe;
    /**
     * The values cross from 0x13ff to 0x1400 here with no gap. The step from one field to the next
     * is always exactly one across this boundary as elsewhere.
     */
    @StyleRes
    public static final int Widget_MaterialComponents_ActionBar_Primary=0x13ff;
    @StyleRes
    public static final int Widget_MaterialComponents_ActionBar_PrimarySurface=0x1400;
    @StyleRes
    public static final int Widget_MaterialComponents_ActionBar_Solid=0x1401;
    @StyleRes
    public static final int Widget_MaterialComponents_ActionBar_Surface=0x1402;
    @StyleRes
    public static final int Widget_MaterialComponents_AppBarLayout_Primary=0x1403;
    @StyleRes
    public static final int Widget_MaterialComponents_AppBarLayout_PrimarySurface=0x1404;
    @StyleRes
    public static final int Widget_MaterialComponents_AppBarLayout_Surface=0x1405;
    @StyleRes
    public static final int Widget_MaterialComponents_AutoCompleteTextView_FilledBox=0x1406;
    @StyleRes
    public static final int Widget_MaterialComponents_AutoCompleteTextView_FilledBox_Dense=0x1407;
    @StyleRes
    public static final int Widget_MaterialComponents_AutoCompleteTextView_OutlinedBox=0x1408;
    @StyleRes
    public static final int Widget_MaterialComponents_AutoCompleteTextView_OutlinedBox_Dense=0x1409;
    @StyleRes
    public static final int Widget_MaterialComponents_Badge=0x140a;
    @StyleRes
    public static final int Widget_MaterialComponents_BottomAppBar=0x140b;
    @StyleRes
    public static final int Widget_MaterialComponents_BottomAppBar_Colored=0x140c;
    @StyleRes
    public static final int Widget_MaterialComponents_BottomAppBar_PrimarySurface=0x140d;
    @StyleRes
    public static final int Widget_MaterialComponents_BottomNavigationView=0x140e;
    @StyleRes
    public static final int Widget_MaterialComponents_BottomNavigationView_Colored=0x140f;
    @StyleRes
    public static final int Widget_MaterialComponents_BottomNavigationView_PrimarySurface=0x1410;
    @StyleRes
    public static final int Widget_MaterialComponents_BottomSheet=0x1411;
    @StyleRes
    public static final int Widget_MaterialComponents_BottomSheet_Modal=0x1412;
    @StyleRes
    public static final int Widget_MaterialComponents_Button=0x1413;
    @StyleRes
    public static final int Widget_MaterialComponents_Button_Icon=0x1414;
    @StyleRes
    public static final int Widget_MaterialComponents_Button_OutlinedButton=0x1415;
    @StyleRes
    public static final int Widget_MaterialComponents_Button_OutlinedButton_Icon=0x1416;
    @StyleRes
    public static final int Widget_MaterialComponents_Button_TextButton=0x1417;
    @StyleRes
    public static final int Widget_MaterialComponents_Button_TextButton_Dialog=0x1418;
    @StyleRes
    public static final int Widget_MaterialComponents_Button_TextButton_Dialog_Flush=0x1419;
    @StyleRes
    public static final int Widget_MaterialComponents_Button_TextButton_Dialog_Icon=0x141a;
    @StyleRes
    public static final int Widget_MaterialComponents_Button_TextButton_Icon=0x141b;
    @StyleRes
    public static final int Widget_MaterialComponents_Button_TextButton_Snackbar=0x141c;
    @StyleRes
    public static final int Widget_MaterialComponents_Button_UnelevatedButton=0x141d;
    @StyleRes
    public static final int Widget_MaterialComponents_Button_UnelevatedButton_Icon=0x141e;
    @StyleRes
    public static final int Widget_MaterialComponents_CardView=0x141f;
    @StyleRes
    public static final int Widget_MaterialComponents_CheckedTextView=0x1420;
    /**
     * ChipGroup (0x1421) comes before Chip_Action (0x1422) because 'G' (0x47) sorts below '_'
     * (0x5F). This mirrors the ButtonBar case.
     */
    @StyleRes
    public static final int Widget_MaterialComponents_ChipGroup=0x1421;
    @StyleRes
    public static final int Widget_MaterialComponents_Chip_Action=0x1422;
    @StyleRes
    public static final int Widget_MaterialComponents_Chip_Choice=0x1423;
    @StyleRes
    public static final int Widget_MaterialComponents_Chip_Entry=0x1424;
    @StyleRes
    public static final int Widget_MaterialComponents_Chip_Filter=0x1425;
    /**
     * This is the highest value in the section, 0x1426. A field appended after it in name order
     * would continue the run at 0x1427. Any field inserted earlier would shift the values of every
     * field after it, which again means rebuilding every class that has these constants inlined.
     */
    @StyleRes
    public static final int Widget_MaterialComponents_CompoundButton_CheckBox=0x1426;
  }
}
