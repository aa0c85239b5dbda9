/*
 * Pairs an integer search type with its optional list of global search results.
 */
package com.zoho.chat.adapter.search

import com.zoho.cliq.chatclient.models.search.GlobalSearchObject
import java.util.ArrayList

class SearchTypeItems(
    val type: Int,
    val globalSearchItems: ArrayList<GlobalSearchObject>?
)
