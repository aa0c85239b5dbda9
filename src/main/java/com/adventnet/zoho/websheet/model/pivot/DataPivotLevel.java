/*
 * Declares private state for one pivot level: lists of members, display, sort and layout settings,
 * each starting as null, plus a show-empty flag.
 */
package com.adventnet.zoho.websheet.model.pivot;

import java.util.List;
import java.util.logging.Logger;

public class DataPivotLevel {

	private static Logger logger = Logger.getLogger(DataPivotLevel.class
			.getName());
	private List<DataPivotMember> pivotMembers = null;
	private List<DataPivotDisplayInfo> pivotDisplayInfo = null;
	private List<DataPivotSortInfo> pivotSortInfo = null;
	private List<DataPivotLayoutInfo> pivotLayoutInfo = null;
	private boolean showEmpty;

}
