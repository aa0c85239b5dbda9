// Stand-in for the sign-in SDK's account store: not served by any registry; written from its callers in this tree.
// Users and tokens of locally signed-in accounts are kept as JSON in private shared preferences.
package com.zoho.accounts.zohoaccounts;

import android.content.Context;
import android.content.SharedPreferences;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

public class DBHelper {
    private static DBHelper instance;
    private final SharedPreferences store;

    private DBHelper(Context context) {
        store = context.getApplicationContext().getSharedPreferences("iam_local_accounts", Context.MODE_PRIVATE);
    }

    public static synchronized DBHelper getInstance(Context context) {
        if (instance == null) {
            instance = new DBHelper(context);
        }
        return instance;
    }

    public synchronized ArrayList<UserData> getAllUsers() {
        ArrayList<UserData> users = new ArrayList<>();
        try {
            JSONArray array = new JSONArray(store.getString("users", "[]"));
            for (int i = 0; i < array.length(); i++) {
                users.add(UserData.fromJson(array.getJSONObject(i)));
            }
        } catch (JSONException ignored) {
        }
        return users;
    }

    public UserData getUser(String zuid) {
        if (zuid == null) {
            return null;
        }
        for (UserData user : getAllUsers()) {
            if (zuid.equals(user.getZuid())) {
                return user;
            }
        }
        return null;
    }

    public synchronized void addUser(UserData user) {
        ArrayList<UserData> users = getAllUsers();
        users.remove(user);
        users.add(user);
        saveUsers(users);
    }

    public synchronized void removeUser(String zuid) {
        ArrayList<UserData> users = getAllUsers();
        users.remove(getUser(zuid));
        saveUsers(users);
        SharedPreferences.Editor editor = store.edit();
        for (String key : store.getAll().keySet()) {
            if (key.startsWith("token_" + zuid + "_")) {
                editor.remove(key);
            }
        }
        editor.apply();
    }

    private void saveUsers(ArrayList<UserData> users) {
        JSONArray array = new JSONArray();
        try {
            for (UserData user : users) {
                array.put(user.toJson());
            }
        } catch (JSONException ignored) {
        }
        store.edit().putString("users", array.toString()).apply();
    }

    /**
     * @param type "AT" access token, "RT" refresh token, "TT" web temp token
     */
    public InternalIAMToken getToken(String zuid, String type) {
        String raw = store.getString("token_" + zuid + "_" + type, null);
        if (raw == null) {
            return null;
        }
        try {
            JSONObject json = new JSONObject(raw);
            return new InternalIAMToken(json.getString("token"), json.getLong("expiry"), json.optString("scopes"));
        } catch (JSONException e) {
            return null;
        }
    }

    public void saveToken(String zuid, String type, InternalIAMToken token) {
        JSONObject json = new JSONObject();
        try {
            json.put("token", token.getToken());
            json.put("expiry", token.getExpiry());
            json.put("scopes", token.getScopes());
        } catch (JSONException ignored) {
        }
        store.edit().putString("token_" + zuid + "_" + type, json.toString()).apply();
    }

    public void deleteToken(String zuid, String type) {
        store.edit().remove("token_" + zuid + "_" + type).apply();
    }

    public String getCurrentZuid() {
        return store.getString("current_zuid", null);
    }

    public void setCurrentZuid(String zuid) {
        store.edit().putString("current_zuid", zuid).apply();
    }
}
