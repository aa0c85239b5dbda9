/*
 * Stand-in for BoofCV 0.36 ImplPixelMath_MT (shadows the class of that name in the published jar).
 * Per-row kernels called by the project's row tasks: the published library keeps them private.
 * Row bodies follow the BoofCV 0.36 loops (Apache License 2.0); the public entry points that the
 * library's own code calls do the same work through the sequential twin class.
 */
package boofcv.alg.misc.impl;

import boofcv.concurrency.BoofConcurrency;
import boofcv.struct.image.*;
import boofcv.struct.image.GrayF32;
import boofcv.struct.image.GrayF64;
import boofcv.struct.image.GrayI16;
import boofcv.struct.image.GrayS16;
import boofcv.struct.image.GrayS32;
import boofcv.struct.image.GrayS64;
import boofcv.struct.image.GrayS8;
import boofcv.struct.image.GrayU16;
import boofcv.struct.image.GrayU8;

/**
 * Every public entry point in the first group passes its arguments straight to the overload of
 * ImplPixelMath with the same name and signature, so each pixel operation runs as one sequential
 * loop on the calling thread. The methods after them are single-row kernels. Each one takes a row
 * number y and finds that row's first element as start plus y times stride, for every array or
 * image it touches. It then walks cols (or w) elements side by side. The caller must therefore
 * call a kernel once for each row it wants processed and choose the row range itself, because none
 * of the kernels loops over rows.
 */
@SuppressWarnings({"unchecked","rawtypes"})
public class ImplPixelMath_MT {
	// Public entry points used by the library: the same work, done by the sequential twin.

	public static void abs(byte[] a0, int a1, int a2, byte[] a3, int a4, int a5, int a6, int a7) {
		// BoofCV's own ImplPixelMath_MT splits the rows of these operations among worker threads
		// through BoofConcurrency. In this stub, this entry point and every other forwarding
		// method here calls the sequential ImplPixelMath loop instead. No work is divided among
		// threads, and the whole operation finishes on the caller's thread before the method
		// returns.
		ImplPixelMath.abs(a0, a1, a2, a3, a4, a5, a6, a7);
	}

	public static void abs(short[] a0, int a1, int a2, short[] a3, int a4, int a5, int a6, int a7) {
		ImplPixelMath.abs(a0, a1, a2, a3, a4, a5, a6, a7);
	}

	public static void abs(int[] a0, int a1, int a2, int[] a3, int a4, int a5, int a6, int a7) {
		ImplPixelMath.abs(a0, a1, a2, a3, a4, a5, a6, a7);
	}

	public static void abs(long[] a0, int a1, int a2, long[] a3, int a4, int a5, int a6, int a7) {
		ImplPixelMath.abs(a0, a1, a2, a3, a4, a5, a6, a7);
	}

	public static void abs(float[] a0, int a1, int a2, float[] a3, int a4, int a5, int a6, int a7) {
		ImplPixelMath.abs(a0, a1, a2, a3, a4, a5, a6, a7);
	}

	public static void abs(double[] a0, int a1, int a2, double[] a3, int a4, int a5, int a6, int a7) {
		ImplPixelMath.abs(a0, a1, a2, a3, a4, a5, a6, a7);
	}

	public static void negative(byte[] a0, int a1, int a2, byte[] a3, int a4, int a5, int a6, int a7) {
		ImplPixelMath.negative(a0, a1, a2, a3, a4, a5, a6, a7);
	}

	public static void negative(short[] a0, int a1, int a2, short[] a3, int a4, int a5, int a6, int a7) {
		ImplPixelMath.negative(a0, a1, a2, a3, a4, a5, a6, a7);
	}

	public static void negative(int[] a0, int a1, int a2, int[] a3, int a4, int a5, int a6, int a7) {
		ImplPixelMath.negative(a0, a1, a2, a3, a4, a5, a6, a7);
	}

	public static void negative(long[] a0, int a1, int a2, long[] a3, int a4, int a5, int a6, int a7) {
		ImplPixelMath.negative(a0, a1, a2, a3, a4, a5, a6, a7);
	}

	public static void negative(float[] a0, int a1, int a2, float[] a3, int a4, int a5, int a6, int a7) {
		ImplPixelMath.negative(a0, a1, a2, a3, a4, a5, a6, a7);
	}

	public static void negative(double[] a0, int a1, int a2, double[] a3, int a4, int a5, int a6, int a7) {
		ImplPixelMath.negative(a0, a1, a2, a3, a4, a5, a6, a7);
	}

	public static void multiplyU_A(byte[] a0, int a1, int a2, double a3, byte[] a4, int a5, int a6, int a7, int a8) {
		ImplPixelMath.multiplyU_A(a0, a1, a2, a3, a4, a5, a6, a7, a8);
	}

	public static void multiply_A(byte[] a0, int a1, int a2, double a3, byte[] a4, int a5, int a6, int a7, int a8) {
		ImplPixelMath.multiply_A(a0, a1, a2, a3, a4, a5, a6, a7, a8);
	}

	public static void multiplyU_A(short[] a0, int a1, int a2, double a3, short[] a4, int a5, int a6, int a7, int a8) {
		ImplPixelMath.multiplyU_A(a0, a1, a2, a3, a4, a5, a6, a7, a8);
	}

	public static void multiply_A(short[] a0, int a1, int a2, double a3, short[] a4, int a5, int a6, int a7, int a8) {
		ImplPixelMath.multiply_A(a0, a1, a2, a3, a4, a5, a6, a7, a8);
	}

	public static void multiply_A(int[] a0, int a1, int a2, double a3, int[] a4, int a5, int a6, int a7, int a8) {
		ImplPixelMath.multiply_A(a0, a1, a2, a3, a4, a5, a6, a7, a8);
	}

	public static void multiply_A(long[] a0, int a1, int a2, double a3, long[] a4, int a5, int a6, int a7, int a8) {
		ImplPixelMath.multiply_A(a0, a1, a2, a3, a4, a5, a6, a7, a8);
	}

	public static void multiply_A(float[] a0, int a1, int a2, float a3, float[] a4, int a5, int a6, int a7, int a8) {
		ImplPixelMath.multiply_A(a0, a1, a2, a3, a4, a5, a6, a7, a8);
	}

	public static void multiply_A(double[] a0, int a1, int a2, double a3, double[] a4, int a5, int a6, int a7, int a8) {
		ImplPixelMath.multiply_A(a0, a1, a2, a3, a4, a5, a6, a7, a8);
	}

	public static void multiplyU_A(byte[] a0, int a1, int a2, double a3, int a4, int a5, byte[] a6, int a7, int a8, int a9, int a10) {
		ImplPixelMath.multiplyU_A(a0, a1, a2, a3, a4, a5, a6, a7, a8, a9, a10);
	}

	public static void multiply_A(byte[] a0, int a1, int a2, double a3, int a4, int a5, byte[] a6, int a7, int a8, int a9, int a10) {
		ImplPixelMath.multiply_A(a0, a1, a2, a3, a4, a5, a6, a7, a8, a9, a10);
	}

	public static void multiplyU_A(short[] a0, int a1, int a2, double a3, int a4, int a5, short[] a6, int a7, int a8, int a9, int a10) {
		ImplPixelMath.multiplyU_A(a0, a1, a2, a3, a4, a5, a6, a7, a8, a9, a10);
	}

	public static void multiply_A(short[] a0, int a1, int a2, double a3, int a4, int a5, short[] a6, int a7, int a8, int a9, int a10) {
		ImplPixelMath.multiply_A(a0, a1, a2, a3, a4, a5, a6, a7, a8, a9, a10);
	}

	public static void multiply_A(int[] a0, int a1, int a2, double a3, int a4, int a5, int[] a6, int a7, int a8, int a9, int a10) {
		ImplPixelMath.multiply_A(a0, a1, a2, a3, a4, a5, a6, a7, a8, a9, a10);
	}

	public static void multiply_A(long[] a0, int a1, int a2, double a3, long a4, long a5, long[] a6, int a7, int a8, int a9, int a10) {
		ImplPixelMath.multiply_A(a0, a1, a2, a3, a4, a5, a6, a7, a8, a9, a10);
	}

	public static void multiply_A(float[] a0, int a1, int a2, float a3, float a4, float a5, float[] a6, int a7, int a8, int a9, int a10) {
		ImplPixelMath.multiply_A(a0, a1, a2, a3, a4, a5, a6, a7, a8, a9, a10);
	}

	public static void multiply_A(double[] a0, int a1, int a2, double a3, double a4, double a5, double[] a6, int a7, int a8, int a9, int a10) {
		ImplPixelMath.multiply_A(a0, a1, a2, a3, a4, a5, a6, a7, a8, a9, a10);
	}

	public static void multiplyU_A(byte[] a0, int a1, int a2, float a3, float[] a4, int a5, int a6, int a7, int a8) {
		ImplPixelMath.multiplyU_A(a0, a1, a2, a3, a4, a5, a6, a7, a8);
	}

	public static void multiply_A(byte[] a0, int a1, int a2, float a3, float[] a4, int a5, int a6, int a7, int a8) {
		ImplPixelMath.multiply_A(a0, a1, a2, a3, a4, a5, a6, a7, a8);
	}

	public static void multiplyU_A(short[] a0, int a1, int a2, float a3, float[] a4, int a5, int a6, int a7, int a8) {
		ImplPixelMath.multiplyU_A(a0, a1, a2, a3, a4, a5, a6, a7, a8);
	}

	public static void multiply_A(short[] a0, int a1, int a2, float a3, float[] a4, int a5, int a6, int a7, int a8) {
		ImplPixelMath.multiply_A(a0, a1, a2, a3, a4, a5, a6, a7, a8);
	}

	public static void multiply_A(int[] a0, int a1, int a2, float a3, float[] a4, int a5, int a6, int a7, int a8) {
		ImplPixelMath.multiply_A(a0, a1, a2, a3, a4, a5, a6, a7, a8);
	}

	public static void multiply_A(long[] a0, int a1, int a2, float a3, float[] a4, int a5, int a6, int a7, int a8) {
		ImplPixelMath.multiply_A(a0, a1, a2, a3, a4, a5, a6, a7, a8);
	}

	public static void divideU_A(byte[] a0, int a1, int a2, double a3, byte[] a4, int a5, int a6, int a7, int a8) {
		ImplPixelMath.divideU_A(a0, a1, a2, a3, a4, a5, a6, a7, a8);
	}

