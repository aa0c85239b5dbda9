/*
 * Groups the cell ranges of a laid-out pivot table's regions (whole table, report filter labels
 * and values, header row, data range, grand totals and others) as public fields that callers set
 * directly. It also holds lists and integer-keyed maps of subtotal and sub-heading ranges. Its one
 * method copies everything for another workbook by cloning each non-null range, list entry and map
 * entry against it.
 */
package com.adventnet.zoho.websheet.model.pivot;

import com.adventnet.zoho.websheet.model.Workbook;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.logging.Level;
import java.util.logging.Logger;

public class PivotTableElements implements Cloneable {
	/**
	 * Any of these may be null, and it then stays null in a clone.
	 */
	public PivotRange wholeTable, reportFilterLabels, reportFilterValues, firstColumn, dataRange, columnSubHeading, grandTotalColumn, grandTotalRow, headerRow ,firstHeaderCell;
	
	/**
	 * Subtotal ranges come as flat lists and as maps of lists; clone copies each collection on its
	 * own, so a range held in both becomes two separate copies.
	 */
	public HashMap<Integer,ArrayList<PivotRange>> subTotalRowMap = new HashMap<Integer,ArrayList<PivotRange>>();
	public ArrayList<PivotRange> subTotalRowList = new ArrayList<PivotRange>();
	public HashMap<Integer,ArrayList<PivotRange>> subTotalRowCellMap = new HashMap<Integer,ArrayList<PivotRange>>();
	public ArrayList<PivotRange> subTotalRowCellList = new ArrayList<PivotRange>();
	public HashMap<Integer,ArrayList<PivotRange>> subTotalColumnMap = new HashMap<Integer,ArrayList<PivotRange>>();
	public ArrayList<PivotRange> subTotalColumnList = new ArrayList<PivotRange>();
	/**
	 * Unlike the subtotal collections these start null and remain null in a clone until set.
	 */
	public ArrayList<PivotRange> columnSubHeadingList,rowSubHeadingList;
	
	/**
	 * Uses PivotTable's logger name, so both classes write to the same logger.
	 */
	public static final Logger LOGGER = Logger.getLogger(PivotTable.class.getName());

	/**
	 * super.clone first copies every field by reference. Each non-null range is then replaced with
	 * its PivotRange.clone(wb) copy, and each list and map is rebuilt, so the copy shares no
	 * collection with this object. On CloneNotSupportedException it logs a warning and returns
	 * null.
	 */
	public PivotTableElements clone(Workbook wb) {
		PivotTableElements pTableElements = null;
			try {
				pTableElements = (PivotTableElements) super.clone();
				if(wholeTable != null) {
					pTableElements.wholeTable = wholeTable.clone(wb);
				}
				if(reportFilterLabels != null) {
					pTableElements.reportFilterLabels = reportFilterLabels.clone(wb);
				}
				if(reportFilterValues != null) {
					pTableElements.reportFilterValues = reportFilterValues.clone(wb);
				}
				if(firstColumn != null) {
					pTableElements.firstColumn = firstColumn.clone(wb);
				}
				if(headerRow != null) {
					pTableElements.headerRow = headerRow.clone(wb);
				}
				if(firstHeaderCell != null) {
					pTableElements.firstHeaderCell = firstHeaderCell.clone(wb);
				}
				if(dataRange != null) {
					pTableElements.dataRange = dataRange.clone(wb);
				}
				if(columnSubHeading != null) {
					pTableElements.columnSubHeading = columnSubHeading.clone(wb);
				}
				if(grandTotalColumn != null) {
					pTableElements.grandTotalColumn = grandTotalColumn.clone(wb);
				}
				if(grandTotalRow != null) {
					pTableElements.grandTotalRow = grandTotalRow.clone(wb);
				}
				
				if(columnSubHeadingList != null) {
					pTableElements.columnSubHeadingList = new ArrayList<PivotRange>();
					for(PivotRange pt : columnSubHeadingList) {
						pTableElements.columnSubHeadingList.add(pt.clone(wb));
					}
				}
				if(rowSubHeadingList != null) {
					pTableElements.rowSubHeadingList = new ArrayList<PivotRange>();
					for(PivotRange pt : rowSubHeadingList) {
						pTableElements.rowSubHeadingList.add(pt.clone(wb));
					}
				}
				if(subTotalRowList != null) {
					pTableElements.subTotalRowList = new ArrayList<PivotRange>();
					for(PivotRange pt : subTotalRowList) {
						pTableElements.subTotalRowList.add(pt.clone(wb));
					}
				}
				if(subTotalRowCellList != null) {
					pTableElements.subTotalRowCellList = new ArrayList<PivotRange>();
					for(PivotRange pt : subTotalRowCellList) {
						pTableElements.subTotalRowCellList.add(pt.clone(wb));
					}
				}
				if(subTotalColumnList != null) {
					pTableElements.subTotalColumnList = new ArrayList<PivotRange>();
					for(PivotRange pt : subTotalColumnList) {
						pTableElements.subTotalColumnList.add(pt.clone(wb));
					}
				}
				
				// Keys are reused as they are; only the range lists under them are rebuilt with
				// cloned entries.
				if(subTotalRowMap != null) {
					pTableElements.subTotalRowMap = new HashMap<Integer, ArrayList<PivotRange>>();
					for(Integer key : subTotalRowMap.keySet()) {
						ArrayList<PivotRange> rangeList = new ArrayList<PivotRange>();
						for(PivotRange range : subTotalRowMap.get(key)) {
							rangeList.add(range.clone(wb));
						}
						pTableElements.subTotalRowMap.put(key, rangeList);
					}
				}
				if(subTotalRowCellMap != null) {
					pTableElements.subTotalRowCellMap = new HashMap<Integer, ArrayList<PivotRange>>();
					for(Integer key : subTotalRowCellMap.keySet()) {
						ArrayList<PivotRange> rangeList = new ArrayList<PivotRange>();
						for(PivotRange range : subTotalRowCellMap.get(key)) {
							rangeList.add(range.clone(wb));
						}
						pTableElements.subTotalRowCellMap.put(key, rangeList);
					}
				}
				if(subTotalColumnMap != null) {
					pTableElements.subTotalColumnMap = new HashMap<Integer, ArrayList<PivotRange>>();
					for(Integer key : subTotalColumnMap.keySet()) {
						ArrayList<PivotRange> rangeList = new ArrayList<PivotRange>();
						for(PivotRange range : subTotalColumnMap.get(key)) {
							rangeList.add(range.clone(wb));
						}
						pTableElements.subTotalColumnMap.put(key, rangeList);
					}
				}
				
				return pTableElements;
			} catch (CloneNotSupportedException e) {
				LOGGER.log(Level.WARNING, "Error in cloning document{0}", e);
				return null;
			}
	}
}
