/*
 * Shows a chat's shared media: a horizontal row of chips picks a category (photos, videos, links,
 * files, audio), and a RecyclerView on a four-column GridLayoutManager lists that category's items
 * under date headers. MediaViewModel supplies two LiveData lists, the stored media and the search
 * results, and enableSearchListObserve switches which one the fragment observes. Each observer
 * builds rows with prepareList, calls setUpRecyclerView, picks the loading, empty or list state
 * and hands the rows to MediaAdapter. Chip taps and queryData tell the view model to change
 * category, fetch a first page or run a debounced search, and the scroll listener asks for more
 * pages at the end of the list. onViewCreated must keep its order: it reads the arguments, then
 * builds the chips, the adapter and the view model, and only then creates the chip views and
 * selects a chip.
 */
package com.zoho.chat.chatactions

import android.annotation.SuppressLint
import android.content.ActivityNotFoundException
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.content.res.Configuration
import android.graphics.Color
import android.graphics.Point
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.Rect
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup
import android.view.animation.AnimationSet
import android.view.animation.TranslateAnimation
import android.webkit.MimeTypeMap
import android.widget.HorizontalScrollView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import androidx.appcompat.content.res.AppCompatResources
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.FileProvider
import androidx.fragment.app.Fragment
import androidx.interpolator.view.animation.LinearOutSlowInInterpolator
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.adventnet.zoho.websheet.model.writer.xlsx.MiscHelpers
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup
import com.zoho.chat.MyApplication
import com.zoho.chat.R
import com.zoho.chat.chatactions.adapter.MediaAdapter
import com.zoho.chat.chatactions.listeners.MediaUICallBacks
import com.zoho.chat.chatview.handlers.MediaPreviewAnimation
import com.zoho.chat.chatview.ui.ChatActivity
import com.zoho.chat.chatview.ui.ForwardActivity
import com.zoho.chat.chatview.ui.VideoPreviewActivity
import com.zoho.chat.chatview.util.ChatMessageAdapterUtil
import com.zoho.chat.constants.ColorConstants
import com.zoho.chat.constants.InitAPIState
import com.zoho.chat.ktx.toastMessage
import com.zoho.chat.ui.MediaOptionDialogFragment
import com.zoho.chat.ui.TitleTextView
import com.zoho.chat.utils.ViewUtil
import com.zoho.chat.viewmodel.MediaViewModel
import com.zoho.cliq.chatclient.CliqUser
import com.zoho.cliq.chatclient.chats.config.DeviceConfig
import com.zoho.cliq.chatclient.chats.handlers.ChatRestrictionHandler
import com.zoho.cliq.chatclient.constants.MediaTypes
import com.zoho.cliq.chatclient.local.entities.MediaGalleryData
import com.zoho.cliq.chatclient.spotlighttracking.ActionsUtils
import com.zoho.cliq.chatclient.utils.CommonUtil
import com.zoho.cliq.chatclient.utils.FontUtil
import com.zoho.cliq.chatclient.utils.ImageUtils
import com.zoho.cliq.chatclient.utils.RestrictionsUtils
import com.zoho.cliq.chatclient.utils.ZCUtil
import com.zoho.cliq.chatclient.utils.core.ChatServiceUtil
import com.zoho.wms.common.HttpDataWraper
import java.io.File
import java.util.ArrayList
import java.util.Calendar
import java.util.Date
import java.util.Locale
import kotlin.math.abs

class MediaBaseFragment : Fragment(), MediaUICallBacks {

    /**
     * Created in initializeMediaAdapter during onViewCreated, so it is null before that. Several
     * callbacks dereference it with !!, so they assume the view has been created.
     */
    var mediaAdapter: MediaAdapter? = null
    /**
     * Assigned in initializeViewModel. Reading it earlier throws, and that includes the
     * companion's searchDataHelper.
     */
    lateinit var mediaViewModel: MediaViewModel
    lateinit var mediaListView : RecyclerView
    private lateinit var loadingBar : ProgressBar
    /**
     * Bound to the main looper. It only ever holds the pending debounced search, which searchData
     * replaces and queryData cancels when the query becomes empty.
     */
    private val searchHandler : Handler = Handler(Looper.getMainLooper())
    private var searchStr : String? = null
    /**
     * Read from the "chid" argument in onViewCreated. initializeViewModel requires it to be
     * non-null.
     */
    var chid : String? = null
    
    lateinit var rootView : View
    private lateinit var mediaTypeChooserParent : RelativeLayout
    /**
     * Borrowed from the host ActionsActivity rather than created here. Its visibility decides the
     * menu contents and whether preview state is saved.
     */
    var previewAnimation : MediaPreviewAnimation? = null
    private lateinit var mediaFilterParent : HorizontalScrollView
    private lateinit var mediaFilter : ChipGroup
    /**
     * Signed horizontal distance computed by scrollChipGroup. makeSwipeAnimation scrolls the chip
     * row by it again.
     */
    private var chipScrollPosition : Int = 0
    /**
     * Index of the checked chip in mediaFilter. Chip ids are set to their index, so this is also
     * the index into mediaTypes. It starts at 0, the first chip.
     */
    private var lastCheckedChip = 0
    /**
     * Chip index from before the latest change. makeSwipeAnimation compares the new chip id with
     * it to pick the slide direction.
     */
    private var tempLastCheckedChip = 0
    /**
     * Categories in chip order. Position i here is chip id i and child i of mediaFilter.
     */
    private val mediaTypes = ArrayList<MediaType>()
    private var prevItemCount : Int = 0
    /**
     * Kept so the scroll listener can read the item count and last visible position. Until
     * initializeMediaAdapter runs it is null, and the listener dereferences it with !!.
     */
    var gridLayoutManager : GridLayoutManager? = null
    private lateinit var listingLayout : ConstraintLayout
    /**
     * Set when a chip changes. The next observer update consumes it once in setUpRecyclerView, so
     * the slide plays after the new category's data arrives.
     */
    private var isMakeSwipeAnimation : Boolean = false
    var cliqUser: CliqUser? = null
    /**
     * The category currently shown. Analytics, searching and paging all read its type with !!, so
     * it must be set in onViewCreated before any of these run.
     */
    var selectedChip : MediaType? = null
    /**
     * Held so the old decoration can be removed before a new one is added. Otherwise the spacing
     * would stack on every list update.
     */
    private var gridImageDecor : GridImageDecor? = null
    private lateinit var emptyState : LinearLayout
    private var emptyStateText : TitleTextView? = null
    private var emptyStateIcon : ImageView? =null
    /**
     * Device width in pixels. It sets the adapter's cell size (a quarter of it, e.g. 1080 gives
     * 270) and the slide distance.
     */
    private var layoutWidth : Int = 0

