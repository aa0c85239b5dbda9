/*
 * Lets the user pick widgets from a list of allowed tabs and hands the picks back to the caller as
 * a serialized list when the screen closes. onCreate decodes the pinned and removed widget lists
 * from intent extras and builds a Compose toolbar whose search action filters the list by entity
 * name. It then observes the view model's allowed-tabs LiveData and appends the removed widgets
 * before showing the list. Tapping an item records it in addedTabsList, drops it from
 * allowedTabsList and redraws through checkEmptyAndUpdateList, which closes the screen once
 * nothing is left. onBackPressed puts every recorded pick into the result.
 */
package com.zoho.chat.custombottomnavigation

import android.content.Intent
import android.database.Cursor
import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.activity.viewModels
import androidx.compose.foundation.layout.Box
import androidx.compose.material.MaterialTheme
import androidx.compose.ui.Modifier
import androidx.recyclerview.widget.LinearLayoutManager
import com.zoho.chat.R
import com.zoho.chat.adapter.getPrimary1TextColor
import com.zoho.chat.adapter.getWhite2SurfaceColor
import com.zoho.chat.databinding.ActivityAddWidgetBinding
import com.zoho.chat.ui.BaseThemeActivity
import com.zoho.chat.ui.composables.CliqTheme
import com.zoho.chat.ui.composables.HexToJetpackColor
import com.zoho.chat.ui.composables.ToolBar
import com.zoho.chat.ui.composables.searchAction
import com.zoho.chat.utils.DecorViewUtil
import com.zoho.chat.utils.ThemeUtil
import com.zoho.chat.utils.ViewUtil
import com.zoho.cliq.chatclient.CliqUser
import com.zoho.cliq.chatclient.constants.ColorConstants
import com.zoho.cliq.chatclient.database.entities.AllowedTabsData
import com.zoho.cliq.chatclient.local.provider.CursorUtility
import com.zoho.cliq.chatclient.utils.CommonUtil
import com.zoho.cliq.chatclient.utils.ZCUtil
import com.zoho.wms.common.HttpDataWraper
import java.util.Hashtable
import java.util.Locale

class AddWidgetActivity : BaseThemeActivity() {
    private lateinit var binding: ActivityAddWidgetBinding

    /**
     * Set by the LiveData observer; the search and item-click callbacks read it, so touching them
     * before the first emission throws for an uninitialized lateinit property.
     */
    lateinit var allowedTabsList : ArrayList<AllowedTabsData>
    private lateinit var adapter: AddWidgetsAdapter
    lateinit var cliqUser: CliqUser

    val viewModel by viewModels<CustomNavigationViewModel>()

    /**
     * Hashtables with "navigation_id" and "entity" keys, added back into the list on every
     * LiveData emission.
     */
    private var removedWidgetList : ArrayList<Hashtable<String,String>>? = null

    /**
     * Each entry holds module_id, entity and module "widget", and is serialized into the
     * "tabs_added" result extra.
     */
    private val addedTabsList = ArrayList<Hashtable<*, *>>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityAddWidgetBinding.inflate(layoutInflater)
        setContentView(binding.root)
        cliqUser = CommonUtil.getCurrentUser()

        // Both extras are strings decoded by HttpDataWraper, and the casts check only the outer
        // list type, not its elements.
        val pinnedWidgetList = HttpDataWraper.getObject(intent.getStringExtra("pinned_widget_list")) as ArrayList<String>?
        removedWidgetList = HttpDataWraper.getObject(intent.getStringExtra("removed_widget_list")) as ArrayList<Hashtable<String,String>>?

        val themeNo = ColorConstants.getThemeNo(cliqUser)
        val isTheamLight = !ColorConstants.isDarkTheme(cliqUser)
        val isAppFontExist = ThemeUtil.isAppFontEnabled(cliqUser)
        val themageColor = if(ThemeUtil.isThemeExist(cliqUser)) HexToJetpackColor.getColor(ThemeUtil.getThemeColor(cliqUser)) else null

