/*
 * Wraps the core user manager: lookups block the calling thread until the suspend call returns,
 * while adding and removing users run on the IO dispatcher and return at once.
 */
package com.zoho.apptics.common

import androidx.annotation.WorkerThread
import com.zoho.apptics.core.di.AppticsCoreGraph
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

object AppticsUser {

    @WorkerThread
    @Throws(InterruptedException::class)
    fun isUserPresent(userId: String): Boolean {
        // Any user found with this id counts as present; a null lookup means false.
        return runBlocking { AppticsCoreGraph.appticsUserManager.getUserWithId(userId) != null }
    }

    @WorkerThread
    fun getCurrentUser(): String? {
        return runBlocking { AppticsCoreGraph.appticsUserManager.getCurrentUser()?.userId }
    }

    fun setUser(userId: String) {
        CoroutineScope(Dispatchers.IO).launch {
            AppticsCoreGraph.appticsUserManager.addUser(userId)
        }
    }

    fun removeUser(userId: String) {
        CoroutineScope(Dispatchers.IO).launch {
            AppticsCoreGraph.appticsUserManager.removeUser(userId)
        }
    }

    fun removeCurrentUser() {
        CoroutineScope(Dispatchers.IO).launch {
            // The blocking lookup runs inside this IO coroutine, and removal then starts in a
            // second coroutine.
            getCurrentUser()?.let { removeUser(it) }
        }
    }
}
