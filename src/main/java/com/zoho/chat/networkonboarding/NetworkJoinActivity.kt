/*
 * Shows an invitation screen for one network, built from intent extras, and lets the user join it.
 * onCreate fills the views, themes the screen from the user who opened it (prevUser) and builds a
 * Compose footer. A tap on the join card runs onJoinClicked, which posts the join request. Under
 * the auto_join policy it then syncs networks, switches currentuser to the new network user and
 * starts the user field and user layout requests side by side; whichever finishes second calls
 * loadProfileActivity. Any other policy goes to the waiting screen, and a failed join or sync
 * brings the join button back.
 */
package com.zoho.chat.networkonboarding

import android.app.Activity
import android.content.Intent
import android.content.res.Configuration
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.os.Bundle
import android.util.Log
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.cardview.widget.CardView
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.structuralEqualityPolicy
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.sp
import com.adventnet.zoho.websheet.model.writer.xlsx.MiscHelpers
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.zoho.chat.R
import com.zoho.chat.adapter.AdapterUiHelper
import com.zoho.chat.apptics.AppticsClient
import com.zoho.chat.ui.BaseThemeActivity
import com.zoho.chat.ui.FontTextView
import com.zoho.chat.ui.composables.CliqTheme
import com.zoho.chat.ui.composables.HexToJetpackColor
import com.zoho.chat.ui.composables.cliqColors
import com.zoho.chat.utils.DecorViewUtil
import com.zoho.chat.utils.ThemeUtil
import com.zoho.chat.utils.ViewUtil
import com.zoho.cliq.chatclient.CliqUser
import com.zoho.cliq.chatclient.clientmanager.ClientSyncManager
import com.zoho.cliq.chatclient.constants.ColorConstants
import com.zoho.cliq.chatclient.image.CliqImageLoader
import com.zoho.cliq.chatclient.image.CliqImageUtil
import com.zoho.cliq.chatclient.networkonboarding.NetworkJoinTask
import com.zoho.cliq.chatclient.remote.CliqExecutor
import com.zoho.cliq.chatclient.remote.CliqResponse
import com.zoho.cliq.chatclient.remote.CliqTask
import com.zoho.cliq.chatclient.remote.tasks.GetUserFieldTask
import com.zoho.cliq.chatclient.remote.tasks.GetUserLayoutTask
import com.zoho.cliq.chatclient.utils.CommonUtil
import com.zoho.cliq.chatclient.utils.NetworkUtil
import com.zoho.cliq.chatclient.utils.ZCUtil
import com.zoho.wms.common.HttpDataWraper
import java.util.Hashtable

class NetworkJoinActivity: BaseThemeActivity() {
    /**
     * Both come from the intent in onCreate. networkName fills the title, description and footer,
     * and networkId resolves the network user after the sync.
     */
    var networkName : String? = null
    var networkId : String? = null
    /**
     * Starts as the account returned by CommonUtil.getCurrentUser() and is replaced by the network
     * user once the sync in onJoinClicked succeeds. refreshTheme and the later requests use
     * whichever user it holds at the time.
     */
    lateinit var currentuser : CliqUser
    private lateinit var networkimg : ImageView
    private lateinit var networkname : FontTextView
    private lateinit var networkdesc : FontTextView
    private lateinit var joinbtn : CardView
    private lateinit var toolbar: Toolbar

    private lateinit var joinTextView: TextView
    private lateinit var progressBar: ProgressBar
    /**
     * Assigned to this in onCreate before the join label is read through it. The listeners use it
     * to reach the activity from inside anonymous objects.
     */
    lateinit var activity: Activity
    private lateinit var backgroundimgview: ImageView

