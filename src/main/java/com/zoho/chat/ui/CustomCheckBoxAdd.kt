/*
 * Shows an add-circle icon when unchecked and a check-circle when checked, both tinted with the
 * app color. A filled disc in the text_PrimaryWhite color is painted first in either state. The
 * chosen icon is then stretched over the full view and drawn on top, and onCheckedChanged only
 * requests a redraw.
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
import com.zoho.chat.ktx.changeDrawableColor
import com.zoho.chat.ktx.color

class CustomCheckBoxAdd : AppCompatCheckBox, CompoundButton.OnCheckedChangeListener {


    private val themeColor = MiscHelpers.getAppColorValue();

    private val checkedDrawable: Drawable? =context.changeDrawableColor(R.drawable.ic_baseline_check_circle_24,themeColor)

    private val uncheckedDrawable: Drawable? =context.changeDrawableColor(R.drawable.ic_add_circle_black_24dp,themeColor)
    private val selectedDrawableBgPaint = Paint().apply{
        style = Paint.Style.FILL
        color = context.color(R.color.text_PrimaryWhite)
    }


    /**
     * A null context throws at the !!.
     */
    constructor(context : Context?) : super(context!!)

    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        invalidate()
    }

    public override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        checkedDrawable?.setBounds(0, 0, this.width, this.height)
        uncheckedDrawable?.setBounds(0, 0, this.width, this.height)
        // The backing disc is drawn whatever the state, centred with radius width/3, so either
        // icon always sits on the same fill.
        canvas.drawCircle(width/2F,height/2F,width/3F,selectedDrawableBgPaint)
        if(isChecked){
            checkedDrawable?.draw(canvas)
        }else{
            uncheckedDrawable?.draw(canvas)
        }

    }

    constructor(context: Context?, attrs : AttributeSet?) : super(context!!, attrs)



    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(context!!, attrs, defStyleAttr)


}
