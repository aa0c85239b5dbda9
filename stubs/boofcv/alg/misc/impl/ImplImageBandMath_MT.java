/*
 * Stand-in for BoofCV 0.36 ImplImageBandMath_MT (shadows the class of that name in the published jar).
 * Per-row kernels called by the project's row tasks: the published library keeps them private.
 * Row bodies follow the BoofCV 0.36 loops (Apache License 2.0); the public entry points that the
 * library's own code calls do the same work through the sequential twin class.
 */
package boofcv.alg.misc.impl;

import boofcv.alg.misc.ImageMiscOps;
import boofcv.concurrency.BoofConcurrency;
import boofcv.struct.image.*;
import boofcv.struct.image.GrayF32;
import boofcv.struct.image.GrayF64;
import boofcv.struct.image.GrayS16;
import boofcv.struct.image.GrayS32;
import boofcv.struct.image.GrayS64;
import boofcv.struct.image.GrayU16;
import boofcv.struct.image.GrayU8;
import boofcv.struct.image.Planar;
import org.ddogleg.sorting.QuickSelect;
import org.ddogleg.util.PrimitiveArrays;

/**
 * Gives BoofCV's multi-threaded band math entry points for each gray image type. Beside them are
 * single-row kernels that compute the minimum, maximum, average or standard deviation across bands
 * startBand to lastBand for one output row y. The entry points hand all the work to
 * ImplImageBandMath on the calling thread, while the library's class of this name spreads rows
 * over BoofConcurrency's worker threads. Each kernel writes only row y of output, reading every
 * band at the input's start index and stride. A caller that wants the whole image must call it
 * once per row, and the stdDev kernels need avg already filled for that row.
 */
@SuppressWarnings({"unchecked","rawtypes"})
public class ImplImageBandMath_MT {
	// Public entry points used by the library: the same work, done by the sequential twin.

	public static void minimum(Planar<GrayU8> a0, GrayU8 a1, int a2, int a3) {
		// Unlike the library, where this call loops over rows through BoofConcurrency and may use
		// several threads, here it returns only after ImplImageBandMath has done every row on the
		// caller's thread. The same contrast holds for every entry point below.
		ImplImageBandMath.minimum(a0, a1, a2, a3);
	}

	public static void maximum(Planar<GrayU8> a0, GrayU8 a1, int a2, int a3) {
		ImplImageBandMath.maximum(a0, a1, a2, a3);
	}

	public static void median(Planar<GrayU8> a0, GrayU8 a1, int a2, int a3) {
		ImplImageBandMath.median(a0, a1, a2, a3);
	}

	public static void average(Planar<GrayU8> a0, GrayU8 a1, int a2, int a3) {
		ImplImageBandMath.average(a0, a1, a2, a3);
	}

	public static void stdDev(Planar<GrayU8> a0, GrayU8 a1, GrayU8 a2, int a3, int a4) {
		ImplImageBandMath.stdDev(a0, a1, a2, a3, a4);
	}

	public static void minimum(Planar<GrayS16> a0, GrayS16 a1, int a2, int a3) {
		ImplImageBandMath.minimum(a0, a1, a2, a3);
	}

	public static void maximum(Planar<GrayS16> a0, GrayS16 a1, int a2, int a3) {
		ImplImageBandMath.maximum(a0, a1, a2, a3);
	}

	public static void median(Planar<GrayS16> a0, GrayS16 a1, int a2, int a3) {
		ImplImageBandMath.median(a0, a1, a2, a3);
	}

	public static void average(Planar<GrayS16> a0, GrayS16 a1, int a2, int a3) {
		ImplImageBandMath.average(a0, a1, a2, a3);
	}

	public static void stdDev(Planar<GrayS16> a0, GrayS16 a1, GrayS16 a2, int a3, int a4) {
		ImplImageBandMath.stdDev(a0, a1, a2, a3, a4);
	}

	public static void minimum(Planar<GrayU16> a0, GrayU16 a1, int a2, int a3) {
		ImplImageBandMath.minimum(a0, a1, a2, a3);
	}

	public static void maximum(Planar<GrayU16> a0, GrayU16 a1, int a2, int a3) {
		ImplImageBandMath.maximum(a0, a1, a2, a3);
	}

	public static void median(Planar<GrayU16> a0, GrayU16 a1, int a2, int a3) {
		ImplImageBandMath.median(a0, a1, a2, a3);
	}

