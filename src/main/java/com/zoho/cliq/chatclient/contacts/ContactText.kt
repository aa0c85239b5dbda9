package com.zoho.cliq.chatclient.contacts

/** "Department - Designation" of the contact, null unless both are set (see getDepartmentAndDesignationText). */
val Contact.departmentAndDesignationText: String?
    get() = getDepartmentAndDesignationText()
