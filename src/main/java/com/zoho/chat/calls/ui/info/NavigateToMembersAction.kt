/*
 * An action that navigates the supplied NavController to the "MembersList" route each time it is
 * invoked.
 */
package com.zoho.chat.calls.ui.info

import androidx.navigation.NavController

internal class NavigateToMembersAction(private val navController: NavController): () -> Unit {
    override fun invoke() {
        navController.navigate("MembersList")
    }
}
