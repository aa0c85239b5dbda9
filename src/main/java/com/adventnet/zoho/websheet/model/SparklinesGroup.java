/*
 * Models a group of sparklines that share one set of display properties and one pair of
 * vertical-axis bounds, identified by an integer ID. Each nested Sparkline pairs a source formula
 * with the destination range it is drawn in. The nested SparklineProperties holds colours, markers
 * and axis options and serialises them to JSON for the client. The split methods cut a data range
 * out of destination ranges: one returns the pieces, the other also rewrites the group's own list.
 * A group's equality and hash depend only on its ID, and clone keeps that ID.
 */
package com.adventnet.zoho.websheet.model;

import com.adventnet.zoho.websheet.model.ext.parser.ASTRangeNode;
import com.adventnet.zoho.websheet.model.util.ActionUtil;
import com.adventnet.zoho.websheet.model.util.DataRange;
import com.adventnet.zoho.websheet.model.util.FormulaUtil;
import com.adventnet.zoho.websheet.model.util.RangeUtil;
import com.singularsys.jep.JepException;

import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import net.sf.json.JSONObject;

public class SparklinesGroup {

	/**
	 * Logger used by Sparkline.getSourceRange to report expression failures.
	 */
	public static final Logger LOGGER = Logger.getLogger(ActionUtil.class.getName());

	/**
	 * Group identity: equals and hashCode read only this field, and clone copies it.
	 */
	private final int sparklinesGroupID;
	private List<Sparkline> sparklinesList;
	private SparklineProperties sparklineProperties;
	/**
	 * These are primitive doubles, so the Double arguments passed to the constructors and
	 * setVerticalAxisValues are unboxed and must be non-null. The three-argument constructor
	 * leaves both at 0.0.
	 */
	private double verticalAxisMinimum;
	private double verticalAxisMaximum;

	/**
	 * Reads the sheet from the first sparkline's destination range, so the list must be non-empty.
	 * It then asks that sheet for a new group ID.
	 */
	public SparklinesGroup(List<Sparkline> sparklineslist, SparklineProperties properties, Double minimum, Double maximum) {
		this.sparklinesList = sparklineslist;
		Sheet sheet = sparklinesList.get(0).getDestinationRange().getSheet();
		this.sparklinesGroupID = sheet.getNewSparklinesGroupID();
		this.sparklineProperties = properties;
		this.verticalAxisMinimum = minimum;
		this.verticalAxisMaximum = maximum;
	}

	/**
	 * Takes the ID as given instead of allocating one. clone uses this constructor, so the copy
	 * equals the original.
	 */
	public SparklinesGroup(List<Sparkline> sparklineslist, SparklineProperties properties, Double minimum, Double maximum, int groupID) {
		this.sparklinesList = sparklineslist;
		this.sparklinesGroupID = groupID;
		this.sparklineProperties = properties;
		this.verticalAxisMinimum = minimum;
		this.verticalAxisMaximum = maximum;

	}

	/**
	 * Allocates an ID like the first constructor but leaves both axis bounds at 0.0.
	 */
	public SparklinesGroup(List<Sparkline> sparklineslist, SparklineProperties properties) {
		this.sparklinesList = sparklineslist;
		Sheet sheet = sparklinesList.get(0).getDestinationRange().getSheet();
		this.sparklinesGroupID = sheet.getNewSparklinesGroupID();
		this.sparklineProperties = properties;
	}

	public void addSparklineToList(Sparkline sparkline) {
		// Adds to the stored list itself, so that list must accept additions.
		this.sparklinesList.add(sparkline);
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if (obj == null) {
			return false;
		}
		if (getClass() != obj.getClass()) {
			return false;
		}
		final SparklinesGroup other = (SparklinesGroup) obj;
		// Only IDs are compared, so two groups with different sparklines or properties but the
		// same ID are equal.
		return this.sparklinesGroupID == other.sparklinesGroupID;
	}

	public SparklineProperties getSparklineProperties() {
		return this.sparklineProperties;
	}

	public int getSparklinesGroupID() {
		return this.sparklinesGroupID;
	}

	/**
	 * Returns the stored list object, so changes made through it change the group.
	 */
	public List<Sparkline> getSparklinesList() {
		return this.sparklinesList;
	}

	public Double getVerticalAxisMaximum() {
		return this.verticalAxisMaximum;
	}

	public Double getVerticalAxisMinimum() {
		return this.verticalAxisMinimum;
	}

