/*
 * A search Action whose click handler does nothing; typed queries go to onQueryChange, with an
 * optional placeholder.
 */
package com.zoho.chat.ui.composables

import androidx.annotation.DrawableRes

class SearchAction(
    id: String, @DrawableRes icon: Int, title: String?, showAlways: Boolean, val placeholder : String? = null,
    val onQueryChange : (String) -> Unit
) : Action(id, icon, title, showAlways, {})
