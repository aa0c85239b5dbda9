/*
 * Exposes a statistic over a double-array region as an IntProducerNumber: each call with a row
 * index y returns the Number produced by a static ImplImageStatistics_MT method chosen by opcode.
 * All inputs are fixed at construction and nothing is accumulated in the task itself.
 */
package app.parallel;

import boofcv.alg.misc.impl.ImplImageStatistics_MT;
import boofcv.concurrency.IntProducerNumber;

/**
 * Routes a double-buffer statistical parallel task to a static implementation without capturing lambda state.
 */
public final class DoubleStatisticsTask implements IntProducerNumber {
	public final int opcode;
	public final int startX, startY;
	public final int endX, endY;
	public final int length;
	public final double[] input;
	public final double[] output;

	public DoubleStatisticsTask(int startX, int startY, int endX, int endY, int length,
						 double[] input, double[] output, int opcode) {
		this.opcode = opcode;
		this.startX = startX;
		this.startY = startY;
		this.endX = endX;
		this.endY = endY;
		this.length = length;
		this.input = input;
		this.output = output;
	}

	/**
	 * Opcode 0 selects V and every other value selects p. The Number returned for row y is handed
	 * back unchanged.
	 */
	@Override
	public final Number accept(int y) {
		return switch (opcode) {
			case 0 -> ImplImageStatistics_MT.V(startX, startY,
					endX, endY, length, input, output, y);
			default -> ImplImageStatistics_MT.p(startX, startY,
					endX, endY, length, input, output, y);
		};
	}
}
