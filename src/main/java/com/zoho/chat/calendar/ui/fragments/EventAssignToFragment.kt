/*
 * Shows the event assign-to screen as a fragment whose whole view is a ComposeView rendering
 * EventAssignToScreen; Hilt injects it through the Hilt_EventAssignToFragment base.
 */
package com.zoho.chat.calendar.ui.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.internal.StabilityInferred
import androidx.compose.ui.platform.ComposeView
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
@StabilityInferred(parameters = 0)
class EventAssignToFragment : Hilt_EventAssignToFragment() {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The view is built from requireContext, which throws rather than returning null when no
        // context is attached.
        return ComposeView(requireContext()).apply {
            setContent {
                EventAssignToScreen()
            }
        }
    }

}
