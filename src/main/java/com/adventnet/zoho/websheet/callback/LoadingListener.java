package com.adventnet.zoho.websheet.callback;

import com.adventnet.zoho.websheet.model.Workbook;

/**
 * Told about a document while it loads: once the workbook with its first sheets is ready, for each
 * further sheet parsed, and when all sheets are in.
 */
public interface LoadingListener {

    /**
     * The workbook is ready to show; tabResponse describes its sheet tabs. Returns whether the
     * listener took the workbook up.
     */
    boolean initWorkbook(Workbook workbook, String resourceId, String name, String path, String extn, String tabResponse);

    /**
     * One more sheet was parsed; response describes it.
     */
    void insertSheet(String response);

    void onComplete(String resourceId);
}
