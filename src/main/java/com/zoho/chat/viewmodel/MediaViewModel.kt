/*
 * Backs a chat's media gallery. It loads each media category page by page from the server, stores
 * the results through the repository, and exposes them as LiveData. It also runs a separate paged
 * search whose results are kept only in memory. Posting a category to mediaCategory makes
 * switchMap swap mediaList to the repository's LiveData for that category. Next-page tokens live
 * in a six-slot array, where an empty string means no further page. The stored sync rows seed
 * these tokens through onSyncListLoaded, and every fetch updates them. Search and fetch callbacks
 * re-check the current key and category before touching the UI, so late responses are ignored.
 */
package com.zoho.chat.viewmodel

import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.switchMap
import com.zoho.chat.chatactions.listeners.MediaUICallBacks
import com.zoho.chat.constants.InitAPIState
import com.zoho.cliq.chatclient.CliqUser
import com.zoho.cliq.chatclient.chatactions.listeners.MediaRepoCallBacks
import com.zoho.cliq.chatclient.local.entities.MediaDataSync
import com.zoho.cliq.chatclient.local.entities.MediaGalleryData
import com.zoho.cliq.chatclient.remote.CliqExecutor
import com.zoho.cliq.chatclient.remote.CliqResponse
import com.zoho.cliq.chatclient.remote.CliqTask
import com.zoho.cliq.chatclient.remote.tasks.FetchMediaTask
import com.zoho.cliq.chatclient.repository.MediaRepository
import com.zoho.cliq.chatclient.utils.core.ChatServiceUtil
import com.zoho.wms.common.HttpDataWraper
import java.util.Hashtable

/**
 * Implements MediaRepoCallBacks so the repository can hand stored sync rows back to this instance.
 */
