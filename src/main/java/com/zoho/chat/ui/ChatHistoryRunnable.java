package com.zoho.chat.ui;

/** One class for several lambdas; {@code branch} selects which one runs. */
public final class ChatHistoryRunnable implements Runnable {
    public final int branch;
    public final ChatHistoryFragmentKt chatHistory;
    public ChatHistoryRunnable(ChatHistoryFragmentKt chatHistory, int branch) { this.branch = branch; this.chatHistory = chatHistory; }
    @Override public final void run() {
        // 0 updates the empty state. Any other value starts the mute animation, which lives on
        // MuteReceiver but gets this same object.
        switch (this.branch) {
            case 0 -> ChatHistoryFragmentKt.updateEmptyState(this.chatHistory);
            default -> MuteReceiver.Companion.startMuteAnimation(this.chatHistory);
        }
    }
}