	public static void average(Planar<GrayU16> a0, GrayU16 a1, int a2, int a3) {
		ImplImageBandMath.average(a0, a1, a2, a3);
	}

	public static void stdDev(Planar<GrayU16> a0, GrayU16 a1, GrayU16 a2, int a3, int a4) {
		ImplImageBandMath.stdDev(a0, a1, a2, a3, a4);
	}

	public static void minimum(Planar<GrayS32> a0, GrayS32 a1, int a2, int a3) {
		ImplImageBandMath.minimum(a0, a1, a2, a3);
	}

	public static void maximum(Planar<GrayS32> a0, GrayS32 a1, int a2, int a3) {
		ImplImageBandMath.maximum(a0, a1, a2, a3);
	}

	public static void median(Planar<GrayS32> a0, GrayS32 a1, int a2, int a3) {
		ImplImageBandMath.median(a0, a1, a2, a3);
	}

	public static void average(Planar<GrayS32> a0, GrayS32 a1, int a2, int a3) {
		ImplImageBandMath.average(a0, a1, a2, a3);
	}

	public static void stdDev(Planar<GrayS32> a0, GrayS32 a1, GrayS32 a2, int a3, int a4) {
		ImplImageBandMath.stdDev(a0, a1, a2, a3, a4);
	}

	public static void minimum(Planar<GrayS64> a0, GrayS64 a1, int a2, int a3) {
		ImplImageBandMath.minimum(a0, a1, a2, a3);
	}

	public static void maximum(Planar<GrayS64> a0, GrayS64 a1, int a2, int a3) {
		ImplImageBandMath.maximum(a0, a1, a2, a3);
	}

	public static void median(Planar<GrayS64> a0, GrayS64 a1, int a2, int a3) {
		ImplImageBandMath.median(a0, a1, a2, a3);
	}

	public static void average(Planar<GrayS64> a0, GrayS64 a1, int a2, int a3) {
		ImplImageBandMath.average(a0, a1, a2, a3);
	}

	public static void stdDev(Planar<GrayS64> a0, GrayS64 a1, GrayS64 a2, int a3, int a4) {
		ImplImageBandMath.stdDev(a0, a1, a2, a3, a4);
	}

	public static void minimum(Planar<GrayF32> a0, GrayF32 a1, int a2, int a3) {
		ImplImageBandMath.minimum(a0, a1, a2, a3);
	}

	public static void maximum(Planar<GrayF32> a0, GrayF32 a1, int a2, int a3) {
		ImplImageBandMath.maximum(a0, a1, a2, a3);
	}

	public static void median(Planar<GrayF32> a0, GrayF32 a1, int a2, int a3) {
		ImplImageBandMath.median(a0, a1, a2, a3);
	}

	public static void average(Planar<GrayF32> a0, GrayF32 a1, int a2, int a3) {
		ImplImageBandMath.average(a0, a1, a2, a3);
	}

	public static void stdDev(Planar<GrayF32> a0, GrayF32 a1, GrayF32 a2, int a3, int a4) {
		ImplImageBandMath.stdDev(a0, a1, a2, a3, a4);
	}

	public static void minimum(Planar<GrayF64> a0, GrayF64 a1, int a2, int a3) {
		ImplImageBandMath.minimum(a0, a1, a2, a3);
	}

	public static void maximum(Planar<GrayF64> a0, GrayF64 a1, int a2, int a3) {
		ImplImageBandMath.maximum(a0, a1, a2, a3);
	}

	public static void median(Planar<GrayF64> a0, GrayF64 a1, int a2, int a3) {
		ImplImageBandMath.median(a0, a1, a2, a3);
	}

	public static void average(Planar<GrayF64> a0, GrayF64 a1, int a2, int a3) {
		ImplImageBandMath.average(a0, a1, a2, a3);
	}

	public static void stdDev(Planar<GrayF64> a0, GrayF64 a1, GrayF64 a2, int a3, int a4) {
		ImplImageBandMath.stdDev(a0, a1, a2, a3, a4);
	}

	// average row kernel (exact)
	public static void B(Planar<GrayS32> input, GrayS32 output, int w, GrayS32[] bands, int startBand, int lastBand, int divisor, int y) {
		// The library runs this body inside its own loop over every y. Here it covers just row y,
		// so the caller supplies the row loop, and rows it never asks for stay untouched in
		// output.
		int indexInput = input.getStartIndex() + y * input.getStride();
		int indexOutput = output.getStartIndex() + y * output.getStride();

		int indexEnd = indexInput + w;
		for (; indexInput < indexEnd; indexInput++, indexOutput++) {
		int sum = bands[startBand].data[indexInput] ;
			for (int i = startBand+1; i <= lastBand; i++) {
				sum += bands[i].data[indexInput] ;
			}
			output.data[indexOutput] =  (sum/divisor);
		}
	}

