/*
 * Carries the single required EventDetailsOption navigation argument, writing it into a Bundle or
 * a SavedStateHandle under the key "eventOption" and reading it back out. The writers decide at
 * run time whether to store it as Parcelable or Serializable. The readers accept either form and
 * cast it back. Both readers throw IllegalArgumentException when the key is absent or holds null,
 * so a value written by toBundle or toSavedStateHandle must be read with the matching fromBundle
 * or fromSavedStateHandle.
 */
package com.zoho.chat

import android.os.Bundle
import android.os.Parcelable
import androidx.compose.runtime.internal.StabilityInferred
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.zoho.chat.calendar.ui.model.EventDetailsOption
import java.io.Serializable

@StabilityInferred(parameters = 0)
data class DetailsNavigationArgs(
    val eventOption: EventDetailsOption,
) : NavArgs {

    @SuppressWarnings("CyclomaticComplexMethod")
    fun toBundle(): Bundle {
        val result = Bundle()
        // Parcelable is tested first, so a type implementing both interfaces is stored as
        // Parcelable; the test uses the declared class EventDetailsOption, not the runtime class
        // of the instance.
        if (Parcelable::class.java.isAssignableFrom(EventDetailsOption::class.java)) {
            result.putParcelable("eventOption", this.eventOption as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(EventDetailsOption::class.java)) {
            result.putSerializable("eventOption", this.eventOption as Serializable)
        } else {
            // Reached only when EventDetailsOption implements neither interface, so every call
            // fails the same way for that type.
            throw UnsupportedOperationException(EventDetailsOption::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
    }

    @SuppressWarnings("CyclomaticComplexMethod")
    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        if (Parcelable::class.java.isAssignableFrom(EventDetailsOption::class.java)) {
            // Mirrors toBundle's branch order, so both writers choose the same form for the same
            // type.
            result.set("eventOption", this.eventOption as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(EventDetailsOption::class.java)) {
            result.set("eventOption", this.eventOption as Serializable)
        } else {
            throw UnsupportedOperationException(EventDetailsOption::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
    }

    companion object {
        @JvmStatic
        @SuppressWarnings("CyclomaticComplexMethod")
        fun fromBundle(bundle: Bundle): DetailsNavigationArgs {
            // Points the bundle at this class's loader before get, so it can rebuild the app's own
            // EventDetailsOption class when the value is unparcelled.
            bundle.classLoader = DetailsNavigationArgs::class.java.classLoader
            val __eventOption : EventDetailsOption?
            if (bundle.containsKey("eventOption")) {
                if (Parcelable::class.java.isAssignableFrom(EventDetailsOption::class.java) ||
                        Serializable::class.java.isAssignableFrom(EventDetailsOption::class.java)) {
                    // The untyped get returns whatever object was stored under the key; a value of
                    // another type fails this cast with ClassCastException.
                    __eventOption = bundle.get("eventOption") as EventDetailsOption?
                } else {
                    throw UnsupportedOperationException(EventDetailsOption::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                // A key that is present but holds null is rejected with its own message, distinct
                // from the missing-key error below.
                if (__eventOption == null) {
                    throw IllegalArgumentException("Argument \"eventOption\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"eventOption\" is missing and does not have an android:defaultValue")
            }
            return DetailsNavigationArgs(__eventOption)
        }

        @JvmStatic
        @SuppressWarnings("CyclomaticComplexMethod")
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): DetailsNavigationArgs {
            val __eventOption : EventDetailsOption?
            if (savedStateHandle.contains("eventOption")) {
                if (Parcelable::class.java.isAssignableFrom(EventDetailsOption::class.java) ||
                        Serializable::class.java.isAssignableFrom(EventDetailsOption::class.java)) {
                    // Unlike fromBundle, no class loader is set here; the value comes back through
                    // a typed get on the handle.
                    __eventOption = savedStateHandle.get<EventDetailsOption?>("eventOption")
                } else {
                    throw UnsupportedOperationException(EventDetailsOption::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                if (__eventOption == null) {
                    throw IllegalArgumentException("Argument \"eventOption\" is marked as non-null but was passed a null value")
                }
            } else {
                throw IllegalArgumentException("Required argument \"eventOption\" is missing and does not have an android:defaultValue")
            }
            return DetailsNavigationArgs(__eventOption)
        }
    }
}
