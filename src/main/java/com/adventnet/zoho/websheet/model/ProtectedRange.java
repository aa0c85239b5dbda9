package com.adventnet.zoho.websheet.model;

/**
 * Represents a protected range
 */
public class ProtectedRange {
}
