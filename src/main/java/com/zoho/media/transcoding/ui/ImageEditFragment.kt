package com.zoho.media.transcoding.ui

import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowInsets
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.canhub.cropper.CropImageView
import com.zoho.media.databinding.FragmentZmediaImageEditBinding
import com.zoho.media.picker.PickerOptions
import com.zoho.media.picker.ui.fragments.deliverPickerResults
import com.zoho.media.picker.ui.viewmodels.GalleryViewModel
import com.zoho.media.utils.logE
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Crops, rotates and mirrors one image. Opened from the preview, the result overwrites the previewed
 * file; opened as a stand-alone editor ("isEditor"), the result is written to the output directory
 * and returned to the caller.
 */
internal class ImageEditFragment : Fragment() {

    private lateinit var binding: FragmentZmediaImageEditBinding
    private lateinit var pickerOptions: PickerOptions
    private lateinit var imagePath: String
    private var isEditor = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val arguments = requireArguments()
        pickerOptions = arguments.getParcelable("picker_options")!!
        imagePath = arguments.getString("image_path")!!
        isEditor = arguments.getBoolean("isEditor", false)
        requireActivity().onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                onBackPressed()
            }
        })
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentZmediaImageEditBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.setOnApplyWindowInsetsListener { v, insets -> onApplyWindowInsets(this, v, insets) }
        binding.textViewCancel.setOnClickListener(ImageEditClickListener(this, 0))
        binding.textViewReset.setOnClickListener(ImageEditClickListener(this, 1))
        binding.imageViewMirror.setOnClickListener(ImageEditClickListener(this, 2))
        binding.imageViewRotate.setOnClickListener(ImageEditClickListener(this, 3))
        binding.textViewDone.setOnClickListener(ImageEditClickListener(this, 4))

        val cropImageView = binding.cropImageView
        val editingOptions = pickerOptions.mediaEditingOptions
        cropImageView.guidelines =
            if (editingOptions.showCropGuidelines) CropImageView.Guidelines.ON else CropImageView.Guidelines.OFF
        when (val cropType = editingOptions.imageCropType) {
            PickerOptions.MediaEditingOptions.CropType.Free -> cropImageView.clearAspectRatio()
            PickerOptions.MediaEditingOptions.CropType.Square -> cropImageView.setAspectRatio(1, 1)
            PickerOptions.MediaEditingOptions.CropType.Circle -> {
                cropImageView.setAspectRatio(1, 1)
                cropImageView.cropShape = CropImageView.CropShape.OVAL
            }
            PickerOptions.MediaEditingOptions.CropType.Original -> cropImageView.setOnSetImageUriCompleteListener { v, _, _ ->
                val size = v.wholeImageRect
                if (size != null && size.width() > 0 && size.height() > 0) {
                    v.setAspectRatio(size.width(), size.height())
                }
            }
            is PickerOptions.MediaEditingOptions.CropType.Custom -> cropImageView.setAspectRatio(cropType.aspectRatioX, cropType.aspectRatioY)
        }
        cropImageView.setImageUriAsync(Uri.fromFile(File(imagePath)))
    }

    fun onBackPressed() {
        if (!findNavController().popBackStack()) {
            requireActivity().finish()
        }
    }

    fun onResetClick() {
        binding.cropImageView.resetCropRect()
    }

    fun onMirrorClick() {
        binding.cropImageView.flipImageHorizontally()
    }

    fun onRotateClick() {
        binding.cropImageView.rotateImage(90)
    }

    fun onDoneClick() {
        val cropped = binding.cropImageView.getCroppedImage() ?: return
        binding.textViewDone.isEnabled = false
        viewLifecycleOwner.lifecycleScope.launch {
            val outputFile = withContext(Dispatchers.IO) {
                runCatching {
                    val target = if (isEditor) {
                        pickerOptions.outputDirectory.mkdirs()
                        File(pickerOptions.outputDirectory, "IMG_EDIT_${System.currentTimeMillis()}.jpg")
                    } else {
                        File(imagePath)
                    }
                    val format = if (target.extension.equals("png", true)) Bitmap.CompressFormat.PNG else Bitmap.CompressFormat.JPEG
                    target.outputStream().use { cropped.compress(format, 95, it) }
                    target
                }.onFailure { logE(this@ImageEditFragment, "Cannot save edited image | exception: ${it.message}") }
                    .getOrNull()
            }
            binding.textViewDone.isEnabled = true
            if (outputFile == null) return@launch
            if (isEditor) {
                val viewModel = ViewModelProvider(requireActivity())[GalleryViewModel::class.java]
                deliverPickerResults(listOf(outputFile.absolutePath), viewModel)
            } else {
                onBackPressed()
            }
        }
    }

    companion object {
        @JvmStatic
        fun onApplyWindowInsets(fragment: ImageEditFragment, view: View, insets: WindowInsets): WindowInsets {
            view.setPadding(0, insets.systemWindowInsetTop, 0, insets.systemWindowInsetBottom)
            return insets
        }
    }
}
