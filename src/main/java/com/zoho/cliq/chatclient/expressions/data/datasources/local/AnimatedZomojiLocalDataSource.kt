/*
 * Builds animated zomoji lists from two shared singletons: category names come from
 * AnimojiHandler.instance, and the entries of each category come from
 * SmileyParser.animoji_Listing_Category at the same index. One call groups every entry under its
 * category on the IO dispatcher. The other filters entries by a colon-prefixed substring and emits
 * the matches once as a flow.
 */
package com.zoho.cliq.chatclient.expressions.data.datasources.local

import android.util.Log

import com.zoho.cliq.chatclient.expressions.domain.entities.AnimatedZomoji
import com.zoho.cliq.chatclient.expressions.domain.entities.AnimatedZomojiCategory
import com.zoho.cliq.chatclient.expressions.domain.entities.AnimatedZomojiData
import com.zoho.cliq.chatclient.utils.animojiutil.AnimojiHandler
import com.zoho.cliq.chatclient.utils.parser.SmileyParser

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class AnimatedZomojiLocalDataSource {
    suspend fun getAnimatedZomoji(): AnimatedZomojiData {
        // If anything throws, the categories added before the failure are still returned; a null
        // handler gives an empty list.
        return withContext(Dispatchers.IO) {
            val categories = mutableListOf<AnimatedZomojiCategory>()
            try {
                AnimojiHandler.instance?.animojiCategories?.let { animoji_Listing_Category->
                    for (index in animoji_Listing_Category.indices){
                        val zomojis = mutableListOf<AnimatedZomoji>()
                        // Index i of the handler's categories is paired with index i of the
                        // parser's lists, so both must share order and length.
                        for (zomoji in SmileyParser.animoji_Listing_Category!![index]) {
                            zomojis.add(AnimatedZomoji(zomoji))
                        }
                        categories.add(AnimatedZomojiCategory(animoji_Listing_Category[index], zomojis))
                    }

                }
            }catch (e: Exception){
                Log.getStackTraceString(e)
            }
            AnimatedZomojiData(categories)
        }
    }
    suspend fun getAnimatedZomojis(searchKey: String): Flow<List<AnimatedZomoji>> {
        return flow {
            // Until the handler reports its download as complete, an empty list is emitted.
            val animatedZomojis =  if (AnimojiHandler.instance?.isDownloadCompleted == true){
                // A key without a colon gets one in front, so "smile" becomes ":smile" and "a:b"
                // stays as it is. An empty key becomes ":", which matches any entry containing a
                // colon.
                val key = (if (!searchKey.contains(":")){
                     ":"+searchKey
                } else {
                     searchKey
                })
                if (key.isEmpty()){
                    emptyList()
                } else {
                    val zomojis = mutableListOf<AnimatedZomoji>()
                    try {
                        (AnimojiHandler.instance?.animojiCategories?.let { animoji_Listing_Category->
                            for (index in animoji_Listing_Category.indices){
                                SmileyParser.animoji_Listing_Category!![index].forEach {
                                    // Plain substring match, so results keep category order and
                                    // then entry order.
                                    if (it.contains(key)){
                                        zomojis.add(AnimatedZomoji(it))
                                    }
                                }


                            }
                        })
                    }catch (e: Exception){
                        Log.getStackTraceString(e)
                    }
                    zomojis
                }

            }else{
                emptyList()
            }
            emit(animatedZomojis)
        }

    }
}
