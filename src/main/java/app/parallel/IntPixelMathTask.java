/*
 * Wraps an int-array pixel-math job over a region as an IntConsumer. Each accept(y) forwards the
 * stored bounds, length, input and output arrays and the row index to a static ImplPixelMath_MT
 * method selected by opcode.
 */
package app.parallel;

import boofcv.alg.misc.impl.ImplPixelMath_MT;

import java.util.function.IntConsumer;

/** Captureless 32-bit integer image pixel math tasks. */
public final class IntPixelMathTask implements IntConsumer {
	public final int opcode;
	public final int startX, startY;
	public final int endX, endY;
	public final int length;
	public final int[] inputData;
	public final int[] outputData;

	public IntPixelMathTask( int startX, int startY, int endX, int endY, int length,
					  int[] inputData, int[] outputData, int opcode ) {
		this.opcode = opcode;
		this.startX = startX;
		this.startY = startY;
		this.endX = endX;
		this.endY = endY;
		this.length = length;
		this.inputData = inputData;
		this.outputData = outputData;
	}

	/**
	 * Opcode 0 routes to N0 and any other value to h2. The argument list is identical for both, so
	 * adding an opcode only needs a new case line.
	 */
	@Override
	public void accept( int y ) {
		switch( opcode ) {
			case 0 -> ImplPixelMath_MT.N0(startX, startY, endX, endY, length, inputData, outputData, y);
			default -> ImplPixelMath_MT.h2(startX, startY, endX, endY, length, inputData, outputData, y);
		}
	}
}
