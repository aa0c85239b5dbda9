/*
 * Drives one passcode screen through a small state machine held in step: onCreate picks the first
 * step from the intent, a text watcher on the hidden input redraws the dots and calls submit once
 * pinLength digits are typed, and submit either checks the digest (verify) or collects and
 * confirms a new code (storeNewPin). All passcode state (digest, length, status, failed attempts)
 * lives in the user's AppLockUtil preferences, so each step reads and writes it there rather than
 * in fields. Every exit ends in setResult plus finish, finishAffinity or sign-out, and results
 * carry actuallyFrom back unchanged.
 */
package com.zoho.chat.applock

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.ArrayAdapter
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity
import com.zoho.chat.R
import com.zoho.chat.databinding.PasscodeLockScreenActivityBinding
import com.zoho.chat.utils.ViewUtil
import com.zoho.cliq.chatclient.CliqUser
import com.zoho.cliq.chatclient.spotlighttracking.ActionsUtils
import com.zoho.cliq.chatclient.utils.CommonUtil
import java.security.MessageDigest

/**
 * The passcode screen. What it does depends on INTENT_STARTED_FROM:
 *  - 149 unlocks the app (wrong codes count towards the attempt limit; Back leaves the app),
 *  - 101 sets a new passcode (entered twice) and answers 201 with PASSCODE_STATUS 1,
 *  - 102 checks the passcode before it is turned off and answers 202 with PASSCODE_STATUS 0,
 *  - 401 checks the old passcode, then takes and confirms the new one (PASSCODE_STATUS 1).
 * The passcode itself is kept only as a SHA-256 digest in the user's preferences ("PIN").
 */
