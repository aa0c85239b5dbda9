/*
 * Holds the pieces of a document-level response: identifier and active-info beans, document meta
 * and settings, sheet wrappers, named ranges, forms, imports, pivots, version info and style-name
 * maps, plus several boolean flags whose field names begin with generate. Every method is a plain
 * getter or setter that stores or returns a reference with no copying or validation. Object fields
 * are therefore null and flags false until set. The flag getters drop the generate prefix, and the
 * identifier accessors are spelled getActiveIdetifierBean and setActiveIdentifierBean while both
 * work on actionIdentifierBean.
 */
package com.adventnet.zoho.websheet.model.response.holder;

import com.adventnet.zoho.websheet.model.response.data.ActionIdentifierBean;
import com.adventnet.zoho.websheet.model.response.data.ActiveInfoBean;
import com.adventnet.zoho.websheet.model.response.data.DocumentMetaBean;
import com.adventnet.zoho.websheet.model.response.data.FormBean;
import com.adventnet.zoho.websheet.model.response.data.ImportBean;
import com.adventnet.zoho.websheet.model.response.data.PivotBean;
import com.adventnet.zoho.websheet.model.response.data.VersionInfoBean;
import com.adventnet.zoho.websheet.model.response.helper.DocumentSettingsWrapper;
import com.adventnet.zoho.websheet.model.response.helper.NamedRangeWrapper;
import com.adventnet.zoho.websheet.model.response.helper.SheetWrapper;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

// container holder for the document info
public class DocumentResponseHolder {

    private ActionIdentifierBean actionIdentifierBean;
    private ActiveInfoBean activeInfoBean;
    /**
     * The generate flags default to false and are read through getCellStylesDefinitions,
     * getColHeaderDefinitions, getRowHeaderDefinitions and getUserMeta.
     */
    private boolean generateCellStylesDefinitions;
    private boolean generateColHeaderDefinitions;
    private boolean generateDocumentMeta;
    private DocumentMetaBean documentMetaBean;
    private DocumentSettingsWrapper docSettingsWrapper;
    /**
     * Only readable here through getDocumentSettingsInfo; it is a separate field from
     * docSettingsWrapper, which setDocumentSettingsWrapper sets.
     */
    private HashMap<String, String> documentSettingsInfo;
    private HashSet<String> faultySheets;
    private FormBean formBean;
    private boolean generateRowHeaderDefinitions;
    private List<SheetWrapper> sheetWrapper;
    private NamedRangeWrapper namedRangeWrapper;
    private List<ImportBean> importBean;
    private PivotBean pivotBean;
    /**
     * Written by setOleObj and read by isContainsOleObj.
     */
    private boolean isContainsOleObj;
    /**
     * Maps each string key to a set of strings, so duplicate values under one key collapse;
     * setNewlyCreatedStyles replaces the whole map.
     */
    private HashMap<String, Set<String>> newlyCreatedstylesKeyInfo;
    /* isRevertVesion can be used to identify whether current open operation is revert or no */
    private boolean isRevertVesion;
    private VersionInfoBean versionInfoBean;
    private boolean generateUserMeta;
    /**
     * A nested string map that setSyncStyleNames replaces in one assignment.
     */
    private Map<String, Map<String, String>> syncStyleNames;
    /**
     * The explicit false matches the Java default; setReloadTile writes it and isForcedReloadTile
     * reads it.
     */
    private boolean isReloadTile = false;

    /**
     * Returns actionIdentifierBean, the value stored by setActiveIdentifierBean.
     */
    public ActionIdentifierBean getActiveIdetifierBean() {
        return actionIdentifierBean;
    }

    public ActiveInfoBean getActiveInfoBean() {
        return activeInfoBean;
    }

    public boolean getCellStylesDefinitions() {
        return generateCellStylesDefinitions;
    }

    public boolean getColHeaderDefinitions() {
        return generateColHeaderDefinitions;
    }

    public DocumentMetaBean getDocumentMeta() {
        return documentMetaBean;
    }
    
    public HashMap<String, String> getDocumentSettingsInfo() {
        return documentSettingsInfo;
    }

    public DocumentSettingsWrapper getDocumentSettingsWrapper() {
        return docSettingsWrapper;
    }

