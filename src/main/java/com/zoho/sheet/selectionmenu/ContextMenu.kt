/*
 * Builds a floating context menu on an overlay added to the activity's decor view, and shows it
 * next to an anchor rectangle. Callers add options with addOption, which reuses pooled option
 * views, and then call show. show splits the options into a primary menu that fits the width and
 * count limit, plus a scrollable secondary menu reached through a "more" view.
 * ContextMenuPositionUseCase then chooses gravity and margins. secondaryMenuVisible,
 * visibleOptions and optioncount carry state between these steps, and all three are reset at the
 * end of each show.
 */
package com.zoho.sheet.selectionmenu

import android.app.Activity
import android.content.Context
import android.graphics.Rect
import android.transition.Transition
import android.transition.TransitionInflater
import android.transition.TransitionManager
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import androidx.interpolator.view.animation.LinearOutSlowInInterpolator
import com.zoho.sheet.selectionmenu.usecase.ContextMenuOptionsCountUseCase
import com.zoho.sheet.selectionmenu.usecase.ContextMenuPositionUseCase

class ContextMenu(activity: Activity) {

    private var primary_menu_layout: ViewGroup? = null
    private var secondary_menu_layout: ViewGroup? = null
    private var secondary_menu_scrollView: ViewGroup? = null
    private var contextMenuSecParentView: ViewGroup? =null
    private var layout: ViewGroup? = null
    private var back: View? = null
    private var primaryMenuBack: View? = null
    private var more: View? = null
    private var fadeAndChangeBounds: Transition? = null

    /**
     * Overlay container that holds the menu holder; init adds it to the decor view, and a touch on
     * it dismisses the menu.
     */
    private var parent: ViewGroup = FrameLayout(activity.applicationContext)
    /**
     * Option views kept across shows; optioncount is the next index to reuse, and the pool only
     * ever grows.
     */
    private var viewpool: MutableList<View> = ArrayList()
    /**
     * Views queued for the next show, in the order added; show clears this after displaying them.
     */
    private var visibleOptions: MutableList<View> = ArrayList()

    /**
     * Stays -1 until setMaxPrimaryMenuOptions is called; it is passed unchanged to
     * isSecondaryMenuOption.
     */
    private var maxPrimaryMenuOptions = -1
    private var optioncount = 0
    private var txt_color = 0

    /**
     * Set while splitting options, read when positioning, and reset to false once show finishes.
     */
    private var secondaryMenuVisible = false

    /**
     * Pool size captured on the first updateOptionCount call and restored on every later call.
     */
    private var initialOptionCount = 0

    /**
     * Width of the widest secondary option; every secondary row and the secondary layout are set
     * to it.
     */
    private var maxWidth = 0

    /**
     * Holds end, top and bottom margins in that order, written by show before either display
     * method reads it. Reading it before the first show throws
     * UninitializedPropertyAccessException.
     */
    lateinit var location: IntArray
    private var contextMenuBackpressListener: ContextMenuBackpressListener? = null

    /**
     * One input object is reused for every position computation, and getMenuLocation overwrites
     * its fields each time. hasSecondaryMenuOptions reads secondaryMenuVisible live, so
     * addViewsToMenus must run before determineMenuPosition.
     */
    private val contextMenuPositionUseCaseInput: ContextMenuPositionUseCase.ContextMenuPositionUseCaseInput =
        object : ContextMenuPositionUseCase.ContextMenuPositionUseCaseInput() {
            override var top : Int = 0
            override var bottom: Int = 0
            override var left: Int = 0
            override var right: Int = 0
            override var gridwt: Int = 0
            override var gridht: Int = 0
            override var primarywt: Int = 0
            override var primaryht: Int = 0
            override var secondht: Int = 0

            override fun getPixelValue(dp: Int): Float = UiBuilder.dptopx(parent.context, dp)

            override val parentY: Float
                get() = parent.y

            override fun hasSecondaryMenuOptions(): Boolean {
                return secondaryMenuVisible
            }


            // Reports a fixed 48dp converted to pixels, not a measured system inset.
            override fun navigationBarHeight(): Int {
                return UiBuilder.dptopx(layout?.context, 48).toInt()
            }
        }

    interface ContextMenuBackpressListener
    {
        fun onContextMenuBackpress()
    }

