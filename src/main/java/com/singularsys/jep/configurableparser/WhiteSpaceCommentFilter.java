/*
 * Drops comment and whitespace tokens from a token stream by wrapping the input iterator in
 * WSCIterator, which holds the next kept token in advance. filter itself does no work; the
 * skipping happens lazily as tokens are pulled.
 */
package com.singularsys.jep.configurableparser;

import com.singularsys.jep.Jep;
import com.singularsys.jep.configurableparser.tokens.Token;

import java.io.Serializable;
import java.util.Iterator;

/**
 * Filter that removes whitespace and comment tokens.
 */
public class WhiteSpaceCommentFilter implements TokenFilter, Serializable {
	private static final long serialVersionUID = 300L;

	@Override
	public Iterator<Token> filter(Iterator<Token> it) {
		return new WSCIterator(it);
	}

	@Override
	public void init(Jep jep) {
	}
	
	static public class WSCIterator implements Iterator<Token>, Serializable {
		private static final long serialVersionUID = 300L;
		Token curTok;
		Iterator<Token> input;
		
		public WSCIterator(Iterator<Token> input) {
			this.input = input;
			// Prefetching here makes hasNext correct before the first call to next, including
			// false for an input made only of skipped tokens.
			grab();
		}
		
		public void grab() {
			while (input.hasNext()) {
				Token tok = input.next();
				if (!tok.isComment() && !tok.isWhiteSpace()) {
					curTok = tok;
					return;
				}
			}
			// Null marks the end of input, and hasNext relies on it; next called after the end
			// therefore returns null rather than throwing.
			curTok=null;
		}
		
		@Override
		public boolean hasNext() {
			return curTok!=null;
		}

		@Override
		public void remove() {
			throw new UnsupportedOperationException();
		}

		@Override
		public Token next() {
			// Keep the current token before grab overwrites curTok with the following kept one.
			Token tok = curTok;
			grab();
			return tok;
		}
	}

}
