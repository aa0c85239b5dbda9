/*
 * Runs the sign-in screen. When device management supplies a login email, it opens account sign-in
 * at once behind a loading view. Otherwise it shows a looping tour of four images with matching
 * titles, sign-in and sign-up buttons and a data-center picker. A token from the IAM SDK leads to
 * onLoginSuccess, which sets up the chat user, and then to onClientSyncSuccess, which picks the
 * next screen from the synced configuration. Auto-scroll runs on a Handler that handleText,
 * touches and onPause remove, and the pager's scroller is swapped by reflection.
 * isRestrictedLogin, set in onCreate, makes the token callbacks and lifecycle hooks skip the
 * tour-view work.
 */
package com.zoho.chat.oauth;

import android.content.Context;
import android.content.Intent;
import android.content.RestrictionsManager;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.DecelerateInterpolator;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Scroller;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.zoho.accounts.zohoaccounts.IAMConfig;
import com.zoho.accounts.zohoaccounts.IAMErrorCodes;
import com.zoho.accounts.zohoaccounts.IAMOAuth2SDK;
import com.zoho.accounts.zohoaccounts.IAMToken;
import com.zoho.accounts.zohoaccounts.IAMTokenCallback;
import com.zoho.chat.MyApplication;
import com.zoho.chat.R;
import com.zoho.chat.apptics.AppticsClient;
import com.zoho.chat.gcm.FCMUtil;
import com.zoho.chat.onboarding.OnBoardingActivity;
import com.zoho.chat.pager.CircleIndicator;
import com.zoho.chat.pager.CircularPagerAdapter;
import com.zoho.chat.pager.CircularViewPager;
import com.zoho.chat.ui.FixedSpeedScroller;
import com.zoho.chat.ui.FontTextView;
import com.zoho.chat.ui.MyBaseActivity;
import com.zoho.chat.utils.SignOutUtils;
import com.zoho.chat.utils.ThemeUtil;
import com.zoho.chat.utils.ViewUtil;
import com.zoho.cliq.chatclient.CliqUser;
import com.zoho.cliq.chatclient.callbacks.InitUserCallBack;
import com.zoho.cliq.chatclient.chats.config.DeviceConfig;
import com.zoho.cliq.chatclient.clientmanager.ClientSyncManager;
import com.zoho.cliq.chatclient.clientmanager.domain.entities.ClientSyncConfigurations;
import com.zoho.cliq.chatclient.constants.SSOConstants;
import com.zoho.cliq.chatclient.remote.utils.IAMOAUTH2Util;
import com.zoho.cliq.chatclient.utils.CommonUtil;
import com.zoho.cliq.chatclient.utils.FontUtil;
import com.zoho.cliq.chatclient.utils.ImageUtils;
import com.zoho.cliq.chatclient.utils.RestrictionsUtils;
import com.zoho.cliq.chatclient.utils.UserPermissionUtils;
import com.zoho.cliq.chatclient.utils.ZCUtil;
import com.zoho.cliq.chatclient.utils.core.ChatServiceUtil;
import com.zoho.cliq.chatclient.utils.preferences.CommonPrefUtils;

import java.lang.reflect.Field;

public class OauthLoginActivity extends AppCompatActivity {
    /**
     * loadingLayout is shown while a token fetch runs, and loginLayout holds the tour and buttons.
     * The callbacks swap their visibility, except in restricted login, where loginLayout stays
     * hidden.
     */
    private RelativeLayout loadingLayout;
    private RelativeLayout loginLayout;
    /**
     * Looked up only on the tour path, so it stays null in restricted login; onResume returns
     * before touching it in that case.
     */
    private RelativeLayout spinnerLayout;
    private FontTextView titletextview;
    private FontTextView desctextview;
    private Spinner datacenterspinner;
    /**
     * Wraps ImageAdapter. Its getRealCount bounds auto-scroll and is the modulus used in
     * handleText.
     */
    private CircularPagerAdapter mCircularPagerAdapter;
    /**
     * The pending auto-scroll step and the Handler it is posted on; removeAutoScroll cancels both
     * and sets mHandler back to null.
     */
    private Runnable mRunnable;
    private Handler mHandler;
    /**
     * The scroller that was installed before setScrollDuration put in the slower one. The touch
     * listener restores it once and then clears this field.
     */
    private Scroller mOldScroller;
    private CircularViewPager viewPager;
    /**
     * Side padding that centres the first image. It stays 0 until
     * findBitmapPositionInsideImageView measures it, and a nonzero value stops later pages from
     * measuring again.
     */
    private int viewPagerPadding=0;
    /**
     * Taken from the launching intent's redirecturl extra and passed on to the next screen; null
     * when the extra is absent.
     */
    private String redirectUrl = null;
    /**
     * True once onCreate has found a managed login email. In that mode a failed sign-in reopens
     * the account chooser instead of showing the tour.
     */
    private boolean isRestrictedLogin;


