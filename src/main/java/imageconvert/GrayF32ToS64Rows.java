/*
 * Passes one row index between a GrayF32 and a GrayS64 to one of two per-row calls, chosen by
 * constructor argument order.
 */
package imageconvert;

import boofcv.core.image.impl.ImplConvertImage_MT;
import boofcv.struct.image.GrayF32;
import boofcv.struct.image.GrayS64;

import java.util.function.IntConsumer;

/**
 * Per-row converter for gray F32 ↔ S64.
 */
public final class GrayF32ToS64Rows implements IntConsumer {
	/**
	 * Set to 0 by the (src, dst) constructor and 1 by the (dst, src) one. The static argument
	 * types pick the overload, and so the mode.
	 */
	public final int mode;
	public final GrayF32 src;
	public final GrayS64 dst;

	public GrayF32ToS64Rows(GrayF32 src, GrayS64 dst) {
		this.mode = 0;
		this.src = src;
		this.dst = dst;
	}

	@Override public void accept(int y) { switch(mode) {
			case 0 -> ImplConvertImage_MT.U0(src, dst, y);
			default -> ImplConvertImage_MT.N(src, dst, y);
		}
									}

	public GrayF32ToS64Rows(GrayS64 dst, GrayF32 src) {
		this.mode = 1;
		this.dst = dst;
		this.src = src;
	}
}
