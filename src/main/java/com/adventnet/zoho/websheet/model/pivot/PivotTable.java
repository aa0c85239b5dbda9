/*
 * Holds the settings of one pivot table (name, grand-total mode, flags, theme, source and target
 * ranges) and its list of fields. It turns them into parallel attribute name and value arrays and
 * into a JSON summary of filters and sorts. init resolves the stored address strings into cell
 * ranges against a workbook, so it must run before getValues or setButtons read the target range.
 * Field buttons are kept twice, as reference strings and as one-cell ranges, and setButtons
 * rebuilds both from the target range's top-left cell. Once a PivotComponent exists it replaces
 * the flat field list for field counts and lookups.
 */
package com.adventnet.zoho.websheet.model.pivot;

import com.adventnet.zoho.websheet.model.Workbook;
import com.adventnet.zoho.websheet.model.util.CellUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.logging.Logger;

import net.sf.json.JSONArray;
import net.sf.json.JSONObject;

public class PivotTable implements Cloneable {

	private String name, applicationData;
	private GrandTotal grandTotal;
	private boolean ignoreEmptyRows = false;
	private boolean identifyCatagories = false;
	/**
	 * Raw address strings; targetCellRange and sourceCellRange stay null until init or a setter
	 * fills them.
	 */
	private String targetRangeAddress, sourceRangeAddress;
	private PivotCellRange targetCellRange, sourceCellRange;
	/**
	 * Button references in sheet.cell form; setButtons fills this list and buttonRanges in step,
	 * one entry each per button.
	 */
	private List<String> buttons = new ArrayList<String>();
	private List<PivotCellRange> buttonRanges = new ArrayList<PivotCellRange>();
	private List<PivotField> pivotFields = new ArrayList<PivotField>();
	/**
	 * Set only by createPivotComponent or clone(Workbook); when non-null it takes over from
	 * pivotFields in getPivotField and setButtons.
	 */
	public PivotComponent pivotComponent;
	private boolean showFilterButton = false;
	/**
	 * Default theme written out by getValues unless setThemeConstant replaces it.
	 */
	private String themeConstant = "3tc1";
	private boolean oldVersion = false;
	private boolean subTotalON;
	public static final Logger LOGGER = Logger.getLogger(PivotTable.class.getName());
	private boolean isCompleted;

	public PivotTable(boolean isCompleted) {
		this.isCompleted = isCompleted;
	}

	/**
	 * Resolves each stored reference into a one-cell range on its named sheet and appends it
	 * without clearing buttonRanges first. A reference that throws while parsing or resolving is
	 * skipped, so buttonRanges can end up shorter than buttons.
	 */
	private void setButtonRanges(Workbook workbook) {
		for (String ref : buttons) {
			try {
				String sheetName = CellUtil.getSheetNameAndRef(ref)[0];
				String cellRef = CellUtil.getSheetNameAndRef(ref)[1];
				int columnNumber = CellUtil.getColumn(cellRef);
				int rowNumber = CellUtil.getRow(cellRef);
				PivotCellRange range = new PivotCellRange(workbook.getSheet(sheetName), rowNumber,
						columnNumber, rowNumber, columnNumber);
				addButtonRange(range);
			} catch (Exception e) {
				continue;
			}
		}
	}

	/**
	 * Blank or whitespace-only references are dropped; a null reference throws on trim.
	 */
	public void addButton(String buttonRef) {
		if(buttonRef.trim().equals("")) {
			return;
		}
		buttons.add(buttonRef);
	}

	public void addButtonRange(PivotCellRange range) {
		buttonRanges.add(range);
	}

	public void addPivotField(PivotField field) {
		pivotFields.add(field);
	}

	public PivotComponent createPivotComponent() {
		pivotComponent = new PivotComponent(this);
		return pivotComponent;
	}

	public String getApplicationData() {
		return applicationData;
	}

