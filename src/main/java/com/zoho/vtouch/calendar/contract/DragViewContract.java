package com.zoho.vtouch.calendar.contract;

import android.view.View;

/**
 * A contract for get event drag shadow view
 */
public interface DragViewContract {

    /**
     * To get drag shadow view
     * @return View
     */
    View getDragView();

}
