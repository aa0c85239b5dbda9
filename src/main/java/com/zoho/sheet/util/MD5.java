/*
 * Produces lowercase 32-character hex MD5 digests of strings in two ways. getEncryptedString
 * hashes a string, plus a ticket unless the ticket is "0", on one shared static digest locked on
 * the class. An MD5 instance keeps its own digest, and compute hashes the stored string with its
 * own byte conversion and hex formatting. The two give the same result for the same string only
 * when the ticket is "0" and no character is above U+00FF.
 */
package com.zoho.sheet.util;

import java.security.MessageDigest;
import java.util.logging.Level;
import java.util.logging.Logger;

public class MD5 {

    public static Logger logger = java.util.logging.Logger.getLogger(MD5.class.getName());
    private static final char HEX[] = {
        '0', '1', '2', '3',
        '4', '5', '6', '7',
        '8', '9', 'a', 'b',
        'c', 'd', 'e', 'f'
    };
    /**
     * MessageDigest keeps state between update and digest, so this shared instance is touched only
     * inside the synchronized block.
     */
    private static MessageDigest md = null;
    // The String to MD5
    private String inStr;
    // MessageDigest that takes the MD5
    private MessageDigest md5;

    static {
        try {
            md = MessageDigest.getInstance("MD5");
            logger.info("MessageDigest instance obtained for MD5 is : {0}" + md);
        } catch (Exception e) {
            logger.log(Level.WARNING, "Exception caught while getting instance from MessageDigest for algorithm MD5 : {0} ", e);
        }
    }

    public MD5(String inStr) {
        this.inStr = inStr;
        try {
            this.md5 = MessageDigest.getInstance("MD5");
        } catch (Exception e) {
            logger.log(Level.WARNING, null, e);
        }
    }

    /*
     * Converts the 16-element byte array that represents the MD5 digest to
     * string version
     */
    private static String convertToString(byte[] digestBytes) {
        if (digestBytes.length != 16) {
            logger.info("Wrong input to convert to string; input length is {0}:" + digestBytes.length);
            return null;
        }

        char retVal[] = new char[32]; // 2 hex chars per byte in digest

        for (int i = 0; i < 16; i++) {
            // For a byte 0xA7, the high nibble 10 gives 'a' and the low nibble 7 gives '7',
            // producing "a7". The mask keeps a negative byte's sign extension out of the index.
            retVal[2 * i]
                    = //high nibble, take the top 4 bits of the byte and shift by 4 to form a value 0-15
                    HEX[(digestBytes[i] & 0xf0) >> 4];
            retVal[2 * i + 1]
                    = //low nibble, get the lower 4 bits 
                    HEX[(digestBytes[i] & 0x0f)];
        }

        return new String(retVal);
    }

    public static byte[] getBytes(String inStr) {
        byte[] strBytes = null;
        try {
            // ISO-8859-1 gives one byte per character and turns characters above U+00FF into '?'.
            strBytes = inStr.getBytes("ISO-8859-1");
        } catch (Exception e) {
            logger.log(Level.WARNING, "Exception thrown while trying to getBytes from string : ", e);
            strBytes = inStr.getBytes();
        }
        return strBytes;
    } //end getBytes(inStr)

    public static String getEncryptedString(String inStr, String ticket) {

        //get the bytes of the string to MD5
        byte[] inStrBytes = getBytes(inStr);
        byte[] requserBytes = getBytes(ticket);
        synchronized (MD5.class) {
            md.update(inStrBytes);
            // A null ticket has already thrown in getBytes above.
            if (!ticket.equals("0")) {
                md.update(requserBytes);
            }
            // digest() also resets md, so the next caller starts from an empty state.
            return convertToString(md.digest());
        }
    } //end getEncryptedString(String, String)

    public String compute() {
        char[] inChars = inStr.toCharArray();

        byte[] inBytes = new byte[inChars.length];

        for (int cc = 0; cc < inChars.length; cc++) {
            // The cast keeps only the low 8 bits, so U+0141 becomes 0x41.
            inBytes[cc] = (byte) inChars[cc];
        }

        byte[] digest = md5.digest(inBytes);

        StringBuffer hexString = new StringBuffer();

        for (int i = 0; i < digest.length; i++) {
            int temp = digest[i] & 0xff;

            // Values below 0x10 get a leading zero so every byte takes two digits, e.g. 0x0b
            // becomes "0b".
            if (temp < 0x0010) {
                hexString.append("0");
            }
            hexString.append(Integer.toHexString(temp));
        }

        String digestString = hexString.toString();

        return digestString;
    }
}
