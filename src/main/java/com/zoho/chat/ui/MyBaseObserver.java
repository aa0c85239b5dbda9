/*
 * One LiveData Observer class serves many MyBaseActivity streams. The index fixed at construction
 * picks which static MyBaseActivity handler receives each emitted value, and the value is cast to
 * the type that handler takes. Each subscription is therefore an (activity, index) pair, and the
 * index must match the data type of the LiveData it observes.
 */
package com.zoho.chat.ui;

import androidx.lifecycle.Observer;

import com.zoho.chat.applets.ui.AppletDetailsFragment;
import com.zoho.cliq.chatclient.UiText;
import com.zoho.cliq.chatclient.utils.Event;

import java.util.ArrayList;
import java.util.List;

public final class MyBaseObserver implements Observer {
    public final int type;
    public final MyBaseActivity activity;

    /**
     * The index decides the cast in onChanged, so it must be paired with a stream emitting that
     * handler's type.
     */
    public MyBaseObserver(MyBaseActivity activity, int i) {
        this.type = i;
        this.activity = activity;
    }

    @Override
    public final void onChanged(Object obj) {
        int i = this.type;
        MyBaseActivity myBaseActivity = this.activity;
        // The casts are unchecked: a wrong pairing throws ClassCastException on the first non-null
        // value, while null passes every cast and reaches the handler.
        switch (i) {
            case 0:
                MyBaseActivity.showWidgetFragment(myBaseActivity, (AppletDetailsFragment.TabObject) obj);
                return;
            case 1:
                MyBaseActivity.handleThemeSwitchChanged(myBaseActivity, (Boolean) obj);
                return;
            case 2:
                MyBaseActivity.onUserDataListLoaded(myBaseActivity, (ArrayList) obj);
                return;
            case 3:
                MyBaseActivity.runNewEventStep22(myBaseActivity, (Event) obj);
                return;
            case 4:
                MyBaseActivity.runNewEventStep23(myBaseActivity, (Event) obj);
                return;
            case 5:
                MyBaseActivity.runNewIntegerAction(myBaseActivity, (Integer) obj);
                return;
            case 6:
                MyBaseActivity.runNewListAction(myBaseActivity, (List) obj);
                return;
            case 7:
                MyBaseActivity.onUiTextReceived(myBaseActivity, (UiText) obj);
                return;
            case 8:
                MyBaseActivity.onNavigationListLoaded(myBaseActivity, (ArrayList) obj);
                return;
            case 9:
                MyBaseActivity.runMissedCallCountAction(myBaseActivity, (Integer) obj);
                return;
            // Index 10 and above, and negative indices, all land here and expect a Boolean.
            default:
                MyBaseActivity.handleOnCreateResult(myBaseActivity, (Boolean) obj);
                return;
        }
    }
}
