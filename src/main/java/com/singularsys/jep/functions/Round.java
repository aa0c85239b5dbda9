/*
 * Implements ROUND, ROUNDDOWN, ROUNDUP, TRUNC and MROUND, and the id given at construction picks
 * which one. evaluate reads one or two single-valued arguments from the formula node, converts
 * them to numbers and passes them to getResult, which dispatches on id. The digit-based modes
 * share a private round. It works on the absolute value, counts decimal places from
 * Double.toString, and rounds, raises or drops at the requested place. MROUND divides by the
 * multiple, rounds the quotient to a whole number and multiplies back.
 */
package com.singularsys.jep.functions;

import boofcv.generate.CellValueSteps;

import com.adventnet.zoho.websheet.model.Cell;
import com.adventnet.zoho.websheet.model.Cell.Error;
import com.adventnet.zoho.websheet.model.Cell.Type;
import com.adventnet.zoho.websheet.model.Value;
import com.adventnet.zoho.websheet.model.ext.NonScalarObjectIterator;
import com.adventnet.zoho.websheet.model.ext.functions.Categories.MathematicsFunctionI;
import com.adventnet.zoho.websheet.model.ext.functions.Categories.PartiallyExclusiveFunctionI;
import com.adventnet.zoho.websheet.model.ext.functions.FunctionUtil;
import com.adventnet.zoho.websheet.model.ext.functions.ScalarFunctionI;
import com.adventnet.zoho.websheet.model.ext.parser.ASTEmptyNode;
import com.adventnet.zoho.websheet.model.ext.standard.ZSEvaluator;
import com.adventnet.zoho.websheet.model.util.CellUtil;
import com.singularsys.jep.EvaluationException;
import com.singularsys.jep.Evaluator;
import com.singularsys.jep.parser.Node;

import java.util.Locale;
import java.util.Stack;

/**
 * The round, mround, rounddown, roundup and trunc functions which operate on one or two numbers.
 * The first parameter is a number the second one an Integer.
 */
public class Round extends PostfixMathCommand implements  CallbackEvaluationI,ScalarFunctionI,MathematicsFunctionI,PartiallyExclusiveFunctionI {

	/**
	 * Values for id. TRUNC and ROUNDDOWN take the same branch in the private round, and both drop
	 * the extra digits.
	 */
	public static final int ROUNDUP = 2;
	public static final int MROUND = 4;

	private static final long serialVersionUID = 300L;

	public static final int ROUND = 0;
	public static final int ROUNDDOWN = 1;
	public static final int TRUNC = 3;

	private int id;

	public Round() {
		this(ROUND);
	}

	/**
	 * mRound(10, 3): 10 / 3 = 3.333..., which rounds to 3, and 3 times 3 gives 9. The literal 0
	 * passed to round equals ROUND.
	 */
	public static double mRound(Number x, double y)
	{
		Divide d=new Divide();
		Number n=d.div(Double.valueOf(x.doubleValue()), Double.valueOf(y));
		double z=round(Double.valueOf(n.doubleValue()),0,0);
		return z*y;
	}
	/**
	 * Prints roundUp(0.09, -2), which the private round gives as 100, because a negative digit
	 * count rounds left of the decimal point.
	 */
	public static void main(String[] args) {
		double d=.09;
		System.out.println(roundUp(d, -2));
	}
	public static double round(Number x,int y)
	{
		return round(x,y,ROUND);
	}
	public static double roundDown(Number x,int y)
	{
		return round(x,y,ROUNDDOWN);
	}
	public static double roundUp(Number x,int y)
	{
		return round(x,y,ROUNDUP);
	}
	public static double trunc(Number x,int y)
	{
		return round(x,y,TRUNC);
	}
	@Override
	public Object evaluate(Node node, Object obj, Evaluator eval) throws EvaluationException {
		int childNodesCount= node.jjtGetNumChildren();
		// Passes only with two arguments, or with one for any id but MROUND; for example, MROUND
		// with one argument fails with NAME.
		if(childNodesCount !=2 && (id==MROUND || childNodesCount!=1)){
			throw new EvaluationException(CellUtil.getErrorString(Error.NAME));
		}

		// With one argument, parm2 stays 0, so ROUND(x) rounds to zero decimals; a null operand
		// also keeps the default 0.
		Number parm1=0,parm2=0;
		for(int i=0;i<childNodesCount;i++)
		{
			Node child = node.jjtGetChild(i);
			Object tmp =  ((ZSEvaluator)eval).evaluate(child,(Cell)obj,true,false);
			NonScalarObjectIterator nsItr=new NonScalarObjectIterator(tmp);
			// A range or array that yields more than one value is the VALUE error.
			if(nsItr.size()!=1)
			{
				System.out.println("Given arguments is not proper Stack : "+nsItr);
				throw new EvaluationException(CellUtil.getErrorString(Error.VALUE));
			}

			tmp=nsItr.next();
			if(tmp instanceof Value)
			{
				tmp=((Value)tmp).getValue();
			}
			if(tmp instanceof ASTEmptyNode ){
				throw new EvaluationException(CellUtil.getErrorString(Error.VALUE));
			}
			if( tmp instanceof Throwable)
			{
				throw new EvaluationException(((Throwable)tmp).getMessage());
			}
			if(tmp instanceof String)
			{
				tmp=CellValueSteps.parseInput((Cell)obj,(String)tmp);
				if(tmp ==null || tmp instanceof String || tmp instanceof Throwable)
				{
					throw new EvaluationException(CellUtil.getErrorString(Error.VALUE));
				}
			}

			if(tmp!=null)
			{
				if(i==0) {
					parm1 = FunctionUtil.objectToNumber(tmp);
				} else {
					parm2 = FunctionUtil.objectToNumber(tmp);
				}
			}

		}

		try
		{

			return Value.getInstance(Type.FLOAT,getResult(parm1, parm2));
		} catch(EvaluationException e) {
			throw new EvaluationException(e.getMessage());
		} catch(IllegalArgumentException e) {
			throw new EvaluationException(e.getMessage());
		}
	}
	public Object getResult(Object parm1,Object parm2) throws EvaluationException {
		if(!(parm1 instanceof Number)||!(parm2 instanceof Number))
			throw new EvaluationException("Invalid parameter type");
		// Digit counts are truncated by intValue below, so 1.9 means one place.
		double parmd1 = ((Number)parm1).doubleValue();
		switch (id)
		{
		case ROUND:return round(parmd1,((Number)parm2).intValue());
		case ROUNDDOWN:return roundDown(parmd1,((Number)parm2).intValue());
		case ROUNDUP:return roundUp(parmd1,((Number)parm2).intValue());
		case TRUNC:return trunc(parmd1,((Number)parm2).intValue());
		case MROUND:
			Number parm2Num=(Number)parm2;
			// A number and a multiple of opposite sign is NUM: MROUND(10, -3) has the product -30.
			if((parm2Num.doubleValue()*parmd1)<0)
			{
				throw new EvaluationException(CellUtil.getErrorString(Error.NUM));
			}
			return mRound(parmd1, parm2Num.doubleValue());
		}
		return round(parmd1,((Number)parm2).intValue());
	}

