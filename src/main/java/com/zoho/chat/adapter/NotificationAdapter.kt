/*
 * Drives a settings list with one row that chooses between sound and quiet, followed by one row
 * per notification channel, four channels in all. getItemViewType sends row 0 to
 * NotificationWebActiveViewHolder and every other row to ViewHolder. setView shifts a channel
 * row's position down by one so it can index the parallel arrays actions, channelName and
 * channelNameString. Binding reads the stored user and channel state from NotificationSettings,
 * tags each clickable view with its channel id, and wires listeners that write changes back, open
 * the system channel settings on Android O and later, or hand sound picking to the Callback below
 * O. notificationUserPreference caches the sound-or-quiet choice from construction until a later
 * successful write.
 */
package com.zoho.chat.adapter

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.drawable.Drawable
import android.graphics.drawable.StateListDrawable
import android.media.RingtoneManager
import android.os.Build
import android.provider.Settings
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.RadioButton
import android.widget.RelativeLayout

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.zoho.chat.R
import com.zoho.chat.constants.ColorConstants
import com.zoho.chat.ktx.attributeColor
import com.zoho.chat.ui.FontTextView
import com.zoho.chat.ui.ThemeSwitch
import com.zoho.chat.ui.settings.NotificationActivity
import com.zoho.chat.utils.ViewUtil
import com.zoho.cliq.chatclient.CliqUser
import com.zoho.cliq.chatclient.spotlighttracking.ActionsUtils
import com.zoho.cliq.chatclient.utils.CommonUtil
import com.zoho.cliq.chatclient.utils.FontUtil
import com.zoho.cliq.chatclient.utils.preferences.NotificationSettings

/**
 * callback may be null; then tapping the sound row below Android O only sends analytics and
 * refreshes the options menu.
 */
