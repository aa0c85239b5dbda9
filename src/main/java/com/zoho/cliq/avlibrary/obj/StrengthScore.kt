/*
 * Holds audio and video quality scores for a connection; a video score below 1 means video is not
 * rated, so both getters fall back to the audio score.
 */
package com.zoho.cliq.avlibrary.obj

class StrengthScore {
    var audioUpStreamScore: Int = 5
    var audioOverAllScore: Int = 5
    /**
     * Starts at -1 so that, until video scores are set, getScore and getUpStreamScore return the
     * audio values, e.g. video 0 and audio 4 gives 4.
     */
    var videoUpStreamScore: Int = -1
    var videoOverAllScore: Int = -1

    companion object {
        const val MAX_SCORE: Int = 5
        const val MIN_SCORE_THRESHOLD: Int = 3
    }

    fun getScore(): Int {
        return if (videoOverAllScore < 1) audioOverAllScore else videoOverAllScore
    }

    fun getUpStreamScore(): Int {
        return if (videoUpStreamScore < 1) audioUpStreamScore else videoUpStreamScore
    }

    override fun toString(): String {
        return "Strength Score :- { AudioUpStreamScore - $audioUpStreamScore | AudioOverAllScore - $audioOverAllScore | VideoUpStreamScore - $videoUpStreamScore | VideoOverAllScore - $videoOverAllScore }"
    }
}
