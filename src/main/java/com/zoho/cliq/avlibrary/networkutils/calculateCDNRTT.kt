/*
 * Sends one request to the given URL through the AV call API service with no token or session id,
 * and returns success or the error-body text.
 */
package com.zoho.cliq.avlibrary.networkutils

suspend fun AVCallAPIDataSource.calculateCDNRTT(url: String): Result<Unit> {
    val avCallAPIService = avRetrofitBuilder.getAvCallAPIService()
    val response = avCallAPIService.calculateCDNRTT(url)
    return if (response.isSuccessful) {
        Result.success(data = response.body())
    } else {
        Result.error(message = response.errorBody()?.string() ?: "", null)
    }
}
