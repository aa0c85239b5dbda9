/*
 * Builds the options JSON for a combination chart, where each series can use a different plot
 * type. constructChartOptions reads title, subtitle, legend position, the floating flag and
 * auto-expand from the options JSON, using defaults when a key is absent. It then runs the
 * inherited setters in a fixed order, with setSpecificProperties last. That last step turns each
 * comboChartTypes entry into per-type settings and merges them into the shared plotOptions under
 * the plot type name, so several combo entries can feed one entry. The type list is also stored
 * through setComboChartTypes, with a single COL as the default.
 */
package com.zoho.sheet.chart;

import com.adventnet.zoho.websheet.model.Sheet;
import com.adventnet.zoho.websheet.model.Workbook;

import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.logging.Level;

import net.sf.json.JSONArray;
import net.sf.json.JSONObject;

public class ComboChart extends Chart{
	
	/**
	 * Set only by setAllPie, which never resets it to false, so once true it stays true for the
	 * life of the object.
	 */
	public boolean allPie = false;
	/**
	 * Passes "line" to the superclass in the type position; the combo types themselves are applied
	 * later from the options.
	 */
	public ComboChart(Workbook workbook, String chartName, String categories, String dataRanges, String dataLabels, String dataChartTypes, boolean isDataSeriesByColumn, boolean isPreview, JSONObject options, boolean isTimeSeries, String timeFormat) throws Exception {
		super(workbook, chartName, categories, dataRanges, "line", dataLabels, dataChartTypes, isDataSeriesByColumn, isPreview, options, isTimeSeries, timeFormat);
		
	}
	
	/**
	 * Missing keys fall back to empty titles, legend position 1 and false flags.
	 * setSpecificProperties reads plotOptions.getJSONObject("series"), so it is called last, after
	 * setPlotOptions.
	 */
	@Override
	public void constructChartOptions(Sheet worksheet, JSONObject options) {
		
		String title = options.has("title") ? options.getString("title") : ""; 
		String subTitle = options.has("subTitle") ? options.getString("subTitle") : "" ;
		int legendPos = options.has("lpos") ? options.getInt("lpos") : 1;
		boolean isFloat = options.has("isFloat") ? options.getBoolean("isFloat") : false;
		boolean autoExpand = options.has("ae") ? options.getBoolean("ae") : false;
		setChartObject(options);
		setCredits(false, null, null);
		setTitle(title);
		setSubTitle(subTitle);
		setToolTip(options);
		setAutoExpand(autoExpand);
		setXAxis(options);
		setYAxis(options);
		setPlotOptions(options);
		setLegend(legendPos, isFloat);
		setSpecificProperties(worksheet, options);
		
	}
	
	@Override
	public String getType(){
		return getMajorType();
	}
	
	public boolean isAllPie() {
		return allPie;
	}

	/**
	 * The counts are cumulative, so semidoughnutCount ends up as the total of PIE, DOUGHNUT and
	 * SEMIDOUGHNUT entries, matched case-sensitively. allPie becomes true when that total covers
	 * every non-ignored series: for [PIE, DOUGHNUT, COL] with ignoredSeries 1, the total is 2 and
	 * 2 >= 3 - 1, so it is set.
	 */
	public void setAllPie(List<String> chartTypes,int ignoredSeries) {
		int pieCount = Collections.frequency(chartTypes, "PIE");
    	int doughnutCount = pieCount + Collections.frequency(chartTypes, "DOUGHNUT");
    	int semidoughnutCount = doughnutCount + Collections.frequency(chartTypes, "SEMIDOUGHNUT");  
		if(semidoughnutCount >= chartTypes.size()-ignoredSeries){
    		this.allPie = true;
    	}
	}

	/**
	 * Merges every key of options, chartType included, into plotOptions under the name held in
	 * chartType, creating the entry if absent and keeping any keys it does not overwrite. For
	 * example, COL then STACKEDCOL both land in plotOptions.column, so the second adds stacking
	 * normal to the first's settings. options is expected to carry chartType.
	 */
	public void setChartPropertiesInPlotOptions(JSONObject options){
			
			JSONObject chartTypeSpecificOptions = null;
			Iterator<String> keys = null;
			String option = null;
			String chartType = null;
			if(options != null){
				chartType = options.getString("chartType");
			}
			
			if(chartType != null){
				keys = options.keys();
				// Reusing the existing entry lets combo types that share a plot type add to each
				// other's settings instead of replacing them.
				if(plotOptions.has(chartType)){
					chartTypeSpecificOptions = plotOptions.getJSONObject(chartType);
				}else{
					chartTypeSpecificOptions = new JSONObject();
				}
				while (keys.hasNext()) 
				{
					option = keys.next();
					chartTypeSpecificOptions.put(option, options.get(option));
				
				}
				plotOptions.put(chartType, chartTypeSpecificOptions);
			}
	}
	
