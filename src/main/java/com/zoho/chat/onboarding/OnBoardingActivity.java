/*
 * Hosts onboarding: every onResume runs checkVerification, which resolves a network-join link
 * through MainViewModel, shows BlockFragment, or fetches a token whose OnBoardingTokenListener
 * loads onboarding details and fills framelayout. Join-details results reach handleJoinDetails
 * through joinLinkObserver and lead to a toast, NetworkJoinActivity or NetworkWaitingActivity.
 * Static accessors let the package's listener classes reach the private views, the observer and
 * the view model, and run the invalid-ticket sign-out or the error dialog. Sign-out is confirmed
 * in a dialog, after which invalidTicket clears local session data and runs SignOutUtils on a pool
 * thread. The progress bar and the finish flag are static, so all instances share them.
 */
package com.zoho.chat.onboarding;

import android.animation.ObjectAnimator;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.zoho.chat.MyApplication;
import com.zoho.chat.R;
import com.zoho.chat.apptics.AppticsClient;
import com.zoho.chat.networkonboarding.NetworkJoinActivity;
import com.zoho.chat.networkonboarding.NetworkWaitingActivity;
import com.zoho.chat.supportmain.MainViewModel;
import com.zoho.chat.ui.BlockFragment;
import com.zoho.chat.ui.FontTextView;
import com.zoho.chat.utils.SignOutUtils;
import com.zoho.chat.utils.ThemeUtil;
import com.zoho.chat.utils.ViewUtil;
import com.zoho.cliq.chatclient.CliqUser;
import com.zoho.cliq.chatclient.networkonboarding.OneShotResultNetworks;
import com.zoho.cliq.chatclient.networkonboarding.responses.Data;
import com.zoho.cliq.chatclient.networkonboarding.responses.JoinDetailsResponse;
import com.zoho.cliq.chatclient.remote.constants.URLConstants;
import com.zoho.cliq.chatclient.remote.utils.IAMOAUTH2Util;
import com.zoho.cliq.chatclient.spotlighttracking.ActionsUtils;
import com.zoho.cliq.chatclient.utils.CommonUtil;
import com.zoho.cliq.chatclient.utils.Event;
import com.zoho.cliq.chatclient.utils.ImageUtils;
import com.zoho.cliq.chatclient.utils.NetworkUtil;
import com.zoho.cliq.chatclient.utils.PathTraversal;
import com.zoho.cliq.chatclient.utils.RestrictionsUtils;
import com.zoho.cliq.chatclient.utils.core.ChatServiceUtil;
import com.zoho.messenger.api.PEXLibrary;

import java.util.Hashtable;

public class OnBoardingActivity extends AppCompatActivity {
    private Toolbar tool_bar;
    /**
     * Static, so it holds the bar of the most recently created instance until that instance is
     * destroyed; setProgressBar animates whichever bar that is.
     */
    private static ProgressBar progress;
    /**
     * Spinner in the screen's center. Whichever of it and framelayout is visible, the other is
     * hidden, while a token, details or join-details request is pending.
     */
    private ProgressBar centerprogressbar;
    /**
     * Container that receives every onboarding fragment, both from checkVerification and from
     * OnBoardingTokenListener.
     */
    private FrameLayout framelayout;
    private FontTextView signout;
    /**
     * Public and static, so one value applies to every instance. Shown code only resets it to
     * false in onCreate, and onBackPressed finishes directly while it is true.
     */
    public static boolean finish=false;
    /**
     * True from onResume until onDestroy, and onPause leaves it set. showInvalidDialog checks it
     * so that no dialog is built for a destroyed activity.
     */
    private boolean isRunning = false;
    private MainViewModel mainViewModel;
    /**
     * Set by the positive button before the dialog dismisses, so the dismiss listener can log
     * Confirm instead of Cancel.
     */
    private boolean isSignOutConfirmed = false;
    /**
     * Read and cleared here and by OnBoardingTokenListener. Once its digest is requested it is set
     * to null so the same link is not requested again.
     */
    String redirectUrl=null;
    /**
     * Kept so handleJoinDetails can forward the digest to NetworkJoinActivity after the
     * asynchronous lookup.
     */
    String networkDigest=null;
    /**
     * Non-null only when the launching intent carried a block extra; it selects the BlockFragment
     * path.
     */
    String block=null;

    /**
     * One observer instance per activity, also handed out through getJoinLinkObserver. LiveData
     * ignores a repeat observe call with the same observer and owner, so registering it on every
     * resume or response does not add duplicate deliveries.
     */
    private final Observer<Event<OneShotResultNetworks<JoinDetailsResponse>>> joinLinkObserver =
            this::handleJoinDetails;

