/*
 * Declares Room operations on APPUSER: insert-or-replace, update by primary key, lookups and
 * deletes by ZUID, and queries that select or delete rows whose ONEAUTHLOGGEDIN flag equals 1.
 */
package com.zoho.accounts.zohoaccounts.database;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import java.util.List;

@Dao
public interface UserDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    public void insert(UserTable user);

    @Update
    public void update(UserTable user);

    @Query("SELECT * FROM APPUSER WHERE ZUID = :zuid")
    public UserTable find(String zuid);

    /**
     * Sorting ONEAUTHLOGGEDIN in descending order puts rows flagged 1 ahead of rows flagged 0.
     */
    @Query("SELECT * FROM APPUSER ORDER BY ONEAUTHLOGGEDIN DESC")
    public List<UserTable> getAll();

    /**
     * Returns a single row even if several are flagged; getAllSSOUser returns all of them.
     */
    @Query("SELECT * FROM APPUSER WHERE ONEAUTHLOGGEDIN = 1")
    public UserTable getSSOUser();


    @Query("SELECT * FROM APPUSER WHERE SIGNED_IN = 1 ORDER BY ONEAUTHLOGGEDIN DESC")
    public List<UserTable> getSignedInUsers();

    @Query("DELETE FROM APPUSER WHERE ZUID = :zuid")
    public void delete(String zuid);

    @Query("DELETE FROM APPUSER WHERE ONEAUTHLOGGEDIN = 1")
    public void deleteSSOUser();

    @Query("SELECT * FROM APPUSER WHERE ONEAUTHLOGGEDIN = 1")
    public List<UserTable> getAllSSOUser();

    @Query("SELECT * FROM APPUSER WHERE ONEAUTHLOGGEDIN = 1 AND ZUID NOT IN (:zuids) COLLATE NOCASE")
    public List<UserTable> getSsoUsersExceptInAccountManager(List<String> zuids);


}
