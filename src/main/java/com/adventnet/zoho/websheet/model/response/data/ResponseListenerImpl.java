/*
 * Turns cell change notifications into a per-sheet JSON response for the client's view. Cells
 * whose viewport status is ACTIVE are encoded with getCellData into two linked structures:
 * rowKeyMap lists row blocks, and colKeyMap holds the column blocks and their cell data for each
 * row key. Cells with CACHE status are only recorded by id in faultyCellsListMap, and faulty
 * ranges are appended per sheet in faultyRangeListMap. The Constraints object decides a cell's
 * viewport status in updateCell and also which metadata fields are emitted for it. State builds up
 * across calls and is read back through the getter methods.
 */
package com.adventnet.zoho.websheet.model.response.data;

import com.adventnet.zoho.websheet.model.Cell;
import com.adventnet.zoho.websheet.model.CellImpl;
import com.adventnet.zoho.websheet.model.Range;
import com.adventnet.zoho.websheet.model.ReadOnlyCell;
import com.adventnet.zoho.websheet.model.ReadOnlyColumnHeader;
import com.adventnet.zoho.websheet.model.Sheet;
import com.adventnet.zoho.websheet.model.Value;
import com.adventnet.zoho.websheet.model.Workbook;
import com.adventnet.zoho.websheet.model.response.helper.RangeWrapper;
import com.adventnet.zoho.websheet.model.style.Pattern;
import com.adventnet.zoho.websheet.model.util.CellUtil;
import com.adventnet.zoho.websheet.model.util.EngineUtils1;
import com.adventnet.zoho.websheet.model.util.LocaleUtil;
import com.adventnet.zoho.websheet.model.util.ResponseObject;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.logging.Logger;

import net.sf.json.JSONArray;
import net.sf.json.JSONObject;

public class ResponseListenerImpl implements ResponseListener
{
	private Workbook workbook;
	/**
	 * Maps a sheet name to the set of cached cell ids, each rowID * 256 + colID; the set drops
	 * duplicate ids.
	 */
	private HashMap<String, HashSet<Long>> faultyCellsListMap = new HashMap<String, HashSet<Long>>();
	/**
	 * Maps a sheet name to an array of row blocks [startRow, rowCount, key], where key is the
	 * block's position in the array, stored as a string.
	 */
	private HashMap<String, JSONArray> rowKeyMap = new HashMap<String, JSONArray>();
	/**
	 * Maps a sheet name to an object keyed by row key string, each value an array of column blocks
	 * [startCol, colCount, cellData].
	 */
	private HashMap<String, JSONObject> colKeyMap = new HashMap<String, JSONObject>();
	/**
	 * Maps a sheet name to an array of faulty ranges, each [startRow, startCol, endRow, endCol],
	 * in the order they arrive.
	 */
	private HashMap<String, JSONArray> faultyRangeListMap = new HashMap<String, JSONArray>();
	private HashMap<String, List<Range>> csRangeListMap = new HashMap<String, List<Range>>();
	private HashMap<String, JSONArray> csResponseMap = new HashMap<String, JSONArray>();
	private HashMap<String, JSONArray> csFaultyRangesMap = new HashMap<String, JSONArray>();
	private HashMap<String, HashSet<Long>> csFaultyCellsMap = new HashMap<String, HashSet<Long>>();
	private Constraints constraints;
	private static final Logger LOGGER = Logger.getLogger(CellResponseJsonImpl.class.getName());

	public ResponseListenerImpl(Workbook workbook, Constraints constraints)
	{
		this.workbook = workbook;
		this.constraints = constraints;
	}

	/**
	 * Returns one more than the largest numeric key in rowJSON, or 1 if either argument is empty;
	 * for keys "0" and "3" it returns 4. Every key must parse as an int, or Integer.parseInt
	 * throws.
	 */
	private int findNextKey(JSONArray rowKeys, JSONObject rowJSON)
	{
		if (rowKeys.isEmpty() || rowJSON.isEmpty())
		{
			return 1;
		}
		int maxKey = 0;
		Iterator it = rowJSON.keys();
		while (it.hasNext())
		{
			String rs = (String) it.next();
			int parseInt = Integer.parseInt(rs);
			if (parseInt > maxKey)
			{
				maxKey = parseInt;
			}
		}
		return maxKey + 1;
	}

