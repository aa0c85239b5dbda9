/*
 * Lists the companies offered during onboarding as single-choice rows and tracks which one the
 * user picked. The constructor turns raw domain detail entries into FoundCompany items. Binding
 * draws each row with a radio button whose opacity and "closed" marker follow whether the company
 * can be selected. A row click reaches selectCompany through handleItemClick. Selection is shared
 * state: each FoundCompany carries its own selected flag, selectedCompany points at the chosen
 * one, and the send-request layout stays dimmed until a selectable company is chosen.
 */
package com.zoho.chat.onboarding.adapter;

import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.zoho.accounts.zohoaccounts.CropConfirmClickListener;
import com.zoho.chat.R;
import com.zoho.chat.adapter.AdapterUiHelper;
import com.zoho.chat.ui.FontTextView;
import com.zoho.chat.utils.ViewUtil;
import com.zoho.cliq.chatclient.CliqUser;
import com.zoho.cliq.chatclient.utils.ZCUtil;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Iterator;

public class FoundCompaniesAdapter extends RecyclerView.Adapter<FoundCompaniesAdapter.ViewHolder> {
    /**
     * Starts empty but is replaced in the constructor by the parsed list; getItemCount still
     * guards against null.
     */
    private ArrayList<FoundCompany> foundCompanies = new ArrayList<>();
    private CliqUser cliqUser;
    private FragmentActivity activity;
    /**
     * Stays null until the first successful selectCompany, so getSelectedCompany can return null.
     */
    private FoundCompany selectedCompany = null;
    private LinearLayout sendrequestlayout;

