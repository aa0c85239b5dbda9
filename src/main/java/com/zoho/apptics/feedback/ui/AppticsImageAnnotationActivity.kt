/*
 * Lets the user mark up a screenshot and hands the result back to the feedback form. onCreate
 * loads the intent's image into the scribbling view, and the tool buttons set the draw style that
 * the binding adapter uses to highlight the active icon. The smart mask runs ML Kit text and face
 * detection when those libraries are present, one after the other. Each detection's bounding boxes
 * become rectangle paths in a portrait or landscape list before they reach the scribbling view's
 * ViewModel. Confirming saves the edited bitmap as a PNG in the cache directory. It then either
 * returns it to the calling feedback screen or opens a new feedback screen with it.
 */
package com.zoho.apptics.feedback.ui

import android.app.Activity
import android.app.ProgressDialog
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.graphics.Bitmap
import android.graphics.Path
import android.graphics.PorterDuff
import android.net.Uri
import android.os.Bundle
import android.util.TypedValue
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.BindingAdapter
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.lifecycleScope
import com.google.android.gms.tasks.OnCompleteListener
import com.google.mlkit.vision.common.InputImage
import com.google.mlkit.vision.face.Face
import com.google.mlkit.vision.face.FaceDetection
import com.google.mlkit.vision.text.Text
import com.google.mlkit.vision.text.TextRecognition
import com.google.mlkit.vision.text.latin.TextRecognizerOptions
import com.zoho.apptics.core.AppticsModule
import com.zoho.apptics.core.LocaleContextWrapper
import com.zoho.apptics.core.device.DeviceOrientations
import com.zoho.apptics.feedback.R
import com.zoho.apptics.feedback.databinding.ActivityAppticsImageAnnotationBinding
import java.io.File
import java.io.FileOutputStream
import kotlin.coroutines.resume
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext

/**
 *
 * Change colorfilter for ImageView when drawStyleChanged variable is changed.
 */
@BindingAdapter("app:drawStyleChanged")
fun setColorFilterForDrawable(view: ImageView, drawStyleChanged: Int) {
    // Each tool icon carries its draw-style number as a string tag. The icon whose tag equals the
    // current style gets the selected fill color, and every other icon gets the normal color.
    // Example: style 2 highlights the icon tagged "2". A tag that is not a number would make toInt
    // throw.
    val value = TypedValue()
    if (drawStyleChanged == view.tag.toString().toInt()) {
        view.context.theme.resolveAttribute(R.attr.iconFillColorSelected, value, true)
        view.setColorFilter(value.data, PorterDuff.Mode.SRC_ATOP)
    } else {
        view.context.theme.resolveAttribute(R.attr.iconFillColor, value, true)
        view.setColorFilter(value.data, PorterDuff.Mode.SRC_ATOP)
    }
}

internal class AppticsImageAnnotationActivity : AppCompatActivity() {

    /**
     * The paths are filled by the detection listeners and cleared each time the smart mask is
     * turned on. Which list receives them depends on the device orientation at the moment
     * detection finishes.
     */
    val pathListForSmartMaskPortrait = ArrayList<Path>()
    val pathListForSmartMaskLandscape = ArrayList<Path>()
    private var isMaskProcessed = false
    /**
     * Lazy, so the setTheme call in onCreate runs before the layout is inflated on first access.
     */
    val uiBinding by lazy { DataBindingUtil.setContentView<ActivityAppticsImageAnnotationBinding>(this@AppticsImageAnnotationActivity,R.layout.activity_apptics_image_annotation) }

    /**
     * Runs on the detector's completion callback. A failed task or a null result adds nothing.
     * Otherwise each text block's bounding box, in the coordinates of the bitmap given to the
     * detector, becomes a rectangle path.
     */
    private val textDetectionListener = OnCompleteListener<Text> { task ->

        if (task.isSuccessful) {
            val result = task.result

            if (result != null) {
                val pathList = ArrayList<Path>()
                for (block in result.textBlocks) {
                    val paths = Path().apply {
                        addRect(
                            block.boundingBox!!.left.toFloat(),
                            block.boundingBox!!.top.toFloat(),
                            block.boundingBox!!.right.toFloat(),
                            block.boundingBox!!.bottom.toFloat(),
                            Path.Direction.CCW
                        )
                    }
                    pathList.add(paths)
                }
                // The current orientation decides which list receives all of this run's
                // rectangles.
                if (AppticsModule.orientation == DeviceOrientations.PORTRAIT) {
                    pathListForSmartMaskPortrait.addAll(pathList)
                } else {
                    pathListForSmartMaskLandscape.addAll(pathList)
                }
            }
        }
    }

