/*
 * Loads an XLSX file through XLSXWorkbookParser, which builds the workbook for the container and
 * resource id from the stream set on this helper. If a listener is set, it receives the workbook,
 * resource id, document info and a cookbook response for the sheets, once, right after the parse.
 * No per-sheet or completion calls are made here.
 */
package com.adventnet.zoho.websheet.parser;

import com.adventnet.zoho.websheet.callback.LoadingListener;
import com.adventnet.zoho.websheet.model.Workbook;
import com.adventnet.zoho.websheet.model.WorkbookContainer;
import com.adventnet.zoho.websheet.model.XLSXWorkbookParser;
import com.adventnet.zoho.websheet.model.response.helper.ResponseUtils;

import java.io.InputStream;

public class XLSXParserHelper
{
    LoadingListener callback;
    WorkbookContainer container;
    Workbook workbook;
    String path;
    String name;
    String extn;
    InputStream is;

    public XLSXParserHelper(WorkbookContainer container)
    {
        this.container = container;      
    }

    public Workbook parseWorkBook(String resourceId, boolean initialLoad) throws Exception
    {         
        XLSXWorkbookParser workbookParser = new XLSXWorkbookParser();
        // setInputStream must be called first, or a null stream is passed on.
        workbookParser.setInputStream(is);
        workbook = workbookParser.getWorkbook(container, resourceId, initialLoad);
        if (callback != null)
        {
            String tabResponse = ResponseUtils.generateCookbookResponse(container,workbook.getSheets());
            // The listener's return value is not kept, and the resource id comes from the
            // container rather than from the argument.
            callback.initWorkbook(workbook, container.getResourceId(), this.name, this.path, this.extn, tabResponse);
        }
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
        this.is = stream;
    }

    public void setListener(LoadingListener callBack)
    {
        this.callback = callBack;
    }
   
   

}
