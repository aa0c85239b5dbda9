/*
 * Assembles an XLSX package by writing each workbook part as its own entry in a ZipOutputStream
 * supplied by the caller. write() drives the sequence: every sheet goes through SheetToXml first,
 * then the shared strings and styles gathered during that pass, then workbook.xml,
 * [Content_Types].xml, the docProps parts and finally the relationship files. One list of
 * relationship targets, starting with styles.xml, grows along the way. Its positions become the
 * rId values used both in workbook.xml and in xl/_rels/workbook.xml.rels, so both must come from
 * that same list. Static helpers map a part path to its relationship type, content type and part
 * name by stripping digits from the file name.
 */
package com.adventnet.zoho.websheet.model.writer.xlsx;

import android.annotation.TargetApi;
import android.os.Build;

import com.adventnet.zoho.websheet.model.Sheet;
import com.adventnet.zoho.websheet.model.Workbook;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public class WorkbookToXML {

    static final String CONTENT_TYPE_OFFICEDOCUMENT_PREFIX = "application/vnd.openxmlformats-officedocument.spreadsheetml.";
    /**
     * Each private writer appends its bytes to whichever zip entry is currently open here, so
     * callers open the entry first; only write_rels opens its own entries.
     */
    private final ZipOutputStream zipOutputStream;
    private final Workbook workbook;

    public static final String XMLNS_REL_URL = "http://schemas.openxmlformats.org/officeDocument/2006/relationships";
    public static final String XMLNS_URL = "http://schemas.openxmlformats.org/spreadsheetml/2006/main";
    public static final String XML_VERSION_ENCODING = "<?xml version=\"1.0\" encoding=\"UTF-8\" standalone=\"yes\"?>";
    /**
     * Relationship Type URIs, read by getWorkbookRel_Type for each Relationship element.
     */
    private static final Map<String, String> TYPE_OF_TARGET = new HashMap();
    /**
     * Content types for Override elements, read by getContentType_ContentType.
     */
    private static final Map<String, String> CONTETNT_TYPE_OF_TARGET = new HashMap();
    /**
     * Folder prefixes that getContentType_PartName places before the part's file name to form an
     * absolute part name.
     */
    private static final Map<String, String> PARTNAME_TYPE_OF_TARGET = new HashMap();

    // Lookup tables keyed by part file name with its digits removed (e.g. sheet1.xml -> sheet.xml)
    static {
        TYPE_OF_TARGET.put("styles.xml", "http://schemas.openxmlformats.org/officeDocument/2006/relationships/styles");
        TYPE_OF_TARGET.put("sheet.xml", "http://schemas.openxmlformats.org/officeDocument/2006/relationships/worksheet");
        TYPE_OF_TARGET.put("sharedStrings.xml", "http://schemas.openxmlformats.org/officeDocument/2006/relationships/sharedStrings");
        TYPE_OF_TARGET.put("app.xml", "http://schemas.openxmlformats.org/officeDocument/2006/relationships/extended-properties");
        TYPE_OF_TARGET.put("core.xml", "http://schemas.openxmlformats.org/package/2006/relationships/metadata/core-properties");        
        TYPE_OF_TARGET.put("workbook.xml", "http://schemas.openxmlformats.org/officeDocument/2006/relationships/officeDocument");        
        TYPE_OF_TARGET.put("pivotTable.xml", "http://schemas.openxmlformats.org/officeDocument/2006/relationships/pivotTable");
        TYPE_OF_TARGET.put("pivotCacheDefinition.xml", "http://schemas.openxmlformats.org/officeDocument/2006/relationships/pivotCacheDefinition");
        TYPE_OF_TARGET.put("pivotCacheRecords.xml", "http://schemas.openxmlformats.org/officeDocument/2006/relationships/pivotCacheRecords");

        CONTETNT_TYPE_OF_TARGET.put("styles.xml", CONTENT_TYPE_OFFICEDOCUMENT_PREFIX + "styles+xml");
        CONTETNT_TYPE_OF_TARGET.put("sheet.xml", CONTENT_TYPE_OFFICEDOCUMENT_PREFIX + "worksheet+xml");
        CONTETNT_TYPE_OF_TARGET.put("sharedStrings.xml", CONTENT_TYPE_OFFICEDOCUMENT_PREFIX + "sharedStrings+xml");
        CONTETNT_TYPE_OF_TARGET.put("pivotCacheDefinition.xml", CONTENT_TYPE_OFFICEDOCUMENT_PREFIX + "pivotCacheDefinition+xml");
        CONTETNT_TYPE_OF_TARGET.put("pivotCacheRecords.xml", CONTENT_TYPE_OFFICEDOCUMENT_PREFIX + "pivotCacheRecords+xml");
        CONTETNT_TYPE_OF_TARGET.put("theme.xml", CONTENT_TYPE_OFFICEDOCUMENT_PREFIX + "theme+xml");
        CONTETNT_TYPE_OF_TARGET.put("pivotTable.xml", CONTENT_TYPE_OFFICEDOCUMENT_PREFIX + "pivotTable+xml");
        CONTETNT_TYPE_OF_TARGET.put("workbook.xml", CONTENT_TYPE_OFFICEDOCUMENT_PREFIX + "sheet.main+xml");

        PARTNAME_TYPE_OF_TARGET.put("sheet.xml", "/xl/worksheets/");
        PARTNAME_TYPE_OF_TARGET.put("styles.xml", "/xl/");
        PARTNAME_TYPE_OF_TARGET.put("sharedStrings.xml", "/xl/");
        PARTNAME_TYPE_OF_TARGET.put("pivotCacheDefinition.xml", "/xl/pivotCache/");
        PARTNAME_TYPE_OF_TARGET.put("pivotCacheRecords.xml", "/xl/pivotCache/");
        PARTNAME_TYPE_OF_TARGET.put("theme.xml", "/xl/theme/");
        PARTNAME_TYPE_OF_TARGET.put("pivotTable.xml", "/xl/pivotTables/");
        PARTNAME_TYPE_OF_TARGET.put("workbook.xml", "/xl/pivotTables/");
    }
    
    public WorkbookToXML(ZipOutputStream zipOutputStream, Workbook workbook) {
        this.zipOutputStream = zipOutputStream;
        this.workbook = workbook;
    }

    /**
     * Emits one self-closing pivotCache element with the given cacheId and an r:id of rId plus
     * cacheRelId. Because the writer resets after each write, the same instance serves every
     * entry. Reached through IndexedWriteBiConsumer, with the map key as cacheRelId and the value
     * as cacheId.
     */
    public static void writePivotCache(XmlElementWriter pivotCacheWriter, StringBuilder builder, Integer cacheRelId, Integer cacheId) {
        pivotCacheWriter.setElementName("pivotCache").addAttribute("cacheId", cacheId.toString()).addAttribute("r:id", "rId" + cacheRelId.toString()).closeElement().write(builder);
    }

    /**
     * Values are paired by position with attributeName, so the names must list ContentType first
     * and PartName second, as in the array built in write_ContentTypes.
     */
    public static void appendOverrideTag(StringBuilder builder, String[] attributeName, String part) {
        builder.append(Utility.getTag("Override", attributeName, new String[]{getContentType_ContentType(part), getContentType_PartName(part)}, true));
    }

    /**
     * Produces exactly the same output as appendOverrideTag for the same arguments.
     */
    public static void appendOverrideTagAgain(StringBuilder builder, String[] attributeNames, String part) {
        builder.append(Utility.getTag("Override", attributeNames, new String[]{getContentType_ContentType(part), getContentType_PartName(part)}, true));
    }

    private static String getContentType_ContentType(String part) {
        // Example: xl/worksheets/sheet12.xml reduces to sheet.xml, which gives the worksheet
        // content type. A name with no entry yields null.
        String part_Type = getName(part).replaceAll("[0-9]", "");
        return CONTETNT_TYPE_OF_TARGET.get(part_Type);
    }

    private static String getContentType_PartName(String part) {
        String name = getName(part);
        String part_Type = name.replaceAll("[0-9]", "");
        // Example: worksheets/sheet1.xml gives /xl/worksheets/sheet1.xml, and styles.xml gives
        // /xl/styles.xml. For an unmapped name the prefix is null, which string concatenation
        // turns into the text null.
        return PARTNAME_TYPE_OF_TARGET.get(part_Type) + name;
    }

    private static String getName(String part) {
        // Returns the text after the last slash, or the whole string when there is none, so
        // relative paths and bare names are handled alike.
        int lastIndexOf = part.lastIndexOf("/");
        if(lastIndexOf == -1) {
            return part;
        }
        return part.substring(lastIndexOf + 1);
    }

    private static String getWorkbookRel_Type(String part) {
        // sharedStrings.xml has no digits and maps directly, while worksheets/sheet3.xml reduces
        // to sheet.xml. Names absent from TYPE_OF_TARGET give null.
        String replaceAll = getName(part).replaceAll("[0-9]", "");
        return TYPE_OF_TARGET.get(replaceAll);
    }

    public static void main(String[] args) throws Throwable {
    }

    @TargetApi(Build.VERSION_CODES.N)
    private void write_ContentTypes(List<String> worksheetParts, List<String> dxlParts) throws IOException {
        StringBuilder contentTypeBuilder = new StringBuilder(XML_VERSION_ENCODING);
        String[] typesXmlnsAttrNames = {"xmlns"};
        String[] typesXmlnsAttrValues = new String[1];
        typesXmlnsAttrValues[0] = "http://schemas.openxmlformats.org/package/2006/content-types";
        String openTypesTag = Utility.getTag("Types", typesXmlnsAttrNames, typesXmlnsAttrValues, false);
        String[] defaultAttrNames = {"ContentType", "Extension"};
        String[] defaultRelsValues = {"application/vnd.openxmlformats-package.relationships+xml", "rels"};
        String rels = Utility.getTag("Default", defaultAttrNames, defaultRelsValues, true);
        String[] defaultXmlValues = {"application/xml", "xml"};
        String xml = Utility.getTag("Default", defaultAttrNames, defaultXmlValues, true);
        String[] overridesAttrnames = {"ContentType", "PartName"};
        String[] overridesWorkbookValues = {CONTENT_TYPE_OFFICEDOCUMENT_PREFIX + "sheet.main+xml", "/xl/workbook.xml"};
        String workbook = Utility.getTag("Override", overridesAttrnames, overridesWorkbookValues, true);
        contentTypeBuilder.append(openTypesTag).append(rels).append(xml).append(workbook);
        // Both consumers share overridesAttrnames and contentTypeBuilder, so anything they append
        // lands between the workbook Override and the core Override.
        worksheetParts.forEach(new SheetPartConsumer(overridesAttrnames, 0, contentTypeBuilder));
        dxlParts.forEach(new SheetPartConsumer(overridesAttrnames, 1, contentTypeBuilder));
        String[] coreOverrideValues = {"application/vnd.openxmlformats-package.core-properties+xml", "/docProps/core.xml"};
        String core = Utility.getTag("Override", overridesAttrnames, coreOverrideValues, true);
        String[] appOverrideValues = {"application/vnd.openxmlformats-officedocument.extended-properties+xml", "/docProps/app.xml"};
        String app = Utility.getTag("Override", overridesAttrnames, appOverrideValues, true);
        contentTypeBuilder.append(core).append(app).append(Utility.getCloseTag("Types"));
        zipOutputStream.write(contentTypeBuilder.toString().getBytes());
    }

    @TargetApi(Build.VERSION_CODES.N)
    private void write_Workbook(Map<Integer, String> sheetInfo, Map<Integer, Integer> pivotCaches) throws IOException {
        StringBuilder workbookBuilder = new StringBuilder(XML_VERSION_ENCODING);
        String[] workbookAttr = {"xmlns", "xmlns:r"};
        String[] workbookAttrValues = {XMLNS_URL, XMLNS_REL_URL};
        String workbook = Utility.getTag("workbook", workbookAttr, workbookAttrValues, false);
        String[] versionAttr = {"appName"};
        String[] versionAttrValues = {"ZohoSheetWriter"};
        String version = Utility.getTag("fileVersion", versionAttr, versionAttrValues, true);
        String bookViews = Utility.getEmptyTag("bookViews");
        String[] bookViewAttr = {"windowHeight", "windowWidth"};
        String[] bookViewAttrValue = {"8192", "16384"};
        String bookView = Utility.getTag("workbookView", bookViewAttr, bookViewAttrValue, true);
        String closeBookView = Utility.getCloseTag("bookViews");
        String sheets = Utility.getEmptyTag("sheets");
        String sheet = "";
        // sheetId counts up from 1 in map iteration order, independent of the rId taken from the
        // key.
        int c = 1;
        String[] attributeNames_WB = {"name", "r:id", "sheetId"};
        for (int key : sheetInfo.keySet()) {
            // Example: if the first entry is key 2 with name Sheet1, the element gets name Sheet1,
            // r:id rId2 and sheetId 1.
            sheet = sheet + Utility.getTag("sheet", attributeNames_WB, new String[]{sheetInfo.get(key), ("rId" + key), ("" + (c++))}, true);
        }
        String closeSheets = Utility.getCloseTag("sheets");
        workbookBuilder.append(workbook).append(version).append(bookViews).append(bookView).append(closeBookView).append(sheets).append(sheet).append(closeSheets);
        // An empty map writes no pivotCaches element. Otherwise the opening tag is written with no
        // attributes and no close flag. Each entry then becomes a self-closing child through kind
        // 2 of IndexedWriteBiConsumer, which shares this writer. Finally, closeElement with no
        // attributes produces the end tag.
        if(!pivotCaches.isEmpty()) {
            XmlElementWriter pivotCacheElWriter = XmlElementWriter.newInstance();
            pivotCacheElWriter.setElementName("pivotCaches").write(workbookBuilder);
            pivotCaches.forEach(new IndexedWriteBiConsumer(pivotCacheElWriter, workbookBuilder));
            pivotCacheElWriter.setElementName("pivotCaches").closeElement().write(workbookBuilder);
        }
        String closeworkbook = Utility.getCloseTag("workbook");
        workbookBuilder.append(closeworkbook);
        zipOutputStream.write(workbookBuilder.toString().getBytes());
    }

    /**
     * Writes docProps/app.xml, which holds only the Application element, into the open entry.
     */
    private void write_app() throws IOException {
        StringBuilder sb = new StringBuilder(XML_VERSION_ENCODING);
        String[] propAttrNames = {"xmlns", "xmlns:vt"};
        String[] propAttrValues = {"http://schemas.openxmlformats.org/officeDocument/2006/extended-properties", "http://schemas.openxmlformats.org/officeDocument/2006/docPropsVTypes"};
        String openProperties = Utility.getTag("Properties", propAttrNames, propAttrValues, false);
        String openApp = Utility.getEmptyTag("Application");
        String value = "Zoho Sheet Writer";
        String closeApp = Utility.getCloseTag("Application");
        String closeProperties = Utility.getCloseTag("Properties");
        sb.append(openProperties).append(openApp).append(value).append(closeApp).append(closeProperties);
        zipOutputStream.write(sb.toString().getBytes());
    }

    /**
     * Writes docProps/core.xml into the open entry, holding only a creation time taken from the
     * current clock.
     */
    private void write_core() throws IOException {
        StringBuilder sb = new StringBuilder(XML_VERSION_ENCODING);
        String[] coreAttrNames = {"xmlns:cp", "xmlns:dc", "xmlns:dcmitype", "xmlns:dcterms", "xmlns:xsi"};
        String[] coreAttrValues = {"http://schemas.openxmlformats.org/package/2006/metadata/core-properties", "http://purl.org/dc/elements/1.1/", "http://purl.org/dc/dcmitype/", "http://purl.org/dc/terms/", "http://www.w3.org/2001/XMLSchema-instance"};
        String openCoreTag = Utility.getTag("cp:coreProperties", coreAttrNames, coreAttrValues, false);
        String[] createdAttr = {"xsi:type"};
        String createdValue = "dcterms:W3CDTF";
        String created = Utility.getTag("dcterms:created", createdAttr, new String[]{createdValue}, false);
        // Formatting in UTC makes the literal Z suffix in the pattern correct; without
        // setTimeZone, local time would be stamped as if it were UTC.
        TimeZone tz = TimeZone.getTimeZone("UTC");
        DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'");
        dateFormat.setTimeZone(tz);
        String date1 = dateFormat.format(new Date());
        String closeCreated = Utility.getCloseTag("dcterms:created");
        String closeCore = Utility.getCloseTag("cp:coreProperties");
        sb.append(openCoreTag).append(created).append(date1).append(closeCreated).append(closeCore);
        zipOutputStream.write(sb.toString().getBytes());
    }

    /**
     * Writes one relationships entry per map key, using the key as the zip entry path. A key whose
     * list is empty gets no entry at all. Map iteration order decides which file comes first.
     */
    private void write_rels(Map<String, List<String>> typesRelsWorkbook) throws IOException {
        for (String path : typesRelsWorkbook.keySet()) {
            List<String> paths = typesRelsWorkbook.get(path);
            if (!paths.isEmpty()) {
                ZipEntry relsZipEntry = new ZipEntry(path);
                // Unlike the other writers, this one opens its own entries, so it must run after
                // everything meant for the stream's current entry has been written.
                zipOutputStream.putNextEntry(relsZipEntry);
                StringBuilder sb = new StringBuilder(XML_VERSION_ENCODING);
                XmlElementWriter relsInfoWriter = XmlElementWriter.newInstance();
                relsInfoWriter.setElementName("Relationships").addAttribute("xmlns", "http://schemas.openxmlformats.org/package/2006/relationships").write(sb);
                XmlElementWriter eachRel = null;
                for (String relPath : paths) {
                    eachRel = XmlElementWriter.newInstance();
                    // Id is the 1-based position of the path's first occurrence in the list, which
                    // matches the ids write() assigned: styles.xml is rId1 and
                    // worksheets/sheet1.xml is rId2. Type comes from the digit-stripped file name.
                    eachRel.setElementName("Relationship").addAttribute("Id", "rId" + (paths.indexOf(relPath) + 1)).addAttribute("Target", relPath).addAttribute("Type", getWorkbookRel_Type(relPath)).closeElement().write(sb);
                }
                eachRel = XmlElementWriter.newInstance();
                // With no attributes and only closeElement set, write emits the end tag for
                // Relationships.
                eachRel.setElementName("Relationships").closeElement().write(sb);
                zipOutputStream.write(sb.toString().getBytes());
            }
        }
    }

    /**
     * Writes the shared string table into the open entry. count and uniqueCount are both the map
     * size, and the si elements follow the map's key iteration order. Each string is appended
     * exactly as stored.
     */
    private void write_sharedStrings(Map<String, Integer> sharedStrings) throws IOException {
        StringBuilder sb = new StringBuilder(XML_VERSION_ENCODING);
        String[] attrName = {"xmlns", "count", "uniqueCount"};
        String[] attrValue = new String[]{XMLNS_URL, "" + sharedStrings.size(), "" + sharedStrings.size()};
        sb.append(Utility.getTag("sst", attrName, attrValue, false));
        for (String s : sharedStrings.keySet()) {
            String si = Utility.getEmptyTag("si");
            sb.append(si);
            String t = Utility.getEmptyTag("t");
            sb.append(t);
            sb.append(s);
            sb.append(Utility.getCloseTag("t"));
            sb.append(Utility.getCloseTag("si"));
        }
        sb.append(Utility.getCloseTag("sst"));
        zipOutputStream.write(sb.toString().getBytes());
    }

    /**
     * Returns true once every part is written. Returns false when any step throws an IOException,
     * by which point earlier entries are already in the stream. This method never closes or
     * finishes the stream.
     */
    public boolean write() {
        try {
            Map<String, List<String>> typesRels_Workbook = new HashMap();
            Map<Integer, String> sheetInfo = new HashMap();
            Map<Sheet, String> sheetPath = new HashMap();
            List<String> workBookTypesRels = new ArrayList();
            List<String> dxlRels = new ArrayList();
            // styles.xml is added first, so it always takes rId1 and the sheets start at rId2.
            workBookTypesRels.add("styles.xml");

            Sheet[] sheets = workbook.getSheets();
            SheetToXml sheetToXml = new SheetToXml(zipOutputStream);
            for (Sheet sheet : sheets) {
                // id is this sheet's 1-based slot in the relationship list and becomes its rId in
                // workbook.xml, while sheetIndex numbers the file. Example with two sheets: ids 2
                // and 3, files sheet1.xml and sheet2.xml.
                int id = workBookTypesRels.size() + 1;
                int sheetIndex = sheetInfo.size() + 1;
                String sheetPart = "sheet" + sheetIndex;
                workBookTypesRels.add("worksheets/" + sheetPart + ".xml");
                String name = sheet.getName();
                sheetInfo.put(id, name);
                ZipEntry sheetZipEntry = new ZipEntry("xl/worksheets/" + sheetPart + ".xml");
                // The entry must be open before write_sheet, which writes into the current entry;
                // the next putNextEntry closes it.
                zipOutputStream.putNextEntry(sheetZipEntry);
                sheetToXml.write_sheet(sheet);
                sheetPath.put(sheet, "xl/worksheets/_rels/" + sheetPart + ".xml.rels");
            }
            // sheetToXml collects the shared strings and styles while writing sheets, so these
            // parts can only come after the sheet loop. sharedStrings.xml takes the rId after the
            // last sheet and is left out when no strings were collected.
            if (!sheetToXml.sharedStrings.isEmpty()) {
                workBookTypesRels.add("sharedStrings.xml");
                ZipEntry sharedStringsZipEntry = new ZipEntry("xl/sharedStrings.xml");
                zipOutputStream.putNextEntry(sharedStringsZipEntry);
                write_sharedStrings(sheetToXml.sharedStrings);
            }
            ZipEntry zipentrystyle = new ZipEntry("xl/styles.xml");
            zipOutputStream.putNextEntry(zipentrystyle);
            new StylesToXML(zipOutputStream, sheetToXml.stylesBuilder,sheetToXml.dxfBuilder).write_styles();

            // Left empty here, so write_Workbook emits no pivotCaches element.
            Map<Integer, Integer> pivotCaches = new HashMap<>();

            ZipEntry workbookZipEntry = new ZipEntry("xl/workbook.xml");
            zipOutputStream.putNextEntry(workbookZipEntry);
            write_Workbook(sheetInfo, pivotCaches);
            ZipEntry typesZipEntry = new ZipEntry("[Content_Types].xml");
            zipOutputStream.putNextEntry(typesZipEntry);
            // workBookTypesRels now holds styles, every sheet and, when present, sharedStrings,
            // and each gets a content-type callback. dxlRels stays empty here.
            write_ContentTypes(workBookTypesRels, dxlRels);
            List<String> typesRels = new ArrayList();
            typesRels.add("xl/workbook.xml");
            typesRels.add("docProps/core.xml");
            typesRels.add("docProps/app.xml");
            // Package-level relationships, whose Ids follow list order: workbook rId1, core rId2,
            // app rId3.
            typesRels_Workbook.put("_rels/.rels", typesRels);
            ZipEntry appZipEntry = new ZipEntry("docProps/app.xml");
            zipOutputStream.putNextEntry(appZipEntry);
            write_app();
            ZipEntry coreZipEntry = new ZipEntry("docProps/core.xml");
            zipOutputStream.putNextEntry(coreZipEntry);
            write_core();
            typesRels_Workbook.put("xl/_rels/workbook.xml.rels", workBookTypesRels);
            // Runs last because it opens its own entries for both relationship files.
            write_rels(typesRels_Workbook);
            return true;
        } catch (FileNotFoundException e) {
        } catch (IOException e) {
        }
        return false;
    }

    /**
     * Writes a fixed package relationship list for the workbook, core and app parts into the
     * currently open entry, without opening an entry of its own.
     */
    private void write_rels() throws IOException {
        StringBuilder sb = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\" standalone=\"yes\"?>");
        String[] attrName = {"xmlns"};
        String[] attrValue = new String[1];
        attrValue[0] = "http://schemas.openxmlformats.org/package/2006/relationships";
        String openrels = Utility.getTag("Relationships", attrName, attrValue, false);
        String[] closerelsattrname = {"Id", "Target", "Type"};
        String closerels1 = Utility.getTag("Relationship", closerelsattrname, new String[]{"rId3", "docProps/app.xml", "http://schemas.openxmlformats.org/officeDocument/2006/relationships/extended-properties"}, true);
        String closerels2 = Utility.getTag("Relationship", closerelsattrname, new String[]{"rId2", "docProps/core.xml", "http://schemas.openxmlformats.org/package/2006/relationships/metadata/core-properties"}, true);
        String closerels3 = Utility.getTag("Relationship", closerelsattrname, new String[]{"rId1", "xl/workbook.xml", "http://schemas.openxmlformats.org/officeDocument/2006/relationships/officeDocument"}, true);
        String closerels = Utility.getCloseTag("Relationships");
        sb.append(openrels).append(closerels1).append(closerels2).append(closerels3).append(closerels);
        zipOutputStream.write(sb.toString().getBytes());
    }
}