class NotificationAdapter(private val cliqUser: CliqUser, private val activity: Activity, private val callback: Callback?):
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Analytics labels, indexed by the shifted channel position 0 to 3 in the same order as
     * channelName and channelNameString; all three arrays must keep the same length because
     * getItemCount is derived from channelName.size.
     */
    private val actions = arrayOf("Direct messages & Mentions", "Channel & Group Messages", "Bot Messages","Daily Reminder Notification")
    /**
     * Channel ids stored in view tags and passed to NotificationSettings; handlers match tags by
     * prefix, so a tag matching none of the first three ids falls through to cliq_not_channel5.
     */
    private val channelName = arrayOf("cliq_not_channel2", "cliq_not_channel3", "cliq_not_channel4", "cliq_not_channel5")
    /**
     * Title string resources for the channel rows, in the same order as channelName.
     */
    private val channelNameString = intArrayOf(R.string.chat_setting_notification_channel_one, R.string.chat_setting_notification_channel_channel, R.string.chat_setting_notification_channel_bot,R.string.chat_setting_notification_channel_reminder)
    interface Callback {
        // existingUri is the stored sound Uri as a string, or null when none is stored; channelId
        // is the tag of the tapped row.
        fun onSoundChange(existingUri: String?, channelId: String)
    }
    /**
     * Cached sound-or-quiet choice: 1000 checks the sound radio and 2000 the quiet one. The
     * initial 1000 is replaced in init by the stored value, and writeToSharedPreference changes it
     * only after a successful write.
     */
    private var notificationUserPreference = 1000


    /**
     * Only position 0 is the web-active row; positions 1 to 4 are channel rows.
     */
    override fun getItemViewType(position: Int): Int {
        return when (position) {
            0 -> VIEW_TYPE_ACTIVE_WEB
            else -> VIEW_TYPE_NOTIFICATION_CHANNELS
        }
    }


    companion object {
        /**
         * Distinct values that onCreateViewHolder and onBindViewHolder switch on.
         */
        private const val VIEW_TYPE_ACTIVE_WEB: Int = 100
        private const val VIEW_TYPE_NOTIFICATION_CHANNELS: Int = 200

        /** Preview checkbox of a channel row: stores the new state, then flips the box. */
        @JvmStatic
        fun onChannelPreviewClick(adapter: NotificationAdapter, position: Int, holder: NotificationAdapter.ViewHolder, view: View) {
            // The checkbox state is read before it is flipped below, so the negation stored here
            // equals the new state; for example, an unchecked box stores true and then becomes
            // checked.
            if((view.tag as String).startsWith("cliq_not_channel2")){
                NotificationSettings.enableorDisablePreviewSettings(adapter.cliqUser,"cliq_not_channel2",!holder.settingsChildPreviewButton.isChecked)
            }else if((view.tag as String).startsWith("cliq_not_channel3")){
                NotificationSettings.enableorDisablePreviewSettings(adapter.cliqUser,"cliq_not_channel3",!holder.settingsChildPreviewButton.isChecked)
            }
            else if((view.tag as String).startsWith("cliq_not_channel4")){
                NotificationSettings.enableorDisablePreviewSettings(adapter.cliqUser,"cliq_not_channel4",!holder.settingsChildPreviewButton.isChecked)
            }
            else{
                NotificationSettings.enableorDisablePreviewSettings(adapter.cliqUser,"cliq_not_channel5",!holder.settingsChildPreviewButton.isChecked)
            }

            // Analytics is sent only when preview is switched off; position must be 0 to 3 because
            // it indexes actions.
            if(holder.settingsChildPreviewButton.isChecked){
                holder.settingsChildPreviewButton.isChecked = false
                ActionsUtils.sourceTypeAction(adapter.cliqUser,"Notifications",adapter.actions[position],"Off",adapter.actions[position])
            }else{
                holder.settingsChildPreviewButton.isChecked = true
            }
            // Rebuilds the activity's options menu after the change.
            adapter.activity.invalidateOptionsMenu()
        }

        /** Vibrate checkbox of a channel row (below O): stores the new state, then flips the box. */
        @JvmStatic
        fun onChannelVibrateClick(adapter: NotificationAdapter, position: Int, holder: NotificationAdapter.ViewHolder, view: View) {
            // Unlike the preview handler, this sends analytics on every tap, before the state
            // changes.
            ActionsUtils.sourceAction(adapter.cliqUser,"Notifications",adapter.actions[position],"Vibrate")
            val channelId = view.tag as String
            if(channelId.startsWith("cliq_not_channel2")){
                NotificationSettings.enableorDisableVibrateSettings(adapter.cliqUser,"cliq_not_channel2",!holder.settingsChildVibrateButton.isChecked)

            }else if(channelId.startsWith("cliq_not_channel3")){
                NotificationSettings.enableorDisableVibrateSettings(adapter.cliqUser,"cliq_not_channel3",!holder.settingsChildVibrateButton.isChecked)

            }
            else if(channelId.startsWith("cliq_not_channel4")){
                NotificationSettings.enableorDisableVibrateSettings(adapter.cliqUser,"cliq_not_channel4",!holder.settingsChildVibrateButton.isChecked)

            }
            else{
                NotificationSettings.enableorDisableVibrateSettings(adapter.cliqUser,"cliq_not_channel5",!holder.settingsChildVibrateButton.isChecked)

            }
            // Flipped only after the write, so the stored value and the box agree.
            holder.settingsChildVibrateButton.isChecked = !holder.settingsChildVibrateButton.isChecked
            adapter.activity.invalidateOptionsMenu()
        }

        /**
         * Both radios are set explicitly so that only sound stays checked; then 1000 is persisted
         * and cached.
         */
        @JvmStatic
        fun onWebSoundClick(holder: NotificationWebActiveViewHolder, adapter: NotificationAdapter, view: View) {
            holder.soundButton.isChecked = true
            holder.quietButton.isChecked = false
            adapter.writeToSharedPreference(1000)
        }

        /**
         * Mirror of onWebSoundClick: checks quiet, clears sound and persists 2000.
         */
        @JvmStatic
        fun onWebQuietClick(holder: NotificationWebActiveViewHolder, adapter: NotificationAdapter, view: View) {
            holder.soundButton.isChecked = false
            holder.quietButton.isChecked = true
            adapter.writeToSharedPreference(2000)
        }
    }

    init {
        // Loaded once at construction; binding row 0 reads this field, not the store.
        notificationUserPreference = NotificationSettings.getNotificationPreference(cliqUser)
    }

    /**
     * Builds a two-state checkbox image. The checked icon is tinted with the app color for the
     * given user, and the unchecked icon with the theme's chat_consents_uncheck color. Both use
     * SRC_ATOP, so the color is painted only over the icon's own opaque pixels.
     */
    fun makeSelector(cliqUser: CliqUser?): StateListDrawable {
        val res = StateListDrawable()

        var PORTERDUFF_MODE = PorterDuff.Mode.SRC_ATOP

        var myDrawable2: Drawable? = ContextCompat.getDrawable(activity, R.drawable.ic_checkbox_check)
        if (myDrawable2 != null) {
            myDrawable2.colorFilter = PorterDuffColorFilter(
                Color.parseColor(ColorConstants.getAppColor(cliqUser)),
                PORTERDUFF_MODE
            )
            // The checked state must be added first, because StateListDrawable uses the first
            // entry that matches and the catch-all below would otherwise always win.
            res.addState(intArrayOf(android.R.attr.state_checked), myDrawable2)
        }

        var myDrawable: Drawable? = ContextCompat.getDrawable(activity, R.drawable.ic_checkbox_uncheck)
        if (myDrawable != null) {
            myDrawable.colorFilter =
                PorterDuffColorFilter(activity.attributeColor(R.attr.chat_consents_uncheck),
                    PORTERDUFF_MODE
                )
            // An empty state set matches every state, which makes this the fallback for unchecked.
            // If either drawable fails to load, its state is simply left out.
            res.addState(intArrayOf(), myDrawable)
        }

        return res
    }

    /**
     * Holds the two radios of row 0 and their clickable parent rows; it is nested rather than
     * inner, so it holds no adapter reference.
     */
    class NotificationWebActiveViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var notificationsSoundParent = itemView.findViewById<RelativeLayout>(R.id.settings_notification_sound_parent)
        var notificationQuietParent = itemView.findViewById<RelativeLayout>(R.id.settings_notification_quiet_parent)
        var soundButton = itemView.findViewById<RadioButton>(R.id.settings_notification_radio_sound)
        var quietButton = itemView.findViewById<RadioButton>(R.id.settings_notification_radio_quiet)

    }

    /**
     * Inner so that init can call makeSelector and use the adapter's cliqUser.
     */
    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var settingsTitleView = itemView.findViewById<FontTextView>(R.id.settingstitleview)
        var settingsChildSoundTitle = itemView.findViewById<FontTextView>(R.id.settingschildsoundtitle)
        var settingsChildSoundDescription =
            itemView.findViewById<FontTextView>(R.id.settingschildsounddesc)
        var settingsSubtitleView = itemView.findViewById<FontTextView>(R.id.settingssubtitleview)
        var settingsSwitch = itemView.findViewById<ThemeSwitch>(R.id.settingsswitch)
        var settingsChildParent = itemView.findViewById<RelativeLayout>(R.id.settingschildparent)
        var settingsChildPreviewParent =
            itemView.findViewById<RelativeLayout>(R.id.settingschildpreviewparent)
        var settingsChildSoundNavigate =
            itemView.findViewById<RelativeLayout>(R.id.settingschildsoundnavigate)
        var settingsChildSoundParent =
            itemView.findViewById<RelativeLayout>(R.id.settingschildsoundparent)
        var settingsChildVibrateParent =
            itemView.findViewById<RelativeLayout>(R.id.settingschildvibrateparent)
        var settingsChildPreviewButton = itemView.findViewById<CheckBox>(R.id.settingschildpreviewbtn)
        var settingsChildVibrateButton = itemView.findViewById<CheckBox>(R.id.settingschildvibratebtn)

        init {
            // Each checkbox gets its own StateListDrawable from a separate makeSelector call.
            settingsChildVibrateButton.setButtonDrawable(makeSelector(cliqUser))
            settingsChildPreviewButton.setButtonDrawable(makeSelector(cliqUser))
        }

    }


    /**
     * position is already shifted to 0 to 3 by setView.
     */
    private fun setChannelPreferenceView(holder: ViewHolder, position: Int) {
        holder.settingsTitleView.text = activity.resources.getString(channelNameString[position])
        val channelNameTemp = channelName[position]

        ViewUtil.setFont(
            cliqUser,
            holder.settingsTitleView,
            FontUtil.getTypeface("Roboto-Medium")
        )
        // The switch is on only when both the user-level flag and the system channel's enabled
        // state allow it; in either other case the switch is off and the child options are hidden.
        if (NotificationSettings.isNotificationEnabled(cliqUser, channelNameTemp)) {
            if (NotificationSettings.isNotificationChannelEnabled(channelNameTemp)) {
                holder.settingsSwitch.isChecked = true
                holder.settingsChildParent.visibility = View.VISIBLE

            } else {
                holder.settingsSwitch.isChecked = false
                holder.settingsChildParent.visibility = View.GONE
            }
        } else {
            holder.settingsSwitch.isChecked = false
            holder.settingsChildParent.visibility = View.GONE
        }
        // Below Android O the row shows the chosen sound name and a vibrate checkbox. From O on,
        // both settings are reached through the system channel screen, so the navigate row is
        // shown instead.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            val uri = NotificationSettings.getSoundUri(cliqUser, channelNameTemp)
            holder.settingsChildSoundTitle.text =
                activity.resources.getString(R.string.chat_setting_notification_sound)
            // A null Uri is shown as sound disabled. A Uri starting with the default Uri gets the
            // default label. Any other Uri is named by its ringtone title, falling back to the
            // default label when the ringtone or title is null or when the lookup throws.
            if (uri != null) {
                try {
                    if (uri.toString()
                            .startsWith(NotificationSettings.getDefaultURI().toString())
                    ) {
                        holder.settingsChildSoundDescription.text = activity.resources.getString(
                            R.string.chat_setting_notification_sound_default
                        )
                    } else {
                        val ringtone = RingtoneManager.getRingtone(activity, uri)
                        val title = ringtone?.getTitle(activity)
                        holder.settingsChildSoundDescription.text = title ?: activity.resources.getString(
                            R.string.chat_setting_notification_sound_default
                        )
                    }

                } catch (e: Exception) {
                    Log.e("NotificationAdapter", Log.getStackTraceString(e))
                    holder.settingsChildSoundDescription.text = activity.resources.getString(
                        R.string.chat_setting_notification_sound_default
                    )
                }

            } else {
                holder.settingsChildSoundDescription.text =
                    activity.resources.getString(R.string.chat_setting_notification_sound_disable)
            }
            holder.settingsChildSoundDescription.visibility = View.VISIBLE
            ViewUtil.setFont(
                cliqUser,
                holder.settingsChildSoundDescription,
                FontUtil.getTypeface("Roboto-Medium")
            )
            // The sound name is drawn in the app color.
            holder.settingsChildSoundDescription.setTextColor(Color.parseColor(ColorConstants.getAppColor(cliqUser)))
            holder.settingsChildSoundNavigate.visibility = View.GONE
            holder.settingsChildVibrateParent.visibility = View.VISIBLE
            holder.settingsSubtitleView.visibility = View.GONE
        } else {
            holder.settingsChildSoundTitle.text = activity.resources.getString(R.string.chat_setting_notification_soundandvibrate)
            holder.settingsChildSoundDescription.visibility = View.GONE
            holder.settingsChildSoundNavigate.visibility = View.VISIBLE
            holder.settingsChildVibrateParent.visibility = View.GONE
            // The red subtitle appears only while the system has this channel turned off.
            if(!NotificationSettings.isNotificationChannelEnabled(channelNameTemp)) {
                holder.settingsSubtitleView.visibility = View.VISIBLE
                holder.settingsSubtitleView.setTextColor(activity.resources.getColor(R.color.zcolor_red_s0))
            }else{
                holder.settingsSubtitleView.visibility = View.GONE
            }

        }
        // Tags carry the channel id so that handlers can read it from the clicked view.
        holder.settingsSwitch.tag = channelNameTemp
        holder.settingsChildPreviewParent.tag = channelNameTemp

        holder.settingsChildSoundParent.tag = channelNameTemp
        holder.settingsChildVibrateParent.tag = channelNameTemp
        holder.settingsChildPreviewButton.isChecked =
            NotificationSettings.isShowPreview(cliqUser, channelNameTemp)
        // isPressed separates a user tap from a programmatic isChecked change, such as the one
        // this bind makes on a recycled holder that still carries its previous listener.
        // Programmatic changes only expand or shrink the options and never write settings.
        holder.settingsSwitch.setOnCheckedChangeListener { buttonView, isChecked ->
            if (buttonView.isPressed) {
                if (isChecked) {
                    ActionsUtils.sourceAction(cliqUser,"Notifications",actions[position],"On")
                    ViewUtil.expandView(holder.settingsChildParent)
                    // When the user turns a channel on while the system channel is off, the system
                    // settings screen for that channel id is opened; 26 is Android O.
                    if(Build.VERSION.SDK_INT >= 26) {
                        try {
                            if(!NotificationSettings.isNotificationChannelEnabled(channelNameTemp)){
                                val intent = Intent(Settings.ACTION_CHANNEL_NOTIFICATION_SETTINGS)
                                intent.putExtra(Settings.EXTRA_APP_PACKAGE, activity.getPackageName())
                                intent.putExtra(
                                    Settings.EXTRA_CHANNEL_ID,
                                    buttonView.tag as String)
                                activity.startActivity(intent)
                            }
                        }catch (e: Exception) {
                            Log.getStackTraceString(e)
                        }
                    }
                } else {
                    ActionsUtils.sourceAction(cliqUser,"Notifications",actions[position],"Off")
                    ViewUtil.shrinkView(holder.settingsChildParent)
                }
                // Stores the new flag under the channel id that prefixes the tag; any other tag is
                // stored as cliq_not_channel5.
                if((buttonView.tag as String).startsWith("cliq_not_channel2")){
                    NotificationSettings.enableOrDisableNotificationSettings(cliqUser,"cliq_not_channel2",isChecked)
                }else if((buttonView.tag as String).startsWith("cliq_not_channel3")){
                    NotificationSettings.enableOrDisableNotificationSettings(cliqUser,"cliq_not_channel3",isChecked)
                }
                else if((buttonView.tag as String).startsWith("cliq_not_channel4")){
                    NotificationSettings.enableOrDisableNotificationSettings(cliqUser,"cliq_not_channel4",isChecked)
                }
                else{
                    NotificationSettings.enableOrDisableNotificationSettings(cliqUser,"cliq_not_channel5",isChecked)
                }
                activity.invalidateOptionsMenu()
            } else {
                if (isChecked) {
                    ViewUtil.expandView(holder.settingsChildParent)
                } else {
                    ViewUtil.shrinkView(holder.settingsChildParent)
                }
            }
            // Runs after both user and programmatic switch changes, so the activity's
            // showOrHideDnd sees every change.
            showOrHideDnd()


        }
        // The preview and vibrate rows get listener objects built from this adapter, the holder
        // and the shifted position.
        holder.settingsChildPreviewParent.setOnClickListener(NotificationRowClickListener(this, holder, position))
        holder.settingsChildSoundParent.setOnClickListener { v: View ->
            val channelId = v.tag as String
            // On Android O and later, sound is edited in the system channel screen. Below O, the
            // Callback receives the current sound Uri string (null if none) and the channel id.
            if (Build.VERSION.SDK_INT >= 26) {
                ActionsUtils.sourceAction(cliqUser,"Notifications",actions[position],"Sound & Vibrate")
                try {
                    val intent = Intent(Settings.ACTION_CHANNEL_NOTIFICATION_SETTINGS)
                    intent.putExtra(
                        Settings.EXTRA_APP_PACKAGE,
                        activity.packageName
                    )
                    intent.putExtra(Settings.EXTRA_CHANNEL_ID, channelId)
                    activity.startActivity(intent)
                } catch (e: java.lang.Exception) {
                    Log.getStackTraceString(e)
                }
            } else {
                ActionsUtils.sourceAction(cliqUser,"Notifications",actions[position],"Sound")
                val callback = callback
                callback?.onSoundChange(NotificationSettings.getSoundUri(cliqUser, channelId)?.toString(), channelId)
            }
            activity.invalidateOptionsMenu()
        }
        // Vibrate state is loaded only below 26, where the vibrate row is visible.
        if (Build.VERSION.SDK_INT < 26) {
            holder.settingsChildVibrateButton.isChecked =
                NotificationSettings.isVibrateEnabled(cliqUser, channelNameTemp)
        }
        // The listener is attached on every version, although from O on its row is hidden.
        holder.settingsChildVibrateParent.setOnClickListener(NotificationRowClickListener(this, position, holder))
    }

    /**
     * Sets the radios from the cached preference, then attaches listeners; the last argument is 0
     * for the sound row and 1 for the quiet row.
     */
    private fun setNotificationPreferenceWebActiveView(holder: NotificationWebActiveViewHolder) {
        setValueForNotificationWebActive(holder)

        holder.notificationsSoundParent.setOnClickListener(NotificationWebClickListener(holder, this, 0))
        holder.notificationQuietParent.setOnClickListener(NotificationWebClickListener(holder, this, 1))
    }

    private fun setValueForNotificationWebActive(notificationWebActiveViewHolder: NotificationWebActiveViewHolder) {
        // Any value other than 1000 and 2000 is shown as quiet.
        when (notificationUserPreference) {
            1000 -> {
                notificationWebActiveViewHolder.soundButton.isChecked = true
            }
            2000 -> {
                notificationWebActiveViewHolder.quietButton.isChecked = true
            }
            else -> {
                notificationWebActiveViewHolder.quietButton.isChecked = true
            }
        }
    }

    /**
     * Runs only when the host activity is a NotificationActivity; other hosts get no update.
     */
    private fun showOrHideDnd(){
        if (activity is NotificationActivity) {
            (activity as NotificationActivity).showOrHideDnd()
        }
    }

    /**
     * Writes to the user's preference store keyed by zuid. If no store is returned, neither the
     * store nor the cached field changes, so a later rebind of row 0 shows the earlier choice even
     * though the click handler already flipped the radios.
     */
    private fun writeToSharedPreference(userPreference: Int) {
        val mySharedPreference = CommonUtil.getMySharedPreference(cliqUser.zuid)
        if (mySharedPreference != null) {
            NotificationSettings.writeNotificationPreference(
                mySharedPreference, userPreference
            )
            notificationUserPreference = userPreference
        }
    }

    override fun getItemCount(): Int {
        // One web-active row plus one row per channel: 4 + 1 = 5.
        return channelName.size + 1
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Switches on the holder's view type rather than the position; channel rows go through
        // setView for the position shift.
        when (holder.itemViewType) {
            VIEW_TYPE_NOTIFICATION_CHANNELS -> {
                val notificationChannelHolder = holder as ViewHolder
                setView(notificationChannelHolder, position)
            }
            VIEW_TYPE_ACTIVE_WEB -> {
                val notificationWebActiveViewHolder = holder as NotificationWebActiveViewHolder
                setNotificationPreferenceWebActiveView(notificationWebActiveViewHolder)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Only VIEW_TYPE_ACTIVE_WEB gets the web-active layout; any other type gets the channel
        // row layout.
        return if (viewType == VIEW_TYPE_ACTIVE_WEB) {
            val view = AdapterUiHelper.inflateView(
                parent,
                R.layout.notification_adapter_item_active_web,
                parent,
                false
            )
            NotificationWebActiveViewHolder(view)
        } else {
            val view = AdapterUiHelper.inflateView(
                parent,
                R.layout.notificationadapteritem,
                parent,
                false
            )
            ViewHolder(view)
        }
    }

    // Row 0 is the web-active preference, so channel rows are shifted by one
    fun setView(holder: ViewHolder, position: Int){
        // For example, position 1 maps to index 0 (cliq_not_channel2), and position 4 maps to
        // index 3 (cliq_not_channel5).
        setChannelPreferenceView(holder,position-1)

    }

}
