/*
 * Hands out the view to show while something is being dragged.
 */
package com.zoho.vtouch.calendar.contract;

import android.view.View;

public interface ExternalViewContract{
    View getDragView();
}
