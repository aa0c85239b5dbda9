package com.zoho.chat.utils

import android.content.Context
import android.graphics.Bitmap
import android.renderscript.Allocation
import android.renderscript.Element
import android.renderscript.RenderScript
import android.renderscript.ScriptIntrinsicBlur

/**
 * Blurs through the androidx RenderScript intrinsic and always returns a new bitmap, leaving the
 * caller's bitmap unchanged.
 */
object BlurUtil {

    @JvmStatic
    fun renderScriptBlur(context: Context?, bitmap: Bitmap, radius: Float): Bitmap {


        var radiusf = radius

        //Instantiate a new Renderscript
        val rs = RenderScript.create(context)

        // Next check if the supplied blur radius is valid and adjust it if necessary
        if (radiusf < 1) {
            // The blur intrinsic only accepts radii in (0, 25], so the value is clamped. For
            // example, 0.5 becomes 1 and 40 becomes 25.
            radiusf = 1f
        } else if (radiusf > 25) {
            radiusf = 25f
        }

        //Create a mutable ARGB_8888 copy of the bitmap to blur into
        val blurOutBitmap = bitmap.copy(Bitmap.Config.ARGB_8888, true)

        //Create the in/out Allocations with the Renderscript and the in/out bitmaps
        val allIn = Allocation.createFromBitmap(
            rs, blurOutBitmap,
            Allocation.MipmapControl.MIPMAP_FULL, Allocation.USAGE_SHARED
        )
        // The output takes the input's type, so its size and format match the bitmap that copyTo
        // writes back into.
        val allOut = Allocation.createTyped(rs, allIn.type)

        //Create an Intrinsic Blur Script using the Renderscript
        val theIntrinsic = ScriptIntrinsicBlur.create(rs, Element.U8_4(rs))

        //Set the input and radius, then run the blur
        theIntrinsic.setInput(allIn)
        theIntrinsic.setRadius(radiusf)
        theIntrinsic.forEach(allOut)

        //Copy the alloc out to the bitmap and return it
        allOut.copyTo(blurOutBitmap)

        // The RenderScript resources are released only after copyTo, because the result is read
        // from allOut.
        rs?.destroy()
        allIn?.destroy()
        allOut?.destroy()

        return blurOutBitmap
    }
}
