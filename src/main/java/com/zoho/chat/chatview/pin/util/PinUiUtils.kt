/*
 * Holds stateless UI helpers for the pin screens. The long-press path runs from handleLongClick
 * through showPinPopupMenu and onPinMenuItemClick to showDialogFragment, which opens
 * PinDialogFragment with the pin's ID, the zuid, an edit flag and the pin's chat count.
 * showSnackBar builds the "Pin removed" snack bar with a five-second countdown, and
 * handleUndoClick tells the undo listener and then dismisses the bar. The other helpers convert
 * dip values, resolve theme colours, size unread-count views, build a wrapping flexbox layout
 * manager and show or hide the soft keyboard.
 */
package com.zoho.chat.chatview.pin.util

import android.app.Activity
import android.content.Context
import android.content.res.Resources
import android.graphics.Color
import android.os.CountDownTimer
import android.os.IBinder
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.PopupMenu
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import com.adventnet.zoho.websheet.model.writer.xlsx.MiscHelpers
import com.google.android.flexbox.AlignItems
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent
import com.google.android.material.progressindicator.CircularProgressIndicator
import com.google.android.material.snackbar.Snackbar
import com.zoho.accounts.zohoaccounts.CropConfirmClickListener
import com.zoho.chat.R
import com.zoho.chat.chatview.pin.interfaces.PinUndoListener
import com.zoho.chat.chatview.pin.ui.fragment.PinDialogFragment
import com.zoho.chat.ui.FontTextView
import com.zoho.chat.ui.TitleTextView
import com.zoho.cliq.chatclient.pin.domain.Pin

internal object PinUiUtils {
    @JvmStatic
    fun handleLongClick(
        itemView: View,
        anchorView: View,
        pin: Pin,
        zuid: String,
        fragmentManager: FragmentManager,
        snackBarContainer: View?
    ): Boolean {
        // showPinPopupMenu always returns true, so used as a long-click result the press counts as
        // consumed.
        return showPinPopupMenu(itemView, anchorView, pin, zuid, fragmentManager, snackBarContainer)
    }

    @JvmStatic
    fun handleUndoClick(undoListener: PinUndoListener, snackBar: Snackbar, view: View) {
        onSnackBarUndo(undoListener, snackBar, view)
    }

    /**
     * [showPinPopupMenu] fun show pin related actions menu
     */
    private fun showPinPopupMenu(
        itemView: View,
        anchorView: View,
        pin: Pin,
        zuid: String,
        manager: FragmentManager,
        snackBarContainer: View?
    ): Boolean {
        // The popup is anchored to anchorView, not to the pressed item, so it opens next to that
        // view.
        val menu = PopupMenu(itemView.context, anchorView)
        menu.menuInflater.inflate(R.menu.menu_pin_actions, menu.menu)
        menu.setOnMenuItemClickListener { item ->
            onPinMenuItemClick(pin, zuid, manager, item)
        }
        // Reaches PopupMenu's private mPopup field by reflection and calls setForceShowIcon(true)
        // on it so item icons are drawn. Any failure is only printed, and finally still shows the
        // menu, without icons.
        try {
            val mPopup = PopupMenu::class.java.getDeclaredField("mPopup")
            mPopup.isAccessible = true
            val popup = mPopup.get(menu)
            popup.javaClass.getDeclaredMethod("setForceShowIcon", Boolean::class.java)
                .invoke(popup, true)
            } catch (e : java.lang.Exception){
                e.printStackTrace()
        } finally {
            menu.show()
        }
        return true
    }

