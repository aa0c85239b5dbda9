/*
 * Consumer that appends each Map.Entry it receives to one shared StringBuilder. The mode picks the
 * writer: 0 uses IntegralMap.appendEntry and every other value uses
 * TreeBasedIntegralSet.appendEntry.
 */
package com.adventnet.zoho.websheet.model.ext;

import java.util.Map;
import java.util.function.Consumer;

public final class BuilderConsumer implements Consumer{
	
	public final int mode;
	public final StringBuilder builder;
	
	public BuilderConsumer(StringBuilder builder, int mode){
		this.mode=mode;
		this.builder=builder;
	}
	

	@Override
	public final void accept(Object entry){
		switch(mode){
		case 0: IntegralMap.appendEntry(builder,(Map.Entry)entry);break;
		default: TreeBasedIntegralSet.appendEntry(builder,(Map.Entry)entry);
		}
	}

}
