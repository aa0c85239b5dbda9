/*
 * Recognises operator symbols at the start of input, trying longer symbols first. init builds two
 * maps ordered by OTMComp from the operator table: symbol to the operators sharing it, and symbol
 * to one OperatorToken built from that list. match walks the symbols in that order and returns a
 * clone of the first prototype whose symbol prefixes the input and passes the whole-word test.
 * Both maps are transient, so init must run again after deserialisation before match is used.
 */
package com.singularsys.jep.configurableparser.matchers;

import com.singularsys.jep.Jep;
import com.singularsys.jep.Operator;
import com.singularsys.jep.OperatorTable;
import com.singularsys.jep.configurableparser.TernaryOperator;
import com.singularsys.jep.configurableparser.tokens.OperatorToken;
import com.singularsys.jep.configurableparser.tokens.Token;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.SortedMap;
import java.util.TreeMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class OperatorTokenMatcher implements TokenMatcher {

	private static final long serialVersionUID = 300L;

	/**
	 * Orders longer strings before shorter ones and breaks ties alphabetically; zero only for
	 * equal strings, so distinct symbols stay distinct keys.
	 */
	public static class OTMComp implements Comparator<String>, Serializable {
		private static final long serialVersionUID = 300L;

		@Override
		public int compare(String a, String b) {
			// reverse size order
			int diff = b.length()-a.length();
			// if a and b the same size then compare based on dictionary order
			if(diff==0) return a.compareTo(b);
			// else return size difference
			return diff;
		}
	}

	private transient SortedMap<String, List<Operator>> map;
	
	private transient SortedMap<String, OperatorToken> tokens;

	/**
	 * When the input starts with letters, the whole run of letters must equal the symbol, so a
	 * letter symbol "x" does not match input "xy+1"; input not starting with a letter always
	 * passes.
	 */
	private boolean checkCompleteWord(String src, String sym)
	{	
		Pattern word = Pattern.compile("[a-zA-Z]+");
		Matcher mat = word.matcher(src);
		if (!mat.lookingAt()) return true;
		return mat.group().equals(sym);
	}

	@Override
	public void init(Jep jep) {
		init(jep.getOperatorTable());
	}
	@Override
	public Token match(String src)
	{
		
		// Because of the ordering, for input "==3" a symbol "==" is tried before "=" and wins.
		for(String sym : tokens.keySet()) {
			if(src.startsWith(sym)) {
				if(checkCompleteWord(src,sym))
				{
					// The stored token is a prototype; callers get the result of cloneToken rather
					// than the map entry itself.
					OperatorToken tok = tokens.get(sym).cloneToken();
					return tok;
				}
			}
		}
		return null;
	}
	
	@Override
	public String toString() {
		StringBuffer sb = new StringBuffer();
		for(Iterator<String> it=map.keySet().iterator();it.hasNext();)
			sb.append(it.next()+",");
		return sb.toString();
	}

	public void init(OperatorTable ot) {
		OTMComp comp = new OTMComp();
		map = new TreeMap<String, List<Operator>>(comp);
		for(Operator o : ot.getOperators()) {
			String sym = o.getSymbol();
			// Operators marked notInParser are left out, and several operators with one symbol are
			// collected in a single list.
			if(!o.notInParser()) {
				List<Operator> opl = map.get(sym);
				if(opl==null) {
					opl = new ArrayList<Operator>();
				}
				opl.add(o);
				map.put(sym, opl);
			}	
			// handle ternary operator
			if(o.isTernary()) {
				TernaryOperator to = (TernaryOperator) o;
				String sym2 = to.getRhsSymbol();
				if(!o.notInParser()) {
					List<Operator> opl = map.get(sym2);
					if(opl==null) {
						opl = new ArrayList<Operator>();
					}
					opl.add(to.getRhsOperator());
					map.put(sym2, opl);
				}
			}
		}
		tokens = new TreeMap<String, OperatorToken>(comp);
		for(String s : map.keySet()) {
			tokens.put(s,  new OperatorToken(map.get(s)));
		}
	}

}
