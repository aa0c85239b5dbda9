/*
 * Packs spreadsheet workbooks into ODS zip archives and loads workbooks from a container.
 * workbookToOds writes an in-memory Workbook through WorkbookToXML straight into content.xml, then
 * adds styles.xml and the manifest. The fragment path is split into two steps: writeFragmentedFile
 * stores one section (a sheet or a workbook-level part) in the container, and
 * writeFragmentsToODSFile later joins those stored sections into one content.xml, in the same
 * order workbookToOds uses. writeStylesXML and writeManifestXML both rebuild their entries from a
 * template, filling in workbook data.
 */
package com.adventnet.zoho.websheet.model.util;

import android.content.res.AssetManager;

import com.adventnet.zoho.websheet.model.MacroLibrary;
import com.adventnet.zoho.websheet.model.MacroModule;
import com.adventnet.zoho.websheet.model.Sheet;
import com.adventnet.zoho.websheet.model.Workbook;
import com.adventnet.zoho.websheet.model.WorkbookContainer;
import com.adventnet.zoho.websheet.model.style.CellStyle;
import com.adventnet.zoho.websheet.model.writer.WorkbookToXML;
import com.adventnet.zoho.websheet.store.fs.Store;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;

import net.sf.json.JSONObject;

/**
 * Stateless apart from the singleton below; the only instance method is writeStylesXML, so static
 * code reaches it through getInstance().
 */
public class WorkbookExtended {

    /**
     * Records go under the EngineUtils class name rather than this class, so log filtering must
     * target that name.
     */
    public static final Logger LOGGER = Logger.getLogger(EngineUtils.class.getName());
    /**
     * Created on the first getInstance() call and then reused.
     */
    private static WorkbookExtended workbookExtended = null;

    private WorkbookExtended() {

    }

    /**
     * Builds the instance on the first call; later calls return that same object.
     */
    public static WorkbookExtended getInstance() {
        if (workbookExtended == null) {
            workbookExtended = new WorkbookExtended();
        }

        return workbookExtended;
    }

    /**
     * A null book is replaced by a new empty Workbook before delegating, with null filePath and
     * fileName passed to the six-argument overload.
     */
    public static Workbook getWorkBook(WorkbookContainer wbContainer, Workbook book, String unzipPath, boolean isEncrypt) throws Exception {
        if (book == null) {
            book = new Workbook();
        }

        return getWorkBook(wbContainer, book, unzipPath, null, null, isEncrypt);
    }

