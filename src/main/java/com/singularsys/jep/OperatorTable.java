package com.singularsys.jep;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Holds the set of operators used when parsing an expression.
 */
public class OperatorTable implements JepComponent{
	//
	// static fields
	//
	
	
	/** No operation*/
	public static final int OP_NOP=0;
	
	/*   Binary Operations */
	/** Binary addition operator ID */
	public static final int OP_ADD=1;
	/** Binary subtraction operator ID */
	public static final int OP_SUBTRACT=2;
	/** Matrix/vector multiply operator ID */
	public static final int OP_CROSS=21;
	/** Matrix/vector element by element multiply operator ID */
	public static final int OP_DOT=20;
	/** Multiply operator ID */
	public static final int OP_MULTIPLY=5;
	/** Divide operator ID */
	public static final int OP_DIVIDE=6;
	/** power operator ID */
	public static final int OP_POWER=9;
	
	/*   Unary  functions*/
	/** Unary minus (negate) operator ID */
	public static final int OP_NEGATE=3;
	/** Unary plus operator ID */
	public static final int OP_UPLUS=4;
	/** Unary divide operator ID (for inverses) */
	public static final int OP_RECIP=8;
	
	/** modulus operator ID. */
	public static final int OP_MOD=7;
	
	/*   Comparison and logic functions*/
	/** less than operator ID*/
	public static final int OP_LT=11;
	/** greater than operator ID*/
	public static final int OP_GT=10;
	/** greater than or eq operator ID*/
	public static final int OP_GE=14;
	/** less than or equals operator ID*/ 
	public static final int OP_LE=13;
	/** equal operator ID*/
	public static final int OP_EQ=12;
	/** not equal operator ID*/
	public static final int OP_NE=15;
	/** logical and operator ID*/
	public static final int OP_AND=16;
	/** logical or operator ID*/
	public static final int OP_OR=17;
	/** logical not operator ID*/
	public static final int OP_NOT=18;
	
	/** assignment ID */
	public static final int OP_ASSIGN=19;
	
	/** Element operator ID */
	public static final int OP_ELEMENT = 23;
	/** Range operator ID */
	public static final int OP_RANGE=24;
	/** List operator ID */
	public static final int OP_LIST=22;
	/** Union operator ID */
	public static final int OP_UNION=26;
	/** Set intersection operator ID */
	public static final int OP_INTERSECTION=27;
	/** String concatenation operator ID */
	public static final int OP_CONCAT=25;
	
	/** Percentage identifier */
	public static final int OP_PERCENTAGE=28;
	
	
	
	//
	// private/protected fields
	//
	
	protected Operator[] ops;
	/**
	 * Starts at baseNumOps while ops is still null, so the first keyless addOperator lands at key
	 * 29 and keys 0 to 28 stay free for the OP_ constants.
	 */
	protected int numOps = baseNumOps;
	
	
	//
	// Methods
	//
	
	/** Used to add an operator to the set at specified key position. */
	public Operator addOperator(int key, Operator op) {
		// Grows the array to hold key. An operator already at key is overwritten without notice,
		// and a negative key throws on the store below.
		setNumOps(key+1);
		ops[key]=op;
		// The operator records its own slot; if the same operator is added at two keys it keeps
		// only the last one.
		op.setKey(key);
		return op;
	}
	
	/** Used to add an operator to the end of the set. */
	public Operator addOperator(Operator op) {
		return addOperator(getNumOps(),op);
	}
	
	/** Used to add an operator to the end of the set.
	 *	Relative precedence - same as ref.
	 */
	public Operator addOperator(Operator op, Operator ref) {
		// Precedence is copied once, so later changes to ref do not follow.
		addOperator(getNumOps(),op);
		op.setPrecedence(ref.getPrecedence());
		return op;
	}
	
	
	/** Used to add an operator to the set at specified key position.
	 *	Relative precedence - same as ref.
	 */
	public Operator addOperator(int key, Operator op, Operator ref) {
		addOperator(key,op);
		op.setPrecedence(ref.getPrecedence());
		return op;
	}
	
	/** Used to append an operator to the set. Relative Precedence - 
	 *  just above (after) ref 
	 */
	public Operator appendOperator(Operator op, Operator ref) {
		return appendOperator(getNumOps(),op,ref);
	}
	