    /**
     * Runs on every onResume and picks one of three paths. Any exception is reported to
     * AppticsClient as non-fatal instead of ending the resume.
     */
    private void checkVerification() {
        try{
            // A network join link (from the block screen or a link opened while signed in) is
            // resolved first; otherwise the block screen is shown
            if(redirectUrl != null && redirectUrl.contains("network-join?digest")){
                    networkDigest = PathTraversal.getNetworkDigest(redirectUrl);
                    // Results arrive in handleJoinDetails through joinLinkObserver, on the main
                    // thread, since the activity is the lifecycle owner.
                    mainViewModel.getJoinLinkNotifier().observe(this, joinLinkObserver);
                    mainViewModel.getNetworkJoinDetails(CommonUtil.getCurrentUser(), networkDigest);
                    // Cleared before the result returns, so a resume while the lookup is pending
                    // takes the block or details path instead of requesting the digest twice.
                    redirectUrl = null;
                    centerprogressbar.setVisibility(View.VISIBLE);
                    framelayout.setVisibility(View.GONE);
            } else if(block != null){
                // Added only once; a later resume finds it already in the frame.
                if(!(getSupportFragmentManager().findFragmentById(R.id.framelayout) instanceof BlockFragment)){
                    FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
                    Fragment fragment=BlockFragment.newInstance();
                    Bundle mbundle=new Bundle();
                    mbundle.putString("block",block);
                    // Arguments are set after add but before commit, which is enough because the
                    // transaction only runs after commit.
                    ft.add(R.id.framelayout, fragment);
                    fragment.setArguments(mbundle);
                    ft.commit();
                }
            } else {
                // The spinner hides again only when the details response is handled in
                // OnBoardingTokenListener.
                centerprogressbar.setVisibility(View.VISIBLE);
                framelayout.setVisibility(View.GONE);
                final CliqUser cliqUser = CommonUtil.getCurrentUser();
                // Per-user prefs keyed by zuid; the listener writes the signed-in mail id into
                // them.
                final SharedPreferences prefs = CommonUtil.getMySharedPreference(cliqUser.getZuid());
                // Token retrieval is asynchronous: onComplete sends the onboarding-details
                // request, and onError shows the generic error dialog.
                IAMOAUTH2Util.getToken(cliqUser, new OnBoardingTokenListener(this, prefs, cliqUser));
            }
        } catch (Exception e){
            AppticsClient.INSTANCE.setNonFatalException(e);
        }

    }

