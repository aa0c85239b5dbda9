/*
 * Builds the JSON object sent to one user after an action, from the parts held in a
 * UserSpecificResponseHolder. getCreatedResponse runs a fixed series of update steps. Each step
 * reads one part from the holder and, when that part is present, writes it into the shared
 * responseJson under a numeric string key. Most steps write only when the utid on the holder's
 * ActionIdentifierBean equals the utid of this creator's UserInfo, so those parts reach only the
 * user who made the action. The responseJson is created once and filled again on every call, so a
 * second call appends the range highlights a second time.
 */
package com.adventnet.zoho.websheet.model.response.creator.impl;

import com.adventnet.zoho.websheet.model.Workbook;
import com.adventnet.zoho.websheet.model.response.creator.ResponseCreator;
import com.adventnet.zoho.websheet.model.response.data.ActionIdentifierBean;
import com.adventnet.zoho.websheet.model.response.data.DataValidationMessageInfo;
import com.adventnet.zoho.websheet.model.response.data.ErrorBean;
import com.adventnet.zoho.websheet.model.response.data.FindReplaceResponseBean;
import com.adventnet.zoho.websheet.model.response.data.NotificationBean;
import com.adventnet.zoho.websheet.model.response.data.UserInfo;
import com.adventnet.zoho.websheet.model.response.helper.RangeWrapper;
import com.adventnet.zoho.websheet.model.response.holder.UserSpecificResponseHolder;

import java.util.List;

import net.sf.json.JSONArray;
import net.sf.json.JSONObject;

public class UserSpecificJsonResponseCreator implements ResponseCreator {

    private Workbook workbook;
    private UserInfo userInfo;
    private UserSpecificResponseHolder responseHolder;

    /**
     * Output built up by the update steps and returned as-is by getCreatedResponse; keys are
     * decimal strings of integers.
     */
    private JSONObject responseJson;

    public UserSpecificJsonResponseCreator(Workbook workbook, UserInfo userInfo, UserSpecificResponseHolder holder) {
        this.workbook = workbook;
        this.userInfo = userInfo;
        this.responseHolder = holder;
        this.responseJson = new JSONObject();
    }

    private void updateProtectedRanges () {

    }

    private void updateProtectedSheets () {

    }

    /**
     * Unlike the other steps, this one has no utid check, so every user gets it. It writes 1 or 0
     * for isPermittedData under key 75, nested in a new object under key 104.
     */
    public void updateDataValidationErrorStatus () {
        DataValidationMessageInfo messageInfo = responseHolder.getdataValidationMessageInfo();

        if (messageInfo != null) {
            int permittedDataDescription = messageInfo.isPermittedData() ? 1 : 0;
            JSONObject dataValidationObj = new JSONObject();
            dataValidationObj.put(Integer.toString(75), permittedDataDescription);
            responseJson.put(Integer.toString(104), dataValidationObj);
        }
    }

    /**
     * The holder's object is stored as given under key 138; when there is none, nothing is
     * written.
     */
    private void updateServerClipObject () {
        JSONObject serverClipObject = responseHolder.getServerClipObj();
        if(serverClipObject != null) {
            responseJson.put(Integer.toString(138), serverClipObject);
        }
    }

    private void updateChartClipObject () {
        JSONObject chartClipObject = responseHolder.getChartStyleClipObj();
        if(chartClipObject != null) {
            responseJson.put(Integer.toString(6003), chartClipObject);
        }
    }


    /**
     * Writes only for the acting user. A replace count of -1 leaves key 302 out, while keys 228
     * and 267 are still written.
     */
    private void updateReplaceAllCount(){
        ActionIdentifierBean bean = responseHolder.getActionIdentifierBean();
        if(bean != null && bean.getUtid() != null && bean.getUtid().equals(userInfo.getUtid())){
            FindReplaceResponseBean matchResponseBean = responseHolder.getFindReplaceResponseBean();
            if(matchResponseBean != null){
                responseJson.put(Integer.toString(228), matchResponseBean.getNoOfMatches());
                responseJson.put(Integer.toString(267), matchResponseBean.getMatchAt());
                if(matchResponseBean.getNoOfReplaces() != -1) {
                    responseJson.put(Integer.toString(302), matchResponseBean.getNoOfReplaces());
                }
            }
        }
    }

    /*
     * {@link UserSpecificResponseHolder} instance holds the list of notifications; they are only
     * sent in the response when the action belongs to the current utid user
     */

