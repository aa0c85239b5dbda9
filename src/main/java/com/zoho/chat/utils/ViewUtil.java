/*
 * Gathers static Android UI helpers for the chat app. They color views, cursors, toolbars,
 * checkboxes and dialogs with the current user's app color and dark-theme flag, and set fonts by
 * the user's app-font setting. They also show custom toasts, convert between dp, px and sp,
 * animate view heights, pick status icons and build Custom Tabs. The class holds no state: each
 * user-specific choice is read per call from the CliqUser through ColorConstants, ThemeUtil or
 * per-user shared preferences. Several helpers reach private framework fields by reflection and
 * catch the exceptions, so on failure the view keeps its old look. The toolbar helpers build on
 * one another: setToolbarStyle uses getTitleView, getSubTitleView and setPopupTheme, and the
 * AlertDialog setFont routes through the TextView overload.
 */
package com.zoho.chat.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.PendingIntent;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.text.Editable;
import android.text.Layout;
import android.util.Log;
import android.util.TypedValue;
import android.view.HapticFeedbackConstants;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.browser.customtabs.CustomTabColorSchemeParams;
import androidx.browser.customtabs.CustomTabsIntent;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.core.widget.CompoundButtonCompat;

import com.adventnet.zoho.websheet.model.writer.xlsx.MiscHelpers;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.textfield.TextInputLayout;
import com.zoho.chat.MyApplication;
import com.zoho.chat.R;
import com.zoho.chat.adapter.AdapterUiHelper;
import com.zoho.chat.adapter.ConsentsViewAdapter;
import com.zoho.chat.anim.ViewHeightAnimation;
import com.zoho.chat.constants.ColorConstants;
import com.zoho.chat.ui.CommandSpan;
import com.zoho.chat.ui.CompatUtils;
import com.zoho.chat.ui.ConsentsView;
import com.zoho.readreceipt.ui.EditTextTint;
import com.zoho.chat.ui.FontTextView;
import com.zoho.chat.ui.LoadingProgressDialog;
import com.zoho.cliq.chatclient.CliqSdk;
import com.zoho.cliq.chatclient.CliqUser;
import com.zoho.cliq.chatclient.chats.config.DeviceConfig;
import com.zoho.cliq.chatclient.status.domain.entities.Status;
import com.zoho.cliq.chatclient.utils.CommonUtil;
import com.zoho.cliq.chatclient.utils.FontUtil;
import com.zoho.cliq.chatclient.utils.ProgressDialogVisibilityInterface;
import com.zoho.cliq.chatclient.utils.RestrictionsUtils;
import com.zoho.cliq.chatclient.utils.parser.SmileyParser;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Hashtable;

public class ViewUtil {


    /**
     * Recolors the floating hint of a TextInputLayout while it is focused, by writing a
     * ColorStateList into the private focusedTextColor field through reflection. getDeclaredField
     * searches only the runtime class itself, so for a subclass of TextInputLayout the lookup
     * throws. That failure, like any other here, is caught and the hint keeps its old color.
     */
    public static void setUpperHintColor(TextInputLayout focusedLabelTextView, int color) {
        try {
            Field field = focusedLabelTextView.getClass().getDeclaredField("focusedTextColor");
            field.setAccessible(true);
            // A single empty state set matches every state, so the list yields the given color
            // whatever state the view is in.
            int[][] states = new int[][]{
                    new int[]{}
            };
            int[] colors = new int[]{
                    color
            };
            ColorStateList myList = new ColorStateList(states, colors);
            field.set(focusedLabelTextView, myList);


            // Writing the field alone does not repaint the label; calling the private
            // updateLabelState with true makes the layout recompute the hint color now.
            Method method = focusedLabelTextView.getClass().getDeclaredMethod("updateLabelState", boolean.class);
            method.setAccessible(true);
            method.invoke(focusedLabelTextView, true);
        }
        catch (Exception e)
        {
            Log.getStackTraceString(e);
        }
    }

    /**
     * Finds the text field inside the SearchView by its search_src_text id and passes it to the
     * EditText overload together with the user's app color parsed to an int. A missing view, or an
     * app color that Color.parseColor cannot read, ends in the catch with the cursor unchanged.
     */
    public static void setCursorColor(CliqUser currentuser, SearchView view)
    {
        try {
            int cursorcolor = Color.parseColor(ColorConstants.getAppColor(currentuser));
            EditText searchText = (EditText) view.findViewById(R.id.search_src_text);
            setCursorColor(searchText,cursorcolor);
        }
        catch (Exception e)
        {
            Log.getStackTraceString(e);
        }
    }



    /**
     * Gives a toast the bg_toast background and white message text with 15 dp of padding on each
     * side. This works only on a toast that carries a view with an android.R.id.message child.
     * When getView returns null or the child is absent, the exception is caught and the toast
     * keeps its default look.
     */
    public static void changeToastColor(Toast toast) {
        try {
            View view = toast.getView();
            Drawable back_drawable = view.getContext().getDrawable(R.drawable.bg_toast);
            view.setBackground(back_drawable);
            TextView text = view.findViewById(android.R.id.message);
            text.setTextColor(Color.WHITE);
            text.setPadding(dpToPx(15),0,dpToPx(15),0);
        }
        catch (Exception e)
        {
            Log.getStackTraceString(e);
        }
    }

