/*
 * Draws a card with a place icon, a title, a subtitle under it and a switch on the right. The
 * caller owns the switch state: it passes it in as isChecked and gets toggles back through
 * onCheckedChange. The card keeps no state of its own. The title anchors the layout, because the
 * icon and the switch are centered on it vertically and the subtitle spans its width.
 */
package com.zoho.chat.status.ui.composables

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Card
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Place
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension

import com.zoho.chat.R
import com.zoho.chat.adapter.getPrimary1TextColor
import com.zoho.chat.adapter.getTertiaryTextColor
import com.zoho.chat.ui.composables.CliqColors
import com.zoho.chat.ui.composables.ThemeSwitch
import com.zoho.chat.ui.composables.getCliqColors

@Composable
@Preview
fun LocationCardPreview() {
    // The preview keeps the default no-op onCheckedChange, so tapping the switch here never
    // changes it from checked.
    LocationStatusCard(
        Modifier
            .width(400.dp)
            .padding(horizontal = 16.dp, vertical = 8.dp),
        title = stringResource(R.string.chat_status_shareloc),
        subTitle = stringResource(R.string.chat_settings_status_loc_description),
        isChecked = true
    )
}

@Composable
fun LocationStatusCard(
    modifier: Modifier = Modifier,
    title: String,
    subTitle: String,
    isChecked: Boolean,
    onCheckedChange: (Boolean) -> Unit = {}
) {
    // In a light theme the background is the theme's surface white; in any other theme it is the
    // fixed charade color.
    Card(
        modifier = modifier,
        backgroundColor = if (MaterialTheme.getCliqColors().isLightTheme) MaterialTheme.getCliqColors().surface.white1
        else CliqColors.charade
    ) {
        ConstraintLayout(modifier = Modifier.padding(start = 14.dp ,top = 14.dp, end = 14.dp, bottom = 16.dp)) {
            // All four references are created up front so a constraint can point at an item
            // declared later, such as the icon linking to titleText.
            val (icon, titleText, subTitleText, themeSwitch) = createRefs()
            Icon(
                imageVector = Icons.Filled.Place,
                contentDescription = null,
                modifier = Modifier.constrainAs(icon) {
                    top.linkTo(titleText.top)
                    bottom.linkTo(titleText.bottom)
                    start.linkTo(parent.start)
                    end.linkTo(titleText.start)
                },
                tint = MaterialTheme.getCliqColors().themeColor
            )
            Text(
                title, modifier = Modifier
                    .padding(start = 14.dp)
                    .constrainAs(titleText) {
                        top.linkTo(parent.top)
                        // The icon's end and the title's start link to each other, so the two sit
                        // side by side as a horizontal chain.
                        start.linkTo(icon.end)
                        end.linkTo(themeSwitch.start)
                        bottom.linkTo(subTitleText.top)
                        // fillToConstraints gives the title only the width left between the icon
                        // and the switch, so a long title wraps instead of pushing the switch out.
                        width = Dimension.fillToConstraints
                    },
                color = MaterialTheme.getPrimary1TextColor(),
                fontSize = 16.sp, fontWeight = FontWeight.Normal, lineHeight = 20.sp
            )
            Text(
                subTitle,
                modifier = Modifier
                    .padding(start = 14.dp, top = 12.dp)
                    .constrainAs(subTitleText) {
                        // The title's box includes its own 14 dp start padding, and the subtitle
                        // adds the same padding, so both texts start at the same x.
                        start.linkTo(titleText.start)
                        end.linkTo(titleText.end)
                        top.linkTo(titleText.bottom)
                        width = Dimension.fillToConstraints
                    },
                color = MaterialTheme.getTertiaryTextColor(),
                fontSize = 14.sp, fontWeight = FontWeight.Normal, lineHeight = 18.sp
            )
            // The switch starts after the title and ends at the card edge, and it is centered on
            // the title row rather than on the whole card.
            ThemeSwitch(isChecked, onCheckedChange, Modifier
                .padding(start = 14.dp)
                .constrainAs(themeSwitch) {
                    end.linkTo(parent.end)
                    top.linkTo(titleText.top)
                    bottom.linkTo(titleText.bottom)
                    start.linkTo(titleText.end)
                }
            )
        }
    }
}
