/*
 * Turns loosely typed applet payloads, which are Hashtables and ArrayLists keyed by strings, into
 * the adapter's and details fragment's model objects, and supplies the theme colours and popups
 * used to show them. Parsing enters through getAppletElements, getAppletHeader, getAppletFooter
 * and getAppletMapData, which share the private helpers that build buttons, button references and
 * users. Each entry point wraps its work in a try, so a bad payload yields a partial list or a
 * null model rather than an exception. The colour helpers map an emotion string to a theme
 * attribute resolved against the given activity. handleAppletText chains markdown, mention,
 * quick-button, smiley and URL formatting in that order before binding the result to a TextView,
 * and the popup helpers attach a menu or popup window to an anchor view.
 */
package com.zoho.chat.applets.utils

import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.text.util.Linkify
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.PopupMenu
import android.widget.PopupWindow
import android.widget.TextView
import androidx.appcompat.view.ContextThemeWrapper
import com.zoho.chat.MyApplication
import com.zoho.chat.R
import com.zoho.chat.applets.CustomFontSpan
import com.zoho.chat.applets.adapter.AppletElementsAdapter
import com.zoho.chat.applets.ui.AppletDetailsFragment
import com.zoho.chat.chatview.util.ChatMessageAdapterUtil
import com.zoho.chat.chatview.util.QuickButtonParser
import com.zoho.chat.constants.ColorConstants
import com.zoho.chat.ui.ChatLinkMovementMethod
import com.zoho.chat.utils.MentionsParser
import com.zoho.chat.utils.ThemeUtil
import com.zoho.chat.utils.ViewUtil
import com.zoho.cliq.chatclient.CliqUser
import com.zoho.cliq.chatclient.utils.FontUtil
import com.zoho.cliq.chatclient.utils.RestrictionsUtils
import com.zoho.cliq.chatclient.utils.ZCUtil
import com.zoho.cliq.chatclient.utils.chat.MarkDownUtil
import com.zoho.cliq.chatclient.utils.parser.SmileyParser
import java.util.ArrayList
import java.util.Hashtable

class AppletsUtils {

