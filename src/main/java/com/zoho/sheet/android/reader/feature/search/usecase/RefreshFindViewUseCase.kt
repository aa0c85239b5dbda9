/*
 * Computes the enabled state of the find-next and find-previous buttons, keyed by their view ids.
 * Both are on only outside the initial state and when the text, trimmed of characters at or below
 * space, is not empty.
 */
package com.zoho.sheet.android.reader.feature.search.usecase

import com.zoho.sheet.android.di.ViewModelScope
import com.zoho.sheet.android.viewer.R

import java.util.HashMap

import javax.inject.Inject

@ViewModelScope
class RefreshFindViewUseCase @Inject constructor() {

    /**
     * Each call clears, refills and returns this same map, so an earlier result changes on the
     * next call.
     */
    val options: HashMap<Int, Boolean> = hashMapOf()

    abstract class RefreshFindViewUseCaseInput {
        abstract var textChanged: String
        abstract var initState: Boolean
    }

    /**
     *  checks for text to enable next and previous button
     */
    fun refreshFindViews(input: RefreshFindViewUseCaseInput): HashMap<Int, Boolean> {
        options.clear()
        if (!input.initState) {
            val next = input.textChanged.trim { it <= ' ' }.isNotEmpty()
            if (next) {
                options[R.id.findNext] = true
                options[R.id.findPrevious] = true
            } else {
                options[R.id.findNext] = false
                options[R.id.findPrevious] = false
            }
        } else {
            options[R.id.findNext] = false
            options[R.id.findPrevious] = false
        }

        return options
    }

}
