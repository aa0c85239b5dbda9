/*
 * Carries password rules that Gson parses from JSON: length bounds, minimum digit and
 * special-character counts, a mixed-case switch and a history count.
 */
package com.zoho.accounts.oneauth.v2.model

import com.google.gson.annotations.SerializedName

/**
 * Property names differ from the JSON keys, so any rename must keep the annotations.
 */
data class PasswordPolicy(@SerializedName("max_length")val maxLength: Int,
                          @SerializedName("min_numeric_chars")val minNumericChars: Int,
                          @SerializedName("min_special_chars")val minSpecialChars: Int,
                          @SerializedName("min_length")val minLength: Int,
                          @SerializedName("mixed_case_enforced")val mixedCaseEnforced: Boolean,
                          @SerializedName("history")val history : Int
)
