package com.zoho.apptics.feedback.annotation

/**
 * A point of an annotation stroke, in view coordinates.
 */
data class Point(var x: Float, var y: Float)
