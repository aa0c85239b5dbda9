/*
 * Moves a pin category by giving it a new Double index through the DAO. With "pin_above" the index
 * lies between the referenced category and the value getAboveCategoryID returns. Without that key
 * it is one past the last index. Errors are acknowledged instead of thrown.
 */
package com.zoho.cliq.chatclient.utils

import android.util.Log
import com.zoho.cliq.chatclient.CliqUser
import com.zoho.cliq.chatclient.local.entities.pin.CategoryReorderUpdate
import java.util.Hashtable

suspend fun reorderCategory(cliqUser: CliqUser, dataHashTable: Hashtable<*, *>) {

    try {

        val pinDAO = PinDataHelper.getPinDAO(cliqUser)
        val category_id = dataHashTable.get("category_id") as String
        var newIndex : Double?

        newIndex = if(dataHashTable.containsKey("pin_above")){

            val aboveCategoryId = dataHashTable.get("pin_above") as String
            val aboveCategoryIndex = pinDAO.getCategoryIndexByCategoryID(aboveCategoryId).toDouble()

            // Example: a target at 4.0 and a returned 2.0 give 3.0, while a null result halves the
            // target, so 4.0 becomes 2.0.
            val nextAboveCategoryIndex = pinDAO.getAboveCategoryID(aboveCategoryIndex)

            // midpoint between the target category and the one above it
            nextAboveCategoryIndex?.let {
                (aboveCategoryIndex + nextAboveCategoryIndex) / 2 } ?: (aboveCategoryIndex.div(2))
        }else{
            // A null last index leaves newIndex null, so the !! below throws and goes to the error
            // acknowledgement.
            pinDAO.getLastCategoryIndex()?.plus(1)
        }

         val categoryReorderUpdate =
            CategoryReorderUpdate(category_id, newIndex!!)

       pinDAO.updateCategoryIndex(categoryReorderUpdate)

    } catch (e: Exception) {
        val errordata = PinDataHelper.getErrorData(e)
        AcknowledgementUtil(cliqUser, errordata)
        Log.getStackTraceString(e)
    }
}
