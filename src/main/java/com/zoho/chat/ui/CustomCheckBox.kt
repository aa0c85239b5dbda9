/*
 * Draws a round check icon over the standard checkbox. When checked, it shows a check-circle
 * tinted with the app color on a filled disc. When unchecked, it shows an empty circle tinted with
 * the text_Quaternary theme color. Both icons are stretched to the full view bounds on each draw,
 * and onCheckedChanged only requests a redraw.
 */
package com.zoho.chat.ui

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.widget.CompoundButton
import androidx.appcompat.widget.AppCompatCheckBox
import com.adventnet.zoho.websheet.model.writer.xlsx.MiscHelpers
import com.zoho.chat.R
import com.zoho.chat.ktx.attributeColor
import com.zoho.chat.ktx.changeDrawableColor
import com.zoho.chat.ktx.color

class CustomCheckBox : AppCompatCheckBox, CompoundButton.OnCheckedChangeListener {


    private val themeColor = MiscHelpers.getAppColorValue();

    private val checkedDrawable:Drawable?=context.changeDrawableColor(R.drawable.ic_baseline_check_circle_24,themeColor)

    private val uncheckedDrawable:Drawable?=context.changeDrawableColor(R.drawable.ic_baseline_radio_button_unchecked_24,context.attributeColor(R.attr.text_Quaternary))
    private val selectedDrawableBgPaint = Paint().apply{
        style = Paint.Style.FILL
        color = context.color(R.color.text_PrimaryWhite)
    }


    /**
     * A null context throws at the !! before any field is set.
     */
    constructor(context : Context?) : super(context!!)

    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        invalidate()
    }

    public override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        checkedDrawable?.setBounds(0, 0, this.width, this.height)
        uncheckedDrawable?.setBounds(0, 0, this.width, this.height)
        if(isChecked){
            // The disc sits behind the check icon, centred, with a radius of a third of the width:
            // a 48 by 48 view gets radius 16 at (24, 24).
            canvas.drawCircle(width/2F,height/2F,width/3F,selectedDrawableBgPaint)
            checkedDrawable?.draw(canvas)
        }else{
            uncheckedDrawable?.draw(canvas)
        }

    }

    constructor(context: Context?, attrs : AttributeSet?) : super(context!!, attrs)



    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(context!!, attrs, defStyleAttr)


}
