/*
 * Binds UserData to account rows for a managing list. Each row shows name, email and photo, and
 * the account whose ZUID equals the one given to the constructor gets a tick image. Taps and long
 * presses are forwarded to the listener, and the current ZUID stays fixed after construction.
 */
package com.zoho.accounts.zohoaccounts;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.zoho.accounts.zohoutil.coillib.ImageErrorCodes;
import com.zoho.accounts.zohoutil.coillib.ImageLoadingLibrary;

import java.util.ArrayList;

class AccountsManageListAdapter extends RecyclerView.Adapter<AccountsManageListAdapter.AccountsViewHolder> {

    private ArrayList<UserData> accounts;
    private OnUserInteractedListener listener;
    private Context context;
    /**
     * May be null, in which case no row shows the tick.
     */
    private String currentUserZUID;

    public AccountsManageListAdapter(ArrayList<UserData> accounts, String ZUID, OnUserInteractedListener accountInterface, Context context) {
        this.accounts = accounts;
        currentUserZUID = ZUID;
        this.listener = accountInterface;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return accounts.size();
    }

    @Override
    public void onBindViewHolder(AccountsViewHolder holder, final int position) {
        // Final so that the click and long-press listeners capture this row's account.
        final UserData temp = accounts.get(position);
        holder.email.setText(temp.getEmail());
        holder.name.setText(temp.getDisplayName());
        holder.fetchPhoto(temp);
        // Every path sets the image, using a null bitmap to clear it, so a recycled row never
        // keeps an old tick.
        if (currentUserZUID != null) {
            if (temp.getZuid().equals(currentUserZUID)) {
                holder.checkedImage.setImageResource(R.drawable.ic_selected);
            } else {
                holder.checkedImage.setImageBitmap(null);
            }
        } else {
            holder.checkedImage.setImageBitmap(null);
        }
        holder.container.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onAccountClicked(temp);
                }
            }
        });
        holder.container.setOnLongClickListener(new View.OnLongClickListener() {

            @Override
            public boolean onLongClick(View view) {
                if (listener != null) {
                    listener.onAccountLongPressed(temp, view);
                }
                // Returning true consumes the long press, so no click follows it, even when
                // listener is null.
                return true;
            }
        });
    }

    @Override
    public AccountsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View itemView = LayoutInflater.
                from(parent.getContext()).
                inflate(R.layout.account_chooser_row, parent, false);

        return new AccountsViewHolder(itemView);
    }


    public interface OnUserInteractedListener {
        void onAccountClicked(UserData userData);
        void onAccountLongPressed(UserData userData, View view);
    }

    public class AccountsViewHolder extends RecyclerView.ViewHolder {

        private TextView name;
        private TextView email;
        private ImageView userDP;
        private RelativeLayout container;
        private ImageView checkedImage;
        private UserData userData;

        public AccountsViewHolder(View itemView) {
            super(itemView);
            name = (TextView) itemView.findViewById(R.id.tvName);
            email = (TextView) itemView.findViewById(R.id.tvEmail);
            userDP = (ImageView) itemView.findViewById(R.id.ivUserImage);
            checkedImage = (ImageView) itemView.findViewById(R.id.ivIsCurrentImage);
            container = (RelativeLayout) itemView.findViewById(R.id.rlContainer);
        }

        /**
         * Results are applied only if this holder still shows account u, which stops a slow load
         * from overwriting a rebound row. This guard also covers the placeholder. A failure leaves
         * whatever image is already shown.
         */
        public void fetchPhoto(final UserData u) {
            userData = u;
            userData.getPhoto(context, new ImageLoadingLibrary.PhotoFetchCallback() {
                @Override
                public void photoFetchComplete(@Nullable Bitmap bitmap) {
                    if (userData == u) {
                        userDP.setImageBitmap(bitmap);
                    }
                }

                @Override
                public void photoFetchFailed(@NonNull ImageErrorCodes error) {

                }

                @Override
                public void photoFetchInitiated(@Nullable Drawable placeHolderImage) {
                    if (userData == u) {
                        userDP.setImageDrawable(placeHolderImage);
                    }
                }
            });
        }
    }
}
