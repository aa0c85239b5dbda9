/*
 * Lists location search results, each a Hashtable with full_address, lat and lon, and lets a tap
 * on a result hand it to the hosting FormsLocationActivity. changeDataset takes the results with
 * the typed search key and reorders them so addresses containing the key come first. It then
 * switches between the loader, the list and the empty-state views through checkEmptyState. Each
 * bound row stores its coordinates and address for its click listener, which ends in
 * onLocationClicked. There the point is checked against a circle of radius kilometres around
 * circLat and circLng before the activity is told to update its map and search layout and apply
 * the location.
 */
package com.zoho.chat.adapter

import kotlin.jvm.internal.Ref
import android.app.Activity
import android.location.Location
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.compose.runtime.internal.StabilityInferred
import androidx.recyclerview.widget.RecyclerView
import com.zoho.chat.R
import com.zoho.chat.ui.FontTextView
import com.zoho.chat.ui.FormsLocationActivity
import com.zoho.chat.utils.ViewUtil
import com.zoho.cliq.chatclient.utils.ZCUtil
import java.util.Hashtable
import java.util.Locale

/**
 * radius is in kilometres, and 0 turns the circle check off; circLat and circLng are the circle's
 * centre in degrees.
 */
@StabilityInferred(parameters = 0)
class FormSearchLocationAdapter(val activity: Activity, val recyclerView: RecyclerView?, val loader_parent: RelativeLayout?, val emptystate: LinearLayout?, val radius: Int, val circLat: Double, val circLng: Double) : RecyclerView.Adapter<FormSearchLocationAdapter.ViewHolder>() {
    var dataset: ArrayList<Any> = ArrayList()
    var searchKey: String? = null

    fun changeDataset(
        dataset: ArrayList<Any>?,
        searchKey: String?
    ) {
        // A null list leaves the old rows, the stored key and the loader untouched.
        dataset?.let {
            this.searchKey = searchKey

            // Locations whose address contains the search key are moved ahead
            it.sortWith { location1: Any, loccation2: Any ->
                var result = 0
                // Both addresses are tested, so the result is -1, 0 or 1. Pairs that are not
                // both Hashtables with full_address compare as equal.
                if (location1 is Hashtable<*, *>) {
                    val loc1 = location1 as Hashtable<String, Any>
                    if (loccation2 is Hashtable<*, *>) {
                        val loc2 = loccation2 as Hashtable<String, Any>
                        if (loc1.containsKey("full_address") && loc2.containsKey("full_address")) {
                            // With a null or empty key the comparator returns 0 for every pair,
                            // and because sortWith is stable the incoming order is kept.
                            if (!searchKey.isNullOrEmpty()) {
                                var address1 =
                                    ZCUtil.getString(loc1.get("full_address"))
                                if (!address1.isNullOrEmpty()) {
                                    address1 = address1!!.lowercase(Locale.getDefault())
                                    val searchKey = searchKey!!.lowercase(Locale.getDefault())
                                    // For example, with key "park", "Central Park" compared
                                    // against "Main St" gives -1, so the first moves ahead. Two
                                    // matches or two misses give 0 and keep their order.
                                    if (address1.contains(searchKey)) {
                                        result += -1
                                    }
                                }
                                var address2 =
                                    ZCUtil.getString(loc2.get("full_address"))
                                if (!address2.isNullOrEmpty()) {
                                    address2 = address2!!.lowercase(Locale.getDefault())
                                    if (address2.contains(searchKey!!.lowercase(Locale.getDefault()))) {
                                        result += 1
                                    }
                                }
                            }
                        }
                    }
                }
                result
            }
            // The caller's list is sorted in place and kept as the dataset itself.
            this.dataset = it
            notifyDataSetChanged()
            checkEmptyState()
        }
    }

    private fun checkEmptyState() {
        // The loader is hidden on every update, whether or not any result came back.
        loader_parent?.visibility = View.GONE
        if (dataset.size > 0) {
            recyclerView?.visibility = View.VISIBLE
            emptystate?.visibility = View.GONE
        } else {
            emptystate?.visibility = View.VISIBLE
            recyclerView?.visibility = View.GONE
        }
    }

    override fun getItemCount(): Int {
        return dataset.size
    }

    override fun onBindViewHolder(viewHolder: ViewHolder, position: Int) {
        val location = dataset[position] as Hashtable<String, Any>
        try {
            var latitude = 0.0
            var longitude = 0.0
            var address: String? = null
            // A missing address leaves address null and the title empty, and a missing lat or lon
            // stays 0.0 below.
            if (location.containsKey("full_address")) {
                address = ZCUtil.getString(location["full_address"])
                viewHolder.search_location_title.text = address
            } else {
                viewHolder.search_location_title.text = ""
            }

            if (location.containsKey("lat")) {
                latitude = ZCUtil.getDouble(location.get("lat"))
            }
            if (location.containsKey("lon")) {
                longitude = ZCUtil.getDouble(location.get("lon"))
            }

            // The Ref holders carry the row's values to the click handler.
            val latRef = Ref.DoubleRef()
            latRef.element = latitude
            val lonRef = Ref.DoubleRef()
            lonRef.element = longitude
            val addressRef = Ref.ObjectRef<String>()
            addressRef.element = address
            // The listener is replaced on each bind, so a recycled row always reports the result
            // it currently shows.
            viewHolder.itemView.setOnClickListener(MultiArgClickListener(0, latRef, lonRef, this, addressRef))
        } catch (e: Exception) {
            Log.getStackTraceString(e)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view: View = LayoutInflater.from(parent.getContext())
            .inflate(R.layout.item_form_search_location, parent, false)
        return ViewHolder(view)
    }

    @StabilityInferred(parameters = 0)
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val search_location_title = itemView.findViewById<FontTextView>(R.id.search_location_title)
    }

    companion object {
        /**
         * A tap on a search result: a result with coordinates outside the allowed circle only
         * shows a toast; otherwise it is applied when hosted in FormsLocationActivity.
         */
        @JvmStatic
        fun onLocationClicked(latRef: Ref.DoubleRef, lonRef: Ref.DoubleRef, adapter: FormSearchLocationAdapter, addressRef: Ref.ObjectRef<String>, view: View) {
            // A result whose coordinates are both exactly 0.0, as happens when lat and lon are
            // missing, is ignored entirely.
            if (latRef.element != 0.0 || lonRef.element != 0.0) {
                if (adapter.radius != 0) {
                    val distance = FloatArray(1)
                    // distanceBetween writes the distance in metres into distance[0].
                    Location.distanceBetween(adapter.circLat, adapter.circLng, latRef.element, lonRef.element, distance)
                    // radius is scaled from kilometres to metres here. With radius 5, a point 6200
                    // m from the centre is refused, while one 4800 m away passes.
                    if (distance[0] > adapter.radius * 1000) {
                        ViewUtil.showToastMessage(adapter.activity, adapter.activity.getString(R.string.chat_form_location_outofcircle))
                        return
                    }
                }
                val activity = adapter.activity
                // In any other activity, a tap that passes the checks does nothing.
                if (activity is FormsLocationActivity) {
                    activity.handleMapAndSearchLayout(false, false)
                    activity.handleLocationChange(
                        FormsLocationActivity.LocationObject(
                            latRef.element,
                            lonRef.element,
                            addressRef.element
                        ), false
                    )
                }
            }
        }
    }
}