    /**
     * Tints the text cursor of an EditText. On Android Q and later it uses the public
     * setTextCursorDrawable with the cursor_drawable resource, tinted with the app color of the
     * user from CommonUtil rather than with the color argument. Below Q it reaches into TextView's
     * private fields by reflection. Every exception is swallowed without a log, so on failure the
     * cursor keeps its look.
     */
    public static void setCursorColor(EditText view, @ColorInt int color) {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                Drawable cursorDrawable = AppCompatResources.getDrawable(MyApplication.getAppContext(),
                            R.drawable.cursor_drawable);
                // DrawableCompat.wrap returns a drawable whose tint can be set the same way on
                // every API level; the wrapped instance, not the original, is the one that must be
                // passed on.
                cursorDrawable = DrawableCompat.wrap(cursorDrawable);
                DrawableCompat.setTint(cursorDrawable, Color.parseColor(ColorConstants.getAppColor(CommonUtil.getCurrentUser())));
                view.setTextCursorDrawable(cursorDrawable);
            }
            else {
                // Get the cursor resource id
                Field field = TextView.class.getDeclaredField("mCursorDrawableRes");
                field.setAccessible(true);
                int drawableResId = field.getInt(view);

                // Get the editor
                field = TextView.class.getDeclaredField("mEditor");
                field.setAccessible(true);
                Object editor = field.get(view);

                // Get the drawable and set a color filter
                Drawable drawable = ContextCompat.getDrawable(view.getContext(), drawableResId);
                drawable.setColorFilter(color, PorterDuff.Mode.SRC_IN);
                // The editor's cursor field holds an array of two drawables, so the same tinted
                // drawable fills both slots.
                Drawable[] drawables = {drawable, drawable};

                // Set the drawables
                field = editor.getClass().getDeclaredField("mCursorDrawable");
                field.setAccessible(true);
                field.set(editor, drawables);

                EditTextTint.applyColor(view, color);
            }
        }
        catch (Exception e)
        {}
    }

    /** The value as text, or defaultValue when there is none. */
    public static String getAsString(Object value, String defaultValue) {
        return value != null ? String.valueOf(value) : defaultValue;
    }

    /**
     * Resolves the string resource with the given context and shows it for Toast.LENGTH_LONG; the
     * id must name a string or getString throws.
     */
    public static void showToastMessage(Context context,int message)
    {
        showToastMessage(context,context.getString(message),Toast.LENGTH_LONG);
    }

    public static void showToastMessage(Context context, CharSequence toastStr) {
        showToastMessage(context,toastStr,Toast.LENGTH_LONG);
    }

    /**
     * Builds and shows the toast on the context's main looper through a Handler, so it can be
     * called from any thread; the method returns before the toast appears. The text passes through
     * SmileyParser, so emoticon codes in it are drawn as smiley spans in the custom toast layout.
     */
    public static void showToastMessage(Context context, CharSequence toastStr, int duration) {
    	 Handler uiHandler=new Handler(context.getMainLooper());
    	 uiHandler.post(new Runnable() {
			public void run() {

				 View layout = View.inflate(context,R.layout.layout_custom_toast,null);
			     FontTextView text = layout.findViewById(R.id.toast_textview);
			     text.setText(SmileyParser.getInstance().addMessageSmileySpans(text,toastStr));
			     Toast toast = new Toast(context);
			     toast.setView(layout);
			     toast.setDuration(duration);
			     toast.show();

			}
		});

    }

    /**
     * Opens the consent flow for the given consent key: it hides the keyboard, builds a
     * ConsentsView and attaches an adapter over the consents table. Sizes come from the device
     * width; a 1080 px wide screen gives a margin of 1080/40 = 27 px and a visible width of
     * 1080*85/100 = 918 px. Any exception is caught, so on failure no view appears and the caller
     * is not told.
     */
    public static void requestDREConsentsPermission(final CliqUser cliqUser,final Activity activity,final String consent_key, final Hashtable consents,final Hashtable message_source, final Hashtable granted_consents,final String chid,final String secondActionName,String tab_id,String applet_id) {
        // Dark mode is read once and handed to both the view and the adapter, so the two share one
        // look.
        boolean mode =  com.zoho.cliq.chatclient.constants.ColorConstants.isDarkTheme(cliqUser);

        try
        {
            int location_margin = DeviceConfig.getDeviceWidth()/40;

            int visibleWidth = (DeviceConfig.getDeviceWidth()*85)/100;
            int maxHeight = (DeviceConfig.getDeviceHeight()*85)/100;

            ViewUtil.hideSoftKeyboard(activity);

            ConsentsView consentsView = new ConsentsView(cliqUser,activity,message_source,consent_key,chid,secondActionName,1,null,null,granted_consents,mode,tab_id,applet_id);

            ConsentsViewAdapter dialogAdapter = new ConsentsViewAdapter(cliqUser,activity,consents,location_margin,visibleWidth,mode);
            consentsView.setAdapter(dialogAdapter);
        }
        catch (Exception e)
        {
            Log.getStackTraceString(e);
        }

    }

    /**
     * Plays a short virtual-key haptic on the activity's decor view. FLAG_IGNORE_GLOBAL_SETTING
     * makes the view play it even when haptic feedback is turned off in the system settings.
     */
    public static void performVibration(Activity act) {
        View view = act.getWindow().getDecorView();
        int flags = HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING;
        view.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY, flags);
    }

    /**
     * Tints the passed drawable with SRC_IN, which keeps its shape and alpha but replaces its
     * colors. Dark theme uses chat_fragment_more_bluedark and light theme chat_item_chatinfo_text.
     * The filter is set on the same instance that is returned, without mutate.
     */
    public static Drawable getLongPressActionDrawable(CliqUser cliqUser,Drawable drawable)
    {
        if(com.zoho.cliq.chatclient.constants.ColorConstants.isDarkTheme(cliqUser))
        {
            int color = MiscHelpers.getResourceColor(R.color.chat_fragment_more_bluedark);
            drawable.setColorFilter(new PorterDuffColorFilter(color,PorterDuff.Mode.SRC_IN));
        }
        else
        {
            int color = MiscHelpers.getResourceColor(R.color.chat_item_chatinfo_text);
            drawable.setColorFilter(new PorterDuffColorFilter(color,PorterDuff.Mode.SRC_IN));
        }

        return drawable;
    }

    /**
     * Applies the same dark and light colors as getLongPressActionDrawable, for drawables shown in
     * lists; the given instance is changed and then returned.
     */
    public static Drawable getLongPressActionDrawableForList(CliqUser cliqUser,Drawable drawable)
    {
        if(com.zoho.cliq.chatclient.constants.ColorConstants.isDarkTheme(cliqUser))
        {
            int color = MiscHelpers.getResourceColor(R.color.chat_fragment_more_bluedark);
            drawable.setColorFilter(new PorterDuffColorFilter(color,PorterDuff.Mode.SRC_IN));
        }
        else
        {
            int color = MiscHelpers.getResourceColor(R.color.chat_item_chatinfo_text);
            drawable.setColorFilter(new PorterDuffColorFilter(color,PorterDuff.Mode.SRC_IN));
        }

        return drawable;
    }
    /**
     * Recolors the toolbar's back arrow with the user's app color, parsed from the color string.
     */
    public static void changeToolbarBackColor(CliqUser cliqUser,Toolbar searchtollbar)
    {
        changeToolbarBackColor(cliqUser,searchtollbar,Color.parseColor(ColorConstants.getAppColor(cliqUser)));
    }

    /**
     * Walks the toolbar's direct children and gives each AppCompatImageButton, such as the
     * navigation button, the ic_arrow_back image tinted through changeDrawableColor. In dark theme
     * the arrow is always white and the color argument is not used. Children of any other type are
     * left as they are.
     */
    public static void changeToolbarBackColor(CliqUser cliqUser,Toolbar searchtollbar,int color)
    {
        try {
            for (int i = 0; i < searchtollbar.getChildCount(); i++) {
                View child = searchtollbar.getChildAt(i);
                PorterDuffColorFilter filter = new PorterDuffColorFilter(color, PorterDuff.Mode.MULTIPLY);
                if (child instanceof AppCompatImageButton) {
                    if(com.zoho.cliq.chatclient.constants.ColorConstants.isDarkTheme(cliqUser))
                    {
                        Drawable drawable = ViewUtil.changeDrawableColor(R.drawable.ic_arrow_back, Color.WHITE);
                        ((AppCompatImageButton) child).setImageDrawable(drawable);
                    }
                    else
                    {
                        Drawable drawable = ViewUtil.changeDrawableColor(R.drawable.ic_arrow_back, color);
                        ((AppCompatImageButton) child).setImageDrawable(drawable);
                    }
                }
            }
        }
        catch (Exception e)
        {
            Log.getStackTraceString(e);
        }
    }


    /**
     * Treats the activity as live until it is destroyed. An activity that is finishing but not yet
     * destroyed still counts as live, unlike in isValidContextForGlide.
     */
    public static boolean isActivityLive(Activity act)
    {
        return !act.isDestroyed();
    }


    public static String getCurrentTab(BottomNavigationView navigationView)
    {
        return "";
    }

    /**
     * Sets the view's margins in pixels, when its layout params carry margins; a null view or
     * other params are left alone.
     */
    public static void setMargin(View view, int left, int top, int right, int bottom) {
        if (view != null && view.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
            params.setMargins(left, top, right, bottom);
            view.setLayoutParams(params);
        }
    }

    /**
     * Converts dp to pixels with the system display density and truncates toward zero: at density
     * 2.75, 15 dp gives 41.25 and returns 41. Resources.getSystem() is used, so no Context is
     * needed.
     */
    public static int dpToPx(int dp) {
        float density = Resources.getSystem().getDisplayMetrics().density;
        return (int) (dp * density);
    }
    /**
     * Same conversion for a float, with the same truncation: 1.5 dp at density 3 gives 4.5 and
     * returns 4.
     */
    public static int dpToPx(float dp) {
        float density = Resources.getSystem().getDisplayMetrics().density;
        return (int) (dp * density);
    }

    /**
     * Keeps the fractional part, so 1.5 dp at density 3 returns 4.5.
     */
    public static float dpToPxFloat(float dp) {
        float density = Resources.getSystem().getDisplayMetrics().density;
        return (dp * density);
    }

    /**
     * Divides by density and truncates: 41 px at density 2.75 gives 14.9 and returns 14, so
     * dpToPx(pxToDp(x)) can come back smaller than x.
     */
    public static int pxToDp(int px) {
        int dp = (int) (px / Resources.getSystem().getDisplayMetrics().density);
        return dp;
    }

    /**
     * Uses scaledDensity, which includes the user's font scale, so the same pixel count gives
     * fewer sp when large text is set; the result is truncated.
     */
    public static int pxToSp(int px) {
        int sp = (int) (px / Resources.getSystem().getDisplayMetrics().scaledDensity);
        return sp;
    }


    /**
     * applyDimension with COMPLEX_UNIT_SP applies the font scale as well; the float result is
     * truncated to an int.
     */
    public static int spToPx(float sp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, Resources.getSystem().getDisplayMetrics());
    }

    /**
     * Gives the toolbar title Roboto-Medium and the subtitle Roboto-Regular when the user has the
     * app font on, and the platform default otherwise. Either view can be null, because the
     * getters return null when reflection fails or the toolbar holds no such view yet; a null view
     * is skipped.
     */
    public static void setTypeFace(CliqUser currentuser, Toolbar toolbar)
    {
        try {
            TextView titleView = getTitleView(toolbar);
            TextView subTitleView = getSubTitleView(toolbar);

            if(ThemeUtil.isAppFontEnabled(currentuser))
            {
                if(titleView!=null) {
                    Typeface robotoMedium = FontUtil.getTypeface("Roboto-Medium");
                    titleView.setTypeface(robotoMedium);
                }

                if(subTitleView!=null) {
                    Typeface robotoRegular = FontUtil.getTypeface("Roboto-Regular");
                    subTitleView.setTypeface(robotoRegular);
                }

            }
            else
            {
                if(titleView!=null) {
                    titleView.setTypeface(Typeface.DEFAULT);
                }

                if(subTitleView!=null) {
                    subTitleView.setTypeface(Typeface.DEFAULT);
                }
            }
        }
        catch (Exception e)
        {
            Log.getStackTraceString(e);
        }
    }

    /**
     * Reads the toolbar's private mTitleTextView by reflection. getDeclaredField sees only fields
     * declared on the runtime class, so for a Toolbar subclass it throws NoSuchFieldException and
     * null is returned. Null is also returned while the field holds no view.
     */
    public static TextView getTitleView(Toolbar toolbar)
    {
        TextView mTitle = null;
        try {
            Field mtitle = toolbar.getClass().getDeclaredField("mTitleTextView");
            mtitle.setAccessible(true);
            mTitle = (TextView) mtitle.get(toolbar);
        } catch (NoSuchFieldException e) {
        } catch (IllegalAccessException e) {
        }
        return mTitle;
    }

    /**
     * Same reflection as getTitleView, on the mSubtitleTextView field, with the same cases that
     * return null.
     */
    public static TextView getSubTitleView(Toolbar toolbar)
    {
        TextView mTitle = null;
        try {
            Field mtitle = toolbar.getClass().getDeclaredField("mSubtitleTextView");
            mtitle.setAccessible(true);
            mTitle = (TextView) mtitle.get(toolbar);
        } catch (NoSuchFieldException e) {
        } catch (IllegalAccessException e) {
        }
        return mTitle;
    }

    /**
     * Styles a toolbar for the user's theme in four steps. It recolors a GradientDrawable
     * background with the surface_White3 attribute, applies the text appearance and colors to the
     * title and subtitle, sets the toolbar context's theme by theme number, and then sets the
     * popup theme. All steps run inside one outer try, so an exception in the background or theme
     * step skips every step after it.
     */
    public static void setToolbarStyle(CliqUser cliqUser,Activity act,Toolbar tool_bar)
    {
        try {

            // Only a GradientDrawable background is recolored; setColor changes that shape in
            // place, and any other background, or none, is left alone.
            if(tool_bar.getBackground()!=null && tool_bar.getBackground() instanceof GradientDrawable)
            {
                GradientDrawable shape = ((GradientDrawable) tool_bar.getBackground());
                shape.setColor(getAttributeColor(act,R.attr.surface_White3));
                tool_bar.setBackground(shape);
            }

            // The title and the subtitle each sit in their own try, so a failure on one does not
            // skip the other.
            try {
                TextView titleView = getTitleView(tool_bar);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && titleView != null) {
                    CompatUtils.applyTextAppearance(titleView);
                }

                // The title color follows the user's dark-theme flag, not the activity's theme.
                if(titleView!=null) {
                    if(com.zoho.cliq.chatclient.constants.ColorConstants.isDarkTheme(cliqUser)) {
                        titleView.setTextColor(act.getResources().getColor(R.color.chat_home_title_dark));
                    }
                    else {
                        titleView.setTextColor(act.getResources().getColor(R.color.chat_home_title));
                    }
                }
            }
            catch (Exception e)
            {
                Log.getStackTraceString(e);
            }
            try {
                TextView subTitleView = getSubTitleView(tool_bar);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && subTitleView != null) {
                    CompatUtils.applyTextAppearance(subTitleView);
                }
                if(subTitleView!=null) {

                    if(com.zoho.cliq.chatclient.constants.ColorConstants.isDarkTheme(cliqUser)) {
                        subTitleView.setTextColor(act.getResources().getColor(R.color.chat_home_title_dark));
                    }
                    else {
                        subTitleView.setTextColor(act.getResources().getColor(R.color.chat_home_title));
                    }
                }
            }
            catch (Exception e)
            {
                Log.getStackTraceString(e);
            }

            // Theme numbers 1 to 6 each map to an ActionBarcustom style set on the toolbar's
            // context; any other number leaves that context's theme unchanged. getThemeNo is
            // called again for each test.
            if(com.zoho.cliq.chatclient.constants.ColorConstants.getThemeNo(cliqUser)==1)
            {
                tool_bar.getContext().setTheme(R.style.ActionBarcustom1);
            }
            else if(com.zoho.cliq.chatclient.constants.ColorConstants.getThemeNo(cliqUser)==2)
            {
                tool_bar.getContext().setTheme(R.style.ActionBarcustom2);
            }
            else if(com.zoho.cliq.chatclient.constants.ColorConstants.getThemeNo(cliqUser)==3)
            {
                tool_bar.getContext().setTheme(R.style.ActionBarcustom3);
            }
            else if(com.zoho.cliq.chatclient.constants.ColorConstants.getThemeNo(cliqUser)==4)
            {
                tool_bar.getContext().setTheme(R.style.ActionBarcustom4);
            }
            else if(com.zoho.cliq.chatclient.constants.ColorConstants.getThemeNo(cliqUser)==5)
            {
                tool_bar.getContext().setTheme(R.style.ActionBarcustom5);
            }
            else if(com.zoho.cliq.chatclient.constants.ColorConstants.getThemeNo(cliqUser)==6)
            {
                tool_bar.getContext().setTheme(R.style.ActionBarcustom6);
            }

            // The popup overlay is set last and follows the same dark-theme flag as the title
            // colors.
            ViewUtil.setPopupTheme(cliqUser,tool_bar);

        }
        catch (Exception e)
        {
            Log.getStackTraceString(e);
        }
    }

    /**
     * Sets the overflow popup overlay: ThemeOverlay_chat_bluedark in dark theme, ThemeOverlay_chat
     * otherwise.
     */
    public static void setPopupTheme(CliqUser cliqUser,Toolbar tool_bar)
    {
        try {
            if(com.zoho.cliq.chatclient.constants.ColorConstants.isDarkTheme(cliqUser))
            {
                tool_bar.setPopupTheme(R.style.ThemeOverlay_chat_bluedark);
            }
            else
            {
                tool_bar.setPopupTheme(R.style.ThemeOverlay_chat);
            }
        }
        catch (Exception e)
        {
            Log.getStackTraceString(e);
        }
    }


    /**
     * Collapses a view to zero height over 300 ms and then sets it GONE. The start height is
     * measured first, with the device width as the maximum width and no height limit, so it is the
     * height the content wants rather than the current layout height. The layout params are cast
     * to LinearLayout.LayoutParams; when the parent uses another type the cast throws and the
     * catch hides the view at once, with no animation.
     */
    public static void shrinkView(final View view) {
        try {
            final LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) view.getLayoutParams();
            int widthSpec = View.MeasureSpec
                    .makeMeasureSpec(DeviceConfig.getDeviceWidth(), View.MeasureSpec.AT_MOST);
            int heightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            view.measure(widthSpec, heightSpec);
            final int targetHeight = view.getMeasuredHeight();
            Animation animation = new Animation() {
                @Override
                protected void applyTransformation(float interpolatedTime,
                                                   Transformation t) {
                    // Height falls linearly with interpolated time: for a measured 200 px, the
                    // frame at 0.5 sets 200*(1-0.5) = 100 px and the last frame sets 0.
                    view.getLayoutParams().height = (int) (targetHeight
                            * (1 - interpolatedTime));
                    view.requestLayout();
                }

                @Override
                public boolean willChangeBounds() {
                    return true;
                }
            };

            animation.setDuration(300);
            view.startAnimation(animation);
            animation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    // GONE removes the view from layout. The params height stays 0 afterwards, so
                    // showing the view again needs a new height, as expandView sets.
                    view.setVisibility(View.GONE);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
        }
        catch (Exception e)
        {
            Log.getStackTraceString(e);
            view.setVisibility(View.GONE);

        }
    }

    /**
     * Animates the view's height to 0 with ViewHeightAnimation over 400 ms and sets it GONE when
     * done. clearAnimation first stops any animation already running on the view, so it no longer
     * drives the height.
     */
    public static void shrinkAnimationVertical(final View view) {
        view.clearAnimation();
        Animation a = new ViewHeightAnimation(view, 0);
        a.setDuration(400);
        a.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                view.setVisibility(View.GONE);
            }


        });
        view.startAnimation(a);
    }

    /**
     * Builds a checkbox drawable. The checked state shows ic_checkbox_check tinted with the app
     * color, and every other state shows ic_checkbox_uncheck tinted with the chat_consents_uncheck
     * attribute color. SRC_ATOP draws the color only over the drawable's existing pixels.
     */
    public static StateListDrawable checkBoxSelector(CliqUser cliqUser,Context mContext)
    {
        StateListDrawable stateListDrawable = new StateListDrawable();
        try
        {
            PorterDuff.Mode colorFilter = PorterDuff.Mode.SRC_ATOP;

            int colorSelect = Color.parseColor(ColorConstants.getAppColor(cliqUser));


            Drawable selectDrawable;
            Drawable unselectDrawable;

            selectDrawable = mContext.getDrawable(R.drawable.ic_checkbox_check);
            selectDrawable.setColorFilter(colorSelect, colorFilter);

            unselectDrawable = mContext.getDrawable(R.drawable.ic_checkbox_uncheck);
            unselectDrawable.setColorFilter(ViewUtil.getAttributeColor(mContext, R.attr.chat_consents_uncheck), colorFilter);

            // StateListDrawable uses the first entry whose states match. The empty set matches
            // everything, so it must come last or the checked image would never show. If an
            // exception is thrown before these calls, the returned drawable has no states.
            stateListDrawable.addState(new int[]{android.R.attr.state_checked}, selectDrawable);
            stateListDrawable.addState(new int[]{}, unselectDrawable);
        }
        catch (Exception e)
        {
            Log.getStackTraceString(e);
        }

        return stateListDrawable;
    }

    /**
     * Tints the radio button with the app color when checked and with radiobtn_unchecked
     * otherwise. The checked set comes first because ColorStateList also uses the first matching
     * entry.
     */
    public static void radioButtonSelector(CliqUser cliqUser, Activity activity, RadioButton radiobtn)
    {
        int checkedColor = Color.parseColor(ColorConstants.getAppColor(cliqUser));
        int uncheckedColor = activity.getResources().getColor(R.color.radiobtn_unchecked);

        ColorStateList colorStateList = new ColorStateList(new int[][]{
                new int[]{android.R.attr.state_checked},
                new int[]{}
        }, new int[]{
                checkedColor,
                uncheckedColor
        });
        CompoundButtonCompat.setButtonTintList(radiobtn, colorStateList);
    }


    /**
     * Java picks the most specific overload at compile time, so EditText arguments come here. The
     * rule is the same as in the TextView overload: the given typeface when the user has the app
     * font on, Typeface.DEFAULT otherwise.
     */
    public static void setFont(CliqUser currentuser, EditText view, Typeface typeface) {


        try {
            if (ThemeUtil.isAppFontEnabled(currentuser)) {
                view.setTypeface(typeface);
            } else {
                view.setTypeface(Typeface.DEFAULT);
            }
        }
        catch (Exception e)
        {
            Log.getStackTraceString(e);
        }
    }

    /**
     * With the app font off, the typeface argument is not used and the view gets plain
     * Typeface.DEFAULT, which also drops any bold or italic face the view had.
     */
    public static void setFont(CliqUser currentuser, TextView view, Typeface typeface) {


        try {
            if (ThemeUtil.isAppFontEnabled(currentuser)) {
                view.setTypeface(typeface);
            } else {
                view.setTypeface(Typeface.DEFAULT);
            }
        }
        catch (Exception e)
        {
            Log.getStackTraceString(e);
        }
    }

    /**
     * Reads the "fontpref" value from the user's own shared preferences rather than asking
     * ThemeUtil. A value of 0 applies the typeface to both the collapsed and the expanded title.
     * Any other value, including the default 1 used when the key is missing, passes null for both.
     */
    public static void setFont(CliqUser currentuser,CollapsingToolbarLayout toolBarLayout,Typeface typeface)
    {
        try {
            SharedPreferences mPrefs = CommonUtil.getMySharedPreference(currentuser.getZuid());
            int pref = mPrefs.getInt("fontpref", 1);

            if(pref==0) {
                toolBarLayout.setCollapsedTitleTypeface(typeface);
                toolBarLayout.setExpandedTitleTypeface(typeface);
            }
            else
            {
                toolBarLayout.setCollapsedTitleTypeface(null);
                toolBarLayout.setExpandedTitleTypeface(null);
            }

        }
        catch (Exception e)
        {
            Log.getStackTraceString(e);
        }
    }

    /**
     * Sets colors and fonts on an AlertDialog's title, message, positive button and negative
     * button; any of them not found is skipped. getButton returns null until the dialog has been
     * created, for example by show(). The title and message get the dark color only when a user is
     * given and the theme is dark. With blurnegative true the negative button takes the
     * chat_subtitletextview attribute color; otherwise it takes the app color, like the positive
     * button.
     */
    public static void setFont(CliqUser currentuser, AlertDialog dialog, boolean blurnegative)
    {
        try {
            TextView messageView = (TextView) dialog.findViewById(android.R.id.message);
            TextView titleView = (TextView) dialog.findViewById(android.R.id.title);

            if(titleView!=null)
            {
                if(currentuser!=null && com.zoho.cliq.chatclient.constants.ColorConstants.isDarkTheme(currentuser)) {
                    titleView.setTextColor(titleView.getContext().getResources().getColor(R.color.chat_titletextview_bluedark));
                }
                else {
                    titleView.setTextColor(titleView.getContext().getResources().getColor(R.color.chat_titletextview));
                }
            }

            if(messageView!=null)
            {
                if(currentuser!=null && com.zoho.cliq.chatclient.constants.ColorConstants.isDarkTheme(currentuser)) {
                    messageView.setTextColor(messageView.getContext().getResources().getColor(R.color.chat_titletextview_bluedark));
                }
                else {
                    messageView.setTextColor(messageView.getContext().getResources().getColor(R.color.chat_titletextview));
                }
            }

            Button positiveButton = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
            Button negativeButton = dialog.getButton(AlertDialog.BUTTON_NEGATIVE);

            if(currentuser!=null && ThemeUtil.isAppFontEnabled(currentuser))
            {
                if(messageView!=null) {
                    // These calls use the TextView overload of setFont, which checks the app font
                    // setting again; Buttons take that overload because Button extends TextView.
                    setFont(currentuser, messageView, FontUtil.getTypeface("Roboto-Regular"));
                }
                if(titleView!=null) {
                    setFont(currentuser, titleView, FontUtil.getTypeface("Roboto-Regular"));
                }
                if(positiveButton!=null) {
                    setFont(currentuser, positiveButton, FontUtil.getTypeface("Roboto-Regular"));
                    positiveButton.setTextColor(Color.parseColor(ColorConstants.getAppColor(currentuser)));
                }
                if(negativeButton!=null) {
                    setFont(currentuser, negativeButton, FontUtil.getTypeface("Roboto-Regular"));
                    if(blurnegative) {
                        negativeButton.setTextColor(getAttributeColor(negativeButton.getContext(), R.attr.chat_subtitletextview));
                    }
                    else {
                        negativeButton.setTextColor(Color.parseColor(ColorConstants.getAppColor(currentuser)));
                    }
                }
            }
            else
            {
                if(messageView!=null) {
                    messageView.setTypeface(Typeface.DEFAULT);
                }
                if(titleView!=null) {
                    titleView.setTypeface(Typeface.DEFAULT);
                }
                if(positiveButton!=null) {
                    positiveButton.setTypeface(Typeface.DEFAULT);
                    positiveButton.setTextColor(Color.parseColor(ColorConstants.getAppColor(currentuser)));
                }
                if(negativeButton!=null) {
                    negativeButton.setTypeface(Typeface.DEFAULT);
                    if(blurnegative) {
                        negativeButton.setTextColor(getAttributeColor(negativeButton.getContext(), R.attr.chat_subtitletextview));
                    }
                    else {
                        negativeButton.setTextColor(Color.parseColor(ColorConstants.getAppColor(currentuser)));
                    }
                }
            }
        }
        catch (Exception e)
        {
            Log.getStackTraceString(e);
        }
    }

    /**
     * Delegates with force set to false, so with the app font off the style is dropped.
     */
    public static void setFont(CliqUser currentuser, TextView textView,Typeface typeface,int style) {


        try {
            setFont(currentuser, textView,typeface,style,false);
        }
        catch (Exception e)
        {
            Log.getStackTraceString(e);
        }
    }

    /**
     * With the app font on, the typeface is applied with the given style. With it off, force
     * decides: true keeps the style on the default face, while false sets plain Typeface.DEFAULT.
     * For example, style Typeface.BOLD with the app font off gives bold default text only when
     * force is true.
     */
    public static void setFont(CliqUser currentuser, TextView textView,Typeface typeface,int style,boolean force) {


        try {
            if (ThemeUtil.isAppFontEnabled(currentuser)) {
                textView.setTypeface(typeface, style);
            }
            else if(force)
            {
                textView.setTypeface(Typeface.DEFAULT, style);
            }
            else {
                textView.setTypeface(Typeface.DEFAULT);
            }
        }
        catch (Exception e)
        {
            Log.getStackTraceString(e);
        }
    }

    /**
     * Sets the status bar of the activity's window through AdapterUiHelper, using the given user's
     * settings.
     */
    public static void showStatusBar(CliqUser cliqUser, Activity act)
    {
        AdapterUiHelper.setStatusBarDarkAppColor(cliqUser,act.getWindow());
    }

    /**
     * A view that is not focusable ignores requestFocus, so both focusable flags are set first.
     * The touch-mode flag lets the field take focus while the user is touching the screen.
     */
    public static void requestEditTextFocus(EditText edittext)
    {
        edittext.setFocusable(true);
        edittext.setFocusableInTouchMode(true);
        edittext.requestFocus();
    }

    /**
     * Closes the soft keyboard using the window token of the activity's focused view. With no
     * focused view there is no token and false is returned; otherwise the result of
     * hideSoftInputFromWindow is passed back.
     */
    public static boolean hideSoftKeyboard(Activity act) {
        if (act.getCurrentFocus() != null) {
            InputMethodManager managerInput = (InputMethodManager) act.getSystemService(Activity.INPUT_METHOD_SERVICE);
            return managerInput.hideSoftInputFromWindow(act.getCurrentFocus().getWindowToken(), 0);
        }
        return false;
    }

    /**
     * Grows the view with ViewHeightAnimation over 400 ms and makes it VISIBLE when done. The
     * targetHeight argument goes to getViewHeight, which uses it as the widest the view may be and
     * returns the measured height. The final height is therefore the content's own height at that
     * width.
     */
    public static void expandAnimationVertical(final View view, int targetHeight) {

        targetHeight = getViewHeight(view,targetHeight);
        view.clearAnimation();
        Animation a = new ViewHeightAnimation(view, targetHeight);
        a.setDuration(400);
        a.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                view.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        view.startAnimation(a);
    }

    /**
     * Grows a view from 0 to its content height over 300 ms, measured at most the device width
     * wide with no height limit. The height is set to 0 before starting, so the growth begins from
     * nothing. At the end the params hold that fixed pixel height, not WRAP_CONTENT, so later
     * changes to the content do not resize the view.
     */
    public static void expandView(final View view) {
        try {


            int widthSpec = View.MeasureSpec
                    .makeMeasureSpec(DeviceConfig.getDeviceWidth(), View.MeasureSpec.AT_MOST);
            int heightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            view.measure(widthSpec, heightSpec);
            final int targetHeight = view.getMeasuredHeight();
            view.getLayoutParams().height = 0;
            Animation animation = new Animation() {
                @Override
                protected void applyTransformation(float interpolatedTime,
                                                   Transformation t) {
                    // The first frame makes the view VISIBLE, so a GONE view still grows; the
                    // check avoids setting visibility again on every frame.
                    if (view.getVisibility() != View.VISIBLE) {
                        view.setVisibility(View.VISIBLE);
                    }

                    // For a measured 300 px, the frame at 0.25 sets 75 px and the last frame sets
                    // 300 px.
                    view.getLayoutParams().height = (int) (targetHeight
                            * interpolatedTime);
                    view.requestLayout();
                }

                @Override
                public boolean willChangeBounds() {
                    return true;
                }
            };

            animation.setDuration(300);
            view.startAnimation(animation);
        }
        catch (Exception e)
        {
            Log.getStackTraceString(e);
        }
    }

    /**
     * Measures the view with the second argument as its maximum width and no height limit, and
     * returns the measured height; a null view gives 0. For example, a text view given 600 returns
     * the height its text needs when wrapped at most 600 px wide.
     */
    public static int getViewHeight(View view,int targetHeight) {
        if(view!=null) {
            int widthSpec = View.MeasureSpec.makeMeasureSpec(targetHeight, View.MeasureSpec.AT_MOST);
            int heightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            view.measure(widthSpec, heightSpec);
            targetHeight = view.getMeasuredHeight();
        }
        else
        {

            targetHeight=0;
        }
        return targetHeight;
    }

    /**
     * A context counts as usable for image loading unless it is null or is an Activity that is
     * destroyed or finishing. Any other context, including the application context and wrappers
     * around an activity, is not inspected and always passes.
     */
    public static boolean isValidContextForGlide(final Context context) {
        if (context == null) {
            return false;
        }
        if (context instanceof Activity) {
            final Activity activity = (Activity) context;
            if (activity.isDestroyed() || activity.isFinishing()) {
                return false;
            }
        }
        return true;
    }

    /**
     * Uses the SDK's application context, so no caller context is needed; the resource resolves
     * with that context's theme.
     */
    public static Drawable changeDrawableColor(int id, int newColor) {
        return changeDrawableColor(CliqSdk.getAppContext(),id,newColor);
    }

    /**
     * Loads a new drawable for the resource and tints it with SRC_IN. mutate() gives this instance
     * its own state, so the filter does not spread to other drawables loaded from the same
     * resource. A resource that cannot be loaded leads to null, either from ContextCompat or
     * through the caught exception.
     */
    public static Drawable changeDrawableColor(Context activity,int id, int newColor) {

        Drawable mDrawable = null;
            try {

                mDrawable = ContextCompat.getDrawable(activity, id);

                if (mDrawable != null) {
                    mDrawable.mutate();
                    mDrawable.setColorFilter(new PorterDuffColorFilter(newColor, PorterDuff.Mode.SRC_IN));
                }
            }
            catch (Exception e)

            {
                Log.getStackTraceString(e);
            }

        return mDrawable;
    }

    /**
     * Unlike the resource overloads, this one neither loads nor mutates. The filter is set on the
     * given instance, which must not be null, and that same instance is returned.
     */
    public static Drawable changeDrawableColor(Drawable mDrawable, int newColor) {

        mDrawable.setColorFilter(new
                PorterDuffColorFilter(newColor, PorterDuff.Mode.SRC_IN));
        return mDrawable;
    }

    /**
     * Returns the command id of the first CommandSpan found over the whole text, or null when the
     * text holds none or the lookup throws.
     */
    public static String getCommandID(EditText etext)
    {
        try {
            Editable str = etext.getEditableText();
            CommandSpan[] spans = str.getSpans(0, str.length(), CommandSpan.class);
            if (spans.length > 0) {
                return spans[0].getCommandid();
            }
        }
        catch (Exception e)
        {
            Log.getStackTraceString(e);
        }

        return null;
    }

    /**
     * Copies text to the clipboard unless the copy action is restricted for this user; in that
     * case only the restriction toast is shown. The string serves as both the clip's label and its
     * text, and the toasts use the application context.
     */
    public static void copyToClipBoard(CliqUser cliqUser,String contactNumberString) {
        String itemName =contactNumberString;

        if(RestrictionsUtils.isActionRestricted(cliqUser,MyApplication.getAppContext().getString(R.string.restrict_copy_key)))
        {
            ViewUtil.showToastMessage(MyApplication.getAppContext(),MyApplication.getAppContext().getString(R.string.restrict_copy_toast));
        }
        else {
            ClipboardManager clipboard = (ClipboardManager) MyApplication.getAppContext().getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData clip = ClipData.newPlainText(itemName, itemName);
            clipboard.setPrimaryClip(clip);

            String toastMessage = MyApplication.getAppContext().getResources().getString(R.string.chat_actions_copy_success);
            showToastMessage(MyApplication.getAppContext(),toastMessage);
        }
    }

    /**
     * Returns the saved keyboard height in pixels for the current orientation. It reads the user's
     * "kpsize" (portrait) or "klsize" (landscape) preference, defaulting to 320 dp or 240 dp. In
     * multi-window mode on Android N and later the value is halved: at density 2 with nothing
     * saved, portrait gives 640 / 2 = 320 px. Orientation comes from the application context's
     * configuration, not from the activity.
     */
    public static int getkeyBoardHeight(CliqUser cliqUser, Activity act) {
        int orientation = MyApplication.getAppContext().getResources().getConfiguration().orientation;
        SharedPreferences mPrefs = CommonUtil.getMySharedPreference(cliqUser.getZuid());
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
            if (act.isInMultiWindowMode()) {
                if (orientation == Configuration.ORIENTATION_PORTRAIT) {
                    return mPrefs.getInt("kpsize", ViewUtil.dpToPx(320)) / 2;
                }
                return mPrefs.getInt("klsize", ViewUtil.dpToPx(240)) / 2;
            } else {
                if (orientation == Configuration.ORIENTATION_PORTRAIT) {
                    return mPrefs.getInt("kpsize", ViewUtil.dpToPx(320));
                }
                return mPrefs.getInt("klsize", ViewUtil.dpToPx(240));
            }
        }
        // Below N there is no multi-window check, so the full saved value is returned.
        if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            return mPrefs.getInt("kpsize", ViewUtil.dpToPx(320));
        }
        return mPrefs.getInt("klsize", ViewUtil.dpToPx(240));
    }



    /**
     * Resolves a theme attribute, following references, and loads the drawable that its resource
     * id points to; a NotFoundException from the lookup yields null.
     */
    public static Drawable getAttributeDrawable(Context context,int attr)
    {

        TypedValue typedValue = new TypedValue();
        Resources.Theme theme = context.getTheme();
        theme.resolveAttribute(attr, typedValue, true);

        int colorID =-1;
        Drawable drawable =null;
        try
        {
            colorID =  typedValue.resourceId;
            drawable = AppCompatResources.getDrawable(context,colorID);
        }
        catch(Resources.NotFoundException e)
        {
            Log.getStackTraceString(e);
        }
        return drawable;
    }

    /**
     * Returns -1 when the resource lookup fails, and as an int color -1 is 0xFFFFFFFF, opaque
     * white. A literal color (resourceId 0) is read from the value's data.
     */
    public static int getAttributeColor(Context context,int attr)
    {

        TypedValue typedValue = new TypedValue();
        Resources.Theme theme = context.getTheme();
        theme.resolveAttribute(attr, typedValue, true);

        int colorID =-1;
        int color = -1;
        try
        {
            colorID =  typedValue.resourceId;
            color = colorID == 0 && typedValue.type >= TypedValue.TYPE_FIRST_COLOR_INT && typedValue.type <= TypedValue.TYPE_LAST_COLOR_INT
                    ? typedValue.data : context.getResources().getColor(colorID);
        }
        catch(Resources.NotFoundException e)
        {

            Log.getStackTraceString(e);
        }
        return color;
    }


    /**
     * Gives tabs chat_selector_select when selected and chat_selector_unselect in every other
     * state. The selected set comes first because the empty set matches every state and the first
     * match wins.
     */
    @NonNull
    public static ColorStateList tabSelector(Context context) {
        int unselected = getAttributeColor(context,R.attr.chat_selector_unselect);
        int selected = getAttributeColor(context,R.attr.chat_selector_select);

        return new ColorStateList(new int[][]{
                new int[]{android.R.attr.state_selected},
                new int[]{},
                }, new int[]{
                selected,
                unselected
        });
    }

    public static int getNavDrawerIcon(){
        return R.drawable.cliqprofile;
    }

    /**
     * Wraps the dialog so callers can show and dismiss it through the interface; with a null
     * dialog both calls do nothing.
     */
    public static ProgressDialogVisibilityInterface getProgressDialogInterface(final LoadingProgressDialog loadingProgressDialog)
    {
        return new ProgressDialogVisibilityInterface() {
            @Override
            public void show() {
                if (loadingProgressDialog != null) {
                    loadingProgressDialog.show();
                }
            }

            @Override
            public void dismiss() {
                if (loadingProgressDialog != null) {
                    loadingProgressDialog.dismiss();
                }
            }
        };
    }

    /**
     * Picks the status drawable for a chat. stype 3 uses the mobile icons for available, busy and
     * idle, while away and DND get their own icons. Types 101 to 106 go to
     * getUserActivityStatusIcon before the status code is looked at. A code that matches nothing,
     * in either branch, gives the offline circle; for example, stype 3 with an unknown code.
     */
    public static int getStatusIconForChat(int scode,int stype)
    {
        if(stype==3)
        {
            if(scode == Status.AVAILABLE.getStatusCode())
            {
                return R.drawable.ic_status_mobile_available_chat_window;
            }
            else if(scode == Status.BUSY.getStatusCode())
            {
                return R.drawable.ic_status_mobile_busy_chat_window;
            }
            else if(scode == Status.IDLE.getStatusCode())
            {
                return R.drawable.ic_status_mobile_idle_chat_window;
            }

            else if(scode == Status.AWAY.getStatusCode())
            {
                return R.drawable.ic_status_away_16dp;
            }
            else if(scode == Status.DND.getStatusCode())
            {
                return R.drawable.ic_dnd_bell_slash_16;
            }
        }
        else
        {
            // Activity statuses (call, meeting, calendar, headset) use their own icons
            if(stype>=101 && stype<=106 )
            {
                // Size 2 selects the 16 dp activity icons.
                return getUserActivityStatusIcon(stype,2);
            }
            if(scode == Status.AVAILABLE.getStatusCode())
            {
                return R.drawable.ic_circle_fill_status_online_8dp;
            }
            else if(scode == Status.BUSY.getStatusCode())
            {
                return R.drawable.ic_circle_fill_status_busy_8dp;
            }
            else if(scode == Status.IDLE.getStatusCode())
            {
                return R.drawable.ic_circle_fill_status_idle_8dp;
            }
            else if(scode == Status.AWAY.getStatusCode())
            {
                return R.drawable.vector_status_away;
            }
            else if(scode == Status.DND.getStatusCode())
            {
                return R.drawable.ic_dnd_bell_slash_16;
            }
        }

        return R.drawable.ic_circle_fill_status_offline_8dp;
    }

    /**
     * Maps an activity status type to its icon at one of three sizes. Height 1 gives the smallest
     * (13 dp for call, 12 dp for the rest), 2 gives the 16 dp set and any other value the 24 dp
     * set. Types 102 and 104 share the meeting icon, and 105 and 106 share the headset icon. An
     * unmatched type returns 0, which is never a valid resource id.
     */
    public static int getUserActivityStatusIcon(int statusType,int height)
    {
        int responseDrawable = 0;
        if(statusType==101)
        {
            if(height==1)
            {
                responseDrawable = R.drawable.ic_status_call_13dp;
            }
            else if(height==2)
            {
                responseDrawable = R.drawable.ic_status_call_16dp;
            }
            else
            {
                responseDrawable = R.drawable.ic_status_call_24dp;
            }
        }
        else if(statusType==103)
        {
            if(height==1)
            {
                responseDrawable = R.drawable.ic_status_calendar_12dp;
            }
            else if(height==2)
            {
                responseDrawable = R.drawable.ic_status_calendar_16dp;
            }
            else
            {
                responseDrawable = R.drawable.ic_status_calendar_24dp;
            }
        }
        else if(statusType==102 || statusType==104)
        {
            if(height==1)
            {
                responseDrawable = R.drawable.ic_status_meeting_12dp;
            }
            else if(height==2)
            {
                responseDrawable = R.drawable.ic_status_meeting_16dp;
            }
            else
            {
                responseDrawable = R.drawable.ic_status_meeting_24dp;
            }
        }
        else if(statusType==105 || statusType==106)
        {
            if(height==1)
            {
                responseDrawable = R.drawable.ic_status_headset_12dp;
            }
            else if(height==2)
            {
                responseDrawable = R.drawable.ic_status_headset_16dp;
            }
            else
            {
                responseDrawable = R.drawable.ic_status_headset_24dp;
            }
        }

        return responseDrawable;
    }

    /**
     * Checks only the last laid-out line for an ellipsis count. Before layout, getLayout returns
     * null and the result is false, as it is with no lines.
     */
    public static boolean isTextEllipsized(TextView tv) {
        Layout layout = tv.getLayout();
        boolean isEllipsized  = false;
        if (null != layout) {
           int lines = layout.getLineCount();
            if(lines > 0)
               isEllipsized  = (layout.getEllipsisCount(lines-1) > 0);
        }
        return isEllipsized;
    }

    public static int getBackgroundHeight(TextView view)
    {
        return getBackgroundHeight(view,false);
    }

    /**
     * Adds 15 dp with line spacing, or 20 dp without, to the text size in pixels. At density 2, a
     * 42 px text size gives 42 + 30 = 72 or 42 + 40 = 82.
     */
    public static int getBackgroundHeight(TextView view,boolean islinespacing)
    {
        return islinespacing?(int) (view.getTextSize()+ViewUtil.dpToPx(15)):(int) (view.getTextSize()+ViewUtil.dpToPx(20));
    }



    /**
     * Builds a Custom Tabs builder with the toolbar in the user's app color and the URL bar hidden
     * on scroll. With share_enabled it also turns on the share state and adds an action button.
     * That button's PendingIntent broadcasts to ChromeTabReceiver with the user's zuid, action 1
     * and, when given, the uri as data. The label and icon are read through the foregrnd context,
     * which is used only in the share branch.
     */
    public static CustomTabsIntent.Builder getChromeTabBuilder(CliqUser cliqUser, Uri uri, boolean share_enabled)
    {
        Context con = MyApplication.getAppContext().foregrnd;

        CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
        if(share_enabled) {
            builder.setShareState(CustomTabsIntent.SHARE_STATE_ON);

            String content_share = con.getString(R.string.chat_bottomsheet_permalink_share);

            Bitmap conttent_curly_back;
            // A dark app color gets share_icon and a light one gets share_icon_black, so the icon
            // contrasts with the toolbar.
            if (ThemeUtil.isColorDark(Color.parseColor(ColorConstants.getAppColor(cliqUser)))) {
                conttent_curly_back = BitmapFactory.decodeResource(con.getResources(),
                        R.drawable.share_icon);
            } else {
                conttent_curly_back = BitmapFactory.decodeResource(con.getResources(),
                        R.drawable.share_icon_black);
            }

            Intent chromeintent = new Intent(MyApplication.getAppContext(), ChromeTabReceiver.class);
            chromeintent.putExtra("currentuser", cliqUser.getZuid());
            chromeintent.putExtra("action", 1);

            if (uri != null) {
                chromeintent.setData(uri);
            }

            // Intent data takes part in PendingIntent matching, so each distinct uri yields its
            // own PendingIntent under the fixed request code 1. FLAG_IMMUTABLE keeps the intent
            // from being changed by whoever fires it.
            PendingIntent pendingIntent = PendingIntent.getBroadcast(MyApplication.getAppContext(), 1, chromeintent, PendingIntent.FLAG_IMMUTABLE);
            builder.setActionButton(conttent_curly_back, content_share, pendingIntent);
        }
        builder.setDefaultColorSchemeParams(new CustomTabColorSchemeParams.Builder().setToolbarColor(Color.parseColor(ColorConstants.getAppColor(cliqUser))).build());
        builder.setUrlBarHidingEnabled(true);

        return builder;

    }

    /** Text shown after a forward: how many chats and users the messages went to. */
    public static String getForwardedMsg(CliqUser cliqUser, com.zoho.cliq.chatclient.models.ForwardResponse response, Context context) {
        // A null response counts as 0 forwards; the count both picks the plural form and is its
        // format argument.
        int count = response == null ? 0 : response.getForwardCount();
        return context.getResources().getQuantityString(R.plurals.chat_forward_success_count, count, count);
    }

    /** Text shown after chats were added to a pin folder. */
    public static String getAddChatPinText(Context context, int count) {
        // The count both picks the plural form and fills in its number.
        return context.getResources().getQuantityString(R.plurals.chat_pin_added_count, count, count);
    }
}
