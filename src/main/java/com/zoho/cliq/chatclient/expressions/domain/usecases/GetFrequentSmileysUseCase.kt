/*
 * Turns the repository's stream of frequently used expressions into one flat list for display,
 * producing a new result on each emission. Each non-empty group is placed after a localized
 * CategoriesHeader. The groups always appear in this order: zomojis, live zomojis, emojis, then
 * custom emojis.
 */
package com.zoho.cliq.chatclient.expressions.domain.usecases

import com.zoho.cliq.chatclient.expressions.domain.entities.BaseExpression

import com.zoho.cliq.chatclient.CliqSdk
import com.zoho.cliq.chatclient.R
import com.zoho.cliq.chatclient.expressions.domain.entities.CategoriesHeader
import com.zoho.cliq.chatclient.expressions.domain.entities.ExpressionsResult
import com.zoho.cliq.chatclient.expressions.domain.repositories.SmileyRepository
import com.zoho.cliq.chatclient.utils.animojiutil.AnimojiHandler
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class GetFrequentSmileysUseCase(
    private val smileyRepository: SmileyRepository
) {
    suspend operator fun invoke(): Flow<ExpressionsResult> {
        return smileyRepository.getFrequentlyUsedSmileys().map { data ->
            val list = mutableListOf<BaseExpression>()
            if (data.zomojis.isNotEmpty()) {
                list.add(CategoriesHeader(CliqSdk.getAppContext().getString(R.string.zomojis)))
                list.addAll(data.zomojis)
            }
            // Live zomojis appear only when the animoji handler exists and reports its download
            // complete. A null instance makes this check false, so the group is skipped even if
            // data holds entries.
            if (AnimojiHandler.getInstance()?.isDownloadCompleted == true && data.animatedZomojis.isNotEmpty()) {
                list.add(CategoriesHeader(CliqSdk.getAppContext().getString(R.string.live_zomojis)))
                list.addAll(data.animatedZomojis)
            }
            if (data.emojis.isNotEmpty()) {
                list.add(CategoriesHeader(CliqSdk.getAppContext().getString(R.string.emojis)))
                list.addAll(data.emojis)
            }

            if (data.customEmojis.isNotEmpty()) {
                list.add(CategoriesHeader(CliqSdk.getAppContext().getString(R.string.custom_emojis)))
                list.addAll(data.customEmojis)
            }
            // The first argument is always 0 here. Empty input gives an empty list with no
            // headers.
            ExpressionsResult(0, list)
        }
    }
}
