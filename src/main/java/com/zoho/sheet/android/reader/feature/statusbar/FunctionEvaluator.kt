/*
 * Computes the status-bar aggregates for a selected range. evaluate walks every visible cell of
 * the range and feeds each non-empty trimmed value to calculate; formatResults then turns the
 * totals into a Function whose slots hold sum, minimum, maximum, average, count and numeric count.
 * For each cell, AllowFunctionValidationUseCase decides which aggregates apply,
 * ArithmeticFunctionsUseCase performs the update, and the running totals live in one
 * FunctionEvaluatorDataHolder shared by these methods. Totals and dataType persist between
 * evaluate calls, and only construction and reset() clear them, so reset() must run before
 * evaluating a new selection.
 */
package com.zoho.sheet.android.reader.feature.statusbar

import android.content.Context

import com.zoho.sheet.android.data.workbook.Workbook
import com.zoho.sheet.android.data.workbook.range.Range
import com.zoho.sheet.android.data.workbook.range.RangeImpl
import com.zoho.sheet.android.data.workbook.sheet.Sheet
import com.zoho.sheet.android.data.workbook.sheet.data.CellContent
import com.zoho.sheet.android.data.workbook.sheet.data.CellContent.Type
import com.zoho.sheet.android.reader.GridUtils
import com.zoho.sheet.android.reader.feature.statusbar.usecase.AllowFunctionValidationUseCase
import com.zoho.sheet.android.reader.feature.statusbar.usecase.ArithmeticFunctionsUseCase
import com.zoho.sheet.android.reader.feature.statusbar.usecase.DateTimeFormatConversionUseCase
import com.zoho.sheet.android.reader.feature.statusbar.usecase.FunctionResultConversionUseCase
import com.zoho.sheet.android.utils.JanalyticsEventUtil

import java.text.SimpleDateFormat
import java.util.HashMap

import javax.inject.Inject

import org.json.JSONException
import org.json.JSONObject

