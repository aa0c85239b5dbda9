/*
 * Two tests walk the profile-photo flow from home's drawer to Settings, through the photo dialog,
 * into the crop screen and back, with the local server playing the upload endpoint. Each signs in
 * against that server, points the profile upload address at it, then builds each screen from the
 * intent the previous one started and feeds results back with receiveResult in the order the
 * system would. The first picks from the gallery and checks that the uploaded body decodes as a
 * Base64 image sent with an Authorization header. The second takes a photo after answering the
 * permission request, has the server answer 500, and checks that the uploading overlay is hidden.
 */
package com.zoho.chat.ui

import android.Manifest
import android.app.Activity
import android.app.Application
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.provider.MediaStore
import android.view.View
import androidx.test.core.app.ApplicationProvider
import com.zoho.chat.JobSupport
import com.zoho.chat.R
import com.zoho.chat.settings.ui.activities.SettingsActivity
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowAlertDialog

/**
 * J53 profile photo: the drawer's Settings, its photo, "Choose from gallery", a picked picture on the crop screen; Done
 * hands it back to Settings, which uploads it.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class ProfilePhotoJobTest {

    @Test
    fun pickedPhotoIsCroppedAndHandedBack() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        val server = PeopleSteps.server()
        // An empty JSON object is the upload's success answer; the request itself is read back
        // later with server.await.
        server.on("PUT /api/v1/user/self/photo", "{}")
        val signedIn = JobSupport.signIn(app, server)
        // The photo service is played by the local server too.
        com.zoho.cliq.chatclient.constants.SSOConstants.profile_upload_url = "https://127.0.0.1:${server.web.port}"
        // openHome gives a controller; get() returns the home activity it built.
        val home = signedIn.openHome().get()
        // The tap on the Settings row is what starts the activity read on the next line.
        assertTrue(PeopleSteps.drawerRow(home, SliderListItem.Types.SETTINGS))
        val open = shadowOf(home).nextStartedActivity
        assertEquals(SettingsActivity::class.java.name, open.component!!.className)
        val settings = Robolectric.buildActivity(SettingsActivity::class.java, open).setup().visible().get()
        // Polling a condition that is never true just waits out the full 500 ms, so posted work
        // settles before the photo is clicked.
        JobSupport.until(500) { false }
        settings.findViewById<View>(R.id.settingsphoto).performClick()
        JobSupport.until(300) { false }
        // The photo click shows a dialog; getLatestAlertDialog returns the most recently shown
        // one.
        ShadowAlertDialog.getLatestAlertDialog().findViewById<View>(R.id.choose_from_gallery).performClick()
        // Settings starts the crop screen for a result; this record's intent is also the key that
        // receiveResult needs further down.
        val upload = shadowOf(settings).nextStartedActivityForResult
        val crop = Robolectric.buildActivity(ProfilePicUploadActivity::class.java, upload.intent).setup().visible().get()
        // The gallery (or the camera, into the file the screen named) hands back a picture.
        val pick = shadowOf(crop).nextStartedActivityForResult
        // When the crop screen asked for gallery content, a fresh cache file is handed back by
        // Uri; otherwise the picture goes where the camera would write, profpict.jpg in the
        // current user's files directory.
        val picture = if (pick.intent.action == Intent.ACTION_GET_CONTENT) File(app.cacheDir, "picked.png")
            else File(com.zoho.cliq.chatclient.utils.ImageUtils.INSTANCE.fileCache.getFilesDir(com.zoho.cliq.chatclient.utils.CommonUtil.getCurrentUser(app, upload.intent.getStringExtra("currentuser"))), "profpict.jpg")
        // A 400×400 solid-colour bitmap written as PNG; the quality value 100 has no effect for
        // PNG.
        picture.outputStream().use { Bitmap.createBitmap(400, 400, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.rgb(30, 120, 200)) }.compress(Bitmap.CompressFormat.PNG, 100, it) }
        // The result's data Uri points at the written file.
        shadowOf(crop).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(picture)))
        // Gives the crop screen 500 ms to load the picture before it is drawn.
        JobSupport.until(500) { false }
        JobSupport.draw(crop, "profile_photo_crop")
        // Finds and taps the view showing the Done text; true means one was found.
        assertTrue(PeopleSteps.tap(crop.window.decorView, app.getString(R.string.done)))
        assertTrue(crop.isFinishing)
        // Done must finish with RESULT_OK; that code and the result intent are what Settings
        // receives next.
        assertEquals(Activity.RESULT_OK, shadowOf(crop).resultCode)
        // Settings uploads the cropped photo.
        shadowOf(settings).receiveResult(upload.intent, shadowOf(crop).resultCode, shadowOf(crop).resultIntent)
        // Returns the recorded PUT, or null if none arrived in time.
        val put = server.await("PUT /api/v1/user/self/photo")
        assertNotNull("the photo was not uploaded", put)
        assertTrue(put!!.getHeader("Authorization")!!.isNotBlank())
        // The body is Base64 without line breaks; a non-null decoded bitmap proves it carries real
        // image bytes.
        val photo = android.util.Base64.decode(put.body.readUtf8(), android.util.Base64.NO_WRAP)
        assertTrue(android.graphics.BitmapFactory.decodeByteArray(photo, 0, photo.size) != null)
        server.shutdown()
    }
}

/**
 * J53 profile photo on Android 13+ (SDK 35 here): the drawer's Settings, its photo, "Take photo". The system asks for
 * what the screen requests; the user allows the camera, and the storage permissions are refused without asking, as
 * Android 13+ always does. The camera must open, and its picture goes through the crop screen and is uploaded; the
 * server refuses it, and the uploading overlay goes.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class ProfilePhotoTakePhotoJobTest {

    @Test
    fun takePhotoOpensTheCameraOnAndroid13() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        val server = PeopleSteps.server()
        // A 500 answer drives the failed-upload path checked at the end.
        server.on("PUT /api/v1/user/self/photo") { okhttp3.mockwebserver.MockResponse().setResponseCode(500).setBody("{}") }
        val signedIn = JobSupport.signIn(app, server)
        com.zoho.cliq.chatclient.constants.SSOConstants.profile_upload_url = "https://127.0.0.1:${server.web.port}"
        val home = signedIn.openHome().get()
        assertTrue(PeopleSteps.drawerRow(home, SliderListItem.Types.SETTINGS))
        val open = shadowOf(home).nextStartedActivity
        assertEquals(SettingsActivity::class.java.name, open.component!!.className)
        val settings = Robolectric.buildActivity(SettingsActivity::class.java, open).setup().visible().get()
        JobSupport.until(500) { false }
        settings.findViewById<View>(R.id.settingsphoto).performClick()
        JobSupport.until(300) { false }
        ShadowAlertDialog.getLatestAlertDialog().findViewById<View>(R.id.take_photo).performClick()
        // The system's answer to the permission request: CAMERA allowed, storage refused (Android 13+).
        shadowOf(settings).lastRequestedPermission?.let { asked ->
            shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
            // Grant results line up with the requested permissions: a request for CAMERA plus one
            // storage permission gets [GRANTED, DENIED]. When nothing was requested, the let block
            // is skipped and the flow goes on.
            settings.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, IntArray(asked.requestedPermissions.size) {
                if (asked.requestedPermissions[it] == Manifest.permission.CAMERA) PackageManager.PERMISSION_GRANTED else PackageManager.PERMISSION_DENIED })
        }
        JobSupport.until(300) { false }
        // This may be null when Take photo starts nothing, hence the safe calls in the assertion.
        val upload = shadowOf(settings).nextStartedActivityForResult
        assertEquals("Take photo opened nothing", ProfilePicUploadActivity::class.java.name, upload?.intent?.component?.className)
        val crop = Robolectric.buildActivity(ProfilePicUploadActivity::class.java, upload.intent).setup().visible().get()
        val camera = shadowOf(crop).nextStartedActivityForResult
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.action)
        // EXTRA_OUTPUT names the file the camera is to write, so the crop screen can read it
        // without result data.
        assertNotNull(camera.intent.getParcelableExtra<Uri>(MediaStore.EXTRA_OUTPUT))
        // The camera writes its picture into the file the screen named.
        val picture = File(com.zoho.cliq.chatclient.utils.ImageUtils.INSTANCE.fileCache.getFilesDir(com.zoho.cliq.chatclient.utils.CommonUtil.getCurrentUser(app, upload.intent.getStringExtra("currentuser"))), "profpict.jpg")
        picture.outputStream().use { Bitmap.createBitmap(400, 400, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.rgb(30, 120, 200)) }.compress(Bitmap.CompressFormat.PNG, 100, it) }
        // An empty result intent, as a camera that wrote to EXTRA_OUTPUT returns; the picture is
        // already in place.
        shadowOf(crop).receiveResult(camera.intent, Activity.RESULT_OK, Intent())
        JobSupport.until(500) { false }
        assertTrue(PeopleSteps.tap(crop.window.decorView, app.getString(R.string.done)))
        assertEquals(Activity.RESULT_OK, shadowOf(crop).resultCode)
        shadowOf(settings).receiveResult(upload.intent, shadowOf(crop).resultCode, shadowOf(crop).resultIntent)
        assertNotNull("the photo was not uploaded", server.await("PUT /api/v1/user/self/photo"))
        // Uses until's default timeout; the overlay must reach GONE after the 500 answer.
        assertTrue("the overlay stayed after the upload failed", JobSupport.until { settings.profileuploadinglayout!!.visibility == View.GONE })
        server.shutdown()
    }
}
