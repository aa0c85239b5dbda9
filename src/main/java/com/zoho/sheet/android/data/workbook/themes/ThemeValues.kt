/*
 * Holds a theme's name with mutable color and font string maps.
 */
package com.zoho.sheet.android.data.workbook.themes

import java.util.HashMap

data class ThemeValues(var name:String,var colors:HashMap<String,String>, var font:HashMap<String,String>)
