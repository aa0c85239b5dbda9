/*
 * Searches for a number to put in a plain input cell so that a dependent formula cell reaches a
 * target value within 0.0001. goalSeek checks the request first: the target must be a formula or
 * array cell, the variable must not be, the variable must feed the target, and there may be at
 * most 5000 dependents. It then runs evalute, which writes trial values into the variable cell and
 * recomputes its dependents after each write. Two probes take turns, one stepping upward with
 * exponent n and one stepping downward with n_old. When a probe's result crosses the target value,
 * that probe's step shrinks tenfold. The outcome is returned as a JSONObject with a message key,
 * plus the solution on success.
 */
package com.adventnet.zoho.websheet.model.ext.functions;

import com.adventnet.zoho.websheet.model.Cell;
import com.adventnet.zoho.websheet.model.CellImpl;
import com.adventnet.zoho.websheet.model.ReEvaluate;
import com.adventnet.zoho.websheet.model.Value;
import com.singularsys.jep.functions.Round;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import net.sf.json.JSONObject;

/**
 * Has only static members; goalSeek is the entry point and the rest are helpers.
 */
public class GoalSeek {
   
    public static Logger logger = Logger.getLogger(GoalSeek.class.getName());
        
       /**
	* Searches for a value of the variable cell that makes the target cell reach the target value.
	*@param  targetCell : Cell 
	 * @param variableCell
	 * @param targetValue
	 * @return the result message and, on success, the solution
	 * @throws java.lang.Exception 
	*/
	
