/*
 * Declares no methods or constants; it serves only as a type.
 */
package com.zoho.vtouch.calendar.adapters;

public interface AllDay{
}
