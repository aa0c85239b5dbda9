/*
 * Fills strings that end in a run of decimal digits, such as "Item7", by keeping the prefix and
 * stepping the numeric suffix. extractPrefixSuffix splits a string into its prefix, its suffix as
 * an UnsignedInteger, and the width of any zero-padded suffix. getInstance uses isIncrementUniform
 * to choose between this series and a plain copy fill. getNext adds valIncr to lastSuffix and pads
 * the result with zeros to the widest zero-led suffix seen in the input.
 */
package com.adventnet.zoho.websheet.model.paste.fill;

import com.google.common.primitives.UnsignedInteger;

import java.util.List;

public class NumberSuffixFillObject extends FillObject {
    String prefixString;
    UnsignedInteger lastSuffix;
    int valIncr;
    /**
     * This is nonzero only when some input suffix begins with '0'. Shorter results are left-padded
     * with zeros up to this width.
     */
    private int lenOfSuffixWithLeadingZeros = 0;

    public NumberSuffixFillObject(String prefixString) {
        this.prefixString = prefixString;
        valIncr = 1;
    }

    /**
     * The scan runs backward over ASCII digits until it reaches a non-digit. "Item007" gives
     * prefix "Item", suffix 7 and width 3, while "abc" gives prefix "abc" and a null suffix. A
     * digit run too large for an unsigned 32-bit value makes UnsignedInteger.valueOf throw
     * NumberFormatException.
     */
    public static Object[] extractPrefixSuffix(String str) {
        Object[] prefixSuffix = new Object[3]; //prefix, suffix, len of leading zeros
        prefixSuffix[2] = 0;
        boolean numberStarted = false;
        int mark = -1;
        for (int i = str.length() - 1; i >= 0; i--) {
            char ch = str.charAt(i);
            if (ch >= '0' && ch <= '9') {
                mark = i;
                numberStarted = true;
            } else {
                break;
            }
        }
        if (numberStarted) {
            String suffixStr = str.substring(mark);
            // The width is recorded only for suffixes that start with zero. "A10" records 0, while
            // "A09" records 2.
            if(suffixStr.length()>0 && suffixStr.charAt(0) == '0'){
                prefixSuffix[2]=suffixStr.length();
            }
            prefixSuffix[1] = UnsignedInteger.valueOf(suffixStr);
            prefixSuffix[0] = str.substring(0, mark);
        } else {
            prefixSuffix[0] = str;
            prefixSuffix[1] = null;
        }
        return prefixSuffix;
    }

    /**
     * Takes the difference of each pair of neighbouring suffixes and requires all of them to be
     * equal. Only the numeric suffixes are compared, never the prefixes. Subtraction wraps around
     * modulo 2^32, so "A5" followed by "A3" gives an int difference of -2.
     */
    private static boolean isIncrementUniform(List<Object> srcContentList) {
        if (srcContentList.isEmpty()) throw new IllegalArgumentException();
        if (srcContentList.size() == 1) return true;
        if (!(srcContentList.get(0) instanceof String
                && srcContentList.get(1) instanceof String)) return false;
        try {
            int oldDiff = ((UnsignedInteger)extractPrefixSuffix((String)srcContentList.get(1))[1]).minus(
                    (UnsignedInteger)extractPrefixSuffix((String)srcContentList.get(0))[1]).intValue();
            for (int i = 1; i < srcContentList.size() - 1; i++) {
                if (!(srcContentList.get(i) instanceof String)) return false;
                if (!(srcContentList.get(i + 1) instanceof String)) return false;
                int newDiff = ((UnsignedInteger)extractPrefixSuffix((String)srcContentList.get(i + 1))[1]).minus(
                        (UnsignedInteger)extractPrefixSuffix((String)srcContentList.get(i))[1]).intValue();
                if (oldDiff != newDiff) return false;
                oldDiff = newDiff;
            }
        } catch (NumberFormatException nfe) {
            return false;
        }
        return true;
    }

    @Override
    public boolean equalsType(Object other) {
        if (other instanceof NumberSuffixFillObject) {
            NumberSuffixFillObject otherNumberSuffixFillObject = (NumberSuffixFillObject) other;
            // Matching needs the same prefix and step; the current suffix is not compared.
            return otherNumberSuffixFillObject.prefixString.equals(prefixString) &&
                    otherNumberSuffixFillObject.valIncr == valIncr;
        }
        return false;
    }

