/*
 * Exposes one message's read receipts to the UI as LiveData and writes new receipts through the
 * repository. A repository is built once per view model from the context, user, chat and message
 * ids. The init block starts collecting the repository's receipt stream on the IO dispatcher and
 * posts each list it emits, so observers see updates for as long as the view model's scope lives.
 * The nested factory lets a ViewModelProvider build the view model with these constructor
 * arguments.
 */
package com.zoho.readreceipt.viewmodel

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import com.zoho.readreceipt.database.entities.ReadReceiptDetails
import com.zoho.readreceipt.database.entities.ReadReceiptEntity
import com.zoho.readreceipt.database.repository.ReadReceiptDetailsRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ReadReceiptDetailsViewModel(
    context: Context,
    currentUser: String,
    chid: String,
    msguid: String
) : ViewModel() {
    private val readReceiptDetailsRepository: ReadReceiptDetailsRepository =
        ReadReceiptDetailsRepository(context, currentUser, chid, msguid)

    private val _readReceiptDetails = MutableLiveData<List<ReadReceiptEntity>>()
    val readReceiptDetails: LiveData<List<ReadReceiptEntity>> = _readReceiptDetails

    /**
     * The write runs in viewModelScope, so it is cancelled if the view model is cleared before it
     * finishes.
     */
    fun insert(readReceiptDetails: List<ReadReceiptDetails>) {
        viewModelScope.launch {
            readReceiptDetailsRepository.insertOrUpdateReadReceiptDetailsList(readReceiptDetails)
        }
    }

    init {
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                // Uses postValue because collection runs off the main thread; if several lists
                // arrive before the main thread handles them, only the latest reaches observers.
                readReceiptDetailsRepository.getAllReadReceiptDetails().collect { readReceipts ->
                    _readReceiptDetails.postValue(readReceipts)
                }
            }
        }
    }

    class ReadReceiptViewModelFactory(
        private val context: Context,
        private val currentUser: String,
        private val chId: String,
        private val msguid: String
    ) :
        ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // Also accepts a requested superclass of this view model, since the check is
            // isAssignableFrom and not equality.
            if (modelClass.isAssignableFrom(ReadReceiptDetailsViewModel::class.java)) {
                @Suppress("UNCHECKED_CAST")
                return ReadReceiptDetailsViewModel(context, currentUser, chId, msguid) as T
            }
            throw IllegalArgumentException("Unknown ViewModel class")
        }
    }
}