	@Override
	public int hashCode() {
		int hash = 5;
		// The hash comes from the ID alone, to match equals. For example, ID 3 gives 71 * 5 + 3 =
		// 358.
		hash = 71 * hash + this.sparklinesGroupID;
		return hash;
	}

	public void setSparklineProperties(SparklineProperties properties) {
		this.sparklineProperties = properties;
	}

	public void setSparklinesList(List<Sparkline> sparklineslist) {
		this.sparklinesList = sparklineslist;
	}

	/**
	 * vertical axes value is set for whole group.
	 *
	 * @param minimum
	 * @param maximum
	 */
	public void setVerticalAxisValues(Double minimum, Double maximum) {
		this.verticalAxisMinimum = minimum;
		this.verticalAxisMaximum = maximum;
	}

	/**
	 * Splits one sparkline against dataRange without changing the group, returning an empty list
	 * when they do not overlap. Otherwise, unless trim is set, the first element covers the
	 * overlap, with its destination orientation recomputed from that range. The remaining elements
	 * are the parts of the destination that Sheet.splitRanges leaves after removing dataRange, and
	 * they keep the original orientations. All pieces share the source expression.
	 */
	public List<Sparkline> splitSparkline(Sparkline sparkline, DataRange dataRange, boolean trim, boolean clone) {
		List<Sparkline> splitList = new ArrayList<>();
		Expression sourceRangeExpression = sparkline.getSourceExpression();
		DataRange sparkLineRange = sparkline.getDestinationRange().toDataRange();
		DataRange iDataRange = RangeUtil.intersection(sparkLineRange, dataRange);
		if (iDataRange == null) {
			//returning an empty List
			return splitList;
		}
		// The workbook comes from the group's first sparkline, not the argument, so the group must
		// be non-empty.
		Sheet sheet = sparklinesList.get(0).getDestinationRange().getSheet();
		Workbook workbook = sheet.getWorkbook();

		//adding iDataRange to the split list
		if (!trim) {
			splitList.add(new Sparkline(sourceRangeExpression, iDataRange.toRange(workbook),
					sparkline.getSourceOrientation(),
					ActionUtil.getDestinationOrientation(iDataRange.toRange(workbook))));
		}

		//adding split ranges to splitList
		List<Range> sparkRanges = new ArrayList<>();
		sparkRanges.add(sparkline.getDestinationRange());
		sparkRanges = Sheet.splitRanges(sparkRanges, dataRange);
		for (Range range : sparkRanges) {
			splitList.add(new Sparkline(sourceRangeExpression, range, sparkline.getSourceOrientation(), sparkline.getDestinationOrientation()));
		}
		return splitList;
	}

	/**
	 * Removes dataRange from every destination in the group and returns the overlapping parts as
	 * new sparklines. The group's list is replaced by the leftover parts plus new copies of the
	 * sparklines that do not overlap. Unlike splitSparkline, overlap pieces keep the original
	 * destination orientation. An empty group returns an empty list and is left unchanged.
	 */
	public List<Sparkline> splitSparklinesGroupRanges(DataRange dataRange) {
		if (this.sparklinesList.isEmpty()) {
			return new ArrayList<>();
		}
		List<Sparkline> splitSparklinesList = new ArrayList<>();
		List<Sparkline> newSparklinesList = new ArrayList<>();
		int count = sparklinesList.size();
		Sheet sheet = sparklinesList.get(0).getDestinationRange().getSheet();
		Workbook workbook = sheet.getWorkbook();
		// For example, a sparkline over A1:A10 with dataRange A4:A5 returns a piece for A4:A5. It
		// leaves in the group whatever pieces Sheet.splitRanges returns for the rest.
		for (int i = 0; i < count; i++) {
			Sparkline sparkline = sparklinesList.get(i);
			Expression sParkRangeExpression = sparkline.getSourceExpression();
			Range sparklineDestinationRange = sparkline.getDestinationRange();
			SparklineOrientation so = sparkline.getSourceOrientation();
			SparklineOrientation dO = sparkline.getDestinationOrientation();

			DataRange sDataRange = sparklineDestinationRange.toDataRange();
			DataRange iDataRange = RangeUtil.intersection(sDataRange, dataRange);
			if (iDataRange != null) {
				//adding iDataRange to the split List
				splitSparklinesList.add(new Sparkline(sParkRangeExpression, iDataRange.toRange(workbook), so, dO));

				//subtracting dataRange from sparklinedestinationRange.
				List<Range> sparkListDR = new ArrayList<>();
				sparkListDR.add(sparklineDestinationRange);
				sparkListDR = Sheet.splitRanges(sparkListDR, dataRange);
				for (Range range : sparkListDR) {
					newSparklinesList.add(new Sparkline(sParkRangeExpression, range, so, dO));
				}
			} else {
				newSparklinesList.add(new Sparkline(sParkRangeExpression, sparklineDestinationRange, so, dO));
			}
		}
		// The new list is assigned only after the loop, so the loop reads the original list and
		// its size throughout.
		this.sparklinesList = newSparklinesList;
		return splitSparklinesList;
	}

