/*
 * Imports an XLSX stream into a given workbook in two phases. parseXlsxDocument wraps the stream
 * in an XMLFileAgent, runs an XLSXParser that fills the workbook and shares this agent's error
 * list, then records the sheet names; its integer result tells the caller whether a size limit or
 * protection stopped the import. makeDbEntries and addProtectionToRangesAndSheet then read the
 * charts, images and protection beans that parser collected, so they must run after a successful
 * parse. Failures in those later steps are recorded in the error list rather than thrown.
 */
package com.adventnet.zoho.websheet.model.xlsxaparser_;

import com.adventnet.zoho.websheet.model.Protection;
import com.adventnet.zoho.websheet.model.Range;
import com.adventnet.zoho.websheet.model.Sheet;
import com.adventnet.zoho.websheet.model.Workbook;
import com.adventnet.zoho.websheet.model.WorkbookContainer;
import com.adventnet.zoho.websheet.model.exception.SheetEngineException;
import com.adventnet.zoho.websheet.model.image.ImageBasic;
import com.adventnet.zoho.websheet.model.xlsxaparser_.XLSXException.CAUSETYPE;
import com.adventnet.zoho.websheet.model.xlsxaparser_.XLSXException.FEATURE;
import com.adventnet.zoho.websheet.model.xlsxaparser_.XLSXException.Identity;
import com.zoho.sheet.chart.ChartUtils;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

public class XLSXParserAgent {
    private static final Logger LOGGER = Logger.getLogger(XLSXParserAgent.class.getName());
    /**
     * Assigned only by parseXlsxDocument and null before it runs, so every method that reads the
     * parser's results depends on a prior parse.
     */
    private XLSXParser xlsxp;
    private final WorkbookContainer container;
    private final Workbook workbook; 
    /**
     * The same list is handed to the parser, and each failure caught in this class is added to it
     * too.
     */
    private final List<XLSXException> xlsxes = new ArrayList<>();
    /**
     * Each sheet's name is its own key; insertion order follows the workbook's sheet order, which
     * getSheetNames returns.
     */
    private final Map<String, String> sheetNameMap = new LinkedHashMap<>();
    
    public XLSXParserAgent(WorkbookContainer container, Workbook workbook) {
        this.container = container;
        this.workbook = workbook;
    }
    
    /**
     * For each protection bean, either locks its whole sheet with pr or files each protected range
     * under pr in that range's own sheet map. The list is created on first use, so later ranges
     * for the same pr are appended to it.
     */
    public void addProtectionToRangesAndSheet(Protection pr){
        for (XLSXProtectionBean xLSXProtectionBean : xlsxp.getXlsxProtectionBeans()) {
            if(xLSXProtectionBean.isEntireSheetLocked()){
                xLSXProtectionBean.getSheet().lock(pr);
            }else{
                for (Range r : xLSXProtectionBean.getProtectedRanges()) {
                    List<Range> list = r.getSheet().getProtectionRangeMap().get(pr);
                    if(list==null){
                        list = new ArrayList();
                        r.getSheet().getProtectionRangeMap().put(pr, list);
                    }
                    list.add(r);
                }
            }
        }
    }
    
    /**
     * Each chart is created in its own try, so a failure is recorded (feature CHART, marked lost,
     * identified by sheet name, null when the chart has no sheet, and by its options text) and the
     * loop goes on to the next chart.
     */
    private void addCharts(List<XLSXChart> charts) {
        for (XLSXChart xLSXChart : charts) {
            try {
                ChartUtils.createNewChart(container, xLSXChart.getSheet(), xLSXChart.getChartOptions(), false, true, true);
            } catch (Exception ex) {
                XLSXException xe = XLSXParserUtility.wrapException(ex);
                xlsxes.add(xe);
                xe.setFeature(FEATURE.CHART);
                xe.setIsFeatureLost(true);
                Sheet sheet = xLSXChart.getSheet();
                String sheetName = sheet != null ? sheet.getName() : null;
                xe.addIdentity(new Identity(Identity.TYPE.SHEET_NAME, sheetName));
                xe.addIdentity(new Identity(Identity.TYPE.UNKNOWN, xLSXChart.getChartOptions().toString()));
                xe.setCauseType(CAUSETYPE.UNKNOWN);
                xe.setCause(ex.getMessage());
                xe.log(LOGGER, Level.SEVERE);
            }
        }
    }
    
    public List<String> getSheetNames(){
        List<String> sheetNames = new ArrayList<>();
        for(String sheetName: this.sheetNameMap.values()){
            sheetNames.add(sheetName);
        }
        return sheetNames;
    }
    
