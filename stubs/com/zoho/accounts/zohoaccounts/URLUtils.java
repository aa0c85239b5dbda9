// Stand-in for the sign-in SDK's URL helpers: not served by any registry; written from its callers in this tree.
package com.zoho.accounts.zohoaccounts;

import android.content.Context;
import android.net.Uri;

import java.util.Map;

public class URLUtils {

    /** The accounts server the local stand-in talks to. */
    public static String getTransformedURL(Context context) {
        // The context is ignored and every caller gets the configured base URL, unlike the SDK,
        // which gives the accounts URL of the signed-in user's data centre.
        return IAMConfig.getInstance().getAccountsBaseUrl();
    }

    public static String getTempTokenForPresentingWebPage(String baseUrl) {
        return baseUrl + "/oauth/v2/mobile/webtoken";
    }

    public static String getActivationTokenForHandShakeUrl(String baseUrl, String handshakeId) {
        return baseUrl + "/oauth/v2/mobile/activate/" + Uri.encode(handshakeId);
    }

    public static String getOpenWebPageURL(String baseUrl, String token, String endPoint) {
        return Uri.parse(baseUrl + "/oauth/v2/mobile/openwebpage").buildUpon()
                .appendQueryParameter("token", token)
                .appendQueryParameter("endpoint", endPoint)
                .build().toString();
    }

    public static String getAddSecondaryMailURL() {
        return "/account/emails/add";
    }

    public static String getCloseAccountURL() {
        return "/account/close";
    }

    public static String getPrivacyPolicyUrl(Context context) {
        return getTransformedURL(context) + "/privacy-policy";
    }

    public static Uri appendParamMap(Uri uri, Map<String, String> params) {
        Uri.Builder builder = uri.buildUpon();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            builder.appendQueryParameter(entry.getKey(), entry.getValue());
        }
        return builder.build();
    }
}
