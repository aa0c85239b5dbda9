/*
 * Static helpers for TOTP setup. One puts a comma-separated scope string into a sorted,
 * duplicate-free order. The other writes a secret, together with a fixed period, digit count and
 * algorithm, into AuthLibrary's shared preferences.
 */
package com.zoho.accounts.oneauth.v2.utils.totp;

import android.content.Context;

import com.zoho.accounts.oneauth.v2.AuthLibrary;

import java.util.Arrays;
import java.util.TreeSet;

public enum OneAuthUtilV2 {
INSTANCE;

    private static final int DEFAULT_PERIOD = 30;
    private static final int DEFAULT_DIGITS = 6;
    private static final String DEFAULT_ALGORITHM = "SHA1";

    /**
     * A TreeSet sorts the pieces and drops repeats, so "b,a,b" becomes ",a,b" and then "a,b" once
     * the leading comma is cut. Null input, or input with no comma, comes back unchanged.
     */
    public static String getOrderedScopes(String scopes)
    {
        if (scopes!=null && scopes.contains(",")) {
            StringBuilder stringBuilder = new StringBuilder();
            TreeSet<String> ts = new TreeSet<>();
            ts.addAll(Arrays.asList(scopes.split(",")));
            for (String str : ts) {
                stringBuilder.append(",").append(str);
            }
            scopes = stringBuilder.toString().substring(1);
        }
        return scopes;
    }

    /**
     * Only the secret varies. The period of 30, the 6 digits and SHA1 are always written alongside
     * it.
     */
    public static void storeTOTPDetailsV2(String secret, Context context)
    {
        AuthLibrary authLibrary=AuthLibrary.getInstance();
        authLibrary.setIntoSharedPref("secret", secret);
        authLibrary.setIntoSharedPref("period", DEFAULT_PERIOD);
        authLibrary.setIntoSharedPref("digits", DEFAULT_DIGITS);
        authLibrary.setIntoSharedPref("algorithm", DEFAULT_ALGORITHM);
    }


}
