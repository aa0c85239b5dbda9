/*
 * Turns a filter range's chain of filters into autoFilter markup, appending it to a caller-owned
 * StringBuilder. write_autoFilter first regroups every condition of the master filter and its
 * child filters by field number, then by the owning filter's Type, then by a category derived from
 * each condition's operator and value. It then writes one filterColumn per field, and the append
 * methods write each category's elements inside it. Colour filters share the caller's
 * excelFillToId map, which hands out dxf ids in first-use order and keeps them across calls.
 */
package com.adventnet.zoho.websheet.model.writer.xlsx;

import android.annotation.TargetApi;
import android.os.Build;

import com.adventnet.zoho.websheet.model.Filter;
import com.adventnet.zoho.websheet.model.Filter.Type;
import com.adventnet.zoho.websheet.model.FilterCondition;
import com.adventnet.zoho.websheet.model.FilterRange;
import com.adventnet.zoho.websheet.model.style.CellStyle;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

class AutoFilterToXML {
	public enum ExcelFilterCategory {
		filters, top10, customFilters, dynamicFilter, colorFilter, iconFilter
	}
	
	/**
	 * Conditions from different filters in the chain that share a field and a Type are merged into
	 * one category list. The outer LinkedHashMap keeps fields in first-seen order, but the inner
	 * HashMap gives no fixed order for Types within a column.
	 */
	private static Map<Integer, Map<Type, Map<ExcelFilterCategory, List<FilterCondition>>>> getExcelFilterStructure(Filter masterFilter) {
		LinkedHashMap< Integer, Map<Type, Map<ExcelFilterCategory, List<FilterCondition>>> > excelFilterStructure = new LinkedHashMap<> ();
		
		for (Filter currentFilter = masterFilter; currentFilter != null; currentFilter = currentFilter.getChildFilter()) {
			Type masterFilterType = currentFilter.getType();
			
			for (FilterCondition condition : currentFilter.getFilterConditionList()) {
				int fieldNumber = condition.getFieldNumber();
				Map<Type, Map<ExcelFilterCategory, List<FilterCondition>>> typeMap = excelFilterStructure.get(fieldNumber);
				 
				if (typeMap == null) {
					typeMap = new HashMap<>();
					excelFilterStructure.put(fieldNumber, typeMap);
				}
				
				Map<ExcelFilterCategory, List<FilterCondition>> categoryMap = typeMap.get(masterFilterType);
				
				if (categoryMap == null) {
					categoryMap = new LinkedHashMap<>();	// To maintain order of custom category filters.
					typeMap.put(masterFilterType, categoryMap);
				}
				
				// Any operator not matched below, such as "=", keeps this default and is written
				// as a plain filters value.
				ExcelFilterCategory filterCategory = ExcelFilterCategory.filters;
				
				switch (condition.getOperator()) {
					case "=" :	filterCategory = ExcelFilterCategory.filters; break;
					case "!=":
					case "<" :
					case ">" :
					case "<=":
					case ">=": filterCategory = ExcelFilterCategory.customFilters; break;
					case "top values" :
					case "bottom values": filterCategory = ExcelFilterCategory.top10; break;
				}
				
				String value = condition.getValue();
				
				// The value's prefix overrides the operator choice, so "=" with value
				// "bycellcolor(...)" lands in colorFilter, not filters. A null value would throw
				// here.
				if (value.startsWith("bycellcolor") || value.startsWith("byfontcolor")) {
					filterCategory = ExcelFilterCategory.colorFilter;
				}
				
				List<FilterCondition> filterConditionlist = categoryMap.get(filterCategory);
				
				if (filterConditionlist == null) {
					filterConditionlist = new ArrayList<>();
					categoryMap.put(filterCategory, filterConditionlist);
				}
				
				filterConditionlist.add(condition);
			}
		}
		
		return excelFilterStructure;
	}
	
