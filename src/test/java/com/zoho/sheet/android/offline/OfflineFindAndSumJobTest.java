package com.zoho.sheet.android.offline;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.zoho.sheet.android.data.workbook.Workbook;
import com.zoho.sheet.android.data.workbook.range.Range;
import com.zoho.sheet.android.data.workbook.range.RangeImpl;
import com.zoho.sheet.android.data.workbook.range.selection.ActiveInfo;
import com.zoho.sheet.android.data.workbook.range.selection.IDGenerator;
import com.zoho.sheet.android.data.workbook.range.selection.SelectionProps;
import com.zoho.sheet.android.data.workbook.sheet.Sheet;
import com.zoho.sheet.android.editor.service.web.search.FindOfflineService;
import com.zoho.sheet.android.model.OfflineWorkbookImpl;
import com.zoho.sheet.android.offline.feature.find.OfflineSearchViewModel;
import com.zoho.sheet.android.offline.service.LoadRemoteWorkbookOfflineService;
import com.zoho.sheet.android.offline.task.FindOfflineTask;
import com.zoho.sheet.android.reader.feature.search.SearchViewModel;
import com.zoho.sheet.android.reader.feature.statusbar.Function;
import com.zoho.sheet.android.reader.feature.statusbar.FunctionEvaluator;
import com.zoho.sheet.android.reader.feature.statusbar.usecase.AllowFunctionValidationUseCase;
import com.zoho.sheet.android.reader.feature.statusbar.usecase.ArithmeticFunctionsUseCase;
import com.zoho.sheet.android.reader.feature.statusbar.usecase.DateTimeFormatConversionUseCase;
import com.zoho.sheet.android.reader.feature.statusbar.usecase.FunctionResultConversionUseCase;
import com.zoho.sheet.android.reader.network.RequestParameters;
import com.zoho.sheet.android.reader.service.offline.statusbar.QuickFunctionComputationOfflineService;
import com.zoho.sheet.android.reader.task.statusbar.QuickFunctionComputationTask;
import com.zoho.sheet.android.reader.task.search.FindActionTask;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** J77: in a spreadsheet opened offline, find a text in the sheet and read the status bar's quick sum and count. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class OfflineFindAndSumJobTest {

    @Test
    public void findsTextAndSumsSelectionOffline() throws Exception {
        Locale.setDefault(Locale.US);
        Context context = RuntimeEnvironment.getApplication();
        File dir = Files.createTempDirectory("offline").toFile();
        Files.write(new File(dir, "Stock.csv").toPath(),
                "Name,Qty\nApple,3\nPear,4.5\nPlum,2\n".getBytes(StandardCharsets.UTF_8));
        OfflineWorkbookImpl workbook = new OfflineWorkbookImpl(new StringBuffer("doc7"));
        workbook.setOffline(true);
        LoadRemoteWorkbookOfflineService loader = new LoadRemoteWorkbookOfflineService();
        loader.context = context;
        loader.create(new LoadRemoteWorkbookOfflineService.RemoteWorkbookOfflineServiceResource() {
            @Override public Workbook workbook() { return workbook; }
            @Override public String docId() { return "doc7"; }
            @Override public String uri() { return null; }
            @Override public Context context() { return context; }
            @Override public String filePath() { return dir.getPath(); }
            @Override public String fileName() { return "Stock"; }
            @Override public String extn() { return "csv"; }
            @Override public String documentType() { return null; }
        });
        loader.setSubscriber(new LoadRemoteWorkbookOfflineService.LoadRemoteWorkbookOfflineSubscription() {
            @Override public void onComplete(LoadRemoteWorkbookOfflineService.RemoteWorkbookOfflineServiceResult result) { }
            @Override public boolean onNext(LoadRemoteWorkbookOfflineService.RemoteWorkbookOfflineServiceResult result) { return true; }
        });
        loader.parseWorkbook();
        workbook.instantiateSheet(workbook.getActiveSheetId());
        // the viewer's first selection on load: cell A1 of the first sheet
        Sheet sheet = workbook.getActiveSheet();
        RangeImpl<SelectionProps> a1 = new RangeImpl<>(0, 0, 0, 0);
        sheet.getActiveInfo().addSelection(a1, IDGenerator.Companion.get(), "");
        sheet.setActiveCell(a1);

        // find: the offline search view model -> FindOfflineTask -> FindOfflineService -> engine
        RequestParameters params = new RequestParameters(new StringBuffer("doc7"));
        params.workbook = workbook;
        FindOfflineService service = new FindOfflineService();
        service.requestParameters = params;
        FindOfflineTask task = new FindOfflineTask();
        task.offlineService = service;
        OfflineSearchViewModel search = new OfflineSearchViewModel();
        search.workbook = workbook;
        search.applicationContext = context;
        search.findOfflineTask = task;
        search.inject();
        search.findAction("pear", true, false, false, SearchViewModel.TRAVERSE_SPREADSHEET, 0, 0);

        FindActionTask.FindActionTaskResult found = task.getResult();
        assertEquals(200, found.getRequestCode());
        assertEquals("Stock", found.getSheetName());
        assertEquals(2, found.getNewRow());
        assertEquals(0, found.getNewCol());

        // status bar: QuickFunctionComputationTask -> QuickFunctionComputationOfflineService -> FunctionEvaluator on Qty B2:B4
        FunctionEvaluator evaluator = new FunctionEvaluator();
        evaluator.workbook = workbook;
        evaluator.formatFunctionResultUseCase = new FunctionResultConversionUseCase();
        evaluator.functionCallUseCase = new AllowFunctionValidationUseCase();
        evaluator.arithmeticFunctions = new ArithmeticFunctionsUseCase();
        evaluator.dateTimeFormatConversionUseCase = new DateTimeFormatConversionUseCase();
        QuickFunctionComputationOfflineService quickService = new QuickFunctionComputationOfflineService();
        quickService.evaluator = evaluator;
        QuickFunctionComputationTask quick = new QuickFunctionComputationTask();
        quick.quickfunctionComputationOfflineService = quickService;
        Range<Object> qty = new RangeImpl<>(1, 1, 3, 1);
        quick.prepare(new QuickFunctionComputationTask.QuickFunctionComputationTaskData() {
            @Override public Range<Object> range() { return qty; }
            @Override public String sheetId() { return workbook.getActiveSheetId(); }
            @Override public boolean isOffline() { return true; }
            @Override public String rid() { return "doc7"; }
            @Override public Context context() { return context; }
            @Override public boolean isDataAvailable() { return true; }
            @Override public Map<String, ActiveInfo> activeInfoMap() { return new HashMap<>(); }
        });
        quick.dispatch();

        assertEquals(1, quick.getTaskStatus());
        Function function = quick.getResult().getResult();
        assertEquals("9.5", function.getFunctionValue(Function.Type.SUM));
        assertEquals("3", function.getFunctionValue(Function.Type.COUNT));
    }
}
