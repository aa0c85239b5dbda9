/*
 * Shows device contacts from a cursor as selectable rows, with an optional header row at position
 * 0, and keeps the chosen members in an ordered map keyed by mail id. Row binding reads the
 * contact id, display name and mail id from the cursor, loads a round photo or a letter avatar,
 * and checks the box when that mail id is in the map. addorModifyMember and removeMember change
 * the map, redraw every row and call updateData, which shows or hides a title container and fills
 * it with a generated group title. The header counts only when showheader is set, and searching is
 * tracked only while the header is shown.
 */
package com.zoho.chat.onboarding;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.provider.ContactsContract;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;
import androidx.recyclerview.widget.RecyclerView;

import com.adventnet.zoho.websheet.model.writer.xlsx.MiscHelpers;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.zoho.chat.R;
import com.zoho.chat.adapter.AdapterUiHelper;
import com.zoho.chat.adapter.ContactsAdapter;
import com.zoho.chat.adapter.CursorRecyclerViewAdapter;
import com.zoho.chat.ui.CustomCheckBox;
import com.zoho.chat.ui.FontEditTextLight;
import com.zoho.chat.ui.SubTitleTextView;
import com.zoho.chat.utils.BitmapUtil;
import com.zoho.chat.utils.ViewUtil;
import com.zoho.cliq.chatclient.utils.CommonUtil;
import com.zoho.cliq.chatclient.utils.ContactsUtil;
import com.zoho.cliq.chatclient.utils.ZCUtil;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.LinkedHashMap;

/**
 * Selected members are keyed by mail id, so two rows with the same mail id share one checked
 * state.
 */
public class ChooseContactAdapter extends CursorRecyclerViewAdapter<RecyclerView.ViewHolder> {

    private View.OnClickListener clicklist;
    boolean restrictEmailId;
    private static final int TYPE_HEADER = 0;
    private static final int TYPE_ITEM = 2;
    private LinearLayout contactlisttitleparent;
    private boolean isadd = false;
    private int type = 0;
    private Context context;
    private boolean isfork = false;
    private boolean showheader = false;
    private boolean searchenabled = false;
    private String title = null;
    /**
     * Insertion order is kept so getTitle names the first two members in the order they were
     * picked.
     */
    private LinkedHashMap<String, String> addmembers = new LinkedHashMap<String, String>();

