/*
 * Shows a full-screen agenda editor: a toolbar with a back icon and a check action above a text
 * field that fills the rest of the screen. The screen keeps no state. The caller owns the
 * TextFieldValue, gets every edit through onAgendaValueChanged and must pass the new value back,
 * or the field will not change. The caller also decides what saving and going back do.
 */
package com.zoho.chat.calendar.ui.composables.createevent

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp
import com.zoho.chat.R
import com.zoho.chat.adapter.getBackgroundColor
import com.zoho.chat.adapter.getPrimary1TextColor
import com.zoho.chat.adapter.getQuaternaryTextColor
import com.zoho.chat.ui.composables.BasicEditTextField
import com.zoho.chat.ui.composables.ToolBar
import com.zoho.chat.ui.composables.ToolbarDivider
import com.zoho.chat.ui.composables.action
import com.zoho.chat.ui.composables.getCliqColors

/**
 * The check action's onClick and the navigation icon only forward to the caller's lambdas, so no
 * text is read or checked here before saving.
 */
@Composable
internal fun AddAgendaScreen(
    modifier : Modifier = Modifier,
    agendaTextFieldValue : TextFieldValue,
    onSaveOptionClicked : () -> Unit,
    onAgendaValueChanged : (TextFieldValue) -> Unit,
    onNavigationIconClicked : () -> Unit
){
    // The content lambda gets paddingValues from the Scaffold, and these are applied below so the
    // field starts beneath the top bar and does not sit under it.
    Scaffold(
        modifier = modifier,
        topBar = {
            Box {
                // The Box stacks its children, so the toolbar and the divider share the same
                // bounds.
                ToolBar(
                    title = stringResource(id = R.string.add_agenda),
                    titleTextColor = MaterialTheme.getPrimary1TextColor(),
                    navigationIconTintColor = MaterialTheme.getPrimary1TextColor(),
                    backgroundColor = MaterialTheme.getCliqColors().surface.white2,
                    onNavigationIconClick = onNavigationIconClicked,
                    actions = {
                        action(
                            id = "done",
                            icon = R.drawable.ic_baseline_check_24,
                            title = "done",
                            showAlways = true,
                            onClick = {
                                onSaveOptionClicked()
                            }
                        )
                    }
                )
                // Bottom-center alignment draws the divider over the toolbar's lower edge.
                ToolbarDivider(Modifier.align(Alignment.BottomCenter))
            }
        },
        backgroundColor = MaterialTheme.getBackgroundColor()
    ) {paddingValues ->
        val commonModifier = Modifier
            .padding(paddingValues = paddingValues)
            .padding(16.dp)
            .fillMaxSize()

        // The modifier first applies the Scaffold inset, then a 16dp margin, and only then fills
        // the space that is left.
        BasicEditTextField(modifier = commonModifier, value = agendaTextFieldValue,
            placeholder = stringResource(id = R.string.agenda_text_placeholder),
            placeHolderTextColor = MaterialTheme.getQuaternaryTextColor(),
            onValueChange = onAgendaValueChanged
        )

    }
}
