/*
 * Response body carrying a launchsync list alongside the inherited CommonResponse fields.
 */
package com.zoho.accounts.oneauth.v2.model

import com.zoho.accounts.oneauth.v2.model.response.CommonResponse

data class SyncResponse(val launchsync :List<LaunchSync>) :
    CommonResponse() {

}
