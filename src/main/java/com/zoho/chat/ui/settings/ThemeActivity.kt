/*
 * Lets the user pick one of six app color themes and a night-mode rule, saves each choice in the
 * user's shared preferences, and restyles the screen in place. The rule is stored as an integer
 * under "nmtype" (0 always on, 2 scheduled, 3 follow system, 4 disabled) next to an "isdark" flag.
 * refreshTheme reads both back and sets the radio buttons, the schedule card and all colors from
 * them. Static companion handlers do the writes and then call refreshTheme; small listener classes
 * that carry an integer code reach those handlers. For the scheduled rule the user either picks
 * from/to times or turns on a location switch. That switch goes through the location-settings
 * dialog and the runtime permission, both under request code 203, and then stores today's sunrise
 * and sunset for the device location.
 */
package com.zoho.chat.ui.settings

import android.Manifest
import android.app.TimePickerDialog
import android.content.Context
import android.content.Intent
import android.content.IntentSender
import android.content.pm.PackageManager
import android.content.res.ColorStateList
import android.content.res.Configuration
import android.graphics.Color
import android.location.Location
import android.location.LocationManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.AdapterView
import android.widget.CompoundButton
import android.widget.GridView
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RelativeLayout
import android.widget.TimePicker

import androidx.appcompat.widget.Toolbar
import androidx.cardview.widget.CardView
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.widget.CompoundButtonCompat

import com.google.android.gms.common.api.GoogleApiClient
import com.google.android.gms.common.api.ResultCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.LocationSettingsRequest
import com.google.android.gms.location.LocationSettingsResult
import com.google.android.gms.location.LocationSettingsStatusCodes
import com.zoho.chat.MyApplication
import com.zoho.chat.R
import ca.rmen.sunrisesunset.SunriseSunset
import com.zoho.chat.adapter.AdapterUiHelper
import com.zoho.chat.adapter.ThemeColorAdapter
import com.zoho.chat.constants.ColorConstants
import com.zoho.chat.ui.FontTextView
import com.zoho.chat.ui.SubTitleTextView
import com.zoho.chat.ui.ThemeSwitch
import com.zoho.chat.utils.ManifestPermissionUtil
import com.zoho.chat.utils.ThemeUtil
import com.zoho.chat.utils.ViewUtil
import com.zoho.cliq.chatclient.CliqUser
import com.zoho.cliq.chatclient.local.provider.LDOperationCallback
import com.zoho.cliq.chatclient.spotlighttracking.ActionsUtils
import com.zoho.cliq.chatclient.utils.CommonUtil
import com.zoho.cliq.chatclient.utils.FontUtil
import com.zoho.cliq.chatclient.utils.GPSUtil

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Hashtable

/**
 * Every preference access goes through cliqUser!!.zuid, so the activity needs a "currentuser"
 * extra in the intent that launches it.
 */
class ThemeActivity : BaseActivity() {
    private var themeColorAdapter: ThemeColorAdapter? = null
    /**
     * Set once in onCreate from the intent extra and read by every handler, callback and runnable
     * here. Its zuid selects which user's shared preferences are read and written.
     */
    private var cliqUser: CliqUser? = null
    private var toolbar: Toolbar? =null
    /**
     * View references, all bound in onCreate before refreshTheme first runs. The static companion
     * handlers reach them through the activity instance they are given.
     */
    private var settingsthemeview: RelativeLayout? = null
    private var colorgridView: GridView? = null
    private var alwayson: RelativeLayout? = null
    private var schedule: RelativeLayout? = null
    private var system: RelativeLayout? = null
    private var disable: RelativeLayout? = null
    private var alwaysonbtn: RadioButton? = null
    private var schedulebtn: RadioButton? = null
    private var systembtn: RadioButton? = null
    private var disablebtn: RadioButton? = null
    private var colorchangeparent: CardView? = null
    private var darkthemecard: CardView? = null
    private var themecolorheader: FontTextView? = null
    private var nightmodeheader: FontTextView? = null
    private var alwaysontxt: FontTextView? = null
    private var scheduletxt: FontTextView? = null
    private var systemtxt: FontTextView? = null
    private var disabletxt: FontTextView? = null
    private var schedulecard: CardView? = null
    private var schedulecardtitle: FontTextView? = null
    private var schedulecarddesc: SubTitleTextView? = null
    private var schedulecardswitch: ThemeSwitch? = null
    private var schedulecardheader: FontTextView? = null
    private var schedulecarddefault: LinearLayout? = null
    private var schedulecardfrom: FontTextView? = null
    private var schedulecardto: FontTextView? = null
    private var schedulecardfromedit: SubTitleTextView? = null
    private var schedulecardtoedit: SubTitleTextView? = null