	/**
	 * Names here line up index for index with getValues, ten entries each, so the two arrays must
	 * change together.
	 */
	public String[] getAttributes() {
		return new String[] { "table:name", "table:application-data", "table:grand-total",
				"table:ignore-empty-rows", "table:identify-categories",
				"table:target-range-address", "table:buttons", "table:show-filter-button",
				"table:theme", "table:sub-total" };
	}

	public List<PivotCellRange> getButtonRanges() {
		return buttonRanges;
	}

	public List<String> getButtons() {
		return buttons;
	}

	/**
	 * Joins references with single spaces, e.g. refs A and B give "A B"; trim removes the trailing
	 * space.
	 */
	public String getButtonsAsString() {
		String buttonString = "";
		for (String ref : buttons) {
			buttonString = buttonString + ref + " ";
		}
		return buttonString.trim();
	}

	/**
	 * Numbers each field with a column index other than -1 within its own orientation, starting at
	 * 0, as hidx; e.g. fields PAGE, ROW, ROW get 0, 0, 1. A filtered field adds {hidx, pft} to
	 * pfd, and a row or column field with a non-manual sort adds {hidx, as, pft, pdfi} to psd.
	 */
	public JSONObject getFilterSortDetails() {
		JSONObject object = new JSONObject();
		JSONArray fArray = new JSONArray();
		JSONArray sArray = new JSONArray();
		// keeps its last value for fields of other orientations
		int horizontalIndex = 0;
		// Counters start at -1 so the first field of each orientation gets index 0 after its
		// increment.
		int pageFieldCount = -1;
		int rowFieldCount = -1;
		int colFieldCount = -1;
		for (PivotField rowField : pivotFields) {
			if (rowField.getColIndex() != -1) {
				PivotField.Orientation orientation = rowField.getOrientation();
				switch (orientation) {
				case PAGE:
					pageFieldCount++;
					horizontalIndex = pageFieldCount;
					break;
				case ROW:
					rowFieldCount++;
					horizontalIndex = rowFieldCount;
					break;
				case COLUMN:
					colFieldCount++;
					horizontalIndex = colFieldCount;
					break;
				default:
					break;
				}
				// Filter entries are added for any orientation; the sort check below admits only
				// row and column fields.
				if (rowField.getPivotLevel().getIsFilterApplied()) {
					JSONObject fObject = new JSONObject();
					fObject.put("hidx", horizontalIndex);
					fObject.put("pft", orientation.toString().toLowerCase());
					fArray.put(fObject);
				}
				// Sort mode is compared by name, ignoring case, against MANUAL.
				if (!rowField
						.getPivotLevel()
						.getPivotSortInfo()
						.getSortMode()
						.toString()
						.equalsIgnoreCase(
								PivotSortInfo.SortMode.MANUAL.toString())
						&& (orientation != PivotField.Orientation.DATA && orientation != PivotField.Orientation.PAGE)) {
					boolean isAscending = rowField.getPivotLevel()
							.getPivotSortInfo().getOrder()
							.equals(PivotSortInfo.Order.ASCENDING);
					int dataFieldIndex = rowField.getPivotLevel()
							.getPivotSortInfo().getDataFieldIndex();
					JSONObject sObject = new JSONObject();
					sObject.put("hidx", horizontalIndex);
					sObject.put("as", isAscending);
					sObject.put("pft", orientation.toString().toLowerCase());
					sObject.put("pdfi", dataFieldIndex);
					sArray.put(sObject);
				}
			}
		}
		object.put("pfd", fArray);
		object.put("psd", sArray);
		return object;
	}

	public GrandTotal getGrandTotal() {
		return grandTotal;
	}

	public String getName() {
		return name;
	}

	public PivotComponent getPivotComponent() {
		return pivotComponent;
	}

