/*
 * Static counterpart of I18nMessage that reads its locale from DocIdentityBroadCaster.getLocale()
 * on every call instead of holding one. getMsg resolves that locale to a bundle through
 * getResourceBundle and falls back to the key, logging each miss. Bundles are cached in a
 * synchronized map keyed by the string that ClientUtils.getSupportedLocale returns, so locales
 * mapped to the same string share one entry.
 */
package com.zoho.sheet.util;

import com.zoho.sheet.authorization.DocIdentityBroadCaster;

import java.io.File;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.Collections;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.ResourceBundle;
import java.util.logging.Level;

public class LocaleMsg {


    private static Map<String, ResourceBundle> resourceBundles = Collections.synchronizedMap(new HashMap<String, ResourceBundle>());


    public static String getCountry() {
        Locale locale = DocIdentityBroadCaster.getLocale();
        return locale.getCountry();
    }

    public static String getGeneralCSSLangugageCode() {
        Locale locale = DocIdentityBroadCaster.getLocale();
        if (locale == null) {
            return "en";
        }
        // Only ta and zh are passed through; a null locale and every other language give en.
        if ("ta".equals(locale.getLanguage()) || "zh".equals(locale.getLanguage())) {
            return locale.getLanguage();
        } else {
            return "en";
        }


    }

    public static String getLanguage() {
        Locale locale = DocIdentityBroadCaster.getLocale();
        return locale.getLanguage();
    }

    public static String getMsg(String key) {
        ResourceBundle resourceBundle = getResourceBundle(DocIdentityBroadCaster.getLocale());
        String msg = null;
        // A null bundle or a missing key both throw into the catch. The catch logs the key and
        // leaves msg null, so the key itself is returned.
        try {
            if (key != null) {
                msg = resourceBundle.getString(key);
            }

        } catch (Exception e) {
            I18nMessage.logger.log(Level.INFO, "MISSED KEY ENTRY IN PROPERTY FILE FOR : {0}", key);
        }
        if (msg == null) {
            msg = key;
        }
        return msg;
    }

    public static Locale getMyLocale() {
        return DocIdentityBroadCaster.getLocale();
    }

    private static URLClassLoader getRBLoader(String dir) {
        URLClassLoader loader = null;
        try {
            File file = new File(dir);
            URL url = file.toURI().toURL();
            URL[] urls = new URL[]{url};
            loader = new URLClassLoader(urls);
        } catch (Exception e) {
            I18nMessage.logger.log(Level.WARNING, null, e);
        }
        return loader;
    }

    public static ResourceBundle getResourceBundle(Locale locale) {
        // Any exception, including one from getSupportedLocale, yields null instead of
        // propagating.
        try {
            String supportedLocale = ClientUtils.getSupportedLocale(locale);
            ResourceBundle rb = resourceBundles.get(supportedLocale);
            if (rb == null) {
                resourceBundles.put(supportedLocale, rb);
            }
            return rb;
        } catch (Exception ex) {
            return null;
        }
    }



    /**
     * Unlike I18nMessage.replaceParams, params are not quoted, so they act as regex replacement
     * text and a $ or backslash in them is interpreted, not copied. For "Hi {0}" with {"Al"} the
     * result is "Hi Al".
     */
    static public String replaceParams(String msg, String[] params) {
        if (params != null && msg != null) {
            for (int i = 0; i < params.length; i++) {
                msg = msg.replaceAll("\\{" + i + "\\}", params[i]);
            }
        }
        return msg;
    }
}
