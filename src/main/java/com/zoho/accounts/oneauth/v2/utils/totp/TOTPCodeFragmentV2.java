/*
 * Shows the stored TOTP code with a countdown to its expiry. onResume reads the code and its
 * generation time from AuthLibrary's shared preferences. startTimer then works out the
 * milliseconds left in the 30-second period, starts a one-second CountDownTimer and animates the
 * progress bar from that value down to zero. Each tick updates the seconds label and turns the
 * ring red in the last ten seconds. On finish, the timer rereads the preferences and restarts
 * itself, and onPause cancels it so no callbacks reach the views while paused.
 */
package com.zoho.accounts.oneauth.v2.utils.totp;

import android.animation.ObjectAnimator;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.adventnet.zoho.websheet.model.writer.xlsx.MiscHelpers;
import com.zoho.accounts.authenticator.R;
import com.zoho.accounts.oneauth.v2.AuthLibrary;

public class TOTPCodeFragmentV2 extends Fragment {

    private long currentTime = 0;
    private long lastCodeGenTime = 0;
    /**
     * Milliseconds left in the current period. It is also the progress animation's start value and
     * its duration.
     */
    private long timeRemaining = 0;
    private static final long PERIOD = 30000L;
    /**
     * Both fields are static, so every instance shares them, and newInstance overwrites
     * isverifying for whichever fragment is created next.
     */
    static String codeTOTP;
    static boolean isverifying;
    TextView txtTime;
    TextView txtCode;
    TextView txtSeconds;
    ProgressBar progressBar;
    LayerDrawable layerDrawable;
    private MyTimer myTimer = null;

    public TOTPCodeFragmentV2() {
    }

    /**
     * Puts issuer and emailID into the argument bundle that onCreateView reads back.
     */
    public static TOTPCodeFragmentV2 newInstance(boolean veryfiying, String issuer, String emailId) {
        Bundle args = MiscHelpers.createBundleWithPairs("issuer", issuer, "emailID", emailId);
        isverifying = veryfiying;
        TOTPCodeFragmentV2 fragment = new TOTPCodeFragmentV2();
        fragment.setArguments(args);
        return fragment;
    }


    public static TOTPCodeFragmentV2 newInstance() {
        Bundle args = new Bundle();
        isverifying = false;
        TOTPCodeFragmentV2 fragment = new TOTPCodeFragmentV2();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        String issuer;
        String emailId;
        Bundle args = getArguments();
        if (args != null) {
            issuer = args.getString("issuer");
            emailId = args.getString("emailID");

        }
        View rootView = inflater.inflate(R.layout.fragment_totp_code_v2, container, false);


        TextView title = (TextView) rootView.findViewById(R.id.title);
        title.setText(getString(R.string.totp_title));
        ImageView upButton =(ImageView)rootView.findViewById(R.id.up_button);
        upButton.setVisibility(View.VISIBLE);

        upButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getActivity().onBackPressed();
            }
        });

        layerDrawable = (LayerDrawable) ContextCompat.getDrawable(getContext(), R.drawable.totp_drawable);
        txtCode = (TextView) rootView.findViewById(R.id.verificationCode);
        progressBar = (ProgressBar) rootView.findViewById(R.id.progressbar);
        txtTime = (TextView) rootView.findViewById(R.id.txtTime);
        txtSeconds = (TextView) rootView.findViewById(R.id.seconds);

        return rootView;
    }


    @Override
    public void onPause() {
        super.onPause();
        if (myTimer != null) {
            myTimer.cancel();
            myTimer = null;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        AuthLibrary authLibrary=AuthLibrary.getInstance();
        codeTOTP = authLibrary.getFromSharedPref("totp_code");
        currentTime = System.currentTimeMillis();
        // With no stored gen_time, the default of one full period ago gives timeRemaining = 30000
        // - 30000 = 0 in startTimer, so the countdown starts from a full 30000 ms.
        lastCodeGenTime = authLibrary.getLongFromSharedPref("gen_time", currentTime - PERIOD);

        try {
            startTimer();
        } catch (Exception e) {
        }
    }

    /**
     * The progress value equals the milliseconds left, so the bar reaches 0 at the same time as
     * the countdown.
     */
    public void startAnimation() {

        ObjectAnimator anim = ObjectAnimator.ofInt(progressBar, "progress", (int) timeRemaining, 0);
        anim.setDuration((int) timeRemaining);
        anim.setInterpolator(new DecelerateInterpolator(0.6f));
        anim.start();

    }

    /**
     * Needs the views bound by onCreateView, and currentTime and lastCodeGenTime set by onResume
     * or onFinish. It sets the ring back to orange at the start of each period.
     */
    public void startTimer() {

        ((GradientDrawable) layerDrawable.findDrawableByLayerId(R.id.progress)).setColor(Color.argb(255, 255, 165, 0));//Orange
        progressBar.setProgressDrawable(layerDrawable);
        progressBar.setRotation(-90f);
        txtCode.setText(codeTOTP);
        txtSeconds.setText("seconds");
        // For example, a code generated 12000 ms ago leaves 30000 - 12000 = 18000 ms. A code
        // at least one period old resets to a full 30000 ms.
        timeRemaining = PERIOD - (currentTime - lastCodeGenTime);
        timeRemaining = (timeRemaining <= 0) ? PERIOD : timeRemaining;


        // Ticks every 1000 ms for the time remaining; the progress animation runs alongside it on
        // its own.
        myTimer = new MyTimer(timeRemaining, 1000);
        myTimer.start();
        startAnimation();
    }


    public class MyTimer extends CountDownTimer {

        public MyTimer(long i, long intervalInSeconds) {
            super(i, intervalInSeconds);

        }

        @Override
        public void onFinish() {
            // Rereads the code and its generation time so that a code stored during the period is
            // shown. If gen_time has not changed, about a full period has passed, timeRemaining
            // comes out at or below 0, and the restart runs for a full 30000 ms.
            txtTime.setText("0");
            try {
                currentTime = System.currentTimeMillis();
                codeTOTP = AuthLibrary.getInstance().getFromSharedPref("totp_code");
                lastCodeGenTime = AuthLibrary.getInstance().getLongFromSharedPref("gen_time", currentTime - PERIOD);
                startTimer();
            } catch (Exception e) {
            }

        }

        @Override
        public void onTick(long millisUntilFinished) {

            // Integer division truncates, so 18999 ms shows as 18.
            txtTime.setText(millisUntilFinished / 1000 + "");
            // At 10 s or less, every tick recolours the progress layer red. The next startTimer
            // sets it back to orange.
            if (millisUntilFinished <= 10000) {
                ((GradientDrawable) layerDrawable.findDrawableByLayerId(R.id.progress)).setColor(Color.RED);
                progressBar.setProgressDrawable(layerDrawable);
            }

        }
    }

}
