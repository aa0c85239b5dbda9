/*
 * Full-screen pager for previewing a list of images that arrive as intent extras. onCreate only
 * inflates the layout. onPostCreate then looks up the pager and toolbar, styles the window and
 * calls setDataInView, so the views exist before any data is bound. setDataInView reads the
 * extras, titles the toolbar, installs it as the action bar through setUpToolbar, binds an
 * ImagePreviewAdapter and jumps to the starting page. The subtitle shows the position as n/total,
 * and a page-change listener keeps it and currentImagePos current.
 */
package com.zoho.chat.chatview.ui

import android.graphics.Color
import android.os.Bundle
import android.util.Log
import android.view.MenuItem
import android.view.WindowManager
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.viewpager.widget.ViewPager
import com.zoho.chat.R
import com.zoho.chat.chatview.adapter.ImagePreviewAdapter
import com.zoho.chat.ui.ImagePager
import com.zoho.cliq.chatclient.CliqUser
import com.zoho.cliq.chatclient.utils.CommonUtil
import androidx.appcompat.app.AppCompatActivity

class ActImagePreview : AppCompatActivity() {

    private lateinit var imageViewPager: ImagePager

    /**
     * Image strings from EXTRA_IMAGE_LIST; this stays empty when the extras or that list are
     * missing.
     */
    private var uriList: ArrayList<String> = arrayListOf()
    /**
     * Zero-based index of the shown page; the subtitle adds one, so index 2 of 5 images reads 3/5.
     */
    private var currentImagePos: Int = 0
    private lateinit var cliqUser: CliqUser
    private lateinit var adapter: ImagePreviewAdapter
    private lateinit var toolBar: Toolbar


    private fun setDataInView() {
        try {
            imageViewPager.let {
                cliqUser = CommonUtil.getCurrentUser()
                val extras = intent.extras

                var chatId: String = ""
                if (extras != null) {
                    val title: String? = extras.getString(EXTRA_TITLE)
                    currentImagePos = extras.getInt(INITIAL_IMAGE_INDEX, 0)
                    uriList = extras.getStringArrayList(EXTRA_IMAGE_LIST) ?: arrayListOf()
                    chatId = extras.getString(SENDER_ID, "")
                    // When the value under SENDER_ID matches the current user's zuid, the title
                    // becomes the localized "you" string; otherwise it is the EXTRA_TITLE value,
                    // which may be null.
                    toolBar.title =
                        if (chatId == cliqUser.zuid) getString(R.string.chat_sender_you) else title
                }
                // Runs after the extras are read, so the first subtitle uses the starting index
                // and the list size.
                setUpToolbar()
                adapter = ImagePreviewAdapter(this, uriList, cliqUser)
                imageViewPager.adapter = adapter


                // Set after the adapter is attached, because ViewPager ignores setCurrentItem
                // while it has no adapter.
                imageViewPager.currentItem = currentImagePos
                // Registered after the jump to the starting page, so the first subtitle comes from
                // setUpToolbar rather than from this listener.
                imageViewPager.addOnPageChangeListener(object :
                    ViewPager.OnPageChangeListener {
                    override fun onPageScrolled(
                        position: Int,
                        positionOffset: Float,
                        positionOffsetPixels: Int
                    ) {
                    }

                    override fun onPageSelected(position: Int) {
                        currentImagePos = position
                        if (uriList.isNotEmpty()) {
                            supportActionBar?.subtitle = "${position + 1}/${uriList.size}"
                        }
                    }

                    override fun onPageScrollStateChanged(state: Int) {}
                })
            }
        } catch (e: Exception) {
            Log.e("ActImagePreview", Log.getStackTraceString(e))
        }
    }

    private fun setUpToolbar() {
        try {
            toolBar.setBackgroundColor(
                ContextCompat.getColor(
                    toolBar.context,
                    R.color.chat_chatactivity_toolbar_transparent,
                )
            )
            setSupportActionBar(toolBar)
            supportActionBar?.let {
                it.setDisplayShowHomeEnabled(true)
                it.setHomeButtonEnabled(true)
                it.setDisplayHomeAsUpEnabled(true)
                it.subtitle =  "${currentImagePos + 1}/${uriList.size}"
            }
        } catch (e: Exception) {
            Log.getStackTraceString(e)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.act_image_preview)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // The toolbar's up arrow acts like the back button.
            android.R.id.home -> onBackPressed()
        }

        return super.onOptionsItemSelected(item)
    }

    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        imageViewPager = findViewById(R.id.preview_pager)
        toolBar = findViewById(R.id.tool_bar)

        window.setSoftInputMode(
            WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
                    or WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN
        )
        window.statusBarColor = Color.BLACK

        setDataInView()
    }

    companion object {
        const val EXTRA_TITLE = "title"
        const val EXTRA_IMAGE_LIST = "uri_list"
        const val INITIAL_IMAGE_INDEX = "initial_image_index"
        const val SENDER_ID = "chat_id"
    }
}
