/*
 * Declares no members; WeekAdapter implements it only as a marker.
 */
package com.zoho.vtouch.calendar.adapters;

public interface WithInDay {
}
