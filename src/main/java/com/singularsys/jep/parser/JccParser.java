package com.singularsys.jep.parser;

import com.adventnet.zoho.websheet.model.ext.parser.ASTArrayNode;
import com.adventnet.zoho.websheet.model.ext.parser.ASTEmptyNode;
import com.adventnet.zoho.websheet.model.ext.parser.ASTRangeNode;
import com.singularsys.jep.FunctionTable;
import com.singularsys.jep.Jep;
import com.singularsys.jep.NodeFactory;
import com.singularsys.jep.NumberFactory;
import com.singularsys.jep.Operator;
import com.singularsys.jep.OperatorTable;
import com.singularsys.jep.PostfixMathCommandI;
import com.singularsys.jep.Variable;
import com.singularsys.jep.VariableTable;

import java.io.IOException;
import java.io.Reader;
import java.util.ArrayList;
import java.util.List;

/**
 * The expression parser used by StandardParser. It reads the formula grammar of the spreadsheet
 * engine:
 * <ul>
 * <li>numbers (1, 1.5, .5, 1E-3), strings in double quotes (a quote inside is written \" or ""),
 * error literals (#REF!, #N/A!, ...) which become string constants;</li>
 * <li>references and names: A1, $A$1, Sheet1.A1, 'My sheet'.$B$2, R[1]C[-1], named expressions;
 * they become variable nodes, and the constants of the variable table (TRUE, FALSE, PI...) are
 * found ignoring case;</li>
 * <li>ranges A1:B2, A:C, 1:3 (range nodes whose children are the variable nodes, or number
 * constants for whole rows);</li>
 * <li>function calls NAME(arg; arg; ...) where ',' may also separate the arguments and an omitted
 * argument gives an empty node;</li>
 * <li>inline arrays {1;2|3;4} (';' or ',' between columns, '|' between rows) of constants;</li>
 * <li>the operators of the operator table, with their precedence (lower binds tighter), binding,
 * prefix and suffix forms.</li>
 * </ul>
 * Syntax errors throw a ParseException. Unknown functions, wrong argument counts and undeclared
 * variables (when these are not allowed) are added to the error list and the parse goes on.
 */
public class JccParser {

	/** Token kinds. */
	public static final int EOF = 0;
	public static final int NUMBER = 1;
	public static final int STRING = 2;
	public static final int ERROR_LITERAL = 3;
	public static final int IDENTIFIER = 4;
	public static final int OPERATOR = 5;
	public static final int LRND = 6;
	public static final int RRND = 7;
	public static final int LBRACE = 8;
	public static final int RBRACE = 9;
	public static final int SEMI = 10;
	public static final int COMMA = 11;
	public static final int PIPE = 12;
	public static final int COLON = 13;
	public static final int INVALID = 14;

	/** Node ids of the tree node types. */
	static final int JJTSTART = 0;
	static final int JJTVARNODE = 3;
	static final int JJTFUNNODE = 4;
	static final int JJTEMPTYNODE = 5;
	static final int JJTRANGENODE = 6;
	static final int JJTARRAYNODE = 7;
	static final int JJTCONSTANT = 8;

	private String input = "";
	private List<Token> tokens = new ArrayList<Token>();
	private int tokenIndex = 0;
	/** The last token consumed, the head of the chain for error messages. */
	private Token current;
	private boolean tokenized = false;

	private Jep jep;
	private List<String> errorList;
	private NodeFactory nf;
	private OperatorTable ot;
	private FunctionTable ft;
	private VariableTable vt;
	private NumberFactory numf;

	public JccParser(Reader stream) {
		readInput(stream);
	}

	/**
	 * Parses a single expression from the stream. The whole input must be one expression, which
	 * may be followed by a single ';'.
	 */
	public Node parseStream(Reader stream, Jep jep, List<String> errorList) throws ParseException {
		restart(stream, jep, errorList);
		if (peek().kind == EOF)
			throw new ParseException(current, "No expression entered");
		Node node = expression();
		if (peek().kind == SEMI) consume();
		if (peek().kind != EOF)
			throw new ParseException(current, new String[] { "<EOF>", "an operator" });
		return node;
	}

