package com.zoho.chat.ui;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;
import android.text.Layout;
import android.text.Selection;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.text.method.Touch;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.TextView;

import com.zoho.cliq.chatclient.CliqUser;

/**
 * Movement method for message and applet text with links: a tap on a link goes first to the
 * {@link OnLinkClickListener} (which returns true when it handled the url, for instance an in-app
 * link), otherwise the link span opens it as usual; a long press on a link goes to the
 * {@link OnLinkLongClickListener} (copy link). Taps outside links fall through, so the row can
 * react to them. One instance per text view, since the listeners are per view.
 */
public class ChatLinkMovementMethod extends LinkMovementMethod {

    /** Tap on a link; return true when the url was handled. */
    public interface OnLinkClickListener {
        boolean onClick(TextView textView, String url);
    }

    /** Long press on a link; return true when the press was consumed. */
    public interface OnLinkLongClickListener {
        boolean onLongClick(TextView textView, String url);
    }

    private final Context context;
    private final CliqUser cliqUser;
    private OnLinkClickListener onLinkClickListener;
    private OnLinkLongClickListener onLinkLongClickListener;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private Runnable pendingLongPress;
    private boolean longPressFired;
    private ClickableSpan pressedSpan;

    protected ChatLinkMovementMethod(Context context, CliqUser cliqUser) {
        this.context = context;
        this.cliqUser = cliqUser;
    }

    public static ChatLinkMovementMethod getInstance(Context context, CliqUser cliqUser) {
        return new ChatLinkMovementMethod(context, cliqUser);
    }

    public Context getContext() {
        return context;
    }

    public CliqUser getCliqUser() {
        return cliqUser;
    }

    public ChatLinkMovementMethod setOnLinkClickListener(OnLinkClickListener listener) {
        this.onLinkClickListener = listener;
        return this;
    }

    public ChatLinkMovementMethod setOnLinkLongClickListener(OnLinkLongClickListener listener) {
        this.onLinkLongClickListener = listener;
        return this;
    }

    /** Negative button of the "open link" confirmation: just closes the dialog. */
    public static void onLinkDialogClick(DialogInterface dialog, int which) {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    @Override
    public boolean onTouchEvent(final TextView widget, final Spannable buffer, MotionEvent event) {
        int action = event.getActionMasked();
        switch (action) {
            case MotionEvent.ACTION_DOWN: {
                cancelLongPress();
                longPressFired = false;
                pressedSpan = findSpan(widget, buffer, event);
                if (pressedSpan == null) {
                    Selection.removeSelection(buffer);
                    return Touch.onTouchEvent(widget, buffer, event);
                }
                Selection.setSelection(buffer, buffer.getSpanStart(pressedSpan), buffer.getSpanEnd(pressedSpan));
                final ClickableSpan span = pressedSpan;
                if (onLinkLongClickListener != null) {
                    pendingLongPress = () -> {
                        longPressFired = onLinkLongClickListener.onLongClick(widget, urlOf(buffer, span));
                        if (longPressFired) {
                            Selection.removeSelection(buffer);
                        }
                    };
                    handler.postDelayed(pendingLongPress, ViewConfiguration.getLongPressTimeout());
                }
                return true;
            }
            case MotionEvent.ACTION_UP: {
                cancelLongPress();
                ClickableSpan span = pressedSpan;
                pressedSpan = null;
                Selection.removeSelection(buffer);
                if (longPressFired) {
                    longPressFired = false;
                    return true;
                }
                if (span == null || span != findSpan(widget, buffer, event)) {
                    return Touch.onTouchEvent(widget, buffer, event);
                }
                String url = urlOf(buffer, span);
                boolean handled = onLinkClickListener != null && url != null && onLinkClickListener.onClick(widget, url);
                if (!handled) {
                    span.onClick(widget);
                }
                return true;
            }
            case MotionEvent.ACTION_MOVE: {
                if (pressedSpan != null && pressedSpan != findSpan(widget, buffer, event)) {
                    // The finger left the link: neither a tap nor a long press any more.
                    cancelLongPress();
                    pressedSpan = null;
                    Selection.removeSelection(buffer);
                }
                return pressedSpan != null || Touch.onTouchEvent(widget, buffer, event);
            }
            case MotionEvent.ACTION_CANCEL: {
                cancelLongPress();
                pressedSpan = null;
                longPressFired = false;
                Selection.removeSelection(buffer);
                return false;
            }
            default:
                return Touch.onTouchEvent(widget, buffer, event);
        }
    }

    private void cancelLongPress() {
        if (pendingLongPress != null) {
            handler.removeCallbacks(pendingLongPress);
            pendingLongPress = null;
        }
    }

    private static ClickableSpan findSpan(TextView widget, Spannable buffer, MotionEvent event) {
        Layout layout = widget.getLayout();
        if (layout == null) {
            return null;
        }
        int x = (int) event.getX() - widget.getTotalPaddingLeft() + widget.getScrollX();
        int y = (int) event.getY() - widget.getTotalPaddingTop() + widget.getScrollY();
        int line = layout.getLineForVertical(y);
        // A touch right of the line's end is not on the last character's link.
        if (x < layout.getLineLeft(line) || x > layout.getLineRight(line)) {
            return null;
        }
        int offset = layout.getOffsetForHorizontal(line, x);
        ClickableSpan[] spans = buffer.getSpans(offset, offset, ClickableSpan.class);
        return spans.length > 0 ? spans[0] : null;
    }

    private static String urlOf(Spannable buffer, ClickableSpan span) {
        if (span instanceof URLSpan) {
            return ((URLSpan) span).getURL();
        }
        int start = buffer.getSpanStart(span);
        int end = buffer.getSpanEnd(span);
        if (start < 0 || end < start) {
            return null;
        }
        return buffer.subSequence(start, end).toString();
    }
}
