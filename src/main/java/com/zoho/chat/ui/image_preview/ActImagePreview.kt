/*
 * Shows a full-screen, swipeable preview of images whose URI strings arrive in the launching
 * intent's extras. onCreate only inflates the layout. onPostCreate finds the pager and toolbar,
 * sets window flags, then calls setDataInView. That method reads the extras, titles the toolbar,
 * sets up the action bar, attaches an ImagePreviewAdapter and jumps to the requested page. A page
 * listener keeps currentImagePos and the "n/total" subtitle in step as the user swipes.
 */
package com.zoho.chat.ui.image_preview

import android.graphics.Color
import android.os.Bundle
import android.util.Log
import android.view.MenuItem
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.viewpager.widget.ViewPager
import com.zoho.chat.R
import com.zoho.chat.ui.ImagePager
import com.zoho.chat.ui.image_preview.adapter.ImagePreviewAdapter
import com.zoho.cliq.chatclient.CliqUser
import com.zoho.cliq.chatclient.utils.CommonUtil

class ActImagePreview: AppCompatActivity() {
    /**
     * Image URI strings from EXTRA_IMAGE_LIST, or an empty list when that extra is missing; its
     * size is the subtitle's total.
     */
    private lateinit var uriList:ArrayList<String>
    /**
     * Zero-based index of the page on screen; the subtitle shows it plus one.
     */
    private var currentImagePos = 0
    private lateinit var adapter: ImagePreviewAdapter
    private lateinit var imageViewPager:ImagePager
    private lateinit var toolBar:Toolbar
    private lateinit var cliqUser:CliqUser

    private fun setDataInView(){
        try {
            cliqUser = CommonUtil.getCurrentUser()
            val intent = intent
            val bundle = intent.extras
            if (bundle != null){
                val title = bundle.getString(EXTRA_TITLE)
                // Falls back to the first image when no index is passed.
                currentImagePos = bundle.getInt(INITIAL_IMAGE_INDEX,0)
                uriList = bundle.getStringArrayList(EXTRA_IMAGE_LIST) ?: ArrayList();
                val sender_id = bundle.getString(SENDER_ID,"")
                // When the sender matches the current user's zuid, the "you" string replaces
                // EXTRA_TITLE; a missing sender id defaults to "".
                toolBar.title = if(sender_id==cliqUser.zuid) getString(R.string.chat_sender_you) else title


            }
            // Runs only after uriList and currentImagePos are read, because it builds the subtitle
            // from them, e.g. index 2 of 5 images shows "3/5".
            setUpToolbar()
            adapter = ImagePreviewAdapter(this,uriList)
            imageViewPager.adapter = adapter
            // Set after the adapter is attached, so the index points at an existing page.
            imageViewPager.currentItem = currentImagePos
            imageViewPager.addOnPageChangeListener(object:
                ViewPager.OnPageChangeListener{
                override fun onPageScrolled(
                    position: Int,
                    positionOffset: Float,
                    positionOffsetPixels: Int
                ) {

                }

                override fun onPageSelected(position: Int) {
                    currentImagePos = position
                    // Leaves the subtitle alone when there are no images.
                    if(uriList.isNotEmpty()){
                        supportActionBar?.subtitle =  "${currentImagePos+1}/${uriList.size}"
                    }
                }

                override fun onPageScrollStateChanged(state: Int) {
                }

            })
        }catch (ex:Exception){
            Log.getStackTraceString(ex)
        }

    }

    companion object{
        const val EXTRA_TITLE = "title"
        const val EXTRA_IMAGE_LIST = "uri_list"
        const val INITIAL_IMAGE_INDEX = "initial_image_index"
        /**
         * Read under the "chat_id" key, though the constant is named SENDER_ID.
         */
        const val SENDER_ID = "chat_id"

    }


    private fun setUpToolbar() {
        try{
            toolBar.setBackgroundColor(
                ContextCompat.getColor(
                    toolBar.context,
                    R.color.chat_chatactivity_toolbar_transparent
                )
            )
            setSupportActionBar(toolBar)
            supportActionBar?.let {
                it.setDisplayShowHomeEnabled(true)
                it.setHomeButtonEnabled(true)
                it.setDisplayHomeAsUpEnabled(true)
                // Initial subtitle only; onPageSelected updates it on later swipes.
                it.subtitle =  "${currentImagePos+1}/${uriList.size}"
            }
        }catch (ex:Exception){
            Log.getStackTraceString(ex)
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.act_image_preview)
    }

    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        // Views are looked up here, after setContentView in onCreate, so setDataInView can use
        // them.
        imageViewPager = findViewById(R.id.preview_pager)
        toolBar = findViewById(R.id.tool_bar)
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE or WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN)
        window.statusBarColor = Color.BLACK
        setDataInView()

    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The toolbar's home arrow acts like Back, and the item is still passed on to super.
        if(item.itemId==android.R.id.home){
            onBackPressed()
        }
        return super.onOptionsItemSelected(item)
    }

}
