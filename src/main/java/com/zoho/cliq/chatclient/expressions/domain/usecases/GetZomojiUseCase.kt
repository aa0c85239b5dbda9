/*
 * Builds the zomoji picker's data in one pass over the repository's categories. The result is a
 * list of headers plus a flat list in which each category's header comes just before its zomojis,
 * and each header records where its category lies in that flat list.
 */
package com.zoho.cliq.chatclient.expressions.domain.usecases

import androidx.compose.runtime.internal.StabilityInferred
import com.zoho.cliq.chatclient.expressions.domain.entities.BaseExpression
import com.zoho.cliq.chatclient.expressions.domain.entities.CategoriesHeader
import com.zoho.cliq.chatclient.expressions.domain.entities.CategoriesHeaderWithIcon
import com.zoho.cliq.chatclient.expressions.domain.entities.ZomojiCategory
import com.zoho.cliq.chatclient.expressions.domain.repositories.SmileyRepository
import com.zoho.cliq.chatclient.expressions.models.CategorizedModel
import com.zoho.cliq.chatclient.utils.parser.SmileyParser

@StabilityInferred(parameters = 0)
class GetZomojiUseCase(private val smileyRepository: SmileyRepository) {
    suspend operator fun invoke(): CategorizedModel<CategoriesHeader, BaseExpression> {
        val categories = ArrayList<CategoriesHeader>()
        val allZomojis = ArrayList<BaseExpression>()
        smileyRepository.getZomojis()
            .categorizedData
            .forEachIndexed { index, item ->
                val category = (item as ZomojiCategory)
                // startIndex is the header's own slot in the flat list, and endIndex adds the
                // zomoji count, so it points at the category's last zomoji. Example: a first
                // category with 3 zomojis gets 0 and 3, and the next header sits at 4. Icons are
                // picked by category position.
                val header = CategoriesHeaderWithIcon(
                    icon = SmileyParser.ZOMOJI_CATEGORY_ICONS[index],
                    title = category.header,
                    startIndex = allZomojis.size,
                    endIndex = allZomojis.size + category.zomojis.size,
                    categoryIndex = index
                )
                categories.add(header)
                allZomojis.add(header)
                allZomojis.addAll(category.zomojis)
            }

        return CategorizedModel(
            headersList = categories,
            allItemsList = allZomojis
        )
    }
}
