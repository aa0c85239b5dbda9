/*
 * Models the part of one sheet that a client shows. It holds row segments as a JSON array of {sr,
 * er} objects, column segments as {sc, ec} objects, a count of frozen top rows and a scroll
 * position. The constructor takes the bounding start and end row and column from the first and
 * last segments. The query methods test or clip ranges against those bounds or, through the
 * lower-bound binary search, against each segment. Frozen rows count as always shown, so a range
 * that reaches into them is reported as in view or gets a separate clipped part.
 * getExpandedViewPort builds a new instance with extra visible row segments above and below, read
 * from the sheet's row visibility.
 */
package com.adventnet.zoho.websheet.model.util;

import com.adventnet.zoho.websheet.model.Cell;
import com.adventnet.zoho.websheet.model.ReadOnlyRow;
import com.adventnet.zoho.websheet.model.Row;
import com.adventnet.zoho.websheet.model.Sheet;
import com.adventnet.zoho.websheet.model.Workbook;

import net.sf.json.JSONArray;
import net.sf.json.JSONObject;

public class ViewPort
{
    private String associatedSheetName;
    private int startRow;
    private int endRow;
    private int startCol;
    private int endCol;
    /**
     * Row segments in ascending order; binarySearch and the loop exits in the range queries depend
     * on that order.
     */
    private JSONArray rows;
    private JSONArray columns;
    
    /**
     * Index of the last frozen row, or -1 when none are frozen; freezedRows holds the count.
     */
    private int freezedRow;
    private int freezedRows;
	private String viewType;
    
    private int scrolledRow;
    private int scrolledCol;
    private boolean isVersionView = false;
    
    public ViewPort(String sheetName, String rows, String columns, int freezedRows, int scrolledRow, int scrolledCol, boolean isVersionView)
    { 
        this.associatedSheetName = sheetName;
        this.rows = new JSONArray(rows);
        this.columns = new JSONArray(columns);
        // A negative count becomes 0, so freezedRow is -1 when nothing is frozen; 3 frozen rows
        // give freezedRow 2.
        this.freezedRows = freezedRows < 0 ? 0 : freezedRows;
        this.freezedRow = this.freezedRows - 1;
        
        this.scrolledRow = scrolledRow;
        this.scrolledCol = scrolledCol;
        this.isVersionView = isVersionView;
        
        // The bounds come from the first and last segments, so both arrays must hold at least one
        // object.
        this.startRow = this.rows.getJSONObject(0).getInt("sr");
        this.endRow = this.rows.getJSONObject(this.rows.length() - 1).getInt("er");
        this.startCol = this.columns.getJSONObject(0).getInt("sc");
        this.endCol = this.columns.getJSONObject(this.columns.length() - 1).getInt("ec");
    }
    
    /**
     * Called with "er" or "ec", it finds the first segment ending at or after idx, the first one
     * that can contain idx. Rows [{sr:0,er:4},{sr:10,er:20}] with idx 7 give 1, and idx 25 gives
     * 2, the array length, meaning no segment qualifies.
     */
    private static int binarySearch(JSONArray ranges, int idx, String rangeKey)
    {
        /*
         * Lower-bound search on a sorted range [first, last):
         * returns the first index whose value for rangeKey is not less than idx.
         */
        int start = 0;
        int end = ranges.length();
        while(start < end)
        {
            int mid = (start + end)/2;
            if(idx > ranges.getJSONObject(mid).getInt(rangeKey))
                start = mid + 1;
            else
                end = mid;
        }
        return start;
    }
    
    /**
     * Keeps the original row segments and adds runs of visible rows before and after them, so the
     * result stays ascending. The lower limit never reaches into the frozen rows: with freezedRows
     * 3, startRow 10 and backwardExpand 20 the scan starts at 3, not -10. Columns, frozen count,
     * scroll position and version flag carry over unchanged.
     */
    public static ViewPort getExpandedViewPort(Workbook workbook, ViewPort vPort, int backwardExpand, int forwardExpand)
    {
    	Sheet sheet = workbook.getSheetByAssociatedName(vPort.getAssociatedSheetName());
    	JSONArray expandedRows = new JSONArray();
    	int startRow = vPort.getStartRow() - backwardExpand < vPort.freezedRows ? vPort.freezedRows : vPort.getStartRow() - backwardExpand;
    	// Scans up to the row just before the current first row; when the lower limit is already
    	// past it, the loop does not run and nothing is added.
    	ViewPort.updateVisibleRowsJSONArray(expandedRows, sheet, startRow, vPort.getStartRow() - 1);
    	int nrowLen = vPort.rows.length();
    	for(int i = 0; i < nrowLen; ++i)
    	{
    		expandedRows.put(vPort.rows.get(i));
    	}
    	ViewPort.updateVisibleRowsJSONArray(expandedRows, sheet, vPort.getEndRow() + 1, vPort.getEndRow() + forwardExpand);
    	
    	JSONArray expandedColumns = new JSONArray(vPort.columns);
    	ViewPort expanded = new ViewPort(vPort.getAssociatedSheetName(), expandedRows.toString(), expandedColumns.toString(), vPort.freezedRows, vPort.scrolledRow, vPort.scrolledCol,vPort.isVersionView());
    	return expanded;
    }
    
