/*
 * Stand-in for BoofCV 0.36 ImplConvolveBox_MT (shadows the class of that name in the published jar).
 * Per-row kernels called by the project's row tasks: the published library keeps them private.
 * Row bodies follow the BoofCV 0.36 loops (Apache License 2.0); the public entry points that the
 * library's own code calls do the same work through the sequential twin class.
 */
package boofcv.alg.filter.convolve.noborder;

import boofcv.concurrency.BoofConcurrency;
import boofcv.concurrency.DWorkArrays;
import boofcv.concurrency.FWorkArrays;
import boofcv.concurrency.IWorkArrays;
import boofcv.struct.image.*;
import boofcv.struct.image.GrayF32;
import boofcv.struct.image.GrayF64;
import boofcv.struct.image.GrayI16;
import boofcv.struct.image.GrayS16;
import boofcv.struct.image.GrayS32;
import boofcv.struct.image.GrayU16;
import boofcv.struct.image.GrayU8;

/**
 * Box-filter sums for BoofCV grayscale images. Each named horizontal or vertical entry point
 * passes its arguments straight to the same method of ImplConvolveBox, so the whole image is
 * summed on the caller's thread. The published ImplConvolveBox_MT instead splits the rows into
 * blocks with BoofConcurrency and runs them on several threads. The lettered methods each sum one
 * row, or a block of rows, for the project's own row tasks.
 */
@SuppressWarnings({"unchecked","rawtypes"})
public class ImplConvolveBox_MT {
	// Public entry points used by the library: the same work, done by the sequential twin.

	public static void horizontal(GrayU8 a0, GrayI16 a1, int a2) {
		// The published _MT horizontal spreads rows over worker threads; this stub makes one
		// sequential call, so its output matches but it gains no parallel speed.
		ImplConvolveBox.horizontal(a0, a1, a2);
	}

	public static void vertical(GrayU8 a0, GrayI16 a1, int a2, IWorkArrays a3) {
		// The work arrays go to the sequential vertical unchanged, whereas the published _MT
		// version hands them out per thread block through BoofConcurrency.
		ImplConvolveBox.vertical(a0, a1, a2, a3);
	}

	public static void horizontal(GrayU8 a0, GrayS32 a1, int a2) {
		ImplConvolveBox.horizontal(a0, a1, a2);
	}

	public static void vertical(GrayU8 a0, GrayS32 a1, int a2, IWorkArrays a3) {
		ImplConvolveBox.vertical(a0, a1, a2, a3);
	}

	public static void horizontal(GrayS16 a0, GrayI16 a1, int a2) {
		ImplConvolveBox.horizontal(a0, a1, a2);
	}

	public static void vertical(GrayS16 a0, GrayI16 a1, int a2, IWorkArrays a3) {
		ImplConvolveBox.vertical(a0, a1, a2, a3);
	}

	public static void horizontal(GrayF32 a0, GrayF32 a1, int a2) {
		ImplConvolveBox.horizontal(a0, a1, a2);
	}

	public static void vertical(GrayF32 a0, GrayF32 a1, int a2, FWorkArrays a3) {
		ImplConvolveBox.vertical(a0, a1, a2, a3);
	}

	// vertical row kernel (exact)
	public static void a(IWorkArrays _work, GrayS32 input, int radius, GrayS32 output, int kernelWidth, int backStep, int y0, int y1) {
		int totals[] = _work.pop();
		for( int x = 0; x < input.width; x++ ) {
			int indexIn = input.startIndex + (y0-radius)*input.stride + x;
			int indexOut = output.startIndex + output.stride*y0 + x;

			int total = 0;
			int indexEnd = indexIn + input.stride*kernelWidth;
			for( ; indexIn < indexEnd; indexIn += input.stride) {
				total += input.data[indexIn] ;
			}
			totals[x] = total;
			output.data[indexOut] = total;
		}

		// change the order it is processed in to reduce cache misses
		for( int y = y0+1; y < y1; y++ ) {
			int indexIn = input.startIndex + (y+radius)*input.stride;
			int indexOut = output.startIndex + y*output.stride;

			for( int x = 0; x < input.width; x++ ,indexIn++,indexOut++) {
				int total = totals[ x ]  - (input.data[ indexIn - backStep ]);
				totals[ x ] = total += input.data[ indexIn ];

				output.data[indexOut] = total;
			}
		}
	}

