/*
 * Supplies the URLs, domains, scheme and service name used to build requests. The WMS domain
 * getters take a non-null user and may return null.
 */
package com.zoho.cliq.chatclient.callbacks

import com.zoho.cliq.chatclient.CliqUser

interface ApiUrlCallBack {

    fun getSignUpUrl(cliqUser: CliqUser?): String
    fun getAppUrl(cliqUser: CliqUser?): String
    fun getBaseDomain(cliqUser: CliqUser?): String
    fun getWMSDomain(cliqUser: CliqUser): String?
    fun getWMSSubDomain(cliqUser: CliqUser): String?
    fun getDomainPrefix(): String
    fun getServiceName(): String
    fun getScheme(cliqUser: CliqUser?): String
}
