/*
 * Builds the xmlns attribute text that declares the ODF namespaces, one declaration per line.
 * getAllNS covers the content namespaces and getSettingsNS the smaller settings set. Both use the
 * XmlName constants inherited from Names.
 */
package com.adventnet.zoho.websheet.model.parser;

public class ODSNameSpace implements Names{
  /**
   * Read once per instance, so the output uses the platform's line ending.
   */
  String lineSeparator = System.getProperty("line.separator");
 /**
  * Renders one declaration followed by a trailing space: a name with prefix p and namespace u
  * gives xmlns:p="u" and then a space.
  */
 private String getNS(XmlName name)
 {
    StringBuffer str = new StringBuffer();
    str.append("xmlns:").append(name.prefix).append("=\"").append(name.namespace).append("\" ");
    return str.toString();
 } 
 public String getAllNS(){
    StringBuffer str = new StringBuffer();
    // Every declaration is followed by a line separator, including the last one.
    str.append(getNS(nOfficeDoc)).append(lineSeparator).append(
          getNS(nStyle)).append(lineSeparator).append(
          getNS(nText)).append(lineSeparator).append(
          getNS(nTable)).append(lineSeparator).append(
          getNS(nDraw)).append(lineSeparator).append(
          getNS(nFO)).append(lineSeparator).append(
          getNS(nHref)).append(lineSeparator).append(
          getNS(nDC)).append(lineSeparator).append(
          getNS(nMeta)).append(lineSeparator).append(
          getNS(nNumber)).append(lineSeparator).append(
          getNS(nSvg)).append(lineSeparator).append(
          getNS(nChart)).append(lineSeparator).append(
          getNS(nDr3d)).append(lineSeparator).append(
          getNS(nMath)).append(lineSeparator).append(
          getNS(nForm)).append(lineSeparator).append(
          getNS(nScript)).append(lineSeparator).append(
          getNS(nOoo)).append(lineSeparator).append(
          getNS(nOoow)).append(lineSeparator).append(
          getNS(nOooc)).append(lineSeparator).append(
          getNS(nDom)).append(lineSeparator).append(
          getNS(nXforms)).append(lineSeparator).append(
          getNS(nXsd)).append(lineSeparator).append(
          getNS(nXsi)).append(lineSeparator).append(
          getNS(nPresentation)).append(lineSeparator).append(
          getNS(nRPT)).append(lineSeparator).append(
          getNS(nOF)).append(lineSeparator).append(
          getNS(nRDFA)).append(lineSeparator).append(
          getNS(nField)).append(lineSeparator); // NO I18N
    
  return str.toString();
 }
 public String getSettingsNS(){
   StringBuffer str = new StringBuffer();
   // Declares four namespaces, each on its own line and each followed by a separator.
   str.append(getNS(nDoucumentSettings)).append(lineSeparator).append(
         getNS(nXlink)).append(lineSeparator).append(
         getNS(nConfig)).append(lineSeparator).append(
         getNS(nOoo)).append(lineSeparator); //NO I18N
   
 return str.toString();
}
}
