/*
 * Click handler that opens RemindersActivity for the activity's current user. It passes that
 * user's zuid under "currentuser" and sets open_create_dialog to true.
 */
package com.zoho.chat.ui;

import android.content.Intent;
import android.view.View;

class CreateReminderClickListener implements View.OnClickListener {
    final MyBaseActivity outer;

    public CreateReminderClickListener(final MyBaseActivity outer) {
        this.outer = outer;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(outer, RemindersActivity.class);
        intent.putExtra("currentuser", MyBaseActivity.getCliqUser(outer).getZuid());
        intent.putExtra("open_create_dialog", true);
        outer.startActivity(intent);
    }
}
