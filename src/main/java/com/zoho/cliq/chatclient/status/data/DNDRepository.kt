/*
 * Keeps one user's do-not-disturb state and quiet-day and quiet-hour schedule in step between the
 * server and local storage. Read methods return flows from the local data source, mapped to domain
 * entities, so callers see whatever the write methods store. Write methods call a remote data
 * source on the IO dispatcher first, touch local storage only after a SUCCESS status, and report
 * the outcome as a OneShotResult. After schedule data is stored, StatusDataHelper is notified so
 * dependent state can react.
 */
package com.zoho.cliq.chatclient.status.data

import com.zoho.cliq.chatclient.CliqUser
import com.zoho.cliq.chatclient.UiText
import com.zoho.cliq.chatclient.remote.utils.APIResult
import com.zoho.cliq.chatclient.remote_work.data.datasources.remote.RemoteWorkRemoteDataSource
import com.zoho.cliq.chatclient.remote_work.domain.entities.OneShotResult
import com.zoho.cliq.chatclient.status.StatusUtil
import com.zoho.cliq.chatclient.status.data.datasources.local.StatusLocalDataSource
import com.zoho.cliq.chatclient.status.data.datasources.remote.StatusRemoteDataSource
import com.zoho.cliq.chatclient.status.data.mappers.toDNDDaysPreferenceEntity
import com.zoho.cliq.chatclient.status.data.mappers.toDNDHoursPreferenceEntity
import com.zoho.cliq.chatclient.status.data.mappers.toDomainEntity
import com.zoho.cliq.chatclient.status.data.mappers.toPreferenceEntity
import com.zoho.cliq.chatclient.status.domain.BaseDNDRepository
import com.zoho.cliq.chatclient.status.domain.entities.DNDQuietDayDetails
import com.zoho.cliq.chatclient.status.domain.entities.DNDQuietHoursDetails
import com.zoho.cliq.chatclient.status.domain.entities.DNDSettingsInfo
import com.zoho.cliq.chatclient.status.domain.entities.QuickDNDDetails
import com.zoho.cliq.chatclient.status.domain.entities.Status
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.isActive
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map

class DNDRepository(	private var cliqUser: CliqUser) : BaseDNDRepository {

	/**
	 * Created once on first use and shared by every method of this repository.
	 */
	private val statusLocalDataSource : StatusLocalDataSource by lazy {
		StatusLocalDataSource()
	}

	override suspend fun getQuickDND(): Flow<QuickDNDDetails> {
		return statusLocalDataSource.getQuickDNDPreference(cliqUser).map {
			// The DND flag is read from StatusUtil each time the preference flow emits, so a
			// status change alone does not produce a new emission here.
			it.toDomainEntity(StatusUtil.isDNDStatusSet(cliqUser))
		}
	}

	override suspend fun getQuietDNDDays(): Flow<DNDQuietDayDetails> {
		return statusLocalDataSource.getQuietDays(cliqUser).map {
			it.toDomainEntity()
		}
	}

	override suspend fun getQuietDNDHours(): Flow<DNDQuietHoursDetails> {
		return statusLocalDataSource.getQuietHours(cliqUser).map {
			it.toDomainEntity()
		}
	}

	override suspend fun getQuietDNDSyncSettings(): Flow<DNDSettingsInfo> {

		// combine emits only after both flows have emitted once, then again whenever either emits,
		// pairing the latest scheduled state with the latest expiry time.
		return statusLocalDataSource.observeDNDSettingScheduledState(cliqUser).combine(statusLocalDataSource.getQuickDNDPreference(cliqUser)){
			isScheduled, quickDNDPreferenceEntity ->
			DNDSettingsInfo(
				quickDNDPreferenceEntity.expiryTime,
				isScheduled
			)
		}

	}

	override suspend fun setDNDStatusForever(): OneShotResult {
		return withContext(Dispatchers.IO){
			// Local status is updated only from the details the server returns, not from the
			// values sent.
			val setStatusResponse = StatusRemoteDataSource.setStatus(cliqUser, Status.DND.statusCode, "Do not disturb");
			if(setStatusResponse.status == APIResult.Status.SUCCESS){
				// Each returned item with a non-null objString is written; a null data list still
				// yields Success.
				setStatusResponse.data?.forEach {
					it.objString?.let { statusDetails ->
						statusLocalDataSource.updateStatus(cliqUser, statusDetails)
					}
				}
				OneShotResult.Success
			}else{
				OneShotResult.Failure(UiText.DynamicString(""))
			}

		}

	}

