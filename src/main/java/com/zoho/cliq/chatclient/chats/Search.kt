/*
 * Holds one shared search state (text, id, title and a type code) and offers checks that classify
 * or clean raw query text. getInstance builds one Search lazily, so every caller reads and writes
 * the same fields. updateData stores the typed text, and updateSearch stores the id, title and
 * type, which the getters read back. The query predicates and parseSearchString only inspect their
 * argument and change no state.
 */
package com.zoho.cliq.chatclient.chats

import android.util.Log

class Search {
    var searchText: String? = null
        private set
    private var id: String? = null
    private var title: String? = null
    /**
     * Stores an ordinal rather than the enum; the default 0 is the nested SearchType.MESSAGE, and
     * updateSearch accepts any Int without checking it.
     */
    private var searchType = SearchType.MESSAGE.ordinal

    fun isMessageQuery(arg:String?):Boolean{
        try {
            if(arg == null || arg.trim { it <= ' ' }.isEmpty())
                return true
            else if(!arg.contains("@"))
                return true
        }
        catch(e:Exception){
            Log.getStackTraceString(e)
        }
        return false
    }
    /**
     * Same shape as isMessageQuery but keyed on "#": "#team" gives false, while "team" and blank
     * text give true.
     */
    fun isContactQuery(arg:String?):Boolean{
        try {
            if(arg == null || arg.trim { it <= ' ' }.isEmpty())
                return true
            else if(!arg.contains("#"))
                return true
        }
        catch(e:Exception){
            Log.getStackTraceString(e)
        }
        return false
    }
    /**
     * Unlike the message check, null or blank gives false; other text is true only without "@".
     * isHistoryQuery and isDepartmentQuery follow this same rule.
     */
    fun isChannelQuery(arg:String?):Boolean{
        try {
            if(arg == null || arg.trim { it <= ' ' }.isEmpty())
                return false
            else if(!arg.contains("@"))
                return true
        }
        catch(e:Exception){
            Log.getStackTraceString(e)
        }
        return false
    }
    fun isBotQuery(arg:String?):Boolean{
        try {
            if(arg == null || arg.trim { it <= ' ' }.isEmpty())
                return true
            else if(!arg.contains("@"))
                return true
        }
        catch(e:Exception){
            Log.getStackTraceString(e)
        }
        return false
    }
    fun isHistoryQuery(arg:String?):Boolean{
        try {
            if(arg == null || arg.trim { it <= ' ' }.isEmpty())
                return false
            else if(!arg.contains("@"))
                return true
        }
        catch(e:Exception){
            Log.getStackTraceString(e)
        }
        return false
    }
    fun isDepartmentQuery(arg:String?):Boolean{
        try {
            if(arg == null || arg.trim { it <= ' ' }.isEmpty())
                return false
            else if(!arg.contains("@"))
                return true
        }
        catch(e:Exception){
            Log.getStackTraceString(e)
        }
        return false
    }

    fun updateSearch(id:String?, title:String?, searchType:Int){
        this.id = id
        this.title = title
        this.searchText = searchText
        this.searchType = searchType
    }

    fun updateData(arg:String?){
        try {
            if(arg == null || arg.isEmpty()){
                this.searchText = null
            }
            this.searchText = arg
        }
        catch (e:Exception){
            Log.getStackTraceString(e)
        }
    }
    fun parseSearchString(arg:String?):String?{
        try {
            if(arg == null || arg.trim { it <= ' ' }.isEmpty())
                return arg
            else if(arg.startsWith("@") || arg.startsWith("#"))
                return arg.substring(1)
            else
                return arg.trim { it <= ' ' }
        }
        catch(e:Exception){
            Log.getStackTraceString(e)
        }
        return arg
    }
    // Kotlin callers use both searchText and getSearchText(); the property's getter keeps the JVM name.
    @JvmName("searchTextOrNull")
    fun getSearchText():String?{
        return this.searchText
    }
    fun getId():String?{
        return this.id
    }
    fun getSearchType():Int{
        return this.searchType
    }
    fun getTitle():String?{
        return this.title
    }

    companion object {
        private  var searchObj:Search? = null
        @JvmStatic
        fun getInstance():Search? {
            if(searchObj == null){
                searchObj = Search()
            }
            return searchObj
        }
    }
    enum class SearchType{
        MESSAGE,
        CONTACT,
        CHAT,
        CHANNEL,
        BOT,
        DEPT
    }
}