	public static void divide_A(byte[] a0, int a1, int a2, double a3, byte[] a4, int a5, int a6, int a7, int a8) {
		ImplPixelMath.divide_A(a0, a1, a2, a3, a4, a5, a6, a7, a8);
	}

	public static void divideU_A(short[] a0, int a1, int a2, double a3, short[] a4, int a5, int a6, int a7, int a8) {
		ImplPixelMath.divideU_A(a0, a1, a2, a3, a4, a5, a6, a7, a8);
	}

	public static void divide_A(short[] a0, int a1, int a2, double a3, short[] a4, int a5, int a6, int a7, int a8) {
		ImplPixelMath.divide_A(a0, a1, a2, a3, a4, a5, a6, a7, a8);
	}

	public static void divide_A(int[] a0, int a1, int a2, double a3, int[] a4, int a5, int a6, int a7, int a8) {
		ImplPixelMath.divide_A(a0, a1, a2, a3, a4, a5, a6, a7, a8);
	}

	public static void divide_A(long[] a0, int a1, int a2, double a3, long[] a4, int a5, int a6, int a7, int a8) {
		ImplPixelMath.divide_A(a0, a1, a2, a3, a4, a5, a6, a7, a8);
	}

	public static void divide_A(float[] a0, int a1, int a2, float a3, float[] a4, int a5, int a6, int a7, int a8) {
		ImplPixelMath.divide_A(a0, a1, a2, a3, a4, a5, a6, a7, a8);
	}

	public static void divide_A(double[] a0, int a1, int a2, double a3, double[] a4, int a5, int a6, int a7, int a8) {
		ImplPixelMath.divide_A(a0, a1, a2, a3, a4, a5, a6, a7, a8);
	}

	public static void divideU_A(byte[] a0, int a1, int a2, double a3, int a4, int a5, byte[] a6, int a7, int a8, int a9, int a10) {
		ImplPixelMath.divideU_A(a0, a1, a2, a3, a4, a5, a6, a7, a8, a9, a10);
	}

	public static void divide_A(byte[] a0, int a1, int a2, double a3, int a4, int a5, byte[] a6, int a7, int a8, int a9, int a10) {
		ImplPixelMath.divide_A(a0, a1, a2, a3, a4, a5, a6, a7, a8, a9, a10);
	}

	public static void divideU_A(short[] a0, int a1, int a2, double a3, int a4, int a5, short[] a6, int a7, int a8, int a9, int a10) {
		ImplPixelMath.divideU_A(a0, a1, a2, a3, a4, a5, a6, a7, a8, a9, a10);
	}

	public static void divide_A(short[] a0, int a1, int a2, double a3, int a4, int a5, short[] a6, int a7, int a8, int a9, int a10) {
		ImplPixelMath.divide_A(a0, a1, a2, a3, a4, a5, a6, a7, a8, a9, a10);
	}

	public static void divide_A(int[] a0, int a1, int a2, double a3, int a4, int a5, int[] a6, int a7, int a8, int a9, int a10) {
		ImplPixelMath.divide_A(a0, a1, a2, a3, a4, a5, a6, a7, a8, a9, a10);
	}

	public static void divide_A(long[] a0, int a1, int a2, double a3, long a4, long a5, long[] a6, int a7, int a8, int a9, int a10) {
		ImplPixelMath.divide_A(a0, a1, a2, a3, a4, a5, a6, a7, a8, a9, a10);
	}

	public static void divide_A(float[] a0, int a1, int a2, float a3, float a4, float a5, float[] a6, int a7, int a8, int a9, int a10) {
		ImplPixelMath.divide_A(a0, a1, a2, a3, a4, a5, a6, a7, a8, a9, a10);
	}

	public static void divide_A(double[] a0, int a1, int a2, double a3, double a4, double a5, double[] a6, int a7, int a8, int a9, int a10) {
		ImplPixelMath.divide_A(a0, a1, a2, a3, a4, a5, a6, a7, a8, a9, a10);
	}

	public static void divideU_A(byte[] a0, int a1, int a2, float a3, float[] a4, int a5, int a6, int a7, int a8) {
		ImplPixelMath.divideU_A(a0, a1, a2, a3, a4, a5, a6, a7, a8);
	}

	public static void divide_A(byte[] a0, int a1, int a2, float a3, float[] a4, int a5, int a6, int a7, int a8) {
		ImplPixelMath.divide_A(a0, a1, a2, a3, a4, a5, a6, a7, a8);
	}

	public static void divideU_A(short[] a0, int a1, int a2, float a3, float[] a4, int a5, int a6, int a7, int a8) {
		ImplPixelMath.divideU_A(a0, a1, a2, a3, a4, a5, a6, a7, a8);
	}

	public static void divide_A(short[] a0, int a1, int a2, float a3, float[] a4, int a5, int a6, int a7, int a8) {
		ImplPixelMath.divide_A(a0, a1, a2, a3, a4, a5, a6, a7, a8);
	}

	public static void divide_A(int[] a0, int a1, int a2, float a3, float[] a4, int a5, int a6, int a7, int a8) {
		ImplPixelMath.divide_A(a0, a1, a2, a3, a4, a5, a6, a7, a8);
	}

	public static void divide_A(long[] a0, int a1, int a2, float a3, float[] a4, int a5, int a6, int a7, int a8) {
		ImplPixelMath.divide_A(a0, a1, a2, a3, a4, a5, a6, a7, a8);
	}

	public static void plusU_A(byte[] a0, int a1, int a2, int a3, byte[] a4, int a5, int a6, int a7, int a8) {
		ImplPixelMath.plusU_A(a0, a1, a2, a3, a4, a5, a6, a7, a8);
	}

	public static void plus_A(byte[] a0, int a1, int a2, int a3, byte[] a4, int a5, int a6, int a7, int a8) {
		ImplPixelMath.plus_A(a0, a1, a2, a3, a4, a5, a6, a7, a8);
	}

	public static void plusU_A(short[] a0, int a1, int a2, int a3, short[] a4, int a5, int a6, int a7, int a8) {
		ImplPixelMath.plusU_A(a0, a1, a2, a3, a4, a5, a6, a7, a8);
	}

	public static void plus_A(short[] a0, int a1, int a2, int a3, short[] a4, int a5, int a6, int a7, int a8) {
		ImplPixelMath.plus_A(a0, a1, a2, a3, a4, a5, a6, a7, a8);
	}

	public static void plus_A(int[] a0, int a1, int a2, int a3, int[] a4, int a5, int a6, int a7, int a8) {
		ImplPixelMath.plus_A(a0, a1, a2, a3, a4, a5, a6, a7, a8);
	}

	public static void plus_A(long[] a0, int a1, int a2, long a3, long[] a4, int a5, int a6, int a7, int a8) {
		ImplPixelMath.plus_A(a0, a1, a2, a3, a4, a5, a6, a7, a8);
	}

	public static void plus_A(float[] a0, int a1, int a2, float a3, float[] a4, int a5, int a6, int a7, int a8) {
		ImplPixelMath.plus_A(a0, a1, a2, a3, a4, a5, a6, a7, a8);
	}

	public static void plus_A(double[] a0, int a1, int a2, double a3, double[] a4, int a5, int a6, int a7, int a8) {
		ImplPixelMath.plus_A(a0, a1, a2, a3, a4, a5, a6, a7, a8);
	}

	public static void plusU_A(byte[] a0, int a1, int a2, int a3, int a4, int a5, byte[] a6, int a7, int a8, int a9, int a10) {
		ImplPixelMath.plusU_A(a0, a1, a2, a3, a4, a5, a6, a7, a8, a9, a10);
	}

	public static void plus_A(byte[] a0, int a1, int a2, int a3, int a4, int a5, byte[] a6, int a7, int a8, int a9, int a10) {
		ImplPixelMath.plus_A(a0, a1, a2, a3, a4, a5, a6, a7, a8, a9, a10);
	}

	public static void plusU_A(short[] a0, int a1, int a2, int a3, int a4, int a5, short[] a6, int a7, int a8, int a9, int a10) {
		ImplPixelMath.plusU_A(a0, a1, a2, a3, a4, a5, a6, a7, a8, a9, a10);
	}

	public static void plus_A(short[] a0, int a1, int a2, int a3, int a4, int a5, short[] a6, int a7, int a8, int a9, int a10) {
		ImplPixelMath.plus_A(a0, a1, a2, a3, a4, a5, a6, a7, a8, a9, a10);
	}

	public static void plus_A(int[] a0, int a1, int a2, int a3, int a4, int a5, int[] a6, int a7, int a8, int a9, int a10) {
		ImplPixelMath.plus_A(a0, a1, a2, a3, a4, a5, a6, a7, a8, a9, a10);
	}

	public static void plus_A(long[] a0, int a1, int a2, long a3, long a4, long a5, long[] a6, int a7, int a8, int a9, int a10) {
		ImplPixelMath.plus_A(a0, a1, a2, a3, a4, a5, a6, a7, a8, a9, a10);
	}

	public static void plus_A(float[] a0, int a1, int a2, float a3, float a4, float a5, float[] a6, int a7, int a8, int a9, int a10) {
		ImplPixelMath.plus_A(a0, a1, a2, a3, a4, a5, a6, a7, a8, a9, a10);
	}

	public static void plus_A(double[] a0, int a1, int a2, double a3, double a4, double a5, double[] a6, int a7, int a8, int a9, int a10) {
		ImplPixelMath.plus_A(a0, a1, a2, a3, a4, a5, a6, a7, a8, a9, a10);
	}

	public static void plusU_A(byte[] a0, int a1, int a2, float a3, float[] a4, int a5, int a6, int a7, int a8) {
		ImplPixelMath.plusU_A(a0, a1, a2, a3, a4, a5, a6, a7, a8);
	}

	public static void plus_A(byte[] a0, int a1, int a2, float a3, float[] a4, int a5, int a6, int a7, int a8) {
		ImplPixelMath.plus_A(a0, a1, a2, a3, a4, a5, a6, a7, a8);
	}

	public static void plusU_A(short[] a0, int a1, int a2, float a3, float[] a4, int a5, int a6, int a7, int a8) {
		ImplPixelMath.plusU_A(a0, a1, a2, a3, a4, a5, a6, a7, a8);
	}

