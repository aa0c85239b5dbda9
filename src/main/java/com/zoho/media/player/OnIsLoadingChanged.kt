/*
 * Carries one loading flag and hands it to the controller's listener when invoked.
 */
package com.zoho.media.player

internal class OnIsLoadingChanged(private val mediaPlayerController : MediaPlayerController ,
                                  private val isLoading : Boolean ) {

    fun invoke() {
        mediaPlayerController.listener?.isLoadingChanged(isLoading)
    }
}