    /**
     * [onPinMenuItemClick] pin action callback to handle events on pin menu items click
     */
    private fun onPinMenuItemClick(
        pin: Pin,
        zuid: String,
        manager: FragmentManager,
        item: MenuItem
    ): Boolean {
        // Both items open the same dialog and differ only in the edit flag; any other item ID does
        // nothing but is still reported as handled.
        when (item.itemId) {
            R.id.menu_pin_edit -> {
                showDialogFragment(pin.pinID, zuid, manager, true, pin.pinChatList.size)
            }

            R.id.menu_pin_view_folder -> {
                showDialogFragment(pin.pinID, zuid, manager, false, pin.pinChatList.size)
            }
        }
        return true
    }

    /**
     * [showDialogFragment] fun show pin dialog fragment(PinDialogFragment)
     */
    private fun showDialogFragment(
        pinID: String, zuid: String,
        fragmentManager: FragmentManager,
        isEditEnabled: Boolean,
        numberOfPins: Int
    ) {
        // A pin with 3 chats opened from Edit gives edit_pin true and number_of_pins 3, next to
        // its pin ID and the zuid.
        val bundle = MiscHelpers.bundleOfStrings("pin_category_id", pinID, "zuid", zuid).apply {
            putBoolean("edit_pin", isEditEnabled)
            putInt("number_of_pins", numberOfPins)
        }

        // Shown with a null tag, so the dialog cannot later be found by tag.
        PinDialogFragment.getNewInstance().apply {
            arguments = bundle
        }.show(fragmentManager, null)
    }

    /**
     * [onSnackBarUndo] fun is called when user clicks undo button after pin removal
     */
    private fun onSnackBarUndo(undoListener: PinUndoListener, snackBar: Snackbar, view: View) {

        // The listener runs before the snack bar is dismissed.
        undoListener.onUndoClicked()
        snackBar.dismiss()
    }