	private static JSONObject evalute(Cell targetCell, Cell variableCell, double targetValue) throws Exception{
                        
           // Leaves the variable cell holding the last value it tried; goalSeek decides whether to
           // keep it.
           JSONObject jsonObject = new JSONObject();
           List cellList = new ArrayList();
           cellList.add(variableCell);
           Cell.Type type = variableCell.getType();
	   // A text or empty input cell is first set to 0 and its dependents recomputed, so the search
	   // always starts from a number.
	   if(type == Cell.Type.STRING || type == Cell.Type.UNDEFINED){
            variableCell.setValue(Value.getInstance(Cell.Type.FLOAT, 0));
            ReEvaluate.getReEvaluateDependents(null, Arrays.asList(variableCell), true);
          }
           
           // A non-Double value, such as a boolean, cannot be stepped, so the search ends at once.
           if(!(variableCell.getValue().getValue() instanceof Double))
           {
               jsonObject.put( "message", "GoalSeek.Msg.NotSuccess" );
               return jsonObject;
           }
           
           // A match is any target value within 0.0001 of the requested value.
           final double THRESHOLD = 0.0001;		// Desired threshold
           final int MAX_ITERATIONS = 200;              // Amount of tries to get the result
           
           int n=0; // number of digits  in variableValue such that abs(variableValue) lies between 10^(n-1) and 10^(n)       
           int decimal_place=0; // number of places after decimal point in variableValue
           double variableValue =(double) variableCell.getValue().getValue();  // value of initially selected cell
           // Initial step: for 345.6 there are 3 digits, so n becomes 2 and delta is 100. The
           // upward probe starts at 345.6-45.6+100 = 400 and the downward probe at 300.
           n = findNoOfDigit(variableValue);  // function to return number of digits in variableValue number 
          
           if(n==0)
           {
               // Below 1 there are no integer digits, so the decimal places set the rounding. For
               // 0.25 that is 2, giving n = -1, delta = 0.1 and probes at 0.3 and 0.2.
               decimal_place = findNoOfDecimalPlaces(variableValue); // function to return decimal_place
           }
           
           n--; // from here on n is the exponent of the step difference
           double delta = Math.pow(10,n); // step difference 
           
           
           // Both probes are snapped to a multiple of the step and rounded, which removes
           // floating-point noise left by the modulo.
           double increase_variableValue = Round.round(variableValue-(variableValue%Math.pow(10, n))+delta,decimal_place);
           double decrease_variableValue = Round.round(variableValue-(variableValue%Math.pow(10, n)),decimal_place);
           
           
           // to check that whether the value of targetCell is correctly evaluated or not
           if(targetCell.getValue().getType() != Cell.Type.ERROR)
           {   
               // A target holding text or another non-Double value cannot be compared with the
               // requested value.
               if(!(targetCell.getValue().getValue() instanceof Double)){
               jsonObject.put( "message", "GoalSeek.Msg.NotSuccess" );
               return jsonObject;
           }  
               double targetCellValue = ((Double)targetCell.getValue().getValue()).doubleValue();
                // The sign of difference records which side of the goal the target starts on; the
                // crossing tests below compare against it.
                double difference = targetCellValue-targetValue;  
                // The downward probe keeps its own exponent, so each probe can refine its step on
                // its own.
                int n_old = n;
               
               // If the target already matches, the search succeeds with zero iterations.
               if(Math.abs(difference)<THRESHOLD)  // Difference is less than the threshold
                {
                   jsonObject.put("message", "GoalSeek.Msg.Success");
                   jsonObject.put("solution" , variableCell.getContent());
                   jsonObject.put("TargetCellValue" , targetCell.getContent());
                   jsonObject.put("n" , 0);
                   return jsonObject;
                }
               int i = 0; // variable to store the number of iterations      
               double old_increment = delta, old_decrement = delta;
               double changedVariableValue = variableValue;
               boolean increment_able = true,decrement_able = true;
               // Trial values keep percentage formatting when the input was a percentage; every
               // other type becomes FLOAT.
               Cell.Type valueType = (variableCell.getType()==Cell.Type.PERCENTAGE?Cell.Type.PERCENTAGE:Cell.Type.FLOAT);
               while(Math.abs(difference)>THRESHOLD && i < MAX_ITERATIONS)
               {
             
                    if(increment_able==true)
                    {
                        variableCell.setValue(Value.getInstance(valueType,increase_variableValue));
                        // Only dependents of the variable cell are recomputed, which updates the
                        // target.
                        ReEvaluate.getReEvaluateDependents(null, cellList, true);
                        // If a trial value makes the target an error, the probe is stepped back by
                        // old_increment and the downward probe is skipped for this pass.
                        if(targetCell.getValue().getType() ==Cell.Type.ERROR){ // if targetCell value is error
                             
                            // On reaching the next power of ten, for example 1000 when n is 2, the
                            // step grows to that power and n goes up by one.
                            if(Math.abs(increase_variableValue)==Math.pow(10,n+1))
                            {
                                old_increment=Math.pow(10,n+1);
                                n++;
                            }
                          
                            increase_variableValue=increase_variableValue-old_increment;
                            if(n<=0)
                            {
                              
                              // Rounds to -n decimals, for example 2 places when n is -2.
                              increase_variableValue=Round.round(increase_variableValue,-n);  //  to remove error value coming due to floating point representation of value
                              
                            }
                            i++;

                            continue;
                        }
                        
                        if(!(targetCell.getValue().getValue() instanceof Double)){
                        jsonObject.put( "message", "GoalSeek.Msg.NotSuccess" );
                        return jsonObject;
                    }
                      
                    double increase_cellValue=((Double)targetCell.getValue().getValue()).doubleValue(); 

                        double difference1=(increase_cellValue-targetValue);  
                        if(Math.abs(difference1)<THRESHOLD)  // Difference is less than the threshold
                         {
                            jsonObject.put("message", "GoalSeek.Msg.Success");
                            jsonObject.put("solution" , variableCell.getContent());
                            if(n<0) increase_cellValue = Round.round(increase_cellValue, -n-1);
                            jsonObject.put("TargetCellValue" , targetCell.getContent());
                            jsonObject.put("n" , i);
                            return jsonObject;
                         }
                        
                        // A sign change means the goal lies between the start and this probe. The
                        // step shrinks tenfold, and the probe restarts from variableValue, the
                        // last value before the crossing; for 300 with n going from 2 to 1, it
                        // restarts at 310. The downward probe is then switched off.
                        if(( difference>0&&difference1<0) ||(difference<0&&difference1>0))  // if current value is between initial value and desired value of targetCell
                         {
                             n--;  // change step difference to smaller value
                             if(n>0)
                             {
                                 increase_variableValue=(variableValue-(variableValue%Math.pow(10, n)))+Math.pow(10,n);  // change the step difference
                             }
                             else
                             {
                                 // For steps of 1 or less the modulo snap is skipped, and the sum
                                 // is rounded to -n decimals instead.
                                 increase_variableValue=Round.round(variableValue+Math.pow(10,n),-n); // if n<0 we have to round the value of increase_variableValue 
                             }
                             
                             old_increment=Math.pow(10,n);
                             decrement_able=false;
                             
                           
                         } 
                        else if(Math.abs(difference)<Math.abs(difference1))  // if current value is farther from desired value
                        {
                              if(Math.abs(increase_variableValue)==Math.pow(10,n+1))
                              {
                                 old_increment=Math.pow(10,n+1);
                                 n++;
                              }
                          
                            variableValue=increase_variableValue;
                            increase_variableValue=increase_variableValue+old_increment;
                            if(n<=0)
                            {
                              
                              increase_variableValue=Round.round(increase_variableValue,-n);
                                
                            }
                            decrement_able=true;
                            increment_able=false;
                            
                        }
                        else   // if current difference is less than previous difference
                        {
                            if(Math.abs(increase_variableValue)==Math.pow(10,n+1))
                            {
                                old_increment=Math.pow(10,n+1);
                                n++;
                            }
                          
                            variableValue=increase_variableValue;
                            increase_variableValue=increase_variableValue+old_increment;
                            if(n<=0)
                            {
                              
                              increase_variableValue=Round.round(increase_variableValue,-n);
                              
                            }
                        }
                  
                    } 
           
                    
                    // The downward probe mirrors the upward one, using n_old, old_decrement and
                    // changedVariableValue as its restart base.
                    if(decrement_able==true)
                    {    
                    
                        variableCell.setValue(Value.getInstance(valueType,decrease_variableValue));
                        ReEvaluate.getReEvaluateDependents(null, cellList, true);

                        // An error result steps the downward probe further down by old_decrement
                        // and counts an iteration before the next pass.
                        if(targetCell.getValue().getType() ==Cell.Type.ERROR){ // if targetCell value is error
                            
                             if(Math.abs(decrease_variableValue)==Math.pow(10,n_old+1))
                            {
                                old_decrement=Math.pow(10,n_old+1);
                                n_old++;
                            }
                            
                            decrease_variableValue=decrease_variableValue-old_decrement;
                            if(n_old<=0)
                            {
                              decrease_variableValue=Round.round(decrease_variableValue,-n_old);
                            }
                            i++;

                            continue;
                        }

                        if(!(targetCell.getValue().getValue() instanceof Double)){
                        jsonObject.put( "message", "GoalSeek.Msg.NotSuccess" );
                        return jsonObject;
                    }
                        double decrease_cellValue=((Double)targetCell.getValue().getValue()).doubleValue(); 

                        double difference2=(decrease_cellValue-targetValue);  
                        if(Math.abs(difference2)<THRESHOLD)  // Difference is less than the threshold
                         {
                           
                            jsonObject.put("message", "GoalSeek.Msg.Success");
                            jsonObject.put("solution" , variableCell.getContent());
                            if(n_old<0) decrease_cellValue = Round.round(decrease_cellValue, -n_old-1);
                            jsonObject.put("TargetCellValue" , targetCell.getContent());
                            jsonObject.put("n" , i);
                            return jsonObject;
                         }

                        // Crossing the goal on the way down shrinks n_old tenfold and restarts
                        // from changedVariableValue minus the new step; the upward probe is then
                        // switched off.
                        if(( difference>0&&difference2<0) ||(difference<0&&difference2>0)) // if current value is between initial value and desired value of targetCell
                         {
                             n_old--;  // change step difference to smaller value
                             if(n_old>0)
                             {
                                decrease_variableValue=(changedVariableValue-(changedVariableValue%Math.pow(10, n_old)))-Math.pow(10,n_old);  // change the step difference
                             }
                             else
                             {
                                 decrease_variableValue=Round.round(changedVariableValue-Math.pow(10,n_old),-n_old);
                             }
                             
                             old_decrement=Math.pow(10,n_old);
                             increment_able=false;
                            
                         } 
                        else if(Math.abs(difference2)>Math.abs(difference)) // if current value is farther from desired value
                        {
                            if(Math.abs(decrease_variableValue)==Math.pow(10,n_old+1))
                            {
                                old_decrement=Math.pow(10,n_old+1);
                                n_old++;
                            }
                            
                            changedVariableValue = decrease_variableValue;
                            decrease_variableValue=decrease_variableValue-old_decrement;
                            if(n_old<=0)
                            {
                              decrease_variableValue=Round.round(decrease_variableValue,-n_old);
                            }
                            increment_able=true;
                            decrement_able=false;
                         
                        }
                        else  // if current difference is less than previous difference
                        { 
                            if(Math.abs(decrease_variableValue)==Math.pow(10,n_old+1))
                            {
                                old_decrement=Math.pow(10,n_old+1);
                                n_old++;
                            }
                            
                            changedVariableValue = decrease_variableValue;
                            decrease_variableValue=decrease_variableValue-old_decrement;
                            if(n_old<=0)
                            {
                              decrease_variableValue=Round.round(decrease_variableValue,-n_old);
                            }
                }
                       
                
                    }
                    // One iteration is counted per pass through both probes; passes ended early by
                    // an error count one as well.
                    i++;
                    if(i>MAX_ITERATIONS)
                    {
                        jsonObject.put( "message", "GoalSeek.Msg.NotSuccess" );
                        return jsonObject;
                    }
            } 
                
       // Reached when the loop ends without returning a match.
       jsonObject.put( "message", "GoalSeek.Msg.NotSuccess" );
         return jsonObject;
        
      }
	else
      {
           // A target that is already an error before the search starts is reported as a formula
           // error.
           jsonObject.put( "message", "GoalSeek.Msg.FormulaError" );
           return jsonObject;
       }
    }
        