    /**
     * Appends one {sr, er} segment per run of consecutive visible rows in [startRow, endRow]. A
     * row counts as visible when it has no Row object, no visibility value or the value "visible".
     * Rows are walked by their repeat count, so a block of identical rows takes one step. With
     * rows 5..9 visible, 10..11 hidden and 12..15 visible, the range 5..15 yields {5,9} and
     * {12,15}.
     */
    private static void updateVisibleRowsJSONArray(JSONArray expandedRows, Sheet sheet, int startRow, int endRow)
    {
    	// A negative start moves to 0; otherwise an end past 65535 is capped there.
    	if (startRow < 0)
    	{
    		startRow = 0;
    	}
    	else if (endRow > 65535)
    	{
    		endRow = 65535;
    	}
    	int currentExpandStartRow = -1;
    	int rowsRepeated;
    	for (int i = startRow; i <= endRow; i += rowsRepeated)
    	{
    		ReadOnlyRow readOnlyRow = sheet.getReadOnlyRow(i);
 			Row row = readOnlyRow.getRow();
    		rowsRepeated = readOnlyRow.getRowsRepeated();
    		if (row == null || row.getVisibility() == null || "visible".equals(row.getVisibility()))
    		{
    			if(currentExpandStartRow == -1)
    			{
    				currentExpandStartRow = i;
    			}
    			continue;
    		}
    		else
    		{	
    			if(currentExpandStartRow != -1)
    			{
    				JSONObject json = new JSONObject();
    				json.put("sr", currentExpandStartRow);
    				// A run ends on the row before the first hidden one.
    				json.put("er", i - 1);
    				expandedRows.put(json);
    				currentExpandStartRow = -1;
    			}
				
    		}
    	}
		// A run still open after the loop closes at endRow, even if the last repeated block
		// stretched past it.
		if(currentExpandStartRow != -1)
		{
			JSONObject json = new JSONObject();
			json.put("sr",currentExpandStartRow);
			json.put("er", endRow);
			expandedRows.put(json);
		}
    }

    public String getAssociatedSheetName()
    {
        return this.associatedSheetName;
    }

    public int getEndCol()
    {
        return this.endCol;
    }

    public int getEndRow()
    {
        return this.endRow;
    }

    public int getFreezedRows()
    {
        return (freezedRows);
    }

    public int getScrolledCol()
    {
        return this.scrolledCol;
    }

    public int getScrolledRow()
    {
        return this.scrolledRow;
    }

    public int getStartCol()
    {
        return this.startCol;
    }

    public int getStartRow()
    {
        return this.startRow;
    }

    /**
     * Clips the range to the viewport's bounding rows and columns and ignores gaps between
     * segments. It returns null when the sheet differs or nothing overlaps. If frozen rows exist
     * and the range starts inside them, the frozen part is added as a "V2" member of the main
     * range, or becomes the whole result when the range misses the scrolled area. With freezedRow
     * 1, viewport rows 20..40 and range rows 0..30, the result has rows 20..30 and a V2 with rows
     * 0..1.
     */
    public JSONObject getViewRange(String enSheetName, int sr, int sc, int er, int ec)
    {
        JSONObject rangeJSON = null;
        if(enSheetName.equals(this.associatedSheetName))
        {
            if(sr <= this.endRow && er >= this.startRow && sc <= this.endCol && ec >= this.startCol)
            {
                int startRow, startColumn, endRow, endColumn;
                startRow = this.startRow > sr ? this.startRow : sr;
                startColumn = this.startCol > sc ? this.startCol : sc;
                endRow = this.endRow < er ? this.endRow : er;
                endColumn = this.endCol < ec ? this.endCol : ec;
                rangeJSON = ResponseUtil.getRangeJson(startRow,startColumn,endRow,endColumn);
            }
            
            //Adding the freezed rows as 2nd range of the json object
            if(this.freezedRow != -1)
            {
            	if( sr <= this.freezedRow && sc <= this.endCol && ec >= this.startCol)
            	{
            		if (rangeJSON != null)
            		{
            			JSONObject v2Range = new JSONObject(rangeJSON);
            			// Only the rows of V2 are set here: the start from the request, and the
            			// end capped at the frozen limit.
            			v2Range.set("er", er >= this.freezedRow ? this.freezedRow : er);
            			v2Range.set("sr", sr);
            			rangeJSON.put("V2", v2Range);
            		}		
            		else
            		{
            			rangeJSON = ResponseUtil.getRangeJson(sr, sc < this.startCol? this.startCol: sc, er < this.freezedRow ? er:this.freezedRow, ec < this.endCol? ec: this.endCol);
            		}
            	}
            }
        }
        return rangeJSON;
    }
    