    /**
     * Same as the text listener, but with one rectangle per detected face.
     */
    private val faceDetectionListener = OnCompleteListener<List<Face>> { task ->

        if (task.isSuccessful) {
            val result = task.result

            if (result != null) {
                val pathList = ArrayList<Path>()
                for (face in result) {
                    val paths = Path().apply {
                        addRect(
                            face.boundingBox.left.toFloat(),
                            face.boundingBox.top.toFloat(),
                            face.boundingBox.right.toFloat(),
                            face.boundingBox.bottom.toFloat(),
                            Path.Direction.CCW
                        )
                    }
                    pathList.add(paths)
                }
                if (AppticsModule.orientation == DeviceOrientations.PORTRAIT) {
                    pathListForSmartMaskPortrait.addAll(pathList)
                } else {
                    pathListForSmartMaskLandscape.addAll(pathList)
                }
            }
        }
    }

    override fun onBackPressed() {
        // Returns RESULT_OK with no Intent, so the caller receives no image and keeps its
        // attachment unchanged.
        setResult(Activity.RESULT_OK)
        super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // A theme resource of 0 means no override; the theme is set before uiBinding first
        // inflates the layout below.
        if(AppticsModule.themeRes != 0){
            setTheme(AppticsModule.themeRes)
        }

        if(supportActionBar == null) {
            uiBinding.toolbarForZAImageAnnotation.visibility = View.VISIBLE
            setSupportActionBar(uiBinding.toolbarForZAImageAnnotation)
        }else{
            uiBinding.toolbarForZAImageAnnotation.visibility = View.GONE

        }
        // The title is always the bug-report title, regardless of what the caller was doing.
        supportActionBar!!.title = getString(R.string.apptics_feedback_navbar_title_reportbug)
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        supportActionBar!!.setHomeButtonEnabled(true)
        supportActionBar!!.setHomeAsUpIndicator(R.drawable.apptics_ic_back_arrow)

        // Binds the current draw style so the icon highlighting starts correct, then loads the
        // image into the view. With no image Uri, the screen is finished instead.
        intent.data?.let {
            uiBinding.drawStyle = uiBinding.scribblingView.viewModel.drawStyle
            uiBinding.scribblingView.setViewFeatures(it, 10f, 20f)

        } ?: finish()

        // The smart-mask button appears only when at least one ML Kit detector is available at
        // runtime, and it starts switched off with the unselected tint.
        if(isTxtDetectionAvailable() || isFaceDetectionAvailable()) {
            uiBinding.smartMask.visibility = View.VISIBLE
            uiBinding.scribblingView.enableSmartMask(false)
            uiBinding.smartMask.setColorFilter(if (uiBinding.scribblingView.viewModel.isSmartMaskEnabled) getIconColor(true) else getIconColor(false),android.graphics.PorterDuff.Mode.SRC_ATOP)
        }
    }

    private fun isFaceDetectionAvailable(): Boolean {
        // Probes for ML Kit face detection through reflection; if either class is missing, the
        // resulting ClassNotFoundException turns into false.
        try {
            Class.forName("com.google.mlkit.vision.face.FaceDetection")
            Class.forName("com.google.mlkit.vision.face.FaceDetector")
            return true
        } catch (e: Exception) {
            return false
        }
    }

