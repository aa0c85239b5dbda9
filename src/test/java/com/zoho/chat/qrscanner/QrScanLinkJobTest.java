package com.zoho.chat.qrscanner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.hardware.Camera;
import android.os.Looper;
import android.view.View;

import androidx.test.core.app.ApplicationProvider;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.zoho.chat.JobSupport;
import com.zoho.chat.R;
import com.zoho.chat.chatview.ui.ChatActivity;
import com.zoho.chat.ui.MyBaseActivity;
import com.zoho.chat.ui.PeopleSteps;
import com.zoho.chat.ui.PermalinkActivity;
import com.zoho.chat.ui.SliderListItem;
import com.zoho.cliq.chatclient.local.provider.ZohoChatContentProvider;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * J8: the scanner opened from home's drawer; a code that is not the app's shows the invalid state, the app's own
 * channel link goes through home to the channel's chat.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
public class QrScanLinkJobTest {

    @Test
    public void scannedAppLinkOpensItsChannelAndOtherCodeIsRejected() throws Exception {
        Application app = ApplicationProvider.getApplicationContext();
        Robolectric.setupContentProvider(ZohoChatContentProvider.class, app.getPackageName());
        JobSupport.Server server = JobSupport.server();
        // The channel the code names, as the server describes it to a member.
        server.on("GET /api/v1/channelsbyname/design-team", "{\"data\":{\"joined\":1,\"chid\":\"CT_77\",\"oc_id\":\"O77\",\"cn\":\"#design-team\",\"un\":\"design-team\","
                + "\"channelorgid\":\"77\",\"sc\":\"1\",\"st\":\"1\",\"pc\":\"3\",\"lmtime\":\"2000\"}}");
        JobSupport.SignedIn signedIn = JobSupport.signIn(app, server);
        MyBaseActivity home = signedIn.openHome().get();
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);

        // Home's drawer: Scan QR opens the scanner for the user.
        assertTrue(PeopleSteps.drawerRow(home, SliderListItem.Types.QR_CODE));
        Intent scanIntent = shadowOf(home).getNextStartedActivity();
        assertEquals(QrScanActivity.class.getName(), scanIntent.getComponent().getClassName());
        QrScanActivity scan = Robolectric.buildActivity(QrScanActivity.class, scanIntent).setup().visible().get();
        CustomScannerView scanner = scan.findViewById(R.id.qrcodescanlayout);
        // The camera opens on the scanner's own thread and hands the preview back to the main thread.
        waitForCamera(scanner);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        // The scanner fills the screen over a 640x480 landscape camera frame.
        Camera camera = Camera.open();
        Camera.Parameters preview = camera.getParameters();
        preview.setPreviewSize(640, 480);
        camera.setParameters(preview);

        View errorBorder = scan.findViewById(R.id.qrcodescanerrborderlayout);
        View invalidText = scan.findViewById(R.id.qrinvalidlayout);
        assertFalse(invalidText.isShown());
        JobSupport.draw(scan, "qr_scan");

        // A code that is not an app link: the error state shows, nothing is opened, and scanning goes on after a pause.
        scanner.onPreviewFrame(frameOf("https://example.org/not-a-chat-link"), camera);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(errorBorder.isShown());
        assertTrue(invalidText.isShown());
        JobSupport.draw(scan, "qr_scan_invalid");
        assertNull(shadowOf(scan).getNextStartedActivity());
        assertFalse(scan.isFinishing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
        assertFalse(errorBorder.isShown());
        assertFalse(invalidText.isShown());

        // The app's own link: the scanner closes and hands the link to home, which opens it; the channel's chat opens.
        scanner.onPreviewFrame(frameOf("/cliq/channels/design-team"), camera);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(scan.isFinishing());
        MyBaseActivity linkHome = Robolectric.buildActivity(MyBaseActivity.class, shadowOf(scan).getNextStartedActivity()).setup().get();
        Intent permalinkIntent = shadowOf(linkHome).getNextStartedActivity();
        assertEquals(PermalinkActivity.class.getName(), permalinkIntent.getComponent().getClassName());
        PermalinkActivity permalink = Robolectric.buildActivity(PermalinkActivity.class, permalinkIntent).setup().get();
        assertTrue(JobSupport.until(10_000, () -> shadowOf(permalink).peekNextStartedActivity() != null));
        Intent chatIntent = shadowOf(permalink).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), chatIntent.getComponent().getClassName());
        ChatActivity chat = Robolectric.buildActivity(ChatActivity.class, chatIntent).setup().visible().get();
        assertTrue("the channel's chat is not shown", JobSupport.until(10_000, () -> chat.viewHolder.toolbarTitle.getText().toString().contains("design-team")));
        JobSupport.draw(chat, "qr_scan_channel");
        server.shutdown();
    }

    private static void waitForCamera(CustomScannerView scanner) throws InterruptedException {
        for (int i = 0; i < 100 && scanner.getChildCount() == 0; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** A landscape camera frame (Y plane) that, turned to portrait as the scanner does, shows the code in the middle. */
    private static byte[] frameOf(String text) throws Exception {
        BitMatrix code = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 200, 200);
        int w = 640, h = 480; // camera frame; the portrait image is h wide and w tall
        byte[] data = new byte[w * h * 3 / 2];
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                int row = x, col = h - 1 - y; // where this pixel lands in the portrait image
                int qx = col - (h - 200) / 2, qy = row - (w - 200) / 2;
                boolean dark = qx >= 0 && qx < 200 && qy >= 0 && qy < 200 && code.get(qx, qy);
                data[x + y * w] = (byte) (dark ? 0 : 255);
            }
        }
        return data;
    }
}
