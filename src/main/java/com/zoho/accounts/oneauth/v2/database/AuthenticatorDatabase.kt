/*
 * Declares the Room database, schema version 1, holding only the AuthenticatorExternal table, with
 * DataConverter for column types, and exposes its DAO.
 */
package com.zoho.accounts.oneauth.v2.database

import androidx.room.Database
import androidx.room.RoomDatabase
import androidx.room.TypeConverters

import com.zoho.accounts.oneauth.v2.model.AuthenticatorExternal

@Database(entities = arrayOf(AuthenticatorExternal::class), version = 1, exportSchema = false)
@TypeConverters(DataConverter::class)
abstract class AuthenticatorDatabase : RoomDatabase() {
    abstract fun authExternalDao(): AuthenticatorDao
}