    /**
     * Charts, sheet renaming and images each run in their own try, so one failure is recorded and
     * the later steps still run. The workbook is then marked fully loaded and ready to render.
     */
    public void makeDbEntries() {
            String resKey = this.container.getResourceKey();
        long currentTimeMillis = System.currentTimeMillis();
        try {
            this.addCharts(this.xlsxp.getXlsxCharts());
        } catch (Exception ex) {
            XLSXException xe = XLSXParserUtility.wrapException(ex);
            xlsxes.add(xe);
            xe.setFeature(FEATURE.CHART);
            xe.log(LOGGER, Level.SEVERE);
        }
        long timeTaken = System.currentTimeMillis() - currentTimeMillis;
        // Moving the start mark forward by the elapsed time brings it to about now, so the next
        // step's timing leaves this one out.
        currentTimeMillis += timeTaken;
        // Level.OFF has the highest level value, so these timing lines pass any logger level
        // except OFF itself.
        LOGGER.log(Level.OFF, "[XLSX-PARSER-UTILITY-TIME-STATS] adding charts to DB :{0}ms, resource-key:{1}", new Object[]{timeTaken, resKey});

        try {
            this.updateSheetNames(this.container.getDocId(), this.container.getDocOwner());
        } catch (Exception ex) {
            XLSXException xe = XLSXParserUtility.wrapException(ex);
            xlsxes.add(xe);
            xe.setFeature(FEATURE.SHEET);
            xe.log(LOGGER, Level.SEVERE);
        }
        timeTaken = System.currentTimeMillis() - currentTimeMillis;
        currentTimeMillis += timeTaken;
        LOGGER.log(Level.OFF, "[XLSX-PARSER-UTILITY-TIME-STATS] sheet-rename :{0}ms, resource-key:{1}", new Object[]{timeTaken, resKey});

        try {
            this.addXlsxImagesToWorkbookContainer(this.xlsxp.getXlsxImages());
        } catch (Exception ex) {
            XLSXException xe = XLSXParserUtility.wrapException(ex);
            xlsxes.add(xe);
            xe.setFeature(FEATURE.IMAGE);
            xe.log(LOGGER, Level.SEVERE);
        }
        timeTaken = System.currentTimeMillis() - currentTimeMillis;
        LOGGER.log(Level.OFF, "[XLSX-PARSER-UTILITY-TIME-STATS] adding images to DB :{0}ms, resource-key:{1}", new Object[]{timeTaken, resKey});

        this.workbook.setIsPartialLoaded(false);
	this.workbook.setIsReadyToRender(true);

        // Falls back to the first sheet when no active sheet name is set or it names no sheet; the
        // cursor sheet is set only when a sheet is found.
        String sheetName = this.workbook.getActiveSheetName();
        Sheet sheet = ((sheetName != null) ? this.workbook.getSheet(sheetName) : null);
        if (sheet == null) {
            sheet = this.workbook.getSheet(0);
        }
        if (sheet != null) {
            this.container.setCurrCursorPosSheetCodeName(sheet.getAssociatedName());
        }
        LOGGER.log(Level.SEVERE, "[XLSX-PARSER-SUCCESS]");
    }
    
    // Returns 0-3 for a limit or protection failure, 4 on success
    public int parseXlsxDocument(InputStream xlsxis) throws Exception{
        String resKey = this.container.getResourceKey();
        long currentTimeMillis = System.currentTimeMillis();
        
        XMLFileAgent xmlFileHandler = new XMLFileAgent(xlsxis);
        this.xlsxp = new XLSXParser(xmlFileHandler, this.workbook, this.xlsxes);
        
        // A failure whose cause is the column, row or cell limit, or protection, is logged and
        // returned as 0 to 3. Any other failure, including one with no cause type, is rethrown
        // with the error's client text and the list of XML files read.
        try {
            xlsxp.parse();
        }catch(Exception ex){
            XLSXException e = XLSXParserUtility.wrapException(ex);
            this.xlsxes.add(e);
            if(e.getCauseType()!=null){
		switch (e.getCauseType()) {
			case COLUMN_LIMIT_EXCEEDED:
				e.log(LOGGER, Level.OFF);
				return 0;
			case ROW_LIMIT_EXCEEDED:
				e.log(LOGGER, Level.OFF);
				return 1;
			case CELLS_LIMIT_EXCEEDED:
				e.log(LOGGER, Level.OFF);
				return 2;
			case PROTECTION:
				e.log(LOGGER, Level.OFF);
				return 3;
		}
            }
            throw new SheetEngineException("[XLSX-PARSER-FAIL]"+e.toStringForClient()+"\n[XML-FILES]"+xmlFileHandler.getXmlFiles().toString(), e);
        }
        // Reached only after a successful parse, so getSheetNames stays empty when parsing stopped
        // early.
        initSheetNameMap();
        long timeSpent = System.currentTimeMillis() - currentTimeMillis;
        LOGGER.log(Level.OFF, "[XLSX-PARSER-UTILITY-TIME-STATS] parsing xml-files :{0}ms, resource-key:{1}", new Object[]{timeSpent, resKey});
        
        return 4;
    }
    
    private void initSheetNameMap() throws XLSXException{
        for(Sheet sheet : this.workbook.getSheets()){
            this.sheetNameMap.put(sheet.getName(), sheet.getName());
        }
        modifySheetNamesWithSpecilaChar(sheetNameMap);
    }
    
    private void modifySheetNamesWithSpecilaChar(Map<String, String> sheetNamesMap) throws XLSXException {
    }
    
    private void updateSheetNames(String docId, String docOwner) throws XLSXException{
        
    }
    
    private void addXlsxImagesToWorkbookContainer(List<XLSXImage> xlsxImageList)throws Exception {
    }
    
    private void convertUnsupportedImages(List<XLSXImage> xlsxImageList){
    }
    
    /**
     * The anchor row and column are truncated to int, while height, width and the in-cell offsets
     * stay as doubles.
     */
    private ImageBasic getImageBasic(XLSXImage xLSXImage, String sheetId){
        String imageRealName = xLSXImage.getAssociativeImageName();
        XLSXDrawingProperties dp = xLSXImage.getxLSXDrawingProperties();
        double height = dp.getHeight();
        double width = dp.getWidth();
        int row = (int)dp.getRow();
        int column = (int)dp.getColumn();
        double rowDiff = dp.getRowDiff();
        double colDiff = dp.getColumnDiff();
        
        return new ImageBasic(imageRealName, sheetId, height, width, row, column, rowDiff, colDiff);
    }
}
