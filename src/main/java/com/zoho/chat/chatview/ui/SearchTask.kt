/*
 * Runs the activity's async search for one query. When isStart is set, a second argument "true" is
 * added to the argument array; otherwise only the query is passed.
 */
package com.zoho.chat.chatview.ui

class SearchTask(isStart: Boolean,activity : ForwardActivity,
                 executionlist : String?,
                 query : String?) {
    private val isStart = isStart
    private val activity = activity
    private val executionlist = executionlist
    private val query = query

    suspend fun run() {
        if(isStart){
            activity.executeAsynTask(executionlist,arrayOf(query,"true"))
        }else{
            activity.executeAsynTask(executionlist,arrayOf(query))
        }
    }

}
