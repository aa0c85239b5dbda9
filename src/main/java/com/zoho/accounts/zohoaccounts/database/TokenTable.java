/*
 * Maps the IAMOAuthTokens table: each row is one token string, unique as the primary key, linked
 * through ZUID to an APPUSER row, with its scopes, expiry and type.
 */
package com.zoho.accounts.zohoaccounts.database;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.ForeignKey;
import androidx.room.Index;
import androidx.room.PrimaryKey;

@Entity(tableName = "IAMOAuthTokens", foreignKeys = @ForeignKey(entity = UserTable.class,parentColumns = "ZUID",childColumns = "ZUID"),indices = @Index(value = {"ZUID","token"}, unique = true))
public class TokenTable {

    @NonNull
    @PrimaryKey
    public String token;

    @ColumnInfo
    public String ZUID;

    @ColumnInfo
    public String scopes;

    @ColumnInfo
    public long expiry;

    @ColumnInfo
    public String type;
}
