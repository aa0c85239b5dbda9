package com.singularsys.jep.walkers;

import com.adventnet.zoho.websheet.model.ext.parser.ASTEmptyNode;
import com.adventnet.zoho.websheet.model.ext.parser.ASTRangeNode;
import com.singularsys.jep.JepException;
import com.singularsys.jep.parser.ASTConstant;
import com.singularsys.jep.parser.ASTFunNode;
import com.singularsys.jep.parser.ASTOpNode;
import com.singularsys.jep.parser.ASTVarNode;
import com.singularsys.jep.parser.Node;

import java.io.PrintStream;

/**
 * Dumps the parse tree in a human readable form,
 * each node on its own line indented by its depth.
 */
public class PrefixTreeDumper extends PrefixTreeWalker
{
	PrintStream out;
	public PrefixTreeDumper()
	{
		// Output goes to System.out unless the stream constructor is used.
		out=System.out;
	}
	
	/**
	 * Dumps the parse tree to the output stream
	 * 
	 * @throws JepException
	 *             Thrown if there is an error in dumping a tree.
	 */
	public void dump(Node topNode) throws JepException {
		walk(topNode);
	}

	public void output(Node node, int level) {
		for (int j = 0; j < level; j++) {
			// One space per level, so a node at depth 2 is printed after two spaces.
			out.print(' ');
		}
		// The line shows the node's toString.
		out.println(node);
	}

	
	/**
	 * Outputs the node indented by its level.
	 * @see PrefixTreeWalker
	 * @param node
	 * @param numParam
	 * @param level
	 */
	
	public void visit(ASTVarNode node, int numParam, int level) {
		output(node, level);
	}

	
	/**
	 * Outputs the node indented by its level.
	 * @see PrefixTreeWalker
	 * @param node
	 * @param numParam
	 * @param level
	 */
	public void visit(ASTConstant node, int numParam, int level) {
		output(node, level);
	}

	
	/**
	 * Outputs the node indented by its level.
	 * @see PrefixTreeWalker
	 * @param node
	 * @param numParam
	 * @param level
	 */
	
	public void visit(ASTFunNode node, int numParam, int level) {
		output(node, level);
	}

	
	/**
	 * Outputs the node indented by its level.
	 * @see PrefixTreeWalker
	 * @param node
	 * @param numParam
	 * @param level
	 */
	@Override
	public void visit(ASTOpNode node, int numParam, int level) {
		this.output(node, level);

	}
	
	/**
	 * Outputs the range node indented by its level.
	 */
	public void visit(ASTRangeNode node, int numParam, int level) {
		// PrefixTreeWalker dispatches only constant, variable, operator and function nodes, so
		// walking a tree that holds a range node throws instead of reaching this.
		this.output(node, level);
	}
	
	/**
	 * Outputs the empty node indented by its level.
	 */
	public void visit(ASTEmptyNode node, int numParam, int level) {
		this.output(node, level);
	}
	public PrefixTreeDumper(PrintStream os) {
		super();
		// Replaces the System.out default with the given stream.
		this.out = os;
	}
}
