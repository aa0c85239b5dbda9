/*
 * Collects contacts from the device address book and from JSON responses into a copy-on-write
 * list, and device phone numbers into a separate list, with one flag per source recording that it
 * was loaded. Email contacts are added only when their address, compared ignoring case, is not
 * already in the contacts list of the holder reached through UserDataContainer. The flags change
 * only through these methods. resetContactHolder clears both lists and every flag so each source
 * can be loaded again.
 */
package com.zoho.sheet.android.reader.model.user

import android.content.ContentResolver
import android.content.ContentUris
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.provider.ContactsContract

import com.zoho.sheet.android.reader.data.UserDataContainer

import java.util.concurrent.CopyOnWriteArrayList

import org.json.JSONException
import org.json.JSONObject

class ContactHolder {

    var isZohoContactupdated = false
        private set

    var isOrgContactUpdated = false
        private set

    var isMobileNumberInfoUpdated = false
        private set

    var isMobileContactsUpdated = false
        private set

    /**
     * Copy-on-write, so the loops in this class iterate a snapshot and can add to the list while
     * iterating it.
     */
    val contacts: CopyOnWriteArrayList<ContactInfo>? = CopyOnWriteArrayList()

    /**
     * Phone entries, where each ContactInfo carries the number in its email field.
     */
    val mobileNumberInfo: ArrayList<ContactInfo>? = ArrayList()

