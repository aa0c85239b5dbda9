/*
 * Generates six-digit time-based one-time passwords for authenticator accounts and keeps them on
 * screen, refreshing the code and animating a progress bar at each period boundary. circleLayout
 * writes the current code to a TextView and calls startTimer, which aligns a MyTimer countdown and
 * a progress animation to the time left in the current period. When the timer finishes, it starts
 * the next timer and rewrites the code, so the cycle repeats every period. MyTimer uses
 * setTextColor to blink the code red near the end. Also holds small helpers for issuer icons,
 * theme colour, URI and text-field checks, and toasts.
 */
package com.zoho.accounts.oneauth.v2.utils

import android.animation.ObjectAnimator
import android.content.Context
import android.net.Uri
import android.os.Build
import android.os.CountDownTimer
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.animation.DecelerateInterpolator
import android.widget.EditText
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast

import androidx.core.content.ContextCompat

import com.zoho.accounts.authenticator.R
import com.zoho.accounts.oneauth.v2.AuthLibrary
import com.zoho.accounts.oneauth.v2.model.AuthenticatorExternal
import com.zoho.accounts.oneauth.v2.utils.auth.TotpGenerator

import java.util.Date
import java.util.concurrent.TimeUnit

import javax.crypto.SecretKey

import org.apache.commons.codec.binary.Base32
import org.apache.commons.codec.binary.BaseNCodec

class MyZohoUtilLib {
    /**
     * A value under one whole second, read as milliseconds, is taken to be seconds and scaled up:
     * 30 becomes 30000, while 30000 passes through unchanged.
     */
    private fun getPeriodForTOTP(period: Long): Long {
        if (TimeUnit.SECONDS.convert(
                period,
                TimeUnit.MILLISECONDS
            ) < 1
        ) {//less than 1 second
            return TimeUnit.MILLISECONDS.convert(period, TimeUnit.SECONDS)
        }
        return period
    }

    private fun getTOTPCode(account: AuthenticatorExternal, tpaCodeView: TextView) {
        tpaCodeView.text = getTOTPCode(account)
    }

    /**
     * Computes the code from the account's Base32 secret and period at the current clock time.
     */
    fun getTOTPCode(authenticatorExternal: AuthenticatorExternal): String {
        val myZohoUtilLib = MyZohoUtilLib()
        var period: Long = authenticatorExternal.period.toLong()
        // The 30-second fallback is given in milliseconds, so the normalising step leaves it
        // unchanged.
        if (period == 0L) {
            period = TimeUnit.SECONDS.toMillis(30)
        }
        val periodForTOTP = myZohoUtilLib.getPeriodForTOTP(period)
        val totpgenerator = TotpGenerator(periodForTOTP, TimeUnit.MILLISECONDS, 6)
        val now = Date()
        val codec: BaseNCodec = Base32()
        // The secret is upper-cased before Base32 decoding.
        val bts = authenticatorExternal.secret.uppercase().let { codec.decode(it) }
        // Wraps the raw decoded bytes as a SecretKey whose algorithm name comes from the generator
        // itself.
        val spec: SecretKey = object : SecretKey {
            override fun getAlgorithm(): String {
                return totpgenerator.getAlgorithm()
            }

            override fun getFormat(): String {
                return "RAW"
            }

            override fun getEncoded(): ByteArray {
                return bts
            }
        }
        // Left-pads to six digits and splits into two groups of three, so 4271 becomes "004271"
        // and then "004 271".
        val codeStr: String = totpgenerator.generateOneTimePassword(spec, now).toString().padStart(6, '0')
        return codeStr.substring(0, 3) + " " + codeStr.substring(3, 6)
    }

    fun setColorTintForImageView(context: Context, imageView: ImageView) {
        imageView.setColorFilter(getThemedColor())
    }

