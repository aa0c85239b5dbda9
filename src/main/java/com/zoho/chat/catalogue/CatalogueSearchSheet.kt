/*
 * Shows a bottom-sheet dialog where the user filters a catalogue item list by label as they type.
 * The full constructor stores the user, activity, list, form id, view model and count map.
 * onViewCreated then builds the list adapter from them, focuses the search field with the keyboard
 * shown, and attaches a watcher that gives the adapter a new list on each edit. The original list
 * is kept apart, so every query filters from all items and not from the previous result. The
 * companion functions expand the sheet, clear the query, and close the sheet with the keyboard
 * hidden.
 */
package com.zoho.chat.catalogue

import android.content.DialogInterface
import com.zoho.chat.adapter.DialogShowListener
import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.zoho.chat.R
import com.zoho.chat.adapter.CatalogueElementsAdapter
import com.zoho.chat.constants.ColorConstants
import com.zoho.chat.databinding.CatalogueBottomSheetBinding
import com.zoho.chat.utils.ViewUtil
import com.zoho.cliq.chatclient.CliqUser
import com.zoho.cliq.chatclient.utils.ZCUtil
import java.util.Hashtable
import java.util.Locale

/**
 * The no-argument constructor is the one the system calls when it rebuilds the sheet after a
 * rotation or a process restore; such a sheet has none of its form's data and closes itself.
 */
class CatalogueSearchSheet() : BottomSheetDialogFragment() {
    /**
     * These lateinit fields are set only by the full constructor, so a sheet built by the system
     * has none of them.
     */
    lateinit var cliqUser: CliqUser
    lateinit var activity: AppCompatActivity
    /**
     * Holds the list currently shown. It is replaced on each query, while fullItemList keeps the
     * list first passed in.
     */
    lateinit var itemList: ArrayList<*>
    lateinit var formId: String
    lateinit var viewModel: CatalogueViewModel
    lateinit var currentItemCountMap: Hashtable<String, String>

    constructor(cliqUser: CliqUser,
                activity: AppCompatActivity,
                itemList: ArrayList<*>,
                formId: String,
                viewModel: CatalogueViewModel,
                currentItemCountMap: Hashtable<String, String>) : this() {
        this.cliqUser = cliqUser
        this.activity = activity
        this.itemList = itemList
        this.formId = formId
        this.viewModel = viewModel
        this.currentItemCountMap = currentItemCountMap
        // Set once here, so an emptied query brings back every original item.
        fullItemList = itemList
    }

    /**
     * Set in onCreateView, so later code reaches the views through safe calls.
     */
    private var binding: CatalogueBottomSheetBinding? = null
    private lateinit var fullItemList: ArrayList<*>

    override fun onCreate(savedInstanceState: Bundle?) {
        // setStyle has to come before super.onCreate, because a style set after the dialog exists
        // has no effect.
        setStyle(STYLE_NORMAL,R.style.AppBottomSheetDialogTheme)
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = CatalogueBottomSheetBinding.inflate(inflater)
        return binding!!.root
    }

    override fun onDestroy() {
        dismissAllowingStateLoss()
        super.onDestroy()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This check stops the lateinit fields below from being read when they were never set,
        // which would throw.
        if (!::cliqUser.isInitialized) {
            dismiss()
            return
        }
        // Open the sheet fully expanded
        dialog?.setOnShowListener(DialogShowListener(3))
        val adapter = CatalogueElementsAdapter(cliqUser, activity, itemList, formId,
            currentItemCountMap, viewModel, true)
        val directLayoutManager = LinearLayoutManager(activity)
        binding?.recycler?.layoutManager = directLayoutManager
        binding?.recycler?.adapter = adapter

        // The clear button stays hidden until the query has text, and afterTextChanged shows or
        // hides it on every edit.
        binding?.clearSearch?.visibility = View.GONE

        binding?.clearSearch?.setOnClickListener(CatalogueSearchClickListener(this, 0))

        binding?.backButton?.setOnClickListener(CatalogueSearchClickListener(this, 1))

        // Set cursor color
        ViewUtil.setCursorColor(binding?.searchEdit, Color.parseColor(ColorConstants.getAppColor(cliqUser)))

        // Show keyboard and focus the search edit text
        binding?.searchEdit?.requestFocus()
        showKeyboard()

        // Text change listener
        binding?.searchEdit?.addTextChangedListener(object: TextWatcher {
            override fun afterTextChanged(s: Editable) {
                val string = s.toString()
                // An empty query shows the full list unchanged.
                val filteredList = if (string.isEmpty()) {
                    binding?.clearSearch?.visibility = View.GONE
                    fullItemList
                } else {
                    binding?.clearSearch?.visibility = View.VISIBLE
                    // Both sides lose spaces and letter case before the substring test. For
                    // example, the query "Blue Pen" becomes "bluepen", which matches the label
                    // "Blue pen refill" ("bluepenrefill"). Each item has to be a HashMap with a
                    // String under "label", or the casts throw.
                    fullItemList.filter {
                        val map = it as HashMap<*, *>
                        val label = map["label"] as String
                        label.lowercase().replace(" ", "").contains(string.lowercase(Locale.getDefault()).replace(" ", ""))
                    } as ArrayList<*>
                }
                itemList = filteredList
                // The empty-state view takes the recycler's place when nothing matches, and also
                // when the full list itself is empty.
                if(itemList.isEmpty()) {
                    binding?.emptyState?.visibility = View.VISIBLE
                    binding?.recycler?.visibility = View.GONE
                }
                else {
                    binding?.emptyState?.visibility = View.GONE
                    binding?.recycler?.visibility = View.VISIBLE
                }
                adapter.changeDataSet(itemList)
            }
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
        })
    }

    fun showKeyboard() {
        val inputMethodManager = activity.getSystemService(AppCompatActivity.INPUT_METHOD_SERVICE) as InputMethodManager
        inputMethodManager.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0)
    }

    companion object {
        @JvmStatic
        fun expandSheet(di: DialogInterface) {
            // This works only on a BottomSheetDialog whose sheet view has the library id
            // design_bottom_sheet and is a FrameLayout, or the casts throw.
            val bottomSheet = (di as BottomSheetDialog).findViewById<View>(R.id.design_bottom_sheet) as FrameLayout
            val sheetBehavior = BottomSheetBehavior.from(bottomSheet)
            sheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
            // With skipCollapsed set, dragging the sheet down hides it and does not stop at the
            // collapsed height.
            sheetBehavior.skipCollapsed = true
        }

        @JvmStatic
        fun clearSearchText(sheet: CatalogueSearchSheet, view: View) {
            // Setting empty text runs afterTextChanged, which restores the full list and hides the
            // clear button.
            sheet.binding?.searchEdit?.setText("", TextView.BufferType.EDITABLE)
        }

        @JvmStatic
        fun closeSheet(sheet: CatalogueSearchSheet, view: View) {
            // The keyboard is hidden before the dialog closes, while the search field is still
            // attached.
            ZCUtil.hideKeyBoard(sheet.binding?.searchEdit)
            sheet.dialog?.dismiss()
        }
    }
}
