/*
 * Recognises a comment at the start of the input with a regular expression and turns the match
 * into a CommentToken; the static factories give ready patterns for hash, double-slash and
 * slash-star comments.
 */
package com.singularsys.jep.configurableparser.matchers;

import com.singularsys.jep.Jep;
import com.singularsys.jep.configurableparser.tokens.CommentToken;
import com.singularsys.jep.configurableparser.tokens.Token;

import java.util.regex.Pattern;

public class CommentTokenMatcher extends RegExpTokenMatcher {

	private static final long serialVersionUID = 300L;

	public CommentTokenMatcher(String pattern) {
		super(pattern);
	}
	
	public CommentTokenMatcher(Pattern pattern) {
		super(pattern);
	}
	
	public static CommentTokenMatcher hashCommentMatcher() {
		// Without MULTILINE, $ matches only at the end of input or before a final line terminator,
		// and . stops at line breaks, so the comment must run to the end of the string given.
		Pattern p = Pattern.compile("#.*$");
		return new CommentTokenMatcher(p);
	}
	
	public static CommentTokenMatcher slashSlashCommentMatcher() {
		Pattern p = Pattern.compile("//.*$");
		return new CommentTokenMatcher(p);
	}
	
	public static CommentTokenMatcher slashStarCommentMatcher(){
		Pattern p = Pattern.compile("/\\*.*?\\*/", Pattern.DOTALL);
		return new CommentTokenMatcher(p);
	}
	
	public static MultiLineMatcher multiLineSlashStarCommentMatcher(){
		CommentTokenMatcher tmStart = new CommentTokenMatcher("/\\*.*");
		CommentTokenMatcher tmEnd = new CommentTokenMatcher(".*\\*/");
		// An empty pattern succeeds with lookingAt on any string, giving a CommentToken with empty
		// source.
		CommentTokenMatcher tmCont = new CommentTokenMatcher("");
		return new MultiLineMatcher(tmStart, tmEnd, tmCont);
	}

	@Override
	public Token buildToken(String src) {
		return new CommentToken(src);
	}

	@Override
	public void init(Jep jep) {
	}

}