class FunctionEvaluator @Inject constructor(

) {
    /**
     * Set to FLOAT when still null or UNDEFINED as the scan reaches the first visible cell. It is
     * then replaced by the type of the range's top-left cell when that cell holds a value, and
     * reset() sets it back to null.
     */
    var dataType : Type? = null

    /**
     * Running totals for one evaluation: counts and sums start at zero, and the numeric maximum
     * and minimum stay null until the first value arrives.
     */
    class FunctionEvaluatorDataHolder {
        var count : Int = 0
        var countNum:Int = 0
        var dateCount:Int = 0
        var maximum: Double? = null
        var minimum : Double? = null
        var autosum :Double =0.0
        var average :Double =0.0
        var dateSum:Long=0
        var averageDate:Long=0
        var averageDateTemp:Long=0
        var maximumDate:Long=0
        var minimumDate:Long=0
        /**
         * 86,400,000 milliseconds, used to turn a sum counted in days into milliseconds.
         */
        val ONE_DAY_IN_MILLIS = 86400L * 1000

        /**
         * Combines the day-based autosum with the millisecond dateSum. For example, autosum 1.5,
         * dateSum 0 and countNum 3 give 1.5 × 86,400,000 / 3 = 43,200,000. The Double quotient is
         * truncated to Long and also kept in averageDateTemp.
         */
        fun updateAverageDate():Long{
           averageDateTemp=(((autosum*ONE_DAY_IN_MILLIS)+dateSum)/countNum).toLong()
            return averageDateTemp
        }

    }

    /**
     * reset() replaces this holder rather than clearing it, so every field returns to its declared
     * default.
     */
    private var dataHolder=FunctionEvaluatorDataHolder()
    /**
     * Selection last passed to evaluate. formatResults reads its start cell when no type is
     * supplied, and constructResponse stores it as the activeRange.
     */
    var rng: Range<*>? = null
    var context: Context? = null

    @Inject
    lateinit var formatFunctionResultUseCase:FunctionResultConversionUseCase
    @Inject
    lateinit var functionCallUseCase:AllowFunctionValidationUseCase
    @Inject
    lateinit var arithmeticFunctions:ArithmeticFunctionsUseCase
    @Inject
    lateinit var dateTimeFormatConversionUseCase:DateTimeFormatConversionUseCase
    @Inject
    lateinit var workbook:Workbook

    init {
        reset()
    }

    /**
     * One mutable input object is reused for every cell. calculate overwrites cellType, dataType
     * and preValue before each validation call, so the dataType captured here is only a starting
     * value.
     */
    private val functionCallUseCaseInput = object: AllowFunctionValidationUseCase.AllowFunctionUseCaseInput() {
        override var cellType: Type? = null
        override var dataType: Type? = this@FunctionEvaluator.dataType
        override var preValue: String = ""

        override fun getFormatStringForCellType(cellType: Type, actualValue: String): SimpleDateFormat? {
            return dateTimeFormatConversionUseCase.getDateTimeFormatStringForCellType(actualValue,cellType)
        }
    }

    /**
     * Adds one cell's value to the running totals. count rises before the try, so every cell
     * passed in is counted even if validation throws; each other update is gated by a flag
     * returned for the cell's type and the evaluator's current dataType.
     */
    private fun calculate(actualValue: String, type: Type?){
        dataHolder.count = arithmeticFunctions.incrementCount(dataHolder.count)

        try {
            functionCallUseCaseInput.cellType=type
            functionCallUseCaseInput.dataType=dataType
            functionCallUseCaseInput.preValue=actualValue

            // The result states which aggregates this value may join and carries it in parsed
            // forms: FORMATVALUE for numeric work, DATESUMVALUE and DATETIMEVALUE for dates.
            val functionEvaluatorResult = functionCallUseCase.getPermittedFunctionsForCellType(
                functionCallUseCaseInput
            )

            val doNumCount = functionEvaluatorResult.doNumCount
            if (doNumCount) {
                dataHolder.countNum = arithmeticFunctions.incrementCount(dataHolder.countNum)
            }

            if (functionEvaluatorResult.doSum) {
                dataHolder.autosum = arithmeticFunctions.sum(dataHolder.autosum, functionEvaluatorResult.FORMATVALUE)
            }
            if (functionEvaluatorResult.doMinMax){
                dataHolder.maximum = arithmeticFunctions.findMaximum(functionEvaluatorResult.FORMATVALUE, dataHolder.maximum)
                dataHolder.minimum = arithmeticFunctions.findMinimum(functionEvaluatorResult.FORMATVALUE, dataHolder.minimum)
            }
            if (functionEvaluatorResult.doDateAvg){
                // Runs before the doDateSum step, so dateAverage sees dateSum without this cell;
                // evaluate overwrites averageDate after the scan.
                dataHolder.averageDate=arithmeticFunctions.dateAverage(functionEvaluatorResult.DATESUMVALUE, dataHolder.dateSum)
            }
            if (functionEvaluatorResult.doDateCount){
                dataHolder.dateCount=arithmeticFunctions.incrementCount(dataHolder.dateCount)
            }
            if (functionEvaluatorResult.doDateSum){
                // The last argument tells dateSum whether the cell is a TIME cell.
                dataHolder.dateSum=arithmeticFunctions.dateSum(dataHolder.dateSum, functionEvaluatorResult.DATESUMVALUE, type == Type.TIME)
            }
            if(functionEvaluatorResult.doMinMaxDate){
                dataHolder.maximumDate=arithmeticFunctions.findMaximumDate(functionEvaluatorResult.DATETIMEVALUE, dataHolder.maximumDate)
                dataHolder.minimumDate=arithmeticFunctions.findMinimumDate(functionEvaluatorResult.DATETIMEVALUE, dataHolder.minimumDate)
            }
        } catch (e: Exception) {
            // Swallowed so that one failing cell does not abort the scan; updates already made for
            // this cell stay in place.
            e.printStackTrace()
        }
    }
    /**
     * Builds the status-bar Function with slots 0 sum, 1 min, 2 max, 3 avg, 4 count and 5 numeric
     * count. When count_num is "0", arithmetic is disabled and only the count is set; for example,
     * three text cells give count "3" and count_num "0". Otherwise each non-null string fills its
     * slot, and count_num must parse as an Int.
     */
    private fun constructResponse(sum: String?, min:String?, max:String?, avg:String?, count:String?, count_num:String?, isEmptyCell: Boolean): Function {
        val function = Function(this.context)
        function.isEmptyCell = isEmptyCell
        function.activeRange = rng
        if (count_num !=null && count_num.toInt() ==0){
            function.disableArithmeticOps()
            function.setFunctionValue(4, count.toString())
        }
        else{
            function.enableArithmeticOps()
            if (sum != null) {
                function.setFunctionValue(0, sum)
            }
            if (min != null){
                function.setFunctionValue(1,min)
            }
            if(max!= null){
                function.setFunctionValue(2,max)
            }
            if(count!= null){
                function.setFunctionValue(4,count)
            }
            if(count_num!= null){
                function.setFunctionValue(5,count_num)
            }
            if(avg != null){
                function.setFunctionValue(3,avg)
            }

        }
        return function
    }


    /**
     * Uses the dataType argument or, when that is null, the type of the cell at rng's start, which
     * needs rng to be set. FunctionResultConversionUseCase then turns dataHolder into four display
     * strings in sum, min, max, avg order.
     */
    private fun formatResults(sheet: Sheet?, pattern: String?, dataType: Type?, isEmptyCell: Boolean):Function{
        var datatype :Type? =null
        if(dataType == null){
            var content :CellContent? = null
            if(sheet != null){
                content = sheet.getCellContent(rng!!.startRow, rng!!.startCol)
            }
            datatype = content?.getType()
        }
       else{
            datatype=dataType
        }

        val ss=formatFunctionResultUseCase.formatFunctionResult(datatype,dataHolder)
        // A null result is logged as an analytics error with the pattern and type. The response
        // then carries empty arithmetic strings, the real counts, and isEmptyCell true whatever
        // was passed in.
        ss?:run {
            val map = HashMap<String, String>()
            map["pattern"] = pattern.toString()
            map["dataType"] = (datatype.toString())
            JanalyticsEventUtil.addEvent("zsandroid_error", "FUNCTION_ARGUMENT_EXCEPTION", map)
            return constructResponse("", "", "", "", dataHolder.count.toString(), dataHolder.countNum.toString(),true)
        }
        return constructResponse(ss[0],ss[1],ss[2],ss[3],dataHolder.count.toString(),dataHolder.countNum.toString(),isEmptyCell)
    }

    private fun getPattern(pattern: JSONObject?, type: Type?):String?{
        // No pattern name is derived from the cell format; the result is always null.
        try {
            if (type == null && pattern != null) {
                pattern.has("148")
            }
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        return null
    }


    /**
     * Scans rng in the sheet named by sheetId and returns the status-bar Function. Totals add onto
     * those already held, so call reset() first to get a fresh result.
     */
    fun evaluate(sheetId: String?, rng: Range<Any>?, context: Context?, isOffline: Boolean): Function {
        this.rng = rng
        this.context = context
        val sheet:Sheet? = this.workbook.getSheet(sheetId)
        // Without a sheet or a range no scan happens, and the totals are returned as they stand.
        if (sheet == null || rng == null) {
            return this.constructResponse(dataHolder.autosum.toString(),dataHolder.minimum.toString(),dataHolder.maximum.toString(),dataHolder.average.toString(),dataHolder.count.toString(),dataHolder.countNum.toString(), false)
        }
        val mergeCell = sheet.getMergeCell(this.rng!!.startRow, this.rng!!.startCol)
        // A selection that exactly matches one merged cell returns without scanning and is marked
        // as an empty cell.
        if (mergeCell != null && mergeCell.isEquals(rng)) {
            return this.constructResponse(dataHolder.autosum.toString(),dataHolder.minimum.toString(),dataHolder.maximum.toString(),dataHolder.average.toString(),dataHolder.count.toString(),dataHolder.countNum.toString(), true)
        }
        // The offline clamping below shrinks this copy, not this.rng, which stays the activeRange
        // of the response.
        val tempRng: RangeImpl<Any> = RangeImpl(this.rng!!.getStartRow(), this.rng!!.getStartCol(), this.rng!!.getEndRow(), this.rng!!.getEndCol())
        if (isOffline) {
            // Offline, a whole-sheet selection keeps its start, but its end row and column are cut
            // to the last used row and column.
            if (GridUtils.isSheet(sheet, tempRng, this.workbook.maxPermittedRows, this.workbook.maxPermittedCols)) {
                tempRng.endRow= sheet.maxUsedRow
                tempRng.endCol = sheet.getMaxUsedCol()
            } else if (tempRng.getRowSpan() == ( workbook.maxPermittedRows- 1) || sheet.getPrevVisibleRow(tempRng.getStartRow()) == -1 && sheet.getNextVisibleRow(tempRng.getEndRow()) == -1) {
                tempRng.endRow = sheet.maxUsedRow
            }
        }
        var pattern :String?=null
        var i: Int = tempRng.startRow
        // Bounds are inclusive, and hidden rows and columns are skipped, so only visible cells are
        // counted.
        while (i < tempRng.endRow + 1) {
            if (!sheet.isRowHidden(i)) {
                var j: Int = tempRng.startCol
                while (j < tempRng.endCol + 1) {
                    if (!sheet.isColumnHidden(j)) {
                            val cellContent = sheet.getCellContent(i, j)
                        // This happens at the first visible cell, before its content is checked,
                        // so an empty top-left cell leaves FLOAT as the type.
                        if (dataType === Type.UNDEFINED || dataType == null) {
                            dataType = Type.FLOAT
                        }
                        if (cellContent != null && cellContent.getActualValue() != null) {

                            var actualValue = cellContent.getActualValue()!!.toString()

                            // Strip leading and trailing characters up to U+0020, as String.trim() does
                            var start = 0
                            var startFound = false
                            var end = actualValue.length - 1
                            while (start <= end) {
                                // The left edge advances past characters coded 32 or less, then
                                // the right edge moves in. For "  12 " start ends at 2 and end at
                                // 3, giving "12"; an all-blank value leaves start past end and
                                // yields an empty string.
                                val isWhitespace = actualValue[if (!startFound) start else end].code <= 32
                                if (startFound) {
                                    if (!isWhitespace) {
                                        break
                                    } else {
                                        end--
                                    }
                                } else if (isWhitespace) {
                                    start++
                                } else {
                                    startFound = true
                                }
                            }
                            actualValue = actualValue.subSequence(start, end + 1).toString()
                            // Every apostrophe is removed, so an entry such as '123 reaches
                            // calculate as 123.
                            actualValue = actualValue.replace("'", "")

                            // With getPattern yielding null, pattern stays null and only appears
                            // in the analytics event of formatResults.
                            pattern = getPattern(cellContent.getPattern() as JSONObject, cellContent.getType())
                            // Only non-empty values with a known type reach calculate, so blank
                            // cells add nothing to count.
                            if (actualValue.isNotEmpty() && actualValue != "''" && cellContent.getType() != null) {
                                // When the top-left cell has a value, its type fixes dataType for
                                // validating the remaining cells and for formatting.
                                if (i == tempRng.getStartRow() && j == tempRng.getStartCol()) {
                                     pattern = getPattern(cellContent.getPattern() as JSONObject, cellContent.getType())
                                     dataType = cellContent.getType()
                                }
                               calculate(actualValue,cellContent.getType())
                            }
                        }
                    }
                    j++
                }
            }
            i++
        }

            // Both averages are computed once after the scan and divided by countNum, before
            // formatResults hands dataHolder to the conversion use case.
            dataHolder.average= arithmeticFunctions.average(dataHolder.autosum,dataHolder.countNum)
            dataHolder.averageDate= arithmeticFunctions.averageDate(dataHolder.dateSum,dataHolder.countNum)
            return this.formatResults(sheet, pattern, dataType, false)

    }

    /**
     * Starts a new evaluation by replacing the totals holder and clearing dataType and rng;
     * context and the injected use cases are kept.
     */
    fun reset(){
        dataHolder= FunctionEvaluatorDataHolder()
        dataType=null
        rng=null
    }

}
