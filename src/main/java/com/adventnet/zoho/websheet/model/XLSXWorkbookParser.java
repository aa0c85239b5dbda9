/*
 * Builds a Workbook from an XLSX file. The whole file is read into memory, a new Workbook gets the
 * US locale and the English function locale, and XLSXParser fills it from an in-memory stream,
 * collecting parse problems in a local list. When the container has a file URI, the bytes come
 * from the stream passed earlier to setInputStream, so that call must come first; otherwise the
 * container's source file path is opened. getWorkbook registers the result with the container as
 * the WORKBOOK book.
 */
package com.adventnet.zoho.websheet.model;

import com.adventnet.zoho.websheet.model.xlsxaparser_.XLSXException;
import com.adventnet.zoho.websheet.model.xlsxaparser_.XLSXParser;
import com.adventnet.zoho.websheet.model.xlsxaparser_.XMLFileAgent;

import java.io.ByteArrayInputStream;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Locale;

public class XLSXWorkbookParser implements WorkbookParser {

    /**
     * The stream of this instance, kept until setInputStream is called again.
     */
    InputStream is;

    public XLSXWorkbookParser() {
    }

    private Workbook parse(String filePath, WorkbookContainer wbContainer) throws Throwable {

        String fileUri = wbContainer.getFileUri();
        FileInputStream fin = null;
       
        Workbook workbook = null;

        try {
            if (fileUri != null) {
                // The cast requires the stream set earlier to be a FileInputStream, because its
                // channel gives the size; any other stream type fails with ClassCastException.
                fin = (FileInputStream) is;
            } else {
                fin = new FileInputStream(filePath);
            }

            // The buffer is sized to the whole file from the channel's size.
            byte[] byteArr = new byte[(int) (fin.getChannel().size())];
            fin.read(byteArr);
            workbook = new Workbook();

            workbook.setLocale(Locale.US);
            workbook.setFunctionLocale(Locale.ENGLISH);

            try (InputStream fileInputStream = new ByteArrayInputStream(byteArr);) {

                XMLFileAgent file = new XMLFileAgent(fileInputStream);
                ArrayList<XLSXException> XLSXExceptionList = new ArrayList<>();
                XLSXParser xlsxParser = new XLSXParser(file,workbook,XLSXExceptionList);
                xlsxParser.parse();

            } catch (Throwable t) {
                throw t;
            }
        } catch (Throwable t) {
            // On failure the finally closes the file before the throwable is rethrown unchanged.
            try {
                if (t instanceof XLSXException) {
                    XLSXException xlsxException = (XLSXException) t;
                    // the cause type is read but not acted upon
                    if (xlsxException.getCauseType() != null) {
                        xlsxException.getCauseType().ordinal();
                    }
                }
                throw t;
            } finally {
                if (fin != null) {
                    fin.close();
                }
            }
        }
        // On success the file is closed here, including a stream supplied through setInputStream.
        fin.close();
        return workbook;
    }

    @Override
    public Workbook getWorkbook(WorkbookContainer container, String path, boolean isImport) throws Exception {
        try {
            Workbook workbook = parse(container.getSrcfilePath(), container);
            container.setBooks(Book.BookType.WORKBOOK, workbook);
            return workbook;
        } catch (Exception e) {
            throw e;
        } catch (Throwable t) {
            Exception e = new Exception(t);
            throw e;
        }
    }

    public void setInputStream(InputStream inputStream) {
        is = inputStream;
    }
}
