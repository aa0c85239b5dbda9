/*
 * Carries the details of a sparkline change (the modified groups, source and destination ranges,
 * modified cells, sheet, operation type and three flags) from the code that makes the change to
 * the code that reads it. It stores the references it is given and returns them through getters.
 * There are no setters, so the values are fixed at construction. The shorter of the two
 * constructors leaves the faulty sheets, destination ranges and modified cells null, so readers
 * must allow for null there.
 */
package com.adventnet.zoho.websheet.model.response.data;

import com.adventnet.zoho.websheet.model.Sheet;
import com.adventnet.zoho.websheet.model.SparklinesGroup;
import com.adventnet.zoho.websheet.model.response.helper.RangeWrapper;
import com.adventnet.zoho.websheet.model.util.CommandConstants;
import com.adventnet.zoho.websheet.model.util.DataRange;

import java.util.Collection;
import java.util.List;

public class SparklineBean
{
	private List<SparklinesGroup> modifiedSparklinesGroupList;
	private Collection<Sheet> faultySheetList;
	private List<DataRange> sourceRange;
	private List<RangeWrapper> destinationRangeList;
	private String associatedSheetName;
	private List<DataRange> modifiedCells;
	private CommandConstants.OperationType operationType;
	private boolean isValueChanged;
	private boolean isFromUndoRedo;
	private boolean isSparklineAction;

	/**
	 * Sets every field; sourceRanges is stored as sourceRange and destinationRange as
	 * destinationRangeList.
	 */
	public SparklineBean(List<SparklinesGroup> modifiedSparklinesGroupList, Collection<Sheet> faultySheetList, List<DataRange> sourceRanges, List<RangeWrapper> destinationRange,
			String associatedSheetName, List<DataRange> modifiedCells, CommandConstants.OperationType operationType, boolean isValueChanged, boolean isFromUndoRedo, boolean isSparklineAction)
	{
		this.modifiedSparklinesGroupList = modifiedSparklinesGroupList;
		this.faultySheetList = faultySheetList;
		this.associatedSheetName = associatedSheetName;
		this.sourceRange = sourceRanges;
		this.destinationRangeList = destinationRange;
		this.modifiedCells = modifiedCells;
		this.operationType = operationType;
		this.isValueChanged = isValueChanged;
		this.isFromUndoRedo = isFromUndoRedo;
		this.isSparklineAction = isSparklineAction;
	}

	public String getAssociatedSheetName()
	{
		return associatedSheetName;
	}

	public List<RangeWrapper> getDestinationRangeList()
	{
		return destinationRangeList;
	}

	public Collection<Sheet> getFaultySheetList()
	{
		return faultySheetList;
	}

	public List<DataRange> getModifiedCells() {
		return modifiedCells;
	}

	public List<SparklinesGroup> getModifiedSparklinesGroupList()
	{
		return modifiedSparklinesGroupList;
	}

	public CommandConstants.OperationType getOperationType() {
		return operationType;
	}

	public List<DataRange> getSourceRange()
	{
		return sourceRange;
	}

	public boolean isFromUndoRedo()
	{
		return isFromUndoRedo;
	}

	public boolean isSparklineAction()
	{
		return isSparklineAction;
	}

	public boolean isValueChanged()
	{
		return isValueChanged;
	}

	/**
	 * Leaves faultySheetList, destinationRangeList and modifiedCells null.
	 */
	public SparklineBean(List<SparklinesGroup> modifiedSparklinesGroupList, List<DataRange> sourceRanges, String associatedSheetName, CommandConstants.OperationType operationType,
			boolean isValueChanged, boolean isFromUndoRedo, boolean isSparklineAction)
	{
		this.modifiedSparklinesGroupList = modifiedSparklinesGroupList;
		this.sourceRange = sourceRanges;
		this.associatedSheetName = associatedSheetName;
		this.operationType = operationType;
		this.isValueChanged = isValueChanged;
		this.isFromUndoRedo = isFromUndoRedo;
		this.isSparklineAction = isSparklineAction;
	}
}
