/*
 * Dispatches per-row statistics on unsigned-integer images of four concrete types through one
 * IntProducerNumber. The image is stored as ImageBase, and its concrete type is only checked when
 * accept casts it for the chosen opcode.
 */
package app.parallel;

import boofcv.alg.misc.impl.ImplImageStatistics_MT;
import boofcv.concurrency.IntProducerNumber;
import boofcv.struct.image.GrayU16;
import boofcv.struct.image.GrayU8;
import boofcv.struct.image.ImageBase;
import boofcv.struct.image.InterleavedU16;
import boofcv.struct.image.InterleavedU8;

/** Captureless image statistics tasks for unsigned integer gray and interleaved images. */
public final class ImageStatisticsTask implements IntProducerNumber {
	public final int opcode;
	public final ImageBase image;
	public final int band;

	public ImageStatisticsTask( ImageBase image, int band, int opcode ) {
		this.opcode = opcode;
		this.image = image;
		this.band = band;
	}

	/**
	 * Each opcode requires a matching image class: 0 InterleavedU16, 1 GrayU8, 2 InterleavedU8,
	 * and any other value GrayU16. A mismatch, such as opcode 1 with a GrayU16, throws
	 * ClassCastException on the first row rather than in the constructor.
	 */
	@Override
	public Number accept( int y ) {
		return switch( opcode ) {
			case 0 -> ImplImageStatistics_MT.L0((InterleavedU16)image, band, y);
			case 1 -> ImplImageStatistics_MT.b0((GrayU8)image, band, y);
			case 2 -> ImplImageStatistics_MT.y0((InterleavedU8)image, band, y);
			default -> ImplImageStatistics_MT.s0((GrayU16)image, band, y);
		};
	}
}
