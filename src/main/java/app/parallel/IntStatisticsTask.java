/*
 * Gives, for each row index, a Number computed by a static ImplImageStatistics_MT method over an
 * int array and a rectangle given by x0, y0, x1 and y1. The opcode chooses among three methods.
 */
package app.parallel;

import boofcv.alg.misc.impl.ImplImageStatistics_MT;
import boofcv.concurrency.IntProducerNumber;

/** Captureless statistical tasks for raw 32-bit integer regions. */
public final class IntStatisticsTask implements IntProducerNumber {
	public final int opcode;
	public final int x0, y0, x1, y1;
	public final int[] data;

	public IntStatisticsTask( int x0, int y0, int x1, int y1, int[] data, int opcode ) {
		this.opcode = opcode;
		this.x0 = x0;
		this.y0 = y0;
		this.x1 = x1;
		this.y1 = y1;
		this.data = data;
	}

	/**
	 * Opcode 0 selects H, opcode 1 selects s, and any other value selects H0. The rectangle and
	 * data array are passed as stored.
	 */
	@Override
	public Number accept( int y ) {
		return switch( opcode ) {
			case 0 -> ImplImageStatistics_MT.H(x0, y0, x1, y1, data, y);
			case 1 -> ImplImageStatistics_MT.s(x0, y0, x1, y1, data, y);
			default -> ImplImageStatistics_MT.H0(x0, y0, x1, y1, data, y);
		};
	}
}
