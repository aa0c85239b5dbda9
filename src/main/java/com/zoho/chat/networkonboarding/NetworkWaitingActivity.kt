/*
 * Shows a full-screen status page after a request to join a chat network. It either confirms that
 * the request was sent or explains why an invitation link cannot be used. onCreate reads the
 * launching intent's extras and the current user's theme settings into Compose state, then builds
 * the page inside CliqTheme. The title, description and illustration are picked from the error
 * code each time the content composes, and getDeletedOrRocketIcon supplies the light or dark
 * drawable. The close button finishes the activity, and refreshTheme only restyles the status bar.
 */
package com.zoho.chat.networkonboarding

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.zoho.chat.R
import com.zoho.chat.ui.BaseThemeActivity
import com.zoho.chat.ui.composables.CliqTheme
import com.zoho.chat.ui.composables.HexToJetpackColor
import com.zoho.chat.ui.composables.getCliqColors
import com.zoho.chat.utils.DecorViewUtil
import com.zoho.chat.utils.ThemeUtil
import com.zoho.cliq.chatclient.CliqUser
import com.zoho.cliq.chatclient.constants.ColorConstants
import com.zoho.cliq.chatclient.utils.CommonUtil

class NetworkWaitingActivity : BaseThemeActivity() {

    var drawableId: Int = 0
    /**
     * Assigned first thing in onCreate and read by the theme lookups and by refreshTheme. Reading
     * it before that assignment throws UninitializedPropertyAccessException.
     */
    lateinit var cliqUser: CliqUser

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before the theme lookups below and before the refreshTheme call at the end of
        // onCreate, since both read cliqUser.
        cliqUser = CommonUtil.getCurrentUser()

        val networkName = mutableStateOf(intent.getStringExtra("networkname"))
        // A missing extra gives null, which matches no branch of the when below and so falls
        // through to the link-deleted texts.
        val errorCode = mutableStateOf(intent.getStringExtra("errorcode"))
        // Defaults to false, so an intent without this extra shows the request-sent page whatever
        // the error code holds.
        val isInvalid = mutableStateOf(intent.getBooleanExtra("isinvalid", false))

        // These theme values are read once here and never updated in this class, so the page keeps
        // the theme that was active at creation.
        val themeId = mutableStateOf(ColorConstants.getThemeNo(cliqUser))
        val isLightTheme = mutableStateOf(!ColorConstants.isDarkTheme(cliqUser))
        val useAppFont = mutableStateOf(ThemeUtil.isAppFontEnabled(cliqUser))
        // Null when the user has no custom theme, and CliqTheme then receives no custom theme
        // color.
        val themeColor = mutableStateOf(
            if (ThemeUtil.isThemeExist(cliqUser))
                HexToJetpackColor.getColor(ThemeUtil.getThemeColor(cliqUser))
            else null
        )