	@Override
	public String toString() {
		return "Sparklines : " + this.sparklinesList.toString(); //Debug String
	}

	@Override
	public SparklinesGroup clone() {
		List spList = new ArrayList();
		// Copies the properties and each sparkline through their own clone methods, and keeps the
		// same ID and axis bounds, so the copy equals this group.
		SparklineProperties sp = this.sparklineProperties.clone();
		for (Sparkline spark : this.sparklinesList) {
			spList.add(spark.clone());
		}
		return new SparklinesGroup(spList, sp, this.verticalAxisMinimum,
				this.verticalAxisMaximum, this.sparklinesGroupID);
	}

	/**
	 * How empty source cells are to be drawn. getJsonObjectForClient writes it in lower case.
	 */
	public enum EmptyCells {
		GAP, ZERO, SKIP, CONNECT;

	}

	/**
	 * Direction of a sparkline's source or destination. getSourceRange treats every value other
	 * than HORIZONTAL the same way.
	 */
	public enum SparklineOrientation {
		HORIZONTAL, VERTICAL, SINGLE_CELL;
	}

	/**
	 * Chart style, written to JSON in lower case, for example "winloss".
	 */
	public enum SparklineType {
		LINE, COLUMN, WINLOSS;

	}

	/**
	 * Mode for each vertical-axis bound, stored separately for the minimum and the maximum in
	 * SparklineProperties.
	 */
	public enum VerticalAxesValue {
		AUTOMATIC, SAME, CUSTOM;

	}

	/**
	 * One sparkline: a source formula and the destination range it is drawn in, with an
	 * orientation for each. The fields are package-private and can also be changed through the
	 * setters.
	 */
	public static class Sparkline {

		Expression sourceExpression;
		Range destinationRange;
		SparklineOrientation sourceOrientation;
		SparklineOrientation destinationOrientation;

		public Sparkline(Expression sourceExpression, Range destinationRange, SparklineOrientation sOrientation, SparklineOrientation dOrientation) {
			this.sourceExpression = sourceExpression;
			this.destinationRange = destinationRange;
			this.sourceOrientation = sOrientation;
			this.destinationOrientation = dOrientation;
		}

		public SparklineOrientation getDestinationOrientation() {
			return this.destinationOrientation;
		}

		public Range getDestinationRange() {
			return this.destinationRange;
		}

		public Expression getSourceExpression() {
			return this.sourceExpression;
		}

		public SparklineOrientation getSourceOrientation() {
			return this.sourceOrientation;
		}

		/**
		 * Resolves the source formula into a Range when its parse node is an ASTRangeNode. It
		 * passes RangeUtil.getRange three things: the destination's top-left cell, the orientation
		 * opposite to the source, and the destination size minus one. HORIZONTAL gives VERTICAL,
		 * anything else gives HORIZONTAL, and a five-cell destination passes 4. Returns null for
		 * any other node type, or after logging a JepException.
		 */
		public Range getSourceRange() {
			try {
				Object n = sourceExpression.getNode();
				Range range = null;
				if (n instanceof ASTRangeNode) {
					ASTRangeNode r = (ASTRangeNode) n;
					RangeUtil.Orientation o = (this.sourceOrientation == SparklineOrientation.HORIZONTAL) ? RangeUtil.Orientation.VERTICAL : RangeUtil.Orientation.HORIZONTAL;
					range = RangeUtil.getRange(r, this.destinationRange.getTopLeft().getCell(), o, this.destinationRange.getSize() - 1);
				}
				return range;
			} catch (JepException ex) {
				LOGGER.log(Level.INFO, "Error in creating sparkline source range from expression ::: " + ex);
			}
			return null;
		}

		public String getSourceStringForXML(Workbook workbook) {
			return FormulaUtil.getFormula(sourceExpression.getNode(), workbook, true);
		}