    /**
     * Supplies the four tour pages. The ViewPager sees it only through the CircularPagerAdapter
     * built in onCreate.
     */
    public class ImageAdapter extends PagerAdapter {
        Context context;
        /**
         * Its length is the page count, and instantiateItem indexes it directly by position, so
         * positions must be 0 to 3.
         */
        private int[] imagesToShow = new int[]{
                R.drawable.tour1, R.drawable.tour2, R.drawable.tour3, R.drawable.tour4
        };
        LayoutInflater mLayoutInflater;

        public ImageAdapter(Context context){
            this.context = context;
            this.mLayoutInflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        @Override
        public int getCount() {
            return imagesToShow.length;
        }
        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            // Each page object is the inflated view that instantiateItem returns, so an identity
            // comparison is enough.
            return view == object;
        }
        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            // Inflated with attachToRoot false so the item view itself comes back, not the
            // container; it is then added to the container by hand.
            View itemView = mLayoutInflater.inflate(R.layout.oauth_viewpager_item,container,false);
            ImageView imageView = itemView.findViewById(R.id.imageView);
            imageView.setImageResource(imagesToShow[position]);
            container.addView(itemView);
            // Only page 0 is measured, and only while no padding has been set. If the measured
            // padding works out to 0, the next page-0 instance measures again.
            if(viewPagerPadding==0 && position==0){
                findBitmapPositionInsideImageView(imageView);
            }
            return itemView;
        }
        @Override
        public void destroyItem(ViewGroup container, int position, @NonNull Object object) {
            // The cast relies on the root of oauth_viewpager_item being a RelativeLayout, since
            // that root is the object instantiateItem returned.
            container.removeView((RelativeLayout) object);
        }
    }

    /**
     * Finds how wide the drawable is actually drawn inside the ImageView and sets padding so that
     * width sits centred on the screen. Posting defers the work until after layout, when the image
     * matrix holds its real scale.
     */
    public void findBitmapPositionInsideImageView(final ImageView imageView) {
        imageView.post(new Runnable() {
            @Override
            public void run() {
                float[] f = new float[9];
                imageView.getImageMatrix().getValues(f);
                // Drawn size is intrinsic size times the matrix scale; an intrinsic width of 400
                // at scale 1.5 gives 600 pixels.
                final float scaleX = f[Matrix.MSCALE_X];
                final float scaleY = f[Matrix.MSCALE_Y];
                final Drawable d = imageView.getDrawable();

                final int origW = d.getIntrinsicWidth();
                final int origH = d.getIntrinsicHeight();
                final int actW = Math.round(origW * scaleX);
                final int actH = Math.round(origH * scaleY);
                int imgViewW = actW;
                // Half the device width minus half the drawn width. On a 1080-pixel device with a
                // 600-pixel image that is 540 - 300 = 240 pixels on each side; an image wider than
                // the screen gives a negative value.
                viewPagerPadding = DeviceConfig.getDeviceWidth()/2 - imgViewW/2;
                // The padding is applied through another post on the pager rather than directly
                // here.
                setPagerParams();
            }
        });
    }

    /**
     * Setting mHandler to null also marks auto-scroll as stopped.
     */
    private void removeAutoScroll(){
        if(mHandler != null){
            mHandler.removeMessages(0);
            mHandler.removeCallbacks(mRunnable);
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
    }

    /**
     * Starts the tour moving: the first advance comes after 1 second, then one page every 1.5
     * seconds while the condition below holds.
     */
    private void setAutoScroll(){
        mHandler = new Handler();
        mRunnable = new Runnable() {
            @Override
            public void run() {
                viewPager.setCurrentItem(viewPager.getCurrentItem()+1,true);
                // The next step is posted only while the current item, read after advancing, is
                // below getRealCount() - 1. With a real count of 4 and a start at item 0, the
                // pager goes to 1, 2, 3 and then stops.
                if(viewPager.getCurrentItem()<(mCircularPagerAdapter.getRealCount()-1)) {
                    mHandler.postDelayed(this, 1500);
                }
            }
        };
        mHandler.postDelayed(mRunnable, 1000);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_oauth_login);
        // setDefaultNightMode is process-wide, so this forces light mode for every activity, not
        // just this one.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        loginLayout = findViewById(R.id.loginlayout);
        loadingLayout = findViewById(R.id.loadinglayout);


        // An optional deep-link target; it is only stored here and forwarded once sign-in
        // finishes.
        if(getIntent()!=null&&getIntent().getExtras()!=null){
            Bundle b = getIntent().getExtras();
            if(b.containsKey("redirecturl")){
                redirectUrl = b.getString("redirecturl");
            }
        }

        boolean isZCSAProtocol = false;
        // A non-empty login.email value in the app restrictions, read through ZCUtil.getString,
        // selects restricted login.
        RestrictionsManager myRestrictionsMgr = (RestrictionsManager) this.getSystemService(Context.RESTRICTIONS_SERVICE);
        if (myRestrictionsMgr != null) {
            Bundle appRestrictions = myRestrictionsMgr.getApplicationRestrictions();
            String loginId = ZCUtil.getString(appRestrictions.get("login.email"));

            if(loginId!=null && !loginId.isEmpty())
                isZCSAProtocol = true;

        }

        // Restricted login goes straight to the account chooser behind the loading view. It
        // returns before any tour view is looked up, so viewPager, spinnerLayout and the other
        // tour fields stay null on this path.
        if(isZCSAProtocol) {
            loadingLayout.setVisibility(View.VISIBLE);
            loginLayout.setVisibility(View.GONE);
            invokeLogin();
            isRestrictedLogin = true;
            return;
        }

        spinnerLayout = findViewById(R.id.spinnerlayout);
        Button signInBtn = findViewById(R.id.signinbtn);
        Button signUpBtn = findViewById(R.id.signupbtn);
        titletextview =findViewById(R.id.titletextview);
        desctextview =findViewById(R.id.desctextview);
        datacenterspinner = findViewById(R.id.datacenterspinner);
        ViewUtil.setFont(null, titletextview, FontUtil.getTypeface("Roboto-Medium"));
        viewPager = findViewById(R.id.photos_viewpager);
        ImageAdapter pagerAdapter = new ImageAdapter(this);
        // The image adapter is wrapped in the circular adapter before being set on the pager, so
        // paging wraps around the four images.
        mCircularPagerAdapter = new CircularPagerAdapter(pagerAdapter);
        viewPager.setAdapter(mCircularPagerAdapter);
        // Installs a scroller that takes 500 ms per page change and saves the previous one in
        // mOldScroller.
        setScrollDuration(500);
        CircleIndicator indicator = findViewById(R.id.tab_layout);
        indicator.setIndicatorUnselectedColor(Color.parseColor("#88ffffff"));
        indicator.setViewPager(viewPager);
        // When account creation is not allowed, the sign-up button and the page indicator are
        // hidden; the tour itself still runs.
        if(!UserPermissionUtils.isAllowAccountCreation()){
            signUpBtn.setVisibility(View.GONE);
            indicator.setVisibility(View.GONE);
        }
        // Each selection fades the title and description out over 200 ms, swaps their text for the
        // new page in handleText while they are invisible, and fades them back in over 800 ms.
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener(){
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}
            @Override
            public void onPageSelected(final int position) {
                titletextview.animate().alpha(0f).setDuration(200).setInterpolator(new DecelerateInterpolator()).withEndAction(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            titletextview.setVisibility(View.VISIBLE);
                            titletextview.animate().alpha(1f).setDuration(800).setInterpolator(new DecelerateInterpolator()).start();
                            handleText(position);
                        }
                        catch (Exception e){
                            Log.getStackTraceString(e);
                        }
                    }
                }).start();

                desctextview.animate().alpha(0f).setDuration(200).setInterpolator(new DecelerateInterpolator()).withEndAction(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            desctextview.setVisibility(View.VISIBLE);
                            desctextview.animate().alpha(1f).setDuration(800).setInterpolator(new DecelerateInterpolator()).start();
                            handleText(position);
                        }
                        catch (Exception e){
                            Log.getStackTraceString(e);
                        }
                    }
                }).start();
            }
            @Override
            public void onPageScrollStateChanged(int state) {}
        });
        viewPager.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                // The mOldScroller check makes the restore run only while the slowed scroller is
                // installed. clearScrollDuration therefore restores mOldScroller just once, while
                // it still holds the stock scroller.
                if (event.getAction() == MotionEvent.ACTION_DOWN){

                    if(mOldScroller!=null) {
                        clearScrollDuration();
                        mOldScroller = null;
                    }
                    // Any touch on the pager stops auto-scroll for good; nothing in this class
                    // starts it again.
                    stopAutoScroll();
                }
                else if(event.getAction() == MotionEvent.ACTION_UP) {

                    datacenterspinner.dispatchTouchEvent(event);

                }

                // Returning false leaves the event to the ViewPager, so manual swipes still work.
                return false;
            }
        });

        signInBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                handleLoginClick(v);
            }
        });
        signUpBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                handleSignupClick(v);
            }
        });
            getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.first));
        // Auto-scroll starts only on the tour path, once the pager and its listeners are in place.
        setAutoScroll();

        // The picker lists SSOConstants.SERVICECN_CHOICES, and its position decides the data
        // center below.
        ArrayAdapter<String> adapter = new ArrayAdapter<>(this,android.R.layout.simple_spinner_item,SSOConstants.SERVICECN_CHOICES);
        adapter.setDropDownViewResource(R.layout.support_simple_spinner_dropdown_item);
        datacenterspinner.setAdapter(adapter);
        datacenterspinner.setSelected(true);
        datacenterspinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Position 0 selects "zh" and sets the IAM config's CN flag; any other position
                // selects "us" and clears it. SSOConstants.updateURL(null) runs after every
                // change.
                if(i == 0){
                    SSOConstants.datacenterlocation = "zh";
                    IAMConfig.Builder.getBuilder().setIsCNSetup(true);
                }else{
                    SSOConstants.datacenterlocation = "us";
                    IAMConfig.Builder.getBuilder().setIsCNSetup(false);
                }
                SSOConstants.updateURL(null);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        // Also called once at start-up, before any selection callback has fired.
        SSOConstants.updateURL(null);
        // Tapping the surrounding layout opens the spinner's dropdown through performClick.
        spinnerLayout.setOnClickListener(new  View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openDatacenterSpinner(view);
            }
        });
    }

    /**
     * Maps a pager position to one of four title and description pairs by taking it modulo the
     * real image count. With 4 images, position 6 gives index 2, the third texts. Reaching index
     * 3, the last image, also stops auto-scroll.
     */
    private void handleText(int i) {
        int index = i%(mCircularPagerAdapter.getRealCount());
        switch (index){
            case 0: {
                titletextview.setText(getString(R.string.chat_login_title1));
                desctextview.setText(getString(R.string.chat_login_desc1));
                break;
            }
            case 1:{
                titletextview.setText(getString(R.string.chat_login_title2));
                desctextview.setText(getString(R.string.chat_login_desc2));
                break;
            }
            case 2:{
                titletextview.setText(getString(R.string.chat_login_title3));
                desctextview.setText(getString(R.string.chat_login_desc3));
                break;
            }
            case 3: {
                titletextview.setText(getString(R.string.chat_login_title4));
                desctextview.setText(getString(R.string.chat_login_desc4));
                removeAutoScroll();
                break;
            }
        }
    }

    private void stopAutoScroll() {
        removeAutoScroll();
    }

    /**
     * Passing 0 makes setScrollDuration put mOldScroller back instead of installing a new
     * scroller.
     */
    private void clearScrollDuration() {
        setScrollDuration(0);
    }


    /**
     * Posting applies the padding on a later pass of the pager's message queue.
     */
    private void setPagerParams(){
        viewPager.post(new Runnable() {
            @Override
            public void run() {
                applyPagerPadding();
            }
        });
    }

    // Swaps the ViewPager's private scroller to control the page animation speed; 0 restores the original one
    private void setScrollDuration(int durationInMillis){
        try {
            // mScroller is a private ViewPager field, so it is read and replaced through
            // reflection. If the field is missing or inaccessible, the exception is caught and the
            // pager keeps its current scroller.
            Field scroller = ViewPager.class.getDeclaredField("mScroller");
            scroller.setAccessible(true);
            if (durationInMillis != 0) {
                // Each nonzero call overwrites mOldScroller with whatever scroller is installed at
                // that moment.
                mOldScroller = (Scroller) scroller.get(viewPager);
                FixedSpeedScroller fixedSpeedScroller =
                        new FixedSpeedScroller(viewPager.getContext(), new DecelerateInterpolator());
                fixedSpeedScroller.setDuration(durationInMillis);
                scroller.set(viewPager, fixedSpeedScroller);
            }
            else scroller.set(viewPager,mOldScroller);


        } catch (NoSuchFieldException | IllegalAccessException | IllegalArgumentException e) {
            Log.getStackTraceString(e);
        }
    }

    /**
     * Picks the screen that follows a completed chat-client setup. An existing app account goes to
     * the main screen when isCharmUser is false or getPrimeTimeAssemblyAllowed is true. A charm
     * user without that permission goes to onboarding. Otherwise, if account creation is
     * disallowed, the new account is signed out. Only the remaining case fetches mobile
     * preferences before opening the main screen.
     */
    public void onClientSyncSuccess(String zuid){
        final CliqUser cliqUser = CommonUtil.getCurrentUser(OauthLoginActivity.this, zuid);
        ClientSyncConfigurations clientSyncConfigurations = ClientSyncManager.getInstance(cliqUser).getClientSyncConfiguration();
        if (clientSyncConfigurations.isAppAccountExists() && (!ChatServiceUtil.isCharmUser() ||
                clientSyncConfigurations.getPrimeTimeAssemblyAllowed())) {
            // For an account that already exists, all six onboarding analytics events are logged
            // at once.
            ChatServiceUtil.logToFireBase(cliqUser,"SIGNUP_LOGIN");
            ChatServiceUtil.logToFireBase(cliqUser,"ACCOUNT_CONFIRMED");
            ChatServiceUtil.logToFireBase(cliqUser,"JOIN_ORG_REQUESTED");
            ChatServiceUtil.logToFireBase(cliqUser,"JOIN_ORG_APPROVED");
            ChatServiceUtil.logToFireBase(cliqUser,"CREATEORG_JOINORG");
            ChatServiceUtil.logToFireBase(cliqUser,"INVITE_USERS");
            FCMUtil.fetchToken(cliqUser, false);
            Intent intent = new Intent(this, MyBaseActivity.class);
            // finish() right after startActivity removes this sign-in screen from the back stack.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
            if(redirectUrl!=null){
                Bundle b = new Bundle();
                b.putString("redirecturl", redirectUrl);
                intent.putExtras(b);
            }
            startActivity(intent);
            finish();
            return;
        }else if (ChatServiceUtil.isCharmUser() &&
                !clientSyncConfigurations.getPrimeTimeAssemblyAllowed()) {
            Intent intent = new Intent(this, OnBoardingActivity.class);
            Bundle b = new Bundle();
            // Unlike the main-screen path, the extra is put even when redirectUrl is null, and
            // this activity is not finished.
            b.putString("redirecturl", redirectUrl);
            intent.putExtras(b);
            startActivity(intent);
            return;
        }else if(!UserPermissionUtils.isAllowAccountCreation()){
            // Signing out runs on the ImageUtils pool, off the main thread, and any exception it
            // throws is caught there.
            ViewUtil.showToastMessage(OauthLoginActivity.this, getString(R.string.restrict_account_toast));
            ImageUtils.INSTANCE.pool.submit(new Runnable() {
                @Override
                public void run() {
                    SignOutUtils signOutUtils = new SignOutUtils();
                    try {
                        signOutUtils.execute(cliqUser, OauthLoginActivity.this);
                    }catch (Exception e){
                        Log.getStackTraceString(e);
                    }
                }
            });

            return;
        }
        // The main screen opens once the fetched preferences are stored.
        CommonPrefUtils.fetchMobilePreferences(cliqUser, () -> launchAfterSync(cliqUser));
    }

    /**
     * Runs once mobile preferences are stored. It fetches the push token and opens the main screen
     * with the redirect URL, then finishes this activity.
     */
    private void launchAfterSync(CliqUser cliqUser) {
        FCMUtil.fetchToken(cliqUser, false);
        Intent intent = new Intent(this, MyBaseActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        if(redirectUrl!=null){
            Bundle b = new Bundle();
            b.putString("redirecturl", redirectUrl);
            intent.putExtras(b);
        }
        if(redirectUrl!=null){
            Bundle b = new Bundle();
            b.putString("redirecturl", redirectUrl);
            intent.putExtras(b);
        }
        startActivity(intent);
        finish();
    }

    private void handleLoginClick(View v) {
        invokeLogin();
    }

    private void handleSignupClick(View v) {
        invokeSignup();
    }

    private void openDatacenterSpinner(View view){
        datacenterspinner.performClick();
    }

    /**
     * Only horizontal padding is set; top and bottom are set to 0.
     */
    private void applyPagerPadding() {
        viewPager.setPadding(viewPagerPadding,0,viewPagerPadding,0);
    }

    /**
     * Opens the IAM SDK account chooser. Success leads to onLoginSuccess, and the other callbacks
     * switch between the loading view and the tour.
     */
    private void invokeLogin() {

        IAMOAuth2SDK.Companion.getInstance(MyApplication.getAppContext()).presentAccountChooser(this, new IAMTokenCallback() {

            @Override
            public void onTokenFetchComplete(IAMToken iamToken) {
                AppticsClient.INSTANCE.writeLog("onTokenFetchComplete:",2);
                onLoginSuccess();
            }

            @Override
            public void onTokenFetchFailed(final IAMErrorCodes iamErrorCodes) {
                try {
                	if(iamErrorCodes!=null) {
                        AppticsClient.INSTANCE.setNonFatalException(iamErrorCodes.getTrace());
                        AppticsClient.INSTANCE.writeLog("onTokenFetchFailed:" + iamErrorCodes, 2);
                    }
                    IAMOAUTH2Util.logTokenError(iamErrorCodes);
                    // In restricted login, a user cancel closes the activity, because there is no
                    // tour screen to return to.
                    if(isRestrictedLogin && iamErrorCodes == IAMErrorCodes.user_cancelled){
                        finish();
                        return;
                    }
                    // UI changes go through a main-looper Handler with zero delay, so they run on
                    // the main thread whichever thread delivers the callback.
                    new android.os.Handler(MyApplication.getAppContext().getMainLooper()).postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if(!isRestrictedLogin) {
                                loadingLayout.setVisibility(View.GONE);
                                loginLayout.setVisibility(View.VISIBLE);
                                // A refresh-token limit error also shows a non-cancelable dialog,
                                // but only if the activity is not already finishing.
                                if (iamErrorCodes == IAMErrorCodes.refresh_token_limit_reached && !isFinishing()) {
                                    android.app.AlertDialog dialog=new android.app.AlertDialog.Builder(OauthLoginActivity.this, R.style.PreserveCaseDialogStyle)
                                            .setMessage(getString(R.string.chat_dialog_session_exceeded, getString(R.string.chat_app_full_name), getString(R.string.chat_app_full_name)))
                                            .setPositiveButton(getString(R.string.chat_share_contact_failure_ok), (di, i) -> di.dismiss()).setCancelable(false)
                                            .setIcon(android.R.drawable.ic_dialog_alert)
                                            .create();
                                    dialog.show();
                                    ThemeUtil.setFont(null, dialog);
                                }
                            }
                            // Any other failure in restricted login opens the account chooser
                            // again, so the loop ends only on success or a user cancel.
                            if(isRestrictedLogin){
                                invokeLogin();
                            }
                        }
                    }, 0);
                }
                catch (Exception e) {
                    // Any exception in the failure handling is recorded as non-fatal rather than
                    // thrown.
                    AppticsClient.INSTANCE.setNonFatalException(e);
                }
            }


            @Override
            public void onTokenFetchInitiated() {
                AppticsClient.INSTANCE.writeLog("invokelogin called", 2);
                // While the SDK works, the loading view replaces the tour, except in restricted
                // login, where the loading view is already shown.
                new android.os.Handler(MyApplication.getAppContext().getMainLooper()).postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if(!isRestrictedLogin) {
                            loadingLayout.setVisibility(View.VISIBLE);
                            loginLayout.setVisibility(View.GONE);
                        }

                    }
                }, 0);

            }
        });

    }

    /**
     * Reads the zuid of the IAM SDK's current user and sets up the chat client for it; success
     * continues in onClientSyncSuccess with that zuid.
     */
    public void onLoginSuccess(){
        try {
            final String zuid = IAMOAUTH2Util.getIAMCurrentUser().getZuid();
            MyApplication.getAppContext().chatClient.initCurrentUser(this, zuid, new InitUserCallBack() {
                @Override
                public void onSuccess(@NonNull CliqUser cliqUser) {
                    onClientSyncSuccess(zuid);
                }

                @Override
                public void onFailure(@NonNull String s) {
                    // The account could not be set up: it is removed again and the sign-in screen comes back
                    // (a blocked user has been shown the block screen instead).
                    if (CommonUtil.getMySharedPreference(s).contains("blockeduser")) {
                        return;
                    }
                    // s is passed wherever a user id is expected: the SDK user for it is logged
                    // out and removed, and its local chat data is cleared.
                    IAMOAuth2SDK sdk = IAMOAuth2SDK.Companion.getInstance(OauthLoginActivity.this);
                    sdk.logoutAndRemove(sdk.getUser(s), null);
                    ChatServiceUtil.clearUserData(true, CommonUtil.getCurrentUser(OauthLoginActivity.this, s));
                    new Handler(MyApplication.getAppContext().getMainLooper()).post(() -> {
                        if (!isRestrictedLogin) {
                            loadingLayout.setVisibility(View.GONE);
                            loginLayout.setVisibility(View.VISIBLE);
                        }
                        ViewUtil.showToastMessage(OauthLoginActivity.this, getString(R.string.chat_login_sync_failed));
                    });
                }
            });
        }catch (Exception e){
            // Covers failures before the callback is registered, such as reading the current IAM
            // user; they are recorded as non-fatal.
            AppticsClient.INSTANCE.setNonFatalException(e);
        }

    }

    /**
     * Works like invokeLogin but goes through the SDK sign-up screen at SSOConstants.signup_url. A
     * failure only brings the tour back, with no retry and no dialog.
     */
    private void invokeSignup() {
        IAMOAuth2SDK.Companion.getInstance(this)
                .presentSignUpScreen(this, new IAMTokenCallback() {
                    @Override
                    public void onTokenFetchComplete(IAMToken bundle) {
                        AppticsClient.INSTANCE.setNonFatalException(new Throwable("login success"));
                        onLoginSuccess();
                    }

                    @Override
                    public void onTokenFetchFailed(IAMErrorCodes iamErrorCodes) {
                        if(iamErrorCodes!=null)
                            AppticsClient.INSTANCE.setNonFatalException(iamErrorCodes.getTrace());
                        // Token errors are logged the same way as in invokeLogin before the view
                        // switch is posted.
                        IAMOAUTH2Util.logTokenError(iamErrorCodes);
                        new Handler(MyApplication.getAppContext().getMainLooper()).postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if(!isRestrictedLogin) {
                                    loadingLayout.setVisibility(View.GONE);
                                    loginLayout.setVisibility(View.VISIBLE);
                                }
                            }
                        }, 0);
                    }

                    @Override
                    public void onTokenFetchInitiated() {
                        new Handler(MyApplication.getAppContext().getMainLooper()).postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if(!isRestrictedLogin) {
                                    loadingLayout.setVisibility(View.VISIBLE);
                                    loginLayout.setVisibility(View.GONE);
                                }
                            }
                        }, 0);
                    }
                }, SSOConstants.signup_url);

    }

    @Override
    public void onPause() {
        super.onPause();
        // FLAG_SECURE is cleared on pause only while screenshots are not restricted, and set
        // again in onResume if they are.
        if(!RestrictionsUtils.isActionRestricted(null, this.getString(R.string.restrict_screen_shot_key))) {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_SECURE);
        }
        // Restricted login never started auto-scroll, so there is nothing to remove.
        if(isRestrictedLogin)
            return;
        // Pausing stops auto-scroll, and onResume does not start it again.
        removeAutoScroll();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Checked on every resume, so a restriction that changed while the screen was away takes
        // effect when it returns.
        if(RestrictionsUtils.isActionRestricted(null, this.getString(R.string.restrict_screen_shot_key))) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        }
        if(isRestrictedLogin)
            return;

        // The data-center picker appears only when SSOConstants.isChinese() is true, and this is
        // checked again on every resume.
        if(SSOConstants.isChinese()){
            spinnerLayout.setVisibility(View.VISIBLE);
        }else{
            spinnerLayout.setVisibility(View.GONE);
        }
    }
}