    /**
     * Bridges a TimePickerDialog to the static handlers. changeType 0 stores the end ("to") time
     * and 1 the start ("from") time; any other code is ignored. p1 is the hour of day (0–23) and
     * p2 the minute, as the dialog reports them.
     */
    private class ThemeTimeSetListener(private val activity : ThemeActivity,private val changeType : Int):TimePickerDialog.OnTimeSetListener{
        override fun onTimeSet(p0: TimePicker?, p1: Int, p2: Int) {
            when(changeType){
                0-> onToTimePicked(activity,p0,p1,p2)
                1-> onFromTimePicked(activity,p0,p1,p2)
            }
        }
    }
    /**
     * One listener class serves all six tappable views, keyed by clickType: 0 always on, 1
     * scheduled, 2 system, 3 disable, 4 from-time field, 5 to-time field. These match the codes
     * passed in onCreate; any other code does nothing.
     */
    private class ThemeClickListener(private val activity : ThemeActivity,private val clickType : Int):View.OnClickListener{
        override fun onClick(v: View?) {
            when(clickType){
                0-> onAlwaysOnClick(activity,v)
                1-> onScheduledClick(activity,v)
                2-> onSystemClick(activity,v)
                3-> onDisableClick(activity,v)
                4-> onFromTimeClick(activity,v)
                5-> onToTimeClick(activity,v)
            }
        }
    }
    /**
     * Carries two timestamps to the main thread through runOnUiThread, so the location callback
     * can update views whichever thread it runs on. The constructor used decides which display
     * method run() calls.
     */
    private class ThemeRunnable:Runnable{
        private var activity : ThemeActivity? = null
        private var from : Long = 0
        private var to : Long = 0
        private var rise : Long = 0
        private var set : Long = 0
        // true for the chosen schedule times, false for the sunrise/sunset times
        private var isDefaultTime = false
        /**
         * Parameter order tells the two overloads apart, since both take two Longs: (from, to,
         * activity) for picked times and (activity, rise, set) for sunrise/sunset.
         */
        constructor(from: Long, to: Long, activity: ThemeActivity){
            this.from = from
            this.to = to
            this.activity = activity
            this.isDefaultTime = true
        }
        constructor(activity: ThemeActivity, rise: Long, set: Long){
            this.rise = rise
            this.set = set
            this.activity = activity
            this.isDefaultTime = false
        }
        /**
         * Both constructors set activity, so the !! only satisfies the nullable declaration.
         */
        override fun run() {
            if(isDefaultTime){
                showDefaultTimes(from,to,activity!!)
            }else{
                showLocationTimes(rise,set,activity!!)
            }
        }
    }
    /**
     * Turns a device location into today's sunrise and sunset and stores them as epoch millis
     * under "sunrise" and "sunset". It also sets "isdarklocation" so refreshTheme shows the
     * location-based schedule, then redraws the schedule card. Instances are handed to GPSUtil by
     * requestLocationPermission and checkSelfPermission.
     */
    inner class MyCallback: LDOperationCallback() {
        fun onLocationGot(loct: String?, loc: Location, orloc: String?) {
            try{
                // SunriseSunset returns a Calendar array for the given day and coordinates, with
                // sunrise at index 0 and sunset at index 1. The day comes from the current
                // Calendar, so the stored times are today's. When the day has no sunrise or sunset
                // the library yields null, indexing throws, and the catch leaves the preferences
                // unchanged.
                val nightTimes = SunriseSunset.getSunriseSunset(Calendar.getInstance(), loc.latitude, loc.longitude)
                val sunRise = nightTimes[0]
                val sunSet = nightTimes[1]
                val editor = CommonUtil.getMySharedPreference(cliqUser!!.zuid).edit()
                editor.putLong("sunrise", sunRise.timeInMillis)
                editor.putLong("sunset", sunSet.timeInMillis)
                editor.putBoolean("isdarklocation",true)
                // commit() writes synchronously, so setLocationTime below reads the values just
                // stored.
                editor.commit()
                setLocationTime()
            }catch (ex:java.lang.Exception){
                Log.getStackTraceString(ex)
            }

        }
    }
    /**
     * These handlers are static and take the activity explicitly. Each one writes the chosen rule
     * to shared preferences first and only then touches the views, so refreshTheme and ThemeUtil
     * read the new state.
     */
    companion object{

        /**
         * Follow-system rule: nmtype 3 with isdark true. The radio buttons are set here directly,
         * and refreshTheme then recomputes them from the stored values.
         */
        @JvmStatic fun onSystemClick(activity: ThemeActivity, it : View?){
            ActionsUtils.sourceAction(activity.cliqUser, "Themes", "Night mode enabled", "Scheduled");
            val sharedPrefs = CommonUtil.getMySharedPreference(activity.cliqUser!!.zuid).edit()
            sharedPrefs.putBoolean("isdark", true)
            sharedPrefs.putInt("nmtype", 3)
            sharedPrefs.commit()
            activity.alwaysonbtn?.isChecked = false
            activity.schedulebtn?.isChecked = false
            activity.disablebtn?.isChecked = false
            activity.systembtn?.isChecked = true
            activity.refreshTheme(false)
        }
        /**
         * Always-on rule: nmtype 0 with isdark true. refreshTheme(false) restyles this activity in
         * place rather than recreating the activity stack.
         */
        @JvmStatic fun onAlwaysOnClick(activity: ThemeActivity,it : View?){

            ActionsUtils.sourceAction(activity.cliqUser, "Themes", "Night mode enabled", "Enable always");
            val sharedPrefs = CommonUtil.getMySharedPreference(activity.cliqUser!!.zuid).edit()
            sharedPrefs.putBoolean("isdark", true)
            sharedPrefs.putInt("nmtype", 0)
            sharedPrefs.commit()
            activity.alwaysonbtn!!.isChecked = true
            activity.schedulebtn!!.isChecked = false
            activity.systembtn!!.isChecked = false
            activity.disablebtn!!.isChecked = false
            activity.refreshTheme(false)

        }
        /**
         * Scheduled rule: nmtype 2. The card is made visible before refreshTheme runs.
         * refreshTheme then fills it with either the sunrise/sunset text or the from/to fields,
         * depending on "isdarklocation".
         */
        @JvmStatic fun onScheduledClick(activity: ThemeActivity,it : View?) {
            ActionsUtils.sourceAction(activity.cliqUser, "Themes", "Night mode enabled", "Scheduled");
            val sharedPrefs = CommonUtil.getMySharedPreference(activity.cliqUser!!.zuid).edit()
            sharedPrefs.putBoolean("isdark", true)
            sharedPrefs.putInt("nmtype", 2)
            sharedPrefs.commit()
            activity.schedulecard!!.visibility = View.VISIBLE
            activity.alwaysonbtn!!.isChecked = false
            activity.schedulebtn!!.isChecked = true
            activity.disablebtn!!.isChecked = false
            activity.systembtn!!.isChecked = false
            activity.refreshTheme(false)
        }
        /**
         * Stores the picked start as a timestamp on today's date at hour:minute with seconds
         * zeroed; milliseconds keep the current clock's value. For example, picking 21:30 at
         * 10:15:42.123 stores today 21:30:00.123. The display then refreshes, and
         * ThemeUtil.checkForThemeChange is called for the user.
         */
        @JvmStatic fun onFromTimePicked(activity: ThemeActivity,view: TimePicker?, hour: Int, minute: Int){
            val time = Calendar.getInstance()
            time[Calendar.HOUR_OF_DAY] = hour
            time[Calendar.MINUTE] = minute
            time[Calendar.SECOND] = 0
            val preferences = CommonUtil.getMySharedPreference(activity.cliqUser!!.zuid)
            val editor = preferences.edit()
            editor.putLong("from",time.timeInMillis)
            editor.commit()
            // Reads both stored times back, using the defaults when one is missing, and posts them
            // to the from/to fields.
            activity.setDefaultLocationTime()
            ThemeUtil.checkForThemeChange(activity.cliqUser)
        }
        /**
         * Same as onFromTimePicked but writes under "to". An end earlier in the day than the start
         * (e.g. 06:00 after 20:00) is stored as is, on today's date, with no rollover to the next
         * day.
         */
        @JvmStatic fun onToTimePicked(activity: ThemeActivity,view: TimePicker?, hour: Int, minute: Int){
            val time = Calendar.getInstance()
            time[Calendar.HOUR_OF_DAY] = hour
            time[Calendar.MINUTE] = minute
            time[Calendar.SECOND] = 0
            val preferences = CommonUtil.getMySharedPreference(activity.cliqUser!!.zuid)
            val editor = preferences.edit()
            editor.putLong("to",time.timeInMillis)
            editor.commit()
            activity.setDefaultLocationTime()
            ThemeUtil.checkForThemeChange(activity.cliqUser)
        }
        /**
         * Disable rule: isdark false and nmtype 4. This is the same pair the color grid writes
         * when a color is picked.
         */
        @JvmStatic fun onDisableClick(activity: ThemeActivity,it : View?){
            ActionsUtils.sourceMainAction(activity.cliqUser,"Themes","Night mode disabled")
            val sharedPrefs = CommonUtil.getMySharedPreference(activity.cliqUser!!.zuid).edit()
            sharedPrefs.putBoolean("isdark", false)
            sharedPrefs.putInt("nmtype", 4)
            sharedPrefs.commit()
            activity.alwaysonbtn?.isChecked = false
            activity.schedulebtn?.isChecked = false
            activity.systembtn?.isChecked = false
            activity.disablebtn?.isChecked = true
            activity.refreshTheme(false)
        }
        /**
         * The dialog opens at the current time, not the stored one, in 12-hour mode (last argument
         * false). Code 0 routes the result to onToTimePicked.
         */
        @JvmStatic fun onToTimeClick(activity: ThemeActivity,view: View?){
            val cal = Calendar.getInstance()
            val hour = cal[Calendar.HOUR_OF_DAY]
            val minute = cal[Calendar.MINUTE]
            val mTimePicker = TimePickerDialog(activity, ThemeTimeSetListener(activity,0), hour, minute, false)
            mTimePicker.show()
        }
        /**
         * Code 1 routes the picked time to onFromTimePicked.
         */
        @JvmStatic fun onFromTimeClick(activity: ThemeActivity,view: View?){
            val cal = Calendar.getInstance()
            val hour = cal[Calendar.HOUR_OF_DAY]
            val minute = cal[Calendar.MINUTE]
            val mTimePicker = TimePickerDialog(activity, ThemeTimeSetListener(activity,1), hour, minute, false)
            mTimePicker.show()
        }
        /**
         * Runs on every check change, but the isPressed test limits it to user touches.
         * refreshTheme sets isChecked in code, and those calls must not write preferences or start
         * location requests.
         */
        @JvmStatic fun onScheduleSwitchChanged(activity: ThemeActivity,buttonView: CompoundButton, isChecked: Boolean) {
            if (buttonView.isPressed){
                val preferences = CommonUtil.getMySharedPreference(activity.cliqUser!!.zuid)
                if(isChecked){
                    ActionsUtils.sourceAction(activity.cliqUser,"Scheduled","Access location","On")
                    // Acts only while the schedule card is visible, which is when the scheduled
                    // rule is selected.
                    if(activity.schedulecard!=null&&activity.schedulecard?.visibility == View.VISIBLE){
                        // Sunrise times stored earlier are reused at once, so the theme can follow
                        // them before a fresh location arrives.
                        if(preferences.contains("sunrise")){
                            val editor = preferences.edit()
                            editor.putBoolean("isdarklocation",true)
                            editor.commit()
                            ThemeUtil.checkForThemeChange(activity.cliqUser)
                            activity.schedulecardswitch!!.changeColor(activity.cliqUser,isChecked)
                        }
                        // checkSelfPermission also starts a location fetch when permission is
                        // held, and the result lands in MyCallback. With permission but GPS off,
                        // the settings dialog is requested too. Without permission, the runtime
                        // prompt or the app settings page starts instead.
                        if(activity.checkSelfPermission()){
                            val locationManager: LocationManager = MyApplication.getAppContext().getSystemService(Context.LOCATION_SERVICE) as LocationManager
                            if (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                                // do nothing
                            } else {
                                activity.displayLocationSettingsRequest(activity)
                            }
                        }else{
                            activity.requestLocationPermission();
                        }

                    }
                }else{
                    ActionsUtils.sourceAction(activity.cliqUser,"Scheduled","Access location","Off")
                    // Switching off returns to the from/to fields. The flag is cleared and the
                    // stored times (or the 8 PM / 6 AM defaults) are shown. The stored
                    // sunrise/sunset values stay for a later switch-on.
                    if(activity.schedulecard!=null&&activity.schedulecard?.visibility == View.VISIBLE){
                        val editor = preferences.edit()
                        editor.putBoolean("isdarklocation",false)
                        editor.commit()
                        activity.schedulecarddefault?.visibility = View.VISIBLE
                        activity.schedulecarddesc?.visibility = View.GONE
                        activity.setDefaultLocationTime()
                        activity.schedulecardswitch?.changeColor(activity.cliqUser,isChecked)
                        ThemeUtil.checkForThemeChange(activity.cliqUser)
                    }
                }
            }

        }
        /**
         * Replaces the from/to fields with one text block: the sunrise description, a blank line,
         * then the sunset and sunrise labels, each followed by a tab and its time. Times use
         * "hh:mm aa" in the default locale and time zone, so 18:42 shows as "06:42 PM" in an
         * English locale.
         */
        @JvmStatic fun showLocationTimes(rise:Long,set:Long,activity: ThemeActivity){
            try{
                activity.schedulecarddefault!!.visibility = View.GONE
                activity.schedulecarddesc!!.visibility = View.VISIBLE
                val desc = StringBuilder()
                desc.append(activity.resources.getString(com.zoho.chat.R.string.chat_settings_night_schedule_sunrise_desc)).append("\n\n")
                val simpleTimeFormatDefault = SimpleDateFormat("hh:mm aa")
                val riseTime = simpleTimeFormatDefault.format(rise).trim()
                val setTime = simpleTimeFormatDefault.format(set).trim()
                desc.append(activity.resources.getString(com.zoho.chat.R.string.chat_settings_sunset)).append("\t").append(setTime)
                        .append(activity.resources.getString(com.zoho.chat.R.string.chat_settings_sunrise)).append("\t").append(riseTime)
                activity.schedulecarddesc!!.text = desc
            }catch (ex:java.lang.Exception){
                Log.getStackTraceString(ex)
            }
        }
        /**
         * Shows the from/to times in the two editable fields and hides the sunrise text. It uses
         * the same 12-hour format, so 20:00 appears as "08:00 PM".
         */
        @JvmStatic fun showDefaultTimes(from:Long,to:Long,activity: ThemeActivity){
            try{
                val simpleTimeFormatDefault = SimpleDateFormat("hh:mm aa")
                val fromDefaultTime = simpleTimeFormatDefault.format(from)
                val toDefaultTime = simpleTimeFormatDefault.format(to)
                activity.schedulecarddefault!!.visibility = View.VISIBLE
                activity.schedulecarddesc!!.visibility = View.GONE
                activity.schedulecardfromedit!!.text = fromDefaultTime
                activity.schedulecardtoedit!!.text = toDefaultTime
            }catch (ex:java.lang.Exception){
                Log.getStackTraceString(ex)
            }
        }
    }
    /**
     * Asks the location settings API whether high-accuracy settings are satisfied. On SUCCESS it
     * goes straight to the permission step. On RESOLUTION_REQUIRED it shows the system dialog,
     * whose answer comes back to onActivityResult under code 203. Other status codes end the flow
     * with no feedback, and the client is disconnected as soon as any result arrives.
     */
    private fun displayLocationSettingsRequest(context: Context) {
        val googleApiClient = GoogleApiClient.Builder(context)
                .addApi(LocationServices.API).build()
        googleApiClient.connect()

        val locationRequest = LocationRequest.create()
        locationRequest.priority = LocationRequest.PRIORITY_HIGH_ACCURACY
        // Interval 10000 ms and fastest 5000 ms only describe the request being checked; no
        // location updates are requested here.
        locationRequest.interval = 10000
        locationRequest.fastestInterval = (10000 / 2).toLong()

        val builder = LocationSettingsRequest.Builder().addLocationRequest(locationRequest)
        // Always-show makes the system dialog ask to turn location on without offering a "never"
        // choice.
        builder.setAlwaysShow(true)

        val result = LocationServices.SettingsApi.checkLocationSettings(googleApiClient, builder.build())
        result.setResultCallback(object : ResultCallback<LocationSettingsResult> {
            override fun onResult(result1: LocationSettingsResult) {
                googleApiClient.disconnect()
                val status = result1.status
                when (status.statusCode) {
                    LocationSettingsStatusCodes.SUCCESS -> requestLocationPermission()
                    LocationSettingsStatusCodes.RESOLUTION_REQUIRED -> try {
                        // Show the dialog by calling startResolutionForResult(), and check the result
                        // in onActivityResult().
                        status.startResolutionForResult(this@ThemeActivity,203)
                    } catch (e: IntentSender.SendIntentException) {
                        Log.getStackTraceString(e)
                    }
                }
            }
        })
    }
    /**
     * This either asks for permission or, when permission is already held, starts GPSUtil with a
     * MyCallback; on API 22 and lower permissions come with install, so it always starts GPSUtil.
     * If fine location was marked blocked after a permanent denial, it opens the app details
     * settings screen instead, because the system would no longer show the prompt.
     */
    private fun requestLocationPermission(){
        try{
            // Permission counts as held if either fine or coarse location is granted.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1 && ContextCompat.checkSelfPermission(MyApplication.getAppContext(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(MyApplication.getAppContext(), Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                if(ManifestPermissionUtil.containsBlockPermission(Manifest.permission.ACCESS_FINE_LOCATION)){
                    val intent = Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                    val uri: Uri = Uri.fromParts("package", packageName, null)
                    intent.data = uri
                    // Returning from the settings page arrives in onActivityResult with code 203,
                    // which checks the grant again.
                    ActivityCompat.startActivityForResult(this, intent,203,null)
                }else{
                    // The answer returns in onRequestPermissionsResult under the same code 203.
                    ActivityCompat.requestPermissions(
                        this,
                        arrayOf(Manifest.permission.ACCESS_FINE_LOCATION,Manifest.permission.ACCESS_COARSE_LOCATION),
                        203		)
                }

            }else{
                val mLocator = GPSUtil()
                mLocator.setStatus(cliqUser,this, MyCallback(), false);
                mLocator.start()
            }
        }catch (ex:Exception){
            Log.getStackTraceString(ex)
        }
    }
    /**
     * Falls back to 8:00 PM for "from" and 6:00 AM for "to" on the current day when none were
     * picked. Calendar.HOUR combined with AM_PM sets the 12-hour clock, so 8 with PM becomes
     * 20:00. Seconds and milliseconds in these defaults keep the current clock's values.
     * runOnUiThread runs the runnable at once when called from the main thread.
     */
    private fun setDefaultLocationTime(){
        try{
            val preferences = CommonUtil.getMySharedPreference(cliqUser!!.zuid)
            val cal = Calendar.getInstance()
            cal[Calendar.HOUR] = 8
            cal[Calendar.MINUTE] = 0
            cal[Calendar.AM_PM] = Calendar.PM
            val fromDefaultTimeVal = preferences.getLong("from", cal.timeInMillis)
            cal[Calendar.HOUR] = 6
            cal[Calendar.MINUTE] = 0
            cal[Calendar.AM_PM] = Calendar.AM
            val toDefaultTimeVal = preferences.getLong("to", cal.timeInMillis)
            runOnUiThread(ThemeRunnable(fromDefaultTimeVal,toDefaultTimeVal,this))
        }catch (ex:java.lang.Exception){
            Log.getStackTraceString(ex)
        }


    }
    /**
     * Returns true when fine or coarse location is granted, and always on API 22 and lower. In
     * that case it also starts a location fetch whose result goes to MyCallback, so a caller
     * triggers a fetch just by checking.
     */
    fun checkSelfPermission() : Boolean{
        var state = false
        try{
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1 && ContextCompat.checkSelfPermission(MyApplication.getAppContext(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(MyApplication.getAppContext(), Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                // no location permission granted
            }else{
                state = true
                val mLocator = GPSUtil()
                mLocator.setStatus(cliqUser,this, MyCallback(), false)
                mLocator.start()
            }
        }catch (ex:Exception){
            Log.getStackTraceString(ex)
        }

        return state
    }
    /**
     * Code 203 is shared by the settings-resolution dialog and the app details page. In either
     * case, if coarse location is now granted, the fetch starts and the blocked mark on fine
     * location is cleared. resultCode is not read, and on API 22 and lower nothing happens here.
     */
    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if(requestCode==203){
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1 && (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED)) {
                requestLocationPermission()
                ManifestPermissionUtil.clearBlockPermission(Manifest.permission.ACCESS_FINE_LOCATION);
            }
        }
    }
    /**
     * Back and the toolbar home button both hand the stored rule to ThemeUtil.updateNightMode when
     * leaving this screen.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        ActionsUtils.sourceAction(cliqUser,"Themes","mainAction","Back")
        ThemeUtil.updateNightMode(cliqUser)
    }

    /**
     * Here it only sets the action bar title; onCreateOptionsMenu calls it.
     */
    override fun setNetworkStatus() {
        val actionbar = supportActionBar
        if (actionbar != null) {
            actionbar.title = resources.getString(com.zoho.chat.R.string.chat_settings_home_theme)
        }
    }
    /**
     * Under follow-system (nmtype 3, also the default when unset), a system day/night change
     * recreates the activity stack through the application. For any other rule only this screen is
     * restyled. UI_MODE_NIGHT_UNDEFINED matches neither branch and does nothing.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        try {
            val currentNightMode: Int = newConfig.uiMode and Configuration.UI_MODE_NIGHT_MASK
            when (currentNightMode) {
                Configuration.UI_MODE_NIGHT_NO -> {
                // Night mode is not active, we're using the light theme
                    if(CommonUtil.getMySharedPreference(cliqUser!!.zuid).getInt("nmtype",3)==3){
                        MyApplication.getAppContext().recreateStack(cliqUser)
                    }else{
                        refreshTheme(false)
                    }
                }
                Configuration.UI_MODE_NIGHT_YES -> {
                // Night mode is active, we're using dark theme
                    if(CommonUtil.getMySharedPreference(cliqUser!!.zuid).getInt("nmtype",3)==3){
                        MyApplication.getAppContext().recreateStack(cliqUser)
                    }else{
                        refreshTheme(false)
                    }
                }
            }
        }catch (ex:Exception){
            Log.getStackTraceString(ex)
        }
    }
    /**
     * Binds views, resolves the user, then wires the listeners. refreshTheme runs last, so the
     * radio buttons and schedule card reflect the stored preferences when the screen first shows.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.settingsthemelayout)
        settingsthemeview = findViewById(R.id.settingsthemeview)
        toolbar = findViewById(R.id.tool_bar)
        colorgridView = findViewById(R.id.colorgridView)
        alwayson = findViewById(R.id.alwayson)
        schedule = findViewById(R.id.schedule)
        system = findViewById(R.id.system)
        disable = findViewById(R.id.disable)
        alwaysonbtn = findViewById(R.id.alwaysonbtn)
        schedulebtn = findViewById(R.id.schedulebtn)
        systembtn = findViewById(R.id.systembtn)
        disablebtn = findViewById(R.id.disablebtn)
        colorchangeparent = findViewById(R.id.colorchangeparent)
        darkthemecard = findViewById(R.id.darkthemecard)
        themecolorheader = findViewById(R.id.themecolorheader)
        nightmodeheader = findViewById(R.id.nightmodeheader)
        alwaysontxt = findViewById(R.id.alwaysontxt)
        scheduletxt = findViewById(R.id.scheduletxt)
        systemtxt = findViewById(R.id.systemtxt)
        disabletxt = findViewById(R.id.disabletxt)
        schedulecard = findViewById(R.id.schedulecard)
        schedulecardtitle = findViewById(R.id.schedulecardtitle)
        schedulecarddesc = findViewById(R.id.schedulecarddesc)
        schedulecardswitch = findViewById(R.id.schedulecardswitch)
        schedulecardheader = findViewById(R.id.schedulecardheader)
        schedulecarddefault = findViewById(R.id.schedulecarddefault)
        schedulecardfrom = findViewById(R.id.schedulecardfrom)
        schedulecardto = findViewById(R.id.schedulecardto)
        schedulecardfromedit = findViewById(R.id.schedulecardfromedit)
        schedulecardtoedit = findViewById(R.id.schedulecardtoedit)
        val extras = intent.extras
        // Without this extra cliqUser stays null, and every later cliqUser!! throws.
        if (extras != null && extras.containsKey("currentuser")) {
            val cur = extras.getString("currentuser")
            cliqUser = CommonUtil.getCurrentUser(this, cur)
        }
        // The adapter is built with cliqUser, so the user must be resolved before this line.
        themeColorAdapter = ThemeColorAdapter(cliqUser,this)
        colorgridView?.adapter = themeColorAdapter
        ViewUtil.setFont(cliqUser, schedulecardfromedit, FontUtil.getTypeface("Roboto-Medium"))
        ViewUtil.setFont(cliqUser, schedulecardtoedit, FontUtil.getTypeface("Roboto-Medium"))
        alwayson!!.setOnClickListener(ThemeClickListener(this,0))

        schedule?.setOnClickListener(ThemeClickListener(this,1))

        system?.setOnClickListener(ThemeClickListener(this,2))

        disable?.setOnClickListener(ThemeClickListener(this,3))

        // Grid positions map to theme numbers 1–6 through (index % 6) + 1, so index 0 gives 1 and
        // index 7 gives 2. Picking a color also turns night mode off (isdark false, nmtype 4).
        colorgridView?.onItemClickListener = object:AdapterView.OnItemClickListener{
            override fun onItemClick(adapterview: AdapterView<*>?, view: View?, index: Int, itemId: Long) {
                val preferences = CommonUtil.getMySharedPreference(cliqUser!!.zuid)
                val editor = preferences.edit()
                editor.putInt("themenum", (index%6) + 1)
                editor.putBoolean("isdark", false)
                editor.putInt("nmtype", 4)
                editor.commit()
                val options = Hashtable<String, String>()
                options["color"] = ColorConstants.getAppColor((index%6) + 1)
                ActionsUtils.sourceTypeMainAction(
                    cliqUser,
                    "Themes",
                    "Theme color",
                    ColorConstants.getAppColor((index%6) + 1)
                )
                refreshTheme(false)
            }

        }
        // Forwarded to onScheduleSwitchChanged, which ignores changes not made by touch.
        schedulecardswitch?.setOnCheckedChangeListener { buttonView, isChecked -> onScheduleSwitchChanged(this, buttonView, isChecked) }

        schedulecardfromedit?.setOnClickListener(ThemeClickListener(this , 4))

        schedulecardtoedit?.setOnClickListener(ThemeClickListener(this , 5))


        // The toolbar becomes the action bar before refreshTheme colors it.
        setSupportActionBar(toolbar)
        ViewUtil.setTypeFace(cliqUser,toolbar)
        refreshTheme(false)
    }

    /**
     * The menu is cleared and no items are added; only the up button and the title are configured.
     */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menu.clear()
        val actionbar = getSupportActionBar()
        if (actionbar != null) {
            actionbar.setIcon(android.R.color.transparent)
            actionbar.setDisplayShowHomeEnabled(true)
            actionbar.setHomeButtonEnabled(true)
            actionbar.setDisplayHomeAsUpEnabled(true)
            actionbar.setDisplayShowCustomEnabled(false)
            actionbar.setHomeButtonEnabled(true)
            actionbar.setDisplayShowTitleEnabled(true)
            actionbar.setSubtitle(null)
            actionbar.setDisplayUseLogoEnabled(false)
        }
        setNetworkStatus()
        return super.onCreateOptionsMenu(menu)
    }

    /**
     * Up (home) records the action, hands the stored rule to ThemeUtil.updateNightMode, and closes
     * the screen.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val itemId: Int = item.getItemId()
        if (itemId == android.R.id.home) {
            ActionsUtils.sourceAction(cliqUser,"Themes","mainAction","Home")
            ThemeUtil.updateNightMode(cliqUser)
            finish()
            return true
        }
        return super.onOptionsItemSelected(item)
    }
    /**
     * A grant of either fine or coarse location counts. requestLocationPermission then sees the
     * grant and starts the fetch. The size check expects both permissions in the result, as they
     * are requested together.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if(requestCode==203){
            if(permissions.isNotEmpty()&&permissions.size==2&&(grantResults[0]==PackageManager.PERMISSION_GRANTED||grantResults[1]==PackageManager.PERMISSION_GRANTED)){
                ActionsUtils.sourceMainAction(cliqUser,"Themes","Location permission")
                requestLocationPermission()
            }else{
                // If the system would no longer show a rationale for either permission, fine
                // location is marked blocked. The next request then sends the user to the app
                // settings page instead of the prompt.
                if(!ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.ACCESS_FINE_LOCATION)||!ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.ACCESS_COARSE_LOCATION)){
                    ManifestPermissionUtil.addBlockPermission(Manifest.permission.ACCESS_FINE_LOCATION)
                }
            }
        }
    }
    /**
     * The status bar takes the user's dark app color before super.onStart.
     */
    override fun onStart() {
        val window = window
                if (window != null) {
                    AdapterUiHelper.setStatusBarDarkAppColor(cliqUser, window)
                }
        super.onStart()
    }
    /**
     * Reads the stored sunrise/sunset millis, using 0 when a key is absent, and posts them to
     * showLocationTimes on the main thread.
     */
    fun setLocationTime(){
        try{
            val preferences = CommonUtil.getMySharedPreference(cliqUser!!.zuid)
            val sunriseDefaultTimeVal = preferences.getLong("sunrise", 0)
            val sunsetDefaultTimeVal = preferences.getLong("sunset", 0)
            runOnUiThread(ThemeRunnable(this,sunriseDefaultTimeVal,sunsetDefaultTimeVal))
        }catch (ex:Exception){
            Log.getStackTraceString(ex)
        }
    }

    /**
     * With isrecreate true the stack is rebuilt and nothing else happens. Otherwise the theme is
     * applied to this activity and every view is recolored from the stored state. The whole body
     * sits in one try, so an exception partway leaves the remaining views unstyled.
     */
    override fun refreshTheme(isrecreate:Boolean){
        try{
        if(isrecreate){
            MyApplication.getAppContext().recreateStack(cliqUser)
        }else{
            ThemeUtil.applyTheme(cliqUser,this)
            toolbar?.setBackgroundColor(Color.parseColor(ColorConstants.getToolBarColor(cliqUser)))
            window?.statusBarColor = Color.parseColor(ColorConstants.getDarkAppColor(cliqUser))
            settingsthemeview?.setBackgroundColor(Color.parseColor(ColorConstants.getToolBarColor(cliqUser)))
            themeColorAdapter?.notifyDataSetChanged()
            val preferences = CommonUtil.getMySharedPreference(cliqUser!!.zuid)
            // nmtype 1 is not offered on this screen. If it is stored, it is rewritten to disabled
            // (4, with isdark false) before the radio buttons are set.
            if(preferences.getInt("nmtype",3)==1){
                val editor = preferences.edit()
                editor.putBoolean("isdark", false)
                editor.putInt("nmtype", 4)
                editor.commit()
            }
            val nmtype = preferences.getInt("nmtype",3)
            // The color card is hidden whenever ThemeUtil.isThemeExist reports true for the user.
            if (ThemeUtil.isThemeExist(cliqUser)) {
                colorchangeparent?.visibility = View.GONE
            } else {
                colorchangeparent?.visibility = View.VISIBLE
            }
            // When the dark switch reports on, the radios reflect nmtype directly and disable is
            // never checked. Otherwise only system (nmtype 3) or disable can appear selected, and
            // the schedule card is hidden.
            if(com.zoho.cliq.chatclient.constants.ColorConstants.isDarkSwitchOn(cliqUser)){

                alwaysonbtn?.isChecked = nmtype==0
                if(nmtype==2){
                    schedulebtn?.isChecked = true
                    // "isdarklocation" chooses between the sunrise/sunset text and the from/to
                    // fields. The switch is set in code here, and onScheduleSwitchChanged ignores
                    // it because the view is not pressed.
                    if(preferences.contains("isdarklocation")&&preferences.getBoolean("isdarklocation",false)){
                        setLocationTime()
                        schedulecardswitch?.isChecked = true
                        schedulecarddefault?.visibility = View.GONE
                        schedulecarddesc?.visibility = View.VISIBLE
                    }else{
                        setDefaultLocationTime()
                        schedulecardswitch?.isChecked = false
                        schedulecarddefault?.visibility = View.VISIBLE
                        schedulecarddesc?.visibility = View.GONE
                    }
                    schedulecard?.visibility = View.VISIBLE
                }else{
                    schedulebtn?.isChecked = false
                    schedulecard?.visibility = View.GONE
                }
                systembtn?.isChecked = nmtype==3
                disablebtn?.isChecked = false
            }else{
                if(nmtype==3){
                    systembtn?.isChecked = true
                    disablebtn?.isChecked = false
                }else{
                    systembtn?.isChecked = false
                    disablebtn?.isChecked = true
                }
                alwaysonbtn?.isChecked = false
                schedulebtn?.isChecked = false
                schedulecard?.visibility = View.GONE
            }
            // These colors are resolved from theme attributes on this activity, read after
            // ThemeUtil.applyTheme above.
            window.decorView.findViewById<View>(android.R.id.content).setBackgroundColor(ViewUtil.getAttributeColor(this,R.attr.windowbackgroundcolor))
            colorchangeparent?.setCardBackgroundColor(ViewUtil.getAttributeColor(this,R.attr.chat_settings_card_bg))
            darkthemecard?.setCardBackgroundColor(ViewUtil.getAttributeColor(this,R.attr.chat_settings_card_bg))
            schedulecard?.setCardBackgroundColor(ViewUtil.getAttributeColor(this,R.attr.chat_settings_card_bg))
            ViewUtil.setFont(cliqUser, themecolorheader, FontUtil.getTypeface("Roboto-Medium"))
            themecolorheader?.setTextColor(ViewUtil.getAttributeColor(this,R.attr.chat_titletextview))
            ViewUtil.setFont(cliqUser, nightmodeheader, FontUtil.getTypeface("Roboto-Medium"))
            nightmodeheader?.setTextColor(ViewUtil.getAttributeColor(this,R.attr.chat_titletextview))
            alwaysontxt?.setTextColor(ViewUtil.getAttributeColor(this,R.attr.chat_subtitletextview))
            scheduletxt?.setTextColor(ViewUtil.getAttributeColor(this,R.attr.chat_subtitletextview))
            systemtxt?.setTextColor(ViewUtil.getAttributeColor(this,R.attr.chat_subtitletextview))
            disabletxt?.setTextColor(ViewUtil.getAttributeColor(this,R.attr.chat_subtitletextview))
            schedulecarddesc?.setTextColor(ViewUtil.getAttributeColor(this,R.attr.chat_subtitletextview))
            schedulecardtitle?.setTextColor(ViewUtil.getAttributeColor(this,R.attr.chat_settings_status))
            ViewUtil.setFont(cliqUser, schedulecardheader, FontUtil.getTypeface("Roboto-Medium"))
            schedulecardheader?.setTextColor(ViewUtil.getAttributeColor(this,R.attr.chat_titletextview))
            schedulecardfrom?.setTextColor(ViewUtil.getAttributeColor(this,R.attr.chat_settings_status))
            schedulecardto?.setTextColor(ViewUtil.getAttributeColor(this,R.attr.chat_settings_status))
            schedulecardfromedit?.setTextColor(Color.parseColor(ColorConstants.getAppColor(cliqUser)))
            schedulecardtoedit?.setTextColor(Color.parseColor(ColorConstants.getAppColor(cliqUser)))
            schedulecardswitch?.changeColor(cliqUser,schedulecardswitch?.isChecked!!)

            // There are two states: checked buttons take the app color, and the empty state set,
            // which matches everything else, takes the "invisible" attribute color. Order matters
            // because ColorStateList uses the first state that matches.
            val states = arrayOf(intArrayOf(android.R.attr.state_checked), intArrayOf())
            val colors = intArrayOf(
                    Color.parseColor(ColorConstants.getAppColor(cliqUser)),
                    ViewUtil.getAttributeColor(this,R.attr.invisible))
            val colorStateList = ColorStateList(states, colors)
            CompoundButtonCompat.setButtonTintList(alwaysonbtn!!, colorStateList)
            CompoundButtonCompat.setButtonTintList(schedulebtn!!, colorStateList)
            CompoundButtonCompat.setButtonTintList(systembtn!!, colorStateList)
            CompoundButtonCompat.setButtonTintList(disablebtn!!, colorStateList)
        }
        }catch (ex:java.lang.Exception){
            Log.getStackTraceString(ex)
        }

    }
}