	/**
	 * Orientation is matched ignoring case on both paths. With a component, colIndex indexes that
	 * orientation's list directly, so an out-of-range index throws and an unknown orientation
	 * returns null. Without one, it returns the colIndex-th field of that orientation in
	 * pivotFields, or null when there are fewer; e.g. fields ROW, DATA, ROW with ("row", 1) return
	 * the third field.
	 */
	public PivotField getPivotField(String orientation, int colIndex) {
		PivotField field = null;
		if (pivotComponent != null) {
			switch (orientation.toUpperCase()) {
			case "ROW":
				return (PivotField) pivotComponent.getRowList().get(colIndex);
			case "DATA":
				return (PivotField) pivotComponent.getDataList().get(colIndex);
			case "PAGE":
				return (PivotField) pivotComponent.getPageList().get(colIndex);
			case "COLUMN":
				return (PivotField) pivotComponent.getColumnList().get(colIndex);
			}
			return field;
		}
		int count = 0;
		for (PivotField pivotField : pivotFields) {
			if (!pivotField.getOrientation().toString()
					.equalsIgnoreCase(orientation))
				continue;
			if (count == colIndex) {
				field = pivotField;
				break;
			}
			count++;

		}
		return field;
	}

	public List<PivotField> getPivotFields() {
		return pivotFields;
	}

	/**
	 * Swaps in a new empty list, so a list taken earlier from getPivotFields keeps its old
	 * contents.
	 */
	public void getRefresh() {
		pivotFields = new ArrayList<PivotField>();
	}

	public PivotCellRange getSourceCellRange() {
		return sourceCellRange;
	}

	public PivotCellRange getTargetCellRange() {
		return targetCellRange;
	}

	public String getThemeConstant() {
		return themeConstant;
	}

	/**
	 * Needs targetCellRange set, for example by init. The grand total is written in lower case
	 * (BOTH becomes "both"), which matches what setGrandTotalFromParser reads back, or null when
	 * it is unset.
	 */
	public String[] getValues() {
		String[] values = new String[10];
		values[0] = this.name;
		values[1] = this.applicationData;
		values[2] = this.grandTotal == null ? null : this.grandTotal.toString()
				.toLowerCase();
		values[3] = String.valueOf(this.ignoreEmptyRows);
		values[4] = String.valueOf(this.identifyCatagories);
		values[5] = this.targetCellRange.getPivotCompitableRangeString();
		values[6] = getButtonsAsString();
		values[7] = String.valueOf(this.showFilterButton);
		values[8] = this.themeConstant;
		values[9] = String.valueOf(this.subTotalON);
		return values;
	}

	/**
	 * Source range, then target range, then buttons; an exception while building either range
	 * reaches the caller before the later steps run.
	 */
	public void init(Workbook workbook) throws Exception {
		this.setSourceCellRange(new PivotCellRange(workbook,
				this.sourceRangeAddress,
				null));
		this.setTargetCellRange(new PivotCellRange(workbook,
				this.targetRangeAddress,
				null));
		this.setButtonRanges(workbook);
	}

	public boolean isCompleted() {
		return this.isCompleted;
	}

	public boolean isIdentifyCatagories() {
		return identifyCatagories;
	}

	public boolean isIgnoreEmptyRows() {
		return ignoreEmptyRows;
	}

	public boolean isOldVersion() {
		return this.oldVersion;
	}

	public boolean isSubTotalON() {
		return subTotalON;
	}

	public void setApplicationData(String applicationData) {
		this.applicationData = applicationData;
	}

