/*
 * Copies the given pin ids, appends the selected ones without removing duplicates, and adds them
 * all to the activity's current pin category.
 */
package com.zoho.chat.chatview.ui

class PinsAddToFolderCallback(private val selectedPinIDS: List<String>,private val activity: ForwardActivity) : Function1<List<String>, Unit>{
    override fun invoke(it: List<String>) {
        val mutableList = ArrayList(it)
        mutableList.addAll(selectedPinIDS)
        activity.pinViewModel.addPinsToFolder(activity.pinCategoryID,mutableList)
    }
}