	public static void plus_A(short[] a0, int a1, int a2, float a3, float[] a4, int a5, int a6, int a7, int a8) {
		ImplPixelMath.plus_A(a0, a1, a2, a3, a4, a5, a6, a7, a8);
	}

	public static void plus_A(int[] a0, int a1, int a2, float a3, float[] a4, int a5, int a6, int a7, int a8) {
		ImplPixelMath.plus_A(a0, a1, a2, a3, a4, a5, a6, a7, a8);
	}

	public static void plus_A(long[] a0, int a1, int a2, float a3, float[] a4, int a5, int a6, int a7, int a8) {
		ImplPixelMath.plus_A(a0, a1, a2, a3, a4, a5, a6, a7, a8);
	}

	public static void minusU_A(byte[] a0, int a1, int a2, int a3, byte[] a4, int a5, int a6, int a7, int a8) {
		ImplPixelMath.minusU_A(a0, a1, a2, a3, a4, a5, a6, a7, a8);
	}

	public static void minus_A(byte[] a0, int a1, int a2, int a3, byte[] a4, int a5, int a6, int a7, int a8) {
		ImplPixelMath.minus_A(a0, a1, a2, a3, a4, a5, a6, a7, a8);
	}

	public static void minusU_A(short[] a0, int a1, int a2, int a3, short[] a4, int a5, int a6, int a7, int a8) {
		ImplPixelMath.minusU_A(a0, a1, a2, a3, a4, a5, a6, a7, a8);
	}

	public static void minus_A(short[] a0, int a1, int a2, int a3, short[] a4, int a5, int a6, int a7, int a8) {
		ImplPixelMath.minus_A(a0, a1, a2, a3, a4, a5, a6, a7, a8);
	}

	public static void minus_A(int[] a0, int a1, int a2, int a3, int[] a4, int a5, int a6, int a7, int a8) {
		ImplPixelMath.minus_A(a0, a1, a2, a3, a4, a5, a6, a7, a8);
	}

	public static void minus_A(long[] a0, int a1, int a2, long a3, long[] a4, int a5, int a6, int a7, int a8) {
		ImplPixelMath.minus_A(a0, a1, a2, a3, a4, a5, a6, a7, a8);
	}

	public static void minus_A(float[] a0, int a1, int a2, float a3, float[] a4, int a5, int a6, int a7, int a8) {
		ImplPixelMath.minus_A(a0, a1, a2, a3, a4, a5, a6, a7, a8);
	}

	public static void minus_A(double[] a0, int a1, int a2, double a3, double[] a4, int a5, int a6, int a7, int a8) {
		ImplPixelMath.minus_A(a0, a1, a2, a3, a4, a5, a6, a7, a8);
	}

	public static void minusU_A(byte[] a0, int a1, int a2, int a3, int a4, int a5, byte[] a6, int a7, int a8, int a9, int a10) {
		ImplPixelMath.minusU_A(a0, a1, a2, a3, a4, a5, a6, a7, a8, a9, a10);
	}

	public static void minus_A(byte[] a0, int a1, int a2, int a3, int a4, int a5, byte[] a6, int a7, int a8, int a9, int a10) {
		ImplPixelMath.minus_A(a0, a1, a2, a3, a4, a5, a6, a7, a8, a9, a10);
	}

	public static void minusU_A(short[] a0, int a1, int a2, int a3, int a4, int a5, short[] a6, int a7, int a8, int a9, int a10) {
		ImplPixelMath.minusU_A(a0, a1, a2, a3, a4, a5, a6, a7, a8, a9, a10);
	}

	public static void minus_A(short[] a0, int a1, int a2, int a3, int a4, int a5, short[] a6, int a7, int a8, int a9, int a10) {
		ImplPixelMath.minus_A(a0, a1, a2, a3, a4, a5, a6, a7, a8, a9, a10);
	}

	public static void minus_A(int[] a0, int a1, int a2, int a3, int a4, int a5, int[] a6, int a7, int a8, int a9, int a10) {
		ImplPixelMath.minus_A(a0, a1, a2, a3, a4, a5, a6, a7, a8, a9, a10);
	}

	public static void minus_A(long[] a0, int a1, int a2, long a3, long a4, long a5, long[] a6, int a7, int a8, int a9, int a10) {
		ImplPixelMath.minus_A(a0, a1, a2, a3, a4, a5, a6, a7, a8, a9, a10);
	}

	public static void minus_A(float[] a0, int a1, int a2, float a3, float a4, float a5, float[] a6, int a7, int a8, int a9, int a10) {
		ImplPixelMath.minus_A(a0, a1, a2, a3, a4, a5, a6, a7, a8, a9, a10);
	}

	public static void minus_A(double[] a0, int a1, int a2, double a3, double a4, double a5, double[] a6, int a7, int a8, int a9, int a10) {
		ImplPixelMath.minus_A(a0, a1, a2, a3, a4, a5, a6, a7, a8, a9, a10);
	}

	public static void minusU_A(byte[] a0, int a1, int a2, float a3, float[] a4, int a5, int a6, int a7, int a8) {
		ImplPixelMath.minusU_A(a0, a1, a2, a3, a4, a5, a6, a7, a8);
	}

	public static void minus_A(byte[] a0, int a1, int a2, float a3, float[] a4, int a5, int a6, int a7, int a8) {
		ImplPixelMath.minus_A(a0, a1, a2, a3, a4, a5, a6, a7, a8);
	}

	public static void minusU_A(short[] a0, int a1, int a2, float a3, float[] a4, int a5, int a6, int a7, int a8) {
		ImplPixelMath.minusU_A(a0, a1, a2, a3, a4, a5, a6, a7, a8);
	}

	public static void minus_A(short[] a0, int a1, int a2, float a3, float[] a4, int a5, int a6, int a7, int a8) {
		ImplPixelMath.minus_A(a0, a1, a2, a3, a4, a5, a6, a7, a8);
	}

	public static void minus_A(int[] a0, int a1, int a2, float a3, float[] a4, int a5, int a6, int a7, int a8) {
		ImplPixelMath.minus_A(a0, a1, a2, a3, a4, a5, a6, a7, a8);
	}

	public static void minus_A(long[] a0, int a1, int a2, float a3, float[] a4, int a5, int a6, int a7, int a8) {
		ImplPixelMath.minus_A(a0, a1, a2, a3, a4, a5, a6, a7, a8);
	}

	public static void minusU_B(byte[] a0, int a1, int a2, int a3, byte[] a4, int a5, int a6, int a7, int a8) {
		ImplPixelMath.minusU_B(a0, a1, a2, a3, a4, a5, a6, a7, a8);
	}

	public static void minus_B(byte[] a0, int a1, int a2, int a3, byte[] a4, int a5, int a6, int a7, int a8) {
		ImplPixelMath.minus_B(a0, a1, a2, a3, a4, a5, a6, a7, a8);
	}

	public static void minusU_B(short[] a0, int a1, int a2, int a3, short[] a4, int a5, int a6, int a7, int a8) {
		ImplPixelMath.minusU_B(a0, a1, a2, a3, a4, a5, a6, a7, a8);
	}

	public static void minus_B(short[] a0, int a1, int a2, int a3, short[] a4, int a5, int a6, int a7, int a8) {
		ImplPixelMath.minus_B(a0, a1, a2, a3, a4, a5, a6, a7, a8);
	}

	public static void minus_B(int[] a0, int a1, int a2, int a3, int[] a4, int a5, int a6, int a7, int a8) {
		ImplPixelMath.minus_B(a0, a1, a2, a3, a4, a5, a6, a7, a8);
	}

	public static void minus_B(long[] a0, int a1, int a2, long a3, long[] a4, int a5, int a6, int a7, int a8) {
		ImplPixelMath.minus_B(a0, a1, a2, a3, a4, a5, a6, a7, a8);
	}

	public static void minus_B(float[] a0, int a1, int a2, float a3, float[] a4, int a5, int a6, int a7, int a8) {
		ImplPixelMath.minus_B(a0, a1, a2, a3, a4, a5, a6, a7, a8);
	}

	public static void minus_B(double[] a0, int a1, int a2, double a3, double[] a4, int a5, int a6, int a7, int a8) {
		ImplPixelMath.minus_B(a0, a1, a2, a3, a4, a5, a6, a7, a8);
	}

	public static void minusU_B(byte[] a0, int a1, int a2, int a3, int a4, int a5, byte[] a6, int a7, int a8, int a9, int a10) {
		ImplPixelMath.minusU_B(a0, a1, a2, a3, a4, a5, a6, a7, a8, a9, a10);
	}

	public static void minus_B(byte[] a0, int a1, int a2, int a3, int a4, int a5, byte[] a6, int a7, int a8, int a9, int a10) {
		ImplPixelMath.minus_B(a0, a1, a2, a3, a4, a5, a6, a7, a8, a9, a10);
	}

	public static void minusU_B(short[] a0, int a1, int a2, int a3, int a4, int a5, short[] a6, int a7, int a8, int a9, int a10) {
		ImplPixelMath.minusU_B(a0, a1, a2, a3, a4, a5, a6, a7, a8, a9, a10);
	}

	public static void minus_B(short[] a0, int a1, int a2, int a3, int a4, int a5, short[] a6, int a7, int a8, int a9, int a10) {
		ImplPixelMath.minus_B(a0, a1, a2, a3, a4, a5, a6, a7, a8, a9, a10);
	}

	public static void minus_B(int[] a0, int a1, int a2, int a3, int a4, int a5, int[] a6, int a7, int a8, int a9, int a10) {
		ImplPixelMath.minus_B(a0, a1, a2, a3, a4, a5, a6, a7, a8, a9, a10);
	}

	public static void minus_B(long[] a0, int a1, int a2, long a3, long a4, long a5, long[] a6, int a7, int a8, int a9, int a10) {
		ImplPixelMath.minus_B(a0, a1, a2, a3, a4, a5, a6, a7, a8, a9, a10);
	}

	public static void minus_B(float[] a0, int a1, int a2, float a3, float a4, float a5, float[] a6, int a7, int a8, int a9, int a10) {
		ImplPixelMath.minus_B(a0, a1, a2, a3, a4, a5, a6, a7, a8, a9, a10);
	}

	public static void minus_B(double[] a0, int a1, int a2, double a3, double a4, double a5, double[] a6, int a7, int a8, int a9, int a10) {
		ImplPixelMath.minus_B(a0, a1, a2, a3, a4, a5, a6, a7, a8, a9, a10);
	}