	/**
	 * Starts reading a new input; the statements are then read one at a time by continueParse.
	 */
	public void restart(Reader stream, Jep jep, List<String> errorList) {
		this.jep = jep;
		this.errorList = errorList;
		if (jep != null) {
			nf = jep.getNodeFactory();
			ot = jep.getOperatorTable();
			ft = jep.getFunctionTable();
			vt = jep.getVariableTable();
			numf = jep.getNumberFactory();
		}
		readInput(stream);
	}

	/**
	 * Reads the next statement of the input set by restart. Statements are separated by ';'. An
	 * empty statement gives an ASTStart node; the end of the input gives null.
	 */
	public Node continueParse() throws ParseException {
		Token t = peek();
		if (t.kind == EOF) return null;
		if (t.kind == SEMI) {
			consume();
			return new ASTStart(JJTSTART);
		}
		Node node = expression();
		t = peek();
		if (t.kind == SEMI) consume();
		else if (t.kind != EOF)
			throw new ParseException(current, new String[] { "\";\"", "<EOF>", "an operator" });
		return node;
	}

	private void readInput(Reader stream) {
		StringBuilder sb = new StringBuilder();
		if (stream != null) {
			char[] buf = new char[1024];
			try {
				int n;
				while ((n = stream.read(buf)) != -1) sb.append(buf, 0, n);
			} catch (IOException e) {
				addToErrorList("Could not read the input: " + e.getMessage());
			}
		}
		input = sb.toString();
		tokens.clear();
		tokenIndex = 0;
		current = new Token(EOF, "");
		current.beginLine = current.endLine = 1;
		current.beginColumn = current.endColumn = 0;
		tokenized = false;
	}

	private void addToErrorList(String msg) {
		if (errorList != null) errorList.add(msg);
	}

	// ------------------------------------------------------------------ grammar

	/** Expression: binary operators by precedence climbing. */
	private Node expression() throws ParseException {
		return binary(Integer.MAX_VALUE);
	}

	/**
	 * Reads operands joined by binary operators whose precedence is at most maxPrec. Left
	 * binding operators take as right operand only tighter binding operators.
	 */
	private Node binary(int maxPrec) throws ParseException {
		Node left = unary();
		for (;;) {
			Token t = peek();
			if (t.kind != OPERATOR) break;
			Operator op = findOperator(t.image, BINARY_OP);
			if (op == null) break;
			int prec = op.getPrecedence();
			if (prec > maxPrec) break;
			consume();
			Node right = op.isRightBinding() ? binary(prec) : binary(prec - 1);
			left = buildOperator(op, new Node[] { left, right });
		}
		return left;
	}

	/** Prefix operators, an operand and its suffix operators. */
	private Node unary() throws ParseException {
		Token t = peek();
		if (t.kind == OPERATOR) {
			Operator pre = findOperator(t.image, PREFIX_OP);
			if (pre == null)
				throw new ParseException(current, new String[] { "an operand" });
			consume();
			Node operand = binary(pre.getPrecedence());
			return buildOperator(pre, new Node[] { operand });
		}
		Node n = primary();
		for (;;) {
			t = peek();
			if (t.kind != OPERATOR) break;
			Operator suf = findOperator(t.image, SUFFIX_OP);
			if (suf == null) break;
			consume();
			n = buildOperator(suf, new Node[] { n });
		}
		return n;
	}

