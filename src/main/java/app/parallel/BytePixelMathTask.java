/*
 * Turns a byte-array pixel-math job into an IntConsumer whose accept(y) forwards one row index to
 * a static ImplPixelMath_MT method picked by opcode. The constructors copy the region bounds,
 * step, length, both arrays, separate input and output offsets and the opcode into final fields.
 * The dispatch then uses those fields as they are. Nothing is computed or validated here, so
 * bounds and offsets must already match the arrays when the task is built.
 */
package app.parallel;

import boofcv.alg.misc.impl.ImplPixelMath_MT;

import java.util.function.IntConsumer;

/**
 * Routes a byte-buffer pixel math parallel task to a static implementation without capturing lambda state.
 */
public final class BytePixelMathTask implements IntConsumer {
	public final int opcode;
	public final int startX, startY;
	public final int endX, endY;
	public final int step;
	public final int length;
	public final byte[] input;
	public final byte[] output;
	public final int inputOffset;
	public final int outputOffset;

	/**
	 * The arrays are stored by reference, not copied, so changes the caller makes to input or
	 * output before a row runs are visible to that row.
	 */
	public BytePixelMathTask(int startX, int startY, int endX, int endY, int step, byte[] input, int length,
					  int inputOffset, int outputOffset, byte[] output, int opcode) {
		this.opcode = opcode;
		this.startX = startX;
		this.startY = startY;
		this.endX = endX;
		this.endY = endY;
		this.step = step;
		this.input = input;
		this.length = length;
		this.inputOffset = inputOffset;
		this.outputOffset = outputOffset;
		this.output = output;
	}

	/**
	 * Differs from the first constructor only in the order of length and input. For example, (…,
	 * step, buf, 5, …) there and (…, step, 5, buf, …) here produce tasks with identical fields.
	 */
	public BytePixelMathTask(int startX, int startY, int endX, int endY, int step, int length,
					  byte[] input, int inputOffset, int outputOffset, byte[] output, int opcode) {
		this.opcode = opcode;
		this.startX = startX;
		this.startY = startY;
		this.endX = endX;
		this.endY = endY;
		this.step = step;
		this.input = input;
		this.length = length;
		this.inputOffset = inputOffset;
		this.outputOffset = outputOffset;
		this.output = output;
	}

	/**
	 * Every branch passes the same eleven arguments in the same order, ending with y; only the
	 * target method changes. Opcodes 0 to 4 are matched explicitly. Every other value, such as 7
	 * or -1, goes to V.
	 */
	@Override
	public final void accept(int y) {
		switch (opcode) {
			case 0: ImplPixelMath_MT.o(startX, startY, endX, endY, step,
					length, input, inputOffset, outputOffset, output, y); break;
			case 1: ImplPixelMath_MT.d(startX, startY, endX, endY, step,
					length, input, inputOffset, outputOffset, output, y); break;
			case 2: ImplPixelMath_MT.Q(startX, startY, endX, endY, step,
					length, input, inputOffset, outputOffset, output, y); break;
			case 3: ImplPixelMath_MT.h(startX, startY, endX, endY, step,
					length, input, inputOffset, outputOffset, output, y); break;
			case 4: ImplPixelMath_MT.j1(startX, startY, endX, endY, step,
					length, input, inputOffset, outputOffset, output, y); break;
			default: ImplPixelMath_MT.V(startX, startY, endX, endY, step,
					length, input, inputOffset, outputOffset, output, y); break;
		}
	}
}
