/*
 * Shows a horizontally scrolling row of contacts, each as a 40dp avatar with its name below, and
 * passes a tapped contact to onUserSelected. The row holds a leading item, then one item per
 * contact, then a trailing spacer.
 */
package com.zoho.chat.ui.composables

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.zoho.cliq.chatclient.CliqUser
import com.zoho.cliq.chatclient.contacts.Contact

@Composable
fun UsersRowWithClearButton(
    cliqUser: CliqUser,
    modifier: Modifier = Modifier,
    onUserSelected: (Contact)->Unit,
    userList: List<Contact>
){

    LazyRow (
        modifier = modifier,
    ) {

        // A 5dp leading gap is always the first item, so it shows even when userList is empty. Each
        // contact carries a clear badge.
        item(content = ComposableSingletonsUsersRowWithClearButtonKt.lambda1)

        // Each contact item begins with its own 5dp spacer, so neighbouring avatars sit 5dp apart.
        items(userList.size) { index ->

            Spacer(modifier = Modifier.width(5.dp))

            val user = userList[index]
            // The click lambda captures this index's contact, so the callback gets the Contact
            // itself rather than its position.
            UserDpWithNameAtBottom(
                cliqUser = cliqUser,
                userId = user.zuid,
                displayName = user.displayName,
                onClick = {
                    onUserSelected(user)
                },
                imageSize = 40.dp,
                iconContent = ComposableSingletonsUsersRowWithClearButtonKt.lambda2
            )

            Modifier.width(5.dp)
        }

        // This trailing spacer keeps the last avatar 5dp from the row's end.
        item {
            Spacer(modifier = Modifier.width(5.dp))
        }

    }
}