	private Node primary() throws ParseException {
		Token t = peek();
		switch (t.kind) {
		case NUMBER: {
			consume();
			if (peek().kind == COLON) return range(numberNode(t));
			return numberNode(t);
		}
		case STRING:
		case ERROR_LITERAL:
			consume();
			return constant(stringValue(t));
		case IDENTIFIER: {
			consume();
			if (peek().kind == LRND) return function(t);
			Node var = variable(t.image);
			if (peek().kind == COLON) return range(var);
			return var;
		}
		case LRND: {
			consume();
			Node n = expression();
			expect(RRND, "\")\"");
			return n;
		}
		case LBRACE:
			consume();
			return array();
		case INVALID:
			throw new ParseException(current, "Lexical error at line " + t.beginLine
					+ ", column " + t.beginColumn + ". Encountered: \"" + t.image + "\"");
		default:
			throw new ParseException(current, new String[] { "a number", "a string", "a reference", "a function", "\"(\"", "\"{\"" });
		}
	}

	/** first ':' ref ( ':' ref )* where a ref is a reference or a row number. */
	private Node range(Node first) throws ParseException {
		List<Node> refs = new ArrayList<Node>();
		refs.add(first);
		while (peek().kind == COLON) {
			consume();
			Token t = peek();
			if (t.kind == IDENTIFIER) {
				consume();
				refs.add(variable(t.image));
			} else if (t.kind == NUMBER) {
				consume();
				refs.add(numberNode(t));
			} else {
				throw new ParseException(current, new String[] { "a reference" });
			}
		}
		ASTRangeNode rn = new ASTRangeNode(JJTRANGENODE);
		rn.jjtOpen();
		for (int i = 0; i < refs.size(); i++) {
			refs.get(i).jjtSetParent(rn);
			rn.jjtAddChild(refs.get(i), i);
		}
		rn.jjtClose();
		return rn;
	}

	/** NAME '(' [ arg ( sep arg )* ] ')' where an omitted arg gives an empty node. */
	private Node function(Token nameTok) throws ParseException {
		String name = nameTok.image;
		expect(LRND, "\"(\"");
		List<Node> args = new ArrayList<Node>();
		if (peek().kind == RRND) {
			consume();
		} else {
			for (;;) {
				int k = peek().kind;
				if (k == SEMI || k == COMMA || k == RRND)
					args.add(new ASTEmptyNode(JJTEMPTYNODE));
				else
					args.add(expression());
				k = peek().kind;
				if (k == SEMI || k == COMMA) {
					consume();
					continue;
				}
				expect(RRND, "\")\"");
				break;
			}
		}
		Node[] children = args.toArray(new Node[args.size()]);
		PostfixMathCommandI pfmc = ft != null ? ft.getFunction(name) : null;
		if (pfmc == null) {
			addToErrorList("Unrecognized function \"" + name + "\" at line " + nameTok.beginLine
					+ ", column " + nameTok.beginColumn);
			ASTFunNode fn = new ASTFunNode(JJTFUNNODE);
			fn.setFunction(name, null);
			copyChildren(fn, children);
			return fn;
		}
		if (!pfmc.checkNumberOfParameters(children.length)) {
			int req = pfmc.getNumberOfParameters();
			if (req == -1)
				addToErrorList("Function \"" + name + "\" illegal number of arguments " + children.length);
			else
				addToErrorList("Function \"" + name + "\" requires " + req + " parameter" + (req != 1 ? "s" : ""));
			ASTFunNode fn = new ASTFunNode(JJTFUNNODE);
			fn.setFunction(name, pfmc);
			copyChildren(fn, children);
			return fn;
		}
		try {
			return nf.buildFunctionNode(name, pfmc, children);
		} catch (com.singularsys.jep.ParseException e) {
			throw new ParseException(current, e.getMessage());
		}
	}

