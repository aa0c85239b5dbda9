/*
 * Shows a day label above a date number, with an oval background behind the number, inflated from
 * alpha_numeric_view into a vertical layout. populateViews rebuilds colours, opacity, background,
 * typefaces, sizes and text from the current fields. setState and setIsHoliday call it, while the
 * colour setters only store a value and invalidate. Typefaces and the dimming alpha are static and
 * shared by every instance.
 */
package com.zoho.vtouch.calendar.widgets;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.zoho.vtouch.calendar.R;
import com.zoho.vtouch.calendar.utils.CalendarProvider;
import com.zoho.vtouch.resources.FontManager;

import java.util.Calendar;

public class AlphaNumericView extends LinearLayout {

  /**
   * Values for mSelectionIndex; the default -1 from attributes matches none of them and is styled
   * like NO_STATE.
   */
  public static final int IS_DEACTIVATED = 0;
  public static final int IS_SELECTED = 1;
  public static final int NO_STATE = 2;
  /**
   * Static typefaces applied in populateViews; changing them affects views populated afterwards.
   */
  public static Typeface dateTypeface = FontManager.getTypeface(FontManager.Font.REGULAR);
  public static Typeface dayTypeface = FontManager.getTypeface(FontManager.Font.MEDIUM);
  /**
   * Dimming opacity out of 255, so 127 gives about 0.5 alpha.
   */
  public static int alpha = 127;
  int mHeight;
  int mNumericSize;
  int mTextSize;
  int mWidth;
  private int mSelectionColor;
  private int mSelectionIndex = -1;
  /**
   * Field initializers run after the superclass constructor, so getResources is available here.
   */
  int mDateTextColor = getResources().getColor(R.color.dateTextColor);
  int mDayTextColor = getResources().getColor(R.color.dayTextColor);
  int mHolidayColor = getResources().getColor(R.color.holidayTextColor);
  int today;
  Calendar calendar;
  public boolean isHoliday = false;
  public boolean drawCircleForToday = false;
  int mNumber = 1;
  String mText = "Sun";
  FrameLayout mNumberBackground;
  TextView mDayTextView;
  TextView mNumberTextView;

  public AlphaNumericView(Context context) {
    super(context);
    init(context, null);
  }

  public AlphaNumericView(Context context, @Nullable AttributeSet attrs) {
    super(context, attrs);
    init(context, attrs);
  }

  @TargetApi(Build.VERSION_CODES.LOLLIPOP)
  public AlphaNumericView(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
    super(context, attrs, defStyleAttr, defStyleRes);
    init(context, attrs);
  }

  public AlphaNumericView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    init(context, attrs);
  }

  private void init(Context context, AttributeSet attrs) {
    setOrientation(VERTICAL);
    calendar = CalendarProvider.INSTANCE.getNewCalendarInstance();
    today = calendar.get(Calendar.DATE);
    // The finally block recycles the TypedArray even if reading an attribute throws.
    TypedArray a = context.getTheme().obtainStyledAttributes(attrs, R.styleable.AlphaNumericView, 0, 0);
    try {
      mTextSize = getResources().getDimensionPixelSize(R.dimen.day_text_size);
      mNumericSize = getResources().getDimensionPixelSize(R.dimen.date_text_size);
      mSelectionIndex = a.getInt(R.styleable.AlphaNumericView_selIndex, -1);
      mSelectionColor = a.getColor(R.styleable.AlphaNumericView_selColor, getResources().getColor(R.color.selectionColor));
      drawCircleForToday = a.getBoolean(R.styleable.AlphaNumericView_circularBackground, false);
    } finally {
      a.recycle();
    }
    // Inflation must come before populateViews, which finds the child views by id.
    inflate(context, R.layout.alpha_numeric_view, this);
    populateViews();
  }

  private void populateViews() {
    mNumberTextView = (TextView) findViewById(R.id.date_number);
    mDayTextView = (TextView) findViewById(R.id.day_text);
    mNumberBackground = (FrameLayout) findViewById(R.id.date_number_background);
    // Opacity is reset to full first so dimming from an earlier call does not carry over.
    mDayTextView.setAlpha(1f);
    mNumberTextView.setAlpha(1f);
    // A new transparent oval is built each time and only filled for a selected view with
    // drawCircleForToday.
    GradientDrawable drawable = new GradientDrawable();
    drawable.setShape(GradientDrawable.OVAL);
    drawable.setColor(Color.TRANSPARENT);
    // Selected with circle: white number on an oval filled with the holiday or selection colour.
    // Selected without circle: number in selection colour. Not selected: holiday colour with a
    // dimmed day label, or the default colours.
    if (mSelectionIndex == IS_SELECTED) {
      if (drawCircleForToday) {
        mNumberTextView.setTextColor(ContextCompat.getColor(mNumberTextView.getContext(), R.color.white));
        if (isHoliday) {
          mDayTextView.setTextColor(mHolidayColor);
          drawable.setColor(mHolidayColor);
        } else {
          mDayTextView.setTextColor(mSelectionColor);
          drawable.setColor(mSelectionColor);
        }
      } else {
        mNumberTextView.setTextColor(mSelectionColor);
        mDayTextView.setTextColor(isHoliday ? mHolidayColor : mDayTextColor);
      }

    } else {
      if (isHoliday) {
        mNumberTextView.setTextColor(mHolidayColor);
        mDayTextView.setTextColor(mHolidayColor);
        mDayTextView.setAlpha(alpha / 255f);
      } else {
        mNumberTextView.setTextColor(mDateTextColor);
        mDayTextView.setTextColor(mDayTextColor);
      }
    }

    // A deactivated non-holiday view dims both texts; a holiday view only has its day label
    // dimmed, by the branch above.
    if (!isHoliday && mSelectionIndex == IS_DEACTIVATED) {
      mDayTextView.setAlpha(alpha / 255f);
      mNumberTextView.setAlpha(alpha / 255f);
    }

    mNumberBackground.setBackground(drawable);
    mDayTextView.setTypeface(dayTypeface);
    mNumberTextView.setTypeface(dateTypeface);
    mDayTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, mTextSize);
    mNumberTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, mNumericSize);
    mDayTextView.setText(mText);
    mNumberTextView.setText(Integer.toString(mNumber));
  }

  public static void setDateTypeface(Typeface mDateTypeface) {
    dateTypeface = mDateTypeface;
  }

  public static void setDayTypeface(Typeface mDayTypeface) {
    dayTypeface = mDayTypeface;
  }

  public int getNumber() {
    return mNumber;
  }

  /**
   * Like the other colour setters, this only stores the value; views pick it up on the next
   * setState or setIsHoliday call.
   */
  public void setDateTextColor(@ColorInt int color) {
    this.mDateTextColor = color;
    invalidate();
  }

  public void setDayTextColor(@ColorInt int color) {
    this.mDayTextColor = color;
    invalidate();
  }

  public void setHolidayColor(@ColorInt int color) {
    this.mHolidayColor = color;
    invalidate();
  }

  public void setIsHoliday(boolean isHoliday) {
    this.isHoliday = isHoliday;
    populateViews();
  }

  public void setNumber(int number) {
    mNumber = number;
    // Updates only the number text; colours and background are not recomputed.
    this.mNumberTextView.setText(Integer.toString(number));
  }

  public void setSelectionColor(int selectionColor) {
    this.mSelectionColor = selectionColor;
    invalidate();
  }

  public void setState(int state) {
    this.mSelectionIndex = state;
    populateViews();
  }

  public void setTextArray(String text) {
    this.mText = text;
    // Sets the label directly without rerunning populateViews.
    mDayTextView.setText(mText);
  }
}
