/*
 * Suggests the workbook's shared users while a comment is typed, narrowed to the text after the
 * last "@" before the cursor. CustomFilter finds that query and matches it against each user's
 * name and email. It then publishes the hits into the list the adapter draws. getView shows each
 * user's cached photo or asks the comments view model to fetch one. A click sends the user, the
 * stored query and the query's end to the OnItemClick listener, so the caller can replace the
 * typed query with the mention.
 */
package com.zoho.sheet.android.reader.feature.comments

import android.graphics.Bitmap
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.AutoCompleteTextView
import android.widget.Filter
import android.widget.Filterable
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer

import com.zoho.sheet.android.base.ZSBaseViewModel
import com.zoho.sheet.android.data.workbook.Workbook
import com.zoho.sheet.android.data.workbook.range.type.collaboratorDetails.CollaboratorInfo
import com.zoho.sheet.android.reader.data.SpreadsheetHolder
import com.zoho.sheet.android.reader.task.FetchPhotoUsingZUIDTask
import com.zoho.sheet.android.viewer.R
import com.zoho.sheet.android.zscomponents.DpView

import java.util.Locale

class SharedUserAdapter(private val rid: StringBuffer, private var activity: AppCompatActivity, resourceId: Int, userlist : ArrayList<CollaboratorInfo>,
                        commentContentView: AutoCompleteTextView?,
                        private val workbook: Workbook?, private val viewModel: ZSBaseViewModel) :
    ArrayAdapter<CollaboratorInfo>(activity,resourceId, userlist), Filterable {

    /**
     * Query text after the "@" from the last filtering pass, handed to the listener on a click;
     * reset to empty when the text has an "@" but none before the cursor.
     */
    private var lastConstraint: String = ""
    /**
     * Cursor position where that query ends, or -1 after a reset.
     */
    private var lastConstraintEnd: Int = -1
    /**
     * Set in init to the same list object given to ArrayAdapter, so the clear and addAll in
     * publishResults change what getCount and getView read.
     */
    var userList : ArrayList<CollaboratorInfo> = ArrayList()
    internal var listener : OnItemClick? = null
    private val autoCompleteTextView: AutoCompleteTextView?
    private val resourceid: Int = resourceId;
    /**
     * Avatar edge in pixels, read once from the app-wide context and sent with every photo
     * request.
     */
    private val imgSize = SpreadsheetHolder.getInstance().applicationContext.resources.getDimension(R.dimen.user_avatar_dimension).toInt()

    init {
        this.userList = userlist;
        this.autoCompleteTextView = commentContentView;
    }


    /**
     * Does nothing when the user has no zuid or no listener is set; the name goes in the first
     * argument, and a null name throws.
     */
    private fun notifyUserSelected(ci: CollaboratorInfo, adapter: SharedUserAdapter) {
        val zuid = ci.zuid
        if (zuid != null && adapter.listener != null) {
            adapter.listener!!.onItemClicked(ci.name!!, adapter.lastConstraint, ci.zuid!!, adapter.lastConstraintEnd)
        }
    }

    override fun getCount(): Int {
        return userList.size;
    }

    override fun getFilter(): Filter {
        return customFilter;
    }

    private var customFilter: CustomFilter = CustomFilter();


    /**
     * Uses the cached bitmap for the user's zuid when there is one; otherwise, and only when the
     * view model is a CommentsViewModel, it observes the photo task and starts a fetch for that
     * zuid. Users without a zuid get no photo, and clicks on them notify no one.
     */
    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val ci: CollaboratorInfo = userList.get(position)
        val v: View = LayoutInflater.from(context).inflate(this.resourceid, parent, false)
        v.isClickable = true

        if(ci.zuid != null  && SpreadsheetHolder.getInstance().getCachedImages().get(ci.zuid) != null){
            v.findViewById<DpView>(R.id.liked_user_photo)!!.setBitmapImage(SpreadsheetHolder.getInstance().getCachedImages().get(ci.zuid) as Bitmap)
        } else if(ci.zuid != null && viewModel is CommentsViewModel){
            viewModel.fetchPhotoUsingZUIDtaskObserver?.observe(activity, fetchPhotoObserver)
            viewModel.fetchPhotoWithZUID(ci.zuid!!, imgSize)
        }

        val userName = v.findViewById<TextView>(R.id.liked_user_name)
        userName!!.text = ci.name
        v.setOnClickListener { notifyUserSelected(ci, this) } // On User Click Notify Listener
        return v
    }

    fun setListener(listnr: OnItemClick) {
        listener = listnr
    }

    /**
     * Receives the picked user's name, the query, the zuid and the query's end position, in that
     * order.
     */
    interface OnItemClick {
        fun onItemClicked(emailId: String,lastConstraint: String,zuid: String,lastConstraintEnd: Int);
    }


    inner class CustomFilter: Filter() {
        /**
         * Text the Filter reports for a result item is the email, while the click listener is
         * given the name.
         */
        override fun convertResultToString(resultValue: Any): CharSequence? {
            return (resultValue as CollaboratorInfo).email
        }
        override fun performFiltering(constraint: CharSequence?): FilterResults {
            val results = FilterResults();

            if(constraint != null && constraint.toString().isNotEmpty()  && constraint.contains("@")){
                // Without a text view, the cursor is taken to be at the end. lastIndexOf searches
                // back from just before the cursor, so an "@" after the cursor is not taken.
                val end: Int = autoCompleteTextView?.selectionEnd ?: constraint.length
                // Closest "@" before the cursor starts the mention being typed
                val start = constraint.lastIndexOf("@", end - 1)
                // Candidates are read fresh from the workbook on each pass; with no workbook or no
                // shared-user map the list is empty.
                val userInfo = ArrayList<CollaboratorInfo>()
                userInfo.addAll(workbook?.sharedUserInfo?.values ?: listOf() )

                // start is -1 when no "@" lies before the cursor, for instance when the only one
                // sits after it; the query is then reset below.
                if(end != -1 && start != -1 && end >= (start + 1)) {
                    val constraintStr = constraint.subSequence(start + 1, end).toString()
                    lastConstraint = constraintStr
                    lastConstraintEnd = end
                    val filteredResult = ArrayList<CollaboratorInfo>();
                    if((start+1) == end){
                        filteredResult.addAll(userInfo)
                    } else {
                        for(ci in userInfo){
                            // Names, emails and the query are all lowercased before matching.
                            // A user whose name is shorter than the query is left out,
                            // and a null name or email throws.
                            if((ci.name!!.lowercase(Locale.getDefault()).contains(constraintStr.lowercase(Locale.getDefault())) || ci.email!!.lowercase(Locale.getDefault()).contains(constraintStr.lowercase(Locale.getDefault()))) && (ci.name!!.length >= constraintStr.length)){
                                filteredResult.add(ci);
                            }
                        }
                    }
                    results.count = filteredResult.size
                    results.values = filteredResult;
                    return results;
                }
                lastConstraint = ""
                lastConstraintEnd = -1
            }
            return results
        }

        /**
         * Always empties the list first, so a pass with no results leaves the dropdown empty;
         * notifyDataSetChanged then redraws it.
         */
        override fun publishResults(constraint: CharSequence?, results: FilterResults?) {
            clear()
            if(results != null && results.count > 0){
                val list = results.values as ArrayList<CollaboratorInfo>;
                addAll(list);
            }
            notifyDataSetChanged();
        }


    }

    /**
     * When the photo task reports status 1, trims the shared image cache to 2800; this observer
     * refreshes no row itself.
     */
    val fetchPhotoObserver = Observer<FetchPhotoUsingZUIDTask?> {
        if(it != null && it.taskStatus == 1){
            SpreadsheetHolder.getInstance().getCachedImages().trimToSize(2800)
        }
    }
}
