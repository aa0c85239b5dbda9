/*
 * Evaluates spreadsheet filter conditions: FilterOperator lists the operators, getFilterOperator
 * and getOperator map them to and from short text codes, and compare tests one value against
 * another. Ordering operators go through the Jep Comparative function; text operators work on
 * lower-cased strings, with * and ? acting as wildcards for the match forms.
 */
package com.adventnet.zoho.websheet.model;

import com.singularsys.jep.EvaluationException;
import com.singularsys.jep.functions.Comparative;

import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

public class Operator {

	public static enum FilterOperator{
		
		EQUALS, 										
		DOES_NOT_EQUALS,
		LESS_THAN,
		GREATER_THAN,
		LESS_THAN_OR_EQUAL_TO,
		GREATER_THAN_OR_EQUAL_TO,
		BETWEEN,
		BEGINS_WITH,
		CONTAINS,
		DOES_NOT_CONTAIN,
		ENDS_WITH,
		DOES_NOT_BEGIN_WITH,
		DOES_NOT_END_WITH,
		BOTTOM_PERCENT,
		BOTTOM_VALUES,
		EMPTY,
		NOT_EMPTY,
		TOP_PERCENT,
		TOP_VALUES,
		MATCHES,
		DOES_NOT_MATCH, 
		NONE;
	}
	/**
	 * Returns false for any case it cannot judge, including operators such as EQUALS or BETWEEN
	 * when the right operand is not a String, and operators with no branch here such as EMPTY or
	 * TOP_VALUES.
	 */
	public static boolean compare(Object leftEntry, Object rightEntry, FilterOperator op){
		boolean result = false;
		Comparative comparator = null;
		switch(op){
		case DOES_NOT_EQUALS:
			comparator = new Comparative(Comparative.NE);
			break;
		case LESS_THAN:
			comparator = new Comparative(Comparative.LT);
			break;
		case GREATER_THAN:
			comparator = new Comparative(Comparative.GT);
			break;
		case LESS_THAN_OR_EQUAL_TO:
			comparator = new Comparative(Comparative.LE);
			break;
		case GREATER_THAN_OR_EQUAL_TO:
			comparator = new Comparative(Comparative.GE);
			break;
		}
		if(comparator != null)
		{
			// Ordering comparisons need two non-null operands of the same kind, both strings or
			// both not; otherwise the result is false. DOES_NOT_EQUALS skips these checks and
			// leaves null or mixed operands to Comparative.
			if(op != FilterOperator.DOES_NOT_EQUALS){
				if(leftEntry ==  null || rightEntry == null)
				{
					return false;
				}
				if((leftEntry instanceof String) && !(rightEntry instanceof String))
				{
					return false;
				}
				if((rightEntry instanceof String) && !(leftEntry instanceof String))
				{
					return false;
				}
			}
			// An EvaluationException from Comparative leaves the result false.
			try{
				result = comparator.compare(leftEntry, rightEntry);
			}catch (EvaluationException ee) {
				// Nothing needs to do over here
			}
			return result;
		}
		if(rightEntry instanceof String)
		{	
			String rhs = (String)rightEntry;
			String lhs;
			if(leftEntry instanceof String){
				lhs = (String)leftEntry;
				lhs = lhs.toLowerCase();
			}
			else{
				// A non-string left value against a text criterion counts as not matching, so the
				// negated text operators give true and the others give false.
				switch(op){
				case DOES_NOT_BEGIN_WITH:
				case DOES_NOT_CONTAIN:
				case DOES_NOT_END_WITH:
				case DOES_NOT_MATCH:
					return true;
				}
				return false;
			}
			// Both sides are now lower-case, so every text test below ignores case.
			rhs = rhs.toLowerCase();
			switch(op){
			case EQUALS:
				result = lhs.equalsIgnoreCase(rhs);
				break;
			case MATCHES:
				// Wildcard translation: * becomes .* and ? becomes a single-character dot, while
				// other regex characters are left as they are; e.g. "a*c" becomes "a.*c" and
				// matches "abbc". The whole string must match, and a pattern that fails to compile
				// counts as no match.
				rhs = rhs.replaceAll("\\*", ".*").replaceAll("\\?",".");
				try{
					result = Pattern.compile(rhs).matcher(lhs).matches();
				}catch (PatternSyntaxException pse) {
					result = false;
				}
				break;
			case DOES_NOT_MATCH:
				rhs = rhs.replaceAll("\\*", ".*").replaceAll("\\?",".");
				try{
					result = !Pattern.compile(rhs).matcher(lhs).matches();
				}catch (PatternSyntaxException pse) {
					result = true;
				}
			default:
				// Nothing needs to do over here	
			}
			// The second switch handles the prefix, suffix and substring operators; the equality
			// and regex cases set above pass through it untouched.
			switch(op){
			case BEGINS_WITH:
				result = lhs.startsWith(rhs);
				break;
			case ENDS_WITH:
				result = lhs.endsWith(rhs);
				break;
			case DOES_NOT_BEGIN_WITH:
				result = !lhs.startsWith(rhs);
				break;
			case DOES_NOT_END_WITH:
				result = !lhs.endsWith(rhs);
				break;
			case CONTAINS:
				result = lhs.indexOf(rhs) != -1; 
				break;
			case DOES_NOT_CONTAIN:
				result = lhs.indexOf(rhs) == -1;
				break;
			default:
				// Nothing needs to do over here	
			}
		}	
		return result;
	}
	
