package com.zoho.sheet.android.network

import android.os.Looper
import com.zoho.sheet.android.data.parser.WorkbookParserImpl
import com.zoho.sheet.android.model.OfflineWorkbookImpl
import com.zoho.sheet.android.reader.model.ModelState
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * J80's rule: the shape of the sheet server's collaborators answer. The reader asks for the document's users with
 * action 2002 and reads the answer as {"2002": [{"rsid", "zuid", "dname", "color"}, ...]} (an entry lacking rsid, zuid
 * or dname is skipped); a join request's answer (action 903) must carry the collaboration id "cid", or the reader
 * reports COLLAB_FAILED. The document's meta lists who it is shared with under 237/239/270 ([{"id", "name", "email"}]),
 * each entry read on its own: a field it lacks stays empty, and an entry lacking "id" is not listed.
 */
@RunWith(RobolectricTestRunner::class)
class CollaboratorsAnswerTest {
    @Test
    fun usersAnswerListsTheCollaborators() {
        val parser = UserPresenceParser()
        parser.workbook = OfflineWorkbookImpl(StringBuffer("RID80"))
        parser.rid = StringBuffer("RID80")
        parser.parseInitList(JSONObject("""{"2002":[{"rsid":"T1","zuid":"501","dname":"Ann Lee","color":"1e88e5"},""" +
            """{"rsid":"T2","dname":"No zuid"}]}"""))
        shadowOf(Looper.getMainLooper()).idle()

        val state = parser.userPresenceObservable.value!!
        assertEquals(UserPresenceParser.INIT_LIST, state.state)
        assertEquals(1, state.createCsbList.size)
        val ann = state.createCsbList[0]
        assertEquals("Ann Lee", ann.collaboratorName)
        assertEquals("501", ann.zuid)
        assertEquals("T1", ann.rsid)
        assertEquals("#1e88e5", ann.colorCode)
    }

    @Test
    fun sharedWithListKeepsEachEntrysOwnDetails() {
        val workbook = OfflineWorkbookImpl(StringBuffer("RID80"))
        WorkbookParserImpl(workbook, null).apply { setListener(ModelState()) }.updateDocumentMeta(JSONObject(
            """{"237":{"239":{"270":[{"id":"501","name":"Ann Lee","email":"ann@x.com"},{"name":"Bo Ray"},{"id":"502"}]}}}"""))

        val shared = workbook.getSharedUserInfo()
        assertEquals(listOf("501", "502"), shared.keys.toList())
        assertEquals("Ann Lee", shared["501"]!!.name)
        assertEquals("ann@x.com", shared["501"]!!.email)
        assertEquals(null, shared["502"]!!.name)
    }
}
