/*
 * Draws a current-time marker over a day column: a horizontal line at the y of the current hour
 * and minute, a small circle, and the formatted time text right-aligned inside a companion
 * TimeStripView. setDay decides what happens. For today it makes the view visible and starts a
 * Runnable on the Handler that recomputes yPos and invalidates every ten seconds; for any other
 * day it hides the view. onDetachedFromWindow and the next setDay stop that loop. Each draw also
 * hides the strip's hour label near the current time. The static format, replaced through
 * setPattern, is shared by all instances.
 */
package com.zoho.vtouch.calendar.widgets;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Build;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.ColorInt;
import androidx.annotation.Nullable;

import com.zoho.vtouch.calendar.R;
import com.zoho.vtouch.calendar.utils.CalendarProvider;
import com.zoho.vtouch.calendar.utils.TimeUtils;
import com.zoho.vtouch.calendar.utils.ZMailCalendarUtil;
import com.zoho.vtouch.resources.FontManager;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class TimeLineView extends View{

  Paint mPaint;
  int mWidth;
  /**
   * The SimpleDateFormat pattern letters for the am/pm marker.
   */
  public static final String AM_PM = "aaa";
  private static String pattern = "hh:mm "+AM_PM;
  /**
   * Static, so a setPattern call changes the text of every instance, and init sets its time zone
   * each time a view is built.
   */
  public static SimpleDateFormat format = new SimpleDateFormat(pattern,Locale.US);
  @ColorInt
  int mPaintColor;
  private int yPos;
  int timelineTop, lineSpace;
  float mLineStartingPoint;
  float mBubbleStartingPoint;
  int currentMonth, currentDay, currentYear;
  /**
   * The day being displayed as set by setDay, with a zero-based month as in Calendar.MONTH.
   */
  int month, day, year;
  TimeStripView mTimeStripView;

  public static void setPattern(String p) {
    setPattern(p, false);
  }

  public static void setPattern(String p,boolean is12HF) {
    setPattern(p,is12HF,Locale.US);
  }

  /**
   * The am/pm marker is appended only for 12-hour formats, so "hh:mm " with true becomes "hh:mm
   * aaa".
   */
  public static void setPattern(String p, boolean is12HF, Locale locale) {
      p += is12HF ? AM_PM : "";
      format = new SimpleDateFormat(p, locale);
  }

  public static void setPattern() {
    format = TimeUtils.Companion.getFormat();
  }

  /**
   * All three parts start shown. Only the bubble has a method to turn it back on; time and line
   * stay hidden once hidden.
   */
  boolean canShowLine = true;
  boolean canShowTime = true;
  boolean canShowBubble = true;

  public void hideBubble(){
    canShowBubble = false;
  }

  public void showBubble(){
    canShowBubble = true;
  }

  public void hideTime(){
    canShowTime = false;
  }

  public void hideLine(){
    canShowLine = false;
  }

  public TimeLineView(Context context) {
    super(context);
    init();
  }

  /**
   * Treats the segment from the start point to the finger as a diameter. mRect is set to the
   * square around that circle, and the return value is the start point's angle in degrees as seen
   * from the centre. From (0,0) to (10,0): centre (5,0), radius 5, rectangle (0,-5,10,5), angle
   * 180.
   */
  public static float getSemicircle(
      float mPositionX,
      float mPositionY,
      float fingerX,
      float fingerY,
      RectF mRect) {

    float circleCenterX = mPositionX + (fingerX - mPositionX) / 2;
    float circleCenterY = mPositionY + (fingerY - mPositionY) / 2;

    float radius = (float) (Math.sqrt((double) (fingerX - mPositionX) * (fingerX - mPositionX) +
        (double) (fingerY - mPositionY) * (fingerY - mPositionY)) / 2);
//        -180 <= angle <= 180
    float angle = (float) Math.toDegrees(Math.atan2(mPositionY - circleCenterY,
        mPositionX - circleCenterX));

    mRect.set(new RectF(
        circleCenterX - radius,
        circleCenterY - radius,
        circleCenterX + radius,
        circleCenterY + radius));
    return angle;
  }

  private void init(){
    mPaintColor = ZMailCalendarUtil.getInstance().timeLineColor;
    mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    mPaint.setColor(mPaintColor);
    mPaint.setStyle(Paint.Style.FILL);
    mPaint.setStrokeWidth(getResources().getDimension(R.dimen.one_dp));
    mPaint.setTypeface(FontManager.getTypeface(FontManager.Font.REGULAR));
    mPaint.setTextSize(Math.round(getContext().getResources().getDimension(R.dimen.time_line_text_size)));

    timelineTop = getPaddingTop() + (getResources().getDimensionPixelSize(R.dimen.def_line_space) * 15);
    // Handler() binds to the looper of the constructing thread, so timeUpdater runs there and can
    // touch view state.
    handler = new Handler();
    lineSpace = getResources().getDimensionPixelSize(R.dimen.def_line_space);

    format.setTimeZone(CalendarProvider.INSTANCE.getTimeZone());
    calendar = CalendarProvider.INSTANCE.getNewCalendarInstance();
    // Today's date is captured here and refreshed on each setDay call before comparing.
    currentDay = calendar.get(Calendar.DATE);
    currentMonth = calendar.get(Calendar.MONTH);
    currentYear = calendar.get(Calendar.YEAR);
  }

  Handler handler;

  Calendar calendar;

  @Override
  public void onDetachedFromWindow() {
    super.onDetachedFromWindow();

      // timeUpdater reposts itself, so removing its callbacks is what ends the ten-second loop
      // once the view leaves the window.
      if (handler != null && timeUpdater != null){
          handler.removeCallbacks(timeUpdater);
      }
  }

  /**
   * x right-aligns the text eight dp inside the strip. With a strip width of 120, text width 50
   * and eight dp equal to 16 px, x = 54. The baseline is moved down half the text size, less two
   * dp, to sit near the line.
   */
  private void showCurrentTime(Canvas canvas){
    Rect bounds = new Rect();
    calendar = CalendarProvider.INSTANCE.getNewCalendarInstance();
    Date currentTime = new Date();
    currentTime.setTime(calendar.getTimeInMillis());
    String actualTime = format.format(currentTime);
    mPaint.getTextBounds(actualTime, 0, actualTime.length(), bounds);
    float x = (mTimeStripView.getWidth() - (bounds.right - bounds.left)) - getContext().getResources().getDimension(R.dimen.eight_dp);
    canvas.drawText(actualTime, x, yPos + Math.round(mPaint.getTextSize()/2) - Math.round(getContext().getResources().getDimension(R.dimen.two_dp)), mPaint);
  }
  Runnable timeUpdater;

  @Override
  public void onDraw(Canvas canvas) {
    super.onDraw(canvas);
    float radius = getResources().getDimensionPixelSize(R.dimen.circle_radius_4dp);

    // The line starts where the strip ends so it does not cross the labels, and the strip's hour
    // labels are adjusted on every draw.
    if(mTimeStripView != null){
      mLineStartingPoint = mTimeStripView.getMeasuredWidth();
      updateTimeStripView();
    } else {
      mLineStartingPoint = 0;
    }

    // The text position depends on the strip's width, so there is no time text without a strip.
    if (canShowTime && mTimeStripView != null) {
      showCurrentTime(canvas);
    }

    //Draw circle
    if (canShowBubble) {
      // The radius is added because mBubbleStartingPoint is the circle's left edge.
      // setBubbleStartPoint subtracts the same radius, so the centre lands on the position passed
      // in.
      canvas.drawCircle(mBubbleStartingPoint + radius, yPos, radius, mPaint);
    }
    //Draw line
    if (canShowLine) {
      canvas.drawLine(mLineStartingPoint, yPos, mWidth, yPos, mPaint);

    }
  }

  public void resetBubblePosition(){
    mBubbleStartingPoint = 0;
  }

  /**
   * Accumulates scroll deltas, but snaps back to 0 whenever the new start would be left of the
   * strip's right edge. With a strip width of 100, start 0 plus 60 stays 0, while start 0 plus 150
   * becomes 150.
   */
  public void updateBubblePosition(float diffScroll){

    if ((mBubbleStartingPoint + diffScroll) < mTimeStripView.getWidth()) {
      mBubbleStartingPoint = 0;
    } else {
      mBubbleStartingPoint = mBubbleStartingPoint + diffScroll;
    }

    invalidate();
  }

  private void updateTimeStripView() {

    if (mTimeStripView == null) return;
    calendar = CalendarProvider.INSTANCE.getNewCalendarInstance();
    int hour = calendar.get(Calendar.HOUR_OF_DAY);
    int minute = calendar.get(Calendar.MINUTE);

    // Within ten minutes of an hour mark, that hour's label is taken off the strip. From :50 it is
    // the next hour, so 23:55 passes 24. The current hour comes back on any draw from minute 11
    // to 49, and the hours before the one taken off on any draw, in case no draw fell in their
    // minutes 11 to 49.
    if (minute >= 50 ) {
      mTimeStripView.removeHour(++hour);
    } else if (minute <= 10) {
      mTimeStripView.removeHour(hour);
    } else {
      mTimeStripView.addHour(hour);
    }
    // Starts at 1, so hour 0 is never added back here. At 14:55, hour has already become 15, so 15
    // is removed and hours 1 to 14 are added.
    for (int h = 1; h < hour; h++) {
      mTimeStripView.addHour(h);
    }

  }

  public void setBubbleStartPoint(int posX){
    int startPoint = posX - getResources().getDimensionPixelSize(R.dimen.circle_radius_4dp);
    mBubbleStartingPoint = startPoint;

    // Unlike the float overload, this also sets the left padding to the start point.
    setPadding(startPoint, 0, 0, 0);
  }

  public void setBubbleStartPoint(float posX){
    mBubbleStartingPoint = posX - getResources().getDimensionPixelSize(R.dimen.circle_radius_4dp);
  }

  public void setTimeStripView(TimeStripView timeStripBg) {
    this.mTimeStripView = timeStripBg;
  }

  @Override
  public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    super.onMeasure(widthMeasureSpec, heightMeasureSpec);

    mWidth = getMeasuredWidth();
    // Height is fixed at 24 line spaces, one per hour whatever the spec, which matches the range
    // yPos can take.
    setMeasuredDimension(getMeasuredWidth(), getResources().getDimensionPixelSize(R.dimen.def_line_space) * 24);
  }


  public void setLineColor(int lineColor) {
    mPaintColor = lineColor;
    mPaint.setColor(mPaintColor);
    invalidate();
  }

  public void setStrokeWidth(int strokeWidth){
    // A zero width is ignored and the current stroke width stays.
    if (strokeWidth != 0) {
      mPaint.setStrokeWidth(strokeWidth);
      invalidate();
    }
  }

  /**
   * Any earlier updater is cancelled first, so each view runs at most one loop. The month must be
   * zero-based, since it is compared directly with Calendar.MONTH.
   */
  public void setDay(int day, int month, int year) {
    this.day = day;
    this.month = month;
    this.year = year;

    if (timeUpdater != null) {
      handler.removeCallbacks(timeUpdater);
    }
    Calendar today = CalendarProvider.INSTANCE.getNewCalendarInstance();
    currentDay = today.get(Calendar.DATE);
    currentMonth = today.get(Calendar.MONTH);
    currentYear = today.get(Calendar.YEAR);

    if (currentYear == year && currentMonth == month && currentDay == day){
      timeUpdater = new Runnable() {
        @Override
        public void run() {
          // Reposting before the work keeps the loop going every ten seconds until setDay or
          // onDetachedFromWindow removes it.
          handler.postDelayed(this, 10000);
          calendar = CalendarProvider.INSTANCE.getNewCalendarInstance();
          int hour = calendar.get(Calendar.HOUR_OF_DAY);
          int minute = calendar.get(Calendar.MINUTE);
          calendar.get(Calendar.AM_PM);

          // The minutes offset is lineSpace * minute / 60. With lineSpace 90, 14:30 gives
          // 14*90 + 45 = 1305.
          yPos = (hour * lineSpace) + ((lineSpace * minute) / 60);
          invalidate();
        }
      };
      setVisibility(VISIBLE);
      // A 1 ms delay makes the first position come almost at once, instead of after ten seconds.
      handler.postDelayed(timeUpdater, 1);
    } else {
      setVisibility(INVISIBLE);
    }

  }

  public void setDay(Calendar c){
    // DAY_OF_MONTH is the same field as DATE, which setDay compares against.
    setDay(c.get(Calendar.DAY_OF_MONTH), c.get(Calendar.MONTH), c.get(Calendar.YEAR));
  }

  public TimeLineView(Context context, @Nullable AttributeSet attrs) {
    super(context, attrs);
    init();
  }

  public TimeLineView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    init();
  }

  @TargetApi(Build.VERSION_CODES.LOLLIPOP)
  public TimeLineView(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
    super(context, attrs, defStyleAttr, defStyleRes);
    init();
  }

}