	/** '{' row ( '|' row )* '}' with the elements of a row separated by ';' or ','. */
	private Node array() throws ParseException {
		List<List<Node>> rows = new ArrayList<List<Node>>();
		List<Node> row = new ArrayList<Node>();
		rows.add(row);
		for (;;) {
			row.add(arrayElement());
			Token t = peek();
			if (t.kind == SEMI || t.kind == COMMA) {
				consume();
			} else if (t.kind == PIPE) {
				consume();
				row = new ArrayList<Node>();
				rows.add(row);
			} else if (t.kind == RBRACE) {
				consume();
				break;
			} else {
				throw new ParseException(current, new String[] { "\";\"", "\"|\"", "\"}\"" });
			}
		}
		int cols = rows.get(0).size();
		for (List<Node> r : rows) {
			if (r.size() != cols)
				throw new ParseException(current, "Array rows of different lengths: " + cols + " and " + r.size());
		}
		ASTArrayNode an = new ASTArrayNode(JJTARRAYNODE);
		an.setRowDimension(rows.size());
		an.setColDimension(cols);
		an.jjtOpen();
		int i = 0;
		for (List<Node> r : rows) {
			for (Node n : r) {
				n.jjtSetParent(an);
				an.jjtAddChild(n, i++);
			}
		}
		an.jjtClose();
		return an;
	}

	/** An array element: a signed number, a string, an error literal or a named constant. */
	private Node arrayElement() throws ParseException {
		Token t = peek();
		boolean negate = false;
		if (t.kind == OPERATOR && (t.image.equals("-") || t.image.equals("+"))) {
			negate = t.image.equals("-");
			consume();
			t = peek();
			if (t.kind != NUMBER)
				throw new ParseException(current, new String[] { "a number" });
		}
		switch (t.kind) {
		case NUMBER:
			consume();
			return constant(createNumber(negate ? "-" + t.image : t.image));
		case STRING:
		case ERROR_LITERAL:
			consume();
			return constant(stringValue(t));
		case IDENTIFIER: {
			Variable v = vt != null ? vt.getVariable(t.image) : null;
			if (v != null && v.isConstant()) {
				consume();
				return constant(v.getValue());
			}
			break;
		}
		default:
			break;
		}
		throw new ParseException(current, new String[] { "a constant" });
	}

	// ------------------------------------------------------------------ node building

	private Node numberNode(Token t) throws ParseException {
		return constant(createNumber(t.image));
	}

	private Object createNumber(String text) throws ParseException {
		try {
			return numf.createNumber(text);
		} catch (com.singularsys.jep.ParseException e) {
			throw new ParseException(current, "Could not create a number from " + text);
		}
	}

	private Node constant(Object value) throws ParseException {
		try {
			return nf.buildConstantNode(value);
		} catch (com.singularsys.jep.ParseException e) {
			throw new ParseException(current, e.getMessage());
		}
	}

	/**
	 * A variable node. Existing variables (and the constants of the table) are looked up first;
	 * an unknown name is added to the table when undeclared variables are allowed.
	 */
	private Node variable(String name) throws ParseException {
		Variable var = vt.getVariable(name);
		if (var == null) {
			if (jep.getAllowUndeclared()) {
				var = vt.addVariable(name);
			} else {
				addToErrorList("Unrecognized symbol \"" + name + "\"");
				var = jep.getVariableFactory().createVariable(name);
			}
		}
		try {
			return nf.buildVariableNode(var);
		} catch (com.singularsys.jep.ParseException e) {
			throw new ParseException(current, e.getMessage());
		}
	}

	private Node buildOperator(Operator op, Node[] children) throws ParseException {
		try {
			return nf.buildOperatorNode(op, children);
		} catch (com.singularsys.jep.ParseException e) {
			throw new ParseException(current, e.getMessage());
		}
	}

	private static void copyChildren(Node parent, Node[] children) {
		parent.jjtOpen();
		for (int i = 0; i < children.length; i++) {
			children[i].jjtSetParent(parent);
			parent.jjtAddChild(children[i], i);
		}
		parent.jjtClose();
	}

	private static final int BINARY_OP = 0;
	private static final int PREFIX_OP = 1;
	private static final int SUFFIX_OP = 2;

