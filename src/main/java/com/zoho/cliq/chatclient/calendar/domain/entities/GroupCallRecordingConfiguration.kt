/*
 * Describes how group call recording is configured, either as one General option for all chats or
 * per chat category in Advanced. It also resolves which option applies to a particular call.
 * Option strings are parsed with UserChoice as the fallback. The two getRecordingConfiguration
 * extensions pick the category from a channel type number or from an event participant. In
 * Advanced, an adHocChats value other than UserChoice overrides every per-category value.
 */
package com.zoho.cliq.chatclient.calendar.domain.entities

import com.zoho.cliq.chatclient.data.ChannelChat
import kotlin.jvm.JvmField

sealed class GroupCallRecordingConfiguration {

    enum class Option{
        UserChoice,Enabled,Disabled
    }

    companion object{
        private val DEFAULT_OPTION = Option.UserChoice
        @JvmField
        val DEFAULT_CONFIGURATION = General(option = DEFAULT_OPTION)
        @JvmField
        val DEFAULT_ADVANCED_CONFIGURATION = Advanced(
            DEFAULT_OPTION,
            DEFAULT_OPTION,
            DEFAULT_OPTION,
            DEFAULT_OPTION,
            DEFAULT_OPTION
        )

        /**
         * A null or unknown string maps to UserChoice, the same value as the default.
         */
        fun getRecordingConfigurationOption(option:String?): Option {
            return when(option){
                "enabled"-> Option.Enabled
                "user_choice"-> Option.UserChoice
                "disabled"-> Option.Disabled
                else-> DEFAULT_OPTION
            }
        }
    }

    class General(val option: Option):GroupCallRecordingConfiguration()

    class Advanced(
        val adHocChats : Option,
        val externalChannels : Option,
        val teamChannels: Option,
        val privateChannels : Option,
        val orgChannels: Option)
        :GroupCallRecordingConfiguration()
}


fun GroupCallRecordingConfiguration.getRecordingConfiguration(channelType:Int):GroupCallRecordingConfiguration.Option{
    return when(this){
        is GroupCallRecordingConfiguration.Advanced ->{
            // An Enabled or Disabled adHocChats wins regardless of channel type. Otherwise types 1
            // to 3 select org, team or private, and only type 4 reaches externalChannels. Any
            // value outside 1 to 4, such as 0, falls back to adHocChats, which is UserChoice at
            // that point.
            return if(adHocChats != GroupCallRecordingConfiguration.Option.UserChoice) adHocChats
            else if(channelType in 1 .. 4) {
                // Channel types: 1 org, 2 team, 3 private, others external
                when (channelType) {
                    1 -> orgChannels
                    2 -> teamChannels
                    3 -> privateChannels
                    else -> externalChannels
                }
            } else adHocChats

        }
        is GroupCallRecordingConfiguration.General ->{
            // General carries a single option that applies to every chat.
            option
        }
    }
}

/**
 * Follows the same precedence as the channel-type overload, but takes the category from the
 * participant. Only a ChatEntity whose chat is a ChannelChat is matched on channelType. There, any
 * type other than 1 to 3 maps to externalChannels, unlike the Int overload. A null participant or
 * a non-channel chat resolves to adHocChats.
 */
fun GroupCallRecordingConfiguration.getRecordingConfiguration(eventParticipant: EventParticipant?):GroupCallRecordingConfiguration.Option{
    return when(this){
        is GroupCallRecordingConfiguration.Advanced ->{
            if(adHocChats!=GroupCallRecordingConfiguration.Option.UserChoice) adHocChats
            else
                if (eventParticipant is EventParticipant.ChatEntity)
                    when(val chat=eventParticipant.chat){
                        is ChannelChat->
                                when (chat.channelType) {
                                    1 -> orgChannels
                                    2 -> teamChannels
                                    3 -> privateChannels
                                    else -> externalChannels
                                }
                        else->adHocChats
                    }
            else adHocChats
        }
        is GroupCallRecordingConfiguration.General ->{
            option
        }
    }
}
