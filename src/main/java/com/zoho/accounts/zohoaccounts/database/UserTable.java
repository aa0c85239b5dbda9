/*
 * Maps the APPUSER table, keyed by ZUID with a unique index on the EMAIL and ZUID pair, and holds
 * profile and sign-in data. UserDao queries compare SIGNED_IN and ONEAUTHLOGGEDIN with 1, treating
 * them as flags.
 */
package com.zoho.accounts.zohoaccounts.database;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.Index;
import androidx.room.PrimaryKey;

@Entity(tableName = "APPUSER", indices = @Index(value = {"EMAIL", "ZUID"}, unique = true))
public class UserTable {

    @ColumnInfo(name = "SIGNED_IN")
    public int signedIn;

    @ColumnInfo(name = "EMAIL")
    public String email;

    @ColumnInfo(name = "DISPLAYNAME")
    public String displayName;

    @NonNull
    @PrimaryKey
    public String ZUID;

    @ColumnInfo(name = "LOCATION")
    public String location;

    @ColumnInfo(name = "ENHANCED_VERSION")
    public int enhancedVersion;

    @ColumnInfo(name = "BASE_URL")
    public String baseUrl;

    @ColumnInfo(name = "CURR_SCOPES")
    public String currentScopes;

    @ColumnInfo(name = "ONEAUTHLOGGEDIN")
    public int isOneAuth;


}
