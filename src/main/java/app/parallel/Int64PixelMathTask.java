/*
 * Forwards per-row operations over three GrayS64 images and a band number to a static
 * ImplPixelMath_MT method chosen by opcode. The images are passed in the order they were given to
 * the constructor.
 */
package app.parallel;

import boofcv.alg.misc.impl.ImplPixelMath_MT;
import boofcv.struct.image.GrayS64;

import java.util.function.IntConsumer;

/** Captureless integer GrayS64 pixel math tasks. */
public final class Int64PixelMathTask implements IntConsumer {
	public final int opcode;
	public final GrayS64 first;
	public final GrayS64 second;
	public final GrayS64 third;
	public final int band;

	public Int64PixelMathTask( GrayS64 first, GrayS64 second, GrayS64 third, int band, int opcode ) {
		this.opcode = opcode;
		this.first = first;
		this.second = second;
		this.third = third;
		this.band = band;
	}

	/**
	 * Opcode 0 goes to j2, opcode 1 to d0, and every other value to B. The row index y is appended
	 * to the stored arguments.
	 */
	@Override
	public void accept( int y ) {
		switch( opcode ) {
			case 0 -> ImplPixelMath_MT.j2(first, second, third, band, y);
			case 1 -> ImplPixelMath_MT.d0(first, second, third, band, y);
			default -> ImplPixelMath_MT.B(first, second, third, band, y);
		}
	}
}
