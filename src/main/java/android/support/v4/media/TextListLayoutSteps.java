package android.support.v4.media;

import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;

import java.util.List;

/**
 * Shared small steps (text building, list ends, layout arithmetic) used across the app.
 */
public final class TextListLayoutSteps {

    private TextListLayoutSteps() {
    }

    /** The area the view covers on screen. */
    public static Rect globalVisibleRect(View view) {
        Rect rect = new Rect();
        view.getGlobalVisibleRect(rect);
        return rect;
    }

    /** Gives the window a background of the given colour. */
    public static void setWindowBackgroundColor(int color, Window window) {
        window.setBackgroundDrawable(new ColorDrawable(color));
    }

    /** (a - b) / c + d, e.g. centring a child of width b in a width a at offset d. */
    public static int differenceDividedPlus(int a, int b, int c, int d) {
        return (a - b) / c + d;
    }

    /** (a - b) + c + d, e.g. the index after a run of a repeated rows starting at c. */
    public static int differencePlusSum(int a, int b, int c, int d) {
        return a - b + c + d;
    }

    /** The element at size() + offset, e.g. the last one for -1. */
    public static Object elementAtSizePlus(List list, int offset) {
        return list.get(list.size() + offset);
    }

    /** The element offset places before the end, e.g. the last one for 1. */
    public static Object elementBeforeEnd(List list, int offset) {
        return list.get(list.size() - offset);
    }

    public static String concat(String text, int value) {
        return text + value;
    }

    public static String appendToString(StringBuilder builder, String a, String b) {
        return builder.append(a).append(b).toString();
    }

    public static StringBuilder builderOf(String a, String b) {
        return new StringBuilder().append(a).append(b);
    }
}