        setContent {
            CliqTheme(themeColor.value, themeId.value, isLightTheme.value, useAppFont.value) {
                Scaffold(
                    backgroundColor = MaterialTheme.getCliqColors().surface.white5
                ){

                    // Starts as the request-sent illustration. Every invalid case except
                    // approval_pending replaces it with the deleted-link art.
                    var imageResource = getDeletedOrRocketIcon(isLightTheme.value, false)
                    val descText: String
                    val titleText: String

                    if (isInvalid.value) {
                        when (errorCode.value) {
                            "user_invitations_approval_pending" -> {
                                // Pending approval keeps the request-sent illustration and shares
                                // the second description with the rejected case.
                                titleText = stringResource(R.string.chat_network_link_approval_pending).format()
                                descText = stringResource(R.string.chat_network_request_invalid_desc2)
                            }
                            "user_invitations_link_expired" -> {
                                titleText = stringResource(R.string.chat_network_link_expired).format()
                                descText = stringResource(R.string.chat_network_request_invalid_desc1)
                                imageResource = getDeletedOrRocketIcon(isLightTheme.value, true)
                            }
                            "user_invitations_link_inactive" -> {
                                titleText = stringResource(R.string.chat_network_link_inactivated).format()
                                descText = stringResource(R.string.chat_network_request_invalid_desc1)
                                imageResource = getDeletedOrRocketIcon(isLightTheme.value, true)
                            }
                            "user_invitations_approval_rejected" -> {
                                titleText = stringResource(R.string.chat_network_link_approval_rejected).format()
                                descText = stringResource(R.string.chat_network_request_invalid_desc2)
                                imageResource = getDeletedOrRocketIcon(isLightTheme.value, true)
                            }
                            else -> {
                                // Covers any unrecognised error code as well as a null one.
                                titleText = stringResource(R.string.chat_network_link_deleted).format()
                                descText = stringResource(R.string.chat_network_request_invalid_desc1)
                                imageResource = getDeletedOrRocketIcon(isLightTheme.value, true)
                            }
                        }
                    } else {
                        // The network name is filled into the sent-request title. If the extra was
                        // absent, the value passed to format is null.
                        titleText = stringResource(R.string.chat_network_request_sent).format(networkName.value)
                        descText = stringResource(R.string.chat_network_request_sent_desc)
                    }

                    // This bar sits in the Scaffold content rather than its topBar slot, so it is
                    // laid over the centered Box. The transparent background and zero elevation
                    // keep the content visible behind it.
                    TopAppBar(
                        title = { },
                        modifier = Modifier
                            .height(56.dp)
                            .fillMaxWidth(),
                        navigationIcon = {
                            IconButton(
                                onClick = {
                                    finish()
                                }
                            ) {
                                // The only way out offered on this screen besides system back.
                                // Tapping it calls finish().
                                AppBarTrailingCloseComposable()
                            }
                        },
                        backgroundColor = MaterialTheme.getCliqColors().surface.transparent,
                        elevation = 0.dp
                    )

                    // Filling the full height centers the column on the whole screen rather than
                    // on the space below the app bar.
                    Box(
                        modifier = Modifier
                            .fillMaxWidth()
                            .fillMaxHeight(),
                        contentAlignment = Alignment.Center
                    ) {
                        Column(
                            modifier = Modifier.padding(horizontal = 24.dp, vertical = 0.dp),
                            horizontalAlignment = Alignment.CenterHorizontally
                        ) {
                            // The image is decorative, so contentDescription is null and
                            // accessibility services skip it.
                            Image(
                                painter = painterResource(id = imageResource),
                                contentDescription = null,
                                modifier = Modifier.size(width = 260.dp, height = 220.dp)
                            )
                            Text(
                                text = titleText,
                                modifier = Modifier.padding(horizontal = 0.dp, vertical = 0.dp),
                                color = MaterialTheme.getCliqColors().text.primary2,
                                fontSize = 16.sp,
                                fontWeight = FontWeight.W500,
                                textAlign = TextAlign.Center,
                                lineHeight = 20.sp
                            )
                            Text(
                                text = descText,
                                modifier = Modifier.padding(top = 8.dp),
                                color = MaterialTheme.getCliqColors().text.tertiary,
                                fontSize = 14.sp,
                                fontWeight = FontWeight.Normal,
                                textAlign = TextAlign.Center,
                                lineHeight = 20.sp
                            )
                        }
                    }
                }
            }
        }
        // Applies the status bar styling once the content is set. The argument is ignored by this
        // class's override.
        refreshTheme(false)
    }

    /**
     * Adds nothing beyond the base class behavior.
     */
    override fun onResume() {
        super.onResume()
    }

    /**
     * Maps the two flags to one of four drawables. For example, (true, true) gives joinlinkdeleted
     * and (false, false) gives joinreqsentdark.
     */
    fun getDeletedOrRocketIcon(isLightTheme: Boolean, isDeleted: Boolean): Int {
        return if (isDeleted) {
            if (isLightTheme) R.drawable.joinlinkdeleted else R.drawable.joinlinkdeleteddark
        } else {
            if (isLightTheme) R.drawable.joinreqsent else R.drawable.joinreqsentdark
        }
    }

    /**
     * Ignores isrecreate and never recreates the activity. It only restyles the status bar for
     * cliqUser, so it depends on onCreate having set that field.
     */
    override fun refreshTheme(isrecreate: Boolean) {
        DecorViewUtil.setStatusBar(this, cliqUser, false, false)
    }
}
