/*
 * Counts consecutive null elements from startIndex, stopping at endIndex (exclusive), the list
 * end, or the first non-null element.
 */
package com.adventnet.zoho.websheet.model.util;

import java.util.List;

public class GeneralUtil
{
    public static int getConsecutiveNullCount(List<?> list, int startIndex, int endIndex)
    {
        int count = 0;
        int size = list.size();
        for (int index = startIndex; index < endIndex && index < size && list.get(index) == null; index++)
        {
            count++;
        }
        return count;
    }

}
