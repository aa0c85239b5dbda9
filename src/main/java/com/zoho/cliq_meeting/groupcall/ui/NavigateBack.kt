/*
 * Returns to the previous destination by popping the navigation back stack.
 */
package com.zoho.cliq_meeting.groupcall.ui

import androidx.navigation.NavController

fun navigateBack(navController: NavController) {
    navController.popBackStack()
}