	/**
	 * Places one button per page, row and column field, measured from the target range's top-left
	 * cell. Page buttons run down the first column. If there are page fields, one spare row
	 * follows them. Column buttons sit on the next row, and row buttons sit max(columnFields, 1)
	 * rows lower. Example: corner (0,0), two page, one column and two row fields put page buttons
	 * in rows 0 and 1, the column button at row 3, column 2, and the row buttons at row 4, columns
	 * 0 and 1.
	 */
	public void setButtons() {
		String sheetNameEnclosed = CellUtil.getSheetNameEnclosed(targetCellRange.getSheet().getName());
		int startRow = targetCellRange.getStartRowIndex();
		int startCol = targetCellRange.getStartColIndex();
		int rowFieldSize = 0;
		int colFieldSize = 0;
		int pageFieldSize = 0;
		// Counts come from the component when there is one. Otherwise they come from pivotFields,
		// skipping fields with an empty source field name, and the method returns unchanged when
		// no buttons are stored.
		if (pivotComponent != null) {
			pageFieldSize = pivotComponent.getPageList().size();
			rowFieldSize = pivotComponent.getRowList().size();
			colFieldSize = pivotComponent.getColumnList().size();
		} 
		else {
			if (buttons.isEmpty()) {
				return;
			}
			for (PivotField field : pivotFields) {
				if(!field.getSourceFieldName().equals("")) {
					PivotField.Orientation orientation = field.getOrientation();
					switch (orientation) {
						case PAGE:
							pageFieldSize++;
							break;
						case ROW:
							rowFieldSize++;
							break;
						case COLUMN:
							colFieldSize++;
							break;
						default:
							break;
					}
				}
			}
		}
		// Both lists are rebuilt from scratch so no earlier button survives.
		buttons.clear();
		buttonRanges.clear();
		for (int i = 0; i < pageFieldSize; i++) {
			int pageFieldRow = startRow+i;
			String pageFieldRef = new StringBuilder().append(sheetNameEnclosed).append(".")
					.append(CellUtil.getCellReference(startCol, pageFieldRow)).toString();
			addButton(pageFieldRef);
			PivotCellRange pageRange = new PivotCellRange(targetCellRange
					.getSheet(), pageFieldRow, startCol, pageFieldRow, startCol);
			addButtonRange(pageRange);
		}
		for (int i = 0; i < rowFieldSize; i++) {
			// Example: start row 0, two page fields and one column field give 0 + 2 + 1 spare +
			// max(1,1) = row 4.
			int rowFieldRow = startRow+pageFieldSize+(pageFieldSize==0?0:1)+Math.max(colFieldSize, 1);
			int rowFieldColumn = startCol+i;
			String rowFieldRef = new StringBuilder().append(sheetNameEnclosed).append(".")
					.append(CellUtil.getCellReference(rowFieldColumn, rowFieldRow)).toString();
			addButton(rowFieldRef);
			PivotCellRange pageRange = new PivotCellRange(targetCellRange
					.getSheet(), rowFieldRow, rowFieldColumn, rowFieldRow, rowFieldColumn);
			addButtonRange(pageRange);
		}
		for (int i = 0; i < colFieldSize; i++) {
			int colFieldRow = startRow+pageFieldSize+(pageFieldSize==0?0:1);
			// Skips max(rowFields, 1) columns, so with no row fields column buttons still start
			// one column right of the corner.
			int colFieldColumn = startCol+i+Math.max(rowFieldSize, 1);
			String colFieldRef = new StringBuilder().append(sheetNameEnclosed).append(".")
					.append(CellUtil.getCellReference(colFieldColumn, colFieldRow)).toString();
			addButton(colFieldRef);
			PivotCellRange pageRange = new PivotCellRange(targetCellRange
					.getSheet(), colFieldRow, colFieldColumn, colFieldRow, colFieldColumn);
			addButtonRange(pageRange);
		}
	}

	public void setGrandTotal(GrandTotal grandTotal) {
		this.grandTotal = grandTotal;
	}

	/**
	 * Null leaves the current value; any text other than row, column or both, compared
	 * case-sensitively, gives NONE.
	 */
	public void setGrandTotalFromParser(String value) {
		if (value != null) {
			if ("row".equals(value))
				this.grandTotal = GrandTotal.ROW;
			else if ("column".equals(value))
				this.grandTotal = GrandTotal.COLUMN;
			else if ("both".equals(value))
				this.grandTotal = GrandTotal.BOTH;
			else
				this.grandTotal = GrandTotal.NONE;
		}
	}

