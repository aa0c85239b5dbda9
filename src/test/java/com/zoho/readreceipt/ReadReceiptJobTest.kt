package com.zoho.readreceipt

import android.os.Looper
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.test.core.app.ApplicationProvider
import com.zoho.readreceipt.database.entities.ReadReceiptDetails
import com.zoho.readreceipt.database.entities.ReadReceiptEntity
import com.zoho.readreceipt.viewmodel.ReadReceiptDetailsViewModel
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * J36: the read receipts of a message, as the read receipt screen stores and watches them: rows
 * the server sent are kept in the user's database, a later receipt of the same reader replaces the
 * earlier one, and the screen's list holds only this message's receipts, newest first.
 * (The screen itself stops in onCreate here: it loads fonts/Roboto-Medium.ttf, an asset the tree
 * does not hold, before it asks the server.)
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ReadReceiptJobTest {

    @Test
    fun receiptsOfAMessageAreStoredAndListedNewestFirst() {
        val store = ViewModelStore()
        val factory = ReadReceiptDetailsViewModel.ReadReceiptViewModelFactory(
            ApplicationProvider.getApplicationContext(), "42", "CT_1", "1700"
        )
        val viewModel = ViewModelProvider(store, factory)[ReadReceiptDetailsViewModel::class.java]
        val emitted = mutableListOf<List<ReadReceiptEntity>>()
        viewModel.readReceiptDetails.observeForever { emitted.add(it) }

        viewModel.insert(listOf(
            ReadReceiptDetails(0, "CT_1", "1700", "12", "Bob", 0, null, 100L),
            ReadReceiptDetails(0, "CT_1", "1700", "11", "Ann", 1, "ann@example.com", 200L),
            ReadReceiptDetails(0, "CT_1", "1800", "13", "Cid", 1, null, 300L)
        ))
        // Bob reads the message later: his receipt replaces the unread one.
        viewModel.insert(listOf(ReadReceiptDetails(0, "CT_1", "1700", "12", "Bob", 1, null, 400L)))

        val expected = listOf(
            ReadReceiptEntity("CT_1", "1700", "12", "Bob", 1, null, 400L),
            ReadReceiptEntity("CT_1", "1700", "11", "Ann", 1, "ann@example.com", 200L)
        )
        val end = System.currentTimeMillis() + 15_000
        while (emitted.lastOrNull() != expected) {
            assertTrue("last list: ${emitted.lastOrNull()}", System.currentTimeMillis() < end)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(10)
        }
        store.clear()
        assertEquals(expected, emitted.last())
    }
}
