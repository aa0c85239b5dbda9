/*
 * Captures a photo or video by handing an output file in the picker's directory to a camera app,
 * then adds the saved file to the activity-wide GalleryViewModel and either opens the preview
 * screen or delivers the result. Control runs from the capture button's touches to takePicture (or
 * the long-press job), then through launchCapture, which checks the camera permission, names the
 * file, stores it as pendingFile and starts the capture. The result callback keeps the file only
 * when the capture succeeded and left data in it. pendingFile is kept in the saved state so that a
 * result arriving after the fragment is recreated still finds its file. Front camera, flash and
 * switch-enabled flags live in cameraPreferences and are reapplied to the controls after each
 * change.
 */
package com.zoho.media.picker.ui.fragments

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.provider.MediaStore
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowInsets
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.zoho.media.R
import com.zoho.media.databinding.FragmentCustomCameraBinding
import com.zoho.media.picker.MediaType
import com.zoho.media.picker.PickerOptions
import com.zoho.media.picker.PickerType
import com.zoho.media.picker.ui.viewmodels.GalleryViewModel
import java.io.File
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Capture screen. The device camera is driven through the platform capture intents
 * (ACTION_IMAGE_CAPTURE / ACTION_VIDEO_CAPTURE) writing into the picker's output directory; a tap on
 * the capture button takes a picture, a long press records a video.
 */
internal class CameraFragment : Fragment() {

    /**
     * Set in onCreateView; every method that touches views must run after that.
     */
    lateinit var binding: FragmentCustomCameraBinding
    @JvmField
    var viewModel: GalleryViewModel? = null
    /**
     * Read from the "picker_options" argument in onCreate, which throws if the argument is absent.
     */
    lateinit var pickerOptions: PickerOptions

    /**
     * Non-null and active only while the capture button is held and the long-press wait has not
     * finished.
     */
    private var longPressJob: Job? = null
    /**
     * The file the running capture should write into, or null when no capture is pending.
     */
    private var pendingFile: File? = null

    /**
     * Whatever the answer, nothing is captured here: a grant only hides the empty state and
     * enables the capture button, so the user has to press again.
     */
    private val cameraPermissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { granted ->
            showEmptyState(!granted)
        }

