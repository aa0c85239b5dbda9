package com.zoho.chat.chatview.pin.ui.fragment

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.google.android.material.checkbox.MaterialCheckBox
import com.zoho.chat.R
import com.zoho.chat.constants.ColorConstants
import com.zoho.chat.ui.FontTextView
import com.zoho.cliq.chatclient.utils.CommonUtil

/**
 * Confirms deleting a pin folder. Shown as a child of the folder's PinDialogFragment, which does
 * the deletion. The checkbox ("keep the chats pinned") decides whether the folder's chats stay
 * pinned outside the folder (detached) or are unpinned with it.
 */
class PinDeleteDialogFragment : DialogFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        return inflater.inflate(R.layout.fragment_dialog_pin_delete, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val checkBox = view.findViewById<MaterialCheckBox>(R.id.pin_delete_dialog_checkbox)
        val delete = view.findViewById<FontTextView>(R.id.pin_delete_dialog_delete)
        val cancel = view.findViewById<FontTextView>(R.id.pin_delete_dialog_cancel)
        val detachText = view.findViewById<FontTextView>(R.id.pin_delete_dialog_detach_pins_text)
        val cliqUser = CommonUtil.getCurrentUser(requireContext(), arguments?.getString("currentuser"))
        try {
            delete.setTextColor(Color.parseColor(ColorConstants.getAppColor(cliqUser)))
        } catch (e: Exception) {
            android.util.Log.getStackTraceString(e)
        }
        delete.setOnClickListener(PinDeleteCheckClickListener(checkBox, this, 1))
        detachText.setOnClickListener(PinFragmentClickListener(checkBox, 1))
        cancel.setOnClickListener(PinFragmentClickListener(this, 2))
    }

    companion object {
        @JvmStatic
        fun getNewInstance(zuid: String?): PinDeleteDialogFragment {
            val fragment = PinDeleteDialogFragment()
            val args = Bundle()
            args.putString("currentuser", zuid)
            fragment.arguments = args
            return fragment
        }

        /** Delete tapped: the parent folder dialog removes the folder, keeping the chats pinned if checked. */
        @JvmStatic
        fun confirmPinDelete(checkBox: MaterialCheckBox, fragment: PinDeleteDialogFragment, view: View?) {
            val doDetachPins = checkBox.isChecked
            fragment.dismiss()
            (fragment.parentFragment as? PinDialogFragment)?.deletePin(doDetachPins)
        }

        /** The label beside the checkbox toggles it too. */
        @JvmStatic
        fun toggleCheckBox(checkBox: MaterialCheckBox, view: View?) {
            checkBox.isChecked = !checkBox.isChecked
        }

        @JvmStatic
        fun dismissDialog(fragment: PinDeleteDialogFragment, view: View?) {
            fragment.dismiss()
        }
    }
}
