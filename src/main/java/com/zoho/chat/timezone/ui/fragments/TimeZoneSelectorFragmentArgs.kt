/*
 * Carries the one required Timezone argument for the time zone selector screen under the key
 * "timeZone". toBundle and toSavedStateHandle write the value. The companion's fromBundle and
 * fromSavedStateHandle read it back and rebuild the args, so all four must use the same key
 * string, which TimeZoneViewModel also reads from its SavedStateHandle. Each method checks at
 * class level whether Timezone is Parcelable or Serializable, so the branch depends on the type
 * and never on the instance.
 */
package com.zoho.chat.timezone.ui.fragments

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.zoho.cliq.chatclient.timezone.data.Timezone
import java.io.Serializable

public data class TimeZoneSelectorFragmentArgs(
    public val timeZone: com.zoho.cliq.chatclient.timezone.data.Timezone
) : androidx.navigation.NavArgs {
    public fun toBundle(): android.os.Bundle {
        val result = Bundle()
        // Parcelable is tested first, so a Timezone that implements both interfaces is stored as a
        // Parcelable; a type that is neither makes the call throw UnsupportedOperationException.
        if (Parcelable::class.java.isAssignableFrom(Timezone::class.java)) {
            result.putParcelable("timeZone", this.timeZone as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(Timezone::class.java)) {
            result.putSerializable("timeZone", this.timeZone as Serializable)
        } else {
            throw UnsupportedOperationException(Timezone::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
    }


    public fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        // Uses the same type checks and order as toBundle, so a value written here can be read
        // back by fromSavedStateHandle under the same key.
        if (Parcelable::class.java.isAssignableFrom(Timezone::class.java)) {
            result.set("timeZone", this.timeZone as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(Timezone::class.java)) {
            result.set("timeZone", this.timeZone as Serializable)
        } else {
            throw UnsupportedOperationException(Timezone::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
    }

    public companion object {
        @JvmStatic
        public fun fromBundle(bundle: android.os.Bundle): com.zoho.chat.timezone.ui.fragments.TimeZoneSelectorFragmentArgs {
            // The class loader is set before any read so the Bundle can find the Timezone class
            // when it has to rebuild the stored value.
            bundle.setClassLoader(TimeZoneSelectorFragmentArgs::class.java.classLoader)
            val __timeZone : com.zoho.cliq.chatclient.timezone.data.Timezone?
            if (bundle.containsKey("timeZone")) {
                if (Parcelable::class.java.isAssignableFrom(Timezone::class.java) ||
                        Serializable::class.java.isAssignableFrom(Timezone::class.java)) {
                    // The cast is to a nullable Timezone, so a key stored with a null value
                    // reaches the explicit null check below instead of failing in the cast.
                    __timeZone = bundle.get("timeZone") as com.zoho.cliq.chatclient.timezone.data.Timezone?
                } else {
                    throw UnsupportedOperationException(Timezone::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                // A key that is present but holds null is rejected because timeZone is non-null;
                // an absent key is rejected separately in the else branch.
                if (__timeZone == null) {
                    throw IllegalArgumentException("Argument \"timeZone\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"timeZone\" is missing and does not have an android:defaultValue")
            }
            return TimeZoneSelectorFragmentArgs(__timeZone)
        }

        @JvmStatic
        public fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
                com.zoho.chat.timezone.ui.fragments.TimeZoneSelectorFragmentArgs {
            val __timeZone : com.zoho.cliq.chatclient.timezone.data.Timezone?
            if (savedStateHandle.contains("timeZone")) {
                if (Parcelable::class.java.isAssignableFrom(Timezone::class.java) ||
                        Serializable::class.java.isAssignableFrom(Timezone::class.java)) {
                    // No class loader is set here, but the presence, type and null checks match
                    // fromBundle, so both entry points fail in the same way on bad input.
                    __timeZone = savedStateHandle.get<com.zoho.cliq.chatclient.timezone.data.Timezone?>("timeZone")
                } else {
                    throw UnsupportedOperationException(Timezone::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                if (__timeZone == null) {
                    throw IllegalArgumentException("Argument \"timeZone\" is marked as non-null but was passed a null value")
                }
            } else {
                throw IllegalArgumentException("Required argument \"timeZone\" is missing and does not have an android:defaultValue")
            }
            return TimeZoneSelectorFragmentArgs(__timeZone)
        }
    }
}
