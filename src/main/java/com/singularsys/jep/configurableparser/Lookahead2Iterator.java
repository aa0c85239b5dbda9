package com.singularsys.jep.configurableparser;

import java.util.Iterator;

/**
 * An iterator with two elements of look-ahead: peekNext is the next element, nextnext the one
 * after it; consume moves on by one element.
 */
public class Lookahead2Iterator<E> {
	private final Iterator<E> it;
	private E next = null;
	private E nextnext = null;

	public Lookahead2Iterator(Iterator<E> it) {
		this.it = it;
		if (it.hasNext()) next = it.next();
		if (it.hasNext()) nextnext = it.next();
	}

	/** The next element, or null at the end. */
	public E peekNext() {
		return next;
	}

	/** The element after the next one, or null. */
	public E nextnext() {
		return nextnext;
	}

	/** Moves on by one element. */
	public void consume() {
		next = nextnext;
		nextnext = it.hasNext() ? it.next() : null;
	}

	/** Returns the next element and moves on. */
	public E next() {
		E res = next;
		consume();
		return res;
	}

	public boolean hasNext() {
		return next != null;
	}

	@Override
	public String toString() {
		return "[" + next + "," + nextnext + "]";
	}
}
