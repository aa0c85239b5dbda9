/*
 * Shows a pager of image URIs passed in the launching intent, opening at a given index. onCreate
 * only sets the layout. onPostCreate then finds the views and calls setDataInView, which reads the
 * extras, sets the toolbar title, attaches ImagePreviewAdapter and keeps a subtitle such as 3/7 in
 * step with the selected page. setDataInView, setUpToolbar and the page listener share
 * currentImagePos and uriList.
 */
package com.zoho.chat.image_preview

import android.graphics.Color
import android.os.Bundle
import android.util.Log
import android.view.MenuItem
import android.view.WindowManager

import androidx.appcompat.app.ActionBar
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.viewpager.widget.ViewPager

import com.zoho.chat.R
import com.zoho.chat.image_preview.adapters.ImagePreviewAdapter
import com.zoho.chat.ui.ImagePager
import com.zoho.cliq.chatclient.CliqUser
import com.zoho.cliq.chatclient.utils.CommonUtil

class ActImagePreview : AppCompatActivity() {

    private lateinit var imageViewPager: ImagePager
    private lateinit var toolBar: Toolbar
    private lateinit var cliqUser: CliqUser
    private lateinit var uriList: ArrayList<String>
    private var currentImagePos: Int = 0
    private lateinit var adapter: ImagePreviewAdapter

    /**
     * Intent extra keys that callers use to launch this screen; SENDER_ID carries a user id that
     * is compared with the current user's zuid.
     */
    companion object {
        const val SENDER_ID = "chat_id"
        const val EXTRA_TITLE = "title"
        const val EXTRA_IMAGE_LIST = "uri_list"
        const val INITIAL_IMAGE_INDEX = "initial_image_index"
    }

    private fun setDataInView() {
        try {
            cliqUser = CommonUtil.getCurrentUser()
            val intent = this.intent
            var senderTitle: String? = null
            var senderId: String? = null
            if (intent.extras != null) {
                val data = intent.extras
                senderTitle = data!!.getString(EXTRA_TITLE)
                currentImagePos = data!!.getInt(INITIAL_IMAGE_INDEX, 0)
                // A missing list becomes an empty list, and then no position subtitle is shown.
                uriList = data!!.getStringArrayList(EXTRA_IMAGE_LIST) ?: arrayListOf()
                // An absent sender id becomes an empty string, so it falls through to the sender
                // title unless it equals the zuid.
                senderId = data!!.getString(SENDER_ID, "")

                toolBar.title = if (senderId == cliqUser.zuid) {
                    getString(R.string.chat_sender_you)
                } else {
                    senderTitle
                }
            }

            // setUpToolbar sets the first subtitle from currentImagePos, so it runs after the
            // extras are read and before the listener exists.
            setUpToolbar()
            adapter = ImagePreviewAdapter(this, uriList)
            imageViewPager.adapter = adapter
            // The listener is added after currentItem is set, so the starting page is not passed
            // to onPageSelected; setUpToolbar has already written its subtitle.
            imageViewPager.currentItem = currentImagePos
            imageViewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                override fun onPageSelected(position: Int) {
                    currentImagePos = position
                    if (uriList.isNotEmpty()) {
                        // Positions are zero-based: position 2 in a list of 7 shows 3/7.
                        supportActionBar?.subtitle = "${(position + 1)}/${uriList.size}"
                    }
                }

                override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}

                override fun onPageScrollStateChanged(state: Int) {}
            })
        } catch (e: Exception) {
            Log.e("ActImagePreview", Log.getStackTraceString(e))
        }
    }

    private fun setUpToolbar() {
        try {
            toolBar.setBackgroundColor(ContextCompat.getColor(toolBar.context, R.color.chat_chatactivity_toolbar_transparent))
            setSupportActionBar(toolBar)
            val actionBar: ActionBar? = supportActionBar
            if (actionBar != null) {
                actionBar.setDisplayShowHomeEnabled(true)
                actionBar.setHomeButtonEnabled(true)
                actionBar.setDisplayHomeAsUpEnabled(true)
                if (uriList.isNotEmpty()) {
                    actionBar.subtitle = "${(currentImagePos + 1)}/${uriList.size}"
                }
            }
        } catch (e: Exception) {
            Log.e("ActImagePreview", Log.getStackTraceString(e))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.act_image_preview)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The toolbar's up arrow arrives as android.R.id.home and behaves like back.
        if (item.itemId == android.R.id.home) {
            onBackPressed()
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        // onPostCreate runs after onCreate has set the layout, so these views can be looked up
        // here.
        imageViewPager = findViewById(R.id.preview_pager)
        toolBar = findViewById(R.id.tool_bar)
        // Keeps the keyboard hidden on entry and resizes the window if it opens; the status bar is
        // painted black.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN or WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        window.statusBarColor = Color.BLACK
        setDataInView()
    }
}
