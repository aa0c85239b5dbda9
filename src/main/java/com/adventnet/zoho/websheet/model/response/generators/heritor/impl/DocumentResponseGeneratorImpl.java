/*
 * Collects the parts of a workbook-wide response into a DocumentResponseHolder, and produces the
 * finished result through a DocumentJsonResponseCreator. That creator is built over the same
 * workbook and holder. Each generate method only stores its argument or sets a flag on the holder,
 * so the response is assembled by the creator, not by these methods. The holder is handed to the
 * creator once, in the constructor, so every generate call meant to shape the output must happen
 * before generateResponse. Only generateFaultySheets and isDocumentContainsOleObjects read the
 * workbook themselves.
 */
package com.adventnet.zoho.websheet.model.response.generators.heritor.impl;

import com.adventnet.zoho.websheet.model.Workbook;
import com.adventnet.zoho.websheet.model.response.creator.ResponseCreator;
import com.adventnet.zoho.websheet.model.response.creator.impl.DocumentJsonResponseCreator;
import com.adventnet.zoho.websheet.model.response.data.ActionIdentifierBean;
import com.adventnet.zoho.websheet.model.response.data.ActiveInfoBean;
import com.adventnet.zoho.websheet.model.response.data.DocumentMetaBean;
import com.adventnet.zoho.websheet.model.response.data.FormBean;
import com.adventnet.zoho.websheet.model.response.data.ImportBean;
import com.adventnet.zoho.websheet.model.response.data.PivotBean;
import com.adventnet.zoho.websheet.model.response.data.VersionInfoBean;
import com.adventnet.zoho.websheet.model.response.generators.heritor.DocumentResponseGenerator;
import com.adventnet.zoho.websheet.model.response.helper.DocumentSettingsWrapper;
import com.adventnet.zoho.websheet.model.response.helper.NamedRangeWrapper;
import com.adventnet.zoho.websheet.model.response.helper.ResponseUtils;
import com.adventnet.zoho.websheet.model.response.helper.SheetWrapper;
import com.adventnet.zoho.websheet.model.response.holder.DocumentResponseHolder;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.sf.json.JSONObject;

public class DocumentResponseGeneratorImpl implements DocumentResponseGenerator {

    JSONObject responseJson = new JSONObject();
    Workbook workbook;
    /**
     * Filled by the generate methods below and given to the creator in the constructor; it is the
     * only channel between them.
     */
    DocumentResponseHolder responseHolder;
    ResponseCreator responseCreator;

    public DocumentResponseGeneratorImpl(Workbook workbook) {
        this.workbook = workbook;
        this.responseHolder = new DocumentResponseHolder();
        // The creator receives this exact holder instance, not a copy, so replacing responseHolder
        // after construction would cut the creator off from later setter calls.
        this.responseCreator = new DocumentJsonResponseCreator(workbook, responseHolder);

    }

    @Override
    public void generateActionIdentifier(ActionIdentifierBean actionIdentifierBean) {
        this.responseHolder.setActiveIdentifierBean(actionIdentifierBean);
    }

    @Override
    public void generateActiveInfo(ActiveInfoBean activeInfoBean) {
        this.responseHolder.setActiveInfoBean(activeInfoBean);
    }

    @Override
    public void generateCellStyles() {
        // Only a flag is recorded; no style data is passed, so what the flag produces is decided
        // when the response is created.
        this.responseHolder.setCellStylesDefinitions(true);
    }

    @Override
    public void generateColumnStyles() {
        this.responseHolder.setColHeaderDefinitions(true);
    }

    @Override
    public void generateDocSettingsInfo(DocumentSettingsWrapper docInfoWrapper) {
        this.responseHolder.setDocumentSettingsWrapper(docInfoWrapper);
    }

    @Override
    public void generateDocumentMeta(DocumentMetaBean metaBean) {
        this.responseHolder.setDocumentMeta(metaBean);
    }

    @Override
    public void generateFaultySheets(HashSet<String> faultySheetSet, boolean isDocLoadIncomplete) {
        // When loading was incomplete, the caller's set is thrown away and every associated sheet
        // name of the workbook is reported instead. For example, with associated sheets "A" and
        // "B" and a passed set {"A"}, the holder gets {"A","B"}. Otherwise the passed set is
        // stored as is, even if it is null.
        if (isDocLoadIncomplete) {
            String[] associatedSheetNames = workbook.getAssociatedSheetNames();
            // Wrapping the array in a HashSet drops any repeated sheet names.
            faultySheetSet = new HashSet<>(Arrays.asList(associatedSheetNames));
        }
        this.responseHolder.setFaultySheets(faultySheetSet);
    }

    @Override
    public void generateForcedReloadInfo() {
        this.responseHolder.setReloadTile(true);
    }

    @Override
    public void generateFormSheets(FormBean formBean) {
        this.responseHolder.setFormBean(formBean);
    }

    @Override
    public void generateImportInfo(List<ImportBean> importBeanList) {
        this.responseHolder.setImportBeans(importBeanList);
    }

    @Override
    public void generateNamedRangeResponse(NamedRangeWrapper namedRangeWrapper) {
        this.responseHolder.setNamedRangeWrapper(namedRangeWrapper);
    }

    @Override
    public void generateNewlyCreatedStyles(HashMap<String, Set<String>> newlyCreatedStylesList) {
        this.responseHolder.setNewlyCreatedStyles(newlyCreatedStylesList);
    }

    @Override
    public void generatePivotResponse(PivotBean pivotBean) {
        this.responseHolder.setPivotBean(pivotBean);
    }

    @Override
    public Object generateResponse() {

        // Builds from whatever the holder holds at this moment; nothing here clears the holder
        // afterwards.
        return responseCreator.getCreatedResponse();
    }

    @Override
    public void generateRevertVersionInfo() {
        this.responseHolder.setRevertVesion(true);
    }

    @Override
    public void generateRowStyles() {
        this.responseHolder.setRowHeaderDefinitions(true);
    }

    @Override
    public void generateSheetResponse(List<SheetWrapper> sheetNamesWrapper) {
        // The entries are copied into a fresh ArrayList, so later changes to the caller's list do
        // not reach the holder. A null list throws NullPointerException in the loop.
        List<SheetWrapper> finalList = new ArrayList<>();
        for(SheetWrapper sheetWrapper : sheetNamesWrapper) {
            finalList.add(sheetWrapper);
        }
        this.responseHolder.setSheetWrapper(finalList);
    }

    @Override
    public void generateSyncStyles(Map<String, Map<String, String>> syncStyleNames) {
        this.responseHolder.setSyncStyleNames(syncStyleNames);
    }

    @Override
    public void generateUserMetaInfo() {
        responseHolder.setUserMeta(true);
    }

    @Override
    public void generateVersionInfo(VersionInfoBean versionInfoBean) {
        this.responseHolder.setVersionInfoBean(versionInfoBean);
    }

    @Override
    public void isDocumentContainsOleObjects() {
        // The workbook is checked on each call, and the result overwrites any earlier flag on the
        // holder.
        boolean containsOle = ResponseUtils.isCointainsOle(workbook);
        responseHolder.setOleObj(containsOle);
    }

}
