/*
 * Declares the Room queries over the AuthenticatorExternal table; Room generates the
 * implementation, and each method runs synchronously on the calling thread. Sync states are passed
 * in as parameters rather than fixed in the SQL, so callers supply the numbers. The two insert
 * paths differ on conflict: REPLACE overwrites the matching row, while IGNORE keeps it and reports
 * -1.
 */
package com.zoho.accounts.oneauth.v2.database

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

import com.zoho.accounts.oneauth.v2.model.AuthenticatorExternal

@Dao
interface AuthenticatorDao {
    @Query("SELECT * FROM AuthenticatorExternal")
    fun getAll(): List<AuthenticatorExternal>

    @Query("SELECT * FROM AuthenticatorExternal WHERE zuid =:zuid")
    fun getAuthenticatorList(zuid: String): List<AuthenticatorExternal>

    /**
     * syncType is one of the states used by AuthenticatorDBHandler; for example, 3 lists modified
     * rows.
     */
    @Query("SELECT * FROM AuthenticatorExternal WHERE zuid =:zuid AND sync = :syncType")
    fun getAuthenticatorBySync(zuid: String, syncType: Int): List<AuthenticatorExternal>

    /**
     * Matches rows in any of the three states passed in.
     */
    @Query("SELECT * FROM AuthenticatorExternal WHERE zuid =:zuid AND (sync = :added OR sync = :modified OR sync = :deleted)")
    fun getAuthenticatorModified(zuid: String, added : Int, modified : Int, deleted : Int): List<AuthenticatorExternal>

    @Query("SELECT * FROM AuthenticatorExternal WHERE sync != :deleted AND email != :email")
    fun getDisplayAuthenticator(deleted : Int, email : String): List<AuthenticatorExternal>

    /**
     * The overloads differ only in their filters; this one keeps the default address and covers
     * every user.
     */
    @Query("SELECT * FROM AuthenticatorExternal WHERE sync != :deleted")
    fun getDisplayAuthenticator(deleted: Int): List<AuthenticatorExternal>

    @Query("SELECT * FROM AuthenticatorExternal WHERE zuid =:zuid AND sync != :deleted AND email != :email")
    fun getDisplayAuthenticator(zuid: String, deleted: Int, email: String): List<AuthenticatorExternal>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(vararg authenticators: AuthenticatorExternal)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAll(authenticatorList: List<AuthenticatorExternal>)

    @Delete
    fun delete(authenticators: AuthenticatorExternal)

    @Query("DELETE FROM AuthenticatorExternal")
    fun deleteAll()

    /**
     * Sets every row of the user to the given state, whatever its current state is.
     */
    @Query("UPDATE AuthenticatorExternal SET sync=:added WHERE zuid = :zuid")
    fun updateToNewlyAdded(zuid: String, added : Int)

    /**
     * The new zuid comes first and the old one second.
     */
    @Query("UPDATE AuthenticatorExternal SET zuid = :zuid WHERE zuid = :oldZuid")
    fun updateToZohoUser(zuid : String, oldZuid : String)

    /**
     * Parameters are issuer then email, while the SQL checks email first, so callers must pass
     * them in this parameter order.
     */
    @Query("SELECT * FROM AuthenticatorExternal WHERE zuid =:zuid AND email = :email AND issuer=:issuer")
    fun getDefaultAuthenticator(zuid: String, issuer: String, email: String): AuthenticatorExternal

    /**
     * Returns how many rows were deleted.
     */
    @Query("DELETE FROM AuthenticatorExternal WHERE zuid = :userZuid AND sync = :deleted")
    fun deleteDeletedAuthenticatorOfUser(userZuid : String, deleted : Int) : Int

    @Query("DELETE FROM AuthenticatorExternal WHERE zuid = :userZuid")
    fun deleteAuthenticatorOfUser(userZuid : String) : Int

    /**
     * Returns the new row id, or -1 when a conflicting row causes the insert to be ignored.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    fun insertOnly(authenticators: AuthenticatorExternal) : Long
}
