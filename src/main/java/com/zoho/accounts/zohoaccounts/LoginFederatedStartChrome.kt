/*
 * Launches the Chrome tab activity at the given start URL.
 */
package com.zoho.accounts.zohoaccounts

internal fun IAMOAuth2SDKImpl.loginFederatedStartChrome(startUrl: String) {
        startChromeTabActivity(startUrl, -1);
}
