/*
 * Routes row-wise Planar band arithmetic whose band array and single band image are held as
 * Object. A single class can therefore carry four band types and two argument layouts. accept(y)
 * casts both fields to the type the opcode demands and forwards them, with the planar image, gray,
 * index, start corner and count, to a static ImplImageBandMath_MT method.
 */
package app.parallel;

import boofcv.alg.misc.impl.ImplImageBandMath_MT;
import boofcv.struct.image.GrayI;
import boofcv.struct.image.GrayS16;
import boofcv.struct.image.GrayS32;
import boofcv.struct.image.GrayU16;
import boofcv.struct.image.GrayU8;
import boofcv.struct.image.Planar;

import java.util.function.IntConsumer;

/** Planar band-arithmetic tasks whose band arguments are stored untyped. */
public final class PlanarObjectBandMathTask implements IntConsumer {
	public final int opcode;
	public final Planar planar;
	public final GrayI gray;
	public final int index, x0, y0;
	// For opcode 0 {@code array} holds the band array and {@code single} the band; the other opcodes swap them.
	public final Object single;
	public final Object array;
	public final int count;

	/**
	 * Stores the band array in single and the lone band in array. This matches the casts of
	 * opcodes 1, 2 and the default branch. The array's runtime class must match the opcode, for
	 * example GrayS32[] for opcode 1.
	 */
	public PlanarObjectBandMathTask( Planar planar, GrayI gray, int index, int x0, int y0,
							  GrayI[] single, GrayI array, int count, int opcode ) {
		this.opcode = opcode;
		this.planar = planar;
		this.gray = gray;
		this.index = index;
		this.x0 = x0;
		this.y0 = y0;
		this.single = single;
		this.array = array;
		this.count = count;
	}

	/**
	 * Always sets opcode 0 and places the GrayU16[] in array and the GrayU16 in single, which is
	 * the layout the opcode 0 branch casts.
	 */
	public PlanarObjectBandMathTask( Planar planar, GrayU16 gray, int index, int x0, int y0,
							  GrayU16[] array, GrayU16 single, int count ) {
		this.opcode = 0;
		this.planar = planar;
		this.gray = gray;
		this.index = index;
		this.x0 = x0;
		this.y0 = y0;
		this.array = array;
		this.single = single;
		this.count = count;
	}

	/**
	 * Opcode 0 needs GrayU16, 1 GrayS32, 2 GrayS16, and any other value GrayU8. In every branch
	 * except 0, the array argument is read from single and the lone band from array. Any type
	 * mismatch surfaces as ClassCastException on the first row.
	 */
	@Override
	public void accept( int y ) {
		switch( opcode ) {
			case 0 -> ImplImageBandMath_MT.n(planar, (GrayU16)gray, index, x0, y0,
					(GrayU16[])array, (GrayU16)single, count, y);
			case 1 -> ImplImageBandMath_MT.p(planar, (GrayS32)gray, index, x0, y0,
					(GrayS32[])single, (GrayS32)array, count, y);
			case 2 -> ImplImageBandMath_MT.h(planar, (GrayS16)gray, index, x0, y0,
					(GrayS16[])single, (GrayS16)array, count, y);
			default -> ImplImageBandMath_MT.t(planar, (GrayU8)gray, index, x0, y0,
					(GrayU8[])single, (GrayU8)array, count, y);
		}
	}
}
