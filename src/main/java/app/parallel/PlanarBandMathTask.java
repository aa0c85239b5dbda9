/*
 * Dispatches row-wise band arithmetic on Planar images with integer bands to typed static
 * ImplImageBandMath_MT methods. Gray and grays are stored under the shared supertype GrayI and are
 * only narrowed inside accept, where the opcode decides the concrete band type.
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

/** Typed Planar band-arithmetic tasks. */
public final class PlanarBandMathTask implements IntConsumer {
	public final int opcode;
	public final Planar planar;
	public final GrayI gray;
	public final int index;
	public final GrayI[] grays;
	public final int x0, y0, x1;

	public PlanarBandMathTask( Planar planar, GrayI gray, int index, GrayI[] grays,
						int x0, int y0, int x1, int opcode ) {
		this.opcode = opcode;
		this.planar = planar;
		this.gray = gray;
		this.index = index;
		this.grays = grays;
		this.x0 = x0;
		this.y0 = y0;
		this.x1 = x1;
	}

	/**
	 * The opcode fixes the band type: 0 GrayS16, 1 GrayU8, 2 GrayS32, and any other value GrayU16.
	 * The array casts need the runtime array class itself to match. A GrayI[] holding GrayU8
	 * elements fails the (GrayU8[]) cast with ClassCastException, so the caller must build grays
	 * as a GrayU8[] for opcode 1.
	 */
	@Override
	public void accept( int y ) {
		switch( opcode ) {
			case 0 -> ImplImageBandMath_MT.o(planar, (GrayS16)gray, index, (GrayS16[])grays, x0, y0, x1, y);
			case 1 -> ImplImageBandMath_MT.D(planar, (GrayU8)gray, index, (GrayU8[])grays, x0, y0, x1, y);
			case 2 -> ImplImageBandMath_MT.B(planar, (GrayS32)gray, index, (GrayS32[])grays, x0, y0, x1, y);
			default -> ImplImageBandMath_MT.b(planar, (GrayU16)gray, index, (GrayU16[])grays, x0, y0, x1, y);
		}
	}
}
