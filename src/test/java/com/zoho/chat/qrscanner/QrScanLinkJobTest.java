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
import com.zoho.chat.R;
import com.zoho.chat.ui.MyBaseActivity;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** J8: a QR code seen by the camera opens its link: an outside code shows the invalid state, an app link opens the home screen with the link as data. */
@RunWith(RobolectricTestRunner.class)
public class QrScanLinkJobTest {

    @Test
    public void scannedAppLinkOpensHomeWithLinkAndOtherCodeIsRejected() throws Exception {
        Application app = ApplicationProvider.getApplicationContext();
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        QrScanActivity scan = Robolectric.buildActivity(QrScanActivity.class,
                new Intent(app, QrScanActivity.class).putExtra("currentuser", "8801")).setup().get();
        CustomScannerView scanner = scan.findViewById(R.id.qrcodescanlayout);
        // The camera opens on the scanner's own thread and hands the preview back to the main thread.
        waitForCamera(scanner);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        // A 480x640 portrait view over a 640x480 landscape camera frame.
        scanner.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(640, View.MeasureSpec.EXACTLY));
        scanner.layout(0, 0, 480, 640);
        Camera camera = Camera.open();
        Camera.Parameters preview = camera.getParameters();
        preview.setPreviewSize(640, 480);
        camera.setParameters(preview);

        View errorBorder = scan.findViewById(R.id.qrcodescanerrborderlayout);
        View invalidText = scan.findViewById(R.id.qrinvalidlayout);
        assertEquals(View.GONE, errorBorder.getVisibility());

        // A code that is not an app link: the error state shows, nothing is opened, and scanning goes on after a pause.
        scanner.onPreviewFrame(frameOf("https://example.org/not-a-chat-link"), camera);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, errorBorder.getVisibility());
        assertEquals(View.VISIBLE, invalidText.getVisibility());
        assertNull(shadowOf(scan).getNextStartedActivity());
        assertFalse(scan.isFinishing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
        assertEquals(View.GONE, errorBorder.getVisibility());
        assertEquals(View.GONE, invalidText.getVisibility());

        // The app's own link: the home screen opens with the link as its data and the scanner closes.
        String link = "/cliq/channels/design-team";
        scanner.onPreviewFrame(frameOf(link), camera);
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(scan).getNextStartedActivity();
        assertEquals(MyBaseActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(link, next.getDataString());
        // As a link to open: home opens only view actions as links.
        assertEquals(Intent.ACTION_VIEW, next.getAction());
        assertTrue((next.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
        assertTrue(scan.isFinishing());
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