	public static void minusU_B(byte[] a0, int a1, int a2, float a3, float[] a4, int a5, int a6, int a7, int a8) {
		ImplPixelMath.minusU_B(a0, a1, a2, a3, a4, a5, a6, a7, a8);
	}

	public static void minus_B(byte[] a0, int a1, int a2, float a3, float[] a4, int a5, int a6, int a7, int a8) {
		ImplPixelMath.minus_B(a0, a1, a2, a3, a4, a5, a6, a7, a8);
	}

	public static void minusU_B(short[] a0, int a1, int a2, float a3, float[] a4, int a5, int a6, int a7, int a8) {
		ImplPixelMath.minusU_B(a0, a1, a2, a3, a4, a5, a6, a7, a8);
	}

	public static void minus_B(short[] a0, int a1, int a2, float a3, float[] a4, int a5, int a6, int a7, int a8) {
		ImplPixelMath.minus_B(a0, a1, a2, a3, a4, a5, a6, a7, a8);
	}

	public static void minus_B(int[] a0, int a1, int a2, float a3, float[] a4, int a5, int a6, int a7, int a8) {
		ImplPixelMath.minus_B(a0, a1, a2, a3, a4, a5, a6, a7, a8);
	}

	public static void minus_B(long[] a0, int a1, int a2, float a3, float[] a4, int a5, int a6, int a7, int a8) {
		ImplPixelMath.minus_B(a0, a1, a2, a3, a4, a5, a6, a7, a8);
	}

	public static void diffAbs(GrayU8 a0, GrayU8 a1, GrayU8 a2) {
		ImplPixelMath.diffAbs(a0, a1, a2);
	}

	public static void diffAbs(GrayS8 a0, GrayS8 a1, GrayS8 a2) {
		ImplPixelMath.diffAbs(a0, a1, a2);
	}

	public static void diffAbs(GrayU16 a0, GrayU16 a1, GrayU16 a2) {
		ImplPixelMath.diffAbs(a0, a1, a2);
	}

	public static void diffAbs(GrayS16 a0, GrayS16 a1, GrayS16 a2) {
		ImplPixelMath.diffAbs(a0, a1, a2);
	}

	public static void diffAbs(GrayS32 a0, GrayS32 a1, GrayS32 a2) {
		ImplPixelMath.diffAbs(a0, a1, a2);
	}

	public static void diffAbs(GrayS64 a0, GrayS64 a1, GrayS64 a2) {
		ImplPixelMath.diffAbs(a0, a1, a2);
	}

	public static void diffAbs(GrayF32 a0, GrayF32 a1, GrayF32 a2) {
		ImplPixelMath.diffAbs(a0, a1, a2);
	}

	public static void diffAbs(GrayF64 a0, GrayF64 a1, GrayF64 a2) {
		ImplPixelMath.diffAbs(a0, a1, a2);
	}

	public static void add(GrayU8 a0, GrayU8 a1, GrayU16 a2) {
		ImplPixelMath.add(a0, a1, a2);
	}

	public static void subtract(GrayU8 a0, GrayU8 a1, GrayI16 a2) {
		ImplPixelMath.subtract(a0, a1, a2);
	}

	public static void add(GrayS8 a0, GrayS8 a1, GrayS16 a2) {
		ImplPixelMath.add(a0, a1, a2);
	}

	public static void subtract(GrayS8 a0, GrayS8 a1, GrayS16 a2) {
		ImplPixelMath.subtract(a0, a1, a2);
	}

	public static void add(GrayU16 a0, GrayU16 a1, GrayS32 a2) {
		ImplPixelMath.add(a0, a1, a2);
	}

	public static void subtract(GrayU16 a0, GrayU16 a1, GrayS32 a2) {
		ImplPixelMath.subtract(a0, a1, a2);
	}

	public static void add(GrayS16 a0, GrayS16 a1, GrayS32 a2) {
		ImplPixelMath.add(a0, a1, a2);
	}

	public static void subtract(GrayS16 a0, GrayS16 a1, GrayS32 a2) {
		ImplPixelMath.subtract(a0, a1, a2);
	}

	public static void add(GrayS32 a0, GrayS32 a1, GrayS32 a2) {
		ImplPixelMath.add(a0, a1, a2);
	}

	public static void subtract(GrayS32 a0, GrayS32 a1, GrayS32 a2) {
		ImplPixelMath.subtract(a0, a1, a2);
	}

	public static void add(GrayS64 a0, GrayS64 a1, GrayS64 a2) {
		ImplPixelMath.add(a0, a1, a2);
	}

	public static void subtract(GrayS64 a0, GrayS64 a1, GrayS64 a2) {
		ImplPixelMath.subtract(a0, a1, a2);
	}

	public static void add(GrayF32 a0, GrayF32 a1, GrayF32 a2) {
		ImplPixelMath.add(a0, a1, a2);
	}

	public static void subtract(GrayF32 a0, GrayF32 a1, GrayF32 a2) {
		ImplPixelMath.subtract(a0, a1, a2);
	}

	public static void multiply(GrayF32 a0, GrayF32 a1, GrayF32 a2) {
		ImplPixelMath.multiply(a0, a1, a2);
	}

	public static void divide(GrayF32 a0, GrayF32 a1, GrayF32 a2) {
		ImplPixelMath.divide(a0, a1, a2);
	}

	public static void add(GrayF64 a0, GrayF64 a1, GrayF64 a2) {
		ImplPixelMath.add(a0, a1, a2);
	}

	public static void subtract(GrayF64 a0, GrayF64 a1, GrayF64 a2) {
		ImplPixelMath.subtract(a0, a1, a2);
	}

	public static void multiply(GrayF64 a0, GrayF64 a1, GrayF64 a2) {
		ImplPixelMath.multiply(a0, a1, a2);
	}

	public static void divide(GrayF64 a0, GrayF64 a1, GrayF64 a2) {
		ImplPixelMath.divide(a0, a1, a2);
	}

	public static void log(float[] a0, int a1, int a2, float a3, float[] a4, int a5, int a6, int a7, int a8) {
		ImplPixelMath.log(a0, a1, a2, a3, a4, a5, a6, a7, a8);
	}

	public static void log(double[] a0, int a1, int a2, double a3, double[] a4, int a5, int a6, int a7, int a8) {
		ImplPixelMath.log(a0, a1, a2, a3, a4, a5, a6, a7, a8);
	}

	public static void logSign(float[] a0, int a1, int a2, float a3, float[] a4, int a5, int a6, int a7, int a8) {
		ImplPixelMath.logSign(a0, a1, a2, a3, a4, a5, a6, a7, a8);
	}

	public static void logSign(double[] a0, int a1, int a2, double a3, double[] a4, int a5, int a6, int a7, int a8) {
		ImplPixelMath.logSign(a0, a1, a2, a3, a4, a5, a6, a7, a8);
	}

	public static void sqrt(float[] a0, int a1, int a2, float[] a3, int a4, int a5, int a6, int a7) {
		ImplPixelMath.sqrt(a0, a1, a2, a3, a4, a5, a6, a7);
	}

	public static void sqrt(double[] a0, int a1, int a2, double[] a3, int a4, int a5, int a6, int a7) {
		ImplPixelMath.sqrt(a0, a1, a2, a3, a4, a5, a6, a7);
	}

	public static void pow2(byte[] a0, int a1, int a2, short[] a3, int a4, int a5, int a6, int a7) {
		ImplPixelMath.pow2(a0, a1, a2, a3, a4, a5, a6, a7);
	}

	public static void pow2(short[] a0, int a1, int a2, int[] a3, int a4, int a5, int a6, int a7) {
		ImplPixelMath.pow2(a0, a1, a2, a3, a4, a5, a6, a7);
	}

	public static void pow2(float[] a0, int a1, int a2, float[] a3, int a4, int a5, int a6, int a7) {
		ImplPixelMath.pow2(a0, a1, a2, a3, a4, a5, a6, a7);
	}

	public static void pow2(double[] a0, int a1, int a2, double[] a3, int a4, int a5, int a6, int a7) {
		ImplPixelMath.pow2(a0, a1, a2, a3, a4, a5, a6, a7);
	}

	public static void stdev(GrayU8 a0, GrayU16 a1, GrayU8 a2) {
		ImplPixelMath.stdev(a0, a1, a2);
	}

	public static void stdev(GrayU16 a0, GrayS32 a1, GrayU16 a2) {
		ImplPixelMath.stdev(a0, a1, a2);
	}

	public static void stdev(GrayF32 a0, GrayF32 a1, GrayF32 a2) {
		ImplPixelMath.stdev(a0, a1, a2);
	}

	public static void stdev(GrayF64 a0, GrayF64 a1, GrayF64 a2) {
		ImplPixelMath.stdev(a0, a1, a2);
	}

	// multiply_A row kernel (assigned)
	public static void A0(int inputStart, int inputStride, int outputStart, int outputStride, int cols, int[] output, int[] input, double value, int y) {
		int indexSrc = inputStart + y*inputStride;
		int indexDst = outputStart + y*outputStride;
		int end = indexSrc + cols;

		for( ; indexSrc < end; indexSrc++ , indexDst++) {
			output[indexDst] = (int)Math.round((input[indexSrc] ) * value);
		}
	}

	// abs row kernel (assigned)
	public static void A1(int inputStart, int inputStride, int outputStart, int outputStride, int cols, float[] output, float[] input, int y) {
		int indexSrc = inputStart + y*inputStride;
		int indexDst = outputStart + y*outputStride;
		int end = indexSrc + cols;

		for( ; indexSrc < end; indexSrc++ , indexDst++) {
			output[indexDst] = (float)Math.abs(input[indexSrc]);
		}
	}

	// diffAbs row kernel (assigned)
	public static void B(GrayS64 imgA, GrayS64 imgB, GrayS64 output, int w, int y) {
		int indexA = imgA.getStartIndex() + y * imgA.getStride();
		int indexB = imgB.getStartIndex() + y * imgB.getStride();
		int indexDiff = output.getStartIndex() + y * output.getStride();

		int indexEnd = indexA+w;
		// for(int x = 0; x < w; x++ ) {
		for (; indexA < indexEnd; indexA++, indexB++, indexDiff++ ) {
			output.data[indexDiff] = (long)Math.abs((imgA.data[indexA] ) - (imgB.data[indexB] ));
		}
	}

