/*
 * Yields, for each row index, the Number that a static ImplImageStatistics_MT method computes on a
 * GrayS64 image and band. The opcode decides which method.
 */
package app.parallel;

import boofcv.alg.misc.impl.ImplImageStatistics_MT;
import boofcv.concurrency.IntProducerNumber;
import boofcv.struct.image.GrayS64;

/** Captureless GrayS64 statistics tasks. */
public final class GrayS64StatisticsTask implements IntProducerNumber {
	public final int opcode;
	public final GrayS64 image;
	public final int band;

	public GrayS64StatisticsTask( GrayS64 image, int band, int opcode ) {
		this.opcode = opcode;
		this.image = image;
		this.band = band;
	}

	/**
	 * Opcode 0 selects k0 and every other value selects r0. The result for row y is returned as
	 * is.
	 */
	@Override
	public Number accept( int y ) {
		return switch( opcode ) {
			case 0 -> ImplImageStatistics_MT.k0(image, band, y);
			default -> ImplImageStatistics_MT.r0(image, band, y);
		};
	}
}
