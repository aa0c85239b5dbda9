/*
 * Builds the package manifest for a workbook being written to a zip. The template manifest is
 * copied without its closing tag. Entries are then added for images.json and, when the workbook
 * has macros, for each Basic library and module file, and the text is written as the
 * META-INF/manifest.xml entry. The class keeps only a lazily created singleton.
 */
package com.adventnet.zoho.websheet.model.util;

import com.adventnet.zoho.websheet.model.MacroLibrary;
import com.adventnet.zoho.websheet.model.MacroModule;
import com.adventnet.zoho.websheet.model.Workbook;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public class DocumentUtil {
    public static final Logger LOGGER = Logger.getLogger(EngineUtils.class.getName());
    /**
     * Created on the first getInstance call and reused after that; the private constructor leaves
     * getInstance as the only way to get an instance.
     */
    private static DocumentUtil documentUtil = null;

    private DocumentUtil() {

    }

    public static DocumentUtil getInstance() {
        if (documentUtil == null) {
            documentUtil = new DocumentUtil();
        }
        return documentUtil;
    }

    /**
     * The template file is opened before the try block, so a missing template propagates to the
     * caller, while any failure after that point is logged and not rethrown.
     */
    public static void writeManifestXML(ZipOutputStream zipOutStream, Workbook workbook) throws Exception {
        File file = new File(EngineConstants.ENGINETEMPLATEDIR + File.separator + "META-INF" + File.separator + "manifest.xml"); // No I18N
        BufferedReader br = new BufferedReader(new InputStreamReader(new FileInputStream(file)));//This is coming from the engine template directory

        try {

            StringBuilder cur = new StringBuilder();
            String line = "";
            while ((line = br.readLine()) != null) {
                // Every line holding the closing tag is dropped so new entries land inside the
                // root element; the tag is appended once at the end.
                if (!line.contains("</manifest:manifest>")) { //No I18N
                    cur.append(line);
                    cur.append("\n"); // No I18N
                }
            }
            br.close();


            cur.append(" <manifest:file-entry manifest:media-type=\"json\" manifest:full-path=\"images.json\"/>"); // No I18N

            // For a library L with a module M this adds Basic/script-lc.xml once, then
            // Basic/L/script-lb.xml and Basic/L/M.xml.
            if (workbook.containsMacro()) {
                cur.append(" <manifest:file-entry manifest:media-type=\"text/xml\" manifest:full-path=\"Basic/script-lc.xml\"/>\n"); // No I18N
                List<MacroLibrary> macroLibraryList = workbook.getMacroLibraryList();
                for (MacroLibrary macroLibrary : macroLibraryList) {
                    cur.append(" <manifest:file-entry manifest:media-type=\"text/xml\" manifest:full-path=\"Basic/").append(macroLibrary.getLibraryName()).append("/script-lb.xml\"/>\n"); // No I18N
                    List<MacroModule> macroModuleLightWeightList = macroLibrary.getMacroModuleList();
                    for (MacroModule macroModuleLightWeight : macroModuleLightWeightList) {
                        cur.append(" <manifest:file-entry manifest:media-type=\"text/xml\" manifest:full-path=\"Basic/").append(macroLibrary.getLibraryName()).append("/").append(macroModuleLightWeight.getName()).append(".xml\"/>\n"); // No I18N
                    }
                }
            }
            cur.append("</manifest:manifest>");

            zipOutStream.putNextEntry(new ZipEntry("META-INF/manifest.xml")); //No I18N
            // getBytes() with no argument encodes using the platform default charset.
            byte b[] = cur.toString().getBytes();
            zipOutStream.write(b, 0, b.length);
            LOGGER.log(Level.WARNING, "Engine: File has MACROS so rewriting manifest xml .");
        } catch (Exception e) {
            LOGGER.log(Level.WARNING, "Engine: Error while rewriting to manifest xml file.", e);
        }

    }
}