	// minus_B row kernel (assigned)
	public static void B1(int inputStart, int inputStride, int outputStart, int outputStride, int cols, float[] output, float value, float[] input, int y) {
		int indexSrc = inputStart + y*inputStride;
		int indexDst = outputStart + y*outputStride;
		int end = indexSrc + cols;

		for( ; indexSrc < end; indexSrc++ , indexDst++) {
			output[indexDst] = (value - (input[indexSrc] ));
		}
	}

	// minusU_B row kernel (assigned)
	public static void C0(int inputStart, int inputStride, int outputStart, int outputStride, int cols, byte[] output, int value, byte[] input, int y) {
		int indexSrc = inputStart + y*inputStride;
		int indexDst = outputStart + y*outputStride;
		int end = indexSrc + cols;

		for( ; indexSrc < end; indexSrc++ , indexDst++) {
			output[indexDst] = (byte)(value - (input[indexSrc] & 0xFF));
		}
	}

	// abs row kernel (assigned)
	public static void E0(int inputStart, int inputStride, int outputStart, int outputStride, int cols, long[] output, long[] input, int y) {
		int indexSrc = inputStart + y*inputStride;
		int indexDst = outputStart + y*outputStride;
		int end = indexSrc + cols;

		for( ; indexSrc < end; indexSrc++ , indexDst++) {
			output[indexDst] = (long)Math.abs(input[indexSrc]);
		}
	}

	// diffAbs row kernel (assigned)
	public static void E1(GrayF32 imgA, GrayF32 imgB, GrayF32 output, int w, int y) {
		int indexA = imgA.getStartIndex() + y * imgA.getStride();
		int indexB = imgB.getStartIndex() + y * imgB.getStride();
		int indexDiff = output.getStartIndex() + y * output.getStride();

		int indexEnd = indexA+w;
		// for(int x = 0; x < w; x++ ) {
		for (; indexA < indexEnd; indexA++, indexB++, indexDiff++ ) {
			output.data[indexDiff] = Math.abs((imgA.data[indexA] ) - (imgB.data[indexB] ));
		}
	}

	// multiplyU_A row kernel (assigned)
	public static void G1(int inputStart, int inputStride, int outputStart, int outputStride, int cols, short[] output, short[] input, double value, int y) {
		int indexSrc = inputStart + y*inputStride;
		int indexDst = outputStart + y*outputStride;
		int end = indexSrc + cols;

		for( ; indexSrc < end; indexSrc++ , indexDst++) {
			output[indexDst] = (short)Math.round((input[indexSrc] & 0xFFFF) * value);
		}
	}

	// multiplyU_A row kernel (assigned)
	public static void H(int inputStart, int inputStride, int outputStart, int outputStride, int cols, byte[] input, double value, int lower, int upper, byte[] output, int y) {
		int indexSrc = inputStart + y*inputStride;
		int indexDst = outputStart + y*outputStride;
		int end = indexSrc + cols;

		for( ; indexSrc < end; indexSrc++ , indexDst++) {
			int val = (int)Math.round((input[indexSrc] & 0xFF) * value);
			if( val < lower ) val = lower;
			if( val > upper ) val = upper;
			output[indexDst] = (byte)val;
		}
	}

	// add row kernel (assigned)
	public static void J(GrayF32 imgA, GrayF32 imgB, GrayF32 output, int w, int y) {
		int indexA = imgA.getStartIndex() + y * imgA.getStride();
		int indexB = imgB.getStartIndex() + y * imgB.getStride();
		int indexOut = output.getStartIndex() + y * output.getStride();

		int indexEnd = indexA+w;
		// for(int x = 0; x < w; x++ ) {
		for (; indexA < indexEnd; indexA++, indexB++, indexOut++ ) {
			output.data[indexOut] = ((imgA.data[indexA] ) + (imgB.data[indexB] ));
		}
	}

	// stdev row kernel (assigned)
	public static void J0(GrayU8 mean, GrayU16 pow2, GrayU8 stdev, int w, int y) {
		int indexMean  = mean.startIndex  + y * mean.stride;
		int indexPow   = pow2.startIndex  + y * pow2.stride;
		int indexStdev = stdev.startIndex + y * stdev.stride;

		int indexEnd = indexMean+w;
		// for(int x = 0; x < w; x++ ) {
		for (; indexMean < indexEnd; indexMean++, indexPow++, indexStdev++ ) {
			int mu = mean.data[indexMean]& 0xFF;
			int p2 = pow2.data[indexPow]& 0xFFFF;

			stdev.data[indexStdev] = (byte)Math.sqrt(Math.max(0,p2-mu*mu));
		}
	}

	// subtract row kernel (assigned)
	public static void K0(GrayF32 imgA, GrayF32 imgB, GrayF32 output, int w, int y) {
		int indexA = imgA.getStartIndex() + y * imgA.getStride();
		int indexB = imgB.getStartIndex() + y * imgB.getStride();
		int indexOut = output.getStartIndex() + y * output.getStride();

		int indexEnd = indexA+w;
		// for(int x = 0; x < w; x++ ) {
		for (; indexA < indexEnd; indexA++, indexB++, indexOut++ ) {
			output.data[indexOut] = ((imgA.data[indexA] ) - (imgB.data[indexB] ));
		}
	}

	// multiply_A row kernel (assigned)
	public static void K1(int inputStart, int inputStride, int outputStart, int outputStride, int cols, int[] input, double value, int lower, int upper, int[] output, int y) {
		int indexSrc = inputStart + y*inputStride;
		int indexDst = outputStart + y*outputStride;
		int end = indexSrc + cols;

		for( ; indexSrc < end; indexSrc++ , indexDst++) {
			int val = (int)Math.round((input[indexSrc] ) * value);
			if( val < lower ) val = lower;
			if( val > upper ) val = upper;
			output[indexDst] = val;
		}
	}

	// add row kernel (assigned)
	public static void L(GrayS16 imgA, GrayS16 imgB, GrayS32 output, int w, int y) {
		int indexA = imgA.getStartIndex() + y * imgA.getStride();
		int indexB = imgB.getStartIndex() + y * imgB.getStride();
		int indexOut = output.getStartIndex() + y * output.getStride();

		int indexEnd = indexA+w;
		// for(int x = 0; x < w; x++ ) {
		for (; indexA < indexEnd; indexA++, indexB++, indexOut++ ) {
			output.data[indexOut] = (int)((imgA.data[indexA] ) + (imgB.data[indexB] ));
		}
	}

	// multiply_A row kernel (assigned)
	public static void M(int inputStart, int inputStride, int outputStart, int outputStride, int cols, byte[] input, double value, int lower, int upper, byte[] output, int y) {
		int indexSrc = inputStart + y*inputStride;
		int indexDst = outputStart + y*outputStride;
		int end = indexSrc + cols;

		for( ; indexSrc < end; indexSrc++ , indexDst++) {
			int val = (int)Math.round((input[indexSrc] ) * value);
			if( val < lower ) val = lower;
			if( val > upper ) val = upper;
			output[indexDst] = (byte)val;
		}
	}

	// abs row kernel (assigned)
	public static void N0(int inputStart, int inputStride, int outputStart, int outputStride, int cols, int[] output, int[] input, int y) {
		int indexSrc = inputStart + y*inputStride;
		int indexDst = outputStart + y*outputStride;
		int end = indexSrc + cols;

		for( ; indexSrc < end; indexSrc++ , indexDst++) {
			output[indexDst] = (int)Math.abs(input[indexSrc]);
		}
	}

	// negative row kernel (assigned)
	public static void O(int inputStart, int inputStride, int outputStart, int outputStride, int cols, float[] output, float[] input, int y) {
		int indexSrc = inputStart + y*inputStride;
		int indexDst = outputStart + y*outputStride;
		int end = indexSrc + cols;

		for( ; indexSrc < end; indexSrc++ , indexDst++) {
			output[indexDst] = (float)-input[indexSrc];
		}
	}

	// minus_B row kernel (assigned)
	public static void O1(int inputStart, int inputStride, int outputStart, int outputStride, int cols, byte[] output, int value, byte[] input, int y) {
		int indexSrc = inputStart + y*inputStride;
		int indexDst = outputStart + y*outputStride;
		int end = indexSrc + cols;

		for( ; indexSrc < end; indexSrc++ , indexDst++) {
			output[indexDst] = (byte)(value - (input[indexSrc] ));
		}
	}

	// diffAbs row kernel (exact)
	public static void P(GrayU8 imgA, GrayU8 imgB, GrayU8 output, int w, int y) {
		int indexA = imgA.getStartIndex() + y * imgA.getStride();
		int indexB = imgB.getStartIndex() + y * imgB.getStride();
		int indexDiff = output.getStartIndex() + y * output.getStride();

		int indexEnd = indexA+w;
		// for(int x = 0; x < w; x++ ) {
		for (; indexA < indexEnd; indexA++, indexB++, indexDiff++ ) {
			output.data[indexDiff] = (byte)Math.abs((imgA.data[indexA] & 0xFF) - (imgB.data[indexB] & 0xFF));
		}
	}

	// minusU_B row kernel (assigned)
	public static void Q(int inputStart, int inputStride, int outputStart, int outputStride, int cols, int value, byte[] input, int lower, int upper, byte[] output, int y) {
		int indexSrc = inputStart + y*inputStride;
		int indexDst = outputStart + y*outputStride;
		int end = indexSrc + cols;

		for( ; indexSrc < end; indexSrc++ , indexDst++) {
			int val = (value - (input[indexSrc] & 0xFF));
			if( val < lower ) val = lower;
			if( val > upper ) val = upper;
			output[indexDst] = (byte)val;
		}
	}

	// log row kernel (assigned)
	public static void R1(int inputStart, int inputStride, int outputStart, int outputStride, int cols, float[] output, float val, float[] input, int y) {
		int indexSrc = inputStart + y*inputStride;
		int indexDst = outputStart + y*outputStride;
		int end = indexSrc + cols;

		for( ; indexSrc < end; indexSrc++ , indexDst++) {
			output[indexDst] = (float)Math.log(val + input[indexSrc]);			}
	}

