/*
 * Shows the onboarding screen for private organizations found for the user and lets them pick one
 * to request to join, or follow a link to create another. onCreateView reads the domain list,
 * account name and closed flag from the arguments. A closed result shows only a message, one entry
 * shows a description with the name highlighted, and several entries fill a RecyclerView through
 * FoundCompaniesAdapter. The send button's click goes to onSendRequestClick, which takes the
 * domain id from the single entry or from the adapter's selection and opens FindFragment with it.
 * The button's alpha acts as its enabled state: the click does nothing unless alpha is exactly 1.
 */
package com.zoho.chat.onboarding;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zoho.chat.R;
import com.zoho.chat.adapter.AdapterUiHelper;
import com.zoho.chat.constants.ColorConstants;
import com.zoho.chat.onboarding.adapter.FoundCompaniesAdapter;
import com.zoho.chat.ui.FontTextView;
import com.zoho.chat.utils.ViewUtil;
import com.zoho.cliq.chatclient.CliqUser;
import com.zoho.cliq.chatclient.spotlighttracking.ActionsUtils;
import com.zoho.cliq.chatclient.utils.CommonUtil;
import com.zoho.cliq.chatclient.utils.FontUtil;
import com.zoho.cliq.chatclient.utils.ZCUtil;

import java.util.ArrayList;
import java.util.Hashtable;

public class FoundPrivateOrgFragment extends Fragment {
    private String appAccountName, teammate_mailid;
    private FontTextView title;
    private FontTextView desc;
    private RecyclerView multiorgrecyclerview;
    private LinearLayout multiorglayout;
    LinearLayout sendrequestlayout;
    FontTextView sendrequesttext;
    FontTextView createanothercompany;

    /**
     * Replaced by the domaindetails argument when that key is present, which can leave it null.
     * The single-entry path reads each entry as a Hashtable with a found_appaccountid key.
     */
    private ArrayList domaindetails = new ArrayList();
    private CliqUser cliqUser;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        cliqUser = CommonUtil.getCurrentUser();
        View view = inflater.inflate(R.layout.fragment_ob_found_private_org, container, false);
        title = view.findViewById(R.id.title);
        desc = view.findViewById(R.id.desc);
        multiorglayout=view.findViewById(R.id.multiorglayout);
        multiorgrecyclerview = view.findViewById(R.id.multiorgrecyclerview);
        sendrequestlayout=view.findViewById(R.id.sendrequestlayout);
        sendrequesttext=view.findViewById(R.id.sendrequesttext);
        createanothercompany=view.findViewById(R.id.createanothercompany);

        AdapterUiHelper.setTextAppColor(cliqUser,title);
        ViewUtil.setFont(cliqUser, title, FontUtil.getTypeface("Roboto-Medium"));

        boolean isClose =false;
        teammate_mailid=null;

