/*
 * Compose building blocks for participant lists in a group call. Every row follows one layout: a
 * 40dp circular avatar, then a one-line name over a one-line secondary text, then a trailing
 * control at the end. The variants differ in the avatar source, the trailing control (icon button,
 * text button or plain icon) and whether the whole row is clickable. MoreListDialog puts
 * ListsWithClickable rows into a scrolling dialog and passes each row's close tap back as onRemove
 * for that user. The components keep no state of their own: callers own the data and handle every
 * click through the lambdas.
 */
package com.zoho.cliq_meeting.groupcall.ui.components

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Close
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import com.zoho.cliq_meeting.R
import com.zoho.cliq_meeting.groupcall.domain.entities.User
import com.zoho.cliq_meeting.groupcall.ui.MeetingUserDp
import com.zoho.cliq_meeting.groupcall.ui.theme.bodyLarge
import com.zoho.cliq_meeting.groupcall.ui.theme.bodyMedium
import com.zoho.cliq_meeting.groupcall.ui.theme.bodySmall
import com.zoho.cliq_meeting.groupcall.ui.theme.darkSurface
import com.zoho.cliq_meeting.groupcall.ui.theme.darkSurfacePlus3
import com.zoho.cliq_meeting.groupcall.ui.theme.labelLarge
import com.zoho.cliq_meeting.groupcall.ui.theme.listsText
import com.zoho.cliq_meeting.groupcall.ui.theme.lightOnPrimary

/**
 * Row built from a User: the avatar comes from MeetingUserDp, and the two text lines come from
 * userName and description. The row itself has no click handler, so only the trailing button
 * reacts, and it calls iconClickAction.
 */
@Composable
fun ListsWithClickable(user: User,icon: ImageVector, iconColor: Color, iconClickAction: () -> Unit) {
    Row(modifier = Modifier.padding(start = 16.dp, top = 12.dp, end = 6.dp, bottom = 12.dp), verticalAlignment = Alignment.CenterVertically) {
        // This inner Row is the only weighted child of the outer Row, so it takes all the width
        // left after the 16dp spacer and the 40dp button. The factor 2f has no effect on its own.
        // A long name is ellipsized instead of pushing the button off screen.
        Row (Modifier.weight(2f)) {
                Box(contentAlignment = Alignment.TopStart) {
                    MeetingUserDp(user, Modifier.size(40.dp).clip(CircleShape).align(Alignment.Center), Alignment.Center, ContentScale.Crop, false, 1.0f, 40, null, false)
            }
            Spacer(modifier = Modifier.width(12.dp))
            Column(verticalArrangement = Arrangement.Top) {
                // softWrap=false, maxLines=1 and Ellipsis keep each text to a single line, so
                // every row has the same height whatever the text length.
                Text(text = user.userName, color = lightOnPrimary, style = bodyLarge, overflow = TextOverflow.Ellipsis, softWrap = false, maxLines = 1)
                Spacer(modifier = Modifier.height(4.dp))
                Text(text = user.description, color = listsText, style = bodySmall, overflow = TextOverflow.Ellipsis, softWrap = false, maxLines = 1)
            }
        }
        Spacer(modifier = Modifier.width(16.dp))
        // Giving the button a size of 40dp and a corner radius of 40dp makes it a circle. The
        // transparent background leaves only the icon visible. With 10dp of padding on each side,
        // the icon gets 40 − 2×10 = 20dp.
        Button(onClick = iconClickAction, modifier = Modifier.size(40.dp),
            shape = RoundedCornerShape(40.dp), colors = ButtonDefaults.buttonColors(
                backgroundColor = Color.Transparent,
            ),
            contentPadding = PaddingValues(10.dp)) {
            Icon(imageVector = icon,
                contentDescription = "user_status",
                tint = iconColor)
        }
    }
}


/**
 * Same layout as ListsWithClickable, but it takes plain strings and a drawable id instead of a
 * User, and uses bodyMedium for the name. It adds listClickAction for the whole row, while the
 * trailing button keeps its own iconClickAction.
 */
