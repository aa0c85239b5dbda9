/*
 * Gathers statistics about parser trees: the walker calls one visit overload per node, and that
 * call increments the total node count and the count for the node's kind, adds one to a per-key
 * tally, and raises maxDepth to the deepest depth seen. Variables and functions are keyed by name,
 * operators by their Operator object and constants by value. Nothing resets the fields, so later
 * walks add to the same totals, and merge adds another analyser's figures into this one.
 */
package com.singularsys.jep.walkers;

import com.singularsys.jep.JepException;
import com.singularsys.jep.Operator;
import com.singularsys.jep.Variable;
import com.singularsys.jep.parser.ASTConstant;
import com.singularsys.jep.parser.ASTFunNode;
import com.singularsys.jep.parser.ASTOpNode;
import com.singularsys.jep.parser.ASTVarNode;
import com.singularsys.jep.parser.Node;

import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.TreeMap;

/** 
 * Prints out number of different elements using in a parser tree.
 * Can be run repeatedly to analyse multiple trees, merge can be used
 * to pool results from different trees.
 */

public class TreeAnalyzer extends PostfixTreeWalker {

	/**
	 * Keyed through VariableComparitor, so two Variable objects with the same name share one
	 * entry, and iteration runs in name order.
	 */
	Map<Variable,Integer> variables = new TreeMap<Variable,Integer>(new VariableComparitor());
	
	public class VariableComparitor implements Comparator<Variable> {
		@Override
		public int compare(Variable o1, Variable o2) {		
			return o1.getName().compareTo(o2.getName());
		}
	}
	
	/**
	 * Functions are tallied by name in sorted order, while operators and constants sit in hash
	 * maps, so toString lists those two in no fixed order. Constants are compared with equals, so
	 * Integer 2 and Double 2.0 are counted separately.
	 */
	Map<String,Integer> functions = new TreeMap<String,Integer>();
	Map<Operator,Integer> operators = new HashMap<Operator,Integer>();
	Map<Object,Integer> constants = new HashMap<Object,Integer>();
	
	/**
	 * The largest depth argument passed to any visit; merge takes the maximum of the two analysers
	 * rather than the sum.
	 */
	int maxDepth = 0;

	
	/**
	 * Each visit adds one here and one to exactly one of the four kind counters below, so numNodes
	 * equals their sum.
	 */
	int numNodes = 0;
	
	int numFuns  = 0;
	int numOps   = 0;
	int numVars  = 0;
	int numConst = 0;
	
	public TreeAnalyzer(){
	}
	
	/**
	 * Creates a TreeAnalyzer and walks the tree
	 * @param n the parser node of the tree to analyse
	 * @throws JepException 
	 */
	public TreeAnalyzer(Node n) throws JepException {
		this();
		walk(n);
	}

	/**
	 * The getters return the live maps, so later walks or merges change a map a caller already
	 * holds.
	 */
	public Map<Object, Integer> getConstants() {
		return constants;
	}

	public Map<String,Integer> getFunctions() {
		return functions;
	}

	public int getMaxDepth() {
		return maxDepth;
	}

	public int getNumConst() {
		return numConst;
	}

	public int getNumFunctions() {
		return numFuns;
	}

	public int getNumNodes() {
		return numNodes;
	}

	public int getNumOperators() {
		return numOps;
	}

	public int getNumVariables() {
		return numVars;
	}

	public Map<Operator,Integer> getOperators() {
		return operators;
	}
	
	/**
	 * Copies the key names and sorts them into ascending String order.
	 */
	public String[] getVariableNames() {
		String[] names = new String[variables.size()];
		int j=0;
		for(Variable v: variables.keySet()) {
			names[j++]=v.getName();
		}
		Arrays.sort(names);
		return names;
	}

	public Map<Variable,Integer> getVariables() {
		return variables;
	}