	// subtract row kernel (exact)
	public static void S(GrayU8 imgA, GrayU8 imgB, GrayI16 output, int w, int y) {
		int indexA = imgA.getStartIndex() + y * imgA.getStride();
		int indexB = imgB.getStartIndex() + y * imgB.getStride();
		int indexOut = output.getStartIndex() + y * output.getStride();

		int indexEnd = indexA+w;
		// for(int x = 0; x < w; x++ ) {
		for (; indexA < indexEnd; indexA++, indexB++, indexOut++ ) {
			output.data[indexOut] = (short)((imgA.data[indexA] & 0xFF) - (imgB.data[indexB] & 0xFF));
		}
	}

	// boundImage row kernel (exact)
	public static void S0(GrayF32 img, int w, float[] data, float min, float max, int y) {
		int index = img.getStartIndex() + y * img.getStride();
		int indexEnd = index+w;
		// for(int x = 0; x < w; x++ ) {
		for (; index < indexEnd; index++) {
			float value = data[index];
			if( value < min )
				data[index] = min;
			else if( value > max )
				data[index] = max;
		}
	}

	// divide_A row kernel (assigned)
	public static void S1(int inputStart, int inputStride, int outputStart, int outputStride, int cols, int[] output, int[] input, double denominator, int y) {
		int indexSrc = inputStart + y*inputStride;
		int indexDst = outputStart + y*outputStride;
		int end = indexSrc + cols;

		for( ; indexSrc < end; indexSrc++ , indexDst++) {
			output[indexDst] = (int)Math.round((input[indexSrc] ) / denominator);
		}
	}

	// multiply_A row kernel (assigned)
	public static void T1(int inputStart, int inputStride, int outputStart, int outputStride, int cols, short[] output, short[] input, double value, int y) {
		int indexSrc = inputStart + y*inputStride;
		int indexDst = outputStart + y*outputStride;
		int end = indexSrc + cols;

		for( ; indexSrc < end; indexSrc++ , indexDst++) {
			output[indexDst] = (short)Math.round((input[indexSrc] ) * value);
		}
	}

	// plusU_A row kernel (permuted)
	public static void U0(int inputStart, int inputStride, int outputStart, int outputStride, int cols, byte[] output, int value, byte[] input, int y) {
		int indexSrc = inputStart + y*inputStride;
		int indexDst = outputStart + y*outputStride;
		int end = indexSrc + cols;

		for( ; indexSrc < end; indexSrc++ , indexDst++) {
			output[indexDst] = (byte)((input[indexSrc] & 0xFF) + value);
		}
	}

	// diffAbs row kernel (exact)
	public static void U1(GrayS8 imgA, GrayS8 imgB, GrayS8 output, int w, int y) {
		int indexA = imgA.getStartIndex() + y * imgA.getStride();
		int indexB = imgB.getStartIndex() + y * imgB.getStride();
		int indexDiff = output.getStartIndex() + y * output.getStride();

		int indexEnd = indexA+w;
		// for(int x = 0; x < w; x++ ) {
		for (; indexA < indexEnd; indexA++, indexB++, indexDiff++ ) {
			output.data[indexDiff] = (byte)Math.abs((imgA.data[indexA] ) - (imgB.data[indexB] ));
		}
	}

	// minus_B row kernel (assigned)
	public static void V(int inputStart, int inputStride, int outputStart, int outputStride, int cols, int value, byte[] input, int lower, int upper, byte[] output, int y) {
		int indexSrc = inputStart + y*inputStride;
		int indexDst = outputStart + y*outputStride;
		int end = indexSrc + cols;

		for( ; indexSrc < end; indexSrc++ , indexDst++) {
			int val = (value - (input[indexSrc] ));
			if( val < lower ) val = lower;
			if( val > upper ) val = upper;
			output[indexDst] = (byte)val;
		}
	}

	// minusU_B row kernel (assigned)
	public static void V1(int inputStart, int inputStride, int outputStart, int outputStride, int cols, short[] output, int value, short[] input, int y) {
		int indexSrc = inputStart + y*inputStride;
		int indexDst = outputStart + y*outputStride;
		int end = indexSrc + cols;

		for( ; indexSrc < end; indexSrc++ , indexDst++) {
			output[indexDst] = (short)(value - (input[indexSrc] & 0xFFFF));
		}
	}

	// multiply row kernel (assigned)
	public static void X1(GrayF32 imgA, GrayF32 imgB, GrayF32 output, int w, int y) {
		int indexA = imgA.getStartIndex() + y * imgA.getStride();
		int indexB = imgB.getStartIndex() + y * imgB.getStride();
		int indexOut = output.getStartIndex() + y * output.getStride();

		int indexEnd = indexA+w;
		// for(int x = 0; x < w; x++ ) {
		for (; indexA < indexEnd; indexA++, indexB++, indexOut++ ) {
			output.data[indexOut] = ((imgA.data[indexA] ) * (imgB.data[indexB] ));
		}
	}

	// multiply_A row kernel (assigned)
	public static void Z1(int inputStart, int inputStride, int outputStart, int outputStride, int cols, long[] output, long[] input, double value, int y) {
		int indexSrc = inputStart + y*inputStride;
		int indexDst = outputStart + y*outputStride;
		int end = indexSrc + cols;

		for( ; indexSrc < end; indexSrc++ , indexDst++) {
			output[indexDst] = (long)Math.round((input[indexSrc] ) * value);
		}
	}

	// minus_B row kernel (assigned)
	public static void a(int inputStart, int inputStride, int outputStart, int outputStride, int cols, short[] output, int value, short[] input, int y) {
		int indexSrc = inputStart + y*inputStride;
		int indexDst = outputStart + y*outputStride;
		int end = indexSrc + cols;

		for( ; indexSrc < end; indexSrc++ , indexDst++) {
			output[indexDst] = (short)(value - (input[indexSrc] ));
		}
	}

	// plusU_A row kernel (permuted)
	public static void a1(int inputStart, int inputStride, int outputStart, int outputStride, int cols, short[] output, int value, short[] input, int y) {
		int indexSrc = inputStart + y*inputStride;
		int indexDst = outputStart + y*outputStride;
		int end = indexSrc + cols;

		for( ; indexSrc < end; indexSrc++ , indexDst++) {
			output[indexDst] = (short)((input[indexSrc] & 0xFFFF) + value);
		}
	}

	// plus_A row kernel (permuted)
	public static void a2(int inputStart, int inputStride, int outputStart, int outputStride, int cols, short[] output, int value, short[] input, int y) {
		int indexSrc = inputStart + y*inputStride;
		int indexDst = outputStart + y*outputStride;
		int end = indexSrc + cols;

		for( ; indexSrc < end; indexSrc++ , indexDst++) {
			output[indexDst] = (short)((input[indexSrc] ) + value);
		}
	}

	// diffAbs row kernel (assigned)
	public static void b2(GrayF64 imgA, GrayF64 imgB, GrayF64 output, int w, int y) {
		int indexA = imgA.getStartIndex() + y * imgA.getStride();
		int indexB = imgB.getStartIndex() + y * imgB.getStride();
		int indexDiff = output.getStartIndex() + y * output.getStride();

		int indexEnd = indexA+w;
		// for(int x = 0; x < w; x++ ) {
		for (; indexA < indexEnd; indexA++, indexB++, indexDiff++ ) {
			output.data[indexDiff] = Math.abs((imgA.data[indexA] ) - (imgB.data[indexB] ));
		}
	}

	// sqrt row kernel (assigned)
	public static void c1(int inputStart, int inputStride, int outputStart, int outputStride, int cols, float[] output, float[] input, int y) {
		int indexSrc = inputStart + y*inputStride;
		int indexDst = outputStart + y*outputStride;
		int end = indexSrc + cols;

		for( ; indexSrc < end; indexSrc++ , indexDst++) {
			output[indexDst] = (float)Math.sqrt(input[indexSrc]);
		}
	}

	// plusU_A row kernel (permuted)
	public static void d(int inputStart, int inputStride, int outputStart, int outputStride, int cols, int value, byte[] input, int lower, int upper, byte[] output, int y) {
		int indexSrc = inputStart + y*inputStride;
		int indexDst = outputStart + y*outputStride;
		int end = indexSrc + cols;

		for( ; indexSrc < end; indexSrc++ , indexDst++) {
			int val = ((input[indexSrc] & 0xFF) + value);
			if( val < lower ) val = lower;
			if( val > upper ) val = upper;
			output[indexDst] = (byte)val;
		}
	}

	// add row kernel (assigned)
	public static void d0(GrayS64 imgA, GrayS64 imgB, GrayS64 output, int w, int y) {
		int indexA = imgA.getStartIndex() + y * imgA.getStride();
		int indexB = imgB.getStartIndex() + y * imgB.getStride();
		int indexOut = output.getStartIndex() + y * output.getStride();

		int indexEnd = indexA+w;
		// for(int x = 0; x < w; x++ ) {
		for (; indexA < indexEnd; indexA++, indexB++, indexOut++ ) {
			output.data[indexOut] = (long)((imgA.data[indexA] ) + (imgB.data[indexB] ));
		}
	}

	// divide row kernel (assigned)
	public static void d2(GrayF32 imgA, GrayF32 imgB, GrayF32 output, int w, int y) {
		int indexA = imgA.getStartIndex() + y * imgA.getStride();
		int indexB = imgB.getStartIndex() + y * imgB.getStride();
		int indexOut = output.getStartIndex() + y * output.getStride();

		int indexEnd = indexA+w;
		// for(int x = 0; x < w; x++ ) {
		for (; indexA < indexEnd; indexA++, indexB++, indexOut++ ) {
			output.data[indexOut] = ((imgA.data[indexA] ) / (imgB.data[indexB] ));
		}
	}

	// add row kernel (permuted)
	public static void e0(GrayU8 imgA, GrayU16 output, GrayU8 imgB, int w, int y) {
		int indexA = imgA.getStartIndex() + y * imgA.getStride();
		int indexB = imgB.getStartIndex() + y * imgB.getStride();
		int indexOut = output.getStartIndex() + y * output.getStride();

		int indexEnd = indexA+w;
		// for(int x = 0; x < w; x++ ) {
		for (; indexA < indexEnd; indexA++, indexB++, indexOut++ ) {
			output.data[indexOut] = (short)((imgA.data[indexA] & 0xFF) + (imgB.data[indexB] & 0xFF));
		}
	}