    private fun isTxtDetectionAvailable(): Boolean {
        // Same runtime probe for the ML Kit text recognition classes.
        try{
            Class.forName("com.google.mlkit.vision.text.TextRecognition")
            Class.forName("com.google.mlkit.vision.text.TextRecognizer")
            return true
        }catch (e:Exception){
            return false
        }
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.apptics_image_annotation_menu,menu)
        return super.onCreateOptionsMenu(menu)
    }

    // Draw style values: 0 arrow, 1 blur, 2 scribble, 3 rectangle
    fun onArrowClicked(view: View) {
        uiBinding.scribblingView.viewModel.setDrawStyleValue(0)
    }

    fun onBlurClicked(view: View) {
        uiBinding.scribblingView.viewModel.setDrawStyleValue(1)
    }

    fun onScribbleClicked(view: View) {
        uiBinding.scribblingView.viewModel.setDrawStyleValue(2)
    }

    fun onRectangleClicked(view: View) {
        uiBinding.scribblingView.viewModel.setDrawStyleValue(3)
    }

    /**
     * Removes the drawn paths through the scribbling view.
     */
    fun onClearClicked(view:View){
        uiBinding.scribblingView.clearPaths()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {

        if(item.itemId == R.id.ok){
            // The dialog stays visible while the coroutine saves the file, and it is dismissed on
            // the main thread just before the activity finishes.
            val progressDialog = ProgressDialog(this)
            progressDialog.setMessage(getString(R.string.apptics_image_processing_progress))
            progressDialog.show()
            lifecycleScope.launch(Dispatchers.IO) {

                // The fileName extra is required, and a missing one throws. A later save under the
                // same name overwrites the cached file.
                val fileName = intent.getStringExtra("fileName")!!
                val file = File(cacheDir,fileName)

                val fileOutputStream = FileOutputStream(file)
                // Saves the annotated bitmap as PNG, a lossless format, so the quality value of
                // 100 has no effect on the result.
                uiBinding.scribblingView.getBitmapOfZAImageAnnotation().compress(Bitmap.CompressFormat.PNG, 100, fileOutputStream)
                fileOutputStream.flush()
                fileOutputStream.close()

                withContext(Dispatchers.Main){
                    val intent = Intent(this@AppticsImageAnnotationActivity,AppticsFeedbackActivity::class.java)
                    // The edited image is returned as a file: Uri pointing into the cache
                    // directory, with its byte size in the fileSize extra.
                    intent.data = Uri.fromFile(file)

                    // The incoming attachment position is passed through unchanged, so the caller
                    // can replace the same entry.
                    intent.putExtra("attachmentPosition", this@AppticsImageAnnotationActivity.intent.getIntExtra("attachmentPosition",-1))
                    intent.putExtra("fileSize", file.length())
                    // No attachment position means a new feedback screen is opened with the edited image
                    if(this@AppticsImageAnnotationActivity.intent.getIntExtra("attachmentPosition",-1) == -1){
                        // A new feedback screen has no earlier state, so the caller's orientation,
                        // type, source and screen name are forwarded as strings.
                        intent.putExtra("orientation", this@AppticsImageAnnotationActivity.intent.extras?.get("orientation")?.toString())
                        intent.putExtra("type", this@AppticsImageAnnotationActivity.intent.extras?.get("type")?.toString())
                        intent.putExtra("source", this@AppticsImageAnnotationActivity.intent.extras?.get("source")?.toString())
                        intent.putExtra("previousScreenName", this@AppticsImageAnnotationActivity.intent.getStringExtra("previousScreenName"))
                        intent.putExtra("fileName", fileName)
                        setResult(Activity.RESULT_OK)
                        startActivity(intent)
                    }else {
                        // When editing an existing attachment, the Intent becomes the result, and
                        // the calling feedback screen reads it in onActivityResult.
                        setResult(Activity.RESULT_OK, intent)
                    }
                    if(progressDialog.isShowing){
                        progressDialog.dismiss()
                    }
                    finish()
                }
            }

            // Returns at once; the save and the finish happen later inside the coroutine.
            return true
        }else if(item.itemId == android.R.id.home){
            onBackPressed()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(LocaleContextWrapper.wrap(newBase))
    }

    override fun applyOverrideConfiguration(overrideConfiguration: Configuration) {
        AppticsModule.locale?.let {
            // Sets the module locale on the configuration only when one is set.
            overrideConfiguration.locale = AppticsModule.locale
        }
        super.applyOverrideConfiguration(overrideConfiguration)
    }


    fun onSmartMaskClicked(view: View) {
        // Toggles the smart mask. Turning it on clears the old rectangles and runs text and then
        // face detection, each of which suspends until its callback finishes. Both lists then go
        // to the view model and the mask is enabled, while a non-cancelable dialog blocks input.
        // Turning it off only disables it, and the icon tint and a redraw follow in both cases.
        lifecycleScope.launch(Dispatchers.Main) {
            if (!uiBinding.scribblingView.viewModel.isSmartMaskEnabled) {
                val progressDialog = ProgressDialog(this@AppticsImageAnnotationActivity).apply {
                    setMessage(getString(R.string.apptics_image_processing_progress))
                    setCancelable(false)
                    show()
                }
                pathListForSmartMaskLandscape.clear()
                pathListForSmartMaskPortrait.clear()

                if(isTxtDetectionAvailable()){
                    detectTextBounds()
                }
                if(isFaceDetectionAvailable()) {
                    detectFaceBounds()
                }

                // Runs after both detections have resumed, so the lists already hold every
                // rectangle found, or none if detection failed.
                uiBinding.scribblingView.viewModel.addAllSmartMaskPath(
                        pathListForSmartMaskPortrait,
                        pathListForSmartMaskLandscape
                )
                uiBinding.scribblingView.enableSmartMask(true)

                if(progressDialog.isShowing){
                    progressDialog.dismiss()
                }

            } else {
                uiBinding.scribblingView.enableSmartMask(false)

            }
            uiBinding.smartMask.setColorFilter(if(uiBinding.scribblingView.viewModel.isSmartMaskEnabled) getIconColor(true) else getIconColor(false),android.graphics.PorterDuff.Mode.SRC_ATOP)
            uiBinding.scribblingView.invalidate()
        }
    }

    // Suspends until face detection on the current image has completed
    private suspend fun detectFaceBounds() {
        // With no image, the coroutine resumes at once. Otherwise it resumes only inside the
        // completion listener, after the boxes are recorded and the detector is closed; a failed
        // task still resumes, just without adding paths.
        withContext(Dispatchers.Main) {
            val bitmap = uiBinding.scribblingView.viewModel.image
            suspendCancellableCoroutine<Unit> { cont ->
                bitmap?.let {
                    val image = InputImage.fromBitmap(it, 0)
                    val detector = FaceDetection.getClient()
                    detector.process(image).addOnCompleteListener { task ->
                        faceDetectionListener.onComplete(task)
                        detector.close()
                        cont.resume(Unit)
                    }
                } ?: cont.resume(Unit)
            }
        }
    }

    // Suspends until text recognition on the current image has completed
    private suspend fun detectTextBounds() {
        // Same pattern as detectFaceBounds: a null image resumes immediately, and otherwise
        // resumption waits for the recognizer's listener to record the text boxes and close the
        // recognizer.
        withContext(Dispatchers.Main){
           val bitmap = uiBinding.scribblingView.viewModel.image
            suspendCancellableCoroutine<Unit> { cont->
                bitmap?.let {
                   val image = InputImage.fromBitmap(bitmap,0)
                    val detector = TextRecognition.getClient(TextRecognizerOptions.DEFAULT_OPTIONS)
                    detector.process(image).addOnCompleteListener {
                        textDetectionListener.onComplete(it)
                        detector.close()
                        cont.resume(Unit)
                    }
                } ?: cont.resume(Unit)
            }
        }
    }
    /**
     * Resolves the same theme color attributes that the draw-style binding adapter uses, returning
     * the selected or the normal icon color.
     */
    private fun getIconColor(isSelected: Boolean): Int {
        val typedValue = TypedValue()
        if(isSelected) {
        theme.resolveAttribute(
                R.attr.iconFillColorSelected,
                typedValue,
                true
            )
        }else{
            theme.resolveAttribute(
                    R.attr.iconFillColor,
                    typedValue,
                    true
            )
        }
        return typedValue.data
    }

}
