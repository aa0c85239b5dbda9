/*
 * Fills the screen with a white-backed box. Once the fragment's sorted tabs are available, it
 * shows either the kiosk section grid or a lazy column built by setComposeViewGridLazyContent;
 * while that value is null, the box stays empty.
 */
package com.zoho.chat.appletsnew

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.zoho.chat.adapter.withWhite1Background

@Composable
fun ComposeViewGridContent(fragment : WidgetsFragment) {
    Box(modifier = Modifier.fillMaxSize()
        .withWhite1Background()) {
        fragment.sortedTabsForSection.value?.let{
            if (fragment.isKioskTabViewType){
                fragment.KioskSectionGrid(it)
            }else {
                LazyColumn(content = setComposeViewGridLazyContent(fragment))
            }
        }
    }
}
