/*
 * Returns, per row index, the Number that a static ImplImageStatistics_MT method computes for one
 * band of an InterleavedF64 image. The opcode picks the method.
 */
package app.parallel;

import boofcv.alg.misc.impl.ImplImageStatistics_MT;
import boofcv.concurrency.IntProducerNumber;
import boofcv.struct.image.InterleavedF64;

/** Captureless 64-bit floating-point interleaved image statistics tasks. */
public final class InterleavedF64StatisticsTask implements IntProducerNumber {
	public final int opcode;
	public final InterleavedF64 image;
	public final int band;

	public InterleavedF64StatisticsTask( InterleavedF64 image, int band, int opcode ) {
		this.opcode = opcode;
		this.image = image;
		this.band = band;
	}

	/**
	 * Opcode 0 goes to n and all other values to i. The per-row result is returned without change.
	 */
	@Override
	public Number accept( int y ) {
		return switch( opcode ) {
			case 0 -> ImplImageStatistics_MT.n(image, band, y);
			default -> ImplImageStatistics_MT.i(image, band, y);
		};
	}
}
