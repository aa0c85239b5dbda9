/*
 * Computes the VDB depreciation function. evaluate evaluates five to seven arguments, converts
 * text through CellValueSteps.parseInput, and fills defaults (salvage 0, start and end 0, factor
 * 2). It passes the numbers to vdb and wraps the total as a CURRENCY Value. vdb validates its
 * inputs and, on the path evaluate uses, sums DDB.ddb amounts per period between start and end,
 * weighting the first and last periods. Invalid inputs surface as a NUM error through an
 * IllegalArgumentException, which evaluate rethrows as an EvaluationException.
 */
package com.adventnet.zoho.websheet.model.ext.functions;

import boofcv.generate.CellValueSteps;

import com.adventnet.zoho.websheet.model.Cell;
import com.adventnet.zoho.websheet.model.Value;
import com.adventnet.zoho.websheet.model.ext.functions.Categories.FinancialFunctionI;
import com.adventnet.zoho.websheet.model.ext.parser.ASTEmptyNode;
import com.adventnet.zoho.websheet.model.ext.standard.ZSEvaluator;
import com.adventnet.zoho.websheet.model.util.CellUtil;
import com.singularsys.jep.EvaluationException;
import com.singularsys.jep.Evaluator;
import com.singularsys.jep.functions.CallbackEvaluationI;
import com.singularsys.jep.functions.Ceil;
import com.singularsys.jep.functions.Floor;
import com.singularsys.jep.functions.PostfixMathCommand;
import com.singularsys.jep.parser.Node;

import java.util.Locale;
import java.util.Stack;
import java.util.logging.Logger;

/**
 * The VDB method allows you to compute the depreciation of an asset for a
 * specified or partial period, using the double-declining balance method or
 * some other method that you specify.
 */
public class VDB extends PostfixMathCommand implements CallbackEvaluationI, ScalarFunctionI, FinancialFunctionI 
{
	public static Logger logger = java.util.logging.Logger.getLogger(VDB.class.getName());

	public VDB()
	{
		this.numberOfParameters = -1;
	}

	public static void main(String[] args) throws Exception
	{
		logger.info(Double.toString(vdb(2400,300,120,6,18,1.5, true)));
	}