    private void updateUserNotification () {
        ActionIdentifierBean bean = responseHolder.getActionIdentifierBean();
        if(bean != null && bean.getUtid() != null && bean.getUtid().equals(userInfo.getUtid())) {
            List<NotificationBean> notificationList = responseHolder.getUserNotification();
            if(notificationList != null) {
                // Each notification becomes a two-element array of type then content. An empty
                // list still writes an empty array under key 231.
                JSONArray userNotificationData = new JSONArray();
                for(NotificationBean notificationBean : notificationList) {
                    JSONArray notifcationTypeAndValue = new JSONArray();
                    notifcationTypeAndValue.put(notificationBean.getType());
                    notifcationTypeAndValue.put(notificationBean.getContent());
                    userNotificationData.put(notifcationTypeAndValue);
                }
                responseJson.put(Integer.toString(231), userNotificationData);
            }
        }
    }

    /**
     * Stores the error as a two-element array of key and message under key 29, inside a new object
     * under key 104. This step runs after updateDataValidationErrorStatus, so when both apply,
     * this object replaces the data validation one.
     */
    private void updateErrorNotification(){
        ActionIdentifierBean bean = responseHolder.getActionIdentifierBean();
        if(bean != null && bean.getUtid() != null && bean.getUtid().equals(userInfo.getUtid())){
            ErrorBean errorBean = responseHolder.getErrorBean();
            if(errorBean != null){
                JSONArray errorMessage = new JSONArray();
                errorMessage.put(errorBean.getErrorKey());
                errorMessage.put(errorBean.getErrorMsg());
                JSONObject errorObj = new JSONObject();
                errorObj.put(Integer.toString(29), errorMessage);
                responseJson.put(Integer.toString(104),errorObj);
            }
        }
    }
    private void updateFilteredRowCount(){
        ActionIdentifierBean bean = responseHolder.getActionIdentifierBean();
        // A count of -1 leaves key 303 out.
        if(bean != null && bean.getUtid() != null && bean.getUtid().equals(userInfo.getUtid()) && responseHolder.getFilterdRowCount() != -1){
            responseJson.put(Integer.toString(303),responseHolder.getFilterdRowCount());
        }
    }

    /**
     * Nests ranges as key 77, then sheet name, then key 229, then a list of four-number arrays in
     * the order startRow, startCol, endRow, endCol. For example, two ranges on one sheet give
     * {"77":{"S":{"229":[[0,0,2,3],[5,1,5,1]]}}}.
     */
    private void updateRangeHighlight () {
        ActionIdentifierBean bean = responseHolder.getActionIdentifierBean();
        if(bean != null && bean.getUtid() != null && bean.getUtid().equals(userInfo.getUtid())) {
            List <RangeWrapper> rangeWrapperList = responseHolder.getRangeHighlight();
            if(rangeWrapperList != null && !rangeWrapperList.isEmpty()) {
                for(RangeWrapper range : rangeWrapperList) {
                    JSONObject rangeHighLightObj;
                    // Reading back the existing objects on each pass lets ranges on the same
                    // sheet, and on other sheets, add up instead of replacing earlier ones.
                    if(responseJson.has(Integer.toString(77))) {
                        rangeHighLightObj = responseJson.getJSONObject(Integer.toString(77));
                    } else {
                        rangeHighLightObj = new JSONObject();
                    }
                    String sheetName = range.getSheetName();
                    JSONObject sheetRangeObj;
                    if(rangeHighLightObj.has(sheetName)) {
                        sheetRangeObj = rangeHighLightObj.getJSONObject(sheetName);
                    } else {
                        sheetRangeObj = new JSONObject();
                    }
                    JSONArray rangeValuesArray;
                    if(sheetRangeObj.has(Integer.toString(229))) {
                        rangeValuesArray = sheetRangeObj.getJSONArray(Integer.toString(229));
                    } else {
                        rangeValuesArray = new JSONArray();
                    }
                    JSONArray arr = new JSONArray();
                    arr.put(range.getstartRow());
                    arr.put(range.getstartCol());
                    arr.put(range.getEndRow());
                    arr.put(range.getEndCol());
                    rangeValuesArray.put(arr);
                    sheetRangeObj.put(Integer.toString(229), rangeValuesArray);
                    rangeHighLightObj.put(sheetName, sheetRangeObj);
                    responseJson.put(Integer.toString(77), rangeHighLightObj);
                }
            }
        }
    }

    @Override
    public Object getCreatedResponse () {
        updateProtectedRanges();
        updateProtectedSheets();
        updateDataValidationErrorStatus();
        updateServerClipObject();
        updateReplaceAllCount();
        updateRangeHighlight();
        updateChartClipObject();
        updateUserNotification();
        updateErrorNotification();
        updateFilteredRowCount();
        return responseJson;
    }

}
