/*
 * Keeps custom sticker rows through CustomStickerDao and keeps sync state in SharedPreferences.
 * Inserts, lookups, deletes and updates pass straight to the DAO. The read and search flows go
 * through distinctUntilChanged, so collectors see a new list only when its contents change. Org
 * sticker sync keeps a boolean flag and a next-page token. The token is stored while paging and
 * cleared when sync is marked complete or invalidated.
 */
package com.zoho.cliq.chatclient.expressions.data.datasources.local

import android.content.SharedPreferences
import androidx.sqlite.db.SimpleSQLiteQuery
import com.zoho.cliq.chatclient.expressions.data.datasources.local.dao.CustomStickerDao
import com.zoho.cliq.chatclient.expressions.data.datasources.local.entities.CustomStickerEntity
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged

class CustomStickerLocalDataSource(private val customStickerDao: CustomStickerDao,private val prefs: SharedPreferences) {
    suspend fun insertPrivateCustomStickers(stickers:List<CustomStickerEntity>,isInitialSet :Boolean){
        customStickerDao.insertPrivateCustomStickers(stickers,isInitialSet)
    }

    suspend fun insertOrgCustomStickers(stickers:List<CustomStickerEntity>,isInitialSet :Boolean){
        customStickerDao.insertOrgCustomStickers(stickers,isInitialSet)
    }

    suspend fun markPrivateStickersAsSynced(){
        prefs.edit().putBoolean(IS_CUSTOM_PRIVATE_STICKER_SYNCED,true).apply()
    }

    suspend fun invalidatePrivateStickerSync(){
        prefs.edit().remove(IS_CUSTOM_PRIVATE_STICKER_SYNCED).apply()
    }

    fun getOrgStickersNextToken(): String? {
        return prefs.getString(ORG_STICKER_NEXT_TOKEN,null)
    }

    /**
     * A null or empty token removes the key, so getOrgStickersNextToken returns null and never an
     * empty string.
     */
    fun updateOrgStickersNextToken(nextToken:String?){
        if (nextToken.isNullOrEmpty())
        {
            prefs.edit().remove(ORG_STICKER_NEXT_TOKEN).apply()
        }
        else
            prefs.edit().putString(ORG_STICKER_NEXT_TOKEN,nextToken).apply()
    }

    /**
     * Sets the flag, pushes SyncState.Completed into the cache, then drops the paging token
     * because a finished sync has no next page.
     */
    suspend fun markOrgStickersAsSynced(expressionsCache:ExpressionsCache){
        prefs.edit().putBoolean(IS_CUSTOM_ORG_STICKER_SYNCED,true).apply()
        expressionsCache.changeOrgStickerSyncState(SyncState.Completed)
        prefs.edit().remove(ORG_STICKER_NEXT_TOKEN).apply()
    }

    suspend fun invalidateOrgStickerSync(expressionsCache:ExpressionsCache){
        // Writes false rather than removing the key; isOrgStickersSynced reads false either way.
        prefs.edit().putBoolean(IS_CUSTOM_ORG_STICKER_SYNCED,false).apply()
        prefs.edit().remove(ORG_STICKER_NEXT_TOKEN).apply()
    }

    suspend fun isOrgStickersSynced():Boolean{
        return prefs.getBoolean(IS_CUSTOM_ORG_STICKER_SYNCED,false)
    }

    suspend fun getPrivateAndOrgSticker() : Flow<List<CustomStickerEntity>>{
        return customStickerDao.getAllEnabledCustomStickers().distinctUntilChanged()
    }

    suspend fun getSearchedEnabledPrivateStickers(searchKey:String): Flow<List<CustomStickerEntity>> {
        // The DAO gets a prefix pattern and a contains pattern; for the key "cat" these are "cat%"
        // and "%cat%".
        return customStickerDao.getSearchedPrivateEnabledCustomStickers(searchKey+"%","%"+searchKey+"%").distinctUntilChanged()
    }

    suspend fun getSearchedEnabledStickers(searchKey: String): Flow<List<CustomStickerEntity>> {
        return customStickerDao.getSearchedCustomStickers(searchKey+"%","%"+searchKey+"%").distinctUntilChanged()
    }

    suspend fun addSticker(sticker: CustomStickerEntity){
        customStickerDao.insertSticker(sticker)
    }

    /**
     * Builds a parameterized UPDATE: column names come from the map keys and values bind in map
     * order, with id bound last. For {name="a", enabled=true} the query is "UPDATE custom_stickers
     * SET  name = ?, enabled = ? WHERE id= ?" and the args are [a, true, id].
     */
    suspend fun updateSticker(id:String,map: Map<String, Any?>){
        val stickerData = arrayListOf<Any?>()
        // Values are copied first so they line up with the ? placeholders, which are produced in
        // the same map iteration order.
        stickerData.addAll(map.values.toList())
        // An empty map returns early, so a query with an empty SET clause never reaches the DAO.
        val query = if(map.isNotEmpty()){
            var query = "UPDATE custom_stickers SET "
            var isFirstItem = true
            for (item in map){
                query+="${if (isFirstItem) "" else ","} ${item.key} = ?"
                isFirstItem = false
            }
            if (map.isNotEmpty()){
                query+=" WHERE id= ?"
                stickerData.add(id)
            }
            query
        }
        else{
            // nothing to update
            return
        }

        customStickerDao.updateSticker(SimpleSQLiteQuery(query,stickerData.toArray()))
    }

    suspend fun deleteSticker(stickerKey:String) {
        customStickerDao.deleteSticker(stickerKey)
    }

    suspend fun isCustomStickerEnabled():Boolean{
        return true
    }

    suspend fun getStickerKeyForId(id:String):String?{
        return customStickerDao.getKeyForId(id)
    }

    suspend fun getIdForStickerKey(key:String):String?{
        return customStickerDao.getIdForKey(key)
    }

    /**
     * These are the SharedPreferences keys for the two sync flags and the org paging token.
     */
    companion object{
        const val IS_CUSTOM_PRIVATE_STICKER_SYNCED = "is_custom_private_stickers_synced"
        const val IS_CUSTOM_ORG_STICKER_SYNCED = "is_custom_org_stickers_synced"
        const val ORG_STICKER_NEXT_TOKEN = "org_stickers_next_token"
    }
}
