/*
 * Resolves theme-dependent colors and style resources for a user, and recolors named paths inside
 * vector drawables shown in an ImageView. Each color getter builds a "#RRGGBB" string by masking a
 * resource color to its low 24 bits. The user-based getters check dark mode first, then a custom
 * theme from ThemeUtil, then theme numbers 2 to 6, and otherwise keep the first theme color. The
 * int overloads skip the user lookup and map only theme numbers. The bubble, toolbar, vector and
 * overlay helpers build on getAppColor.
 */
package com.zoho.chat.constants;

import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.widget.ImageView;

import com.adventnet.zoho.websheet.model.writer.xlsx.MiscHelpers;
import com.zoho.chat.R;
import com.zoho.chat.apptics.AppticsClient;
import com.zoho.chat.utils.ThemeUtil;
import com.zoho.chat.vectorparser.VectorChildFinder;
import com.zoho.cliq.chatclient.CliqUser;

public class ColorConstants  {

    /**
     * Both defaults are read once, when the class initializes, and serve as the fallback for any
     * theme number outside 2 to 6.
     */
    private static int appthemecolor = MiscHelpers.getResourceColor(R.color.first);
    private static int appdarkthemecolor = MiscHelpers.getResourceColor(com.zoho.chat.R.color.statusfirst);

    public static String getAppColor(CliqUser cliqUser) {
        // Masking drops the alpha byte, so a resource color 0xFF336699 formats as "#336699".
        String appcolor = String.format("#%06X", (0xFFFFFF & appthemecolor));
        // A null user or zuid is reported as a non-fatal exception, and the default color comes
        // back before any theme lookup.
        if(cliqUser==null || cliqUser.getZuid() == null){
            AppticsClient.INSTANCE.setNonFatalException(new Exception("Cliquser is null."));
            return appcolor;
        }
        // The order decides precedence: dark mode wins over a custom theme, and a custom theme
        // wins over the numbered themes.
        if(com.zoho.cliq.chatclient.constants.ColorConstants.isDarkTheme(cliqUser))
            appcolor = String.format("#%06X", (0xFFFFFF & MiscHelpers.getResourceColor(R.color.seventh)));
        else if(ThemeUtil.isThemeExist(cliqUser)){
            String col = ThemeUtil.getThemeColor(cliqUser);
            // If the custom theme yields no color, the default first-theme color stays in place
            // rather than falling through to the numbered themes.
            if(col!=null){
                appcolor = col;
            }
        }
        else if(com.zoho.cliq.chatclient.constants.ColorConstants.getThemeNo(cliqUser)==2)
            appcolor = String.format("#%06X", (0xFFFFFF & MiscHelpers.getResourceColor(R.color.second)));
        else if(com.zoho.cliq.chatclient.constants.ColorConstants.getThemeNo(cliqUser)==3)
            appcolor = String.format("#%06X", (0xFFFFFF & MiscHelpers.getResourceColor(R.color.third)));
        else if(com.zoho.cliq.chatclient.constants.ColorConstants.getThemeNo(cliqUser)==4)
            appcolor = String.format("#%06X", (0xFFFFFF & MiscHelpers.getResourceColor(R.color.fourth)));
        else if(com.zoho.cliq.chatclient.constants.ColorConstants.getThemeNo(cliqUser)==5)
            appcolor = String.format("#%06X", (0xFFFFFF & MiscHelpers.getResourceColor(R.color.fifth)));
        else if(com.zoho.cliq.chatclient.constants.ColorConstants.getThemeNo(cliqUser)==6)
            appcolor = String.format("#%06X", (0xFFFFFF & MiscHelpers.getResourceColor(R.color.sixth)));
        return appcolor;
    }

    /**
     * Same numbered mapping as the user-based version, but with no dark-mode or custom-theme
     * check; 1 or any unknown number gives the default.
     */
    public static String getAppColor(int themeno) {
        String appcolor = String.format("#%06X", (0xFFFFFF & appthemecolor));
        if(themeno==2)
            appcolor = String.format("#%06X", (0xFFFFFF & MiscHelpers.getResourceColor(R.color.second)));
        else if(themeno==3)
            appcolor = String.format("#%06X", (0xFFFFFF & MiscHelpers.getResourceColor(R.color.third)));
        else if(themeno==4)
            appcolor = String.format("#%06X", (0xFFFFFF & MiscHelpers.getResourceColor(R.color.fourth)));
        else if(themeno==5)
            appcolor = String.format("#%06X", (0xFFFFFF & MiscHelpers.getResourceColor(R.color.fifth)));
        else if(themeno==6)
            appcolor = String.format("#%06X", (0xFFFFFF & MiscHelpers.getResourceColor(R.color.sixth)));
        return appcolor;
    }

