package com.zoho.cliq.chatclient.utils;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.util.TypedValue;

import androidx.core.content.ContextCompat;

import com.zoho.cliq.chatclient.CliqSdk;

/**
 * Unit conversions and drawable tinting for the chat client's views. Conversions use the system
 * display metrics.
 */
public class ViewUtil {

    /** Truncates: 15dp at density 2.625 is 39px. */
    public static int dpToPx(int dp) {
        float density = Resources.getSystem().getDisplayMetrics().density;
        return (int) (dp * density);
    }

    public static int dpToPx(float dp) {
        float density = Resources.getSystem().getDisplayMetrics().density;
        return (int) (dp * density);
    }

    public static float dpToPxFloat(float dp) {
        float density = Resources.getSystem().getDisplayMetrics().density;
        return dp * density;
    }

    /** Includes the user's font scale. */
    public static int spToPx(float sp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, Resources.getSystem().getDisplayMetrics());
    }

    public static Drawable changeDrawableColor(int id, int newColor) {
        return changeDrawableColor(CliqSdk.getAppContext(), id, newColor);
    }

    /** The drawable resource tinted with the colour; mutated so other users keep their tint. Null if it cannot be loaded. */
    public static Drawable changeDrawableColor(Context context, int id, int newColor) {
        Drawable drawable = null;
        try {
            drawable = ContextCompat.getDrawable(context, id);
            if (drawable != null) {
                drawable.mutate();
                drawable.setColorFilter(new PorterDuffColorFilter(newColor, PorterDuff.Mode.SRC_IN));
            }
        } catch (Exception e) {
            Log.getStackTraceString(e);
        }
        return drawable;
    }
}
