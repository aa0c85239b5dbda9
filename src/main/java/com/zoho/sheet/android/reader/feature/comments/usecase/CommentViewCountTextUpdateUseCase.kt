/*
 * Builds the count prefix and the singular or plural label resource shown beside a comment's like
 * or reply count.
 */
package com.zoho.sheet.android.reader.feature.comments.usecase

import com.zoho.sheet.android.di.ViewModelScope
import com.zoho.sheet.android.viewer.R

import javax.inject.Inject

import kotlin.Pair

@ViewModelScope
class CommentViewCountTextUpdateUseCase @Inject constructor() {

    /**
     * Counts above one give the count with a trailing space and the plural label, e.g. 3 likes
     * gives ("3 ", likes_label). Exactly one gives ("1 ", like_label), and null, zero or negative
     * give an empty prefix with the singular label.
     */
    fun getCountViewText(counts: Int?, isLikeCount: Boolean): Pair<String, Int> {
        val resourceId : Int
        val countText: String
        if ((counts ?: 0) > 0) {
            if ((counts ?: 0) == 1) {
                resourceId = if (isLikeCount) R.string.like_label else R.string.reply_label
                countText = "$counts "
            } else {
                resourceId = if (isLikeCount) R.string.likes_label else R.string.replies_label
                countText = "$counts "
            }
        } else {
            resourceId = if (isLikeCount) R.string.like_label else R.string.reply_label
            countText = ""
        }
        return Pair(countText, resourceId)
    }

}
