/*
 * Adapts a band operation on a Planar image with GrayF32 bands into an IntConsumer over row
 * indices. The constructor stores the planar image, a target band image, a start corner, a count,
 * a band array and an opcode. accept(y) forwards them with y to a static ImplImageBandMath_MT
 * method.
 */
package app.parallel;

import boofcv.alg.misc.impl.ImplImageBandMath_MT;
import boofcv.struct.image.GrayF32;
import boofcv.struct.image.Planar;

import java.util.function.IntConsumer;

/** Captureless Planar<GrayF32> banded array-arithmetic tasks. */
public final class F32PlanarBandMathTask implements IntConsumer {
	public final int opcode;
	/**
	 * Raw Planar type, so no band type is checked when the task is built.
	 */
	public final Planar planar;
	public final GrayF32 image;
	public final int x0, y0, count;
	public final GrayF32[] images;

	public F32PlanarBandMathTask( Planar planar, GrayF32 image, int x0, int y0, int count, GrayF32[] images, int opcode ) {
		this.opcode = opcode;
		this.planar = planar;
		this.image = image;
		this.x0 = x0;
		this.y0 = y0;
		this.count = count;
		this.images = images;
	}

	/**
	 * Opcode 0 routes to j and any other value to x. Both receive the same seven arguments, with y
	 * last.
	 */
	@Override
	public void accept( int y ) {
		switch( opcode ) {
			case 0 -> ImplImageBandMath_MT.j(planar, image, x0, y0, count, images, y);
			default -> ImplImageBandMath_MT.x(planar, image, x0, y0, count, images, y);
		}
	}
}
