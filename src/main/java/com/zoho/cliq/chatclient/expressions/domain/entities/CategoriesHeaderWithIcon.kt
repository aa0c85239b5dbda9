/*
 * Category header that adds a drawable icon and passes its title, bounds and category index to the
 * parent.
 */
package com.zoho.cliq.chatclient.expressions.domain.entities

import androidx.annotation.DrawableRes

class CategoriesHeaderWithIcon(
    @DrawableRes val icon: Int,
    title: String,
    startIndex: Int,
    endIndex: Int,
    categoryIndex: Int
) : CategoriesHeader(title, startIndex, endIndex, categoryIndex)
