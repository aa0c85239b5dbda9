/*
 * Fetches one device location on a background thread and turns it into a place status string.
 * After start(), run() connects a GoogleApiClient for LocationServices, and onConnected asks the
 * fused provider for a single high-accuracy fix. A fix goes first to MyLocationCallback and then
 * through setStatus(Location). That method reverse-geocodes it into "@place, country" and hands it
 * to the LDOperationCallback, or, when there is none and issetstatus is true, to a SetLocationUtil
 * thread. The context must be set through setCxt or setStatus before start(), because run(),
 * onConnected and the geocoder all read cxt.
 */
package com.zoho.cliq.chatclient.utils;

import android.Manifest;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Looper;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationAvailability;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;
import com.zoho.cliq.chatclient.CliqSdk;
import com.zoho.cliq.chatclient.CliqUser;
import com.zoho.cliq.chatclient.constants.ChatConstants;
import com.zoho.cliq.chatclient.local.provider.LDOperationCallback;

import java.util.List;
import java.util.Locale;

/**
 * Owns shared state (cxt, cliqUser, callback, myLocationCallback, issetstatus) that is written by
 * the setters before start() and read later from the location callbacks.
 */
public class GPSUtil extends Thread implements GoogleApiClient.ConnectionCallbacks,GoogleApiClient.OnConnectionFailedListener{

    private GoogleApiClient mGoogleApiClient;

    private LDOperationCallback callback;

    private CliqUser cliqUser;

    private Context cxt;

    private MyLocationCallback myLocationCallback;

    private boolean issetstatus=false;

    /**
     * Receives the raw fix, or a failure, before any geocoding is done.
     */
    public interface MyLocationCallback {
        void onLocation(Location location);
        void onLocationFailed();
    }

