/*
 * Renders one weekday as a round, clickable chip. In portrait with an English default locale it
 * shows a fixed-size circle holding the day's first letter; otherwise it shows a padded pill with
 * the full name. getBackgroundModifier then adds a fill or an outline, chosen by chip type and
 * selection. Clicks go straight to onClick, so the caller owns the selected state.
 */
package com.zoho.chat.ui.composables

import android.content.res.Configuration
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.zoho.chat.adapter.AdapterUiHelper
import com.zoho.cliq.chatclient.status.domain.entities.WeekDayItem

import java.util.Locale

@Composable
fun DayChip(modifier: Modifier = Modifier, selected: Boolean, weekDayItem: WeekDayItem,
    dayChipType: DayChipType, onClick: () -> Unit,
) {
    // The size is taken from sp so the circle grows with font scale: at a scale of 1.3, 32.sp
    // becomes 41.6dp.
    val size = with(LocalDensity.current) {32.sp.toDp()}
    val configuration = LocalConfiguration.current
    // With no key, remember keeps the first result while this chip stays composed, even if the
    // configuration changes.
    val shouldDisplayFirstLetterOfDay = remember {
        shouldDisplayFirstLetterOfDay(configuration)}
    val dayText = if (shouldDisplayFirstLetterOfDay) stringResource(weekDayItem.dayTextResource)[0].toString() else stringResource(weekDayItem.dayTextResource)
    val dayChipModifier = getBackgroundModifier(dayChipType, selected)
    val modifierFinal = if (shouldDisplayFirstLetterOfDay)
        // The compact chip is sized and clipped before the background is added, so the fill is an
        // exact circle. The full-name chip applies padding last, inside the background and click
        // area, which gives the text 12dp and 8dp of inner space.
        modifier.size(size).clip(CircleShape).clickable { onClick() } then dayChipModifier
    else (modifier.clip(CircleShape) then dayChipModifier).clickable { onClick() }
            .padding(horizontal = 12.dp, vertical = 8.dp)
    val textColor = if(selected) CliqColors.primary1Dark else AdapterUiHelper.getSecondaryTextColor(MaterialTheme)
    Box(contentAlignment = Alignment.Center) {
        Box(modifier = modifierFinal, contentAlignment = Alignment.Center) {
            Text(text = dayText, color = textColor, fontSize = 14.sp,
                fontWeight = FontWeight.Medium, textAlign = TextAlign.Center, lineHeight = 20.sp)
        }
    }
}

@Composable
private fun getBackgroundModifier(dayChipType: DayChipType, selected: Boolean): Modifier {
    // Type1 is always filled, grey when unselected. Any other type is filled only when selected;
    // otherwise it is drawn as a 1dp grey outline.
    return if (dayChipType == DayChipType.Type1) {
        val bgColor = if (selected) getCliqColors(MaterialTheme).themeColor else
            getCliqColors(MaterialTheme).surface.grey
        Modifier.background(color = bgColor, shape = CircleShape)
    } else {
        if (selected) Modifier.background(color = getCliqColors(MaterialTheme).themeColor, shape = CircleShape)
        else Modifier.border(width = 1.dp, shape = CircleShape, color = getCliqColors(MaterialTheme).surface.separatorGrey)
            .clip(shape = CircleShape)
    }
}

private fun shouldDisplayFirstLetterOfDay(configuration: Configuration): Boolean {
    return configuration.orientation == Configuration.ORIENTATION_PORTRAIT &&
            Locale.getDefault().displayLanguage == "English"
}
