/*
 * Builds and runs the advanced find options panel, where the user picks a search scope and turns
 * the match case and match entire cell switches on or off. Every choice is written straight into
 * the injected SearchViewModel. The panel opens and closes when the view model's
 * showAdvancedSearchView flag changes, which is handled in onPropertyChanged. On wide screens the
 * panel appears in a PopupWindow anchored under an image holder. On other screens it appears in a
 * full-screen BottomSheetDialog tagged "FIND_OPTIONS". One inflated contentView and one tick
 * indicator are reused across every opening.
 */
package com.zoho.sheet.android.reader.feature.search

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.CompoundButton
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.Switch
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.databinding.Observable
import com.zoho.sheet.android.viewer.BR
import androidx.lifecycle.LifecycleOwner
import com.zoho.sheet.android.base.ZSBaseView
import com.zoho.sheet.android.di.ActivityScope
import com.zoho.sheet.android.reader.feature.dialogevents.bottomsheetdialog.AdvancedSearchDialogEvents
import com.zoho.sheet.android.utils.PopupWindowUtil
import com.zoho.sheet.android.viewer.R
import com.zoho.sheet.android.zscomponents.bottomsheet.BottomSheetDialog
import com.zoho.sheet.android.zscomponents.eventbus.Receiver
import javax.inject.Inject
import javax.inject.Named

