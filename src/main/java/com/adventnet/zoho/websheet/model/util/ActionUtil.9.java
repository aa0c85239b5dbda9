package com.adventnet.zoho.websheet.model.util;

import android.annotation.TargetApi;
import com.adventnet.zoho.websheet.model.Cell;
import com.adventnet.zoho.websheet.model.CellImpl;
import com.adventnet.zoho.websheet.model.Expression;
import com.adventnet.zoho.websheet.model.Range;
import com.adventnet.zoho.websheet.model.ReadOnlyCell;
import com.adventnet.zoho.websheet.model.Sheet;
import com.adventnet.zoho.websheet.model.SparklinesGroup;
import com.adventnet.zoho.websheet.model.SparklinesGroup.Sparkline;
import com.adventnet.zoho.websheet.model.SparklinesGroup.SparklineOrientation;
import com.adventnet.zoho.websheet.model.Workbook;
import com.adventnet.zoho.websheet.model.ext.SpecialFormat;
import com.adventnet.zoho.websheet.model.style.Pattern;
import java.text.DecimalFormat;
import java.text.Format;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.logging.Level;
import java.util.logging.Logger;

import net.sf.json.JSONArray;
import net.sf.json.JSONObject;

public class ActionUtil {

	public static final Logger LOGGER = Logger.getLogger(ActionUtil.class.getName());

	/**
	 * Allows a merge only when both source expressions are equal and the destination ranges are
	 * not in neighbouring columns (vertical) or rows (horizontal). The destination orientation
	 * checked is the current sparkline's.
	 */
	public static boolean isAllowSparklineMerge(Sparkline clickedSparkline, Sparkline currentSparkline) {
		Expression sExp1 = clickedSparkline.getSourceExpression();
		Expression sExp2 = currentSparkline.getSourceExpression();
		SparklinesGroup.SparklineOrientation sSO1 = clickedSparkline.getSourceOrientation();
		SparklinesGroup.SparklineOrientation sSO2 = currentSparkline.getSourceOrientation();
		Range dR1 = clickedSparkline.getDestinationRange();
		Range dR2 = currentSparkline.getDestinationRange();
		SparklinesGroup.SparklineOrientation dSO1 = currentSparkline.getDestinationOrientation();

		// Source Expression (SE) need to be same for merge.

		if (!(sExp1.equals(sExp2))) {
			return false;
		}

		// two ways for handling if orientation of merging cells are vertical
		if (dSO1 == SparklinesGroup.SparklineOrientation.VERTICAL) {
			// Rejects when the current range starts one column right of the clicked range, or ends
			// one column left of it.
			if (dR1.getStartColIndex() + 1 == dR2.getStartColIndex()) {
				return false;
			} else if (dR1.getStartColIndex() - 1 == dR2.getEndColIndex()) {
				return false;
			} else {
				return true;
			}
		} else if (dSO1 == SparklinesGroup.SparklineOrientation.HORIZONTAL) {
			// two ways for handling if orientation of merging sparkline cells are
			// horizontal

			if (dR1.getStartRowIndex() + 1 == dR2.getStartRowIndex()) {
				return false;
			} else if (dR1.getStartRowIndex() - 1 == dR2.getEndRowIndex()) {
				return false;
			} else {
				return true;
			}
		}

		// Any other orientation, such as SINGLE_CELL, places no adjacency limit on the merge.
		return true;
	}

	/**
	 * Returns true unless the first row looks like ordinary data. A single-row range never enters
	 * the loop and counts as having a header.
	 */
	public static boolean isContainsHeader(Sheet sheet, int startRow, int startCol, int endRow, int endCol) {

		boolean oneCellDiffFound, emptyHeaderCellFound, lastRowCellsNotEmtpy;

		int startSearchRow = startRow;
		// The end row is clamped to startRow + 1, so only the first row is compared with the row
		// below. For example, rows 4..10 become 4..5 and only row 4 is checked.
		int endSearchRow = startRow + 1;
		if (endSearchRow <= endRow) {
			endRow = endSearchRow;
		}

		for (int searchRow = startSearchRow; searchRow < endRow; searchRow++) {
			oneCellDiffFound = false;
			emptyHeaderCellFound = false;
			lastRowCellsNotEmtpy = true;
			for (int searchCol = startCol; searchCol <= endCol; searchCol++) {
				Cell headerCell;
				Cell belowCell;
				final ReadOnlyCell headerROC = sheet.getReadOnlyCell(searchRow, searchCol);
				final ReadOnlyCell belowROC = sheet.getReadOnlyCell(searchRow + 1, searchCol);
				headerCell = headerROC.getCell();
				belowCell = belowROC.getCell();
				// This check runs before the header check, so an empty header cell still marks the
				// row below as incomplete.
				if (belowCell == null || (belowCell.getValue()).getType() == Cell.Type.UNDEFINED) {
					lastRowCellsNotEmtpy = false;
				}
				if (headerCell == null || (headerCell.getValue()).getType() == Cell.Type.UNDEFINED) {
					emptyHeaderCellFound = true;
					continue;
				} else if (belowCell != null && (headerCell.getType() != belowCell.getType())) {
					oneCellDiffFound = true;
				}
			}

			// no type difference, an empty cell in this row and a filled row below: not a header
			if (!oneCellDiffFound && emptyHeaderCellFound && lastRowCellsNotEmtpy) {
				return false;
			}
		}
		return true;

	}

