/*
 * Shows a channel's users as a searchable, selectable list and adds the chosen ones to the channel
 * through AllowedChannelUsersViewModel. Fragment arguments supply the user and ids, the view model
 * is built from them, and then the adapters are wired to it. Three flows from the view model drive
 * the UI: the user list result, the current selection and the add-button state. Selection state
 * lives only in the view model, and both adapters read from it or write back to it through
 * callbacks.
 */
package com.zoho.chat.channel.ui.fragments

import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zoho.chat.AddedParticipantAdapter
import com.zoho.chat.ParticipantBaseFragment
import com.zoho.chat.R
import com.zoho.chat.channel.ui.adapter.UserAdapter
import com.zoho.chat.channel.ui.viewmodels.AllowedChannelUsersViewModel
import com.zoho.chat.constants.ColorConstants
import com.zoho.chat.databinding.FragmentAllowedUsersBinding
import com.zoho.cliq.chatclient.CliqUser
import com.zoho.cliq.chatclient.channel.domain.Result
import com.zoho.cliq.chatclient.channel.domain.entities.ChannelParticipant
import com.zoho.cliq.chatclient.utils.CommonUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

public class ChannelAllowedUsersFragment:ParticipantBaseFragment() {

    /**
     * Holds a value only between onCreateView and onDestroyView, so every access uses a safe call.
     */
    private var _binding: FragmentAllowedUsersBinding? = null

    /**
     * These three are filled from the arguments in onViewCreated and then force-unwrapped when the
     * view model and adapters are built, so a missing argument throws there.
     */
    private var cliqUser: CliqUser ? = null
    private var channelId: String ? = null
    private var chatId: String ? = null

    /**
     * Assigned in initViewModel, so queryText before onViewCreated would throw
     * UninitializedPropertyAccessException.
     */
    private lateinit var allowedChannelUsersViewModel: AllowedChannelUsersViewModel
    private var usersAdapter: UserAdapter<ChannelParticipant> ? = null
    private var addedParticipantAdapter:AddedParticipantAdapter<ChannelParticipant>?=null

    //Lifecycle methods start

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        _binding = FragmentAllowedUsersBinding.inflate(inflater)
        return _binding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    /**
     * Arguments must be read before initViewModel and initAdapter, because both force-unwrap
     * cliqUser and the ids.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setHasOptionsMenu(true)
        arguments?.let {
            cliqUser = CommonUtil.getCurrentUser(requireContext(),it.getString("currentuser"))
            channelId = it.getString("channelId")
            chatId = it.getString("chatId")
        }
        _binding?.addUsersButton?.background?.setColorFilter(PorterDuffColorFilter(Color.TRANSPARENT, PorterDuff.Mode.SRC_IN))
        // Tints the add-users background with the app colour resolved for the current user.
        _binding?.addUsersLayout?.background?.setColorFilter(PorterDuffColorFilter(Color.parseColor(ColorConstants.getAppColor(cliqUser)), PorterDuff.Mode.SRC_IN))
        _binding?.buttonProgress?.indeterminateDrawable?.setColorFilter(PorterDuffColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN))
        initViewModel()
        initAdapter()
        _binding?.addedUsersLayout?.setOnClickListener {
            onAddedUsersLayoutClick(it)
        }
    }

    //Lifecycle methods end


    //Listener methods start

    override fun handleLongClick(
        zuid: String?,
        zoid: String?,
        dname: String?,
        type: Int,
        chid: String?,
        role: Int,
        isInvitedUser: Boolean,
        email: String?
    ) {
    }

    /**
     * Search text from the base fragment is forwarded unchanged, and results come back through the
     * allowedUsers flow.
     */
    override fun queryText(searchQuery: String?) {
        allowedChannelUsersViewModel.queryAllowedUsers(searchKey = searchQuery)
    }

