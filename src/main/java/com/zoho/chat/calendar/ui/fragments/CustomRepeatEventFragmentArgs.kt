/*
 * Carries the two navigation arguments of the custom repeat screen: a nullable recurrence rule and
 * a target timestamp. It moves them into and out of a Bundle or a SavedStateHandle under the keys
 * "recurrenceRule" and "targetTimeStamp". The to-methods write both keys. The companion's
 * from-methods read them back and throw IllegalArgumentException when either key is absent, so
 * values written by one method come back unchanged through its matching reader.
 */
package com.zoho.chat.calendar.ui.fragments

import android.os.Bundle
import androidx.compose.runtime.internal.StabilityInferred
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

@StabilityInferred(parameters = 0)
data class CustomRepeatEventFragmentArgs(
    val recurrenceRule: String?,
    val targetTimeStamp: Long
) : NavArgs {

    fun toBundle(): Bundle {
        val result = Bundle()
        result.putString("recurrenceRule", this.recurrenceRule)
        result.putLong("targetTimeStamp", this.targetTimeStamp)
        return result
    }

    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        result["recurrenceRule"] = this.recurrenceRule
        result["targetTimeStamp"] = this.targetTimeStamp
        return result
    }

    override fun toString(): String = "CustomRepeatEventFragmentArgs(recurrenceRule=$recurrenceRule, targetTimeStamp=$targetTimeStamp)"

    companion object {

        @JvmStatic
        fun fromBundle(bundle: Bundle): CustomRepeatEventFragmentArgs {
            // Sets the bundle's class loader before any read, so stored values unmarshal with this
            // class's loader.
            bundle.classLoader = CustomRepeatEventFragmentArgs::class.java.classLoader
            val __recurrenceRule : String?
            if (bundle.containsKey("recurrenceRule")) {
                // A present key holding null is accepted because the rule is nullable; only an
                // absent key is an error.
                __recurrenceRule = bundle.getString("recurrenceRule")
            } else {
                throw IllegalArgumentException("Required argument \"recurrenceRule\" is missing and does not have an android:defaultValue")
            }
            val __targetTimeStamp : Long
            // The key is checked first because getLong returns 0 for a missing key, which would
            // otherwise pass as a timestamp of 0.
            if (bundle.containsKey("targetTimeStamp")) {
                __targetTimeStamp = bundle.getLong("targetTimeStamp")
            } else {
                throw IllegalArgumentException("Required argument \"targetTimeStamp\" is missing and does not have an android:defaultValue")
            }
            return CustomRepeatEventFragmentArgs(__recurrenceRule, __targetTimeStamp)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
                CustomRepeatEventFragmentArgs {
            val __recurrenceRule : String?
            if (savedStateHandle.contains("recurrenceRule")) {
                __recurrenceRule = savedStateHandle["recurrenceRule"]
            } else {
                throw IllegalArgumentException("Required argument \"recurrenceRule\" is missing and does not have an android:defaultValue")
            }
            val __targetTimeStamp : Long?
            if (savedStateHandle.contains("targetTimeStamp")) {
                __targetTimeStamp = savedStateHandle["targetTimeStamp"]
                // A handle can store null under this key, so null is rejected here to keep the
                // constructor's Long non-null.
                if (__targetTimeStamp == null) {
                    throw IllegalArgumentException("Argument \"targetTimeStamp\" of type long does not support null values")
                }
            } else {
                throw IllegalArgumentException("Required argument \"targetTimeStamp\" is missing and does not have an android:defaultValue")
            }
            return CustomRepeatEventFragmentArgs(__recurrenceRule, __targetTimeStamp)
        }
    }
}
