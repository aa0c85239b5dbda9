package com.zoho.cliq.chatclient.remote

internal object CliqExecutor {

    @JvmStatic
    fun execute(task: CliqTask, listener: CliqTask.Listener?) {
        task.execute(listener)
    }
}