	/**
	 * A null cell gives false. With no usable pattern, the default FLOAT pattern in the cell's own
	 * locale decides.
	 */
	private static boolean isGroupingUsedInCellValue(final Cell cell, Locale locale) {
		boolean isGroupingUsed = false;
		if (null != cell) {
			Pattern pattern = ((CellImpl) cell).getPattern(2);
			if (null == pattern || null == pattern.getFormatReadOnly()) {
				Locale cellLocale = cell.getFunctionLocale();
				pattern = Pattern.getDefaultPattern(Cell.Type.FLOAT, cellLocale, cellLocale);
			}

			Format format = pattern.getFormatReadOnly();
			if ((format instanceof DecimalFormat) || (format instanceof SpecialFormat)) {
				// A SpecialFormat is read through its wrapped DecimalFormat, so both report
				// grouping the same way.
				DecimalFormat decFormat = (format instanceof SpecialFormat) ? ((SpecialFormat) format).getDecimalFormat() : (DecimalFormat) format;
				isGroupingUsed = decFormat.isGroupingUsed();
			}
		}
		return isGroupingUsed;
	}

	/**
	 * True only if every range's columns are hidden. An empty list gives true.
	 */
	public static boolean isHiddenColumns(Sheet sheet, List<DataRange> dRangeList) {
		for (final DataRange range : dRangeList) {
			final int startColIndex = range.getStartColIndex();
			final int endColIndex = range.getEndColIndex();
			if (!isHiddenColumns(sheet, startColIndex, endColIndex)) {
				return false;
			}
		}
		return true;
	}

	/**
	 * True only if every range's rows are hidden. An empty list gives true.
	 */
	public static boolean isHiddenRows(Sheet sheet, List<DataRange> dRangeList) {
		for (final DataRange range : dRangeList) {
			final int startRowIndex = range.getStartRowIndex();
			final int endRowIndex = range.getEndRowIndex();
			if (!isHiddenRows(sheet, startRowIndex, endRowIndex)) {
				return false;
			}
		}
		return true;
	}

