package com.zoho.vtouch.calendar;

/**
 * Ids of the data-binding variables of the calendar layouts; _all stands for every variable of a
 * binding at once.
 */
public class BR {
    public static final int _all = 0;

    public static final int event = 1;
}