    /**
     * Walks every device contact, reads its email rows and adds one entry unless the address is
     * already listed. The flag is set even when the query returns no cursor, and the returned list
     * is the contacts field itself.
     */
    private fun getMobileContact(cr: ContentResolver): CopyOnWriteArrayList<ContactInfo>? {
        val cur = cr.query(ContactsContract.Contacts.CONTENT_URI, null, null, null, null)
        if (cur != null) {
            while (cur.moveToNext()) {
                var photo: Bitmap? = null
                val name: String = cur.getString(cur.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME))
                val id: String = cur.getString(cur.getColumnIndex(ContactsContract.Contacts._ID))
                val emailCur = cr.query(
                    ContactsContract.CommonDataKinds.Email.CONTENT_URI, null,
                    ContactsContract.CommonDataKinds.Email.CONTACT_ID + " = ? ", arrayOf(id), null
                )
                if (emailCur != null) {
                    var mailAddress: String? = null
                    // Only the last email row is kept, so a contact with several addresses is
                    // recorded once, under the last one.
                    while (emailCur.moveToNext()) {
                        mailAddress = emailCur.getString(emailCur.getColumnIndex(ContactsContract.CommonDataKinds.Email.DATA))
                    }
                    val inputStream = ContactsContract.Contacts.openContactPhotoInputStream(
                        cr,
                        ContentUris.withAppendedId(ContactsContract.Contacts.CONTENT_URI, id.toInt().toLong())
                    )
                    if (inputStream != null) {
                        photo = BitmapFactory.decodeStream(inputStream)
                        inputStream.close()
                    }
                    // The duplicate check reads the contacts of the holder kept by
                    // UserDataContainer. A null mailAddress matches nothing here but is rejected
                    // by the check below.
                    val contacts = UserDataContainer.getInstance().contactHolder.contacts!!
                    var containsOrgContacts = true
                    for (contact in contacts) {
                        if (contact.email.equals(mailAddress, ignoreCase = true)) {
                            containsOrgContacts = false
                            break
                        }
                    }
                    if (mailAddress != null && containsOrgContacts) {
                        // The label is the first character of the upper-cased name, e.g. "anna"
                        // gives "A".
                        this.contacts!!.add(ContactInfo(name, mailAddress, name.uppercase()[0].toString() + "", photo,null,false))
                    }
                    emailCur.close()
                }
            }
            cur.close()
        }
        isMobileContactsUpdated = true
        return contacts
    }

    /**
     * Builds one phone entry per device contact that has at least one phone row. No duplicate
     * check is made, so a second call before resetContactHolder adds every number again.
     */
    private fun getMobileNumbers(cr: ContentResolver): ArrayList<ContactInfo>? {
        val cur = cr.query(ContactsContract.Contacts.CONTENT_URI, null, null, null, null)
        if (cur != null) {
            var photo: Bitmap?
            while (cur.moveToNext()) {
                var name = cur.getString(cur.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME))
                val id: String = cur.getString(cur.getColumnIndex(ContactsContract.Contacts._ID))
                val phoneCur = cr.query(
                    ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null,
                    ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = ? ", arrayOf(id), null
                )
                if (phoneCur != null) {
                    //could cause issues with multiple numbers
                    var phoneNumber: String? = null
                    while (phoneCur.moveToNext()) {
                        phoneNumber = phoneCur.getString(phoneCur.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER))
                        // The name is overwritten from each phone row, so the last row's display
                        // name goes with the last number.
                        name = phoneCur.getString(phoneCur.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME))
                    }

                    val inputStream = ContactsContract.Contacts.openContactPhotoInputStream(
                        cr, ContentUris.withAppendedId(ContactsContract.Contacts.CONTENT_URI,
                            id.toInt().toLong()))
                    if (phoneNumber != null) {
                        if (inputStream != null) {
                            photo = BitmapFactory.decodeStream(inputStream)
                            mobileNumberInfo!!.add(ContactInfo(name, phoneNumber, name!!.uppercase()[0].toString() + "", photo,null,false))
                        } else {
                            mobileNumberInfo!!.add(ContactInfo(name, phoneNumber, name!!.uppercase()[0].toString() + "", null ,null,false))
                        }
                    }
                    // Closed whether or not an entry was added.
                    inputStream?.close()
                    phoneCur.close()
                }
            }
            cur.close()
        }
        isMobileNumberInfoUpdated = true
        return mobileNumberInfo
    }

    /**
     * After this every source counts as not yet loaded.
     */
    fun resetContactHolder() {
        isMobileNumberInfoUpdated = false
        isMobileContactsUpdated = false
        isOrgContactUpdated = false
        isZohoContactupdated = false
        contacts!!.clear()
        mobileNumberInfo!!.clear()
    }

    fun setIsOrgContactUpdated(orgContactUpdated: Boolean) {
        isOrgContactUpdated = orgContactUpdated
    }

    fun setIsZohoContactupdated(zohoContactUpdated: Boolean) {
        isZohoContactupdated = zohoContactUpdated
    }

    /**
     * addAllAbsent uses data class equality over all six fields, photo included, so the same email
     * with a different name or id is still added.
     */
    fun updateContactInfo(contactInfos: CopyOnWriteArrayList<ContactInfo>) {
        contacts!!.addAllAbsent(contactInfos)
    }

    fun updateMobileContacts(contentResolver: ContentResolver) {
        getMobileContact(contentResolver)
    }

    fun updateMobileNumbers(contentResolver: ContentResolver) {
        getMobileNumbers(contentResolver)
    }

    /**
     * A null or empty response leaves the lists and flags untouched. A JSON error sets only
     * isZohoContactupdated to false, even for an organisation load, and keeps the entries added
     * before the failure.
     */
    fun updateZohoContacts(response: String?, isOrgContact: Boolean) {
        if (response != null && response.isNotEmpty()) {
            try {
                val contactResponse = JSONObject(response)
                val contactsInfo = contactResponse.getJSONArray("contacts")
                // organisation contacts are capped at 1000
                val count = if (isOrgContact) minOf(1000, contactsInfo.length()) else contactsInfo.length()
                for (i in 0 until count) {
                    val contact = contactsInfo.getJSONObject(i)
                    var zuid: String?
                    val firstName = if (contact.has("first_name")) contact.getString("first_name")
                    else null
                    val emailInfo = if (contact.has("emails")) contact.getJSONArray("emails") else null
                    // Set once per contact, not per email, so after one address is found already
                    // listed, the contact's later addresses are skipped too.
                    var zohoContact = true
                    if (emailInfo != null) {
                        val size = emailInfo.length()
                        var mailId: String? = null
                        zuid = null
                        for (j in 0 until size) {
                            val email = emailInfo.getJSONObject(j)
                            if (email != null&&email.has("email")) {
                                // mailId is not cleared between entries, so an email object
                                // without an "email" key reuses the previous address.
                                mailId = email.getString("email")
                            }
                            if (contact.has("contact_id")){
                                zuid = contact.getString("contact_id")
                            }
                            if (mailId != null && firstName != null) {
                                for (contactInfo in UserDataContainer.getInstance().contactHolder.contacts!!) {
                                    if (contactInfo.email.equals(mailId, ignoreCase = true)) {
                                        zohoContact = false
                                        break
                                    }
                                }
                                // Both branches add the same entry, and zuid stays null when the
                                // contact has no contact_id.
                                if (zohoContact) {
                                    if (zuid != null) {
                                        this.contacts!!.add(ContactInfo(firstName, mailId, firstName.uppercase()[0].toString() + "", null, zuid, isOrgContact))
                                    } else {
                                        this.contacts!!.add(ContactInfo(firstName, mailId, firstName.uppercase()[0].toString() + "", null, zuid, isOrgContact))
                                    }
                                }
                            }
                        }

                    }
                }
                // Flags are set only after the whole array has been processed without error.
                if (isOrgContact)
                    isOrgContactUpdated = true
                else
                    isZohoContactupdated = true
            } catch (e: JSONException) {
                isZohoContactupdated = false
                e.printStackTrace()
            }
        }
    }

}
