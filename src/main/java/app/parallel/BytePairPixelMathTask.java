/*
 * Packs a byte-array pixel-math job into an IntConsumer, so a parallel row loop can call it once
 * per row index without a capturing lambda. The constructor records the region bounds, length, the
 * two arrays, an offset and an opcode. Later, accept(y) uses the opcode to pick one static
 * ImplPixelMath_MT method and passes it every stored value plus y. All fields are final and the
 * arrays are held by reference, so every row call works on the same buffers.
 */
package app.parallel;

import boofcv.alg.misc.impl.ImplPixelMath_MT;

import java.util.function.IntConsumer;

/** Captureless byte-buffer pixel math tasks. */
public final class BytePairPixelMathTask implements IntConsumer {
	public final int opcode;
	public final int startX, startY;
	public final int endX, endY;
	public final int length;
	public final byte[] input;
	public final byte[] output;
	public final int offset;

	public BytePairPixelMathTask( int startX, int startY, int endX, int endY, int length,
						   byte[] input, int offset, byte[] output, int opcode ) {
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
	 * Sets exactly the same fields as the constructor above. Only the position of the offset
	 * parameter differs (after output instead of before it), so callers may use either argument
	 * order.
	 */
	public BytePairPixelMathTask( int startX, int startY, int endX, int endY, int length,
						   byte[] input, byte[] output, int offset, int opcode ) {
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
	 * Opcodes 0 to 4 each select a fixed method. Any other value, including negatives, falls
	 * through to O1. Every branch receives the nine arguments in the same order, with the row
	 * index y passed last and unchanged.
	 */
	@Override
	public void accept( int y ) {
		switch( opcode ) {
			case 0 -> ImplPixelMath_MT.U0(startX, startY, endX, endY, length, input, offset, output, y);
			case 1 -> ImplPixelMath_MT.f1(startX, startY, endX, endY, length, input, offset, output, y);
			case 2 -> ImplPixelMath_MT.x1(startX, startY, endX, endY, length, input, offset, output, y);
			case 3 -> ImplPixelMath_MT.p1(startX, startY, endX, endY, length, input, offset, output, y);
			case 4 -> ImplPixelMath_MT.C0(startX, startY, endX, endY, length, input, offset, output, y);
			default -> ImplPixelMath_MT.O1(startX, startY, endX, endY, length, input, offset, output, y);
		}
	}
}
