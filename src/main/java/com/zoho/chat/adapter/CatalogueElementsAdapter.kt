/*
 * Shows a catalogue list whose rows carry a label, an optional description and thumbnail, and an
 * add button that either toggles the item or becomes a minus/plus stepper when the item has a
 * counter map. Chosen counts live in one Hashtable keyed by item value, with counts stored as
 * strings. updateCountMap writes that table and reports to the view model, and refreshStepper
 * redraws a row's button from it. Outside search mode, row 0 is a header that opens a search sheet
 * sharing the same list and count table, so item rows sit one position later. Each bind attaches
 * fresh listeners holding the row's holder and adapter position, and the companion handlers
 * compute a new count, store it, then redraw that holder.
 */
package com.zoho.chat.adapter

import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.runtime.internal.StabilityInferred
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.recyclerview.widget.RecyclerView
import com.adventnet.zoho.websheet.model.writer.xlsx.MiscHelpers
import com.google.android.material.imageview.ShapeableImageView
import com.zoho.chat.R
import com.zoho.chat.catalogue.CatalogueItemCount
import com.zoho.chat.catalogue.CatalogueSearchSheet
import com.zoho.chat.catalogue.CatalogueViewModel
import com.zoho.chat.constants.ColorConstants
import com.zoho.chat.ui.TitleTextView
import com.zoho.chat.utils.BitmapUtil
import com.zoho.chat.utils.ViewUtil
import com.zoho.cliq.chatclient.CliqUser
import com.zoho.cliq.chatclient.image.CliqImageLoader
import com.zoho.cliq.chatclient.image.CliqImageUtil
import com.zoho.cliq.chatclient.utils.ZCUtil
import java.util.Hashtable

/**
 * Each itemList entry must be a HashMap with string "label" and "value" keys; "description",
 * "thumbnail" and "counter" are optional. When searchExpanded is true there is no header row, the
 * empty button uses a different fill colour, and count changes go to viewModel.updateMap instead
 * of updateHasData.
 */
@StabilityInferred(parameters = 0)
class CatalogueElementsAdapter(private val cliqUser: CliqUser,activity: androidx.appcompat.app.AppCompatActivity,itemList:ArrayList<*>,private val formId:String,currentItemCountMap:Hashtable<String,String>,private val viewModel: CatalogueViewModel,private val searchExpanded: Boolean):androidx.recyclerview.widget.RecyclerView.Adapter<androidx.recyclerview.widget.RecyclerView.ViewHolder>(){
    private val activity : AppCompatActivity
    private var itemList:ArrayList<*>
    private var currentItemCountMap:Hashtable<String,String>
    lateinit var bottomSheetDialog: CatalogueSearchSheet
    /**
     * The getter returns the adapter's own table object, so callers see later count changes and
     * any writes they make reach the adapter too.
     */
    val currentCatalogueItems:Hashtable<String,String>
        get()=currentItemCountMap
    init {
        this.activity = activity
        this.itemList = itemList
        this.currentItemCountMap = currentItemCountMap
    }

