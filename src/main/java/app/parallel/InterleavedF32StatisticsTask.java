/*
 * Returns, per row index, the Number that a static ImplImageStatistics_MT method computes for one
 * band of an InterleavedF32 image. The opcode picks the method.
 */
package app.parallel;

import boofcv.alg.misc.impl.ImplImageStatistics_MT;
import boofcv.concurrency.IntProducerNumber;
import boofcv.struct.image.InterleavedF32;

/** Captureless floating-point interleaved image statistics tasks. */
public final class InterleavedF32StatisticsTask implements IntProducerNumber {
	public final int opcode;
	public final InterleavedF32 image;
	public final int band;

	public InterleavedF32StatisticsTask( InterleavedF32 image, int band, int opcode ) {
		this.opcode = opcode;
		this.image = image;
		this.band = band;
	}

	/**
	 * Opcode 0 goes to h and all other values to N0. The image, band and y are passed in that
	 * order.
	 */
	@Override
	public Number accept( int y ) {
		return switch( opcode ) {
			case 0 -> ImplImageStatistics_MT.h(image, band, y);
			default -> ImplImageStatistics_MT.N0(image, band, y);
		};
	}
}
