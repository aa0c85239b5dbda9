/*
 * Supplies mention suggestions for a channel chat's message composer. '@' queries are answered
 * from a local participant cursor, a per-key team and org member cache, and paged server lookups;
 * other trigger characters go to the parent's channel suggestion handling. setChatDetails starts
 * syncMemberData, which keeps channelMemberSyncData current and either redraws the participant
 * listing or fetches the next page. handleMentions resets the paging state and launches either
 * handleChannelParticipantData (empty query) or handleSearchParticipants (typed query). The fetch
 * methods run on the IO dispatcher, store results in searchList/fullyLoadedSearchList or the
 * cache, and call back into those two methods to dispatch again; a result whose key no longer
 * equals searchQuery is never shown.
 */
package com.zoho.chat.chats.ui.viewmodels

import android.database.Cursor
import android.text.Editable
import androidx.lifecycle.viewModelScope
import com.zoho.cliq.chatclient.CliqUser
import com.zoho.cliq.chatclient.channel.PermissionUtil
import com.zoho.cliq.chatclient.channel.data.ChannelsRepository
import com.zoho.cliq.chatclient.channel.domain.Result
import com.zoho.cliq.chatclient.channel.domain.entities.ChannelMemberSyncData
import com.zoho.cliq.chatclient.chats.data.toMentionSuggestionDomainEntity
import com.zoho.cliq.chatclient.chats.domain.ChannelChat
import com.zoho.cliq.chatclient.chats.domain.ChannelMemberSuggestionCacheImpl
import com.zoho.cliq.chatclient.chats.domain.Chat
import com.zoho.cliq.chatclient.chats.domain.MentionSuggestion
import com.zoho.cliq.chatclient.chats.domain.UserListing
import com.zoho.cliq.chatclient.clientmanager.ClientSyncManager
import com.zoho.cliq.chatclient.clientmanager.domain.entities.isEmailVisibilityEnabled
import com.zoho.cliq.chatclient.utils.CommonUtil
import com.zoho.cliq.chatclient.utils.ZCUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.isActive
import kotlin.comparisons.compareBy

/**
 * Holds all paging tokens and result lists as mutable fields that coroutines launched in
 * viewModelScope read and write. mentionsJob and nextSetFetchJob are cancelled and replaced when a
 * new query arrives. Coroutines launched directly on viewModelScope inside other methods are not
 * tracked by either job.
 */
class ChannelChatSuggestionViewModel : ComposerSuggestionViewModel() {
    /**
     * Read once at construction; the repository and restrictMail are both derived from this user.
     */
    private val cliqUser: CliqUser = CommonUtil.getCurrentUser()

    /**
     * Last non-null value emitted by the repository's member sync flow. While it is null,
     * handleSearchParticipants takes its incomplete-data branch, and hasMoreToLoad and
     * hasMoreTeamMembersToLoad return false.
     */
    internal var channelMemberSyncData: ChannelMemberSyncData? = null

    internal val channelsRepository: ChannelsRepository by lazy {
        ChannelsRepository(cliqUser)
    }

    /**
     * Server page token for the current non-empty search. A non-empty value means more pages
     * exist, which is what hasMoreSearchToLoad reports. It is cleared on every new query and just
     * before each next-page request, so the same page is not requested twice.
     */
    internal var searchNextToken: String? = null

    /**
     * Last search key for which every server page arrived. It survives a new query only when that
     * query contains it, for example "jo" is kept for "joh" and dropped for "j" or an empty query.
     */
    internal var fullyLoadedSearchKey: String? = null

    /**
     * Token of the unfiltered participant page currently being fetched. While it is set,
     * hasMoreToLoad returns false, so loadMoreParticipants cannot start a second request for the
     * same page.
     */
    internal var currentNextToken: String? = null

    /**
     * True when the module config disables email visibility. Every local filter then matches on
     * display name only and ignores email.
     */
    private val restrictMail = !(ClientSyncManager.getInstance(cliqUser).clientSyncConfiguration.moduleConfig).isEmailVisibilityEnabled()

    /**
     * Server results for the current search key, accumulated across pages. handleMentions and
     * fetchChannelParticipants clear and append it under its own lock, because appends happen on
     * the IO dispatcher.
     */
    internal val searchList = ArrayList<MentionSuggestion>()
    /**
     * Copy of searchList taken once every page for fullyLoadedSearchKey has arrived. Longer
     * queries that contain that key are filtered from this copy instead of being sent to the
     * server again.
     */
    internal val fullyLoadedSearchList = ArrayList<MentionSuggestion>()