	public void setIdentifyCatagories(boolean identifyCatagories) {
		this.identifyCatagories = identifyCatagories;
	}

	public void setIgnoreEmptyRows(boolean ignoreEmptyRows) {
		this.ignoreEmptyRows = ignoreEmptyRows;
	}

	public void setIsCompleted(boolean isCompleted) {
		this.isCompleted = isCompleted;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setOldVersion(boolean value) {
		this.oldVersion = value;
	}

	public void setSourceCellRange(PivotCellRange pivotCellRange) {
		this.sourceCellRange = pivotCellRange;
	}

	public void setSourceRangeAddress(String sourceCellRangeAddress) {
		this.sourceRangeAddress = sourceCellRangeAddress;
	}

	public void setSubTotalON(boolean subTotalON) {
		this.subTotalON = subTotalON;
	}

	public void setTargetCellRange(PivotCellRange targetCellRange) {
		this.targetCellRange = targetCellRange;
	}

	public void setTargetRangeAddress(String targetRangeAddress) {
		this.targetRangeAddress = targetRangeAddress;
	}

	public void setThemeConstant(String themeConstant) {
		this.themeConstant = themeConstant;
	}

	public enum GrandTotal {
		NONE, ROW, COLUMN, BOTH
	}
	
	/**
	 * Copies the two button lists into new lists but shares pivotFields and the range objects with
	 * the original. The component is cleared, so the copy has none until createPivotComponent is
	 * called.
	 */
	@Override
	public PivotTable clone() {
		PivotTable pTable = null;
		try {
			pTable = (PivotTable)super.clone();
		} catch (CloneNotSupportedException e) {
			LOGGER.severe("PivotTable can't clone");
		}
		pTable.buttons = new ArrayList<String>(buttons);
		pTable.buttonRanges = new ArrayList<PivotCellRange>(buttonRanges);
		pTable.pivotComponent = null;
		return pTable;
	}
	
	/**
	 * Copy bound to another workbook: each range is rebuilt on the sheet in wb with the same
	 * associated name, and each field is cloned against wb. On CloneNotSupportedException it logs
	 * and returns what was built so far, which is null if super.clone failed.
	 */
	public PivotTable clone(Workbook wb) {
		PivotTable pTable = null;
		try {
			pTable = (PivotTable)super.clone();
			if (buttons != null) {
				pTable.buttons = new ArrayList<String>(buttons);
			}
			if (buttonRanges != null) {
				pTable.buttonRanges = new ArrayList<PivotCellRange>(buttonRanges);
			}
			if (pivotFields != null) {
				pTable.pivotFields = new ArrayList<PivotField>();
				for (PivotField pField : pivotFields) {
					pTable.pivotFields.add(pField.clone(wb));
				}
			}
			if (sourceCellRange != null) {
				pTable.sourceCellRange = new PivotCellRange(wb.getSheetByAssociatedName(sourceCellRange.getSheet().getAssociatedName()), sourceCellRange.getStartRowIndex(), sourceCellRange.getStartColIndex(), sourceCellRange.getEndRowIndex(), sourceCellRange.getEndColIndex());
			}
			if (targetCellRange != null) {
				pTable.targetCellRange = new PivotCellRange(wb.getSheetByAssociatedName(targetCellRange.getSheet().getAssociatedName()), targetCellRange.getStartRowIndex(), targetCellRange.getStartColIndex(), targetCellRange.getEndRowIndex(), targetCellRange.getEndColIndex());
			}
			if (pivotComponent != null) {
				// Passing pTable makes the cloned component refer to the copy rather than to this
				// table.
				pTable.pivotComponent = pivotComponent.clone(wb, pTable);
			}
		} catch (CloneNotSupportedException e) {
			LOGGER.severe("PivotTable can't clone");
		}
		return pTable;
	}
}
