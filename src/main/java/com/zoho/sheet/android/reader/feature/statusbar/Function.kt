/*
 * Holds the quick-function table for the status bar. It is a map from Type constants to Holder
 * pairs of display label and result text. The Context constructor builds it with six entries, and
 * setFunctionValue updates it. Readers call size() to learn how many slots to show, then call
 * getFunctionName and getFunctionValue for each slot position. disableArithmeticOps collapses the
 * table to one slot that always reports the COUNT entry, and enableArithmeticOps restores the full
 * list.
 */
package com.zoho.sheet.android.reader.feature.statusbar

import android.content.Context
import com.zoho.sheet.android.data.workbook.range.Range
import com.zoho.sheet.android.viewer.R

class Function {

    private var selectedFunction = 0
    /**
     * Keyed by the Type constants. Because these run from 0 to 5, a key also serves as the slot
     * position the getters read.
     */
    var data: HashMap<Int, Holder>? = null
    var context: Context? = null
    var activeRange: Range<*>? = null
    /**
     * While this is true, size() reports 1 and both getters ignore pos and read the COUNT entry.
     */
    private var arithmeticOpsDisabled = false
    var isEmptyCell = false

    /**
     * Needs context to be set. The no-argument constructor leaves it null, so this helper, and
     * getType through it, throw there.
     */
    private fun  getString(functionLabel: Int) = context!!.resources.getString(functionLabel)

    fun disableArithmeticOps() {
        arithmeticOpsDisabled = true
        selectedFunction = Function.Type.COUNT
    }

    fun enableArithmeticOps() {
        arithmeticOpsDisabled = false
        selectedFunction = Function.Type.SUM
    }

    fun getFunctionName(pos: Int): String? {
        // A position past the last index gives an empty string. With the empty map of the
        // no-argument constructor, size is 0, so every non-negative pos returns an empty string
        // here.
        if (pos > data!!.size - 1) {
            return ""
        }
        val countData: Holder? = data!!.get(Function.Type.COUNT)
        val holder: Holder? = data!!.get(pos)
        val ret = if (arithmeticOpsDisabled) {
            if(countData == null) "" else countData.func_name ?: ""
        } else {
            if(holder == null) "" else holder.func_name ?: ""
        }
        return ret
    }

    fun getFunctionValue(pos: Int): String? {
        if (pos > data!!.size - 1) {
            return ""
        }
        val countData: Holder? = data!!.get(Function.Type.COUNT)
        val holder: Holder? = data!!.get(pos)
        val ret = if (arithmeticOpsDisabled) {
            if(countData == null) "" else countData.func_value ?: ""
        } else {
            if(holder == null) "" else holder.func_value ?: ""
        }
        return ret
    }

    /**
     * Maps a label back to its Type constant by comparing it against the current string resources.
     * A label that matches none gives -1, which callers treat as nothing to compute.
     */
    fun getType(functionName: String): Int {
        return if (functionName == getString(R.string.function_sum_label)) {
            Function.Type.SUM
        } else if (functionName == getString(R.string.function_min_label)) {
            Function.Type.MINIMUM
        } else if (functionName == getString(R.string.function_max_label)) {
            Function.Type.MAXIMUM
        } else if (functionName == getString(R.string.function_avg_label)) {
            Function.Type.AVERAGE
        } else if (functionName == getString(R.string.function_count_label)) {
            Function.Type.COUNT_NUM
        } else if (functionName == getString(R.string.function_count_numbers)) {
            Function.Type.COUNT
        } else {
            -1
        }
    }

     /**
      * Writes only into an existing entry. A type outside the map's size, or one with no Holder,
      * is ignored, so no new slot is ever created.
      */
     fun setFunctionValue(type: Int, value: String) {
        if (type < data!!.size) {
            val holder: Holder? = data!!.get(type)
            if (holder != null) {
                holder.func_value = value
            }
        }
    }

     fun size(): Int {
        // Callers loop over this count, so with arithmetic disabled only the first slot is shown.
        return if (arithmeticOpsDisabled) 1 else data!!.size
    }

    constructor() {
        data = HashMap()
    }

    constructor(context: Context?) {
        this.context = context
        data = HashMap()
        data!!.put(Function.Type.SUM, Holder(getString(R.string.function_sum_label), ""))
        data!!.put(Function.Type.MINIMUM, Holder(getString(R.string.function_min_label), ""))
        data!!.put(Function.Type.MAXIMUM, Holder(getString(R.string.function_max_label), ""))
        data!!.put(Function.Type.COUNT, Holder(getString(R.string.function_count_label), ""))
        data!!.put(Function.Type.COUNT_NUM, Holder(getString(R.string.function_count_numbers), ""))
        data!!.put(Function.Type.AVERAGE, Holder(getString(R.string.function_avg_label), ""))
    }

    class Holder(var func_name: String, var func_value: String)

    interface Type {
        companion object {
            const val SUM = 0
            const val MINIMUM = 1
            const val MAXIMUM = 2
            const val AVERAGE = 3
            const val COUNT = 4
            const val COUNT_NUM = 5
        }
    }
}
