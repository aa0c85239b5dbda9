/*
 * Fetches department, designation and join details for network onboarding through
 * NetworkOnboardingDataSource and turns each APIResult into a OneShotResultNetworks. Every method
 * runs the data-source call on Dispatchers.IO, checks the status, and maps success to
 * SuccessWithResponse and anything else to Failure carrying only an error code. The object keeps
 * no state between calls.
 */
package com.zoho.cliq.chatclient.networkonboarding

import com.zoho.cliq.chatclient.CliqUser
import com.zoho.cliq.chatclient.networkonboarding.responses.DepartmentApiResponse
import com.zoho.cliq.chatclient.networkonboarding.responses.DesignationApiResponse
import com.zoho.cliq.chatclient.networkonboarding.responses.JoinDetailsResponse
import com.zoho.cliq.chatclient.remote.utils.APIResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

object NetworkOnboardingRepository {

    suspend fun getDepartmentDetails(
        cliqUser: CliqUser,
        networkId: String
    ):  OneShotResultNetworks<DepartmentApiResponse> {
        return withContext<OneShotResultNetworks<DepartmentApiResponse>>(Dispatchers.IO) {
            val result = NetworkOnboardingDataSource.getDepartmentDetails(
                cliqUser,
                networkId
            )
            // Only SUCCESS counts as success and every other status becomes Failure; data is
            // asserted non-null here, so a SUCCESS result without data throws instead of
            // returning.
            if(result.status == APIResult.Status.SUCCESS) {
                OneShotResultNetworks.SuccessWithResponse(result.data!!)
            } else {
                // The error is read as the remote_work Error type only to take its code; a null
                // error yields a Failure whose errorCode is null, and errorMessage is never set
                // here.
                return@withContext OneShotResultNetworks.Failure(errorCode = (result.error as com.zoho.cliq.chatclient.remote_work.data.datasources.remote.responses.Error?)?.code)
            }
        }
    }


    suspend fun getDesignationDetails(
        cliqUser: CliqUser
    ):  OneShotResultNetworks<DesignationApiResponse> {
        return withContext<OneShotResultNetworks<DesignationApiResponse>>(Dispatchers.IO) {
            val result = NetworkOnboardingDataSource.getDesignationDetails(
                cliqUser
            )
            if(result.status == APIResult.Status.SUCCESS) {
                OneShotResultNetworks.SuccessWithResponse(result.data!!)
            } else {
                return@withContext OneShotResultNetworks.Failure(errorCode = (result.error as com.zoho.cliq.chatclient.remote_work.data.datasources.remote.responses.Error?)?.code)
            }
        }
    }


    /**
     * Uses the same success and failure mapping as getDepartmentDetails, keyed by the digest
     * instead of a network id.
     */
    suspend fun getNetworkJoinDetails(
        cliqUser: CliqUser,
        digest: String
    ):  OneShotResultNetworks<JoinDetailsResponse> {
        return withContext<OneShotResultNetworks<JoinDetailsResponse>>(Dispatchers.IO) {
            val result = NetworkOnboardingDataSource.getNetworkJoinDetails(
                cliqUser,
                digest
            )
            if(result.status == APIResult.Status.SUCCESS) {
                OneShotResultNetworks.SuccessWithResponse(result.data!!)
            } else {
                return@withContext OneShotResultNetworks.Failure(errorCode = (result.error as com.zoho.cliq.chatclient.remote_work.data.datasources.remote.responses.Error?)?.code)
            }
        }
    }


}
