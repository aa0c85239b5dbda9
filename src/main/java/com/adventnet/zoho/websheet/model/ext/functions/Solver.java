/*
 * Solves linear optimisation problems over spreadsheet cells with the simplex solver. The solver
 * treats the objective cell and each constraint cell as linear in the variable cells and finds
 * coefficients by probing. It sets every variable to zero and recalculates to read the constant
 * term. It then sets the variables to each unit vector and subtracts that constant to read each
 * coefficient. Probing overwrites the variable cells. On success they are left holding the
 * solution, and on failure the saved original values are put back. The outcome is reported in a
 * JSONObject of message keys and results.
 */
package com.adventnet.zoho.websheet.model.ext.functions;

import com.adventnet.zoho.websheet.model.Cell;
import com.adventnet.zoho.websheet.model.Range;
import com.adventnet.zoho.websheet.model.ReEvaluate;
import com.adventnet.zoho.websheet.model.Value;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import net.sf.json.JSONObject;

import org.apache.commons.math.optimization.GoalType;
import org.apache.commons.math.optimization.RealPointValuePair;
import org.apache.commons.math.optimization.linear.AbstractLinearOptimizer;
import org.apache.commons.math.optimization.linear.LinearConstraint;
import org.apache.commons.math.optimization.linear.LinearObjectiveFunction;
import org.apache.commons.math.optimization.linear.NoFeasibleSolutionException;
import org.apache.commons.math.optimization.linear.Relationship;
import org.apache.commons.math.optimization.linear.SimplexSolver;
import org.apache.commons.math.optimization.linear.UnboundedSolutionException;

public class Solver {

	public static final Logger LOGGER = Logger.getLogger(Solver.class.getName());

	/**
	 * Builds a size-by-size identity matrix; its rows serve both as probe vectors and as
	 * non-negativity constraint rows.
	 */
	private static double[][] generateUnitMatrix(int size) {
		double[][] result = new double[size][size];
		for(int i=0;i<size;i++){
			for(int j=0;j<size;j++){
				result[i][j] = i==j? 1.0 : 0.0;
			}
		}
		return result;
	}

	private static Value[][] generateValueObject(double[][] doubleValues, int size) {
		Value[][] result = new Value[size][size];
		for(int i=0;i<size;i++){
			for(int j=0;j<size;j++){
				result[i][j] = Value.getInstance(Cell.Type.FLOAT, doubleValues[i][j]);
			}
		}
		return result;
	}

	/**
	 * For each i the variables are set to row i of the identity, dependents are recalculated, and
	 * the cell's value minus the constant is taken as coefficient i. For example, a cell computing
	 * 3x+2y+5 with constant 5 reads 8 at (1,0) and 7 at (0,1), giving coefficients 3 and 2. A
	 * non-numeric result, or a cell absent from the recalculated list, gives coefficient 0.
	 */
	private static double[] getCoefficients(Cell mainCell, Value[][] unitMatrixValue, int size, Range variableRange, double constant) {
		double[] result = new double[size];
		for(int i=0;i<size;i++){
			Cell[] variables = variableRange.getRange();
			int k=0;
			for(Cell variableCell : variables) {
				// The range must hold exactly size cells, since row i of unitMatrixValue is
				// indexed by cell position.
				variableCell.setValue(unitMatrixValue[i][k]);
				k++;
			}
			List<Cell> cellList = ReEvaluate.getReEvaluateDependents(Arrays.asList(variableRange), Collections.emptyList(), true);
			try {
				result[i] = ((Double) cellList.get(cellList.indexOf(mainCell)).getValue().getValue())-constant;
			} catch (Exception e){
				result[i] = 0;
			}
		}
		return result;
	}

	/**
	 * Reads the cell's value with every variable at zero, which is the constant term of a linear
	 * formula; an unreadable value is logged and taken as 0.
	 */
	private static double getConstant(Cell mainCell, Range variableRange) {
		Cell[] list = variableRange.getRange();
		for(Cell variableCell : list) {
			variableCell.setValue(Value.getInstance(Cell.Type.FLOAT, 0));
		}
		List<Cell> cellList = ReEvaluate.getReEvaluateDependents(Arrays.asList(variableRange), Collections.emptyList(), true);
		double retVal;
		try {
			retVal = ((Double) cellList.get(cellList.indexOf(mainCell)).getValue().getValue());
		} catch (Exception e){
			LOGGER.log(Level.WARNING,"Could not read the constant of the formula cell",e);
			retVal = 0;
		}
		return retVal;
	}

	/**
	 * Values are assigned in range order, so the array must have one entry per cell.
	 */
	private static void setVariableValues(Range variableRange, Value[] values) {
		int k=0;
		for(Cell variableCell : variableRange.getRange()) {
			variableCell.setValue(values[k]);
			k++;
		}
	}