    /**
     * From API 23 the colour is resolved through ContextCompat; older versions call
     * Resources.getColor. Both read from AuthLibrary.context, not from the view's context.
     */
    private fun setTextColor(tpaCodeView: TextView, colorId: Int) {
        if (Build.VERSION.SDK_INT >= 23) {
            tpaCodeView.setTextColor(ContextCompat.getColor(AuthLibrary.context, colorId))
        } else {
            tpaCodeView.setTextColor(AuthLibrary.context.getResources().getColor(colorId))
        }
    }

    /**
     * Runs progress from timeRemaining down to zero over timeRemaining milliseconds, so progress
     * is measured in milliseconds; a null timeRemaining throws at the !!.
     */
    private fun startAnimation(progressBar: ProgressBar?, timeRemaining: Long?) {
        val value: ObjectAnimator = ObjectAnimator.ofInt(progressBar,"progress",timeRemaining!!.toInt(),0)
        value.setDuration(timeRemaining)
        value.setInterpolator(DecelerateInterpolator(0.6F))
        value.start()
    }

    /**
     * Both views must be non-null, or the !! calls throw.
     */
    private fun startTimer(
        progressBar: ProgressBar?,
        account: AuthenticatorExternal,
        tpaCodeView: TextView?
    ) {
        // Resets the text to green at the start of each period, clearing the red blink from the
        // previous cycle.
        setTextColor(tpaCodeView!!, R.color.green_3)
        progressBar!!.setRotation(90F);

        // Periods under 1000 are treated as seconds and rewritten on the account itself, so later
        // calls see milliseconds: 30 becomes 30000. Zero stays zero here and becomes 30000 on the
        // next line.
        if (account.period < 1000) {
            account.period = account.period * 1000
        }
        val period = if (account.period == 0) TimeUnit.SECONDS.toMillis(30) else account.period.toLong()
        // Time left to the next wall-clock boundary: with a 30000 ms period and the clock 12000 ms
        // past a boundary, timeRemaining is 18000.
        val timeRemaining = period - System.currentTimeMillis() % period
        // Ticks every second and finishes at the boundary, when the next code takes over.
        MyTimer(timeRemaining, 1000L, progressBar, account, tpaCodeView).start()
        startAnimation(progressBar, timeRemaining);
    }

    /**
     * Writes the code before starting the timer, so the view is filled at once rather than only at
     * the first boundary.
     */
    fun circleLayout(
        authenticatorExternal: AuthenticatorExternal,
        progressBar: ProgressBar,
        tpaCodeView: TextView
    ) {
        getTOTPCode(authenticatorExternal, tpaCodeView)
        startTimer(progressBar, authenticatorExternal, tpaCodeView)
    }

    /**
     * An inner class, so it can call the outer instance's startTimer and getTOTPCode.
     */
    inner class MyTimer(
        futureTime: Long,
        countDown: Long,
        progressBar: ProgressBar,
        authenticatorExternal: AuthenticatorExternal,
        tpaCodeView: TextView
    ) :
        CountDownTimer(futureTime, countDown) {
        var progressBar: ProgressBar = progressBar
        var authenticatorExternal: AuthenticatorExternal = authenticatorExternal
        /**
         * Counts ticks within the final six seconds; its parity chooses between the two reds.
         */
        var sec: Int = 0
        var tpaCodeView: TextView = tpaCodeView

        /**
         * Starts the next period's timer and animation, which turns the text green again, then
         * writes the new code.
         */
        override fun onFinish() {
            startTimer(progressBar, authenticatorExternal, tpaCodeView);
            getTOTPCode(authenticatorExternal, tpaCodeView)
            sec = 0
        }

        override fun onTick(millisUntilFinished: Long) {
            // Blink the code in red during the last six seconds
            if (millisUntilFinished <= 6000) {
                // Alternates between red_2 and red_1 on each tick, giving about six colour changes
                // before the rollover.
                if ((sec % 2) == 0) {
                    setTextColor(tpaCodeView, R.color.red_2)
                } else {
                    setTextColor(tpaCodeView, R.color.red_1)
                }
                sec++
            }
        }
    }

