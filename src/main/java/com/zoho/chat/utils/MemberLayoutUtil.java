/*
 * Builds the small avatar-and-name views that stand for one member, returning each as a
 * FrameLayout whose tag identifies the member. getOnboardingLayout shows a device contact's photo,
 * loaded through Glide and cropped to a circle, or an initial-letter bitmap when there is no photo
 * uri. getLayout shows either a supplied bitmap or an image handed to the shared image loader,
 * with the member's display name underneath. Both can overlay a small round remove badge on the
 * avatar when isdelete is set. Each call creates fresh views from the given Activity and sets no
 * listeners or root layout params, so callers add click handling and place the result in their own
 * parent.
 */
package com.zoho.chat.utils;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;

import com.adventnet.zoho.websheet.model.writer.xlsx.MiscHelpers;
import com.amulyakhare.textdrawable.TextDrawable;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.zoho.chat.R;
import com.zoho.chat.constants.ColorConstants;
import com.zoho.chat.ui.RoundImageDrawable;
import com.zoho.chat.ui.TitleTextView;
import com.zoho.cliq.chatclient.CliqUser;
import com.zoho.cliq.chatclient.image.CliqImageLoader;
import com.zoho.cliq.chatclient.image.CliqImageUrls;
import com.zoho.cliq.chatclient.image.CliqImageUtil;
import com.zoho.cliq.chatclient.utils.FontUtil;
import com.zoho.cliq.chatclient.utils.ZCUtil;

public class MemberLayoutUtil {

    /**
     * Passes a null bitmap, so the avatar always goes through the image loader with a name-based
     * placeholder.
     */
    public static FrameLayout getLayout(CliqUser user, Activity act, String userid, String name,boolean isdelete) {
    	return getLayout(user, act, userid, name,isdelete,null);
    }

