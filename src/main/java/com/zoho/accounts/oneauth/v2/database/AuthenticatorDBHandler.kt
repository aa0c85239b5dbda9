/*
 * Wraps one Room database of external authenticators in a singleton whose methods forward to the
 * DAO, supplying the sync-state numbers each query needs. The database is built when the object is
 * first used. Rows move between states 2, 3 and 4, and the per-state lists let a sync step find
 * what to send. setTPAToNewlyAdded first purges a user's state-4 rows and only then marks the rest
 * as 2.
 */
package com.zoho.accounts.oneauth.v2.database

import androidx.room.Room

import com.zoho.accounts.oneauth.v2.AuthLibrary
import com.zoho.accounts.oneauth.v2.model.AuthenticatorExternal

// Sync states: 2 = newly added, 3 = modified, 4 = deleted
object AuthenticatorDBHandler {

    /**
     * Assigned in init before any method can run, which every db!! below relies on.
     */
    private var db : AuthenticatorDatabase? = null

    private const val DB_NAME = "oneauth.db.auth"

    init {
        if (db == null)
            // allowMainThreadQueries lets every call here block the calling thread, including the
            // UI thread; fallbackToDestructiveMigration drops all rows when the schema version
            // changes.
            db = Room.databaseBuilder(AuthLibrary.context, AuthenticatorDatabase::class.java,
                DB_NAME)
                .allowMainThreadQueries()
                .fallbackToDestructiveMigration()
                .build()
    }

    fun insertOnlyAuthenticatorExternal(authenticatorExternal: AuthenticatorExternal) {
        // insertOnly returns -1 when the row already exists
        if (db!!.authExternalDao().insertOnly(authenticatorExternal) == -1L) {
            // An existing row is marked modified (3) and then overwritten through the REPLACE
            // insert; a new row keeps the sync value it came with.
            authenticatorExternal.sync = 3
            insertOrUpdateAuthenticatorExternal(authenticatorExternal)
        }
    }

    fun getAuthenticatorList(zuid: String): List<AuthenticatorExternal> {
        return db!!.authExternalDao().getAuthenticatorList(zuid)
    }

    fun setTPAToNewlyAdded(zuid: String) {
        deleteDeletedTpas(zuid)  // Deleting the deleted stated authenticator
        // The purge must run first, otherwise rows marked deleted would be turned back into newly
        // added ones.
        db!!.authExternalDao().updateToNewlyAdded(zuid, 2)
    }

    fun deleteDeletedTpas(zuid: String) {
        db!!.authExternalDao().deleteDeletedAuthenticatorOfUser(zuid, 4)
    }

    fun deleteAllAuthenticatorExternal(zuid: String) {
        db!!.authExternalDao().deleteAuthenticatorOfUser(zuid)
    }

    fun deleteUser(zuid: String) {
        db!!.authExternalDao().deleteAuthenticatorOfUser(zuid)
    }

    fun deleteAllAuthenticatorExternal() {
        db!!.authExternalDao().deleteAll()
    }

    fun deleteAuthenticatorExternal(authenticators: AuthenticatorExternal) {
        db!!.authExternalDao().delete(authenticators)
    }

    fun insertOrUpdateAllAuthenticators(authenticators : List<AuthenticatorExternal>) {
        // REPLACE overwrites any stored row that conflicts with an incoming one.
        db!!.authExternalDao().insertAll(authenticators)
    }

    fun deleteAll() {
        db!!.authExternalDao().deleteAll()
    }

    fun insertOrUpdateAuthenticatorExternal(authenticatorExternal : AuthenticatorExternal) {
        db!!.authExternalDao().insert(authenticatorExternal)
    }

    fun getAuthenticatorModifiedList(zuid: String): List<AuthenticatorExternal> {
        return db!!.authExternalDao().getAuthenticatorBySync(zuid, 3)
    }

    fun getAuthenticatorAddedList(zuid: String): List<AuthenticatorExternal> {
        return db!!.authExternalDao().getAuthenticatorBySync(zuid, 2)
    }

    fun getAuthenticatorDeletedList(zuid: String): List<AuthenticatorExternal> {
        return db!!.authExternalDao().getAuthenticatorBySync(zuid, 4)
    }

    fun getDefaultAuthenticator(zuid: String): AuthenticatorExternal? {
        // Returns the user's row for the built-in issuer and address, if there is one.
        return db!!.authExternalDao().getDefaultAuthenticator(zuid, "zohooneauth", "zohooneauth@zohosecurity.zh")
    }

    public fun migrateTPAForGuestUserToZohoUser(zuid: String) {
        // Moves every row stored under the empty zuid to the given zuid.
        db!!.authExternalDao().updateToZohoUser(zuid, "")
    }

    fun isAuthenticatorModified(zuid: String): Boolean {
        // True when any of the user's rows is in state 2, 3 or 4, so it still awaits sync.
        val modifiedList = db!!.authExternalDao().getAuthenticatorModified(zuid, 2, 3, 4)
        return !modifiedList.isEmpty()
    }

    fun getDisplayAuthenticatorList(): List<AuthenticatorExternal> {
        // Across all users, hides deleted rows and the built-in default authenticator.
        return db!!.authExternalDao().getDisplayAuthenticator(4, "zohooneauth@zohosecurity.zh")
    }

    fun getDisplayAuthenticatorList(zuid : String): List<AuthenticatorExternal> {
        return db!!.authExternalDao().getDisplayAuthenticator(zuid, 4, "zohooneauth@zohosecurity.zh")
    }

}
