/*
 * Carries one required navigation argument, an EventCUOption stored under the key "operation", and
 * converts it to and from a Bundle or a SavedStateHandle. Every conversion checks at runtime
 * whether EventCUOption implements Parcelable or Serializable and uses the matching form. If it
 * implements neither, it throws UnsupportedOperationException. Both readers throw
 * IllegalArgumentException when the key is absent or holds null, so a constructed instance always
 * has a non-null operation.
 */
package com.zoho.chat

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.zoho.chat.calendar.ui.model.EventCUOption
import java.io.Serializable

public data class CreateOrEditGraphArgs(
  public val operation: EventCUOption
) : NavArgs {
  public fun toBundle(): Bundle {
    val result = Bundle()
    // Parcelable is tested first, so a type that implements both is stored as Parcelable; an enum
    // is Serializable and takes the second branch.
    if (Parcelable::class.java.isAssignableFrom(EventCUOption::class.java)) {
      result.putParcelable("operation", this.operation as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(EventCUOption::class.java)) {
      result.putSerializable("operation", this.operation as Serializable)
    } else {
      throw UnsupportedOperationException(EventCUOption::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    return result
  }

  public fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    if (Parcelable::class.java.isAssignableFrom(EventCUOption::class.java)) {
      result.set("operation", this.operation as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(EventCUOption::class.java)) {
      result.set("operation", this.operation as Serializable)
    } else {
      throw UnsupportedOperationException(EventCUOption::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    return result
  }

  public companion object {
    @JvmStatic
    public fun fromBundle(bundle: Bundle): CreateOrEditGraphArgs {
      // Sets the class loader so that Parcelable values of app classes can be unmarshalled from
      // the bundle.
      bundle.classLoader = CreateOrEditGraphArgs::class.java.classLoader
      val __operation : EventCUOption?
      if (bundle.containsKey("operation")) {
        if (Parcelable::class.java.isAssignableFrom(EventCUOption::class.java) ||
            Serializable::class.java.isAssignableFrom(EventCUOption::class.java)) {
          // get returns the value whichever way it was stored, and the nullable cast turns a
          // stored null into null for the check below.
          __operation = bundle.get("operation") as EventCUOption?
        } else {
          throw UnsupportedOperationException(EventCUOption::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // The key can be present but mapped to null, which is rejected here.
        if (__operation == null) {
          throw IllegalArgumentException("Argument \"operation\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"operation\" is missing and does not have an android:defaultValue")
      }
      return CreateOrEditGraphArgs(__operation)
    }

    @JvmStatic
    public fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): CreateOrEditGraphArgs {
      val __operation : EventCUOption?
      if (savedStateHandle.contains("operation")) {
        if (Parcelable::class.java.isAssignableFrom(EventCUOption::class.java) ||
            Serializable::class.java.isAssignableFrom(EventCUOption::class.java)) {
          // The typed get is an unchecked cast, so a value of the wrong type would only fail
          // later, where it is used as an EventCUOption.
          __operation = savedStateHandle.get<EventCUOption?>("operation")
        } else {
          throw UnsupportedOperationException(EventCUOption::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (__operation == null) {
          throw IllegalArgumentException("Argument \"operation\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"operation\" is missing and does not have an android:defaultValue")
      }
      return CreateOrEditGraphArgs(__operation)
    }
  }
}