    /**
     * Static accessor used by the photo-loading target below to reach the adapter's context for
     * building the circular drawable.
     */
    public static Context getAdapterContext(ChooseContactAdapter chooseContactAdapter) {
        return chooseContactAdapter.context;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder{
        public RelativeLayout contactdetlayout;
        public TextView contactname;
        public CustomCheckBox multicontact;
        public ImageView contactphoto;
        public RelativeLayout contactcheckboxparent;
        public ImageView contactstatus;
        public ImageView contactaddparentimage;
        public RelativeLayout contactaddparent;
        public SubTitleTextView contactmessage;

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Holder for the header row at position 0; the row is collapsed or expanded through
     * setVisibility.
     */
    public static class TitleViewHolder extends RecyclerView.ViewHolder{
        private LinearLayout includeparentlayout;
        public TitleViewHolder(View itemView) {
            super(itemView);
            includeparentlayout = itemView.findViewById(R.id.includeparentlayout);
        }

        /**
         * Hiding sets GONE and also shrinks the layout params to 0x0 so the row takes no space in
         * the list; showing restores wrap-content height and full width.
         */
        public void setVisibility(boolean isvisible) {
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) itemView.getLayoutParams();
            if (isvisible) {
                params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                params.width = ViewGroup.LayoutParams.MATCH_PARENT;
                itemView.setVisibility(View.VISIBLE);
            } else {
                itemView.setVisibility(View.GONE);
                params.height = 0;
                params.width = 0;
            }
            itemView.setLayoutParams(params);
        }
    }

    public ChooseContactAdapter(Context context, Cursor c, View.OnClickListener clicklist,boolean restrictEmailId) {
        super(context,c,0);
        this.context=context;
        this.restrictEmailId = restrictEmailId;
        this.clicklist=clicklist;
    }

    @Override
    public String convertToString(Cursor cursor) {
        // Returns the trimmed "DNAME" column of the current row; a missing column or null value is
        // not handled here.
        return cursor.getString(cursor.getColumnIndex("DNAME")).trim();
    }

    @Override
    public void onContentChanged() {
    }

    @Override
    public Cursor getItem(int position) {
        // Moves the shared cursor to the raw cursor position and returns that same cursor object;
        // the position is not shifted for the header row.
        if (mDataValid && mCursor != null) {
            mCursor.moveToPosition(position);
            return mCursor;
        } else {
            return null;
        }
    }

    @Override
    public int getItemCount() {
        // An empty or null cursor yields zero rows, so the header is not shown on its own.
        if(getCursor()==null || getCursor().getCount()==0){
            return 0;
        }
        if(canShowHeader()) {
            // One extra slot for the header, e.g. 5 contacts with the header shown gives 6 rows.
            return getCursor().getCount() + 1;
        }else{
            return getCursor().getCount();
        }
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0 && canShowHeader()) {
            return TYPE_HEADER;
        }else{
            return TYPE_ITEM;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder hold, Cursor cur) {
        // The view type is computed from the cursor's current position, so with the header shown
        // cursor position 0 is treated as the header.
        int type = getItemViewType(cur.getPosition());
        if (type == TYPE_ITEM) {
            ContactsAdapter.ViewHolder holder=(ContactsAdapter.ViewHolder)hold;
            if(holder!=null && holder.itemView!=null) {
                if(canShowHeader()){
                    // With the header shown, the cursor is stepped back one row so the data and
                    // the tag come from the row before the current position, which offsets the
                    // header slot; e.g. cursor position 3 binds row 2.
                    cur.moveToPrevious();
                }
                // The row's tag holds the cursor row index, which the shared click listener can
                // use to find the tapped contact.
                holder.itemView.setTag(cur.getPosition());
            }
            long id =cur.getLong(cur.getColumnIndex("contact_id"));
            String name = cur.getString(cur.getColumnIndex("display_name"));
            // The mail id is also the key checked against the selected-members map further down.
            String emailAddress = ContactsUtil.INSTANCE.getEmailIdFromCursor(restrictEmailId, cur, ContactsContract.CommonDataKinds.Email.DATA);

            if(isadd){
                // In add-member mode the checkbox is shown and the add button hidden; otherwise
                // the checkbox is INVISIBLE, keeping its space, and the add button is left as it
                // was.
                holder.contactcheckboxparent.setVisibility(View.VISIBLE);
                holder.contactaddparent.setVisibility(View.GONE);
            }else{
                holder.contactcheckboxparent.setVisibility(View.INVISIBLE);
            }

            if(name != null && name.trim().length()>0)
            {
                // Entities are decoded with "&amp;" handled after the others, so "&amp;lt;"
                // becomes "&lt;" rather than "<".
                name = name.replaceAll("&lt;", "<").replaceAll("&gt;", ">").replaceAll("&quot;","\"").replaceAll("&apos;","\'")
                        .replaceAll("&amp;","&").replace("&#39;", "\'");
            }
            holder.contactname.setText(name);

            // Rows without a mail id hide the subtitle; the text is still set below, so a recycled
            // row does not keep an old value.
            if(emailAddress != null && emailAddress.trim().length()>0)
            {
                holder.contactmessage.setVisibility(View.VISIBLE);
            }else{
                holder.contactmessage.setVisibility(View.GONE);
            }

            holder.contactmessage.setText(emailAddress);

            android.net.Uri photouri = ZCUtil.getDeviceContactPhotoUri(id);
            if(photouri!=null)
            {
                // Avatar text is the first character of the name, or "NA" when the name is null or empty.
                String iconText = "NA";
                if(name!=null && !name.isEmpty()){
                    iconText = name.substring(0,1);
                }

                // The letter avatar is 40dp square and is used as the Glide placeholder while the
                // photo loads.
                Bitmap bitmap = BitmapUtil.getDefaultBitmap(CommonUtil.getCurrentUser(),iconText, ViewUtil.dpToPx(40), ViewUtil.dpToPx(40));
                BitmapDrawable bitmapDrawable = new BitmapDrawable(context.getResources(), bitmap);
                RequestOptions requestOptions = MiscHelpers.getCenterCropOptions().dontAnimate().placeholder(bitmapDrawable);

                Glide.with(context).asBitmap().load(photouri).apply(requestOptions).into(new BitmapImageViewTarget(holder.contactphoto){
                    @Override
                    public void setResource(Bitmap resource) {
                        // Each loaded bitmap is wrapped in a circular drawable instead of being
                        // set directly.
                        RoundedBitmapDrawable circularBitmapDrawable = RoundedBitmapDrawableFactory.create(getAdapterContext(ChooseContactAdapter.this).getResources(), resource);
                        circularBitmapDrawable.setCircular(true);
                        holder.contactphoto.setImageDrawable(circularBitmapDrawable);
                    }
                });
            }
            else
            {
                // Clearing any pending Glide load stops an earlier request for this recycled view
                // from replacing the letter avatar later.
                Glide.with(context).clear(holder.contactphoto);
                String iconText = "NA";
                if(name!=null && !name.isEmpty()){
                    iconText = name.substring(0,1);
                }

                Bitmap bitmap = BitmapUtil.getDefaultBitmap(CommonUtil.getCurrentUser(),iconText, ViewUtil.dpToPx(40), ViewUtil.dpToPx(40));
                holder.contactphoto.setImageBitmap(bitmap);
            }

            // The checked state is set on every bind, both true and false, so recycled rows do not
            // keep another contact's state.
            if(addmembers.containsKey(emailAddress))
            {
                holder.multicontact.setChecked(true);
                holder.multicontact.invalidate();
            }else{
                holder.multicontact.setChecked(false);
                holder.multicontact.invalidate();
            }

        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewtype) {
        if (viewtype == TYPE_ITEM) {
            // Contact rows use the contactlistitem layout; every other view type gets the title
            // layout.
            View view= AdapterUiHelper.inflateView(parent,R.layout.contactlistitem,parent,false);
            ContactsAdapter.ViewHolder holder = new ContactsAdapter.ViewHolder(view);
            holder.contactdetlayout= view.findViewById(R.id.condetailslayout);
            holder.contactname=holder.contactdetlayout.findViewById(R.id.contactname);
            holder.contactphoto = view.findViewById(R.id.contactphoto);
            holder.contactcheckboxparent = view.findViewById(R.id.contactcheckboxparent);
            holder.contactaddparent =  view.findViewById(R.id.contactaddparent);
            holder.contactaddparentimage =  holder.contactaddparent.findViewById(R.id.contactaddparentimage);
            holder.multicontact = holder.contactcheckboxparent.findViewById(R.id.contactcheckbox);
            holder.contactstatus=  holder.contactdetlayout.findViewById(R.id.contactstatus);
            holder.contactmessage= holder.contactdetlayout.findViewById(R.id.contactsmsg);
            // Every contact row shares the click listener passed to the constructor.
            view.setOnClickListener(clicklist);
            return holder;
        }else{
            View view = AdapterUiHelper.inflateView(parent, R.layout.multichattitlelayout, parent, false);
            final TitleViewHolder svh = new TitleViewHolder(view);
            return svh;
        }

    }

    public int getType() {
        return this.type;
    }

    public void setType(int i) {
        this.type=i;
    }

    public boolean isAddMember() {
        return this.isadd;
    }

    /**
     * Switching add mode always clears the current selection.
     */
    public void setIsAddMember(boolean b) {
        this.isadd=b;
        this.addmembers.clear();
    }

    /**
     * Toggles a member: an existing mail id is removed, a new one is added with its display name;
     * the list is then redrawn and the title refreshed.
     */
    public void addorModifyMember(String mailid,String dname){

        if(addmembers.containsKey(mailid)) {
            addmembers.remove(mailid);
        }else{
            addmembers.put(mailid,dname);
        }

        notifyDataSetChanged();
        updateData();
    }

    /**
     * Removing an absent mail id leaves the map unchanged but still redraws and refreshes the
     * title.
     */
    public void removeMember(String mailid){

        addmembers.remove(mailid);
        notifyDataSetChanged();
        updateData();
    }

    /**
     * Returns a copy, so callers cannot change the adapter's selection through it; Hashtable
     * rejects null keys and values, so a null mail id or name in the map makes putAll throw
     * NullPointerException.
     */
    public Hashtable<String, String> getAddedMembersList() {
        Hashtable<String, String> addmemberstemp = new Hashtable<String, String>();
        addmemberstemp.putAll(addmembers);
        return addmemberstemp;
    }

    /**
     * Replaces the selection without redrawing rows or refreshing the title.
     */
    public void setInitialMembers(Hashtable addedmembers) {

        this.addmembers.clear();
        this.addmembers.putAll(addedmembers);

    }

    public boolean canShowHeader(){
        return showheader;
    }

    /**
     * Search can be turned on only while the header is shown; otherwise it is forced off.
     */
    public void setSearchenabled(boolean searchenabled) {
        if(showheader){
            this.searchenabled=searchenabled;
        }else{
            this.searchenabled=false;
        }
        notifyDataSetChanged();
    }

    public void updateData() {

        // The title container is shown only when at least one member is selected, the header is
        // shown and search is off.
        if(addmembers.size()>0 && canShowHeader() && !searchenabled){

            if(contactlisttitleparent!=null){
                contactlisttitleparent.setVisibility(View.VISIBLE);
                FontEditTextLight titleedittext = contactlisttitleparent.findViewById(R.id.titleedittext);
                // A generated title is written only while no title has been set and isfork is
                // false; the "system" tag marks the text as generated rather than typed.
                if(title==null && !isfork){
                    titleedittext.setTag("system");
                    titleedittext.setText(getTitle(addmembers));
                    titleedittext.setSelection(titleedittext.length());
                    titleedittext.requestFocus();
                }
            }

        }else{
            if(contactlisttitleparent!=null){
                contactlisttitleparent.setVisibility(View.GONE);
                // Hiding the container also forgets any set title and the "system" tag, so the
                // next selection gets a new generated title.
                setTitle(null);
                FontEditTextLight titleedittext = this.contactlisttitleparent.findViewById(R.id.titleedittext);
                titleedittext.setTag(null);
            }
        }
    }

    /**
     * Builds a title from the first word of up to two member names joined by ", ", then adds " & "
     * plus the current user's first name when exactly two are picked, or " & " plus the "more"
     * string for three or more. E.g. "Ann Lee" and "Bob Ray" give "Ann, Bob & " followed by the
     * user's first name; one member gives "Ann"; an empty map returns null.
     */
    public String getTitle(LinkedHashMap ht){

        String title = null;
        SharedPreferences mSharedPreference = CommonUtil.getMySharedPreference(CommonUtil.getCurrentUser().getZuid());
        String dname = mSharedPreference.getString("dname", null);

        ArrayList<String> values = new ArrayList<String>(ht.values());
        int count=0;
        for(String value:values){
            if(count<2){
                if(title==null){
                    title=value.split(" ")[0];
                }else{
                    title+=", "+value.split(" ")[0];
                }
            }else{
                break;
            }
            count++;
        }
        if(values.size()==2){
            // Needs a "dname" value in the user's preferences; a missing value makes split throw
            // NullPointerException.
            title+=" & "+dname.split(" ")[0];
        }else if(values.size()>2){
            title+=" & "+(context.getResources().getString(R.string.chat_members_more));
        }

        return title;
    }

    public void setTitle(String title) {
        this.title=title;
    }

}
