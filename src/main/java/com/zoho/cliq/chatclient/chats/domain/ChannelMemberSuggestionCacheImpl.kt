/*
 * Caches paged member-search state per lowercased search key: org results in an unbounded
 * Hashtable that keeps only paging flags, and team results with their suggestion lists in an
 * 80-entry LRU cache. Callers ask hasMore… before fetching (a miss creates an entry and answers
 * true), mark the request with update…ApiInProgress, then store each response with
 * insertOrUpdate…, which clears the in-progress flag. The prefix lookups let a longer query reuse
 * a shorter key whose results are already complete.
 */
package com.zoho.cliq.chatclient.chats.domain

import android.util.LruCache
import java.util.Hashtable

class ChannelMemberSuggestionCacheImpl {

    /**
     * Paging state for one search key; the in-progress and initial-response flags guard against
     * duplicate or repeated requests.
     */
    inner class Members(
        var nextToken : String?,
        var teamMembersList: ArrayList<MentionSuggestion>?,
        var hasCompleteData : Boolean,
        var isApiInProgress : Boolean,
        var emptyResultSet : Boolean,
        var initialApiCompleted : Boolean
    ){
        /**
         * Both conditions are needed, e.g. hasCompleteData true with nextToken "abc" still gives
         * false.
         */
        val isFullyLoaded : Boolean
            get()= hasCompleteData && (nextToken == null || nextToken!!.isEmpty())

        override fun toString(): String {
            return "nextToken - "+nextToken+", hasCompleteData- "+hasCompleteData+", isApiInProgress - "+isApiInProgress+", emptyResult - "+emptyResultSet
        }
    }

    private val orgMembersApiCache : Hashtable<String,Members> by lazy{ Hashtable() }
    /**
     * Holds at most 80 keys and evicts the least recently used, so a key can lose its pages and
     * need fetching again.
     */
    private val teamMemberCache : LruCache<String,Members> by lazy{ LruCache(80) }

    private fun insertEmptyTeamMembersCache(searchKey: String?)
    {
        teamMemberCache.put(searchKey?.lowercase()?: "", Members(null, null, hasCompleteData = false, isApiInProgress =  false, emptyResultSet =  false, initialApiCompleted = false));
    }

    /**
     * Finds another cached key that the lowercased query starts with and whose results are
     * complete, e.g. query "Joh" matches key "jo"; Hashtable order is unspecified, so with several
     * matches any one may be returned.
     */
    fun fetchPreLoadedStartsWithOrgUsersResultSetKey(searchKey : String) : String?{
        if (searchKey.isEmpty())
        {
            return null
        }
        val search_str = searchKey.lowercase()
        for (key in orgMembersApiCache.keys)
        {
            // The exact key is skipped; only a strictly shorter prefix counts.
            if (search_str == key){ continue }
            if (search_str.startsWith(key) && orgMembersApiCache[key]?.isFullyLoaded == true)
            {
                return key
            }
        }
        return null
    }

    //check key is startWith some key which is already loaded fully
    fun fetchPreLoadedStartsWithTeamUsersResultSetKey(searchKey : String?) : String?
    {
        if (searchKey.isNullOrEmpty())
        {
            return null
        }
        val search_str = searchKey.lowercase()
        // Walks a copy of the entries, so reading entries during the loop does not change the map
        // being iterated; each get still refreshes that key's recency.
        teamMemberCache.snapshot().forEach { (key, _) ->
            if (key == search_str){ return@forEach }
            if (search_str.startsWith(key) && teamMemberCache[key].isFullyLoaded)
            {
                // forEach is inline, so this returns from the function, while return@forEach only
                // skips one entry.
                return key
            }
        }
        return null
    }

    fun getNextToken(searchKey: String?): String?{
        // A null query shares the empty-string key with an empty query.
        val key = searchKey?.lowercase()?: ""
        val members = teamMemberCache[key]
        return members?.nextToken
    }

    fun getOrgMembers(searchKey: String): Members? {
        return orgMembersApiCache[searchKey.lowercase()]
    }

    fun getTeamMembers(searchKey: String? = null): Members? {
        return teamMemberCache[searchKey?.lowercase()?:""]
    }

