/*
 * Supplies four attachment pages (gallery, folder, phone contacts and location) to a ViewPager,
 * using fragments that are built once in init. All four are given the same Bundle, which carries
 * the current user's zuid and the chat id. setArgument, setIsCommand and setMeta later write
 * further keys into each fragment's arguments. getItem returns the stored instances instead of
 * creating new ones.
 */
package com.zoho.chat.chatview.adapter

import android.os.Bundle
import android.util.Log
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import com.zoho.chat.chatview.handlers.BottomViewHandler
import com.zoho.chat.chatview.moreoptionviews.FolderFragment
import com.zoho.chat.chatview.moreoptionviews.GalleryFragment
import com.zoho.chat.chatview.moreoptionviews.LocationFragment
import com.zoho.chat.chatview.moreoptionviews.PhoneContactsFragment
import com.zoho.chat.chatview.ui.BaseBottomFragment
import com.zoho.cliq.chatclient.CliqUser
import com.zoho.wms.common.HttpDataWraper
import java.util.ArrayList
import java.util.HashMap
import java.util.Hashtable

/**
 * fm must be non-null, because it is forced with !! before the superclass is built.
 */
class ChatBottomPagerAdapter(cliqUser:CliqUser,fm: FragmentManager?, var bottomViewHandler: BottomViewHandler, chatId:String?) : FragmentStatePagerAdapter(fm!!) {

    var al: ArrayList<BaseBottomFragment>

    private var galleryFragment: GalleryFragment
    private var phoneContactsFragment: PhoneContactsFragment
    private var locationFragment: LocationFragment
    private var folderFragment: FolderFragment

    init{
        val bundle = Bundle()
        bundle.putString("currentuser", cliqUser.getZuid())
        bundle.putString("chid",chatId)
        galleryFragment = GalleryFragment()
        galleryFragment.arguments = bundle
        phoneContactsFragment = PhoneContactsFragment()
        phoneContactsFragment.arguments = bundle
        locationFragment = LocationFragment()
        locationFragment.arguments = bundle
        folderFragment = FolderFragment()
        folderFragment.arguments = bundle
        // This order fixes the page positions: 0 is gallery, 1 is folder, 2 is phone contacts and
        // 3 is location.
        al = arrayListOf(galleryFragment, folderFragment, phoneContactsFragment, locationFragment)
    }

    /**
     * Only the gallery page has its selection cleared.
     */
    fun clearImagesSelection(){
        galleryFragment.clearSelection()
    }
    override fun getCount(): Int {
        return al.size
    }

    /**
     * The null-safe calls skip any fragment whose arguments are null. An exception stops the
     * remaining puts, but it is caught here and does not reach the caller.
     */
    fun setArgument(key:String?,value:String?){
        try{
            galleryFragment.arguments?.putString(key,value)
            phoneContactsFragment.arguments?.putString(key,value)
            locationFragment.arguments?.putString(key,value)
            folderFragment.arguments?.putString(key,value)
        }catch(ex:Exception){
            Log.getStackTraceString(ex)
        }
    }

    fun setIsCommand(isCommand:Boolean){
        try{
            // Only the gallery and folder pages get this flag, and false removes the key instead
            // of storing false.
            if(isCommand){
                galleryFragment.arguments?.putBoolean("iscommand", true)
                folderFragment.arguments?.putBoolean("iscommand", true)
            }else{
                galleryFragment.arguments?.remove("iscommand")
                folderFragment.arguments?.remove("iscommand")
            }
        }
        catch(ex:Exception){
            ex.printStackTrace()
        }
    }

    fun setMeta(meta:Hashtable<*,*>?){
        // This runs outside the try, so a failed conversion or cast reaches the caller.
        val metamap = HttpDataWraper.getMap(HttpDataWraper.getString(meta)) as HashMap<*, *>
        try{
            galleryFragment.arguments?.putSerializable("meta",metamap)
            phoneContactsFragment.arguments?.putSerializable("meta",metamap)
            locationFragment.arguments?.putSerializable("meta",metamap)
            folderFragment.arguments?.putSerializable("meta",metamap)
        }catch(ex:Exception){
            Log.getStackTraceString(ex)
        }
    }
    override fun getItem(position: Int): BaseBottomFragment {

        var position = position
        // Negative positions and positions above 5 fall back to the gallery page.
        if(position < 0 || position > 5){
            position = 0
        }

        return al.get(position)
    }
}
