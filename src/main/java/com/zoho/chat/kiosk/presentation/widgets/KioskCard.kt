/*
 * Draws one tappable kiosk option card from a CommonCardData value, plus light and dark previews
 * of it. KioskCard keeps no selection state of its own. It reads isSelected to pick the border,
 * and on tap it hands the negated value to selectedLambda, so the caller must store that result
 * and pass back updated card data for the look to change. The layout stacks a tinted wave
 * background under a centered column of optional image, title and optional description.
 */
package com.zoho.chat.kiosk.presentation.widgets

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.zoho.chat.R
import com.zoho.chat.ui.composables.CliqTheme
import com.zoho.chat.ui.composables.getCliqColors
import com.zoho.chat.adapter.getTertiaryTextColor
import com.zoho.chat.adapter.getPrimary1TextColor

/**
 * Selectable card showing an optional image, a title and an optional description.
 * Tapping the card reports the toggled selection through [selectedLambda].
 */
@Composable
fun KioskCard(cardData: CommonCardData, modifier: Modifier = Modifier, selectedLambda: (isSelected: Boolean) -> Unit) {
    // Content sits at the top when a description is shown, otherwise it is centered
    val contentAlignment = remember(cardData.desc.isNullOrEmpty()) { mutableStateOf(if(!cardData.desc.isNullOrEmpty()) Arrangement.Top else Arrangement.Center) }
    // Selected cards get a thicker 1.5 dp border in the theme color and unselected ones a 1 dp
    // grey line, so the border is what shows the state.
    val borderColor = if (cardData.isSelected) BorderStroke(1.5.dp, getCliqColors(MaterialTheme).themeColor)
        else BorderStroke(1.dp, getCliqColors(MaterialTheme).surface.lineGrey)
    // Width to height is 0.73, so a card 146 dp wide is 200 dp tall. The clip uses the same 14 dp
    // corners as the Card shape.
    val baseModifier = Modifier
        .aspectRatio(0.73f)
        .clip(RoundedCornerShape(14.dp))
    // The caller's modifier is chained after the fixed ratio and clip, and clickable comes last,
    // so the tap ripple stays inside the rounded corners. The callback gets the opposite of the
    // current isSelected, so false becomes true.
    Card(modifier = baseModifier.then(modifier).clickable {
            selectedLambda(!cardData.isSelected)
        },
        shape = RoundedCornerShape(14.dp),
        backgroundColor = getCliqColors(MaterialTheme).surface.winterGrey,
        border = borderColor) {
        // Drawn before the Column so the image and text paint over this decorative wave, which is
        // tinted with the same grey as the unselected border.
        Image(painter = painterResource(id = R.drawable.img_wave_line), contentDescription = "single_selection_card_background",
            colorFilter = ColorFilter.tint(getCliqColors(MaterialTheme).surface.lineGrey))
        // Uses the remembered arrangement, which is keyed on whether the description is empty, so
        // it is rebuilt only when that emptiness changes.
        Column(modifier = Modifier
            .padding(horizontal = 16.dp, vertical = 16.dp)
            ,verticalArrangement = contentAlignment.value, horizontalAlignment = Alignment.CenterHorizontally) {
            // The image and its 8 dp gap are skipped together for a null or empty URL, which
            // leaves the title first in the column. The title doubles as the image's content
            // description.
            if(!cardData.imgUrl.isNullOrEmpty()) {
                KioskImage(url = cardData.imgUrl, contentDesc = cardData.title)
                Spacer(modifier = Modifier.height(8.dp))
            }
            Text(text = cardData.title, textAlign = TextAlign.Center, overflow = TextOverflow.Ellipsis,
                style = TextStyle.Default.copy(color = getPrimary1TextColor(MaterialTheme), fontSize = 16.sp, fontWeight = FontWeight.Medium))
            // This is the same emptiness test as the arrangement key, so a shown description
            // always goes with top alignment.
            if(!cardData.desc.isNullOrEmpty()) {
                Text(text = cardData.desc, modifier = Modifier.padding(8.dp), textAlign = TextAlign.Center,overflow = TextOverflow.Ellipsis,
                    style = TextStyle.Default.copy(color = getTertiaryTextColor(MaterialTheme), fontSize = 12.sp, fontWeight = FontWeight.Normal))
            }
        }
    }
}

// ================= Previews =================

@Preview(name = "PreviewKioskSingleSelectCard")
@Composable
fun PreviewKioskSingleSelectCard() {
    // The previews pair a plain, a selected and a described card, each in the light theme here and
    // the dark theme below. Their lambdas ignore taps, so tapping never changes the look.
    CliqTheme(lightTheme = true) {
        KioskCard(cardData = CommonCardData(title = "Left-Seaters"), selectedLambda = {})
    }
}

@Preview(name = "PreviewKioskMultiSelectCard")
@Composable
fun PreviewKioskMultiSelectCard() {
    CliqTheme(lightTheme = true) {
        KioskCard(CommonCardData(title = "Left-Seaters", isSelected = true), selectedLambda = {})
    }
}

@Preview(name = "PreviewKioskTextOnly")
@Composable
fun PreviewKioskTextOnly() {
    CliqTheme(lightTheme = true) {
        KioskCard(CommonCardData(title = "Left-Seaters", desc = "Sewing on left shoulder", isSelected = false), selectedLambda = {})
    }
}

@Preview(name = "PreviewKioskSingleSelectCardDark")
@Composable
fun PreviewKioskSingleSelectCardDark() {
    CliqTheme(lightTheme = false) {
        KioskCard(cardData = CommonCardData(title = "Left-Seaters"), selectedLambda = {})
    }
}

@Preview(name = "PreviewKioskMultiSelectCardDark")
@Composable
fun PreviewKioskMultiSelectCardDark() {
    CliqTheme(lightTheme = false) {
        KioskCard(CommonCardData(title = "Left-Seaters", isSelected = true), selectedLambda = {})
    }
}

@Preview(name = "PreviewKioskTextOnlyDark")
@Composable
fun PreviewKioskTextOnlyDark() {
    CliqTheme(lightTheme = false) {
        KioskCard(CommonCardData(title = "Left-Seaters", desc = "Sewing on left shoulder", isSelected = false), selectedLambda = {})
    }
}
