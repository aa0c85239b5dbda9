/*
 * Shows the activity's photo or video albums in a two-column grid and, once an album is tapped,
 * that album's items in three columns. selectedpos drives the mode: -1 means the album list, and
 * any other value is the open album's index into the list from getAlbum. onBackPressed returns to
 * the album list, and the activity's pager swipe stays off while an album is open.
 */
package com.zoho.chat.chatview.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.GridView
import androidx.fragment.app.Fragment
import com.zoho.chat.R
import com.zoho.chat.chatview.adapter.MediaGalleryAdapter
import com.zoho.chat.chatview.util.Album
import com.zoho.chat.chatview.util.Photo
import com.zoho.cliq.chatclient.CliqUser
import com.zoho.cliq.chatclient.utils.CommonUtil

class MediaGalleryFragment : Fragment() {

    var cliqUser: CliqUser? = null
    private var gridView: GridView? = null
    private var albumadapter: MediaGalleryAdapter? = null
    private var itemsadapter: MediaGalleryAdapter? = null
    private var isphotos: Boolean = false
    private var selectedpos = -1
    lateinit var activity: MediaGalleryActivity
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        // Inflate the layout for this fragment
        val view =
            inflater.inflate(R.layout.fragment_media_gallery, container, false)

        isphotos = requireArguments().getBoolean("isphoto")
        if(requireArguments().containsKey("currentuser")){
            cliqUser = CommonUtil.getCurrentUser(getActivity(), requireArguments().getString("currentuser"))
        }
        gridView = view.findViewById(R.id.gridView)
        gridView?.numColumns = 2

        activity = getActivity() as MediaGalleryActivity
        albumadapter = MediaGalleryAdapter(cliqUser, activity, null)
        gridView?.adapter = albumadapter
        itemsadapter = MediaGalleryAdapter(cliqUser, activity, null)
        // One click listener serves both modes. With no album open, pos picks an album: tapping
        // the third cell sets selectedpos to 2 and loads that album's photos. With an album open,
        // pos indexes its photos and the tapped path goes to setSelection.
        gridView?.setOnItemClickListener { arg0, arg1, pos, arg3 ->
            if (selectedpos == -1) {
                selectedpos = pos
                itemsadapter!!.changeData(getMediaItems())
                gridView?.adapter = itemsadapter
                gridView?.numColumns = 3
                activity.setPagerSwipe(false)
                activity.title=getAlbum()[selectedpos].name
            }else{
                val photo = getMediaItems()!![pos]
                activity.setSelection(photo.path)
                updateAdapter()
            }
        }
        return view
    }

    private fun getAlbum(): ArrayList<Album> {
        return if(isphotos) {
            activity.albumsSorted
        }else
            activity.videoAlbumsSorted
    }




    private fun getMediaItems(): ArrayList<Photo>? {
        return if(selectedpos==-1){
            null
        } else
            return getAlbum()[selectedpos].photos
    }



    @Deprecated("Deprecated in Java")
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        @Suppress("DEPRECATION")
        super.setUserVisibleHint(isVisibleToUser)
        if (isVisibleToUser) {
            try {
                // Runs each time the page becomes visible. Any exception, such as activity still
                // being uninitialised when the hint arrives before onCreateView, is printed rather
                // than thrown.
                updateAdapter();
            } catch (e: Exception) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Returns true when it handled the back press by closing an open album, and false when the
     * grid is already at the album list.
     */
    fun onBackPressed(): Boolean {
        if(selectedpos==-1){
            return false
        }else {
            gridView?.adapter=albumadapter
            gridView?.numColumns=2
            selectedpos = -1
            activity.setPagerSwipe(true);
            activity.title=null
            return true
        }
    }



    /**
     * Reloads whichever adapter the grid currently shows, using the activity's latest album lists.
     */
    fun updateAdapter(){
        if(selectedpos!=-1) {
            itemsadapter?.changeData(getMediaItems());
        }else{
            albumadapter?.changeData(getAlbum());
        }
    }

}