	/**
	 * Scans the row blocks for the one covering req, where start <= req <= start + count - 1, and
	 * returns its stored key. With a block [10, 5, "2"], rows 10 to 14 give 2 and row 15 gives -1
	 * unless another block covers it. An empty array returns 0, which updateResposne treats as the
	 * first block.
	 */
	private int findRowKey(int req, JSONArray rowKeys)
	{
		if (rowKeys.isEmpty())
		{
			return 0;
		}
		JSONArray rowKeyObject = new JSONArray();
		int size = rowKeys.length();
		for (int i = 0; i < size; i++)
		{
			rowKeyObject = rowKeys.getJSONArray(i);
			if (req >= rowKeyObject.getInt(0) && req <= (rowKeyObject.getInt(0) + rowKeyObject.getInt(1) - 1))
			{
				return rowKeyObject.getInt(2);
			}
		}
		return -1;
	}

	/**
	 * Builds one cell's data array from the fields the constraints permit, in a fixed order:
	 * actual value, display value, formula, style name, conditional styles, comments, link, type,
	 * pattern color, format and content validity, then always a 0/1 link flag. The slots are
	 * positional, so a reader must know the same permitted set to decode them. A missing cell
	 * gives an empty array.
	 */
	private JSONArray getCellData(Sheet sheet, ReadOnlyCell datarow)
	{
		JSONArray sb = new JSONArray();
		boolean isErrorCell = false;
		boolean isLink = false;
		Cell cell = datarow.getCell();
		if (cell == null)
		{
			return sb;
		}
		String richTextStringValue = cell.getContent();
		Cell.Type datatype = cell.getType();
		// Error cells keep their content as is, possibly null, and it is never HTML-encoded; their
		// actual value slot is always ''.
		if (datatype == Cell.Type.ERROR)
		{
			isErrorCell = true;
		}
		else if (richTextStringValue == null)
		{
			richTextStringValue = "";
		}
		String formulaAsString = "";
		if (cell.isFormula() || ((CellImpl) cell).isArrayCell())
		{
			formulaAsString = cell.getLocalizedFormula();
		}
		else if (cell.getType() == Cell.Type.BOOLEAN)
		{

		}
		else if (cell.getType() == Cell.Type.FLOAT)
		{

		}
		formulaAsString = cell.getLocalizedFormula();
		if (constraints.isPermissible(CellMeta.CellMetaType.ACTUAL_VALUE))
		{
			Value value = cell.getValue();
			if (!isErrorCell && value != null)
			{
				// The value string is formatted with the en_US locale, so number formatting does
				// not depend on the user's locale.
				String valueStr=value.getValueString(LocaleUtil.getLocale("en", "US"));
				sb.put(valueStr != null ? "'" + valueStr + "'" : "''");

			}
			else
			{
				sb.put("''");
			}
		}
		if (constraints.isPermissible(CellMeta.CellMetaType.DISPLAY_VALUE))
		{

			if (richTextStringValue != null)
			{
				// The quotes are added before encoding, so they pass through
				// EngineUtils1.encodeHTML along with the text.
				richTextStringValue = "'" + richTextStringValue + "'";
				if (!isErrorCell)
				{
					richTextStringValue = EngineUtils1.encodeHTML(richTextStringValue);
				}
				sb.put(richTextStringValue);
			}
			else
			{
				sb.put("''");
			}
		}
		if (constraints.isPermissible(CellMeta.CellMetaType.FORMULA))
		{

			if (formulaAsString != null)
			{
				formulaAsString = "'" + formulaAsString + "'";
				sb.put(formulaAsString);
			}
			else
			{
				sb.put("''");
			}
		}
		CellImpl cellImpl = (CellImpl) cell;
		if (constraints.isPermissible(CellMeta.CellMetaType.STYLE_NAME))
		{
			sb.put(cell.getStyleName());
		}
		if (constraints.isPermissible(CellMeta.CellMetaType.COND_STYLE_NAME))
		{
			// This slot is always an empty array; it only keeps the later fields in their
			// positions.
			JSONArray conStyleArray = new JSONArray();
			sb.put(conStyleArray);
		}
		JSONArray commentsArr = JSONArray.fromCollection(EngineUtils1.getCommentsArr(cell));
		if (constraints.isPermissible(CellMeta.CellMetaType.ANNOTATION))
		{

			sb.put(commentsArr);
		}
		if (constraints.isPermissible(CellMeta.CellMetaType.HLINK))
		{
			// Index 0 of the returned list is the link text and index 1 is a Boolean flag. When
			// HLINK is not permitted, isLink stays false, which also makes the trailing flag 0.
			List linkList = ResponseObject.getCellLinksInfo(cell);
			isLink = (boolean) linkList.get(1);
			if (isLink)
			{
				sb.put((String) linkList.get(0));
			}
			else
			{
				sb.put("");
			}
		}
		// Uses the cell's own pattern, falling back to its column header's pattern, then resolves
		// it against the cell's value, so a conditional pattern can pick a different type and
		// color.
		Pattern cellPattern = cellImpl.getPattern(2);
		if (cellPattern == null)
		{
			ReadOnlyColumnHeader columnHeader = sheet.getReadOnlyColumnHeader(datarow.getColIndex());
			if (columnHeader.getColumnHeader() != null)
			{
				cellPattern = columnHeader.getColumnHeader().getPattern();
			}
		}
		if (cellPattern != null)
		{
			cellPattern = cellPattern.getConditionalPattern(workbook, cell.getValue());
		}
		if (constraints.isPermissible(CellMeta.CellMetaType.TYPE))
		{

			// Without a usable pattern, the slot holds the cell's own type name. Otherwise it
			// holds the pattern's type, with FLOAT replaced by the regional type of the cell's own
			// pattern when that is not NONE.
			if (cellPattern == null || cellPattern.getType() == Cell.Type.UNDEFINED)
			{
				com.adventnet.zoho.websheet.model.Cell.Type cellType = cell.getType();
				if (cellType == Cell.Type.ERROR || cellType == Cell.Type.UNDEFINED)
				{
					if (cellType == Cell.Type.ERROR)
					{
						sb.put(cellType.toString());
					}
					else
					{
						sb.put(Cell.Type.UNDEFINED.toString());
					}
				}
				else
				{
					sb.put(cellType.toString());
				}
			}
			else
			{
				com.adventnet.zoho.websheet.model.Cell.Type type = cellPattern.getType();
				String typeStr = type.toString();
				if (type == Cell.Type.FLOAT)
				{
					Pattern tempPattern = cellImpl.getPattern(2);
					Pattern.RegionalType regionalType = tempPattern != null ? tempPattern.getRegionalType() : Pattern.RegionalType.NONE;
					if (regionalType != Pattern.RegionalType.NONE)
					{
						typeStr = regionalType.toString();
					}
				}
				sb.put(typeStr);
			}
		}
		if (constraints.isPermissible(CellMeta.CellMetaType.PATTERN_COLOR))
		{
			sb.put(cellPattern != null ? cellPattern.getColor() : "");
		}
		if (constraints.isPermissible(CellMeta.CellMetaType.PATTERN))
		{
			JSONObject format = new JSONObject();
			// On any exception the object is still appended, possibly empty, so later slots keep
			// their positions.
			try
			{
				HashMap<String, Object> formatMap = CellUtil.getCellFormatInfoNew(workbook, sheet, cell.getRowIndex(), cell.getColumnIndex());
				if (formatMap != null && !formatMap.isEmpty())
				{
					for (String key : formatMap.keySet())
					{
						format.put(key, formatMap.get(key));
					}
				}
				sb.put(format);
			}
			catch (Exception e)
			{
				sb.put(format);
				e.printStackTrace();
			}
		}
		if (constraints.isPermissible(CellMeta.CellMetaType.IS_CONTENT_VALID))
		{
			try
			{
				sb.put(cell.isContentValid() ? 1 : 0);
			}
			catch (Exception e)
			{
				sb.put(1);
			}
		}
		if (isLink)
		{
			sb.put(1);
		}
		else
		{
			sb.put(0);
		}
		return sb;
	}