    public FoundCompaniesAdapter(CliqUser cliqUser, FragmentActivity activity, ArrayList domaindetails, LinearLayout sendrequestlayout) {
        this.cliqUser = cliqUser;
        this.activity = activity;
        this.foundCompanies = processDomaindetails(domaindetails);
        this.sendrequestlayout = sendrequestlayout;
        // Must run after sendrequestlayout is assigned; with no selection yet it dims the layout
        // to 0.38 alpha.
        handleSendrequestlayout();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = AdapterUiHelper.inflateView(parent, R.layout.item_found_company,parent,false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int pos) {
        FoundCompany foundCompany = foundCompanies.get(pos);

        ViewUtil.radioButtonSelector(cliqUser,activity,holder.foundcompanyradiobtn);
        // Rows are recycled, so the checked state is set from the model on every bind rather than
        // kept from a previous item.
        holder.foundcompanyradiobtn.setChecked(foundCompany.isSelected());
        holder.foundcompanyname.setTextColor(ViewUtil.getAttributeColor(activity,R.attr.chat_consents_title));

        // A company that cannot be selected gets its radio button at 0.38 alpha, the same value
        // used to dim the send-request layout.
        if (foundCompany.canSelect()) {
            holder.foundcompanyradiobtn.setAlpha((float) 1.0);
        } else {
            holder.foundcompanyradiobtn.setAlpha((float) 0.38);
        }

        holder.foundcompanyname.setText(FoundCompany.nameOf(foundCompany));
        holder.foundcompanyclosedtext.setTextColor(ViewUtil.getAttributeColor(activity,R.attr.chat_subtitletextview));
        holder.foundcompanyclosedicon.setColorFilter(ViewUtil.getAttributeColor(activity,R.attr.chat_subtitletextview));

        // The closed icon and text show only on rows that cannot be selected; both visibilities
        // are set on every bind so a recycled row does not keep the other state.
        if(foundCompany.canSelect()){
            holder.foundcompanyclosedicon.setVisibility(View.GONE);
            holder.foundcompanyclosedtext.setVisibility(View.GONE);
        }else {
            holder.foundcompanyclosedicon.setVisibility(View.VISIBLE);
            holder.foundcompanyclosedtext.setVisibility(View.VISIBLE);
        }

        // A new listener is created on each bind, carrying this adapter, the bound company and the
        // code 23.
        holder.itemView.setOnClickListener(new CropConfirmClickListener(this,foundCompany,23));

    }

    /**
     * Static entry that forwards to the private selectCompany, so code outside the adapter can
     * drive selection with the adapter and company it holds.
     */
    public static void handleItemClick(FoundCompaniesAdapter foundCompaniesAdapter, FoundCompany foundCompany,View view) {
        foundCompaniesAdapter.selectCompany(foundCompany,view);
    }

    private void handleSendrequestlayout(){
        // The layout looks enabled only when a company is recorded and its flag is still set.
        if(selectedCompany!=null && selectedCompany.isSelected()){
            sendrequestlayout.setAlpha((float) 1.0);
        }else {
            sendrequestlayout.setAlpha((float) 0.38);
        }
    }

    private void selectCompany(FoundCompany foundCompany,View view){
        // A click on a company that cannot be selected, is already invited or is already selected
        // changes nothing, and neither the send-request layout nor the list is refreshed.
        if (!foundCompany.canSelect() || foundCompany.isAlreadyInvited() || foundCompany.isSelected()){
            return ;
        }
        if (foundCompanies != null) {
            Iterator t = foundCompanies.iterator();
            while (t.hasNext()) {
                FoundCompany foundcompany = (FoundCompany) t.next();
                // Ids are matched ignoring case, so "AB1" and "ab1" count as the same company.
                // Every other item is cleared, which keeps a single selection when ids are
                // distinct.
                if (FoundCompany.idOf(foundcompany).equalsIgnoreCase(FoundCompany.idOf(foundCompany))) {
                    foundcompany.setSelected(true);
                    selectedCompany = foundcompany;
                    handleSendrequestlayout();
                }else {
                    foundcompany.setSelected(false);
                }
            }
            // Rebinds all rows so the previously checked radio button is also cleared on screen.
            notifyDataSetChanged();
        }
    }

    /**
     * Builds a FoundCompany for each Hashtable entry, reading the id, name, join-request policy
     * and invited flag by key, and skips null and non-Hashtable entries. The policy value decides
     * whether the company can be selected, and the invited value marks an existing invitation.
     */
    private ArrayList<FoundCompany> processDomaindetails(ArrayList domaindetails){
        ArrayList<FoundCompany> returnfound=new ArrayList<>();

        if(domaindetails!=null) {
            // The try wraps the whole loop, so an exception stops parsing, but items added before
            // it are still returned.
            try {
                Iterator i = domaindetails.iterator();
                while (i.hasNext()) {
                    Object o = i.next();
                    if(o==null){
                        continue;
                    }
                    if (o instanceof Hashtable) {
                        Hashtable foundcompany = (Hashtable) o;
                        String companyId = ZCUtil.getString(foundcompany.get("found_appaccountid"));
                        String companyName = ZCUtil.getString(foundcompany.get("found_appaccname"));
                        boolean enableJoinRequest = ZCUtil.getBoolean(foundcompany.get("policy_requestToJoin"));
                        boolean invitedSent=ZCUtil.getBoolean(foundcompany.get("is_invitedtoorg"));
                        returnfound.add(new FoundCompany(companyId, companyName, enableJoinRequest,invitedSent));
                    }
                }
            }catch (Exception e){
                Log.getStackTraceString(e);
            }
        }

        return returnfound;
    }

    @Override
    public int getItemCount() {
        return foundCompanies!=null ? foundCompanies.size() : 0;
    }

    public FoundCompany getSelectedCompany() {
        return selectedCompany;
    }

    /**
     * Row model whose selectability and invited status are fixed at construction, while the
     * selected flag is changed by selectCompany; the public constructor always starts it
     * unselected.
     */
    public class FoundCompany  {
        private String id;
        private String name;
        private boolean canSelect;
        private boolean isSelected;
        private boolean isAlreadyInvited;

        public FoundCompany(String id, String name, boolean canSelect,boolean isAlreadyInvited) {
            this(id, name, canSelect,isAlreadyInvited, false);
        }

        public static String idOf(FoundCompany instance) {
            return instance.id;
        }

        public static String nameOf(FoundCompany instance) {
            return instance.name;
        }

        public boolean canSelect() {
            return canSelect;
        }

        public String getId(){
            return id;
        }

        public String getName(){
            return name;
        }

        public boolean isAlreadyInvited(){
            return isAlreadyInvited;
        }

        public boolean isSelected() {
            return isSelected;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setName(String name){
            this.name = name;
        }

        public void setSelected(boolean selected) {
            isSelected = selected;
        }

        private FoundCompany(String id, String name, boolean canSelect,boolean isAlreadyInvited, boolean isSelected) {
            this.id = id;
            this.name = name;
            this.canSelect = canSelect;
            this.isAlreadyInvited = isAlreadyInvited;
            this.isSelected = isSelected;
        }
    }

    /**
     * Looks up the four child views once per inflated row so that binding does not search the
     * layout again.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        RadioButton foundcompanyradiobtn;
        FontTextView foundcompanyname;
        FontTextView foundcompanyclosedtext;
        ImageView foundcompanyclosedicon;
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            foundcompanyradiobtn = itemView.findViewById(R.id.foundcompanyradiobtn);
            foundcompanyname = itemView.findViewById(R.id.foundcompanyname);
            foundcompanyclosedtext = itemView.findViewById(R.id.foundcompanyclosedtext);
            foundcompanyclosedicon = itemView.findViewById(R.id.foundcompanyclosedicon);
        }
    }
}