    /**
     * Draws one of three button states from the stored count (absent key counts as 0): a stepper
     * showing the count when hasStepper is true and count > 0, for example "3" between minus and
     * plus; a filled "Added" button with a tick when there is no stepper and count > 0; otherwise
     * an outlined "Add" button. Stored counts must parse as integers, or parseInt throws
     * NumberFormatException.
     */
    private fun refreshStepper(holder: MyViewHolder,hasStepper:Boolean,itemValue:String){
        val itemCount =  if(currentItemCountMap.containsKey(itemValue)) Integer.parseInt(currentItemCountMap[itemValue]) else 0
        // This colour is used only for the fill of the empty "Add" state, so the button blends
        // with the list or sheet surface.
        val bgColor = if(searchExpanded)ViewUtil.getAttributeColor(activity,R.attr.surface_White3) else ViewUtil.getAttributeColor(activity,R.attr.surface_White1)
        if(hasStepper) {
            if (itemCount > 0) {
                holder.cataloguecountedit.setText(itemCount.toString())
                holder.minusclickparent.visibility = View.VISIBLE
                holder.plusclickparent.visibility = View.VISIBLE
                holder.seperator1.visibility = View.VISIBLE
                holder.seperator2.visibility = View.VISIBLE
                holder.cataloguecountedit.visibility = View.VISIBLE
                holder.addtext.visibility = View.GONE
                // Every branch sets both stroke and fill, because holders are recycled and a row
                // would otherwise keep the previous item's colours.
                val addBtnDrawable = holder.additembuttom.background as GradientDrawable
                if (addBtnDrawable is GradientDrawable) {
                    addBtnDrawable.setStroke(ViewUtil.dpToPx(1), Color.parseColor(ColorConstants.getAppColor(cliqUser)))
                    addBtnDrawable.setColor(ColorStateList.valueOf(ViewUtil.getAttributeColor(activity,R.attr.surface_White1)))}
            } else {
                holder.minusclickparent.visibility = View.GONE
                holder.plusclickparent.visibility = View.GONE
                holder.seperator1.visibility = View.GONE
                holder.seperator2.visibility = View.GONE
                holder.cataloguecountedit.visibility = View.GONE
                holder.addtext.visibility = View.VISIBLE
                val addBtnDrawable = holder.additembuttom.background as GradientDrawable
                if (addBtnDrawable is GradientDrawable) {
                    addBtnDrawable.setStroke(ViewUtil.dpToPx(1), Color.parseColor(ColorConstants.getAppColor(cliqUser)))
                    addBtnDrawable.setColor(ColorStateList.valueOf(bgColor))}
                holder.addedicon.visibility = View.GONE
                holder.addtext.setText("Add")
                holder.addtext.setTextColor(Color.parseColor(ColorConstants.getAppColor(cliqUser)))
            }
        }else{
            holder.minusclickparent.visibility = View.GONE
            holder.plusclickparent.visibility = View.GONE
            holder.seperator1.visibility = View.GONE
            holder.seperator2.visibility = View.GONE
            holder.cataloguecountedit.visibility = View.GONE
            holder.addtext.visibility = View.VISIBLE
            if(itemCount>0){
                val addBtnDrawable = holder.additembuttom.background as GradientDrawable
                if (addBtnDrawable is GradientDrawable) {
                    addBtnDrawable.setStroke(ViewUtil.dpToPx(1), Color.parseColor(ColorConstants.getAppColor(cliqUser)))
                    addBtnDrawable.setColor(ColorStateList.valueOf(Color.parseColor(ColorConstants.getAppColor(cliqUser))))
                }
                holder.addedicon.visibility = View.VISIBLE
                holder.addtext.setText("Added")
                holder.addtext.setTextColor(ViewUtil.getAttributeColor(activity,R.attr.text_PrimaryWhite))
            }else{
                val addBtnDrawable = holder.additembuttom.background as GradientDrawable
                if (addBtnDrawable is GradientDrawable) {
                    addBtnDrawable.setStroke(ViewUtil.dpToPx(1), Color.parseColor(ColorConstants.getAppColor(cliqUser)))
                    addBtnDrawable.setColor(ColorStateList.valueOf(bgColor))
                }
                holder.addedicon.visibility = View.GONE
                holder.addtext.setText("Add")
                holder.addtext.setTextColor(Color.parseColor(ColorConstants.getAppColor(cliqUser)))
            }
        }
    }
    /**
     * The final argument tells the listener which control it serves: 2 for add here, 1 for minus
     * and 0 for plus below.
     */
    private fun setAddButtonOnClick(holder:MyViewHolder,itemValue:String,counterHashMap:HashMap<String,Any?>?,position:Int){
        holder.additembuttom.setOnClickListener(CatalogueClickListener(this, itemValue, counterHashMap, position, holder, 2))
    }

    private fun setPlusMinusOnClick(holder:MyViewHolder,counterHashMap:HashMap<String,Any?>?,itemValue:String,position: Int){
        //- click
        holder.minusclickparent.setOnClickListener(CatalogueClickListener(this, itemValue, counterHashMap, position, holder, 1))

        //+ click
        holder.plusclickparent.setOnClickListener(CatalogueClickListener(this, itemValue, counterHashMap, position, holder, 0))
    }

