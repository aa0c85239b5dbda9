package com.zoho.sheet.android.reader.network.useraction.actionObject;

import com.zoho.sheet.android.data.workbook.range.WRange;

import java.util.List;

/**
 * A user action to send to the server: the action code, its positional values, the ranges it
 * touches, the document it belongs to and the id the action queue gave it.
 */
public interface ActionObject {

    long getQActionId();

    void setQActionId(long actionId);

    String getResourceId();

    void setResourceId(String resourceId);

    int getAction();

    List<String> getValues();

    List<WRange<?>> getRangeList();
}