	/**
	 * List.sort is a default method that needs API level 24.
	 */
	@TargetApi(24)
	public static boolean isRectangularRanges(List<DataRange> dRangeList) {

		// Both sorts reorder the caller's list in place.
		if (dRangeList == null || dRangeList.isEmpty()) {
			return false;
		}

		//Sort the ranges based on the startColIndex.

		dRangeList.sort((o1, o2) -> {

			final int o1CIndex = o1.getStartColIndex();

			final int o2CIndex = o2.getStartColIndex();

			if (o1CIndex > o2CIndex) {
				return 1;
			}

			if (o1CIndex < o2CIndex) {
				return -1;
			} else {
				return 0;
			}
		});

		// sort further based on the startRowIndex.

		dRangeList.sort((o1, o2) -> {

			final int o1RIndex = o1.getStartRowIndex();

			final int o2RIndex = o2.getStartRowIndex();

			if (o1RIndex > o2RIndex) {
				return 1;
			}

			if (o1RIndex < o2RIndex) {
				return -1;
			} else {
				return 0;
			}
		});

		//Now divide the ranges into smaller disjoint list.. Each list have starRowIndex same for all the ranges.

		boolean startNewRowGroup = true;
		// Both sorts are stable, so the list is now ordered by start row, with ties broken by
		// start column.
		int precedingGroupSize = -1;
		int rowGroupStartIndex = -1;
		int rowGroupEndIndex = -1;
		int groupElementCount = 0;

		for (final DataRange range : dRangeList) {

			if (startNewRowGroup) {

				startNewRowGroup = false;

				rowGroupStartIndex = range.getStartRowIndex();

				rowGroupEndIndex = range.getEndRowIndex();

				if (precedingGroupSize != -1) {
					if (precedingGroupSize != groupElementCount - 1) {
						return false; //All the groups must have equal number of ranges.
					}
				}
				precedingGroupSize = groupElementCount - 1;

				groupElementCount = 0;
			} else {

				final int rStartIndex = range.getStartRowIndex();

				// A range that overlaps the current row group must span exactly the same rows.
				// Partial row overlap is never rectangular.
				if (rStartIndex <= rowGroupEndIndex) {
					if (rowGroupStartIndex == range.getStartRowIndex() && rowGroupEndIndex == range.getEndRowIndex()) {

					} else {
						return false;
					}
				} else {
					startNewRowGroup = true;
				}
			}
			groupElementCount++;
		}

		//Lastly check the column Indexes within each group.

		final Iterator<DataRange> iter = dRangeList.iterator();

		// The iterator is shared with the outer loop, so continuing outer resumes the scan where
		// it stopped rather than from the start.
		boolean startNewColGroup = true;
		int colGroupStartIndex = -1;
		int colGroupEndIndex = -1;

		outer:
		while (true) {

			while (iter.hasNext()) {

				final DataRange range = iter.next();

				if (startNewColGroup) {

					startNewColGroup = false;

					colGroupStartIndex = range.getStartColIndex();

					colGroupEndIndex = range.getEndColIndex();

				} else {

					// A range that overlaps the current column group must span exactly the same
					// columns.
					if (range.getStartColIndex() <= colGroupEndIndex) {
						if (colGroupStartIndex == range.getStartColIndex() && colGroupEndIndex == range.getEndColIndex()) {
						} else {
							return false;
						}
					} else {
						startNewColGroup = true;
						continue outer;
					}
				}
			}
			break outer;
		}
		return true;
	}

	public static boolean isShowGridLines(Sheet sheet) {
		String sName = sheet.getName();
		return (sheet.getWorkbook().getWorkbookSettings().isShowGrid(sName));
	}

	/**
	 * Compares the first row with at most the next two rows. For example, startRow 3 and endRow 20
	 * compare row 3 with rows 4 and 5.
	 */
	public static boolean isSortRangeContainsHeader(Sheet sheet, int startRow, int startCol, int endRow, int endCol) {
		boolean oneCellDiffFound = false;
		int startSearchRow = startRow;
		int endSearchRow = startSearchRow + 2;
		if (endSearchRow <= endRow) {
			endRow = endSearchRow;
		}

		for (int searchCol = startCol; searchCol <= endCol; searchCol++) {
			boolean allCellsDiffFound = false;
			Cell headerCell = sheet.getCell(startSearchRow, searchCol);
			for (int searchRow = startSearchRow + 1; searchRow <= endRow; searchRow++) {
				Cell firstCell = sheet.getCell(searchRow, searchCol);
				// A column counts only if its first-row type differs from every row checked below.
				// A single-row range gives false.
				if (headerCell.getType() == firstCell.getType()) {
					allCellsDiffFound = false;
					break;
				}
				allCellsDiffFound = true;
			}

			if (allCellsDiffFound) {
				oneCellDiffFound = true;
			}
		}
		return oneCellDiffFound;
	}

	/**
	 * Each range is merged on the sheet its associated name resolves to, not on one fixed sheet.
	 */
	public static void mergeCellRange(Workbook workbook, List<DataRange> dRangeList, int merge) {
		for (DataRange range : dRangeList) {
			int sR = range.getStartRowIndex();
			int sC = range.getStartColIndex();
			int eR = range.getEndRowIndex();
			int eC = range.getEndColIndex();
			String sheetName = range.getAssociatedSheetName();
			Sheet actSheet = workbook.getSheetByAssociatedName(sheetName);
			mergeCellRange(actSheet, sR, sC, eR, eC, merge, false);
		}
	}

