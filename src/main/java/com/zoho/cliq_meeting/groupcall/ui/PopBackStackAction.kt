/*
 * Returns a callback that pops the top entry off the given navigation back stack when invoked.
 */
package com.zoho.cliq_meeting.groupcall.ui

import androidx.navigation.NavController

fun popBackStackAction(navController: NavController): () -> Unit {
    val func: () -> Unit = {
        navController.popBackStack()
    }
    return func
}