    @Override
    public void onConnected(@Nullable Bundle bundle)
    {

        // Runs once the client connects; with setNumUpdates(1), the 100 ms interval only bounds
        // how soon the single update may come.
        FusedLocationProviderClient mFusedLocationClient = LocationServices.getFusedLocationProviderClient(cxt);
        LocationRequest locationRequest = LocationRequest.create();
        locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
        locationRequest.setInterval(100);
        locationRequest.setNumUpdates(1);
        // Runtime permissions exist only from API 23, so older devices skip the check; the request
        // is refused only when both fine and coarse permission are missing.
        if (Build.VERSION.SDK_INT > 22
                && ContextCompat.checkSelfPermission(cxt,
                Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(cxt,
                Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED)
        {
            if (myLocationCallback != null)
            {
                myLocationCallback.onLocationFailed();
            }
        }
        else
        {
            // Results are delivered on the Looper of the thread running onConnected, and the
            // anonymous callback reaches this instance's state through the static accessors with
            // GPSUtil.this.
            mFusedLocationClient.requestLocationUpdates(locationRequest, new LocationCallback()
            {
                @Override
                public void onLocationAvailability(LocationAvailability locationAvailability) {
                    boolean gotLocation = false;
                    // A null or unavailable report falls back to the GPS provider's cached fix
                    // instead of waiting for a fused result.
                    if(locationAvailability != null && locationAvailability.isLocationAvailable()){
                        gotLocation = true;
                    }
                    if(gotLocation == false) {
                        LocationManager locationManager = (LocationManager) getContext(GPSUtil.this).getSystemService(Context.LOCATION_SERVICE);
                        if (ContextCompat.checkSelfPermission(getContext(GPSUtil.this), Manifest.permission.ACCESS_FINE_LOCATION)
                                != PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(getContext(GPSUtil.this), Manifest.permission.ACCESS_COARSE_LOCATION)
                                != PackageManager.PERMISSION_GRANTED) {
                            if(getLocationCallback(GPSUtil.this) != null){
                                getLocationCallback(GPSUtil.this).onLocationFailed();
                            }
                            return;
                        }
                        // The cached fix goes through handleLocation, which is the same path a
                        // fused result takes; when there is no cached fix, only onLocationFailed
                        // is called.
                        Location lastKnown = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
                        if(lastKnown != null){
                            handleLocation(GPSUtil.this, lastKnown);
                        }
                        else if(getLocationCallback(GPSUtil.this) != null){
                            getLocationCallback(GPSUtil.this).onLocationFailed();
                        }

                        // Updates are removed and the client is disconnected in both fallback
                        // branches, so no fused result follows the fallback.
                        mFusedLocationClient.removeLocationUpdates(this);
                        getApiClient(GPSUtil.this).disconnect();
                    }
                }

                @Override
                public void onLocationResult(LocationResult locationResult) {
                    // Each location in the batch is reported and geocoded, and updates are removed
                    // after the first one.
                    for (Location location : locationResult.getLocations()) {
                        {
                            if(getLocationCallback(GPSUtil.this) != null){
                                getLocationCallback(GPSUtil.this).onLocation(location);
                            }
                            applyLocation(GPSUtil.this, location);
                            mFusedLocationClient.removeLocationUpdates(this);
                            getApiClient(GPSUtil.this).disconnect();
                        }
                    }
                }
            }, Looper.myLooper());
        }
    }

    /**
     * Nothing is done here, so a suspended or failed connection calls neither MyLocationCallback
     * nor LDOperationCallback.
     */
    @Override
    public void onConnectionSuspended(int i) {
    }

    @Override
    public void onConnectionFailed(@NonNull ConnectionResult connectionResult)
    {
    }

    /**
     * Only builds and connects the client; the actual request starts in onConnected. Exceptions
     * are caught and not rethrown.
     */
    public void run()
    {
        try
        {
            mGoogleApiClient=new GoogleApiClient.Builder(cxt)
                    .addConnectionCallbacks(this)
                    .addOnConnectionFailedListener(this)
                    .addApi(LocationServices.API).build();
            mGoogleApiClient.connect();
        }
        catch (Exception e)
        {
            Log.getStackTraceString(e);
        }
    }
    public GPSUtil()
    {
        super();
    }
    public void setCxt(Context cxt)
    {
        this.cxt=cxt;
    }
    public void setMyLocationCallback(MyLocationCallback myLocationCallback) {
        this.myLocationCallback = myLocationCallback;
    }
    /**
     * Sets the context together with the user, callback and flag; cliqUser must be non-null,
     * because setStatus(Location) reads that user's preferences.
     */
    public void setStatus(CliqUser cliqUser,Context cxt,LDOperationCallback callback,boolean isset)
    {
        this.cxt=cxt;
        this.cliqUser=cliqUser;
        this.callback=callback;
        this.issetstatus=isset;
    }
    /**
     * Passing loctype 2 lets the locality win whenever the geocoder provides one.
     */
    public StringBuilder getAddressFromLocation(Location location)
    {
        return getAddressFromLocation(location, 2);
    }
    /**
     * Uses the first geocoder result. It picks the locality (only when loctype is 2 and the name
     * does not contain "unnamed"), otherwise the sub-admin area, otherwise all non-blank address
     * lines without "unnamed", joined with no separator. For example, locality "Chennai" with
     * country "India" gives "Chennai, India". When the country is null the result is empty, even
     * if a place was found. Any exception, including an empty result list, yields an empty
     * builder.
     */
    public StringBuilder getAddressFromLocation(Location location,int loctype)
    {
        List<Address> addresses=null;
        try
        {
            Geocoder geocoder=new Geocoder(cxt, Locale.getDefault());
            addresses=geocoder.getFromLocation(location.getLatitude(), location.getLongitude(), 1); // Here 1 represent max location result to returned
            StringBuilder addr=new StringBuilder();
            StringBuilder sb=new StringBuilder();
            if(addresses != null && addresses.get(0) != null)
            {
                if(addresses.get(0).getLocality()!=null&&loctype==2&&!addresses.get(0).getLocality().toLowerCase().contains("unnamed"))
                {
                    addr.append(addresses.get(0).getLocality().trim());
                }
                else if(addresses.get(0).getSubAdminArea()!=null)
                {
                    addr.append(addresses.get(0).getSubAdminArea().trim());
                }
                else if(addresses.get(0).getAddressLine(0) != null)
                {
                    int maxIndex = addresses.get(0).getMaxAddressLineIndex();
                    for(int i=0;i<=maxIndex;i++)
                    {
                        if((addresses.get(0).getAddressLine(i)!=null&&addresses.get(0).getAddressLine(i).trim().length()>0)&&!addresses.get(0).getAddressLine(i).toLowerCase().contains("unnamed"))
                        {
                            addr.append(addresses.get(0).getAddressLine(i));
                        }
                    }
                }
                String country=addresses.get(0).getCountryName();
                String postalcode=addresses.get(0).getPostalCode();
                // Only the first occurrence of the postal code is cut out; for example "Main Rd
                // 600001" becomes "Main Rd ", which is trimmed when it is appended.
                if(postalcode!=null && addr.toString().contains(postalcode))
                {
                    addr.replace(addr.toString().indexOf(postalcode), addr.toString().indexOf(postalcode)+postalcode.length(), "");
                }
                if(country!=null)
                {
                    if(addr.toString().length()>0)
                    {
                        sb.append(addr.toString().trim()).append(", ");
                    }
                    sb.append(country);
                }
            }
            return sb;
        }
        catch(Exception e) {
            Log.getStackTraceString(e);
            return new StringBuilder("");
        }
    }
    /**
     * The "mentionedloctype" preference is a one-shot override: it is read with
     * ChatConstants.defaultloctype as the default and then removed, so the next lookup uses the
     * default again.
     */
    private void setStatus(Location location)
    {
        try
        {
            if(location!=null)
            {
                SharedPreferences sp = CommonUtil.getMySharedPreference(cliqUser.getZuid());
                int loctype = sp.getInt("mentionedloctype", ChatConstants.defaultloctype);
                StringBuilder addr = getAddressFromLocation(location, loctype);
                SharedPreferences.Editor e1 = sp.edit();
                e1.remove("mentionedloctype");
                e1.commit();
                String status="@"+addr.toString().trim();
                // Each overload of doCallbackOnData is tried in its own try block, so a receiver
                // that does not handle one form still gets the others.
                if(callback!=null)
                {
                    try
                    {
                        callback.doCallbackOnData("onLocationGot", status);
                    }
                    catch(Exception e)
                    {
                        Log.getStackTraceString(e);
                    }
                    try
                    {
                        callback.doCallbackOnData("onLocationGot", status, location);
                    }
                    catch(Exception e)
                    {
                        Log.getStackTraceString(e);
                    }
                    try
                    {
                        callback.doCallbackOnData("onLocationGot", status, location, addr.toString().trim());
                    }
                    catch(Exception e)
                    {
                        Log.getStackTraceString(e);
                    }
                }
                else if(issetstatus)
                {
                    try
                    {
                        SetLocationUtil slu = new SetLocationUtil(cliqUser, status, null);
                        slu.start();
                    }
                    catch (Exception e)
                    {
                        Log.getStackTraceString(e);
                    }
                }
            }
            // Runs even when location is null, so the callback always receives the raw location
            // after any status callbacks.
            try
            {
                if(callback!=null)
                {
                    callback.doCallbackOnData("onLocationGot", location);
                }
            }
            catch(Exception e)
            {
                Log.getStackTraceString(e);
            }
        }
        catch (Exception e)
        {
            // Reached, for example, when cliqUser is null; it reports failure only through the
            // LDOperationCallback.
            if(callback!=null)
            {
                callback.doCallbackOnError("onStatusUpdateFailure");
            }
        }
    }

    /**
     * Builds the stack trace string and forwards the exception to CliqSdk as non-fatal.
     */
    public static void reportException(Exception e){
        logNonFatal(e);
    }

    /**
     * Routes the fix through onLocationReceived, which notifies MyLocationCallback before
     * geocoding.
     */
    public static void handleLocation(GPSUtil gpsUtil, Location location) {
        gpsUtil.onLocationReceived(location);
    }

    public static Context getContext(GPSUtil gpsUtil) {
        return gpsUtil.cxt;
    }

    public static GoogleApiClient getApiClient(GPSUtil gpsUtil) {
        return gpsUtil.mGoogleApiClient;
    }

    public static MyLocationCallback getLocationCallback(GPSUtil gpsUtil) {
        return gpsUtil.myLocationCallback;
    }

    /**
     * Unlike handleLocation, this skips MyLocationCallback, because onLocationResult has already
     * notified it.
     */
    public static void applyLocation(GPSUtil gpsUtil, Location lastKnown) {
        gpsUtil.setStatus(lastKnown);
    }

    private void onLocationReceived(Location location) {
        if (myLocationCallback != null)
        {
            myLocationCallback.onLocation(location);
        }
        setStatus(location);
    }

    private static void logNonFatal(Exception e)
    {
        Log.getStackTraceString(e);
        CliqSdk.setNonFatalException(e);
    }
}