    /**
     * Per-key cache of team and org member results, with their next tokens, empty-result flags and
     * in-progress flags. The fetch methods fill it; getTeamMembersData and the hasMore… checks
     * read it.
     */
    internal val channelMemberSuggestionCacheImpl: ChannelMemberSuggestionCacheImpl by lazy {
        ChannelMemberSuggestionCacheImpl()
    }

    private var mentionsJob: Job? = null

    private var nextSetFetchJob: Job? = null

    /**
     * Builds the list in a fixed order: special mention entries first, then participantsList, then
     * the cursor rows. Special entries are considered only when at least one of the two lists is
     * non-empty. The chat counts as a group when it is a ChannelChat, has pcount above 2, or is a
     * custom group. For example, a two-person chat that is not custom gets no special entries.
     */
    private fun combineParticipantAndCursorSuggestion(
        participantsList: ArrayList<MentionSuggestion>?,
        cursor: Cursor?,
        teamMembersList: ArrayList<MentionSuggestion>?
    ): ArrayList<MentionSuggestion> {
        val newList = ArrayList<MentionSuggestion>()
        // The cursor rows are converted together with teamMembersList. A null cursor yields null,
        // so only participantsList and the special entries can contribute.
        val cursorList = cursor?.toMentionSuggestionDomainEntity(teamMembersList)
        if (!participantsList.isNullOrEmpty() || !cursorList.isNullOrEmpty()) {
            // Requires chatData to be set; this throws if it is still null.
            val isGroupChat = when (val chat = chatData!!) {
                is ChannelChat -> true
                else -> {
                    when {
                        chat.pcount > 2 -> true
                        chat.isCustomGroup -> true
                        else -> false
                    }
                }
            }
            // Channels require permission code 10 on the channel; every other chat type is
            // allowed.
            val isMentionPermissionAvailable = if(chatData is ChannelChat) {
                PermissionUtil.isUserHasPermission(
                    (chatData as ChannelChat).channel, 10
                )
            } else true
            val clientSyncConfiguration =
                ClientSyncManager.getInstance(cliqUser).clientSyncConfiguration
            if (clientSyncConfiguration.isSpecialMentionEnabled() && isGroupChat && isMentionPermissionAvailable) {
                val participants = clientSyncConfiguration.getSpecialMentionDisplayName("participants")
                // An empty or null query always matches, because every string contains "". A typed
                // query must appear inside the participants display name.
                if (participants.contains(searchQuery ?: "")) {
                    newList.add(MentionSuggestion(6, -1, "0", "participants", participants, "0"))
                }
                // This check matches the query against the literal word "available", not against
                // the display name fetched on the next line.
                if ("available".contains(searchQuery ?: "")) {
                    val available = ClientSyncManager.getInstance(cliqUser).clientSyncConfiguration.getSpecialMentionDisplayName("available")
                    newList.add(MentionSuggestion(7, -1, "0", "available", available, "0"))
                }
            }
        }
        // Appended after the special entries so that those entries always head the list.
        participantsList?.let { newList.addAll(it) }
        cursorList?.let { newList.addAll(it) }
        return newList
    }

    /**
     * Resets every piece of per-query state before launching the new work. Any result that arrives
     * late is then dropped by the isActive and searchQuery checks in the fetch methods.
     */
    override fun handleMentions(
        mentionedChar: Char,
        query: String,
        cliqUser: CliqUser,
        chatId: String,
        editable: Editable?,
        chat: Chat
    ) {
        // Both jobs are cancelled first, so a next-page fetch from the previous query cannot
        // append to the searchList that is cleared below.
        mentionsJob?.cancel()
        nextSetFetchJob?.cancel()
        currentNextToken = null
        this.mentionedChar = mentionedChar
        synchronized(searchList) { searchList.clear() }
        // Keeps the fully loaded snapshot only while the new query still contains its key; an
        // empty query always discards it.
        if (query != "") {
            if (!query.contains(fullyLoadedSearchKey ?: "")) {
                fullyLoadedSearchList.clear()
                fullyLoadedSearchKey = null
            }
        } else {
            fullyLoadedSearchList.clear()
            fullyLoadedSearchKey = null
        }
        searchQuery = query
        this.editable = editable
        searchNextToken = null
        // '@' with an empty query shows the participant listing, '@' with text runs a search, and
        // any other character goes to the parent's handling.
        mentionsJob = viewModelScope.launch {
            if (mentionedChar == '@') {
                if (query.isEmpty()) {
                    handleChannelParticipantData()
                } else {
                    handleSearchParticipants(query)
                }
            } else {
                super.handleChannelSuggestion(
                    mentionedChar,
                    query,
                    cliqUser,
                    chatId,
                    editable,
                    chat
                )
            }
        }
    }