    @Override
    public FillObject getInstance(List<Object> contentList, int destValSize, boolean ascending) {
        if (isIncrementUniform(contentList)) {
            return new NumberSuffixFillObject((List<String>)(Object) contentList, destValSize, ascending);
        } else {
            return new CopyFillObject(contentList, destValSize, ascending);
        }
    }

    public String getPrefixString() {
        return prefixString;
    }

    @Override
    public String getNext() {
        nextIndex += 1;
        // fromIntBits maps a negative step to its two's-complement bits, so adding them subtracts
        // modulo 2^32.
        lastSuffix = lastSuffix.plus(UnsignedInteger.fromIntBits(valIncr));
        if (valIncr < 0) {
            // Stepping down past zero reverses direction and mirrors the value. With suffix 1 and
            // step -2, the sum has the int value -1, so the step becomes 2 and the suffix becomes
            // 1; the next calls then give 3, 5 and so on.
            if (lastSuffix.intValue() < 0) {
                valIncr = -valIncr;
                lastSuffix = UnsignedInteger.fromIntBits(-lastSuffix.intValue());
            }
        }
        String preNumSuffix="";
        // Padding counts against the decimal length of the new suffix. A width of 3 turns 8 into
        // "008", while 1000 is left unpadded.
        for(int i = 0; i<(lenOfSuffixWithLeadingZeros-lastSuffix.toString().length());i++){
            preNumSuffix = preNumSuffix.concat("0");
        }
        return prefixString + preNumSuffix + lastSuffix;
    }

    public NumberSuffixFillObject(List<String> srcContentList, int destContentSize, boolean ascending) {
        if (srcContentList.isEmpty()) throw new IllegalArgumentException();
        if (srcContentList.size() == 1) valIncr = 1;
        else {
            // The step comes from the first two entries only. getInstance has already checked that
            // the later differences match.
            valIncr = ((UnsignedInteger)extractPrefixSuffix(srcContentList.get(1))[1]).minus(
                    (UnsignedInteger)extractPrefixSuffix(srcContentList.get(0))[1]).intValue();
        }
        valIncr = ascending ? valIncr : -valIncr;
        // Prefix and starting suffix come from the last entry when ascending and from the first
        // when descending, so getNext continues outward from that edge.
        Object[] preSuffix = extractPrefixSuffix(srcContentList.get(ascending ? srcContentList.size() - 1 : 0));
        prefixString = (String)preSuffix[0];
        lastSuffix = (UnsignedInteger)preSuffix[1];
        srcValSize = srcContentList.size();
        destValSize = destContentSize;
        for(String text : srcContentList){
            lenOfSuffixWithLeadingZeros = Math.max(lenOfSuffixWithLeadingZeros,(int)(extractPrefixSuffix(text)[2]));
        }
    }

    public NumberSuffixFillObject(String startNum, int valIncr, String endNum, int destValSize) {
        Object[] preSuffix1 = extractPrefixSuffix(startNum);
        Object[] preSuffix2 = extractPrefixSuffix(endNum);
        if (preSuffix1[0] == null || preSuffix1[1] == null || !preSuffix1[0].equals(preSuffix2[0]) || preSuffix2[1] == null)
            throw new IllegalArgumentException();
        prefixString = (String)preSuffix1[0];
        this.lastSuffix = (UnsignedInteger)preSuffix1[1];
        this.valIncr = valIncr;
        this.srcValSize = 1;
        // The signed difference from start to end over the step is negative when the step points
        // away from the end. A valIncr of 0 throws ArithmeticException.
        long destValSizeMax = (((UnsignedInteger)preSuffix2[1]).longValue() - lastSuffix.longValue())/valIncr;
        if (destValSizeMax < 0)
            destValSizeMax = 0;
        // A requested size of 1 takes the computed maximum, clamped to int range. Any other size
        // is capped at that maximum.
        this.destValSize = (destValSize != 1) ? (int)Math.min(destValSize, destValSizeMax) : (int)Math.min(destValSizeMax, Integer.MAX_VALUE);
        lenOfSuffixWithLeadingZeros = Math.max((int)preSuffix1[2],(int)preSuffix2[2]);
    }
}
