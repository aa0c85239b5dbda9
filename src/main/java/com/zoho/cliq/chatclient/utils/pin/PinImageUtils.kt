/*
 * Resolves the avatar for a pinned chat from its type string, which is "bot", "channel" or
 * "onetoone". getImageID picks an identifier for that type: the bot photo ID, the channel photo
 * ID, or the other participant's zuid. getImageURL turns the type and identifier into a URL
 * through CliqImageUrls or BotServiceUtil. A null or unknown type makes both public methods return
 * an empty string.
 */
package com.zoho.cliq.chatclient.utils.pin

import com.zoho.cliq.chatclient.CliqUser
import com.zoho.cliq.chatclient.image.CliqImageUrls
import com.zoho.cliq.chatclient.utils.PinDataHelper
import com.zoho.cliq.chatclient.utils.core.BotServiceUtil

object PinImageUtils {
    private fun getBotImageUrl(cliqUser: CliqUser,chatID:String):String{
        val imageIdAndType = PinDataHelper.getBotPhotoIDAndURL(cliqUser,chatID)
        // The second value of the pair picks the source: 0 builds a CliqImageUrls URL from the
        // photo ID, using an empty ID when it is null. 1 and 2 return bot URLs from
        // BotServiceUtil, and any other value gives "".
        return when(imageIdAndType.second){
            0->{//normal url
                CliqImageUrls.get(cliqUser,4,imageIdAndType.first ?: "")
            }
            1->{
                BotServiceUtil.getTazUrl(cliqUser)
            }
            2->{//zproject
            BotServiceUtil.getZProjectsBotUrl(cliqUser)
        }
            else ->""
        }
    }

    private fun getChannelImageUrl(cliqUser: CliqUser,imageID:String?): String{
        return CliqImageUrls.get(cliqUser, 5, imageID)
    }

    private fun getUserImageUrl(cliqUser: CliqUser,zuid:String?): String{
        return CliqImageUrls.get(cliqUser, 1, zuid)
    }

    private fun getUserZuid(cliqUser: CliqUser,recipientsSummary:String?): String{
        recipientsSummary ?: return ""
        val summary = recipientsSummary.split(",")
        // With user A, the summary "A,B" gives B and "B,A" gives B. "A" alone gives A because
        // getOrNull(1) is null.
        return if(summary[0] != cliqUser.zuid) summary[0] else summary.getOrNull(1) ?: summary[0]
    }

    fun getImageID(cliqUser: CliqUser,chatID: String, type:String?,recipientsSummary:String?):String{
        return when(type){
            "bot" -> {
                BotServiceUtil.getChatBotPhotoId(cliqUser,chatID)?:""
            }
            "channel" -> {
                PinDataHelper.getChannelPhotoID(cliqUser,chatID)?:""
            }
            "onetoone" -> {
                getUserZuid(cliqUser,recipientsSummary)
            }
            else ->""
        }
    }

    fun getImageURL(cliqUser: CliqUser,type:String?,chatID: String,imageID: String?,recipientsSummary:String?):String{
        return when(type){
            "onetoone" ->{
                // For one-to-one chats the imageID argument is ignored, and the zuid is derived
                // again from the summary.
                getUserImageUrl(cliqUser,getUserZuid(cliqUser,recipientsSummary))
            }
            "channel" ->{
                getChannelImageUrl(cliqUser,imageID)
            }
            "bot" ->{
                getBotImageUrl(cliqUser,chatID)
            }
            else -> ""
        }
    }
}