    /**
     * Runs on the Main dispatcher because suggestionData.value is assigned directly.
     */
    internal suspend fun dispatchLoadingState() {
        withContext(Dispatchers.Main) {
            suggestionData.value = Result.loading(null)
        }
    }

    /**
     * With an empty key, this only clears currentNextToken so that hasMoreToLoad can become true
     * again; the returned users are not used here. With a key that still equals searchQuery, it
     * appends the page to searchList, stores the next token, and takes a snapshot once no token
     * remains.
     */
    internal suspend fun fetchChannelParticipants(searchKey: String?, nextSetToken: String?) {
        withContext(Dispatchers.IO) {
            val result = channelsRepository.fetchChannelMembersForMentions(
                chatData!!.chid, nextSetToken, searchKey
            )
            // A request whose job was cancelled during the network call leaves all state
            // untouched.
            if (!isActive) return@withContext
            if (searchKey.isNullOrEmpty()) {
                currentNextToken = null
            } else if (searchKey == searchQuery) {
                result?.usersList?.let { synchronized(searchList) { searchList.addAll(it) } }
                searchNextToken = result?.nextToken
                if (searchNextToken.isNullOrEmpty()) {
                    // every page for this key is loaded, keep it for narrower searches
                    fullyLoadedSearchKey = searchKey
                    fullyLoadedSearchList.clear()
                    fullyLoadedSearchList.addAll(searchList)
                }
                // Dispatches again so that the enlarged searchList reaches the UI.
                handleSearchParticipants(searchKey)
            }
        }
    }

    /**
     * Marks the key as in progress first. If the cache holds an earlier result set that can serve
     * this key, it records this key with no next token and the copied empty flag, without a
     * network call. Otherwise it fetches from the server and caches the answer only if the key is
     * still the current query.
     */
    private suspend fun fetchOrgUsers(searchKey: String) {
        withContext(Dispatchers.IO) {
            channelMemberSuggestionCacheImpl.updateOrgUsersApiInProgress(searchKey, apiInProgress = true)

            val preLoadedOrgMembersKey = channelMemberSuggestionCacheImpl
                .fetchPreLoadedStartsWithOrgUsersResultSetKey(searchKey)

            if(!preLoadedOrgMembersKey.isNullOrEmpty()) {
                val orgMembers = channelMemberSuggestionCacheImpl.getOrgMembers(preLoadedOrgMembersKey)
                channelMemberSuggestionCacheImpl.insertOrUpdateOrgMembersCache(
                    searchKey = searchKey,
                    nextToken = null,
                    emptyResultSet = orgMembers?.emptyResultSet ?: false,
                )
                return@withContext
            }

            // Casts chatData to ChannelChat, so this must only run for channel chats.
            val result = channelsRepository.fetchOrgUsersForMentions(
                chatData!!.chid, (chatData as ChannelChat).channelid, null, searchKey
            )
            // A dropped answer leaves this key free to be fetched again.
            channelMemberSuggestionCacheImpl.updateOrgUsersApiInProgress(searchKey, apiInProgress = false)
            if (!isActive) return@withContext
            // Only the current query's answer is cached and redisplayed; an answer for an older
            // key is dropped.
            if (searchKey == searchQuery) {
                channelMemberSuggestionCacheImpl.insertOrUpdateOrgMembersCache(
                    searchKey = searchKey,
                    nextToken = result?.nextToken,
                    emptyResultSet = result?.usersList?.isEmpty() ?: false
                )
                handleSearchParticipants(searchKey)
            }
        }
    }

