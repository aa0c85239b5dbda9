/*
 * Computes, one row per call, where each line of angled text starts: a horizontal offset (the
 * intent) grows by a fixed step per row, and the row's x and y are appended to the point lists.
 * The output holds the caller's own list objects, so each call grows them, and the returned intent
 * must be passed back as input.intent for the next row. Negative angles step y by +bigHeight from
 * index 0, and other angles step it by -bigHeight from maxIndex. Alignment only moves x within
 * bigWidth.
 */
package com.zoho.grid.android.zgridview.grid.drawtext.usecase

import com.zoho.grid.android.zgridview.utils.ZGridConstants
import kotlin.math.abs
import kotlin.math.tan

class ComputeIntentUseCase {

    /**
     * One output object is reused by every call, so the next call on the same instance overwrites
     * a returned result.
     */
    var output = ComputeIntentOutput()

    abstract class ComputeIntentInput {
        abstract var degree: Double
        abstract var index: Int
        abstract var maxIndex: Int
        abstract var bigWidth: Double
        abstract var bigHeight: Double
        abstract var xPoint: ArrayList<Float>
        abstract var yPoint: ArrayList<Float>
        abstract var align: String
        abstract var intent: Float
        abstract var rectWt: Int
    }

    class ComputeIntentOutput {
        var xPoint = ArrayList<Float>()
        var yPoint = ArrayList<Float>()
        var intent = 0F
    }

    /**
     * Call order matters. With degree below 0 the first call must have index 0 and rows must come
     * in increasing order, because y reads yPoint[index - 1]. Otherwise the first call must have
     * index == maxIndex, because later calls read the last y appended.
     */
    fun computeIntent(input: ComputeIntentInput): ComputeIntentOutput {
        output.xPoint = input.xPoint
        output.yPoint = input.yPoint
        output.intent = input.intent

        // 180 - (degree + 90) is 90 - degree, so each step adds bigHeight * |cot(degree)|. For
        // degree -45 and bigHeight 20 that is |tan 135°| * 20 = 20 per row, and for degree 60 it
        // is 20 * tan 30° ≈ 11.55. A degree of exactly 0 takes the else branch.
        if (input.degree < 0) {
            // Compute Intent - Start
            if (input.index == 0)
                output.intent = 0F
            else
                output.intent += abs(
                    input.bigHeight * tan(
                        Math.toRadians(180.toDouble() - (input.degree + 90.toDouble()).toDouble())
                    )
                ).toFloat()
            // Compute Intent - End

            when {
                // Left alignments start the row at the intent alone. Alignment strings that match
                // neither the left nor the right constants fall to the centered branch.
                input.align == ZGridConstants.TOP_LEFT_ALIGN ||
                    input.align == ZGridConstants.CENTER_LEFT_ALIGN ||
                    input.align == ZGridConstants.BOTTOM_LEFT_ALIGN -> {
                    output.xPoint.add(output.intent)
                    output.yPoint.add(
                        if (input.index != 0)
                            output.yPoint[input.index - 1] + input.bigHeight.toFloat()
                        else
                            0F
                    )
                }
                input.align == ZGridConstants.TOP_RIGHT_ALIGN ||
                    input.align == ZGridConstants.CENTER_RIGHT_ALIGN ||
                    input.align == ZGridConstants.BOTTOM_RIGHT_ALIGN -> {
                    // A rectangle as wide as bigWidth (compared after truncating bigWidth to Int)
                    // leaves no slack, so only the intent is used. Otherwise the row is pushed
                    // right by the unused width: bigWidth 100, rectWt 60 and intent 5 give x 45.
                    if (input.rectWt == input.bigWidth.toInt())
                        output.xPoint.add(output.intent)
                    else
                        output.xPoint.add(
                            input.bigWidth.toFloat() - input.rectWt + output.intent
                        )
                    output.yPoint.add(
                        if (input.index != 0)
                            output.yPoint[input.index - 1] + input.bigHeight.toFloat()
                        else
                            0F
                    )
                }
                else -> {
                    // rectWt / 2 is Int division, so an odd width rounds down: bigWidth 100,
                    // rectWt 61 and intent 0 give 50 - 30 = 20.
                    if (input.rectWt == input.bigWidth.toInt())
                        output.xPoint.add(output.intent)
                    else
                        output.xPoint.add(
                            output.intent + (
                                (input.bigWidth / 2) -
                                    (input.rectWt / 2)
                                ).toFloat()
                        )

                    output.yPoint.add(
                        if (input.index != 0)
                            output.yPoint[input.index - 1] + input.bigHeight.toFloat()
                        else
                            0F
                    )
                }
            }
        } else {
            // Compute Intent - Start
            if (input.index == input.maxIndex)
                // In this branch the call for maxIndex resets both intent and y to 0. Each later
                // call sets y to the last appended y minus bigHeight.
                output.intent = 0F
            else
                output.intent += abs(
                    input.bigHeight * tan(
                        Math.toRadians(180.toDouble() - (input.degree + 90.toDouble()).toDouble())
                    )
                ).toFloat()
            // Compute Intent - End

            when {
                input.align == ZGridConstants.TOP_LEFT_ALIGN ||
                    input.align == ZGridConstants.CENTER_LEFT_ALIGN ||
                    input.align == ZGridConstants.BOTTOM_LEFT_ALIGN -> {
                    output.xPoint.add(output.intent)
                    output.yPoint.add(
                        if (input.index != input.maxIndex)
                            output.yPoint[output.yPoint.size - 1] - input.bigHeight.toFloat()
                        else
                            0F
                    )
                }
                input.align == ZGridConstants.TOP_RIGHT_ALIGN ||
                    input.align == ZGridConstants.CENTER_RIGHT_ALIGN ||
                    input.align == ZGridConstants.BOTTOM_RIGHT_ALIGN -> {
                    if (input.rectWt == input.bigWidth.toInt())
                        output.xPoint.add(output.intent)
                    else
                        output.xPoint.add(
                            input.bigWidth.toFloat() - input.rectWt + output.intent
                        )
                    output.yPoint.add(
                        if (input.index != input.maxIndex)
                            output.yPoint[output.yPoint.size - 1] - input.bigHeight.toFloat()
                        else
                            0F
                    )
                }
                else -> {
                    if (input.rectWt == input.bigWidth.toInt())
                        output.xPoint.add(output.intent)
                    else
                        output.xPoint.add(
                            output.intent + (
                                (input.bigWidth / 2) -
                                    (input.rectWt / 2)
                                ).toFloat()
                        )

                    output.yPoint.add(
                        if (input.index != input.maxIndex)
                            output.yPoint[output.yPoint.size - 1] - input.bigHeight.toFloat()
                        else
                            0F
                    )
                }
            }
        }

        return output
    }
}
