/*
 * Generates crypto keys through CryptoUtil, using the SDK's stored context.
 */
package com.zoho.accounts.zohoaccounts

internal fun IAMOAuth2SDKImpl.loginFederatedCryptoKeys() {
        CryptoUtil.generateKeys(mContext)
}
