/*
 * Shows a list of applet elements in a RecyclerView, one row per element, each with a layout that
 * fits its kind: title, text, subtext, divider, activity, user activity, buttons, table or fields.
 * Callers supply the list through changeDataSet. For each position, getItemViewType turns the
 * element's type string into an AppletElementTypes constant, onCreateViewHolder inflates the
 * matching layout, and onBindViewHolder fills it. Text is passed through
 * AppletsUtils.handleAppletText together with the element's button_references, applet_id, cacheId
 * and tab_id. Untyped lists on an element, such as buttons, rows, headers and data, are turned
 * into views or nested adapters each time the row is bound. The shared isKioskWidget flag enlarges
 * text and is read at bind time, so rows already on screen keep their old size until they are
 * bound again.
 */
package com.zoho.chat.applets.adapter

import android.app.Activity
import android.content.DialogInterface
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.HorizontalScrollView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TableLayout
import android.widget.TableRow
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.adventnet.zoho.websheet.model.writer.xlsx.MiscHelpers
import com.bumptech.glide.Glide
import com.bumptech.glide.load.model.LazyHeaders
import com.bumptech.glide.request.RequestOptions
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.zoho.chat.R
import com.zoho.chat.applets.utils.AppletsUtils
import com.zoho.chat.constants.ColorConstants
import com.zoho.chat.ui.FontTextView
import com.zoho.chat.utils.ViewUtil
import com.zoho.cliq.chatclient.CliqUser
import com.zoho.cliq.chatclient.image.CliqGlideUrl
import com.zoho.cliq.chatclient.image.CliqImageLoader
import com.zoho.cliq.chatclient.image.CliqImageUrls
import com.zoho.cliq.chatclient.image.CliqImageUtil
import com.zoho.cliq.chatclient.utils.FontUtil
import com.zoho.cliq.chatclient.utils.ZCUtil
import java.io.Serializable
import java.util.Hashtable

/**
 * cacheId is a var because changeDataSet can replace it. Every handleAppletText call and every
 * nested adapter reads the value current at bind time, while the title overflow click reads it at
 * click time.
 */
