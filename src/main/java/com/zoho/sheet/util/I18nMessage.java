/*
 * Resolves localized message text from the instance's resource bundle and reports language and
 * country details of its locale. getMsg is the single lookup path: getDynamicMsg calls it and then
 * fills numbered placeholders through replaceParams. A key with no text comes back as itself.
 * Locale queries fall back to defaults when myLocale is null.
 */
package com.zoho.sheet.util;

import java.io.File;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.ResourceBundle;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.regex.Matcher;

public class I18nMessage {

    public static Logger logger = java.util.logging.Logger.getLogger(I18nMessage.class.getName());
    protected ResourceBundle rb;
    private static Map<String, ResourceBundle> rbMap = new HashMap();
    protected Locale myLocale;
    private static String jsMsg = null;
    private static String jsMsg_Title = null;

    private static URLClassLoader getRBLoader(String dir) {
        URLClassLoader loader = null;
        try {
            File file = new File(dir);
            URL url = file.toURI().toURL();
            URL[] urls = new URL[]{url};
            loader = new URLClassLoader(urls);
        } catch (Exception e) {
            logger.log(Level.WARNING, null, e);
        }
        return loader;
    }

    /**
     * Replaces every occurrence of {i} with params[i], index by index. Each param goes through
     * Matcher.quoteReplacement first, so a $ or backslash is copied literally, and the quoted
     * value is written back into the caller's array. For "Total {0} of {1}" with {"$5", "10"} the
     * result is "Total $5 of 10".
     */
    static public String replaceParams(String msg, String[] params) {
        if (params != null && msg != null) {
            for (int i = 0; i < params.length; i++) {
                params[i] = Matcher.quoteReplacement(params[i]);
                msg = msg.replaceAll("\\{" + i + "\\}", params[i]);
            }
        }
        return msg;
    }

    public String getDynamicMsg(String MsgKey, String[] args) {
        String msgValue = getMsg(MsgKey);
        if (msgValue != null && args != null) {
            msgValue = replaceParams(msgValue, args);
        }
        if (msgValue == null) {
            msgValue = MsgKey;
        }
        return msgValue;
    }

    public String getCountry() {
        if (myLocale == null) {
            return "";
        }
        return myLocale.getCountry();
    }

    public String getGeneralCSSLangugageCode() {
        if (myLocale == null) {
            return "en";
        }
        // Only ta and zh are passed through; every other language maps to en.
        if ("ta".equals(myLocale.getLanguage()) || "zh".equals(myLocale.getLanguage())) {
            return myLocale.getLanguage();
        } else {
            return "en";
        }


    }
   
    public String getLanguage() {
        if (myLocale == null) {
            return "en";
        }
        return myLocale.getLanguage();
    }

    public String getMsg(String key, boolean quote) {
        return getMsg(key);
    }

    public Locale getMyLocale() {
        return myLocale;
    }

    public String getMsg(String key) {
        String msg = null;

        try {
            if (key == null) {
                msg = null;
            } else {
                // A null rb or a missing key throws here, and the catch turns either case into the
                // key fallback below.
                msg = rb.getString(key);
            }
        } catch (Exception e) {
            msg = null;
        }
        if (msg == null) {
            msg = key;
        }
        return msg;
    }
}