    /**
     * Splits the range into one part per overlapping pair of row and column segments, skipping
     * gaps, plus a leading part for rows in the frozen area; returns an empty array when the sheet
     * differs. With no frozen rows, row segments [{0,4},{10,20}], columns [{0,9}] and a range of
     * rows 3..12, columns 2..5, it gives {3,2,4,5} and {10,2,12,5}.
     */
    public JSONArray getViewRanges(String sheetName, int sr, int sc, int er, int ec)
    {
        JSONArray viewRanges = new JSONArray();
        if(this.associatedSheetName.equals(sheetName))
        {
            // The frozen part keeps the requested columns as given and ends at the last frozen
            // row.
            if(sr < this.freezedRows || er < this.freezedRows)
            {
                JSONObject json = new JSONObject();
                json.put("sr", sr);
                json.put("sc", sc);
                json.put("er", Math.min(er, this.freezedRows-1));
                json.put("ec",ec);
                viewRanges.put(json);
            }
            if(sr <= this.endRow && er >= this.startRow) // range overlaps viewport
            {
                JSONArray rows = this.rows;
                // Starting at the first segment that ends at or after sr skips segments wholly
                // above the range. The loops stop at the first segment starting after er or ec.
                int r = binarySearch(rows, sr, "er");
                int R = rows.length();
                
                JSONArray columns = this.columns;
                int c = binarySearch(columns, sc, "ec");
                int C = columns.length();
                
                for(; r < R; ++r)
                {
                    JSONObject row = rows.getJSONObject(r);
                    if(er < row.getInt("sr"))
                        break;
                    
                    for(int i = c; i < C; ++i)
                    {
                        JSONObject col = columns.getJSONObject(i);
                        if(ec < col.getInt("sc"))
                            break;
                        
                        JSONObject range = new JSONObject();
                        range.put("sr",sr < row.getInt("sr") ? row.getInt("sr") : sr);
                        range.put("sc",sc < col.getInt("sc") ? col.getInt("sc") : sc);
                        range.put("er",er > row.getInt("er") ? row.getInt("er") : er);
                        range.put("ec",ec > col.getInt("ec") ? col.getInt("ec") : ec);
                        
                        viewRanges.put(range);
                    }
                }
            }
        }
        return viewRanges;
    }
    
    public String getViewType() {
        return viewType;
    }

    /**
     * A cell on a hidden row is never in view. Otherwise its merged span widens it to the full
     * merged area: a cell at row 5, column 2 spanning 2 rows and 3 columns is tested as rows 5..6,
     * columns 2..4.
     */
    public boolean isCellInViewPort(Cell cell) {
    	
    	if (cell.getRow().getVisibility() != null && !("visible".equals(cell.getRow().getVisibility()) ))
    	{
    		return false;
    	}

        int[] span = cell.getRow().getSheet().getMergeCellSpans(cell);
        int sr = cell.getRowIndex();
        int sc = cell.getColumnIndex();
        
        int er = sr+span[0]-1;
        int ec = sc+span[1]-1;
        return this.isRangeInViewPort(cell.getRow().getSheet(), sr, sc, er, ec);
    }

