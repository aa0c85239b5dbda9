/*
 * One page of search results, with its paging token, query, a flag for whether more can be loaded,
 * and an expiry time.
 */
package com.zoho.cliq.chatclient.expressions.domain.entities

class CustomExpressionsSearchResult<T : BaseExpression>(
    val expressions: List<T>,
    val nextToken: String? = null,
    val searchKey: String,
    val hasMoreToLoad: Boolean = false,
    val expiryTime: Long
)
