/*
 * Turns the repository's batches of remote reactions into a paced flow that ends each batch with
 * null after a 1300 ms pause. It emits nothing when the repository or its reactions source is
 * null.
 */
package com.zoho.cliq_meeting.groupcall.domain.usecases

import com.zoho.cliq_meeting.groupcall.domain.repository.BaseMeetingRepository
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.flow
import kotlin.random.Random

class GetRemoteReactionsUseCase(var meetingRepository: BaseMeetingRepository?) {
    operator fun invoke() = flow {
        meetingRepository?.remoteReactions?.collect { reactionDataList ->
            reactionDataList.forEach { reactionData ->
                // Emit the reaction once per zomoji, spaced by a short random pause
                repeat(reactionData.zomojiCount) {
                    emit(reactionData)
                    // The upper bound of nextLong is exclusive, so each pause lasts 200 to 349 ms.
                    delay(Random.nextLong(200, 350))
                }
            }
            delay(1300)
            emit(null)
        }
    }
}