	/**
	 * Reads the types from a JSONObject keyed "0", "1" and so on, one per index up to its length;
	 * without comboChartTypes it falls back to a single COL.
	 */
	public void setChartTypesForComboChart(JSONObject options){
		if(options != null){
			JSONObject comboChartTypesJSON = null;
			if(options.has("comboChartTypes"))
				comboChartTypesJSON =  options.getJSONObject("comboChartTypes");
			String comboChartTypes[] = null;
			
			if(comboChartTypesJSON != null){
				comboChartTypes = new String[comboChartTypesJSON.length()];
				for(int i=0; i < comboChartTypesJSON.length();i++)
					comboChartTypes[i] = comboChartTypesJSON.getString(String.valueOf(i));
			}else{
				comboChartTypes = new String[]{"COL"};
			}
			
			setComboChartTypes(comboChartTypes);
			
			JSONObject properties = null;
			// lineStyles is looked up on options first, then on its co object; if neither has it,
			// the method returns.
			if(options.has("lineStyles")){
				properties = options;
			}else if(options.has("co") && options.getJSONObject("co").has("lineStyles")){
				properties = options.getJSONObject("co");
			}else{
				return;
			}
			
			JSONObject lineStyles = properties.getJSONObject("lineStyles");
			
		}
	}
	
