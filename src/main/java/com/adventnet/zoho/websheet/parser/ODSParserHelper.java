/*
 * Loads an ODS file into a Workbook held by a WorkbookContainer, first sheet first, and reports
 * progress to an optional LoadingListener. The caller sets the input stream, document info and
 * listener on the helper, then calls parseWorkBook, which takes the workbook from the container
 * and runs parse. parse hands the workbook to the inner ODSParser, which must build its
 * ODSWorkbookTransformer before any parse step. It then buffers the stream, reads the sheet names
 * and parses the first sheet. After the listener receives the workbook, parseRemainingSheets
 * parses each later sheet in list order and reports each one as an inserted sheet. Once the sheet
 * count matches the list, it parses the named ranges and calls onComplete.
 */
package com.adventnet.zoho.websheet.parser;

import com.adventnet.zoho.websheet.callback.LoadingListener;
import com.adventnet.zoho.websheet.model.Sheet;
import com.adventnet.zoho.websheet.model.Workbook;
import com.adventnet.zoho.websheet.model.WorkbookContainer;
import com.adventnet.zoho.websheet.model.style.CellStyle;
import com.adventnet.zoho.websheet.model.parser.ODSNamedRangesParser;
import com.adventnet.zoho.websheet.model.parser.ODSSheetListParser;
import com.adventnet.zoho.websheet.model.parser.ODSSheetParser;
import com.adventnet.zoho.websheet.model.parser.ODSWorkbookTransformer;
import com.adventnet.zoho.websheet.model.response.helper.ResponseUtils;
import com.adventnet.zoho.websheet.store.fs.Store;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.List;

public class ODSParserHelper
{
    /**
     * Each ODSParser keeps its own container, path, transformer, sheet list and buffered bytes, so
     * loads of different containers can run at the same time.
     */
    public static class ODSParser
    {
        private WorkbookContainer container;
        private String            filePath;
        private ODSWorkbookTransformer odsWorkbookTransformer;
        private ODSSheetListParser     odsSheetListParser;
        private ODSNamedRangesParser   odsNamedRangesParser;
        private ODSSheetParser         odsSheetParser;
        private List<String>           sheetNames;
        private ByteArrayOutputStream baos;
        private        String uri;
        private InputStream is;
        private Workbook workbook;
        
        public ODSParser(WorkbookContainer container)
        {
            this.container = container;
            this.filePath = container.getSrcfilePath();
            this.uri = container.getFileUri();
            
        }

        public void parseNamedRange() throws Exception
        {
            odsNamedRangesParser = new ODSNamedRangesParser(odsWorkbookTransformer);
            odsNamedRangesParser.parse(filePath,baos!=null?new ByteArrayInputStream(baos.toByteArray()):null);
        }

        public void parseSheet(String sheetId) throws Exception
        {
            // A null sheetId selects the other ODSSheetParser constructor in place of the one
            // keyed by sheet id.
            if(sheetId == null) {
                odsSheetParser = new ODSSheetParser(odsWorkbookTransformer,1,false);
            }
            else {
                odsSheetParser = new ODSSheetParser(odsWorkbookTransformer,sheetId);
            }
            odsSheetParser.parse(filePath,baos!=null?new ByteArrayInputStream(baos.toByteArray()):null);
            // endWorkbook is called after every sheet parse, not only after the last one.
            odsWorkbookTransformer.endWorkbook();
            
        }

        public List getSheetNameList()
        {
            return sheetNames;
        }

        public void parseSheetList() throws Exception
        {
            odsSheetListParser = new ODSSheetListParser(odsWorkbookTransformer);
            // Each parser gets a fresh ByteArrayInputStream over the buffered bytes, so the file
            // can be read again after earlier passes. Without a buffer the parser gets a null
            // stream alongside filePath.
            odsSheetListParser.parse(filePath,baos!=null?new ByteArrayInputStream(baos.toByteArray()):null);
            sheetNames = odsSheetListParser.getSheetNames();
            
        }

        /**
         * Reads the whole stream into memory, but only when the container has a file URI.
         * Otherwise baos stays null.
         */
        public void setInputStream(InputStream istream)
        {
            this.is = istream;
            // Reset first, so a call made without a URI clears any bytes buffered by an earlier
            // call.
            baos = null;
            try{
                if(uri != null){
                    baos = new ByteArrayOutputStream();
                    byte[] buf = new byte[0x7ed4];
                    int ch = -1;
                    // read returns -1 at end of stream, and each pass writes only the ch bytes
                    // actually read into buf.
                    while((ch=is.read(buf)) >-1){
                        baos.write(buf,0,ch);
                    }
                    baos.flush();
                }

            }catch(Exception ex){
                // Read errors are rethrown unchecked, since this setter declares no checked
                // exceptions.
                throw new RuntimeException(ex);

            }
            
        }
        
