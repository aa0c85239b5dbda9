package com.singularsys.jep.standard;

import java.io.Serializable;

/**
 * An immutable complex number re + i*im with the elementary functions on it.
 */
public class Complex implements Serializable {
	private static final long serialVersionUID = 300L;

	public static final Complex ZERO = new Complex(0.0, 0.0);
	public static final Complex ONE = new Complex(1.0, 0.0);
	public static final Complex I = new Complex(0.0, 1.0);

	private final double re;
	private final double im;

	public Complex() {
		this(0.0, 0.0);
	}

	public Complex(double re) {
		this(re, 0.0);
	}

	public Complex(Number re) {
		this(re.doubleValue(), 0.0);
	}

	public Complex(double re, double im) {
		this.re = re;
		this.im = im;
	}

	public Complex(Complex z) {
		this(z.re, z.im);
	}

	/** The complex number with the given modulus r and argument theta. */
	public static Complex polarValueOf(Number r, Number theta) {
		double rad = r.doubleValue();
		double ang = theta.doubleValue();
		return new Complex(rad * Math.cos(ang), rad * Math.sin(ang));
	}

	public double re() { return re; }

	public double im() { return im; }

	public boolean isNaN() {
		return Double.isNaN(re) || Double.isNaN(im);
	}

	public boolean isInfinite() {
		return Double.isInfinite(re) || Double.isInfinite(im);
	}

	/** Compares with a tolerance on both parts. */
	public boolean equals(Complex b, double tolerance) {
		// Each part's difference must fall inside [-tolerance, tolerance], ends included, and a
		// NaN part makes the test false. Example: (1, 2) against (1.05, 2) with tolerance 0.1
		// gives differences -0.05 and 0, so the result is true.
		double tempRe = re - b.re;
		double tempIm = im - b.im;
		return (tempRe <= tolerance) && (tempRe >= -tolerance)
				&& (tempIm <= tolerance) && (tempIm >= -tolerance);
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		if (!(o instanceof Complex)) return false;
		Complex c = (Complex) o;
		// Comparing bit patterns makes NaN equal to itself and 0.0 unequal to -0.0, unlike ==,
		// which keeps equals consistent with hashCode.
		return Double.doubleToLongBits(re) == Double.doubleToLongBits(c.re)
				&& Double.doubleToLongBits(im) == Double.doubleToLongBits(c.im);
	}

	@Override
	public int hashCode() {
		int result = 17;
		long xl = Double.doubleToLongBits(re);
		long yl = Double.doubleToLongBits(im);
		result = 37 * result + (int) (xl ^ (xl >>> 32));
		result = 37 * result + (int) (yl ^ (yl >>> 32));
		return result;
	}

	@Override
	public String toString() {
		return "(" + re + ", " + im + ")";
	}

	/** Modulus, computed without overflow of the intermediate squares. */
	public double abs() {
		double absRe = Math.abs(re);
		double absIm = Math.abs(im);
		if (absRe == 0 && absIm == 0) return 0;
		// Dividing the smaller part by the larger keeps t within [0, 1], so t * t cannot overflow
		// even where re * re would. Example: (3, 4) gives t = 0.75 and 4 * sqrt(1.5625) = 5.
		if (absRe > absIm) {
			double t = absIm / absRe;
			return absRe * Math.sqrt(1 + t * t);
		} else {
			double t = absRe / absIm;
			return absIm * Math.sqrt(1 + t * t);
		}
	}

	/** Argument, in (-pi, pi]. */
	public double arg() {
		return Math.atan2(im, re);
	}

	public Complex neg() {
		return new Complex(-re, -im);
	}

	public Complex conj() {
		return new Complex(re, -im);
	}

	public Complex add(Complex b) {
		return new Complex(re + b.re, im + b.im);
	}

	public Complex sub(Complex b) {
		return new Complex(re - b.re, im - b.im);
	}

	public Complex mul(double b) {
		return new Complex(re * b, im * b);
	}

	public Complex mul(Complex b) {
		return new Complex(re * b.re - im * b.im, im * b.re + re * b.im);
	}

	public Complex div(Complex b) {
		double resRe, resIm;
		double r, den;
		// Dividing by the larger component of the divisor keeps |r| at most 1. Example: (1, 0) /
		// (0, 2) takes the else branch with r = 0 and den = 2, giving (0, -0.5). A ZERO divisor
		// makes r = 0/0, so both parts come out NaN.
		if (Math.abs(b.re) >= Math.abs(b.im)) {
			r = b.im / b.re;
			den = b.re + r * b.im;
			resRe = (re + r * im) / den;
			resIm = (im - r * re) / den;
		} else {
			r = b.re / b.im;
			den = b.im + r * b.re;
			resRe = (re * r + im) / den;
			resIm = (im * r - re) / den;
		}
		return new Complex(resRe, resIm);
	}

