/*
 * Builds the list of icon set styles from the "iconSetShapes" object of the parsed icon set JSON.
 * Each key becomes one IconSetStyle named by that key, taking the string at index 1 and the int at
 * index 2 of the first inner array of the key's value.
 */
package com.zoho.sheet.android.reader.model

import com.zoho.sheet.android.data.workbook.range.type.iconset.IconSetStyle
import com.zoho.sheet.android.utils.ZSLogger
import java.util.ArrayList
import org.json.JSONException
import org.json.JSONObject

class IconSetStyleHolder {
    var iconSetStyleStyle : ArrayList<IconSetStyle> =arrayListOf<IconSetStyle>()
     fun updateListFromJson(iconsetObj: JSONObject?){
        if(iconsetObj!=null){
            if(iconsetObj.has("iconSetShapes")){
                try{
                    var counter=0;
                    val jObject = iconsetObj.getJSONObject("iconSetShapes")
                    val iterator: Iterator<*> = jObject.keys()
                    while (iterator.hasNext()) {
                        val key = iterator.next().toString()
                        val jArray = jObject.getJSONArray(key)
                        // counter starts at 0 on each call, so entries from a later call are
                        // inserted ahead of any existing ones.
                        iconSetStyleStyle.add(counter,IconSetStyle(key,jArray.getJSONArray(0).getString(1),jArray.getJSONArray(0).getInt(2),false))
                        counter++;
                    }
                }catch (e : JSONException){
                    e.printStackTrace();
                }
            }
            ZSLogger.LOGD("ICONSETSTYLE","iconSetStyleStyle "+iconsetObj)
        }
    }
}