    public HashSet<String> getFaultySheets() {
        return faultySheets;
    }

    public FormBean getFormBean() {
        return formBean;
    }

    /**
     * Returns the list stored by setImportBeans, even though the field and getter use the singular
     * name.
     */
    public List<ImportBean> getImportBean() {
        return importBean;
    }

    public NamedRangeWrapper getNamedRangeWrapper() {
        return namedRangeWrapper;
    }

    public HashMap<String, Set<String>> getNewlyCreatedstylesKeyInfo() {
        return newlyCreatedstylesKeyInfo;
    }

    public PivotBean getPivotBean() {
        return pivotBean;
    }

    public boolean getRowHeaderDefinitions() {
        return generateRowHeaderDefinitions;
    }

    public List<SheetWrapper> getSheetWrapper() {
        return sheetWrapper;
    }

    public Map<String, Map<String, String>> getSyncStyleNames() {

        return syncStyleNames;
    }

    public boolean getUserMeta() {
        return generateUserMeta;
    }

    public VersionInfoBean getVersionInfoBean() {
        return versionInfoBean;
    }

    public boolean isContainsOleObj() {
        return isContainsOleObj;
    }

    public boolean isForcedReloadTile() {
        return isReloadTile;
    }

    public boolean isRevertVesion() {
        return isRevertVesion;
    }

    public void setActiveIdentifierBean(final ActionIdentifierBean identifier) {
        this.actionIdentifierBean = identifier;
    }

    public void setActiveInfoBean(final ActiveInfoBean activeInfoBean) {
        this.activeInfoBean = activeInfoBean;
    }

    public void setCellStylesDefinitions(final boolean cellStylesDefinitions) {
        this.generateCellStylesDefinitions = cellStylesDefinitions;
    }

    public void setColHeaderDefinitions(final boolean colHeaderDefinitions) {
        this.generateColHeaderDefinitions = colHeaderDefinitions;
    }

    public void setDocumentMeta(final DocumentMetaBean documentMetaBean) {
        this.documentMetaBean = documentMetaBean;
    }

    public void setDocumentSettingsWrapper(final DocumentSettingsWrapper wrapper) {
        this.docSettingsWrapper = wrapper;
    }

    public void setFaultySheets(HashSet<String> faultySheets) {
        this.faultySheets = faultySheets;
    }

    public void setFormBean(final FormBean formBean) {
        this.formBean = formBean;
    }

    /**
     * Stores the caller's list without copying, so later edits to it show through getImportBean.
     */
    public void setImportBeans(final List<ImportBean> ibeans) {
        this.importBean = ibeans;
    }

    public void setNamedRangeWrapper(final NamedRangeWrapper wrapper) {
        this.namedRangeWrapper = wrapper;
    }

    public void setNewlyCreatedStyles(HashMap<String, Set<String>> newlyCreatedstylesKeyInfo) {
        this.newlyCreatedstylesKeyInfo = newlyCreatedstylesKeyInfo;
    }

    public void setOleObj(final boolean isContainsOleObj) {
        this.isContainsOleObj = isContainsOleObj;
    }

    public void setPivotBean(final PivotBean pivotBean) {
        this.pivotBean = pivotBean;
    }

    public void setReloadTile(boolean reload) {
        this.isReloadTile = reload;
    }

    public void setRevertVesion(final boolean isRevertVesion) {
        this.isRevertVesion = isRevertVesion;
    }

    public void setRowHeaderDefinitions(final boolean rowHeaderDefinitions) {
        this.generateRowHeaderDefinitions = rowHeaderDefinitions;
    }

    public void setSheetWrapper(final List<SheetWrapper> sheetWrapper) {
        this.sheetWrapper = sheetWrapper;
    }

    public void setSyncStyleNames(final Map<String, Map<String, String>> syncStyleNames) {

        this.syncStyleNames = syncStyleNames;
    }

    public void setUserMeta(final boolean userMeta) {
        this.generateUserMeta = userMeta;
    }

    public void setVersionInfoBean(final VersionInfoBean versionInfoBean) {
        this.versionInfoBean = versionInfoBean;
    }
}