	/** Integer power by repeated multiplication, real powers through the polar form. */
	public Complex power(double exponent) {
		// A real base stays real through Math.pow when it is non-negative or the exponent is
		// whole: (-8, 0)^3 gives (-512, 0), while (-8, 0)^0.5 falls through to the polar form.
		if (im == 0.0 && (re >= 0.0 || exponent == Math.rint(exponent)))
			return new Complex(Math.pow(re, exponent), 0.0);
		if (re == 0.0 && im == 0.0)
			return exponent == 0.0 ? ONE : ZERO;
		// The modulus is raised to the power and the argument multiplied by it. Example: (0,
		// 1)^0.5 has modulus 1 and angle pi/4, giving about (0.707, 0.707).
		double scalar = Math.pow(abs(), exponent);
		double angle = arg() * exponent;
		return new Complex(scalar * Math.cos(angle), scalar * Math.sin(angle));
	}

	/** this ^ exponent = exp(exponent * log(this)). */
	public Complex power(Complex exponent) {
		if (exponent.im == 0.0) return power(exponent.re);
		if (re == 0.0 && im == 0.0) return ZERO;
		return exponent.mul(log()).exp();
	}

	public Complex exp() {
		double e = Math.exp(re);
		return new Complex(e * Math.cos(im), e * Math.sin(im));
	}

	/** Principal natural logarithm. */
	public Complex log() {
		// A zero value gives a real part of negative infinity from Math.log(0).
		return new Complex(Math.log(abs()), arg());
	}

	/** Principal square root. */
	public Complex sqrt() {
		if (re == 0.0 && im == 0.0) return ZERO;
		double m = abs();
		// a is the size of the larger part of the root. Example: (-4, 0) has m = 4 and a = 2;
		// since re < 0 the root is (0, 2), its imaginary sign taken from im.
		double a = Math.sqrt((m + Math.abs(re)) / 2.0);
		if (re >= 0.0)
			return new Complex(a, im / (2.0 * a));
		else
			return new Complex(Math.abs(im) / (2.0 * a), im >= 0.0 ? a : -a);
	}

	public Complex sin() {
		return new Complex(Math.sin(re) * Math.cosh(im), Math.cos(re) * Math.sinh(im));
	}

	public Complex cos() {
		return new Complex(Math.cos(re) * Math.cosh(im), -Math.sin(re) * Math.sinh(im));
	}

	public Complex tan() {
		return sin().div(cos());
	}

	public Complex sinh() {
		return new Complex(Math.sinh(re) * Math.cos(im), Math.cosh(re) * Math.sin(im));
	}

	public Complex cosh() {
		return new Complex(Math.cosh(re) * Math.cos(im), Math.sinh(re) * Math.sin(im));
	}

	public Complex tanh() {
		return sinh().div(cosh());
	}

	/** asin(z) = -i * log(i*z + sqrt(1 - z^2)) */
	public Complex asin() {
		Complex iz = I.mul(this);
		Complex root = ONE.sub(this.mul(this)).sqrt();
		return I.neg().mul(iz.add(root).log());
	}

	/** acos(z) = -i * log(z + i*sqrt(1 - z^2)) */
	public Complex acos() {
		Complex root = ONE.sub(this.mul(this)).sqrt();
		return I.neg().mul(this.add(I.mul(root)).log());
	}

	/** atan(z) = i/2 * log((i + z) / (i - z)) */
	public Complex atan() {
		Complex q = I.add(this).div(I.sub(this));
		return new Complex(0.0, 0.5).mul(q.log());
	}

	/** asinh(z) = log(z + sqrt(z^2 + 1)) */
	public Complex asinh() {
		return this.add(this.mul(this).add(ONE).sqrt()).log();
	}

	/** acosh(z) = log(z + sqrt(z + 1) * sqrt(z - 1)) */
	public Complex acosh() {
		return this.add(this.add(ONE).sqrt().mul(this.sub(ONE).sqrt())).log();
	}

	/** atanh(z) = 1/2 * log((1 + z) / (1 - z)) */
	public Complex atanh() {
		return ONE.add(this).div(ONE.sub(this)).log().mul(0.5);
	}
}
