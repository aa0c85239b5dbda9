/*
 * Stand-in for BoofCV 0.36 ImplEnhanceFilter_MT (shadows the class of that name in the published jar).
 * Per-row kernels called by the project's row tasks: the published library keeps them private.
 * Row bodies follow the BoofCV 0.36 loops (Apache License 2.0); the public entry points that the
 * library's own code calls do the same work through the sequential twin class.
 */
package boofcv.alg.enhance.impl;

import boofcv.concurrency.BoofConcurrency;
import boofcv.struct.image.GrayF32;
import boofcv.struct.image.GrayI;
import boofcv.struct.image.GrayU8;

@SuppressWarnings({"unchecked","rawtypes"})
public class ImplEnhanceFilter_MT {
	// Public entry points used by the library: the same work, done by the sequential twin.

	public static void sharpenInner4(GrayU8 a0, GrayU8 a1, int a2, int a3) {
		// This entry point runs the sequential ImplEnhanceFilter on the calling thread. BoofCV's
		// ImplEnhanceFilter_MT instead splits the rows across threads through BoofConcurrency. The
		// output is the same and only the threading differs, and the same holds for the other
		// entry points above the row kernels.
		ImplEnhanceFilter.sharpenInner4(a0, a1, a2, a3);
	}

	public static void sharpenBorder4(GrayU8 a0, GrayU8 a1, int a2, int a3) {
		ImplEnhanceFilter.sharpenBorder4(a0, a1, a2, a3);
	}

	public static void sharpenInner4(GrayF32 a0, GrayF32 a1, float a2, float a3) {
		ImplEnhanceFilter.sharpenInner4(a0, a1, a2, a3);
	}

	public static void sharpenBorder4(GrayF32 a0, GrayF32 a1, float a2, float a3) {
		ImplEnhanceFilter.sharpenBorder4(a0, a1, a2, a3);
	}

	public static void sharpenInner8(GrayU8 a0, GrayU8 a1, int a2, int a3) {
		ImplEnhanceFilter.sharpenInner8(a0, a1, a2, a3);
	}

	public static void sharpenBorder8(GrayU8 a0, GrayU8 a1, int a2, int a3) {
		ImplEnhanceFilter.sharpenBorder8(a0, a1, a2, a3);
	}

	public static void sharpenInner8(GrayF32 a0, GrayF32 a1, float a2, float a3) {
		ImplEnhanceFilter.sharpenInner8(a0, a1, a2, a3);
	}

	public static void sharpenBorder8(GrayF32 a0, GrayF32 a1, float a2, float a3) {
		ImplEnhanceFilter.sharpenBorder8(a0, a1, a2, a3);
	}

	public static int safeGet(GrayI a0, int a1, int a2) {
		return ImplEnhanceFilter.safeGet(a0, a1, a2);
	}

	public static float safeGet(GrayF32 a0, int a1, int a2) {
		return ImplEnhanceFilter.safeGet(a0, a1, a2);
	}

	// sharpenInner4 row kernel (assigned)
	public static void a(GrayU8 input, GrayU8 output, int maxValue, int minValue, int y) {
		// In BoofCV this loop body sits inside a lambda handed to BoofConcurrency and cannot be
		// called from outside. Here it is a public method that handles the single row y it is
		// given, so the caller decides which rows run and on which threads.
		int indexIn = input.startIndex + y*input.stride + 1;
		int indexOut = output.startIndex + y*output.stride + 1;

		for( int x = 1; x < input.width-1; x++ , indexIn++,indexOut++) {

			int a = 5*(input.data[indexIn] & 0xFF) - (
					(input.data[indexIn-1] & 0xFF)+(input.data[indexIn+1] & 0xFF) +
							(input.data[indexIn-input.stride] & 0xFF) + (input.data[indexIn+input.stride] & 0xFF));

			if( a > maxValue )
				a = maxValue;
			else if( a < minValue )
				a = minValue;

			output.data[indexOut] = (byte)a;
		}
	}

