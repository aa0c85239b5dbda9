/*
 * Resolves and reshapes "/"-separated part paths inside an XLSX package. getAbsolutePath resolves
 * a target found in one part against that part's folder, using getTop both to find the folder and
 * to climb one level for each "../". getFileName reduces a path to its last segment and can also
 * drop digits and the extension. getRelsFilPath names the relationships part for a given part, and
 * getTypeString strips the extension and digits from the file name while keeping the folders.
 */
package com.adventnet.zoho.websheet.model.xlsxaparser_;

import java.util.StringTokenizer;

class XLSXFileUtility {

    static String rels_ext = ".rels";
    static String xml_ext = ".xml";

    /*
     *  Returns Absolute Path based on Current Directory and Target Path
     *  Target Path mentioned in the xml file can be relative, using current dir to
     *  find Absolute path
     */
    public static String getAbsolutePath(String currentPath, String targetPath) throws XLSXException {
        // Example: current "xl/worksheets/sheet1.xml" and target "../drawings/drawing1.xml" start
        // from "xl/worksheets/", strip one "../", climb to "xl/" and give
        // "xl/drawings/drawing1.xml".
        String finalpath = getTop(currentPath);
        if (targetPath.startsWith("/")) {
            // A leading "/" means the target is already rooted at the package top, so only that
            // slash is removed and currentPath is ignored.
            return targetPath.substring(1);
        }
        String prevtarget = targetPath;
        String target = targetPath.replaceFirst("\\.\\./", "");
        boolean boo = targetPath.length() == target.length();
        // Each pass removes the first remaining "../" wherever it occurs and climbs one folder,
        // stopping once a removal changes nothing. The empty check keeps getTop away from an empty
        // string, and a "../" left over after reaching the root throws with both paths attached.
        while (!boo) {
            if (finalpath.length() != 0) {
                finalpath = getTop(finalpath);
                prevtarget = target;
                target = target.replaceFirst("\\.\\./", "");
                boo = prevtarget.length() == target.length();
            } else {
                XLSXException exception = new XLSXException();
                exception.addIdentity(new XLSXException.Identity(XLSXException.Identity.TYPE.CURRETN_PATH, currentPath));
                exception.addIdentity(new XLSXException.Identity(XLSXException.Identity.TYPE.TARGET_PATH, targetPath));
                exception.setCause("cann't determine absolutePath");
                exception.setCauseType(XLSXException.CAUSETYPE.UNKNOWN);
                throw exception;
            }
        }
        return finalpath.concat(prevtarget);
    }

    //FileName Types
    public enum FILENAME {
        WITH_EXT_AND_ID,
        WITHOUT_ID,
        WITHOUT_EXT,
        WITHOUT_EXT_AND_ID
    }

    public static String getFileName(String path, FILENAME type) {
        String fileName = getFileNameWithExtAndId(path);
        if (type == FILENAME.WITHOUT_ID) {
            fileName = getFileNameWithoutId(fileName);
        } else if (type == FILENAME.WITHOUT_EXT) {
            fileName = getFileWithoutExt(fileName);
        } else if (type == FILENAME.WITHOUT_EXT_AND_ID) {
            fileName = getFileWithoutExt(getFileNameWithoutId(fileName));
        }
        return fileName;
    }

    /*
     * Returns File Name. Ex "/../filename.xml" returns "filename.xml"
     */
    private static String getFileNameWithExtAndId(String filePath) {
        if (filePath == null) {
            return null;
        }
        String[] parts = filePath.split("/");
        return parts[parts.length - 1];
    }

    /*
     * returns fileName without Id => "filename1.xml" returns "filename.xml"
     */
    private static String getFileNameWithoutId(String fileName) {
        if (fileName == null) {
            return null;
        }
        StringBuilder builder = new StringBuilder();
        // Removes every run of digits, not just a trailing one: "sheet12.xml" gives "sheet.xml"
        // and "a1b2.xml" gives "ab.xml".
        String[] parts = fileName.split("[0-9]+");
        for (String part : parts) {
            builder.append(part);
        }
        return builder.toString();
    }

    /*
     * returns file name without Extension => "filename.xml" returns "filename"
     */
    private static String getFileWithoutExt(String fileName) {
        if (fileName == null) {
            return null;
        }
        // Keeps the text before the first dot, so "sheet1.xml.rels" gives "sheet1".
        return fileName.split("\\.")[0];
    }

    // returns dir/_rels/filename.rels
    public static String getRelsFilPath(String path) {
        // "xl/workbook.xml" gives "xl/_rels/workbook.xml.rels"; a path with no "/" gives "_rels/"
        // plus the path plus ".rels".
        int firstIndex = path.lastIndexOf("/");
        if (firstIndex == -1) {
            return "_rels/" + path + rels_ext;
        }
        return path.substring(0, firstIndex) + "/_rels" + path.substring(firstIndex) + rels_ext;
    }

    /*
     * Returns top(parent folder)
     * Ex : "xl/path/file.xml"  return xl/path/
     */
    public static String getTop(String path) {
        StringBuilder builder = new StringBuilder();
        boolean isSubDirectory = false;
        // Needs a non-empty path. The last segment is dropped only when the path ends in "/";
        // otherwise the walk stops at the first segment named "_rels" or containing ".xml", so
        // "xl/worksheets/_rels/sheet1.xml.rels" also gives "xl/worksheets/".
        if (path.charAt(path.length() - 1) == '/') {
            isSubDirectory = true;
        }
        StringTokenizer tokenizer = new StringTokenizer(path, "/");
        int count = tokenizer.countTokens();
        if (isSubDirectory == true) {
            count--;
        }
        for (int i = 0; i < count; i++) {
            String part = tokenizer.nextToken();
            if (part.equals("_rels") || (part.contains(".xml"))) {
                break;
            }
            builder.append(part);
            builder.append("/");
        }
        return builder.toString();
    }

    // Returns the path without extension and without digits in the file name, e.g. xl/folder1/subfolder/file
    public static String getTypeString(String xmlPath) {
        String result;
        int firstIndex = xmlPath.lastIndexOf("/");
        if (firstIndex == -1) {
            result = xmlPath;
            int extenIndex = xmlPath.indexOf(".");
            if (extenIndex != -1) {
                result = xmlPath.substring(0, extenIndex);
            }
            result = result.replaceAll("[0-9]", "");
        } else {
            // Example: "xl/worksheets/sheet3.xml" takes "/sheet3.xml" with its slash, cuts it at
            // the dot to "/sheet3", drops digits and gives "xl/worksheets/sheet"; digits in folder
            // names stay.
            String fileNameWithExt = xmlPath.substring(firstIndex);
            int extenIndex = fileNameWithExt.indexOf(".");
            if (extenIndex != -1) {
                fileNameWithExt = fileNameWithExt.substring(0, extenIndex);
            }
            String fileName = fileNameWithExt.replaceAll("[0-9]", "");
            result = xmlPath.substring(0, firstIndex).concat(fileName);
        }
        return result;
    }
}
