package com.zoho.media.picker.ui.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowInsets
import androidx.activity.OnBackPressedCallback
import androidx.core.view.isVisible
import androidx.core.widget.doAfterTextChanged
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewpager2.widget.ViewPager2
import com.zoho.media.R
import com.zoho.media.databinding.FragmentMediaUploadPreviewBinding
import com.zoho.media.picker.PickerOptions
import com.zoho.media.picker.ui.adapters.MediaPreviewListAdapter
import com.zoho.media.picker.ui.adapters.MediaUploadPreviewAdapter
import com.zoho.media.picker.ui.viewmodels.GalleryViewModel
import java.io.File

/**
 * Shows the picked files one per page with a strip of thumbnails below; each file can get a
 * comment, be muted (videos), cropped (images) or removed before the files are sent back.
 */
internal class MediaUploadPreviewFragment : Fragment() {

    private lateinit var binding: FragmentMediaUploadPreviewBinding
    @JvmField
    var viewModel: GalleryViewModel? = null
    @JvmField
    var adapter: MediaPreviewListAdapter? = null
    @JvmField
    val selectedItems = mutableSetOf<String?>()
    private lateinit var pickerOptions: PickerOptions
    private lateinit var pagerAdapter: MediaUploadPreviewAdapter
    private lateinit var pager: ViewPager2

    private val files: List<String>
        get() = viewModel!!.fileList.toList()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val viewModel = ViewModelProvider(requireActivity())[GalleryViewModel::class.java]
        this.viewModel = viewModel
        val arguments = requireArguments()
        pickerOptions = arguments.getParcelable("picker_options")!!
        @Suppress("UNCHECKED_CAST", "DEPRECATION")
        (arguments.getSerializable("files") as? ArrayList<String>)?.let { viewModel.fileList.addAll(it) }
        requireActivity().onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                onBackPressed()
            }
        })
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentMediaUploadPreviewBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.setOnApplyWindowInsetsListener { v, insets -> applyWindowInsets(this, v, insets) }
        val viewModel = viewModel!!
        pager = view.findViewById(R.id.pager_preview)
        pagerAdapter = MediaUploadPreviewAdapter(this, files, pickerOptions)
        pager.adapter = pagerAdapter
        val listAdapter = MediaPreviewListAdapter(requireContext(), files, object : MediaPreviewListAdapter.OnFileClickListener {
            override fun onClick(position: Int) {
                pager.currentItem = position
            }
        })
        adapter = listAdapter
        binding.recyclerViewFileList.layoutManager =
            LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
        binding.recyclerViewFileList.adapter = listAdapter
        binding.recyclerViewFileList.isVisible = pickerOptions.allowMultiple

        pager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                val file = files.getOrNull(position) ?: return
                viewModel.selectedFile = file
                viewModel.selectedPreviewItem = position
                listAdapter.currentItemPosition = position
                binding.recyclerViewFileList.scrollToPosition(position)
                selectedItems.clear()
                selectedItems.add(file)
                updateControls(file)
            }
        })

        binding.imageViewDelete.setOnClickListener(MediaUploadPreviewClickListener(this, 0))
        binding.imageViewClose.setOnClickListener(MediaUploadPreviewClickListener(this, 1))
        binding.audioMuteIcon.setOnClickListener(MediaUploadPreviewClickListener(this, 2))
        binding.imageViewSend.setOnClickListener(MediaUploadPreviewClickListener(this, 4))
        binding.imageViewCrop.setOnClickListener(MediaUploadPreviewClickListener(this, 5))
        binding.imageViewCamera.setOnClickListener(MediaUploadPreviewClickListener(this, 3))
        binding.imageViewCamera.isVisible = pickerOptions.allowMultiple
        binding.progressSend.isVisible = false
        binding.textViewComposer.doAfterTextChanged { text ->
            val file = viewModel.selectedFile ?: return@doAfterTextChanged
            viewModel.commentsMap[file] = text?.toString().orEmpty()
        }

        viewModel.newFiles.observe(viewLifecycleOwner, MediaUploadPreviewObserver(this, 0))
        viewModel.selectedPreviewItem?.let { pager.setCurrentItem(it, false) }
    }

    private fun updateControls(file: String) {
        val viewModel = viewModel!!
        val mimeType = file.substringAfterLast('.', "").lowercase()
        val isVideo = mimeType in VIDEO_EXTENSIONS
        binding.audioMuteIcon.isVisible = isVideo
        binding.audioMuteIcon.isSelected = viewModel.audioMuteMap[file] == true
        binding.imageViewCrop.isVisible = !isVideo && pickerOptions.mediaEditingOptions.allowImageEditing
        binding.textViewComposer.setText(viewModel.commentsMap[file])
    }

    /** Adds files that arrived from the camera or gallery while this screen exists. */
    fun onFilesAdded(files: ArrayList<String>) {
        viewModel!!.fileList.addAll(files)
        refresh()
    }

    private fun refresh() {
        val files = files
        pagerAdapter.changeData(files)
        adapter?.changeData(files)
        if (files.isEmpty()) {
            requireActivity().finish()
        }
    }

    fun deleteCurrentPreviewFile() {
        val viewModel = viewModel!!
        val file = viewModel.selectedFile ?: return
        viewModel.fileList.remove(file)
        viewModel.commentsMap.remove(file)
        viewModel.audioMuteMap.remove(file)
        viewModel.videoClipTimeMap.remove(file)
        viewModel.selectedFile = files.getOrNull(pager.currentItem.coerceAtMost(files.size - 1))
        refresh()
    }

    fun toggleAudioMute() {
        val viewModel = viewModel!!
        val file = viewModel.selectedFile ?: return
        val muted = viewModel.audioMuteMap[file] != true
        viewModel.audioMuteMap[file] = muted
        binding.audioMuteIcon.isSelected = muted
    }

    /** Opens the image editor on the current file; the edited image replaces it at the same path. */
    fun onItemEdit(view: View) {
        val file = viewModel!!.selectedFile ?: return
        val arguments = Bundle().apply {
            putString("image_path", file)
            putParcelable("picker_options", pickerOptions)
            putBoolean("isEditor", false)
        }
        findNavController().navigate(R.id.imageEditFragment, arguments)
    }

    /** Sends every previewed file back with its comment, mute flag and clip time. */
    fun onAttachmentsUploaded() {
        binding.progressSend.isVisible = true
        binding.imageViewSend.isEnabled = false
        MediaUploadPreviewAdapter.playerController?.release()
        MediaUploadPreviewAdapter.playerController = null
        deliverPickerResults(files.filter { File(it).exists() }, viewModel!!)
    }

    fun onBackPressed() {
        if (!findNavController().popBackStack()) {
            requireActivity().finish()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        pagerAdapter.releaseMediaPlayer()
    }

    companion object {
        private val VIDEO_EXTENSIONS = setOf("mp4", "3gp", "mkv", "webm", "mov", "m4v")

        @JvmStatic
        fun applyWindowInsets(fragment: MediaUploadPreviewFragment, view: View, insets: WindowInsets): WindowInsets {
            view.setPadding(0, insets.systemWindowInsetTop, 0, insets.systemWindowInsetBottom)
            return insets
        }
    }
}
