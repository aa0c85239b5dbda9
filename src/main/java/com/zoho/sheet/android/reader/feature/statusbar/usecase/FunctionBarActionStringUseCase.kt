/*
 * Maps a function-type index to its spreadsheet function name, using 0 through 5 in the order of
 * the comment below.
 */
package com.zoho.sheet.android.reader.feature.statusbar.usecase

import com.zoho.sheet.android.di.ViewModelScope
import javax.inject.Inject

@ViewModelScope
class FunctionBarActionStringUseCase @Inject constructor(){
    fun getActionStringForFunctionType(functionType:Int):String?{
        //SUM,MIN,MAX,AVERAGE,COUNT,COUNTA,
        val actionString = when(functionType){
            0-> "SUM"
            1-> "MIN"
            2-> "MAX"
            3-> "AVERAGE"
            4-> "COUNT"
            5-> "COUNTA"
            else ->null
        }
        return actionString
    }
}