	public static double vdb(double cost,double salvage,double life,double start,double end,double factor, boolean noSwitch) throws IllegalArgumentException
	{
		// Any of these gives a NUM error: negative cost, end before start, end beyond life,
		// salvage above cost, or a factor not above zero.
		if(cost < 0 || end < start || end > life || cost < 0 || salvage > cost || factor <= 0) {
			throw new IllegalArgumentException (CellUtil.getErrorString(Cell.Error.NUM));
		}

		double startReal=start;
		double endReal=end;
		double startPeriod;
		double endPeriod;

		Floor floor=new Floor();
		Ceil ceil=new Ceil();
		startPeriod=floor.getFloor(start, 1, 0);
		endPeriod=ceil.getCeil(end, 1, 0);

		// Period numbers are made non-negative and truncated to long as loop bounds; the loop
		// covers periods startAbs+1 through endAbs.
		long startAbs=Double.valueOf(Math.abs(startPeriod)).longValue();
		long endAbs=Double.valueOf(Math.abs(endPeriod)).longValue();

		double total=0.0d;
		if(noSwitch) {
			long i = startAbs+1;
			while(i <= endAbs) {
				double amt = DDB.ddb(cost, salvage, life, i, factor); 
				// With main's inputs, if startPeriod and endPeriod come out as 6 and 18, periods 7
				// to 18 are summed with first and last weights min(18, 7) - 6 = 1 and 18 + 1 - 18
				// = 1; with startPeriod 6, a start of 6.5 would weight period 7 by 0.5.
				if(i==startAbs+1) {
					amt = amt *  (Math.min(endReal, startPeriod+1.0d)-startReal);
				}
				else if(i==endAbs) {
					amt = amt *
							(endReal + 1.0d - endPeriod);
				}
				total += amt;
				i++;
			}
		} else {
			double actualStartPeriod = startReal;
			double adjustedEndPeriod = life;
			// When the start is fractional and factor exceeds 1, a start at or past half the life
			// moves back to life/2, the end shifts back by the same amount, and the earlier amount
			// uses life + 1; life 10 and start 6.5 give start 5 and the end moved back by 1.5.
			if (startReal != floor.getFloor(startReal, 1, 0) && factor > 1)
			{
				double thresholdPeriod = life/2;
				if (startReal >= thresholdPeriod || startReal == thresholdPeriod)
				{
					actualStartPeriod = thresholdPeriod;
					adjustedEndPeriod = life + 1;
					endReal = endReal - (startReal - thresholdPeriod);
				}
			}
			// The amount depreciated before the start is taken off cost, then DB.db on the reduced
			// cost gives the total; periods are truncated to int for DB.db.
			double depreciatedAmountBeforeAdj =  DB.db(cost, salvage, life, (Double.valueOf(actualStartPeriod)).intValue() , (Double.valueOf(adjustedEndPeriod)).intValue());
			double adjustedCost = cost - depreciatedAmountBeforeAdj;
			total = DB.db(adjustedCost, salvage, life, (Double.valueOf(endReal - actualStartPeriod)).intValue(), (Double.valueOf(life - actualStartPeriod)).intValue());
		}
		return total;
	}
	@Override
	public boolean checkNumberOfParameters(int n){
		return (n==5 || n==6 || n==7);
	}
	@Override
	public Object evaluate(Node node,Object data,Evaluator evaluator) throws EvaluationException
	{

		int numChild=node.jjtGetNumChildren();
		if(!checkNumberOfParameters(numChild))
		{
			throw new EvaluationException(CellUtil.getErrorString(Cell.Error.NAME));
		}

		Object []obj=new Object[numChild];
		for(int i=0;i<numChild;i++) 
		{
			Node nNode = node.jjtGetChild(i);
			ZSEvaluator zsEvaluator = (ZSEvaluator) evaluator;
			Cell cell = (Cell) data;
			Object val = zsEvaluator.evaluate(nNode, cell, true, false);
			if (val instanceof Value) {
				val = ((Value) val).getValue();
			}
			// Cost (index 0) and life (index 2) are required, so an empty or null value there is a
			// NUM error; other empty arguments fall back to defaults below.
			if((val == null || val instanceof ASTEmptyNode )&& (i == 0 || i == 2 ))
			{
				throw new EvaluationException(CellUtil.getErrorString(Cell.Error.NUM));
			}
			if(val instanceof Throwable){
				throw new EvaluationException(((Throwable)val).getMessage());
			}
			if(val instanceof String)
			{
				// Text must parse into a non-text value, otherwise a VALUE error is thrown.
				val = CellValueSteps.parseInput(cell, (String) val);
				if(val == null ||val instanceof String || val instanceof Throwable)
				{
					throw new EvaluationException(CellUtil.getErrorString(Cell.Error.VALUE));
				}
			}
			obj[i]= val;
		}


		double cost=FunctionUtil.objectToNumber(obj[0]).doubleValue();
		double life=FunctionUtil.objectToNumber(obj[2]).doubleValue();
		double salvage=0.0d;
		if(obj[1]!=null && !(obj[1] instanceof ASTEmptyNode)){
			salvage=FunctionUtil.objectToNumber(obj[1]).doubleValue();
		}
		double startPeriod=0.0d;
		if(obj[3]!=null && !(obj[3] instanceof ASTEmptyNode) ){
			startPeriod=FunctionUtil.objectToNumber(obj[3]).doubleValue();
		}
		double endPeriod=0.0d;
		if(obj[4]!=null && !(obj[4] instanceof ASTEmptyNode)){
			endPeriod=FunctionUtil.objectToNumber(obj[4]).doubleValue();
		}
		double factor = 2.0d;
		if(numChild>=6 ){
			if(obj[5]!=null && !(obj[5] instanceof ASTEmptyNode)){
				factor=FunctionUtil.objectToNumber(obj[5]).doubleValue();
			}
		}

		// The declining balance amounts are summed without switching, which a nonzero seventh
		// argument asks for; zero or an omitted argument are computed the same way.
		boolean noSwitch = true;

		try
		{
			Double ans=VDB.vdb(cost, salvage, life, startPeriod, endPeriod, factor, noSwitch);
			return Value.getInstance(Cell.Type.CURRENCY, ans);
		}
		catch(IllegalArgumentException e) {
			// The message is the NUM error string from vdb.
			throw new EvaluationException(e.getMessage());
		}
	}

	@Override
	public void run(Stack<Object> stack,Locale locale) throws EvaluationException
	{
		throw new EvaluationException("VDB : should not call run.");
	}

}
