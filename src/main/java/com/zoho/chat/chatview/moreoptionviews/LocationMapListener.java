/*
 * One listener object serves three callback interfaces. Map camera moves and my-location button
 * clicks go to static LocationFragment helpers, and navigation item selection goes to
 * NavigationUI. The target and view fields are cast differently in each callback, so an instance
 * only works for the callbacks whose casts match the objects it was built with.
 */
package com.zoho.chat.chatview.moreoptionviews;

import android.view.MenuItem;
import android.view.View;

import androidx.navigation.NavController;
import androidx.navigation.ui.NavigationUI;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.material.navigation.NavigationView;

public final class LocationMapListener implements GoogleMap.OnMyLocationButtonClickListener, GoogleMap.OnCameraMoveListener, NavigationView.OnNavigationItemSelectedListener {
    /**
     * Holds either a LocationFragment or a NavController, depending on which callback this
     * instance is registered for. A mismatched cast throws ClassCastException.
     */
    public final Object target;
    public final boolean enabled;
    public final View view;

    public LocationMapListener(Object target, boolean enabled, View view) {
        this.target = target;
        this.enabled = enabled;
        this.view = view;
    }

    @Override
    public final void onCameraMove() {
        LocationFragment.updateLocationButtonTint((LocationFragment) this.target, this.enabled, this.view);
    }

    @Override
    public final boolean onMyLocationButtonClick() {
        return LocationFragment.handleMyLocationButtonClick((LocationFragment) this.target, this.enabled, this.view);
    }

    @Override
    public final boolean onNavigationItemSelected(MenuItem menuItem) {
        // Here target must be a NavController and view a NavigationView. The boolean from the call
        // is returned as the selection result.
        NavController navController = (NavController) this.target;
        boolean enabled = this.enabled;
        NavigationView navigationView = (NavigationView) this.view;
        return NavigationUI.e(navController, enabled, navigationView, menuItem);
    }
}
