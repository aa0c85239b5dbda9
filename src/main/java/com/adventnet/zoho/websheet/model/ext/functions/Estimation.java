package com.adventnet.zoho.websheet.model.ext.functions;

import com.adventnet.zoho.websheet.model.Cell;
import com.adventnet.zoho.websheet.model.Value;
import com.adventnet.zoho.websheet.model.ZArray;
import com.adventnet.zoho.websheet.model.ZArrayI;
import com.adventnet.zoho.websheet.model.ext.functions.Categories.PartiallyExclusiveFunctionI;
import com.adventnet.zoho.websheet.model.ext.functions.Categories.StatisticalFunctionI;
import com.adventnet.zoho.websheet.model.ext.parser.ASTEmptyNode;
import com.adventnet.zoho.websheet.model.ext.standard.ZSEvaluator;
import com.adventnet.zoho.websheet.model.util.CellUtil;
import com.singularsys.jep.EvaluationException;
import com.singularsys.jep.Evaluator;
import com.singularsys.jep.functions.CallbackEvaluationI;
import com.singularsys.jep.functions.PostfixMathCommand;
import com.singularsys.jep.parser.Node;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Stack;
import java.util.Vector;

/**
 * The LINEST and LOGEST spreadsheet functions. The known value arguments are not limited to scalar types;
 * they can be of type {@linkplain ZArray} or {@linkplain ZArrayI}, so the class implements
 * {@linkplain CallbackEvaluationI} and evaluates its arguments itself.
 */
