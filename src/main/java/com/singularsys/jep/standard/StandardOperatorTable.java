package com.singularsys.jep.standard;

import com.adventnet.zoho.websheet.model.ext.functions.Concat;
import com.adventnet.zoho.websheet.model.ext.functions.FNNotSupported;
import com.adventnet.zoho.websheet.model.ext.functions.Percentage;
import com.adventnet.zoho.websheet.model.ext.functions.Union;
import com.singularsys.jep.Jep;
import com.singularsys.jep.Operator;
import com.singularsys.jep.OperatorTable;
import com.singularsys.jep.functions.Add;
import com.singularsys.jep.functions.Comparative;
import com.singularsys.jep.functions.Cross;
import com.singularsys.jep.functions.Divide;
import com.singularsys.jep.functions.Dot;
import com.singularsys.jep.functions.Ele;
import com.singularsys.jep.functions.LazyLogical;
import com.singularsys.jep.functions.List;
import com.singularsys.jep.functions.Multiply;
import com.singularsys.jep.functions.Power;
import com.singularsys.jep.functions.Subtract;
import com.singularsys.jep.functions.UMinus;

/**
 * Creates an OperatorTable containing:
 * 
 * Comparisons (&gt;, &lt;, =, &lt;=, &gt;=, &lt;&gt;), Logical And and Or, Add, Subtract,
 * Unary Minus, Unary Plus, Multiply, Divide, Unary Divide, Power, Dot Multiply, Cross
 * Multiply, List, Vector Element, Concatenation (&amp;), Percentage (%), Union (~)
 * and the unsupported operator !.
 * 
 * Adds the precedence table for the above and the standard operator relations.
 */
public class StandardOperatorTable extends OperatorTable {

	/**
	 * Changing this value makes tables serialized under the current value fail to deserialize.
	 */
	private static final long serialVersionUID = 300L;

	/**
	 * Default Constructor. Initialise the operator table with the standard operators,
	 * adds the precedence table and the standard operator relations.
	 */
	public StandardOperatorTable() {
		super();

		// Called before any operator is added. The first argument of each addOperator call is the
		// operator's index, and the precedence table below refers to operators only by those
		// indices.
		setNumOps(24);
		// If an operator's index changes, its entry in the precedence table must change with it.
		// The int passed to Comparative selects which comparison it makes.
		addOperator(10, new Operator(">", new Comparative(1),
				262));
		addOperator(11, new Operator("<", new Comparative(0),
				262));
		addOperator(12, new Operator("=", new Comparative(5),
				454));
		addOperator(13, new Operator("<=", new Comparative(2),
				326));
		addOperator(14, new Operator(">=", new Comparative(3),
				326));
		addOperator(15, new Operator("<>", new Comparative(4),
				134));

		addOperator(16, new Operator("&&", new LazyLogical(0),
				8246));
		addOperator(17, new Operator("||", new LazyLogical(1),
				54));
		addOperator(1, new Operator("+", new Add(), 54));
		addOperator(2, new Operator("-", new Subtract(),
				12294));
		// The unary operators share the symbols "-" and "+" with the binary ones and are told
		// apart by the names "UMinus" and "UPlus".
		addOperator(3, new Operator("UMinus", "-", new UMinus(),
				2569));
		// Unary plus reuses the Add command, the same command class as binary "+".
		addOperator(4, new Operator("UPlus", "+", new Add(),
				521));
		addOperator(5, new Operator("*", new Multiply(), 54));
		addOperator(6, new Operator("/", new Divide(), 4102));
		// Registered with a null command, so it has a name and a symbol but no command object.
		addOperator(8, new Operator("UDivide", "^-1", null,
				18953));
		addOperator(9, new Operator("^", new Power(),
				6));
		addOperator(20, new Operator(".", new Dot(), 6));
		addOperator(21, new Operator("^^", new Cross(), 6));
		addOperator(22, new Operator("LIST", new List(), 16395));
		addOperator(23, new Operator("[]", new Ele(), 16395));
		addOperator(25, new Operator("&", new Concat(), 22));
		addOperator(28, new Operator("%", new Percentage(), 1033));
		addOperator(26, new Operator("~", new Union(), 54));

		// "!" is registered with FNNotSupported as its command, so the operator has an entry in
		// the table.
		addOperator(27, new Operator("!", new FNNotSupported(), 54));
		/* precedence table. Array of different precedence groups, in order from highest to lowest binding */
		setPrecedenceTable(new int[][] { { 28 }, { 9 }, { 3, 4, 18 }, // unary operators
				{ 5, 6, 20, 21 }, // multiply and divide
				{ 1, 2, }, // add and subtract 
				{25}, //concatenation operator
				{ 11, 13, 10, 14 }, // relational
				{ 12, 15 }, // equals
				{ 16 }, // and
				{ 17 }, // or
				{19}
		});

		
		// Runs last, after every operator and the precedence table are in place.
		setStandardOperatorRelations();
	}

	/**
	 * Does nothing, because the whole table is built in the constructor without reference to any
	 * Jep instance.
	 */
	@Override
	public void init(Jep jep) {
	}

}
