/*
 * Defines integer codes for conditional-format comparison operators and for date, text and value
 * tests, an enum of condition value types, and a method that returns the codes as a JSON string.
 * The JSON object is built by reflection on the first call and cached in a static field, and each
 * call serializes that cached object.
 */
package com.adventnet.zoho.websheet.model.util;

import java.lang.reflect.Field;
import java.util.logging.Level;
import java.util.logging.Logger;

import net.sf.json.JSONObject;

public class ConditionalFormatOperator
{
    public static final Logger LOGGER = Logger.getLogger(ConditionalFormatOperator.class.getName());
    
    public static final int GREATER_THAN = 1;
    public static final int LESS_THAN = 2;
    public static final int GREATER_EQUAL = 3;
    public static final int LESS_EQUAL = 4;
    public static final int EQUAL = 5;
    public static final int NOT_EQUAL = 6;
    public static final int BETWEEN = 7;
    public static final int NOT_BETWEEN = 8;
    public static final int TEXT_CONTAINING = 9;
    public static final int TEXT_NOTCONTAINING = 10;
    public static final int TEXT_BEGINNINGWITH = 11;
    public static final int TEXT_ENDINGWITH = 12;
    public static final int TEXT_ISVALIDEMAIL = 13;
    public static final int TEXT_ISVALIDURL = 14;
    public static final int YESTERDAY = 15;
    public static final int TODAY  = 16;
    public static final int TOMORROW = 17;
    public static final int LAST_7_DAYS = 18;
    public static final int NEXT_7_DAYS = 19;
    public static final int LAST_WEEK = 20;
    public static final int THIS_WEEK = 21;
    public static final int NEXT_WEEK = 22;
    public static final int LAST_MONTH = 23;
    public static final int THIS_MONTH = 24;
    public static final int NEXT_MONTH = 25;
    public static final int LAST_YEAR = 26;
    public static final int THIS_YEAR = 27;
    public static final int NEXT_YEAR = 28;
    public static final int ISBLANK = 29;
    public static final int ISNOTBLANK = 30;
    public static final int ISERROR = 31;
    public static final int ISNOTERROR = 32;
    public static final int DUPLICATE_VALUES = 33;
    public static final int UNIQUE_VALUES = 34;

    /**
     * Stays null until the first call of the method below, which checks for null to decide whether
     * the object still has to be built.
     */
    public static JSONObject conditionalFormatOperatorsInJson = null;

    public enum ConditionType {ANY_VALUE, DECIMAL, WHOLENUMBER, DATE, TEXT, TEXT_LENGTH, FORMULA, LIST, CELL}

    // Lazily builds a JSON object of all public int operator constants keyed by field name
    public static synchronized String getConditionalFormatOperatorInJson() {

      // The method is synchronized on the class, so the null check and the build form one step and
      // two concurrent first callers cannot both build the object.
      if(conditionalFormatOperatorsInJson == null) {
        conditionalFormatOperatorsInJson = new JSONObject();

        ConditionalFormatOperator condOPObj = new ConditionalFormatOperator();
        Field[] fieldsArray = ConditionalFormatOperator.class.getFields();

          for(int k=0; k<fieldsArray.length; k++) {
              try {
                  // The fields read here are static, so the instance passed is ignored.
                  Object val = fieldsArray[k].get(condOPObj);
                  // This check skips LOGGER and also this JSON field itself: while the loop runs,
                  // that field already holds the object being filled, which is not an Integer.
                  if(val instanceof Integer) {
                    conditionalFormatOperatorsInJson.put(fieldsArray[k].getName(), (Integer)val); 
                  }

              } catch (IllegalArgumentException ex) {
                  LOGGER.log(Level.WARNING, null, ex);
              } catch (IllegalAccessException ex) {
                  LOGGER.log(Level.WARNING, null, ex);
              }

          }
      }

      // For example, the returned string maps GREATER_THAN to 1 and UNIQUE_VALUES to 34.
      return conditionalFormatOperatorsInJson.toString();
    }
}