        binding.widgetToolbarComposeView.apply {
            setContent {
                CliqTheme(
                    themeColor = themageColor,
                    themeId = themeNo,
                    isLightTheme = isTheamLight,
                    useAppFont = isAppFontExist
                ) {
                   Box(modifier = Modifier, content = {
                       val colorScheme = MaterialTheme

                       val titleColor = colorScheme.getPrimary1TextColor()
                       val backgroundColor = colorScheme.getWhite2SurfaceColor()

                       val title = getString(R.string.add_widget_title)

                       ToolBar(
                           backgroundColor = backgroundColor,
                           titleTextColor = titleColor,
                           title = title,
                           onNavigationIconClick = {

                               onBackPressed()
                           },
                           actions = {
                               val menu = this
                               if(viewModel.shouldShowSearch.value){
                                   // A blank query restores the full list; otherwise a tab matches
                                   // when the "name" in its decoded entity contains the query,
                                   // ignoring case, so "cal" matches "Calendar".
                                   menu.searchAction(applicationContext.getString(R.string.chat_search_widget_hint)){res->
                                       val filteredList = if(res.isNotEmpty()){
                                           val filteredList = ArrayList<AllowedTabsData>()
                                           for(tab in allowedTabsList){
                                               val entityHashTable = HttpDataWraper.getObject(tab.entity) as Hashtable<*, *>
                                               val name  = ZCUtil.getString(entityHashTable["name"])

                                               if(name != null && name.lowercase(Locale.ROOT).contains(res.lowercase())){
                                                   filteredList.add(tab)
                                               }
                                           }
                                           filteredList
                                       }
                                       else{
                                           allowedTabsList
                                       }
                                       // Views are touched, so the update is posted to the UI
                                       // thread; isFromSearch true stops an empty result from
                                       // closing the screen or changing search visibility.
                                       runOnUiThread {
                                           checkEmptyAndUpdateList(filteredList, true)
                                       }
                                   }
                               }
                           }
                       )
                   })
                }
            }
        }

        // Runs when a widget is chosen, and may fire several times before the screen closes.
        adapter = AddWidgetsAdapter(cliqUser){allowedTabsData->
            val map = Hashtable<String,Any?>()
            map["module_id"] = allowedTabsData.moduleId
            map["entity"] = allowedTabsData.entity
            map["module"] = "widget"

            addedTabsList.add(map)

            val entityHashTable = HttpDataWraper.getObject(allowedTabsData.entity) as Hashtable<*,*>
            val widgetName  = ZCUtil.getString(entityHashTable["name"])
            ViewUtil.showToastMessage(this,getString(R.string.widget_added_success,widgetName))

            // The loop breaks right after remove, so iteration never continues over the changed
            // list and no ConcurrentModificationException is raised.
            for(tabsData in allowedTabsList){
                if(tabsData.moduleId == allowedTabsData.moduleId){
                    allowedTabsList.remove(tabsData)
                    checkEmptyAndUpdateList(allowedTabsList)
                    break;
                }
            }
        }
        val layoutManager = LinearLayoutManager(this)
        binding.recyclerView.layoutManager =  layoutManager
        binding.recyclerView.adapter = adapter

        val liveData = viewModel.getAllowedTabsList(pinnedWidgetList)
        liveData.observe(this){ data->
           allowedTabsList =  data as ArrayList<AllowedTabsData>
            // Runs after each emission; entries without a navigation_id are skipped.
            removedWidgetList?.let {list->
                for(widgetHashTable in list){
                    val id = widgetHashTable["navigation_id"]
                    val entity = widgetHashTable["entity"]
                    id?.let {
                        val allowedTabsData = AllowedTabsData(it,false, entity = entity)
                        allowedTabsList.add(allowedTabsData)
                    }
                }
            }
            checkEmptyAndUpdateList(allowedTabsList)
        }

        refreshTheme()
    }

    /**
     * The result is always RESULT_OK, and the extra holds an empty serialized list when nothing
     * was added.
     */
    override fun onBackPressed() {
        val handlerIntent = Intent()
        handlerIntent.putExtra("tabs_added",HttpDataWraper.getString(addedTabsList))
        setResult(RESULT_OK,handlerIntent)
        finish()
        super.onBackPressed()
    }

    override fun onResume() {
        super.onResume()
    }

    override fun refreshTheme(isrecreate :Boolean) {
    }

    fun refreshTheme() {
        try {
            // Failures while styling the status bar are caught so they do not abort onCreate.
            DecorViewUtil.setStatusBar(this,cliqUser, false,false)
        } catch (e: Exception) {
            Log.getStackTraceString(e)
        }
    }

    /**
     * Each read runs a new query on zohocontacts_v2 for SCODE "-6", sorted by DNAME, and returns a
     * new Cursor that the reader has to close.
     */
    val cursor: Cursor
        get() = CursorUtility.INSTANCE.executeQuery(
            cliqUser,"zohocontacts_v2",
            null,
            "SCODE=?",
            arrayOf("-6"),
            null,
            null,
            "DNAME",
            null
        )

     /**
      * Search is shown only while more than one item remains. If 2 items are left and one is
      * added, search is hidden; adding the last item closes the screen with the picks as the
      * result.
      */
     fun checkEmptyAndUpdateList(updatedList : ArrayList<AllowedTabsData>,isFromSearch : Boolean = false){
        if(!isFromSearch){
            viewModel.shouldShowSearch(updatedList.size > 1)
            if(updatedList.isEmpty()){
                onBackPressed()
            }
        }
        // When the list is empty the adapter keeps its old items and is only hidden behind the
        // empty-state view.
        if(updatedList.isNotEmpty()){
            adapter.updateItemList(updatedList)
            binding.emptyStateParent.visibility = View.GONE
            binding.recyclerView.visibility = View.VISIBLE
        }
        else{
            binding.emptyStateParent.visibility = View.VISIBLE
            binding.recyclerView.visibility = View.GONE
        }
    }
}