	/**
	 * Merges the values of another tree analyser in the tree.
	 * Can be used to pool statistics
	 * @param oth the other tree analyser object
	 */
	public void merge(TreeAnalyzer oth) {
		{
            // Each block adds the other analyser's count to this one's and treats a missing key as
            // 0. Example: here x→2, in oth x→3 and y→1, giving x→5 and y→1. oth itself is only
            // read.
            Iterator<Map.Entry<Variable,Integer>> it = oth.variables.entrySet().iterator();
            while(it.hasNext()) {
            	Map.Entry<Variable,Integer> entry = it.next();
            	
            	Integer v = variables.get(entry.getKey());
            	if(v==null)
            		v=0;
            	
            	Integer n = entry.getValue() + v;
            	variables.put(entry.getKey(), n);
            }
        }		
		{
            Iterator<Map.Entry<String,Integer>> it = oth.functions.entrySet().iterator();
            while(it.hasNext()) {
            	Map.Entry<String,Integer> entry = it.next();
            	
            	Integer v = functions.get(entry.getKey());
            	if(v==null)
            		v=0;
            	
            	Integer n = entry.getValue() + v;
            	functions.put(entry.getKey(), n);
            }
        }
        {
            Iterator<Map.Entry<Operator,Integer>> it = oth.operators.entrySet().iterator();
            while(it.hasNext()) {
            	Map.Entry<Operator,Integer> entry = it.next();
            	
            	Integer v = operators.get(entry.getKey());
            	if(v==null)
            		v=0;
            	
            	Integer n = entry.getValue() + v;
            	operators.put(entry.getKey(), n);
            }
        }
        {
            Iterator<Map.Entry<Object,Integer>> it = oth.constants.entrySet().iterator();
            while(it.hasNext()) {
            	Map.Entry<Object,Integer> entry = it.next();
            	
            	Integer v = constants.get(entry.getKey());
            	if(v==null)
            		v=0;
            	
            	Integer n = entry.getValue() + v;
            	constants.put(entry.getKey(), n);
            }
        }
		// Depth is pooled by maximum, and every counter below by sum.
		maxDepth = oth.maxDepth>maxDepth?oth.maxDepth:maxDepth;
		numConst += oth.numConst;
		numFuns += oth.numFuns;
		numNodes += oth.numNodes;
		numOps += oth.numOps;
		numVars += oth.numVars;
	}
	
	@Override
	public String toString() {		
		// Writes a header, then one section per kind: the total, followed by each key and its
		// tally in brackets, separated by commas.
		StringBuilder sb = new StringBuilder("Nodes: "+numNodes+", depth: "+maxDepth+"\n");
		sb.append("Variables: "+numVars+" - ");
		int j=0;
		for(Map.Entry<Variable,Integer> e : variables.entrySet()) {
			if(j++>0) sb.append(", ");
			sb.append(e.getKey().getName()+"("+e.getValue()+")");
		}
		sb.append("\nFunctions: "+numFuns+" - ");
		j=0;
		for(Map.Entry<String,Integer> e : functions.entrySet()) {
			if(j++>0) sb.append(", ");
			sb.append(e.getKey()+"("+e.getValue()+")");
		}		
		sb.append("\nOperators: "+numOps+" - ");
		j=0;
		for(Map.Entry<Operator,Integer> e : operators.entrySet()) {
			if(j++>0) sb.append(", ");
			sb.append("\""+e.getKey().getName()+"\"("+e.getValue()+")");
		}
		sb.append("\nConstants: "+numConst+" - ");
		j=0;
		for(Map.Entry<Object,Integer> e : constants.entrySet()) {
			if(j++>0) sb.append(", ");
			sb.append(e.getKey()+"("+e.getValue()+")");
		}
		return sb.toString();
	}

	@Override
	public void visit(ASTFunNode node, int nargs, int depth) {
		++numNodes;
		++numFuns ;
		maxDepth = depth>maxDepth?depth:maxDepth;
		
		// A name not yet seen starts at 1, and a known one gets its tally plus one; for example,
		// sin(x)+sin(y) leaves sin→2 and numFuns at 2.
		Integer n = functions.get(node.getName());
		int in=1;
		if(n!=null)
			in = n+1;
		functions.put(node.getName(),in);
	}

	@Override
	public void visit(ASTOpNode node, int nargs, int depth) {
		++numNodes;
		++numOps;
		maxDepth = depth>maxDepth?depth:maxDepth;

		// Keyed by the Operator object the node holds rather than by its name.
		Integer n = operators.get(node.getOperator());
		int in=1;
		if(n!=null)
			in = n+1;
		operators.put(node.getOperator(),in);		
	}

	@Override
	public void visit(ASTVarNode node, int nargs, int depth) {
		++numNodes;
		++numVars;
		maxDepth = depth>maxDepth?depth:maxDepth;
		
		// Keyed by the node's Variable, and the comparator merges variables that share a name.
		Integer n = variables.get(node.getVar());
		int in=1;
		if(n!=null)
			in = n+1;
		variables.put(node.getVar(),in);		
	}

	@Override
	public void visit(ASTConstant node, int nargs, int depth) {
		++numNodes;
		++numConst;
		maxDepth = depth>maxDepth?depth:maxDepth;
		
		// The constant's value itself is the key, so repeated equal values share one tally.
		Integer n = constants.get(node.getValue());
		int in=1;
		if(n!=null)
			in = n+1;
		constants.put(node.getValue(),in);
	}
}
