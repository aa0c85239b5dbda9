/*
 * Serves as both a cluster-click and an info-window-click callback, and forwards each event with
 * the owner object to a static handler.
 */
package com.zoho.chat.appletsnew;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;
import com.google.maps.android.clustering.Cluster;
import com.google.maps.android.clustering.ClusterManager;

public final class MapClusterClickListener implements ClusterManager.OnClusterClickListener, GoogleMap.OnInfoWindowClickListener {
   /**
    * Cast to GoogleMap for cluster clicks and to MarkerClusterRender for info-window clicks, so an
    * instance only works for the callback that matches its owner's type.
    */
   public final Object owner;

   public MapClusterClickListener(Object owner) {
      this.owner = owner;
   }

   @Override
   public final boolean onClusterClick(Cluster cluster) {
      return ClusterMapLoader.onClusterClick((GoogleMap)this.owner, cluster);
   }

   @Override
   public final void onInfoWindowClick(Marker marker) {
      MarkerClusterRender.handleInfoWindowClick((MarkerClusterRender)this.owner, marker);
   }
}
