/*
 * Flattens a Jep parser tree into a list of Element records and rebuilds it, so the tree can pass
 * through Java externalization. The constructor walks the tree, and the visit overloads add one
 * Element per node in the order the walker visits them. writeExternal writes each element as a tag
 * byte plus its payload and finishes with END, and readExternal reads tags until END to refill the
 * list. toNode replays the list against a stack and looks functions and operators up again by name
 * in the Jep it is given, so it needs each node's children to come before that node.
 */
package com.singularsys.jep.walkers;

import com.singularsys.jep.Jep;
import com.singularsys.jep.JepException;
import com.singularsys.jep.ParseException;
import com.singularsys.jep.PostfixMathCommandI;
import com.singularsys.jep.parser.ASTConstant;
import com.singularsys.jep.parser.ASTFunNode;
import com.singularsys.jep.parser.ASTOpNode;
import com.singularsys.jep.parser.ASTVarNode;
import com.singularsys.jep.parser.Node;
import com.singularsys.jep.standard.Complex;

import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Stack;

/**
 * A Jep node can be serialised using serialisable object but the
 * underlying parser nodes cannot.
 * This class implements a list which can later be re-built into
 * a parser tree.
 *
 * On serialisation functions and operators maintains the arity. Functions
 * and operators are rematched when the nodes are built by Jep.
 * 
 * To serialise use code similar to
 *     FileOutputStream fo = new FileOutputStream("expression.jep");
 *     ObjectOutputStream so = new ObjectOutputStream(fo); 
 *     so.writeObject(new SerializableExpression(node));
 *     so.close();
 * 
 * To re-build use
 * 	   FileInputStream fi = new FileInputStream("expression.jep");
 *     ObjectInputStream si =new ObjectInputStream(fi);
 *     
 *     SerializableExpression s = (SerializableExpression) si.readObject();
 *     si.close();
 *     Node node = s.toNode(jep);
 *     jep.setVarValue("x",5);
 *     Object ans = jep.evaluate(node);
 */
