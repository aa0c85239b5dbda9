/*
 * Maps a comment's reply mode, edit flag, content and adapter layout type to a view type number.
 */
package com.zoho.sheet.android.reader.feature.comments.usecase

import com.zoho.sheet.android.di.ViewModelScope

import javax.inject.Inject

@ViewModelScope
class CommentViewTypeValidationUseCase @Inject constructor() {


    /**
     * Checked in order: reply mode with layout type 3 gives 1 when content is present and not
     * editing, and 4 when content is null. Otherwise editing gives 5, and anything else 0, so
     * editing with content in reply layout 3 gives 5.
     */
    fun getCommentViewType(input: CommentViewTypeUseCaseInput) : Int{
        return if(input.isReplyMode
            && input.adapterLayoutType == 3
            && input.commentContent != null
            && !input.editComment
        ) 1
        else if(input.isReplyMode && input.commentContent == null
            && input.adapterLayoutType == 3
        ) 4
        else if(input.editComment) 5
        else 0
    }

    /**
     * The four values the decision reads, supplied by an implementing caller.
     */
    abstract class CommentViewTypeUseCaseInput{
        abstract var commentContent : String?
        abstract var adapterLayoutType: Int
        abstract var editComment: Boolean
        abstract var isReplyMode: Boolean
    }

}
