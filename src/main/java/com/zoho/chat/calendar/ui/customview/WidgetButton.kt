/*
 * Builds a rounded, ripple-backed button that shows an 18dp icon or a spinner beside a single-line
 * label, and restyles itself from a three-value state. Setting selectionState does all restyling:
 * it swaps the background, the text color and the icon tint, then toggles whether the icon or the
 * progress bar is visible. The icon and spinner share one slot because the icon is constrained
 * onto the progress bar's edges. The init block builds the children in order and ends by assigning
 * State.NONE, so the first styling goes through the same setter.
 */
package com.zoho.chat.calendar.ui.customview

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.text.TextUtils
import android.util.AttributeSet
import android.view.ViewOutlineProvider
import android.widget.ProgressBar
import androidx.annotation.DrawableRes
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.adventnet.zoho.websheet.model.writer.xlsx.MiscHelpers
import com.zoho.chat.R
import com.zoho.chat.ktx.attributeColor
import com.zoho.chat.ktx.changeDrawableColor
import com.zoho.chat.ktx.color
import com.zoho.chat.ui.TitleTextView
import com.zoho.chat.ui.createRippleDrawable
import com.zoho.chat.ui.getAlphaAppliedColor
import com.zoho.chat.ui.getColorGradientDrawable
import com.zoho.cliq.chatclient.ktx.dp
import com.zoho.cliq.chatclient.ktx.getFloatPx
import com.zoho.cliq.chatclient.ktx.getIntPx

class WidgetButton @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    ConstraintLayout(context, attrs) {
    /**
     * A new drawable is re-tinted at once through updateIcon for the current state; the initial
     * value is first applied when the state setter runs in init.
     */
    @DrawableRes
    var iconResId: Int = R.drawable.check_circle
        set(value) {
            field = value
            updateIcon()
        }
    private val descriptionView: TitleTextView
    /**
     * Used only to tint the spinner's indeterminate drawable, in init and again on every LOADING
     * assignment.
     */
    private var themeColor = MiscHelpers.getAppColorValue()
    private val progressBar: ProgressBar = ProgressBar(context).apply {
        id = generateViewId()
        visibility = INVISIBLE
    }
    /**
     * An anonymous subclass lets it paint a backdrop before the drawable; onDraw reads the outer
     * selectionState on each draw.
     */
    private val iconView = object : AppCompatImageView(context) {

        val paint: Paint by lazy {
            Paint()
        }

        init {
            id = generateViewId()
        }

        // Draws a white circle behind the icon while the button is not highlighted
        override fun onDraw(canvas: Canvas?) {
            paint.color = if(
                selectionState != State.SELECTED &&
                selectionState != State.LOADING) {
                context.color(R.color.surface_White1)
            } else {
                Color.TRANSPARENT
            }
            // The radius is 35% of the width, so an 18dp-wide view gets a 12.6dp-wide circle
            // centered under the icon.
            canvas?.drawCircle(measuredWidth/2f,measuredHeight/2f,measuredWidth*.35f, paint)
            super.onDraw(canvas)
        }
    }


    var defaultBackGroundColor = context.attributeColor(R.attr.surface_WinterGrey)
    /**
     * Only the state setter and updateIcon read this, so changing it has no visible effect until
     * selectionState or iconResId is assigned again.
     */
    var selectedBackGroundColor: Int = 0
    /**
     * Every assignment, even of the same value, rebuilds the background; SELECTED and LOADING use
     * the highlight at 80% alpha, NONE the full highlight.
     */
    var selectionState: State = State.NONE
        set(value) {
            field = value
            when (value) {
                State.SELECTED -> {
                    background = createRippleDrawable(
                        getAlphaAppliedColor(
                            context.attributeColor(androidx.appcompat.R.attr.colorControlHighlight), .8f
                        ),
                        getColorGradientDrawable(
                            topRadius = 6.dp.getFloatPx(),
                            bottomRadius = 6.dp.getFloatPx(),
                            color = selectedBackGroundColor
                        )
                    )
                    updateIcon()
                    descriptionView.setTextColor(context.color(R.color.text_PrimaryWhite))
                }
                State.NONE -> {
                    background = createRippleDrawable(
                        context.attributeColor(androidx.appcompat.R.attr.colorControlHighlight),
                        getColorGradientDrawable(
                            topRadius = 6.dp.getFloatPx(),
                            bottomRadius = 6.dp.getFloatPx(),
                            color = defaultBackGroundColor
                        )
                    )
                    updateIcon()
                    descriptionView.setTextColor(context.attributeColor(R.attr.text_Tertiary))
                }
                // LOADING keeps the default fill and the tertiary text, and re-applies the theme
                // tint to the spinner.
                State.LOADING -> {
                    progressBar.indeterminateDrawable.setColorFilter(
                        PorterDuffColorFilter(
                            themeColor,
                            PorterDuff.Mode.SRC_IN
                        )
                    )
                    background = createRippleDrawable(
                        getAlphaAppliedColor(
                            context.attributeColor(androidx.appcompat.R.attr.colorControlHighlight), .8f
                        ),
                        getColorGradientDrawable(
                            topRadius = 6.dp.getFloatPx(),
                            bottomRadius = 6.dp.getFloatPx(),
                            color = defaultBackGroundColor
                        )
                    )
                    descriptionView.setTextColor(context.attributeColor(R.attr.text_Tertiary))
                }
            }
            // This runs after every branch, so LOADING, whose branch sets no icon, still gets the
            // white tint that updateIcon picks for it.
            updateIcon()
            // Clipping to the background outline trims the children and the ripple to the 6dp
            // rounded corners.
            outlineProvider = ViewOutlineProvider.BACKGROUND
            clipToOutline = true
            // INVISIBLE rather than GONE keeps the icon's 18dp size, so the label, which starts at
            // the icon's end, does not shift while loading.
            iconView.visibility = if (value == State.LOADING) {
                INVISIBLE
            } else {
                VISIBLE
            }
            progressBar.visibility = if (value == State.LOADING) {
                VISIBLE
            } else {
                INVISIBLE
            }
        }

