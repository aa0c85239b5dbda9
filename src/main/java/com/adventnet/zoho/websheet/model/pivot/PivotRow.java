/*
 * An untyped ArrayList subclass that adds no members, so a row can hold elements of any type.
 */
package com.adventnet.zoho.websheet.model.pivot;

import java.util.ArrayList;

public class PivotRow extends ArrayList
{
}
