/*
 * Declares a contract that joins twenty document-level generator interfaces covering settings,
 * named ranges, row, column and cell styles, metadata, sheets, forms, pivots, versions, imports
 * and reload info. Every method is abstract, and all but generateResponse return void. Several
 * take no arguments, such as generateColumnStyles, generateUserMetaInfo and
 * generateForcedReloadInfo, so their input can only come from state the implementing object
 * already holds.
 */
package com.adventnet.zoho.websheet.model.response.generators.heritor;

import com.adventnet.zoho.websheet.model.response.data.ActionIdentifierBean;
import com.adventnet.zoho.websheet.model.response.data.ActiveInfoBean;
import com.adventnet.zoho.websheet.model.response.data.DocumentMetaBean;
import com.adventnet.zoho.websheet.model.response.data.FormBean;
import com.adventnet.zoho.websheet.model.response.data.ImportBean;
import com.adventnet.zoho.websheet.model.response.data.PivotBean;
import com.adventnet.zoho.websheet.model.response.data.VersionInfoBean;
import com.adventnet.zoho.websheet.model.response.generators.ActionIdentifierGenerator;
import com.adventnet.zoho.websheet.model.response.generators.ActiveInfoGenerator;
import com.adventnet.zoho.websheet.model.response.generators.CellStyleGenerator;
import com.adventnet.zoho.websheet.model.response.generators.ColumnStylesGenerator;
import com.adventnet.zoho.websheet.model.response.generators.DocSettingsGenerator;
import com.adventnet.zoho.websheet.model.response.generators.DocumentMetaGenerators;
import com.adventnet.zoho.websheet.model.response.generators.FaultySheetsGenerators;
import com.adventnet.zoho.websheet.model.response.generators.ForcedReloadTileGenerator;
import com.adventnet.zoho.websheet.model.response.generators.FormSheetsGenerator;
import com.adventnet.zoho.websheet.model.response.generators.ImportInfoGenerator;
import com.adventnet.zoho.websheet.model.response.generators.IsContainsOleObjGenerator;
import com.adventnet.zoho.websheet.model.response.generators.NamedRangeGenerator;
import com.adventnet.zoho.websheet.model.response.generators.NewlyCreatedStylesGenerator;
import com.adventnet.zoho.websheet.model.response.generators.PivotResponseGenerator;
import com.adventnet.zoho.websheet.model.response.generators.RevertVersionGenerator;
import com.adventnet.zoho.websheet.model.response.generators.RowStylesGenerator;
import com.adventnet.zoho.websheet.model.response.generators.SheetResponseGenerators;
import com.adventnet.zoho.websheet.model.response.generators.SyncStylesGenerators;
import com.adventnet.zoho.websheet.model.response.generators.UserMetaInfoGenerators;
import com.adventnet.zoho.websheet.model.response.generators.VersionInfoGenerator;
import com.adventnet.zoho.websheet.model.response.helper.DocumentSettingsWrapper;
import com.adventnet.zoho.websheet.model.response.helper.NamedRangeWrapper;
import com.adventnet.zoho.websheet.model.response.helper.SheetWrapper;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public interface DocumentResponseGenerator extends ActionIdentifierGenerator, DocSettingsGenerator, NamedRangeGenerator, RowStylesGenerator,
ColumnStylesGenerator,DocumentMetaGenerators,UserMetaInfoGenerators, CellStyleGenerator,SheetResponseGenerators, NewlyCreatedStylesGenerator,
ActiveInfoGenerator,SyncStylesGenerators,FaultySheetsGenerators,FormSheetsGenerator,PivotResponseGenerator,RevertVersionGenerator,IsContainsOleObjGenerator,ImportInfoGenerator,VersionInfoGenerator,ForcedReloadTileGenerator{

    public void generateDocSettingsInfo(DocumentSettingsWrapper docSettingsInfo);

    /**
     * Takes one NamedRangeWrapper per call rather than a list.
     */
    public void generateNamedRangeResponse(NamedRangeWrapper namedRangeWrapper);;

    /**
     * Takes no parameters, like generateRowStyles and generateCellStyles below, so the styles
     * written must come from the implementation's own state.
     */
    public void generateColumnStyles();

    public void generateRowStyles();

    public void generateDocumentMeta(DocumentMetaBean documentMeta);

    public void generateUserMetaInfo();

    public void generateCellStyles();

    public void generateSheetResponse(List<SheetWrapper> sheetWrappers);

    /**
     * Each String key maps to a Set of Strings, so a repeated name under the same key collapses to
     * a single entry.
     */
    public void generateNewlyCreatedStyles(HashMap<String, Set<String>> newlyCreatedStyleMap);

    /**
     * Shares its signature with the one in UserSpecificResponseGenerator, so a single body
     * satisfies both contracts.
     */
    public void generateActionIdentifier(ActionIdentifierBean actionIdentifier);

    public void generateActiveInfo(ActiveInfoBean activeInfoBean);

    /**
     * Each outer String key maps to its own String-to-String map.
     */
    public void generateSyncStyles(Map<String, Map<String, String>> map);

    public void generateFaultySheets(HashSet<String> sheetNames, boolean isSpreadSheetLocked);

    public void generateFormSheets(FormBean formBean);

    public void generatePivotResponse(PivotBean pivot);

    public void generateRevertVersionInfo();

    /**
     * Returns void like the generate methods, so its outcome is not a boolean the caller can test.
     */
    public void isDocumentContainsOleObjects();

    public void generateImportInfo(List<ImportBean> importList);

    /**
     * Lacks the public modifier, but interface methods are implicitly public, so an implementing
     * class must still declare it public.
     */
    void generateVersionInfo(VersionInfoBean versionInfo);
    
    public void generateForcedReloadInfo();

    /**
     * Matches generateResponse in the other two contracts exactly, so a class implementing all
     * three needs one body for it.
     */
    public Object generateResponse() throws Exception;
}