    /**
     * Returns true for any range reaching into the frozen rows, before any bounds check. A single
     * cell within the row bounds is then decided by its row's visibility alone, without checking
     * columns or segments. A larger range needs a row segment overlapping sr..er and a column
     * overlap found from the first column segment ending at or after sc.
     */
    public boolean isRangeInViewPort(Sheet sheet,int sr,int sc, int er, int ec)
    {
        if(!this.associatedSheetName.equals(sheet.getAssociatedName()))
            return false;
        
        if (sr < this.freezedRows || er < this.freezedRows)
            return true;
        
        if (sr > this.endRow || er < this.startRow)
            return false;
        
        if(sr == er && sc == ec)
        {
        	Row row= sheet.getRow(sr);
        	if (row.getVisibility() == null || "visible".equals(row.getVisibility()) )
        	{
        		return true;        		
        	}
        	return false;
        }
        
        int R = this.rows.length(), C = this.columns.length();
        int c = binarySearch(columns, sc, "ec"), r = binarySearch(rows, sr, "er");
        
        for (; r < R; ++r)
        {
            if (er < rows.getJSONObject(r).getInt("sr"))
                break;
            
            // c stays fixed inside the loop, so the column test gives the same answer for every
            // row segment; the loop only decides whether any row segment overlaps.
            if(c < C && ec >= columns.getJSONObject(c).getInt("sc"))
                return true;
        }
        
        return false;
    }
    
    /**
     * The range JSON names its sheet under "asn"; an unknown sheet gives false.
     */
    public boolean isRangeJsonInViewPort(Workbook workbook, JSONObject range)
    {
        boolean rngInVPort = false;
        Sheet sheet = workbook.getSheetByAssociatedName(range.getString("asn"));
        if (sheet != null)
        {
        	rngInVPort = isRangeInViewPort(sheet, range.getInt("sr"), range.getInt("sc"), range.getInt("er"), range.getInt("ec"));
        }
        return rngInVPort;
    }
    
    public boolean isSheetInViewPort(String sheetName)
    {
        return(sheetName.equals(this.associatedSheetName));
    }
    
    public boolean isVersionView()
    {
        return isVersionView;
    }
    @Override
    public String toString()
    {
        // The scroll position and version flag are not part of this text.
        return new StringBuilder(128).append("VIEW PORT: sheetName : ").append(associatedSheetName).append(", rows : ").append(rows)
                                     .append(", columns : ").append(columns)
                                     .append(", startRow : ").append(startRow).append(", startCol : ").append(startCol)
                                     .append(", endRow : ").append(endRow).append(", endCol : ").append(endCol)
                                     .append(", freezed Rows : ").append(freezedRows).toString();
    }
    
    /**
     * Only widens: when the sheet matches and ec lies past the current end, the last column
     * segment and endCol stretch to ec; a smaller ec changes nothing.
     */
    public void updateViewport(String sheetName, int ec)
    {
        if(sheetName.equals(this.associatedSheetName) && this.endCol < ec) {
            this.columns.getJSONObject(this.columns.length()-1).set("ec", ec);
            this.endCol = ec;
        }
    }
    /**
     * Returns rng clipped to the viewport, or null when the range neither overlaps the scrolled
     * area nor starts in the frozen rows. Columns are clipped before overlap is checked. V2 is
     * made from the request range rather than from rng, and only its end row is set.
     */
    public JSONObject getViewRange(JSONObject range, String sheetname)
    {
        JSONObject rng = new JSONObject(range);

        boolean RangeOutOfView = true;
        if(sheetname.equals(this.associatedSheetName))
        {   
            int rngSR = range.getInt("sr");
            int rngER = range.getInt("er");
            int rngSC = range.getInt("sc");
            int rngEC = range.getInt("ec");
        

            if(rngSC < this.startCol)
            {
                rng.set("sc", this.startCol);
            }
            if (rngEC > this.endCol)
            {
                rng.set("ec", this.endCol);
            }
            if( ( rngSR <= this.endRow && rngER >= this.startRow ) && ( rngSC <= this.endCol && rngEC >= this.startCol))
            {
                if (rngSR < this.startRow)
                {
                    rng.set("sr", this.startRow);
                } 
                if (rngER > this.endRow)
                {
                    rng.set( "er", this.endRow);
                }  
                RangeOutOfView = false;
            }
            
            if(this.freezedRow != -1)
            {
                if( rngSR <= this.freezedRow && rngSC <= this.endCol && rngEC >= this.startCol)
                {
                    // When the range misses the scrolled area, rng itself becomes the frozen part:
                    // its start row stays as requested and its end is capped at the last frozen
                    // row.
                    if (RangeOutOfView)
                    {
                        if (rngER >= this.freezedRow)
                        {   
                            rng.set("er", this.freezedRow);
                        } 
                    }
                    else
                    {
                        JSONObject secRange = new JSONObject(range);
                        secRange.set("er", rngER >= this.freezedRow ? this.freezedRow : rngER);
                        rng.put("V2", secRange);
                    }
                    // A range starting inside the frozen rows therefore never yields null here.
                    RangeOutOfView = false;
                }
            }
        }
        if (RangeOutOfView)
        {
            rng = null;
        }
        return rng;
    }
}
