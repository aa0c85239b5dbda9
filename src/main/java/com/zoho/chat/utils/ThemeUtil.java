/*
 * Static helpers that choose an activity style, night mode, brand colors, fonts and
 * presence-status visuals for a CliqUser. Choices come from two sources: per-user shared
 * preferences (keys "nmtype" and "fontpref") read through CommonUtil, and the ThemeDetails in the
 * user's ClientSyncManager configuration. applyTheme changes the global night mode and the
 * activity's style. checkForThemeChange compares the application's wasindarkmode flag with the
 * current dark setting to decide whether to rebuild the activity stack. The font and status
 * helpers hold no state and only map their inputs to resources.
 */
package com.zoho.chat.utils;

import android.app.ActivityManager;
import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.core.content.ContextCompat;

import com.adventnet.zoho.websheet.model.writer.xlsx.MiscHelpers;
import com.zoho.chat.MyApplication;
import com.zoho.chat.R;
import com.zoho.chat.ui.RobotoFontFactory;
import com.zoho.cliq.chatclient.CliqUser;
import com.zoho.cliq.chatclient.clientmanager.ClientSyncManager;
import com.zoho.cliq.chatclient.clientmanager.domain.entities.ThemeDetails;
import com.zoho.cliq.chatclient.constants.ColorConstants;
import com.zoho.cliq.chatclient.status.domain.entities.Status;
import com.zoho.cliq.chatclient.utils.FontUtil;
import com.zoho.cliq.chatclient.utils.UpdateMobileSettingsUtil;
import com.zoho.vtouch.calendar.helper.FontFactory;
import com.zoho.vtouch.resources.SystemDefaultFontFactory;

public class ThemeUtil {

