/*
 * Holds process-wide mutable static state: the current fragment, a tag starting as "ChatHistory",
 * and a synchronized table of spans.
 */
package com.zoho.chat.constants;

import androidx.fragment.app.Fragment;

import com.zoho.chat.ui.RoundedBackgroundSpan;

import java.util.Hashtable;

public class ChatConstants {

    public static Fragment curfragment;

    public static String currenttag="ChatHistory";

    public static Hashtable<String,RoundedBackgroundSpan> animobj = new Hashtable<>();


}
