/*
 * Shows a searchable list of users who can be added as followers of a thread, lets the user pick
 * some, and submits the picks. The current user and chat id come from the fragment arguments and
 * are used to build AllowedThreadUsersViewModel. Three flows from that view model then drive the
 * screen: the allowed-user result, the selected users, and the add-button state. Search text and
 * row taps go back to the view model as calls, so the view model holds all selection state and the
 * fragment only renders it.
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
import com.zoho.chat.AddedParticipantAdapter
import com.zoho.chat.ParticipantBaseFragment
import com.zoho.chat.R
import com.zoho.chat.channel.ui.adapter.UserAdapter
import com.zoho.chat.channel.ui.viewmodels.AllowedThreadUsersViewModel
import com.zoho.chat.constants.ColorConstants
import com.zoho.chat.databinding.FragmentAllowedUsersBinding
import com.zoho.cliq.chatclient.CliqUser
import com.zoho.cliq.chatclient.channel.domain.Result
import com.zoho.cliq.chatclient.channel.domain.entities.ChannelParticipant
import com.zoho.cliq.chatclient.utils.CommonUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ThreadAllowedFollowersFragment : ParticipantBaseFragment() {

    private lateinit var allowedThreadUsersViewModel: AllowedThreadUsersViewModel
    private var cliqUser:CliqUser? = null
    private var chatId:String? = null
    /**
     * Set in onCreateView and cleared in onDestroyView, so every access goes through safe calls
     * and does nothing once the view is gone.
     */
    private var _binding:FragmentAllowedUsersBinding? = null
    private var usersAdapter:UserAdapter<ChannelParticipant>? = null
    private var addedParticipantAdapter: AddedParticipantAdapter<ChannelParticipant>? = null

    /**
     * Long presses on rows are ignored on this screen.
     */
    override fun handleLongClick(zuid: String?, zoid: String?, dname: String?, type: Int, chid: String?, role: Int, isInvitedUser: Boolean, email: String?) {}

    /**
     * This needs onViewCreated to have run first, because the lateinit view model is only assigned
     * there and reading it earlier throws.
     */
    override fun queryText(searchQuery: String?) {
        allowedThreadUsersViewModel.queryAllowedUsers(searchQuery)
    }

    override fun setSearchVisible(searchVisible: Boolean) {

    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflated without the container, so the root gets no layout params from the parent.
        _binding = FragmentAllowedUsersBinding.inflate(inflater)
        return _binding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Without this call onCreateOptionsMenu is never invoked and the search menu does not
        // appear.
        setHasOptionsMenu(true)

        arguments?.let {
            cliqUser = CommonUtil.getCurrentUser(requireContext(), it.getString("currentuser"))
            chatId = it.getString("chatId")
        }

        // Clears the button's own background tint, then tints the surrounding layout with the app
        // colour for the current user.
        _binding?.addUsersButton?.background?.setColorFilter(PorterDuffColorFilter(Color.TRANSPARENT, PorterDuff.Mode.SRC_IN))
        _binding?.addUsersLayout?.background?.setColorFilter(
            PorterDuffColorFilter(Color.parseColor(ColorConstants.getAppColor(cliqUser)), PorterDuff.Mode.SRC_IN))
        _binding?.buttonProgress?.indeterminateDrawable?.setColorFilter(PorterDuffColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN))

        initViewModel()
        initAdapter()

        _binding?.addedUsersLayout?.setOnClickListener {
            onAddedLayoutClick(it)
        }
    }

    private fun onAddedLayoutClick(view: View) {
        // Taps are ignored while the user list is still loading.
        if(_binding?.loadingProgress != null && _binding?.loadingProgress?.visibility == View.VISIBLE) {
            return
        }
        allowedThreadUsersViewModel.addFollowersToThread()
    }


    @Deprecated("Deprecated in Java")
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        // Clearing first makes the search menu the only menu, replacing any items the host
        // activity added.
        menu.clear()
        inflater.inflate(R.menu.common_menu_search, menu)
    }

    private fun initViewModel() {

        // Both values must have come from the arguments, or the !! throws here.
        val factory = AllowedThreadUsersViewModel.AllowedThreadUsersViewModelFactory(cliqUser!!, chatId!!)
        // The view model is scoped to this fragment's store, so it outlives configuration changes.
        allowedThreadUsersViewModel = ViewModelProvider(viewModelStore, factory)[AllowedThreadUsersViewModel::class.java]

        // launchWhenStarted waits until STARTED, which comes after onViewCreated returns, so
        // initAdapter has already set the adapters when the first value arrives.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            allowedThreadUsersViewModel.allowedUsers.collect {
                when(it.status) {
                    Result.Status.LOADING -> {
                        showLoadingState()
                    }
                    Result.Status.EMPTY_STATE -> {
                        showEmptyState()
                    }
                    Result.Status.SUCCESS -> {
                        showList()
                        // A SUCCESS result is assumed to carry data; if data is null this throws
                        // before the let below runs.
                        usersAdapter?.showLoaderAtBottom = it.data!!.showLoader
                        it.data?.let { data ->
                            usersAdapter?.changeDataSet(
                                data.participantsData
                            )
                        }
                    }
                    else -> {}
                }
            }
        }

        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            allowedThreadUsersViewModel.selectedUsers.collect {
                if(it.size == 0) {
                    _binding?.addedUsersLayout?.visibility = View.GONE
                }else {
                    _binding?.addedUsersLayout?.visibility = View.VISIBLE
                }
                addedParticipantAdapter?.changeList(it)
                // This scrolls to the newest chip when the adapter holds no more items than the
                // list. For example, with 3 selected and 3 items it scrolls to position 2.
                if (addedParticipantAdapter!!.itemCount <= it.size) {
                    _binding?.addedUsersList?.scrollToPosition(it.size - 1)
                }
                // The whole list is redrawn because each row's checked state is read from
                // selectedUsersMap, which this flow does not pass in.
                usersAdapter?.notifyDataSetChanged()
            }
        }

        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            allowedThreadUsersViewModel.addParticipantButtonState.collect { state ->
                withContext(Dispatchers.Main) {
                    // 0 shows the add button, 1 shows progress, any other state closes the screen
                    when (state) {
                        0 -> {
                            _binding?.addUsersButton?.visibility = View.VISIBLE
                            _binding?.buttonProgress?.visibility = View.GONE
                        }
                        1 -> {
                            _binding?.addUsersButton?.visibility = View.GONE
                            _binding?.buttonProgress?.visibility = View.VISIBLE
                        }
                        else -> requireActivity().finish()
                    }
                }

            }
        }
    }

    private fun initAdapter() {
        _binding?.usersList?.layoutManager = LinearLayoutManager(requireActivity())
        // The lambdas call the view model on each bind or tap, so the rows always reflect its
        // current selection and mail restriction.
        usersAdapter = UserAdapter<ChannelParticipant>(cliqUser!!, { zuid ->
            allowedThreadUsersViewModel.selectedUsersMap.contains(zuid)
        }, {
            allowedThreadUsersViewModel.restrictMail
        },{ user ->
            allowedThreadUsersViewModel.selectUser(user)
        },{ user->
            allowedThreadUsersViewModel.unselectUser(user)
        })

        _binding?.usersList?.adapter = usersAdapter

        // Tapping a chip in the selected strip unselects that user, which pushes a new
        // selectedUsers value and refreshes both lists.
        addedParticipantAdapter = AddedParticipantAdapter<ChannelParticipant>(cliqUser!!, { user ->
            allowedThreadUsersViewModel.unselectUser(user)
        })
        _binding?.addedUsersList?.adapter = addedParticipantAdapter
        _binding?.addedUsersList?.layoutManager = LinearLayoutManager(requireContext(),LinearLayoutManager.HORIZONTAL,false)
    }


    /**
     * Each show function makes exactly one of the empty state, the loading spinner and the list
     * visible.
     */
    fun showEmptyState() {
        _binding?.emptyStateSearch?.visibility =  View.VISIBLE
        _binding?.loadingProgress?.visibility = View.GONE
        _binding?.usersList?.visibility = View.GONE
    }


    fun showList() {
        _binding?.emptyStateSearch?.visibility =  View.GONE
        _binding?.loadingProgress?.visibility = View.GONE
        _binding?.usersList?.visibility = View.VISIBLE
    }

    fun showLoadingState() {
        _binding?.emptyStateSearch?.visibility =  View.GONE
        _binding?.loadingProgress?.visibility = View.VISIBLE
        _binding?.usersList?.visibility = View.GONE
    }

    companion object {
        /**
         * Tag under which this fragment can be identified.
         */
        const val TAG = "THREAD_ALLOWED_FOLLOWERS"
    }
}