    /**
     * Writes the archive into the File built from cacheFilePath and returns that File. Entries are
     * written in this order: content.xml, styles.xml, META-INF/manifest.xml. createNewFile creates
     * an empty file only if none exists yet; the stream below then overwrites it.
     */
    public static File workbookToOds(String cacheFilePath, Workbook wb) throws Exception {
        wb.hashCode();
        String cacheFile = System.currentTimeMillis() + "";
        cacheFile = cacheFilePath + "" + ".ods";
        File file = new File(cacheFilePath);
        file.createNewFile();
        System.out.println("cacheFile >>>"+cacheFile);
        long t1 = System.currentTimeMillis();
        // try-with-resources closes the zip stream, which also finishes the archive, even when a
        // write throws.
        try (ZipOutputStream zos = new ZipOutputStream(new FileOutputStream(file))) {
            WorkbookToXML wbxml = new WorkbookToXML(wb);
            zos.putNextEntry(new ZipEntry("content.xml"));
            // The shared prolog stream from EngineConstants is copied first and closed by this
            // try-with-resources once the copy ends.
            try (InputStream is = EngineConstants.prolog_file) {
                // Copies in 10 KB chunks and writes only the len bytes actually read; for example,
                // a 25,000-byte prolog goes out as 10240, 10240 and 4520 bytes.
                int size = 10 * 1024;
                byte[] data = new byte[size];
                int len = 0;
                while ((len = is.read(data, 0, size)) != -1) {
                    zos.write(data, 0, len);

                }
            }

            // These sections follow the prolog in ODS content order: font faces and automatic
            // styles before the body, then validations, sheets, named expressions, pivots and
            // filters. writeFragmentsToODSFile splices its fragments in the same order.
            wbxml.writeFontFaceDeclsXML(zos);
            wbxml.writeAutomaticStyleXML(zos);
            zos.write(("<office:body>").getBytes());
            zos.write(("<office:spreadsheet>").getBytes());
            wbxml.writeContentValidationsXml(zos);

            // Sheets are written in the order getSheets returns them, and the time for each one is
            // logged.
            for (Sheet sheet : wb.getSheets()) {
                long t11 = System.currentTimeMillis();
                wbxml.writeSheetXML(sheet, zos);

                LOGGER.log(Level.INFO, "Time taken to write sheet ::: {0}", System.currentTimeMillis() - t11);
            }

            wbxml.writeNamedExpressionsXML(zos);
            wbxml.writePivotTablesXML(zos);
            wbxml.writeFilterRangesXML(zos);
            zos.write("</office:spreadsheet>".getBytes());
            zos.write("</office:body>".getBytes());
            zos.write("</office:document-content>".getBytes());

            // putNextEntry inside writeStylesXML closes the content.xml entry, so every content
            // write must come before this call. Passing a null reader makes writeStylesXML pick
            // and open a template file itself.
            getInstance().writeStylesXML(zos, wbxml, wb, null);
            writeManifestXML(zos, wb);

            AssetManager assetManager = EngineConstants.assets;

            String[] files = assetManager.list("ClientEngine/template");

            // Only checks which template assets can be opened; nothing is copied from them.
            boolean flag = true;
            // Each asset name under ClientEngine/template is tried in turn; both matching branches
            // are empty, so the loop only produces log lines.
            for (int i = 0; i < files.length; i++) {
                String name = files[i];
                File templateFile = new File("ClientEngine/template", name);

                InputStream is;
                try {
                    is = assetManager.open(templateFile.getPath());
                    // flag is false when the asset opened and true when open returned null or
                    // threw, so it describes only the current name.
                    flag = is == null;
                    if (is != null) {
                        is.close();
                    }
                } catch (IOException e) {
                    flag = true;
                }
                LOGGER.log(Level.WARNING, "workbook extended started test >>>"+templateFile+ "," + name+""+flag);
                if (!flag && name.equals("styles.xml")) {

                } else if (flag && name.equals("META-INF")) {

                }
            }
        }
        LOGGER.log(Level.OFF, "[workbookToODS-time-taken] :{0}", new Object[]{System.currentTimeMillis() - t1});
        return file;

    }

    /**
     * Writes one part of the workbook into the store entry that the container hands out.
     * getWriteInfo returns a map whose "OS" value is the target stream, and that same map must go
     * back to finishWrite. The part is chosen from selsheet, or else from the part name. If the
     * name matches no branch, nothing is written, but the stream is still closed and finishWrite
     * still runs.
     */
    public static void writeFragmentedFile(WorkbookToXML wbxml, Sheet selsheet, WorkbookContainer conatiner, ZSStore.FileName fileName, ZSStore.FileExtn type, String subFileName) throws Exception {
        Map resource = null;
        long t1 = System.currentTimeMillis();
        OutputStream os = null;
        // Without a subFileName the enum name is lowercased; for example, fileName NAMEDRANGES
        // gives "namedranges", which is then compared with ZSStore.FILENAME_NAMEDRANGES.
        String fname = (subFileName != null) ? subFileName : fileName.toString().toLowerCase();
        try {
            resource = conatiner.getWriteInfo(null, fileName, type, subFileName);
            os = (OutputStream) resource.get("OS");

            // A given sheet takes priority: the name checks below run only when selsheet is null.
            if (selsheet != null) {
                wbxml.writeSheetXML(selsheet, os);

            } else if (fname.equals(ZSStore.FILENAME_NAMEDRANGES)) {

                wbxml.writeNamedExpressionsXML(os);

            } else if (fname.equals(ZSStore.FILENAME_PIVOTS)) {

                wbxml.writePivotTablesXML(os);

            } else if (fname.equals(ZSStore.FILENAME_CONTENTVALIDATIONS)) {

                wbxml.writeContentValidationsXml(os);

            } else if (fname.equals(ZSStore.FILENAME_FILTERS)) {

                wbxml.writeFilterRangesXML(os);

            } else if (fname.equals(ZSStore.FILENAME_ASTYLES)) {

                wbxml.writeAutomaticStyleXML(os);

            } else if (fname.equals(ZSStore.FILENAME_FONTFACES)) {

                wbxml.writeFontFaceDeclsXML(os);
            }
        } catch (Exception encp) {
            // resource is null only if getWriteInfo itself threw, so there is no map to mark.
            if (resource != null) {
                // The map handed to finishWrite records the failure under "fileWritten". The
                // original exception is only logged, and the rethrown one has no cause attached.
                resource.put("fileWritten", false);
            }
            LOGGER.log(Level.WARNING, "Error Occured while writing: " + fname + " RESOURCE_ID: " + conatiner.getResourceKey(), encp);
            throw new Exception("Problem while saving document");
        } finally {
            // The stream is closed before finishWrite. A close error is only logged, so
            // finishWrite still runs.
            try {
                if (os != null) {
                    os.close();
                }
            } catch (IOException iOException) {
                LOGGER.log(Level.WARNING, "IOException:: ", iOException);
            }
            if (resource != null) {
                conatiner.finishWrite(resource);
            }
        }
        long t2 = System.currentTimeMillis();
        LOGGER.log(Level.OFF, "[time-taken-for-fragment-file]:{0} :{1} ", new Object[]{fileName, t2 - t1});
    }

