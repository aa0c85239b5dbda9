/*
 * Turns stored-resource requests into file paths, and reads or deletes files on local disk. Each
 * inner FilePathHandler maps a document id, file type and extension to a path; the sheet and
 * document handlers use the docId field the store inherits. The location-based read and delete
 * methods work directly on files under a given directory. The resource-id overloads of exists,
 * read and delete pass a null file type to the three-argument forms.
 */
package com.adventnet.zoho.websheet.store.fs;

import com.adventnet.zoho.websheet.model.util.ZSStore;
import com.adventnet.zoho.websheet.store.AbstractStore;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.logging.Logger;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public class Store extends AbstractStore
{
    Logger logger = Logger.getLogger(Store.class.getName());

    /**
     * Each implementation returns a path that begins with a slash; the image handler returns null
     * for file types it does not recognise.
     */
    public interface FilePathHandler {
        public String getFilePath(Long docId, String fileType, String fileExtn) throws Exception;
    }

    public class FilePathHandlerFactory {
        private FilePathHandlerFactory() {}
    }

    public class SheetFilePathHandler implements FilePathHandler {
        private SheetFilePathHandler() {}

        public String getFilePath(Long docId, String fileType, String fileExtn) throws Exception {
            // An "xml" extension becomes "zip". For example, type "cache" with "xml" yields
            // "/<docId>/cache/cache.zip" through getSheetPath.
            fileExtn = "xml".equals(fileExtn) ? "zip" : fileExtn ;
            return getSheetPath(fileType, fileExtn);
        }
    }

    public class DocumentsFilePathHandler implements FilePathHandler {
        private DocumentsFilePathHandler() {}

        public String getFilePath(Long docId, String fileType, String fileExtn) throws Exception {
            // The dot is added only when missing, so "pdf" and ".pdf" both give "/<docId>.pdf".
            // The path uses the outer store's docId field, not the docId argument.
            fileExtn = fileExtn.startsWith(".") ? fileExtn :  ".".concat(fileExtn);
            return "/" + Store.this.docId + fileExtn;
        }
    }

    public class ImageFilePathHandler implements FilePathHandler {
        private ImageFilePathHandler() {}

        public String getFilePath(Long docId, String fileType, String fileExtn) throws Exception {
            fileExtn = docId + "." + fileExtn;
            // With docId 42 and extension "png", type "image" gives "/images/42.png" and
            // "thumbnail" gives "/images/thumbnails/42.png". Any other type gives null, and a null
            // type throws NullPointerException.
            return fileType.equals("image")? "/images/" + fileExtn : fileType.equals("thumbnail")? "/images/thumbnails/" + fileExtn : null;
        }
    }

    public class ChartFilePathHandler implements FilePathHandler {
        private ChartFilePathHandler() {}

        public String getFilePath(Long docId, String fileType, String fileExtn) throws Exception {
            fileExtn = docId + "." + fileExtn;
            return "/Charts/" + fileExtn;
        }
    }

    @Override
    public void init(Object location, Long docId, Long[] sheetIdList , int documentType) throws Exception {

    }

    /**
     * Scans the zip's entries in order and returns the zip stream positioned at the first entry
     * whose name equals fileType, so reading it yields only that entry's bytes. fileType defaults
     * to "content.xml", and the method returns null if no entry matches.
     */
    private InputStream getInputStream(InputStream in , String fileType) throws IOException {
        if(fileType == null) {
            fileType = "content.xml";
        }
        ZipInputStream zip = new ZipInputStream(in);
        ZipEntry zipentry = null;
        while (( zipentry = zip.getNextEntry() ) != null ) {
            String name = zipentry.getName();
            if(fileType.equals(name)){
                return zip;
            }
        }
        return null;
    }

    private String getSheetPath(String resourceId,String extn) throws Exception{
            String file = resourceId + "." + extn;
            // Only the "cache" type gets its own subfolder under the document folder.
            if(resourceId.equals("cache") ){ return  "/"+docId+"/"+resourceId+"/" + file ;  }
            return "/" + docId  + "/"+ file ;
    }


    @Override
    public void delete(Long resourceId, String fileType, String fileExtn) throws Exception {


    }

    @Override
    public boolean exists(Long resourceId, String fileType, String fileExtn) throws Exception {
        return false;
    }

    @Override
    public InputStream read(Long resourceId, String fileType, String fileExtn) throws Exception {
        return null;
    }

    @Override
    public void delete(Long[] resourceIds, String fileType, String fileExtn) throws Exception{

    }

    @Override
    public boolean exists(Long resourceId, String extn) throws Exception {
        return this.exists(resourceId, null, extn);
    }

    @Override
    public InputStream read(Long resourceId, String extn) throws Exception {
        return this.read(resourceId, null, extn);
    }

    @Override
    public void delete(Long resourceId, String extn) throws Exception {
        this.delete(resourceId,null,extn);
    }

    @Override
    public String getUniqueKey(Long resourceId) throws Exception {
        return null;
    }

    @Override
    public void finishWrite(HashMap result) throws Exception {

    }

    public InputStream read(String location,String docId,String fileType,String fileExtn,String sheetExtn) throws Exception{

        // With a non-null fileExtn, this searches the directory location/<fileType lowercased>. It
        // returns a stream on the first regular file whose name, ignoring case, is fileExtn plus
        // "." plus the ZIP constant's text, or null if none matches.
        if(fileExtn != null) {
            StringBuilder path = new StringBuilder(location);
            path.append("/");
            path.append(fileType.toString().toLowerCase());
            File dir = new File(path.toString());
            File[] files = dir.listFiles();
            for(File file : files) {
                if(file.isFile() && file.getName().toLowerCase().equals(fileExtn.toLowerCase() + "." + ZSStore.FileExtn.ZIP.toString().toLowerCase())) {
                    return new FileInputStream(file);
                }
            }
            return null;
        }
        else {
            StringBuilder path = new StringBuilder(location);
            path.append("/");
            path.append(fileType.toString().toLowerCase());
            path.append(".");
            path.append(sheetExtn.toString().toLowerCase());
            File file = new File(path.toString());
            InputStream is = null;
            // If location/<fileType>.<sheetExtn> (both lowercased) is absent, an empty file is
            // created first, so this branch returns a stream even for a new sheet.
            if(file.exists()) {
                is = new FileInputStream(file);
            }
            else {
                file.createNewFile();
                is = new FileInputStream(file);
            }
            return is;
        }
    }

    public void delete(String location,Long resourceId, String fileType, String fileExtn) throws Exception {
        StringBuilder path = new StringBuilder(location);
        File theFile;
        // Names are used as given, without the lowercasing that read applies. The file is removed
        // only when it exists, so a missing file is ignored.
        if(fileExtn == null) {
            theFile = new File(path.append(File.separator).append(fileType).toString());
        }
        else {
            theFile = new File(path.append(File.separator).append(fileType).append(".").append(fileExtn).toString());
        }
        if(theFile.exists()) {
            theFile.delete();
        }
    }
}