	// add row kernel (assigned)
	public static void e2(GrayF64 imgA, GrayF64 imgB, GrayF64 output, int w, int y) {
		int indexA = imgA.getStartIndex() + y * imgA.getStride();
		int indexB = imgB.getStartIndex() + y * imgB.getStride();
		int indexOut = output.getStartIndex() + y * output.getStride();

		int indexEnd = indexA+w;
		// for(int x = 0; x < w; x++ ) {
		for (; indexA < indexEnd; indexA++, indexB++, indexOut++ ) {
			output.data[indexOut] = ((imgA.data[indexA] ) + (imgB.data[indexB] ));
		}
	}

	// minusU_A row kernel (permuted)
	public static void f(int inputStart, int inputStride, int outputStart, int outputStride, int cols, short[] output, int value, short[] input, int y) {
		int indexSrc = inputStart + y*inputStride;
		int indexDst = outputStart + y*outputStride;
		int end = indexSrc + cols;

		for( ; indexSrc < end; indexSrc++ , indexDst++) {
			output[indexDst] = (short)((input[indexSrc] & 0xFFFF) - value);
		}
	}

	// plus_A row kernel (permuted)
	public static void f1(int inputStart, int inputStride, int outputStart, int outputStride, int cols, byte[] output, int value, byte[] input, int y) {
		int indexSrc = inputStart + y*inputStride;
		int indexDst = outputStart + y*outputStride;
		int end = indexSrc + cols;

		for( ; indexSrc < end; indexSrc++ , indexDst++) {
			output[indexDst] = (byte)((input[indexSrc] ) + value);
		}
	}

	// subtract row kernel (assigned)
	public static void f2(GrayS16 imgA, GrayS16 imgB, GrayS32 output, int w, int y) {
		int indexA = imgA.getStartIndex() + y * imgA.getStride();
		int indexB = imgB.getStartIndex() + y * imgB.getStride();
		int indexOut = output.getStartIndex() + y * output.getStride();

		int indexEnd = indexA+w;
		// for(int x = 0; x < w; x++ ) {
		for (; indexA < indexEnd; indexA++, indexB++, indexOut++ ) {
			output.data[indexOut] = (int)((imgA.data[indexA] ) - (imgB.data[indexB] ));
		}
	}

	// plus_A row kernel (permuted)
	public static void h(int inputStart, int inputStride, int outputStart, int outputStride, int cols, int value, byte[] input, int lower, int upper, byte[] output, int y) {
		int indexSrc = inputStart + y*inputStride;
		int indexDst = outputStart + y*outputStride;
		int end = indexSrc + cols;

		for( ; indexSrc < end; indexSrc++ , indexDst++) {
			int val = ((input[indexSrc] ) + value);
			if( val < lower ) val = lower;
			if( val > upper ) val = upper;
			output[indexDst] = (byte)val;
		}
	}

	// subtract row kernel (assigned)
	public static void h0(GrayF64 imgA, GrayF64 imgB, GrayF64 output, int w, int y) {
		int indexA = imgA.getStartIndex() + y * imgA.getStride();
		int indexB = imgB.getStartIndex() + y * imgB.getStride();
		int indexOut = output.getStartIndex() + y * output.getStride();

		int indexEnd = indexA+w;
		// for(int x = 0; x < w; x++ ) {
		for (; indexA < indexEnd; indexA++, indexB++, indexOut++ ) {
			output.data[indexOut] = ((imgA.data[indexA] ) - (imgB.data[indexB] ));
		}
	}

	// minus_A row kernel (permuted)
	public static void h1(int inputStart, int inputStride, int outputStart, int outputStride, int cols, short[] output, int value, short[] input, int y) {
		int indexSrc = inputStart + y*inputStride;
		int indexDst = outputStart + y*outputStride;
		int end = indexSrc + cols;

		for( ; indexSrc < end; indexSrc++ , indexDst++) {
			output[indexDst] = (short)((input[indexSrc] ) - value);
		}
	}

	// negative row kernel (assigned)
	public static void h2(int inputStart, int inputStride, int outputStart, int outputStride, int cols, int[] output, int[] input, int y) {
		int indexSrc = inputStart + y*inputStride;
		int indexDst = outputStart + y*outputStride;
		int end = indexSrc + cols;

		for( ; indexSrc < end; indexSrc++ , indexDst++) {
			output[indexDst] = (int)-input[indexSrc];
		}
	}

	// diffAbs row kernel (exact)
	public static void i1(GrayS16 imgA, GrayS16 imgB, GrayS16 output, int w, int y) {
		int indexA = imgA.getStartIndex() + y * imgA.getStride();
		int indexB = imgB.getStartIndex() + y * imgB.getStride();
		int indexDiff = output.getStartIndex() + y * output.getStride();

		int indexEnd = indexA+w;
		// for(int x = 0; x < w; x++ ) {
		for (; indexA < indexEnd; indexA++, indexB++, indexDiff++ ) {
			output.data[indexDiff] = (short)Math.abs((imgA.data[indexA] ) - (imgB.data[indexB] ));
		}
	}

	// divide_A row kernel (assigned)
	public static void j0(int inputStart, int inputStride, int outputStart, int outputStride, int cols, long[] output, long[] input, double denominator, int y) {
		int indexSrc = inputStart + y*inputStride;
		int indexDst = outputStart + y*outputStride;
		int end = indexSrc + cols;

		for( ; indexSrc < end; indexSrc++ , indexDst++) {
			output[indexDst] = (long)Math.round((input[indexSrc] ) / denominator);
		}
	}

	// minusU_A row kernel (permuted)
	public static void j1(int inputStart, int inputStride, int outputStart, int outputStride, int cols, int value, byte[] input, int lower, int upper, byte[] output, int y) {
		int indexSrc = inputStart + y*inputStride;
		int indexDst = outputStart + y*outputStride;
		int end = indexSrc + cols;

		for( ; indexSrc < end; indexSrc++ , indexDst++) {
			int val = ((input[indexSrc] & 0xFF) - value);
			if( val < lower ) val = lower;
			if( val > upper ) val = upper;
			output[indexDst] = (byte)val;
		}
	}

	// subtract row kernel (assigned)
	public static void j2(GrayS64 imgA, GrayS64 imgB, GrayS64 output, int w, int y) {
		int indexA = imgA.getStartIndex() + y * imgA.getStride();
		int indexB = imgB.getStartIndex() + y * imgB.getStride();
		int indexOut = output.getStartIndex() + y * output.getStride();

		int indexEnd = indexA+w;
		// for(int x = 0; x < w; x++ ) {
		for (; indexA < indexEnd; indexA++, indexB++, indexOut++ ) {
			output.data[indexOut] = (long)((imgA.data[indexA] ) - (imgB.data[indexB] ));
		}
	}

	// negative row kernel (assigned)
	public static void k(int inputStart, int inputStride, int outputStart, int outputStride, int cols, long[] output, long[] input, int y) {
		int indexSrc = inputStart + y*inputStride;
		int indexDst = outputStart + y*outputStride;
		int end = indexSrc + cols;

		for( ; indexSrc < end; indexSrc++ , indexDst++) {
			output[indexDst] = (long)-input[indexSrc];
		}
	}

	// divideU_A row kernel (assigned)
	public static void k1(int inputStart, int inputStride, int outputStart, int outputStride, int cols, short[] output, short[] input, double denominator, int y) {
		int indexSrc = inputStart + y*inputStride;
		int indexDst = outputStart + y*outputStride;
		int end = indexSrc + cols;

		for( ; indexSrc < end; indexSrc++ , indexDst++) {
			output[indexDst] = (short)Math.round((input[indexSrc] & 0xFFFF) / denominator);
		}
	}

	// multiply_A row kernel (permuted)
	public static void l0(int inputStart, int inputStride, int outputStart, int outputStride, int cols, float[] output, float value, float[] input, int y) {
		int indexSrc = inputStart + y*inputStride;
		int indexDst = outputStart + y*outputStride;
		int end = indexSrc + cols;

		for( ; indexSrc < end; indexSrc++ , indexDst++) {
			output[indexDst] = ((input[indexSrc] ) * value);
		}
	}

	// divide_A row kernel (permuted)
	public static void l2(int inputStart, int inputStride, int outputStart, int outputStride, int cols, float[] output, float denominator, float[] input, int y) {
		int indexSrc = inputStart + y*inputStride;
		int indexDst = outputStart + y*outputStride;
		int end = indexSrc + cols;

		for( ; indexSrc < end; indexSrc++ , indexDst++) {
			output[indexDst] = ((input[indexSrc] ) / denominator);
		}
	}

	// divide_A row kernel (assigned)
	public static void m1(int inputStart, int inputStride, int outputStart, int outputStride, int cols, short[] output, short[] input, double denominator, int y) {
		int indexSrc = inputStart + y*inputStride;
		int indexDst = outputStart + y*outputStride;
		int end = indexSrc + cols;

		for( ; indexSrc < end; indexSrc++ , indexDst++) {
			output[indexDst] = (short)Math.round((input[indexSrc] ) / denominator);
		}
	}

	// multiply row kernel (assigned)
	public static void n(GrayF64 imgA, GrayF64 imgB, GrayF64 output, int w, int y) {
		int indexA = imgA.getStartIndex() + y * imgA.getStride();
		int indexB = imgB.getStartIndex() + y * imgB.getStride();
		int indexOut = output.getStartIndex() + y * output.getStride();

		int indexEnd = indexA+w;
		// for(int x = 0; x < w; x++ ) {
		for (; indexA < indexEnd; indexA++, indexB++, indexOut++ ) {
			output.data[indexOut] = ((imgA.data[indexA] ) * (imgB.data[indexB] ));
		}
	}

	// minus_A row kernel (permuted)
	public static void o(int inputStart, int inputStride, int outputStart, int outputStride, int cols, int value, byte[] input, int lower, int upper, byte[] output, int y) {
		int indexSrc = inputStart + y*inputStride;
		int indexDst = outputStart + y*outputStride;
		int end = indexSrc + cols;

		for( ; indexSrc < end; indexSrc++ , indexDst++) {
			int val = ((input[indexSrc] ) - value);
			if( val < lower ) val = lower;
			if( val > upper ) val = upper;
			output[indexDst] = (byte)val;
		}
	}

	// stdev row kernel (assigned)
	public static void o0(GrayU16 mean, GrayS32 pow2, GrayU16 stdev, int w, int y) {
		int indexMean  = mean.startIndex  + y * mean.stride;
		int indexPow   = pow2.startIndex  + y * pow2.stride;
		int indexStdev = stdev.startIndex + y * stdev.stride;

		int indexEnd = indexMean+w;
		// for(int x = 0; x < w; x++ ) {
		for (; indexMean < indexEnd; indexMean++, indexPow++, indexStdev++ ) {
			int mu = mean.data[indexMean]& 0xFFFF;
			int p2 = pow2.data[indexPow];

			stdev.data[indexStdev] = (short)Math.sqrt(Math.max(0,p2-mu*mu));
		}
	}