    /**
     * Null or empty keys never load; otherwise more is loaded only while the key is not fully
     * loaded and no request is running, and with checkIfInitialApiCompleted only before the first
     * response was stored.
     */
    fun hasMoreOrgUsersToLoad(searchKey : String?, checkIfInitialApiCompleted : Boolean = false) : Boolean{
        if (searchKey.isNullOrEmpty())
        {
            return false
        }
        val key = searchKey.lowercase()
        val contact = orgMembersApiCache[key]
        if (contact == null) {
            insertOrUpdateOrgMembersCache(key, null, false);
            return true;
        }
        var hasMoreApi = !contact.isFullyLoaded && !contact.isApiInProgress
        if (checkIfInitialApiCompleted) hasMoreApi = if (!contact.initialApiCompleted && hasMoreApi) true else false
        return hasMoreApi
    }

    /**
     * Unlike the org check, an empty key is allowed and "more" means a non-empty nextToken; a miss
     * stores a placeholder with all flags false and answers true.
     */
    fun hasMoreTeamMembersSearchToLoad(searchKey : String?,  checkIfInitialApiCompleted : Boolean = false) : Boolean{
        val key = searchKey?.lowercase()?: ""
        val members = teamMemberCache[key]
        if (members == null){
            insertEmptyTeamMembersCache(key)
            return true
        }
        else
        {
            var hasMoreData = !members.nextToken.isNullOrEmpty() && !members.isApiInProgress
            if (checkIfInitialApiCompleted) hasMoreData = !members.initialApiCompleted && hasMoreData
            return hasMoreData
        }
    }

    /**
     * The key is lowercased before the emptiness check; an empty key stores nothing.
     */
    fun insertOrUpdateOrgMembersCache(
        searchKey: String,
        nextToken: String?,
        emptyResultSet : Boolean,
    ){
        val key = searchKey.lowercase()
        if (searchKey.isNotEmpty()){
            val members = orgMembersApiCache[key]
            if (members == null)
            {
                orgMembersApiCache[key] = Members(nextToken,null, nextToken.isNullOrEmpty(), false, emptyResultSet, true)
            }
            else
            {
                members.initialApiCompleted = true
                members.emptyResultSet = emptyResultSet
                members.nextToken = nextToken
                members.hasCompleteData = nextToken.isNullOrEmpty()
                members.isApiInProgress = false
                orgMembersApiCache[key] = members
            }
        }
    }

    /**
     * Paging flags are replaced from each response, while a non-null list becomes the stored list
     * when none is held and is appended otherwise, so two pages of 20 give 40 suggestions.
     */
    fun insertOrUpdateTeamMembersCache(
        searchKey: String?,
        nextToken: String?,
        mentionSuggestionsList: ArrayList<MentionSuggestion>?,
        emptyResultSet :Boolean,
        initialApiCompleted : Boolean
    ){
        val key = searchKey?.lowercase()?: ""
        val cache_members_key = key.lowercase()
        val cache_members = teamMemberCache[cache_members_key]
        if (cache_members == null)
        {
            teamMemberCache.put(key, Members(nextToken, mentionSuggestionsList, nextToken.isNullOrEmpty(), false, emptyResultSet, initialApiCompleted))
        }
        else
        {
            cache_members.nextToken = nextToken
            cache_members.hasCompleteData = nextToken.isNullOrEmpty()
            cache_members.isApiInProgress = false
            cache_members.emptyResultSet = emptyResultSet
            cache_members.initialApiCompleted = initialApiCompleted
            if (mentionSuggestionsList != null)
            {
                if (cache_members.teamMembersList.isNullOrEmpty())
                {
                    cache_members.teamMembersList = mentionSuggestionsList
                }
                else
                {
                    // Appends into the stored list object, which is the caller's own list from the
                    // first page.
                    cache_members.teamMembersList?.addAll(mentionSuggestionsList)
                }
            }
            teamMemberCache.put(key, cache_members)
        }
    }

    /**
     * Only team entries are dropped; org paging state remains.
     */
    fun invalidateTeamMembersCache() {
        teamMemberCache.evictAll()
    }

    /**
     * Does nothing when the key has no entry yet.
     */
    fun updateOrgUsersApiInProgress(searchKey : String, apiInProgress  : Boolean){
        val key = searchKey.lowercase()
        val members = orgMembersApiCache[key]
        members?.let {
            members.isApiInProgress = apiInProgress
            orgMembersApiCache[searchKey.lowercase()] = members
        }
    }

    /**
     * Does nothing when the key has no entry; the put also refreshes the key's recency.
     */
    fun updateTeamUsersApiInProgress(searchKey: String?, apiInProgress: Boolean) {
        val key = searchKey?.lowercase()?: ""
        val members = teamMemberCache[key]
        members?.let {
            members.isApiInProgress = apiInProgress
            teamMemberCache.put(searchKey?.lowercase()?: "", members)
        }
    }

}