    init {
        val resources = activity.resources
        // Converts 8dp to pixels by hand; at density 2.0 the elevation is 16px.
        parent.elevation = 8 * resources.displayMetrics.density
        (activity.window.decorView as ViewGroup).addView(parent)
        // Returning false leaves the touch unconsumed after the menu is dismissed.
        parent.setOnTouchListener { _, _ ->
            dismiss()
            false
        }
        initialize(activity)
    }

    fun setContextMenuBackpressListener(listener: ContextMenuBackpressListener) {
        contextMenuBackpressListener = listener
    }

    fun setMaxPrimaryMenuOptions(maxPrimaryMenuOptions: Int) {
        this.maxPrimaryMenuOptions = maxPrimaryMenuOptions
    }

    /**
     * Reuses the pooled view at optioncount and only inflates a new one when the pool is
     * exhausted. For example, with 3 pooled views and optioncount 3, a fourth view is created and
     * then used at index 3. The label, text colour and click listener are overwritten on each
     * reuse.
     */
    fun addOption(@StringRes label: Int, onClickListener: View.OnClickListener?) {
        if (optioncount + 1 > viewpool.size) {
            viewpool.add(UiBuilder.createMenuOption(parent.context))
        }

        val view = viewpool[optioncount]
        view.setOnClickListener(onClickListener)
        (view.findViewWithTag<View>("label") as TextView).setText(label)
        (view.findViewWithTag<View>("label") as TextView).setTextColor(txt_color)
        visibleOptions.add(view)
        optioncount++
    }

    /**
     * Both dimensions are UNSPECIFIED, so measured sizes reflect natural content size regardless
     * of the parent's constraints.
     */
    private fun measureView(view: View?){
        view?.measure(
            View.MeasureSpec.makeMeasureSpec(
                0,
                View.MeasureSpec.UNSPECIFIED
            ), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        )
    }

    /**
     * Measures the menus, copies the anchor, the overlay size and the menu sizes into the shared
     * input, and applies the returned gravity directly to the holder's layout params.
     */
    private fun getMenuLocation(parent: View, anchoredRect: Rect, primaryMenu: View?, secondaryMenu: View?): IntArray {

        measureView(primaryMenu)
        if (secondaryMenuVisible) {
            measureView(secondaryMenu)
        }

        contextMenuPositionUseCaseInput.bottom = anchoredRect.bottom
        contextMenuPositionUseCaseInput.top = anchoredRect.top
        contextMenuPositionUseCaseInput.left = anchoredRect.left
        contextMenuPositionUseCaseInput.right = anchoredRect.right

        contextMenuPositionUseCaseInput.gridht = parent.measuredHeight
        contextMenuPositionUseCaseInput.gridwt = parent.measuredWidth

        // The double-bang operator throws if the primary menu layout is null.
        contextMenuPositionUseCaseInput.primaryht = primaryMenu?.measuredHeight!!
        contextMenuPositionUseCaseInput.primarywt = primaryMenu.measuredWidth

        contextMenuPositionUseCaseInput.secondht = secondaryMenu?.measuredHeight!!

        val contextMenuPositionUseCaseOutput =  contextMenuPositionUseCase.determineMenuPosition(contextMenuPositionUseCaseInput)

        (layout?.layoutParams as FrameLayout.LayoutParams).gravity =  contextMenuPositionUseCaseOutput.gravity
        var view: View? = null
        // Reordering is done by removing and re-adding, and only when the secondary menu is
        // shown. A non-zero bottom margin puts the back view last; a zero bottom margin puts it
        // first, before the scroll view.
        if (contextMenuPositionUseCaseOutput.bottomMargin != 0) {
            if (secondaryMenuVisible) {
                view = (contextMenuSecParentView?.findViewWithTag("context_menu_back"))
                contextMenuSecParentView?.removeView(view)
                contextMenuSecParentView?.addView(view)
            }

        } else if (secondaryMenuVisible) {
            view = (contextMenuSecParentView?.findViewWithTag("context_menu_back"))
            contextMenuSecParentView?.removeView(view)
            contextMenuSecParentView?.addView(view,0)
        }
        // The array order (end, top, bottom) must match the indices read by showPrimaryMenu and
        // showSelfSecondaryMenu.
        return intArrayOf( contextMenuPositionUseCaseOutput.endMargin, contextMenuPositionUseCaseOutput.topMargin, contextMenuPositionUseCaseOutput.bottomMargin)
    }