	static void appendFilterValue(StringBuilder excelBuilder, FilterCondition condition) {
		final String filterTag = "filter";
		final String [] attributeNames = {"val"};
		final String [] attributeVals = {condition.getValue()};
	
		String emptyNode = Utility.getTag(filterTag, attributeNames, attributeVals, true);
		excelBuilder.append(emptyNode);
	}
	
	static void appendTop10Filter(StringBuilder excelBuilder, FilterCondition condition) {
		ArrayList<String> attributesList = new ArrayList<>();
		ArrayList<String> attributeVals = new ArrayList<>();
		
		// Only "bottom values" writes top="0"; "top values" omits it. For example, bottom values
		// with value 5 gives attributes top=0 and val=5.
		if (condition.getOperator().equals("bottom values")) {
			attributesList.add("top");
			attributeVals.add("0");
		}
		
		attributesList.add("val");
		attributeVals.add(condition.getValue());
		
		String emptyTag = Utility.getTag("top10", attributesList.toArray(new String[] {}), attributeVals.toArray(new String[] {}), true);
		
		excelBuilder.append(emptyTag);
	}
	
	static void appendCustomFilter(StringBuilder excelBuilder, FilterCondition condition) {
		// Operators not listed keep "equal". Each condition becomes its own customFilter element
		// holding the mapped operator name and the raw value.
		String op = "equal";
		
		switch (condition.getOperator()) {
			case "=" : 	op = "equal";
							 	break;	
        	case "<" : 	op = "lessThan";
        						break;
        	case ">" :	op = "greaterThan";
        							break;
        	case "!=":	op = "notEqual";
        						break;
        	case "<=":	op = "lessThanOrEqual";
        							break;
        	case ">=": 	op = "greaterThanOrEqual";
        							break;
		}
		
     	String val = condition.getValue();
		String emptyTag = Utility.getTag("customFilter", new String[] {"operator", "val"}, new String[] {op, val}, true);
		excelBuilder.append(emptyTag);
	}
	
	static void appendColorFilter(Map excelFillToId, StringBuilder excelBuilder, FilterCondition condition) {
		CellStyle cellStyle = new CellStyle();
		String val = condition.getValue();
		boolean isCellColor = val.startsWith("bycellcolor") ? true : false;
		// Takes the text between the last "(" and the last ")", so "bycellcolor(#FF0000)" yields
		// "#FF0000". A value without both brackets makes substring throw.
		String color = val.substring(val.lastIndexOf("(") + 1, val.lastIndexOf(")"));
		// A cell colour goes into the dxf fill, a font colour into the dxf font.
		if (isCellColor) {
			cellStyle.setBackgroundColor(color);
		} else {
			cellStyle.getTextStyle().setColor(color);
		}
		
		// The builder, after indexing the one-off style, is used as the map key. If no entry
		// matches, the next id equals the map's current size.
		StylesBuilder stylesBuilder = new StylesBuilder();
		stylesBuilder.getXfIndex(cellStyle, null);
		Integer dxfId = (Integer) excelFillToId.get(stylesBuilder);

		if (dxfId == null) {
			// With two entries already in the map, this colour gets dxfId 2, so ids run 0, 1, 2 in
			// first-use order.
			dxfId = excelFillToId.size();
			excelFillToId.put(stylesBuilder, dxfId);
		}

		ArrayList<String> attributesList = new ArrayList<>();
		ArrayList<String> attributeVals = new ArrayList<>();

		// CellColor is default, hence appending it only when it is set to false
		if (!isCellColor) {
			attributesList.add("cellColor");
			attributeVals.add("0");
		}

		attributesList.add("dxfId");
		attributeVals.add(dxfId.toString());

		String emptyTag = Utility.getTag("colorFilter", attributesList.toArray(new String[] {}), attributeVals.toArray(new String[] {}), true);
		excelBuilder.append(emptyTag);
	}
	
	
	static void appendCategoryFilters(StringBuilder excelBuilder, Type defaultOp, Map<StylesBuilder, Integer> excelFillToId, 
			ExcelFilterCategory category, List<FilterCondition> filterConditionlist) {
		// Only plain values share one wrapping filters element. Top-ten and colour conditions are
		// each written as a separate element, and customFilters wraps all of its conditions
		// together.
		switch (category) {
			case filters: 
					excelBuilder.append(Utility.getEmptyTag("filters"));
					filterConditionlist.forEach(condition -> appendFilterValue(excelBuilder, condition));
					excelBuilder.append(Utility.getCloseTag("filters"));
					break;
			case top10 : filterConditionlist.forEach(condition -> appendTop10Filter(excelBuilder, condition));
					break;
			case customFilters : 
					ArrayList<String> attributesList = new ArrayList<>();
					ArrayList<String> attributeVals = new ArrayList<>();
					
					// and="1" is written only for an AND filter with at least two conditions. A
					// single condition or an OR filter writes no attribute.
					if(defaultOp == Filter.Type.AND && filterConditionlist.size() > 1) {
						attributesList.add("and");
						attributeVals.add("1");
					}
					
					String startTag = Utility.getTag("customFilters", attributesList.toArray(new String[] {}), 
						attributeVals.toArray(new String[] {}), false);
					
					excelBuilder.append(startTag);
					filterConditionlist.forEach(condition -> appendCustomFilter(excelBuilder, condition));
					excelBuilder.append(Utility.getCloseTag("customFilters"));
					break;
			case colorFilter : 
					filterConditionlist.forEach(condition -> appendColorFilter(excelFillToId, excelBuilder, condition));
					break;
		}
	}
	