	/**
	 * Runs on the caller's dispatcher, unlike the other write methods; a failed response leaves
	 * local data untouched and reports nothing.
	 */
	override suspend fun syncDNDSettings() {
		val getMobileSettingsResponse = StatusRemoteDataSource.getMobileSettings(cliqUser)
		if(getMobileSettingsResponse.status == APIResult.Status.SUCCESS){

			// Only the first entry of the response is read; if it has no dndSettings, the stored
			// schedule is cleared instead of kept.
			val dndSettings = getMobileSettingsResponse.data?.get(0)?.objString?.dndSettings

			if(dndSettings != null){
				// Passes false as the third argument, whereas updateQuietDays below passes true.
				statusLocalDataSource.updateQuietDays(cliqUser, dndSettings.toDNDDaysPreferenceEntity(), false)
				statusLocalDataSource.updateQuietHours(cliqUser, dndSettings.toDNDHoursPreferenceEntity())
			}else{
				statusLocalDataSource.clearDNDSettings(cliqUser)
			}
			// Called in both branches, after the local write, so listeners see the new data.
			StatusDataHelper.onDndSettingsDataChange(cliqUser)

		}
	}

	override suspend fun turnOffDND(): OneShotResult {
		return withContext(Dispatchers.IO){
			// Restores the last status code and message recorded locally, rather than a fixed
			// status.
			val statusCodeMessage = statusLocalDataSource.getLastKnownStatusAndMessage(cliqUser)
			val setStatusResponse = StatusRemoteDataSource.setStatus(cliqUser, statusCodeMessage.statusCode, statusCodeMessage.statusMessage);
			if(setStatusResponse.status == APIResult.Status.SUCCESS){
				setStatusResponse.data?.forEach {
					it.objString?.let { statusDetails ->
						statusLocalDataSource.updateStatus(cliqUser, statusDetails)
					}
				}
				OneShotResult.Success
			}else{
				OneShotResult.Failure(UiText.DynamicString(""))
			}

		}

	}

	override suspend fun updateQuietDays(
		quietDayDetails: DNDQuietDayDetails
	): OneShotResult {
		return withContext(Dispatchers.IO){
			val updateQuietDNDDaysResponse = StatusRemoteDataSource.updateQuietDNDDays(cliqUser, quietDayDetails.quietDaysIfEnabled)
			// If the coroutine was cancelled while the request ran, the local write is skipped and
			// Failure is returned.
			if(updateQuietDNDDaysResponse.status == APIResult.Status.SUCCESS && isActive){
				// isEnabled follows the list sent to the server: an empty quietDaysIfEnabled
				// stores isEnabled false but keeps quietDays, so the chosen days survive being
				// switched off.
				statusLocalDataSource.updateQuietDays(cliqUser, quietDayDetails.toPreferenceEntity().copy(
					isEnabled = quietDayDetails.quietDaysIfEnabled.isNotEmpty(),
					quietDays = quietDayDetails.quietDays
				), true)
				StatusDataHelper.onDndDaysSettingsDataChange(cliqUser)
				OneShotResult.Success
			}else{
				OneShotResult.Failure(UiText.DynamicString(""))
			}

		}

	}

	override suspend fun updateQuietHours(
		quietHoursDetails: DNDQuietHoursDetails
	): OneShotResult {
		return withContext(Dispatchers.IO){
			// Unlike updateQuietDays, there is no isActive check and the mapped preference is
			// stored without overrides.
			val updateQuietHoursResponse = StatusRemoteDataSource.updateQuietDNDHours(cliqUser, quietHoursDetails.quietHoursIfEnabled)
			if(updateQuietHoursResponse.status == APIResult.Status.SUCCESS){
				statusLocalDataSource.updateQuietHours(cliqUser, quietHoursDetails.toPreferenceEntity())
				StatusDataHelper.onDndHoursSettingsDataChange(cliqUser)
				OneShotResult.Success
			}else{
				OneShotResult.Failure(UiText.DynamicString(""))
			}

		}

	}

	override suspend fun updateTimedDNDStatus(
		code: String,
		expiry: Long,
		message: String
	): OneShotResult {
		return withContext(Dispatchers.IO){
			// Only the remote call is made; no local state is written, so the result reflects the
			// server response alone.
			val updateTimeOutStatusResponse = RemoteWorkRemoteDataSource.updateTimeOutStatus(cliqUser, code, expiry, message)
			if(updateTimeOutStatusResponse.status == APIResult.Status.SUCCESS){
				OneShotResult.Success
			}else{
				OneShotResult.Failure(UiText.DynamicString(""))
			}

		}
	}

}
