/*
 * Routes a float-array pixel-math job, row by row, to a static ImplPixelMath_MT method chosen by
 * opcode. The region bounds, length, input and output arrays are captured once in final fields, so
 * the IntConsumer handed to a parallel loop needs no enclosing lambda state.
 */
package app.parallel;

import boofcv.alg.misc.impl.ImplPixelMath_MT;

import java.util.function.IntConsumer;

/**
 * Routes a float-buffer pixel math parallel task to a static implementation without capturing lambda state.
 */
public final class FloatPixelMathTask implements IntConsumer {
	public final int opcode;
	public final int startX, startY;
	public final int endX, endY;
	public final int length;
	public final float[] inputData;
	public final float[] outputData;

	public FloatPixelMathTask(int startX, int startY, int endX, int endY, int length,
					   float[] inputData, float[] outputData, int opcode) {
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
	 * Opcodes 0, 1 and 2 go to c1, s and A1. Every other value, for example 3 or -5, goes to O.
	 * Each call receives the same eight arguments, ending with the row index y.
	 */
	@Override
	public final void accept(int y) {
		switch (opcode) {
			case 0: ImplPixelMath_MT.c1(startX, startY, endX, endY,
					length, inputData, outputData, y); break;
			case 1: ImplPixelMath_MT.s(startX, startY, endX, endY,
					length, inputData, outputData, y); break;
			case 2: ImplPixelMath_MT.A1(startX, startY, endX, endY,
					length, inputData, outputData, y); break;
			default: ImplPixelMath_MT.O(startX, startY, endX, endY,
					length, inputData, outputData, y); break;
		}
	}
}
