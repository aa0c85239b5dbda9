package com.zoho.accounts.oneauth.v2.ui.authenticator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.animation.ValueAnimator;
import android.app.Application;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.zoho.accounts.authenticator.R;
import com.zoho.accounts.oneauth.v2.AuthLibrary;
import com.zoho.accounts.oneauth.v2.database.AuthenticatorDBHandler;
import com.zoho.accounts.oneauth.v2.listener.UpdateAndDeleteListener;
import com.zoho.accounts.oneauth.v2.model.AuthenticatorExternal;
import com.zoho.accounts.oneauth.v2.utils.TPASyncType;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/** J92: search the stored authenticator entries, then pick one from the results to delete. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class AuthenticatorSearchJobTest {

    private static AuthenticatorExternal entry(String secret, String issuer, String email, int sync) {
        return new AuthenticatorExternal("-1", secret, issuer, email, issuer, 6, 30, sync, null, 0L);
    }

    @Test
    public void searchFiltersEntriesAndLongPressDeletes() {
        // Each row's countdown ring animates over the rest of the 30 s window; run it instantly.
        ValueAnimator.setDurationScale(0f);
        Application app = ApplicationProvider.getApplicationContext();
        AuthLibrary.setInstance(app);
        AuthenticatorDBHandler.INSTANCE.insertOnlyAuthenticatorExternal(
                entry("gezdgnbvgy3tqojqgezdgnbvgy3tqojq", "Google", "alice@example.com", TPASyncType.NEWLY_ADDED));
        AuthenticatorDBHandler.INSTANCE.insertOnlyAuthenticatorExternal(
                entry("mfrggzdfmztwq2lknnwg23tpobyxe43u", "GitHub", "bob@example.com", TPASyncType.NEWLY_ADDED));
        // A deleted entry waits for sync but is never offered.
        AuthenticatorDBHandler.INSTANCE.insertOnlyAuthenticatorExternal(
                entry("onswg4tfoqqgc3tporugk4ramfxgszla", "Google", "old@example.com", TPASyncType.DELETED));

        List<AuthenticatorExternal> deleted = new ArrayList<>();
        AuthenticatorSearchFragment fragment = AuthenticatorSearchFragment.Companion.newInstance(new UpdateAndDeleteListener() {
            @Override public void onUpdateSelected(AuthenticatorExternal e) { }
            @Override public void onDeleteSelected(AuthenticatorExternal e) { deleted.add(e); }
        });
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        activity.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, fragment).addToBackStack(null).commit();
        activity.getSupportFragmentManager().executePendingTransactions();
        View root = fragment.requireView();
        RecyclerView list = root.findViewById(R.id.authenticatorList);
        EditText search = root.findViewById(R.id.search_bar);
        assertEquals(2, list.getAdapter().getItemCount());

        search.setText("goo");
        ShadowLooper.idleMainLooper();
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals(View.INVISIBLE, root.findViewById(R.id.no_results).getVisibility());
        assertEquals(View.VISIBLE, root.findViewById(R.id.clear_txt).getVisibility());

        search.setText("nobody");
        assertEquals(0, list.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, root.findViewById(R.id.no_results).getVisibility());

        search.setText("BOB@");
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        assertEquals(1, list.getChildCount());
        list.getChildAt(0).performLongClick();
        BottomSheetDialog sheet = (BottomSheetDialog) ShadowDialog.getLatestDialog();
        assertNotNull(sheet);
        sheet.findViewById(R.id.delete_tpa).performClick();
        ShadowLooper.idleMainLooper();

        assertEquals(1, deleted.size());
        assertEquals("bob@example.com", deleted.get(0).getEmail());
        // The search screen is closed before the host deletes.
        assertEquals(0, activity.getSupportFragmentManager().getBackStackEntryCount());
    }
}
