/*
 * Two Robolectric cases start the authenticator landing screen directly with a VIEW intent, with
 * no sign-in first. The first adds one account through the type sheet and the manual-secret form,
 * and checks that the empty layout gives way to a list with one row. The second rebuilds the
 * activity while the type sheet is open and checks that manual entry still opens the form. Each
 * step clicks a view, then runs the main looper with JobSupport.until so fragment transactions
 * finish before the next lookup.
 */
package com.zoho.accounts.oneauth.v2.ui.landing

import android.animation.ValueAnimator
import android.app.Application
import android.content.Intent
import android.view.View
import android.widget.EditText
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.zoho.accounts.authenticator.R
import com.zoho.accounts.oneauth.v2.ui.authenticator.AddAuthenticatorDialogFragment
import com.zoho.accounts.oneauth.v2.ui.authenticator.AuthenticatorTypeBottomSheetFragment
import com.zoho.chat.JobSupport
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/** J90/J91 authenticator: the shortcut opens the empty authenticator; "Add account" → "Enter a secret key" adds an account, which the list then shows with its code. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class AuthenticatorAddJobTest {

    @Test
    fun accountAddedFromTypedSecretIsListed() {
        // A duration scale of 0 ends animations at once, so looper runs do not wait on them.
        ValueAnimator.setDurationScale(0f)
        val app = ApplicationProvider.getApplicationContext<Application>()
        // As the app's "Authenticator" launcher shortcut starts it.
        val landing = Robolectric.buildActivity(LandingPageActivity::class.java,
            Intent(app, LandingPageActivity::class.java).setAction(Intent.ACTION_VIEW)).setup().visible().get()
        JobSupport.until(300) { false }
        JobSupport.draw(landing, "authenticator_empty")
        // With no accounts stored, the error layout is what the screen shows.
        assertEquals(View.VISIBLE, landing.findViewById<View>(R.id.error_message_layout)!!.visibility)

        landing.findViewById<View>(R.id.add_authenticator)!!.performClick()
        JobSupport.until(300) { false }
        // single fails if the sheet was not added, or was added more than once.
        val type = landing.supportFragmentManager.fragments.filterIsInstance<AuthenticatorTypeBottomSheetFragment>().single()
        type.requireView().findViewById<View>(R.id.manual_enter_secret).performClick()
        JobSupport.until(300) { false }
        val add = landing.supportFragmentManager.fragments.filterIsInstance<AddAuthenticatorDialogFragment>().single()
        val form = add.requireView()
        form.findViewById<EditText>(R.id.account_name).setText("Example")
        form.findViewById<EditText>(R.id.email).setText("user@example.com")
        form.findViewById<EditText>(R.id.secret_code).setText("gezdgnbvgy3tqojqgezdgnbvgy3tqojq")
        form.findViewById<View>(R.id.done).performClick()
        // Waits up to a second for the form to close and the list layout to show; the result is
        // not asserted here, so the checks below decide the outcome.
        JobSupport.until(1000) { (add as DialogFragment).dialog?.isShowing != true && landing.findViewById<View>(R.id.authenticator_list_layout)!!.visibility == View.VISIBLE }

        assertEquals(View.VISIBLE, landing.findViewById<View>(R.id.authenticator_list_layout)!!.visibility)
        assertEquals(1, landing.findViewById<RecyclerView>(R.id.authenticator_list)!!.adapter!!.itemCount)
        // A further 300 ms run lets the new row settle before the screen is drawn.
        JobSupport.until(300) { false }
        JobSupport.draw(landing, "authenticator_list")
    }

    @Test
    fun manualEntryWorksAfterRecreationWithSheetOpen() {
        ValueAnimator.setDurationScale(0f)
        val app = ApplicationProvider.getApplicationContext<Application>()
        val controller = Robolectric.buildActivity(LandingPageActivity::class.java,
            Intent(app, LandingPageActivity::class.java).setAction(Intent.ACTION_VIEW)).setup().visible()
        JobSupport.until(300) { false }
        controller.get().findViewById<View>(R.id.add_authenticator)!!.performClick()
        JobSupport.until(300) { false }
        // A rotation rebuilds the activity and the open sheet without newInstance.
        val landing = controller.recreate().get()
        JobSupport.until(300) { false }
        val type = landing.supportFragmentManager.fragments.filterIsInstance<AuthenticatorTypeBottomSheetFragment>().single()
        // The restored sheet must still respond to manual entry and open the form.
        type.requireView().findViewById<View>(R.id.manual_enter_secret).performClick()
        JobSupport.until(300) { false }
        val add = landing.supportFragmentManager.fragments.filterIsInstance<AddAuthenticatorDialogFragment>().single()
        // Only the form is checked; nothing is saved, so the other case still starts empty.
        assertEquals(true, (add as DialogFragment).dialog?.isShowing)
    }
}