	/**
	 * Used to append an operator to the set. Relative Precedence - 
	 * just above (i.e. altering precedences of all other operators)
	 */
	public Operator appendOperator(int key, Operator op, Operator ref) {
		// op is stored before the shift, so the loop may bump it too; the assignment after the
		// loop overrides that.
		addOperator(key,op);
		// Every operator at pn or above moves up one to make room, while ref keeps its number.
		// Example: ref at 3 and others at 4 and 5 give others 5 and 6, and op takes 4.
		int pn = ref.getPrecedence()+1;
		for(int i=0; i<ops.length; ++i)
			if( ops[i]!=null && ops[i].getPrecedence()>=pn)
				ops[i].setPrecedence(ops[i].getPrecedence()+1);
		op.setPrecedence(pn);
		return op;
	}
	
	/** Used to insert an operator to the set. Relative Precedence - just 
	 * below (after) ref.
	 */
	public Operator insertOperator(Operator op, Operator ref) {
		return insertOperator(getNumOps(),op,ref);
	}
	
	 
	
	/** Used to insert an operator to the set. Relative Precedence - just 
	 * below (after) ref.
	 */
	public Operator insertOperator(int key, Operator op, Operator ref) {
		addOperator(key,op);
		// Unlike appendOperator, the shift starts at ref's own number, so ref itself moves up.
		// Example: ref at 3 becomes 4 and op takes 3.
		int pn = ref.getPrecedence();
		for(int i=0; i<ops.length; ++i)
			if( ops[i]!=null && ops[i].getPrecedence()>=pn)
				ops[i].setPrecedence(ops[i].getPrecedence()+1);
		op.setPrecedence(pn);
		return op;
	}
	
	/**
	 * Remove all occurrences of this operator from the set.
	 */
	public void removeOperator(Operator r) {
		// Matches by identity. Slots become null but numOps is unchanged, so getNumOps still
		// counts them.
		if(ops==null) return;
		for(int i=0; i<numOps; ++i)
			if(ops[i] == r) ops[i] = null;
	}
	
	
	/**
	 * Replaces all occurrences of old with new with the same 
	 * precedence as the old operator.
	 */
	public Operator replaceOperator(Operator o, Operator n) {
		// Matches by identity; if o is absent nothing changes and n is returned untouched.
		if(ops==null) return n;
		for(int i=0; i<numOps; ++i) 
			if(ops[i] == o){
				ops[i] = n;
				n.setPrecedence(o.getPrecedence());
			}
		return n;
	}
	
	/** Set the binary inverse of an operator. */
	public boolean setBinaryInverseOp( int o1, int o2) {
		// This and the three methods below return false and change nothing when either key has no
		// operator, whether the slot is empty or past the end.
		Operator op1 = getOperator(o1);
		Operator op2 = getOperator(o2);
		if(op1!=null && op2!=null) {
			op1.setBinaryInverseOp(op2);
			return true;
		} else {
			return false;
		}
	}
	
	
	/**
	 * Set whether a binary operator o1 distributes over o2.
	 * For example * distributes over + (and binary -)
	 * @param o1 main operations (e.g. *)
	 * @param o2 distributed operation (e.g. + )
	 */
	public boolean setDistributiveOver( int o1, int o2)
	{
		Operator op1 = getOperator(o1);
		Operator op2 = getOperator(o2);
		if(op1!=null && op2!=null)
		{
			op1.setDistributiveOver(op2);
			return true;
		} else {
			return false;
		}
	}
	
	/** Set the inverse of an operator. */
	public boolean setInverseOp( int o1, int o2) {
		Operator op1 = getOperator(o1);
		Operator op2 = getOperator(o2);
		if(op1!=null && op2!=null) {
			op1.setInverseOp(op2);
			return true;
		} else {
			return false;
		}
	}
	
	/** Set the root operator of an operator. */
	public boolean setRootOp( int o1, int o2) {
		Operator op1 = getOperator(o1);
		Operator op2 = getOperator(o2);
		if(op1!=null && op2!=null) {
			op1.setRootOp(op2);
			return true;
		} else {
			return false;
		}
	}
	