public class Estimation extends PostfixMathCommand implements CallbackEvaluationI, PartialScalarFunctionI, StatisticalFunctionI,
    PartiallyExclusiveFunctionI {

  public static final int LINEST = 0;
  public static final int LOGEST = 1;

  protected int id;

  public Estimation(int id) {
    this.id = id;
    // The count is variable here. evaluate accepts one to four arguments: known_y, known_x, const
    // and stats.
    this.numberOfParameters = -1;
  }

  /**
   * Fits a line to points in the data array given in argument. Let X and Y be the given sets of points.
   * Choose a and b such that the sum of squares of the residuals is minimized when the line y = a +bx
   * is fitted to the given set of points.
   * 
   * @param knownY
   * @return
   * @throws EvaluationException
   */
  public static ZArray linest(ZArrayI knownY, java.util.Locale locale) throws EvaluationException {
    return linest(knownY, null, locale);
  }

  private static ZArray linestLogest(ZArrayI knownY, ZArrayI knownX, int isConstant, int statOnly, int linLog, java.util.Locale locale)
      throws EvaluationException {
    // known_y is required, but known_x may be null and then defaults to 1..n.
    if((knownY == null)){
      throw new EvaluationException(CellUtil.getErrorString(Cell.Error.VALUE));
    }
    
    // validate leaves only Doubles, rejecting null, text, errors and booleans, so the later
    // (Double) casts hold.
    ZArray arrYVals = validate(knownY);
    List<Object> yVals = arrYVals.getArray();
    int yRow = arrYVals.getRowSize(), yCol = arrYVals.getColSize();
    
    // LOGEST fits ln(y) linearly, so every y must be positive. Zero or a negative value gives NUM;
    // for example, y = 7.389 becomes 2.0.
    if(linLog == LOGEST){// convert y values to ln
      for(int y=0;y<yVals.size();y++) {
        double val = (Double)yVals.get(y);
        if(val<=0)
          throw new EvaluationException(CellUtil.getErrorString(Cell.Error.NUM));
        else
          yVals.set(y, Math.log(val));
      }
    }
    ZArray arrXVals = null;
    // Default x values are 1, 2, ..., n in the shape of y; three y values give x = 1, 2, 3.
    if(knownX == null) {
      List<Object> xObjs=new ArrayList<Object>();
      for(int x=1;x<=yVals.size();x++) {
        xObjs.add(new Double(x));
      }
      arrXVals = new ZArray(xObjs,yRow,yCol);
    }
    else {
      arrXVals = validate(knownX);
    }
    int xRow = arrXVals.getRowSize(), xCol  = arrXVals.getColSize();
    // When y is a 2D block, x must hold the same number of values. Both are flattened to one row
    // or column along their longer side.
    if(yRow != 1 && yCol!=1) {
      List<Object> xVals = arrXVals.getArray();
      if(yVals.size() != xVals.size()) {
        throw new EvaluationException(CellUtil.getErrorString(Cell.Error.REF));
      }
      
      if(yCol >= yRow) {
        arrYVals = new ZArray(yVals,1,yVals.size());
      }
      else {
        arrYVals = new ZArray(yVals,yVals.size(),1);
      }
      
      if(xCol >= xRow) {
        arrXVals = new ZArray(xVals,1,xVals.size());
      }
      else {
        arrXVals = new ZArray(xVals,xVals.size(),1);
      }
    }
    
    // A row of y needs x with as many columns; a column of y needs x with as many rows. Each extra
    // row or column of x is another predictor.
    if( yCol >= yRow && yCol!=xCol || yCol <yRow && yRow != xRow ) { throw new EvaluationException(CellUtil.getErrorString(Cell.Error.REF)); }
    // y becomes an n x 1 column for the normal equations.
    if(arrYVals.getRowSize()== 1) {
      arrYVals = new ZArray(yVals, arrYVals.getColSize(), arrYVals.getRowSize());
    }
    // X is turned so that each row is one observation and each column one predictor.
    if(arrXVals.getColSize() >= arrXVals.getRowSize()) {
      arrXVals = Transpose.transpose(arrXVals);
    }
    List<Object> tempxVals = arrXVals.getArray();
    xRow = arrXVals.getRowSize();
    xCol  = arrXVals.getColSize();
    // M counts predictors, less one when there is no constant. It feeds df = n - M - 1: with 5
    // points and one predictor, df is 3 with a constant and 4 without.
    int M = xCol;
    if(isConstant==0) {
      M--;
    }
    else {
      // Inserting at i*xCol+i puts a 1 at the head of row i, because i ones are already in front.
      // For example, [a, b] becomes [1, a, 1, b], a 2 x 2 matrix whose first column is the
      // intercept.
      for(int i=0;i<xRow;i++)
        tempxVals.add(i*xCol+i, new Double(1));
      arrXVals = new ZArray(tempxVals,xRow,xCol+1);
    }
    
    ZArray arrCoeffs; // m x 1
    ZArray arrXX;
    // Normal equations: b = (XᵀX)^-1 Xᵀy. A single y value with a constant skips them, giving
    // intercept y, slope 0 and an all-ones variance factor.
    if(isConstant!=1||arrYVals.getRowSize()!=1||arrYVals.getColSize()!=1) {
      arrXX = Transpose.transpose(arrXVals);
      ZArray arrInverse = MMult.mMult(arrXX,arrXVals); 
      arrInverse = MInverse.mInverse(arrInverse, locale); // (XT * X)^-1 
      arrCoeffs = MMult.mMult(arrInverse,MMult.mMult(arrXX,arrYVals));
      // arrXX now holds (XᵀX)^-1, whose diagonal scales the coefficient standard errors.
      arrXX = arrInverse;
    }
    else {
      List<Object> tempCoeffs = new ArrayList<Object>();
      tempCoeffs.add(new Double(((Double)yVals.get(0)).doubleValue()));
      tempCoeffs.add(new Double(0));
      arrCoeffs = new ZArray(tempCoeffs,2,1);
      List<Object> tempZeros = new ArrayList<Object>();
      for(int i=0;i<4;i++)
        tempZeros.add(new Double(1));
      arrXX = new ZArray(tempZeros,2,2);
    }
    ArrayList<Object> resultVals = new ArrayList<Object>();
    resultVals.addAll(arrCoeffs.getArray());
    // Reversing gives the output order mk..m1 followed by the constant. Without a constant, 0
    // stands in that last place.
    Collections.reverse(resultVals);
    if(isConstant==0)
      resultVals.add(new Double(0));
    if(linLog == LOGEST)
    {
      for(int x=0;x<resultVals.size();x++)
        resultVals.set(x, Math.exp(FunctionUtil.objectToNumber(resultVals.get(x)).doubleValue())); //y = exp(Bx)
    }
    
    // stats 0 returns only the coefficient row.
    if(statOnly==0){ 
      return new ZArray(resultVals,1,resultVals.size());
    }
    else {
      // Fitted values use the unexponentiated coefficients, so for LOGEST the sums of squares are
      // in log space.
      ZArray arrEst = MMult.mMult(arrXVals,arrCoeffs);
      List<Object> estVals = arrEst.getArray();
      List<Object> obsVals = arrYVals.getArray();
      
      double avgYObs = Mean.average(new Vector<Object>(obsVals), locale);
      double SSr = 0;
      double SStot = 0;
      double SSe = 0;
      
      // SSe sums squared residuals. SSr first sums squared deviations from the mean with a
      // constant, or squared values without one.
      for(int y=0;y<xRow;y++) {
        double yObs = ((Double)obsVals.get(y)).doubleValue();
        double sqDiff = yObs - ((Double)estVals.get(y)).doubleValue();
        SSe += sqDiff * sqDiff;
        if(isConstant!=0)
          yObs = yObs - avgYObs;
        SSr += yObs * yObs;
      }
      SStot = SSr;
      // The regression sum of squares is the total minus the residual sum.
      SSr = SSr - SSe;
      double RSquare; 
      if (SSr == SStot) {
        RSquare = 1;
      }
      else {
        RSquare = SSr / SStot;
      }
      int deg_freedom = xRow - M -1;
      deg_freedom =  (deg_freedom < 0)? 0 : deg_freedom;
      double std_error_est;
      // This holds the residual variance SSe/df, not its root. The root is added later as the
      // standard error of y.
      if (deg_freedom == 0)
        std_error_est = 0;
      else
        std_error_est = SSe / deg_freedom;
      ArrayList<Object> stdErrors = new ArrayList<Object>();
      List<Object> vcVals = arrXX.getArray();//Variance Covariance array
      // Each standard error is sqrt(variance × diagonal entry of (XᵀX)^-1).
      for(int i=0;i<arrXX.getRowSize();i++) {
        for(int j=0;j<arrXX.getColSize();j++) {
          if(i==j) {
            stdErrors.add(new Double(Math.sqrt(std_error_est*((Double)vcVals.get(j+i*arrXX.getColSize())).doubleValue())));
          }
        }
      }
      // The errors are reversed to line up under their coefficients.
      Collections.reverse(stdErrors);
      resultVals.addAll(stdErrors);
      if(isConstant==0) { //std err of intercept is NA
        resultVals.add(new EvaluationException(CellUtil.getErrorString(Cell.Error.NA)));
      }
      resultVals.add(new Double(RSquare));
      resultVals.add(new Double(Math.sqrt(std_error_est)));
      double F;
      // F = (SSr / predictors) / variance. With zero variance, the NUM error takes F's place.
      if(std_error_est==0) {
        F = SSr/(xCol);
        resultVals.add((new EvaluationException(CellUtil.getErrorString(Cell.Error.NUM)))); 
      }
      else { 
        F = (SSr/(xCol));
        resultVals.add(new Double( F/std_error_est));
      }
      // Rows in the output: coefficients, standard errors, R² and se_y, F and df, then SSreg and
      // SSresid.
      resultVals.add(new Integer(deg_freedom));
      resultVals.add(new Double(SSr));
      resultVals.add(new Double(SSe));
      // Rows 2 to 4 hold only two values, so columns 2 onward are padded with NA to the row width
      // xCol+1. With one predictor nothing is padded.
      for(int i=2;i<5;i++) {
        for(int j=2;j<xCol+1;j++) {
          resultVals.add(j+(xCol+1)*i,new EvaluationException(CellUtil.getErrorString(Cell.Error.NA)));
        }
      }
      xCol++;
      return new ZArray(resultVals,5,xCol);
  
    }
  }

  /**
   * Fits a line y = a*(b pow x) to the data in the data array.
   * 
   * @param knownY
   * @return
   * @throws EvaluationException
   */
  public static ZArray logest(ZArrayI knownY, java.util.Locale locale) throws EvaluationException {
    return logest(knownY, null, locale);
  }

  /**
   * Checks that every element of the given array is numeric and returns a ZArray of their double values.
   * 
   * @throws EvaluationException
   */
  private static ZArray validate(ZArrayI zarr) throws EvaluationException {
    List<Object> values = new ArrayList<Object>();
    for (int i = 0; i < zarr.getRowSize(); i++) {
      for (int j = 0; j < zarr.getColSize(); j++) {
        Object element = zarr.getValue(i, j);
        if (element != null && (!(element instanceof String)) && (!(element instanceof Throwable)) && (!(element instanceof Boolean))) {
          values.add(new Double(FunctionUtil.objectToNumber(element).doubleValue()));
        }
        else {
          throw new EvaluationException(CellUtil.getErrorString(Cell.Error.VALUE));
        }
      }// for j
    }// for i
    return new ZArray(values, zarr.getRowSize(), zarr.getColSize());
  }

  @Override
  public Object evaluate(Node node, Object context, Evaluator evaluator) throws EvaluationException {
    
    int noOfParameters = node.jjtGetNumChildren();
    // Any count outside one to four gives the NAME error.
    if ( noOfParameters < 1 || noOfParameters > 4 )   { throw new EvaluationException(CellUtil.getErrorString(Cell.Error.NAME)); }
    Cell refCell = (Cell)context;
    refCell.getRow().getSheet();
    ZArrayI knownYVals = null,knownXVals=null;
    int isConstant = 1,stats = 0;
    for(int i = 0; i < noOfParameters; ++i) {
      
      Node child = node.jjtGetChild(i);
      // An empty argument keeps its default: known_x null, const 1, stats 0.
      if ( child instanceof ASTEmptyNode )  continue;
      if(i<2) {
        // The first two arguments are evaluated as ranges, and a scalar result is wrapped into a 1
        // x 1 array.
        Object tmp = ((ZSEvaluator) evaluator).evaluate(child, refCell, isScalarArgument(i), true);
        ZArrayI arr;
        if( tmp instanceof ZArrayI ) {
          arr = (ZArrayI) tmp;
        }
        else {
          if(tmp instanceof Value)
            tmp = ((Value)tmp).getValue();
          List<Object> values = new ArrayList<Object>();
          values.add(tmp);
          arr = (ZArrayI)new ZArray(values,1,1);
        }
        if(i==0)
          knownYVals = (arr);
        else if(i==1)
          knownXVals = (arr);
      }
     else {
       Object tmp = ((ZSEvaluator) evaluator).evaluate(child, refCell, isScalarArgument(i), false);
       if(tmp instanceof Value)
         tmp = ((Value) tmp).getValue();
       // A blank const or stats counts as 0, and intValue drops any fraction.
       if ( tmp == null ) { tmp = 0; }
       if ( tmp instanceof Throwable || tmp instanceof  String) { throw new EvaluationException(CellUtil.getErrorString(Cell.Error.VALUE)); }
       int parseint = FunctionUtil.objectToNumber(tmp).intValue();
       if(i==2)
         isConstant=parseint;
       else
         stats=parseint;
     }
    }
    
    switch (this.id){
    case LINEST :
      return linest(knownYVals,knownXVals,isConstant,stats, refCell.getFunctionLocale());
    case LOGEST :
      return logest(knownYVals,knownXVals,isConstant,stats, refCell.getFunctionLocale());
    default : throw new EvaluationException("ILLEGAL ID IN ESTIMATION......");
    }
  }

  @Override
  public boolean isNonExclusiveArgument(int arg, int present) {
    // Only known_y and known_x may be ranges.
    return arg == 0 || arg == 1;
  }

  @Override
  public boolean isScalarArgument(int i) {
    return i == 2 || i == 3;
  }
  
  @Override
  public void run(Stack<Object> inStack, Locale locale)throws EvaluationException{
    // Arguments can be arrays, so evaluation goes only through evaluate.
    throw new EvaluationException("Estimation: should not call run.");
  }

  /**
   * Fits the linear model y = m1 x1 + m2 x2 + . . . + C to the data given in argument, with the constant C computed
   * so that the sum of squared residuals is minimized.
   * @param knownY
   * @param knownX
   * @return
   * @throws EvaluationException
   */
  public static ZArray linest(ZArrayI knownY,ZArrayI knownX, java.util.Locale locale) throws EvaluationException {
    return linest(knownY,knownX, 1, locale);
  }
  
  /**
   * Fits the exponential model y = b * (m pow x) to the data given in argument.
   * 
   * @param knownY
   * @param knownX
   * @return
   * @throws EvaluationException
   */
  public static ZArray logest(ZArrayI knownY,ZArrayI knownX, java.util.Locale locale) throws EvaluationException{
    return logest(knownY,knownX, 1, locale);
  }

  /**
   * Fits a line y = m1 x1 + m2 x2 + . . . + C to the data in the array given in argument.
   * If is_constant is 1, C is the value such that the differences between the values obtained, y and C + m1x1 + m2x2 + ... + mnxn, are minimized;
   * if is_constant is 0, C is zero.
   * @param knownY
   * @param knownX
   * @param is_constant
   * @return
   * @throws EvaluationException
   */
  public static ZArray linest(ZArrayI knownY,ZArrayI knownX, int is_constant, java.util.Locale locale)throws EvaluationException {
  	return linest(knownY,knownX, is_constant,0, locale);
  }
  
  /**
   * Fits a line y = a(b pow x) to the data in the data array given in argument. If is_constant is 0, a is set to 1.
   * @param knownY
   * @param knownX
   * @param is_constant
   * @return
   * @throws EvaluationException
   */
  public static ZArray logest(ZArrayI knownY,ZArrayI knownX, int is_constant, java.util.Locale locale) throws EvaluationException{
  	return logest(knownY,knownX, is_constant,0, locale);
  }
  
  /**
   * Calculates the LINEST results based on the parameters
   * @param knownYValues
   * @param knownXValues
   * @param is_constant
   * @param statistics
   * @param locale 
   * @return
   * @throws EvaluationException
   */
  public static ZArray linest(ZArrayI knownYValues,ZArrayI knownXValues, int is_constant,int statistics, java.util.Locale locale) throws EvaluationException{
    return linestLogest(knownYValues,knownXValues,is_constant,statistics,LINEST, locale);
  }
  
  /**
   * Calculates the LOGEST results based on the parameters
   * @param knownYValues
   * @param knownXValues
   * @param is_constant
   * @param statistics
   * @param locale 
   * @return
   * @throws EvaluationException
   */
  public static ZArray logest(ZArrayI knownYValues,ZArrayI knownXValues, int is_constant,int statistics, java.util.Locale locale) throws EvaluationException{
    return linestLogest(knownYValues,knownXValues,is_constant,statistics,LOGEST, locale);
  }
}