    public static String getDarkAppColor(CliqUser cliqUser) {
        // Mirrors getAppColor with the status color variants, but has no null-user guard.
        String appcolor = String.format("#%06X", (0xFFFFFF & appdarkthemecolor));
        if(com.zoho.cliq.chatclient.constants.ColorConstants.isDarkTheme(cliqUser))
            appcolor = String.format("#%06X", (0xFFFFFF & MiscHelpers.getResourceColor(R.color.statusseventh)));
        else {
            // A custom theme's dark color is returned exactly as ThemeUtil supplies it, skipping
            // the hex formatting used on the other paths.
            if (ThemeUtil.isThemeExist(cliqUser))
                return ThemeUtil.getDarkThemeColor(cliqUser);
            else if (com.zoho.cliq.chatclient.constants.ColorConstants.getThemeNo(cliqUser) == 2)
                appcolor = String.format("#%06X", (0xFFFFFF & MiscHelpers.getResourceColor(R.color.statussecond)));
            else if (com.zoho.cliq.chatclient.constants.ColorConstants.getThemeNo(cliqUser) == 3)
                appcolor = String.format("#%06X", (0xFFFFFF & MiscHelpers.getResourceColor(R.color.statusthird)));
            else if (com.zoho.cliq.chatclient.constants.ColorConstants.getThemeNo(cliqUser) == 4)
                appcolor = String.format("#%06X", (0xFFFFFF & MiscHelpers.getResourceColor(R.color.statusfourth)));
            else if (com.zoho.cliq.chatclient.constants.ColorConstants.getThemeNo(cliqUser) == 5)
                appcolor = String.format("#%06X", (0xFFFFFF & MiscHelpers.getResourceColor(R.color.statusfifth)));
            else if (com.zoho.cliq.chatclient.constants.ColorConstants.getThemeNo(cliqUser) == 6)
                appcolor = String.format("#%06X", (0xFFFFFF & MiscHelpers.getResourceColor(R.color.statussixth)));
        }
        return appcolor;
    }

    public static String getDarkAppColor(int themeno) {
        // Theme numbers map to the status variants; any number other than 2 to 6 keeps the status
        // default.
        String appcolor = String.format("#%06X", (0xFFFFFF & appdarkthemecolor));
        if(themeno==2)
            appcolor = String.format("#%06X", (0xFFFFFF & MiscHelpers.getResourceColor(R.color.statussecond)));
        else if(themeno==3)
            appcolor = String.format("#%06X", (0xFFFFFF & MiscHelpers.getResourceColor(R.color.statusthird)));
        else if(themeno==4)
            appcolor = String.format("#%06X", (0xFFFFFF & MiscHelpers.getResourceColor(R.color.statusfourth)));
        else if(themeno==5)
            appcolor = String.format("#%06X", (0xFFFFFF & MiscHelpers.getResourceColor(R.color.statusfifth)));
        else if(themeno==6)
            appcolor = String.format("#%06X", (0xFFFFFF & MiscHelpers.getResourceColor(R.color.statussixth)));
        return appcolor;
    }

    /**
     * In light mode with no custom theme, getAppColor runs its dark and custom checks again, which
     * both fail, so the result comes from the theme number.
     */
    public static String getChatBubbleRight(CliqUser cliqUser) {
        if (com.zoho.cliq.chatclient.constants.ColorConstants.isDarkTheme(cliqUser)) {
            return String.format("#%06X", (0xFFFFFF & MiscHelpers.getResourceColor(R.color.chat_messageadapter_bubble_right_bluedark)));
        } else if (ThemeUtil.isThemeExist(cliqUser)){
            return ThemeUtil.getThemeColor(cliqUser);
        } else {
            return getAppColor(cliqUser);
        }
    }

    /**
     * Uses the same precedence as the chat bubble, with a toolbar-specific color for dark mode.
     */
    public static String getToolBarColor(CliqUser cliqUser) {
        if (com.zoho.cliq.chatclient.constants.ColorConstants.isDarkTheme(cliqUser)) {
            return String.format("#%06X", (0xFFFFFF & MiscHelpers.getResourceColor(R.color.chat_toolbar_bluedark)));
        } else if (ThemeUtil.isThemeExist(cliqUser)){
            return ThemeUtil.getThemeColor(cliqUser);
        } else {
            return getAppColor(cliqUser);
        }
    }

    public static int getStatusBarColor(CliqUser cliqUser) {
        if (com.zoho.cliq.chatclient.constants.ColorConstants.isDarkTheme(cliqUser)) {
            // Formatting and parsing again sets alpha to 0xFF, so the dark status bar is opaque
            // even if the resource color has transparency.
            return Color.parseColor(String.format("#%06X", (0xFFFFFF & MiscHelpers.getResourceColor(R.color.chat_toolbar_bluedark))));
        } else {
            // The light path returns the resource color as it is, alpha included.
            return MiscHelpers.getResourceColor(R.color.chat_statusbar_transparent);
        }
    }

