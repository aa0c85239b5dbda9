/*
 * A canvas draw callback that paints layered discs sized from the canvas height, all centred at
 * the canvas midpoint.
 */
package com.zoho.cliq_meeting.groupcall.ui

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.drawscope.DrawScope
import com.zoho.cliq_meeting.groupcall.ui.theme.darkBackground
import com.zoho.cliq_meeting.groupcall.ui.theme.darkSurfacePlus1
import com.zoho.cliq_meeting.groupcall.ui.theme.darkSurfacePlus2

// Draws three concentric circles around the middle of the canvas.
internal class DrawCirclesLambda : (DrawScope) -> Unit {
    override fun invoke(drawScope: DrawScope) {
        // The outer radius is half the height, and the inner discs use fixed fractions of it: for
        // a height of 320 the radii are 160, 110 and 50. They are drawn largest first so each
        // smaller disc paints over the larger ones.
        drawScope.drawCircle(darkSurfacePlus2, drawScope.size.height / 2.0f, Offset(drawScope.size.width / 2.0f, drawScope.size.height / 2.0f))
        drawScope.drawCircle(darkSurfacePlus1, 0.6875f * (drawScope.size.height / 2.0f), Offset(drawScope.size.width / 2.0f, drawScope.size.height / 2.0f))
        drawScope.drawCircle(darkBackground, 0.3125f * (drawScope.size.height / 2.0f), Offset(drawScope.size.width / 2.0f, drawScope.size.height / 2.0f))
    }
}
