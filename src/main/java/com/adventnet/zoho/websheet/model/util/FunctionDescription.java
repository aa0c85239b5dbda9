/*
 * Holds a function's name, syntax text and CategoryID, set once in the constructor and exposed
 * only through getters. Static state sits beside it: a public array of commonly used function
 * names, a list view over that array, and a cache map from strings to JSON objects.
 */
package com.adventnet.zoho.websheet.model.util;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import net.sf.json.JSONObject;

public class FunctionDescription {
    private String functionName;
    private String syntax;
    private CategoryID categoryID;

    private static HashMap<String, JSONObject> fnDetailsCache = new HashMap<>();
    public static String[] commonlyUsedFNName = new String[]{"SUM", "AVERAGE", "PRODUCT", "MIN", "MAX", "ROUND", "COUNT", "IF", "COUNTIF", "SUMIF", "VLOOKUP", "TODAY"};
    /**
     * Arrays.asList returns a fixed-size view backed by the public array, so any write into
     * commonlyUsedFNName also shows through this list.
     */
    private static List<String> commonlyUsedFNList = Arrays.asList(commonlyUsedFNName);

    public FunctionDescription(String functionName, String syntax, CategoryID categoryID) {
        this.functionName = functionName;
        this.syntax = syntax;
        this.categoryID = categoryID;
    }

    public CategoryID getCategoryID() {
        return categoryID;
    }

    public String getFunctionName() {
        return functionName;
    }

    public String getSyntax() {
        return syntax;
    }

    public enum CategoryID {
        All,
        DateTime,
        Information,
        Logical,
        Mathematical,
        Spreadsheet,
        Text,
        Financial,
        Statistical,
        NumberConversion,
        Stock,
        Database,
        Complex,
        Array,
        CommonlyUsed
    }
}