	/**
	 * Returns true when colID falls inside a column block stored under rowKey; a block [3, 2, ...]
	 * covers columns 3 and 4. A row key with no entry gives false.
	 */
	private boolean isCellFound(JSONObject colKeyObj, int rowKey, int colID)
	{
		if (!colKeyObj.has(Integer.toString(rowKey)))
		{
			return false;
		}
		JSONArray array = colKeyObj.getJSONArray(Integer.toString(rowKey));

		JSONArray rowElements = null;
		int size = array.length();
		for (int i = 0; i < size; i++)
		{
			rowElements = array.getJSONArray(i);
			if ((colID >= rowElements.getInt(0)) && (colID <= (rowElements.getInt(0) + rowElements.getInt(1) - 1)))
			{
				return true;

			}
		}
		return false;
	}

	public static void main(String[] args) throws Exception
	{
		ResponseListener responseListener = new ResponseListenerImpl(null, null);
		Constraints constraints = new ConstraintsImpl(null, false, 255);
		String sheetName = "0#";
		if (constraints.isSheetInActiveViewPort(sheetName))
		{
			IterateArea iterateArea = constraints.getAreaIterator(sheetName, 1, 1, 1, 1);
			while (iterateArea.hasNext())
			{
				CellInfo cellElement = (CellInfo) iterateArea.next();
				responseListener.updateCellInfo(null, cellElement);
			}
		}
	}