	// horizontal row kernel (exact)
	public static void b(GrayU8 input, GrayS32 output, int radius, int kernelWidth, int y) {
		int indexIn = input.startIndex + input.stride*y;
		int indexOut = output.startIndex + output.stride*y + radius;

		int total = 0;

		int indexEnd = indexIn + kernelWidth;

		for( ; indexIn < indexEnd; indexIn++ ) {
			total += input.data[indexIn] & 0xFF;
		}
		output.data[indexOut++] = total;

		indexEnd = indexIn + input.width - kernelWidth;
		for( ; indexIn < indexEnd; indexIn++ ) {
			total -= input.data[ indexIn - kernelWidth ] & 0xFF;
			total += input.data[ indexIn ] & 0xFF;

			output.data[indexOut++] = total;
		}
	}

	// horizontal row kernel (exact)
	public static void c(GrayS16 input, GrayI16 output, int radius, int kernelWidth, int y) {
		int indexIn = input.startIndex + input.stride*y;
		int indexOut = output.startIndex + output.stride*y + radius;

		int total = 0;

		int indexEnd = indexIn + kernelWidth;

		for( ; indexIn < indexEnd; indexIn++ ) {
			total += input.data[indexIn] ;
		}
		output.data[indexOut++] = (short)total;

		indexEnd = indexIn + input.width - kernelWidth;
		for( ; indexIn < indexEnd; indexIn++ ) {
			total -= input.data[ indexIn - kernelWidth ] ;
			total += input.data[ indexIn ] ;

			output.data[indexOut++] = (short)total;
		}
	}

	// horizontal row kernel (exact)
	public static void d(GrayS32 input, GrayS32 output, int radius, int kernelWidth, int y) {
		int indexIn = input.startIndex + input.stride*y;
		int indexOut = output.startIndex + output.stride*y + radius;

		int total = 0;

		int indexEnd = indexIn + kernelWidth;

		for( ; indexIn < indexEnd; indexIn++ ) {
			total += input.data[indexIn] ;
		}
		output.data[indexOut++] = total;

		indexEnd = indexIn + input.width - kernelWidth;
		for( ; indexIn < indexEnd; indexIn++ ) {
			total -= input.data[ indexIn - kernelWidth ] ;
			total += input.data[ indexIn ] ;

			output.data[indexOut++] = total;
		}
	}

	// horizontal row kernel (exact)
	public static void e(GrayF32 input, GrayF32 output, int radius, int kernelWidth, int y) {
		int indexIn = input.startIndex + input.stride*y;
		int indexOut = output.startIndex + output.stride*y + radius;

		float total = 0;

		int indexEnd = indexIn + kernelWidth;

		for( ; indexIn < indexEnd; indexIn++ ) {
			total += input.data[indexIn] ;
		}
		output.data[indexOut++] = total;

		indexEnd = indexIn + input.width - kernelWidth;
		for( ; indexIn < indexEnd; indexIn++ ) {
			total -= input.data[ indexIn - kernelWidth ] ;
			total += input.data[ indexIn ] ;

			output.data[indexOut++] = total;
		}
	}

	// vertical row kernel (exact)
	public static void f(IWorkArrays _work, GrayU8 input, int radius, GrayS32 output, int kernelWidth, int backStep, int y0, int y1) {
		int totals[] = _work.pop();
		for( int x = 0; x < input.width; x++ ) {
			int indexIn = input.startIndex + (y0-radius)*input.stride + x;
			int indexOut = output.startIndex + output.stride*y0 + x;

			int total = 0;
			int indexEnd = indexIn + input.stride*kernelWidth;
			for( ; indexIn < indexEnd; indexIn += input.stride) {
				total += input.data[indexIn] & 0xFF;
			}
			totals[x] = total;
			output.data[indexOut] = total;
		}

		// change the order it is processed in to reduce cache misses
		for( int y = y0+1; y < y1; y++ ) {
			int indexIn = input.startIndex + (y+radius)*input.stride;
			int indexOut = output.startIndex + y*output.stride;

			for( int x = 0; x < input.width; x++ ,indexIn++,indexOut++) {
				int total = totals[ x ]  - (input.data[ indexIn - backStep ]& 0xFF);
				totals[ x ] = total += input.data[ indexIn ]& 0xFF;

				output.data[indexOut] = total;
			}
		}
	}