@Composable
fun ListsWithClickableSmall(userName: String, userInfo: String,
                       @DrawableRes userProfilePic: Int, icon: ImageVector, iconColor: Color, iconClickAction: () -> Unit, listClickAction: () -> Unit) {
    // clickable comes before padding, so the padded area is part of the touch target and the
    // ripple. A tap on the button is handled by the button's own onClick.
    Row(modifier = Modifier.clickable { listClickAction() }.padding(start = 16.dp, top = 12.dp, end = 6.dp, bottom = 12.dp), verticalAlignment = Alignment.CenterVertically) {
        Row (Modifier.weight(2f)) {
            Box(contentAlignment = Alignment.TopStart) {
                // The avatar is a static drawable resource, loaded through painterResource, so
                // userProfilePic must be a valid drawable id.
                Image(painter = painterResource(id = userProfilePic),
                    contentDescription = "profile_pic",
                    modifier = Modifier.size(40.dp).clip(CircleShape))
            }
            Spacer(modifier = Modifier.width(12.dp))
            Column(verticalArrangement = Arrangement.Top) {
                Text(text = userName, color = lightOnPrimary, style = bodyMedium, overflow = TextOverflow.Ellipsis, softWrap = false, maxLines = 1)
                Spacer(modifier = Modifier.height(4.dp))
                Text(text = userInfo, color = listsText, style = bodySmall, overflow = TextOverflow.Ellipsis, softWrap = false, maxLines = 1)
            }
        }
        Spacer(modifier = Modifier.width(16.dp))
        Button(onClick = iconClickAction, modifier = Modifier.size(40.dp),
            shape = RoundedCornerShape(40.dp), colors = ButtonDefaults.buttonColors(
            backgroundColor = Color.Transparent,
        ),
            contentPadding = PaddingValues(10.dp)) {
            Icon(imageVector = icon,
                contentDescription = "user_status",
                tint = iconColor)
        }
    }
}

/**
 * Row whose trailing control is a transparent text button instead of an icon. The label colour
 * comes from the caller. The end padding is 16dp here, where the icon-button variants use 6dp.
 */
@Composable
fun ListsWithGhostButton(userName: String,
                         userInfo: String,
                             @DrawableRes userProfilePic: Int,
                             buttonText: String,
                         buttonTextColor: Color,
                             buttonClickAction: () -> Unit,
                             listClickAction: () -> Unit
) {
    Row(modifier = Modifier.clickable { listClickAction() }.padding(start = 16.dp, top = 12.dp, end = 16.dp, bottom = 12.dp), verticalAlignment = Alignment.CenterVertically) {
        Row(Modifier.weight(2f)) {
            Box(contentAlignment = Alignment.TopStart) {
                Image(
                    painter = painterResource(id = userProfilePic),
                    contentDescription = "profile_pic",
                    modifier = Modifier.size(40.dp).clip(CircleShape)
                )
            }
            Spacer(modifier = Modifier.width(12.dp))
            Column(verticalArrangement = Arrangement.Top) {
                Text(text = userName, color = lightOnPrimary, style = bodyLarge, overflow = TextOverflow.Ellipsis, softWrap = false, maxLines = 1)
                Spacer(modifier = Modifier.height(4.dp))
                Text(text = userInfo, color = listsText, style = bodySmall, overflow = TextOverflow.Ellipsis, softWrap = false, maxLines = 1)
            }
        }
        Spacer(modifier = Modifier.width(16.dp))

        // The button has a fixed size of 69×36dp. After 8dp of padding on each side, the label has
        // 53dp of width and 20dp of height.
        Button(onClick = buttonClickAction, modifier = Modifier.size(height = 36.dp, width = 69.dp),
            colors = ButtonDefaults.buttonColors(
            backgroundColor = Color.Transparent,
        ),
            contentPadding = PaddingValues(8.dp)
        ) {
            Text(text = buttonText, color = buttonTextColor, style = labelLarge)
        }
    }
}

/**
 * Avatar has three cases. If showOnlyGesture is true, a 40dp light circle holding the gesture text
 * replaces the photo, and showGestureWithPic is ignored. If showOnlyGesture is false and
 * showGestureWithPic is true, the photo gets a 16dp gesture badge. If both are false, only the
 * photo shows. The trailing icon is not a button, but the row still calls listClickAction when
 * tapped.
 */