class AppletElementsAdapter(val currentUser: CliqUser, val activity: Activity, val applet_id: String?, var cacheId: String?, val tab_id: String?) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * View-type ids returned by getItemViewType and switched on in onCreateViewHolder.
     * RecyclerView pools holders by these ints, so each value must stay distinct. NONE is the
     * result for any unrecognised type string and gets an empty fallback holder.
     */
    object AppletElementTypes {
        const val NONE = 0
        const val TITLE = 1
        const val TEXT = 2
        const val SUBTEXT = 3
        const val DIVIDER = 4
        const val ACTIVITY = 5
        const val BUTTONS = 6
        const val TABLE = 7
        const val FIELDS = 8
        const val USER_ACTIVITY = 9
    }
    /**
     * Positions index straight into this list. changeDataSet swaps in the caller's list itself, so
     * later changes the caller makes to that list show here without a notify call.
     */
    var dataset = ArrayList<AppletElement>()

    /**
     * When true, table headers and cells use 18sp, titles 18sp, and text and subtext 16sp. The
     * flag is also handed to AppletButtonsAdapter. When false, title, text and subtext keep
     * whatever size their view already has.
     */
    var isKioskWidget = false ;
    /**
     * One element as sent to the client. Which fields matter depends on type: text feeds title,
     * text, subtext and the user-activity description; title, desc and imgUrl feed activity; user
     * feeds user_activity; buttons feed button rows and the title overflow; headers and rows build
     * tables; data builds fields. This adapter never reads id or styles.
     */
    class AppletElement(val id: String, val type: String, val text: String?, val button_references: Hashtable<Int,AppletElementButton>, val buttons: ArrayList<*>?, val title: String?, val desc: String?, val imgUrl: String?, val styles: Hashtable<*,*>?, val rows: ArrayList<*>?, val headers: ArrayList<*>?, val data: ArrayList<*>?, val user: AppletElementUser?): Serializable {
    }

    /**
     * id picks the avatar to load and must be non-empty for the image to show; name becomes the
     * row title and is also passed to the avatar placeholder builder.
     */
    class AppletElementUser(val id: String?, val name: String?): Serializable {
    }

    /**
     * Built from a raw map by getElementButtons and handed to AppletButtonsAdapter or
     * AppletElementOverFlowActionsAdapter, which act on it.
     */
    class AppletElementButton(val buttonId: String, val label: String, val type: String, val url: String?, val api: String?, val emotion: String, val disabled: Boolean, val name: String?): Serializable {
    }

    /**
     * overflowIconParent is shown only when the title element carries buttons; tapping it opens
     * those buttons in a bottom sheet.
     */
    class TitleViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val titleView: FontTextView = itemView.findViewById(R.id.title_view)
        val overflowIconParent: RelativeLayout = itemView.findViewById(R.id.overflowIconParent)
    }

    class TextViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val textView: FontTextView = itemView.findViewById(R.id.text_view)
    }

    class SubTextViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val subtextView: FontTextView = itemView.findViewById(R.id.subtext_view)
    }

    class DividerViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    }

    class ActivityViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val appletActivityImg: ImageView = itemView.findViewById(R.id.applet_activity_img)
        val appletActivityTitle: FontTextView = itemView.findViewById(R.id.applet_activity_title)
        val appletActivityDesc: FontTextView = itemView.findViewById(R.id.applet_activity_desc)
    }

    /**
     * buttonsLayout wraps the whole row so it can be hidden when there are no buttons; buttonsView
     * lists the buttons horizontally.
     */
    class ButtonsViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val buttonsLayout: LinearLayout = itemView.findViewById(R.id.buttons_layout)
        val buttonsView: RecyclerView = itemView.findViewById(R.id.buttons_view)
    }

    /**
     * The table sits inside a horizontal scroll view, so tables wider than the screen scroll
     * sideways. Its rows are rebuilt on every bind.
     */
    class TableViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val appletTableScrollview: HorizontalScrollView = itemView.findViewById(R.id.applet_table_scrollview)
        val appletTableLayout: TableLayout = itemView.findViewById(R.id.applet_table_layout)
    }

    class FieldsViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * Gets a new vertical layout manager and AppletFieldsAdapter each time it is bound.
         */
        val appletFieldsView: RecyclerView = itemView.findViewById(R.id.applet_fields_view)
    }

    /**
     * Fallback holder for NONE; onBindViewHolder has no branch for it, so the inflated layout
     * stays as it is.
     */
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    }

    /**
     * Each map in data may hold several entries, and each entry whose key and value are strings
     * becomes one field. For example, the list [{"Owner":"A","State":"Open"}] gives two fields.
     * Order inside one map follows Hashtable iteration, which is not insertion order. Items that
     * are not maps, and entries whose key or value is not a string, are skipped.
     */
    private fun getElementFields(data: ArrayList<*>): ArrayList<AppletFieldsAdapter.AppletElementField> {
        var fields = ArrayList<AppletFieldsAdapter.AppletElementField>()
        try {
            for (field in data) {
                if (field != null && field is Hashtable<*,*>) {
                    for ((key, value) in field.entries) {
                        if (key == null || key is String) {
                            if (value == null || value is String) {
                                fields.add(AppletFieldsAdapter.AppletElementField(key as String?, value as String?))
                            }
                        }
                    }
                }
            }
        } catch (exception: Exception) {
            Log.getStackTraceString(exception)
        }
        // If an exception stops the loop, the fields collected before it are still returned.
        return fields
    }

    /**
     * Builds the header row with one cell per String header, in list order, skipping items that
     * are not strings. The first cell rounds its top-left corner and the last its top-right,
     * following the table's outline. With a single header only the first branch applies, so only
     * the top-left corner is rounded.
     */
    private fun getElementTableHeader(data: ArrayList<*>?, buttonReferences: Hashtable<Int,AppletElementButton>): TableRow {
        val layout = TableRow(activity)
        try {
            layout.layoutParams = TableLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            if (data != null) {
                for (header in data) {
                    if (header != null && header is String) {
                        val headerView = FontTextView(activity)
                        // The 0.5dp margins leave thin gaps between cells, and the TableLayout's
                        // own tinted background shows through them.
                        headerView.setPadding(ViewUtil.dpToPx(8), ViewUtil.dpToPx(8), ViewUtil.dpToPx(8), ViewUtil.dpToPx(8))
                        val layoutParams = TableRow.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT)
                        layoutParams.setMargins(ViewUtil.dpToPx(0.5f), ViewUtil.dpToPx(0.5f), ViewUtil.dpToPx(0.5f), ViewUtil.dpToPx(0.5f))
                        headerView.layoutParams = layoutParams
                        // Header text wraps to at most two lines inside a cell width held between
                        // 100dp and 200dp.
                        headerView.maxLines = 2;
                        headerView.textAlignment = View.TEXT_ALIGNMENT_CENTER
                        headerView.maxWidth = ViewUtil.dpToPx(200)
                        headerView.minWidth = ViewUtil.dpToPx(100)
                      var size = if(isKioskWidget) 18f else 14f
                        headerView.textSize = size
                        val headerIndex = data.indexOf(header)
                        val backgroundDrawable = GradientDrawable()
                        if (headerIndex == 0) {
                            // GradientDrawable reads cornerRadii as x/y pairs for top-left,
                            // top-right, bottom-right and bottom-left. The first pair set to 4dp
                            // rounds only the top-left corner.
                            backgroundDrawable.cornerRadii = floatArrayOf(
                                ViewUtil.dpToPx(4).toFloat(),
                                ViewUtil.dpToPx(4).toFloat(),
                                0f,
                                0f,
                                0f,
                                0f,
                                0f,
                                0f
                            )
                        } else if (headerIndex == data.size-1) {
                            // The second pair, at indices 2 and 3, rounds only the top-right
                            // corner.
                            backgroundDrawable.cornerRadii = floatArrayOf(
                                0f,
                                0f,
                                ViewUtil.dpToPx(4).toFloat(),
                                ViewUtil.dpToPx(4).toFloat(),
                                0f,
                                0f,
                                0f,
                                0f
                            )
                        }
                        // Every header cell gets the same header background colour, whether or not
                        // its corners are rounded.
                        backgroundDrawable.setColor(ViewUtil.getAttributeColor(activity, R.attr.applet_elements_table_header_bg))
                        headerView.background = backgroundDrawable
                        ViewUtil.setFont(
                            currentUser,
                            headerView,
                            FontUtil.getTypeface("Roboto-Medium")
                        )
                        // setTextColor runs after handleAppletText, so the view's default text
                        // colour ends as applet_elements_text whatever that call left behind.
                        AppletsUtils.handleAppletText(currentUser, activity, headerView, ViewUtil.getAttributeColor(activity, R.attr.applet_elements_text), header, buttonReferences, applet_id, cacheId, tab_id)
                        headerView.setTextColor(ViewUtil.getAttributeColor(activity, R.attr.applet_elements_text))
                        layout.addView(headerView)
                    }
                }
            }
        } catch (exception: Exception) {
            Log.getStackTraceString(exception)
        }
        return layout
    }

    /**
     * Builds one body row whose cells follow header order, looking each header up as a key in the
     * row map. For headers ["Name","Age"] and the row {"Name":"Ann"}, the cells are "Ann" and "-".
     * isLastRow rounds the bottom corners of the outer cells, and isEvenRow picks the stripe
     * colour. Nothing is built if headers or data is null.
     */
    private fun getElementTableRow(headers: ArrayList<*>?, data: Hashtable<*,*>?, buttonReferences: Hashtable<Int,AppletElementButton>, isLastRow: Boolean, isEvenRow: Boolean): TableRow {
        val layout = TableRow(activity)
        try {
            layout.layoutParams = TableLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            if (headers != null && data != null) {
                for (header in headers) {
                    if (header != null && header is String) {
                        // Keys that are missing from the row, or values that are not strings, fall
                        // to the "-" placeholder below.
                        val cellData = data[header]
                        val cellView = FontTextView(activity)
                        cellView.setPadding(ViewUtil.dpToPx(8), ViewUtil.dpToPx(8), ViewUtil.dpToPx(8), ViewUtil.dpToPx(8))
                        val layoutParams = TableRow.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT)
                        layoutParams.setMargins(ViewUtil.dpToPx(0.5f), ViewUtil.dpToPx(0.5f), ViewUtil.dpToPx(0.5f), ViewUtil.dpToPx(0.5f))
                        cellView.layoutParams = layoutParams
                        val headerIndex = headers.indexOf(header)
                        val backgroundDrawable = GradientDrawable()
                        // The last pair, at indices 6 and 7, is bottom-left, so the last row's
                        // first cell closes the table's lower-left corner.
                        if (isLastRow && headerIndex == 0) {
                            backgroundDrawable.cornerRadii = floatArrayOf(
                                0f,
                                0f,
                                0f,
                                0f,
                                0f,
                                0f,
                                ViewUtil.dpToPx(4).toFloat(),
                                ViewUtil.dpToPx(4).toFloat()
                            )
                        } else if (isLastRow && headerIndex == headers.size - 1) {
                            // Indices 4 and 5 are bottom-right, used for the last row's final
                            // cell.
                            backgroundDrawable.cornerRadii = floatArrayOf(
                                0f,
                                0f,
                                0f,
                                0f,
                                ViewUtil.dpToPx(4).toFloat(),
                                ViewUtil.dpToPx(4).toFloat(),
                                0f,
                                0f
                            )
                        }
                        // isEvenRow comes from the zero-based row index, so the first body row
                        // uses the even-row colour.
                        if (isEvenRow) {
                            backgroundDrawable.setColor(ViewUtil.getAttributeColor(activity, R.attr.applet_elements_table_even_row_bg))
                        } else {
                            backgroundDrawable.setColor(ViewUtil.getAttributeColor(activity, R.attr.applet_elements_table_odd_row_bg))
                        }
                        cellView.background = backgroundDrawable
                        cellView.minLines = 1;
                        cellView.maxWidth = ViewUtil.dpToPx(200)
                        cellView.minWidth = ViewUtil.dpToPx(100)
                        var size = if(isKioskWidget) 18f else 14f
                        cellView.textSize = size
                        cellView.setLineSpacing(3f,1f)
                        // A value made only of spaces passes isNotEmpty and is trimmed to an empty
                        // string, so its cell shows blank rather than "-".
                        if (cellData != null && cellData is String && cellData.isNotEmpty()) {
                            var dataStr =cellData.trim()
                            AppletsUtils.handleAppletText(currentUser, activity, cellView, ViewUtil.getAttributeColor(activity, R.attr.applet_elements_desc), dataStr, buttonReferences, applet_id, cacheId, tab_id)
                        } else {
                            cellView.text = "-"
                        }
                        cellView.setTextColor(ViewUtil.getAttributeColor(activity, R.attr.applet_elements_desc))
                        layout.addView(cellView)
                    }
                }
            }
        } catch (exception: Exception) {
            Log.getStackTraceString(exception)
        }
        return layout
    }

    /**
     * Opens a new bottom sheet listing the title's buttons vertically on each tap. The raw button
     * maps are converted again with getElementButtons, and the dialog is handed to the overflow
     * adapter.
     */
    private fun showHybridButtons(buttons: ArrayList<*>, buttonReferences: Hashtable<Int,AppletElementButton>) {
        var mBottomSheetDialog: BottomSheetDialog = BottomSheetDialog(activity)

        val sheetView = View.inflate(activity, R.layout.dialog_hybridbutton_actions_bottomsheet, null)
        mBottomSheetDialog.setContentView(sheetView)
        // Open the sheet fully expanded
        mBottomSheetDialog.setOnShowListener { dialogInterface -> onHybridDialogShown(dialogInterface) }
        // The show listener is registered before show() below, so the expand step already applies
        // to the first display.
        val recyclerView = sheetView.findViewById<RecyclerView>(R.id.applet_element_overflow_recyclerview)
        recyclerView.setLayoutManager(androidx.recyclerview.widget.LinearLayoutManager(activity, RecyclerView.VERTICAL, false))
        recyclerView.setAdapter(AppletElementOverFlowActionsAdapter(currentUser, activity, getElementButtons(buttons), buttonReferences, applet_id, cacheId, mBottomSheetDialog, tab_id))
        mBottomSheetDialog.show()
    }

    /**
     * A null dataset keeps the current list and triggers no refresh; a null cacheId keeps the old
     * id. Setting only cacheId does not rebind visible rows, so they keep passing the previous id
     * until they are bound again.
     */
    fun changeDataSet(dataset: ArrayList<AppletElement>?, cacheId: String?) {
        if (dataset != null) {
            this.dataset = dataset
            notifyDataSetChanged()
        }
        // notifyDataSetChanged only schedules rebinding for a later layout pass, so rows rebound
        // after it still see the cacheId assigned here.
        if (cacheId != null) {
            this.cacheId = cacheId
        }
    }

    /**
     * Turns raw button maps into AppletElementButton objects, skipping items that are not maps.
     * url and api are cast directly, so they must be strings or absent. label, button_id, type and
     * emotion are cast to non-null String after ZCUtil.getString, and a null result makes that
     * cast throw. Any throw ends the loop, and the buttons built so far are returned.
     */
    fun getElementButtons(data: ArrayList<*>): ArrayList<AppletElementButton> {
        var arrayList = ArrayList<AppletElementButton>()
        try {
            for (`object` in data) {
                if (`object` != null && `object` is Hashtable<*, *>) {
                    // Unchecked cast: only the type of the value read is checked, and the map's
                    // key types are never checked.
                    var buttonData = `object` as Hashtable<String, Any?>
                    val url = buttonData["url"] as String?;
                    val api = buttonData["api"] as String?;
                    val label = ZCUtil.getString(buttonData["label"]) as String
                    val buttonId = ZCUtil.getString(buttonData["button_id"]) as String
                    val type = ZCUtil.getString(buttonData["type"]) as String
                    val emotion = ZCUtil.getString(buttonData["emotion"]) as String
                    val disabled = ZCUtil.getBoolean(buttonData["disabled"])
                    val name = ZCUtil.getString(buttonData["name"])
                    arrayList.add(
                        AppletElementButton(
                            buttonId,
                            label,
                            type,
                            url,
                            api,
                            emotion,
                            disabled,
                            name
                        )
                    )
                }
            }
        } catch (exception: Exception) {
            Log.getStackTraceString(exception)
        }
        return arrayList
    }

    override fun getItemCount(): Int {
        return dataset.size
    }

    /**
     * Matching ignores case, so "Table" and "TABLE" both give TABLE (7); any other string, such as
     * "image", gives NONE.
     */
    override fun getItemViewType(position: Int): Int {
        val type = dataset[position].type
        return when {
            type.equals("title", ignoreCase = true) -> AppletElementTypes.TITLE
            type.equals("text", ignoreCase = true) -> AppletElementTypes.TEXT
            type.equals("subtext", ignoreCase = true) -> AppletElementTypes.SUBTEXT
            type.equals("divider", ignoreCase = true) -> AppletElementTypes.DIVIDER
            type.equals("activity", ignoreCase = true) -> AppletElementTypes.ACTIVITY
            type.equals("user_activity", ignoreCase = true) -> AppletElementTypes.USER_ACTIVITY
            type.equals("buttons", ignoreCase = true) -> AppletElementTypes.BUTTONS
            type.equals("table", ignoreCase = true) -> AppletElementTypes.TABLE
            type.equals("fields", ignoreCase = true) -> AppletElementTypes.FIELDS
            else -> AppletElementTypes.NONE
        }
    }

    /**
     * The first six branches need both the view type and the holder class to match. The buttons,
     * table and fields branches check only the holder class. An element with empty content keeps
     * its row but hides the inner view.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val applet = dataset[position]
        val viewType = getItemViewType(position)
        if (viewType == AppletElementTypes.TITLE && holder is TitleViewHolder) {

            ViewUtil.setFont(currentUser, holder.titleView, FontUtil.getTypeface("Roboto-Medium"))
            // A null or empty title hides the view instead of showing an empty line.
            if (applet.text == null || applet.text.length == 0) {
                holder.titleView.visibility = View.GONE
            } else {
                if (isKioskWidget) {
                    holder.titleView.textSize = 18f
                }
                holder.titleView.visibility = View.VISIBLE
                AppletsUtils.handleAppletText(currentUser, activity, holder.titleView, ViewUtil.getAttributeColor(activity, R.attr.chat_titletextview), applet.text, applet.button_references, applet_id, cacheId, tab_id)
            }
            if (applet.buttons == null || applet.buttons.isEmpty()) {
                holder.overflowIconParent.visibility = View.GONE;
            } else {
                holder.overflowIconParent.visibility = View.VISIBLE;
                // The listener is set again on every bind and captures this element's buttons, so
                // a reused holder opens the right list.
                holder.overflowIconParent.setOnClickListener {
                    showHybridButtons(applet.buttons, applet.button_references)
                }
            }
        } else if (viewType == AppletElementTypes.TEXT && holder is TextViewHolder) {
            // Uses the applet_elements_desc colour, while subtext below uses
            // chat_subtitletextview.
            if (applet.text == null || applet.text.length == 0) {
                holder.textView.visibility = View.GONE
            } else {
                if (isKioskWidget) {
                    holder.textView.textSize = 16f
                }
                holder.textView.visibility = View.VISIBLE
                AppletsUtils.handleAppletText(currentUser, activity, holder.textView, ViewUtil.getAttributeColor(activity, R.attr.applet_elements_desc), applet.text, applet.button_references, applet_id, cacheId, tab_id)
            }
        } else if (viewType == AppletElementTypes.SUBTEXT && holder is SubTextViewHolder) {
            if (applet.text == null || applet.text.length == 0) {
                holder.subtextView.visibility = View.GONE
            } else {
                if (isKioskWidget) {
                    holder.subtextView.textSize = 16f
                }
                holder.subtextView.visibility = View.VISIBLE
                AppletsUtils.handleAppletText(currentUser, activity, holder.subtextView, ViewUtil.getAttributeColor(activity, R.attr.chat_subtitletextview), applet.text, applet.button_references, applet_id, cacheId, tab_id)
            }
        } else if (viewType == AppletElementTypes.DIVIDER && holder is DividerViewHolder) {
            // A divider has nothing to bind
        } else if (viewType == AppletElementTypes.ACTIVITY && holder is ActivityViewHolder) {
            ViewUtil.setFont(currentUser, holder.appletActivityTitle, FontUtil.getTypeface("Roboto-Medium"))
            // An image is requested only for a non-empty imgUrl; otherwise the image view
            // collapses and the title and description stay.
            if (applet.imgUrl == null || applet.imgUrl.length == 0) {
                holder.appletActivityImg.visibility = View.GONE
            } else {
                // The placeholder is a plain drawable filled with applet_elements_img_bg, shown at
                // the fixed 50dp size while Glide loads.
                val drawable = GradientDrawable()
                drawable.setColor(ViewUtil.getAttributeColor(activity, R.attr.applet_elements_img_bg))
                holder.appletActivityImg.visibility = View.VISIBLE
                var requestOptions = RequestOptions()
                requestOptions = requestOptions.centerCrop().override(ViewUtil.dpToPx(50), ViewUtil.dpToPx(50)).dontAnimate().placeholder(drawable)
                Glide.with(activity)
                    .load(CliqGlideUrl(applet.imgUrl,LazyHeaders.Builder().build())) // Image URL
                    .apply(requestOptions) // Apply center crop and fixed size
                    .thumbnail(0.1f) // Set to 10%
                    .into(holder.appletActivityImg)
            }
            if (applet.title == null || applet.title.length == 0) {
                holder.appletActivityTitle.visibility = View.GONE
            } else {
                holder.appletActivityTitle.visibility = View.VISIBLE
                AppletsUtils.handleAppletText(currentUser, activity, holder.appletActivityTitle, ViewUtil.getAttributeColor(activity, R.attr.chat_titletextview), applet.title, applet.button_references, applet_id, cacheId, tab_id)
            }
            if (applet.desc == null || applet.desc.length == 0) {
                holder.appletActivityDesc.visibility = View.GONE
            } else {
                holder.appletActivityDesc.visibility = View.VISIBLE
                AppletsUtils.handleAppletText(
                    currentUser, activity, holder.appletActivityDesc,
                    ViewUtil.getAttributeColor(activity, R.attr.applet_elements_desc),
                    applet.desc, applet.button_references, applet_id, cacheId, tab_id
                )
            }
        }  else if (viewType == AppletElementTypes.USER_ACTIVITY && holder is ActivityViewHolder) {
            ViewUtil.setFont(currentUser, holder.appletActivityTitle, FontUtil.getTypeface("Roboto-Medium"))
            // The avatar is hidden when there is no user or the user id is null or empty.
            if (applet.user == null || applet.user.id == null || applet.user.id.length == 0) {
                holder.appletActivityImg.visibility = View.GONE
            } else {
                holder.appletActivityImg.visibility = View.VISIBLE
                var imgUrl = CliqImageUrls.get(1, applet.user.id);
                // Loads the user's avatar through CliqImageLoader, with a placeholder built from
                // the app colour and the user's name.
                CliqImageLoader.loadImage(
                    activity,
                    currentUser,
                    holder.appletActivityImg,
                    imgUrl,
                    MiscHelpers.createPlaceholderDrawable(
                        currentUser,
                        ColorConstants.getAppColor(currentUser),
                        CliqImageUtil,
                        applet.user.name,
                        50
                    ),
                    applet.user.id,
                    true
                )
            }
            // USER_ACTIVITY takes its title from the user's name, where ACTIVITY uses the title
            // field.
            if (applet.user == null || applet.user.name == null || applet.user.name.length == 0) {
                holder.appletActivityTitle.visibility = View.GONE
            } else {
                holder.appletActivityTitle.visibility = View.VISIBLE
                AppletsUtils.handleAppletText(currentUser, activity, holder.appletActivityTitle, ViewUtil.getAttributeColor(activity, R.attr.chat_titletextview), applet.user.name, applet.button_references, applet_id, cacheId, tab_id)
            }
            // The description comes from text here, where ACTIVITY uses desc.
            if (applet.text == null || applet.text.length == 0) {
                holder.appletActivityDesc.visibility = View.GONE
            } else {
                holder.appletActivityDesc.visibility = View.VISIBLE
                AppletsUtils.handleAppletText(
                    currentUser, activity, holder.appletActivityDesc,
                    ViewUtil.getAttributeColor(activity, R.attr.applet_elements_desc),
                    applet.text, applet.button_references, applet_id, cacheId, tab_id
                )
            }
        }
        else if (holder is ButtonsViewHolder) {
            // This branch checks only that the holder is a ButtonsViewHolder, and with no buttons
            // the whole buttons layout collapses.
            if (applet.buttons == null || applet.buttons.isEmpty()) {
                holder.buttonsLayout.visibility = View.GONE
            } else {
                holder.buttonsLayout.visibility = View.VISIBLE
                val buttonsView = holder.buttonsView
                // A new layout manager and adapter are set on every bind, and the buttons are
                // converted from the raw maps each time.
                buttonsView.setLayoutManager(LinearLayoutManager(activity, RecyclerView.HORIZONTAL, false))
                buttonsView.setAdapter(
                    AppletButtonsAdapter(
                        currentUser, activity, getElementButtons(applet.buttons),
                        applet.button_references, applet_id, cacheId, tab_id, isKioskWidget
                    )
                )
            }
        } else if (holder is TableViewHolder) {
            // mutate() gives this view its own copy of the background drawable, so the tint does
            // not reach other views loaded from the same resource. SRC_IN keeps the drawable's
            // shape and replaces its colour with the tint.
            val background: Drawable? = holder.appletTableLayout.background
            val mutableDrawable = background?.mutate()
            mutableDrawable?.let {
                val tableTint = ViewUtil.getAttributeColor(activity, R.attr.chat_item_formattedmsg_tables_tabletint)
                val colorFilter = PorterDuffColorFilter(
                    tableTint, PorterDuff.Mode.SRC_IN
                )
                mutableDrawable.colorFilter = colorFilter
            }
            // Headers without rows, or rows without headers, hide the whole table.
            if (applet.headers == null || applet.headers.isEmpty() || applet.rows == null || applet.rows.isEmpty()) {
                holder.appletTableScrollview.visibility = View.GONE
            } else {
                // Holders are reused, so the earlier table's rows must be cleared or the new rows
                // would stack under them.
                holder.appletTableLayout.removeAllViews()
                holder.appletTableScrollview.visibility = View.VISIBLE
                holder.appletTableLayout.addView(getElementTableHeader(applet.headers, applet.button_references))
                for (row in applet.rows) {
                    if (row != null && row is Hashtable<*,*>) {
                        // For three rows the indices are 0, 1 and 2: rows 0 and 2 get the even
                        // colour, and row 2, at index size-1, is the last row with rounded bottom
                        // corners. Items that are not maps produce no row.
                        holder.appletTableLayout.addView(getElementTableRow(applet.headers, row, applet.button_references, applet.rows.indexOf(row) == applet.rows.size-1, applet.rows.indexOf(row)%2 == 0))
                    }
                }
            }
        } else if (holder is FieldsViewHolder) {
            // With no data the list is hidden, and no fields adapter is created.
            if (applet.data == null || applet.data.isEmpty()) {
                holder.appletFieldsView.visibility = View.GONE
            } else {
                holder.appletFieldsView.visibility = View.VISIBLE
                val background: Drawable? = holder.appletFieldsView.background
                val mutableDrawable = background?.mutate()
                mutableDrawable?.let {
                    // The fields background is tinted with the header colour through a mutated
                    // copy, for the same reason as the table.
                    val tableTint = ViewUtil.getAttributeColor(activity, R.attr.chat_formattedmsg_header_bg)
                    val colorFilter = PorterDuffColorFilter(tableTint, PorterDuff.Mode.SRC_IN)
                    mutableDrawable.colorFilter = colorFilter
                }

                val fieldsView = holder.appletFieldsView
                fieldsView.setLayoutManager(LinearLayoutManager(activity, RecyclerView.VERTICAL, false))
                fieldsView.setAdapter(AppletFieldsAdapter(currentUser, activity, getElementFields(applet.data), applet.button_references, applet_id, cacheId, tab_id))
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // item_applet_element is used only by the fallback holder for NONE and any id not listed.
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_applet_element, parent, false)
        return when (viewType) {
            AppletElementTypes.TITLE -> TitleViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_applet_title, parent, false))
            AppletElementTypes.TEXT -> TextViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_applet_text, parent, false))
            AppletElementTypes.SUBTEXT -> SubTextViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_applet_subtext, parent, false))
            AppletElementTypes.DIVIDER -> DividerViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_applet_divider, parent, false))
            // ACTIVITY and USER_ACTIVITY share the same layout and holder class; onBindViewHolder
            // tells them apart by view type.
            AppletElementTypes.ACTIVITY -> ActivityViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_applet_activity, parent, false))
            AppletElementTypes.BUTTONS -> ButtonsViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_applet_buttons, parent, false))
            AppletElementTypes.TABLE -> TableViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_applet_table, parent, false))
            AppletElementTypes.FIELDS -> FieldsViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_applet_fields, parent, false))
            AppletElementTypes.USER_ACTIVITY -> ActivityViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_applet_activity, parent, false))
            else -> ViewHolder(view)
        }
    }

    companion object {
        /**
         * Static so it can be used as a show listener. It finds the sheet's container by the
         * Material id design_bottom_sheet and sets its behaviour to expanded, so the sheet opens
         * at full height instead of its peek height. The !! throws if that container is missing.
         */
        @JvmStatic
        fun onHybridDialogShown(dialogInterface: DialogInterface) {
            // The cast throws ClassCastException if a dialog of any other type is passed in.
            val bottomSheetDialog = dialogInterface as BottomSheetDialog
            val bottomSheetInternal = bottomSheetDialog.findViewById<FrameLayout>(R.id.design_bottom_sheet)!!
            val behavior = BottomSheetBehavior.from(bottomSheetInternal)
            behavior.state = BottomSheetBehavior.STATE_EXPANDED
        }
    }

}
