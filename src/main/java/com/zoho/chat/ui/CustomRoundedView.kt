/*
 * Draws the image as a circle inside a larger filled circle, with a camera icon over its lower
 * half. onDraw turns the current drawable into a bitmap and paints a filled oval the size of the
 * width and height fields, centred in the view. It then crops the bitmap to a circle that is
 * smaller by a scaled 5dp on each side and draws it inside the oval. The width and height fields
 * come from onMeasure or from setWidth/setHeight and are separate from getWidth()/getHeight();
 * their ratio to the view width scales the gap and the icon. The camera icon is skipped while the
 * layout given to setLoadingLayout is visible.
 */
package com.zoho.chat.ui

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.LayerDrawable
import android.util.AttributeSet
import android.util.Log
import android.view.View
import android.widget.RelativeLayout

import androidx.appcompat.content.res.AppCompatResources
import androidx.appcompat.widget.AppCompatImageView

import com.zoho.chat.R
import com.zoho.chat.ktx.color
import com.zoho.cliq.chatclient.utils.ViewUtil

class CustomRoundedView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : AppCompatImageView(context, attrs, defStyleAttr) {

    private var width = 0f
    private var height = 0f
    private var profileUploadingLayout: RelativeLayout?=null
    /**
     * Copies the bitmap into a new ARGB_8888 bitmap and widens an odd width by one transparent
     * column, so a 101x100 source gives a 102x100 result. The opaque black paint leaves the pixels
     * unchanged. If anything throws, the original bitmap is returned instead.
     */
    private fun convert(bitmap: Bitmap): Bitmap {
        try {
            var convertedBitmap = Bitmap.createBitmap(bitmap.width, bitmap.height, Bitmap.Config.ARGB_8888)
            if (1 == convertedBitmap.width % 2) {
                convertedBitmap = Bitmap.createScaledBitmap(convertedBitmap, convertedBitmap.width + 1, convertedBitmap.height, false)
            }
            val c = Canvas(convertedBitmap)
            val whiteBackgroundPaint = Paint()
            whiteBackgroundPaint.color = Color.BLACK
            c.drawBitmap(bitmap, 0f, 0f, whiteBackgroundPaint)
            return convertedBitmap
        } catch (e: Exception) {
            Log.getStackTraceString(e)
        }

        return bitmap
    }

    private fun getBitmapFromVectorDrawable(context: Context, drawableId: Int,width:Float): Bitmap? {
        val drawable: Drawable? = AppCompatResources.getDrawable(context, drawableId)
        // The icon size follows the ratio of the requested width to the view width: with 90
        // against a view 100 wide, a 24px intrinsic icon becomes 21px.
        var scaleFactor = width / getWidth()
        if (drawable == null) {
            return null
        }
        val newWidthOG = (drawable.intrinsicWidth * scaleFactor).toInt()
        val newHeightOG = (drawable.intrinsicHeight * scaleFactor).toInt()

//check for potentially invalid dimensions

        if (newWidthOG <= 0 || newHeightOG <= 0) {
            return null
        }

        val bmp = Bitmap.createBitmap(newWidthOG, newHeightOG, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bmp)
        drawable.setBounds(0, 0, canvas.width, canvas.height)
        drawable.draw(canvas)
        return bmp
    }

