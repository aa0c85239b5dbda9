/*
 * Draws a column of hour labels, one per entry in an hour list that starts as 1 to 24, each placed
 * at hour times the line spacing below the top, plus a divider along the right edge. The date
 * format, its pattern and the typeface are static, so setPattern, setAmPmStrings and setTypeface
 * affect every strip; setTypeface only reaches strips initialized after it, since the text paint
 * takes the face in init. Measuring fixes the width from a sample label and the height from 24
 * line spaces, and reports the width to an optional listener. The showBoundaryTime attribute adds
 * a midnight label at the top and padding at both ends.
 */
package com.zoho.vtouch.calendar.widgets;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.ColorInt;
import androidx.annotation.Nullable;
import androidx.annotation.Size;

import com.zoho.vtouch.calendar.R;
import com.zoho.vtouch.calendar.utils.CalendarProvider;
import com.zoho.vtouch.calendar.utils.ZMailCalendarUtil;
import com.zoho.vtouch.resources.FontManager;

import java.text.DateFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class TimeStripView extends View {
    @ColorInt
    public int timeColor;
    /**
     * Appended as is, without a separator, so setPattern("hh:mm ", true) yields "hh:mm aaa".
     */
    public static final String AmPm = "aaa";
    Paint mTextPaint, mLinePaint;
    private int textSize;
    private int mWidth;
    private int mHeight;
    private int boundaryPadding;
    private int lineSpace;
    /**
     * Null until setTypeface is called; until then each strip takes the font manager's current
     * regular face.
     */
    public static Typeface typeface;
    /***
     *  Boolean to indicate whether boundary time should be shown and adds padding to allow the time to be shown.
     */
    private boolean showBoundaryTime = false;
    /**
     * Shared by all strips; kept so getPattern can report the pattern behind format.
     */
    private static String pattern = "hh aaa";
    private int timeTextPaddingTop;
    private ArrayList<Integer> timeArray = new ArrayList<>();
    private final Rect rect = new Rect();
    private Calendar mCalendar = CalendarProvider.INSTANCE.getNewCalendarInstance();
    /**
     * Shared by all strips; init sets its time zone, so a format replaced by setPattern after a
     * strip's init keeps the default time zone until another strip is initialized.
     */
    public static SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.US);

    private TimeStripWidthListener timeStripWidthListener = null;


    public static String getPattern() {
        return pattern;
    }

    /**
     * Pattern must me valid for {@link java.text.SimpleDateFormat} and should contain pattern only for
     * time part.
     *
     * @param dateFormatPattern format pattern provided by end-user
     * @param appendAmPm        whether the AM/PM marker pattern is appended to 'dateFormatPattern'
     * @param locale            the locale for which the time format needs to be created
     */
    public static void setPattern(String dateFormatPattern, boolean appendAmPm, Locale locale) {
        // AM/PM strings set through setAmPmStrings live on the old format and are lost here, so
        // call setAmPmStrings after setPattern.
        pattern = new StringBuilder(dateFormatPattern).append(appendAmPm ? AmPm : "").toString();
        format = new SimpleDateFormat(pattern, locale);
    }

    /**
     * @param dateFormatPattern format pattern provided by end-user
     * @param appendAmPm        whether the AM/PM marker pattern is appended to 'dateFormatPattern'
     */
    public static void setPattern(String dateFormatPattern, boolean appendAmPm){
        setPattern(dateFormatPattern,appendAmPm,Locale.US);
    }

    /***
     *
     * @param dateFormatPattern format pattern provided by end-user, used without an AM/PM marker
     */
    public static void setPattern(String dateFormatPattern) {
        setPattern(dateFormatPattern,false);
    }

    public static void setTypeface(Typeface typeface1) {
        typeface = typeface1;
    }

    public TimeStripView(Context context) {
        super(context);
        init(context, null);
    }

    public TimeStripView(Context context, @Nullable AttributeSet set) {
        super(context, set);
        init(context, set);
    }

    /**
     * @param ampmStrings String array of length two
     */
    public static void setAmPmStrings(@Size(2) String[] ampmStrings) {
        // Edits the symbols of the current shared format; getDateFormatSymbols returns a copy, so
        // the set call is needed for the change to apply.
        DateFormatSymbols symbols = format.getDateFormatSymbols();
        symbols.setAmPmStrings(ampmStrings);
        format.setDateFormatSymbols(symbols);
    }

    public TimeStripView(Context context, @Nullable AttributeSet set, int defStyle) {
        super(context, set, defStyle);
        init(context, set);
    }


    @TargetApi(21)
    public TimeStripView(Context context, @Nullable AttributeSet set, int defStyle, int defStyleRes) {
        super(context, set, defStyle, defStyleRes);
        init(context, set);

    }

    /**
     * Width comes from the label for hour 12 plus " AM", measured with the time_line_text_size
     * dimension and the regular font rather than this strip's text paint, then widened by 16dp;
     * setTextSize and setTypeface do not change it.
     */
    private int getTimeStripWidth() {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        Rect rect = new Rect();
        String formattedTime = getFormattedTime(12) + " " + "AM";
        paint.setTextSize(getContext().getResources().getDimension(R.dimen.time_line_text_size));
        paint.setTypeface(FontManager.getTypeface(FontManager.Font.REGULAR));
        paint.getTextBounds(formattedTime, 0, formattedTime.length(), rect);
        int width = rect.right - rect.left;
        return width + Math.round(getContext().getResources().getDimension(R.dimen.sixteen_dp));
    }

    private void init(Context context, AttributeSet set) {
        TypedArray types = context.getTheme().obtainStyledAttributes(set, R.styleable.TimeStripView, 0, 0);
        try {
            textSize = getResources().getDimensionPixelSize(R.dimen.time_strip_text_size);
            lineSpace = getResources().getDimensionPixelSize(R.dimen.def_line_space);
            boundaryPadding = context.getResources().getDimensionPixelSize(R.dimen.timeline_vertical_padding);
            showBoundaryTime = types.getBoolean(R.styleable.TimeStripView_showBoundaryTime, false);
            // With boundary time off the padding is zeroed, so draw offsets and the measured
            // height ignore it.
            if (!showBoundaryTime) {
                boundaryPadding = 0;
            }
        } finally {
            types.recycle();
        }

        mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mLinePaint.setColor(ZMailCalendarUtil.getInstance().dividerColor);
        mTextPaint.setTextSize(textSize);
        // timeColor is still its default here; onDraw reapplies it every frame, which is how
        // setTimeColor takes effect.
        mTextPaint.setColor(timeColor);
        mTextPaint.setTextAlign(Paint.Align.LEFT);
        mTextPaint.setTypeface(typeface != null ? typeface : FontManager.getTypeface(FontManager.Font.REGULAR));

        timeTextPaddingTop = getResources().getDimensionPixelSize(R.dimen.time_strip_paddingtop);
        // Zeroing minutes and seconds lets getFormattedTime change only the hour, so each label
        // shows a whole hour.
        mCalendar.set(Calendar.HOUR_OF_DAY, 0);
        mCalendar.set(Calendar.MINUTE, 0);
        mCalendar.set(Calendar.SECOND, 0);
        format.setTimeZone(CalendarProvider.INSTANCE.getTimeZone());
        initializeTimeArray();
    }

    /*
     *   Initializing the array from 01:00 to 24:00.
     */
    private void initializeTimeArray() {
        timeArray.clear();
        for (int i = 1; i < 25; i += 1) {
            timeArray.add(i);
        }
    }


    public void setLineSpace(int lineSpace) {
        this.lineSpace = lineSpace;
        invalidate();
    }

    public void setTextSize(int textSize) {
        this.textSize = textSize;
        mTextPaint.setTextSize(textSize);
        invalidate();
    }

    /**
     * Does not invalidate; the new color shows on the next draw.
     */
    public void setTimeColor(@ColorInt int timeColor) {
        this.timeColor = timeColor;
    }

    /**
     * Duplicates are ignored; list order does not matter since each label's position comes from
     * its hour value.
     */
    public void addHour(int hour) {
        if (!timeArray.contains(hour)) {
            timeArray.add(hour);
            invalidate();
        }
    }

    public void resetTimeArray() {
        initializeTimeArray();
        invalidate();
    }

    public void removeHour(int hour) {
        // The Integer cast selects remove(Object), removing the hour value rather than the element
        // at that index.
        timeArray.remove((Integer) hour);
        invalidate();
    }


    /**
     * Hour 0 is treated as 24, and 24 yields an empty label unless boundary time is shown.
     * Calendar is lenient by default, so hour 24 rolls to midnight of the next day; with the
     * default "hh aaa" pattern, 13 gives "01 PM" and 24 gives "12 AM".
     */
    public String getFormattedTime(int time) {
        if (time == 0) {
            time = 24;
        }
        if (time == 24 && !showBoundaryTime) {
            return "";
        }
        mCalendar.set(Calendar.HOUR_OF_DAY, time);
        Date date = new Date(mCalendar.getTimeInMillis());
        String formattedTime = format.format(date);
        return formattedTime;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        mTextPaint.setColor(timeColor);
        if (showBoundaryTime) {
            // getFormattedTime(0) maps to 24, giving the midnight label drawn at the top only in
            // boundary mode.
            String formattedTime = getFormattedTime(0);
            mTextPaint.getTextBounds(formattedTime, 0, formattedTime.length(), rect);
            // Horizontal position centers the text within the view width; the baseline sits padding
            // below the top.
            canvas.drawText(formattedTime, ((getWidth() - rect.width()) / 2f), timeTextPaddingTop + boundaryPadding, mTextPaint);
        }
        for (int i : timeArray) {
            String formattedTime = getFormattedTime(i);
            mTextPaint.getTextBounds(formattedTime, 0, formattedTime.length(), rect);
            float textWidth = (getWidth() - rect.width()) / 2f;
            if (showBoundaryTime) {
                float top;
                if (i != 0) {
                    // Baseline sits at hour times line space plus top padding, shifted down by the
                    // boundary padding; lineSpace 60, padding 10 and boundary 16 put hour 3 at
                    // 206.
                    top = ((i * lineSpace) + timeTextPaddingTop) + boundaryPadding;
                } else {
                    // Only reached if addHour(0) added hour 0; getTop() is the view's offset
                    // within its parent.
                    top = getTop() + rect.height() + boundaryPadding;
                }
                canvas.drawText(formattedTime, textWidth, top, mTextPaint);
            } else {
                float top;
                if (i != 0) {
                    // Without boundary padding, hour 3 with lineSpace 60 and padding 10 sits at
                    // 190; hour 24 is lifted by its text height.
                    top = (((i * lineSpace) + timeTextPaddingTop) - (i == 24 ? rect.height() : 0));
                } else {
                    top = getTop() + rect.height();
                }
                canvas.drawText(formattedTime, textWidth, top, mTextPaint);
            }

        }
        // Vertical divider along the measured right edge, from the top padding down to the
        // measured height.
        canvas.drawLine(mWidth, getPaddingTop(), mWidth, mHeight, mLinePaint);
        // Horizontal line at getTop(), the view's offset within its parent, used here as a drawing
        // coordinate.
        canvas.drawLine(0, getTop(), mWidth, getTop(), mLinePaint);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Width ignores the incoming specs; getSize of a plain pixel count returns it unchanged
        // while it fits the size bits.
        mWidth = MeasureSpec.getSize(getTimeStripWidth());
        // The listener is called on every measure pass, even when the width has not changed.
        if (timeStripWidthListener != null) {
            timeStripWidthListener.onWidthChange(mWidth);
        }
        // One line space per hour of the day; lineSpace 60 and boundary padding 16 give 1440 + 32
        // = 1472.
        mHeight = 24 * lineSpace;
        if (showBoundaryTime) {
            mHeight += boundaryPadding * 2; // adding boundary padding.
        }
        setMeasuredDimension(mWidth, mHeight);
    }

    public void setTimeStripWidthListener(TimeStripWidthListener timeStripWidthListener) {
        this.timeStripWidthListener = timeStripWidthListener;
    }

    /**
     * Receives the width computed in onMeasure each time the strip is measured.
     */
    public interface TimeStripWidthListener {
        void onWidthChange(int width);
    }
}
