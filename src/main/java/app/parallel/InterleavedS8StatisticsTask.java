/*
 * Returns, per row index, a Number from a static ImplImageStatistics_MT method over one band of an
 * InterleavedS8 image. The opcode decides which method runs.
 */
package app.parallel;

import boofcv.alg.misc.impl.ImplImageStatistics_MT;
import boofcv.concurrency.IntProducerNumber;
import boofcv.struct.image.InterleavedS8;

/** Captureless signed interleaved image statistics tasks. */
public final class InterleavedS8StatisticsTask implements IntProducerNumber {
	public final int opcode;
	public final InterleavedS8 image;
	public final int band;

	public InterleavedS8StatisticsTask( InterleavedS8 image, int band, int opcode ) {
		this.opcode = opcode;
		this.image = image;
		this.band = band;
	}

	/**
	 * Opcode 0 selects D and every other value selects D0. Arguments are image, band and y.
	 */
	@Override
	public Number accept( int y ) {
		return switch( opcode ) {
			case 0 -> ImplImageStatistics_MT.D(image, band, y);
			default -> ImplImageStatistics_MT.D0(image, band, y);
		};
	}
}
