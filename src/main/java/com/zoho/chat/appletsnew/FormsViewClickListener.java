/*
 * Forwards a view click to a date-time picker opener, along with the clicked view. It passes the
 * layout, text view, three date formats, calendar, extra data and key captured at construction.
 * The dispatch type decides whether the fragment's or the activity's opener runs, and so which
 * concrete types the target and extra must have.
 */
package com.zoho.chat.appletsnew;

import android.view.View;
import android.widget.RelativeLayout;

import com.zoho.chat.ui.FontTextView;
import com.zoho.chat.ui.FormsActivity;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Hashtable;

public final class FormsViewClickListener implements View.OnClickListener {
   public final int dispatchType;
   public final Object target;
   /**
    * Cast to Hashtable on the fragment path and to HashMap on the activity path, so the map type
    * must match the chosen dispatch type or a ClassCastException follows.
    */
   public final Object extra;
   public final FontTextView fontView;
   public final String key;
   public final RelativeLayout layout;
   public final SimpleDateFormat primaryFormat;
   public final SimpleDateFormat secondaryFormat;
   public final SimpleDateFormat tertiaryFormat;
   public final Calendar calendar;

   /**
    * The parameter order differs from the field order: the calendar comes between the first and
    * second formats.
    */
   public FormsViewClickListener(Object target, RelativeLayout layout, FontTextView fontView, SimpleDateFormat primaryFormat, Calendar calendar, SimpleDateFormat secondaryFormat, SimpleDateFormat tertiaryFormat, Object extra, String key, int dispatchType) {
      this.dispatchType = dispatchType;
      this.target=target;
      this.layout=layout;
      this.fontView=fontView;
      this.primaryFormat=primaryFormat;
      this.calendar=calendar;
      this.secondaryFormat=secondaryFormat;
      this.tertiaryFormat=tertiaryFormat;
      this.extra=extra;
      this.key=key;
   }

   @Override
   public final void onClick(View view) {
      int dispatchType = this.dispatchType;
      Object target = this.target;
      Object extra = this.extra;
      // 0 dispatches to the fragment, anything else to the activity
      switch (dispatchType) {
         case 0: {
            FormsFragment.showDateTimePicker((FormsFragment)target, this.layout, this.fontView, this.primaryFormat, this.calendar, this.secondaryFormat, this.tertiaryFormat, (Hashtable)extra, this.key, view);
            return;
         }
         default: {
            FormsActivity.showDateTimePicker((FormsActivity)target, this.layout, this.fontView, this.primaryFormat, this.calendar, this.secondaryFormat, this.tertiaryFormat, (HashMap)extra, this.key, view);
            return;
         }
      }
   }
}
