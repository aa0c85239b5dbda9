/*
 * Carries values that a caller attaches to a response: the action identifier, an error bean,
 * protected range and sheet lists, notifications, find-and-replace results, highlight ranges, two
 * JSON objects, a filtered row count and a data-validation message. Each setter stores the
 * reference or value it receives and each getter returns it unchanged. Object fields are therefore
 * null until set, and the row count is -1. The two protected-list setters replace any earlier list
 * instead of appending to it.
 */
package com.adventnet.zoho.websheet.model.response.holder;

import com.adventnet.zoho.websheet.model.response.data.ActionIdentifierBean;
import com.adventnet.zoho.websheet.model.response.data.DataValidationMessageInfo;
import com.adventnet.zoho.websheet.model.response.data.ErrorBean;
import com.adventnet.zoho.websheet.model.response.data.FindReplaceResponseBean;
import com.adventnet.zoho.websheet.model.response.data.NotificationBean;
import com.adventnet.zoho.websheet.model.response.helper.RangeWrapper;
import com.adventnet.zoho.websheet.model.response.helper.SheetWrapper;

import java.util.ArrayList;
import java.util.List;

import net.sf.json.JSONObject;

public class UserSpecificResponseHolder {

    private ActionIdentifierBean actionIdentifierBean;
    private ErrorBean errorBean;
    private List<SheetWrapper> sheetWrapperList;
    /**
     * Filled by setPrtoectedRangeWrapper and read through getPrtoectedRangeWrapperList, so the
     * generic field name holds the protected ranges.
     */
    private List<RangeWrapper> rangeWrapperList;
    private List<NotificationBean> notificationBeans;
    private FindReplaceResponseBean findReplaceResponseBean;
    private List<RangeWrapper> rangeHighlights;
    /**
     * A json-lib JSONObject held by reference; changes the caller makes after setServerClipObj
     * show through getServerClipObj.
     */
    private JSONObject serverClipObject;
    /**
     * It stays -1 until setFilteredRowCount runs, which lets a reader tell "not set" apart from a
     * real count of 0.
     */
    private int filteredRowCount = -1; // for filter we will return row count.
    private JSONObject clipChartStyleObject;
    private DataValidationMessageInfo dataValidationMessageInfo;

    public ActionIdentifierBean getActionIdentifierBean() {
        return actionIdentifierBean;
    }

    public JSONObject getChartStyleClipObj() {
        return clipChartStyleObject;
    }

    public ErrorBean getErrorBean() {
        return errorBean;
    }

    public int getFilterdRowCount() {
        return filteredRowCount;
    }

    public FindReplaceResponseBean getFindReplaceResponseBean() {
        return findReplaceResponseBean;
    }

    /**
     * Returns the list exactly as passed to setPrtoectedRangeWrapper, or null if that setter never
     * ran or was given null.
     */
    public List<RangeWrapper> getPrtoectedRangeWrapperList() {
        return rangeWrapperList;
    }

    public List<SheetWrapper> getPrtoectedSheetWrapperList() {
        return sheetWrapperList;
    }

    public List<RangeWrapper> getRangeHighlight() {
        return rangeHighlights;
    }

    public JSONObject getServerClipObj() {
        return serverClipObject;
    }

    public List<NotificationBean> getUserNotification() {

        return notificationBeans;
    }

    public DataValidationMessageInfo getdataValidationMessageInfo() {
        return dataValidationMessageInfo;
    }

    public void setActionIdentifierBean(final ActionIdentifierBean identifier) {
        this.actionIdentifierBean = identifier;
    }

    public void setChartStyleClipObj(final JSONObject object) {
        this.clipChartStyleObject = object;
    }

    public void setDataValidationMessage(final DataValidationMessageInfo info) {
        this.dataValidationMessageInfo = info;
    }

    public void setErrorBean(final ErrorBean errorBean) {
        this.errorBean = errorBean;
    }

    public void setFilteredRowCount(final int filteredrowCount) {
        this.filteredRowCount = filteredrowCount;
    }

    public void setFindReplaceResponseBean(final FindReplaceResponseBean findReplaceBean) {
        this.findReplaceResponseBean = findReplaceBean;
    }

    /**
     * After the call the field is the caller's list itself, so an earlier list is dropped and a
     * null argument leaves the field null.
     */
    public void setPrtoectedRangeWrapper(final List<RangeWrapper> rList) {
        if (this.rangeWrapperList == null)
            this.rangeWrapperList = new ArrayList<>();
        this.rangeWrapperList = rList;
    }

    /**
     * Same replace behaviour as setPrtoectedRangeWrapper, applied to the sheet list read by
     * getPrtoectedSheetWrapperList.
     */
    public void setPrtoectedSheetWrapper(final List<SheetWrapper> sWrappList) {
        if (this.sheetWrapperList == null)
            this.sheetWrapperList = new ArrayList<>();
        this.sheetWrapperList = sWrappList;
    }

    /**
     * Replaces the whole highlight list; nothing from an earlier call is kept.
     */
    public void setRangeHighlight(final List<RangeWrapper> rangeHighlights) {
        this.rangeHighlights = rangeHighlights;
    }

    public void setServerClipObj(final JSONObject serverClip) {
        this.serverClipObject = serverClip;
    }

    public void setUserNotification(final List<NotificationBean> notificationBeans) {
        this.notificationBeans = notificationBeans;
    }
}
