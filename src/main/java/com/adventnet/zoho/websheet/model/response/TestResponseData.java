/*
 * Loads an ODS spreadsheet into a Workbook and exercises response helpers on its sheet named
 * "Sheet1". main stores the workbook from getBook in the static book field, reads the row header
 * details for rows 0 through 65535, and builds a cell response JSON for the single cell at 1,1
 * with a constraint object created from 255. getGridResponseGenerator reads book, so it can only
 * be used after main has assigned it.
 */
package com.adventnet.zoho.websheet.model.response;

import com.adventnet.zoho.websheet.model.Sheet;
import com.adventnet.zoho.websheet.model.Workbook;
import com.adventnet.zoho.websheet.model.parser.ODSWorkbookParser;
import com.adventnet.zoho.websheet.model.parser.ODSWorkbookTransformer;
import com.adventnet.zoho.websheet.model.response.analyzer.ResponseAnalyzer;
import com.adventnet.zoho.websheet.model.response.analyzer.impl.ResponseAnalyzerActionImpl;
import com.adventnet.zoho.websheet.model.response.data.CellResponseJsonImpl;
import com.adventnet.zoho.websheet.model.response.data.DummyConstraintsImpl;
import com.adventnet.zoho.websheet.model.response.generators.ResponseGenerator;
import com.adventnet.zoho.websheet.model.response.generators.heritor.impl.DocumentResponseGeneratorImpl;
import com.adventnet.zoho.websheet.model.response.helper.ResponseHelper;
import com.adventnet.zoho.websheet.model.response.helper.ResponseUtils;
import com.adventnet.zoho.websheet.model.util.LocaleUtil;

import net.sf.json.JSONObject;

public class TestResponseData {
                          /**
                           * Stays null until main assigns the parsed workbook.
                           */
                          static Workbook book;
public static Workbook   getBook(String fileName) throws Exception{
    	final Workbook workBook=new Workbook();
		
		// Both the function locale and the general locale are set to en-US before the transformer
		// takes the workbook.
		workBook.setFunctionLocale(LocaleUtil.getLocale("en","US"));
		workBook.setLocale(LocaleUtil.getLocale("en","US"));
		ODSWorkbookTransformer transformer=new ODSWorkbookTransformer();
		transformer.constructWorkbook(workBook, null);
		
		final ODSWorkbookParser parser=new ODSWorkbookParser(transformer,false);
		// The parser drives the transformer built above, so constructWorkbook has to run before
		// parse, and endWorkbook only after parse returns.
		parser.parse(fileName);
		transformer.endWorkbook();
		
		return workBook;
		}
                   private static ResponseGenerator getGridResponseGenerator(){
        return new DocumentResponseGeneratorImpl(book);
    }
    private static ResponseAnalyzer getResponseAnalyzer() {
        // Requesting row and column headers only
        final JSONObject data = new JSONObject();
        data.put("sn", "Sheet1");
        data.put("asn", "0#");
        data.put("sr", 2);
        data.put("sc", 2);
        data.put("er", 3);
        data.put("ec", 4);
        data.put("a", 42);

        final ResponseHelper respHelper = new ResponseHelper();
        respHelper.includeRowHeaders=true;
        respHelper.includeColumnHeaders=true;
        // Only the helper with both header flags set is supplied; every other argument is null.
        return new ResponseAnalyzerActionImpl(data, null, null, null, null,null, null, respHelper, null, null, null, null, null);
    }
        public static void main(String[] args) throws Exception{
            book=getBook("/Users/sample-user/Downloads/Testing Ipad use case.ods");
            System.currentTimeMillis();
     Sheet sheet=book.getSheet("Sheet1");
     // Rows 0 to 65535 inclusive cover 65,536 rows.
     ResponseUtils.getRowHeadDetails(sheet, 0, 65535);
     System.currentTimeMillis();
     new CellResponseJsonImpl(book, sheet.getAssociatedName(), 1,1, 1 ,1,new DummyConstraintsImpl(255));
        }

    
}