    /**
     * The icon is white on the filled SELECTED and LOADING backgrounds; otherwise it takes
     * selectedBackGroundColor, so the accent shows on the plain background.
     */
    private fun updateIcon() {
        iconView.setImageDrawable(
            context.changeDrawableColor(
                iconResId, if(selectionState == State.SELECTED ||
                    selectionState == State.LOADING
                ) {
                    context.color(R.color.surface_White1)
                } else {
                    selectedBackGroundColor
                }
            )
        )
    }

    init {
        descriptionView = TitleTextView(context).apply {
            id = generateViewId()
            textSize = 14f
            maxLines = 1
            ellipsize = TextUtils.TruncateAt.END
        }

        setPadding(
            10.dp.getIntPx(),
            8.dp.getIntPx(),
            10.dp.getIntPx(),
            8.dp.getIntPx(),
        )

        // The spinner is anchored to the parent's start and centered vertically on the label,
        // which is itself centered in the parent.
        progressBar.layoutParams = LayoutParams(18.dp.getIntPx(),18.dp.getIntPx()).apply {
            topToTop = descriptionView.id
            startToStart = id
            bottomToBottom = descriptionView.id
        }
        addView(progressBar)
        progressBar.indeterminateDrawable.setColorFilter(
            PorterDuffColorFilter(
                themeColor,
                PorterDuff.Mode.SRC_IN
            )
        )

        // Same 18dp size, pinned to the spinner's start, top and bottom, so the two views overlap
        // exactly.
        iconView.layoutParams = LayoutParams(18.dp.getIntPx(),18.dp.getIntPx()).apply {
            startToStart = progressBar.id
            topToTop = progressBar.id
            bottomToBottom = progressBar.id
        }
        addView(iconView)

        // The label is stretched between the icon's end and the parent's end; with maxLines 1 and
        // END ellipsize, long text is cut off rather than widening the button.
        descriptionView.layoutParams = LayoutParams(
            MiscHelpers.toLayoutDimension(0),
            LayoutParams.WRAP_CONTENT
        ).apply {
            topToTop = id
            bottomToBottom = id
            startToEnd = iconView.id
            endToEnd = id
            marginStart = 11.dp.getIntPx()
        }
        addView(descriptionView)

        // Attributes are read by index: 2 as the label text, 0 as the text size (default 14) and 1
        // as the text color (default tertiary); recycle in finally releases the array even if a
        // read throws.
        val typedArray = context.theme.obtainStyledAttributes(
            attrs,
            R.styleable.WidgetButton,
            0,
            0
        )
        try {

            descriptionView.text = typedArray.getString(2)
            descriptionView.textSize =
                typedArray.getFloat(0, 14f)
            descriptionView.setTextColor(
                typedArray.getColor(
                    1,
                    context.attributeColor(R.attr.text_Tertiary)
                )
            )
        } finally {
            typedArray.recycle()
        }
        // This applies the initial background, tint and visibility through the setter; it also
        // sets the NONE text color, which replaces the color read from attributes above.
        selectionState = State.NONE
    }

    /**
     * Only the label text changes; size and color set earlier stay as they are.
     */
    fun setDescriptionText(text: CharSequence) {
        descriptionView.text = text
    }

    /**
     * Both the setter and the icon's onDraw check these values; only SELECTED and LOADING count as
     * highlighted.
     */
    enum class State {
        LOADING,
        SELECTED,
        NONE
    }
}
