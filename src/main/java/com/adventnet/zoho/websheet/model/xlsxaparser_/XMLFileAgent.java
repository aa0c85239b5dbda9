/*
 * Unpacks an XLSX zip stream into in-memory XMLFile objects and serves them to the parser by path
 * or by content-type group. The constructor's order matters: the content-type keys are registered
 * first, then every zip entry is read fully into memory and indexed, and finally the result is
 * checked for the required worksheet group. Two maps share the same XMLFile objects: one keyed by
 * entry path holding every entry, and one keyed by registered type holding only entries whose
 * getType() matches a registered key. Lookups by path fail with a FILE_CORRUPTED XLSXException,
 * while lookups by type return null when nothing was found.
 */
package com.adventnet.zoho.websheet.model.xlsxaparser_;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public class XMLFileAgent {

    /**
     * Every zip entry is stored here by its path, whatever its type; a repeated path replaces the
     * earlier file.
     */
    private final Map<String, XMLFile> xlsxfileOfPath = new HashMap<>();

    /**
     * A LinkedHashMap keeps the registration order, so getXmlFiles lists groups in that order. A
     * null value means the type is registered but no entry of it has been read yet.
     */
    private final Map<String, List<XMLFile>> xlsxfilesOfContentType = new LinkedHashMap<>();
    private static final String[] REQUIARED_CONTENT_TYPE = {
        "xl/worksheets/sheet"
    };

    /**
     * @param xlsxInputStream
     * @throws IOException
     * @throws XLSXException
     */
    public XMLFileAgent(InputStream xlsxInputStream) throws IOException, XLSXException {
        // Keys must be registered before the entries are read, because createXmlFiles only groups
        // files whose type is already a key.
        this.setxlsxfilesOfContentType();
        this.createXmlFiles(xlsxInputStream);
        this.checkCompulsoryFiles();
    }

    /**
     * @throws XLSXException
     */
    private void checkCompulsoryFiles() throws XLSXException {
        // A required type counts as missing when its list is still null, meaning no entry of that
        // type was read.
        for (String contentType : REQUIARED_CONTENT_TYPE) {
            if (this.xlsxfilesOfContentType.get(contentType) == null) {
                String name = contentType;
                String reason = name.concat(" not found");
                // The exception message also lists every grouped file, to show what the archive
                // did contain.
                reason = reason.concat("\n xml-files :".concat(this.getXmlFiles().toString()));
                XLSXException xlsxEx = new XLSXException(reason);
                xlsxEx.addIdentity(new XLSXException.Identity(XLSXException.Identity.TYPE.NAME, contentType));
                xlsxEx.setCauseType(XLSXException.CAUSETYPE.FILE_CORRUPTED);
                throw xlsxEx;
            }
        }
    }

    private void checkEmfImage() throws XLSXException {
        // Image entries are only found here if their type matches the registered key; when it does
        // not, or none were read, the list is null and nothing is checked.
        List<XMLFile> imageFileList = xlsxfilesOfContentType.get("xl/media/image");
        if (imageFileList != null) {
            for (XMLFile imageFile : imageFileList) {
                String imagePath = imageFile.getFilePath();
                // The match is a substring test, so any path containing ".emf" anywhere is
                // rejected as an unsupported drawing.
                if (imagePath.contains(".emf")) {
                    XLSXException x = new XLSXException();
                    x.setFeature(XLSXException.FEATURE.DRAWING);
                    x.addIdentity(new XLSXException.Identity(XLSXException.Identity.TYPE.XMLFile, imagePath));
                    x.setIsFeatureLost(true);
                    x.setCauseType(XLSXException.CAUSETYPE.NOTSUPPORTED);
                    throw x;
                }
            }
        }
    }

    /**
     * @param xlsxInputStream
     * @throws IOException
     */
    private void createXmlFiles(InputStream xlsxInputStream) throws IOException {
        ZipEntry zipEntry;
        // Closing the ZipInputStream also closes the caller's stream, so it cannot be reused after
        // construction.
        try (ZipInputStream zis = new ZipInputStream(xlsxInputStream)) {
            while ((zipEntry = zis.getNextEntry()) != null) {
                String entryName = zipEntry.getName();
                XMLFile newXlsxFile = new XMLFile(entryName);
                // Each entry's bytes are read at once, while the stream is still positioned on
                // that entry.
                newXlsxFile.setBytes(getXmlFileBytes(zis));
                this.xlsxfileOfPath.put(newXlsxFile.getFilePath(), newXlsxFile);
                // Entries of unregistered types stay reachable by path but never join a type
                // group. Each group's list is created on its first matching entry.
                if (this.xlsxfilesOfContentType.containsKey(newXlsxFile.getType())) {
                    List<XMLFile> xlsxfileList = this.xlsxfilesOfContentType.get(newXlsxFile.getType());
                    if (xlsxfileList == null) {
                        xlsxfileList = new ArrayList<>();
                        this.xlsxfilesOfContentType.put(newXlsxFile.getType(), xlsxfileList);
                    }
                    xlsxfileList.add(newXlsxFile);
                }
            }
        }
    }

    /**
     * @param zis
     * @throws IOException
     */
    private byte[] getXmlFileBytes(InputStream zis) throws IOException {
        // Reads in chunks of 8192 bytes.
        final int BUFFER_SIZE = 1024 * 8;
        byte[] buffer = new byte[BUFFER_SIZE];
        int bytesRead = -1;

        try (ByteArrayOutputStream out = new ByteArrayOutputStream()) {
            // On a ZipInputStream, read returns -1 at the end of the current entry, so this copies
            // exactly one entry.
            while ((bytesRead = zis.read(buffer, 0, BUFFER_SIZE)) > -1) {
                out.write(buffer, 0, bytesRead);
            }
            return out.toByteArray();
        }
    }

    private void setxlsxfilesOfContentType() {
        this.xlsxfilesOfContentType.put("[Content_Types]", null);
        this.xlsxfilesOfContentType.put("xl/_rels/workbook", null);
        this.xlsxfilesOfContentType.put("xl/workbook", null);
        this.xlsxfilesOfContentType.put("xl/theme/theme", null);
        this.xlsxfilesOfContentType.put("xl/sharedStrings", null);
        this.xlsxfilesOfContentType.put("xl/styles", null);
        this.xlsxfilesOfContentType.put("xl/pivotCache/pivotCacheDefinition", null);
        this.xlsxfilesOfContentType.put("xl/pivotTables/_rels/pivotTable", null);
        this.xlsxfilesOfContentType.put("xl/pivotTables/pivotTable", null);
        this.xlsxfilesOfContentType.put("xl/ctrlProps/ctrlProp", null);
        this.xlsxfilesOfContentType.put("xl/worksheets/_rels/sheet", null);
        this.xlsxfilesOfContentType.put("xl/chartsheets/_rels/sheet", null);
        this.xlsxfilesOfContentType.put("xl/comments", null);
        this.xlsxfilesOfContentType.put("xl/drawings/_rels/drawing", null);
        this.xlsxfilesOfContentType.put("xl/drawings/drawing", null);
        this.xlsxfilesOfContentType.put("xl/charts/chart", null);
        this.xlsxfilesOfContentType.put("xl/worksheets/sheet", null);
        this.xlsxfilesOfContentType.put("xl/chartsheets/sheet", null);
        this.xlsxfilesOfContentType.put("xl/tables/table", null);
        this.xlsxfilesOfContentType.put("docProps/app", null);
    }

    /**
     * @param filePath
     * @throws XLSXException
     */
    public XMLFile getXLSXFile(String filePath) throws XLSXException {
        // The path must match the zip entry name exactly as stored.
        XMLFile requestedFile = this.xlsxfileOfPath.get(filePath);
        if (requestedFile == null) {
            XLSXException x = new XLSXException();
            x.addIdentity(new XLSXException.Identity(XLSXException.Identity.TYPE.NAME, filePath));
            x.setCauseType(XLSXException.CAUSETYPE.FILE_CORRUPTED);
            throw x;
        }
        return requestedFile;
    }

    /**
     * @param contentType
     */
    public List<XMLFile> getXLSXFilesByCType(String contentType) {
        // Returns null both for a type that is not registered and for a registered type with no
        // files.
        return this.xlsxfilesOfContentType.get(contentType);
    }

    /**
     * @param filePath
     * @throws XLSXException
     */
    public XLSXRelationshipRepo getXLSXRelsRepository(String filePath) throws XLSXException {
        // The path is first mapped to its relationships file path, and that file's repository is
        // cast to the relationship type.
        return (XLSXRelationshipRepo) getXLSXRepository(XLSXFileUtility.getRelsFilPath(filePath));
    }

    /**
     * @param filePath
     * @throws XLSXException
     */
    public XLSXRepository getXLSXRepository(String filePath) throws XLSXException {
        return this.getXLSXFile(filePath).getXlsxRepo();
    }

    /**
     * Builds a new list on each call. Files of unregistered types are not included, even though
     * they can still be found by path.
     */
    public List<XMLFile> getXmlFiles() {
        List<XMLFile> xmlFileList = new ArrayList<>();
        for (List<XMLFile> val : xlsxfilesOfContentType.values()) {
            if (val != null) {
                xmlFileList.addAll(val);
            }
        }
        return xmlFileList;
    }

    public XLSXRelationshipRepo getXLSXRelsRepository(XMLFile xlsxFile) throws XLSXException {
        return getXLSXRelsRepository(xlsxFile.getFilePath());
    }
}