	// average row kernel (exact)
	public static void D(Planar<GrayU8> input, GrayU8 output, int w, GrayU8[] bands, int startBand, int lastBand, int divisor, int y) {
		int indexInput = input.getStartIndex() + y * input.getStride();
		int indexOutput = output.getStartIndex() + y * output.getStride();

		int indexEnd = indexInput + w;
		for (; indexInput < indexEnd; indexInput++, indexOutput++) {
		int sum = bands[startBand].data[indexInput] & 0xFF;
			for (int i = startBand+1; i <= lastBand; i++) {
				sum += bands[i].data[indexInput] & 0xFF;
			}
			output.data[indexOutput] = (byte) (sum/divisor);
		}
	}

	// minimum row kernel (assigned)
	public static void I(Planar<GrayS32> input, GrayS32 output, int w, int startBand, int lastBand, GrayS32[] bands, int y) {
		int indexInput = input.getStartIndex() + y * input.getStride();
		int indexOutput = output.getStartIndex() + y * output.getStride();

		int indexEnd = indexInput+w;
		// for(int x = 0; x < w; x++ ) {
		for (; indexInput < indexEnd; indexInput++, indexOutput++ ) {
			int minimum = Integer.MAX_VALUE;
			for( int i = startBand; i <= lastBand; i++ ) {
				int value = bands[i].data[ indexInput ] ;
				if ( value < minimum) {
					minimum = value;
				}
			}
			output.data[indexOutput] =  minimum;
		}
	}

	// average row kernel (exact)
	public static void b(Planar<GrayU16> input, GrayU16 output, int w, GrayU16[] bands, int startBand, int lastBand, int divisor, int y) {
		int indexInput = input.getStartIndex() + y * input.getStride();
		int indexOutput = output.getStartIndex() + y * output.getStride();

		int indexEnd = indexInput + w;
		for (; indexInput < indexEnd; indexInput++, indexOutput++) {
		int sum = bands[startBand].data[indexInput] & 0xFFFF;
			for (int i = startBand+1; i <= lastBand; i++) {
				sum += bands[i].data[indexInput] & 0xFFFF;
			}
			output.data[indexOutput] = (short) (sum/divisor);
		}
	}

	// minimum row kernel (assigned)
	public static void f(Planar<GrayU16> input, GrayU16 output, int w, int startBand, int lastBand, GrayU16[] bands, int y) {
		int indexInput = input.getStartIndex() + y * input.getStride();
		int indexOutput = output.getStartIndex() + y * output.getStride();

		int indexEnd = indexInput+w;
		// for(int x = 0; x < w; x++ ) {
		for (; indexInput < indexEnd; indexInput++, indexOutput++ ) {
			int minimum = Integer.MAX_VALUE;
			for( int i = startBand; i <= lastBand; i++ ) {
				int value = bands[i].data[ indexInput ] & 0xFFFF;
				if ( value < minimum) {
					minimum = value;
				}
			}
			output.data[indexOutput] = (short) minimum;
		}
	}

	// stdDev row kernel (exact)
	public static void h(Planar<GrayS16> input, GrayS16 output, int w, int startBand, int lastBand, GrayS16[] bands, GrayS16 avg, int divisor, int y) {
		int indexInput = input.getStartIndex() + y * input.getStride();
		int indexOutput = output.getStartIndex() + y * output.getStride();

		int indexEnd = indexInput + w;

		for (; indexInput < indexEnd; indexInput++, indexOutput++) {
			int sum = 0;
			for (int i = startBand; i <= lastBand; i++) {
				int diff = (bands[i].data[indexInput] ) - (avg.data[indexInput] );
				sum += diff * diff;
			}
			output.data[indexOutput] = (short) Math.sqrt(sum/divisor);
		}
	}