	public Round(int id) {
		//ROUND(num)or ROUND(num,num_digits)
		numberOfParameters = -1;
		this.id=id;
	}

	private static double round(Number doubleObj,int type1,int toDo)
	{
		if(toDo==MROUND)
			return mRound(doubleObj, type1);

		double parmd1 = doubleObj.doubleValue();
		boolean neg=false;
		double ans=0.0;
		// Rounds the absolute value and restores the sign at the end, so results are symmetric
		// about zero: -2.5 rounds to -3.
		if(parmd1<0)
		{
			doubleObj= Math.abs(parmd1);
			parmd1 = doubleObj.doubleValue();
			neg=true;
		}
		String val=doubleObj.toString();
		int pre=0;
		// Decimal places are the digits after the point minus the exponent: "2.5" gives 1, and
		// "1.5E-5" gives 1 - (-5) = 6.
		int index=val.indexOf("E");
		if(index==-1)
		{
			index=val.length();
		}else
		{
			pre=Integer.parseInt(val.substring(index+1));
		}
		int indexForDot=val.indexOf(".");
		int curr=0;
		if(indexForDot!=-1)
		{

			curr=val.substring(indexForDot+1, index).length();;
		}
		curr=curr-pre;
		// Only values with more decimals than requested change; the rest are returned as they are.
		if(curr>type1)
		{
			// Scaling by 10^(digits+1) puts the first dropped digit in the units place, and val2
			// holds it plus any further fraction. For 2.5 at 0 digits, val1 = 25 and val2 = 5.
			// ROUND gives 2.5 + 1, truncated to 3; ROUNDDOWN and TRUNC give 2; ROUNDUP goes up for
			// any val2 above 0.
			double val1=Double.valueOf(parmd1*Math.pow(10,type1+1)).doubleValue();
			double val2=val1%10;
			boolean tmp=(toDo==ROUND&&val2>=5);
			boolean tmp1=(toDo==ROUNDUP&&val2>0);
			if(tmp||tmp1){
				val1=(val1/10)+1;
			}else
			{
				val1=val1/10;
			}
			// longValue drops the fraction before the result is scaled back by 10^digits.
			ans=Double.valueOf(val1).longValue();
			ans=ans/Math.pow(10,type1);
		}else
		{
			ans=parmd1;
		}
		if(neg)
		{
			ans=ans*(-1);
		}
		return ans;
	}

	/**
	 * Performs 1 operation.
	 * @param pnum a number object
	 * @return the result
	 * @throws EvaluationException
	 */
	public Object round(Object pnum) throws EvaluationException {

		// Single-operand helper built on Math.rint, which rounds halves to the even neighbour (2.5
		// gives 2.0), unlike the private round.
		if(!(pnum instanceof Number))
			throw new EvaluationException("Invalid parameter type");
		return Math.rint(((Number)pnum).doubleValue());
	}

	@Override
	public boolean isNonExclusiveArgument(int arg, int n) {
		// Only the first argument is marked non-exclusive.
		if((arg == 0))
			return true;
		return false;
	}

	@Override
	public void run(Stack<Object> inStack, Locale loc) throws EvaluationException {
		// Round computes only through evaluate(Node, ...); this stack path prints a line and
		// pushes nothing.
		System.out.println("Round : Should not call run.");
	}
}