    /**
     * Returns a radius-by-radius bitmap showing a circle of the image, so radius is the side of
     * the square, not half of it. The image is first scaled so its shorter side equals radius,
     * keeping its aspect: 200x100 with radius 50 becomes 100x50. A radius of zero or less gives
     * null.
     */
    private fun getCroppedBitmap(bmp: Bitmap, radius: Int): Bitmap? {
        if (radius <= 0) {
            return null
        }
        var sbmp: Bitmap
        if (bmp.width != radius || bmp.height != radius) {
            val smallest = Math.min(bmp.width, bmp.height).toFloat()
            val factor = smallest / radius
            sbmp = Bitmap.createScaledBitmap(bmp, (bmp.width / factor).toInt(), (bmp.height / factor).toInt(), false)
        } else sbmp = bmp


        val output = Bitmap.createBitmap(radius, radius, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(output)
        val color = context.color(R.color.chat_customroundedview_color2)
        val paint = Paint()
        val rect = Rect(0, 0, radius, radius)

        paint.isAntiAlias = true
        paint.isFilterBitmap = true
        paint.isDither = true
        canvas.drawARGB(0, 0, 0, 0)
        paint.setColor(color)
        // The circle is filled with the mask colour, and SRC_IN then keeps the image only where
        // the circle was drawn. Only the top-left radius square of the scaled image is copied, so
        // a wide image loses its right part.
        canvas.drawCircle((radius / 2f + 0.7f), (radius / 2f + 0.7f), radius / 2f + 0.1f, paint)
        paint.setXfermode(PorterDuffXfermode(PorterDuff.Mode.SRC_IN))
        canvas.drawBitmap(sbmp, rect, rect, paint)
        return output
    }

    override fun onDraw(canvas: Canvas) {
        var b: Bitmap? = null
        val drawable = getDrawable() ?: return
        val drawableW = getWidth()
        val drawableH = getHeight()
        // The width and height fields must also be positive, so a non-positive value from setWidth
        // or setHeight makes the view draw nothing.
        if (drawableW == 0 || drawableH == 0 || width.toInt()<=0 || height.toInt()<=0 ) {
            return
        }
        if (drawable is BitmapDrawable) {
            val bitmap = drawable.bitmap
            b = this.convert(bitmap)
        }
        else if(drawable is LayerDrawable){
            b = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888)
            drawable.draw(Canvas(b))
        }
        else {
            b = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888)
            drawable.draw(Canvas(b))
        }

        if(b!=null) {

            var chatBitmap = b.copy(Bitmap.Config.ARGB_8888, true)
            val wd = width
            val hd = height
            val p = Paint().apply {
                color = context.color(R.color.chat_customroundedview)
            }

            // For example, with the view and the circle both 100 wide and 5dp at 10px, gap is 10
            // and the cropped side is 80, drawn at 10,10, which leaves a 10px ring of the oval.
            val gap = (ViewUtil.dpToPx(5)*wd/getWidth()).toInt()

            val arc = RectF(
                (getWidth() - wd)/2 ,
                (getHeight() - hd)/2,
                wd + (getWidth()-wd)/2+1 ,
                hd + (getHeight() - hd)/2+1
            )
            canvas.drawArc(arc,0f,360f,false,p)

            chatBitmap = getCroppedBitmap(chatBitmap,(width.toInt() - (ViewUtil.dpToPx(10)*wd/getWidth())).toInt())

            if(chatBitmap!=null) {

                canvas.drawBitmap(
                    chatBitmap,
                    (getWidth()-wd)/2+(gap),
                    (getHeight() - hd)/2+(gap),
                    null
                )
            }
            if (profileUploadingLayout != null && profileUploadingLayout!!.getVisibility() == View.VISIBLE) {
                return
            }

            var cameraBitmap: Bitmap? = getBitmapFromVectorDrawable(
                context,
                R.drawable.ic_camera,
                wd - gap
            )



            if(cameraBitmap!=null) {
                canvas.drawBitmap(
                    cameraBitmap,
                    ((getWidth() - wd) / 2+(gap)) + (wd/2.8f) ,
                    ((getHeight() - hd) / 2+(gap)) + (hd/1.7f) ,
                    null
                )
            }


        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // These hold the pixel sizes taken from the MeasureSpecs, without the mode bits.
        // setWidth/setHeight overwrite them.
        width = View.MeasureSpec.getSize(widthMeasureSpec).toFloat()
        height = View.MeasureSpec.getSize(heightMeasureSpec).toFloat()
// Required to update the dimension
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }

    fun setWidth(width: Float) {
        this.width = width
    }

    fun setHeight(height: Float) {
        this.height = height
    }

    fun setLoadingLayout(viewById: RelativeLayout?) {
        this.profileUploadingLayout = viewById
    }
}
