/*
 * Wraps a per-row operation over three GrayF64 images and a band number as an IntConsumer. The
 * fields fix the images and the operation, and each accept(y) hands them with the row index to one
 * static ImplPixelMath_MT method selected by opcode.
 */
package app.parallel;

import boofcv.alg.misc.impl.ImplPixelMath_MT;
import boofcv.struct.image.GrayF64;

import java.util.function.IntConsumer;

/** Captureless float64 image pixel math tasks. */
public final class F64PixelMathTask implements IntConsumer {
	public final int opcode;
	public final GrayF64 input;
	public final GrayF64 other;
	public final GrayF64 output;
	public final int band;

	public F64PixelMathTask( GrayF64 input, GrayF64 other, GrayF64 output, int band, int opcode ) {
		this.opcode = opcode;
		this.input = input;
		this.other = other;
		this.output = output;
		this.band = band;
	}

	/**
	 * Opcodes 0 to 4 map to b2, h0, z0, e2 and n. Any other value goes to t1. The argument order
	 * (input, other, output, band, y) is the same for all six targets.
	 */
	@Override
	public void accept( int y ) {
		switch( opcode ) {
			case 0 -> ImplPixelMath_MT.b2(input, other, output, band, y);
			case 1 -> ImplPixelMath_MT.h0(input, other, output, band, y);
			case 2 -> ImplPixelMath_MT.z0(input, other, output, band, y);
			case 3 -> ImplPixelMath_MT.e2(input, other, output, band, y);
			case 4 -> ImplPixelMath_MT.n(input, other, output, band, y);
			default -> ImplPixelMath_MT.t1(input, other, output, band, y);
		}
	}
}
