/*
 * Text value that remembers whether it was entered with a leading apostrophe. toString adds the
 * apostrophe back, while ordering is delegated to a ZSSubValue of subtype STRING built from the
 * same text.
 */
package com.adventnet.zoho.websheet.model.ext;

public class ZSString implements Comparable<ZSString> 
{
    private ZSSubValue subValue = null;
    private final boolean apostrophePrefixed;
    private final String baseStringValue;

    public ZSString(String stringValue, boolean isApostropheItself) 
    {
        this.apostrophePrefixed = isApostropheItself;
        this.baseStringValue = stringValue;
        this.subValue  = new ZSSubValue(ZSSubValue.SubType.STRING, stringValue);
    }

    public String getBaseStringValue() 
    {
        return baseStringValue;
    }

    public boolean isApostrophePrefixed() 
    {
        return apostrophePrefixed;
    }
    
    @Override
    public String toString()
    {
        return apostrophePrefixed ? "'" + baseStringValue : baseStringValue;
    }

    @Override
    public int compareTo(ZSString o) 
    {
        // The subValue holds only the text, so the apostrophe flag does not affect ordering. A
        // null argument throws NullPointerException.
        return this.subValue.compareTo(o.subValue);
    }
}
