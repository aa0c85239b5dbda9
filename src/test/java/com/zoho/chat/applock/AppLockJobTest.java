package com.zoho.chat.applock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import androidx.test.core.app.ApplicationProvider;

import com.zoho.chat.R;
import com.zoho.cliq.chatclient.CliqUser;
import com.zoho.cliq.chatclient.utils.CommonUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** J86: app lock: a passcode set (entered twice) on the passcode screen, then the lock screen rejects a wrong one and unlocks with the right one. */
@RunWith(RobolectricTestRunner.class)
public class AppLockJobTest {

    @Test
    public void passcodeSetThenLockScreenRejectsWrongAndAcceptsRight() {
        Context app = ApplicationProvider.getApplicationContext();
        CliqUser user = CommonUtil.getCurrentUser(app, "55501");
        assertFalse(AppLockUtil.isPasscodeEnabled(user));
        // As the app does once a user is signed in: the lock gets its listener and the app icon.
        final List<String> events = new ArrayList<>();
        AppLock.getInstance(new AppLockListener() {
            public void forgotPin(int status) { events.add("forgotPin"); }
            public void maxAttemptsReached(int status) { events.add("maxAttempts"); }
            public void passcodeOn() { events.add("passcodeOn"); }
            public void passcodeOff() { events.add("passcodeOff"); }
            public void passcodeChange() { events.add("passcodeChange"); }
            public void successAttempt(int attempt) { events.add("unlocked"); }
            public void fingerprintOn() { }
            public void fingerprintOff() { }
            public void passcodeOnboardOn() { }
            public void durationStatus(int duration) { }
        }, R.drawable.ic_launcher);

        // Turn the passcode on: enter it, then confirm it (the screen submits once the digits are in).
        PasscodeLockActivity setUp = Robolectric.buildActivity(PasscodeLockActivity.class, new Intent(app, PasscodeLockActivity.class)
                .putExtra("currentuser", "55501")
                .putExtra(AppLockUtil.AppLockConstants.INTENT_STARTED_FROM, AppLockUtil.ActivityRequestCode.TURN_PASSCODE_ON_REQUEST_CODE))
                .setup().get();
        EditText input = setUp.findViewById(R.id.dummylayout);
        input.setText("2580");
        assertFalse(setUp.isFinishing());
        input.setText("2580");
        assertTrue(setUp.isFinishing());
        assertEquals(AppLockUtil.ActivityRequestCode.TURN_PASSCODE_ON_RESULT_CODE, shadowOf(setUp).getResultCode());
        assertEquals(1, shadowOf(setUp).getResultIntent().getIntExtra(AppLockUtil.AppLockConstants.PASSCODE_STATUS, -1));
        assertTrue(AppLockUtil.isPasscodeEnabled(user));
        assertEquals(Arrays.asList("passcodeOn"), events);

        // The lock screen: a wrong passcode shows the error and keeps the app locked.
        AppLock.getApplockCallback().resetBackgroundFlagChange();
        PasscodeLockActivity lock = Robolectric.buildActivity(PasscodeLockActivity.class, new Intent(app, PasscodeLockActivity.class)
                .putExtra("currentuser", "55501")
                .putExtra(AppLockUtil.AppLockConstants.INTENT_STARTED_FROM, AppLockUtil.ActivityRequestCode.LOCK_SCREEN_REQUEST_CODE))
                .setup().get();
        input = lock.findViewById(R.id.dummylayout);
        input.setText("1111");
        assertFalse(lock.isFinishing());
        assertEquals(View.VISIBLE, lock.findViewById(R.id.codevalidateview).getVisibility());
        assertEquals(1, AppLockUtil.getInt(user, AppLockUtil.AppLockConstants.ATTEMPTS, 0));
        assertTrue(AppLock.getApplockCallback().checkAppUnlockedStatus());
        assertEquals(Arrays.asList("passcodeOn"), events);

        // The right one unlocks.
        input.setText("2580");
        assertTrue(lock.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(lock).getResultCode());
        assertFalse(AppLock.getApplockCallback().checkAppUnlockedStatus());
        assertEquals(0, AppLockUtil.getInt(user, AppLockUtil.AppLockConstants.ATTEMPTS, -1));
        assertEquals(Arrays.asList("passcodeOn", "unlocked"), events);
    }
}
