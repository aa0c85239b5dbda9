/*
 * Shows a map in a bottom sheet so the user can send a location into a chat, or pick one on a map
 * when the host activity is FormsLocationActivity. onViewCreated adds a SupportMapFragment and
 * requests the map. onMapReady sizes the map and calls checkSelfPermission, which either shows the
 * permission view or starts GPSUtil with MyCallback. onLocationGot then draws a marker, stores the
 * fix in ChatConstants.shl, fills a nearby-places list from a local cache and refreshes that cache
 * from the geolocations API. shareLoc turns ChatConstants.shl into a history message and an
 * upload. In form mode, taps and my-location fixes move one marker, optionally kept inside a
 * boundary circle, and look up its address through GeoLocationTask.
 */
package com.zoho.chat.chatview.moreoptionviews;

import android.Manifest;
import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.AuthFailureError;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResponse;
import com.google.android.gms.location.SettingsClient;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CircleOptions;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.zoho.chat.MyApplication;
import com.zoho.chat.R;
import com.zoho.chat.adapter.AdapterUiHelper;
import com.zoho.chat.adapter.MapAdapter;
import com.zoho.chat.chatview.ui.BaseBottomFragment;
import com.zoho.chat.chatview.ui.ChatActivity;
import com.zoho.chat.constants.ColorConstants;
import com.zoho.chat.ui.AndroidFullScreenAdjust;
import com.zoho.chat.ui.FormsLocationActivity;
import com.zoho.chat.ui.Places;
import com.zoho.chat.utils.ManifestPermissionUtil;
import com.zoho.chat.utils.ResourceUtil;
import com.zoho.chat.utils.ViewUtil;
import com.zoho.cliq.chatclient.CliqUser;
import com.zoho.cliq.chatclient.chats.config.DeviceConfig;
import com.zoho.cliq.chatclient.constants.CameraOptionType;
import com.zoho.cliq.chatclient.constants.ChatConstants;
import com.zoho.cliq.chatclient.core.UploadManager;
import com.zoho.cliq.chatclient.local.provider.CursorUtility;
import com.zoho.cliq.chatclient.local.provider.LDOperationCallback;
import com.zoho.cliq.chatclient.local.provider.ZohoChatContract;
import com.zoho.cliq.chatclient.local.queries.ChatHistoryMessageQueries;
import com.zoho.cliq.chatclient.local.queries.NearByPlacesQueries;
import com.zoho.cliq.chatclient.remote.CliqExecutor;
import com.zoho.cliq.chatclient.remote.CliqResponse;
import com.zoho.cliq.chatclient.remote.CliqTask;
import com.zoho.cliq.chatclient.remote.constants.URLConstants;
import com.zoho.cliq.chatclient.remote.tasks.GeoLocationTask;
import com.zoho.cliq.chatclient.remote.utils.IAMOAUTH2Util;
import com.zoho.cliq.chatclient.remote.utils.IAMTokenUtil;
import com.zoho.cliq.chatclient.spotlighttracking.ActionsUtils;
import com.zoho.cliq.chatclient.utils.CommonUtil;
import com.zoho.cliq.chatclient.utils.GPSUtil;
import com.zoho.cliq.chatclient.utils.RestrictionsUtils;
import com.zoho.cliq.chatclient.utils.VolleyController;
import com.zoho.cliq.chatclient.utils.ZCUtil;
import com.zoho.cliq.chatclient.utils.attachment.AttachmentUploadInfo;
import com.zoho.cliq.chatclient.utils.core.ChatServiceUtil;
import com.zoho.wms.common.HttpDataWraper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class LocationFragment extends BaseBottomFragment implements OnMapReadyCallback {
    public static final String OK = "OK";
    /**
     * Radius in metres: getData keeps cached places closer than this to the fix, and
     * loadNearByPlaces sends it as the radius query parameter.
     */
    public static final int PROXIMITY_RADIUS = 500;
    /**
     * LATITUDE, LONGITUDE and NAME are the keys of the location message payload built in shareLoc.
     * VICINITY is the field read from each geolocations API result.
     */
    public static final String LATITUDE = "lat";
    public static final String LONGITUDE = "lng";
    public static final String GEOMETRY = "geometry";
    public static final String VICINITY = "vicinity";
    public static final String NAME = "name";
    public static final String STATUS = "status";
    public static final String DISTANCE = "distance";
    public static final String LOCATION = "location";
    /**
     * Stays true while panning should reset the form GPS button to its neutral tint.
     * moveToMyLocation sets it false, and positionMarker sets it back to true two seconds later.
     */
    boolean moved = true;
    /**
     * Preset form location with "latitude" and "longitude" keys. When it is non-empty, the form
     * marker starts there instead of waiting for the first my-location fix.
     */
    HashMap val = new HashMap();
    /**
     * Optional form boundary with "latitude", "longitude" and "radius" keys. The radius is
     * multiplied by 1000 before it is used in metres, so a radius of 2 gives a 2000 m circle.
     */
    HashMap boundary = new HashMap();
    /**
     * A centre of exactly (0,0) counts as no boundary in handleLocationCircle.
     */
    double circLat = 0;
    double circLng = 0;
    int radius = 0;
    /**
     * The single form marker. positionMarker removes the old one before adding a new one. While it
     * is null, my-location fixes may place it.
     */
    Marker formLocationmarker;
    Button permissionbutton;
    ImageView permissionimageview;
    TextView permissiontextview;
    RelativeLayout permissionview;
    /**
     * Limits the enable-location dialog to once per visible period. setUserVisibleHint clears it
     * whenever the fragment is not being shown.
     */
    boolean turnonlocationalertcalled = false;
    boolean isfragmentvisible = false;
    /**
     * Resolved in onCreateView from the "currentuser" argument. It is passed to every query, tint
     * and upload below, so those need onCreateView to have run first.
     */
    CliqUser cliqUser;

    /**
     * A null argument keeps the empty default map. The boundary centre and radius are copied into
     * fields once here, so later changes to the map have no effect.
     */
    public LocationFragment(HashMap val, HashMap boundary) {
        if (val != null) {
            this.val = val;
        }
        if (boundary != null) {
            this.boundary = boundary;
            circLat = ZCUtil.getDouble(boundary.get("latitude"));
            circLng = ZCUtil.getDouble(boundary.get("longitude"));
            radius = ZCUtil.getInteger(boundary.get("radius"));
        }
    }

    /**
     * Leaves both maps empty and the radius at zero, so form mode draws no circle and does not
     * limit taps.
     */
    public LocationFragment() {
    }

    private FrameLayout sharelocationbuttonparent;
    private ImageButton sharelocationbutton;
    private LinearLayout sharelocationparent;
    private RelativeLayout mapparentview;
    private RecyclerView shareloclist;
    /**
     * Created in onViewCreated. onMapReady and onLocationGot resize its parent view, which must be
     * a FrameLayout.
     */
    private SupportMapFragment supportMapFragment;
    /**
     * Built in onLocationGot. parseLocationResult and MyOnClickListener use it only after that.
     */
    private MapAdapter madapter;
    GoogleMap map;
    /**
     * Both come from the fragment arguments. meta is passed unchanged to each scheduled upload.
     */
    private String chid;
    private HashMap meta;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Needs arguments holding "chid", "meta" and "currentuser"; getArguments is dereferenced
        // without a null check.
        View v = inflater.inflate(R.layout.fragment_location, container, false);
        shareloclist = (RecyclerView) v.findViewById(R.id.shareloclist);
        sharelocationbuttonparent = (FrameLayout) v.findViewById(R.id.sharelocationbuttonparent);
        sharelocationbutton = (ImageButton) sharelocationbuttonparent.findViewById(R.id.sharelocationbutton);
        sharelocationparent = (LinearLayout) v.findViewById(R.id.sharelocationparent);
        mapparentview = (RelativeLayout) v.findViewById(R.id.mapsparent);
        permissionview = (RelativeLayout) v.findViewById(R.id.permission_view);
        permissionimageview = (ImageView) v.findViewById(R.id.permission_icon);
        permissiontextview = (TextView) v.findViewById(R.id.permission_text);
        permissionbutton = (Button) v.findViewById(R.id.permission_button);
        // In a chat, the permission view is sized to the current bottom-sheet height right away
        // instead of waiting for a height change.
        if (getActivity() != null && getActivity() instanceof ChatActivity) {
            onHeightChange(((ChatActivity) getActivity()).getBottomViewHandler().getBottomSheetHeight());
        }

        Bundle arguments = getArguments();
        chid = arguments.getString("chid");
        meta = (HashMap) arguments.getSerializable("meta");
        cliqUser = CommonUtil.getCurrentUser(getActivity(), arguments.getString("currentuser"));
        Drawable bg = sharelocationbutton.getBackground();
        // Tints the share button's existing background with the user's app colour, in place.
        bg.setColorFilter(Color.parseColor(ColorConstants.getAppColor(cliqUser)), PorterDuff.Mode.SRC_ATOP);

        return v;
    }

    @Override
    public void onHeightChange(int keyBoardHeight) {
        // Subtracts 40dp and the status bar from the sheet height. Example: a 900px sheet at 3x
        // density with a 72px status bar gives 900 - 120 - 72 = 708px. A result of zero or less
        // leaves the layout unchanged.
        int height = keyBoardHeight - ViewUtil.dpToPx(40) - DeviceConfig.getStatusBarHeight();
        if (height > 0) {
            if (permissionview != null) {
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
                permissionview.setLayoutParams(params);
            }
        }
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        map = googleMap;
        RelativeLayout.LayoutParams params = null;
        // A form map fills its parent. In a chat, the map height is the keyboard height minus
        // 83dp, the share row and the navigation bar height.
        if (isFromForm()) {
            params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        } else {
            params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ((ViewUtil.getkeyBoardHeight(cliqUser, getActivity())) - ViewUtil.dpToPx(83) - sharelocationparent.getMeasuredHeight() - AndroidFullScreenAdjust.getNavigationBarSize().y));
        }
        FrameLayout mapView = ((FrameLayout) supportMapFragment.getView().getParent());
        mapView.setLayoutParams(params);

        LocationManager locationManager = (LocationManager) MyApplication.getAppContext().getSystemService(Context.LOCATION_SERVICE);
        // checkSelfPermission runs first because of the short-circuit. In a chat it also starts
        // GPS tracking, so every onMapReady starts a location fetch. The settings request is made
        // only when permission is held and the GPS provider is off.
        if (checkSelfPermission() && !locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            displayLocationSettingsRequest(getActivity());
        }

        // Does nothing outside form mode.
        handleFormLocationLayout();
    }

    private void handleFormLocationLayout() {
        try {
            if (map != null && isFromForm()) {

                // Needs location permission. Any exception here is caught at the end of this
                // method, which then skips the marker, the listeners and the circle.
                map.setMyLocationEnabled(true);
                View locationButton = getActivity().findViewById(R.id.sharelocationbutton);
                // The activity view with the sharelocationbutton id is restyled only when it is an
                // ImageView carrying the "GoogleMapMyLocationButton" tag. That result is captured
                // by the listeners set below.
                boolean isGpsIconDisplayed = (locationButton != null && locationButton instanceof ImageView && locationButton.getTag() == "GoogleMapMyLocationButton");
                if (isGpsIconDisplayed) {
                    // Puts the button at the bottom end of its parent with 16dp margins.
                    RelativeLayout.LayoutParams rlParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    rlParams.addRule(RelativeLayout.ALIGN_PARENT_END, RelativeLayout.TRUE);
                    rlParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
                    rlParams.bottomMargin = ViewUtil.dpToPx(16);
                    rlParams.rightMargin = ViewUtil.dpToPx(16);
                    locationButton.setLayoutParams(rlParams);
                    ImageView myLocationButton = (ImageView) locationButton;
                    myLocationButton.setPadding(ViewUtil.dpToPx(9), ViewUtil.dpToPx(9), ViewUtil.dpToPx(9), ViewUtil.dpToPx(9));
                    myLocationButton.setImageDrawable(ViewUtil.changeDrawableColor(getActivity().getDrawable(R.drawable.ic_form_location_gps), ViewUtil.getAttributeColor(getActivity(), R.attr.chat_actions_media_spinner_text)));
                    myLocationButton.setBackground(ViewUtil.changeDrawableColor(getActivity().getDrawable(R.drawable.circle_bg), ViewUtil.getAttributeColor(getActivity(), R.attr.chat_settings_card_bg)));
                }
                if (val != null && !val.isEmpty()) {
                    // A preset location gets a marker, with no address lookup and not marked as
                    // the current location.
                    handleLocationMarker(ZCUtil.getDouble(val.get("latitude")), ZCUtil.getDouble(val.get("longitude")), false, false, true);
                } else {
                    // With no preset, the first my-location fix places the marker.
                    // handleFormLocationChanged ignores later fixes once a marker exists.
                    map.setOnMyLocationChangeListener(location -> handleFormLocationChanged(location));
                }
                // Returning true consumes the click, so the map's default centring is skipped
                // whenever moveToMyLocation has done the move itself.
                map.setOnMyLocationButtonClickListener(() -> moveToMyLocation(isGpsIconDisplayed, locationButton));
                map.setOnCameraMoveListener(() -> tintLocationButtonIfMoved(isGpsIconDisplayed, locationButton));

                // Always returns true, so a marker tap is consumed and the map's default marker
                // handling does not run.
                map.setOnMarkerClickListener(marker -> isFormMarkerClickable(marker));
                handleLocationCircle();
            }
        } catch (Exception e) {
            Log.getStackTraceString(e);
        }
    }

    private void handleLocationCircle() {
        // The circle is drawn only with a non-empty boundary, a non-zero radius and a centre other
        // than (0,0). The kilometre radius is scaled to metres as in the tap check.
        if (boundary != null && !boundary.isEmpty() && radius != 0 && (circLat != 0 || circLng != 0)) {
            map.addCircle(new CircleOptions()
                    .center(new LatLng(circLat, circLng))
                    .radius(radius * 1000)
                    .strokeWidth(0f)
                    .fillColor(ColorConstants.getOverlayColor(Color.parseColor(ColorConstants.getAppColor(1)), 61)));
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        FragmentManager fragmentManager = getChildFragmentManager();
        // A new map fragment replaces the container each time the view is created.
        supportMapFragment = SupportMapFragment.newInstance();
        fragmentManager.beginTransaction().replace(R.id.mapContainer, supportMapFragment).commit();
        sharelocationbuttonparent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Logs the action, then shares only if the location action is not restricted.
                // After sharing, a chat's bottom sheet is closed.
                ActionsUtils.sourceAction(cliqUser, "Attachments", ActionsUtils.ATTACHMENTS_ITEMS[5], "Share current location");
                if (RestrictionsUtils.isActionRestricted(cliqUser,getString(R.string.restrict_location_key))){
                    ViewUtil.showToastMessage(getActivity(), getString(R.string.restrict_location_toast,getActivity().getString(R.string.chat_app_full_name)));
                }else {
                    shareLoc();
                    if (getActivity() != null && getActivity() instanceof ChatActivity){
                        ((ChatActivity)getActivity()).getBottomViewHandler().hideView();
                    }
                }
            }
        });
        // Requests the map now only if the fragment is already shown. Otherwise setUserVisibleHint
        // requests it when the fragment becomes visible.
        if (isVisible() || getUserVisibleHint()) {
            isfragmentvisible = getUserVisibleHint();
            supportMapFragment.getMapAsync(this);
        }
        AdapterUiHelper.tintImageWithAppColor(cliqUser,R.drawable.vector_location,permissionimageview);
        permissionbutton.setBackgroundColor(Color.parseColor(ColorConstants.getAppColor(cliqUser)));
        permissionbutton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // If the permission is blocked, opens this app's system settings page; otherwise
                // asks for fine and coarse location at runtime. Both results go to the activity
                // with request code 203.
                if (ManifestPermissionUtil.containsBlockPermission(Manifest.permission.ACCESS_FINE_LOCATION)) {
                    Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                    Uri uri = Uri.fromParts("package", getActivity().getPackageName(), null);
                    intent.setData(uri);
                    ActivityCompat.startActivityForResult(getActivity(), intent, 203, null);
                } else {
                    ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION}, 203);
                }
            }
        });


    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Recorded so the settings-failure listener can tell whether the dialog may be shown.
        isfragmentvisible = isVisibleToUser;
        // Only when shown inside a ChatActivity whose sheet is open are the size and tint
        // refreshed and the map requested again. That request reruns onMapReady and so restarts
        // GPS.
        if (isVisibleToUser && getActivity() != null && getActivity() instanceof ChatActivity && ((ChatActivity) getActivity()).getBottomViewHandler().isShowing()) {
            onHeightChange(((ChatActivity) getActivity()).getBottomViewHandler().getBottomSheetHeight());
            if (sharelocationbutton != null) {
                Drawable bg = sharelocationbutton.getBackground();
                bg.setColorFilter(Color.parseColor(ColorConstants.getAppColor(cliqUser)), PorterDuff.Mode.SRC_ATOP);
            }
            if (supportMapFragment != null) {
                supportMapFragment.getMapAsync(this);
            }
        } else {
            // Also reached when the fragment is visible but the sheet is closed, which re-arms the
            // enable-location dialog.
            turnonlocationalertcalled = false;
        }
    }

    /**
     * Sends ChatConstants.shl as a location message and clears it, so each pending location is
     * sent once. If it is null (no location known yet), nothing is sent and the user is told.
     */
    public void shareLoc() {
        if (ChatConstants.shl == null) {
            ViewUtil.showToastMessage(getActivity(), getString(R.string.chat_form_location_invalid));
            return;
        }
        // Payload holds lat and lng, plus the name and "loc" only when they are non-null.
        Hashtable infoMap = new Hashtable();
        infoMap.put(LATITUDE, ChatConstants.shl.getLatLng().getLatitude());
        infoMap.put(LONGITUDE, ChatConstants.shl.getLatLng().getLongitude());
        if (ChatConstants.shl.getName() != null) {
            infoMap.put(NAME, ChatConstants.shl.getName());
        }
        if (ChatConstants.shl.getLocation() != null) {
            infoMap.put("loc", ChatConstants.shl.getLocation());
        }
        ChatConstants.shl = null;
        // Inserts the outgoing message with SENDING status and gets back a UID.
        String messageUID = ChatHistoryMessageQueries.INSTANCE.insertHistoryChatMessage(cliqUser, null, MyApplication.getAppContext().getContentResolver(), ChatServiceUtil.isRevisionEnabled(), ZCUtil.getWmsID(cliqUser), chid, ZCUtil.getDname(cliqUser), null, null, 0, HttpDataWraper.getString(infoMap), ZohoChatContract.MSGTYPE.LOCATION, 0, ChatConstants.getServerTime(cliqUser), ZohoChatContract.MSGSTATUS.SENDING, null, 0,0);
        // The UID must split on "_" into exactly two parts, or no upload is scheduled. Example:
        // "42_abc" gives pid "42", and the row with _id 42 gets MSGID "42_abc".
        String data[] = messageUID.split("_");
        if (data.length == 2) {
            Object pid = data[0];
            ContentValues msgValues = new ContentValues();
            msgValues.put("MSGID", messageUID);
            CursorUtility.INSTANCE.update(cliqUser,MyApplication.getAppContext().getContentResolver(), ZohoChatContract.ChatHistoryMessage.CONTENT_URI, msgValues, "_id=?", new String[]{(String) pid});
            String ft_chid=null;
            String upload_chid = chid;
            // A chat id containing "FT/" is split on "/": "FT/123/456" becomes chid "FT123" and
            // ft_chid "456". At least three segments are assumed. The field chid itself is
            // kept, so later shares from this page split it again.
            if (chid != null && chid.contains("FT/")) {
                String[] ftChatIdData = chid.split("/");
                upload_chid = ftChatIdData[0] + ftChatIdData[1];
                ft_chid = ftChatIdData[2];
            }
            // The upload is keyed by pid, typed "location", and carries the same JSON payload and
            // the server time.
            UploadManager.schedule(cliqUser, (String) pid, new AttachmentUploadInfo((String) pid, upload_chid, messageUID, "location", HttpDataWraper.getString(infoMap), null, null, ZCUtil.getLong(ChatConstants.getServerTime(cliqUser)), meta, false, ft_chid, CameraOptionType.NONE.getType()));
        }
    }

    /**
     * Receives the GPSUtil result started by checkSelfPermission.
     */
    public class MyCallback extends LDOperationCallback {

        /**
         * With a map, clears it and redraws the fix, list and sizes. Without one, it only attaches
         * a new map fragment and requests it, so this fix is not shown or stored.
         */
        public void onLocationGot(final String name, final Location locationt, final String loct) {
            try {
                if (map != null) {
                    map.clear();

                    sharelocationparent.setVisibility(View.VISIBLE);
                    // Posted so the share row's measured height is known after it becomes visible.
                    sharelocationparent.post(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                // The map takes the keyboard height minus the share row and 16dp.
                                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ((ViewUtil.getkeyBoardHeight(cliqUser, getActivity())) - sharelocationparent.getMeasuredHeight() - ViewUtil.dpToPx(16)));
                                FrameLayout mapView = ((FrameLayout) supportMapFragment.getView().getParent());
                                mapView.setLayoutParams(params);
                            } catch (Exception e) {
                                Log.getStackTraceString(e);
                            }
                        }
                    });

                    LatLng latLng = new LatLng(locationt.getLatitude(), locationt.getLongitude());
                    MarkerOptions markerOptions = new MarkerOptions();
                    markerOptions.position(latLng);
                    // Draws the pin onto a copy through an app-colour SRC_ATOP filter, which tints
                    // every opaque pixel.
                    Bitmap original = ResourceUtil.getBitmap(getActivity(), R.drawable.vector_mapicon);
                    Bitmap bitmap = Bitmap.createBitmap(original.getWidth(), original.getHeight(), original.getConfig());
                    Canvas canvas = new Canvas(bitmap);
                    Paint paint = new Paint();
                    paint.setColorFilter(new PorterDuffColorFilter(Color.parseColor(ColorConstants.getAppColor(cliqUser)), PorterDuff.Mode.SRC_ATOP));
                    canvas.drawBitmap(original, 0f, 0f, paint);
                    markerOptions.icon(BitmapDescriptorFactory.fromBitmap(bitmap));

                    map.addMarker(markerOptions);
                    // Jumps to zoom 16 at the fix, then animates out to 15 over 2000 ms.
                    map.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 16f));
                    map.animateCamera(CameraUpdateFactory.zoomTo(15), 2000, null);
                    // Makes this fix the pending location that the share-current-location button
                    // sends. The first argument is loct and the second is null.
                    ChatConstants.shl = new com.zoho.cliq.chatclient.constants.Location(loct, null, locationt);
                    // Shows cached places within 500 m right away; loadNearByPlaces replaces the
                    // list when fresh results arrive.
                    madapter = new MapAdapter(cliqUser, getData(locationt.getLatitude(), locationt.getLongitude()), null, new MyOnClickListener());
                    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
                    shareloclist.setLayoutManager(linearLayoutManager);
                    shareloclist.setAdapter(madapter);
                    shareloclist.setItemAnimator(null);
                    // Uses the same coordinates as the list, so the fresh results are ranked
                    // against this fix.
                    loadNearByPlaces(locationt.getLatitude(), locationt.getLongitude());
                } else {
                    FragmentManager fragmentManager = getChildFragmentManager();
                    SupportMapFragment supportMapFragment = SupportMapFragment.newInstance();
                    fragmentManager.beginTransaction().replace(R.id.mapContainer, supportMapFragment).commit();
                    supportMapFragment.getMapAsync(LocationFragment.this);
                }
            } catch (Exception e) {
                Log.getStackTraceString(e);
            }
        }

    }

    /**
     * Handles a tap on a suggested place row by sending that place at once.
     */
    public class MyOnClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            ActionsUtils.sourceAction(cliqUser, "Attachments", ActionsUtils.ATTACHMENTS_ITEMS[5], "Share suggested location");
            if (RestrictionsUtils.isActionRestricted(cliqUser,getString(R.string.restrict_location_key))){
                ViewUtil.showToastMessage(getActivity(), getString(R.string.restrict_location_toast,getActivity().getString(R.string.chat_app_full_name)));
            }else {
                try {
                    // The row view's tag must be an Integer adapter position. A bad tag or
                    // position is caught below and nothing is sent.
                    int position = (Integer) v.getTag();
                    Places places = madapter.getItem(position);
                    // The provider name only labels this Location; it carries the place's
                    // coordinates.
                    Location placesLocation = new Location(LocationManager.GPS_PROVIDER);
                    placesLocation.setLatitude(places.getLat());
                    placesLocation.setLongitude(places.getLng());
                    // Replaces any pending fix, so shareLoc sends this place with its name and
                    // vicinity.
                    ChatConstants.shl = new com.zoho.cliq.chatclient.constants.Location(places.getName(), places.getVicinity(), placesLocation);
                    shareLoc();
                    if (getActivity() != null && getActivity() instanceof ChatActivity) {
                        ((ChatActivity) getActivity()).getBottomViewHandler().hideView();
                    }
                } catch (Exception ex) {
                    Log.getStackTraceString(ex);
                }
            }
        }

    }

    private void displayLocationSettingsRequest(Context context) {
        // This client is connected only for the check and is disconnected when the task completes.
        GoogleApiClient googleApiClient = new GoogleApiClient.Builder(context).addApi(LocationServices.API).build();
        googleApiClient.connect();

        LocationRequest locationRequest = LocationRequest.create();
        // Settings are checked against a high-accuracy request with a 10 s interval and a 5 s
        // fastest interval; nothing is actually requested here.
        locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
        locationRequest.setInterval(10 * 1000);
        locationRequest.setFastestInterval(5 * 1000);

        LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder().addLocationRequest(locationRequest);
        builder.setAlwaysShow(true);


        SettingsClient settingsClient = LocationServices.getSettingsClient(getActivity());
        Task<LocationSettingsResponse> task = settingsClient.checkLocationSettings(builder.build());
        // Runs on success and on failure alike.
        task.addOnCompleteListener(result -> googleApiClient.disconnect());

        task.addOnSuccessListener(getActivity(), new OnSuccessListener<LocationSettingsResponse>() {
            @Override
            public void onSuccess(LocationSettingsResponse locationSettingsResponse) {
                // Settings are already adequate, so this reruns the permission check, which in a
                // chat starts GPS again.
                checkSelfPermission();
            }
        });

        task.addOnFailureListener(getActivity(), new OnFailureListener() {
            @Override
            public void onFailure(@NonNull Exception e) {
                if (e instanceof ResolvableApiException) {
                    // Shows the system dialog only for a resolvable failure, while the fragment is
                    // visible, and once per visible period. The result goes to the activity with
                    // request code 203.
                    if (!turnonlocationalertcalled && (isfragmentvisible || getUserVisibleHint())) {
                        turnonlocationalertcalled = true;
                        try {
                            if (getActivity() != null) {
                                ResolvableApiException resolvable = (ResolvableApiException) e;
                                resolvable.startResolutionForResult(getActivity(), 203);
                            }
                        } catch (IntentSender.SendIntentException sendEx) {
                            // A failure to launch the dialog is swallowed.
                            sendEx.toString();
                        }
                    }
                }
            }
        });

    }

    /**
     * Returns false and shows the permission view when both location permissions are denied (only
     * checked above API 22). Returns true in form mode. Otherwise, inside a ChatActivity, shows
     * the map, starts a new GPSUtil and returns true.
     */
    public boolean checkSelfPermission() {
        boolean granted = false;
        try {
            // Either permission being granted is enough to skip this branch. Example: coarse
            // granted and fine denied goes on to the next checks.
            if ((getActivity() != null && Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1 && ContextCompat.checkSelfPermission(MyApplication.getAppContext(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(MyApplication.getAppContext(), Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED)) {
                mapparentview.setVisibility(View.GONE);
                permissionview.setVisibility(View.VISIBLE);
                if (isFromForm()) {
                    ((FormsLocationActivity) getActivity()).handlebuttonlayout(false);
                }
                return false;
            } else if (getActivity() == null || !(getActivity() instanceof ChatActivity)) {
                if (isFromForm()) {
                    granted = true;
                    ((FormsLocationActivity) getActivity()).handlebuttonlayout(true);
                    return true;
                }
            } else {
                granted = true;
                mapparentview.setVisibility(View.VISIBLE);
                permissionview.setVisibility(View.GONE);
                GPSUtil gpsUtil = new GPSUtil();
                // Each true result in a chat starts a fresh GPSUtil, and its result arrives in
                // MyCallback.onLocationGot.
                gpsUtil.setStatus(cliqUser, getActivity(), new MyCallback(), false);
                gpsUtil.start();
                return true;
            }

        } catch (Exception e) {
            Log.getStackTraceString(e);
        }
        return granted;
    }

    /**
     * Reads the whole nearby-places cache and keeps rows that have a name and are strictly under
     * PROXIMITY_RADIUS metres from the given point. Example: 499.9 m is kept and 500 m is dropped.
     */
    private ArrayList<Places> getData(double lat1, double lng1) {

        ArrayList<Places> placesList = new ArrayList<Places>();
        Cursor cursor = NearByPlacesQueries.INSTANCE.getNearByPlacesList(cliqUser);
        while (cursor.moveToNext()) {
            double lat = cursor.getDouble(cursor.getColumnIndex("LAT"));
            double lng = cursor.getDouble(cursor.getColumnIndex("LNG"));
            String tmp_name = cursor.getString(cursor.getColumnIndex("NAME"));
            String tmp_vicinity = cursor.getString(cursor.getColumnIndex("VICINITY"));
            // The cached place is the first point, so the distance is measured from it to the
            // query point.
            double dist = distFrom(lat, lng, lat1, lng1);
            if (dist < PROXIMITY_RADIUS) {
                if (tmp_name != null) {
                    placesList.add(new Places(tmp_name, tmp_vicinity, lat, lng, dist));
                }
            }
            // Sorting runs after each row, so the returned list is in ascending order of distance.
            Collections.sort(placesList, new Comparator<Places>() {
                @Override
                public int compare(Places o1, Places o2) {
                    if (o1.getDistance() > o2.getDistance()) {
                        return 1;
                    } else {
                        return -1;
                    }
                }
            });
        }
        // Closed only after the whole loop has finished.
        cursor.close();
        return placesList;
    }

    // Equirectangular approximation of the distance between two points
    private double distFrom(double lat1, double lng1, double lat2, double lng2) {
        // 6371000 is the mean Earth radius in metres.
        double earthRadius = 6371000;
        // The longitude difference is scaled by the cosine of the mean latitude. Example: (0,0) to
        // (0,0.001) gives dLng = 1 × 0.001 × π/180 ≈ 1.745e-5 rad, which times the radius is about
        // 111.2 m.
        double dLng = Math.cos(Math.toRadians((lat1 + lat2) / 2)) * Math.toRadians(lng2 - lng1);
        double dLat = Math.toRadians(lat2 - lat1);

        return Math.sqrt(dLat * dLat + dLng * dLng) * earthRadius;
    }

    /**
     * Each call builds new options holding an untinted copy of the form pin; the position is left
     * for positionMarker to set.
     */
    private MarkerOptions prepareMarker() {
        Bitmap original = ResourceUtil.getBitmap(getActivity(), R.drawable.ic_form_location_marker);
        Bitmap bitmap = Bitmap.createBitmap(original.getWidth(), original.getHeight(), original.getConfig());
        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint();
        canvas.drawBitmap(original, 0f, 0f, paint);
        MarkerOptions markerOptions = new MarkerOptions();
        markerOptions.icon(BitmapDescriptorFactory.fromBitmap(bitmap));
        return markerOptions;
    }

    /**
     * Does nothing for (0,0). With markerOptions false, only the camera moves and no pin is
     * placed. It also replaces the map-tap listener, so later taps place a pin and fetch its
     * address.
     */
    public void handleLocationMarker(double lat, double lng, boolean iscurrentlocation, boolean isfetchAddress, boolean markerOptions) {
        if (lat != 0 || lng != 0) {
            LatLng latLng = new LatLng(lat, lng);
            final MarkerOptions markerOption;
            if (markerOptions) {
                markerOption = prepareMarker();
            } else {
                markerOption = null;
            }
            positionMarker(markerOption, latLng, iscurrentlocation, isfetchAddress);
            map.setOnMapClickListener(latLng1 -> {
                double latitude = latLng1.latitude;
                double longitude = latLng1.longitude;
                if (radius != 0) {
                    float[] distance = new float[1];
                    // The result is the distance in metres in distance[0]. Example: a 1 km radius
                    // and a tap 1200 m from the centre shows the out-of-circle toast and leaves
                    // the marker where it was.
                    Location.distanceBetween(circLat, circLng, latitude, longitude, distance);
                    // A radius of zero skips this check, so taps are unlimited when no boundary
                    // was given.
                    if (distance[0] > radius * 1000 && getActivity() != null) {
                        ViewUtil.showToastMessage(getActivity(), getString(R.string.chat_form_location_outofcircle));
                        return;
                    }
                }
                // When the first call placed no pin, a fresh MarkerOptions is built for each tap.
                // Otherwise the same options are repositioned and added again.
                positionMarker((markerOption == null) ? prepareMarker() : markerOption, latLng1, false, true);
            });
        }
    }

    private void positionMarker(MarkerOptions markerOptions, LatLng latLng, boolean iscurrentlocation, boolean isfetchaddress) {
        // With null options, the existing marker stays where it is and only the camera moves.
        if (markerOptions != null) {
            if (formLocationmarker != null) {
                formLocationmarker.remove();
            }
            markerOptions.position(latLng);
            formLocationmarker = map.addMarker(markerOptions);
        }
        // Zoom is never below 15, and a higher zoom is truncated to an integer. Example: 12.4
        // becomes 15 and 17.8 becomes 17.
        int zoomLevel = (int) (map.getCameraPosition().zoom) <= 15 ? 15 : (int) (map.getCameraPosition().zoom);
        map.animateCamera(CameraUpdateFactory.newLatLngZoom(latLng, zoomLevel));
        // Camera-move events during this animation leave the app-coloured GPS button alone. After
        // two seconds, a user pan turns it back to neutral.
        new Handler().postDelayed(() -> markMovedFlag(), 2000);

        double latitude = latLng.latitude;
        double longitude = latLng.longitude;

        Activity activity = getActivity();

        // Without an address fetch there is no lookup or text update at all.
        if (isfetchaddress) {
            if (isFromForm()) {
                FormsLocationActivity locationObj = (FormsLocationActivity) activity;
                // Shows the bare coordinates with a null address before the lookup finishes.
                locationObj.handleCurrentLocationText(new FormsLocationActivity.LocationObject(latitude, longitude, null), iscurrentlocation);
            }
            // Coordinates are sent as Java's default double-to-string text.
            CliqExecutor.execute(new GeoLocationTask(cliqUser, latitude + "", longitude + ""), new CliqTask.Listener() {

                @Override
                public void initiated() {
                    super.initiated();
                }

                @Override
                public void completed(CliqUser cliqUser, CliqResponse response) {
                    super.completed(cliqUser, response);
                    try {
                        // The reply is applied only if the activity's full-address text equals
                        // "latitude,longitude" for this call, such as "12.5,80.25". A reply whose
                        // coordinates no longer match that text is dropped.
                        String addressString = processExistingFullAddressString();
                        if (addressString != null && addressString.equalsIgnoreCase(latitude + "," + longitude)) {
                            final double lat;
                            final double lon;
                            final String fullAddress;
                            // Expects a table whose "data" entry holds lat, lon and full_address;
                            // any other shape is ignored.
                            Object object = HttpDataWraper.getObject((String) response.getData());
                            if (object != null && object instanceof Hashtable) {
                                Object dataObject = ((Hashtable) object).get("data");
                                if (dataObject != null && dataObject instanceof Hashtable) {
                                    Hashtable table = (Hashtable) dataObject;
                                    if (table.containsKey("full_address")) {
                                        lat = ZCUtil.getDouble(table.get("lat"));
                                        lon = ZCUtil.getDouble(table.get("lon"));
                                        fullAddress = ZCUtil.getString(table.get("full_address"));
                                        if (fullAddress != null && !fullAddress.isEmpty() && isFromForm()) {
                                            Activity activity = getActivity();
                                            if (activity instanceof FormsLocationActivity && !activity.isDestroyed()) {
                                                FormsLocationActivity locationObj = (FormsLocationActivity) activity;
                                                // Posted to the UI thread, and only while the
                                                // activity is still a live FormsLocationActivity.
                                                locationObj.runOnUiThread(() -> locationObj.handleCurrentLocationText(new FormsLocationActivity.LocationObject(lat, lon, fullAddress), iscurrentlocation));
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    } catch (Exception e) {
                        Log.getStackTraceString(e);
                    }
                }

                @Override
                public void failed(CliqUser cliqUser, CliqResponse response) {
                    super.failed(cliqUser, response);
                    try {
                        // A failure body with code "location_invalid" shows the invalid-location
                        // toast. Any other failure only stops the loader.
                        Object object = HttpDataWraper.getObject((String) response.getData());
                        if (object != null && object instanceof Hashtable) {
                            Hashtable table = (Hashtable) object;
                            if (table.containsKey((String) "code")) {
                                String code = ZCUtil.getString(table.get("code"));
                                if (code != null && code.equalsIgnoreCase("location_invalid")) {
                                    ViewUtil.showToastMessage(activity, activity.getString(R.string.chat_form_location_invalid));
                                }
                            }
                        }
                        // The loader is hidden on the UI thread, and only in form mode.
                        if (activity != null) {
                            activity.runOnUiThread(() -> {
                                if (isFromForm()) {
                                    ((FormsLocationActivity) activity).handleCurrentLocationLoader(false);
                                }
                            });
                        }
                    } catch (Exception e) {
                        Log.getStackTraceString(e);
                    }
                }
            });
        }
    }

    /**
     * Outside form mode this returns null, so completed lookups change nothing.
     */
    private String processExistingFullAddressString() {
        if (isFromForm()) {
            FormsLocationActivity locationObj = (FormsLocationActivity) getActivity();
            return locationObj.getFullAddressText();
        }
        return null;
    }

    /**
     * Fetches an OAuth token, then GETs places near the fix, ranked by distance within
     * PROXIMITY_RADIUS. Token or request errors are ignored, so the list keeps the cached entries
     * shown earlier.
     */
    private void loadNearByPlaces(final double latitude, final double longitude) {
        IAMOAUTH2Util.getToken(cliqUser, new IAMOAUTH2Util.Listener() {

            @Override
            public void onComplete(final String iamOauthToken) {
                try {
                    String url = URLConstants.getResolvedUrl(cliqUser, "api/v2/geolocations");
                    StringBuilder urlString = new StringBuilder(url).append("?lat=").append(latitude).append("&lon=").append(longitude).append("&radius=")
                            .append(PROXIMITY_RADIUS).append("&rankBy=distance&source=gmaps");
                    JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(urlString.toString(), null, new Response.Listener<JSONObject>() {
                        @Override
                        public void onResponse(JSONObject response) {
                            parseLocationResult(latitude, longitude, response);
                        }
                    }, new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                        }
                    }) {
                        @Override
                        public Map<String, String> getHeaders() throws AuthFailureError {
                            // Each request carries the bearer token plus the shared custom headers
                            // that IAMTokenUtil adds.
                            HashMap headers = new HashMap();
                            headers.put("X-XHR-Exception", "true");
                            headers.put("Authorization", ZCUtil.getOAuthTokenForHeader(iamOauthToken));
                            IAMTokenUtil.setCustomRequestHeaders(headers);
                            return headers;
                        }
                    };
                    // Volley calls the response listener on the main thread, so
                    // parseLocationResult runs there.
                    VolleyController.getInstance().addToRequestQueue(jsonObjectRequest);
                } catch (Exception e) {
                    Log.getStackTraceString(e);
                }
            }

            @Override
            public void onError() {

            }
        });
    }

    /**
     * Upserts every result into the nearby cache, then rebuilds the list from the whole cache. The
     * list can therefore include places cached earlier that are within range of this point.
     */
    private void parseLocationResult(final double lat, final double lng, JSONObject jsonObject) {
        try {
            JSONArray jsonArray = jsonObject.getJSONArray("data");
            String name = null;
            String vicinity = null;
            double place_lat;
            double place_lng;

            for (int i = 0; i < jsonArray.length(); i++) {

                JSONObject json_data = jsonArray.getJSONObject(i);
                // Reset for each entry so a missing name or vicinity is stored as null rather than
                // the previous entry's value.
                name = null;
                vicinity = null;
                if (!json_data.isNull("name")) {
                    name = json_data.getString("name");
                }

                if (!json_data.isNull(VICINITY)) {
                    vicinity = json_data.getString(VICINITY);
                }
                // Each entry needs geometry.location. A missing one throws, which stops the loop,
                // and the adapter keeps its old list.
                place_lat = json_data.getJSONObject("geometry").getJSONObject("location").getDouble("lat");
                place_lng = json_data.getJSONObject("geometry").getJSONObject("location").getDouble("lng");

                CursorUtility.INSTANCE.insertorUpdateLocNearby(cliqUser,MyApplication.getAppContext().getContentResolver(), name, vicinity, place_lat, place_lng);
            }
            final ArrayList<Places> places = getData(lat, lng);
            Activity activity = getActivity();
            if (activity != null) {
                // The list swap is posted to the UI thread and skipped when no adapter exists yet.
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (madapter != null) {
                            madapter.changePlacesList(places);
                        }
                    }
                });
            }
        } catch (Exception e) {
            Log.getStackTraceString(e);
        }
    }

    /**
     * Form mode depends only on the host activity's type; a detached fragment is never in form
     * mode.
     */
    private boolean isFromForm() {
        return (getActivity() != null && getActivity() instanceof FormsLocationActivity);
    }

    /**
     * Always consumes marker taps.
     */
    private static boolean isFormMarkerClickable(Marker marker) {
        return true;
    }

    /**
     * Tints the button with the app colour, marks it as not moved, and centres the camera on the
     * device position without a pin or address lookup. If no position is known, the exception is
     * caught and false lets the map handle the click itself.
     */
    private boolean moveToMyLocation(boolean isGpsIconDisplayed, View button) {
        if (isGpsIconDisplayed) {
            ImageView myloc_button = (ImageView) button;
            try {
                ((ImageView) myloc_button).setImageDrawable(ViewUtil.changeDrawableColor(getActivity().getDrawable(R.drawable.ic_form_location_gps), Color.parseColor(ColorConstants.getAppColor(cliqUser))));
                moved = false;
                // This also reinstalls the tap listener, and with a null pin it builds new pin
                // options for each tap.
                handleLocationMarker(map.getMyLocation().getLatitude(), map.getMyLocation().getLongitude(), false, false, false);
                return true;
            } catch (Exception e) {
                Log.getStackTraceString(e);
            }
        }
        return false;
    }

    /**
     * Resets the button to its neutral tint on camera movement, except within two seconds of a
     * programmatic move.
     */
    private void tintLocationButtonIfMoved(boolean isGpsIconDisplayed, View button) {
        try {
            if (isGpsIconDisplayed) {
                ImageView myloc_button = (ImageView) button;
                if (moved) {
                    ((ImageView) myloc_button).setImageDrawable(ViewUtil.changeDrawableColor(getActivity().getDrawable(R.drawable.ic_form_location_gps), ViewUtil.getAttributeColor(getActivity(), R.attr.chat_actions_media_spinner_text)));
                }
            }
        } catch (Exception e) {
            Log.getStackTraceString(e);
        }
    }

    private void markMovedFlag() {
        // Runs two seconds after each positionMarker call.
        moved = true;
    }

    private void handleFormLocationChanged(Location location) {
        // Only the first fix places a marker, as the current location with an address lookup. The
        // listener stays set, but later fixes return here without effect.
        if (location != null && formLocationmarker == null) {
            handleLocationMarker(location.getLatitude(), location.getLongitude(), true, true, true);
        }
    }
}