    /**
     * Appends the five categories in a fixed order: photos, videos, links, files, audio. That
     * order fixes each chip's id and index. onViewCreated clears the list first, so a recreated
     * view does not get duplicate chips.
     */
    private fun addChips(){
        mediaTypes.add(
            MediaType(
                MediaTypes.IMAGES.ordinal,
                R.drawable.vector_media_image,
                resources.getString(R.string.chat_actions_media_photo)
            )
        )
        mediaTypes.add(
            MediaType(
                MediaTypes.VIDEO.ordinal,
                R.drawable.vector_media_video,
                resources.getString(R.string.chat_actions_media_video)
            )
        )
        mediaTypes.add(
            MediaType(
                MediaTypes.LINKS.ordinal,
                R.drawable.vector_media_link,
                resources.getString(R.string.chat_actions_media_shared_links)
            )
        )
        mediaTypes.add(
            MediaType(
                MediaTypes.FILES.ordinal,
                R.drawable.vector_media_file,
                resources.getString(R.string.chat_actions_media_files)
            )
        )
        mediaTypes.add(
            MediaType(
                MediaTypes.AUDIO.ordinal,
                R.drawable.vector_media_audio,
                resources.getString(R.string.cliq_media_audio)
            )
        )
    }

    /**
     * Background for the chips: the app colour when selected, a theme colour otherwise.
     * ColorStateList uses the first state set that matches, and the empty set matches everything,
     * so it must stay last.
     */
    fun makeSelector(): ColorStateList {
        val states = arrayOf(
            intArrayOf(android.R.attr.state_selected),
            intArrayOf()
        )

        val colors = intArrayOf(
            Color.parseColor(ColorConstants.getAppColor(cliqUser)),
            ViewUtil.getAttributeColor(activity,R.attr.chat_fragment_folder_navview_bg)
        )

        return ColorStateList(states, colors)
    }

    /**
     * Same two-state pattern for chip text and icon tint: white on the selected chip, a theme
     * colour otherwise.
     */
    private fun makeTextSelector():ColorStateList{
        val states = arrayOf(
            intArrayOf(android.R.attr.state_selected),
            intArrayOf()
        )

        val colors = intArrayOf(
            Color.WHITE,
            ViewUtil.getAttributeColor(activity,R.attr.chat_profile_checkin_out)
        )

        return ColorStateList(states, colors)
    }

    /**
     * Inflates one chip per mediaTypes entry and gives it an id equal to its index, so the
     * ChipGroup listener's id maps straight to mediaTypes[i]. The chip is inflated without a
     * parent, which is why the lint warning is suppressed, and its layout params come from
     * ChipGroup.addView.
     */
    @SuppressLint("InflateParams")
    private fun handleChipAttr(){
        for (i in mediaTypes.indices){
            val info: MediaType = mediaTypes[i]
            val chip: Chip = activity?.layoutInflater?.inflate(
                R.layout.fragment_mediatype_chip,
                null
            ) as Chip
            chip.text = info.name
            chip.setTextColor(makeTextSelector())
            chip.chipBackgroundColor = makeSelector()
            chip.id = i
            ViewUtil.setFont(
                cliqUser, chip,
                FontUtil.getTypeface("Roboto-Regular")
            )
            if (info.type != MediaTypes.ALL.ordinal) {
                chip.chipIcon = AppCompatResources.getDrawable(
                    requireActivity(), info.resId
                )
                chip.chipIconSize = ViewUtil.dpToPx(16).toFloat()
                chip.chipIconTint = makeTextSelector()
                chip.chipStartPadding = ViewUtil.dpToPx(8).toFloat()
            }
            mediaFilter.addView(chip)
        }
        // When the first chip is the remembered one, it is checked and disabled so tapping it
        // again cannot uncheck it. The checked-change listener keeps the same rule: it disables
        // the newly checked chip and re-enables the previous one.
        if (lastCheckedChip == 0) {
            val chip = mediaFilter.getChildAt(0) as Chip
            chip.isChecked = true
            chip.isEnabled = false
        }
    }