    /**
     * Has two paths: reuse a cached result set that covers this key, or fetch one page from the
     * server and rank it. dispatchLoadingState shows a loader only on the network path, and only
     * while the key is still the current query.
     */
    internal suspend fun fetchTeamMembers(
        searchKey: String?,
        nextSetToken: String? = null,
        dispatchLoadingState: Boolean = false
    ) {
        withContext(Dispatchers.IO) {
            // Set Api In Progress
            channelMemberSuggestionCacheImpl.updateTeamUsersApiInProgress(searchKey, apiInProgress = true)

            val preLoadedTeamMembersKey = channelMemberSuggestionCacheImpl
                .fetchPreLoadedStartsWithTeamUsersResultSetKey(searchKey)

            if(!preLoadedTeamMembersKey.isNullOrEmpty()) {
                // we are handling when the current search key is less than the key
                // which we already fetched from server.
                // Eg:
                // If already we searched for abcd and nothing matched
                // now when we are searching for "abc" we can make
                // use of abcd server request result set
                // because if something matches abc then it will definetly
                // have any of the result that matched for abcd
                val teamMembers = channelMemberSuggestionCacheImpl.getTeamMembers(preLoadedTeamMembersKey)
                // Caches the locally filtered rows as a finished result: no next token,
                // initialApiCompleted true, and emptyResultSet true when nothing matches or no
                // list was cached.
                channelMemberSuggestionCacheImpl.insertOrUpdateTeamMembersCache(
                    searchKey = searchKey,
                    nextToken = null,
                    mentionSuggestionsList = teamMembers?.teamMembersList?.filter {
                        it.dName?.contains(searchKey!!, true) == true || (!restrictMail && it.email?.contains(searchKey!!, true) == true)
                    }?.toCollection(ArrayList()),
                    emptyResultSet = teamMembers?.teamMembersList?.filter {
                        it.dName?.contains(searchKey!!, true) == true || (!restrictMail && it.email?.contains(searchKey!!, true) == true)
                    }?.isEmpty() ?: true,
                    initialApiCompleted = true
                )
            } else {
                if (dispatchLoadingState && searchQuery == searchKey) dispatchLoadingState()

                val result = channelsRepository.fetchTeamChannelMembersForMentions(
                    chatData!!.chid, (chatData as ChannelChat).channelid, nextSetToken, searchKey
                )

                if (!isActive) return@withContext

                // With an empty key, rows are sorted by dName and then by email. compareBy places
                // null values before non-null ones.
                if (searchKey.isNullOrEmpty()) {
                    //since this should not give null problem
                    val list = ArrayList<MentionSuggestion>()
                    result?.usersList?.let {
                        val sortedList = it.sortedWith(
                            compareBy({ suggestion -> suggestion.dName }, { suggestion -> suggestion.email })
                        )
                        list.addAll(sortedList)
                    }

                    // A failed call (null result) is not marked empty, so it can be retried.
                    // initialApiCompleted is set only for the first page, meaning no token was
                    // sent and a response came back.
                    channelMemberSuggestionCacheImpl.insertOrUpdateTeamMembersCache(
                        searchKey = searchKey,
                        nextToken = result?.nextToken,
                        mentionSuggestionsList = list,
                        emptyResultSet = result != null && list.size == 0,
                        initialApiCompleted = nextSetToken.isNullOrEmpty() && result != null
                    )
                    // Redraws the unfiltered listing only if the composer query is still empty.
                    if(searchQuery.isNullOrEmpty()) {
                        // Currently handling only the initial search key "" case
                        // because for other search we will be triggering the request again
                        // whenever the user enters the text.
                        handleChannelParticipantData()
                    }

                } else {
                    //since this should not give null problem
                    val list = ArrayList<MentionSuggestion>()
                    result?.usersList?.let {

                        // Ranks rows in this order: display name contains the key; earlier
                        // position of the key in the name; email contains the key; earlier
                        // position in the email. For example, with key "an", "Anna" (index 0)
                        // comes before "Diana" (index 3), and both come before a row that matches
                        // only by email.
                        val sortedList =  it.sortedWith(
                            compareBy(
                                {
                                    val string: String = searchKey!!
                                    if(it.dName?.contains(string,true) == true) {
                                        0
                                    } else 1
                                }, {

                                    if(it.dName?.contains(searchKey!!, true) == true) {
                                        it.dName?.indexOf(searchKey!!, 0, true)
                                    } else null
                                },

                                {

                                    if(it.email?.contains(searchKey!!, true) == true) {
                                        0
                                    } else 1
                                }, { it.email?.indexOf(searchKey!!, 0, true) }
                            )
                        )

                        list.addAll(sortedList)
                    }

                    // Uses the same rules as the empty-key cache update: an empty result only for
                    // a real response, and initialApiCompleted only for the first page.
                    channelMemberSuggestionCacheImpl.insertOrUpdateTeamMembersCache(
                        searchKey = searchKey,
                        nextToken = result?.nextToken,
                        mentionSuggestionsList = list,
                        emptyResultSet = result != null && list.size == 0,
                        initialApiCompleted = nextSetToken.isNullOrEmpty() && result != null
                    )
                }
            }
            // Runs the search for this key again whenever the current query contains it, for
            // example key "ab" with query "ab" or "abc". An empty key never reaches this call;
            // that path redraws through handleChannelParticipantData instead.
            if(!searchKey.isNullOrEmpty() && !searchQuery.isNullOrEmpty() && searchQuery.toString().contains(searchKey.toString())) {
                // case so that we don't do any API call
                // and make better search experience
                // if match not found, then api call should happen
                // because hopefully we have result set from api for the failed search
                // key (one set back)
                handleSearchParticipants(searchKey)
            }
        }
    }

