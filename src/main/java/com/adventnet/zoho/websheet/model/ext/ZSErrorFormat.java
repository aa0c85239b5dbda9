/*
 * Format that renders a Throwable as its message and cannot parse.
 */
package com.adventnet.zoho.websheet.model.ext;

import java.text.FieldPosition;
import java.text.Format;
import java.text.ParsePosition;

public class ZSErrorFormat extends Format implements Cloneable
{

    @Override
    public StringBuffer format(final Object obj, final StringBuffer into, final FieldPosition field)
    {
        // Any argument that is not a Throwable, including null, throws IllegalArgumentException.
        if(!(obj instanceof Throwable))
        {
            throw new IllegalArgumentException("ErrorFormat cannot format the object : " + obj);
        }

        final Throwable error = (Throwable)obj;
        // StringBuffer.append writes a null message as the text "null".
        into.append(error.getMessage());

        return into;
    }

    @Override
    public Object parseObject(final String text, final ParsePosition pos)
    {
        // Always returns null without advancing pos, so Format.parseObject(String) throws
        // ParseException.
        return null;
    }
}