    /**
     * [getPixelsInDP] function to get value in dp
     */
    fun getPixelsInDP(px: Float, res: Resources): Int {
        // Treats px as a dip value and scales it by the display density, truncating toward zero:
        // 10 at density 2.75 gives 27.5, returned as 27.
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, px, res.displayMetrics).toInt()
    }

    fun getColour(context : Context, attr : Int): Int {
        val typedValue = TypedValue()
        val theme = context.theme
        // With resolveRefs true, references are followed to the final value, so data holds the
        // colour int when the attribute resolves to a colour.
        theme.resolveAttribute(attr, typedValue, true)
        return typedValue.data
    }

    /**
     * A new manager is made on each call, because one layout manager cannot be attached to two
     * RecyclerViews.
     */
    fun getFlexboxLayoutManager(context: Context): RecyclerView.LayoutManager {
        val flexboxLayoutManager = FlexboxLayoutManager(context)
        flexboxLayoutManager.apply {
            justifyContent = JustifyContent.SPACE_BETWEEN  // Spacing between items
            alignItems = AlignItems.FLEX_START            // Align items at the start
            flexDirection = FlexDirection.ROW             // Flow direction (ROW or COLUMN)
            flexWrap = FlexWrap.WRAP                      // Allow wrapping
        }

        return flexboxLayoutManager
    }

    /**
     * [getUnReadCountLayoutParams] fun set layout params for unread count text view
     */
    fun getUnReadCountLayoutParams(
        fontTextView: FontTextView,
        width: Float
    ): ViewGroup.LayoutParams {
        // Changes the view's current LayoutParams in place and returns that same object; the view
        // takes the new width only once the params are set back or a layout is requested, and a
        // view without params throws NullPointerException here.
        val params = fontTextView.layoutParams
        params.width = getPixelsInDP(width, fontTextView.resources)
        return params
    }

    /**
     * [getUnReadCountParentLayoutParams] fun set layout params for parent layout of unread count text
     * view
     */
    fun getUnReadCountParentLayoutParams(
        relativeLayout: RelativeLayout,
        width: Float
    ): ViewGroup.LayoutParams {
        // Works like getUnReadCountLayoutParams, for the parent layout of the unread count.
        val params = relativeLayout.layoutParams
        params.width = getPixelsInDP(width, relativeLayout.resources)
        return params
    }

    /**
     * [hideSoftKeyboard] to hide soft keyboard
     */
    fun hideSoftKeyboard(activity: Activity, windowToken: IBinder) {
        val imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // With no flags, the hide is not limited to a keyboard that was shown implicitly.
        imm.hideSoftInputFromWindow(windowToken, 0)
    }

    /**
     * [setOnLongClickListenerToEdit] sets long click listeners on pins card to show pin popup
     * menu
     */
    fun setOnLongClickListenerToEdit(
        itemView: View,
        anchorView: View?,
        fragmentManager: FragmentManager?,
        pin: Pin,
        zuid: String
    ) {
        // With no fragment manager or anchor the item keeps whatever long-click listener it
        // already had.
        if (fragmentManager == null)
            return
        if (anchorView == null)
            return
        itemView.setOnLongClickListener(
            PinLongClickListener(itemView, anchorView, fragmentManager, pin, zuid)
        )
    }

    /**
     * [showSnackBar] fun show a SnackBar when a pin item is deleted
     */
    fun showSnackBar(context : Context, layoutInflater: LayoutInflater, coordinatorLayout : View, undoListener: PinUndoListener) {
        // A positive duration is read as milliseconds, so the bar stays 5000 ms to match the
        // countdown; the empty text leaves the built-in message blank.
        val snackBar = Snackbar.make(coordinatorLayout, "", 5000)
        // Inflated with a null parent, it takes layout params only when added to the snack bar
        // layout below.
        val customSnackView: View = layoutInflater.inflate(R.layout.item_snack_bar, null)
        // Transparent background and zero padding leave the look entirely to item_snack_bar.
        snackBar.view.setBackgroundColor(Color.TRANSPARENT)
        val snackBarLayout = snackBar.view as Snackbar.SnackbarLayout
        snackBarLayout.setPadding(0, 0, 0, 0)
        val timer = customSnackView.findViewById<CircularProgressIndicator>(R.id.snack_bar_timer)
        val title = customSnackView.findViewById<TitleTextView>(R.id.snack_bar_text)
        val substituteText = customSnackView.findViewById<TextView>(R.id.snack_bar_text_shown)
        val textView = customSnackView.findViewById<TextView>(R.id.snack_bar_undo)
        title.setTextColor(ContextCompat.getColor(context, R.color.white))
        title.text = "Pin removed"
        // Ticks every 50 ms over 5000 ms, about 100 ticks: i starts at 100 and drops by one per
        // tick to drive the ring, while the label shows whole seconds left, rounded up: 4950 ms
        // gives 4950/1000+1 = 5 and 3999 ms gives 4.
        val timerCount =
            object : CountDownTimer(5000, 50) {
                var i = 100
                override fun onTick(millisUntilFinished: Long) {
                    i -= 1
                    val imageCount = (millisUntilFinished/1000+1).toInt()
                    substituteText.text = "$imageCount"
                    timer.progress = i
                }

                override fun onFinish() {
                    // Ticks can be skipped when the main thread is busy, so i may not reach 0; the
                    // finish sets the ring to 0 itself.
                    timer.progress = 0

                }
            }




        textView.setOnClickListener(
            CropConfirmClickListener(
                undoListener,
                snackBar,
                20
            )
        )



        // The countdown starts just before show(), so it runs against the same five seconds as the
        // snack bar.
        timerCount.start()
        // Index 0 places the custom view before the snack bar's own content views.
        snackBarLayout.addView(customSnackView, 0)
        snackBar.show()
    }

    /**
     * [showSoftKeyboard] fun is invoked to show soft keyboard
     */
    fun showSoftKeyboard(activity : Activity, view: View) {
        val inputManager = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // Shows the keyboard for the given view (in the dialog's window); unlike toggleSoftInput it
        // never hides a keyboard that is already up.
        inputManager.showSoftInput(view, InputMethodManager.SHOW_FORCED)
    }

}