	// horizontal row kernel (exact)
	public static void g(GrayU16 input, GrayI16 output, int radius, int kernelWidth, int y) {
		int indexIn = input.startIndex + input.stride*y;
		int indexOut = output.startIndex + output.stride*y + radius;

		int total = 0;

		int indexEnd = indexIn + kernelWidth;

		for( ; indexIn < indexEnd; indexIn++ ) {
			total += input.data[indexIn] & 0xFFFF;
		}
		output.data[indexOut++] = (short)total;

		indexEnd = indexIn + input.width - kernelWidth;
		for( ; indexIn < indexEnd; indexIn++ ) {
			total -= input.data[ indexIn - kernelWidth ] & 0xFFFF;
			total += input.data[ indexIn ] & 0xFFFF;

			output.data[indexOut++] = (short)total;
		}
	}

	// horizontal row kernel (exact)
	public static void h(GrayF64 input, GrayF64 output, int radius, int kernelWidth, int y) {
		int indexIn = input.startIndex + input.stride*y;
		int indexOut = output.startIndex + output.stride*y + radius;

		double total = 0;

		int indexEnd = indexIn + kernelWidth;

		for( ; indexIn < indexEnd; indexIn++ ) {
			total += input.data[indexIn] ;
		}
		output.data[indexOut++] = total;

		indexEnd = indexIn + input.width - kernelWidth;
		for( ; indexIn < indexEnd; indexIn++ ) {
			total -= input.data[ indexIn - kernelWidth ] ;
			total += input.data[ indexIn ] ;

			output.data[indexOut++] = total;
		}
	}

	// vertical row kernel (exact)
	public static void i(DWorkArrays _work, GrayF64 input, int radius, GrayF64 output, int kernelWidth, int backStep, int y0, int y1) {
		double totals[] = _work.pop();
		for( int x = 0; x < input.width; x++ ) {
			int indexIn = input.startIndex + (y0-radius)*input.stride + x;
			int indexOut = output.startIndex + output.stride*y0 + x;

			double total = 0;
			int indexEnd = indexIn + input.stride*kernelWidth;
			for( ; indexIn < indexEnd; indexIn += input.stride) {
				total += input.data[indexIn] ;
			}
			totals[x] = total;
			output.data[indexOut] = total;
		}

		// change the order it is processed in to reduce cache misses
		for( int y = y0+1; y < y1; y++ ) {
			int indexIn = input.startIndex + (y+radius)*input.stride;
			int indexOut = output.startIndex + y*output.stride;

			for( int x = 0; x < input.width; x++ ,indexIn++,indexOut++) {
				double total = totals[ x ]  - (input.data[ indexIn - backStep ]);
				totals[ x ] = total += input.data[ indexIn ];

				output.data[indexOut] = total;
			}
		}
	}

	// vertical row kernel (exact)
	public static void j(IWorkArrays _work, GrayU8 input, int radius, GrayI16 output, int kernelWidth, int backStep, int y0, int y1) {
		int totals[] = _work.pop();
		for( int x = 0; x < input.width; x++ ) {
			int indexIn = input.startIndex + (y0-radius)*input.stride + x;
			int indexOut = output.startIndex + output.stride*y0 + x;

			int total = 0;
			int indexEnd = indexIn + input.stride*kernelWidth;
			for( ; indexIn < indexEnd; indexIn += input.stride) {
				total += input.data[indexIn] & 0xFF;
			}
			totals[x] = total;
			output.data[indexOut] = (short)total;
		}

		// change the order it is processed in to reduce cache misses
		for( int y = y0+1; y < y1; y++ ) {
			int indexIn = input.startIndex + (y+radius)*input.stride;
			int indexOut = output.startIndex + y*output.stride;

			for( int x = 0; x < input.width; x++ ,indexIn++,indexOut++) {
				int total = totals[ x ]  - (input.data[ indexIn - backStep ]& 0xFF);
				totals[ x ] = total += input.data[ indexIn ]& 0xFF;

				output.data[indexOut] = (short)total;
			}
		}
	}