    private static int findNoOfDecimalPlaces(double var_value)
    {
        // Counts the characters after the point in Double.toString; for 0.25 this gives 2.
        String value=Double.toString(var_value);
        String[] array_value=value.split("\\.");
        
        int decimal_place=array_value[1].length();  
        return decimal_place;
    }
    
    private static int findNoOfDigit(double var_value)  // function to findNoOfDigits n of number var_value such var_value lies between 10^n-1 and 10^n
    {
        // Counts how often the absolute value can be divided by 10 while it stays at least 1:
        // 345.6 gives 3, -42 gives 2, and 0.5 gives 0.
        int noOfDigit=0;
        var_value=Math.abs(var_value);
        while(var_value>=1)
        {   noOfDigit++;
            var_value=var_value/10;
        }
        return noOfDigit;
        
    }
    private static List getListOfDepedentCells(Cell variableCell,Cell targetCell)
        {
            List cellList = new ArrayList();
            cellList.add(variableCell);
            List dependentTempList = new ArrayList(); 
	    // The variable cell's dependent list is cleared when it does not contain the target. An
	    // empty list therefore means the variable does not feed the target.
	    dependentTempList = ReEvaluate.getReEvaluateDependents(null, cellList, false);
            
            if(!dependentTempList.contains(targetCell))
            {
                dependentTempList.clear();
            }
            return dependentTempList;
        }        
	/**
	*Method goalSeek()
	*@param  targetCell : Cell 
	 * @param variableCell
	 * @param targetValue
	 * @return the result message and, on success, the solution
        * @throws java.lang.Exception
	*/
	public static JSONObject goalSeek (Cell targetCell, Cell variableCell, double targetValue) throws Exception{
                
            
           // Runs the checks, then the search, and afterwards keeps the found value or restores
           // the original one.
           JSONObject jsonObject = new JSONObject();
             final int threshold = 5000;
           // condition1 holds when the target is neither a formula nor an array cell; condition2
           // holds when the variable is a plain value.
           boolean condition1 = !targetCell.isFormula() && !((CellImpl) targetCell).isArrayCell();
           boolean condition2 = !variableCell.isFormula() && !((CellImpl) variableCell).isArrayCell();
           if(condition1){
               jsonObject.put( "message", "GoalSeek.Msg.NoFormula" );
               jsonObject.put( "ft", "targetCell" );
               return jsonObject;
           }
	   if(!condition2){
               jsonObject.put( "message", "GoalSeek.Msg.Formula" );
               jsonObject.put( "ft", "variableCell" );
               return jsonObject;
                 }
                                       
           List dependentCellList = new ArrayList();
           dependentCellList = getListOfDepedentCells(variableCell,targetCell);
           if(dependentCellList.isEmpty()) // to check whether formula is linked with initial cell
           {
              jsonObject.put( "message", "GoalSeek.Msg.NotLinkedCell" );
              jsonObject.put( "ft", "variableCell" );
               return jsonObject;
         }
	 // More than 5000 dependents are refused, because every trial recomputes them all and a search
	 // may try up to 200 times.
	 if(dependentCellList.size() >  threshold){
 	     logger.log(Level.INFO, "Goal seek method cannot be completed because of too large number of dependencies");
             jsonObject.put( "message", "GoalSeek.Msg.LargeDependencies" );
             return jsonObject;
	 }
          List cellList = new ArrayList();
          // The original value is saved so it can be put back if no solution is found.
          Value value = variableCell.getValue();
          cellList.add(variableCell);
          try{
              jsonObject = evalute(targetCell,variableCell,targetValue);
          }catch(Exception e)
          {
              logger.log(Level.WARNING, e.getMessage());
              jsonObject.put( "message", "GoalSeek.Msg.NotSuccess" );
              return jsonObject;
          }
          
          // The variable cell's position is added to every result that reaches this point.
          jsonObject.put("rowIndex", variableCell.getRowIndex());
          jsonObject.put("columnIndex", variableCell.getColumnIndex());
          // Without a solution the original value is restored; on success the found value stays in
          // the cell.
          if(!jsonObject.has("solution"))
            variableCell.setValue(value);
	else
	    logger.log(Level.INFO, "No of iteration in goal seek: " );
          // Recomputes dependents so the sheet reflects whichever value the variable cell keeps.
          ReEvaluate.getReEvaluateDependents(null, cellList, true);
          return jsonObject;
        }
}