    //determine which views should go into secondary menu and others into the primary menu.
    private fun addViewsToMenus(showInSelfSecondaryMenu: Boolean) {
        // The "more" view is measured only once, while its width is still zero.
        if(more?.measuredWidth == 0){
            measureView(more)
        }
        // Usable width is the overlay width less 16dp on each side, minus the "more" width so that
        // view always fits. For example, 1080px with 16dp as 48px gives 984, and with "more" at
        // 120px gives 864.
        val gridwt = (parent.measuredWidth - UiBuilder.dptopx(parent.context, 16) * 2).toInt()
        val available_wt = gridwt - more!!.measuredWidth

        val gridht = parent.measuredHeight as Int
        val gridwt_back = more?.measuredWidth

        // index of the first option that does not fit into the primary menu
        var i = 0
        if (!showInSelfSecondaryMenu) {

            // Adds options one at a time and remeasures the whole primary layout, so the width
            // tested is cumulative.
            while (i < visibleOptions.size) {

                //can be primary or secondary
                //add options to primary menu to start with.
                val option = visibleOptions[i]



                primary_menu_layout?.addView(option)
                if (i == 0) {
                    // The first option gets its own start padding, distinct from the others.
                    option.setPadding(UiBuilder.firstItemPaddingStart, UiBuilder.paddingTop, UiBuilder.paddingEnd, UiBuilder.paddingBottom)
                }
                measureView(primary_menu_layout)
                // check whether we have exceeded the max primary menu option count or if its displaying outside bounds(only considering width alone)
                val primary_width = primary_menu_layout?.measuredWidth!!

                // The use case decides from the index, the limit, the available width and the
                // current width. When it returns true, the option just added is removed again and
                // i still points at it.
                secondaryMenuVisible =
                    contextMenuOptionCountUseCase.isSecondaryMenuOption(i,
                        maxPrimaryMenuOptions,
                        available_wt,
                        primary_width)
                if (secondaryMenuVisible) {
                    primary_menu_layout?.removeViewAt(primary_menu_layout!!.childCount-1)
                    break
                }
                i++
            }
        }

        //all options go to the secondary menu.
        if (showInSelfSecondaryMenu) {
            secondaryMenuVisible = true
        }
        //show the more option and move the remaining options into the secondary menu.
        if (secondaryMenuVisible) {
            // primaryMenuBack may still be attached from a self-secondary show, so it is removed
            // before "more" is appended.
            primary_menu_layout?.removeView(primaryMenuBack)

            primary_menu_layout?.addView(more)
            //add the remaining options into secondary menu.
            while (i < visibleOptions.size) {
                val optionView = visibleOptions[i]
                secondary_menu_layout?.addView(optionView)
                val secondaryMenuOptionHeight = secondary_menu_layout?.measuredHeight!!
                // Only unmeasured views are measured here, and each one updates the running widest
                // value.
                if (optionView.measuredWidth == 0) {
                    measureView(optionView)
                }
                maxWidth = if (maxWidth < optionView.measuredWidth) optionView.measuredWidth else maxWidth
                i++
            }

            //update the width of all the options (if the width is less, update it to the max width item)
            for (k in 0 until secondary_menu_layout?.childCount!!) {
                val option = secondary_menu_layout?.getChildAt(k)
                option?.layoutParams?.width = (maxWidth)
            }
            secondary_menu_layout?.layoutParams?.width = (maxWidth)
            // Nesting is secondary layout inside the scroll view, inside the secondary parent,
            // followed by one back view.
            secondary_menu_scrollView?.addView(secondary_menu_layout)
            contextMenuSecParentView?.addView(secondary_menu_scrollView)
            // The self-secondary variant ends with primaryMenuBack, which notifies the listener;
            // otherwise back returns to the primary menu.
            if (showInSelfSecondaryMenu) contextMenuSecParentView?.addView(primaryMenuBack) else contextMenuSecParentView?.addView(back)
        }
    }