    /**
     * Sets the global night mode first and then the activity style; Activity.setTheme only affects
     * views inflated afterwards, so callers should run this before setContentView. A null user
     * changes nothing, and a user without preferences gets plain AppTheme with night mode left as
     * it was.
     */
    public static void applyTheme(CliqUser cliqUser, AppCompatActivity act) {
        if (cliqUser != null) {
            SharedPreferences sp = com.zoho.cliq.chatclient.utils.CommonUtil.getMySharedPreference(cliqUser.getZuid());
            if (sp != null) {
                // An "nmtype" of 3, which is also the default when the key is absent, follows the
                // system setting; any other value forces night mode on or off from isDarkTheme.
                if (sp.getInt("nmtype", 3) == 3) {
                    AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM);
                } else if (ColorConstants.isDarkTheme(cliqUser)) {
                    AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
                } else {
                    AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
                }
                // Theme numbers 1 to 6 each pick a light style or its bluedark counterpart; any
                // other number leaves the current style untouched but still updates the task
                // description below.
                if (ColorConstants.getThemeNo(cliqUser) == 1) {
                    if (ColorConstants.isDarkTheme(cliqUser)) {
                        act.setTheme(R.style.AppTheme_bluedark);
                    } else {
                        act.setTheme(R.style.AppTheme);
                    }
                } else if (ColorConstants.getThemeNo(cliqUser) == 2) {
                    if (ColorConstants.isDarkTheme(cliqUser)) {
                        act.setTheme(R.style.AppTheme2_bluedark);
                    } else {
                        act.setTheme(R.style.AppTheme2);
                    }

                } else if (ColorConstants.getThemeNo(cliqUser) == 3) {
                    if (ColorConstants.isDarkTheme(cliqUser)) {
                        act.setTheme(R.style.AppTheme3_bluedark);
                    } else {
                        act.setTheme(R.style.AppTheme3);
                    }
                } else if (ColorConstants.getThemeNo(cliqUser) == 4) {
                    if (ColorConstants.isDarkTheme(cliqUser)) {
                        act.setTheme(R.style.AppTheme4_bluedark);
                    } else {
                        act.setTheme(R.style.AppTheme4);
                    }
                } else if (ColorConstants.getThemeNo(cliqUser) == 5) {
                    if (ColorConstants.isDarkTheme(cliqUser)) {
                        act.setTheme(R.style.AppTheme5_bluedark);
                    } else {
                        act.setTheme(R.style.AppTheme5);
                    }
                } else if (ColorConstants.getThemeNo(cliqUser) == 6) {
                    if (ColorConstants.isDarkTheme(cliqUser)) {
                        act.setTheme(R.style.AppTheme6_bluedark);
                    } else {
                        act.setTheme(R.style.AppTheme6);
                    }
                }
                // Colors the recents-screen entry with the user's app color; Color.parseColor
                // throws IllegalArgumentException for a string that is not a valid color, and
                // nothing here catches it.
                act.setTaskDescription(new ActivityManager.TaskDescription(null, null, Color.parseColor(com.zoho.chat.constants.ColorConstants.getAppColor(cliqUser))));
            } else {
                act.setTheme(R.style.AppTheme);
            }
        }
    }

    /**
     * Acts only while the dark switch is on: when wasindarkmode disagrees with isDarkTheme in
     * either direction, the whole activity stack is recreated so the new mode takes effect. Any
     * exception is caught and the check is skipped.
     */
    public static void checkForThemeChange(CliqUser cliqUser) {
        try {
            if (ColorConstants.isDarkSwitchOn(cliqUser)) {
                if (MyApplication.getAppContext().wasindarkmode && !ColorConstants.isDarkTheme(cliqUser)) {
                    MyApplication.getAppContext().recreateStack(cliqUser);
                } else if ((!MyApplication.getAppContext().wasindarkmode) && ColorConstants.isDarkTheme(cliqUser)) {
                    MyApplication.getAppContext().recreateStack(cliqUser);
                }
            }
        } catch (Exception e) {
            Log.getStackTraceString(e);
        }
    }

    /**
     * Scales each RGB channel by factor and keeps alpha; for example 0xFF8040 with factor 0.8
     * gives red 204, green 102.4 truncated to 102 and blue 51.2 truncated to 51. Factors from 0 to
     * 1 keep every channel within 0..255.
     */
    public static int darker(int color, float factor) {
        int a = Color.alpha(color);
        int r = Color.red(color);
        int g = Color.green(color);
        int b = Color.blue(color);
        return Color.argb(a, Math.max((int) (r * factor), 0), Math.max((int) (g * factor), 0), Math.max((int) (b * factor), 0));
    }

    /**
     * Returns the dark variant of the synced theme color. Named themes theme1 to theme5
     * (case-insensitive) map to the dark app color of that number, and a custom hex color is
     * darkened by 20%. It returns null when there are no details, the name matches none of the
     * five, neither name nor color is set, or any exception occurs.
     */
    public static String getDarkThemeColor(CliqUser currentUser) {
        try {
            ClientSyncManager clientSyncManager = ClientSyncManager.getInstance(currentUser);
            ThemeDetails details = clientSyncManager.getClientSyncConfiguration().getThemeDetails();
            if (details != null) {
                // A non-null theme name takes priority, so a custom color is used only when no
                // name is set.
                if (details.getThemeName() != null) {
                    String themeName = details.getThemeName();

                    if (themeName.equalsIgnoreCase("theme1")) return com.zoho.chat.constants.ColorConstants.getDarkAppColor(1);
                    else if (themeName.equalsIgnoreCase("theme2")) return com.zoho.chat.constants.ColorConstants.getDarkAppColor(2);
                    else if (themeName.equalsIgnoreCase("theme3")) return com.zoho.chat.constants.ColorConstants.getDarkAppColor(3);
                    else if (themeName.equalsIgnoreCase("theme4")) return com.zoho.chat.constants.ColorConstants.getDarkAppColor(4);
                    else if (themeName.equalsIgnoreCase("theme5")) return com.zoho.chat.constants.ColorConstants.getDarkAppColor(5);

                } else if (details.getColor() != null) {
                    float factor = 0.8f;

                    int backgroundColor = Color.parseColor(details.getColor());

                    int darkColor = darker(backgroundColor, factor);

                    // Masking with 0xFFFFFF drops alpha so the result always has six hex digits;
                    // continuing the darker example, 0xFF8040 becomes "#CC6633".
                    return String.format("#%06X", (0xFFFFFF & darkColor));
                }
            }
        } catch (Exception e) {
            Log.getStackTraceString(e);
        }
        return null;
    }

    /**
     * Builds the calendar helper's FontFactory from the four Roboto faces when the app font is
     * chosen, and otherwise from the platform default typeface.
     */
    public static FontFactory getFontFactory(CliqUser cliqUser) {
        if (isAppFontEnabled(cliqUser)) {
            return new FontFactory(FontUtil.getTypeface("Roboto-Regular"),
                    FontUtil.getTypeface("Roboto-Medium"),
                    FontUtil.getTypeface("Roboto-Bold"),
                    FontUtil.getTypeface("Roboto-Italic"));
        } else {
            return new FontFactory(Typeface.DEFAULT);
        }
    }

    /**
     * Makes the same choice as getFontFactory but returns implementations of the resources
     * package's FontFactory type.
     */
    public static com.zoho.vtouch.resources.FontFactory getFontFactoryForCalendar(CliqUser cliqUser) {
        if (isAppFontEnabled(cliqUser)) {
            return new RobotoFontFactory();
        } else {
            return new SystemDefaultFontFactory();
        }
    }

    /**
     * Maps a status code to a dot color and falls back to the invisible color for any code other
     * than 1, 3, 4 and 7. Codes 4 and 7 share the idle color, which is read as a theme attribute
     * of the application context rather than as a fixed resource.
     */
    public static int getStatusColor(int scode) {
        int color = MiscHelpers.getResourceColor(R.color.invisible);
        if (scode == 1) {
            color = MiscHelpers.getResourceColor(R.color.online);
        } else if (scode == 3) {
            color = MiscHelpers.getResourceColor(R.color.busy);
        } else if ((scode == 4) || (scode == 7)) {
            color = ViewUtil.getAttributeColor(MyApplication.getAppContext(), R.attr.idle);
        }
        return color;
    }

    /**
     * Shorthand for the smallest icon size, 1.
     */
    public static Drawable getStatusIcon(Context context, int stype, int scode) {
        return getStatusIcon(context, stype, scode, 1);
    }

    /**
     * Starts from the offline dot so that every unmatched combination still returns a drawable.
     * For stype 3 the size picks the 12dp, 16dp or 24dp mobile icon (any size other than 1 or 2
     * means 24dp). That icon is tinted for online, busy and idle, and replaced for DND and away.
     * stype 101 to 106 delegate to ViewUtil.
     */
    public static Drawable getStatusIcon(Context context, int stype, int scode, int size) {
        Drawable dr = ContextCompat.getDrawable(context, R.drawable.ic_circle_fill_status_offline_11dp);
        if (stype == 3) {
            if (size == 1) {
                dr = ContextCompat.getDrawable(context, R.drawable.ic_status_mobile_12dp);
            } else if (size == 2) {
                dr = ContextCompat.getDrawable(context, R.drawable.ic_status_mobile_16dp);
            } else {
                dr = ContextCompat.getDrawable(context, R.drawable.ic_status_mobile_24dp);
            }
            // Online is matched on the literal 1 here; SRC_IN keeps the icon's shape and replaces
            // its colors with the tint.
            if (scode == 1)
                dr.setColorFilter(ViewUtil.getAttributeColor(context, R.attr.online), PorterDuff.Mode.SRC_IN);
            else if (scode == Status.BUSY.getStatusCode())
                dr.setColorFilter(ViewUtil.getAttributeColor(context, R.attr.busy), PorterDuff.Mode.SRC_IN);
            else if (scode == Status.IDLE.getStatusCode())
                dr.setColorFilter(ViewUtil.getAttributeColor(context, R.attr.idle), PorterDuff.Mode.SRC_IN);
            else if (scode == Status.DND.getStatusCode()) {
                dr = ContextCompat.getDrawable(context, R.drawable.ic_dnd_bell_slash_24);
            } else if (scode == Status.AWAY.getStatusCode()) {
                if (size == 1) {
                    dr = ContextCompat.getDrawable(context, R.drawable.ic_status_away_12dp);
                } else if (size == 2) {
                    dr = ContextCompat.getDrawable(context, R.drawable.ic_status_away_16dp);
                } else {
                    dr = ContextCompat.getDrawable(context, R.drawable.ic_status_away_24dp);
                }
            } else {
                // Any other code replaces the mobile icon with the offline dot, so the mobile icon
                // appears only for online, busy and idle.
                dr = ContextCompat.getDrawable(context, R.drawable.ic_circle_fill_status_offline_11dp);
            }
        } else if ((stype >= 101) && (stype <= 106))
            dr = ContextCompat.getDrawable(context, ViewUtil.getUserActivityStatusIcon(stype, size));
        else {
            // For any other stype, an scode matching none of these branches keeps the offline dot
            // set at the start; for example scode 7 with size 2 gives the 18dp away vector.
            if (scode == Status.AVAILABLE.getStatusCode())
                dr = ContextCompat.getDrawable(context, R.drawable.ic_circle_fill_status_online_11dp);
            else if (scode == Status.BUSY.getStatusCode())
                dr = ContextCompat.getDrawable(context, R.drawable.ic_circle_fill_status_busy_11dp);
            else if (scode == Status.IDLE.getStatusCode())
                dr = ContextCompat.getDrawable(context, R.drawable.ic_circle_fill_status_idle_11dp);
            else if (scode == 7) {
                if (size == 1) {
                    dr = ContextCompat.getDrawable(context, R.drawable.vector_status_ic_away_14);
                } else if (size == 2) {
                    dr = ContextCompat.getDrawable(context, R.drawable.vector_status_ic_away_18);
                } else {
                    dr = ContextCompat.getDrawable(context, R.drawable.vector_status_ic_away_24);
                }
            } else if (scode == Status.DND.getStatusCode()) {
                dr = ContextCompat.getDrawable(context, R.drawable.ic_dnd_bell_slash_24);
            }
        }
        return dr;
    }

    /**
     * Same lookup as getDarkThemeColor but without darkening: named themes map to their light app
     * color and a custom color string is returned unchanged. Every other case, including an
     * unmatched name or an exception, falls back to app color 1.
     */
    public static String getThemeColor(CliqUser currentUser) {
        try {
            ClientSyncManager clientSyncManager = ClientSyncManager.getInstance(currentUser);
            ThemeDetails details = clientSyncManager.getClientSyncConfiguration().getThemeDetails();

            if (details != null) {
                if (details.getThemeName() != null) {
                    String themeName = details.getThemeName();

                    if (themeName.equalsIgnoreCase("theme1")) return com.zoho.chat.constants.ColorConstants.getAppColor(1);
                    else if (themeName.equalsIgnoreCase("theme2")) return com.zoho.chat.constants.ColorConstants.getAppColor(2);
                    else if (themeName.equalsIgnoreCase("theme3")) return com.zoho.chat.constants.ColorConstants.getAppColor(3);
                    else if (themeName.equalsIgnoreCase("theme4")) return com.zoho.chat.constants.ColorConstants.getAppColor(4);
                    else if (themeName.equalsIgnoreCase("theme5")) return com.zoho.chat.constants.ColorConstants.getAppColor(5);

                } else if (details.getColor() != null) {
                    return details.getColor();
                }
            }
        } catch (Exception e) {
            Log.getStackTraceString(e);
        }
        return com.zoho.chat.constants.ColorConstants.getAppColor(1);
    }

    /**
     * True only when isDeviceFont is false, that is, when the user's "fontpref" is stored as 0.
     */
    public static boolean isAppFontEnabled(CliqUser currentUser) {
        return !ThemeUtil.isDeviceFont(currentUser);
    }

    public static boolean isColorDark(int colorInt) {
        // darkness from the weighted (perceived) brightness of the RGB channels
        double darkness = 1.0 - (0.299 * Color.red(colorInt) + 0.587 * Color.green(colorInt) + 0.114 * Color.blue(colorInt)) / 255.0;
        // For example pure red gives 1 - 0.299 = 0.701, above the threshold, so it counts as dark,
        // while white gives 0 and counts as light.
        return darkness > 0.471;
    }

    /**
     * The device font is the default: a null user, missing preferences, or any "fontpref" other
     * than 0 (read as 1 when absent) all return true.
     */
    public static boolean isDeviceFont(CliqUser currentuser) {
        if (currentuser == null) {
            return true;
        }
        SharedPreferences sp = com.zoho.cliq.chatclient.utils.CommonUtil.getMySharedPreference(currentuser.getZuid());
        return sp == null || sp.getInt("fontpref", 1) != 0;
    }

    /**
     * True when the synced configuration carries any ThemeDetails, whether a named theme or a
     * custom color; unlike the color getters, it has no try/catch, so lookup failures reach the
     * caller.
     */
    public static boolean isThemeExist(CliqUser cliqUser) {
        ClientSyncManager clientSyncManager = ClientSyncManager.getInstance(cliqUser);
        ThemeDetails details = clientSyncManager.getClientSyncConfiguration().getThemeDetails();
        return details != null;
    }

    /**
     * Delegates to ViewUtil.setFont with its last argument fixed to false.
     */
    public static void setFont(CliqUser currentuser, AlertDialog dialog) {
        ViewUtil.setFont(currentuser, dialog, false);
    }

    /**
     * Each call creates a new UpdateMobileSettingsUtil for the user and starts it; nothing here
     * waits for it or reports a result.
     */
    public static void updateNightMode(CliqUser cliqUser) {
        UpdateMobileSettingsUtil updateNightMode = new UpdateMobileSettingsUtil(cliqUser);
        updateNightMode.start();
    }
}