    /**
     * Checks substrings case-insensitively in a fixed order, and the first match wins: an issuer
     * containing both "Google" and "YouTube" gets the Google icon. Unmatched issuers get the
     * default icon.
     */
    fun getSocialIcon(issuer: String): Int {
        return if (issuer.contains("Zoho", ignoreCase = true)) {
            R.drawable.tpa_socail_zoho
        } else if (issuer.contains("Google", ignoreCase = true)) {
            R.drawable.tpa_socail_google
        } else if (issuer.contains("youtube", ignoreCase = true)) {
            R.drawable.tpa_socail_youtube
        } else if (issuer.contains("Facebook", ignoreCase = true)) {
            R.drawable.tpa_socail_facebook
        } else if (issuer.contains("Twitter", ignoreCase = true)) {
            R.drawable.tpa_socail_twitter
        } else if (issuer.contains("Instagram", ignoreCase = true)) {
            R.drawable.tpa_socail_insta
        } else if (issuer.contains("Linkedin", ignoreCase = true)) {
            R.drawable.tpa_socail_linkedinn
        } else if (issuer.contains("Dribbble", ignoreCase = true)) {
            R.drawable.tpa_socail_dribbble
        } else if (issuer.contains("Reddit", ignoreCase = true)) {
            R.drawable.tpa_socail_reddit
        } else if (issuer.contains("Thumblr", ignoreCase = true)) {
            R.drawable.tpa_socail_thumblr
        } else if (issuer.contains("Pinterest", ignoreCase = true)) {
            R.drawable.tpa_socail_pin
        } else {
            R.drawable.tpa_socail_default
        }
    }

    fun getThemedColor(): Int {
        return AuthLibrary.getInstance().customColor
    }

    /**
     * Only the presence of the secret parameter is checked; no other field is examined.
     */
    fun isValidTotpData(uri: Uri): Boolean {
        return uri.getQueryParameter(IntentKeys.SECRET_ADD_AUTHENTICATOR) != null
    }

    /**
     * Builds the regex as "[a-zA-Z0-9" plus patternStr, so patternStr must close the class and add
     * a quantifier: "_.]+" gives "[a-zA-Z0-9_.]+", and the message shows "_.".
     */
    fun isValidString(editText: EditText, patternStr: String): Boolean {
        val fieldString: String = editText.text.toString()
        var isFilledCorrectly = true
        // Over 50 characters fails first with a length error, before any pattern check.
        if (fieldString.length > 50) {
            editText.requestFocus()
            editText.error = AuthLibrary.context.getResources()
                .getString(R.string.common_max_field_length, 50)
            return false
        }

        val passReg = "[a-zA-Z0-9$patternStr".toRegex()
        // The pattern is tested on trimmed text, so outer spaces don't fail it, but the length
        // check above counts them.
        if (fieldString.length <= 0 || !(fieldString.trim()).matches(passReg)) {
            val wrongRegex = AuthLibrary.context.getResources()
                .getString(R.string.common_wrong_regex, patternStr.dropLast(2))
            val wrongRegexSpan = SpannableString(wrongRegex)
            // Colours the message from index 0 to patternStr.length - 2; for "_.]+" that is the
            // first two characters.
            wrongRegexSpan.setSpan(
                ForegroundColorSpan(AuthLibrary.context.getResources().getColor(R.color.recovery_icon_tint_color)),
                0,
                patternStr.length-2,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            isFilledCorrectly = false
            editText.requestFocus()
            editText.error = wrongRegexSpan
        }
        return isFilledCorrectly
    }

    /**
     * Shows a long toast only for non-empty messages; any exception is swallowed, so callers never
     * see an error.
     */
    fun showUserMessage(context: Context, message: String){
        try {
            if(message.isNotEmpty()){
                Toast.makeText(
                    context,
                    message,
                    Toast.LENGTH_LONG
                ).show()
            }
        }catch (E: Exception){

        }
    }
}
