/*
 * Packs a source object, a destination object and an integer opcode so that one instance can serve
 * two callback roles. As a BoofCV range consumer, it casts the pair to the image types the opcode
 * selects and forwards a row range to one ImplConvertImage_MT routine. As an ExoPlayer listener
 * event, it passes the same pair on as an event time and a playback error. All fields are final
 * and set once by a constructor, so an instance always takes the same branch. Neither method
 * checks types first, so a pair that does not match the chosen branch fails with
 * ClassCastException when called.
 */
package imageconvert;

import boofcv.concurrency.IntRangeConsumer;
import boofcv.core.image.impl.ImplConvertImage_MT;
import boofcv.struct.image.GrayF32;
import boofcv.struct.image.GrayF64;
import boofcv.struct.image.GrayI16;
import boofcv.struct.image.GrayI8;
import boofcv.struct.image.GrayS16;
import boofcv.struct.image.GrayS32;
import boofcv.struct.image.GrayS64;
import boofcv.struct.image.GrayS8;
import boofcv.struct.image.GrayU16;
import boofcv.struct.image.GrayU8;
import boofcv.struct.image.InterleavedF32;
import boofcv.struct.image.InterleavedF64;
import boofcv.struct.image.InterleavedI16;
import boofcv.struct.image.InterleavedI8;
import boofcv.struct.image.InterleavedS16;
import boofcv.struct.image.InterleavedS32;
import boofcv.struct.image.InterleavedS64;
import boofcv.struct.image.InterleavedS8;
import boofcv.struct.image.InterleavedU16;
import boofcv.struct.image.InterleavedU8;

import com.google.android.exoplayer2.PlaybackException;
import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.exoplayer2.util.ListenerSet;

import java.io.Serializable;

/**
 * Its fields are final, so threads that share one instance all read the same values.
 */
public final class ConvertImageDispatch implements IntRangeConsumer, ListenerSet.Event {
	// Selects which conversion accept() runs
	public final int opcode;

	/**
	 * Declared as Serializable; each branch casts it to the type it needs, an image for accept or
	 * a PlaybackException for invoke.
	 */
	public final Serializable dest;

	/**
	 * Source image for accept or an AnalyticsListener.EventTime for invoke, kept as Object because
	 * the two roles share no narrower type.
	 */
	public final Object src;

	/**
	 * Fixes opcode 12, whose branch hands dest to q0 ahead of src.
	 */
	public ConvertImageDispatch(final GrayF64 src, final GrayI16 dest) {
		this.opcode=12;
		this.dest=dest;
		this.src=src;
	}

	/**
	 * The opcode must be 0 to 27 to pick a specific branch; any other value, negative included,
	 * falls to the default branch.
	 */
	public ConvertImageDispatch(final Object src, final Serializable dest, final int opcode) {
		this.opcode=opcode;
		this.src=src;
		this.dest=dest;
	}