public class SerializableExpression extends
		PostfixTreeWalker implements Externalizable {

    /**
     * Generated uid
     */
    private static final long serialVersionUID = 300L;
	
	/**
	 * Holds the whole state of the object: the walk in the constructor or readExternal fills it,
	 * and it reaches the stream only through writeExternal, not through default field
	 * serialization.
	 */
	transient List<Element> list;
	
	/**
	 * Tag bytes are written ahead of each element, and END closes the sequence, so every tag
	 * readExternal meets must be one that an Element.write emitted.
	 */
	private static final byte END = -1;
	private static final byte VAR = 1;
	private static final byte FUN = 2;
	private static final byte OP = 3;
	
	/**
	 * Constant tags: each wrapper type is written with its matching primitive DataOutput method,
	 * COMPLEX as two doubles, and OBJECT covers any other value through writeObject.
	 */
	private static final byte BOOLEAN = 4;
	private static final byte BYTE = 5;
	private static final byte CHAR = 6;
	private static final byte SHORT = 7;
	private static final byte INT = 8;
	private static final byte LONG = 9;
	private static final byte FLOAT = 10;
	private static final byte DOUBLE = 11;
	private static final byte STRING = 12;
	private static final byte COMPLEX = 13;

    private static final byte OBJECT = 14;

	
	/**
	 * Externalization calls this constructor before readExternal, which adds to the list created
	 * here.
	 */
	public SerializableExpression() {
		list = new ArrayList<Element>();
	}
	
	/**
	 * Constructs a SerializableExpression from a node
	 * @param n the input node
	 * @throws JepException 
	 */
	public SerializableExpression(Node n) throws JepException  {
		list = new ArrayList<Element>();
		// Walking calls the visit overloads below, and each one appends to list.
		walk(n);
	}
	
	/**
	 * Returns an iterator no the elements of the SerializableExpression
	 * @return the elements
	 */
	public Iterator<Element> iterator() {
		// The view is read-only, so remove on this iterator throws UnsupportedOperationException.
		return Collections.unmodifiableList(list).iterator();
	}
	
	/**
	 * Reads one tag byte at a time, decodes the payload that the matching Element.write produced,
	 * and appends the elements in stream order. Example: VAR "x", DOUBLE 2.0, OP "+" 2, END gives
	 * Variable x, Constant 2.0, Operator +(2).
	 */
	@SuppressWarnings("boxing")
    @Override
    public final void readExternal(ObjectInput in) throws IOException, ClassNotFoundException {
		byte b;
		while((b=in.readByte())!=END) {
			switch(b) {
			case VAR: 				
				String vname = in.readUTF();
				list.add(new Variable(vname));
				break;
			case FUN: 
				String fname = in.readUTF();
				int fnargs = in.readInt();
				list.add(new Function(fname,fnargs));
				break;
			case OP: 
				String opname = in.readUTF();
				int opnargs = in.readInt();
				list.add(new Operator(opname,opnargs));
				break;
			case BOOLEAN: 
				Boolean boolv = in.readBoolean();
				list.add(new Constant(boolv));
				break;
			case BYTE: 
				Byte byteV = in.readByte();
				list.add(new Constant(byteV));
				break;
			case CHAR: 
				Character chv = in.readChar();
				list.add(new Constant(chv));
				break;
			case SHORT: 
				Short shv = in.readShort();
				list.add(new Constant(shv));
				break;
			case INT: 
				Integer intV = in.readInt();
				list.add(new Constant(intV));
				break;
			case LONG: 
				Long longV = in.readLong();
				list.add(new Constant(longV));
				break;
			case FLOAT: 
				Float flV = in.readFloat();
				list.add(new Constant(flV));
				break;
			case DOUBLE: 
				Double dblV = in.readDouble();
				list.add(new Constant(dblV));
				break;
			case STRING: 
				String str = in.readUTF();
				list.add(new Constant(str));
				break;
			// Reads the real part and then the imaginary part, the order Constant.write emits them
			// in.
			case COMPLEX:
				double re = in.readDouble();
				double im = in.readDouble();
				list.add(new Constant(new Complex(re,im)));
				break;
			case OBJECT:
				// The value's class must be loadable, otherwise ClassNotFoundException propagates
				// to the caller.
				Object obj = in.readObject();
				list.add(new Constant(obj));
				break;
			}
		}
	}

	/***
	 * Rebuilds a tree from the stack representation
	 * @param jep the calculator object to use to building the tree
	 * @return the root of the tree
	 * @throws JepException
	 */
	public final Node toNode(Jep jep) throws JepException {
		// Each element pops its own children and pushes exactly one node, so a well-formed list
		// leaves a single root. Example: for x, 2, +(2) the code pushes x, pushes 2, then pops
		// both into the + node and pushes that node.
		Stack<Node> stack = new Stack<Node>();
		for(Element e : list) {
			e.extract(stack, jep);
		}
		// An empty list leaves 0 nodes, and several unconnected subtrees leave more than 1; both
		// cases are rejected.
		if(stack.size()!=1)
			throw new JepException("Stack corrupted size"+stack.size());
		return stack.pop();
	}

	@SuppressWarnings("boxing")
	@Override
	public String toString() {
		return list.toString();
	}

	@Override
	public void visit(ASTFunNode node, int childCount, int depth) throws JepException {
		// childCount is stored as the arity, and toNode pops that many nodes for this function.
		list.add(new Function(node.getName(),childCount));
	}

	@Override
	public final void writeExternal(ObjectOutput out) throws IOException {
		for(Element e : list) {
			e.write(out);
		}
		// readExternal loops until it reads this marker.
		out.writeByte(END);
	}

	@Override
	public void visit(ASTOpNode node, int childCount, int depth) throws JepException {
		list.add(new Operator(node.getName(),childCount));
	}

	@Override
	public void visit(ASTVarNode node, int childCount, int depth) throws JepException {
		list.add(new Variable(node.getName()));
	}

	@Override
	public void visit(ASTConstant node, int childCount, int depth) throws JepException {
		// The value is kept as it is; its runtime type later picks the tag in Constant.write.
		list.add(new Constant(node.getValue()));
	}

	/**
	 * Interface for a element of a serialisable expression
	 */
	public interface Element {
		public void write(ObjectOutput out) throws IOException;
		/**
		 * extract must pop the element's children, if it has any, and push exactly one node,
		 * because toNode's final size check relies on this.
		 */
		public void extract(Stack<Node> stack, Jep jep) throws ParseException;
	}
	
	/**
	 * An operator in a serialisable expression
	 */
	public static class Operator implements Element {
		String name;
		int nargs;
		public Operator(String name, int nargs) {
			super();
			this.name = name;
			this.nargs = nargs;
		}
		@Override
		public void extract(Stack<Node> stack, Jep jep) throws ParseException {
			Node[] children = new Node[nargs];
			// Filling from the last index keeps the original order, so the first-pushed (left)
			// operand ends up in children[0]. If the stack holds too few nodes, Stack.pop throws
			// EmptyStackException.
			for(int i=nargs-1; i>=0; i--)
				children[i] = stack.pop();
			
			// Resolves the operator by name in the supplied Jep's operator table.
			com.singularsys.jep.Operator operator = jep.getOperatorTable().getOperatorsByName(name);
			ASTOpNode node = jep.getNodeFactory().buildOperatorNode(operator, children);
			stack.push(node);
		}
		public String getName() {
			return name;
		}
		public int getNargs() {
			return nargs;
		}
		@Override
		public String toString() {
			return "Operator: "+name+"("+nargs+")";
		}
		@Override
		public void write(ObjectOutput out) throws IOException {
			out.writeByte(OP);
			out.writeUTF(name);
			out.writeInt(nargs);
		}
	}
	
	/**
	 * A function in a serialisable expression object
	 */
	public static class Function implements Element {
		String name;
		int nargs;
		public Function(String name, int nargs) {
			super();
			this.name = name;
			this.nargs = nargs;
		}
		@Override
		public void extract(Stack<Node> stack, Jep jep) throws ParseException {
			Node[] children = new Node[nargs];
			for(int i=nargs-1; i>=0; i--)
				children[i] = stack.pop();
			
			// Resolves the function by name in the supplied Jep's function table, and builds the
			// node with both the name and the function found there.
			PostfixMathCommandI function = jep.getFunctionTable().getFunction(name);
			ASTFunNode node = jep.getNodeFactory().buildFunctionNode(name,function,children);
			stack.push(node);
		}
		public String getName() {
			return name;
		}
		public int getNargs() {
			return nargs;
		}
		@Override
		public String toString() {
			return "Function: "+name+"("+nargs+")";
		}
		@Override
		public void write(ObjectOutput out) throws IOException {
			out.writeByte(FUN);
			out.writeUTF(name);
			out.writeInt(nargs);
		}
	}
	
	/**
	 * A variable in a serialisable expression object
	 */
	public static class Variable implements Element {
		String name;
		
		public Variable(String variable) {
			super();
			this.name = variable;
		}

		@Override
		public void extract(Stack<Node> stack, Jep jep) throws ParseException {
			// Builds the variable node through the supplied Jep's node factory with
			// buildVariableNodeCheckUndeclared.
			ASTVarNode node = jep.getNodeFactory().buildVariableNodeCheckUndeclared(name);
			stack.push(node);
		}

		public String getName() {
			return name;
		}

		@Override
		public String toString() {
			return "Variable: "+name;
		}

		@Override
		public void write(ObjectOutput out) throws IOException {
			out.writeByte(VAR);
			out.writeUTF(name);
		}
	}
	
	/**
	 * A constant in a serialisable expression object
	 */
	public static class Constant implements Element {
		Object value;
		
		public Constant(Object value) {
			super();
			this.value = value;
		}

		@Override
		public void extract(Stack<Node> stack, Jep jep) throws ParseException {
			// The value read from the stream goes straight to the node factory.
			stack.push( jep.getNodeFactory().buildConstantNode(value) );
		}

		public Object getValue() {
			return value;
		}

		@Override
		public String toString() {
			return "Constant: "+value;
		}
		
		@SuppressWarnings("boxing")
		@Override
		public void write(ObjectOutput out) throws IOException {
			// Each known type writes its tag and then its primitive form; any value that matches
			// none of them, null included, reaches the OBJECT branch.
			if(value instanceof Double) {
				out.writeByte(DOUBLE);
				out.writeDouble((Double)value);
			} else if(value instanceof Boolean) {
				out.writeByte(BOOLEAN);
				out.writeBoolean((Boolean) value);
			} else if(value instanceof Byte) {
				out.writeByte(BYTE);
				out.writeByte((Byte) value);
			} else if(value instanceof Character) {
				out.writeByte(CHAR);
				out.writeChar((Character) value);
			} else if(value instanceof Short) {
				out.writeByte(SHORT);
				out.writeShort((Short) value);
			} else if(value instanceof Integer) {
				out.writeByte(INT);
				out.writeInt((Integer) value);
			} else if(value instanceof Long) {
				out.writeByte(LONG);
				out.writeLong((Long) value);
			} else if(value instanceof Float) {
				out.writeByte(FLOAT);
				out.writeFloat((Float) value);
			} else if(value instanceof Complex) {
				out.writeByte(COMPLEX);
				Complex c = (Complex) value;
				out.writeDouble(c.re());
				out.writeDouble(c.im());
			} else if(value instanceof String) {
				out.writeByte(STRING);
				// writeUTF throws UTFDataFormatException when the encoded string is longer than
				// 65535 bytes.
				out.writeUTF((String) value);
			} else {
                out.writeByte(OBJECT);
                // With a standard ObjectOutputStream the value must be Serializable, otherwise
                // NotSerializableException is thrown.
                out.writeObject(value);
            }
		}
	}
}
