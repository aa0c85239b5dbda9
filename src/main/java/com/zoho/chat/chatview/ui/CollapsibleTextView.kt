package com.zoho.chat.chatview.ui

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/**
 * Text that shows at most [collapsedLines] lines with an ellipsis until it is expanded; toggle()
 * switches between the two. textState is 1 while collapsed and 2 while expanded.
 */
class CollapsibleTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.textViewStyle
) : AppCompatTextView(context, attrs, defStyleAttr) {

    var collapsedLines = 2

    var textState = 1
        private set

    init {
        collapse()
    }

    fun collapse() {
        maxLines = collapsedLines
        ellipsize = TextUtils.TruncateAt.END
        textState = 1
    }

    fun expand() {
        maxLines = Int.MAX_VALUE
        ellipsize = null
        textState = 2
    }

    fun toggle() {
        if (textState == 1) expand() else collapse()
    }
}

/**
 * textState 1 means collapsed and 2 expanded; any other value is neither.
 */
fun CollapsibleTextView.isCollapsed() = textState == 1

fun CollapsibleTextView.isExpanded() = textState == 2