    /**
     * Reads the event through getContentIfNotHandled. A null result, or one that is neither
     * SuccessWithResponse nor Failure, does nothing, and any exception is logged and the frame is
     * made visible again.
     */
    private void handleJoinDetails(Event<OneShotResultNetworks<JoinDetailsResponse>> event) {
        if (event == null) return;
        try {
            OneShotResultNetworks<JoinDetailsResponse> result = event.getContentIfNotHandled();
            if (result instanceof OneShotResultNetworks.SuccessWithResponse) {
                JoinDetailsResponse response = ((OneShotResultNetworks.SuccessWithResponse<JoinDetailsResponse>) result).getData();
                Data data = response.getData();
                if (data != null) {
                    final CliqUser cliqUser =CommonUtil.getCurrentUser();

                    Intent intent;
                    Bundle bundle;
                    String networkId = "";
                    String scopeIdUrl = data.getScopeIdUrl();
                    // A non-empty user id for this scope means the current user already belongs to
                    // the network, so only a toast is shown and nothing is started.
                    String orgDomain = NetworkUtil.getNetworkUserIdFromScope(cliqUser, scopeIdUrl);
                    if (orgDomain != null && !orgDomain.isEmpty()) {
                        runOnUiThread(this::displayAlreadyJoinedToast);
                    } else {
                        String networkName = data.getName();
                        Hashtable logos = data.getLogoUrls();
                        String favicon = "";
                        if (logos != null) {
                            favicon = (String) logos.get("favicon");
                            if (!favicon.contains("https://")) {
                                favicon = URLConstants.getAppUrl(cliqUser) + favicon;
                            }
                        }
                        String firstName = data.getFirstName();
                        String lastName = data.getLastName();
                        String policy = data.getPolicy();
                        // Drops the first nine characters, e.g. "abcdefghi12345" gives "12345". A
                        // shorter value throws, and the exception is handled below.
                        networkId = scopeIdUrl.substring(9);
                        intent = new Intent(OnBoardingActivity.this, NetworkJoinActivity.class);
                        bundle = new Bundle();
                        bundle.putString("networkname", networkName);
                        bundle.putString("networkid", networkId);
                        bundle.putString("firstname", firstName);
                        bundle.putString("lastname", lastName);
                        bundle.putString("networkdigest", networkDigest);
                        bundle.putString("favicon", favicon);
                        bundle.putString("policy", policy);
                        bundle.putString("prevuserid", cliqUser.getZuid());
                        intent.putExtras(bundle);
                        // CLEAR_TOP removes activities above an existing NetworkJoinActivity in
                        // the task, and NO_ANIMATION suppresses the transition.
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                        startActivity(intent);
                    }
                }
            } else if (result instanceof OneShotResultNetworks.Failure) {
                // Failure opens NetworkWaitingActivity in its invalid mode with the server's error
                // code and an empty network name.
                String errorCode = ((OneShotResultNetworks.Failure) result).getErrorCode();
                Intent intent = new Intent(OnBoardingActivity.this, NetworkWaitingActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("errorcode", errorCode);
                bundle.putString("networkname", "");
                bundle.putBoolean("isinvalid", true);
                intent.putExtras(bundle);
                startActivity(intent);
            }
        } catch (Exception e){
            Log.e("OnBoardingActivity", Log.getStackTraceString(e));
            centerprogressbar.setVisibility(View.GONE);
            framelayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Signs out locally in two stages with separate try blocks. The first unregisters push,
     * removes geofences, writes the signout marker and clears the stored sid; the second submits
     * SignOutUtils to the image pool. A failure in the first stage still lets the second run.
     */
    private void invalidTicket(){
        try {
            final SharedPreferences prefs = CommonUtil.getMySharedPreference(CommonUtil.getCurrentUser().getZuid());
            ChatServiceUtil.unRegisterGCM(CommonUtil.getCurrentUser());
            MyApplication.getAppContext().removeGeofences(CommonUtil.getCurrentUser());
            SharedPreferences.Editor editor = prefs.edit();
            editor.putString("signout","signout");
            // commit writes synchronously, so the marker is saved before the sign-out task is
            // submitted.
            editor.commit();
            PEXLibrary.clearSid(CommonUtil.getCurrentUser().getZuid());
        } catch (Exception e) {
            Log.getStackTraceString(e);
        }
        try {
            ImageUtils.INSTANCE.pool.submit(new Runnable() {
                @Override
                public void run() {
                    SignOutUtils req = new SignOutUtils();
                    try {
                        req.execute(CommonUtil.getCurrentUser(),OnBoardingActivity.this);
                    } catch (Exception e) {
                        Log.getStackTraceString(e);
                    }
                }
            });
        } catch (Exception e) {
            Log.getStackTraceString(e);
        }
    }

    private void displayAlreadyJoinedToast(){
        ViewUtil.showToastMessage(this,getString(R.string.chat_network_already_joined));
    }

    private void onSignOutTapped(View view){
        SignoutOption();
    }

    // Accessors used by the onboarding request listeners
    public static ProgressBar getCenterProgressBar(OnBoardingActivity activity) {
        return activity.centerprogressbar;
    }

    public static FrameLayout getFrameLayout(OnBoardingActivity activity) {
        return activity.framelayout;
    }

    public static Observer<Event<OneShotResultNetworks<JoinDetailsResponse>>> getJoinLinkObserver(OnBoardingActivity activity) {
        return activity.joinLinkObserver;
    }

    public static MainViewModel getMainViewModel(OnBoardingActivity activity) {
        return activity.mainViewModel;
    }

    /**
     * Called by OnBoardingErrorRunnable when the details request fails with error code 9006 or
     * 9007.
     */
    public static void performInvalidTicket(OnBoardingActivity activity) {
        activity.invalidTicket();
    }

    /**
     * Goes through showInvalidDialog, so nothing appears once isRunning is false.
     */
    public static void displayInvalidDialog(OnBoardingActivity activity, String message) {
        activity.showInvalidDialog(message);
    }

    /**
     * Animates from the bar's current progress to n over 100 ms with deceleration; e.g. at 20 with
     * n = 60 it eases from 20 to 60. The null check covers calls before any onCreate or after the
     * last owner was destroyed.
     */
    public static void setProgressBar(int n){
        if (progress == null) return;

        ObjectAnimator animation = ObjectAnimator.ofInt(progress, "progress", progress.getProgress(), n);
        animation.setDuration(100);
        animation.setInterpolator(new DecelerateInterpolator());
        animation.start();
    }

    private void showInvalidDialog(String message){
        try {
            if(!isRunning)
                return;
            AlertDialog dialog =  new AlertDialog.Builder(this)
                    .setMessage(message)
                    .setPositiveButton(getResources().getString(R.string.chat_share_contact_failure_ok), new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int whichButton) {
                            dialog.dismiss();
                        }
                    })
                    .setIcon(android.R.drawable.ic_dialog_alert)
                    .create();
            dialog.show();
            ThemeUtil.setFont(CommonUtil.getCurrentUser(),dialog);
        } catch (Exception e){
            Log.getStackTraceString(e);
        }
    }

    @Override
    public void onBackPressed(){
        // The label names the fragment in the frame, so the Back action is logged against the
        // screen the user left.
        String sourceLabel = com.zoho.chat.utils.CommonUtil.getSourceForFragment(CommonUtil.getCurrentUser(),getSupportFragmentManager().findFragmentById(R.id.framelayout));
        // With the static finish flag set, back closes the activity without logging; otherwise the
        // Back action is logged and default handling runs.
        if(finish){
            finish();
        } else {
            ActionsUtils.sourceAction(CommonUtil.getCurrentUser(), sourceLabel, "mainAction","Back");
            super.onBackPressed();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_onboarding);
        // Resets the shared flag so a value left by an earlier instance does not change this
        // instance's back behavior.
        finish = false;
        tool_bar = findViewById(R.id.tool_bar);
        // Replaces the static bar, so setProgressBar animates this instance's bar from now on.
        progress = findViewById(R.id.progressBar);
        centerprogressbar = findViewById(R.id.centerprogressbar);
        framelayout = findViewById(R.id.framelayout);
        signout = (FontTextView) tool_bar.findViewById(R.id.toolbar_signout);
        tool_bar.setBackgroundColor(androidx.core.content.ContextCompat.getColor(this,R.color.white));
        tool_bar.setTitle("");
        setSupportActionBar(tool_bar);
        getWindow().setStatusBarColor(androidx.core.content.ContextCompat.getColor(this, R.color.first));
        //init view model
        mainViewModel = new ViewModelProvider(this).get(MainViewModel.class);
        signout.setOnClickListener(v -> onSignOutTapped(v));

        // Both extras may be null. A null block sends checkVerification (run by onResume, which
        // follows) down the onboarding-details path.
        block=getIntent().getStringExtra("block");
        redirectUrl=getIntent().getStringExtra("redirecturl");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        isRunning = false;
        // Compared with this instance's bar, so a newer instance that already replaced the static
        // field keeps its bar.
        if (progress == findViewById(R.id.progressBar)) progress = null;
    }

    @Override
    public void onPause() {
        super.onPause();
        // FLAG_SECURE is cleared on pause only while screenshots are not restricted, and set
        // again in onResume if they are.
        if(!RestrictionsUtils.isActionRestricted(CommonUtil.getCurrentUser(),getString(R.string.restrict_screen_shot_key))){
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_SECURE);
        }
        ViewUtil.hideSoftKeyboard(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-checked on every resume. onPause clears the flag only when not restricted, so a
        // lifted restriction takes effect after the next pause.
        if(RestrictionsUtils.isActionRestricted(CommonUtil.getCurrentUser(),getString(R.string.restrict_screen_shot_key))){
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                    WindowManager.LayoutParams.FLAG_SECURE);
        }
        // Set before checkVerification so dialogs raised by its asynchronous callbacks are allowed
        // to show.
        isRunning = true;
        checkVerification();
    }