    private var firstName : String? = null
    private var lastName : String? = null
    var mailId : String? = null
    private var favicon : String? = null
    private var networkDigest : String? = null
    var policy : String? = null
    /**
     * The account that opened this screen, looked up from the "prevuserid" extra. It decides the
     * theme, colours and placeholder, and its zuid is passed on to the profile screen.
     */
    private lateinit var prevUser: CliqUser
    /**
     * Filled only in onSyncSuccess, from networkId. loadProfileActivity depends on it being set
     * first.
     */
    var networkUserId : String? = null
    private lateinit var composeView : ComposeView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.networkjoinpage)

        networkimg = findViewById(R.id.networkimg)
        networkname = findViewById(R.id.networkname)
        networkdesc = findViewById(R.id.networkdesc)
        joinbtn = findViewById(R.id.joinbtn)
        toolbar = findViewById(R.id.settingstool_bar)
        joinTextView = findViewById(R.id.jointextview)
        progressBar = findViewById(R.id.progressloading)
        backgroundimgview = findViewById(R.id.backgroundimgview)
        composeView = findViewById(R.id.composeview)

        setSupportActionBar(toolbar)
        supportActionBar?.setTitle("")
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setHomeAsUpIndicator(getDrawable(R.drawable.ic_close_black_24dp));

        // Every extra may be absent and then stays null. The code below checks for null only where
        // it builds the favicon URL, loads the image and builds the footer.
        networkName = intent.getStringExtra("networkname")
        networkId = intent.getStringExtra("networkid")
        firstName = intent.getStringExtra("firstname")
        lastName = intent.getStringExtra("lastname")
        favicon = intent.getStringExtra("favicon")
        networkDigest = intent.getStringExtra("networkdigest")
        policy = intent.getStringExtra("policy")
        prevUser = CommonUtil.getCurrentUser(this, intent.getStringExtra("prevuserid"))
        currentuser = CommonUtil.getCurrentUser()
        mailId = ZCUtil.getEmailID(currentuser)

        networkname.setText(networkName)
        networkdesc.setText(getString(R.string.chat_network_join_desc, networkName))
        progressBar.indeterminateDrawable.setColorFilter(PorterDuffColorFilter(Color.WHITE, PorterDuff.Mode.MULTIPLY))

        // The network digest is appended to the favicon URL as a query parameter
        favicon = if (favicon == null) null else if (favicon?.contains("?") == true) {
            "$favicon&digest=$networkDigest"
        } else {
            "$favicon?digest=$networkDigest"
        }

        // Only the dark theme swaps in a different background drawable. Otherwise the layout's own
        // background stays.
        if(ColorConstants.isDarkTheme(prevUser)){
            backgroundimgview.setBackgroundResource(R.drawable.mandeladark)
        }

        // The image load needs both values, because networkId is passed to CliqImageLoader along
        // with the URL. Without either one, the view keeps whatever the layout gives it.
        if(favicon != null && networkId != null) {
            CliqImageLoader.loadImage(this, currentuser, networkimg, favicon!!, MiscHelpers.createPlaceholderDrawable(prevUser, "getAppColor(prevUser)", CliqImageUtil, networkName, 14), networkId!!, true, false, object : RequestListener<Bitmap>{
                // Returning false leaves Glide to handle the failure in its usual way, so this
                // listener does nothing extra on an error.
                override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Bitmap>, isFirstResource: Boolean): Boolean {
                    return false
                }

                // A 16dp margin is added on every side only once a real bitmap arrives. Returning
                // false still lets Glide place the bitmap into the view.
                override fun onResourceReady(resource: Bitmap, model: Any, target: Target<Bitmap>, dataSource: DataSource, isFirstResource: Boolean): Boolean {
                    val layoutParams = networkimg.layoutParams as ViewGroup.MarginLayoutParams
                    layoutParams.setMargins(ViewUtil.dpToPx(16), ViewUtil.dpToPx(16), ViewUtil.dpToPx(16), ViewUtil.dpToPx(16))
                    networkimg.layoutParams = layoutParams
                    return false
                }
            })
        }

        activity=this

        // These are Compose state holders read inside setContent. Changing their values would
        // recompose the footer with the new theme, but here they are set only once, from prevUser.
        val themeId = mutableStateOf(ColorConstants.getThemeNo(prevUser), structuralEqualityPolicy())
        val isLightTheme = mutableStateOf(!ColorConstants.isDarkTheme(prevUser), structuralEqualityPolicy())
        val useAppFont = mutableStateOf(true)
        val themeColor = mutableStateOf(if (ThemeUtil.isThemeExist(prevUser)) AdapterUiHelper.getThemeColorValue(prevUser, "getThemeColor(prevUser)", HexToJetpackColor) else null, structuralEqualityPolicy())

        // The composition is disposed when the view tree's lifecycle is destroyed. It is not tied
        // to when the view is detached.
        composeView.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        composeView.setContent {
            CliqTheme(themeColor = themeColor.value, themeId = themeId.value, isLightTheme = isLightTheme.value, useAppFont = useAppFont.value) {
                Text(
                    text = buildAnnotatedString {
                        append(stringResource(R.string.chat_network_footer_sub1))
                        withStyle(style = SpanStyle(color = MaterialTheme.cliqColors.text.primary2, fontSize = 13.sp, fontWeight = FontWeight.Medium)) {
                            if (networkName != null) {
                                append(" $networkName")
                            }
                        }
                        withStyle(style = SpanStyle(color = MaterialTheme.cliqColors.text.tertiary, fontSize = 13.sp, fontWeight = FontWeight.Normal)) {
                            if (networkName != null) {
                                append(" " + stringResource(R.string.chat_network_footer_sub2))
                            }
                        }
                        withStyle(style = SpanStyle(color = MaterialTheme.cliqColors.themeColor, fontSize = 13.sp, fontWeight = FontWeight.Medium)) {
                            if (mailId != null) {
                                append(" support@helpdesk.example")
                            }
                        }
                    },
                    color = MaterialTheme.cliqColors.text.tertiary,
                    fontSize = 13.sp,
                    fontWeight = FontWeight.Normal,
                    textAlign = TextAlign.Center,
                    lineHeight = 18.sp
                )
            }
        }

        // Only the exact policy value "auto_join" gives the plain join label. Any other value,
        // including null, shows the request-to-join label, which matches the branch taken later in
        // onJoinClicked.
        var joinstring = ""
        if(policy == "auto_join"){
            joinstring = activity.resources.getString(R.string.chat_network_join)
        }
        else{
            joinstring = activity.resources.getString(R.string.chat_network_request_join)
        }
        joinTextView.setText(joinstring)
        // In landscape the app colour goes on the label text. In any other orientation it fills
        // the card instead.
        if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            joinTextView.setTextColor(Color.parseColor(com.zoho.chat.constants.ColorConstants.getAppColor(prevUser)))
        }else{

            joinbtn.setCardBackgroundColor(Color.parseColor(com.zoho.chat.constants.ColorConstants.getAppColor(prevUser)))
        }

        // While the progress bar is visible a request is already running, so further taps are
        // ignored. The button comes back only through showJoinButton or when the screen moves on.
        joinbtn.setOnClickListener {
            if (progressBar.visibility != View.VISIBLE) {
                onJoinClicked()
            }
        }
    }

    /**
     * Swaps the label for the spinner, then posts the join request with the user's name, email and
     * the network digest. What happens next depends on policy: under auto_join it syncs networks
     * and then loads the profile data; otherwise it opens the waiting screen.
     */
    private fun onJoinClicked(){
        joinTextView.visibility = View.GONE
        progressBar.visibility = View.VISIBLE
        val params = Hashtable<String, String?>()
        params.put("first_name", firstName)
        params.put("last_name", lastName)
        params.put("email_id", mailId)
        params.put("digest", networkDigest)
        // On failure, showJoinButton restores the button so the user can tap again. On success,
        // the policy decides which of the two next steps runs.
        CliqExecutor.execute(NetworkJoinTask(currentuser, params as Hashtable<String, String>), object : CliqTask.Listener(){
            override fun completed(cliqUser: CliqUser, response: CliqResponse) {
                super.completed(cliqUser, response)
                if(policy == "auto_join"){
                    NetworkUtil.syncNetworks(cliqUser, false, object: NetworkUtil.NetworkSyncCallback{
                        override fun onSyncFailed() {
                            showJoinButton()
                        }

                        override fun onSyncSuccess(isDataChanged: Boolean) {
                            // After the sync, the new network's user is looked up by networkId and
                            // becomes currentuser. Both requests below therefore run as that
                            // network user, not as prevUser.
                            networkUserId = NetworkUtil.getNetworkUserIdFromNetworkId(cliqUser, networkId)
                            currentuser = CommonUtil.getCurrentUser(activity, networkUserId)
                            NetworkProfileUtil.updateProfileShown(currentuser, "0")

                            // This request and the layout request below are started one right
                            // after the other and finish in no fixed order. The shared flag makes
                            // sure the profile screen opens only after both have stored their
                            // results.
                            CliqExecutor.execute(GetUserFieldTask(currentuser), object : CliqTask.Listener() {
                                override fun completed(cliqUser: CliqUser, response: CliqResponse) {
                                    super.completed(cliqUser, response)
                                    try {
                                        if (response.data != null) {
                                            val data = response.data as String
                                            val userFieldWrapper = HttpDataWraper.getObject(data) as Hashtable<*, *>
                                            val userFieldsArray = userFieldWrapper["list"] as ArrayList<*>
                                            val hashTable = Hashtable<String, Hashtable<*, *>>()
                                            // Each field is keyed by its "unique_name". If two
                                            // entries share a name, the later one overwrites the
                                            // earlier. The map is serialised into userFields for
                                            // the profile screen.
                                            for (i in userFieldsArray.indices) {
                                                val obj = userFieldsArray[i] as Hashtable<*, *>
                                                hashTable[obj["unique_name"] as String] = obj
                                            }

                                            userFields = HttpDataWraper.getString(hashTable)
                                            // Shares one flag with the layout request, read and set
                                            // under one lock, as the two replies arrive on separate
                                            // threads. Whichever finishes second sees it set and
                                            // opens the profile.
                                            synchronized(this@NetworkJoinActivity) {
                                                // This branch is reached, and the flag set, only
                                                // when the response has data and parsing did not
                                                // throw. An exception is reported to Apptics and
                                                // goes no further.
                                                if (isUserFieldApiLoaded) {
                                                    loadProfileActivity()
                                                } else {
                                                    isUserFieldApiLoaded = true
                                                }
                                            }
                                        }
                                    } catch (e: Exception) {
                                        Log.getStackTraceString(e)
                                        AppticsClient.setNonFatalException(e)
                                    }
                                }

                                // Only the base listener runs here. The flag stays unset, and the
                                // spinner keeps showing.
                                override fun failed(cliqUser1: CliqUser, response: CliqResponse) {
                                    super.failed(cliqUser1, response)
                                }
                            })

                            CliqExecutor.execute(GetUserLayoutTask(currentuser), object : CliqTask.Listener() {
                                override fun completed(cliqUser1: CliqUser, response: CliqResponse) {
                                    super.completed(cliqUser1, response)
                                    try {
                                        if (response.data != null) {
                                            val data = response.data as String
                                            val layoutObject = HttpDataWraper.getObject(data) as Hashtable<*, *>
                                            // Each layout entry under "data" is keyed by its
                                            // "unique_name" and keeps only its "sections" list.
                                            // Later duplicates overwrite earlier ones.
                                            val layoutFieldsArray = layoutObject["data"] as ArrayList<*>

                                            val hashTable = Hashtable<String, ArrayList<*>>()
                                            for (i in layoutFieldsArray.indices) {
                                                val obj = layoutFieldsArray[i] as Hashtable<*, *>
                                                hashTable[obj["unique_name"] as String] = obj["sections"] as ArrayList<*>
                                            }

                                            userLayout = HttpDataWraper.getString(hashTable)
                                            synchronized(this@NetworkJoinActivity) {
                                                if (isUserFieldApiLoaded) {
                                                    loadProfileActivity()
                                                } else {
                                                    isUserFieldApiLoaded = true
                                                }
                                            }
                                        }
                                    } catch (e: Exception) {
                                        Log.getStackTraceString(e)
                                        AppticsClient.setNonFatalException(e)
                                    }
                                }

                                override fun failed(cliqUser1: CliqUser, response: CliqResponse) {
                                    super.failed(cliqUser1, response)
                                }
                            })
                        }

                        override fun unreadListFetched(unreadList: ArrayList<String>) {}

                        override fun logoUrlFetched(logoUrl: String?) {}
                    })
                }
                else{
                    // Any policy other than auto_join moves straight to the waiting screen once
                    // the join request succeeds. No sync is run and no profile data is fetched.
                    loadRequestToJoinActivity()
                }
            }

            // If the join request itself fails, the spinner is replaced by the join label again.
            override fun failed(cliqUser: CliqUser, response: CliqResponse) {
                super.failed(cliqUser, response)
                showJoinButton()
            }
        })
    }

    /**
     * Views can only be changed on the UI thread, so the swap is posted there. This lets it be
     * called safely from the request and sync callbacks.
     */
    private fun showJoinButton() {
        runOnUiThread {
            progressBar.visibility = View.GONE
            joinTextView.visibility = View.VISIBLE
        }
    }
    /**
     * Both hold the serialised maps built by the two requests. They are passed unchanged as extras
     * to the profile screen.
     */
    var userFields : String? = null
    var userLayout : String? = null
    // Set by whichever of the user field and user layout requests finishes first; the second one opens the profile
    var isUserFieldApiLoaded = false

    /**
     * Looks up the network user again from networkUserId and starts a client sync for it. It then
     * opens NetworkProfileActivity with the collected data and finishes this screen. It is reached
     * only from the second of the two completed requests.
     */
    fun loadProfileActivity(){
        val networkUser = CommonUtil.getCurrentUser(this, networkUserId)
        val clientSyncManager = ClientSyncManager.getInstance(networkUser)
        clientSyncManager.syncClient()
        val intent = Intent(activity, NetworkProfileActivity::class.java)
        val bundle = Bundle()
        bundle.putString("networkname", networkName)
        bundle.putString("networkuserid", networkUserId)
        // The full name joins the two names with one space, so "Ann" and "Lee" become "Ann Lee".
        bundle.putString("fullname", "$firstName $lastName")
        bundle.putString("mailid", mailId)
        bundle.putString("userfields", userFields)
        bundle.putString("userlayout", userLayout)
        // The opening account's id is passed along, so the profile screen can look up the same
        // user this screen used for its theme.
        bundle.putString("prevuserid", prevUser.zuid)
        intent.putExtras(bundle)
        startActivity(intent)
        finish()
    }

    /**
     * Opens the waiting screen with the network name and fixed values for "errorcode" and
     * "isinvalid", then finishes this screen.
     */
    fun loadRequestToJoinActivity(){
        val intent = Intent(activity, NetworkWaitingActivity::class.java)
        val bundle = Bundle()
        bundle.putString("networkname", networkName)
        bundle.putString("errorcode", "")
        bundle.putBoolean("isinvalid", false)
        intent.putExtras(bundle)
        startActivity(intent)
        activity.finish()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when(item.itemId) {
            // The home button shows the close icon set up in onCreate. It finishes the screen
            // without joining.
            android.R.id.home -> {
                finish()
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onStart() {
        super.onStart()
        // The theme is refreshed every time the screen becomes visible, not only when it is first
        // created.
        refreshTheme(false)
    }

    override fun refreshTheme(isrecreate: Boolean) {
        // isrecreate is not used here. The status bar is styled for whichever user currentuser
        // holds at the moment.
        DecorViewUtil.setStatusBar(this, currentuser, false, false)
    }
}
