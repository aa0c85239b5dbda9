/*
 * Gathers the parts of a response meant for one user into a UserSpecificResponseHolder. The result
 * is produced by a UserSpecificJsonResponseCreator that is given the workbook, the user and that
 * same holder. Most methods just store their argument on the holder, so they must run before
 * generateResponse for it to reflect them. The two clipboard methods look up objects keyed by the
 * user's zuid and store null when the lookup throws, which lets the rest of the response still be
 * built.
 */
package com.adventnet.zoho.websheet.model.response.generators.heritor.impl;

import com.adventnet.zoho.websheet.model.Workbook;
import com.adventnet.zoho.websheet.model.response.creator.ResponseCreator;
import com.adventnet.zoho.websheet.model.response.creator.impl.UserSpecificJsonResponseCreator;
import com.adventnet.zoho.websheet.model.response.data.ActionIdentifierBean;
import com.adventnet.zoho.websheet.model.response.data.DataValidationMessageInfo;
import com.adventnet.zoho.websheet.model.response.data.ErrorBean;
import com.adventnet.zoho.websheet.model.response.data.FindReplaceResponseBean;
import com.adventnet.zoho.websheet.model.response.data.NotificationBean;
import com.adventnet.zoho.websheet.model.response.data.UserInfo;
import com.adventnet.zoho.websheet.model.response.generators.heritor.UserSpecificResponseGenerator;
import com.adventnet.zoho.websheet.model.response.helper.RangeWrapper;
import com.adventnet.zoho.websheet.model.response.helper.SheetWrapper;
import com.adventnet.zoho.websheet.model.response.holder.UserSpecificResponseHolder;
import com.adventnet.zoho.websheet.model.util.ActionUtil;
import com.zoho.sheet.chart.ChartUtils;

import java.util.ArrayList;
import java.util.List;

import net.sf.json.JSONObject;

public class UserSpecificResponseGeneratorImpl implements UserSpecificResponseGenerator {

    Workbook workbook;
    UserInfo userInfo;
    UserSpecificResponseHolder responseHolder;
    ResponseCreator responseCreator;

    public UserSpecificResponseGeneratorImpl(Workbook workbook, UserInfo userInfo) {
        this.workbook = workbook;
        this.userInfo = userInfo;
        this.responseHolder = new UserSpecificResponseHolder();
        this.responseCreator = new UserSpecificJsonResponseCreator(workbook, userInfo, responseHolder);
    }

    @Override
    public void generateActionIdentifier(ActionIdentifierBean actionIdentifierBean) {
        this.responseHolder.setActionIdentifierBean(actionIdentifierBean);
    }

    @Override
    public void generateDataValidationMessage(DataValidationMessageInfo dataValidationMessage) {
        // A null message is ignored rather than stored, so a message already on the holder is kept
        // instead of being cleared.
        if (dataValidationMessage != null) {
            responseHolder.setDataValidationMessage(dataValidationMessage);
        }
    }

    @Override
    public void generateErrorResponse(ErrorBean errorBean) {
        this.responseHolder.setErrorBean(errorBean);
    }

    @Override
    public void generateFilteredRowCountResponse(int filteredRowCount) {
        this.responseHolder.setFilteredRowCount(filteredRowCount);
    }

    @Override
    public void generateHighlightRange(List<RangeWrapper> rangeHighlight) {
        // The entries are copied into a new list, so the holder is detached from the caller's
        // list. A null argument throws NullPointerException here.
        List<RangeWrapper> finalList = new ArrayList<>();
        for(RangeWrapper range : rangeHighlight) {
            finalList.add(range);
        }
        this.responseHolder.setRangeHighlight(finalList);
    }

    @Override
    public void generateProtectedRange(List<RangeWrapper> protectedRanges) {
        // Unlike the highlight and protected-sheet lists, this list is handed to the holder
        // directly without being copied first.
        this.responseHolder.setPrtoectedRangeWrapper(protectedRanges);
    }

    @Override
    public void generateProtectedSheet(List<SheetWrapper> protectedSheets) {
        List<SheetWrapper> finalList = new ArrayList<>();
        for(SheetWrapper protectedSheet : protectedSheets) {
            finalList.add(protectedSheet);
        }
        this.responseHolder.setPrtoectedSheetWrapper(finalList);
    }

    @Override
    public void generateReplaceAllCount(FindReplaceResponseBean findReplaceResponseBean) {
        this.responseHolder.setFindReplaceResponseBean(findReplaceResponseBean);
    }

    @Override
    public Object generateResponse() throws Exception {
        
        return responseCreator.getCreatedResponse();
    }

    @Override
    public void generateServerClipObj() {
        // The user's zuid is the key for the clip lookup, and the second argument to the lookup is
        // null.
        String spreadsheetID = userInfo.getZuid();
        JSONObject serverClipObject = null;
        try {
            serverClipObject = ActionUtil.getServerClipObject(spreadsheetID, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
        responseHolder.setServerClipObj(serverClipObject);
    }

    @Override
    public void generateServerStyleClipObj() {
        String docId = userInfo.getZuid();
        JSONObject chartStyleClipObject = null;
        try {
            // This follows the same pattern as the server clip, keyed by the zuid with an empty
            // string as the second argument. A failure stores null.
            chartStyleClipObject = ChartUtils.getChartStyleClip(docId,"");
        } catch (Exception e) {
            e.printStackTrace();
        }
        responseHolder.setChartStyleClipObj(chartStyleClipObject);
    }

    @Override
    public void generateUserNotification(List<NotificationBean> notificationBean) {
        this.responseHolder.setUserNotification(notificationBean);
    }

}