@ActivityScope
open class AdvancedSearchView @Inject constructor(
    owner: LifecycleOwner,
    private val viewModel: SearchViewModel
) : ZSBaseView<SearchViewModel>(owner, viewModel) {

    /**
     * Handles a click on a scope row. The view model maps the row's id to a traversal mode. When
     * the result is not -1, that mode is stored and the row is remembered. The tick is then
     * re-added to the remembered row, so an unknown id puts it back on the previous row.
     */
    private val section2ClickListener = View.OnClickListener { v ->
        section2SelectionIndicator?.let {
            // A view can have only one parent, and addView throws if the tick is still attached to
            // the row it was on.
            if (it.parent != null)
                (it.parent as ViewGroup).removeView(it)
        }
        val selectedTraverseMode = viewModel.getSelectedTraversalMode(v.id)
        if (selectedTraverseMode != -1) {
            viewModel.selectedTraverseMode = selectedTraverseMode
            section2LastSelectedOption = contentView.findViewById<View>(v.id) as ViewGroup
        }
        section2LastSelectedOption?.addView(section2SelectionIndicator)
        if (isTablet) {
            findOptionsPopUp?.dismiss()
        }
    }
    /**
     * Hands off to the static handler, passing this view so the handler can reach its view model
     * and popup.
     */
    private val toggleListener = CompoundButton.OnCheckedChangeListener { buttonView, isChecked -> onToggleCheckedChanged(this, buttonView, isChecked) }
    companion object {
        const val ACTION_FIND = 1
        const val ACTION_REPLACE = -1
        const val ACTION_REPLACE_ALL = -2

        /**
         * Writes the toggled switch into the view model according to the switch's id. On tablets
         * each change also closes the popup.
         */
        @JvmStatic
        fun onToggleCheckedChanged(view: AdvancedSearchView, buttonView: CompoundButton, isChecked: Boolean) {
            with(view) {
                when (buttonView.id) {
                    R.id.option_match_case_toggle -> {
                        viewModel.matchCase = isChecked
                        if (isTablet) {
                            findOptionsPopUp?.dismiss()
                        }
                    }
                    R.id.option_match_cell_toggle -> {
                        viewModel.matchCell = isChecked
                        if (isTablet) {
                            findOptionsPopUp?.dismiss()
                        }
                    }
                }
            }
        }
    }

    /**
     * Closes whichever container is in use: the popup if one exists, and the bottom sheet if one
     * with the shared tag is attached. dismissAllowingStateLoss lets this run even after the
     * activity has saved its state.
     */
    private fun dismissDialog() {
        findOptionsPopUp?.dismiss()
        val fragmentByTag = activity.supportFragmentManager.findFragmentByTag("FIND_OPTIONS")
        if (fragmentByTag != null && fragmentByTag.isAdded) {
            if (fragmentByTag is BottomSheetDialog) {
                fragmentByTag.dismissAllowingStateLoss()
            }
        }
    }

    /**
     * The order matters. contentView must be inflated before any lookup, and the tick must exist
     * before initDialog, because initDialog reaches setTraverseMode through setListeners. The
     * switches are restored last because setListeners is what assigns them.
     */
    private fun initView() {
        window = activity.window
        inflateOptionsLayout()
        initSelectionIndicator()

        (contentView.findViewById<View>(R.id.find_replace_title) as TextView).setTextColor(Color.WHITE)
        (contentView.findViewById<View>(R.id.search_in_label) as TextView).setTextColor(
            ContextCompat.getColor(
                this.activity,
                R.color.zs_green
            )
        )

        initDialog()
        setTraverseMode(viewModel.selectedTraverseMode)
        matchCase?.isChecked = viewModel.matchCase
        matchCell?.isChecked = viewModel.matchCell
    }

    /**
     * Only changes the flag. Showing or dismissing happens in onPropertyChanged when this property
     * is notified.
     */
    private fun setAdvancedSearchViewVisibility(show: Boolean) {
        viewModel.showAdvancedSearchView = show
    }

    /**
     * setSelectedTraversalMode returns the id of the row for the mode, or -1. On -1 the tick goes
     * back onto whatever row was selected before.
     */
    private fun setTraverseMode(traverseMode: Int) {
        viewModel.selectedTraverseMode = traverseMode
        val selectedTraversalMode = viewModel.setSelectedTraversalMode(traverseMode)
        if (selectedTraversalMode != -1) {
            section2LastSelectedOption = contentView.findViewById<View>(selectedTraversalMode) as ViewGroup
        }

        section2SelectionIndicator?.let {
            if(it.parent != null)
                (it.parent as ViewGroup).removeView(it)
        }
        section2LastSelectedOption?.addView(section2SelectionIndicator)
    }

    /**
     * Inflated with no parent, so the layout is attached later, either to the popup wrapper or to
     * the bottom sheet.
     */
    open fun inflateOptionsLayout() {
        contentView =
            LayoutInflater.from(activity).inflate(R.layout.zs_find_replace_options_layout, null, false)
    }


    @Inject
    lateinit var activity: AppCompatActivity
    @Inject
    @Named("rid") lateinit var rid: StringBuffer
    /**
     * Assigned from the activity in initView.
     */
    var window: Window? = null
    /**
     * Created only on tablets in initDialog. Elsewhere it stays null, so the ?. calls that dismiss
     * it do nothing.
     */
    var findOptionsPopUp: PopupWindow? = null
    /**
     * Set by inflateOptionsLayout. Reading it before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var contentView: View
    /**
     * A single tick view that moves between scope rows rather than one tick per row.
     */
    var section2SelectionIndicator: FrameLayout? = null
    var section2LastSelectedOption: ViewGroup? = null

    var searchSpreadsheet: ViewGroup? = null
    var searchSheet: ViewGroup? = null
    var searchRow: ViewGroup? = null
    var searchCol: ViewGroup? = null
    var matchCase: Switch? = null
    var matchCell: Switch? = null
    /**
     * If the flag is already true when init runs, no property change will arrive to show the
     * panel. The change is therefore replayed here, on non-tablet devices only.
     */
    override fun init() {
        initView()
        if (viewModel.showAdvancedSearchView  && !isTablet) {
            onPropertyChanged(null, BR.showAdvancedSearchView)
        }
    }

    /**
     * On tablets this hides the app bar, clears the margins of the search-in section and builds
     * the popup with its size taken from resources. Both branches wire the listeners.
     */
    open fun initDialog() {
        if (isTablet) {
            contentView.findViewById<View>(R.id.find_appbar)!!.visibility = View.GONE
            val layoutParams = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            layoutParams.setMargins(0,0,0,0)
            contentView.findViewById<View>(R.id.search_in_parent)?.layoutParams = layoutParams

            // Lets a touch outside the popup dismiss it.
            findOptionsPopUp = PopupWindow(activity).apply {
                isOutsideTouchable = true
            }
            findOptionsPopUp?.run {
                elevation = activity.resources.getDimension(R.dimen.popup_elevation)
                animationStyle = R.style.PopupWindowAnim
                width = activity.resources.getDimension(R.dimen.find_options_popup_width).toInt()
                height = activity.resources.getDimension(R.dimen.find_options_popup_height).toInt()
            }
            setListeners()
        }
        else
            setListeners()
    }

    /**
     * The tick sits at the end of the row, centred vertically, using wrap-content size.
     */
    open fun initSelectionIndicator() {
        section2SelectionIndicator = FrameLayout(activity)
        val imageView = ImageView(activity)
        imageView.setImageResource(R.drawable.zs_ic_tick)
        section2SelectionIndicator?.addView(imageView)
        section2SelectionIndicator?.layoutParams = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.WRAP_CONTENT,
            FrameLayout.LayoutParams.WRAP_CONTENT
        ).also { it.gravity = Gravity.END or Gravity.CENTER_VERTICAL }
    }

    /**
     * Returns false while the switch is still null, that is, before setListeners has run.
     */
    fun isMatchCaseChecked(): Boolean {
        return matchCase?.isChecked == true
    }

    fun isMatchEntireCellChecked(): Boolean {
        return matchCell?.isChecked == true
    }

    /**
     * Acts only for event type 3 while the panel is shown. It clears the flag, which closes the
     * panel through onPropertyChanged, and sets backPressHandled to true.
     */
    @Receiver
    open fun onDialogEventReceived(event: AdvancedSearchDialogEvents) {
        if (viewModel.showAdvancedSearchView && event.eventType == 3) {
            setAdvancedSearchViewVisibility(false)
            event.backPressHandled = true
        }
    }

    /**
     * Only the showAdvancedSearchView property is handled, and any other property id is ignored.
     */
    override fun onPropertyChanged(observable: Observable?, propertyId: Int) {
        when(propertyId) {
            BR.showAdvancedSearchView -> {
                if (viewModel.showAdvancedSearchView) {
                    show()
                } else {
                    dismissDialog()
                }
            }
        }
    }

    /**
     * Looks up the four scope rows and the two switches, then attaches the shared listeners. It
     * ends by placing the tick on the row for the current mode.
     */
    open fun setListeners() {
        contentView.findViewById<View>(R.id.close_find_settings)!!.setOnClickListener { setAdvancedSearchViewVisibility(false) }

        searchSpreadsheet = contentView.findViewById<View>(R.id.option_search_in_spreadsheet) as ViewGroup
        searchSheet = contentView.findViewById<View>(R.id.option_search_in_this_sheet) as ViewGroup
        searchRow = contentView.findViewById<View>(R.id.option_search_in_this_row) as ViewGroup
        searchCol = contentView.findViewById<View>(R.id.option_search_this_column) as ViewGroup
        matchCase = contentView.findViewById<View>(R.id.option_match_case_toggle) as Switch
        matchCell = contentView.findViewById<View>(R.id.option_match_cell_toggle) as Switch

        searchSpreadsheet?.setOnClickListener(section2ClickListener)
        searchSheet?.setOnClickListener(section2ClickListener)
        searchRow?.setOnClickListener(section2ClickListener)
        searchCol?.setOnClickListener(section2ClickListener)
        matchCase?.setOnCheckedChangeListener(toggleListener)
        matchCell?.setOnCheckedChangeListener(toggleListener)
        setTraverseMode(viewModel.selectedTraverseMode)
    }

    /**
     * The path is chosen by the smallest_width_600dp resource, not by isTablet.
     */
    open fun show() {
        if (activity.resources.getBoolean(R.bool.smallest_width_600dp)) {
            // PopupWindowUtil wraps contentView in a layout of the popup's width, which becomes
            // the popup's content.
            val layout = PopupWindowUtil.getPopupContentView(activity, contentView, activity.resources.getDimension(R.dimen.find_options_popup_width).toInt(), activity.findViewById<View>(R.id.findSettings), 0, -1, true, false)
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M)
                // Below API 23 a white ColorDrawable is set as the background, and from API 23 on
                // the background is cleared.
                findOptionsPopUp?.setBackgroundDrawable(ColorDrawable(ContextCompat.getColor(activity, R.color.fab_material_white)))
            else
                findOptionsPopUp?.setBackgroundDrawable(null)
            findOptionsPopUp?.contentView = layout
            val imgLocation = intArrayOf(0, 0)
            // The popup's left edge lines up with the holder, and its top sits just below it. For
            // example, a holder at (40, 100) with height 48 places the popup at (40, 148).
            activity.findViewById<ImageView>(R.id.imgHolder)!!.getLocationInWindow(imgLocation)
            findOptionsPopUp?.showAtLocation(contentView, Gravity.NO_GRAVITY, imgLocation[0], imgLocation[1] + activity.findViewById<ImageView>(R.id.imgHolder)!!.height)
            // Empties the wrapper when the popup closes so contentView has no parent and can be
            // wrapped again the next time the popup opens.
            findOptionsPopUp?.setOnDismissListener { layout.removeAllViews() }
        } else {
            val fragmentByTag = activity.supportFragmentManager.findFragmentByTag("FIND_OPTIONS")
            fragmentByTag?.let {
                if (it.isAdded) {
                    // Returns early when a bottom sheet is already attached, which stops a second
                    // one from being stacked.
                    return
                }
            }
            // Full screen, not retained, and closable only through code, because swiping down is
            // turned off. The tag "FIND_OPTIONS" is the one dismissDialog looks up.
            BottomSheetDialog().apply {
                shouldRetainInstance(false)
                showFullscreen(true)
                swipeDownToDismiss = false
                setListeners()
                setContentView(this@AdvancedSearchView.contentView).setEventInstance(AdvancedSearchDialogEvents())
            }.run {
                this.show(activity!!.supportFragmentManager, "FIND_OPTIONS")
            }
        }
    }
}
