/*
 * Finds the top-left corner of a resize-handle image so that the image is centred on a point. In
 * right-to-left layouts, x is mirrored across the view width. The same output object is returned
 * and overwritten on every call.
 */
package com.zoho.grid.android.zgridview.grid.resize.usecase

class ResizeImgMarginUseCase {

    var output = ResizeImgMarginOutput()

    fun resizeImgMargin(input : ResizeImgMarginInput) : ResizeImgMarginOutput{
        var resizeStartX = input.mLeft
        // With mLeft 30, viewWidth 400 and imgHt 20, RTL gives x = 400 - 30 - 10 = 360.
        resizeStartX = if (input.isRtl) input.viewWidth - resizeStartX else resizeStartX
        output.x = resizeStartX - input.imgHt / 2
        output.y = input.mTop - input.imgHt / 2
        return output
    }

    abstract class ResizeImgMarginInput  {
        abstract var mLeft : Float
        abstract var mTop : Float
        abstract var imgHt : Int
        abstract val viewWidth : Int
        abstract val isRtl : Boolean
    }

    class ResizeImgMarginOutput {
        var x : Float = 0F
        var y : Float = 0F
    }
}
