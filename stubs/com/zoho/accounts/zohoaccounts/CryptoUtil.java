// Stand-in for the sign-in SDK's key helper: not served by any registry; written from its callers in this tree.
// Generates the RSA key pair used for federated sign-in and keeps it in the app's private preferences.
package com.zoho.accounts.zohoaccounts;

import android.content.Context;
import android.util.Base64;

import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.NoSuchAlgorithmException;

public class CryptoUtil {
    public static void generateKeys(Context context) {
        try {
            KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
            generator.initialize(2048);
            KeyPair pair = generator.generateKeyPair();
            context.getSharedPreferences("iam_local_prefs", Context.MODE_PRIVATE).edit()
                    .putString("publicKey", Base64.encodeToString(pair.getPublic().getEncoded(), Base64.NO_WRAP))
                    .putString("privateKey", Base64.encodeToString(pair.getPrivate().getEncoded(), Base64.NO_WRAP))
                    .apply();
        } catch (NoSuchAlgorithmException e) {
            LogUtil.sendLogs(e, context);
        }
    }
}