	@Override
	public void setSpecificProperties(Sheet worksheet,JSONObject options) {
		
		// A trend line is configured only when tl, tlType and order are all present.
		if(options.has("tl") && options.has("tlType") && options.has("order"))
			setTrendLineDetails(options.getBoolean("tl"), options.getString("tlType"), options.getInt("order"));
		// th is parsed with Float.parseFloat, so it must be numeric text; values below that
		// threshold are drawn in red.
		String negativeValue = options.has("th") ? options.getString("th") : null ;
    	if(negativeValue != null){
    		plotOptions.getJSONObject("series").put("threshold", Float.parseFloat(negativeValue));
			plotOptions.getJSONObject("series").put("negativeColor", "#FF0000");
    	}
    	if(options.has("isMarker"))
    				setMarker(options.getBoolean("isMarker"));
    	JSONObject chartTypeSpecificOptions = null;
    	if(options.has("comboChartTypes")){
			JSONArray comboChartTypes =  options.getJSONArray("comboChartTypes");
			String partialTypesForOptions[] = new String[comboChartTypes.length()];//  for chart specific options
			for(int i=0; i<comboChartTypes.length();i++){
				partialTypesForOptions[i] = comboChartTypes.getString(i);
				switch(comboChartTypes.getString(i)){
					
				case "COL":
					chartTypeSpecificOptions = new JSONObject();
					chartTypeSpecificOptions.put("chartType", "column");
					chartTypeSpecificOptions.put("zIndex", "3");
					chartTypeSpecificOptions.put("borderWidth", 0);
					break;
				case "BAR":
					chartTypeSpecificOptions = new JSONObject();
					chartTypeSpecificOptions.put("chartType", "bar");
					chartTypeSpecificOptions.put("zIndex","3");
					chartTypeSpecificOptions.put("borderWidth", 0);
					break;
				case "SPLINE":
					chartTypeSpecificOptions = new JSONObject();
					chartTypeSpecificOptions.put("chartType", "spline");
					chartTypeSpecificOptions.put("zIndex","5");
					break;
				// STEPCHART and XYLINE both merge into plotOptions.line and differ only in step,
				// so when both are present the line entry keeps step true whichever comes first.
				case "STEPCHART":
					chartTypeSpecificOptions = new JSONObject();
					chartTypeSpecificOptions.put("chartType", "line");
					chartTypeSpecificOptions.put("zIndex","4");
					chartTypeSpecificOptions.put("index", "0");
					chartTypeSpecificOptions.put("step", true);
					break;
				case "XYLINE":
					chartTypeSpecificOptions = new JSONObject();
					chartTypeSpecificOptions.put("chartType", "line");
					chartTypeSpecificOptions.put("zIndex","4");
					chartTypeSpecificOptions.put("index", "0");
					break;
				// DOUGHNUT, SEMIDOUGHNUT and PIE all merge into plotOptions.pie. Only the first
				// two write major, so a PIE processed after a DOUGHNUT leaves major as doughnut.
				case "DOUGHNUT":
					chartTypeSpecificOptions = new JSONObject();
					chartTypeSpecificOptions.put("chartType", "pie");
					chartTypeSpecificOptions.put("zIndex","2");
					chartTypeSpecificOptions.put("size", "30%");
					chartTypeSpecificOptions.put("allowPointSelect", true);
					chartTypeSpecificOptions.put("borderWidth", 0);
					chartTypeSpecificOptions.put("borderColor", "#f0f0f0");
					chartTypeSpecificOptions.put("major", "doughnut");
					break;
				case "SEMIDOUGHNUT":
					chartTypeSpecificOptions = new JSONObject();
					chartTypeSpecificOptions.put("chartType", "pie");
					chartTypeSpecificOptions.put("zIndex","2");
					chartTypeSpecificOptions.put("size", "30%");
					chartTypeSpecificOptions.put("allowPointSelect", true);
					chartTypeSpecificOptions.put("borderWidth", 0);
					chartTypeSpecificOptions.put("borderColor", "#f0f0f0");
					chartTypeSpecificOptions.put("major", "semidoughnut");
					break;
				case "PIE":
					chartTypeSpecificOptions = new JSONObject();
					chartTypeSpecificOptions.put("chartType", "pie");
					chartTypeSpecificOptions.put("zIndex","2");
					chartTypeSpecificOptions.put("size", "30%");
					chartTypeSpecificOptions.put("allowPointSelect", true);
					chartTypeSpecificOptions.put("borderWidth", 0);
					chartTypeSpecificOptions.put("borderColor", "#f0f0f0");
					break;
				case "STACKEDCOL":
					chartTypeSpecificOptions = new JSONObject();
					chartTypeSpecificOptions.put("chartType", "column");
					chartTypeSpecificOptions.put("zIndex","3");
					chartTypeSpecificOptions.put("borderWidth", 0);
					chartTypeSpecificOptions.put("stacking", "normal");
					break;
				case "STACKEDBAR":
					chartTypeSpecificOptions = new JSONObject();
					chartTypeSpecificOptions.put("chartType", "bar");
					chartTypeSpecificOptions.put("zIndex","3");
					chartTypeSpecificOptions.put("borderWidth", 0);
					chartTypeSpecificOptions.put("stacking", "normal");
					break;
				case "XYAREA":
					chartTypeSpecificOptions = new JSONObject();
					chartTypeSpecificOptions.put("chartType", "area");
					chartTypeSpecificOptions.put("zIndex","1");
					break;
				case "XYSTACKEDAREA":
					chartTypeSpecificOptions = new JSONObject();
					chartTypeSpecificOptions.put("chartType", "area");
					chartTypeSpecificOptions.put("zIndex","1");
					chartTypeSpecificOptions.put("stacking", "normal");
					break;
				// An unknown type is logged and adds nothing to plotOptions, but it is still kept
				// in partialTypesForOptions because that slot was filled before the switch.
				default : 
					LOGGER.log(Level.INFO,"Entered Default case in combo chart type switch. Unknown chart type");
					chartTypeSpecificOptions = null;
					break;
				}
				if(chartTypeSpecificOptions != null)
					setChartPropertiesInPlotOptions(chartTypeSpecificOptions);
		}
			// The full list is stored in input order, whether or not each entry matched a case.
			setComboChartTypes(partialTypesForOptions);
		}else{
			String comboChartTypes[] = {"COL"};
			setComboChartTypes(comboChartTypes);
		}
    	JSONObject properties = null;
		// Same lookup order as in setChartTypesForComboChart: top-level lineStyles first, then co.
		if(options.has("lineStyles")){
			properties = options;
		}else if(options.has("co") && options.getJSONObject("co").has("lineStyles")){
			properties = options.getJSONObject("co");
		}else{
			return;
		}
		
		JSONObject lineStyles = properties.getJSONObject("lineStyles");
	}
}
