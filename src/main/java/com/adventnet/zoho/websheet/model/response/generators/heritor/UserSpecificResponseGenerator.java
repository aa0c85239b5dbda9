/*
 * Declares a contract that joins eleven generator interfaces for per-user output such as protected
 * ranges and sheets, validation messages, clipboard objects, replace-all counts, highlighted
 * ranges, notifications, errors and filtered row counts. Every method is abstract. All but
 * generateResponse return void, so their effects are visible only through the implementing object.
 * generateResponse returns Object and may throw any checked exception.
 */
package com.adventnet.zoho.websheet.model.response.generators.heritor;

import com.adventnet.zoho.websheet.model.response.data.ActionIdentifierBean;
import com.adventnet.zoho.websheet.model.response.data.DataValidationMessageInfo;
import com.adventnet.zoho.websheet.model.response.data.ErrorBean;
import com.adventnet.zoho.websheet.model.response.data.FindReplaceResponseBean;
import com.adventnet.zoho.websheet.model.response.data.NotificationBean;
import com.adventnet.zoho.websheet.model.response.generators.ActionIdentifierGenerator;
import com.adventnet.zoho.websheet.model.response.generators.ChartServerClipObjGenerator;
import com.adventnet.zoho.websheet.model.response.generators.DataValidationMessageGenerators;
import com.adventnet.zoho.websheet.model.response.generators.ErrorResponseGenerator;
import com.adventnet.zoho.websheet.model.response.generators.FilteredRowCountGenerator;
import com.adventnet.zoho.websheet.model.response.generators.ProtectedRangeGenerator;
import com.adventnet.zoho.websheet.model.response.generators.ProtectedSheetGenerator;
import com.adventnet.zoho.websheet.model.response.generators.RangeHighlighterGenerator;
import com.adventnet.zoho.websheet.model.response.generators.ReplaceAllCountGenerator;
import com.adventnet.zoho.websheet.model.response.generators.ServerClipObjGenerator;
import com.adventnet.zoho.websheet.model.response.generators.UserNotificationGenerator;
import com.adventnet.zoho.websheet.model.response.helper.RangeWrapper;
import com.adventnet.zoho.websheet.model.response.helper.SheetWrapper;

import java.util.List;

public interface UserSpecificResponseGenerator extends ProtectedRangeGenerator,ProtectedSheetGenerator,DataValidationMessageGenerators,
ServerClipObjGenerator,ReplaceAllCountGenerator,RangeHighlighterGenerator,ActionIdentifierGenerator,ChartServerClipObjGenerator,UserNotificationGenerator, ErrorResponseGenerator,FilteredRowCountGenerator{

    public void generateProtectedRange(List<RangeWrapper> protectedRangeSet);

    public void generateProtectedSheet(List<SheetWrapper> protectedSetWrapper);

    public void generateDataValidationMessage(DataValidationMessageInfo message);

    /**
     * Takes no arguments, like generateServerStyleClipObj, so the clipboard object must be built
     * from state the implementation already holds.
     */
    public void generateServerClipObj();

    public void generateReplaceAllCount(FindReplaceResponseBean findReplaceCount);

    public void generateHighlightRange(List<RangeWrapper> filteredranges);

    /**
     * Shares its signature with DocumentResponseGenerator, so one implementation covers both
     * contracts.
     */
    public void generateActionIdentifier(ActionIdentifierBean filterres);

    public Object generateResponse() throws Exception;

    public void generateServerStyleClipObj();

    public void generateUserNotification(List<NotificationBean> bean);

    public void generateErrorResponse(ErrorBean error);

    /**
     * The count is a primitive int, so it can never be null.
     */
    public void generateFilteredRowCountResponse(int filteredRowCount);
}
