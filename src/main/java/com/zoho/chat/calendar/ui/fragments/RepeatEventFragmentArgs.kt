/*
 * Holds the two arguments of the repeat-event screen, a nullable recurrenceRule string and a
 * non-null targetTimeStamp. It converts them to and from a Bundle or SavedStateHandle under keys
 * that match the property names. Neither argument has a default, so each from-method throws
 * IllegalArgumentException when a key is absent. recurrenceRule is checked first, so when both
 * keys are missing the message names recurrenceRule.
 */
package com.zoho.chat.calendar.ui.fragments

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class RepeatEventFragmentArgs(
  val recurrenceRule: String?,
  val targetTimeStamp: Long
) : NavArgs {
  fun toBundle(): Bundle {
    val result = Bundle()
    // Both keys are always written, even when recurrenceRule is null, so the presence checks in
    // fromBundle pass on a round trip.
    result.putString("recurrenceRule", this.recurrenceRule)
    result.putLong("targetTimeStamp", this.targetTimeStamp)
    return result
  }

  fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    result.set("recurrenceRule", this.recurrenceRule)
    result.set("targetTimeStamp", this.targetTimeStamp)
    return result
  }

  companion object {
    @JvmStatic
    @JvmName("fromBundle")
    fun fromBundle(bundle: Bundle): RepeatEventFragmentArgs {
      bundle.classLoader = RepeatEventFragmentArgs::class.java.classLoader
      val __recurrenceRule : String?
      if (bundle.containsKey("recurrenceRule")) {
        __recurrenceRule = bundle.getString("recurrenceRule")
      } else {
        throw IllegalArgumentException("Required argument \"recurrenceRule\" is missing and does not have an android:defaultValue")
      }
      val __targetTimeStamp : Long
      if (bundle.containsKey("targetTimeStamp")) {
        __targetTimeStamp = bundle.getLong("targetTimeStamp")
      } else {
        throw IllegalArgumentException("Required argument \"targetTimeStamp\" is missing and does not have an android:defaultValue")
      }
      return RepeatEventFragmentArgs(__recurrenceRule, __targetTimeStamp)
    }

    @JvmStatic
    @JvmName("fromSavedStateHandle")
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): RepeatEventFragmentArgs {
      val __recurrenceRule : String?
      if (savedStateHandle.contains("recurrenceRule")) {
        __recurrenceRule = savedStateHandle["recurrenceRule"]
      } else {
        throw IllegalArgumentException("Required argument \"recurrenceRule\" is missing and does not have an android:defaultValue")
      }
      // Read as a nullable Long because the handle can hold null under a present key. The check
      // below rejects that case before the value reaches the non-null constructor parameter.
      val __targetTimeStamp : Long?
      if (savedStateHandle.contains("targetTimeStamp")) {
        __targetTimeStamp = savedStateHandle["targetTimeStamp"]
        if (__targetTimeStamp == null) {
          throw IllegalArgumentException("Argument \"targetTimeStamp\" of type long does not support null values")
        }
      } else {
        throw IllegalArgumentException("Required argument \"targetTimeStamp\" is missing and does not have an android:defaultValue")
      }
      return RepeatEventFragmentArgs(__recurrenceRule, __targetTimeStamp)
    }
  }
}
