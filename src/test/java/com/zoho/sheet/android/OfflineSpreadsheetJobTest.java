package com.zoho.sheet.android;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.zoho.sheet.android.data.workbook.Workbook;
import com.zoho.sheet.android.data.workbook.sheet.Sheet;
import com.zoho.sheet.android.model.OfflineWorkbookImpl;
import com.zoho.sheet.android.offline.service.LoadRemoteWorkbookOfflineService;
import com.zoho.sheet.android.offline.service.LoadRemoteWorkbookOfflineService.RemoteWorkbookOfflineServiceResult;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** J75: open a local spreadsheet file offline; the reader's workbook then shows the file's cells. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class OfflineSpreadsheetJobTest {

    @Test
    public void opensLocalCsvIntoReaderWorkbook() throws Exception {
        Locale.setDefault(Locale.US);
        Context context = RuntimeEnvironment.getApplication();
        File dir = Files.createTempDirectory("offline").toFile();
        Files.write(new File(dir, "Prices.csv").toPath(),
                "Name,Qty\nApple,3\nPear,4.5\n".getBytes(StandardCharsets.UTF_8));
        OfflineWorkbookImpl workbook = new OfflineWorkbookImpl(new StringBuffer("doc1"));
        workbook.setOffline(true);

        LoadRemoteWorkbookOfflineService service = new LoadRemoteWorkbookOfflineService();
        service.context = context;
        service.create(new LoadRemoteWorkbookOfflineService.RemoteWorkbookOfflineServiceResource() {
            @Override public Workbook workbook() { return workbook; }
            @Override public String docId() { return "doc1"; }
            @Override public String uri() { return null; }
            @Override public Context context() { return context; }
            @Override public String filePath() { return dir.getPath(); }
            @Override public String fileName() { return "Prices"; }
            @Override public String extn() { return "csv"; }
            @Override public String documentType() { return null; }
        });
        List<Integer> codes = new ArrayList<>();
        service.setSubscriber(new LoadRemoteWorkbookOfflineService.LoadRemoteWorkbookOfflineSubscription() {
            @Override public void onComplete(RemoteWorkbookOfflineServiceResult result) { codes.add(result.getResultCode()); }
            @Override public boolean onNext(RemoteWorkbookOfflineServiceResult result) { codes.add(result.getResultCode()); return true; }
        });
        service.parseWorkbook();

        assertEquals(List.of(1), codes);
        assertEquals("Prices", workbook.getSheetList().get(0).getName());
        workbook.instantiateSheet(workbook.getActiveSheetId());
        Sheet sheet = workbook.getActiveSheet();
        assertEquals("Pear", sheet.getCellContent(2, 0).getDisplayValue());
        assertEquals("4.5", sheet.getCellContent(2, 1).getDisplayValue());
        assertEquals(2, sheet.getMaxUsedRow());
    }
}
