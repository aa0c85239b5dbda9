/*
 * Adapts a band operation on a Planar image with GrayU16 bands into an IntConsumer over row
 * indices. The fields fix the planar image, a target band, start corner, count and band array, and
 * accept(y) forwards them with y to a static ImplImageBandMath_MT method.
 */
package app.parallel;

import boofcv.alg.misc.impl.ImplImageBandMath_MT;
import boofcv.struct.image.GrayU16;
import boofcv.struct.image.Planar;

import java.util.function.IntConsumer;

/** Captureless Planar<GrayU16> banded array-arithmetic tasks. */
public final class U16PlanarBandMathTask implements IntConsumer {
	public final int opcode;
	public final Planar planar;
	public final GrayU16 image;
	public final int x0, y0, count;
	public final GrayU16[] images;

	public U16PlanarBandMathTask( Planar planar, GrayU16 image, int x0, int y0, int count, GrayU16[] images, int opcode ) {
		this.opcode = opcode;
		this.planar = planar;
		this.image = image;
		this.x0 = x0;
		this.y0 = y0;
		this.count = count;
		this.images = images;
	}

	/**
	 * Opcode 0 routes to l and any other value to f. Both receive planar, image, x0, y0, count,
	 * images and y in that order.
	 */
	@Override
	public void accept( int y ) {
		switch( opcode ) {
			case 0 -> ImplImageBandMath_MT.l(planar, image, x0, y0, count, images, y);
			default -> ImplImageBandMath_MT.f(planar, image, x0, y0, count, images, y);
		}
	}
}