	// minimum row kernel (assigned)
	public static void i(Planar<GrayU8> input, GrayU8 output, int w, int startBand, int lastBand, GrayU8[] bands, int y) {
		int indexInput = input.getStartIndex() + y * input.getStride();
		int indexOutput = output.getStartIndex() + y * output.getStride();

		int indexEnd = indexInput+w;
		// for(int x = 0; x < w; x++ ) {
		for (; indexInput < indexEnd; indexInput++, indexOutput++ ) {
			int minimum = Integer.MAX_VALUE;
			for( int i = startBand; i <= lastBand; i++ ) {
				int value = bands[i].data[ indexInput ] & 0xFF;
				if ( value < minimum) {
					minimum = value;
				}
			}
			output.data[indexOutput] = (byte) minimum;
		}
	}

	// minimum row kernel (assigned)
	public static void j(Planar<GrayF32> input, GrayF32 output, int w, int startBand, int lastBand, GrayF32[] bands, int y) {
		int indexInput = input.getStartIndex() + y * input.getStride();
		int indexOutput = output.getStartIndex() + y * output.getStride();

		int indexEnd = indexInput+w;
		// for(int x = 0; x < w; x++ ) {
		for (; indexInput < indexEnd; indexInput++, indexOutput++ ) {
			float minimum = Float.MAX_VALUE;
			for( int i = startBand; i <= lastBand; i++ ) {
				float value = bands[i].data[ indexInput ] ;
				if ( value < minimum) {
					minimum = value;
				}
			}
			output.data[indexOutput] =  minimum;
		}
	}

	// maximum row kernel (assigned)
	public static void l(Planar<GrayU16> input, GrayU16 output, int w, int startBand, int lastBand, GrayU16[] bands, int y) {
		int indexInput = input.startIndex + y * input.stride;
		int indexOutput = output.startIndex + y * output.stride;

		int indexEnd = indexInput + w;
		// for(int x = 0; x < w; x++ ) {
		for(; indexInput < indexEnd; indexInput++, indexOutput++) {
			int maximum = -Integer.MAX_VALUE;
			for (int i = startBand; i <= lastBand; i++) {
				int value = bands[i].data[ indexInput ] & 0xFFFF;
				if( value > maximum) {
					maximum = value;
				}
			}
			output.data[indexOutput] = (short) maximum;
		} 
	}

	// stdDev row kernel (exact)
	public static void n(Planar<GrayU16> input, GrayU16 output, int w, int startBand, int lastBand, GrayU16[] bands, GrayU16 avg, int divisor, int y) {
		int indexInput = input.getStartIndex() + y * input.getStride();
		int indexOutput = output.getStartIndex() + y * output.getStride();

		int indexEnd = indexInput + w;

		for (; indexInput < indexEnd; indexInput++, indexOutput++) {
			int sum = 0;
			for (int i = startBand; i <= lastBand; i++) {
				int diff = (bands[i].data[indexInput] & 0xFFFF) - (avg.data[indexInput] & 0xFFFF);
				sum += diff * diff;
			}
			output.data[indexOutput] = (short) Math.sqrt(sum/divisor);
		}
	}

	// average row kernel (exact)
	public static void o(Planar<GrayS16> input, GrayS16 output, int w, GrayS16[] bands, int startBand, int lastBand, int divisor, int y) {
		int indexInput = input.getStartIndex() + y * input.getStride();
		int indexOutput = output.getStartIndex() + y * output.getStride();

		int indexEnd = indexInput + w;
		for (; indexInput < indexEnd; indexInput++, indexOutput++) {
		int sum = bands[startBand].data[indexInput] ;
			for (int i = startBand+1; i <= lastBand; i++) {
				sum += bands[i].data[indexInput] ;
			}
			output.data[indexOutput] = (short) (sum/divisor);
		}
	}

	// stdDev row kernel (exact)
	public static void p(Planar<GrayS32> input, GrayS32 output, int w, int startBand, int lastBand, GrayS32[] bands, GrayS32 avg, int divisor, int y) {
		int indexInput = input.getStartIndex() + y * input.getStride();
		int indexOutput = output.getStartIndex() + y * output.getStride();

		int indexEnd = indexInput + w;

		for (; indexInput < indexEnd; indexInput++, indexOutput++) {
			int sum = 0;
			for (int i = startBand; i <= lastBand; i++) {
				int diff = (bands[i].data[indexInput] ) - (avg.data[indexInput] );
				sum += diff * diff;
			}
			output.data[indexOutput] = (int) Math.sqrt(sum/divisor);
		}
	}