    /**
     * Builds a 40dp-wide vertical column with the photo above the first word of the name;
     * contactId picks the device photo, while the email is never shown and only becomes the root's
     * tag.
     */
    public static FrameLayout getOnboardingLayout(CliqUser user, Activity act, String email, String name,boolean isdelete,long contactId) {
        FrameLayout cmembertemplate = new FrameLayout(act);

        LinearLayout aview = new LinearLayout(act);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewUtil.dpToPx(40),
                ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(ViewUtil.dpToPx(10),ViewUtil.dpToPx(10),0,ViewUtil.dpToPx(10));
        aview.setLayoutParams(layoutParams);
        aview.setOrientation(LinearLayout.VERTICAL);
        aview.setGravity(Gravity.CENTER_VERTICAL);

        ImageView contactimg = new ImageView(act);
        LinearLayout.LayoutParams layPar = new LinearLayout.LayoutParams(ViewUtil.dpToPx(40), ViewUtil.dpToPx(40));
        layPar.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        contactimg.setLayoutParams(layPar);
        aview.addView(contactimg);

        // When no uri comes back, the initial-letter bitmap is set directly and no Glide request
        // is started.
        Uri profileuri = ZCUtil.getDeviceContactPhotoUri(contactId);
        if(profileuri != null) {
            // A null or empty name falls back to "NA".
            String nameInitial = "NA";
            if(name!= null && !name.isEmpty()){
                nameInitial= name.substring(0,1);
            }
            // The same 40dp initial bitmap serves as Glide's placeholder, so the slot is filled
            // before the photo arrives.
            Bitmap defaultBitmap = BitmapUtil.getDefaultBitmap(user,nameInitial, ViewUtil.dpToPx(40), ViewUtil.dpToPx(40));
            BitmapDrawable placeholder = new BitmapDrawable(act.getResources(), defaultBitmap);
            RequestOptions options  = ((RequestOptions) MiscHelpers.createCenterCropOptions())
                    .dontAnimate()
                    .placeholder(placeholder);
            Glide.with(act).asBitmap()
                    .load(profileuri)
                    .apply(options)
                    .into(new BitmapImageViewTarget(contactimg){
                        // Overriding setResource swaps the plain bitmap Glide would set for a
                        // circular drawable built with the activity's resources, so the
                        // center-cropped photo is shown as a circle.
                        @Override
                        public void setResource(Bitmap resource) {
                            RoundedBitmapDrawable circularBitmapDrawable = RoundedBitmapDrawableFactory.create(act.getResources(), resource);
                            circularBitmapDrawable.setCircular(true);
                            contactimg.setImageDrawable(circularBitmapDrawable);
                        }
                    });
        }
        else{
            String nameInitial = "NA";
            if(name!= null && !name.isEmpty()){
                nameInitial= name.substring(0,1);
            }
            Bitmap defaultBitmap = BitmapUtil.getDefaultBitmap(user,nameInitial, ViewUtil.dpToPx(40), ViewUtil.dpToPx(40));
            contactimg.setImageBitmap(defaultBitmap);
        }

        TextView namview = new TextView(act);
        // Only the first space-separated word is shown; a null name leaves the label empty.
        String first = name != null ? name.split(" ")[0] : "";
        namview.setText(first);
        namview.setMaxLines(1);
        namview.setTextColor(Color.BLACK);
        namview.setTextSize(ViewUtil.dpToPx(3));
        namview.setIncludeFontPadding(false);
        namview.setEllipsize(TextUtils.TruncateAt.END);

        LinearLayout.LayoutParams namviewlay = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        namviewlay.setMargins(0,ViewUtil.dpToPx(5),0,0);
        namviewlay.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        namview.setLayoutParams(namviewlay);
        namview.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        aview.addView(namview);
        cmembertemplate.addView(aview);

        // The badge is a 16dp box whose 16dp corner radius makes it a circle, pinned top-right and
        // pushed 36dp down so it sits over the lower part of the avatar rather than above it, with
        // a 7dp icon centred inside.
        if (isdelete) {
            RelativeLayout close_parent =  new RelativeLayout(act);
            FrameLayout.LayoutParams lparams = new FrameLayout.LayoutParams(ViewUtil.dpToPx(16), ViewUtil.dpToPx(16));
            lparams.gravity = Gravity.TOP | Gravity.RIGHT;
            lparams.topMargin = ViewUtil.dpToPx(36);

            close_parent.setLayoutParams(lparams);
            GradientDrawable gradientcancel = new GradientDrawable();
            gradientcancel.setCornerRadius(ViewUtil.dpToPx(16));
            gradientcancel.setColor(act.getResources().getColor(R.color.chat_btmselection_remove));
            gradientcancel.setStroke(3, act.getResources().getColor(R.color.windowbackgroundcolor));

            close_parent.setBackground(gradientcancel);

            ImageView close = new ImageView(act);
            close.setImageResource(R.drawable.remove_member);
            RelativeLayout.LayoutParams clparams = new RelativeLayout.LayoutParams(ViewUtil.dpToPx(7), ViewUtil.dpToPx(7));
            clparams.addRule(RelativeLayout.CENTER_IN_PARENT);
            close.setLayoutParams(clparams);
            close_parent.addView(close);
            cmembertemplate.addView(close_parent);
        }

        cmembertemplate.setTag(email);

        return cmembertemplate;
    }