    @Deprecated("Deprecated in Java")
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        // Clears existing items first so only the search menu is shown.
        menu.clear()
        inflater.inflate(R.menu.common_menu_search, menu)
    }

    override fun setSearchVisible(searchVisible: Boolean) {

    }

    //Listener methods end

    //Util methods

    private fun initAdapter(){
        _binding?.usersList?.layoutManager = LinearLayoutManager(requireActivity())
        // The callbacks read and change the view model's selection on each call, so the adapter
        // keeps no selection state of its own.
        usersAdapter = UserAdapter(
            cliqUser = cliqUser!!,
            isUserSelected={ zuid: String ->
                allowedChannelUsersViewModel.selectedUsersMap.contains(zuid)
            },
            restrictEmail = {
                allowedChannelUsersViewModel.restrictMail
            },
            onUserSelected = { participant: ChannelParticipant ->
                allowedChannelUsersViewModel.selectUser(user = participant)
            }, onUserUnselected = { participant: ChannelParticipant ->
                allowedChannelUsersViewModel.unselectUser(user = participant)
            }
        )
        _binding?.usersList?.adapter = usersAdapter
        // Tapping a chip in the selected strip unselects that participant in the view model.
        addedParticipantAdapter = AddedParticipantAdapter(
            cliqUser = cliqUser!!
        ) { participant ->
            allowedChannelUsersViewModel.unselectUser(participant)
        }

        _binding?.addedUsersList?.adapter = addedParticipantAdapter
        _binding?.addedUsersList?.layoutManager = LinearLayoutManager(requireContext(),RecyclerView.HORIZONTAL,false)
    }

    private fun initViewModel(){
        // Scoped to this fragment's viewModelStore, so the instance outlives view recreation; the
        // factory receives the user and ids.
        allowedChannelUsersViewModel = ViewModelProvider(viewModelStore,AllowedChannelUsersViewModel.AllowedChannelUsersViewModelFactory(
            currentUser = cliqUser!!,
            chatId = chatId!!,
            channelId = channelId!!
        )).get(AllowedChannelUsersViewModel::class.java)

        // Collection pauses while the view lifecycle is below STARTED and is cancelled when the
        // view is destroyed.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            allowedChannelUsersViewModel.allowedUsers.collect {
                when(it.status){
                    Result.Status.LOADING -> showLoadingState()
                    Result.Status.EMPTY_STATE -> showEmptyState()
                    Result.Status.SUCCESS -> {
                        showList()
                        // A SUCCESS result with null data throws here because of the force-unwrap.
                        usersAdapter?.showLoaderAtBottom = it.data?.showLoader!!
                        it.data?.let { it ->
                            usersAdapter?.changeDataSet(it.participantsData)
                        }
                    }
                    else -> {

                    }
                }
            }
        }

        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            allowedChannelUsersViewModel.selectedUsers.collect {
                // The selected-users strip is shown only while at least one user is selected.
                if(it.size==0){
                    _binding?.addedUsersLayout?.visibility = View.GONE
                }else{
                    _binding?.addedUsersLayout?.visibility = View.VISIBLE
                }
                addedParticipantAdapter?.changeList(it)
                // Scrolls to the last index so the newest chip is visible, for example position 2
                // when three users are selected.
                if(addedParticipantAdapter!!.itemCount <= it.size){
                    _binding?.addedUsersList?.scrollToPosition(it.size.minus(1))
                }
                // Rebinds the whole list so each row's selection check re-reads selectedUsersMap.
                usersAdapter?.notifyDataSetChanged()
            }
        }

        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            // A value of 0 shows the add button, 1 shows its progress spinner, and any other value
            // finishes the host activity.
            allowedChannelUsersViewModel.addParticipantButtonState.collect {
                withContext(Dispatchers.Main){
                    if (it == 0){
                        _binding?.addUsersButton?.visibility = View.VISIBLE
                        _binding?.buttonProgress?.visibility = View.GONE
                    }else if(it == 1){
                        _binding?.addUsersButton?.visibility = View.GONE
                        _binding?.buttonProgress?.visibility = View.VISIBLE
                    }else{
                        requireActivity().finish()
                    }
                }
            }
        }
    }

    private fun onAddedUsersLayoutClick(view:View){
        // Clicking the strip starts the add request only while the list's loading spinner is
        // hidden.
        if(_binding?.loadingProgress?.visibility != View.VISIBLE){
            allowedChannelUsersViewModel.addUsersToChannel()
        }
    }

    /**
     * The three state helpers each show exactly one of the empty view, the loading spinner and the
     * list, and hide the other two.
     */
    private fun showEmptyState(){
        _binding?.emptyStateSearch?.visibility = View.VISIBLE
        _binding?.loadingProgress?.visibility = View.GONE
        _binding?.usersList?.visibility = View.GONE
    }

    private fun showList(){
        _binding?.emptyStateSearch?.visibility = View.GONE
        _binding?.loadingProgress?.visibility = View.GONE
        _binding?.usersList?.visibility = View.VISIBLE
    }

    private fun showLoadingState(){
        _binding?.emptyStateSearch?.visibility = View.GONE
        _binding?.loadingProgress?.visibility = View.VISIBLE
        _binding?.usersList?.visibility = View.GONE
    }

    companion object {
        /**
         * Tag string that identifies this fragment.
         */
        public const val TAG = "CHANNEL_ALLOWED_USERS"
    }

}
