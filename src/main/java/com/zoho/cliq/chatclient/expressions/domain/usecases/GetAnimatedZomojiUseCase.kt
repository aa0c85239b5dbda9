/*
 * Turns the animated zomoji download into a flow of UI states. While the AnimojiHandler singleton
 * reports an unfinished download, the flow emits a progress state once per second. After that it
 * loads the categories from the repository, flattens them into one list with a header before each
 * category, and emits a single Success before ending. Success is emitted only when the handler
 * reports a completed download; otherwise the flow ends with nothing further emitted.
 */
package com.zoho.cliq.chatclient.expressions.domain.usecases

import com.zoho.cliq.chatclient.expressions.domain.entities.BaseExpression

import com.zoho.cliq.chatclient.R
import com.zoho.cliq.chatclient.UiText
import com.zoho.cliq.chatclient.expressions.domain.repositories.SmileyRepository
import com.zoho.cliq.chatclient.expressions.models.AnimatedZomojiState
import com.zoho.cliq.chatclient.expressions.models.CategorizedModel
import com.zoho.cliq.chatclient.expressions.domain.entities.CategoriesHeaderWithIcon
import com.zoho.cliq.chatclient.utils.animojiutil.AnimojiHandler
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class GetAnimatedZomojiUseCase(
    private val smileyRepository: SmileyRepository
) {
    suspend operator fun invoke() :Flow<AnimatedZomojiState> = flow {
        while (true) {
            val animojiHandler = AnimojiHandler.getInstance()
            // A null handler fails this check as well as a completed one, so the loop only polls
            // when a handler exists and is still downloading.
            if (animojiHandler?.isDownloadCompleted == false) {
                val fileProgress = AnimojiHandler.getInstance()?.fileProgress ?: 0
                emit(
                    AnimatedZomojiState.LoadingWithProgress(
                        UiText.StringResource(
                            R.string.chat_animoji_loading,
                            "$fileProgress%"
                        ),
                        fileProgress
                    )
                )
                // Polls once per second; the flow is cold, so polling stops when the collector
                // cancels.
                delay(1000)
            } else {
                if (AnimojiHandler.getInstance()?.isDownloadCompleted == true) {
                    val flatList = ArrayList<BaseExpression>()
                    val animojiCategoriesList =
                        ArrayList<CategoriesHeaderWithIcon>()
                    val result = smileyRepository.getAnimatedZomojis()
                    // Each header records where its items sit in the flat list: with 3 items in
                    // the first category, start=0 and end=3, the header lands at index 0 and its
                    // items at 1..3, so the next category starts at 4.
                    result.categorizedData.forEachIndexed { index, category ->
                        val start = flatList.size
                        val end = flatList.size + category.animatedZomojis.size
                        val animojiCategoryHeader = CategoriesHeaderWithIcon(
                            AnimojiHandler.getInstance()
                                ?.animojiIcons?.get(index) ?: -1,
                            category.header, start, end, index
                        )
                        animojiCategoriesList.add(animojiCategoryHeader)
                        flatList.add(animojiCategoryHeader)
                        flatList.addAll(category.animatedZomojis)
                    }

                    emit(
                        AnimatedZomojiState.Success(
                            CategorizedModel(
                                headersList = animojiCategoriesList,
                                allItemsList = flatList
                            )
                        )
                    )
                }
                // Ends the flow after a single pass, whether or not Success was emitted.
                return@flow
            }
        }

    }
}