    /**
     * Animates the overlay, then leaves the reaction to the registered listener; nothing happens
     * beyond the animation if none is set.
     */
    private fun onBackPress() {
        TransitionManager.beginDelayedTransition(parent, fadeAndChangeBounds)

        contextMenuBackpressListener?.onContextMenuBackpress()
    }

    //reset the index pointer for the viewpool.
    private fun resetOptionCount() {
        optioncount = 0
    }

    /**
     * Reached both from show and from the back view, and reuses the margins computed at show time.
     */
    private fun showPrimaryMenu() {
        (layout?.layoutParams as FrameLayout.LayoutParams).marginEnd = location[0]
        layout?.layoutParams?.let {
            (it as FrameLayout.LayoutParams).topMargin = location[1]
        }

        layout?.let {
            (it.layoutParams as FrameLayout.LayoutParams).bottomMargin = location[2]
        }

        
        // The transition is only started once the holder is on screen.
        if (layout != null && layout?.isAttachedToWindow == true) {
            TransitionManager.beginDelayedTransition(layout, fadeAndChangeBounds)
        }

        
        layout?.removeAllViews()
        
        // A view can have only one parent, so the primary layout is detached first; otherwise
        // addView would throw IllegalStateException.
        if (primary_menu_layout?.parent != null) {
            (primary_menu_layout?.parent as ViewGroup)?.removeView(primary_menu_layout)
        }
        
        layout?.addView(primary_menu_layout)

        
        location[0]
        location[1]
        location[2]

        // When the holder is not attached, it is removed from the overlay if present and added
        // again, ending up as the last child.
        layout?.let {
            if (!it.isAttachedToWindow) {
                parent?.let {
                    it.childCount
                    val index = it.indexOfChild(layout)
                    if (index != -1) parent?.removeView(layout)
                    parent?.addView(layout)
                }
            }
        }

        // Raises the overlay above the decor view's other children.
        parent.bringToFront()
    }

    /**
     * Click target of "more"; swaps the holder's content to the secondary parent and scrolls the
     * list back to its top.
     */
    private fun showSecondaryMenu() {
        TransitionManager.beginDelayedTransition(layout, fadeAndChangeBounds)
        layout?.removeAllViews()
        secondary_menu_scrollView?.scrollTo(0, 0)
        layout?.addView(contextMenuSecParentView)
    }


    /**
     * Does nothing when no options were added since the last show.
     */
    fun show(anchorRect: Rect, isRtl: Boolean, showInSelfSecondaryMenu: Boolean) {
        if (visibleOptions.size == 0) return
        // Mirroring the overlay places the menu on the opposite side. Mirroring the holder again
        // flips its contents back, so the labels still read normally.
        if (isRtl) {
            parent.scaleX = -1f
            layout!!.scaleX = -1f
        } else {
            parent.scaleX = 1f
            layout!!.scaleX = 1f
        }

        // Empties every container so the pooled option views can be re-added without parent
        // conflicts.
        primary_menu_layout?.removeAllViews()
        secondary_menu_layout?.removeAllViews()
        secondary_menu_scrollView?.removeAllViews()
        contextMenuSecParentView?.removeAllViews()

        maxWidth = 0
        // determining which options should go to primary and secondary menu.
        addViewsToMenus(showInSelfSecondaryMenu)

        //position the menu
        location = getMenuLocation(parent, anchorRect, primary_menu_layout, contextMenuSecParentView)

        //display primary or secondary menu based on requirements.
        if (showInSelfSecondaryMenu) {
            showSelfSecondaryMenu()
        } else {
            showPrimaryMenu()
        }
        // The option views stay in the pool; the next round of addOption calls overwrites them
        // from index 0.
        visibleOptions.clear()
        optioncount = 0

        //reset the secondary menu option, since menu can go back to primary on dismiss.
        secondaryMenuVisible = false
    }

    /**
     * Uses the same margin handling as showPrimaryMenu, but puts the secondary parent into the
     * holder straight away.
     */
    private fun showSelfSecondaryMenu() {
        (layout?.layoutParams as FrameLayout.LayoutParams).marginEnd = location[0]
        layout?.layoutParams?.let {
            (it as FrameLayout.LayoutParams).topMargin = location[1]
        }

        layout?.let {
            (it.layoutParams as FrameLayout.LayoutParams).bottomMargin = location[2]
        }

        layout?.removeAllViews()
        secondary_menu_scrollView?.scrollTo(0, 0)
        layout?.addView(contextMenuSecParentView)

        layout?.let {
            if (!it.isAttachedToWindow) {
                parent?.let {
                    it.childCount
                    val index = it.indexOfChild(layout)
                    if (index != -1) parent?.removeView(layout)
                    parent?.addView(layout)
                }
            }
        }

        TransitionManager.beginDelayedTransition(parent, fadeAndChangeBounds)

        parent.bringToFront()
    }

