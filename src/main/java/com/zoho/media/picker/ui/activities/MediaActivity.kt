/*
 * Hosts the media picker screens in one activity that opens on a camera, gallery, preview or
 * image-edit destination chosen by an intent extra. The companion launchers write that extra, the
 * picker options and any screen data into the intent. onCreate reads the extra, sets it as the
 * start destination of the inflated navigation graph, and passes all intent extras on as that
 * screen's arguments. The theme is taken from ZohoMedia.mediaHandler, and the window is set up for
 * transitions and cutouts before the layout is inflated.
 */
package com.zoho.media.picker.ui.activities

import android.annotation.SuppressLint
import android.app.Activity
import android.app.ActivityOptions
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import android.transition.ChangeBounds
import android.transition.TransitionInflater
import android.view.WindowManager
import android.view.animation.LinearInterpolator
import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.fragment.NavHostFragment
import com.zoho.media.R
import com.zoho.media.ZohoMedia
import com.zoho.media.databinding.ActivityMediaBinding
import com.zoho.media.ktx.hideKeyboard
import com.zoho.media.picker.PickerOptions

/**
 * Entry point for using this SDK from Java/Kotlin instances. First start this activity with
 * the required picker options
 *
 */


class MediaActivity : AppCompatActivity() {

    private lateinit var binding: ActivityMediaBinding

    /**
     * Starts as camera and is replaced in onCreate by the intent extra. A missing extra also falls
     * back to camera.
     */
    private var startDestination = DESTINATION_CAMERA

    companion object {
        private const val EXTRA_START_DESTINATION = "start_destination"
        private const val DESTINATION_CAMERA = 1
        private const val DESTINATION_GALLERY = 2
        private const val DESTINATION_PREVIEW = 3
        private const val DESTINATION_CROP = 4

        /**
         * Each launcher adds FLAG_ACTIVITY_NEW_TASK, so a non-activity Context such as the
         * application context can start it. The picker options under "picker_options" reach the
         * start screen as a navigation argument.
         */
        @JvmStatic
        fun openCamera(context: Context, pickerOptions: PickerOptions) {
            val intent = Intent(context, MediaActivity::class.java)
            intent.putExtra(EXTRA_START_DESTINATION, DESTINATION_CAMERA)
            intent.putExtra("picker_options", pickerOptions)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }

        @JvmStatic
        fun openGallery(context: Context, pickerOptions: PickerOptions) {
            val intent = Intent(context, MediaActivity::class.java)
            intent.putExtra(EXTRA_START_DESTINATION, DESTINATION_GALLERY)
            intent.putExtra("picker_options", pickerOptions)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }


        @JvmStatic
        fun openPreview(context: Context, fileList: Set<String>, pickerOptions: PickerOptions) {
            val intent = Intent(context, MediaActivity::class.java)
            intent.putExtra(EXTRA_START_DESTINATION, DESTINATION_PREVIEW)
            // The set is copied into an ArrayList so it can be stored as a Serializable extra. Its
            // order is the set's iteration order.
            intent.putExtra("files", ArrayList(fileList))
            intent.putExtra("picker_options", pickerOptions)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }

        @JvmStatic
        fun openImageEditor(context: Context, pickerOptions: PickerOptions, filePath: String){
            // putExtras merges these keys into the intent, so "image_path", "picker_options" and
            // "isEditor" become arguments of the image edit destination through setGraph.
            val bundle = Bundle().apply {
                putString("image_path", filePath)
                putParcelable("picker_options", pickerOptions)
                putBoolean("isEditor", true)
            }
            val intent = Intent(context, MediaActivity::class.java)
            intent.putExtra(EXTRA_START_DESTINATION, DESTINATION_CROP)
            intent.putExtras(bundle)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }
    }