	/**
	 * Adds the cell's id, rowID * 256 + colID, to the sheet's set and creates the set on first
	 * use; row 2, column 5 gives 517.
	 */
	private void updateFaultyLists(String associatedSheetName, CellInfo cellInfoElement)
	{
		HashSet<Long> faultyCellsList = null;
		if (!faultyCellsListMap.isEmpty() && faultyCellsListMap.containsKey(associatedSheetName))
		{
			faultyCellsList = faultyCellsListMap.get(associatedSheetName);
		}
		else
		{
			faultyCellsList = null;
		}
		if (faultyCellsList == null)
		{
			faultyCellsList = new HashSet<Long>();
		}
		long cellId = cellInfoElement.getRowID() * 256 + cellInfoElement.getColID();
		faultyCellsList.add(cellId);
		faultyCellsListMap.put(associatedSheetName, faultyCellsList);
	}

	/**
	 * Records a cell once. It finds or creates the row block covering rowID, then adds a column
	 * block with the cell's data unless a block under that row key already covers colID, in which
	 * case nothing changes. One block covers a whole run of repeated rows or columns, so later
	 * cells inside it are skipped.
	 */
	private void updateResposne(Sheet sheet, CellInfo cellInfoElement)
	{
		JSONArray column = new JSONArray();
		JSONArray rows = new JSONArray();
		JSONArray cellEntry = new JSONArray();
		boolean newRowAdded = false;
		boolean newCellAdded = false;
		int rowID = cellInfoElement.getRowID();
		int colID = cellInfoElement.getColID();
		JSONArray rowKeys;
		JSONObject colKeyObject=null;
		String sheetName = sheet.getAssociatedName();
		if (rowKeyMap.containsKey(sheetName))
		{
			rowKeys = rowKeyMap.get(sheetName);
		}
		else
		{
			rowKeys = new JSONArray();
		}
		if (colKeyMap.containsKey(sheetName))
		{
			colKeyObject = colKeyMap.get(sheetName);
		}
		else
		{
			colKeyObject = new JSONObject();
		}
		int rowKey = findRowKey(rowID, rowKeys);
		if (rowKey == -1)
		{
			// New keys equal the current block count, so keys run 0, 1, 2 in order of creation.
			// The repeat count is clamped so the block ends at row 65536; row 65530 repeated 100
			// times gives 6.
			rowKey = rowKeys.length();
			int rowsRepeated = sheet.getReadOnlyRow(rowID).getRowsRepeated();
			if (rowID + rowsRepeated > 65536)
			{
				rowsRepeated = 65536 - rowID;
			}
			rows.put(0, rowID);
			rows.put(1, rowsRepeated);
			rows.put(2, Integer.toString(rowKey));
			newRowAdded = true;
		}
		else if (rowKeys.isEmpty())
		{
			int rowsRepeated = sheet.getReadOnlyRow(rowID).getRowsRepeated();
			if (rowID + rowsRepeated > 65536)
			{
				rowsRepeated = 65536 - rowID;
			}

			rows.put(0, rowID);
			rows.put(1, rowsRepeated);
			rows.put(2, Integer.toString(rowKey));
			newRowAdded = true;
		}
		if (colKeyObject.has(Integer.toString(rowKey)))
		{
			boolean isCellFound = isCellFound(colKeyObject, rowKey, colID);
			if (!isCellFound)
			{
				newCellAdded = true;
				column = colKeyObject.getJSONArray(Integer.toString(rowKey));
			}
		}
		else
		{
			newCellAdded = true;
		}
		if (newCellAdded)
		{
			ReadOnlyCell datarow = sheet.getReadOnlyCell(rowID,colID);
			int cellsRepeated = datarow.getColsRepeated();
			int columnID = colID;
			// The repeat count is clamped so the block ends at column 256; column 250 repeated 10
			// times gives 6.
			if (columnID + cellsRepeated > 256)
			{
				cellsRepeated = 256 - columnID;
			}
			JSONArray cellElements = getCellData(sheet, datarow);
			cellEntry.put(0, columnID);
			cellEntry.put(1, cellsRepeated);
			cellEntry.put(2, cellElements);
			column.put(cellEntry);
			colKeyObject.put(Integer.toString(rowKey), column);
			// A row block is appended only together with its first column block, so every key in
			// rowKeys has an entry in colKeyObject.
			if (newRowAdded)
			{
				rowKeys.put(rows);
			}
		}
		// Storing both back keeps any arrays created in this call registered for the sheet.
		rowKeyMap.put(sheetName, rowKeys);
		colKeyMap.put(sheetName, colKeyObject);
	}