    /**
     * Creates the adapter in the ALL category, sizes its cells to a quarter of the device width
     * and wires up tap and long-tap handling. It then installs a four-column grid whose span
     * lookup decides whether rows look like a grid or a list.
     */
    private fun initializeMediaAdapter(actionsActivity: ActionsActivity) {
        mediaAdapter = MediaAdapter(cliqUser!!, actionsActivity, MediaTypes.ALL.ordinal)
        mediaListView.adapter = mediaAdapter
        layoutWidth = DeviceConfig.getDeviceWidth()
        mediaAdapter?.measuredSize = layoutWidth / 4
        mediaAdapter?.setMediaClickListener(object : MediaAdapter.OnMediaClickListener{
            override fun onFileSelected(data: Uri?, mime: String?, msgUid: String, resource : MediaGalleryData) {
                // The analytics label is looked up by the selected category's type, so
                // selectedChip must be set. mime is also force-unwrapped below, so a null MIME
                // type throws.
                ActionsUtils.sourceTypeAction(cliqUser,"Header actions","File","View",ActionsUtils.MEDIA_TYPE[selectedChip!!.type])
                // avi, wmv and ms formats are opened externally; other video types use the in-app preview
                if(!mime!!.lowercase(Locale.ROOT).endsWith("avi") && !mime.lowercase(Locale.ROOT).endsWith("wmv") && !mime.lowercase(Locale.ROOT).endsWith("ms") && (mime.contains("video/",ignoreCase = true) || mime.lowercase(Locale.ROOT).endsWith("matroska"))) {
                    // For example, "video/mp4" and "video/x-matroska" take this in-app path, while
                    // "video/x-ms-wmv" falls through to the external viewer. The return keeps the
                    // ACTION_VIEW path below from also running.
                    val videoIntent  = Intent(context,VideoPreviewActivity::class.java)
                    videoIntent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                    videoIntent.setData(data)
                    videoIntent.putExtra("chat_id", chid)
                    videoIntent.putExtra("message_uid", msgUid)
                    val meta = resource.meta
                    if (meta != null) {
                        videoIntent.putExtra("meta", meta)
                    }
                    // The title is the "you" string when the sender is the signed-in user, and the
                    // sender's display name otherwise.
                    videoIntent.putExtra("title", if(resource.senderId == cliqUser!!.zuid) requireContext().getString(R.string.chat_sender_you) else ZCUtil.getDname(cliqUser,resource.senderId))
                    videoIntent.putExtra("subtitle", ChatMessageAdapterUtil.getDateText(resource.sTime, 5))
                    getActivity()?.startActivity(videoIntent)
                    return
                }

                // External viewer path. Nothing happens at all when the uri or its path is null.
                try {
                    val intent = Intent(Intent.ACTION_VIEW)
                    intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                    var uri : Uri? = data
                    var contentType = mime
                    if(uri != null){
                        val path : String? = uri.path
                        if(path != null){
                            // Below API 24 the file path is wrapped into a content URI through
                            // FileProvider. From API 24 on, the adapter's uri is passed as it is.
                            if (Build.VERSION.SDK_INT < 24) {
                                uri = FileProvider.getUriForFile(
                                    requireActivity(),
                                    "com.charmtracker.chat.provider",
                                    File(path)
                                )
                            }
                            // A MIME type derived from the file extension overrides the adapter's
                            // type when MimeTypeMap knows it; for example, "report.pdf" becomes
                            // "application/pdf". If both are empty, the wildcard type lets any
                            // viewer offer itself.
                            val extension : String = ImageUtils.INSTANCE.getFileExtension(path)
                            val mimeFromData = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension)
                            if(!mimeFromData.isNullOrEmpty())
                                contentType = mimeFromData

                            if(contentType.isNullOrEmpty()){
                                contentType = "*/*"
                            }
                            intent.setDataAndType(uri, contentType)
                            getActivity()?.startActivity(intent)
                        }
                    }
                }catch (e : ActivityNotFoundException){
                    // No installed app can handle the intent, so the user sees a file error toast.
                    ViewUtil.showToastMessage(context, context?.getString(R.string.chat_file_error))
                }catch (e : Exception){
                    Log.getStackTraceString(e)
                }
            }

            // Both rectangles are shifted by the list's global offset so the zoom animation runs
            // in one coordinate space. startBounds and data must be non-null. The preview layout
            // is made visible and brought to the front first so it draws above the list. The whole
            // adapter list is passed so the pager can page through every item, starting at the
            // tapped message.
            override fun onMediaSelected(data: MediaGalleryData?, startBounds: Rect?, categoryType: Int) {
                ActionsUtils.sourceTypeAction(cliqUser,"Header actions","Media","View",ActionsUtils.MEDIA_TYPE[selectedChip!!.type])
                val finalBounds = Rect()
                val globalOffset = Point()
                mediaListView.getGlobalVisibleRect(finalBounds, globalOffset)

                startBounds!!.offset(-globalOffset.x, -globalOffset.y)
                finalBounds.offset(-globalOffset.x, -globalOffset.y)
                actionsActivity.previewParentLayout.visibility = View.VISIBLE
                actionsActivity.previewParentLayout.bringToFront()
                actionsActivity.setPreviewToolBar()
                previewAnimation?.showMediaGalleryPreview(mediaAdapter?.mediaList, chid, "" + data!!.msgUid, startBounds, finalBounds)
            }

        },object : MediaAdapter.OnMediaLongClickListener{
            override fun onFileSelected(obj: MediaGalleryData) {
                handleLongClick(obj)
            }
        })

