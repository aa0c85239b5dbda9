package com.zoho.chat.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.zoho.chat.constants.ColorConstants
import com.zoho.chat.databinding.NetworksheetitemBinding
import com.zoho.cliq.chatclient.CliqUser
import com.zoho.cliq.chatclient.image.CliqImageUtil
import com.zoho.cliq.chatclient.utils.NetworkUtil

/**
 * Rows of the network switcher: one per network map as NetworkUtil stores them ("user_id" is the
 * network user's zuid, "name" its title, the logo is NetworkUtil's favicon for that zuid). The
 * signed-in network is not clickable; a tap on any other row hands its user id to
 * onNetworkSelected.
 */
class NetworkAdapter(
    private val cliqUser: CliqUser,
    private val onNetworkSelected: (networkUserId: String) -> Unit
) : RecyclerView.Adapter<NetworkAdapter.NetworkViewHolder>() {

    private val networks = ArrayList<HashMap<*, *>>()

    /** A null list empties the switcher. Entries that are not maps are skipped. */
    fun changeDataSet(list: List<*>?) {
        networks.clear()
        list?.forEach { if (it is HashMap<*, *>) networks.add(it) }
        notifyDataSetChanged()
    }

    inner class NetworkViewHolder(val binding: NetworksheetitemBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): NetworkViewHolder =
        NetworkViewHolder(NetworksheetitemBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun getItemCount(): Int = networks.size

    override fun onBindViewHolder(holder: NetworkViewHolder, position: Int) {
        val network = networks[position]
        val userId = network["user_id"]?.toString() ?: ""
        val name = network["name"]?.toString() ?: ""
        holder.binding.networkname.text = name
        holder.binding.networkunreadbadge.visibility = View.GONE
        val placeHolder = CliqImageUtil.getPlaceHolder(name, 36, ColorConstants.getAppColor(cliqUser))
        val logo = NetworkUtil.getNetworkImage(userId)
        if (logo.isNullOrEmpty()) {
            Glide.with(holder.binding.networkimg).clear(holder.binding.networkimg)
            holder.binding.networkimg.setImageDrawable(placeHolder)
        } else {
            Glide.with(holder.binding.networkimg)
                .load(logo)
                .apply(RequestOptions().placeholder(placeHolder).circleCrop())
                .into(holder.binding.networkimg)
        }
        if (userId == cliqUser.zuid) {
            holder.binding.networkItemParent.setOnClickListener(SwitchClickListener(2))
        } else {
            holder.binding.networkItemParent.setOnClickListener(ClickDispatchListener(this, userId, 5))
        }
    }

    companion object {
        /** The current network's row takes the tap and does nothing. */
        @JvmStatic
        fun onNetworkItemClick(view: View) {
        }

        @JvmStatic
        fun onNetworkItemClick(adapter: NetworkAdapter, networkUserId: String, view: View) {
            adapter.onNetworkSelected(networkUserId)
        }
    }
}
