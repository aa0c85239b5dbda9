/*
 * A rounded search bar built in code: a leading indicator icon, a single-line search field and a
 * trailing clear icon, all laid out inside this ConstraintLayout. Each edit flows through an
 * RxJava chain that shows or hides the clear icon at once and then hands the debounced text to
 * TextChangedListener on the main thread. The chain is started whenever the listener is assigned
 * and again on attach if none is running. It is disposed on detach. Indicator clicks reach
 * SearchComponentDelegate only while enableIndicatorButtonClick is true.
 */
package com.zoho.chat.ui

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.ImageView
import androidx.annotation.DrawableRes
import androidx.constraintlayout.widget.ConstraintLayout
import com.adventnet.zoho.websheet.model.writer.xlsx.MiscHelpers
import com.jakewharton.rxbinding4.widget.textChanges
import com.zoho.chat.R
import com.zoho.chat.ktx.attributeColor
import com.zoho.chat.ktx.changeDrawableColor
import com.zoho.chat.ktx.setSelectableBackground
import com.zoho.chat.ktx.forceShowKeyboard
import com.zoho.chat.ktx.hideKeyboard
import com.zoho.chat.ktx.adjustCornerRadius
import com.zoho.chat.utils.ViewUtil
import com.zoho.cliq.chatclient.ktx.dp
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.Disposable
import java.util.concurrent.TimeUnit