        // Four columns. The span lookup below decides how many of them each row takes.
        val layoutManager = GridLayoutManager(activity, 4)
        gridLayoutManager = layoutManager
        // For example, in a grid category a date header takes all 4 spans while each media item
        // takes 1, giving four thumbnails per row. In every other category every row takes 4,
        // which makes the grid behave as a list.
        layoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup(){
            override fun getSpanSize(position: Int): Int {
                // categories 1 and 2 are shown as a grid; headers (-1) and the footer (999) span the full row
                return if(mediaAdapter!!.categoryType == 1 || mediaAdapter!!.categoryType == 2){
                    if(mediaAdapter!!.getItemViewType(position) == -1 || mediaAdapter!!.getItemViewType(position) == 999)
                        4
                    else
                        1
                } else
                    4
            }
        }
        mediaListView.layoutManager = gridLayoutManager
    }
    
    /**
     * Opens the long-tap options dialog for one item. Every action except starring dismisses the
     * dialog itself, and starring here only records analytics.
     */
    private fun handleLongClick(obj : MediaGalleryData){
        val rf : MediaOptionDialogFragment = MediaOptionDialogFragment(cliqUser, obj)
        rf.setOnMediaClickListener(activity, object : MediaOptionDialogFragment.OnMediaClickListener {

            override fun onContentSelected(data: MediaGalleryData) {
                ActionsUtils.sourceTabAction(cliqUser,"Header actions", "Media","Long tap","Show in chat")
                val chatId = data.chatId
                val title = (activity as ActionsActivity?)!!.title
                val intent = Intent(activity, ChatActivity::class.java)
                // When the item belongs to this same chat, CLEAR_TOP is added so an existing
                // ChatActivity for it is brought back with the activities above it cleared.
                // Otherwise only NEW_TASK is set.
                intent.flags =
                    if (chid != null && chatId.contentEquals(chid)) Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK else Intent.FLAG_ACTIVITY_NEW_TASK
                // The chat opens by chid under the host activity's title and is asked to show
                // msguid. The cast to ActionsActivity throws if the fragment is detached.
                val bundle = MiscHelpers.createBundleWithPairs(
                    "chid", chatId, "title",
                    title
                )
                bundle.putString("msguid", data.msgUid)
                intent.putExtras(bundle)
                startActivity(intent)
                rf.dismiss()
            }

            override fun onCopyLinkSelected(link: String?) {
                // The copy restriction is checked through a key read from string resources. The
                // copied clip uses the link as both its label and its text.
                if (RestrictionsUtils.isActionRestricted(cliqUser, getString(
                        R.string.restrict_copy_key))) {
                    ViewUtil.showToastMessage(activity,getString(R.string.restrict_copy_toast))
                } else {
                    val mClipBoard = (MyApplication.getAppContext()
                        .getSystemService(Context.CLIPBOARD_SERVICE)
                            as ClipboardManager)
                    val textClip = ClipData.newPlainText(link, link)
                    mClipBoard.setPrimaryClip(textClip)
                    ViewUtil.showToastMessage(
                        activity,
                        getString(R.string.chat_actions_link_copied_success)
                    )
                }
                rf.dismiss()
            }

            override fun onStarSelected(pkid: String, msgid: String, startype: Int) {
                // If the message's current star type equals the requested one, the tap counts as
                // an unstar. Otherwise it counts as a star of that type. Only analytics are
                // recorded here.
                val stateType = ChatServiceUtil.getStarType(cliqUser, pkid)
                if (stateType == startype)
                    ActionsUtils.sourceTabAction(
                        cliqUser,
                        "Header actions",
                        "Media",
                        "Long tap",
                        "UnStar"
                    )
                else
                    ActionsUtils.sourceTabTypeAction(
                        cliqUser,
                        "Header actions",
                        "Media",
                        "Long tap",
                        "Star",
                        ActionsUtils.STAR_TYPES[startype]
                    )
            }

            override fun onShareExternal(resource: MediaGalleryData) {
                // The restriction check and the file come from the long-pressed item obj.
                if (ChatRestrictionHandler.getChatSpecificRestrictions(obj.chatId).forwardEnabled) {
                    val name = obj.fileNameOrMsg
                    val pkid = obj.attachmentId
                    // The cached chat file is replaced by the path from getPaliFilePathifExists
                    // whenever that returns non-null. The file is shared only if it exists and is
                    // at least the expected size. A null size counts as 0, so any existing file
                    // then passes.
                    val size = obj.size ?: 0L
                    var file: File? =
                        ImageUtils.INSTANCE.fileCache
                            .getChatFile(cliqUser, chid, pkid, name)
                    if (ImageUtils.INSTANCE.getPaliFilePathifExists(cliqUser, chid, pkid, name) != null) {
                        file =
                            ImageUtils.INSTANCE.getPaliFilePathifExists(cliqUser, chid, pkid, name)
                    }
                    if (file == null || !file.exists() || file.length() < size) {
                        ViewUtil.showToastMessage(
                            context,
                            activity?.getString(R.string.chat_file_error_notdownloaded)
                        )
                    } else {
                        MediaPreviewAnimation.shareImageIntent(cliqUser, requireActivity(), file, obj.contentType)
                    }
                } else {
                    val context = context
                    if (context != null){
                        val warnMessage = context.getString(R.string.file_sharing_disabled_by_admin)
                        context.toastMessage(warnMessage)
                    }
                }
                rf.dismiss()
            }

            override fun onForwardSelected(msguid: String) {
                // Forwarding sends type 1, the chat id, an attachment flag and a list holding this
                // one message uid, serialised by HttpDataWraper.
                if (ChatRestrictionHandler.getChatSpecificRestrictions(obj.chatId).forwardEnabled) {
                    ActionsUtils.sourceTabAction(cliqUser,"Header actions", "Media","Long tap","Forward")
                    val fwdintent: Intent = Intent(activity, ForwardActivity::class.java)
                    fwdintent.putExtra("type", 1)
                    fwdintent.putExtra("chid", chid)
                    fwdintent.putExtra("attachment", true)
                    val msguids = ArrayList<String>()
                    msguids.add(msguid)
                    fwdintent.putExtra("list", HttpDataWraper.getValuesAsString(msguids))
                    startActivity(fwdintent)
                }else{
                    val context = context
                    if (context != null){
                        val warnMessage = context.getString(R.string.file_forwarding_disabled_by_admin)
                        context.toastMessage(warnMessage)
                    }
                }
                rf.dismiss()
            }

            override fun onSaveToLocalSelected(data: MediaGalleryData) {
                // size is force-unwrapped, so a null size throws. The cached file must be
                // non-empty and exactly the expected length. Images and videos go to the gallery.
                // Other types go to downloads, using the alternate path and name when
                // getPaliFilePathifExists finds one.
                if (ChatRestrictionHandler.getChatSpecificRestrictions(obj.chatId).downloadEnabled) {
                    val size: Long = data.size!!
                    var name: String? = data.fileNameOrMsg
                    val pkid: String? = data.attachmentId
                    var img: File? =
                        ImageUtils.INSTANCE.fileCache
                            .getChatFile(cliqUser, chid, pkid, name)
                    if (img != null && img.exists() && img.length() > 0 && img.length() == size) {
                        if (data.messageType == MediaTypes.IMAGES.ordinal || data.messageType == MediaTypes.VIDEO.ordinal) {
                            MediaPreviewAnimation.saveImagetoGallery(cliqUser, activity, img, name)
                        } else {
                            if (ImageUtils.INSTANCE.getPaliFilePathifExists(cliqUser, chid, pkid, name) != null) {
                                img = ImageUtils.INSTANCE.getPaliFilePathifExists(cliqUser, chid, pkid, name)
                                name = ImageUtils.INSTANCE.getPaliFileName(name)
                            }
                            MediaPreviewAnimation.saveFiletoDownload(cliqUser, activity, img, name)
                        }
                    } else {
                        activity?.toastMessage(getString(R.string.chat_file_error_notdownloaded))
                    }
                } else {
                    activity?.toastMessage(getString(R.string.download_disabled_by_admin))
                }
                rf.dismiss()
            }

        })
        // Shown through the child fragment manager with an empty tag.
        rf.show(childFragmentManager,"")
    }

    /**
     * On rotation the width changes, so the cell size is recomputed. A full rebind makes the
     * visible cells pick up the new size.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        layoutWidth = DeviceConfig.getDeviceWidth()
        mediaAdapter?.measuredSize = layoutWidth / 4
        mediaAdapter?.notifyDataSetChanged()
    }

    /**
     * The view model is scoped to this fragment's viewModelStore, so it outlives configuration
     * changes together with the fragment. The fragment passes itself as the UI callback. If a
     * search key survived, the search results are observed straight away instead of the stored
     * list.
     */
    private fun initializeViewModel() {
        mediaViewModel = ViewModelProvider(viewModelStore, MediaViewModel.MediaViewModelFactory(
            cliqUser!!,chid!!, this))[MediaViewModel::class.java]
        enableSearchListObserve(mediaViewModel.currentSearchKey.isNullOrEmpty().not())
    }

    /**
     * Both observers are registered against viewLifecycleOwner, so they are dropped when the view
     * is destroyed. The switch is skipped when the view model reports it is already observing that
     * source, which avoids registering twice.
     */
    private fun enableSearchListObserve(isObserveSearchList : Boolean){
        // observing data: 1 = search results, 0 = database list
        if(isObserveSearchList && !mediaViewModel.observingSearch()){
            mediaViewModel.observingData = 1
            mediaViewModel.mediaList?.removeObserver(mediaObserver)
            mediaViewModel.searchMediaList.observe(viewLifecycleOwner, mediaFilterObserver)
        } else if (!isObserveSearchList && !mediaViewModel.observingDb()){
            mediaViewModel.observingData = 0
            mediaViewModel.searchMediaList.removeObserver(mediaFilterObserver)
            mediaViewModel.mediaList!!.observe(viewLifecycleOwner, mediaObserver)
        }
    }

    /**
     * Debounce: each call drops the pending runnable and posts a new one for 100 ms later. When
     * keystrokes arrive faster than that, only the last string is searched.
     */
    private fun searchData(searchStr: String) {
        searchHandler.removeCallbacksAndMessages(null)
        searchHandler.postDelayed(ObjectPairRunnable(this, searchStr, 3), 100)
    }

    /**
     * Puts a Long timestamp header before the first item of each calendar day, using the default
     * time zone. For example, items at 10:00 and 15:00 on day A and 09:00 on day B give [A 10:00
     * time, item, item, B 09:00 time, item]. Each item is compared with the last header's date,
     * which within a day is the same as comparing with the previous item. Empty input gives an
     * empty list, and a null element throws.
     */
    private fun prepareList(mediaData : List<MediaGalleryData?>) : ArrayList<Any?>{
        val list = ArrayList<Any?>()
        var prevDate: Long = 0
        for(iterator in mediaData.indices){
            val date: Long = mediaData[iterator]!!.sTime
            if (iterator == 0) {
                list.add(date)
                list.add(mediaData[iterator])
                prevDate = date
            } else {
                val calendarPrevDate = Calendar.getInstance()
                val calendarNextDate = Calendar.getInstance()
                calendarPrevDate.time = Date(prevDate)
                calendarNextDate.time = Date(date)
                val isSameDate = calendarPrevDate[Calendar.YEAR] == calendarNextDate[Calendar.YEAR] && calendarPrevDate[Calendar.DAY_OF_YEAR] == calendarNextDate[Calendar.DAY_OF_YEAR]
                if(!isSameDate) {
                    list.add(date)
                    prevDate = date
                }
                list.add(mediaData[iterator])
            }
        }
        return list
    }

    /**
     * Scrolls the chip row so the chip's centre moves toward the middle of the chooser. With a
     * 1000 px chooser and a 200 px chip at x=700, the centre is 800, so it scrolls right by 300.
     * With the chip at x=100, the centre is 200, |200−500| is 300, and because 100 is less than
     * 500 it scrolls left by 300.
     */
    private fun scrollChipGroup(chip: Chip){
        val chipGroupWidthHalf = mediaTypeChooserParent.width / 2
        val point: IntArray = intArrayOf(0,0)
        chip.getLocationInWindow(point)
        chipScrollPosition = abs(((point[0] + point[0] + chip.width) / 2 - chipGroupWidthHalf))
        if(point[0] < chipGroupWidthHalf){
            chipScrollPosition = -chipScrollPosition
        }
        mediaFilterParent.smoothScrollBy(chipScrollPosition,0)
    }

    /**
     * Tells the adapter the current category, swaps the spacing decoration and plays a pending
     * slide. Both observers call it before every list update.
     */
    private fun setUpRecyclerView(){
        mediaAdapter!!.changeCategoryType(selectedChip!!.type)
        if(gridImageDecor != null)
            mediaListView.removeItemDecoration(gridImageDecor!!)
        // grid spacing only for the grid categories 1 and 2
        if(mediaAdapter!!.categoryType == 1 || mediaAdapter!!.categoryType == 2) {
            gridImageDecor = GridImageDecor(ViewUtil.dpToPx(2))
            mediaListView.addItemDecoration(gridImageDecor!!)
        }
        if(isMakeSwipeAnimation){
            makeSwipeAnimation()
            isMakeSwipeAnimation = false
        }
    }

    private val mediaObserver = object : Observer<List<MediaGalleryData?>?> {
        override fun onChanged(mediaList: List<MediaGalleryData?>?) {
            // The database list is only shown while no search is active
            if(mediaViewModel.currentSearchKey.isNullOrEmpty()) {
                // Trace: while the first load is not DONE, an empty list shows the loader, and a
                // non-empty one gets the 98 marker and is shown. Once DONE, an empty list shows
                // the empty state. The 99 marker is always appended. For example, three same-day
                // items before DONE become [98, timestamp, a, b, c, 99]. Nulls are filtered out
                // before the list reaches the adapter.
                val items = prepareList(mediaList!!)
                setUpRecyclerView()
                if(mediaViewModel.getIsInitialLoaded(selectedChip!!.type) != InitAPIState.DONE.ordinal) {
                    if(items.size == 0)
                        showLoadingState()
                    else {
                        // 98 marks the loading item at the top
                        items.add(0, 98)
                        showListView()
                    }
                }
                else {
                    if(items.size == 0)
                        showEmptyState()
                    else
                        showListView()
                }
                // 99 marks the trailing item of the list
                items.add(99)
                mediaAdapter?.changeList(ArrayList<Any>(items.filterNotNull()))
            }
        }
    }

    private val mediaFilterObserver = object : Observer<List<MediaGalleryData?>?> {
        // Search results are shown only while a key is set. They never get the top loading marker,
        // and an empty result goes straight to the empty state.
        override fun onChanged(mediaList: List<MediaGalleryData?>?) {
            val currentSearchKey = mediaViewModel.currentSearchKey
            if(!currentSearchKey.isNullOrEmpty()) {
                val items = prepareList(mediaList!!)
                setUpRecyclerView()
                if(items.size == 0)
                    showEmptyState()
                else
                    showListView()
                items.add(99)
                mediaAdapter?.changeList(ArrayList<Any>(items.filterNotNull()))
            }
        }
    }

    /**
     * Maps a category type to its empty-state icon and message. Any type not listed, such as ALL,
     * falls back to the generic pair.
     */
    private fun changeEmptyStateLayout(selectedMediaType: Int) {
        val emptyStateMessage: Int
        val emptyStateIconResource:Int

        if (selectedMediaType == MediaTypes.VIDEO.ordinal) {
            emptyStateIconResource = R.drawable.ic_empty_video
            emptyStateMessage = R.string.chat_emptystate_video_title
        } else if (selectedMediaType == MediaTypes.AUDIO.ordinal) {
            emptyStateIconResource = R.drawable.ic_empty_audio
            emptyStateMessage = R.string.chat_emptystate_audio_title
        } else if (selectedMediaType == MediaTypes.FILES.ordinal) {
            emptyStateIconResource = R.drawable.ic_empty_file
            emptyStateMessage = R.string.chat_emptystate_file_title
        } else if (selectedMediaType == MediaTypes.IMAGES.ordinal) {
            emptyStateIconResource = R.drawable.ic_empty_image
            emptyStateMessage = R.string.chat_emptystate_image_title
        } else if (selectedMediaType == MediaTypes.LINKS.ordinal) {
            emptyStateIconResource = R.drawable.ic_empty_links
            emptyStateMessage = R.string.chat_emptystate_shared_links_title
        } else if (selectedMediaType == MediaTypes.VOICE_MESSAGE.ordinal) {
            emptyStateIconResource = R.drawable.ic_emptystate_voice_message
            emptyStateMessage = R.string.chat_emptystate_voice_messages_title
        } else {
            emptyStateIconResource = R.drawable.ic_empty_all
            emptyStateMessage = R.string.chat_emptystate_all
        }
        emptyStateIcon!!.setImageResource(emptyStateIconResource)
        emptyStateText!!.text = activity?.getString(emptyStateMessage)
    }

    /**
     * Only inflates the layout and finds the views. onViewCreated relies on these lateinit fields
     * being set.
     */
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        rootView = inflater.inflate(R.layout.mediafragment, container, false)
        mediaTypeChooserParent = rootView.findViewById(R.id.mediatypechooserparent)
        mediaListView = rootView.findViewById(R.id.gridview)
        loadingBar = rootView.findViewById(R.id.loading_progress)
        mediaFilterParent = rootView.findViewById(R.id.media_filter_parent)
        mediaFilter = rootView.findViewById(R.id.media_filter)
        listingLayout = rootView.findViewById(R.id.listinglayout)
        emptyState = rootView.findViewById(R.id.emptystate_media)
        emptyStateIcon = emptyState.findViewById(R.id.emptystate_icon)
        emptyStateText = emptyState.findViewById(R.id.emptystate_text)
        return rootView
    }

    /**
     * Saves the chip index, the search text when it is not blank, and, while the preview is
     * visible, its pager position, pkid and bounds. Any exception is caught so saving state does
     * not throw. The trim strips spaces and control characters.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        try{
            outState.remove("lastcheckedchip")
            outState.putInt("lastcheckedchip",lastCheckedChip)
            if(searchStr!=null && searchStr!!.trim { it <= ' ' }.isNotEmpty()) {
                outState.putString("searchstr",searchStr)
            }
            if(previewAnimation!=null && previewAnimation!!.isVisible()){
                outState.putInt("previewpos",previewAnimation!!.attachment_pager.getCurrentItem())
                outState.putString("pkid",previewAnimation!!.pkid)
                outState.putParcelable("startBounds",previewAnimation!!.startBounds)
                outState.putParcelable("finalBounds",previewAnimation!!.finalBounds)
            }
        }catch (e : Exception){
            Log.getStackTraceString(e)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setHasOptionsMenu(true)
        // The cast throws unless the host is ActionsActivity, which this fragment needs for the
        // preview layout and search hints.
        val actionsActivity = getActivity() as ActionsActivity
        previewAnimation = actionsActivity.previewAnimation
        // Cleared so a recreated view does not append the categories a second time.
        mediaTypes.clear()
        val bundle: Bundle? = arguments
        if (bundle != null && bundle.containsKey("currentuser"))
            cliqUser = CommonUtil.getCurrentUser(activity, bundle.getString("currentuser"))
        // Arguments are required: a missing bundle throws here.
        chid = bundle!!.getString("chid")
        // Tints the indeterminate loader with the app colour.
        loadingBar.indeterminateDrawable.colorFilter = PorterDuffColorFilter(
            Color.parseColor(ColorConstants.getAppColor(cliqUser)),
            PorterDuff.Mode.MULTIPLY
        )

        addChips()
        initializeMediaAdapter(actionsActivity)
        initializeViewModel()
        // Trace for a tap moving from Photos (0) to Video (1): the previous chip is re-enabled,
        // the row scrolls, selectedChip becomes Video, the list jumps to the top, and the hint and
        // slide flag are set. The view model then switches category and either fetches the first
        // page or re-runs the current search. Finally the empty-state art is chosen, the loader is
        // shown, and index 1 is stored and disabled.
        mediaFilter.setOnCheckedChangeListener { group, i ->
            val previousCheckedChip = group.getChildAt(lastCheckedChip) as Chip

            // Returns when no chip matches the id, for example when the group reports that nothing
            // is checked.
            val checkedChip = group.findViewById<Chip>(i) ?: return@setOnCheckedChangeListener
            tempLastCheckedChip = lastCheckedChip
            previousCheckedChip.isEnabled = true
            scrollChipGroup(checkedChip)
            selectedChip = mediaTypes[i]
            mediaListView.scrollToPosition(0)
            actionsActivity.handleMediaSearchHint(selectedChip!!.name)
            isMakeSwipeAnimation = true
            prevItemCount = 0
            // The category must change first so the fetch or search below targets the new type.
            mediaViewModel.changeCategory(mediaTypes[i].type)
            if (mediaViewModel.currentSearchKey.isNullOrEmpty()) {
                doMediaFetchOperation(mediaTypes[i].type)
            } else {
                // forceChangeCateg makes queryData run even though the key is unchanged. It also
                // skips re-registering the search observer, which is already active.
                queryData(mediaViewModel.currentSearchKey, true)
            }
            changeEmptyStateLayout(mediaTypes[i].type)
            showLoadingState()
            lastCheckedChip = group.indexOfChild(checkedChip)
            checkedChip.isEnabled = false
        }
        handleChipAttr()
        // Before any tap this is the remembered chip, mediaTypes[0] (Photos) on a fresh start.
        selectedChip = mediaTypes[lastCheckedChip]

        // On every scroll state change, the adapter's bottom loader is updated through post so the
        // adapter is not changed inside the scroll callback. When the last item is visible (e.g.
        // 50 items with position 49 visible), the next page is requested: a search page if the
        // search has more, otherwise a media page. This fires again on each later state change
        // while the end stays visible.
        mediaListView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(
                recyclerView: RecyclerView,
                newState: Int
            ) {
                super.onScrollStateChanged(recyclerView, newState)
                val currentItemCount = gridLayoutManager!!.itemCount
                val lastItemPosition = gridLayoutManager!!.findLastVisibleItemPosition()
                val isNextTokenAvailable = mediaViewModel.isNextTokenAvailable(
                    selectedChip!!.type
                ) || mediaViewModel.isSearchLoadMore()
                mediaListView.post {
                    mediaAdapter!!.setLoader(isNextTokenAvailable)
                }

                if (currentItemCount - 1 == lastItemPosition) {
                    if (mediaViewModel.isSearchLoadMore()) {
                        mediaViewModel.loadMoreSearch()
                    } else {
                        mediaViewModel.loadMoreMedia()
                    }
                    prevItemCount = currentItemCount
                }
            }
        })
    }

    /**
     * Fetches the first page only when that category is still IDLE. In any other state the
     * observer's data is relied on.
     */
    private fun doMediaFetchOperation(mediaType: Int) {
        val state = mediaViewModel.getIsInitialLoaded(mediaType)
        if (state == InitAPIState.IDLE.ordinal) {
            makeSwipeAnimation()
            mediaViewModel.fetchMediaFilesInitial(mediaType)
        }
    }

    /**
     * Slides the listing in over the full width in 200 ms. It comes from the right when the new
     * chip id is at or after the previous index (e.g. Photos to Links) and from the left
     * otherwise. It also repeats the chip row scroll.
     */
    private fun makeSwipeAnimation() {
        mediaFilterParent.smoothScrollBy(chipScrollPosition, 0)

        val translateAnimation = if (mediaFilter.checkedChipId >= tempLastCheckedChip) {
            TranslateAnimation(layoutWidth.toFloat(), 0F, 0F, 0F)
        } else {
            TranslateAnimation(-layoutWidth.toFloat(), 0F, 0F, 0F)
        }
        val animationSet = AnimationSet(true)
        animationSet.addAnimation(translateAnimation)
        animationSet.duration = 200
        animationSet.interpolator = LinearOutSlowInInterpolator()
        listingLayout.startAnimation(animationSet)
    }

    /**
     * The three show methods keep loader, empty state and list mutually exclusive. isViewEmpty
     * reads the result.
     */
    private fun showEmptyState() {
        loadingBar.visibility = GONE
        mediaListView.visibility = GONE
        emptyState.visibility = VISIBLE
    }

    private fun showLoadingState() {
        loadingBar.visibility = VISIBLE
        emptyState.visibility = GONE
        mediaListView.visibility = GONE
    }

    private fun showListView() {
        loadingBar.visibility = GONE
        emptyState.visibility = GONE
        mediaListView.visibility = VISIBLE
    }

    /**
     * Rebuilds the menu each time and hides search while the media preview is visible.
     */
    @Deprecated("Deprecated in Java")
    override fun onCreateOptionsMenu(
        menu: Menu,
        inflator: MenuInflater
    ) {
        try {
            menu.clear()
            inflator.inflate(R.menu.common_menu_search_color_primary1, menu)
            if (previewAnimation != null && previewAnimation!!.isVisible) {
                menu.findItem(R.id.action_chat_search).isVisible = false
            } else {
                menu.findItem(R.id.action_chat_search).isVisible = true
            }
        } catch (e: Exception) {
            Log.getStackTraceString(e)
        }
    }

    /**
     * Updates the search hint for the current category, then runs a normal (not forced) query.
     */
    fun queryData(searchStr: String?) {
        val as1 = activity as ActionsActivity?
        as1!!.handleMediaSearchHint(selectedChip!!.name)
        queryData(searchStr, false)
    }

    /**
     * The same key without forcing is a no-op, so repeated "abc" input does nothing. An empty key
     * clears the search, cancels the pending search, goes back to the stored list, re-selects the
     * category and fetches its first page if it is idle. A non-empty key shows the loader and
     * schedules the debounced search.
     */
    fun queryData(searchStr: String?, forceChangeCateg: Boolean) {
        if (mediaViewModel.currentSearchKey.isNullOrEmpty().not())
            if (mediaViewModel.currentSearchKey!!.contentEquals(searchStr) && !forceChangeCateg) return
        if (searchStr.isNullOrEmpty()) {
            mediaViewModel.removeSearchData()
            searchHandler.removeCallbacksAndMessages(null)
            enableSearchListObserve(false)
            mediaViewModel.changeCategory(selectedChip!!.type)
            doMediaFetchOperation(selectedChip!!.type)
        } else {
            if(!forceChangeCateg) enableSearchListObserve(true)
            showLoadingState()
            searchData(searchStr)
        }
    }
    
    /**
     * True while the list is hidden or the loader shows, which covers both the loading and empty
     * states.
     */
    fun isViewEmpty(): Boolean {
        return (mediaListView.visibility == GONE || loadingBar.visibility == VISIBLE)
    }
    
    /**
     * Called by the view model through MediaUICallBacks. runOnUiThread runs the runnable at once
     * on the main thread and queues it otherwise. Nothing runs once the fragment has no activity.
     */
    override fun hideLoader() {
        activity?.runOnUiThread(DispatchRunnable(this, 3))
    }
    
    /**
     * Jumps to the first row. Any failure is caught, including use before the view exists.
     */
    fun moveListToTop() {
        try {
            mediaListView.layoutManager!!.scrollToPosition(0)
            mediaListView.smoothScrollBy(0, 0)
        } catch (e: Exception) {
            Log.getStackTraceString(e)
        }
    }

    /**
     * type holds a MediaTypes ordinal, resId is the chip icon, and name is the chip label, also
     * used as the search hint.
     */
    class MediaType(var type: Int, var resId: Int, var name: String)

    /**
     * Spaces a four-column grid. With a spacing of 4 px, column 0 gets left 0 and right 4, columns
     * 1 and 2 get 4 on both sides, and column 3 gets left 4 and right 0. Every item gets 4 above
     * and below. Full-width headers have span index 0, so they get left 0. The cast requires
     * GridLayoutManager params.
     */
    class GridImageDecor(private val spacing : Int) : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State
        ) {
            super.getItemOffsets(outRect, view, parent, state)
            val layoutParams = view.layoutParams as GridLayoutManager.LayoutParams
            val spanIndex = layoutParams.spanIndex

            // Apply space to the top and bottom of each item

            // Apply space between items on the left and right
            outRect.top = spacing
            outRect.bottom = spacing
            outRect.left = if(spanIndex == 0) 0 else spacing // First column has no left space
            outRect.right = if(spanIndex == 3) 0 else  spacing // Last column has no right space
        }
    }

    companion object {
        /** The delayed search of searchData: queries the selected category for searchStr. */
        @JvmStatic
        fun searchDataHelper(fragment: MediaBaseFragment, searchStr: String) {
            fragment.mediaViewModel.newSearchQuery(searchStr, fragment.selectedChip!!.type, true)
        }

        /** Paging finished: the adapter's bottom loader goes away. */
        @JvmStatic
        fun hideLoaderHelper(fragment: MediaBaseFragment) {
            fragment.mediaAdapter?.setLoader(false)
        }
    }
}