    public static int getTheme(CliqUser cliqUser) {
        if (com.zoho.cliq.chatclient.constants.ColorConstants.isDarkTheme(cliqUser)) {
            return R.style.MyAlertDialogStyle_bluedark;
        } else {
            return R.style.MyAlertDialogStyle;
        }
    }

    /**
     * In dark mode, theme numbers 1 to 6 each have a dark style. Any other number falls out of the
     * switch and gets the light default AppTheme.
     */
    public static int getThemeID(CliqUser cliqUser) {
        if (com.zoho.cliq.chatclient.constants.ColorConstants.isDarkTheme(cliqUser)) {
            switch (com.zoho.cliq.chatclient.constants.ColorConstants.getThemeNo(cliqUser)) {
                case 1:
                    return R.style.AppTheme_bluedark;
                case 2:
                    return R.style.AppTheme2_bluedark;
                case 3:
                    return R.style.AppTheme3_bluedark;
                case 4:
                    return R.style.AppTheme4_bluedark;
                case 5:
                    return R.style.AppTheme5_bluedark;
                case 6:
                    return R.style.AppTheme6_bluedark;
            }
        } else {
            // In light mode, theme 1 and any unknown number both reach the AppTheme default below.
            int themeNo = com.zoho.cliq.chatclient.constants.ColorConstants.getThemeNo(cliqUser);
            if (themeNo == 2) {
                return R.style.AppTheme2;
            } else if (themeNo == 3) {
                return R.style.AppTheme3;
            } else if (themeNo == 4) {
                return R.style.AppTheme4;
            } else if (themeNo == 5) {
                return R.style.AppTheme5;
            } else if (themeNo == 6) {
                return R.style.AppTheme6;
            }
        }
        return R.style.AppTheme;
    }

    public static void applyPathToVector(CliqUser cliqUser,Context context, ImageView backImageView, int drawable, String name){
        // The finder is built from the drawable resource and the target view. The fill change only
        // shows once the view is invalidated below.
        VectorChildFinder finder3 = new VectorChildFinder(context, drawable,backImageView);
        finder3.findPathByName(name).setFillColor(Color.parseColor(getAppColor(cliqUser)));
        backImageView.invalidate();
    }

    public static void applyPathToVector(Context context, ImageView backImageView, int drawable, String name, int pathcolor){
        VectorChildFinder finder3 = new VectorChildFinder(context, drawable,backImageView);
        finder3.findPathByName(name).setFillColor(pathcolor);
        backImageView.invalidate();
    }

    /**
     * Sets the stroke on paths named name, name1 and so on up to name79.
     */
    public static void applyStrokePathToVector(Context context, ImageView backImageView, int drawable, String name, int pathcolor){
        try {
            VectorChildFinder finder3 = new VectorChildFinder(context, drawable, backImageView);
            // An exception from any lookup stops the loop. Paths already recolored keep their
            // color, and the view is still invalidated after the catch.
            for(int i=0;i<80;i++) {
                if(i==0){
                    finder3.findPathByName(name).setStrokeColor(pathcolor);
                }else {
                    finder3.findPathByName(name+i).setStrokeColor(pathcolor);
                }
            }
        } catch (Exception e) {
            Log.getStackTraceString(e);
        }
        backImageView.invalidate();
    }

    public static void applyBotActionPathToVector(Context context, ImageView backImageView, int drawable, String name, int pathcolor){
        try {
            VectorChildFinder finder3 = new VectorChildFinder(context, drawable, backImageView);
            // Only the suffixed names name1 to name4 are filled. A path named exactly name is not
            // touched.
            for(int i=1;i<5;i++)
            {
                finder3.findPathByName(name+i).setFillColor(pathcolor);
            }
        } catch (Exception e) {
            Log.getStackTraceString(e);
        }
        backImageView.invalidate();
    }

    /**
     * Since & binds tighter than |, this is (color & 0x00FFFFFF) | (alpha << 24). For example,
     * color 0xFF336699 with alpha 0x80 gives 0x80336699. Alpha bits above the lowest eight are
     * shifted out of the int.
     */
    public static int getOverlayColor(int color,int alpha){
        return  color &  0x00FFFFFF| (alpha << 24);
    }

    public static int getOverlayAppColor(CliqUser cliqUser,int alpha){
        // The app color string is parsed back to an int, then its alpha is replaced as in
        // getOverlayColor.
        return  Color.parseColor(getAppColor(cliqUser)) &  0x00FFFFFF| (alpha << 24);
    }
}
