/*
 * Binds a list of UserData to account rows for a RecyclerView. It highlights the row whose ZUID
 * matches the SDK's signed-in user, shows SSO markers and loads each profile photo asynchronously.
 * setManaging switches every row between selection mode and managing mode; in managing mode a
 * close icon reports the account through onAccountRemoved. Tapping a row reports it through
 * onAccountClicked.
 */
package com.zoho.accounts.zohoaccounts;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.zoho.accounts.zohoutil.coillib.ImageErrorCodes;
import com.zoho.accounts.zohoutil.coillib.ImageLoadingLibrary;

import java.util.ArrayList;

class AccountsDialogListAdapter extends RecyclerView.Adapter<AccountsDialogListAdapter.AccountsViewHolder> {

    private ArrayList<UserData> accounts;
    private OnAccountClickedListener listener;
    private Context context;
    private boolean isManaging;

    /**
     * The list is kept by reference, so changes to it appear only after a notify call.
     */
    public AccountsDialogListAdapter(Context context, ArrayList<UserData> accounts, String currentUserZUID, OnAccountClickedListener accountClickedListener) {
        this.accounts = accounts;
        this.listener = accountClickedListener;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return accounts.size();
    }

    /**
     * notifyDataSetChanged rebinds every row, so the whole list changes mode at once.
     */
    public void setManaging(boolean manage){
        isManaging = manage;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(AccountsViewHolder holder, final int position) {
        // Final so that the listeners created below capture this row's account rather than a
        // position that can shift.
        final UserData temp = accounts.get(position);
        holder.email.setText(temp.getEmail());
        holder.name.setText(temp.getDisplayName());
        // The signed-in check comes first, so getCurrentUser is called only when a user is signed
        // in.
        if (IAMOAuth2SDK.getInstance(context).isUserSignedIn() && (IAMOAuth2SDK.getInstance(context).getCurrentUser().getZuid().equals(temp.getZuid()))) {
            holder.rlSelected.setBackgroundTintList(ContextCompat.getColorStateList(context, R.color.selected_color));
        } else {
            holder.rlSelected.setBackgroundTintList(ContextCompat.getColorStateList(context, R.color.bottom_sheet_scroll_icon));
        }
        if (temp.isSSOAccount()) {
            holder.ivSsoIcon.setVisibility(View.VISIBLE);
            holder.ssoView.setVisibility(View.VISIBLE);
        } else {
            holder.ivSsoIcon.setVisibility(View.GONE);
            holder.ssoView.setVisibility(View.GONE);
        }

        // Both branches set visibility explicitly because a recycled holder keeps whatever its
        // previous bind left. The close listener is set only in managing mode.
        if(isManaging){
            holder.rlSelected.setVisibility(View.GONE);
            holder.ivClose.setVisibility(View.VISIBLE);
            holder.ivClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    listener.onAccountRemoved(temp);
                }
            });
        }else {
            holder.rlSelected.setVisibility(View.VISIBLE);
            holder.ivClose.setVisibility(View.GONE);
        }
        holder.container.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // Taps are ignored when no listener was given.
                if (listener != null) {
                    listener.onAccountClicked(temp);
                }
            }
        });
        holder.fetchPhoto(temp);
    }

    @Override
    public AccountsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View itemView = LayoutInflater.
                from(parent.getContext()).
                inflate(R.layout.account_chooser_row, parent, false);

        return new AccountsViewHolder(itemView);
    }


    public interface OnAccountClickedListener {
        void onAccountClicked(UserData userData);
        void onAccountRemoved(UserData userData);
    }

    /**
     * Caches the row's views. userData records the account most recently passed to fetchPhoto.
     */
    public class AccountsViewHolder extends RecyclerView.ViewHolder {

        private TextView name;
        private View ssoView;
        private TextView email;
        private ImageView userDP;
        private ImageView ivClose;
        private ImageView ivSsoIcon;
        private RelativeLayout container;
        private RelativeLayout rlSelected;
        private FrameLayout flUserImage;
        private UserData userData;

        public AccountsViewHolder(View itemView) {
            super(itemView);
            name = (TextView) itemView.findViewById(R.id.tvName);
            ssoView = itemView.findViewById(R.id.profile_circle_line);
            email = (TextView) itemView.findViewById(R.id.tvEmail);
            ivClose = (ImageView) itemView.findViewById(R.id.iv_close);
            userDP = (ImageView) itemView.findViewById(R.id.ivUserImage);
            rlSelected = (RelativeLayout) itemView.findViewById(R.id.current_sign_in_view);
            container = (RelativeLayout) itemView.findViewById(R.id.rlContainer);
            flUserImage = (FrameLayout) itemView.findViewById(R.id.fl_user_image_layout);
            ivSsoIcon = (ImageView) itemView.findViewById(R.id.iv_sso_icon);
        }

        /**
         * Photo callbacks can arrive after the holder has been rebound to another account.
         * Comparing userData with u by reference drops results meant for the old account. A failed
         * load falls back to the default avatar, while the placeholder from photoFetchInitiated is
         * applied without that check.
         */
        public void fetchPhoto(UserData u) {
            userData = u;
            userData.getPhoto(context, new ImageLoadingLibrary.PhotoFetchCallback() {
                @Override
                public void photoFetchComplete(Bitmap bitmap) {
                    if (userData == u) {
                        userDP.setImageBitmap(bitmap);
                    }
                }

                @Override
                public void photoFetchFailed(@NonNull ImageErrorCodes error) {
                    if (userData == u) {
                        userDP.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.profile_avatar));
                    }
                }

                @Override
                public void photoFetchInitiated(Drawable placeHolderImage) {
                    userDP.setImageDrawable(placeHolderImage);
                }
            });
        }
    }
}
