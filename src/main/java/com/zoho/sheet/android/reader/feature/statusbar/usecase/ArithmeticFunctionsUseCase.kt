/*
 * Provides the running-total steps the status bar applies as it walks a selection: counting, sum,
 * average, min and max for numbers, and the same for dates in epoch milliseconds. Each method
 * takes the previous result and the new value and returns the next result, so the caller holds the
 * state between calls. An empty previous result is marked by null for numbers and by 0 for dates.
 * Both averages divide by 1 when the count is 0, so an empty count returns the sum unchanged.
 */
package com.zoho.sheet.android.reader.feature.statusbar.usecase

import com.zoho.sheet.android.di.ViewModelScope
import com.zoho.sheet.android.utils.ZSLogger
import javax.inject.Inject

@ViewModelScope
class ArithmeticFunctionsUseCase @Inject constructor(){
    private val ONE_DAY_IN_MILLIS: Long = 86400000

    fun incrementCount(input:Int):Int{
        return input+1
    }
    fun sum(preValue:Double, value:Double):Double{
        val res = preValue+value
        ZSLogger.LOGD("StatusBar","sum :"+preValue+"-"+value+" = "+res+" ")
        return res
    }
    fun average(sum:Double,count:Int):Double{
        var tempCount = count
        if(tempCount==0){
            tempCount = 1
        }
        val res = sum/tempCount
        ZSLogger.LOGD("StatusBar","average :"+sum+"-"+count+"-"+tempCount+" = "+res+" ")
        return res
    }
    /**
     * A null prevMax means no value seen yet, so the first value becomes the maximum.
     */
    fun findMaximum(tempmax:Double, prevMax:Double?):Double{
        ZSLogger.LOGD("StatusBar","findMaximum :"+tempmax+"-"+prevMax+"  ")
        return if(prevMax == null || tempmax>prevMax) tempmax else prevMax
    }
    fun findMinimum(tempmin:Double, preMin:Double?):Double{
        ZSLogger.LOGD("StatusBar","findMinimum :"+tempmin+"-"+preMin+"  ")
        return if(preMin == null || tempmin<preMin) tempmin else preMin
    }
    /**
     * The 25569-day offset is added on every non-time call: prevSum 0 and milliSecs 0 give
     * 2209161600000.
     */
    fun dateSum(prevSum:Long, milliSecs:Long, isTime:Boolean):Long{
        var result = prevSum+milliSecs
        if(!isTime){
            result += 25569 * ONE_DAY_IN_MILLIS
        }
        ZSLogger.LOGD("StatusBar","datesum :"+prevSum+"-"+milliSecs+" = "+result+" ")
        return result
    }
    /**
     * Running pairwise mean, not a mean over all values: sum 100 and milliSecs 300 give 200, and a
     * sum of 0 returns milliSecs as is.
     */
    fun dateAverage(milliSecs:Long, sum:Long):Long{
        //INPUT FORMAT : MILLISECS : Actual value in MiliSecs, SUM : Previous value in millisecs
        //RETURN FORMAT : MILLISECS
        val result = if(sum!= 0L)(sum+milliSecs)/2 else milliSecs
        return result
    }
    fun averageDate(dateSum:Long,count:Int):Long{
        var tempCount = count
        if(tempCount==0){
            tempCount = 1
        }
        // Integer division drops the remainder: 7 over 2 gives 3.
        val res = dateSum/tempCount
        ZSLogger.LOGD("StatusBar","average :"+dateSum+"-"+count+"-"+tempCount+" = "+res+" ")
        return res
    }
    fun findMaximumDate(tempmax:Long, prevMax:Long):Long{
        // A prevMax of 0 counts as no value yet, so it is always replaced.
        return if(prevMax == 0L || tempmax>prevMax) tempmax else prevMax
    }
    fun findMinimumDate(tempmin:Long, prevMax:Long):Long{
        return if(prevMax == 0L || tempmin<prevMax) tempmin  else prevMax
    }
}
