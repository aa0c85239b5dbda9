/*
 * Computes a numeric one-time password from a secret key and a counter: it takes the HMAC of the
 * counter as eight big-endian bytes, keeps four hash bytes by dynamic truncation and reduces them
 * to 6, 7 or 8 digits. The constructors fix the digit count and algorithm, and they check that the
 * algorithm exists before any use.
 */
package com.zoho.accounts.oneauth.v2.utils.auth;

import java.nio.ByteBuffer;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.Mac;
import javax.crypto.SecretKey;

public class HmacGenerator {

	final static int DEFAULT_PASSWORD_LENGTH = 6;

	// JCA reference names
	private static final String HOTP_HMAC_ALGORITHM = "HmacSHA1";

	private final String algorithm;
	private final int passwordLength;
	private final int modDivisor;
	

	public int generateOneTimePassword(SecretKey key, long counter)
			throws InvalidKeyException {

		Mac mac = null;
		try {
			mac = Mac.getInstance(algorithm);
			mac.init(key);
		} catch (NoSuchAlgorithmException ex) {
			// cannot happen (as we inited algorithm in constructor)
			throw new RuntimeException(ex);
		}

		// The same eight-byte buffer is later reused to build the four truncated bytes, and
		// absolute put and get leave its position unchanged.
		ByteBuffer byteBuffer = ByteBuffer.allocate(8);
		byteBuffer.putLong(0, counter);
		byte[] hmacHash = mac.doFinal(byteBuffer.array());
		
		// dynamic truncation: the low nibble of the last byte selects four bytes of the hash
		int offset = (hmacHash[hmacHash.length-1] & 0xF);
		for (int i=0; i<4; ++i) {
			byteBuffer.put(i, hmacHash[i+offset]);
		}
		// Masking the sign bit keeps the modulo non-negative, e.g. 1284755224 % 1000000 gives
		// 755224; leading zeros are lost in the int, so 42 stands for 000042.
		int truncatedHash = byteBuffer.getInt(0) & 0x7FFFFFFF;
		return truncatedHash % modDivisor;
	}

	public String getAlgorithm() {
		return algorithm;
	}

	public int getPasswordLength() {
		return passwordLength;
	}

	private HmacGenerator(int passwordLength) throws NoSuchAlgorithmException {
		this(passwordLength, "HmacSHA1");
	}
	
	public HmacGenerator() throws NoSuchAlgorithmException {
		this(DEFAULT_PASSWORD_LENGTH);
	}

    public HmacGenerator(int optLength, String hmacAlgorithm) throws NoSuchAlgorithmException {
		int divisor = 0;
		// Only 6, 7 and 8 map to a divisor, which is ten to that power; any other length fails
		// here.
		switch (optLength) {
			case 6:
				divisor = 1000000;
				break;
			case 7:
				divisor = 10000000;
				break;
			case 8:
				divisor = 100000000;
				break;
			default:
				throw new IllegalArgumentException(
						"Password length must be between 6 and 8 digits.");
		}

		// check if hash function is available
		Mac.getInstance(hmacAlgorithm);

		this.passwordLength = optLength;
		this.modDivisor = divisor;
		this.algorithm = hmacAlgorithm;
	}
}