	@Override
	public Object getFaultyCellList()
	{
		return faultyCellsListMap;
	}

	@Override
	public Object getFaultyRangeList()
	{
		return faultyRangeListMap;
	}

	/**
	 * Returns the live rowKeyMap and colKeyMap under ROWDATA and COLDATA, so later updates change
	 * what the caller holds.
	 */
	@Override
	public Object getProcessedCellResponse()
	{
		HashMap processedResponseMap = new HashMap();
		JSONObject ster = new JSONObject();
		JSONArray str = new JSONArray();
		processedResponseMap.put("ROWDATA", rowKeyMap);
		processedResponseMap.put("COLDATA", colKeyMap);
		return processedResponseMap;
	}

	/**
	 * Asks the constraints for the cell's viewport status. ACTIVE cells get full data, CACHE cells
	 * get only a faulty id, and any other status is ignored.
	 */
	@Override
	public void updateCell(Cell cellElement)
	{
		ViewPortStatus cvp = constraints.getCellStatusInViewPort(cellElement);
		CellInfo cellInfoElement = new CellInfo(cellElement.getRowIndex(), cellElement.getColumnIndex(), cvp);
		if (ViewPortStatus.ACTIVE == cvp)
		{
			updateResposne(cellElement.getRow().getSheet(), cellInfoElement);
		}
		else if (ViewPortStatus.CACHE == cvp)
		{
			updateFaultyLists(cellElement.getRow().getSheet().getAssociatedName(), cellInfoElement);
		}
	}

	/**
	 * Uses the status already held in the CellInfo and handles only ACTIVE; nothing is recorded as
	 * faulty here.
	 */
	@Override
	public void updateCellInfo(Sheet sheet, CellInfo cellInfoElement)
	{
		ViewPortStatus cvp = cellInfoElement.getCVP();
		if (ViewPortStatus.ACTIVE == cvp)
		{
			updateResposne(sheet, cellInfoElement);
		}
	}

	/**
	 * Records the cell without checking its viewport status.
	 */
	@Override
	public void updateCellResposne(Sheet sheet, CellInfo cellInfoElement)
	{
		updateResposne(sheet, cellInfoElement);
	}

	@Override
	public void updateFaultyCellList(String sheetName, CellInfo cellInfo)
	{
		updateFaultyLists(sheetName, cellInfo);

	}

	/**
	 * Appends the range to the sheet's list without merging, so the same range sent twice is
	 * stored twice.
	 */
	@Override
	public void updateFaultyRangeList(RangeWrapper rInfo)
	{
		String sheetName = rInfo.getSheetName();
		JSONArray existingRanges = null;
		if (!faultyRangeListMap.isEmpty() && faultyRangeListMap.containsKey(sheetName))
		{
			existingRanges = faultyRangeListMap.get(sheetName);
		}
		if (existingRanges == null)
		{
			existingRanges = new JSONArray();
		}
		JSONArray range = new JSONArray();
		range.put(0, rInfo.getstartRow());
		range.put(1, rInfo.getstartCol());
		range.put(2, rInfo.getEndRow());
		range.put(3, rInfo.getEndCol());
		existingRanges.put(range);
		faultyRangeListMap.put(sheetName, existingRanges);
	}

}