	// sharpenInner4 row kernel (assigned)
	public static void b(GrayF32 input, GrayF32 output, float maxValue, float minValue, int y) {
		int indexIn = input.startIndex + y*input.stride + 1;
		int indexOut = output.startIndex + y*output.stride + 1;

		for( int x = 1; x < input.width-1; x++ , indexIn++,indexOut++) {

			float a = 5*(input.data[indexIn] ) - (
					(input.data[indexIn-1] )+(input.data[indexIn+1] ) +
							(input.data[indexIn-input.stride] ) + (input.data[indexIn+input.stride] ));

			if( a > maxValue )
				a = maxValue;
			else if( a < minValue )
				a = minValue;

			output.data[indexOut] = a;
		}
	}

	// sharpenBorder4 row kernel (assigned)
	public static void c(GrayF32 input, int b, float maxValue, float minValue, GrayF32 output, int x) {
		// One call here handles a single column x, writing both its top-row value and its row-b
		// value. In BoofCV the loop over the columns runs inside the library's own border method
		// rather than being left to the caller.
		int indexTop = input.startIndex + x;
		int indexBottom = input.startIndex + b*input.stride + x;
		float value = 4*safeGet(input,x,0) - (safeGet(input,x-1,0) + safeGet(input,x+1,0) + safeGet(input,x,1));

		if( value > maxValue )
			value = maxValue;
		else if( value < minValue )
			value = minValue;

		output.data[indexTop++] = value;

		value = 4*safeGet(input,x,b) - (safeGet(input,x-1,b) + safeGet(input,x+1,b) + safeGet(input,x,b-1));

		if( value > maxValue )
			value = maxValue;
		else if( value < minValue )
			value = minValue;

		output.data[indexBottom++] = value;
	}

	// sharpenBorder4 row kernel (assigned)
	public static void d(GrayF32 input, int c, float maxValue, float minValue, GrayF32 output, int y) {
		int indexLeft = input.startIndex + input.stride*y;
		int indexRight = input.startIndex + input.stride*y + c;
		float value = 4*safeGet(input,0,y) - (safeGet(input,1,y) + safeGet(input,0,y-1) + safeGet(input,0,y+1));

		if( value > maxValue )
			value = maxValue;
		else if( value < minValue )
			value = minValue;

		output.data[indexLeft] = value;

		value = 4*safeGet(input,c,y) - (safeGet(input,c-1,y) + safeGet(input,c,y-1) + safeGet(input,c,y+1));

		if( value > maxValue )
			value = maxValue;
		else if( value < minValue )
			value = minValue;

		output.data[indexRight] = value;
	}

	// sharpenBorder4 row kernel (assigned)
	public static void e(GrayU8 input, int b, int maxValue, int minValue, GrayU8 output, int x) {
		int indexTop = input.startIndex + x;
		int indexBottom = input.startIndex + b*input.stride + x;
		int value = 4*safeGet(input,x,0) - (safeGet(input,x-1,0) + safeGet(input,x+1,0) + safeGet(input,x,1));

		if( value > maxValue )
			value = maxValue;
		else if( value < minValue )
			value = minValue;

		output.data[indexTop++] = (byte)value;

		value = 4*safeGet(input,x,b) - (safeGet(input,x-1,b) + safeGet(input,x+1,b) + safeGet(input,x,b-1));

		if( value > maxValue )
			value = maxValue;
		else if( value < minValue )
			value = minValue;

		output.data[indexBottom++] = (byte)value;
	}

	// sharpenBorder4 row kernel (assigned)
	public static void f(GrayU8 input, int c, int maxValue, int minValue, GrayU8 output, int y) {
		int indexLeft = input.startIndex + input.stride*y;
		int indexRight = input.startIndex + input.stride*y + c;
		int value = 4*safeGet(input,0,y) - (safeGet(input,1,y) + safeGet(input,0,y-1) + safeGet(input,0,y+1));

		if( value > maxValue )
			value = maxValue;
		else if( value < minValue )
			value = minValue;

		output.data[indexLeft] = (byte)value;

		value = 4*safeGet(input,c,y) - (safeGet(input,c-1,y) + safeGet(input,c,y-1) + safeGet(input,c,y+1));

		if( value > maxValue )
			value = maxValue;
		else if( value < minValue )
			value = minValue;

		output.data[indexRight] = (byte)value;
	}

