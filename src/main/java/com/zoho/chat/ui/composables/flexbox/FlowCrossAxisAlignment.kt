package com.zoho.chat.ui.composables.flexbox

/**
 * Alignment of children on the cross axis, perpendicular to the main axis.
 */
enum class FlowCrossAxisAlignment {

    /**
     * Places children centered along the FlexBox's cross axis.
     */
    Center,

    /**
     * Places children at the start of the FlexBox's cross axis.
     */
    Start,

    /**
     * Places children at the end of the FlexBox's cross axis.
     */
    End
}
