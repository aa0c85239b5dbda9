/*
 * Turns a short-array pixel-math job into an IntConsumer over row indices. The constructors store
 * region bounds, length, input and output arrays, an offset and an opcode. Later, accept(y) uses
 * the opcode to call one static ImplPixelMath_MT method with all of them and y. Arrays are shared
 * by reference with the caller.
 */
package app.parallel;

import boofcv.alg.misc.impl.ImplPixelMath_MT;

import java.util.function.IntConsumer;

/**
 * Routes a short-buffer pixel math parallel task without capturing lambda state.
 */
public final class ShortPixelMathTask implements IntConsumer {
	public final int opcode;
	public final int startX, startY;
	public final int endX, endY;
	public final int length;
	public final short[] input;
	public final short[] output;
	public final int offset;

	public ShortPixelMathTask(int startX, int startY, int endX, int endY, int length, short[] input, int offset,
					   short[] output, int opcode) {
		this.opcode = opcode;
		this.startX = startX;
		this.startY = startY;
		this.endX = endX;
		this.endY = endY;
		this.length = length;
		this.input = input;
		this.offset = offset;
		this.output = output;
	}

	/**
	 * Fills the same fields as the constructor above. The only difference is that offset comes
	 * after output in the parameter list.
	 */
	public ShortPixelMathTask(int startX, int startY, int endX, int endY, int length,
					   short[] input, short[] output, int offset, int opcode) {
		this.opcode = opcode;
		this.startX = startX;
		this.startY = startY;
		this.endX = endX;
		this.endY = endY;
		this.length = length;
		this.input = input;
		this.output = output;
		this.offset = offset;
	}

	/**
	 * Opcodes 0 to 4 go to a1, a, a2, h1 and V1. Every other value, including negatives, goes to
	 * f. All six calls take the same nine arguments in the same order, ending with y.
	 */
	@Override
	public final void accept(int y) {
		switch (opcode) {
			case 0: ImplPixelMath_MT.a1(startX, startY, endX, endY,
					length, input, offset, output, y); break;
			case 1: ImplPixelMath_MT.a(startX, startY, endX, endY,
					length, input, offset, output, y); break;
			case 2: ImplPixelMath_MT.a2(startX, startY, endX, endY,
					length, input, offset, output, y); break;
			case 3: ImplPixelMath_MT.h1(startX, startY, endX, endY,
					length, input, offset, output, y); break;
			case 4: ImplPixelMath_MT.V1(startX, startY, endX, endY,
					length, input, offset, output, y); break;
			default: ImplPixelMath_MT.f(startX, startY, endX, endY,
					length, input, offset, output, y); break;
		}
	}
}
