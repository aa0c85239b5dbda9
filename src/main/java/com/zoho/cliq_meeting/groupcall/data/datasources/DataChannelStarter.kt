/*
 * Asks the repository to start the data channel connection.
 */
package com.zoho.cliq_meeting.groupcall.data.datasources

internal class DataChannelStarter(
  private val repository: MeetingRepository
) {
  suspend fun run() {
    repository.startDataChannelConnection()
  }
}