	/**
	 * Sets the number of operations supported.
	 * @param n number of operations supported
	 */
	public void setNumOps(int n) {
		//if ops is null, brand new table described by n
		if(ops==null){
			// For a new table n is the exact size.
			ops=new Operator[n];
		}
		//otherwise, n is a minimum requirement
		if(ops.length<=n) {
			// n only grows the array, to exactly n. A smaller n leaves it as is.
			Operator[] nops=new Operator[n];
			for(int i=0; i<ops.length; ++i){
				nops[i]=ops[i];
			}
			ops=nops;
		}
		// numOps always ends equal to the array length.
		this.numOps=ops.length;
	}
	
	
	/** Set the operator precedence to that specified in a table.
	 * This is arranged as an array of groups; each operator gets
	 * the index of its group as precedence.
	 * This example gives binary plus and minus the 
	 * same precedence.
	 *
	 *<code><pre>
	 *setPrecedenceTable( new int[][]{
	 *   { OP_NEGATE, OP_UPLUS },
	 *   { OP_POWER },
	 *   { OP_MULTIPLY, OP_DIVIDE, OP_MOD, OP_CROSS },
	 *   { OP_ADD, OP_SUBTRACT },
	 *   { OP_GE, OP_GT, OP_LE, OP_LT, OP_EQ },
	 *   { OP_AND, OP_OR } 
	 * });
	 *</pre></code>
	 * @param ot array of operator keys
	 * @return true if all operators in table were present 
	 */
	public final boolean setPrecedenceTable(int[][] ot)
	{
		boolean opsfound = true;
		
		// Precedence is the group index, so in the example above OP_ADD gets 3. Operators not
		// listed keep their precedence, and a key listed twice takes the later group.
		for(int i=0; i<ot.length; ++i)
			for(int j=0; j<ot[i].length; ++j) {
				Operator op = getOperator(ot[i][j]); 
				if(op != null)
					op.setPrecedence(i);
				else {
					// A missing key is only reported through the result; the remaining keys are
					// still applied.
					opsfound = false;
				}
			}

		return opsfound;
	}
	