    /**
     * Swaps the list and rebinds every row. The header's search sheet picks up the new list only
     * the next time the header is bound.
     */
    fun changeDataSet(list: ArrayList<*>){
        this.itemList = list
        this.notifyDataSetChanged()
    }

    /**
     * The header adds one row outside search mode, so 5 items give 6 rows.
     */
    override fun getItemCount(): Int {
        return if(searchExpanded) itemList.size else itemList.size+1
    }

    /**
     * Ids are just positions, so an id follows the row slot rather than the item in it.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    /**
     * Type 1 is the header and only appears at position 0 outside search mode; onCreateViewHolder
     * relies on these two values.
     */
    override fun getItemViewType(position: Int): Int {
        return if(position==0 && !searchExpanded) 1 else 0
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is MyViewHolder) {
            // Removes the header offset, so adapter position 3 reads itemList[2]. In search mode
            // the positions match.
            val pos = if(!searchExpanded){ position-1}else position
            // The casts assume the entry layout described on the class. A missing label or value
            // makes the String cast throw, while a null counter is allowed.
            val itemMap = itemList[pos] as HashMap<String,Any?>
            val label = itemMap["label"] as String
            val value = itemMap["value"] as String
            val description = ZCUtil.getString(itemMap["description"])
            val counterHashMap = itemMap["counter"] as HashMap<String,Any?>?
            val myViewHolder = holder as MyViewHolder
            myViewHolder.cataloguetitle.setText(label)
            myViewHolder.cataloguedesc.setText(description)
            if (description==null||description.length==0){
                myViewHolder.cataloguedesc.visibility = View.GONE
            }else{
                myViewHolder.cataloguedesc.visibility = View.VISIBLE
            }
            val image = ZCUtil.getString(itemMap["thumbnail"])
            if(image==null||image.isEmpty()){
                myViewHolder.catalogueimg.visibility = View.GONE
                // With no image, the stepper is pinned 7dp from the top and bottom of its parent.
                // When there is also no description, the title's bottom is tied to the same parent
                // so a lone title lines up with the button.
                val c = ConstraintSet()
                c.clone(myViewHolder.imagestepperparent)
                c.connect(R.id.stepperparent, ConstraintSet.TOP, R.id.imagestepperparent, ConstraintSet.TOP, ViewUtil.dpToPx(7))
                c.connect(R.id.stepperparent, ConstraintSet.BOTTOM, R.id.imagestepperparent, ConstraintSet.BOTTOM, ViewUtil.dpToPx(7))
                c.applyTo(myViewHolder.imagestepperparent)
                if (description == null || description.length == 0) {
                    val c = ConstraintSet()
                    c.clone(myViewHolder.cataloguemain)
                    c.connect(R.id.cataloguetitle, ConstraintSet.BOTTOM, R.id.imagestepperparent, ConstraintSet.BOTTOM, ViewUtil.dpToPx(7))
                    c.applyTo(myViewHolder.cataloguemain)
                }
            }else{
                // The placeholder is built from the label at size 14 in the app colour. The
                // identifying argument joins formId and value with an underscore, for example
                // "f1_tea".
                CliqImageLoader.loadImage(activity, cliqUser, myViewHolder.catalogueimg, image,
                    MiscHelpers.createPlaceholderDrawable(cliqUser,ColorConstants.getAppColor(cliqUser),CliqImageUtil,label,14), formId + "_" + value,true, false,
                    null)
                myViewHolder.catalogueimg.visibility = View.VISIBLE
                val c = ConstraintSet()
                c.clone(myViewHolder.imagestepperparent)
                // With an image, the stepper hangs from the image's bottom with a -28dp margin and
                // its bottom constraint is cleared, which undoes the centring set by the no-image
                // branch on a recycled holder.
                c.connect(R.id.stepperparent, ConstraintSet.TOP, R.id.catalogueimg, ConstraintSet.BOTTOM, ViewUtil.dpToPx(-28))
                c.clear(R.id.stepperparent, ConstraintSet.BOTTOM)
                c.applyTo(myViewHolder.imagestepperparent)
                val cataloguetitle = ConstraintSet()
                cataloguetitle.clone(myViewHolder.cataloguemain)
                // Clears the title bottom link that the no-image, no-description path may have
                // left on this recycled holder.
                cataloguetitle.clear(R.id.cataloguetitle, ConstraintSet.BOTTOM)
                cataloguetitle.applyTo(myViewHolder.cataloguemain)
            }

            // The 16dp tick bitmap is rebuilt on every bind; it only shows in the "Added" state.
            val  addedTickBitmap = BitmapUtil.getIconWithCircularBg( cliqUser,activity,
                ViewUtil.dpToPx(16), ViewUtil.dpToPx(16), R.drawable.ic_tick_white, true)
            myViewHolder.addedicon.setImageBitmap(addedTickBitmap)
            // The row gets a stepper exactly when its counter map exists and has at least one
            // entry.
            refreshStepper(myViewHolder,counterHashMap.isNullOrEmpty().not(),value)
            // The raw adapter position is passed, not pos. In search mode the two are equal, and
            // that is the mode where updateCountMap forwards the position to the view model.
            setPlusMinusOnClick(myViewHolder,counterHashMap,value,position)
            setAddButtonOnClick(myViewHolder,value,counterHashMap,position)
        } else if(holder is MyHeaderViewHolder){
            // A new sheet is made every time the header binds, sharing this adapter's list and
            // count table. The lateinit field is unset until a header has bound, so reading it
            // earlier throws.
            bottomSheetDialog = CatalogueSearchSheet(cliqUser, activity, itemList, formId, viewModel, currentItemCountMap)
            holder.cataloguesearch.setOnClickListener{
                 bottomSheetDialog.show(activity.getSupportFragmentManager(), "CATALOGUE_SEARCH_SHEET")
            }
        }
    }

    /**
     * View type 0 inflates an item row and any other type inflates the search header.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val viewHolder:RecyclerView.ViewHolder
        if(viewType==0) {
            viewHolder =
                MyViewHolder(LayoutInflater.from(activity).inflate(R.layout.item_catalogue, parent, false))
        }else{
            viewHolder =
                MyHeaderViewHolder(LayoutInflater.from(activity).inflate(
                    R.layout.item_catalogue_search, parent, false))
        }
        return viewHolder
    }

    /**
     * A null value skips the count update, but every row is still rebound.
     */
    fun refreshItem(item: CatalogueItemCount){
        val key = item.value
        if(key!=null)
            updateCountMap(item.position,key,item.count)
        this.notifyDataSetChanged()
    }

    /**
     * The string "0" removes the key, so an absent key always means zero; any other string is
     * stored as given. Example: with {a=2}, passing ("a", "0") empties the table, and outside
     * search mode updateHasData receives false.
     */
    fun updateCountMap(position: Int,value: String,count: String) {
        if (count == "0")
            currentItemCountMap.remove(value)
        else
            currentItemCountMap.put(value, count)
        if(searchExpanded)
            viewModel.updateMap( position,value,count)
        else
            viewModel.updateHasData(currentItemCountMap.isNullOrEmpty().not())
    }


    /**
     * Holds only the search bar that opens the catalogue search sheet.
     */
    @StabilityInferred(parameters = 0)
    class MyHeaderViewHolder(view: View) : androidx.recyclerview.widget.RecyclerView.ViewHolder(view) {
        var cataloguesearch: LinearLayout

        init {
            cataloguesearch = view.findViewById(R.id.cataloguesearch)
        }
    }



    /**
     * Caches the item row's views once per holder. Each id must exist in item_catalogue, since a
     * missing view fails when it is assigned to these non-null fields.
     */
    @StabilityInferred(parameters = 0)
    class MyViewHolder(view: View) : androidx.recyclerview.widget.RecyclerView.ViewHolder(view) {
        var cataloguetitle: TitleTextView
        var cataloguedesc: TextView
        var catalogueimg: ShapeableImageView
        var imagestepperparent: ConstraintLayout
        var cataloguemain: ConstraintLayout
        var additembuttom: ConstraintLayout
        var addedicon: ImageView
        var addtext: TextView
        var seperator1: View
        var seperator2: View
        var minusclickparent: RelativeLayout
        var plusclickparent: RelativeLayout
        var cataloguecountedit:TextView

        init {
            cataloguetitle = view.findViewById(R.id.cataloguetitle)
            cataloguedesc = view.findViewById(R.id.cataloguedesc)
            catalogueimg = view.findViewById(R.id.catalogueimg)
            imagestepperparent = view.findViewById(R.id.imagestepperparent)
            cataloguemain = view.findViewById(R.id.cataloguemain)
            additembuttom = view.findViewById(R.id.additembuttom)
            addedicon = view.findViewById(R.id.addedicon)
            addtext = view.findViewById(R.id.addtext)
            seperator1 = view.findViewById(R.id.seperator1)
            seperator2 = view.findViewById(R.id.seperator2)
            minusclickparent = view.findViewById(R.id.minusclickparent)
            plusclickparent = view.findViewById(R.id.plusclickparent)
            cataloguecountedit = view.findViewById(R.id.cataloguecountedit)
        }
    }

    /**
     * The handlers take the adapter explicitly. Each one writes through updateCountMap and then
     * redraws only the given holder, without notifying the adapter.
     */
    companion object {
        /** Add toggles the item: from zero to its first step, from any other count back to zero. */
        @JvmStatic
        fun onAddClick(adapter: CatalogueElementsAdapter, itemValue: String, counterHashMap: HashMap<String, Any?>?, position: Int, holder: MyViewHolder, view: View) {
            val containsKey = adapter.currentItemCountMap.containsKey(itemValue)
            // With counter {step_value=5}, a count of 0 becomes 5 and 5 becomes 0. Without a
            // counter or step_value, 0 becomes 1.
            if((if(containsKey)Integer.parseInt(adapter.currentItemCountMap[itemValue]) else 0)==0){
              // step_value must be an Int, because the cast below throws on any other number type.
              if(counterHashMap.isNullOrEmpty() || counterHashMap.containsKey("step_value").not())
                  adapter.updateCountMap(position,itemValue,"1")
                else
                    adapter.updateCountMap(position,itemValue,(counterHashMap["step_value"] as Int).toString())
            }else{
                adapter.updateCountMap(position,itemValue,"0")
            }
            adapter.refreshStepper(holder,counterHashMap.isNullOrEmpty().not(),itemValue)
        }

        @JvmStatic
        fun onMinusClick(adapter: CatalogueElementsAdapter, itemValue: String, counterHashMap: HashMap<String, Any?>?, position: Int, holder: MyViewHolder, view: View) {
            // Expects the item's key to be present and step_value to be an Int. Example: count 7
            // with step 5 gives 2, while count 3 with step 5 gives -2, which is stored as "0" and
            // removes the key.
            val itemCount: Int = Integer.parseInt(adapter.currentItemCountMap[itemValue])
            val counter = counterHashMap?.get("step_value") as Int
            val newCount = itemCount-counter
            if(newCount>0) {
                adapter.updateCountMap(position,itemValue,newCount.toString())
            }else{
                adapter.updateCountMap(position,itemValue,"0")
            }
            adapter.refreshStepper(holder,counterHashMap.isNullOrEmpty().not(),itemValue)
        }

        @JvmStatic
        fun onPlusClick(adapter: CatalogueElementsAdapter, itemValue: String, counterHashMap: HashMap<String, Any?>?, position: Int, holder: MyViewHolder, view: View) {
            // -1 means no upper limit
            var maxCount: Int = -1
            // The count comes from the table and step_value is added. Example: count 8, step 5 and
            // max 10 give 13, which is capped to 10; without max the result is 13.
            val itemCount: Int = Integer.parseInt(adapter.currentItemCountMap[itemValue])
            val counter = counterHashMap?.get("step_value") as Int
            if(counterHashMap!=null && counterHashMap.containsKey("max")){
                maxCount = counterHashMap.get("max") as Int
            }
            val newCount = itemCount+counter
            // Only a result above max is capped; a result equal to max is stored unchanged.
            if(maxCount != -1 && newCount>maxCount) {
                adapter.updateCountMap(position,itemValue,maxCount.toString())
            }else{
                adapter.updateCountMap(position,itemValue,newCount.toString())
            }
            adapter.refreshStepper(holder,counterHashMap.isNullOrEmpty().not(),itemValue)
        }
    }
}
