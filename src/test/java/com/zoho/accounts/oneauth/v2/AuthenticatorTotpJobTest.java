package com.zoho.accounts.oneauth.v2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import androidx.room.Room;
import androidx.test.core.app.ApplicationProvider;

import com.zoho.accounts.oneauth.v2.database.AuthenticatorDao;
import com.zoho.accounts.oneauth.v2.database.AuthenticatorDatabase;
import com.zoho.accounts.oneauth.v2.model.AuthenticatorExternal;
import com.zoho.accounts.oneauth.v2.utils.MyZohoUtilLib;
import com.zoho.accounts.oneauth.v2.utils.TPASyncType;
import com.zoho.accounts.oneauth.v2.utils.auth.TotpGenerator;

import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;

import org.apache.commons.codec.binary.Base32;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * J90/J91: an authenticator account added from a typed secret is stored in the Room database and
 * shows its time-based code (RFC 6238 SHA-1 vectors, 6 digits, 30 s steps).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class AuthenticatorTotpJobTest {
    private AuthenticatorDatabase db;

    @Before
    public void openDb() {
        Context context = ApplicationProvider.getApplicationContext();
        db = Room.inMemoryDatabaseBuilder(context, AuthenticatorDatabase.class).allowMainThreadQueries().build();
    }

    @After
    public void closeDb() {
        db.close();
    }

    /** The steps of the list screen's code: uppercased Base32 secret, HMAC-SHA1 TOTP, "123 456". */
    private static String code(AuthenticatorExternal account, long millis) throws Exception {
        TotpGenerator generator = new TotpGenerator(account.getPeriod(), TimeUnit.SECONDS, account.getDigits());
        SecretKey key = new SecretKeySpec(new Base32().decode(account.getSecret().toUpperCase()), generator.getAlgorithm());
        String digits = String.format("%06d", generator.generateOneTimePassword(key, new Date(millis)));
        return digits.substring(0, 3) + " " + digits.substring(3, 6);
    }

    @Test
    public void addAccountFromSecretAndShowItsCode() throws Exception {
        AuthenticatorDao dao = db.authExternalDao();
        // The secret as a user types it: lower case Base32 of "12345678901234567890".
        AuthenticatorExternal typed = new AuthenticatorExternal("-1", "gezdgnbvgy3tqojqgezdgnbvgy3tqojq",
                "Example", "user@example.com", "Example", 6, 30, TPASyncType.NEWLY_ADDED, null, 0L);
        dao.insertOnly(typed);
        assertEquals(-1L, dao.insertOnly(typed));

        List<AuthenticatorExternal> shown = dao.getDisplayAuthenticator("-1", TPASyncType.DELETED, "default@example.com");
        assertEquals(1, shown.size());
        AuthenticatorExternal account = shown.get(0);
        assertEquals("user@example.com", account.getEmail());
        assertEquals(TPASyncType.NEWLY_ADDED, account.getSync());

        assertEquals("287 082", code(account, 59_000L));
        assertEquals("081 804", code(account, 1_111_111_109_000L));
        assertEquals("005 924", code(account, 1_234_567_890_000L));
        assertEquals("279 037", code(account, 2_000_000_000_000L));

        // The list screen's own code for now: the step's code before or after the call (a step may end in between).
        long before = System.currentTimeMillis();
        String shownCode = new MyZohoUtilLib().getTOTPCode(account);
        long after = System.currentTimeMillis();
        assertTrue(shownCode, shownCode.equals(code(account, before)) || shownCode.equals(code(account, after)));
    }
}
