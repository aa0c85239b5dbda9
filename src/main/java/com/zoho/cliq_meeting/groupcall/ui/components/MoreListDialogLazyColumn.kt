/*
 * Builds the rows of a lazy list of users, each showing an avatar, a name, a description and a
 * remove button. The class is itself a function over LazyListScope, so an instance can be passed
 * as list content. Calling it adds one item per user. A click on a row's button only hands that
 * row's user to onRemove. The class never changes moreList, so the caller must supply a new list
 * before the row disappears.
 */
package com.zoho.cliq_meeting.groupcall.ui.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.zoho.cliq_meeting.R
import com.zoho.cliq_meeting.groupcall.domain.entities.User
import com.zoho.cliq_meeting.groupcall.ui.MeetingUserDp
import com.zoho.cliq_meeting.groupcall.ui.theme.darkSurfaceVariant
import com.zoho.cliq_meeting.groupcall.ui.theme.lightOnPrimary

/**
 * The list is read by index, and the item count is taken from moreList.size each time invoke runs.
 */
internal class MoreListDialogLazyColumn(private val moreList:List<User>,private val onRemove:(User)->Unit):Function1<LazyListScope,Unit>{
    override fun invoke(lazyListScope: LazyListScope) {
        // Items carry no key, so they are identified by position. Removing a user shifts each
        // later row into the slot above it.
        lazyListScope.items(moreList.size){index ->
            if(index!=0){
                // The 68dp indent equals the 16dp start padding plus the 40dp avatar plus the 12dp
                // spacer. The line therefore starts under the text column.
                Divider(modifier = Modifier.clipToBounds(), color = darkSurfaceVariant, startIndent = 68.dp)
            }
            Row(modifier = Modifier
                .height(64.dp)
                .fillMaxWidth()
                .padding(start = 16.dp, end = 4.dp), verticalAlignment = Alignment.CenterVertically){

                MeetingUserDp(moreList.get(index), Modifier.clip(CircleShape).size(40.dp), Alignment.Center, ContentScale.Crop, false, 1.0f, 40, null, false)

                Spacer(modifier = Modifier.width(12.dp))

                // This is the only weighted child, so it takes whatever width the avatar, spacers
                // and 48dp button leave. Long text is then ellipsized instead of pushing the
                // button out of the row.
                Column(modifier = Modifier.weight(2.0f), verticalArrangement = Arrangement.Top) {
                    Text(
                        text = moreList.get(index).userName,
                        color = lightOnPrimary,
                        fontSize = 14.sp,
                        fontWeight = FontWeight.Normal,
                        letterSpacing = 0.25.sp,
                        overflow = TextOverflow.Ellipsis,
                        softWrap = true,
                        maxLines = 1
                    )

                    Spacer(modifier = Modifier.height(2.dp))

                    // The description is drawn at 60% opacity.
                    Text(
                        text = moreList.get(index).description,
                        modifier = Modifier.alpha(0.6f),
                        color = lightOnPrimary,
                        fontSize = 12.sp,
                        fontWeight = FontWeight.Normal,
                        letterSpacing = 0.4.sp,
                        overflow = TextOverflow.Ellipsis,
                        softWrap = true,
                        maxLines = 1
                    )
                }

                Spacer(modifier = Modifier.width(8.dp))

                // The button is transparent in both the enabled and disabled states. Its 12dp
                // padding on a 48dp square leaves 24dp for the icon.
                Button(modifier = Modifier.size(48.dp), elevation = null, colors = ButtonDefaults.buttonColors(backgroundColor = Color.Transparent, contentColor = lightOnPrimary, disabledBackgroundColor = Color.Transparent, disabledContentColor = lightOnPrimary), contentPadding = PaddingValues(12.dp), onClick = {onRemove.invoke(moreList.get(index))}) {
                    Image(painterResource(id = R.drawable.ic_remove_conference), "Remove from call", Modifier.padding(2.dp))
                }
            }
        }
    }
}
