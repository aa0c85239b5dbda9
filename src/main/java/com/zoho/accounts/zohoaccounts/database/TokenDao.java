/*
 * Declares the Room operations on the IAMOAuthTokens table: reading tokens per user and type,
 * insert-or-replace, deleting one row or all of a user's rows, and updating token, scopes and
 * expiry in place.
 */
package com.zoho.accounts.zohoaccounts.database;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import java.util.List;

@Dao
public interface TokenDao {

    /**
     * Returns one row, or null when none match, even though several rows may share a ZUID and type
     * because the primary key is the token; getTokens returns all of them.
     */
    @Query("SELECT * FROM IAMOAuthTokens WHERE ZUID = :zuid AND type = :type")
    public TokenTable get(String zuid,String type);

    @Query("SELECT * FROM IAMOAuthTokens WHERE ZUID = :zuid AND type = :type")
    public List<TokenTable> getTokens(String zuid,String type);

    @Query("DELETE FROM IAMOAuthTokens WHERE ZUID = :zuid")
    public void deleteAllOf(String zuid);

    @Query("SELECT * FROM IAMOAuthTokens")
    public List<TokenTable> getAll();


    @Insert(onConflict = OnConflictStrategy.REPLACE)
    public void insert(TokenTable token);

    @Delete
    public void delete(TokenTable token);

    @Query("UPDATE IAMOAuthTokens SET token = :token, scopes = :scopes, expiry = :expiry WHERE ZUID = :zuid AND type = :type")
    public void update(String zuid, String scopes, String type, String token,long expiry);
}
