/*
 * Maps each emission of private and org custom emojis into one flat list, each non-empty group
 * preceded by a header with its localized title, and passes the hasMoreToLoad flag through
 * unchanged.
 */
package com.zoho.cliq.chatclient.expressions.domain.usecases

import com.zoho.cliq.chatclient.expressions.domain.entities.BaseExpression

import com.zoho.cliq.chatclient.CliqSdk
import com.zoho.cliq.chatclient.R
import com.zoho.cliq.chatclient.expressions.domain.entities.CategoriesHeader
import com.zoho.cliq.chatclient.expressions.domain.repositories.SmileyRepository
import com.zoho.cliq.chatclient.expressions.models.CustomExpressionsData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class GetCustomEmojisUseCase(val smileyRepository: SmileyRepository) {

    suspend operator fun invoke(): Flow<CustomExpressionsData> {
       return smileyRepository.getPrivateAndOrgCustomEmojis().map { it ->
            val flatList = ArrayList<BaseExpression>()
            // An empty group gets no header, so if both groups are empty the list is empty.
            if (it.privateEmojis.isNotEmpty()) {
                val header = CliqSdk.getAppContext().getString(R.string.my_emojis)
                flatList.add(CategoriesHeader(header))
                it.privateEmojis.forEach { item ->
                    flatList.add(item)
                }
            }
            if (it.orgEmojis.isNotEmpty()) {
                val header = CliqSdk.getAppContext().getString(R.string.org_emojis)
                flatList.add(CategoriesHeader(header))
                it.orgEmojis.forEach { item ->
                    flatList.add(item)
                }
            }
            val hasMoreToLoad = it.hasMoreToLoad
            CustomExpressionsData(customExpressionsList = flatList, hasMoreToLoad = hasMoreToLoad)
        }
    }
}