	/** The operator of the table with this symbol and form, or null. */
	private Operator findOperator(String symbol, int form) {
		if (ot == null) return null;
		for (Operator op : ot.getOperators()) {
			if (op.notInParser() || !symbol.equals(op.getSymbol())) continue;
			switch (form) {
			case BINARY_OP:
				if (op.isBinary()) return op;
				break;
			case PREFIX_OP:
				if (op.isUnary() && op.isPrefix()) return op;
				break;
			default:
				if (op.isUnary() && op.isSuffix()) return op;
				break;
			}
		}
		return null;
	}

	/** The value of a string token: the text between the quotes with the escapes undone. */
	private static String stringValue(Token t) {
		if (t.kind == ERROR_LITERAL) return t.image;
		String img = t.image;
		StringBuilder sb = new StringBuilder();
		for (int i = 1; i < img.length() - 1; i++) {
			char c = img.charAt(i);
			if (c == '\\' && i + 1 < img.length() - 1 && img.charAt(i + 1) == '"') {
				sb.append('"');
				i++;
			} else if (c == '"' && i + 1 < img.length() - 1 && img.charAt(i + 1) == '"') {
				sb.append('"');
				i++;
			} else {
				sb.append(c);
			}
		}
		return sb.toString();
	}

	// ------------------------------------------------------------------ tokens

	private Token peek() {
		if (!tokenized) tokenize();
		return tokens.get(tokenIndex);
	}

	private Token consume() {
		Token t = peek();
		if (t.kind != EOF) tokenIndex++;
		current = t;
		return t;
	}

	private void expect(int kind, String image) throws ParseException {
		if (peek().kind != kind)
			throw new ParseException(current, new String[] { image });
		consume();
	}

	private int pos, line, col;

	private void tokenize() {
		tokenized = true;
		tokens.clear();
		pos = 0;
		line = 1;
		col = 1;
		List<String> opSymbols = new ArrayList<String>();
		if (ot != null) {
			for (Operator op : ot.getOperators()) {
				String s = op.getSymbol();
				if (!op.notInParser() && s != null && s.length() > 0 && !Character.isLetterOrDigit(s.charAt(0))
						&& !opSymbols.contains(s))
					opSymbols.add(s);
			}
		}
		Token prev = current;
		for (;;) {
			skipWhiteSpace();
			Token t = nextToken(opSymbols);
			prev.next = t;
			prev = t;
			tokens.add(t);
			if (t.kind == EOF) break;
		}
	}

	private void skipWhiteSpace() {
		while (pos < input.length()) {
			char c = input.charAt(pos);
			if (c == '\n') {
				pos++;
				line++;
				col = 1;
			} else if (Character.isWhitespace(c)) {
				pos++;
				col++;
			} else {
				break;
			}
		}
	}

	private Token make(int kind, int start) {
		Token t = new Token(kind, input.substring(start, pos));
		t.beginLine = line;
		t.beginColumn = col;
		t.endLine = line;
		t.endColumn = col + Math.max(0, pos - start - 1);
		col += pos - start;
		return t;
	}

	private char ch(int i) {
		return i < input.length() ? input.charAt(i) : '\0';
	}

	private static boolean isIdentStart(char c) {
		return Character.isLetter(c) || c == '_' || c == '$' || c == '\'' || c == '\\';
	}

	private static boolean isIdentPart(char c) {
		return Character.isLetterOrDigit(c) || c == '_' || c == '$' || c == '.' || c == '\\';
	}