    private val captureLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            val file = pendingFile
            // Cleared first, so a later result can never reuse this file.
            pendingFile = null
            // A cancelled capture, or one that left the file missing or empty, gets no onCaptured;
            // the leftover file, if any, is deleted.
            if (result.resultCode == android.app.Activity.RESULT_OK && file != null && file.exists() && file.length() > 0) {
                onCaptured(file)
            } else {
                file?.delete()
            }
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = ViewModelProvider(requireActivity())[GalleryViewModel::class.java]
        pickerOptions = requireArguments().getParcelable("picker_options")!!
        // The activity can be recreated while the camera app is in front; restoring the path lets
        // captureLauncher's result find the file.
        pendingFile = savedInstanceState?.getString(STATE_PENDING_FILE)?.let { File(it) }
        // Registered with this fragment as owner, so the callback goes away when the fragment is
        // destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                onBackPressed()
            }
        })
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // A null path is stored when no capture is pending, and restores as null.
        outState.putString(STATE_PENDING_FILE, pendingFile?.absolutePath)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentCustomCameraBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.setOnApplyWindowInsetsListener { v, insets -> applyWindowInsets(this, v, insets) }
        binding.imageViewClose.setOnClickListener(CameraClickListener(this, 0))
        binding.emptyStateButton.setOnClickListener(CameraClickListener(this, 1))
        binding.imageViewSwitchCamera.setOnClickListener(CameraClickListener(this, 6))
        binding.imageViewSwitchFlashMode.setOnClickListener(CameraClickListener(this, 5))
        binding.cameraPreview.setOnTouchListener(CameraTouchListener(this, 0))
        binding.viewCaptureButton.setOnTouchListener(CameraTouchListener(this, 1))
        // The gallery shortcut is shown only for PickerType.Both and navigates with the same
        // arguments, so the options carry over.
        binding.imageViewOpenGallery.isVisible = pickerOptions.pickerType == PickerType.Both
        binding.imageViewOpenGallery.setOnClickListener {
            findNavController().navigate(R.id.storiesGalleryFragment, requireArguments())
        }
        binding.groupRecordingTime.isVisible = false
        binding.captureProgress.isVisible = false
        binding.viewFlashScreen.isVisible = false
        updateCameraControls()
        // A copy of the list is passed, not the view model's own list.
        reloadCaptureMode(viewModel!!.fileList.toList())
        showEmptyState(!hasCameraPermission())
    }

    private fun hasCameraPermission() =
        ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED

    private fun showEmptyState(show: Boolean) {
        binding.emptyStateGroup.isVisible = show
        binding.viewCaptureButton.isEnabled = !show
    }

    /**
     * Shows how many files were captured so far and which capture gestures the media type allows.
     */
    fun reloadCaptureMode(files: List<*>) {
        // Three captured files show "3"; with none the counter is hidden.
        binding.textSelectionCount.isVisible = files.isNotEmpty()
        binding.textSelectionCount.text = files.size.toString()
        binding.videoCaptureInfo.isVisible = pickerOptions.mediaType == MediaType.Both
    }

    fun onBackPressed() {
        // popBackStack returns false when this is the first screen of the graph, so the activity
        // is closed instead.
        if (!findNavController().popBackStack()) {
            requireActivity().finish()
        }
    }

    fun requestCameraPermission() {
        cameraPermissionLauncher.launch(Manifest.permission.CAMERA)
    }

    fun hideSystemUI() {
        val window = requireActivity().window
        WindowCompat.setDecorFitsSystemWindows(window, false)
        // The bars stay hidden until a swipe shows them for a while.
        WindowInsetsControllerCompat(window, binding.root).let { controller ->
            controller.hide(WindowInsetsCompat.Type.systemBars())
            controller.systemBarsBehavior = WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
        }
    }

    fun takePicture() {
        // Pictures are refused when only videos are accepted; recordVideo refuses videos when only
        // images are.
        if (pickerOptions.mediaType == MediaType.Video) return
        launchCapture(MediaStore.ACTION_IMAGE_CAPTURE, "IMG_${System.currentTimeMillis()}.jpg")
    }

    fun recordVideo() {
        if (pickerOptions.mediaType == MediaType.Image) return
        launchCapture(MediaStore.ACTION_VIDEO_CAPTURE, "VID_${System.currentTimeMillis()}.mp4")
    }

    private fun launchCapture(action: String, fileName: String) {
        // Without permission the system request is started and this capture is dropped.
        if (!hasCameraPermission()) {
            requestCameraPermission()
            return
        }
        val context = requireContext()
        // Creates the directory if needed; the file itself is left for the camera app to write.
        pickerOptions.outputDirectory.mkdirs()
        val file = File(pickerOptions.outputDirectory, fileName)
        // The authority must match a FileProvider declared for this package and covering the
        // directory, or getUriForFile throws.
        val uri = FileProvider.getUriForFile(context, context.packageName + ".provider", file)
        val intent = Intent(action).apply {
            putExtra(MediaStore.EXTRA_OUTPUT, uri)
            // The grant flags let the camera app write to, and read, the content URI.
            addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION or Intent.FLAG_GRANT_READ_URI_PERMISSION)
            if (useFrontCamera()) {
                putExtra(EXTRA_CAMERA_FACING, 1)
                putExtra(EXTRA_USE_FRONT_CAMERA, true)
            }
            // Long.MAX_VALUE means no limit; otherwise milliseconds become whole seconds, e.g.
            // 30000 gives 30 and 1500 gives 1.
            if (action == MediaStore.ACTION_VIDEO_CAPTURE && pickerOptions.maxRecordingDuration != Long.MAX_VALUE) {
                putExtra(MediaStore.EXTRA_DURATION_LIMIT, (pickerOptions.maxRecordingDuration / 1000).toInt())
            }
        }
        // Set just before launching, so the result callback knows which file to check.
        pendingFile = file
        captureLauncher.launch(intent)
    }

    private fun onCaptured(file: File) {
        val viewModel = viewModel!!
        // The file joins the shared list before the counter is refreshed from it.
        viewModel.onFilesSelected(arrayListOf(file.absolutePath))
        reloadCaptureMode(viewModel.fileList.toList())
        // The preview gets every file captured so far; without a preview only this file is
        // delivered.
        if (pickerOptions.showPreview) {
            val arguments = Bundle().apply {
                putSerializable("files", ArrayList(viewModel.fileList))
                putParcelable("picker_options", pickerOptions)
            }
            findNavController().navigate(R.id.storiesPreviewFragment, arguments)
        } else {
            deliverPickerResults(listOf(file.absolutePath), viewModel)
        }
    }

    private fun useFrontCamera() = cameraPreferences().getBoolean(PREF_FRONT_CAMERA, false)

    private fun updateCameraControls() {
        val prefs = cameraPreferences()
        // Defaults: back camera, flash off, switch control enabled.
        binding.imageViewSwitchCamera.isSelected = prefs.getBoolean(PREF_FRONT_CAMERA, false)
        binding.imageViewSwitchFlashMode.isSelected = prefs.getBoolean(PREF_FLASH_ON, false)
        binding.imageViewSwitchCamera.isEnabled = prefs.getBoolean(PREF_SWITCH_ENABLED, true)
    }

    /** Enables or disables the switch-camera control and remembers the choice. */
    fun toggleSwitchCameraEnabled() {
        val prefs = cameraPreferences()
        // The default is true, so the first toggle stores false and disables the control.
        prefs.edit().putBoolean(PREF_SWITCH_ENABLED, !prefs.getBoolean(PREF_SWITCH_ENABLED, true)).apply()
        updateCameraControls()
    }

    fun toggleFlashMode() {
        val prefs = cameraPreferences()
        prefs.edit().putBoolean(PREF_FLASH_ON, !prefs.getBoolean(PREF_FLASH_ON, false)).apply()
        updateCameraControls()
    }

    /** Switches between the front and back camera used for the next capture. */
    fun handleSwitchCameraFaceClick(view: View) {
        val prefs = cameraPreferences()
        prefs.edit().putBoolean(PREF_FRONT_CAMERA, !prefs.getBoolean(PREF_FRONT_CAMERA, false)).apply()
        // Turns the control by 180 degrees over 200 ms as feedback.
        view.animate().rotationBy(180f).setDuration(200).start()
        updateCameraControls()
    }

    /** A tap on the preview area hides the system bars; the touch is consumed. */
    fun onTouchPreviewView(view: View, motionEvent: MotionEvent): Boolean {
        if (motionEvent.action == MotionEvent.ACTION_UP) {
            hideSystemUI()
        }
        // Returning true keeps the rest of the gesture coming to this listener.
        return true
    }

    /**
     * Down shrinks the button and starts the long-press wait for recording; an up before the wait
     * ends is a tap and takes a picture.
     */
    fun onTouchCaptureBtn(view: View, motionEvent: MotionEvent) {
        when (motionEvent.action) {
            MotionEvent.ACTION_DOWN -> {
                view.animate().scaleX(0.85f).setDuration(50).start()
                view.animate().scaleY(0.85f).setDuration(50).start()
                // Image-only pickers start no long-press job, so an up always takes a picture.
                if (pickerOptions.mediaType != MediaType.Image) {
                    longPressJob = viewLifecycleOwner.lifecycleScope.launch {
                        startCaptureLongPress(view)
                        // Cleared when the wait completes, so the following up finds no job and
                        // takes no picture.
                        longPressJob = null
                    }
                }
            }
            MotionEvent.ACTION_UP -> {
                view.animate().scaleX(1f).setDuration(50).start()
                view.animate().scaleY(1f).setDuration(50).start()
                val job = longPressJob
                if (pickerOptions.mediaType == MediaType.Image) {
                    takePicture()
                } else if (job != null && job.isActive) {
                    job.cancel()
                    longPressJob = null
                    takePicture()
                }
            }
            MotionEvent.ACTION_CANCEL -> {
                view.animate().scaleX(1f).setDuration(50).start()
                view.animate().scaleY(1f).setDuration(50).start()
                // A cancelled gesture stops the wait and captures nothing.
                longPressJob?.cancel()
                longPressJob = null
            }
        }
    }

    companion object {
        private const val STATE_PENDING_FILE = "pending_capture_file"
        private const val PREF_FRONT_CAMERA = "camera_front_facing"
        private const val PREF_FLASH_ON = "camera_flash_on"
        private const val PREF_SWITCH_ENABLED = "camera_switch_enabled"
        private const val EXTRA_CAMERA_FACING = "android.intent.extras.CAMERA_FACING"
        private const val EXTRA_USE_FRONT_CAMERA = "android.intent.extra.USE_FRONT_CAMERA"

        @JvmStatic
        fun applyWindowInsets(fragment: CameraFragment, view: View, insets: WindowInsets): WindowInsets {
            // Only top and bottom are padded, keeping content clear of the bars; the insets are
            // returned unconsumed.
            view.setPadding(0, insets.systemWindowInsetTop, 0, insets.systemWindowInsetBottom)
            return insets
        }
    }
}