    /**
     * Builds one ODS archive on the container's write stream from the stored fragments. Each
     * fragment is stored as its own zip; it is decompressed and appended to a single content.xml
     * entry between the prolog and the closing tags. With deleteFrgmnts set, each fragment is
     * deleted from the store after it has been copied. finishWrite(resourceToWrite) runs in
     * finally whether or not copying failed.
     */
    public static void writeFragmentsToODSFile(WorkbookContainer container, Map resourceToWrite, boolean deleteFrgmnts, List<String> sheetFileNames) throws Exception {
        // The parsed value is discarded. A non-numeric doc id throws NumberFormatException here,
        // before the try block, so nothing is written and finishWrite is not called.
        Long.parseLong(container.getDocId());

        // Closing the zip stream in finally also closes this underlying stream.
        OutputStream outputStream = (OutputStream) resourceToWrite.get("OS");

        ZipOutputStream zipOutputStream = null;
        InputStream inputStream = null;
        int bufferSize = 10240;
        byte[] buffer;

        long t1 = System.currentTimeMillis();
        boolean excepRaised = false;
        try {
            // Each entry is a JSON object whose "fn" field names a stored sheet fragment, and the
            // list order sets the sheet order inside content.xml.
            List<JSONObject> sheetFiles = new ArrayList();
            for (int i = 0; i < sheetFileNames.size(); i++) {
                sheetFiles.add(new JSONObject(sheetFileNames.get(i)));
            }

            Store store = new Store();
            buffer = new byte[bufferSize];
            zipOutputStream = new ZipOutputStream(outputStream);

            // content.xml is the only content entry: the prolog and every fragment below are
            // appended to it.
            zipOutputStream.putNextEntry(new ZipEntry("content.xml"));
            LOGGER.log(Level.WARNING, "workbook extended started prolog");
            inputStream = EngineConstants.prolog_file;

            int len = 0;
            while ((len = inputStream.read(buffer, 0, bufferSize)) != -1) {
                LOGGER.log(Level.WARNING, "workbook extended started prolog"+new String(buffer, StandardCharsets.UTF_8));

                zipOutputStream.write(buffer, 0, len);
            }
            inputStream.close();

            // The fragment comes back as a zip stream; getNextEntry moves to its first entry, and
            // the read loop copies only that entry's data.
            inputStream = container.getReadStream(store, Long.valueOf(-1L), ZSStore.FileName.FONTFACES, ZSStore.FileExtn.ZIP, null);
            ZipInputStream zipInputStream = new ZipInputStream(inputStream);
            ZipEntry zentry = zipInputStream.getNextEntry();
            buffer = new byte[bufferSize];
            len = 0;
            LOGGER.log(Level.WARNING, "workbook extended started fontfaces");
            while ((len = zipInputStream.read(buffer, 0, bufferSize)) != -1) {
                LOGGER.log(Level.WARNING, "workbook extended started fontfaces"+new String(buffer, StandardCharsets.UTF_8));
                zipOutputStream.write(buffer, 0, len);
            }
            zipInputStream.close();
            inputStream.close();
            buffer = new byte[bufferSize];
            // Deletion happens only after the copy, so a failed copy leaves the fragment in the
            // store.
            if (deleteFrgmnts) {
                store.delete(container.getFolderPath() + File.separator + container.getResourceId(), -1L, "fontfaces", "zip");
            }

            inputStream = container.getReadStream(store, Long.valueOf(-1L), ZSStore.FileName.ASTYLES, ZSStore.FileExtn.ZIP, null);
            zipInputStream = new ZipInputStream(inputStream);
            zentry = zipInputStream.getNextEntry();
            LOGGER.log(Level.WARNING, "workbook extended started astyles");
            while ((len = zipInputStream.read(buffer, 0, bufferSize)) != -1) {
                LOGGER.log(Level.WARNING, "workbook extended started astyles"+new String(buffer, StandardCharsets.UTF_8));

                zipOutputStream.write(buffer, 0, len);
            }

            zipInputStream.close();
            inputStream.close();
            buffer = new byte[bufferSize];
            if (deleteFrgmnts) {
                store.delete(container.getFolderPath() + File.separator + container.getResourceId(), -1L, "astyles", "zip");
            }

            // The body and spreadsheet tags go after the styles fragments and before validations,
            // matching the layout written by workbookToOds.
            zipOutputStream.write("<office:body>".getBytes());
            zipOutputStream.write("<office:spreadsheet>".getBytes());
            inputStream = container.getReadStream(store, Long.valueOf(-1L), ZSStore.FileName.CONTENTVALIDATIONS, ZSStore.FileExtn.ZIP, null);
            // A null stream is read as "no validations fragment", and the section, including its
            // deletion, is skipped.
            if (inputStream != null) {
                zipInputStream = new ZipInputStream(inputStream);
                zentry = zipInputStream.getNextEntry();
                while ((len = zipInputStream.read(buffer, 0, bufferSize)) != -1) {
                    zipOutputStream.write(buffer, 0, len);
                }

                zipInputStream.close();
                inputStream.close();
                buffer = new byte[bufferSize];
                if (deleteFrgmnts) {
                    store.delete(container.getFolderPath() + File.separator + container.getResourceId(), -1L, "contentvalidations", "zip");
                }
            }
            // Every sheet listed in sheetFileNames must have a stored fragment under its "fn"
            // name.
            for (JSONObject fileNameObject : sheetFiles) {
                String fileName = fileNameObject.getString("fn");
                inputStream = container.getReadStream(store, Long.valueOf(-1L), ZSStore.FileName.SHEETS, ZSStore.FileExtn.ZIP, fileName);
                zipInputStream = new ZipInputStream(inputStream);
                zentry = zipInputStream.getNextEntry();
                LOGGER.log(Level.WARNING, "workbook extended started sheets"+fileName);
                while ((len = zipInputStream.read(buffer, 0, bufferSize)) != -1) {
                    LOGGER.log(Level.WARNING, "workbook extended started sheets"+new String(buffer, StandardCharsets.UTF_8));

                    zipOutputStream.write(buffer, 0, len);
                }

                zipInputStream.close();
                inputStream.close();
                buffer = new byte[bufferSize];
                if (deleteFrgmnts) {
                    // Sheet fragments sit under sheets/<fn>, so each one is deleted by that nested
                    // name.
                    store.delete(container.getFolderPath() + File.separator + container.getResourceId(), -1L, ZSStore.FileName.SHEETS.toString().toLowerCase() + File.separator + fileName, "zip");
                }
            }
            // Once all sheets are copied, the sheets folder itself is removed; a null extension is
            // passed for the folder.
            if (deleteFrgmnts) {
                store.delete(container.getFolderPath() + File.separator + container.getResourceId(), -1L, ZSStore.FileName.SHEETS.toString().toLowerCase(), null);
            }
            inputStream = container.getReadStream(store, Long.valueOf(-1L), ZSStore.FileName.NAMEDRANGES, ZSStore.FileExtn.ZIP, null);
            zipInputStream = new ZipInputStream(inputStream);
            zentry = zipInputStream.getNextEntry();
            LOGGER.log(Level.WARNING, "workbook extended started NamedRanges");
            while ((len = zipInputStream.read(buffer, 0, bufferSize)) != -1) {
                LOGGER.log(Level.WARNING, "workbook extended started NamedRanges"+new String(buffer, StandardCharsets.UTF_8));

                zipOutputStream.write(buffer, 0, len);
            }

            zipInputStream.close();
            inputStream.close();
            buffer = new byte[bufferSize];
            if (deleteFrgmnts) {
                store.delete(container.getFolderPath() + File.separator + container.getResourceId(), -1L, "namedranges", "zip");
            }
            inputStream = container.getReadStream(store, Long.valueOf(-1L), ZSStore.FileName.PIVOTS, ZSStore.FileExtn.ZIP, null);
            // Pivots may be absent like validations, but their deletion below runs whether or not
            // a pivot fragment was found.
            if (inputStream != null) {
                zipInputStream = new ZipInputStream(inputStream);
                zentry = zipInputStream.getNextEntry();
                while ((len = zipInputStream.read(buffer, 0, bufferSize)) != -1) {
                    zipOutputStream.write(buffer, 0, len);
                }

                zipInputStream.close();
                inputStream.close();
                buffer = new byte[bufferSize];
            }
            if (deleteFrgmnts) {
                store.delete(container.getFolderPath() + File.separator + container.getResourceId(), -1L, "pivots", "zip");
            }

            inputStream = container.getReadStream(store, Long.valueOf(-1L), ZSStore.FileName.FILTERS, ZSStore.FileExtn.ZIP, null);
            zipInputStream = new ZipInputStream(inputStream);
            zentry = zipInputStream.getNextEntry();
            LOGGER.log(Level.WARNING, "workbook extended started Filters");
            while ((len = zipInputStream.read(buffer, 0, bufferSize)) != -1) {
                LOGGER.log(Level.WARNING, "workbook extended started Filters"+new String(buffer, StandardCharsets.UTF_8));
                zipOutputStream.write(buffer, 0, len);
            }

            zipInputStream.close();
            inputStream.close();
            if (deleteFrgmnts) {
                store.delete(container.getFolderPath() + File.separator + container.getResourceId(), -1L, "filters", "zip");
            }

            // The closing tags must match the three tags opened by the prolog and the body writes
            // above.
            zipOutputStream.write("</office:spreadsheet>".getBytes());
            zipOutputStream.write("</office:body>".getBytes());

            zipOutputStream.write("</office:document-content>".getBytes());

            // The manifest is built from the workbook that the container returns for saving, so
            // macro entries follow that workbook.
            writeManifestXML(zipOutputStream, container.getWorkbookForSave());

            AssetManager assetManager = EngineConstants.assets;

            String files[] = assetManager.list("ClientEngine/template");

            // Only checks which template assets can be opened; nothing is copied from them.
            boolean flag = true;
            // Walks the template assets the same way workbookToOds does; every branch only logs.
            for (int i = 0; i < files.length; i++) {
                String name = files[i];
                String templatePath = "ClientEngine/template/" + name;

                InputStream is;
                try {
                    is = assetManager.open(templatePath);
                    flag = is == null;
                    if (is != null) {
                        is.close();
                    }
                } catch (IOException e) {
                    flag = true;
                }
                LOGGER.log(Level.WARNING, "workbook extended started test >>>"+templatePath+ "," + name +""+flag);

                if (!flag && name.equals("styles.xml")) {

                } else if (flag) {
                    LOGGER.log(Level.WARNING, "workbook extended ram \t" + name.equals("META-INF") + "," + name + "," + flag);
                    if (name.equals("META-INF")) {

                    }
                }
            }

        } catch (Exception e) {
            LOGGER.log(Level.WARNING, "workbook extended started Engine: Error while writing the fragments to ODS file.........." + container.getResourceKey(), e );
            e.printStackTrace();
            // Tells the finally block that writing failed; the caller gets only a generic
            // exception.
            excepRaised = true;
            throw new Exception("workbook extended started Problem while saving document");
        } finally {
            try {
                if (inputStream != null) {
                    inputStream.close();
                }
                // finish writes the zip's central directory, and close then releases the
                // container's stream; a failure in any of these steps is only logged.
                if (zipOutputStream != null) {
                    zipOutputStream.finish();
                    zipOutputStream.flush();
                    zipOutputStream.closeEntry();
                    zipOutputStream.close();
                }
                // finishWrite is called on both success and failure.
                container.finishWrite(resourceToWrite);
            } catch (Exception e) {
                LOGGER.log(Level.WARNING, "workbook extended started Engine: Error while closing streams (writeFragmentsToODSFile).........." + container.getResourceKey(), e);
            }

            if (excepRaised) {
                LOGGER.info("workbook extended started Engine: Deleting corrupted ods (writing fragments to ods) file....... Need to handle ~Alex");
            }
        }

        LOGGER.log(Level.INFO, "workbook extended started Time taken to write Fragments to ODS alone :: {0} for file :: ", System.currentTimeMillis() - t1);

    }

