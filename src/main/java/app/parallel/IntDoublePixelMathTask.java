/*
 * Bundles an int-array pixel-math job that also needs a double scalar and two offsets into an
 * IntConsumer over row indices. accept(y) passes the region bounds, length, input, value, offsetA,
 * offsetB and output, plus y, to one static ImplPixelMath_MT method picked by opcode.
 */
package app.parallel;

import boofcv.alg.misc.impl.ImplPixelMath_MT;

import java.util.function.IntConsumer;

/**
 * Routes scalar integer/double pixel math parallel tasks to typed implementations.
 */
public final class IntDoublePixelMathTask implements IntConsumer {
	public final int opcode;
	public final int startX, startY;
	public final int endX, endY;
	public final int length;
	public final int[] input;
	public final int[] output;
	/**
	 * Kept as a double and passed without conversion to the routed method.
	 */
	public final double value;
	public final int offsetA;
	public final int offsetB;

	public IntDoublePixelMathTask(int startX, int startY, int endX, int endY, int length,
						   int[] input, double value, int offsetA, int offsetB, int[] output, int opcode) {
		this.opcode = opcode;
		this.startX = startX;
		this.startY = startY;
		this.endX = endX;
		this.endY = endY;
		this.length = length;
		this.input = input;
		this.value = value;
		this.offsetA = offsetA;
		this.offsetB = offsetB;
		this.output = output;
	}

	/**
	 * Opcode 0 selects t0 and all other values select K1. Both receive the eleven arguments in the
	 * same order.
	 */
	@Override
	public final void accept(int y) {
		switch (opcode) {
			case 0: ImplPixelMath_MT.t0(startX, startY, endX, endY,
					length, input, value, offsetA, offsetB, output, y); break;
			default: ImplPixelMath_MT.K1(startX, startY, endX, endY,
					length, input, value, offsetA, offsetB, output, y); break;
		}
	}
}
