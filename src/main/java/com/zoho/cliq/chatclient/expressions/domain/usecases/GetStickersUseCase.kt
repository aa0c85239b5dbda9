/*
 * Turns the repository's stream of private and organisation sticker collections into one flat list
 * for display. Each time the repository flow emits, a new CustomExpressionsData is produced, and
 * the repository's hasMoreToLoad flag is carried over unchanged.
 */
package com.zoho.cliq.chatclient.expressions.domain.usecases

import androidx.compose.runtime.internal.StabilityInferred
import com.zoho.cliq.chatclient.CliqSdk
import com.zoho.cliq.chatclient.R
import com.zoho.cliq.chatclient.expressions.domain.entities.BaseExpression
import com.zoho.cliq.chatclient.expressions.domain.entities.CategoriesHeader
import com.zoho.cliq.chatclient.expressions.domain.repositories.CustomStickersRepository
import com.zoho.cliq.chatclient.expressions.models.CustomExpressionsData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

@StabilityInferred(parameters = 0)
class GetStickersUseCase(
    private val stickersRepository: CustomStickersRepository
) {
    /**
     * Each group that has stickers gets a localized header placed before it, with private stickers
     * first. Example: 2 private and 0 org stickers give header, sticker, sticker.
     */
    suspend operator fun invoke(searchKey: String?): Flow<CustomExpressionsData> =
        stickersRepository.getPrivateAndOrgStickers(searchKey).map { collection ->
            buildList<BaseExpression> {
                // Empty groups are skipped so that no header appears with nothing under it, and if
                // both groups are empty the list is empty.
                if (collection.private.isNotEmpty()) {
                    add(
                        CategoriesHeader(
                            title = CliqSdk.getAppContext().getString(R.string.my_stickers)
                        )
                    )
                    addAll(collection.private)
                }
                if (collection.org.isNotEmpty()) {
                    add(
                        CategoriesHeader(
                            title = CliqSdk.getAppContext().getString(R.string.org_stickers)
                        )
                    )
                    addAll(collection.org)
                }
            }
                .let { items ->
                    return@map CustomExpressionsData(
                        customExpressionsList = items,
                        hasMoreToLoad = collection.hasMoreToLoad
                    )
                }
        }
}