	// sharpenBorder8 row kernel (assigned)
	public static void g(GrayF32 input, int b, float maxValue, float minValue, GrayF32 output, int x) {
		int indexTop = input.startIndex + x;
		int indexBottom = input.startIndex + x + b*input.stride;

		float a11 = safeGet(input,x-1,-1);
		float a12 = safeGet(input,x  ,-1);
		float a13 = safeGet(input,x+1,-1);
		float a21 = safeGet(input,x-1, 0);
		float a22 = safeGet(input,x  , 0);
		float a23 = safeGet(input,x+1, 0);
		float a31 = safeGet(input,x-1, 1);
		float a32 = safeGet(input,x  , 1);
		float a33 = safeGet(input,x+1, 1);

		float value = 9*a22 - (a11+a12+a13+a21+a23+a31+a32+a33);

		if( value > maxValue )
			value = maxValue;
		else if( value < minValue )
			value = minValue;

		output.data[indexTop++] = value;

		a11 = safeGet(input,x-1,b-1);
		a12 = safeGet(input,x  ,b-1);
		a13 = safeGet(input,x+1,b-1);
		a21 = safeGet(input,x-1, b);
		a22 = safeGet(input,x  , b);
		a23 = safeGet(input,x+1, b);
		a31 = safeGet(input,x-1,b+1);
		a32 = safeGet(input,x  ,b+1);
		a33 = safeGet(input,x+1,b+1);

		value = 9*a22 - (a11+a12+a13+a21+a23+a31+a32+a33);

		if( value > maxValue )
			value = maxValue;
		else if( value < minValue )
			value = minValue;

		output.data[indexBottom++] = value;
	}

	// sharpenBorder8 row kernel (assigned)
	public static void h(GrayU8 input, int b, int maxValue, int minValue, GrayU8 output, int x) {
		int indexTop = input.startIndex + x;
		int indexBottom = input.startIndex + x + b*input.stride;

		int a11 = safeGet(input,x-1,-1);
		int a12 = safeGet(input,x  ,-1);
		int a13 = safeGet(input,x+1,-1);
		int a21 = safeGet(input,x-1, 0);
		int a22 = safeGet(input,x  , 0);
		int a23 = safeGet(input,x+1, 0);
		int a31 = safeGet(input,x-1, 1);
		int a32 = safeGet(input,x  , 1);
		int a33 = safeGet(input,x+1, 1);

		int value = 9*a22 - (a11+a12+a13+a21+a23+a31+a32+a33);

		if( value > maxValue )
			value = maxValue;
		else if( value < minValue )
			value = minValue;

		output.data[indexTop++] = (byte)value;

		a11 = safeGet(input,x-1,b-1);
		a12 = safeGet(input,x  ,b-1);
		a13 = safeGet(input,x+1,b-1);
		a21 = safeGet(input,x-1, b);
		a22 = safeGet(input,x  , b);
		a23 = safeGet(input,x+1, b);
		a31 = safeGet(input,x-1,b+1);
		a32 = safeGet(input,x  ,b+1);
		a33 = safeGet(input,x+1,b+1);

		value = 9*a22 - (a11+a12+a13+a21+a23+a31+a32+a33);

		if( value > maxValue )
			value = maxValue;
		else if( value < minValue )
			value = minValue;

		output.data[indexBottom++] = (byte)value;
	}

	// sharpenInner8 row kernel (assigned)
	public static void i(GrayU8 input, GrayU8 output, int maxValue, int minValue, int y) {
		int indexIn = input.startIndex + y*input.stride + 1;
		int indexOut = output.startIndex + y*output.stride + 1;

		for( int x = 1; x < input.width-1; x++ , indexIn++,indexOut++) {

			int a11 = input.data[indexIn-input.stride-1] & 0xFF;
			int a12 = input.data[indexIn-input.stride] & 0xFF;
			int a13 = input.data[indexIn-input.stride+1] & 0xFF;
			int a21 = input.data[indexIn-1] & 0xFF;
			int a22 = input.data[indexIn] & 0xFF;
			int a23 = input.data[indexIn+1] & 0xFF;
			int a31 = input.data[indexIn+input.stride-1] & 0xFF;
			int a32 = input.data[indexIn+input.stride] & 0xFF;
			int a33 = input.data[indexIn+input.stride+1] & 0xFF;

			int result = 9*a22 - (a11+a12+a13+a21+a23+a31+a32+a33);

			if( result > maxValue )
				result = maxValue;
			else if( result < minValue )
				result = minValue;

			output.data[indexOut] = (byte)result;
		}
	}