	public static JSONObject solve(Cell mainCell, Range variableRange, List<Cell> constraintCellList, List<String> relationList, List<Object> constraintObject, String goalType, boolean nonnegeve, boolean ui, Double valueToMax) throws Exception {
		JSONObject resultObj = new JSONObject();	
		// Both the objective cell and every constraint cell must depend on the variable range,
		// otherwise an early message key is returned without touching any cells.
		List<Cell> list = ReEvaluate.getReEvaluateDependents(Arrays.asList(variableRange), Collections.emptyList(), false);
		if(!list.contains(mainCell)){
			resultObj.put("exceptionformula","Solver.Msg.NotLinkedCell");
			return resultObj;
		}
		for(Cell consCell : constraintCellList){
			if(!list.contains(consCell)){
				resultObj.put("exceptionformulaConstraint","Solver.Msg.NotLinkedConstraintCell");
				resultObj.put("label",consCell.getCellRef());
				return resultObj;
			}
		}
		
		// Each relation forms one constraint row, so constraintCellList and constraintObject must
		// each have at least rowCount entries.
		int colCount = variableRange.getSize();
		int rowCount = relationList.size();
		
		double[][] unitMatrixDouble = generateUnitMatrix(colCount);
		
		Value[][] unitMatrixValue = generateValueObject(unitMatrixDouble, colCount);
		
		// Original values are saved before probing so any failure path can restore them.
		Cell[] originalCells = variableRange.getRange();
		Value[] originalValues = new Value[originalCells.length];
		for(int i=0;i<originalCells.length;i++){
			originalValues[i] = originalCells[i].getValue();
		}

		// The constant must be read first because getCoefficients subtracts it from every probe
		// result.
		double mainCellConstant = getConstant(mainCell, variableRange);
		
		double[] mainCellCoefficient = getCoefficients(mainCell, unitMatrixValue, colCount, variableRange, mainCellConstant);


		double[][] constraintMatrix = new double[rowCount][colCount];
		double[] constraintRightHandSide = new double[rowCount];
		
		for(int i=0;i<rowCount;i++){
			Cell consCell = constraintCellList.get(i);
			double consConstant = getConstant(consCell,variableRange);
			constraintMatrix[i] = getCoefficients(consCell, unitMatrixValue, colCount, variableRange, consConstant);
			Object rightValue = constraintObject.get(i);
			// A right-hand side can be a number or a cell holding a number; anything else restores
			// the variables and reports the problem as not feasible.
			if(rightValue instanceof Cell){
				rightValue = ((Cell)rightValue).getValue().getValue();
			}
			if(rightValue instanceof Number){
				constraintRightHandSide[i] = ((Number)rightValue).doubleValue();
			} else {
				setVariableValues(variableRange, originalValues);
				resultObj.put("exception","Solver.Msg.ExceptionNotfeasible");
				return resultObj;
			}
			// Moves the constant to the right-hand side: a·x + c ≤ b becomes a·x ≤ b − c, so 2x +
			// 4 ≤ 10 becomes 2x ≤ 6.
			constraintRightHandSide[i] = constraintRightHandSide[i] - consConstant;
		}

		// Keeping the constant in the objective makes the reported optimum equal the cell's own
		// value.
		LinearObjectiveFunction f = new LinearObjectiveFunction(mainCellCoefficient, mainCellConstant);

		ArrayList<LinearConstraint> constraints = new ArrayList<>();
		int k=0;
		for(String relation : relationList){
			// Relation strings must match Relationship constant names (EQ, LEQ, GEQ); any other
			// string throws IllegalArgumentException out of solve, since this runs outside the
			// try.
			constraints.add(new LinearConstraint(constraintMatrix[k],Relationship.valueOf(relation),constraintRightHandSide[k]));
			k++;
		}

		// Non-negativity is added as explicit x_i ≥ 0 rows because the optimizer is called with
		// its own non-negative restriction turned off.
		if(nonnegeve){
			for(int i=0;i<colCount;i++){
				constraints.add(new LinearConstraint(unitMatrixDouble[i],Relationship.GEQ,0));
			}
		}

		double[] solutionVariableCellValues = new double[colCount];
		RealPointValuePair solution;

		AbstractLinearOptimizer solver = new SimplexSolver();
		try {
			if(ui){
				// In this mode the objective is capped at valueToMax and then maximized, giving
				// the largest achievable value not above that target; valueToMax must be non-null
				// here.
				constraints.add(new LinearConstraint(mainCellCoefficient,Relationship.LEQ,valueToMax.doubleValue()-mainCellConstant));
				solution = solver.optimize(f, constraints, GoalType.MAXIMIZE, false);
			}
			else{
				// goalType must name a GoalType constant, MAXIMIZE or MINIMIZE, or valueOf throws
				// inside the try and is reported as Solver.Error.
				GoalType goal = GoalType.valueOf(goalType);
				solution = solver.optimize(f, constraints, goal, false);
			}
			solutionVariableCellValues = solution.getPoint();
			resultObj.put("variableCellValues",solutionVariableCellValues);
			resultObj.put("resultValue",solution.getValue());

			// Putting the result onto the variable cell range
			Cell[] list1 = variableRange.getRange();
			k=0;
			for(Cell variableCell : list1) {
				// The solution point is written back in range order, matching the column order
				// used for the coefficients.
				variableCell.setValue(Value.getInstance(Cell.Type.FLOAT, solutionVariableCellValues[k]));
				k++;
			}
			resultObj.put("solution","Solver.Msg.Success");
		}
		catch(Exception e){
			// Every failure restores the original variable values before mapping the exception to
			// a message key.
			setVariableValues(variableRange, originalValues);
			if(e instanceof UnboundedSolutionException){
				resultObj.put("exception","Solver.Msg.ExceptionUnbound");
			}
			else if(e instanceof NoFeasibleSolutionException){
				resultObj.put("exception","Solver.Msg.ExceptionNotfeasible");
			}
			else{
				resultObj.put("exception","Solver.Error");
			}
		}
		return resultObj;
	}
}
