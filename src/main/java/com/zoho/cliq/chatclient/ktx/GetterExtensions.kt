package com.zoho.cliq.chatclient.ktx

import java.io.File

/** Function forms of the unit and value extension properties, for callers that use getter names. */
@JvmName("dpOf")
fun getDp(value: Number): Dp = value.dp

fun Number.getDp(): Dp = dp

fun Number.getSp(): Sp = sp

fun Dp.getIntPx(): Int = intPx

fun Dp.getFloatPx(): Float = floatPx

fun Sp.getIntPx(): Int = intPx

fun Sp.getFloatPx(): Float = floatPx

fun File.getMimeType(): String = mimeType

fun Boolean.getIntValue(): Int = intValue
