/*
 * Converts the single agenda navigation argument between this object and a Bundle or a
 * SavedStateHandle, using the key "agenda" in both directions. Reading from either source follows
 * the same rule: a missing key gives the empty-string default, and a key that is present with a
 * null value is rejected with IllegalArgumentException.
 */
package com.zoho.chat.calendar.ui.fragments

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class AddAgendaFragmentArgs(
    val agenda: String = "",
) : NavArgs {

    @Suppress("unchecked_cast", "deprecation")
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putString("agenda", this.agenda)
        return result
    }

    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        result.set("agenda", this.agenda)
        return result
    }

    companion object {
        @JvmStatic
        @Suppress("deprecation")
        fun fromBundle(bundle: Bundle): AddAgendaFragmentArgs {
            // The bundle's class loader is set to this class's loader before any value is read
            // from it.
            bundle.classLoader = AddAgendaFragmentArgs::class.java.classLoader
            val __agenda : String?
            if (bundle.containsKey("agenda")) {
                __agenda = bundle.getString("agenda")
                if (__agenda == null) {
                  throw IllegalArgumentException("Argument \"agenda\" is marked as non-null but was passed a null value.")
                }
            } else {
              // An absent key falls back to the same default as the constructor parameter.
              __agenda = ""
            }
            return AddAgendaFragmentArgs(__agenda)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): AddAgendaFragmentArgs {
            val __agenda : String?
            if (savedStateHandle.contains("agenda")) {
                // The stored value is read as nullable, so the null check below is what keeps
                // agenda non-null.
                __agenda = savedStateHandle["agenda"]
                if (__agenda == null) {
                    throw IllegalArgumentException("Argument \"agenda\" is marked as non-null but was passed a null value")
                }
            } else {
                __agenda = ""
            }
            return AddAgendaFragmentArgs(__agenda)
        }
    }
}