		@Override
		public int hashCode() {
			// The hash comes from the destination range only.
			return this.destinationRange.hashCode();
		}

		public void setDestinationRange(Range destinationRange) {
			this.destinationRange = destinationRange;
		}

		public void setSourceExpression(Expression expression) {
			this.sourceExpression = expression;
		}

		public void setSourceOrientation(SparklineOrientation orientation) {
			this.sourceOrientation = orientation;
		}

		@Override
		public String toString() {
			return "sR : " + sourceExpression.toString() + " dR : " + this.destinationRange.getRangeStringForClient();
		}

		@Override
		public Sparkline clone() {
			Expression sExp = this.sourceExpression;
			// The destination is rebuilt as a new Range with the same sheet and bounds, while the
			// Expression object is shared with the original. Replacing it through
			// setSourceExpression on one copy does not affect the other.
			Range dRange = new Range(this.destinationRange.getSheet(), this.destinationRange.getStartRowIndex(), this.destinationRange.getStartColIndex(), this.destinationRange.getEndRowIndex(), this.destinationRange.getEndColIndex());

			return new Sparkline(sExp, dRange, getSourceOrientation(), getDestinationOrientation());
		}
	}

	/**
	 * Display options for a whole group: colour strings, which points get markers, chart type,
	 * axis modes, and how hidden data and empty cells are handled.
	 */
	public static class SparklineProperties {

		private String firstPointColor;
		private String highPointColor;
		private String lowPointColor;
		private String lastPointColor;
		private String negativePointColor;
		private String sparklineColor;
		private String markerColor;
		private boolean firstPointMarker = false;
		private boolean highPointMarker = false;
		private boolean lowPointMarker = false;
		private boolean lastPointMarker = false;
		private boolean negativePointMarker = false;
		private boolean marker = false;
		private SparklineType sparklineType;
		private VerticalAxesValue verticalAxesMinimum;
		private VerticalAxesValue verticalAxesMaximum;
		private boolean showXAxis;
		private boolean showHiddenData;
		private EmptyCells showEmptyCellsAs;
		private boolean isReversed;

		/**
		 * Defaults are fixed hex colours, no markers, AUTOMATIC for both axis bounds, no x-axis,
		 * hidden data not shown, empty cells as GAP, and not reversed.
		 */
		public SparklineProperties(SparklineType sparklineType) {
			this.sparklineType = sparklineType;
			this.sparklineColor = "#558ed5";
			this.markerColor = "#558ed5";
			this.highPointColor = "#2eca70";
			this.lowPointColor = "#f79646";
			this.firstPointColor = "#95b3d6";
			this.lastPointColor = "#95b3d6";
			this.negativePointColor = "#FF0000";
			this.verticalAxesMinimum = VerticalAxesValue.AUTOMATIC;
			this.verticalAxesMaximum = this.verticalAxesMinimum;
			this.showXAxis = false;
			this.showHiddenData = false;
			this.showEmptyCellsAs = EmptyCells.GAP;
			this.isReversed = false;
		}

		/**
		 * The maximum axis mode comes before the minimum in this parameter list.
		 */
		public SparklineProperties(SparklineType sparklineType,
				boolean highPointMarker, String highColor, boolean firstPointMarker, String firstColor,
				boolean lowPointMarker, String lowColor, boolean lastPointMarker, String lastColor,
				boolean negativePointMarker, String negativeColor, boolean marker, String sparklineColor, String markerColor,
				boolean isReversed, VerticalAxesValue maximum, VerticalAxesValue minimum, EmptyCells emptyCell,
				boolean hidden, boolean showAxis) {
			this.sparklineType = sparklineType;
			this.firstPointMarker = firstPointMarker;
			this.highPointMarker = highPointMarker;
			this.lowPointMarker = lowPointMarker;
			this.lastPointMarker = lastPointMarker;
			this.negativePointMarker = negativePointMarker;
			this.marker = marker;
			this.sparklineColor = sparklineColor;
			this.markerColor = markerColor;
			// The five point colours use the literal text "null" to mean unset, which is replaced
			// by the same default the other constructor uses. They must not be Java null, because
			// equals is called on them. sparklineColor and markerColor are stored as given.
			this.highPointColor = highColor.equals("null") ? "#2eca70" : highColor;
			this.lowPointColor = lowColor.equals("null") ? "#f79646" : lowColor;
			this.firstPointColor = firstColor.equals("null") ? "#95b3d6" : firstColor;
			this.lastPointColor = lastColor.equals("null") ? "#95b3d6" : lastColor;
			this.negativePointColor = negativeColor.equals("null") ? "#FF0000" : negativeColor;
			this.verticalAxesMinimum = minimum;
			this.verticalAxesMaximum = maximum;
			this.showXAxis = showAxis;
			this.showHiddenData = hidden;
			this.showEmptyCellsAs = emptyCell;
			this.isReversed = isReversed;
		}