        if (getArguments() != null) {
            if(getArguments().containsKey("domaindetails")){
                domaindetails= (ArrayList) getArguments().getSerializable("domaindetails");
            }
            appAccountName = getArguments().getString("AppAccountName");
            teammate_mailid = getArguments().getString("teammate_mailid");
            isClose = getArguments().getBoolean("closed");

        }
        // The list area starts hidden and is shown only when more than one domain was found.
        multiorglayout.setVisibility(View.GONE);
        if (isClose) {
            title.setText(getResources().getString(R.string.chat_onboarding_found_but));
            desc.setText(getResources().getString(R.string.chat_onboarding_found_closed,getResources().getString(R.string.chat_app_full_name)));

        } else {
            title.setText(getResources().getString(R.string.chat_onboarding_found_hurray));
            // A null list leaves only the title set: there is no description, button styling or
            // click listener.
            if(domaindetails!=null){
                FoundCompaniesAdapter multiOrgAdapter = null;
                SpannableStringBuilder foundcompanyspannableStringBuilder = new SpannableStringBuilder();

                // With more than one entry the adapter also receives the send layout. This branch
                // leaves the layout's alpha as the layout sets it, unlike the single case below.
                if(domaindetails.size()>1){
                    foundcompanyspannableStringBuilder.append(Html.fromHtml(getResources().getString(R.string.chat_onboarding_found_desc_multiple)));
                    multiorglayout.setVisibility(View.VISIBLE);
                    RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
                    multiOrgAdapter = new FoundCompaniesAdapter(cliqUser,getActivity(),domaindetails,sendrequestlayout);
                    multiorgrecyclerview.setLayoutManager(mLayoutManager);
                    multiorgrecyclerview.setAdapter(multiOrgAdapter);
                }else{
                    // With zero or one entry, alpha 1 marks the button as usable;
                    // onSendRequestClick checks for that value.
                    sendrequestlayout.setAlpha(1);
                    foundcompanyspannableStringBuilder.append(Html.fromHtml(getResources().getString(R.string.chat_onboarding_found_desc_single,appAccountName)));
                    // The span covers the first occurrence of the name in the rendered text. A
                    // missing name, or one not found there, gets no span.
                    int startIndexOfLink = appAccountName == null ? -1 : foundcompanyspannableStringBuilder.toString().indexOf(appAccountName);
                    if (startIndexOfLink >= 0) {
                        // The end index is the start plus the name length, so a 4-character name
                        // found at index 10 colors characters 10 to 13 (the end, 14, is
                        // exclusive).
                        foundcompanyspannableStringBuilder.setSpan(new ForegroundColorSpan(ViewUtil.getAttributeColor(getActivity(), R.attr.chat_titletextview)), startIndexOfLink, startIndexOfLink+appAccountName.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                }

                desc.setText(foundcompanyspannableStringBuilder);


                // The rounded button background has 6 dp corners and is filled with the app color
                // from ColorConstants.
                GradientDrawable sendgradientDrawable = new GradientDrawable();
                sendgradientDrawable.setCornerRadius(ViewUtil.dpToPx(6));
                sendgradientDrawable.setColor(Color.parseColor(ColorConstants.getAppColor(cliqUser)));
                sendrequestlayout.setBackground(sendgradientDrawable);

                ViewUtil.setFont(cliqUser, sendrequesttext, FontUtil.getTypeface("Roboto-Medium"));
                SpannableStringBuilder createanothercompany_spannablecontent = new SpannableStringBuilder();
                String createanothercompany_str_start = getResources().getString(R.string.chat_onboarding_found_companies_create_start);
                String createanothercompany_str_end = getResources().getString(R.string.chat_onboarding_found_companies_create_end);

                // The link text is the start string, a space and the end string, and only the
                // start part becomes clickable. If the start string has 12 characters, it is found
                // at index 0 and the span covers 0 to 12.
                createanothercompany_spannablecontent.append(createanothercompany_str_start).append(" ").append(createanothercompany_str_end);
                int startIndexOfLink_createanother = createanothercompany_spannablecontent.toString().indexOf(createanothercompany_str_start);
                // Tapping the link replaces this screen with CreateFragment and adds a back-stack
                // entry, so Back returns here.
                ClickableSpan clickSpan = new ClickableSpan() {
                    @Override
                    public void onClick(@NonNull View view) {
                      ActionsUtils.sourceMainAction(FoundPrivateOrgFragment.this.cliqUser,"Multi Org","Create another company");
                      FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
                      transaction.setCustomAnimations(R.anim.enter_from_right, R.anim.exit_to_left, R.anim.enter_from_left, R.anim.exit_to_right);
                      transaction.replace(R.id.framelayout, new CreateFragment());
                      transaction.addToBackStack("");
                      transaction.commit();
                    }

                    @Override
                    public void updateDrawState(@NonNull TextPaint ds) {
                        ds.setColor(Color.parseColor(ColorConstants.getAppColor(cliqUser)));
                        ds.setUnderlineText(true);
                    }
                };
                createanothercompany_spannablecontent.setSpan(clickSpan,startIndexOfLink_createanother,startIndexOfLink_createanother+createanothercompany_str_start.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                createanothercompany.setText(createanothercompany_spannablecontent);
                // LinkMovementMethod routes taps on the text to the ClickableSpan; without it the
                // span would not receive clicks.
                createanothercompany.setMovementMethod(LinkMovementMethod.getInstance());

                // Copied into a local that is never reassigned so the lambda can capture it. It is
                // null when there are fewer than two entries, and onSendRequestClick dereferences
                // it only when there are several.
                FoundCompaniesAdapter finalMultiOrgAdapter = multiOrgAdapter;
                sendrequestlayout.setOnClickListener(v -> onSendRequestClick(finalMultiOrgAdapter, v));

            }
        }

        OnBoardingActivity.setProgressBar(80);
        return view;
    }

    /**
     * Finds the chosen domain id and opens FindFragment with it. It returns without change if the
     * button's alpha isn't exactly 1, or if no non-empty id is found: an empty list, a single
     * entry that isn't a Hashtable, or several entries with no selected company.
     */
    private void onSendRequestClick(FoundCompaniesAdapter topDownloadedAdapter, View view){
        if(sendrequestlayout.getAlpha()==1){
            String selectedDomainId= null;
            if(domaindetails.size()==1){
                for (Object domainObject :domaindetails) {
                    // The loop stops at the first Hashtable; instanceof is already false for null.
                    if(domainObject!=null && domainObject instanceof Hashtable){
                        selectedDomainId = ZCUtil.getString(((Hashtable) domainObject).get("found_appaccountid"));
                        break;
                    }
                }
            }else if(domaindetails.size()>1 && topDownloadedAdapter.getSelectedCompany()!=null){
                // The adapter's company must be both present and marked selected.
                if(topDownloadedAdapter.getSelectedCompany().isSelected()){
                    selectedDomainId= topDownloadedAdapter.getSelectedCompany().getId();
                }
            }
            if(selectedDomainId==null || selectedDomainId.isEmpty()){
                return;
            }

            Fragment newFragment = FindFragment.newInstance();

            Bundle bundle = new Bundle();
            bundle.putString("private_domain_id", selectedDomainId);

            newFragment.setArguments(bundle);
            FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            // add places FindFragment in the same container without removing this fragment or
            // adding a back-stack entry.
            transaction.add(R.id.framelayout, newFragment);
            transaction.commit();
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }
}
