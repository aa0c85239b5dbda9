/*
 * Groups what is known about one embedded image: its drawing placement properties, the package
 * path of its shared media part, that part's extension, the XML file it was read from and the
 * sheet it belongs to. Every field starts null and is filled through plain setters that perform no
 * checks, so readers must allow for any of them being unset.
 */
package com.adventnet.zoho.websheet.model.xlsxaparser_;

import com.adventnet.zoho.websheet.model.Sheet;

class XLSXImage {

    private XLSXDrawingProperties xLSXDrawingProperties;
    private String associativeImageName; //sharedFile eg :- word/media/image3.png
    private String imageExtension;
    private XMLFile xmlf;
    private Sheet sheet;

    public String getAssociativeImageName() {
        return associativeImageName;
    }

    public String getImageExtension() {
        return imageExtension;
    }

    public Sheet getSheet() {
        return sheet;
    }

    public XMLFile getXmlf() {
        return xmlf;
    }
    
    public XLSXDrawingProperties getxLSXDrawingProperties() {
        return xLSXDrawingProperties;
    }

    public void setAssociativeImageName(String associativeImageName) {
        this.associativeImageName = associativeImageName;
    }

    public void setImageExtension(String imageExtension) {
        this.imageExtension = imageExtension;
    }

    public void setSheet(Sheet sheet) {
        this.sheet = sheet;
    }

    public void setXmlf(XMLFile xmlf) {
        this.xmlf = xmlf;
    }
    
    public void setxLSXDrawingProperties(XLSXDrawingProperties xLSXDrawingProperties) {
        this.xLSXDrawingProperties = xLSXDrawingProperties;
    }
}