	// maximum row kernel (assigned)
	public static void q(Planar<GrayU8> input, GrayU8 output, int w, int startBand, int lastBand, GrayU8[] bands, int y) {
		int indexInput = input.startIndex + y * input.stride;
		int indexOutput = output.startIndex + y * output.stride;

		int indexEnd = indexInput + w;
		// for(int x = 0; x < w; x++ ) {
		for(; indexInput < indexEnd; indexInput++, indexOutput++) {
			int maximum = -Integer.MAX_VALUE;
			for (int i = startBand; i <= lastBand; i++) {
				int value = bands[i].data[ indexInput ] & 0xFF;
				if( value > maximum) {
					maximum = value;
				}
			}
			output.data[indexOutput] = (byte) maximum;
		} 
	}

	// minimum row kernel (assigned)
	public static void r(Planar<GrayS16> input, GrayS16 output, int w, int startBand, int lastBand, GrayS16[] bands, int y) {
		int indexInput = input.getStartIndex() + y * input.getStride();
		int indexOutput = output.getStartIndex() + y * output.getStride();

		int indexEnd = indexInput+w;
		// for(int x = 0; x < w; x++ ) {
		for (; indexInput < indexEnd; indexInput++, indexOutput++ ) {
			int minimum = Integer.MAX_VALUE;
			for( int i = startBand; i <= lastBand; i++ ) {
				int value = bands[i].data[ indexInput ] ;
				if ( value < minimum) {
					minimum = value;
				}
			}
			output.data[indexOutput] = (short) minimum;
		}
	}

	// stdDev row kernel (exact)
	public static void t(Planar<GrayU8> input, GrayU8 output, int w, int startBand, int lastBand, GrayU8[] bands, GrayU8 avg, int divisor, int y) {
		int indexInput = input.getStartIndex() + y * input.getStride();
		int indexOutput = output.getStartIndex() + y * output.getStride();

		int indexEnd = indexInput + w;

		for (; indexInput < indexEnd; indexInput++, indexOutput++) {
			int sum = 0;
			for (int i = startBand; i <= lastBand; i++) {
				int diff = (bands[i].data[indexInput] & 0xFF) - (avg.data[indexInput] & 0xFF);
				sum += diff * diff;
			}
			output.data[indexOutput] = (byte) Math.sqrt(sum/divisor);
		}
	}

	// maximum row kernel (assigned)
	public static void x(Planar<GrayF32> input, GrayF32 output, int w, int startBand, int lastBand, GrayF32[] bands, int y) {
		int indexInput = input.startIndex + y * input.stride;
		int indexOutput = output.startIndex + y * output.stride;

		int indexEnd = indexInput + w;
		// for(int x = 0; x < w; x++ ) {
		for(; indexInput < indexEnd; indexInput++, indexOutput++) {
			float maximum = -Float.MAX_VALUE;
			for (int i = startBand; i <= lastBand; i++) {
				float value = bands[i].data[ indexInput ] ;
				if( value > maximum) {
					maximum = value;
				}
			}
			output.data[indexOutput] =  maximum;
		} 
	}

	// maximum row kernel (assigned)
	public static void y(Planar<GrayS32> input, GrayS32 output, int w, int startBand, int lastBand, GrayS32[] bands, int y) {
		int indexInput = input.startIndex + y * input.stride;
		int indexOutput = output.startIndex + y * output.stride;

		int indexEnd = indexInput + w;
		// for(int x = 0; x < w; x++ ) {
		for(; indexInput < indexEnd; indexInput++, indexOutput++) {
			int maximum = -Integer.MAX_VALUE;
			for (int i = startBand; i <= lastBand; i++) {
				int value = bands[i].data[ indexInput ] ;
				if( value > maximum) {
					maximum = value;
				}
			}
			output.data[indexOutput] =  maximum;
		} 
	}

	// maximum row kernel (assigned)
	public static void z(Planar<GrayS16> input, GrayS16 output, int w, int startBand, int lastBand, GrayS16[] bands, int y) {
		int indexInput = input.startIndex + y * input.stride;
		int indexOutput = output.startIndex + y * output.stride;

		int indexEnd = indexInput + w;
		// for(int x = 0; x < w; x++ ) {
		for(; indexInput < indexEnd; indexInput++, indexOutput++) {
			int maximum = -Integer.MAX_VALUE;
			for (int i = startBand; i <= lastBand; i++) {
				int value = bands[i].data[ indexInput ] ;
				if( value > maximum) {
					maximum = value;
				}
			}
			output.data[indexOutput] = (short) maximum;
		} 
	}
}