    /**
     * Shows the sign-out confirmation. The dismiss listener fires for both buttons and for back or
     * outside taps, and logs Confirm only when the positive button set isSignOutConfirmed. It is
     * attached after show but still catches every later dismissal.
     */
    public void SignoutOption() {
        AlertDialog.Builder builder = new AlertDialog.Builder(OnBoardingActivity.this);
        builder.setMessage(getResources().getString(R.string.chat_dialog_title_signout_message));
        builder.setPositiveButton(getResources().getString(R.string.chat_dialog_title_signout), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int whichButton) {
                isSignOutConfirmed = true;
                invalidTicket();
            }
        }).setNegativeButton(getResources().getString(R.string.vcancel), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                dialog.dismiss();
            }
        });
        AlertDialog dialog = builder.create();
        dialog.show();
        dialog.setOnDismissListener(dialogInterface -> {
            String sourceLabel = com.zoho.chat.utils.CommonUtil.getSourceForFragment(CommonUtil.getCurrentUser(),getSupportFragmentManager().findFragmentById(R.id.framelayout));
            if(isSignOutConfirmed){
                ActionsUtils.sourceAction(CommonUtil.getCurrentUser(),sourceLabel,"Sign out","Confirm");
            } else {
                ActionsUtils.sourceAction(CommonUtil.getCurrentUser(),sourceLabel,"Sign out","Cancel");
            }
        });
        ThemeUtil.setFont(CommonUtil.getCurrentUser(), dialog);
    }

}
