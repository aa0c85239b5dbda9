/*
 * Drives the authenticator end to end under Robolectric: it signs in against the local server,
 * opens the authenticator from home's drawer, adds two accounts through the manual-secret form,
 * then exercises search and deletion. Between steps, frame and JobSupport.until run the main
 * looper so fragment transactions, filtering and dialogs settle before each assertion. Two lists
 * are read separately: authenticator_list on the landing screen holds every account, while
 * authenticatorList belongs to the search screen and shows only matches. The add helper finds each
 * sheet and form as the latest added fragment of its type.
 */
package com.zoho.accounts.oneauth.v2.ui.authenticator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.animation.ValueAnimator;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.zoho.accounts.authenticator.R;
import com.zoho.accounts.oneauth.v2.ui.landing.LandingPageActivity;
import com.zoho.chat.JobSupport;
import com.zoho.chat.ui.MyBaseActivity;
import com.zoho.chat.ui.PeopleSteps;
import com.zoho.chat.ui.SliderListItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/**
 * J92: home's drawer → Authenticator; with two accounts added there, the search filters them, says when nothing
 * matches, and a result's long-press deletes that account from the list.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
public class AuthenticatorSearchJobTest {

    @Test
    public void searchFiltersAccountsAndLongPressDeletes() {
        // Each row's countdown ring animates over the rest of the 30 s window; run it instantly.
        ValueAnimator.setDurationScale(0f);
        Application app = ApplicationProvider.getApplicationContext();
        JobSupport.Server server = JobSupport.server();
        // openHome builds home from the intent the sign-in screen started, so the user is already
        // signed in against the local server here.
        MyBaseActivity home = JobSupport.signIn(app, server).openHome().get();
        // The test requires drawerRow to report success for the TOTP drawer row; that tap must
        // start the landing activity checked next.
        assertTrue(PeopleSteps.drawerRow(home, SliderListItem.Types.TOTP, null));
        // Robolectric only records a started activity, so the landing screen is built by hand from
        // the recorded intent.
        Intent opened = shadowOf(home).getNextStartedActivity();
        assertEquals(LandingPageActivity.class.getName(), opened.getComponent().getClassName());
        LandingPageActivity landing = Robolectric.buildActivity(LandingPageActivity.class, opened).setup().visible().get();
        // A condition that never holds makes until run the main looper for the full 300 ms and
        // then return false, letting queued work settle.
        JobSupport.until(300, () -> false);

        // Both accounts go through add with different starting buttons; each then reaches the same
        // type sheet and form.
        add(landing, R.id.add_authenticator, "Google", "alice@example.com", "gezdgnbvgy3tqojqgezdgnbvgy3tqojq");
        add(landing, R.id.add_tpa, "GitHub", "bob@example.com", "mfrggzdfmztwq2lknnwg23tpobyxe43u");
        RecyclerView accounts = landing.findViewById(R.id.authenticator_list);
        // Two adds leave two rows in the main list, the count the deletion later reduces.
        assertEquals(2, accounts.getAdapter().getItemCount());

        // Opening search brings up its own list, authenticatorList, apart from the landing
        // screen's authenticator_list.
        landing.findViewById(R.id.search).performClick();
        JobSupport.until(300, () -> false);
        RecyclerView list = landing.findViewById(R.id.authenticatorList);
        EditText search = landing.findViewById(R.id.search_bar);
        search.setText("goo");
        JobSupport.until(300, () -> false);
        // "goo" matches only the first account's name, so one row remains and the no-results view
        // stays INVISIBLE.
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals(View.INVISIBLE, landing.findViewById(R.id.no_results).getVisibility());

        search.setText("nobody");
        JobSupport.until(300, () -> false);
        // A query matching neither account empties the filtered list and shows the no-results view
        // with the empty-search string.
        assertEquals(0, list.getAdapter().getItemCount());
        assertTrue(landing.findViewById(R.id.no_results).isShown());
        assertTrue(JobSupport.texts(landing).contains(app.getString(R.string.empty_authenticator_search)));
        JobSupport.draw(landing, "authenticator_search_none");

        // Upper-case "BOB@" still finds the second account by its email, so the filter matches
        // emails and ignores case.
        search.setText("BOB@");
        frame();
        // getChildCount counts laid-out rows, so frame must run layout first; the long-press needs
        // a real child view.
        assertEquals(1, list.getChildCount());
        list.getChildAt(0).performLongClick();
        // The long-press opens a bottom sheet, which is the latest dialog Robolectric has tracked.
        BottomSheetDialog sheet = (BottomSheetDialog) ShadowDialog.getLatestDialog();
        assertNotNull(sheet);
        sheet.findViewById(R.id.delete_tpa).performClick();
        frame();
        // The search screen closes; the user confirms the deletion and the account is gone from the list.
        assertEquals(0, landing.getSupportFragmentManager().getBackStackEntryCount());
        // The confirmation opens after the sheet, so getLatestDialog now returns it.
        android.app.Dialog confirm = ShadowDialog.getLatestDialog();
        JobSupport.drawView(confirm.getWindow().getDecorView(), "authenticator_delete_confirm");
        confirm.findViewById(R.id.dialog_positive_button).performClick();
        frame();
        // The main list, looked up before search, drops from two accounts to one.
        assertEquals(1, accounts.getAdapter().getItemCount());
        JobSupport.draw(landing, "authenticator_after_delete");
        server.shutdown();
    }

    /**
     * Advances the main looper's clock by 300 ms and runs the tasks due in that time, delayed ones
     * included; unlike until it checks no condition and does not sleep.
     */
    private static void frame() {
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(300));
    }

    /** Adds an account through [button] → "Enter a secret key" and the form. */
    private static void add(AppCompatActivity landing, int button, String name, String email, String secret) {
        landing.findViewById(button).performClick();
        JobSupport.until(300, () -> false);
        // reduce keeps the last match in fragment order, and isAdded skips instances already
        // removed, so the sheet from an earlier add is not picked.
        AuthenticatorTypeBottomSheetFragment type = (AuthenticatorTypeBottomSheetFragment) landing.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof AuthenticatorTypeBottomSheetFragment && f.isAdded()).reduce((a, b) -> b).get();
        // The manual secret entry replaces the type sheet with the form fragment found below.
        type.requireView().findViewById(R.id.manual_enter_secret).performClick();
        JobSupport.until(300, () -> false);
        AddAuthenticatorDialogFragment form = (AddAuthenticatorDialogFragment) landing.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof AddAuthenticatorDialogFragment && f.isAdded()).reduce((a, b) -> b).get();
        View view = form.requireView();
        ((EditText) view.findViewById(R.id.account_name)).setText(name);
        ((EditText) view.findViewById(R.id.email)).setText(email);
        ((EditText) view.findViewById(R.id.secret_code)).setText(secret);
        view.findViewById(R.id.done).performClick();
        // Waits up to a second for the form's dialog to be gone or hidden, which marks the save as
        // done, then settles 300 ms more.
        JobSupport.until(1000, () -> form.getDialog() == null || !form.getDialog().isShowing());
        JobSupport.until(300, () -> false);
    }
}