    /**
     * Returns null for chats whose channeltype is not 2, and the caller keeps its own listing.
     * Otherwise it prefers the cached result for this key when that result is complete. Failing
     * that, it filters the complete unfiltered team list locally. If neither is usable and the key
     * has no finished request, it switches the listing to PARTICIPANTS.
     */
    private fun getTeamMembersData(
        searchKey: String,
        _listing: UserListing,
    ): TeamMembersData? {
        // The cast throws for a chat that is not a ChannelChat.
        if((chatData as ChannelChat).channeltype == 2) {
            var listing = _listing

            val teamMembers = channelMemberSuggestionCacheImpl.getTeamMembers(searchKey)
            val allTeamMembers = channelMemberSuggestionCacheImpl.getTeamMembers()
            var teamMemberList = teamMembers?.teamMembersList

            // When the per-key result has finished but is incomplete, the listing and its partial
            // list are returned unchanged.
            if(teamMembers == null || !teamMembers.hasCompleteData) {
                if(allTeamMembers != null && allTeamMembers.hasCompleteData) {
                    teamMemberList = allTeamMembers.teamMembersList?.filter {
                        it.dName?.contains(searchKey, true) == true || (!restrictMail && it.email?.contains(searchKey, true) == true)
                    }?.toCollection(ArrayList())
                } else if(teamMembers != null && !teamMembers.isApiInProgress) {
                    teamMembers.emptyResultSet
                } else {
                    // team members for this key are not fetched yet or still loading
                    listing = UserListing.PARTICIPANTS
                }
            }

            return TeamMembersData(
                mentionSuggestion = teamMemberList,
                listing = listing
            )
        }

        return null
    }

    /**
     * When sync data is complete, it chooses a listing and an optional team filter, queries the
     * local cursor, and dispatches the combined list. When sync data is incomplete but has a next
     * token, it lists participants only and asks for a bottom loader. When there is no token,
     * nothing is dispatched.
     */
    internal suspend fun handleChannelParticipantData() {
        withContext(Dispatchers.IO) {
            if (channelMemberSyncData?.hasCompleteData == true) {
                var listing = UserListing.ALL

                val teamMemberList =
                    when ((chatData as ChannelChat).channeltype) {
                        // For channeltype 2, team members are included only when the unfiltered
                        // cache is complete or known to be empty; in any other case the listing
                        // narrows to PARTICIPANTS.
                        2 -> {
                            val teamMembers =
                                channelMemberSuggestionCacheImpl.getTeamMembers()

                            val teamMemberList = teamMembers?.teamMembersList

                            if(teamMembers == null) {
                                listing = UserListing.PARTICIPANTS
                            } else if(teamMembers.emptyResultSet || teamMembers.hasCompleteData){
                                // do nothing
                            } else {
                                listing =
                                    UserListing.PARTICIPANTS
                            }

                            teamMemberList
                        }

                        else -> null
                    }

                val searchKey = searchQuery ?: ""
                val chid = chatData!!.chid

                // The team list is passed as unquoted zuids in parentheses, for example zuids 11
                // and 22 give "(11,22)". A null list passes null.
                val participantsCursor = chatSuggestionsRepository.getUserSuggestionCursor(
                    searchKey,
                    chid,
                    chatData!!,
                    editable,
                    null,
                    teamMembers = teamMemberList?.joinToString(
                        prefix = "(",
                        postfix = ")",
                        separator = ",",
                        transform = { suggestion -> suggestion.zuid.toString() }
                    ),
                    userListing = listing
                )

                // When the participants listing has at most one row, the first unfiltered page is
                // requested from the server.
                if (listing == UserListing.PARTICIPANTS && (participantsCursor.participantsData?.count ?: 0) <= 1) {
                    if ((chatData as ChannelChat).channeltype == 2) {
                        // Launched on viewModelScope rather than inside mentionsJob, so cancelling
                        // mentionsJob does not stop this fetch.
                        viewModelScope.launch {
                            fetchChannelParticipants(null, null)
                        }
                    }
                }

                // Stops before dispatching if handleMentions cancelled this job while the cursor
                // query ran.
                if (!isActive) return@withContext

                val currentUserSuggestionList: ArrayList<MentionSuggestion> =
                    combineParticipantAndCursorSuggestion(
                        participantsList = null,
                        cursor = participantsCursor.participantsData,
                        teamMemberList
                    )
                val nextSyncRequired = channelMemberSyncData?.hasCompleteData == false
                dispatchResultSet(
                    currentUserSuggestionList,
                    searchQuery,
                    nextSyncRequired
                )
            } else {
                if (channelMemberSyncData?.nextToken.isNullOrEmpty().not()) {
                    val searchKey = searchQuery ?: ""
                    val chid = chatData!!.chid
                    val participantsCursor = chatSuggestionsRepository.getUserSuggestionCursor(
                        searchKey,
                        chid,
                        chatData!!,
                        editable,
                        null,
                        null,
                        UserListing.PARTICIPANTS
                    )
                    if (!isActive) return@withContext
                    val currentUserSuggestionList: ArrayList<MentionSuggestion> =
                        combineParticipantAndCursorSuggestion(
                            participantsList = null,
                            cursor = participantsCursor.participantsData,
                            null
                        )
                    // Always true on this path, so the UI shows that more participants are still
                    // loading.
                    val nextSyncRequired = true
                    dispatchResultSet(
                        currentUserSuggestionList,
                        null,
                        nextSyncRequired
                    )
                }
            }
        }
    }