	/**
	 * Merges sparklines within each group in place. The merged sparkline replaces entry i and
	 * entry j is removed.
	 */
	public static void mergeSparklines(List<SparklinesGroup> sparklineGroups) {
		for (SparklinesGroup sGroup : sparklineGroups) {
			List<Sparkline> sparklineList = sGroup.getSparklinesList();
			List<Range> temp = new ArrayList<>();
			List<Sparkline> res = new ArrayList<>();
			Sparkline currentSparkline;
			Sparkline clickedSparkline;

			for (int i = 0; i < sparklineList.size(); i++) {
				currentSparkline = sparklineList.get(i);

				for (int j = 0; j < sparklineList.size(); j++) {
					if (i == j) {
						continue;
					}

					clickedSparkline = sparklineList.get(j);
					Expression sE1 = clickedSparkline.getSourceExpression();
					Range dRange1 = clickedSparkline.getDestinationRange();
					SparklineOrientation sO1 = clickedSparkline.getSourceOrientation();
					SparklineOrientation dO1 = clickedSparkline.getDestinationOrientation();

					if (sO1 != currentSparkline.getSourceOrientation()) {
						continue;
					}

					if (!(dO1 == currentSparkline.getDestinationOrientation() || dO1 == SparklineOrientation.SINGLE_CELL)) {
						continue;
					}

					if (!ActionUtil.isAllowSparklineMerge(clickedSparkline, currentSparkline)) {
						continue;
					}

					// A fresh list is used per pair, so one result range means the two
					// destinations joined into a single range.
					temp = new ArrayList<>();
					temp.add(dRange1);
					RangeUtil.mergeAndAddRangeToList(currentSparkline.getDestinationRange(), temp);

					if (!currentSparkline.getSourceExpression().equals(sE1)) {
						continue;
					}

					// if both sparklines are merging then size will be 1
					else if (temp.size() == 1) {
						Range merged = temp.get(0);
						currentSparkline = new Sparkline(sE1, merged, currentSparkline.getSourceOrientation(), getDestinationOrientation(temp.get(0)));
						sparklineList.set(i, currentSparkline);
						sparklineList.remove(j);
						// Removing an entry before i shifts the merged sparkline down one slot. i
						// follows it so the outer loop does not skip an entry.
						if (i >= j) {
							i--;
						}
						// The entry that slid into slot j is checked on the next pass.
						j--;
					}
				}
				res.add(currentSparkline);
			}
		}
	}

	/**
	 * Copies the clip's rid, dn and docId under s-prefixed keys, then adjusts the action code.
	 * Action codes not listed return the json with only those copies.
	 */
	public static JSONObject mergeWithServerClipObject(JSONObject json, JSONObject serverClipObject) throws Exception {
		int action = json.getInt("a");
		int serverClipAction = serverClipObject.getInt("a");
		json.put("srid", serverClipObject.getString("rid"));
		json.put("sdn", serverClipObject.getString("dn"));
		json.put("sdid", serverClipObject.getString("docId"));
		// -1 marks a clip without xaidc.
		json.put("xaidc", serverClipObject.has("xaidc") ? serverClipObject.getInt("xaidc") : -1);
		boolean isSameDocument = false;

		if (serverClipObject.has("docId") && json.has("docId")) {
			isSameDocument = serverClipObject.getString("docId").equals(json.getString("docId"));
		} else {
			LOGGER.log(Level.WARNING, "TO BE FIXED :: ActionUtil.mergeWithServerClipObject - no sdid or did in   actionJSON : {0}  serverClipObject: {1}", new Object[]{json, serverClipObject});
			// without a docId on either side, treat the clip as coming from the same document
			isSameDocument = true;
		}
		switch (action) {
			case 762:
				JSONArray tabularColumn = serverClipObject.getJSONArray("stc");
				json.put("scsasn", tabularColumn.get(0));
				json.put("stc", tabularColumn);
				break;
			case 121:
			case 122:
				json = mergeWithServerClipObject(json, serverClipObject, action);
				break;
			case 123:
			case 124:
				// From another document, clip action 124 becomes 122 and 123 becomes 121. The new
				// code is stored in "a" before the overload runs.
				if (!isSameDocument && serverClipAction == 124) {
					action = 122;
				} else if (!isSameDocument && serverClipAction == 123) {
					action = 121;
				}
				json.put("a", action);
				json = mergeWithServerClipObject(json, serverClipObject, action);

				break;
			case 763:
				// Stays 52 unless the clip is from the same document and its action was 761.
				int pasteAction = 52;
				if (isSameDocument && serverClipAction == 761) {
					pasteAction = 53;
				}
				json.put("a", pasteAction);
				json = mergeWithServerClipObject(json, serverClipObject, pasteAction);
				break;
		}

		return json;
	}

	public static void modifyDataPivotTable(Sheet activesheet, String n, JSONObject json) {
	}