    /**
     * Builds a 44dp-wide RelativeLayout with the avatar on top and, for a non-blank name, a label
     * below it; a non-null userimg is drawn at once instead of being fetched.
     */
    public static FrameLayout getLayout(CliqUser user, Activity act, String userid, String name,boolean isdelete,Bitmap userimg) {

        FrameLayout cmembertemplate = new FrameLayout(act);

        RelativeLayout aview = new RelativeLayout(act);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewUtil.dpToPx(44),
                ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(ViewUtil.dpToPx(20),ViewUtil.dpToPx(10),0,ViewUtil.dpToPx(10));
        aview.setLayoutParams(layoutParams);

        ImageView contactimg = new ImageView(act);
        // The image needs an id because the label is placed with a BELOW rule against it; the user
        // id is tagged on the image as well as on the root.
        contactimg.setId(R.id.tag_key);
        contactimg.setTag(userid);
        RelativeLayout.LayoutParams layPar = new RelativeLayout.LayoutParams(ViewUtil.dpToPx(44), ViewUtil.dpToPx(44));
        contactimg.setLayoutParams(layPar);
        aview.addView(contactimg);

        if(userimg != null) {
            contactimg.setImageDrawable(new RoundImageDrawable(userimg, ViewUtil.dpToPx(44), ViewUtil.dpToPx(44)));
        }
        else {
            // Without a bitmap, the URL is built from the user id and passed to the loader with
            // the view, the user id and a placeholder made from the name and app colour at size
            // 42.
            String imageUrl = CliqImageUrls.INSTANCE.get(1, userid);
            CliqUser currentUser = user;
            CliqImageLoader loader = CliqImageLoader.INSTANCE;
            TextDrawable placeholder = CliqImageUtil.INSTANCE.getPlaceHolder(name, 42,ColorConstants.getAppColor(user));
            loader.loadImage(act, currentUser, contactimg, imageUrl, placeholder, userid, true);
        }

        TitleTextView namview = new TitleTextView(act);
        // A null or blank name adds no label at all, leaving only the avatar; otherwise the first
        // word and the user id go to getDname to choose the shown text, capped at two lines with a
        // 35sp minimum height converted to pixels.
        if(name != null && name.trim().length()>0) {
            String first = ZCUtil.getDname(user, userid, name.split(" ")[0]);
            namview.setText(first);
            namview.setMaxLines(2);
            namview.setMinHeight((int)ViewUtil.spToPx(35));
            namview.setGravity(Gravity.CENTER);
            namview.setTextSize(12.0f);
            ViewUtil.setFont(user,namview,FontUtil.getTypeface("Roboto-Regular"));
            namview.setIncludeFontPadding(false);
            namview.setEllipsize(TextUtils.TruncateAt.END);

            RelativeLayout.LayoutParams namviewlay = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            namviewlay.setMargins(0,ViewUtil.dpToPx(5),0,0);
            namviewlay.addRule(RelativeLayout.BELOW,contactimg.getId());
            namviewlay.addRule(RelativeLayout.CENTER_HORIZONTAL);
            namview.setLayoutParams(namviewlay);
            aview.addView(namview);
        }
        cmembertemplate.addView(aview);

        // Same badge as the onboarding view but coloured from theme attributes: its 38dp top
        // margin plus 16dp height ends at 54dp, as does the 10dp top margin plus 44dp avatar, so
        // the badge's bottom lines up with the avatar's bottom edge.
        if(isdelete) {
            RelativeLayout close_parent =  new RelativeLayout(act);
            FrameLayout.LayoutParams lparams = new FrameLayout.LayoutParams(ViewUtil.dpToPx(16), ViewUtil.dpToPx(16));
            lparams.gravity = Gravity.TOP | Gravity.RIGHT;
            lparams.topMargin = ViewUtil.dpToPx(38);

            close_parent.setLayoutParams(lparams);
            GradientDrawable gradientcancel = new GradientDrawable();
            gradientcancel.setCornerRadius(ViewUtil.dpToPx(16));
            gradientcancel.setColor(ViewUtil.getAttributeColor(act, R.attr.surface_SlateGrey));
            gradientcancel.setStroke(ViewUtil.dpToPx(1), ViewUtil.getAttributeColor(act, R.attr.surface_White2));
            close_parent.setBackground(gradientcancel);

            ImageView close = new ImageView(act);
            close.setImageResource(R.drawable.ic_close_test);
            RelativeLayout.LayoutParams clparams = new RelativeLayout.LayoutParams(ViewUtil.dpToPx(12), ViewUtil.dpToPx(12));
            clparams.addRule(RelativeLayout.CENTER_IN_PARENT);
            close.setLayoutParams(clparams);
            close_parent.addView(close);
            cmembertemplate.addView(close_parent);
        }

        cmembertemplate.setTag(userid);

        return cmembertemplate;
    }

}