	// add row kernel (permuted)
	public static void o2(GrayU16 imgA, GrayS32 output, GrayU16 imgB, int w, int y) {
		int indexA = imgA.getStartIndex() + y * imgA.getStride();
		int indexB = imgB.getStartIndex() + y * imgB.getStride();
		int indexOut = output.getStartIndex() + y * output.getStride();

		int indexEnd = indexA+w;
		// for(int x = 0; x < w; x++ ) {
		for (; indexA < indexEnd; indexA++, indexB++, indexOut++ ) {
			output.data[indexOut] = (int)((imgA.data[indexA] & 0xFFFF) + (imgB.data[indexB] & 0xFFFF));
		}
	}

	// plus_A row kernel (permuted)
	public static void p(int inputStart, int inputStride, int outputStart, int outputStride, int cols, float[] output, float value, float[] input, int y) {
		int indexSrc = inputStart + y*inputStride;
		int indexDst = outputStart + y*outputStride;
		int end = indexSrc + cols;

		for( ; indexSrc < end; indexSrc++ , indexDst++) {
			output[indexDst] = ((input[indexSrc] ) + value);
		}
	}

	// minusU_A row kernel (permuted)
	public static void p1(int inputStart, int inputStride, int outputStart, int outputStride, int cols, byte[] output, int value, byte[] input, int y) {
		int indexSrc = inputStart + y*inputStride;
		int indexDst = outputStart + y*outputStride;
		int end = indexSrc + cols;

		for( ; indexSrc < end; indexSrc++ , indexDst++) {
			output[indexDst] = (byte)((input[indexSrc] & 0xFF) - value);
		}
	}

	// multiply_A row kernel (assigned)
	public static void r1(int inputStart, int inputStride, int outputStart, int outputStride, int cols, long[] input, double value, long lower, long upper, long[] output, int y) {
		int indexSrc = inputStart + y*inputStride;
		int indexDst = outputStart + y*outputStride;
		int end = indexSrc + cols;

		for( ; indexSrc < end; indexSrc++ , indexDst++) {
			long val = (long)Math.round((input[indexSrc] ) * value);
			if( val < lower ) val = lower;
			if( val > upper ) val = upper;
			output[indexDst] = val;
		}
	}

	// pow2 row kernel (assigned)
	public static void s(int inputStart, int inputStride, int outputStart, int outputStride, int cols, float[] input, float[] output, int y) {
		int indexSrc = inputStart + y*inputStride;
		int indexDst = outputStart + y*outputStride;
		int end = indexSrc + cols;

		for( ; indexSrc < end; indexSrc++ , indexDst++) {
			float v = input[indexSrc];
			output[indexDst] = (float)(v*v);

		}
	}

	// diffAbs row kernel (exact)
	public static void s1(GrayU16 imgA, GrayU16 imgB, GrayU16 output, int w, int y) {
		int indexA = imgA.getStartIndex() + y * imgA.getStride();
		int indexB = imgB.getStartIndex() + y * imgB.getStride();
		int indexDiff = output.getStartIndex() + y * output.getStride();

		int indexEnd = indexA+w;
		// for(int x = 0; x < w; x++ ) {
		for (; indexA < indexEnd; indexA++, indexB++, indexDiff++ ) {
			output.data[indexDiff] = (short)Math.abs((imgA.data[indexA] & 0xFFFF) - (imgB.data[indexB] & 0xFFFF));
		}
	}

	// divide_A row kernel (assigned)
	public static void t0(int inputStart, int inputStride, int outputStart, int outputStride, int cols, int[] input, double denominator, int lower, int upper, int[] output, int y) {
		int indexSrc = inputStart + y*inputStride;
		int indexDst = outputStart + y*outputStride;
		int end = indexSrc + cols;

		for( ; indexSrc < end; indexSrc++ , indexDst++) {
			int val = (int)Math.round((input[indexSrc] ) / denominator);
			if( val < lower ) val = lower;
			if( val > upper ) val = upper;
			output[indexDst] = val;
		}
	}

	// divide row kernel (assigned)
	public static void t1(GrayF64 imgA, GrayF64 imgB, GrayF64 output, int w, int y) {
		int indexA = imgA.getStartIndex() + y * imgA.getStride();
		int indexB = imgB.getStartIndex() + y * imgB.getStride();
		int indexOut = output.getStartIndex() + y * output.getStride();

		int indexEnd = indexA+w;
		// for(int x = 0; x < w; x++ ) {
		for (; indexA < indexEnd; indexA++, indexB++, indexOut++ ) {
			output.data[indexOut] = ((imgA.data[indexA] ) / (imgB.data[indexB] ));
		}
	}

	// divideU_A row kernel (assigned)
	public static void v(int inputStart, int inputStride, int outputStart, int outputStride, int cols, byte[] input, double denominator, int lower, int upper, byte[] output, int y) {
		int indexSrc = inputStart + y*inputStride;
		int indexDst = outputStart + y*outputStride;
		int end = indexSrc + cols;

		for( ; indexSrc < end; indexSrc++ , indexDst++) {
			int val = (int)Math.round((input[indexSrc] & 0xFF) / denominator);
			if( val < lower ) val = lower;
			if( val > upper ) val = upper;
			output[indexDst] = (byte)val;
		}
	}

	// divide_A row kernel (assigned)
	public static void v0(int inputStart, int inputStride, int outputStart, int outputStride, int cols, byte[] input, double denominator, int lower, int upper, byte[] output, int y) {
		int indexSrc = inputStart + y*inputStride;
		int indexDst = outputStart + y*outputStride;
		int end = indexSrc + cols;

		for( ; indexSrc < end; indexSrc++ , indexDst++) {
			int val = (int)Math.round((input[indexSrc] ) / denominator);
			if( val < lower ) val = lower;
			if( val > upper ) val = upper;
			output[indexDst] = (byte)val;
		}
	}

	// stdev row kernel (assigned)
	public static void w1(GrayF32 mean, GrayF32 pow2, GrayF32 stdev, int w, int y) {
		int indexMean  = mean.startIndex  + y * mean.stride;
		int indexPow   = pow2.startIndex  + y * pow2.stride;
		int indexStdev = stdev.startIndex + y * stdev.stride;

		int indexEnd = indexMean+w;
		// for(int x = 0; x < w; x++ ) {
		for (; indexMean < indexEnd; indexMean++, indexPow++, indexStdev++ ) {
			float mu = mean.data[indexMean];
			float p2 = pow2.data[indexPow];

			stdev.data[indexStdev] = (float)Math.sqrt(Math.max(0,p2-mu*mu));
		}
	}

	// minus_A row kernel (permuted)
	public static void x(int inputStart, int inputStride, int outputStart, int outputStride, int cols, float[] output, float value, float[] input, int y) {
		int indexSrc = inputStart + y*inputStride;
		int indexDst = outputStart + y*outputStride;
		int end = indexSrc + cols;

		for( ; indexSrc < end; indexSrc++ , indexDst++) {
			output[indexDst] = ((input[indexSrc] ) - value);
		}
	}

	// minus_A row kernel (permuted)
	public static void x1(int inputStart, int inputStride, int outputStart, int outputStride, int cols, byte[] output, int value, byte[] input, int y) {
		int indexSrc = inputStart + y*inputStride;
		int indexDst = outputStart + y*outputStride;
		int end = indexSrc + cols;

		for( ; indexSrc < end; indexSrc++ , indexDst++) {
			output[indexDst] = (byte)((input[indexSrc] ) - value);
		}
	}

	// divide_A row kernel (assigned)
	public static void y(int inputStart, int inputStride, int outputStart, int outputStride, int cols, long[] input, double denominator, long lower, long upper, long[] output, int y) {
		int indexSrc = inputStart + y*inputStride;
		int indexDst = outputStart + y*outputStride;
		int end = indexSrc + cols;

		for( ; indexSrc < end; indexSrc++ , indexDst++) {
			long val = (long)Math.round((input[indexSrc] ) / denominator);
			if( val < lower ) val = lower;
			if( val > upper ) val = upper;
			output[indexDst] = val;
		}
	}

	// subtract row kernel (permuted)
	public static void y0(GrayU16 imgA, GrayS32 output, GrayU16 imgB, int w, int y) {
		int indexA = imgA.getStartIndex() + y * imgA.getStride();
		int indexB = imgB.getStartIndex() + y * imgB.getStride();
		int indexOut = output.getStartIndex() + y * output.getStride();

		int indexEnd = indexA+w;
		// for(int x = 0; x < w; x++ ) {
		for (; indexA < indexEnd; indexA++, indexB++, indexOut++ ) {
			output.data[indexOut] = (int)((imgA.data[indexA] & 0xFFFF) - (imgB.data[indexB] & 0xFFFF));
		}
	}

	// logSign row kernel (permuted)
	public static void y1(int inputStart, int inputStride, int outputStart, int outputStride, int cols, float[] input, float val, float[] output, int y) {
		int indexSrc = inputStart + y*inputStride;
		int indexDst = outputStart + y*outputStride;
		int end = indexSrc + cols;

		for( ; indexSrc < end; indexSrc++ , indexDst++) {
			float value = input[indexSrc];
			if( value < 0 ) {
				output[indexDst] = (float)-Math.log(val - value);
			} else {
				output[indexDst] = (float)Math.log(val + value);
			}			}
	}

	// stdev row kernel (assigned)
	public static void z0(GrayF64 mean, GrayF64 pow2, GrayF64 stdev, int w, int y) {
		int indexMean  = mean.startIndex  + y * mean.stride;
		int indexPow   = pow2.startIndex  + y * pow2.stride;
		int indexStdev = stdev.startIndex + y * stdev.stride;

		int indexEnd = indexMean+w;
		// for(int x = 0; x < w; x++ ) {
		for (; indexMean < indexEnd; indexMean++, indexPow++, indexStdev++ ) {
			double mu = mean.data[indexMean];
			double p2 = pow2.data[indexPow];

			stdev.data[indexStdev] = (double)Math.sqrt(Math.max(0,p2-mu*mu));
		}
	}
}
