/*
 * Forwards an enhanced-token result, which may be null, to the app's enhance callback.
 */
package com.zoho.accounts.zohoaccounts

internal fun IAMOAuth2SDKImpl.internalEnhanceTokenSend(isSeamless: Boolean, iamToken: IAMToken?, callback: EnhanceTokenCallback) {
        notifyEnhanceTokenToApp(isSeamless, iamToken, callback)
}
