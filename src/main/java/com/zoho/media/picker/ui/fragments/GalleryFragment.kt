package com.zoho.media.picker.ui.fragments

import android.Manifest
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowInsets
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.GridLayoutManager
import com.zoho.media.R
import com.zoho.media.databinding.FragmentZmediaGalleryBinding
import com.zoho.media.ktx.hasReadStoragePermission
import com.zoho.media.picker.PickerOptions
import com.zoho.media.picker.ui.adapters.GalleryAdapter
import com.zoho.media.picker.ui.viewmodels.GalleryViewModel
import com.zoho.media.utils.logE
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Grid of the device's images and videos (from MediaStore). A tap picks one item; with multiple
 * selection allowed a long press starts a selection that the floating button sends on.
 */
class GalleryFragment : Fragment() {

    /**
     * One MediaStore row. type is the MediaStore.Files media type (3 for video); duration is in
     * milliseconds and only known for videos.
     */
    data class GalleryItem(
        val uri: Uri,
        private val type: Int,
        val size: Long,
        private val mimeType: String,
        val duration: Long?,
        val durationFormatted: String?
    ) {
        fun getType(): Int = type

        fun getMimeType(): String = mimeType
    }

    private lateinit var binding: FragmentZmediaGalleryBinding
    private lateinit var viewModel: GalleryViewModel
    private lateinit var pickerOptions: PickerOptions
    private lateinit var adapter: GalleryAdapter

    private val permissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) {
            if (requireContext().hasReadStoragePermission()) {
                viewModel.syncGalleryItems(pickerOptions)
            } else {
                binding.galleryLoader.isVisible = false
            }
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = ViewModelProvider(requireActivity())[GalleryViewModel::class.java]
        pickerOptions = requireArguments().getParcelable("picker_options")!!
        requireActivity().onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                onBackPressed()
            }
        })
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentZmediaGalleryBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.setOnApplyWindowInsetsListener { v, insets -> applyWindowInsets(this, v, insets) }
        binding.galleryToolbar.setNavigationOnClickListener(GalleryClickListener(this, 0))
        binding.fabOpenPreview.setOnClickListener(GalleryClickListener(this, 1))
        binding.bottomviewSelected.setOnClickListener(GalleryClickListener(this, 1))

        adapter = GalleryAdapter(
            allowMultiSelect = pickerOptions.allowMultiple,
            pickerOptions = pickerOptions,
            onSelectionChangeListener = object : GalleryAdapter.OnSelectionChangedListener {
                override fun onSelectionChange(selectedItem: Set<GalleryItem>, multiSelect: Boolean) {
                    viewModel.selectionMap.clear()
                    selectedItem.forEach { viewModel.selectionMap[it.uri.toString()] = it.getMimeType() }
                    if (multiSelect) {
                        updateSelectionViews(selectedItem.size)
                    } else {
                        prepareFilesAndExit()
                    }
                }
            }
        )
        binding.recyclerView.layoutManager = GridLayoutManager(requireContext(), 3)
        binding.recyclerView.adapter = adapter
        updateSelectionViews(0)

        viewModel.galleryItems.observe(viewLifecycleOwner) { items ->
            binding.galleryLoader.isVisible = false
            adapter.changeData(items)
        }
        binding.galleryLoader.isVisible = true
        if (requireContext().hasReadStoragePermission()) {
            viewModel.syncGalleryItems(pickerOptions)
        } else {
            val permissions = if (Build.VERSION.SDK_INT >= 33) {
                arrayOf(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO)
            } else {
                arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE)
            }
            permissionLauncher.launch(permissions)
        }
    }

    private fun updateSelectionViews(count: Int) {
        binding.textSelectionCount.isVisible = count > 0
        binding.textSelectionCount.text = count.toString()
        binding.fabOpenPreview.isVisible = count > 0
        binding.bottomviewSelected.isVisible = count > 0
    }

    /**
     * A selection in progress is cleared first; otherwise the gallery is left (back to the camera,
     * or out of the picker when the gallery was opened on its own).
     */
    fun onBackPressed() {
        if (adapter.selectedItems.isNotEmpty()) {
            adapter.selectedItems.clear()
            viewModel.selectionMap.clear()
            adapter.notifyDataSetChanged()
            updateSelectionViews(0)
            return
        }
        if (!findNavController().popBackStack()) {
            requireActivity().finish()
        }
    }

    /**
     * Copies the selected media into the output directory, then opens the preview or, without
     * preview, returns the files at once.
     */
    fun prepareFilesAndExit() {
        val selection = LinkedHashMap(viewModel.selectionMap)
        if (selection.isEmpty()) return
        binding.galleryLoader.isVisible = true
        val context = requireContext().applicationContext
        viewLifecycleOwner.lifecycleScope.launch {
            val files = withContext(Dispatchers.IO) {
                selection.mapNotNull { (uri, mimeType) ->
                    runCatching { context.copyToOutputDirectory(Uri.parse(uri), mimeType, pickerOptions) }
                        .onFailure { logE(this@GalleryFragment, "Cannot copy $uri | exception: ${it.message}") }
                        .getOrNull()
                }
            }
            binding.galleryLoader.isVisible = false
            if (files.isEmpty()) return@launch
            viewModel.onFilesSelected(ArrayList(files))
            if (pickerOptions.showPreview) {
                val arguments = Bundle().apply {
                    putSerializable("files", ArrayList(viewModel.fileList))
                    putParcelable("picker_options", pickerOptions)
                }
                findNavController().navigate(R.id.storiesPreviewFragment, arguments)
            } else {
                deliverPickerResults(files, viewModel)
            }
        }
    }

    companion object {
        @JvmStatic
        fun applyWindowInsets(fragment: GalleryFragment, view: View, insets: WindowInsets): WindowInsets {
            fragment.binding.galleryToolbar.setPadding(0, insets.systemWindowInsetTop, 0, 0)
            view.setPadding(0, 0, 0, insets.systemWindowInsetBottom)
            return insets
        }
    }
}
