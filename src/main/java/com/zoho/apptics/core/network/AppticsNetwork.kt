/*
 * Declares how callers send authenticated requests that they build themselves.
 */
package com.zoho.apptics.core.network

import com.zoho.apptics.core.device.AppticsDeviceInfo
import com.zoho.apptics.core.user.AppticsUserInfo
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Retrofit

interface AppticsNetwork {
    /**
     * The caller's lambda receives Retrofit, the environment, device info and possibly null user
     * info, and returns the call to run.
     */
    suspend fun makeNetworkRequestWithAuth(
        deviceRowId: Int,
        userRowId: Int = -1,
        networkRequest: suspend
        (retrofit: Retrofit, env: String, deviceInfo: AppticsDeviceInfo, userInfo: AppticsUserInfo?) -> Call<ResponseBody>,
    ): AppticsResponse
}