class PasscodeLockActivity : AppCompatActivity(), ForgotPasscodeDialog.ForgotPasscodeDialogMessage,
    PassCodeAttemptsDialog.MaxPasscodeAttempts {

    /**
     * VERIFY checks the stored code, ENTER_NEW takes a new one and CONFIRM_NEW takes it again; the
     * change flow goes through all three in that order.
     */
    private enum class Step { VERIFY, ENTER_NEW, CONFIRM_NEW }

    private lateinit var binding: PasscodeLockScreenActivityBinding
    private lateinit var cliqUser: CliqUser
    /**
     * Kept as the lock screen when the intent carries no INTENT_STARTED_FROM extra.
     */
    private var startedFrom = AppLockUtil.ActivityRequestCode.LOCK_SCREEN_REQUEST_CODE
    /**
     * Never read here except to echo it into result intents; -1 when the intent has none.
     */
    private var actuallyFrom = -1
    private var step = Step.VERIFY
    /**
     * The first entry of a new code, kept until the second entry matches it; reset to null on a
     * mismatch.
     */
    private var newPin: String? = null
    /**
     * Digits expected; drives the number of dots, the auto-submit in the text watcher and the
     * too-short check in submit.
     */
    private var pinLength = 4

    companion object {
        /** Hides the app's content from the recent-apps preview while the passcode asks for it. */
        @JvmStatic
        fun setUpScreenSecurity(cliqUser: CliqUser?, window: Window?) {
            if (window == null) {
                return
            }
            // FLAG_SECURE is added only when a user is given and both settings are on; otherwise
            // it is cleared, so calling this again after either setting is turned off lifts it.
            if (cliqUser != null && AppLockUtil.isPasscodeEnabled(cliqUser) && AppLockUtil.isHideFromRecentEnabled(cliqUser)) {
                window.addFlags(WindowManager.LayoutParams.FLAG_SECURE)
            } else {
                window.clearFlags(WindowManager.LayoutParams.FLAG_SECURE)
            }
        }

        /** A tap on the code boxes brings the keyboard up for the hidden input. */
        @JvmStatic
        fun onLockViewClicked(activity: PasscodeLockActivity, view: View) {
            activity.showKeyboard()
        }

        /** Clear empties the input, submit checks it. */
        @JvmStatic
        fun onLockActionClicked(activity: PasscodeLockActivity, view: View) {
            // Both clear views empty the input; any other view passed here submits.
            if (view.id == R.id.actionclear || view.id == R.id.actionclearparent) {
                activity.binding.dummylayout.setText("")
            } else {
                activity.submit()
            }
        }

        private fun digest(pin: String): String {
            val bytes = MessageDigest.getInstance("SHA-256").digest(pin.toByteArray(Charsets.UTF_8))
            // Each byte becomes two lowercase hex digits, so the 32-byte digest is a 64-character
            // string; verify compares stored and fresh digests as strings, so both must go through
            // this same formatting.
            return bytes.joinToString("") { "%02x".format(it) }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Falls back to the current user when the intent names none; with no user at all the
        // activity closes before the layout is inflated.
        val user = CommonUtil.getCurrentUser(this, intent.getStringExtra("currentuser")) ?: CommonUtil.getCurrentUser(this)
        if (user == null) {
            finish()
            return
        }
        cliqUser = user
        startedFrom = intent.getIntExtra(AppLockUtil.AppLockConstants.INTENT_STARTED_FROM, startedFrom)
        actuallyFrom = intent.getIntExtra(AppLockUtil.AppLockConstants.INTENT_ACTUALLY_FROM, -1)
        binding = PasscodeLockScreenActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.maintoolBar)
        // No Up arrow on the lock screen, since that screen must not be left without the code.
        supportActionBar?.setDisplayHomeAsUpEnabled(startedFrom != AppLockUtil.ActivityRequestCode.LOCK_SCREEN_REQUEST_CODE)

        // Defaults to 4 when no length was saved; for a new code this is only the spinner's
        // starting choice.
        val storedLength = AppLockUtil.getInt(cliqUser, "PIN_LENGTH", 4)
        pinLength = storedLength
        step = if (startedFrom == AppLockUtil.ActivityRequestCode.TURN_PASSCODE_ON_REQUEST_CODE) Step.ENTER_NEW else Step.VERIFY
        // Called after step is set, because it shows the length chooser only for ENTER_NEW.
        setUpLengthChooser()

        binding.clickappIcon.setImageResource(ActionListener.getAppIconResource())
        binding.codeLayout.setOnClickListener(PasscodeLockClickListener(this, 0))
        binding.codelayoutparent.setOnClickListener(PasscodeLockClickListener(this, 0))
        binding.actionclearparent.setOnClickListener(PasscodeLockClickListener(this, 1))
        binding.actionclear.setOnClickListener(PasscodeLockClickListener(this, 1))
        binding.actionsubmitparent.setOnClickListener(PasscodeLockClickListener(this, 1))
        binding.actionsubmit.setOnClickListener(PasscodeLockClickListener(this, 1))
        // The forgot-passcode dialog is offered only while the existing code is being checked.
        binding.passcodeMessageString.setOnClickListener {
            if (step == Step.VERIFY) {
                val dialog = ForgotPasscodeDialog.createInstance()
                dialog.setMessageDialog(this)
                dialog.show(supportFragmentManager, "forgot")
            }
        }
        binding.dummylayout.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            // Typing the last digit submits without a tap: with pinLength 4, the fourth digit
            // triggers submit. Clearing the text from code also runs this, which empties the dots.
            override fun afterTextChanged(s: Editable?) {
                binding.codevalidateview.visibility = View.GONE
                drawDots(s?.length ?: 0)
                if ((s?.length ?: 0) >= pinLength) {
                    submit()
                }
            }
        })
        updatePrompt()
        drawDots(0)
        showKeyboard()
    }

    /** Only a new passcode may choose its length (4 or 6 digits). */
    private fun setUpLengthChooser() {
        val choosing = step == Step.ENTER_NEW
        binding.spinnerlayout.visibility = if (choosing) View.VISIBLE else View.GONE
        if (!choosing) {
            return
        }
        val lengths = listOf(4, 6)
        binding.pinchooser.adapter = ArrayAdapter(this, android.R.layout.simple_spinner_dropdown_item,
            lengths.map { getString(R.string.applock_pin_length, it) })
        // indexOf gives -1 for a saved length that is neither 4 nor 6, so the first entry is
        // selected instead.
        binding.pinchooser.setSelection(lengths.indexOf(pinLength).coerceAtLeast(0))
        binding.pinchooser.onItemSelectedListener = object : android.widget.AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: android.widget.AdapterView<*>?, view: View?, position: Int, id: Long) {
                // A new length throws away any digits already typed, since their count no longer
                // matches the dots.
                pinLength = lengths[position]
                binding.dummylayout.setText("")
                drawDots(0)
            }

            override fun onNothingSelected(parent: android.widget.AdapterView<*>?) {}
        }
    }

    private fun updatePrompt() {
        binding.passcodeMessageString.text = getString(
            when (step) {
                Step.VERIFY -> R.string.applock_enter_passcode
                Step.ENTER_NEW -> R.string.applock_enter_new_passcode
                Step.CONFIRM_NEW -> R.string.applock_confirm_passcode
            }
        )
    }

    /** One box per digit; the entered ones are filled. */
    private fun drawDots(filled: Int) {
        val layout = binding.codeLayout
        // The dots are rebuilt from scratch on each call, so a length change never leaves stale
        // boxes.
        layout.removeAllViews()
        val size = ViewUtil.dpToPx(14)
        for (i in 0 until pinLength) {
            val dot = ImageView(this)
            val params = LinearLayout.LayoutParams(size, size)
            params.marginStart = ViewUtil.dpToPx(8)
            params.marginEnd = ViewUtil.dpToPx(8)
            dot.layoutParams = params
            dot.setImageResource(if (i < filled) R.drawable.passcode_dot_filled else R.drawable.passcode_dot_empty)
            layout.addView(dot)
        }
    }

    private fun showKeyboard() {
        binding.dummylayout.requestFocus()
        val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.showSoftInput(binding.dummylayout, InputMethodManager.SHOW_IMPLICIT)
    }

    private fun showError(message: Int) {
        // The input is cleared before the message is shown because clearing fires the text
        // watcher, which hides codevalidateview; in the other order the message would vanish at
        // once.
        binding.dummylayout.setText("")
        binding.codevalidateview.visibility = View.VISIBLE
        binding.codevalidateview.setText(message)
    }

    private fun submit() {
        val pin = binding.dummylayout.text?.toString() ?: ""
        // Only reachable through the submit button, since the watcher submits only at full length.
        if (pin.length < pinLength) {
            showError(R.string.applock_passcode_too_short)
            return
        }
        when (step) {
            Step.VERIFY -> verify(pin)
            Step.ENTER_NEW -> {
                newPin = pin
                step = Step.CONFIRM_NEW
                // Hiding the chooser keeps the length fixed between the first entry and its
                // confirmation.
                binding.spinnerlayout.visibility = View.GONE
                binding.dummylayout.setText("")
                updatePrompt()
            }
            Step.CONFIRM_NEW -> {
                // A mismatch discards the first entry and starts again from ENTER_NEW; the chooser
                // stays hidden because setUpLengthChooser is not called here.
                if (pin != newPin) {
                    newPin = null
                    step = Step.ENTER_NEW
                    updatePrompt()
                    showError(R.string.applock_passcode_mismatch)
                    return
                }
                storeNewPin(pin)
            }
        }
    }

    private fun verify(pin: String) {
        val stored = AppLockUtil.getString(cliqUser, AppLockUtil.AppLockConstants.PIN, null)
        // A missing stored digest counts as a wrong code.
        if (stored == null || stored != digest(pin)) {
            // The count is stored in preferences, so it survives the activity being closed and
            // reopened; with a maximum of 5, the fifth wrong code opens the attempts dialog
            // instead of the error line.
            val attempts = AppLockUtil.getInt(cliqUser, AppLockUtil.AppLockConstants.ATTEMPTS, 0) + 1
            AppLockUtil.put(cliqUser, AppLockUtil.AppLockConstants.ATTEMPTS, attempts)
            val max = ActionListener.getMaxAttempts()
            if (attempts >= max) {
                val dialog = PassCodeAttemptsDialog.createInstance(getString(R.string.applock_max_attempts_title),
                    getString(R.string.applock_max_attempts_message, max), 1)
                dialog.max = this
                dialog.show(supportFragmentManager, "attempts")
            } else {
                showError(R.string.applock_wrong_passcode)
            }
            return
        }
        // A correct code resets the failed-attempt count before any mode-specific work.
        AppLockUtil.put(cliqUser, AppLockUtil.AppLockConstants.ATTEMPTS, 0)
        ActionListener.listener?.successAttempt(1)
        when (startedFrom) {
            AppLockUtil.ActivityRequestCode.TURN_PASSCODE_OFF_REQUEST_CODE -> {
                // Turning the passcode off clears the status and removes the digest, so a later
                // verify finds no stored code.
                AppLockUtil.put(cliqUser, "PASSCODE_STATUS", 0)
                AppLockUtil.remove(cliqUser, AppLockUtil.AppLockConstants.PIN)
                finishWith(AppLockUtil.ActivityRequestCode.TURN_PASSCODE_OFF_RESULT_CODE, 0)
            }
            AppLockUtil.ActivityRequestCode.CHANGE_PASSCODE_REQUEST_CODE -> {
                // In the change flow the same screen goes on to take the new code, showing the
                // length chooser again.
                step = Step.ENTER_NEW
                setUpLengthChooser()
                binding.dummylayout.setText("")
                updatePrompt()
            }
            else -> {
                AppLock.getApplockCallback().setAppUnlockedStatus(cliqUser)
                ActionsUtils.sourceAction(cliqUser, "Passcode", "Unlock", "Success")
                setResult(RESULT_OK)
                finish()
            }
        }
    }

    private fun storeNewPin(pin: String) {
        // Only the digest is stored; the length is saved too so the next lock screen draws the
        // right number of dots.
        AppLockUtil.put(cliqUser, AppLockUtil.AppLockConstants.PIN, digest(pin))
        AppLockUtil.put(cliqUser, "PIN_LENGTH", pinLength)
        AppLockUtil.put(cliqUser, "PASSCODE_STATUS", 1)
        AppLockUtil.put(cliqUser, AppLockUtil.AppLockConstants.ATTEMPTS, 0)
        // INITIAL_SET is written only when a code is set for the first time, not when it is
        // changed.
        if (startedFrom == AppLockUtil.ActivityRequestCode.CHANGE_PASSCODE_REQUEST_CODE) {
            ActionListener.listener?.passcodeChange()
        } else {
            AppLockUtil.put(cliqUser, AppLockUtil.AppLockConstants.INITIAL_SET, 1)
            ActionListener.listener?.passcodeOn()
        }
        // Setting and changing both answer with the same result code and status 1.
        finishWith(AppLockUtil.ActivityRequestCode.TURN_PASSCODE_ON_RESULT_CODE, 1)
    }

    private fun finishWith(resultCode: Int, passcodeStatus: Int) {
        val data = Intent()
        data.putExtra(AppLockUtil.AppLockConstants.PASSCODE_STATUS, passcodeStatus)
        data.putExtra(AppLockUtil.AppLockConstants.INTENT_ACTUALLY_FROM, actuallyFrom)
        setResult(resultCode, data)
        finish()
    }

    /** Forgetting the passcode signs the user out; the caller is told through the result. */
    override fun forgotPassCodeStatusMessage(status: Int) {
        // The status is saved and put in the result before the settings are cleared and the user
        // signed out.
        AppLockUtil.put(cliqUser, AppLockUtil.AppLockConstants.FORGOTPASSCODE_STATUS_MESSAGE, status)
        ActionListener.listener?.forgotPin(status)
        val data = Intent()
        data.putExtra(AppLockUtil.AppLockConstants.FORGOTPASSCODE_STATUS_MESSAGE, status)
        setResult(RESULT_CANCELED, data)
        AppLockUtil.clearAllAppLockSettings(cliqUser)
        com.zoho.chat.utils.CommonUtil.signOutUser(cliqUser, this)
    }

    /** Too many wrong passcodes: the lock is cleared and the user signed out. */
    override fun maxPasscodeAttemptsStatus(status: Int) {
        ActionListener.listener?.maxAttemptsReached(status)
        AppLockUtil.clearAllAppLockSettings(cliqUser)
        com.zoho.chat.utils.CommonUtil.signOutUser(cliqUser, this)
    }

    override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        return true
    }

    override fun onBackPressed() {
        // On the lock screen, Back records BACK_PRESSED and closes every activity of the task
        // instead of returning to the app.
        if (startedFrom == AppLockUtil.ActivityRequestCode.LOCK_SCREEN_REQUEST_CODE) {
            // The lock cannot be skipped: Back leaves the app instead.
            AppLockUtil.put(cliqUser, AppLockUtil.AppLockConstants.BACK_PRESSED, 1)
            finishAffinity()
        } else {
            // In the other modes Back cancels, still echoing actuallyFrom so the caller can tell
            // where the request came from.
            val data = Intent()
            data.putExtra(AppLockUtil.AppLockConstants.INTENT_ACTUALLY_FROM, actuallyFrom)
            setResult(RESULT_CANCELED, data)
            super.onBackPressed()
        }
    }
}