    /**
     * Rebuilds the manifest from the template in EngineConstants.manifest_file. Every template
     * line containing the closing manifest tag is dropped; an images.json entry and any macro
     * entries are added, and then the closing tag is appended once. For example, a library Lib1
     * with modules M1 and M2 adds Basic/script-lc.xml, Basic/Lib1/script-lb.xml, Basic/Lib1/M1.xml
     * and Basic/Lib1/M2.xml.
     */
    public static void writeManifestXML(ZipOutputStream zos, Workbook wb) throws Exception {
        String line;
        BufferedReader bfRead = new BufferedReader(new InputStreamReader(EngineConstants.manifest_file));
        String manifest_contentFile = "";
        try {
            while ((line = bfRead.readLine()) != null) {
                if (!line.contains("</manifest:manifest>")) {
                    manifest_contentFile += line + "\n";
                }
            }
            bfRead.close();
            // images.json is listed whether or not the workbook has images.
            manifest_contentFile += " <manifest:file-entry manifest:media-type=\"json\" manifest:full-path=\"images.json\"/>";
            if (wb.containsMacro()) {
                manifest_contentFile += " <manifest:file-entry manifest:media-type=\"text/xml\" manifest:full-path=\"Basic/script-lc.xml\"/>\n";
                for (MacroLibrary library : wb.getMacroLibraryList()) {
                    manifest_contentFile += " <manifest:file-entry manifest:media-type=\"text/xml\" manifest:full-path=\"Basic/" + library.getLibraryName() + "/script-lb.xml\"/>\n";
                    /* Need to write all modules of a Library */
                    for (MacroModule macroModule : library.getMacroModuleList()) {
                        manifest_contentFile += " <manifest:file-entry manifest:media-type=\"text/xml\" manifest:full-path=\"Basic/" + library.getLibraryName() + "/" + macroModule.getName() + ".xml\"/>\n";
                    }
                }
            }
            manifest_contentFile += "</manifest:manifest>";

            // Starting this entry closes whatever entry was open before it.
            zos.putNextEntry(new ZipEntry("META-INF/manifest.xml"));
            byte[] bytes = manifest_contentFile.getBytes();
            zos.write(bytes, 0, bytes.length);
            LOGGER.log(Level.WARNING, "Engine: File has MACROS so rewriting manifest xml .");
        } catch (Exception exc) {
            LOGGER.log(Level.WARNING, "Engine: Error while rewriting to manifest xml file.", exc);
            throw new Exception("Problem while saving document");
        }
    }