class SearchComponent @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * The child views are lazy, so they are first created by includeComponents during init.
     */
    private val indicatorIcon: ImageView by lazy {
        ImageView(context)
    }

    val searchEdit: BaseEditText by lazy {
        BaseEditText(context)
    }

    private val clearIconView: ImageView by lazy {
        ImageView(context)
    }

    /**
     * Debounce delay in milliseconds. It is read each time non-empty text arrives, so a change
     * applies from the next keystroke.
     */
    var textChangeDebounceLimit: Long = 200L

    /**
     * Non-null while a text chain is live. It is cleared on detach so onAttachedToWindow knows to
     * subscribe again.
     */
    private var textChangeDisposable: Disposable? = null

    /**
     * Assigning any value, even null, rebuilds the chain. With null, the clear icon still toggles
     * but nothing is reported.
     */
    var textChangedListener: TextChangedListener? = null
        set(value) {
            field = value
            subscribeForTextChange()
        }

    /**
     * The setter re-tints immediately, but the initializer does not run it, so includeSearchIcon
     * applies the default icon itself.
     */
    @DrawableRes
    var indicatorIconResId: Int = R.drawable.ic_more_search_white
        set(value) {
            field = value
            indicatorIcon.setImageDrawable(context.changeDrawableColor(value, context.attributeColor(R.attr.text_Tertiary)))
        }

    var searchComponentDelegate: SearchComponentDelegate? = null

    /**
     * The click listener is always installed, so this flag only decides the ripple background and
     * whether the delegate is called.
     */
    var enableIndicatorButtonClick: Boolean = false
        set(value) {
            field = value
            if (value) {
                indicatorIcon.setSelectableBackground()
            } else {
                indicatorIcon.setBackgroundColor(Color.TRANSPARENT)
            }
        }

    init {
        // The children constrain themselves to this view's id, so an id must exist before
        // includeComponents runs.
        if (id == View.NO_ID) {
            id = generateViewId()
        }
        adjustCornerRadius(10.dp.floatPx, 10.dp.floatPx, context.attributeColor(R.attr.surface_Grey))
        setPadding(10.dp.intPx, 0, 10.dp.intPx, 0)
        includeComponents()
        // The freshly created field normally starts empty, so the clear icon begins hidden.
        if (searchEdit.text.isNullOrEmpty()) {
            clearIconView.visibility = View.GONE
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Detaching disposed the chain, so a view reattached with a listener would otherwise stop
        // reporting text.
        if (textChangedListener != null && textChangeDisposable == null) {
            subscribeForTextChange()
        }
    }

    override fun onDetachedFromWindow() {
        textChangeDisposable?.dispose()
        textChangeDisposable = null
        super.onDetachedFromWindow()
    }

    private fun includeComponents() {
        // All ids are set first because includeEditText refers to the indicator and clear icon ids
        // before those views are added.
        indicatorIcon.id = generateViewId()
        searchEdit.id = generateViewId()
        clearIconView.id = generateViewId()
        includeEditText()
        includeSearchIcon()
        includeClearTextIcon()
    }

    private fun includeClearTextIcon() {
        // A 22dp square, centred vertically on the search field and pinned to this layout's end.
        clearIconView.layoutParams = LayoutParams(22.dp.intPx, 22.dp.intPx).apply {
            topToTop = searchEdit.id
            bottomToBottom = searchEdit.id
            endToEnd = this@SearchComponent.id
        }

        clearIconView.setImageDrawable(
            ViewUtil.changeDrawableColor(R.drawable.ic_baseline_cancel_24, context.attributeColor(R.attr.text_Quaternary))
        )

        clearIconView.setOnClickListener {
            // Clearing the text passes through the text-change chain, which hides this icon and
            // reports the empty text with no delay.
            if (!searchEdit.text.isNullOrEmpty()) {
                searchEdit.setText("")
            }
            it.visibility = View.VISIBLE
        }
        addView(clearIconView)
    }

    private fun includeEditText() {
        // The field sits between the indicator, with a 16dp gap, and the clear icon, with an 8dp
        // gap, and is centred vertically in this layout.
        searchEdit.layoutParams = LayoutParams(MiscHelpers.dpToPx(0), LayoutParams.WRAP_CONTENT).apply {
            topToTop = this@SearchComponent.id
            bottomToBottom = this@SearchComponent.id
            startToEnd = indicatorIcon.id
            endToStart = clearIconView.id
            marginStart = 16.dp.intPx
            marginEnd = 8.dp.intPx
        }
        searchEdit.textAlignment = TEXT_ALIGNMENT_GRAVITY
        searchEdit.gravity = Gravity.CENTER_VERTICAL
        searchEdit.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14f)
        searchEdit.background = null
        searchEdit.maxLines = 1
        searchEdit.isSingleLine = true
        searchEdit.setTextColor(context.attributeColor(R.attr.chat_msgtype_att_name))
        searchEdit.setHintTextColor(context.attributeColor(R.attr.text_Quaternary))

        addView(searchEdit)

        searchEdit.imeOptions = EditorInfo.IME_ACTION_SEARCH

        // The keyboard is hidden on the search action. Returning false leaves the action
        // unconsumed.
        searchEdit.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                searchEdit.hideKeyboard()
            }
            false
        }
    }

    private fun includeSearchIcon() {
        indicatorIcon.layoutParams = LayoutParams(24.dp.intPx, 24.dp.intPx).apply {
            topToTop = searchEdit.id
            bottomToBottom = searchEdit.id
            startToStart = this@SearchComponent.id
        }

        indicatorIcon.setOnClickListener {
            if (enableIndicatorButtonClick) {
                searchComponentDelegate?.onIndicatorIconClicked()
            }
        }

        // The current indicatorIconResId is used, tinted with text_Tertiary, to match what its
        // setter does.
        indicatorIcon.setImageDrawable(context.changeDrawableColor(indicatorIconResId, context.attributeColor(R.attr.text_Tertiary)))

        addView(indicatorIcon)
    }

    @SuppressLint("CheckResult")
    private fun subscribeForTextChange() {
        // Disposing first keeps a single chain alive, so the listener never receives the same edit
        // twice.
        textChangeDisposable?.dispose()
        // skipInitialValue drops the text present at subscription time, so only later edits are
        // reported.
        textChangeDisposable = searchEdit.textChanges()
            .skipInitialValue()
            .flatMap { charSequence ->
                if (charSequence.isNotEmpty()) {
                    // This runs for every raw edit, before debounce, so the icon reacts at once.
                    // The show and hide calls post to the view's queue.
                    showClearSearchIcon()
                } else {
                    hideClearSearchIcon()
                }
                Observable.just(charSequence)
            }
            // An emptied field is reported at once, typed text only after the debounce limit
            .debounce { charSequence ->
                if (charSequence.isEmpty()) {
                    Observable.timer(0, TimeUnit.MILLISECONDS)
                } else {
                    // For example, if "a" and then "ab" are typed within 200 ms, only "ab" is
                    // delivered, 200 ms after the last key.
                    Observable.timer(textChangeDebounceLimit, TimeUnit.MILLISECONDS)
                }
            }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                // The debounce timers emit off the main thread, which is why the preceding
                // observeOn moves delivery back to it.
                textChangedListener?.onTextChanged(it)
            }
    }

    fun setInputHint(
        hint: CharSequence?
    ) {
        searchEdit.hint = hint
    }

    fun showKeyboard() {
        searchEdit.forceShowKeyboard()
    }

    fun hideKeyboard() {
        searchEdit.hideKeyboard()
    }

    fun showClearSearchIcon() {
        // Posting runs the visibility change on the UI thread.
        post {
            clearIconView.visibility = View.VISIBLE
        }
    }

    fun hideClearSearchIcon() {
        post {
            clearIconView.visibility = View.GONE
        }
    }

    interface TextChangedListener {
        fun onTextChanged(charSequence: CharSequence?)
    }

    interface SearchComponentDelegate {
        fun onDismissed()

        fun onIndicatorIconClicked()
    }

}
