/*
 * Mutable record for one contact: name, email or phone number, initial label, photo, contact id
 * and organisation flag.
 */
package com.zoho.sheet.android.reader.model.user

import android.graphics.Bitmap

data class ContactInfo(var name:String?=null, var email:String?=null , var label:String? =null , var photo:Bitmap?=null, var contactId:String?=null, var isOrg:Boolean=false){}
