/*
 * Declares DrawingToXML, a public class that currently has no members.
 */
package com.adventnet.zoho.websheet.model.writer.xlsx;

public class DrawingToXML {
   
}