    /**
     * Moves optioncount past the views pooled at the first call, so later addOption calls do not
     * reuse those indices. For example, with 4 pooled views the next option uses index 4.
     */
    fun updateOptionCount() {
        if (initialOptionCount != 0) optioncount = initialOptionCount else {
            initialOptionCount = viewpool.size
            optioncount = initialOptionCount
        }
    }

    /**
     * Removing the holder from the overlay is what makes isShowing return false.
     */
    fun dismiss() {
        parent.removeAllViews()
        primary_menu_layout?.removeAllViews()
        secondary_menu_layout?.removeAllViews()
        secondary_menu_scrollView?.removeAllViews()
        resetOptionCount()
    }

    /**
     * Uses a reference check that the menu holder is currently a direct child of the overlay.
     */
    fun isShowing(): Boolean {
        var found = false
        for (i in 0 until parent.childCount) {
            if (parent!!.getChildAt(i) === layout) {
                found = true

            }
        }

        parent!!.childCount
        return found
    }

    /**
     * Must run before any show, because every container, the transition and the text colour come
     * from here.
     */
    fun initialize(context: Context) {
        UiBuilder.initDimens(context)
        layout = UiBuilder.getMenuHolder(context)

        contextMenuSecParentView = UiBuilder.getContextMenuSecParentView(context)
        contextMenuSecParentView?.id = R.id.secondary_context_menu_parentview

        primary_menu_layout = UiBuilder.getPrimaryMenuLayout(context)
        primary_menu_layout?.id = R.id.primary_context_menu

        secondary_menu_layout = UiBuilder.getSecondaryLayout(context)
        secondary_menu_layout?.id = R.id.secondary_context_menu

        secondary_menu_scrollView = UiBuilder.getSecondaryScrollView(context)
        secondary_menu_scrollView?.id = R.id.secondary_context_menu_scrollview
        secondary_menu_scrollView?.scrollTo(0, 0)
        fadeAndChangeBounds = TransitionInflater.from(context).inflateTransition(R.transition.sm_context_menu_transition)
        fadeAndChangeBounds?.interpolator = LinearOutSlowInInterpolator()


        val duration = context.resources.getInteger(android.R.integer.config_shortAnimTime).toLong()
        // The transition runs for half the platform's short animation time; a 200ms value gives
        // 100ms.
        fadeAndChangeBounds?.duration =  duration/2

        val contextFadeDuration = (context.resources.getInteger(android.R.integer.config_mediumAnimTime)/2).toLong()

        // Two separate back views exist because a view can sit in only one container, and each has
        // a different click action.
        more =  UiBuilder.createMoreOption(context)
        back =  UiBuilder.createBackOption(context)
        primaryMenuBack =  UiBuilder.createBackOption(context)

        more?.setOnClickListener(View.OnClickListener { showSecondaryMenu() })
        back?.setOnClickListener(View.OnClickListener { showPrimaryMenu() })
        primaryMenuBack?.setOnClickListener(View.OnClickListener { onBackPress() })

        primary_menu_layout?.setBackgroundColor(ContextCompat.getColor(context, R.color.sm_zs_background_color))
        secondary_menu_layout?.setBackgroundColor(ContextCompat.getColor(context, R.color.sm_zs_background_color))
        txt_color = ContextCompat.getColor(context, R.color.sm_zs_text_color)


    }

    companion object
    {
        private val TAG: String = ContextMenu::class.java.simpleName

        // Shared by all instances; they are accessed only through the companion object.
        private val contextMenuPositionUseCase: ContextMenuPositionUseCase = ContextMenuPositionUseCase()
        private val contextMenuOptionCountUseCase : ContextMenuOptionsCountUseCase = ContextMenuOptionsCountUseCase()

    }

}