	private Token nextToken(List<String> opSymbols) {
		int start = pos;
		if (pos >= input.length()) {
			Token t = make(EOF, start);
			t.image = "<EOF>";
			return t;
		}
		char c = input.charAt(pos);
		switch (c) {
		case '(': pos++; return make(LRND, start);
		case ')': pos++; return make(RRND, start);
		case '{': pos++; return make(LBRACE, start);
		case '}': pos++; return make(RBRACE, start);
		case ';': pos++; return make(SEMI, start);
		case ',': pos++; return make(COMMA, start);
		case ':': pos++; return make(COLON, start);
		default: break;
		}
		if (c == '"') return stringToken(start);
		if (c == '#') return errorToken(start);
		if (Character.isDigit(c) || (c == '.' && Character.isDigit(ch(pos + 1)))) return numberToken(start);
		if (isIdentStart(c)) return identifierToken(start);
		// operators: the longest symbol of the table that starts here
		String best = null;
		for (String s : opSymbols) {
			if (input.startsWith(s, pos) && (best == null || s.length() > best.length())) best = s;
		}
		if (best != null) {
			pos += best.length();
			return make(OPERATOR, start);
		}
		if (c == '|') {
			pos++;
			return make(PIPE, start);
		}
		pos++;
		return make(INVALID, start);
	}

	private Token stringToken(int start) {
		pos++;
		while (pos < input.length()) {
			char c = input.charAt(pos);
			if (c == '\\' && ch(pos + 1) == '"') {
				pos += 2;
			} else if (c == '"') {
				if (ch(pos + 1) == '"') {
					pos += 2;
				} else {
					pos++;
					return make(STRING, start);
				}
			} else {
				pos++;
			}
		}
		// no closing quote
		return make(INVALID, start);
	}

	/**
	 * An error literal such as #REF! or #N/A!. A reference written with an error in place of its
	 * sheet (#REF!.A1) is read as one literal.
	 */
	private Token errorToken(int start) {
		pos++;
		while (pos < input.length() && (Character.isLetterOrDigit(input.charAt(pos)) || input.charAt(pos) == '/')) pos++;
		if (ch(pos) == '!' || ch(pos) == '?') pos++;
		if (pos == start + 1) return make(INVALID, start);
		while (pos < input.length() && isIdentPart(input.charAt(pos))) pos++;
		return make(ERROR_LITERAL, start);
	}

	/**
	 * A number: digits with an optional fraction and exponent. Digits directly followed by
	 * letters (a sheet name such as 2019.A1) are read as an identifier instead.
	 */
	private Token numberToken(int start) {
		while (Character.isDigit(ch(pos))) pos++;
		if (ch(pos) == '.') {
			pos++;
			while (Character.isDigit(ch(pos))) pos++;
		}
		if (ch(pos) == 'e' || ch(pos) == 'E') {
			int save = pos;
			pos++;
			if (ch(pos) == '+' || ch(pos) == '-') pos++;
			if (Character.isDigit(ch(pos))) {
				while (Character.isDigit(ch(pos))) pos++;
			} else {
				pos = save;
			}
		}
		char c = ch(pos);
		if (Character.isLetter(c) || c == '_' || c == '$' || c == '.' || c == '\'') {
			pos = start;
			return identifierToken(start);
		}
		return make(NUMBER, start);
	}

	/**
	 * A name or reference: letters, digits, '_', '$' and '.', quoted sheet names ('It''s') and
	 * the bracketed offsets of R1C1 references (R[-1]C[2]).
	 */
	private Token identifierToken(int start) {
		while (pos < input.length()) {
			char c = input.charAt(pos);
			if (c == '\'') {
				pos++;
				while (pos < input.length()) {
					if (input.charAt(pos) == '\'') {
						if (ch(pos + 1) == '\'') {
							pos += 2;
						} else {
							pos++;
							break;
						}
					} else {
						pos++;
					}
				}
			} else if (isIdentPart(c)) {
				pos++;
			} else if (c == '[') {
				int j = pos + 1;
				if (ch(j) == '-' || ch(j) == '+') j++;
				int digitsStart = j;
				while (Character.isDigit(ch(j))) j++;
				if (j > digitsStart && ch(j) == ']') pos = j + 1;
				else break;
			} else {
				break;
			}
		}
		return make(IDENTIFIER, start);
	}
}
