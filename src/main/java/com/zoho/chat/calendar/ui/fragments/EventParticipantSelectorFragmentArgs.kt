/*
 * Carries one boolean flag, onlyUsers, into the participant selector screen and rebuilds it from a
 * Bundle or a SavedStateHandle. toBundle and toSavedStateHandle always write the key. The two
 * factory methods read it back and fall back to false when the key is absent, so both paths share
 * the same default as the constructor.
 */
package com.zoho.chat.calendar.ui.fragments

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import kotlin.jvm.JvmStatic

data class EventParticipantSelectorFragmentArgs(
        val onlyUsers: Boolean = false
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putBoolean("onlyUsers", this.onlyUsers)
        return result
    }

    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        result.set("onlyUsers", this.onlyUsers)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): EventParticipantSelectorFragmentArgs {
            bundle.setClassLoader(EventParticipantSelectorFragmentArgs::class.java.classLoader)
            val __onlyUsers : Boolean
            if (bundle.containsKey("onlyUsers")) {
                __onlyUsers = bundle.getBoolean("onlyUsers")
            } else {
                __onlyUsers = false
            }
            return EventParticipantSelectorFragmentArgs(__onlyUsers)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
                EventParticipantSelectorFragmentArgs {
            val __onlyUsers : Boolean?
            if (savedStateHandle.contains("onlyUsers")) {
                __onlyUsers = savedStateHandle["onlyUsers"]
                // A SavedStateHandle can hold an explicit null under the key. Unlike a missing
                // key, which becomes false, that null is rejected with IllegalArgumentException
                // because the field is a non-null Boolean.
                if (__onlyUsers == null) {
                    throw IllegalArgumentException("Argument \"onlyUsers\" of type boolean does" +
                            " not support null values")
                }
            } else {
                __onlyUsers = false
            }
            return EventParticipantSelectorFragmentArgs(__onlyUsers)
        }
    }
}