     companion object {

     /**
      * A null list gives an empty result, not null. There is no try here, so a failure while
      * building a button reaches the caller's catch. Callers pass an unchecked cast of the raw
      * payload.
      */
     private fun getAppletElementButtonList(buttonList: List<Hashtable<*, *>>?): ArrayList<AppletElementsAdapter.AppletElementButton> {
         val appletElementButtons = ArrayList<AppletElementsAdapter.AppletElementButton>()
         if (buttonList != null) {
             for (button in buttonList) {
                 appletElementButtons.add(getAppletElementButton(button))
             }
         }
         return appletElementButtons
     }

     /**
      * Converts each entry's key with ZCUtil.getInteger and stores the built button under that
      * index. Entries whose key yields -1, or whose value is not a Hashtable, are skipped. A null
      * map gives an empty table.
      */
     private fun getAppletElementButtonReferences(buttonReferences: Hashtable<*, *>?): Hashtable<Int, AppletElementsAdapter.AppletElementButton> {
         val appletElementButtonReferences =
             Hashtable<Int, AppletElementsAdapter.AppletElementButton>()
         if (buttonReferences != null) {
             // The single try covers the whole loop, so an exception on one entry stops iteration
             // and returns only the references stored before it.
             try {
                 for (hashtableEntry in buttonReferences) {
                     val index = ZCUtil.getInteger(hashtableEntry.key)
                     val id = hashtableEntry.value
                     if (id is Hashtable<*, *>) {
                         if (index != -1) {
                             appletElementButtonReferences[index] = getAppletElementButton(id)
                         }
                     }
                 }
             } catch (e: Exception) {
                 Log.getStackTraceString(e)
             }
         }
         return appletElementButtonReferences
     }
     /**
      * Both fields go through ZCUtil.getString, so a missing id or name is handled however that
      * helper treats null.
      */
     private fun getAppletElementUser(user :Hashtable<*, *>): AppletElementsAdapter.AppletElementUser{
         val id = ZCUtil.getString(user["id"])
         val name = ZCUtil.getString(user["name"])
         return AppletElementsAdapter.AppletElementUser(id, name)
     }

     /**
      * Each string is forced to non-null with "as String", so a key for which ZCUtil.getString
      * returns null throws here. That exception surfaces in the calling parser's catch. The
      * constructor takes url before api and emotion, an order that differs from the order the keys
      * are read.
      */
     fun getAppletElementButton(button: Hashtable<*, *>): AppletElementsAdapter.AppletElementButton {
         val buttonId = ZCUtil.getString(button["button_id"]) as String
         val label = ZCUtil.getString(button["label"]) as String
         val type = ZCUtil.getString(button["type"]) as String
         val emotion = ZCUtil.getString(button["emotion"]) as String
         val api = ZCUtil.getString(button["api"]) as String
         val url = ZCUtil.getString(button["url"]) as String
         val disabled = ZCUtil.getBoolean(button["disabled"])
         val name = ZCUtil.getString(button["name"]) as String
         return AppletElementsAdapter.AppletElementButton(
             buttonId, label, type,
             url, api, emotion, disabled, name
         )
     }

          /**
           * Flattens every element of every section into one list, and each element carries its
           * section's id. For example, sections with 2 and 3 elements give 5 entries, and the
           * first two hold the first section's id. A null list gives an empty result.
           */
          fun getAppletElements(sections: ArrayList<*>?): ArrayList<AppletElementsAdapter.AppletElement> {
              val appletElements = ArrayList<AppletElementsAdapter.AppletElement>()
              if (sections != null) {
                  // One try wraps all sections, so a failing element ends parsing and returns only
                  // the elements added before it.
                  try {
                      for (item in sections) {
                          if (item is Hashtable<*, *>) {
                              val elements = item["elements"]
                              val id = item["id"]
                              // A section is skipped whole unless its id is a String and its
                              // elements value is an ArrayList. A numeric id therefore drops every
                              // element in that section.
                              if (id is String && elements is ArrayList<*>) {
                                  for (element in elements) {
                                      if (element is Hashtable<*, *>) {
                                          val type = ZCUtil.getString(element["type"]) as String
                                          val text = ZCUtil.getString(element["text"])
                                          // The value must be a Hashtable or absent. Any other
                                          // type fails the cast and, through the outer catch,
                                          // stops parsing.
                                          val buttonReferences =
                                              getAppletElementButtonReferences(element["button_references"] as Hashtable<*, *>?)
                                          // Plain buttons stay as the raw payload list here,
                                          // unlike button_references, which are converted to
                                          // AppletElementButton objects above.
                                          val buttons = element["buttons"] as ArrayList<*>?
                                          val title = ZCUtil.getString(element["title"])
                                          val description = ZCUtil.getString(element["description"])
                                          val imageUrl = ZCUtil.getString(element["image_url"])
                                          val userData = element["user"]
                                          // A user value that is present but not a Hashtable gives
                                          // a null user rather than an error.
                                          val userObj = userData?.let { if(it is Hashtable<*,*>) getAppletElementUser(it) else null }
                                          // Styles, rows, headers and data are passed through
                                          // unparsed, so their shape is left for the adapter to
                                          // interpret.
                                          val styles = element["styles"] as Hashtable<*, *>?
                                          val rows = element["rows"] as ArrayList<*>?
                                          val headers = element["headers"] as ArrayList<*>?
                                          val data = element["data"] as ArrayList<*>?
                                          appletElements.add(
                                              AppletElementsAdapter.AppletElement(
                                                  id,
                                                  type,
                                                  text,
                                                  buttonReferences,
                                                  buttons,
                                                  title,
                                                  description,
                                                  imageUrl,
                                                  styles,
                                                  rows,
                                                  headers,
                                                  data,
                                                  userObj
                                              )
                                          )
                                      }
                                  }
                              }
                          }
                      }
                  } catch (e: Exception) {
                      Log.getStackTraceString(e)
                  }
              }
              return appletElements
          }

          /**
           * A null map, or a payload whose text or buttons fail to cast, yields a null footer.
           * Buttons are built by getAppletElementButtonList, so a missing buttons key gives an
           * empty list.
           */
          @JvmStatic
          fun getAppletFooter(footerMap: Hashtable<*, *>?): AppletDetailsFragment.AppletFooter? {
              var appletFooter: AppletDetailsFragment.AppletFooter? = null
              if (footerMap != null) {
                  try {
                      appletFooter = AppletDetailsFragment.AppletFooter(
                          footerMap["text"] as String?,
                          getAppletElementButtonList(footerMap["buttons"] as List<Hashtable<*,*>>?)
                      )
                  } catch (e: Exception) {
                      Log.getStackTraceString(e)
                  }
              }
              return appletFooter
          }

          /**
           * The id arrives as a String and is turned into an Int, falling back to -1. For example,
           * "12" becomes 12, while "abc" or a missing id becomes -1. The safe calls let a null map
           * reach the null check and return a null header instead of throwing.
           */
          @JvmStatic
          fun getAppletHeader(headerMap: Hashtable<*, *>?): AppletDetailsFragment.AppletHeader? {
              var appletHeader: AppletDetailsFragment.AppletHeader? = null
              try {
                  val nav_type = (headerMap?.get("navigation")) as String?
                  val id = (headerMap?.get("id")) as String?
                  if (headerMap != null) {
                      appletHeader = AppletDetailsFragment.AppletHeader(
                          id?.toIntOrNull() ?: -1,
                          headerMap["title"] as String?,nav_type,
                      getAppletElementButtonList(headerMap["buttons"] as List<Hashtable<*,*>>?)
                      )
                  }
              } catch (e: Exception) {
                  Log.getStackTraceString(e)
              }
              return appletHeader
          }

          @JvmStatic
         fun getAppletMapData(mapData:Hashtable<*,*>?): AppletDetailsFragment.AppletMapData?{
              var appletMapData: AppletDetailsFragment.AppletMapData? = null
              if(mapData != null){
                  try {
                      appletMapData =
                          AppletDetailsFragment.AppletMapData(
                              mapData["tickers"] as Hashtable<*, *>? ,
                              mapData["title"] as String? ,mapData["id"] as String?
                          )
                  }catch (e:Exception){
                      Log.getStackTraceString(e)
                  }
              }
              return appletMapData
         }


         /**
          * Matches "positive" and "negative" ignoring case, so "POSITIVE" resolves
          * chat_inline_button_plus. Any other value, including null, picks the bottom-sheet text
          * colour for overflow buttons and the description colour otherwise. If resolving the
          * attribute throws, the result is 0.
          */
         fun getButtonEmotionColor(emotion: String?, activity: Activity?, isAppletOverFlowButton: Boolean): Int {
             var emoColor = 0
             try {
                 emoColor = if(emotion!=null && emotion.equals("positive", ignoreCase = true)){
                     ViewUtil.getAttributeColor(activity, R.attr.chat_inline_button_plus)
                 }else if(emotion!=null && emotion.equals("negative", ignoreCase = true)){
                     ViewUtil.getAttributeColor(activity, R.attr.chat_inline_button_minus)
                 } else {
                     if (isAppletOverFlowButton) {
                         ViewUtil.getAttributeColor(activity, R.attr.applet_elements_bottomsheet_text)
                     } else {
                         ViewUtil.getAttributeColor(activity, R.attr.applet_elements_desc)
                     }
                 }

             } catch (e: Exception) {
                 Log.getStackTraceString(e)
             }
             return emoColor
         }


         /**
          * Works like getButtonEmotionColor, but every emotion other than positive or negative
          * falls back to chat_inline_button_default. A failure returns 0.
          */
         fun getEmotionColor(emotion: String?, activity: Activity?): Int {
             var emoColor = 0
             try {
                 emoColor = if(emotion!=null && emotion.equals("positive", ignoreCase = true)){
                     ViewUtil.getAttributeColor(activity, R.attr.chat_inline_button_plus)
                 }else if(emotion!=null && emotion.equals("negative", ignoreCase = true)){
                     ViewUtil.getAttributeColor(activity, R.attr.chat_inline_button_minus)
                 } else {
                     ViewUtil.getAttributeColor(activity, R.attr.chat_inline_button_default)
                 }

             } catch (e: Exception) {
                 Log.getStackTraceString(e)
             }
             return emoColor
         }


         /**
          * A null emotion gives the user's app colour for headers and the secondary text colour
          * otherwise. This branch sits outside the try, so a parse failure there propagates. A
          * non-null value maps positive, negative and neutral to their attributes, and any other
          * string gives the app colour in both header and non-header use.
          */
         fun getHeaderBtnEmotionColor(cliqUser: CliqUser,isHeader: Boolean,emotion: String?, activity: Activity?): Int {
             if(emotion==null){
                 return if(isHeader){
                     Color.parseColor(ColorConstants.getAppColor(cliqUser))
                 }else ViewUtil.getAttributeColor(activity, R.attr.text_Secondary)
             }
             var emoColor = 0
             try {
                 emoColor = if(emotion.equals("positive", ignoreCase = true)){
                     ViewUtil.getAttributeColor(activity, R.attr.chat_inline_button_plus)
                 }else if(emotion.equals("negative", ignoreCase = true)){
                     ViewUtil.getAttributeColor(activity, R.attr.chat_inline_button_minus)
                 } else if(emotion.equals("neutral", ignoreCase = true)){
                     ViewUtil.getAttributeColor(activity, R.attr.text_Secondary)
                 }else {
                     Color.parseColor(ColorConstants.getAppColor(cliqUser))
                 }

             } catch (e: Exception) {
                 Log.getStackTraceString(e)
             }
             return emoColor
         }

          /**
           * Builds the displayed text in a fixed order: markdown, mentions, quick buttons,
           * smileys, then URLs. Each step takes the previous step's spannable. If any step throws,
           * the catch ends the method before the text is set.
           */
          fun handleAppletText(currentUser: CliqUser?, activity: Activity, textView: TextView?, textColor: Int, text: String?, button_references: Hashtable<Int, AppletElementsAdapter.AppletElementButton>,appletId:String?,cacheId:String?,tab_id:String?) {
             val msg = SpannableStringBuilder(text)
             try {
                 // Markdown is applied with textColor for both colour arguments, so spans it
                 // creates take the caller's text colour.
                 var spannable: Spannable = MarkDownUtil.applyMarkDown(currentUser, activity,msg,0, textColor,textColor,true)
                 // Mentions are parsed on a fresh builder built from the markdown output.
                 spannable = MentionsParser.getMentionedString(currentUser, activity, SpannableStringBuilder(spannable))
                 // Quick-button parsing needs the view's background height and the button
                 // references, keyed by index, together with the applet, cache and tab ids.
                 val quickButtonText = QuickButtonParser.parseAppletQuickButton(currentUser,true,textView,ViewUtil.getBackgroundHeight(textView),activity, spannable,button_references,appletId,cacheId,tab_id)
                 // textView is asserted non-null here. A null view throws at this step, which
                 // lands in the catch and leaves nothing displayed.
                 spannable =
                     ChatMessageAdapterUtil.formatUrlString(currentUser, activity,SmileyParser.getInstance().addSmileySpans(textView!!,quickButtonText, true, 0), 0)
                 // Links use the user's app colour, not textColor.
                 textView.setLinkTextColor(Color.parseColor(ColorConstants.getAppColor(currentUser)))
                 textView.setText(spannable)
                 textView.movementMethod =
                     ChatLinkMovementMethod.getInstance(activity, currentUser)
                         .setOnLinkLongClickListener { _, data ->
                             // Long-pressing a link copies it, unless copying is restricted for the user
                             val key = MyApplication.getAppContext().getString(R.string.restrict_copy_key)
                             if (RestrictionsUtils.isActionRestricted(currentUser, key)) {
                                 ViewUtil.showToastMessage(
                                     activity,
                                     activity.getString(R.string.restrict_copy_toast)
                                 )
                             } else {
                                 val clipboardManager =
                                     MyApplication.getAppContext().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                                 // The link text serves as both the clip label and the copied
                                 // content.
                                 val clip = ClipData.newPlainText(data, data)
                                 clipboardManager.setPrimaryClip(clip)
                                 val resources = activity.resources
                                 val message = resources?.getString(R.string.chat_actions_copy_success)
                                 ViewUtil.showToastMessage(activity, message)
                             }
                             // Returning true consumes the long press.
                             true
                         }
                 // Runs last, over the text already set on the view.
                 Linkify.addLinks(textView, Linkify.ALL)
             } catch (e: Exception) {
                 Log.getStackTraceString(e)
             }
         }

         /**
          * Adds one menu item per button, using the list index as the item id, so the callback's
          * MenuItem.itemId indexes back into buttonList. For example, three buttons give ids 0, 1
          * and 2. The menu is only shown when the anchor is clicked, and this replaces any click
          * listener the anchor already had.
          */
         fun setUpPopUpMenu(
             activity: Activity,
             cliqUser:CliqUser,
             isHeader:Boolean,
             anchorView: View?,
             buttonList: List<AppletElementsAdapter.AppletElementButton>?,
             onMenuClicked: (MenuItem) -> Unit
         ) {
             try {
                 // Builds the menu on a context themed with CustomPopupTheme.
                 val contextWrapper = ContextThemeWrapper(activity, R.style.CustomPopupTheme)
                 val popupMenu = PopupMenu(contextWrapper, anchorView, Gravity.END)
                 val isAppFontEnabled: Boolean = ThemeUtil.isAppFontEnabled(cliqUser)
                 val font = FontUtil.getTypeface("Roboto-Regular")
                 buttonList?.forEachIndexed{index,button->
                     popupMenu.menu.add(0, index, 0, button.label)
                     // Reading the item back by index works because items are added in list order
                     // with their position as id.
                     val title: SpannableString = SpannableString(popupMenu.menu.getItem(index).getTitle().toString())
                     // Colours each title through getHeaderBtnEmotionColor, so a button without an
                     // emotion gets the app colour in headers and the secondary text colour
                     // elsewhere.
                     val emotionColor = getHeaderBtnEmotionColor(cliqUser,isHeader, button.emotion, activity)
                     title.setSpan(
                         ForegroundColorSpan(emotionColor), 0, title.length,
                         0
                     )
                     // The Roboto font span is only added when the app font setting is enabled for
                     // the user.
                     if (isAppFontEnabled) title.setSpan(
                         CustomFontSpan("", font), 0,
                         title.length, 0
                     )
                     popupMenu.menu.getItem(index).setTitle(title)
                 }
                 popupMenu.setOnMenuItemClickListener {
                     onMenuClicked(it)
                     true
                 }
                 // With a null anchor the menu is built but can never be shown.
                 anchorView?.setOnClickListener { popupMenu.show() }

             }catch (e:Exception){
                 Log.getStackTraceString(e)
             }
        }

          /**
           * Unlike setUpPopUpMenu, this shows the popup immediately. Both options dismiss the
           * window before running their callback.
           */
          fun viewOrAddWidgetPopup(
              activity: Context,
              anchorView: View,
              onViewClicked: () -> Unit,
              onAddClicked: () -> Unit
          ) {
              try {
                  // Inflate the custom layout
                  val inflater = activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
                  // Inflated with a null root, so the window's own wrap-content width and height
                  // decide its size.
                  val popupView = inflater.inflate(R.layout.widget_longpress_popup, null)

                  // Find the view and add options
                  val btnOption1 = popupView.findViewById<LinearLayout>(R.id.view_widget)
                  val btnOption2 = popupView.findViewById<LinearLayout>(R.id.add_widget)

                  // Create the popup window
                  val popupWindow = PopupWindow(activity).apply {
                      contentView = popupView
                      width = ViewGroup.LayoutParams.WRAP_CONTENT
                      height = ViewGroup.LayoutParams.WRAP_CONTENT
                      // A focusable window takes input focus. Together with the background
                      // drawable, this lets touches outside the popup dismiss it.
                      isFocusable = true
                      setBackgroundDrawable(ColorDrawable(ViewUtil.getAttributeColor(activity,R.attr.surface_White3)))
                      elevation = 8.0f
                  }
                  // Show the popup below the anchor view, offset by 100px in both directions
                  popupWindow.showAsDropDown(anchorView,100,100)

                  btnOption2.setOnClickListener {
                      popupWindow.dismiss()
                      onAddClicked()
                  }
                  btnOption1.setOnClickListener {
                      popupWindow.dismiss()
                      onViewClicked()
                  }
              }catch ( e:Exception){
                  Log.getStackTraceString(e)
              }
          }
     }
 }
