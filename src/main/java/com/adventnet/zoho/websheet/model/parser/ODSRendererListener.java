/*
 * Callback contract for rendering a workbook over a row span and handling a viewport height in
 * pixels.
 */
package com.adventnet.zoho.websheet.model.parser;

import com.adventnet.zoho.websheet.model.Workbook;

public interface ODSRendererListener {
  public void renderWorkbook(Workbook workbook,int sr ,int er);
  
  public int getViewPortHeightPX();
  public void setViewPortHeightPX();
  
}