    override fun onCreate(savedInstanceState: Bundle?) {
        // The theme must be applied before super.onCreate so the views inflated later use it. A
        // null mediaHandler, or one not reporting dark, gives the light theme.
        if (ZohoMedia.mediaHandler?.isDarkTheme == true) {
            setTheme(R.style.Theme_ZohoMedia_Dark)
        } else {
            setTheme(R.style.Theme_ZohoMedia)
        }
        super.onCreate(savedInstanceState)


        // Only API 28 and above have cutout modes. Short edges lets the window draw into a display
        // cutout on the short screen edges.
        if (Build.VERSION.SDK_INT >= 28) {
            val attr = window.attributes
            attr.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
            window.attributes = attr
        }

        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        window.setStatusBarColor(Color.BLACK);
        window.setNavigationBarColor(Color.BLACK);
        // The shared element enter transition (bounds) and exit transition (move) each run for 200
        // ms. They are set on the window before the content is inflated.
        val changeBounds = ChangeBounds()
        changeBounds.setDuration(200)
        changeBounds.interpolator = LinearInterpolator()
        window.sharedElementEnterTransition = changeBounds
        val changeTransform = TransitionInflater.from(this)
            .inflateTransition(android.R.transition.move)
        changeTransform.setDuration(200)
        window.sharedElementExitTransition = changeTransform
        binding = ActivityMediaBinding.inflate(layoutInflater)
        setContentView(binding.root)
        startDestination = intent.getIntExtra(EXTRA_START_DESTINATION, DESTINATION_CAMERA)
        // If the nav host fragment is not in the layout, onCreate returns early and no graph is
        // ever set.
        val navHostFragment =
            supportFragmentManager.findFragmentById(R.id.stories_nav_host_fragment) as NavHostFragment?
                ?: return
        val navController = navHostFragment.navController
        val navigationGraph = navController.navInflater.inflate(R.xml.media_navigation)
        // A destination value outside the four constants keeps whatever start destination the
        // graph XML declares.
        when (startDestination) {
            DESTINATION_CAMERA -> {
                navigationGraph.setStartDestination(R.id.cameraFragment)
            }
            DESTINATION_GALLERY -> {
                navigationGraph.setStartDestination(R.id.storiesGalleryFragment)
            }
            DESTINATION_PREVIEW -> {
                navigationGraph.setStartDestination(R.id.storiesPreviewFragment)
            }
            DESTINATION_CROP -> {
                navigationGraph.setStartDestination(R.id.imageEditFragment)
            }
        }
        // The whole extras bundle becomes the start destination's arguments, including the
        // start_destination key itself.
        navController.setGraph(navigationGraph, intent.extras)
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN)
    }


    override fun onPause() {
        super.onPause()
        // Hides the soft keyboard whenever the activity pauses, for example when another app comes
        // to the front.
        binding.root.hideKeyboard()
    }

    private fun convertActivityFromTranslucent(activity: Activity) {
        // runCatching swallows any reflection failure, such as the hidden method being absent or
        // blocked, and leaves the activity unchanged.
        runCatching {
            val method = Activity::class.java.getDeclaredMethod("convertFromTranslucent")
            method.isAccessible = true
            method.invoke(activity)
        }
    }

    // Reflectively calls the hidden Activity.convertToTranslucent with the activity's own options
    @SuppressLint("DiscouragedPrivateApi")
    private fun convertActivityToTranslucent(activity: Activity) {
        runCatching {
            val getActivityOptions = Activity::class.java.getDeclaredMethod("getActivityOptions")
            getActivityOptions.isAccessible = true
            val options = getActivityOptions.invoke(activity)
            // The listener type is found by matching its simple name. If several classes match,
            // the last one wins. If none match, the type stays null and the lookup below throws
            // inside runCatching.
            val classes = Activity::class.java.declaredClasses
            var translucentConversionListenerClazz: Class<*>? = null
            for (clazz in classes) {
                if (clazz.simpleName.contains("TranslucentConversionListener")) {
                    translucentConversionListenerClazz = clazz
                }
            }
            val convertToTranslucent = Activity::class.java.getDeclaredMethod(
                "convertToTranslucent",
                translucentConversionListenerClazz,
                ActivityOptions::class.java
            )
            convertToTranslucent.isAccessible = true
            // A null listener means no callback is made when the conversion completes.
            convertToTranslucent.invoke(activity, null, options)
        }
    }


}