	/** Set the operator inverses to the normal (standard) inverse
	 * relationships
	 */
	public void setStandardOperatorRelations()
	{
		// Return values are ignored, so relations whose operators are absent are skipped silently.
		setInverseOp( OP_ADD, OP_NEGATE);
		setBinaryInverseOp( OP_ADD, OP_SUBTRACT);
		
		setRootOp(OP_SUBTRACT,OP_ADD);
		setInverseOp( OP_SUBTRACT, OP_NEGATE);
		
		setRootOp( OP_NEGATE, OP_ADD);
		setBinaryInverseOp(OP_NEGATE,OP_SUBTRACT);
		
		setInverseOp( OP_MULTIPLY, OP_RECIP);
		setBinaryInverseOp( OP_MULTIPLY, OP_DIVIDE);
		
		setRootOp(OP_DIVIDE,OP_MULTIPLY);
		setInverseOp( OP_DIVIDE, OP_RECIP);
		
		setRootOp(OP_RECIP,OP_MULTIPLY);
		setBinaryInverseOp(OP_RECIP,OP_DIVIDE);
		
		setDistributiveOver( OP_NEGATE, OP_ADD);
		setDistributiveOver( OP_NEGATE, OP_SUBTRACT);
		
		setDistributiveOver( OP_MULTIPLY, OP_ADD);
		setDistributiveOver( OP_MULTIPLY, OP_SUBTRACT);
		setDistributiveOver( OP_MULTIPLY, OP_NEGATE);
	}
	
	
	/** String representation of the operator set. */
	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		if(ops==null) return "";
		// An empty table leaves min above max, so the second loop never runs and the result is an
		// empty string.
		int minPrec = Integer.MAX_VALUE;
		int maxPrec = Integer.MIN_VALUE;
        for(int i=0; i<numOps; ++i) {
            if(ops[i] != null) {
                int prec = ops[i].getPrecedence();
                if(prec<minPrec)
                	minPrec = prec;
                if(prec>maxPrec)
                	maxPrec = prec;
            }
        }
        // One pass over all slots per precedence value; operators sharing a precedence appear in
        // key order.
        for (int prec = minPrec; prec <= maxPrec; prec++) {
			for(int i=0; i<numOps; ++i) {
	            if(ops[i] != null) {
	            	if(ops[i].getPrecedence()==prec) {
		                sb.append( ops[i].toFullString() );
		                sb.append('\n');
	            	}
	            }
        	}
        }
        return sb.toString();
	}
	
	
	/** return the operator specified by key.
	 * @return null if not found
	 */
	public Operator getOperator(int key) {
		if(ops==null) return null;
		// A key past the end gives null, as does an empty slot.
		if(ops.length<=key) return null;
		return ops[key];
	}
	
	/** returns the operators specified by the name.
	 * @return null if not found
	 */
	
	public Operator getOperatorsByName(String nm)
	{
		if(ops==null) return null;
		// Returns only the first match in key order.
		for(int i=0; i<ops.length; ++i) {
			if(ops[i]!=null && ops[i].getName().equals(nm))
				return ops[i];
		}
		return null;
	}
	
	/** returns a list of operators matching the symbol. */
	public List<Operator> getOperatorsBySymbol(String sym)
	{
		// Never null: an empty list when nothing matches, otherwise matches in key order.
		ArrayList<Operator> list = new ArrayList<Operator>();
		if(ops==null) return list;
		for(int i=0; i<ops.length; ++i) {
			if(ops[i]!=null && ops[i].getSymbol().equals(sym))
				list.add(ops[i]);
		}
		return list;
	}
	
	
	/**  Get list of all operators as a collection. */
	public Collection<Operator> getOperators()
	{
		ArrayList<Operator> list = new ArrayList<Operator>();
		if(ops==null) return list;
		for(int i=0; i<ops.length; ++i) {
			if(ops[i]!=null)
				list.add(ops[i]);
		}
		return list;
	}
	
	/** The number of operators in the set including null operators. */ 
	public int getNumOps(){return numOps;}
	
	/**
	 * These index the array directly, so unlike getOperator they throw when the table is shorter
	 * than the constant or not yet created, and return null for an empty slot.
	 */
	public Operator getAdd(){ return ops[OP_ADD];}
	public Operator getAnd(){ return ops[OP_AND];}
	public Operator getAssign(){ return ops[OP_ASSIGN];}
	public Operator getConcat(){ return ops[OP_CONCAT];}
	public Operator getCross(){ return ops[OP_CROSS];}
	public Operator getDivide(){ return ops[OP_DIVIDE];}
	public Operator getDot(){ return ops[OP_DOT];}
	public Operator getEQ(){ return ops[OP_EQ];}
	public Operator getEle(){ return ops[OP_ELEMENT];}
	public Operator getGE(){ return ops[OP_GE];}
	public Operator getGT(){ return ops[OP_GT];}
	public Operator getLE(){ return ops[OP_LE];}
	public Operator getLT(){ return ops[OP_LT];}
	public Operator getList(){ return ops[OP_LIST];}
	public Operator getMod(){ return ops[OP_MOD];}
	public Operator getMultiply(){ return ops[OP_MULTIPLY];}
	public Operator getNE(){ return ops[OP_NE];}
	public Operator getNop(){ return ops[OP_NOP];}
	public Operator getNot(){ return ops[OP_NOT];}
	public Operator getOr(){ return ops[OP_OR];}
	public Operator getPower(){ return ops[OP_POWER];}
	public Operator getRange(){ return ops[OP_RANGE];}
	public Operator getSubtract(){ return ops[OP_SUBTRACT];}
	public Operator getUDivide(){ return ops[OP_RECIP];}
	public Operator getUMinus(){ return ops[OP_NEGATE];}
	public Operator getUPlus(){ return ops[OP_UPLUS];}

	
	/**
	 * The number of operations that are built into the visitor.
	 */
	protected static final int baseNumOps = 29;

	private static final long serialVersionUID = 300L;

	/**
	 * The table needs nothing from the Jep instance.
	 */
	@Override
	public void init(Jep j) {
	}

	@Override
	public JepComponent getLightWeightInstance() {
		// The same table is shared rather than copied, so changes made through one holder are seen
		// by all.
		return this;
	}

}
