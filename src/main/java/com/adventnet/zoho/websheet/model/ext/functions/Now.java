/*
 * Supplies the spreadsheet NOW function. evaluate finds the user time zone through the cell's row,
 * sheet and workbook. now shifts the current instant so that the returned Date, read in the JVM
 * default zone, shows the user's wall-clock time. run only logs.
 */
package com.adventnet.zoho.websheet.model.ext.functions;

import com.adventnet.zoho.websheet.model.Cell;
import com.adventnet.zoho.websheet.model.Value;
import com.adventnet.zoho.websheet.model.ext.functions.Categories.DateTimeFunctionI;
import com.singularsys.jep.EvaluationException;
import com.singularsys.jep.Evaluator;
import com.singularsys.jep.functions.CallbackEvaluationI;
import com.singularsys.jep.functions.PostfixMathCommand;
import com.singularsys.jep.parser.Node;

import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.Stack;
import java.util.TimeZone;
import java.util.logging.Logger;

public class Now extends PostfixMathCommand implements CallbackEvaluationI,DateTimeFunctionI{
	public static Logger logger = Logger.getLogger( Now.class.getName());

	public Now() {
		this.numberOfParameters = 0 ;
	}

	public static void main(String[] args) {
		TimeZone timezone = TimeZone.getTimeZone("Europe/Athens");
		Now n = new Now();

		logger.info(n.now(timezone).toString());

	}

	@Override
	public Object evaluate(Node node, Object data, Evaluator evaluator) throws EvaluationException {
		Cell cell = (Cell) data;
		TimeZone timezone = cell.getRow().getSheet().getWorkbook().getUserTimezone();
		return Value.getInstance(Cell.Type.DATETIME, now(timezone));
	}
	@Override
	public boolean isDynamicFunction(){
		// Reported as dynamic because the result depends on the clock and not on any argument.
		return true;
	}
	public Date now(TimeZone timezone) {

		// System timezone
		Calendar calendar = Calendar.getInstance();
		long systemTime = calendar.getTimeInMillis();
		// Subtracts the gap between the default-zone offset and the user-zone offset, both taken
		// at that instant. For example, a default zone of UTC (0) and a user zone of +7,200,000 ms
		// give systemTime + 7,200,000, which is two hours ahead.
		calendar.setTimeInMillis(systemTime - ((long) calendar.getTimeZone().getOffset(systemTime) - timezone.getOffset(systemTime)));
		return calendar.getTime();
	}

	@Override
	public void run(Stack<Object> stack, Locale locale) throws EvaluationException {
		logger.info("NOW : should not call run.");
	}

}
