/*
 * Holds a repeat character string and offers a shared instance created on first request; all
 * RepeatChar objects count as equal whatever string they hold.
 */
package com.adventnet.zoho.websheet.model.style;

public class RepeatChar {

    static RepeatChar instance;

    private String repeatChar;

    public RepeatChar() {
    }

    public static RepeatChar getInstance() {
        if (instance == null) {
            instance = new RepeatChar();
        }
        return instance;
    }

    /**
     * Returns false for null and non-RepeatChar objects; repeatChar is ignored, which is why
     * hashCode is one constant.
     */
    @Override
    public boolean equals(Object object) {
        if (!(object instanceof RepeatChar)) {
            return false;
        }
        return true;
    }

    public String getRepeatChar() {
        return repeatChar;
    }

    @Override
    public int hashCode() {
        return RepeatChar.class.hashCode();
    }

    public RepeatChar(String repeatChar) {
        this.repeatChar = repeatChar;
    }
}