    /**
     * Starts at most one fetch per call, checking in this order: search pages, team search pages,
     * org users, unfiltered participant pages, and unfiltered team pages.
     */
    override fun onPageReachedEnd() {
        if (hasMoreSearchToLoad()) {
            loadMoreSearchParticipants()
        } else if (hasMoreTeamMemberSearchResultToLoad()) {
            viewModelScope.launch {
                fetchTeamMembers(searchKey = searchQuery, nextSetToken = channelMemberSuggestionCacheImpl.getNextToken(searchKey = searchQuery))
            }
        } else if(hasMoreOrgUsersSearchResultToLoad()) {
            viewModelScope.launch {
                // A null query ends the coroutine without fetching anything.
                fetchOrgUsers(searchKey = searchQuery ?: return@launch)
            }
        }else if (hasMoreToLoad()) {
            loadMoreParticipants()
        } else if (hasMoreTeamMembersToLoad()) {
            viewModelScope.launch {
                fetchTeamMembers(searchKey = null, nextSetToken = channelMemberSuggestionCacheImpl.getNextToken(searchKey = null))
            }
        }
    }

    /**
     * Runs the parent's setup first, then starts collecting member sync data for this chat in
     * viewModelScope.
     */
    override fun setChatDetails(chatData: Chat) {
        super.setChatDetails(chatData)
        viewModelScope.launch {
            syncMemberData()
        }
    }

    /**
     * Org users are paged only while the people download for this user has not completed; the
     * cache decides for each key. checkIfInitialApiCompleted is passed through unchanged.
     */
    private fun hasMoreOrgUsersSearchResultToLoad(checkIfInitialApiCompleted : Boolean = false): Boolean {
        return !ZCUtil.isPeopleDownloadCompleted(cliqUser) && channelMemberSuggestionCacheImpl.hasMoreOrgUsersToLoad(searchKey = searchQuery, checkIfInitialApiCompleted)
    }

    /**
     * Applies only to channeltype 2 with a non-empty query. The cast throws for a chat that is not
     * a channel.
     */
    internal fun hasMoreTeamMemberSearchResultToLoad(checkIfInitialApiCompleted : Boolean = false): Boolean {
        return when ((chatData as ChannelChat).channeltype) {
            2 -> {
                if(searchQuery.isNullOrEmpty().not()) {
                    channelMemberSuggestionCacheImpl.hasMoreTeamMembersSearchToLoad(searchKey = searchQuery, checkIfInitialApiCompleted)
                } else {
                    false
                }
            }
            else -> false
        }
    }

    /**
     * Applies only when the query is empty, sync is on, and channeltype is 2. The inner return
     * makes the when expression the result of the whole function.
     */
    internal fun hasMoreTeamMembersToLoad(): Boolean {
        //We will use this only when search query is empty
        return if (searchQuery.isNullOrEmpty()) {
            if (channelMemberSyncData?.sync == true) {
                return when ((chatData as ChannelChat).channeltype) {
                    2 -> {
                        channelMemberSuggestionCacheImpl.hasMoreTeamMembersSearchToLoad(searchKey = null)
                    }

                    else -> false
                }
            } else {
                false
            }
        } else {
            false
        }
    }

    /**
     * True exactly when the query is non-empty and a search page token remains.
     */
    override fun hasMoreSearchToLoad(): Boolean {
        return if (searchQuery.isNullOrEmpty().not()) {
            if (!searchNextToken.isNullOrEmpty()) {
                true
            } else {
                false
            }
        } else {
            false
        }
    }

    /**
     * True only with an empty query, no unfiltered page in flight, sync on, and a non-empty sync
     * token.
     */
    override fun hasMoreToLoad(): Boolean {
        //We will use this only when search query is empty
        return if (searchQuery.isNullOrEmpty()) {
            if (currentNextToken.isNullOrEmpty()) {
                if (!channelMemberSyncData?.nextToken.isNullOrEmpty() && channelMemberSyncData?.sync == true) {
                    true
                } else {
                    false
                }
            } else {
                false
            }
        } else {
            false
        }
    }