        public void setWorkBook(Workbook workbook)
        {
            this.workbook = workbook;
            // A new transformer is made for each workbook, and every parse method uses it, so this
            // must run before any of them.
            odsWorkbookTransformer = new ODSWorkbookTransformer();
            odsWorkbookTransformer.constructWorkbook(workbook, ((workbook.getName()) != null)?workbook.getName():null);
        }
    }

    ODSParser sheetParser;
    List sheetList;
    LoadingListener callback;
    String name;
    String path;
    String extn;
    Workbook workbook;
    boolean initialised;
    InputStream stream = null;
    WorkbookContainer container;
    public ODSParserHelper(WorkbookContainer container)
    {
        this.container = container;
        sheetParser = new ODSParser(container);
        initialised = false;
    }

    public Workbook parse(Store store,String resourceId,String extrainfo) throws Exception
    {
        // The workbook field must already be set, which parseWorkBook does. The stream set on this
        // helper is buffered only if the container has a file URI.
        sheetParser.setWorkBook(workbook);
        sheetParser.setInputStream(this.stream);
        sheetParser.parseSheetList();
        sheetList = sheetParser.getSheetNameList();
        // The list must hold at least one name, because get(0) throws on an empty list.
        sheetParser.parseSheet((String) sheetList.get(0));
        // A file may name no "Default" cell style: the engine's own defaults stand for it, as for a csv file.
        if (workbook.getCellStyle("Default") == null) {
            CellStyle style = new CellStyle();
            style.setStyleName("Default");
            workbook.addCellStyle(style);
        }

        if(callback != null){
            workbook.setValue();
            String tabResponse = ResponseUtils.generateCookbookResponse(container, workbook.getSheets());
            // initialised records what the listener returns.
            initialised = callback.initWorkbook(workbook,container.getResourceId(),name,path,extn,tabResponse);
        }
        parseRemainingSheets(resourceId);
       
        return workbook;
    }

    public Workbook parseBook() throws Exception
    {
        String resourceId = container.getResourceId();
        Store store = new Store();
        Workbook book = this.parse(store, resourceId, null);
        workbook = book;
        return workbook;
    }

    public void parseRemainingSheets(String resourceId) throws Exception
    {
        // Starts at 1 because parse has already loaded the first sheet.
        int sheetCount = 1;
        while(sheetList != null && sheetCount < sheetList.size())
        {
            sheetParser.parseSheet(((String) sheetList.get(sheetCount++)));
            if(workbook != null && workbook.getSheets() != null && workbook.getSheets().length > 0)
            {
                // sheetCount has already been incremented, so sheetCount - 1 is the list index of
                // the sheet just parsed. With three names, the passes fetch getSheets()[1] and
                // then [2], which assumes the workbook keeps its sheets in list order.
                Sheet sheetInstance = workbook.getSheets()[sheetCount - 1];
                String resp = ResponseUtils.getInsertSheetResponse(container.getResourceId(), sheetInstance);
                if(callback != null){
                    callback.insertSheet(resp);
                }
            }
        }
        
        // Named ranges are parsed and onComplete is sent only when the workbook holds as many
        // sheets as the list named; otherwise neither happens.
        if(workbook.getSheets().length==sheetList.size()){
            sheetParser.parseNamedRange();
            if(callback != null){
                callback.onComplete(resourceId);
            }
        }     
       
    }

    public Workbook parseWorkBook(String resourceId, boolean initialLoad) throws Exception
    {
        // The container supplies the workbook that parse fills, and parseBook stores whatever
        // comes back.
        workbook = container.getWorkbook(resourceId, initialLoad);
        workbook = parseBook();
        return workbook;
    }

    public void setDocInfo(String Name,String Path,String Extn)
    {
        this.name = Name;
        this.path = Path;
        this.extn = Extn;
    }

    public void setInputStream(InputStream stream)
    {
        this.stream = stream;
    }

    public void setListener(LoadingListener callBack)
    {
        this.callback = callBack;
    }
}
