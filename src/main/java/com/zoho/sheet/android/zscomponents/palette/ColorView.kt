/*
 * Holds the state of a color palette panel: which kind of color is being picked, whether the
 * device is a tablet, view references, a listener and animation flags. Properties and the init
 * block run in declaration order. The visibility and isTextColorSelected getters derive their
 * answers only from that stored state.
 */
package com.zoho.sheet.android.zscomponents.palette

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import com.zoho.sheet.android.viewer.R
import com.zoho.sheet.android.zscomponents.animation.SlideViewAnimation

class ColorView(var activity: Activity, var viewType:String, var root: View?, private var viewToDisplce:View?) {

    /**
     * These are the viewType keys. In isTextColorSelected, only TEXT_COLOR and CF_TEXT_COLOR count
     * as text colors.
     */
    companion object {
        const val BORDER_COLOR = "border_color"
        const val CELL_COLOR = "cell_color"
        const val TEXT_COLOR = "text_color"
        const val CS_COLOR = "cs_color"
        const val TAB_COLOR = "tab_color"
        const val CF_CELL_COLOR = "cf_cell_color"
        const val CF_TEXT_COLOR = "cf_text_color"
    }

    /**
     * Read once from a boolean resource at construction, before the init block runs.
     */
    private var isTabletView: Boolean = activity.resources.getBoolean(R.bool.smallest_width_600dp)
    var customColorView: CustomColorView? = null

    /**
     * Runs after isTabletView and customColorView are set, but before visible and every field
     * declared below. Those fields get their initial values only after initViews returns.
     */
    init {
        initViews()
    }

    var visible = false
    private var colorHeader: View? = null
    var tabView: ViewGroup? = null
    private var more_color_container: View? = null

    // Layout
    var colorLayout: View? = null

    var apply: View? = null
    var title: View? = null
    var colorBackClick: View? = null
    var cs_minimise_color_view: View? = null
    private var listener: OnColorSelected? = null
    private var hideBackICon = false
    private var slideViewAnimation: SlideViewAnimation? = null
    var animate = false
    private fun initViews() {}

    private var animationEventListener: AnimationEventListener? = null
    interface AnimationEventListener  {
        fun onAnimationEnded()
    }

    fun setAnimationEventListener(listener: AnimationEventListener){
    }

    fun setViewType(viewType: String, animate: Boolean, hideBackIcon: Boolean) {}

    /**
     * True only when a layout exists and visible is set. For example, visible true with
     * colorLayout null gives false.
     */
    val visibility: Boolean
        get() = colorLayout != null && visible

    val isTextColorSelected: Boolean
        get() = viewType == TEXT_COLOR || viewType == CF_TEXT_COLOR

    interface OnColorSelected {
        /**
         * The isTextColorSelected flag lets one handler tell text-color picks apart from picks
         * made under any other viewType.
         */
        fun onColorSelectedListener(selectedColor: String?, isTextColorSelected: Boolean)
        fun onApplyClicked()
        fun onBackPress(animate: Boolean)
        fun onMoreColorClicked()
    }

    fun setListener(onColorSelected: OnColorSelected?) {
    }

    fun dispatchBackPress(): Boolean {
        return false
    }

    fun removeViews() {}

    private fun changeViewType() {}

    fun show() {}

    fun hide(animate: Boolean) {}

    fun onSelection(color: String?, callListener: Boolean) {}

    private fun setValues( hideRecentlyUsed:  Boolean, hideApplyOption:  Boolean, hideMinimise:  Boolean, hideBackPress:  Boolean, setNoFillText:  Boolean, title:  Int, tag: String) {}

    fun showCustomColorView() {}

    fun hideCustomColorViewCalled(animate: Boolean) {}

}