class MediaViewModel (private val currentUser: CliqUser, private val chatId : String, private val uiCallBacks : MediaUICallBacks) : ViewModel(),
    MediaRepoCallBacks {

    private var mediaRepo = MediaRepository(currentUser, chatId)
    private val mediaCategory : MutableLiveData<Int> = MutableLiveData()
    /**
     * Assigned once in init and follows whichever category was posted last.
     */
    val mediaList : LiveData<List<MediaGalleryData>>?
    private var currentChipNextToken : String? = null
    var currentSearchKey : String? = null
    var searchItemNextToken : String? = null
    /**
     * Set by callers: 0 makes observingDb true, 1 makes observingSearch true, and the initial -1
     * makes both false.
     */
    var observingData = -1
    /**
     * Category the screen is showing. Fetch callbacks drive the loader and mediaCategory only when
     * their type equals this value.
     */
    private var currentFetchType = -1
    /**
     * One state per category index 0..5, read through getIsInitialLoaded. Any category outside
     * that range throws ArrayIndexOutOfBoundsException here and in nextTokensArray.
     */
    private var initialApiCalled = arrayOf(
        InitAPIState.IDLE, InitAPIState.IDLE, InitAPIState.IDLE, InitAPIState.IDLE, InitAPIState.IDLE,
        InitAPIState.IDLE)

    private var nextTokensArray = arrayOf("","","","","","")
    /**
     * The same list instance is posted on every update, so observers hold a reference that later
     * pages append to.
     */
    private val currentFilterList = ArrayList<MediaGalleryData>()
    private val mediaFilteredList : MutableLiveData<List<MediaGalleryData>> = MutableLiveData()

    /**
     * The callback is registered before the sync details are requested, so onSyncListLoaded can
     * reach this instance.
     */
    init {
        mediaList = mediaCategory.switchMap {
            mediaRepo.getAllMedia(it)
        }
        mediaRepo.setMediaRepoCallBack(this)
        fetchNextTokensFromDb()
    }

    private fun fetchNextTokensFromDb() {
        mediaRepo.getMediaSyncDetails()
    }

    private fun fetchSearchDetails(searchKey: String?, mediaType : Int) {
        // Runs only for a non-empty key that is still current. For example, loadMoreSearch after
        // removeSearchData does nothing.
        if(searchKey.isNullOrEmpty() || searchKey != currentSearchKey) {
            return
        }
        val mMediaFetch = FetchMediaTask(currentUser, chatId, mediaType)
        mMediaFetch.searchKey = searchKey
        // The token is null for the first page and holds the previous response's token for later
        // pages.
        mMediaFetch.nextToken = searchItemNextToken
        CliqExecutor.execute(mMediaFetch, object : CliqTask.Listener() {
            override fun completed(currentuser: CliqUser, response: CliqResponse?) {
                super.completed(currentuser, response)
                try {
                    // A null response or non-string data makes this cast throw. The catch below
                    // then logs it and may hide the loader.
                    val data = response?.data as String
                    val responseJSON = HttpDataWraper.getObject(data)
                    if (responseJSON is Hashtable<*, *>) {
                        if (responseJSON.size >= 1) {
                            val nextToken: String? = responseJSON["next_token"] as String?
                            val list = responseJSON["list"] as ArrayList<Hashtable<*, *>>
                            val mediaList = ArrayList<MediaGalleryData>()
                            list.forEach {
                                val mediaData = ChatServiceUtil.parseAndUpdateMedia(currentUser, it, chatId)
                                mediaData?.let { data ->
                                    mediaList.add(data)
                                }
                            }
                            // The user may have changed the key or category while the request ran.
                            // In that case the parsed items are dropped.
                            if(currentSearchKey == searchKey && currentFetchType == mediaType) {
                                searchItemNextToken = nextToken
                                // An empty list is treated as a first page. Otherwise items are
                                // appended only if this request carried a token. For example, 20
                                // items with token t1, then a load more sent with t1, gives 40
                                // items.
                                if(currentFilterList.size == 0) {
                                    currentFilterList.addAll(mediaList)
                                    mediaFilteredList.postValue(currentFilterList)
                                } else {
                                    val tk = mMediaFetch.nextToken
                                    if(!tk.isNullOrEmpty()) {
                                        currentFilterList.addAll(currentFilterList.size, mediaList)
                                        mediaFilteredList.postValue(currentFilterList)
                                    }
                                }

                                // The loader stays visible while the server still reports another
                                // page.
                                if(nextToken.isNullOrEmpty()) {
                                    uiCallBacks.hideLoader()
                                }
                            }
                        }
                    }
                } catch (e: Exception) {
                    Log.e("MediaViewModel", Log.getStackTraceString(e))
                    if(currentSearchKey == searchKey && currentFetchType == mediaType) {
                        uiCallBacks.hideLoader()
                    }
                }
            }
        })
    }

    /**
     * type must be non-null because of the !! checks. A first fetch always runs without a token.
     * Later fetches run only when the category has a stored token.
     */
    private fun getMediaFiles(type : Int?, isFirstFetch : Boolean) {
        if(isFirstFetch ||
            !nextTokensArray[type!!].isEmpty()) {
            val mMediaFetch = FetchMediaTask(currentUser, chatId, type)
            if (!nextTokensArray[type!!].isEmpty() && !isFirstFetch) {
                mMediaFetch.nextToken = nextTokensArray[type]
            }
            CliqExecutor.execute(mMediaFetch, object : CliqTask.Listener() {
                override fun completed(currentuser: CliqUser, response: CliqResponse?) {
                    super.completed(currentuser, response)
                    try {
                        val data = response?.data as String
                        val responseJSON = HttpDataWraper.getObject(data)
                        if (responseJSON is Hashtable<*, *>) {
                            if (responseJSON.size >= 1) {
                                val nextToken: String? = responseJSON["next_token"] as String?
                                val list = responseJSON["list"] as ArrayList<Hashtable<*, *>>
                                val mediaList = ArrayList<MediaGalleryData>()
                                list.forEach {
                                    val mediaData = ChatServiceUtil.parseAndUpdateMedia(currentuser, it, chatId)
                                    mediaData?.let { data ->
                                        mediaList.add(data)
                                    }
                                }
                                // True when the page's last item is not already stored. The first
                                // fetch is then handled like a later page: it overwrites the token
                                // and sync row instead of keeping an existing row.
                                var isForNextPage = false
                                if(isFirstFetch) {
                                    // Marked DONE as soon as a response arrives, before the items
                                    // are stored.
                                    initialApiCalled[type!!] = InitAPIState.DONE
                                    if(mediaList.size > 0) {
                                        isForNextPage = !mediaRepo.isMediaDataPresent(mediaList[mediaList.size-1])
                                    }
                                }
                                if (mediaList.size > 0) {
                                      // Items are inserted before the sync row, so the row's
                                      // start_time points at data that is already stored.
                                      mediaRepo.insertMediaResponseAndSync(mediaList, type)
                                      val data = mediaList[mediaList.size - 1]
                                      // The first page reached stored data. The sync row and token
                                      // are written only when no row exists yet for this chat and
                                      // type.
                                      if(isFirstFetch && !isForNextPage) {
                                          if(!mediaRepo.isMediaSyncPresent(chatId, type)) {
                                            val syncData = MediaDataSync(pkId = 0, mediaCategoryType = type, chatId = chatId
                                                , start_time = data.sTime, nextToken = nextToken)
                                              mediaRepo.insertOrUpdateMediaSync(syncData)
                                              nextTokensArray[type!!] = if(!nextToken.isNullOrEmpty()) nextToken else ""
                                          }
                                      } else {
                                          if(!nextToken.isNullOrEmpty()) {
                                              nextTokensArray[type!!] = nextToken
                                          } else {
                                              nextTokensArray[type!!] = ""
                                          }
                                          val syncData = MediaDataSync(pkId = 0, mediaCategoryType = type, chatId = chatId
                                              , start_time = data.sTime, nextToken = nextToken)
                                          mediaRepo.insertOrUpdateMediaSync(syncData)
                                      }
                                }
                                // An empty page still takes the server's token, so paging either
                                // continues or stops.
                                if(mediaList.size < 1) {
                                    nextTokensArray[type!!] = if(!nextToken.isNullOrEmpty()) nextToken else ""
                                }

                                if(type != null && currentFetchType == type) {
                                    if (isFirstFetch) {
                                        // Re-posting the type makes switchMap re-query the
                                        // repository for the newly stored items.
                                        mediaCategory.postValue(type)
                                    }
                                    if (nextToken.isNullOrEmpty()) {
                                        uiCallBacks.hideLoader()
                                    }
                                }
                            }
                        }
                    } catch (e: Exception) {
                        Log.e("MediaViewModel", Log.getStackTraceString(e))
                        // After a parse error, a first fetch is still marked DONE and its category
                        // posted, so stored items appear.
                        if(isFirstFetch) {
                            initialApiCalled[type!!] = InitAPIState.DONE
                            mediaCategory.postValue(type)
                        }
                        if(type != null && currentFetchType == type) {
                            uiCallBacks.hideLoader()
                        }
                    }
                }

                override fun failed(currentuser: CliqUser, response: CliqResponse?) {
                    super.failed(currentuser, response)
                    // A failed request is handled the same way for first fetches. Later pages
                    // leave state unchanged.
                    if(isFirstFetch) {
                        initialApiCalled[type!!] = InitAPIState.DONE
                        mediaCategory.postValue(type)
                    }
                }
            })
        }
    }

    /**
     * Switches the displayed category without contacting the server. switchMap then swaps
     * mediaList to that category's stored data.
     */
    fun changeCategory(category: Int) {
        currentChipNextToken = nextTokensArray[category]
        currentFetchType = category
        mediaCategory.postValue(category)
    }

    /**
     * STARTED is set before the request, so getIsInitialLoaded shows it as in flight.
     * currentFetchType is set first so the callback acts on the UI.
     */
    fun fetchMediaFilesInitial(type : Int) {
        initialApiCalled[type] = InitAPIState.STARTED
        currentFetchType = type
        getMediaFiles(type, true)
    }

    /**
     * Returns the InitAPIState ordinal for the category, so callers compare it with the ordinals
     * of those constants.
     */
    fun getIsInitialLoaded(categoryType : Int) : Int {
        return initialApiCalled[categoryType].ordinal
    }

    val searchMediaList : LiveData<List<MediaGalleryData>>
        get() {
            return mediaFilteredList
        }

    /**
     * Only non-null strings are stored, so "" is the sole no-more-pages marker.
     */
    fun isNextTokenAvailable(type: Int) : Boolean {
        return nextTokensArray[type] != ""
    }

    fun isSearchLoadMore() : Boolean {
        return !currentSearchKey.isNullOrEmpty() && !searchItemNextToken.isNullOrEmpty()
    }

    /**
     * Uses the last value set on mediaCategory. A postValue that has not yet been dispatched to
     * the main thread is not seen, and a null value fails the !! in getMediaFiles.
     */
    fun loadMoreMedia() {
        getMediaFiles(mediaCategory.value, false)
    }

    fun loadMoreSearch() {
        fetchSearchDetails(currentSearchKey, currentFetchType)
    }

    fun newSearchQuery(searchKey: String, mediaType: Int, isFirstFetch: Boolean) {
        currentSearchKey = searchKey
        // Clearing the list makes the next response count as a first page. The token is reset only
        // when isFirstFetch is true; otherwise the stored token is sent.
        currentFilterList.clear()
        if(isFirstFetch) {
            searchItemNextToken = null
        }
        fetchSearchDetails(searchKey, mediaType)
    }

    fun observingDb() : Boolean {
        return observingData == 0
    }

    fun observingSearch() : Boolean {
        return observingData == 1
    }

    /**
     * Only non-empty tokens are copied. Categories without a stored token keep "" and load no
     * further pages until a first fetch runs.
     */
    override fun onSyncListLoaded(nextTokenList: List<MediaDataSync>) {
        nextTokenList.forEach {
            if(!it.nextToken.isNullOrEmpty()) {
                nextTokensArray[it.mediaCategoryType] = it.nextToken!!
            }
        }
    }

    /**
     * Clearing the key makes in-flight search responses fail the key check and be dropped.
     * currentFilterList keeps its items until the next newSearchQuery.
     */
    fun removeSearchData() {
        currentSearchKey = null
        searchItemNextToken = null
    }

    /**
     * Passes the user, chat id and UI callbacks to new MediaViewModel instances, and throws for
     * any other requested class.
     */
    class MediaViewModelFactory(private val currentUser: CliqUser, private val chId : String, private val uiCallBacks : MediaUICallBacks)
        : ViewModelProvider.Factory {
        @Suppress("unchecked_cast")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            if (modelClass.isAssignableFrom(MediaViewModel::class.java)) {
                return MediaViewModel(currentUser, chId, uiCallBacks) as T
            }
            throw IllegalArgumentException("Unknown ViewModel class")
        }
    }
}