	// sharpenBorder8 row kernel (assigned)
	public static void j(GrayF32 input, int c, float maxValue, float minValue, GrayF32 output, int y) {
		int indexLeft = input.startIndex + input.stride*y;
		int indexRight = input.startIndex + input.stride*y + c;
		float a11 = safeGet(input,-1,y-1);
		float a12 = safeGet(input, 0,y-1);
		float a13 = safeGet(input,+1,y-1);
		float a21 = safeGet(input,-1, y );
		float a22 = safeGet(input, 0, y );
		float a23 = safeGet(input,+1, y );
		float a31 = safeGet(input,-1,y+1);
		float a32 = safeGet(input, 0,y+1);
		float a33 = safeGet(input,+1,y+1);

		float value = 9*a22 - (a11+a12+a13+a21+a23+a31+a32+a33);

		if( value > maxValue )
			value = maxValue;
		else if( value < minValue )
			value = minValue;

		output.data[indexLeft] = value;

		a11 = safeGet(input,c-1,y-1);
		a12 = safeGet(input, c ,y-1);
		a13 = safeGet(input,c+1,y-1);
		a21 = safeGet(input,c-1, y );
		a22 = safeGet(input, c , y );
		a23 = safeGet(input,c+1, y );
		a31 = safeGet(input,c-1,y+1);
		a32 = safeGet(input, c ,y+1);
		a33 = safeGet(input,c+1,y+1);

		value = 9*a22 - (a11+a12+a13+a21+a23+a31+a32+a33);

		if( value > maxValue )
			value = maxValue;
		else if( value < minValue )
			value = minValue;

		output.data[indexRight] = value;
	}

	// sharpenInner8 row kernel (assigned)
	public static void k(GrayF32 input, GrayF32 output, float maxValue, float minValue, int y) {
		int indexIn = input.startIndex + y*input.stride + 1;
		int indexOut = output.startIndex + y*output.stride + 1;

		for( int x = 1; x < input.width-1; x++ , indexIn++,indexOut++) {

			float a11 = input.data[indexIn-input.stride-1] ;
			float a12 = input.data[indexIn-input.stride] ;
			float a13 = input.data[indexIn-input.stride+1] ;
			float a21 = input.data[indexIn-1] ;
			float a22 = input.data[indexIn] ;
			float a23 = input.data[indexIn+1] ;
			float a31 = input.data[indexIn+input.stride-1] ;
			float a32 = input.data[indexIn+input.stride] ;
			float a33 = input.data[indexIn+input.stride+1] ;

			float result = 9*a22 - (a11+a12+a13+a21+a23+a31+a32+a33);

			if( result > maxValue )
				result = maxValue;
			else if( result < minValue )
				result = minValue;

			output.data[indexOut] = result;
		}
	}

	// sharpenBorder8 row kernel (assigned)
	public static void l(GrayU8 input, int c, int maxValue, int minValue, GrayU8 output, int y) {
		int indexLeft = input.startIndex + input.stride*y;
		int indexRight = input.startIndex + input.stride*y + c;
		int a11 = safeGet(input,-1,y-1);
		int a12 = safeGet(input, 0,y-1);
		int a13 = safeGet(input,+1,y-1);
		int a21 = safeGet(input,-1, y );
		int a22 = safeGet(input, 0, y );
		int a23 = safeGet(input,+1, y );
		int a31 = safeGet(input,-1,y+1);
		int a32 = safeGet(input, 0,y+1);
		int a33 = safeGet(input,+1,y+1);

		int value = 9*a22 - (a11+a12+a13+a21+a23+a31+a32+a33);

		if( value > maxValue )
			value = maxValue;
		else if( value < minValue )
			value = minValue;

		output.data[indexLeft] = (byte)value;

		a11 = safeGet(input,c-1,y-1);
		a12 = safeGet(input, c ,y-1);
		a13 = safeGet(input,c+1,y-1);
		a21 = safeGet(input,c-1, y );
		a22 = safeGet(input, c , y );
		a23 = safeGet(input,c+1, y );
		a31 = safeGet(input,c-1,y+1);
		a32 = safeGet(input, c ,y+1);
		a33 = safeGet(input,c+1,y+1);

		value = 9*a22 - (a11+a12+a13+a21+a23+a31+a32+a33);

		if( value > maxValue )
			value = maxValue;
		else if( value < minValue )
			value = minValue;

		output.data[indexRight] = (byte)value;
	}
}
