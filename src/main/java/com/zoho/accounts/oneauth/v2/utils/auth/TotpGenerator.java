package com.zoho.accounts.oneauth.v2.utils.auth;

import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.util.Date;
import java.util.concurrent.TimeUnit;

import javax.crypto.SecretKey;

/**
 * Time-based one-time passwords (RFC 6238): the HOTP of the number of whole time steps since the
 * epoch.
 */
public class TotpGenerator extends HmacGenerator {
    private final long timeStepMillis;

    public TotpGenerator(long timeStep, TimeUnit timeUnit, int passwordLength) throws NoSuchAlgorithmException {
        super(passwordLength, "HmacSHA1");
        this.timeStepMillis = timeUnit.toMillis(timeStep);
    }

    public int generateOneTimePassword(SecretKey key, Date timestamp) throws InvalidKeyException {
        return generateOneTimePassword(key, timestamp.getTime() / timeStepMillis);
    }
}
