/*
 * Holds a cell's width, height and padding; width and height default to -1.
 */
package com.zoho.cliq.chatclient.expressions.models

class CellMeasurement (
    val width : Int = -1,
    val height : Int = -1,
    val padding: Padding = Padding()
)