	public static FilterOperator getFilterOperator(String s)
	{
		// A null or unrecognised code yields EQUALS; input is lower-cased first, so "CONTAINS"
		// maps the same as "contains".
		FilterOperator op = FilterOperator.EQUALS;
		if(s != null)
		{
			s = s.toLowerCase();
			if (s.equals("=")){
				op = FilterOperator.EQUALS;
			}
			else if (s.equals("!=")){
				op = FilterOperator.DOES_NOT_EQUALS;
			}
			else if (s.equals("<")){
				op = FilterOperator.LESS_THAN;
			}
			else if (s.equals(">")){
				op = FilterOperator.GREATER_THAN;
			}
			else if (s.equals("<=")){
				op = FilterOperator.LESS_THAN_OR_EQUAL_TO;
			}
			else if (s.equals(">=")){
				op = FilterOperator.GREATER_THAN_OR_EQUAL_TO;
			}
			else if (s.equals("btwn") ){
				op = FilterOperator.BETWEEN;
			}
			else if (s.equals("begins") ){
				op = FilterOperator.BEGINS_WITH;
			}
			else if (s.equals("contains") ){
				op = FilterOperator.CONTAINS;
			}
			else if (s.equals("!contains") ){
				op = FilterOperator.DOES_NOT_CONTAIN;
			}
			else if (s.equals("ends") ){
				op = FilterOperator.ENDS_WITH;
			}
			else if (s.equals("!begins") ){
				op = FilterOperator.DOES_NOT_BEGIN_WITH;
			}
			else if (s.equals("!ends") ){
				op = FilterOperator.DOES_NOT_END_WITH;
			}
			else if (s.equals("bottom percent") ){
				op = FilterOperator.BOTTOM_PERCENT;
			}
			else if (s.equals("bottom values") ){
				op = FilterOperator.BOTTOM_VALUES;
			}
			else if (s.equals("empty") ){
				op = FilterOperator.EMPTY;
			}
			else if (s.equals("!empty") ){
				op = FilterOperator.NOT_EMPTY;
			}
			else if (s.equals("top percent") ){
				op = FilterOperator.TOP_PERCENT;
			}
			else if (s.equals("top values") ){
				op = FilterOperator.TOP_VALUES;
			}
			else if (s.equals("match") ){
				op = FilterOperator.MATCHES;
			}
			else if (s.equals("!match") ){
				op = FilterOperator.DOES_NOT_MATCH;
			}
		}
		return op;
	}
	public static String getOperator(FilterOperator op)
	{
		// Inverse of getFilterOperator for most operators; BETWEEN and NONE have no case and
		// return an empty string.
		switch(op){
			case EQUALS:
				return "=";
			case DOES_NOT_EQUALS:
				return  "!=";
			case LESS_THAN:
				return "<";
			case GREATER_THAN:
				return ">";
			case LESS_THAN_OR_EQUAL_TO:
				return"<=";
			case GREATER_THAN_OR_EQUAL_TO:
				return ">=";
			case BEGINS_WITH:
				return "begins";
			case ENDS_WITH:
				return "ends";
			case DOES_NOT_BEGIN_WITH:
				return "!begins";
			case DOES_NOT_END_WITH:
				return "!ends";
			case CONTAINS:
				return "contains";
			case DOES_NOT_CONTAIN:
				return  "!contains";
			case EMPTY:
				return "empty";
			case NOT_EMPTY:
				return "!empty";
			case MATCHES:
				return "match";
			case DOES_NOT_MATCH:
				return "!match";
			case BOTTOM_PERCENT:
				return "bottom percent";
			case BOTTOM_VALUES:
				return "bottom values";
			case TOP_PERCENT:
				return "top percent";
			case TOP_VALUES:
				return "top values";
			default:
				// Nothing needs to do over here	
		}
		return "";
	}
	public static boolean isStringOperator(FilterOperator op)
	{
		 // True for the nine operators that compare text, including EQUALS; the ordering, between,
		 // empty and top/bottom operators are excluded.
		 return  op == FilterOperator.EQUALS ||
			op == FilterOperator.BEGINS_WITH ||
			op == FilterOperator.ENDS_WITH ||
			op == FilterOperator.DOES_NOT_BEGIN_WITH ||
			op == FilterOperator.DOES_NOT_END_WITH ||
			op == FilterOperator.CONTAINS ||
			op == FilterOperator.DOES_NOT_CONTAIN ||
			op == FilterOperator.MATCHES ||
			op == FilterOperator.DOES_NOT_MATCH ;
	}

}