	// vertical row kernel (exact)
	public static void k(FWorkArrays _work, GrayF32 input, int radius, GrayF32 output, int kernelWidth, int backStep, int y0, int y1) {
		float totals[] = _work.pop();
		for( int x = 0; x < input.width; x++ ) {
			int indexIn = input.startIndex + (y0-radius)*input.stride + x;
			int indexOut = output.startIndex + output.stride*y0 + x;

			float total = 0;
			int indexEnd = indexIn + input.stride*kernelWidth;
			for( ; indexIn < indexEnd; indexIn += input.stride) {
				total += input.data[indexIn] ;
			}
			totals[x] = total;
			output.data[indexOut] = total;
		}

		// change the order it is processed in to reduce cache misses
		for( int y = y0+1; y < y1; y++ ) {
			int indexIn = input.startIndex + (y+radius)*input.stride;
			int indexOut = output.startIndex + y*output.stride;

			for( int x = 0; x < input.width; x++ ,indexIn++,indexOut++) {
				float total = totals[ x ]  - (input.data[ indexIn - backStep ]);
				totals[ x ] = total += input.data[ indexIn ];

				output.data[indexOut] = total;
			}
		}
	}

	// vertical row kernel (exact)
	public static void l(IWorkArrays _work, GrayS16 input, int radius, GrayI16 output, int kernelWidth, int backStep, int y0, int y1) {
		int totals[] = _work.pop();
		for( int x = 0; x < input.width; x++ ) {
			int indexIn = input.startIndex + (y0-radius)*input.stride + x;
			int indexOut = output.startIndex + output.stride*y0 + x;

			int total = 0;
			int indexEnd = indexIn + input.stride*kernelWidth;
			for( ; indexIn < indexEnd; indexIn += input.stride) {
				total += input.data[indexIn] ;
			}
			totals[x] = total;
			output.data[indexOut] = (short)total;
		}

		// change the order it is processed in to reduce cache misses
		for( int y = y0+1; y < y1; y++ ) {
			int indexIn = input.startIndex + (y+radius)*input.stride;
			int indexOut = output.startIndex + y*output.stride;

			for( int x = 0; x < input.width; x++ ,indexIn++,indexOut++) {
				int total = totals[ x ]  - (input.data[ indexIn - backStep ]);
				totals[ x ] = total += input.data[ indexIn ];

				output.data[indexOut] = (short)total;
			}
		}
	}

	// horizontal row kernel (exact)
	public static void m(GrayU8 input, GrayI16 output, int radius, int kernelWidth, int y) {
		int indexIn = input.startIndex + input.stride*y;
		int indexOut = output.startIndex + output.stride*y + radius;

		int total = 0;

		int indexEnd = indexIn + kernelWidth;

		for( ; indexIn < indexEnd; indexIn++ ) {
			total += input.data[indexIn] & 0xFF;
		}
		output.data[indexOut++] = (short)total;

		indexEnd = indexIn + input.width - kernelWidth;
		for( ; indexIn < indexEnd; indexIn++ ) {
			total -= input.data[ indexIn - kernelWidth ] & 0xFF;
			total += input.data[ indexIn ] & 0xFF;

			output.data[indexOut++] = (short)total;
		}
	}

	// vertical row kernel (exact)
	public static void n(IWorkArrays _work, GrayU16 input, int radius, GrayI16 output, int kernelWidth, int backStep, int y0, int y1) {
		int totals[] = _work.pop();
		for( int x = 0; x < input.width; x++ ) {
			int indexIn = input.startIndex + (y0-radius)*input.stride + x;
			int indexOut = output.startIndex + output.stride*y0 + x;

			int total = 0;
			int indexEnd = indexIn + input.stride*kernelWidth;
			for( ; indexIn < indexEnd; indexIn += input.stride) {
				total += input.data[indexIn] & 0xFFFF;
			}
			totals[x] = total;
			output.data[indexOut] = (short)total;
		}

		// change the order it is processed in to reduce cache misses
		for( int y = y0+1; y < y1; y++ ) {
			int indexIn = input.startIndex + (y+radius)*input.stride;
			int indexOut = output.startIndex + y*output.stride;

			for( int x = 0; x < input.width; x++ ,indexIn++,indexOut++) {
				int total = totals[ x ]  - (input.data[ indexIn - backStep ]& 0xFFFF);
				totals[ x ] = total += input.data[ indexIn ]& 0xFFFF;

				output.data[indexOut] = (short)total;
			}
		}
	}
}
