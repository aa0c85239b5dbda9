/*
 * Serves chat-history search results from local storage and starts remote searches when the first
 * local result looks sparse. getConversations returns a flow driven by a counter StateFlow. Each
 * counter change reloads the local conversation list and resolves display names from its third
 * part. Success callbacks of the remote chat and channel searches bump the counter so that the
 * local query runs again. The search-key sets are repository fields shared by every call.
 */
package com.zoho.cliq.chatclient.data

import com.zoho.cliq.chatclient.CliqUser
import com.zoho.cliq.chatclient.chathistory.ChatHistoryUtil
import com.zoho.cliq.chatclient.chathistory.domain.ChatHistoryRepository
import com.zoho.cliq.chatclient.chathistory.domain.usecase.QueryThreadChatsUseCase
import com.zoho.cliq.chatclient.contacts.ContactLocalDataSource
import com.zoho.cliq.chatclient.ktx.asyncLaunch
import com.zoho.cliq.chatclient.utils.core.ChannelServiceUtil
import java.util.Hashtable
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach

class ChatHistoryRepoImpl(
    private val chatsLocalDataSource: ChatsHistoryLocalDataSource,
    private val contactsLocalDataSource: ContactLocalDataSource,
    private val queryThreadChatsUseCase: QueryThreadChatsUseCase
): ChatHistoryRepository {

    /**
     * Lowercased keys whose remote chat or channel search succeeded, so a later call with the same
     * key skips those fetches.
     */
    val chatsSearchKey by lazy { hashSetOf<String>() }
    val threadSearchKey by lazy { hashSetOf<String>() }

    override suspend fun getChat(cliqUser: CliqUser, chatId: String) : Chat? {
        return chatsLocalDataSource.getBasicChatDetails(cliqUser, chatId)
    }

    override fun getConversations(
        cliqUser: CliqUser,
        searchKey: String?,
        limit: Int
    ): Flow<Pair<List<Chat>, Hashtable<String, String>>> {
        var first = true
        // Each increment re-runs the map below, so the local query repeats after remote data is
        // stored.
        val changesetFlow = MutableStateFlow(0)
        return changesetFlow.map {
            val triple = chatsLocalDataSource.getConversationsList(cliqUser, searchKey, limit)
            Triple(triple.first,triple.second,contactsLocalDataSource.getDNameList(cliqUser, triple.third))
        }.onEach {
            asyncLaunch {
                // Only the first emission may start remote fetches, so reloads caused by the
                // counter do not start them again.
                if(first.not()) return@asyncLaunch
                first = false
                val chatsCount = it.second.chatsCount
                val threadsCount = it.second.threadsCount
                // A full page, for example limit 20 with 20 local chats, needs no remote search.
                if(it.first.size >= limit) return@asyncLaunch
                // A null key becomes empty, and lowercasing keeps the set lookups
                // case-insensitive.
                val searchKey = searchKey?.lowercase() ?: ""

                // Example: chatsCount 3 with an unseen key starts the chat search and then the
                // channel fetch.
                if (chatsCount < 10 && !chatsSearchKey.contains(searchKey)) {
                    asyncLaunch {
                        ChatHistoryUtil.searchChatByText(
                            cliqUser,
                            searchKey,
                            {
                                changesetFlow.value += 1
                                chatsSearchKey.add(searchKey)
                            },
                            {
                            }
                        )

                        asyncLaunch {
                            ChannelServiceUtil.fetchChannels(
                                cliqUser,
                                searchKey,
                                {
                                    changesetFlow.value += 1
                                    chatsSearchKey.add(searchKey)
                                },
                                {
                                }
                            )
                        }
                    }
                }

                if(threadsCount < 5 && threadSearchKey.contains(searchKey).not()){
                    asyncLaunch {
                        queryThreadChatsUseCase(cliqUser, searchKey)
                    }
                }

            }
        }.map { Pair(it.first, it.third)}
    }

}