	/**
	 * Receives a half-open row range and forwards it unchanged after casting both fields; for
	 * example, opcode 3 with rows 0 to 120 passes a GrayF32 source, a GrayS8 destination, 0 and
	 * 120 to z1.
	 */
	@Override
	public void accept(final int minInclusive, final int maxExclusive) {
		switch (opcode) {
			case 0:
				ImplConvertImage_MT.U((GrayF64)src, (GrayU8)dest, minInclusive, maxExclusive);
				return;
			case 1:
				ImplConvertImage_MT.m2((GrayF64)src, (GrayS16)dest, minInclusive, maxExclusive);
				return;
			case 2:
				ImplConvertImage_MT.g2((InterleavedS32)src, (InterleavedU8)dest, minInclusive, maxExclusive);
				return;
			case 3:
				ImplConvertImage_MT.z1((GrayF32)src, (GrayS8)dest, minInclusive, maxExclusive);
				return;
			case 4:
				ImplConvertImage_MT.b((InterleavedI8)src, (InterleavedS16)dest, minInclusive, maxExclusive);
				return;
			case 5:
				ImplConvertImage_MT.l0((InterleavedI8)src, (InterleavedS64)dest, minInclusive, maxExclusive);
				return;
			case 6:
				ImplConvertImage_MT.Z1((InterleavedF64)src, (InterleavedS16)dest, minInclusive, maxExclusive);
				return;
			case 7:
				ImplConvertImage_MT.X1((GrayF64)src, (GrayS8)dest, minInclusive, maxExclusive);
				return;
			case 8:
				ImplConvertImage_MT.x0((GrayS64)src, (GrayU8)dest, minInclusive, maxExclusive);
				return;
			case 9:
				ImplConvertImage_MT.C((InterleavedI8)src, (InterleavedU16)dest, minInclusive, maxExclusive);
				return;
			case 10:
				ImplConvertImage_MT.u((GrayI8)src, (GrayS32)dest, minInclusive, maxExclusive);
				return;
			case 11:
				ImplConvertImage_MT.M1((GrayF32)src, (GrayU8)dest, minInclusive, maxExclusive);
				return;
			case 12:
				// Here and in case 16, the destination field is passed as the first argument,
				// ahead of the source.
				ImplConvertImage_MT.q0((GrayI16)dest, (GrayF64)src, minInclusive, maxExclusive);
				return;
			case 13:
				ImplConvertImage_MT.J((GrayI8)src, (GrayS16)dest, minInclusive, maxExclusive);
				return;
			case 14:
				ImplConvertImage_MT.c((GrayF32)src, (GrayU16)dest, minInclusive, maxExclusive);
				return;
			case 15:
				ImplConvertImage_MT.T1((GrayI16)src, (GrayU8)dest, minInclusive, maxExclusive);
				return;
			case 16:
				// dest is cast to InterleavedF64 and src to InterleavedI16, so an instance built
				// for this opcode carries the float image in dest.
				ImplConvertImage_MT.f0((InterleavedF64)dest, (InterleavedI16)src, minInclusive, maxExclusive);
				return;
			case 17:
				ImplConvertImage_MT.z2((InterleavedF64)src, (InterleavedU16)dest, minInclusive, maxExclusive);
				return;
			case 18:
				ImplConvertImage_MT.s((GrayS32)src, (GrayU16)dest, minInclusive, maxExclusive);
				return;
			case 19:
				ImplConvertImage_MT.e0((GrayS64)src, (GrayS16)dest, minInclusive, maxExclusive);
				return;
			case 20:
				ImplConvertImage_MT.E((InterleavedF32)src, (InterleavedU8)dest, minInclusive, maxExclusive);
				return;
			case 21:
				ImplConvertImage_MT.C0((GrayI8)src, (GrayU16)dest, minInclusive, maxExclusive);
				return;
			case 22:
				ImplConvertImage_MT.S0((GrayF32)src, (GrayS16)dest, minInclusive, maxExclusive);
				return;
			case 23:
				ImplConvertImage_MT.i2((GrayS64)src, (GrayU16)dest, minInclusive, maxExclusive);
				return;
			case 24:
				ImplConvertImage_MT.v0((InterleavedS64)src, (InterleavedU8)dest, minInclusive, maxExclusive);
				return;
			case 25:
				ImplConvertImage_MT.R((InterleavedF64)src, (InterleavedS8)dest, minInclusive, maxExclusive);
				return;
			case 26:
				ImplConvertImage_MT.E0((GrayS32)src, (GrayU8)dest, minInclusive, maxExclusive);
				return;
			case 27:
				ImplConvertImage_MT.e2((InterleavedS64)src, (InterleavedS8)dest, minInclusive, maxExclusive);
				return;
			// Reached for any opcode outside 0 to 27, such as 28 or -1, which treats the pair as a
			// GrayI8 source and a GrayS64 destination.
			default:
				ImplConvertImage_MT.A2((GrayI8)src, (GrayS64)dest, minInclusive, maxExclusive);
				return;
		}
	}

	/**
	 * ExoPlayer ListenerSet event callback that reuses src as the event time and dest as the
	 * playback error; opcode is not read here.
	 */
	@Override
	public void invoke(final Object listener) {
		((AnalyticsListener)listener).onPlayerError((AnalyticsListener.EventTime)src, (PlaybackException)dest);
	}
}
