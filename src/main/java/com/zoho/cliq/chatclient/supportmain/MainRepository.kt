/*
 * Runs MainDataSource requests for form views and navigation tabs on the IO dispatcher and maps
 * each APIResult into a OneShotResultNetworks. SUCCESS becomes SuccessWithResponse carrying the
 * data. Every other status becomes Failure with a null first argument and the Error's code, or
 * null when there is no error.
 */
package com.zoho.cliq.chatclient.supportmain

import com.zoho.cliq.chatclient.CliqUser
import com.zoho.cliq.chatclient.networkonboarding.OneShotResultNetworks
import com.zoho.cliq.chatclient.remote.utils.APIResult
import com.zoho.cliq.chatclient.remote_work.data.datasources.remote.responses.Error
import com.zoho.cliq.chatclient.supportmain.response.FormViewResponse
import com.zoho.cliq.chatclient.supportmain.response.GetTabResponse

import java.util.HashMap

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

object MainRepository{

    suspend fun getFormViewDetails(cliqUser: CliqUser, formId: String, paramMap : HashMap<String, String>): OneShotResultNetworks<FormViewResponse> = withContext(Dispatchers.IO){
        val result = MainDataSource.getFormViewDetails(cliqUser, formId, paramMap)
        if(result.status == APIResult.Status.SUCCESS){
            // Assumes a successful result always carries data; a null here would throw.
            OneShotResultNetworks.SuccessWithResponse(result.data!!)
        }else{
            OneShotResultNetworks.Failure(null, (result.error as Error?)?.code)
        }
    }

    suspend fun getNavigationTabs(
        cliqUser: CliqUser, fetchAllowed : Boolean = false
    ): OneShotResultNetworks<GetTabResponse> = withContext(Dispatchers.IO){
        // With the default false, the plain navigation tabs are fetched; true asks for the allowed
        // tabs instead.
        val result = if(!fetchAllowed) MainDataSource.getNavigationTabs(cliqUser)
            else MainDataSource.getAllowedTabs(cliqUser)
        if(result.status == APIResult.Status.SUCCESS){
            OneShotResultNetworks.SuccessWithResponse(result.data!!)
        }else{
            OneShotResultNetworks.Failure(null, (result.error as Error?)?.code)
        }
    }
}
