/*
 * Wraps a single integer userType argument for the user-selection screen and moves it to and from
 * a Bundle or SavedStateHandle under the key "userType". The value 1 is the default in three
 * places: the constructor, fromBundle and fromSavedStateHandle. A change to the default has to be
 * made in all three.
 */
package com.zoho.chat.calendar.ui.fragments

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class UserSelectionFragmentArgs(
  val userType: Int = 1
) : NavArgs {
  fun toBundle(): Bundle {
    val result = Bundle()
    result.putInt("userType", this.userType)
    return result
  }

  fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    result.set("userType", this.userType)
    return result
  }

  companion object {
    @JvmStatic
    @JvmName("fromBundle")
    fun fromBundle(bundle: Bundle): UserSelectionFragmentArgs {
      bundle.classLoader = UserSelectionFragmentArgs::class.java.classLoader
      val __userType : Int
      if (bundle.containsKey("userType")) {
        __userType = bundle.getInt("userType")
      } else {
        __userType = 1
      }
      return UserSelectionFragmentArgs(__userType)
    }

    @JvmStatic
    @JvmName("fromSavedStateHandle")
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): UserSelectionFragmentArgs {
      val __userType : Int?
      if (savedStateHandle.contains("userType")) {
        __userType = savedStateHandle["userType"]
        // A present key holding null is rejected rather than falling back to 1; only an absent key
        // gets the default.
        if (__userType == null) {
          throw IllegalArgumentException("Argument \"userType\" of type integer does not support null values")
        }
      } else {
        __userType = 1
      }
      return UserSelectionFragmentArgs(__userType)
    }
  }
}