    /**
     * Copies a styles.xml template into a new zip entry, applying up to three replacements on each
     * line. When br is null, a template is chosen from the EngineConstants flags and opened here,
     * and only that reader is closed at the end; a reader passed in by the caller stays open.
     * Lines are joined without newlines.
     */
    public  void writeStylesXML(ZipOutputStream zos, WorkbookToXML wbxml, Workbook wb, BufferedReader br) throws Exception {
        String line = null;
        CellStyle defaultStyle = wb.getCellStyle("Default");
        // A workbook without a "Default" style gets an empty string, so the placeholder is removed
        // rather than filled.
        String defaultStyleXML = (defaultStyle == null) ? "" : wbxml.getCellStyleTag(defaultStyle, false);
        BufferedReader ownReader = null;
        if (br == null) {
            File file = null;
            // The first matching flag picks the template folder under ENGINEDIR; otherwise the
            // relative path template/styles.xml is resolved against the working directory.
            if (EngineConstants.ISMKI || EngineConstants.ISNTT) {
                file = new File(EngineConstants.ENGINEDIR+File.separator+"ja"+File.separator+"styles.xml");
            } else if (EngineConstants.ISBAIHUI) {

                file = new File(EngineConstants.ENGINEDIR+File.separator+"zh"+File.separator+"styles.xml");
            } else if (EngineConstants.ISFUJIXEROX) {

                file = new File(EngineConstants.ENGINEDIR+File.separator+"fuji"+File.separator+"styles.xml");
            } else {
                file = new File("template" + File.separator + "styles.xml");
            }
            br = new BufferedReader(new InputStreamReader(new FileInputStream(file)));
            ownReader = br;
        }

        try {
            StringBuilder builder = new StringBuilder();
            while ((line = br.readLine()) != null) {
                int si = line.indexOf("<style:style style:name=\"Default\" style:family=\"table-cell\"/>");
                if (si != -1) {
                    // 61 is the length of the placeholder tag. For example, with the tag at index
                    // 4, characters 0–3 are kept, the style XML is inserted, and the line resumes
                    // at index 65.
                    line = line.substring(0, si) + defaultStyleXML + line.substring(si + 61);
                }

                si = line.indexOf("</office:styles>");
                if (si != -1) {
                    // Conditional styles whose names do not already appear on this line are
                    // inserted just before the closing styles tag. Names the workbook cannot
                    // resolve are skipped.
                    Set<String> condnList = wbxml.getConditionalCellStyleNameSet();
                    Iterator<String> itr = condnList.iterator();
                    String styleNameXML = "";
                    while (itr.hasNext()) {
                        CellStyle cs = wb.getCellStyle(itr.next());
                        if (cs != null && !line.contains(cs.getStyleName())) {
                            styleNameXML += wbxml.getCellStyleTag(cs, false);
                        }
                    }
                    if (styleNameXML.length() > 0) {
                        line = line.substring(0, si) + styleNameXML + line.substring(si);
                    }
                }

                si = line.indexOf("<office:font-face-decls>");
                if (si != -1) {
                    int ei = line.indexOf("</office:font-face-decls>");
                    if (ei != -1) {
                        String fontXML = WorkbookToXML.getFontFaceXML(wb);
                        // 24 is the length of the opening font-face tag. Everything between the
                        // opening and closing tags is replaced with the workbook's font faces,
                        // which works only if both tags are on the same line.
                        line = line.substring(0, si + 24) + fontXML + line.substring(ei);
                    }
                }
                builder.append(line);
            }
            zos.putNextEntry(new ZipEntry("styles.xml"));
            // getBytes uses the platform default charset.
            byte[] bytes = builder.toString().getBytes();
            zos.write(bytes, 0, bytes.length);
        } catch (Exception exc) {
            LOGGER.log(Level.WARNING, "Engine: Error while writing to styles xml file.", exc);
            throw new Exception("Problem while saving document");
        } finally {
            if (ownReader != null) {
                ownReader.close();
            }
        }
    }

    /**
     * Parses the doc id as a long, so a non-numeric id throws NumberFormatException. A fresh Store
     * is used, and parsing is delegated to WorkbookUtil.parseWorkbook with the given book. Here
     * book is passed as is, so it can be null in this overload.
     */
    public static Workbook getWorkBook(WorkbookContainer wbContainer, Workbook book, String unzipPath, String filePath, String fileName, boolean isEncrypt) throws Exception {
        long resourceID = Long.parseLong(wbContainer.getDocId());
        Workbook wb = null;
        Store store = new Store();

        WorkbookUtil.getInstance();
        wb = WorkbookUtil.parseWorkbook(wbContainer, book, store, resourceID, null);

        return wb;
    }
}
