/*
 * Four alert-type strings, each value spelled exactly like its constant's name, so matches are
 * exact and case-sensitive.
 */
package com.zoho.accounts.oneauth.v2.utils

object UserNotificationType {
  const val  SIGNIN_ALERT =  "SIGNIN_ALERT"
  const val  PASSWORD_EXPIRY_ALERT =  "PASSWORD_EXPIRY_ALERT"
  const val  PASSWORD_CHANGED_ALERT =   "PASSWORD_CHANGED_ALERT"
  const val  MFA_UPDATE_ALERT =   "MFA_UPDATE_ALERT"
}
