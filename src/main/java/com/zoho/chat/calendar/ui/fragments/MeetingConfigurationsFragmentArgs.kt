/*
 * Carries one nullable MeetingConfigurations argument between a navigation Bundle or
 * SavedStateHandle and a typed data class. toBundle and toSavedStateHandle write the value under
 * the key "meetingConfigurations", and fromBundle and fromSavedStateHandle read it back from that
 * same key, so all four must change together if the key changes. The storage form is chosen at
 * runtime by whether MeetingConfigurations implements Parcelable or Serializable. A type that
 * implements neither fails only when one of these methods runs, not at build time.
 */
package com.zoho.chat.calendar.ui.fragments

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.zoho.cliq.chatclient.calendar.domain.entities.MeetingConfigurations
import java.io.Serializable

data class MeetingConfigurationsFragmentArgs(
  val meetingConfigurations: MeetingConfigurations?
) : NavArgs {
  fun toBundle(): Bundle {
    val result = Bundle()
    // The test is on the class, not the value, so a null meetingConfigurations still takes this
    // branch and is stored as a null entry. Parcelable is tried first, so a type that implements
    // both is written with putParcelable.
    if (Parcelable::class.java.isAssignableFrom(MeetingConfigurations::class.java)) {
      result.putParcelable("meetingConfigurations", this.meetingConfigurations as
          Parcelable?)
    } else if (Serializable::class.java.isAssignableFrom(MeetingConfigurations::class.java)) {
      result.putSerializable("meetingConfigurations", this.meetingConfigurations as
          Serializable?)
    } else {
      throw UnsupportedOperationException(MeetingConfigurations::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    return result
  }

  /**
   * Uses the same branch order and the same exception as toBundle, but puts the single entry into
   * a fresh handle.
   */
  fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    if (Parcelable::class.java.isAssignableFrom(MeetingConfigurations::class.java)) {
      result.set("meetingConfigurations", this.meetingConfigurations as Parcelable?)
    } else if (Serializable::class.java.isAssignableFrom(MeetingConfigurations::class.java)) {
      result.set("meetingConfigurations", this.meetingConfigurations as Serializable?)
    } else {
      throw UnsupportedOperationException(MeetingConfigurations::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    return result
  }

  companion object {
    @JvmStatic
    @JvmName("fromBundle")
    fun fromBundle(bundle: Bundle): MeetingConfigurationsFragmentArgs {
      // Sets the bundle's class loader before reading, so a parcelled MeetingConfigurations can be
      // rebuilt from its class.
      bundle.classLoader = MeetingConfigurationsFragmentArgs::class.java.classLoader
      val __meetingConfigurations : MeetingConfigurations?
      if (bundle.containsKey("meetingConfigurations")) {
        if (Parcelable::class.java.isAssignableFrom(MeetingConfigurations::class.java) ||
            Serializable::class.java.isAssignableFrom(MeetingConfigurations::class.java)) {
          __meetingConfigurations = bundle.get("meetingConfigurations") as MeetingConfigurations?
        } else {
          throw UnsupportedOperationException(MeetingConfigurations::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"meetingConfigurations\" is missing and does not have an android:defaultValue")
      }
      return MeetingConfigurationsFragmentArgs(__meetingConfigurations)
    }

    @JvmStatic
    @JvmName("fromSavedStateHandle")
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): MeetingConfigurationsFragmentArgs {
      val __meetingConfigurations : MeetingConfigurations?
      if (savedStateHandle.contains("meetingConfigurations")) {
        if (Parcelable::class.java.isAssignableFrom(MeetingConfigurations::class.java) ||
            Serializable::class.java.isAssignableFrom(MeetingConfigurations::class.java)) {
          __meetingConfigurations = savedStateHandle.get<MeetingConfigurations?>("meetingConfigurations")
        } else {
          throw UnsupportedOperationException(MeetingConfigurations::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"meetingConfigurations\" is missing and does not have an android:defaultValue")
      }
      return MeetingConfigurationsFragmentArgs(__meetingConfigurations)
    }
  }
}