    /**
     * currentNextToken is set before the launch, so a second call made before the response arrives
     * returns without fetching.
     */
    private fun loadMoreParticipants() {
        if (currentNextToken.isNullOrEmpty()) {
            if (!channelMemberSyncData?.nextToken.isNullOrEmpty() && channelMemberSyncData?.sync == true) {
                nextSetFetchJob?.cancel()
                currentNextToken = channelMemberSyncData?.nextToken
                nextSetFetchJob = viewModelScope.launch {
                    fetchChannelParticipants(null, currentNextToken)
                }
            }
        }
    }

    /**
     * The token is copied and then cleared inside the coroutine, so hasMoreSearchToLoad reports
     * false until the response stores the next token.
     */
    private fun loadMoreSearchParticipants() {
        if (searchQuery.isNullOrEmpty().not()) {
            if (!searchNextToken.isNullOrEmpty()) {
                nextSetFetchJob?.cancel()
                nextSetFetchJob = viewModelScope.launch {
                    val nextSet = searchNextToken
                    searchNextToken = null
                    fetchChannelParticipants(searchKey = searchQuery, nextSetToken = nextSet)
                }
            }
        }
    }

    /**
     * With complete synced data, it queries the local cursor using a team filter. When no team
     * rows are available it may start a team fetch; otherwise it may start an org fetch and
     * dispatches. Without complete data, it builds on server pages: it reuses the fully loaded
     * snapshot when possible, dispatches server rows while more pages remain, and otherwise merges
     * them with local cursor rows.
     */
    internal suspend fun handleSearchParticipants(searchKey: String) {
        if (channelMemberSyncData != null && (channelMemberSyncData?.sync == true) && (channelMemberSyncData?.hasCompleteData == true)) {

            // Suggestion for team Members we have and their listing filter
            var listing = UserListing.ALL
            // getTeamMembersData returns null for chats that are not channeltype 2, and then the
            // listing stays ALL.
            var mentionSuggestion = this.getTeamMembersData(searchKey, listing)?.let {
                listing = it.listing
                it.mentionSuggestion
            }

            val searchKey = searchKey
            val chid = chatData!!.chid
            val participantsCursor = chatSuggestionsRepository.getUserSuggestionCursor(
                searchKey,
                chid,
                chatData!!,
                editable,
                null,
                teamMembers = mentionSuggestion?.joinToString(
                    prefix = "(",
                    postfix = ")",
                    separator = ",",
                    transform = { suggestion -> "'${suggestion.zuid.toString().replace("'", "''")}'" }
                ),
                listing
            )

            var fetchedTeamMembersFromServer = false

            // The flag is set only when the cursor also has zero rows. In that case nothing is
            // dispatched here. The team fetch shows a loader and, when it finishes with the query
            // unchanged, calls back into this method.
            if((mentionSuggestion == null || mentionSuggestion.isEmpty()) && listing == UserListing.PARTICIPANTS) {
                fetchedTeamMembersFromServer = participantsCursor.participantsData?.count == 0

                // Launched on viewModelScope, so it outlives cancellation of mentionsJob. The
                // cache check runs inside the coroutine, at the moment the coroutine starts.
                viewModelScope.launch {
                    if (hasMoreTeamMemberSearchResultToLoad(true)) {
                        fetchTeamMembers(
                            searchKey = searchKey,
                            nextSetToken = channelMemberSuggestionCacheImpl.getNextToken(searchKey = searchKey),
                            fetchedTeamMembersFromServer
                        )
                    }
                }
            }

            if (!fetchedTeamMembersFromServer) {
                viewModelScope.launch {
                    if (hasMoreOrgUsersSearchResultToLoad(true)) {
                        fetchOrgUsers(searchKey)
                    }
                }

                dispatchResultSet(
                    combineParticipantAndCursorSuggestion(
                        participantsList = null,
                        cursor = participantsCursor.participantsData,
                        teamMembersList = mentionSuggestion
                    ),
                    searchStr = searchKey,
                    showLoaderAtBottom = false
                )
            }


        } else {
            if (searchQuery.isNullOrEmpty().not() && fullyLoadedSearchKey.isNullOrEmpty()
                    .not() && searchKey.contains(fullyLoadedSearchKey ?: "")
            ) {
                //Finding the filtered list from already fetched result (based on nextToken)
                //In above condition we are checking whether we already fetched something
                //and incoming search key starts with the fully loaded search key
                //which we are keeping seperate to make use of already loaded search
                //Eg: a -> b (Currently for the search key a we will have the details of user with starting name b)
                //Here fullyLoadedSearchKey will be a and incoming searchKey would be ab thus we will check for
                //details for starting name b and filter the results
                searchList.clear()
                // Matches case-insensitively on display name, or on email unless restrictMail is
                // set.
                val indexedIncomingParticipants =
                    fullyLoadedSearchList.filter { suggestion ->
                        (suggestion.dName?.contains(
                            searchKey,
                            true
                        ) == true) || (!restrictMail && suggestion.email?.contains(searchKey, true) == true)
                    }
                searchList.addAll(indexedIncomingParticipants)

            }

            // While more server pages remain, only the server rows are shown, with a loader at the
            // bottom; the local cursor is not queried.
            if (searchNextToken.isNullOrEmpty().not()) {
                dispatchResultSet(searchList, searchKey, true)
            } else {

                // Built from each row's name, quoted and with inner quotes doubled, for example
                // O'Neil becomes "('O''Neil')". An empty searchList gives "()".
                val userIdList =
                    searchList.joinToString(
                        prefix = "(",
                        postfix = ")",
                        separator = ",",
                        transform = { suggestion -> "'${suggestion.name?.replace("'", "''")}'" }
                    )

                // The default listing here is OTHERS; the complete-data branch starts from ALL
                // instead.
                var listing = UserListing.OTHERS
                var mentionSuggestion = this.getTeamMembersData(searchKey, listing)?.let {
                    listing = it.listing
                    it.mentionSuggestion
                }

                var fetchedTeamMembersFromServer = false

                if((mentionSuggestion == null || mentionSuggestion.isEmpty()) && listing == UserListing.PARTICIPANTS) {
                    // Unlike the complete-data branch, the loader flag is set whenever no team
                    // rows are available, regardless of the cursor count.
                    fetchedTeamMembersFromServer = true

                    viewModelScope.launch {
                        if (hasMoreTeamMemberSearchResultToLoad(true)) {
                            fetchTeamMembers(
                                searchKey = searchKey,
                                nextSetToken = channelMemberSuggestionCacheImpl.getNextToken(searchKey = searchKey),
                                fetchedTeamMembersFromServer
                            )
                        }
                    }
                }

                if (!fetchedTeamMembersFromServer) {
                    viewModelScope.launch {
                        if (hasMoreOrgUsersSearchResultToLoad(true)) {
                            fetchOrgUsers(searchKey)
                        }
                    }

                    val searchKey = searchKey
                    val chid = chatData!!.chid
                    val participantsCursor = chatSuggestionsRepository.getUserSuggestionCursor(
                        searchKey,
                        chid,
                        chatData!!,
                        editable,
                        userIdList,
                        teamMembers = mentionSuggestion?.joinToString(
                            prefix = "(",
                            postfix = ")",
                            separator = ",",
                            transform = { suggestion -> suggestion.zuid.toString() }
                        ),
                        listing
                    )

                    // Server rows from searchList come before the local cursor rows.
                    val currentUserSuggestionList: ArrayList<MentionSuggestion> =
                        combineParticipantAndCursorSuggestion(
                            participantsList = searchList,
                            cursor = participantsCursor.participantsData,
                            mentionSuggestion
                        )
                    dispatchResultSet(
                        currentUserSuggestionList,
                        searchKey,
                        false
                    )
                }


            }
        }
    }

    /**
     * Collects the repository's flow on the IO dispatcher for as long as the flow runs or
     * viewModelScope lives. Each non-null emission replaces channelMemberSyncData. Complete data
     * redraws the listing; incomplete data with a token fetches the next unfiltered page. Null
     * emissions are ignored.
     */
    private suspend fun syncMemberData() {
        withContext(Dispatchers.IO) {
            channelsRepository.getChannelMemberSyncData((chatData!!.chid)).collect { data ->
                if (data != null) {
                    channelMemberSyncData = data
                    if (data.sync && data.hasCompleteData) {
                        handleChannelParticipantData()
                    } else if (data.sync && data.hasCompleteData.not()) {
                        if (data.nextToken.isNullOrEmpty().not()) {
                            fetchChannelParticipants(searchKey = null, nextSetToken = data.nextToken)
                        }
                    }
                }
            }
        }
    }

    /**
     * Pairs the team member list chosen by getTeamMembersData with the listing that goes with it.
     * The list may be null. As an inner class, each instance keeps a reference to this view model.
     */
    inner class TeamMembersData(
        val mentionSuggestion: ArrayList<MentionSuggestion>?,
        val listing: UserListing
    )
}