@Composable
fun ListsWithNoClickable(showOnlyGesture: Boolean, showGestureWithPic: Boolean, gesture: String, userName: String ,userInfo: String, @DrawableRes userProfilePic: Int, icon: ImageVector, iconColor: Color, listClickAction: () -> Unit) {
    Row(modifier = Modifier.clickable { listClickAction() }.padding(start = 16.dp, top = 12.dp, end = 16.dp, bottom = 12.dp), verticalAlignment = Alignment.CenterVertically) {
        Row (Modifier.weight(2f)) {
            Box(contentAlignment = Alignment.TopStart) {
                // In the gesture-only case painterResource is never called, so userProfilePic is
                // not used.
                if (!showOnlyGesture) {
                Image(painter = painterResource(id = userProfilePic),
                    contentDescription = "profile_pic",
                    modifier = Modifier.size(40.dp).clip(CircleShape),
                )
                    if (showGestureWithPic)
                        // The Box stacks its children and takes its size from the 40dp image, so
                        // TopEnd puts the badge over the photo's top-right corner.
                        Box(modifier = Modifier.size(16.dp).background(lightOnPrimary, RoundedCornerShape(16.dp)).align(Alignment.TopEnd), contentAlignment = Alignment.Center ) {
                            // A smaller font than the 16.67sp gesture-only circle, so the text
                            // fits the 16dp badge.
                            Text(text = gesture, fontSize = 8.33.sp)
                        }
                } else {
                    // This 40dp circle is the Box's only child and sets its size, so TopEnd
                    // alignment does not move it.
                    Box(modifier = Modifier.size(40.dp).background(lightOnPrimary, RoundedCornerShape(40.dp)).align(Alignment.TopEnd), contentAlignment = Alignment.Center ) {
                        Text(text = gesture, fontSize = 16.67.sp)
                    }
                }
            }
            Spacer(modifier = Modifier.width(12.dp))
            Column(verticalArrangement = Arrangement.Top) {
                Text(text = userName, color = lightOnPrimary, style = bodyLarge, overflow = TextOverflow.Ellipsis, softWrap = false, maxLines = 1)
                Spacer(modifier = Modifier.height(4.dp))
                Text(text = userInfo, color = listsText, style = bodySmall, overflow = TextOverflow.Ellipsis, softWrap = false, maxLines = 1)
            }
        }
        Spacer(modifier = Modifier.width(16.dp))
        // A plain 20dp Box with no click handler, so a tap on the icon reaches the row's
        // listClickAction.
        Box(modifier = Modifier.size(20.dp), contentAlignment = Alignment.Center) {
            Icon(imageVector = icon,
                contentDescription = "user_status",
                tint = iconColor)
        }
    }
}


/**
 * A modal dialog listing moreList. Tapping outside or pressing back calls onDismiss through
 * onDismissRequest. The dialog never changes moreList itself: a row disappears only when the
 * caller acts on onRemove and recomposes with a new list.
 */
@Composable
fun MoreListDialog(moreList: List<User>, onDismiss: () -> Unit, onRemove: (User) -> Unit) {
    Dialog(
        onDismissRequest = onDismiss, content = {
            Column(
                modifier = Modifier
                    .width(312.dp)
                    .wrapContentHeight()
                    .heightIn(max = 560.dp)
                    .background(color = darkSurfacePlus3, shape = RoundedCornerShape(20.dp))
                    .padding(bottom = 12.dp), verticalArrangement = Arrangement.Top
            ) {
                Row(
                    modifier = Modifier
                        .height(60.dp)
                        .fillMaxWidth()
                        .padding(start = 16.dp, top = 12.dp, end = 4.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // The title is the only weighted child, so it fills the header width and
                    // pushes the 48dp button to the end. Its alpha of 0.40 dims it against the
                    // surface.
                    Text(
                        text = stringResource(R.string.meeting_selected_users_text),
                        modifier = Modifier
                            .padding(top = 12.dp, bottom = 12.dp)
                            .weight(2f)
                            .alpha(0.40f),
                        color = lightOnPrimary,
                        fontSize = 16.sp,
                        fontWeight = FontWeight.Medium,
                        letterSpacing = 0.15.sp
                    )
                    Button(onClick = onDismiss,
                        modifier = Modifier.size(48.dp),
                        colors = ButtonDefaults.buttonColors(
                            backgroundColor = Color.Transparent,
                            contentColor = lightOnPrimary,
                            disabledBackgroundColor = Color.Transparent,
                            disabledContentColor = lightOnPrimary
                        ),
                        contentPadding = PaddingValues(12.dp)
                    ) {
                    }
                }
                // Separates the fixed header from the scrolling list, so the header stays in place
                // while rows scroll.
                Divider(color = darkSurface)
                LazyColumn {
                    // Each row reuses ListsWithClickable with a close icon, and its click is bound
                    // to that row's own user for onRemove. With an empty moreList, only the header
                    // and divider show.
                    items(moreList) { user ->
                        ListsWithClickable(user = user, icon = Icons.Outlined.Close, iconColor = lightOnPrimary, iconClickAction = { onRemove(user) })
                    }
                }
            }
        }
    )
}
