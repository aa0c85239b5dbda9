/*
 * Consumer that applies one of four TreeBasedIntegralSet operations to each LinearIntegralRange it
 * receives, always with the same pair of sets. Mode 0 calls addUnionPart, 1 calls addRangeInto, 2
 * calls removeRangeInto, and any other value calls addIntersectionPart.
 */
package com.adventnet.zoho.websheet.model.ext;

import java.util.function.Consumer;

public final class RangeConsumer implements Consumer{
	
	public final int mode;
	public final TreeBasedIntegralSet set;
	public final TreeBasedIntegralSet otherSet;
	/**
	 * Every helper receives set first and otherSet second. Swapping them at construction swaps
	 * their roles in every call.
	 */
	public RangeConsumer(TreeBasedIntegralSet set, TreeBasedIntegralSet otherSet, int mode){
		this.mode=mode;
		this.set=set;
		this.otherSet=otherSet;
	}

	@Override
	public final void accept(Object range){
		switch(mode){
		case 0: TreeBasedIntegralSet.addUnionPart(set,otherSet,(LinearIntegralRange)range);break;
		case 1: TreeBasedIntegralSet.addRangeInto(set,otherSet,(LinearIntegralRange)range);break;
		case 2: TreeBasedIntegralSet.removeRangeInto(set,otherSet,(LinearIntegralRange)range);break;
		default: TreeBasedIntegralSet.addIntersectionPart(set,otherSet,(LinearIntegralRange)range);
		}
	}

}
