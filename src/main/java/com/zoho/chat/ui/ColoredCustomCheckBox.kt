/*
 * Draws a circular check indicator on top of the normal checkbox drawing, coloured with the
 * current user's app colour. When checked, it fills a circle and centres a small done icon on it;
 * otherwise it strokes a ring. Every constructor calls initView, which prepares the scaled icon
 * once, and onDraw reuses it on each pass.
 */
package com.zoho.chat.ui

import android.content.Context
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.widget.CompoundButton
import androidx.appcompat.widget.AppCompatCheckBox
import com.zoho.chat.R
import com.zoho.chat.constants.ColorConstants
import com.zoho.cliq.chatclient.utils.CommonUtil

class ColoredCustomCheckBox : AppCompatCheckBox,CompoundButton.OnCheckedChangeListener {

    private var bmp: Bitmap?=null
    private val paint=Paint()
    private val paint1=Paint()
    /**
     * A null context throws at the non-null assertion before the superclass is built.
     */
    constructor(context: Context?) : super(context!!) {
        initView()
    }
    constructor(context: Context?,attrs:AttributeSet?) : super(context!!,attrs) {
        initView()
    }

    constructor(context: Context?,attrs:AttributeSet?,defStyleAttr:Int) : super(context!!,attrs,defStyleAttr) {
        initView()
    }

    fun initView()
    {
        val bitmap = BitmapFactory.decodeResource(resources, R.drawable.ic_done);
        // Scaled to 11 by 8 dp without filtering; at density 2.0 that gives 22 by 16 px.
        bmp = Bitmap.createScaledBitmap(bitmap,dpToPx(11f).toInt(),dpToPx(8f).toInt(),false);
    }
    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        invalidate()
    }

    public override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        paint1.isAntiAlias=true
        paint.isAntiAlias=true
        if(isChecked)
        {
            paint.style=Paint.Style.FILL
            paint1.style= Paint.Style.FILL
            // The stroke width has no visible effect here, because this paint only fills.
            paint1.strokeWidth= dpToPx(2f)
            paint1.color=Color.parseColor(ColorConstants.getAppColor(CommonUtil.getCurrentUser()))
            // The radius is half the width, so a non-square view gets a circle sized by its width
            // alone.
            canvas.drawCircle((width/2f),(height/2f),(width/2f),paint1);
            // The icon's top-left corner is offset by half its size, so the icon sits at the
            // view's centre.
            canvas.drawBitmap(bmp!!, (width / 2f) - (bmp!!.width / 2f),(height/2f)-(bmp!!.height/2f),paint)
        }
        else
        {
            paint.style=Paint.Style.STROKE
            paint.color=Color.parseColor(ColorConstants.getAppColor(CommonUtil.getCurrentUser()))
            paint.strokeWidth= dpToPx(2f)
            // The radius is inset by 2dp, and the 2dp stroke is centred on the path, so the ring's
            // outer edge stays 1dp inside the view.
            canvas.drawCircle((width/2f),(height/2f),(width/2f)-dpToPx(2f),paint);
        }
    }

    companion object {
        private fun dpToPx(dp: Float): Float {
            // Uses the system display density rather than the view's own resources.
            val density: Float = Resources.getSystem().displayMetrics.density
            return dp * density
        }
    }
}