		public String getFirstPointColor() {
			return this.firstPointColor;
		}

		public String getHighPointColor() {
			return this.highPointColor;
		}

		/**
		 * Builds the client payload with enum fields lower-cased, for example CUSTOM becomes
		 * "custom". maxValue and minValue come from the group argument, not from this object.
		 */
		public JSONObject getJsonObjectForClient(SparklinesGroup sp) {
			JSONObject object = new JSONObject();
			object.put("sparklineType", sparklineType.toString().toLowerCase());
			object.put("firstPoint", this.firstPointMarker);
			object.put("highPoint", this.highPointMarker);
			object.put("lowPoint", this.lowPointMarker);
			object.put("lastPoint", this.lastPointMarker);
			object.put("negativePoints", this.negativePointMarker);
			object.put("marker", this.marker);
			object.put("sparklineColor", this.sparklineColor);
			object.put("markerColor", this.markerColor);
			object.put("highPointColor", this.highPointColor);
			object.put("lowPointColor", this.lowPointColor);
			object.put("firstPointColor", this.firstPointColor);
			object.put("lastPointColor", this.lastPointColor);
			object.put("negativePointColor", this.negativePointColor);
			object.put("verticalAxisMinimum", this.verticalAxesMinimum.toString().toLowerCase());
			object.put("verticalAxisMaximum", this.verticalAxesMaximum.toString().toLowerCase());
			object.put("maxValue", sp.getVerticalAxisMaximum());
			object.put("minValue", sp.getVerticalAxisMinimum());
			object.put("reverse", this.isReversed());
			object.put("emptyCell", this.showEmptyCellsAs.toString().toLowerCase());
			object.put("hidden", this.isShowHiddenData());
			object.put("showAxis", this.isShowXAxis());
			return object;
		}

		public String getLastPointColor() {
			return this.lastPointColor;
		}

		public String getLowPointColor() {
			return this.lowPointColor;
		}

		public String getMarkerColor() {
			return this.markerColor;
		}

		public String getNegativePointColor() {
			return this.negativePointColor;
		}

		public EmptyCells getShowEmptyCellsAs() {
			return showEmptyCellsAs;
		}

		public String getSparklineColor() {
			return this.sparklineColor;
		}

		public SparklineType getSparklineType() {
			return this.sparklineType;
		}

		public VerticalAxesValue getVerticalAxesMaximum() {
			return this.verticalAxesMaximum;
		}

		public VerticalAxesValue getVerticalAxesMinimum() {
			return this.verticalAxesMinimum;
		}

		public boolean isFirstPointMarkerRequired() {
			return this.firstPointMarker;
		}

		public boolean isHighPointMarkerRequired() {
			return this.highPointMarker;
		}

		public boolean isLastPointMarkerRequired() {
			return this.lastPointMarker;
		}

		public boolean isLowPointMarkerRequired() {
			return this.lowPointMarker;
		}

		public boolean isMarkerRequired() {
			return this.marker;
		}

		public boolean isNegativePointMarkerRequired() {
			return this.negativePointMarker;
		}

		public boolean isReversed() {
			return this.isReversed;
		}

		public boolean isShowHiddenData() {
			return this.showHiddenData;
		}

		public boolean isShowXAxis() {
			return this.showXAxis;
		}

		@Override
		public SparklineProperties clone()  {
			// Copies through the full constructor in its parameter order, with maximum before
			// minimum. Stored point colours pass the "null" check unchanged, since the
			// constructors never store that text.
			return new SparklineProperties(this.sparklineType, this.highPointMarker, this.highPointColor, this.firstPointMarker, this.firstPointColor, this.lowPointMarker, this.lowPointColor, this.lastPointMarker, this.lastPointColor, this.negativePointMarker, this.negativePointColor, this.marker, this.sparklineColor, this.markerColor, this.isReversed, this.verticalAxesMaximum, this.verticalAxesMinimum, this.showEmptyCellsAs, this.showHiddenData, this.showXAxis);
		}

	}
}