	/**
	 * Splits every sparkline that meets a range, rebuilds the sheet's group list, and returns only
	 * the newly created groups after merging them.
	 */
	public static List<SparklinesGroup> modifySparklineGroups(Sheet sheet, List<DataRange> rangeList, DataRange pasteRange, boolean isCutOperation) throws Exception {
		List<SparklinesGroup> sparGroups = sheet.getSparklinesGroupList();
		Workbook workbook = sheet.getWorkbook();
		List<Sparkline> sparList = new ArrayList<Sparkline>();
		List<SparklinesGroup> newSparGroups = new ArrayList<SparklinesGroup>();
		List<SparklinesGroup> sparAvailableGroups = new ArrayList<SparklinesGroup>();
		Range newRange2;

		int sparGroupsSize = sparGroups.size();
		SparklinesGroup pastedGroup = null;

		for (DataRange one : rangeList) {
			if (one.isEntireColumn()) {
				// entire columns are limited to the first 1000 rows
				one = new DataRange(one.getAssociatedSheetName(), one.getStartRowIndex(), one.getStartColIndex(), 1000, one.getEndColIndex());
			}

			for (int i = 0; i < sparGroupsSize; i++) {
				SparklinesGroup sparG = sparGroups.get(i);
				List<Sparkline> sparklineList = sparG.getSparklinesList();
				List<Sparkline> sparList2 = new ArrayList<Sparkline>();
				int sLSize = sparklineList.size();

				for (int j = 0; j < sLSize; j++) {
					Sparkline spar = sparklineList.get(j);
					Expression sparLine = spar.getSourceExpression();
					Range actRange = spar.getDestinationRange();
					SparklineOrientation actSo = spar.getSourceOrientation();
					SparklineOrientation actDo = spar.getDestinationOrientation();

					DataRange newRange = RangeUtil.intersection(one, actRange.toDataRange());
					if (newRange != null) {
						if (pasteRange != null) {
							if (RangeUtil.intersection(actRange.toDataRange(), pasteRange) != null) {
								pastedGroup = sparG;
							}
						}
						List<Range> rangeList2 = new ArrayList<Range>();
						rangeList2.add(actRange);

						// Keeps the parts of the destination that lie outside the range, so the
						// sparkline survives there.
						List<Range> splittedSpar = Sheet.splitRanges(rangeList2, one);
						for (int m = 0; m < splittedSpar.size(); m++) {
							sparList2.add(new Sparkline(sparLine, splittedSpar.get(m), actSo, actDo));
						}

						// On copy, each destination cell in the overlap gets its own single-cell
						// group with the original group's properties and axis limits.
						if (!isCutOperation) {
							List<ReadOnlyCell> rocList = getSparklineDestinationCells(sheet, newRange.getStartRowIndex(), newRange.getStartColIndex(), newRange.getEndRowIndex(), newRange.getEndColIndex());
							for (int k = 0; k < rocList.size(); k++) {
								List<Sparkline> tempSparlList = new ArrayList<Sparkline>();
								ReadOnlyCell roc = rocList.get(k);
								tempSparlList.add(new Sparkline(sparLine, new Range(sheet, roc.getRowIndex(), roc.getColIndex(), roc.getRowIndex(), roc.getColIndex()), actSo,
										actDo));
								SparklinesGroup tempSparG = new SparklinesGroup(tempSparlList, sparG.getSparklineProperties(), sparG.getVerticalAxisMinimum(),
										sparG.getVerticalAxisMaximum());
								newSparGroups.add(tempSparG);
								sparAvailableGroups.add(tempSparG);
							}

						} else {
							newRange2 = newRange.toRange(workbook);
							Sparkline sparlne = new Sparkline(sparLine, newRange2, actSo, actDo);
							sparList.add(sparlne);
						}
					} else {
						sparList2.add(new Sparkline(sparLine, actRange, actSo, actDo));
					}

				}
				// A group left with no sparklines is dropped. i and the size step back so the next
				// group is not skipped.
				if (sparList2.isEmpty()) {
					sparGroups.remove(i);
					sparGroupsSize--;
					i--;
					continue;
				}
				sparG.setSparklinesList(sparList2);
				sparAvailableGroups.add(sparG);
			}

		}
		if (isCutOperation) {
			// pastedGroup is set only when a moved sparkline also meets pasteRange, so a cut needs
			// pasteRange to reach one of them.
			SparklinesGroup newSparGro = new SparklinesGroup(sparList, pastedGroup.getSparklineProperties(), pastedGroup.getVerticalAxisMinimum(),
					pastedGroup.getVerticalAxisMaximum());
			sparAvailableGroups.add(newSparGro);
			newSparGroups.add(newSparGro);
		}
		// left over sparklines groups are written back
		sheet.setSparklinesGroupList(sparAvailableGroups);

		mergeSparklines(newSparGroups);

		return newSparGroups;
	}

}