	static void appendFilterTypes(StringBuilder excelBuilder, Map<StylesBuilder, Integer> excelFillToId, 
				Type defaultOp, Map<ExcelFilterCategory, List<FilterCondition>> map) {
		// Categories come out in insertion order, because getExcelFilterStructure builds each
		// category map as a LinkedHashMap.
		map.forEach((category, filterConditionlist) -> appendCategoryFilters(excelBuilder, defaultOp, excelFillToId, category, filterConditionlist));
	}
	
	static void writeFilterColumn(StringBuilder excelBuilder, Map<StylesBuilder, Integer> excelFillToId, Integer fieldNumber, 
			Map<Type, Map<ExcelFilterCategory, List<FilterCondition>>> map) {
		// colId is the condition's field number, written as given.
		excelBuilder.append(Utility.getTag("filterColumn", new String[] {"colId"}, new String[] {fieldNumber.toString()} , false));
		
		map.forEach((filterType, categoryMap) -> appendFilterTypes(excelBuilder, excelFillToId, filterType, categoryMap));
		
		excelBuilder.append(Utility.getCloseTag("filterColumn"));
	}

	/**
	 * A null filterRange appends nothing. Map.forEach needs the Java 8 collection API, which the
	 * annotation ties to Android N.
	 */
	@TargetApi(Build.VERSION_CODES.N)
	public static void write_autoFilter(StringBuilder excelBuilder, FilterRange filterRange, Map<StylesBuilder, Integer> excelFillToId) {
		if (filterRange != null) {
			String ref = filterRange.getRange().getRangeString();
			Filter masterFilter = filterRange.getFilter();
			// The full grouping is built before anything is appended, so a condition that throws
			// while being classified leaves the builder untouched.
			Map< Integer, Map<Type, Map<ExcelFilterCategory, List<FilterCondition>>> > excelFilterStructure = getExcelFilterStructure(masterFilter);
			
			String beginTag = Utility.getTag("autoFilter", new String[] {"ref"}, new String[] {ref}, false);
			excelBuilder.append(beginTag);
			
			excelFilterStructure.forEach((fieldNumber, typeMap) -> writeFilterColumn(excelBuilder, excelFillToId, fieldNumber, typeMap));
			
			excelBuilder.append(Utility.getCloseTag("autoFilter"));
		}
	}

}
