/*
 * Styles strike, bold, italic, code and pre tags while HTML text is built into an Editable. An
 * opening tag leaves a zero-length SPAN_MARK_MARK marker at the current end. The matching closing
 * tag finds the latest open marker of that span class with getLast, removes it, and lays an
 * EXCLUSIVE_EXCLUSIVE span over the text between. Code text is also wrapped in quotes and coloured
 * from the TextView's resources. Every handler catches its own exceptions, so one bad tag does not
 * stop the rest of the conversion.
 */
package com.zoho.cliq.chatclient.utils.chat;

import android.graphics.Typeface;
import android.text.Editable;
import android.text.Html;
import android.text.Spannable;
import android.text.style.ForegroundColorSpan;
import android.text.style.StrikethroughSpan;
import android.text.style.StyleSpan;
import android.util.Log;
import android.widget.TextView;

import com.zoho.cliq.chatclient.R;
import com.zoho.cliq.chatclient.chats.ui.CustomTypefaceSpan;
import com.zoho.cliq.chatclient.utils.FontUtil;

import org.xml.sax.XMLReader;

public class MyHtmlTagHandler implements Html.TagHandler {
    int textColor;
    /**
     * Used only to resolve the code colour; when null, code tags are left unstyled and unquoted.
     */
    TextView textView;
    public MyHtmlTagHandler(TextView view, int color) {
        textColor = color;
        textView = view;
    }

    /**
     * Scans backwards and returns the first span whose flags are exactly SPAN_MARK_MARK, or null
     * if there is none. Closed spans use EXCLUSIVE_EXCLUSIVE, so they are skipped and only open
     * markers match.
     */
    private Object getLast(Editable text, Class kind) {
        try{
            /*
             * This knows that the last returned object from getSpans()
             * will be the most recently added.
             */
            Object[] objs = text.getSpans(0, text.length(), kind);

            if (objs.length == 0) {
                return null;
            } else {
                // i runs from length down to 1, so objs[i-1] reaches every index from last to
                // first.
                for(int i = objs.length; i > 0; i--) {
                    if(text.getSpanFlags(objs[i-1]) == Spannable.SPAN_MARK_MARK) {
                        return objs[i-1];
                    }
                }
                return null;
            }
        }catch (Exception e){
            Log.getStackTraceString(e);
        }
        return null;
    }

    private void processBold(boolean opening, Editable output) {
        try {
            int len = output.length();
            if (opening) {

                // A zero-length marker records where the bold text starts until the closing tag
                // arrives.
                output.setSpan(new CustomTypefaceSpan(FontUtil.getTypeface("Roboto-Medium")), len, len, Spannable.SPAN_MARK_MARK);
            } else {
                Object obj = getLast(output, CustomTypefaceSpan.class);
                int where = output.getSpanStart(obj);

                output.removeSpan(obj);
                // An empty element such as "<b></b>" leaves where == len, so no span is added.
                if (where != len) {
                    output.setSpan(new CustomTypefaceSpan(FontUtil.getTypeface("Roboto-Medium")), where, len, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
        }catch (Exception e){
            Log.getStackTraceString(e);
        }
    }

    private void processCode(boolean opening, Editable output) {
        try{
            if(textView == null)
            {
                return;
            }
            // A new span is built on both the opening and the closing call; the closing one
            // becomes the final span.
            ForegroundColorSpan span = new ForegroundColorSpan(textView.getContext().getResources().getColor(R.color.chat_bubble_code));
            int len = output.length();

            if (opening) {
                output.setSpan(span, len, len, Spannable.SPAN_MARK_MARK);
            } else {
                // span.getClass() is ForegroundColorSpan, so this finds the marker the opening
                // call left.
                Object obj = getLast(output, span.getClass());
                int where = output.getSpanStart(obj);
                output.removeSpan(obj);

                if (output.length() > 0) {
                    // Wrap the code text in quotes: one at its start, one after its shifted end
                    output.insert(where, "\"");
                    // The first quote shifts the code text right by one, so its end moves from len
                    // to len+1. Example: "ab" then "xy" gives where=2 and len=4. Inserting at 2
                    // gives ab"xy, and inserting at 5 gives ab"xy".
                    len++;
                    output.insert(len, "\"");
                    if (where != output.length()) {
                        // Colours from where to the new end, so both quotes are included; in the
                        // example that covers offsets 2 to 6.
                        output.setSpan(span, where, output.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                }
            }
        }catch (Exception e){
            Log.getStackTraceString(e);
        }
    }

    private void processItalic(boolean opening, Editable output) {
        try{
            int len = output.length();
            if (opening) {
                output.setSpan(new StyleSpan(Typeface.ITALIC), len, len, Spannable.SPAN_MARK_MARK);
            } else {
                Object obj = getLast(output, StyleSpan.class);
                int where = output.getSpanStart(obj);

                output.removeSpan(obj);
                if (where != len) {
                    output.setSpan(new StyleSpan(Typeface.ITALIC), where, len, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
        }catch (Exception e){
            Log.getStackTraceString(e);
        }
    }

    private void processPre(boolean opening, Editable output) {
        try{
            int len = output.length();
            if (opening) {
                // Bold and pre share the CustomTypefaceSpan class, so nested markers are matched
                // last-opened-first. For example, in "<b><pre>x</pre></b>", closing pre takes the
                // pre marker and closing b takes the bold one.
                output.setSpan(new CustomTypefaceSpan("",FontUtil.getTypeface("RobotoMono-Regular")), len, len, Spannable.SPAN_MARK_MARK);
            } else {
                Object obj = getLast(output,CustomTypefaceSpan.class);
                int where = output.getSpanStart(obj);
                output.removeSpan(obj);
                len = output.length();
                // Nothing is styled when the element added no text.
                if (where != len) {
                    output.setSpan(new CustomTypefaceSpan("",FontUtil.getTypeface("RobotoMono-Regular")), where, len, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
        }catch (Exception e){
            Log.getStackTraceString(e);
        }
    }

    private void processStrike(boolean opening, Editable output) {
        try{
            int len = output.length();
            if (opening) {
                output.setSpan(new StrikethroughSpan(), len, len, Spannable.SPAN_MARK_MARK);
            } else {
                Object obj = getLast(output, StrikethroughSpan.class);
                int where = output.getSpanStart(obj);

                output.removeSpan(obj);
                if (where != len) {
                    output.setSpan(new StrikethroughSpan(), where, len, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
        }catch (Exception e){
            Log.getStackTraceString(e);
        }
    }

    @Override
    public void handleTag(boolean opening, String tag, Editable output, XMLReader xmlReader) {
        try{
            // "s", "b" and "i" match case-sensitively and the longer names ignore case; unmatched
            // tags fall through with no change to the output.
            if (tag.equalsIgnoreCase("strike") || tag.equals("s"))
            {
                processStrike(opening, output);
            }
            else if(tag.equalsIgnoreCase("bold") || tag.equals("b") || tag.equalsIgnoreCase("strong") || tag.equalsIgnoreCase("cliq_strong")){
                processBold(opening, output);
            }
            else if(tag.equalsIgnoreCase("italic") || tag.equals("i"))
            {
                processItalic(opening, output);
            }
            else if(tag.equalsIgnoreCase("code"))
            {
                processCode(opening, output);
            }
            else if(tag.equalsIgnoreCase("pre"))
            {
                processPre(opening, output);
            }
        }catch (Exception e){
            Log.getStackTraceString(e);
        }
    }

}
