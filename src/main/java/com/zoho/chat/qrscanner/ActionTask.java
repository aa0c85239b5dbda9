package com.zoho.chat.qrscanner;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Matrix;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.google.common.util.concurrent.ListenableFuture;
import com.zoho.chat.utils.CommonUtil;
import com.zoho.chat.utils.CommonUtil$openCallStreamingView$1$1;
import com.zoho.chat.utils.GlobalSearchUtil;
import com.zoho.cliq.avlibrary.model.AVPeerConnectionModel;
import com.zoho.cliq.avlibrary.model.AVPeerConnectionModel$enableStat$1;
import com.zoho.cliq.avlibrary.service.CallServiceV2;
import com.zoho.cliq.avlibrary.ui.VideocallActivityV2;
import com.zoho.cliq.avlibrary.ui.customview.EglRenderer;
import com.zoho.cliq.chatclient.CliqUser;
import com.zoho.cliq.chatclient.local.entities.MediaDataSync;
import com.zoho.cliq.chatclient.local.entities.WidgetTabDetails;
import com.zoho.cliq.chatclient.local.entities.ZohoAppletDetails;
import com.zoho.cliq.chatclient.local.entities.ZohoApplets;
import com.zoho.cliq.chatclient.repository.MediaRepository;
import com.zoho.cliq.chatclient.repository.ZohoAppletDetailsRepository;
import com.zoho.cliq.chatclient.repository.ZohoAppletsRepository;
import com.zoho.media.picker.ui.customviews.ZTextureView;
import com.zoho.media.picker.ui.fragments.GalleryFragment;
import com.zoho.media.picker.ui.fragments.MediaUploadPreviewItemFragment;
import com.zoho.media.player.ui.MediaTextureView;
import com.zoho.scanner.xcamera.CameraXManager;
import com.zoho.scanner.xcamera.CameraxPreview;
import com.zoho.sheet.android.httpclient.OkHttpRequest$authenticatedRequestBuilder$1;
import com.zoho.sheet.android.network.ReaderInteractorImpl;
import com.zoho.sheet.android.network.UserPresenceParser;
import com.zoho.sheet.android.network.response.ResponseManager;
import com.zoho.sheet.android.offline.dialogevents.OfflineParsingAlertDialog;
import com.zoho.sheet.android.offline.feature.docLoad.OfflineLoadView;
import com.zoho.sheet.android.offline.feature.docimport.OfflineImportView;
import com.zoho.sheet.android.offline.feature.docimport.OfflineImportView$openUrl$1;
import com.zoho.sheet.android.offline.task.ImportUrlTask;
import com.zoho.sheet.android.offline.task.LoadRemoteWorkbookOfflineTask;
import com.zoho.sheet.android.reader.feature.docload.ReaderLoadView;
import com.zoho.sheet.android.reader.model.ModelState;
import com.zoho.sheet.android.reader.network.model.ResponseQueue;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;

/**
 * A single Runnable that dispatches by action code to static helpers. The target and argument are
 * cast only in run(), so a mismatched pair fails with ClassCastException when run, not when
 * constructed.
 */
public final class ActionTask implements Runnable {
    public final int action;
    public final Object argument;
    public final Object target;

    public ActionTask(Object target, Object argument, int action) {
        this.action = action;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void run() {
        int i = this.action;
        Object arg = this.argument;
        Object receiver = this.target;
        // Callers store these integer codes, so renumbering a case changes what their tasks do.
        // Any code outside 0–28 falls through to the ReaderLoadView dialog.
        switch (i) {
            case 0:
                QrScanActivity.runHandleScannedToken((QrScanActivity) receiver, (String) arg);
                return;
            case 1:
                CommonUtil.runSignOutUserTask((CliqUser) receiver, (Activity) arg);
                return;
            case 2:
                CommonUtil$openCallStreamingView$1$1.showFailureToast((Context) receiver, (String) arg);
                return;
            case 3:
                GlobalSearchUtil.refreshAdapter((RecyclerView.Adapter) receiver, (ArrayList) arg);
                return;
            case 4:
                AVPeerConnectionModel$enableStat$1.runStatsTask((AVPeerConnectionModel) receiver, (String) arg);
                return;
            case 5:
                CallServiceV2.invokeDisposeFactoryLambda((CallServiceV2) receiver, (Intent) arg);
                return;
            case 6:
                VideocallActivityV2.updateDescription((VideocallActivityV2) receiver, (String) arg);
                return;
            case 7:
                EglRenderer.runCallbackTask((EglRenderer) receiver, (Runnable) arg);
                return;
            case 8:
                EglRenderer.runLatchTask((EglRenderer) receiver, (CountDownLatch) arg);
                return;
            case 9:
                EglRenderer.runLooperTask((EglRenderer) receiver, (Looper) arg);
                return;
            case 10:
                MediaRepository.runInsertMediaSync((MediaRepository) receiver, (MediaDataSync) arg);
                return;
            case 11:
                ZohoAppletDetailsRepository.runInsertWidgetTabDetails((ZohoAppletDetailsRepository) receiver, (WidgetTabDetails) arg);
                return;
            case 12:
                ZohoAppletDetailsRepository.runInsertZohoAppletDetails((ZohoAppletDetailsRepository) receiver, (ZohoAppletDetails) arg);
                return;
            case 13:
                ZohoAppletsRepository.runInsertZohoApplets((ZohoAppletsRepository) receiver, (ZohoApplets) arg);
                return;
            case 14:
                ZTextureView.applyTransform((ZTextureView) receiver, (Matrix) arg);
                return;
            case 15:
                GalleryFragment.showGalleryItems((GalleryFragment) receiver, (List) arg);
                return;
            case 16:
                MediaUploadPreviewItemFragment.loadTrimmerBackgroundTask((MediaUploadPreviewItemFragment) receiver, (File) arg);
                return;
            case 17:
                MediaTextureView.applyTransform((MediaTextureView) receiver, (Matrix) arg);
                return;
            case 18:
                CameraXManager.onCameraProviderReady((CameraXManager) receiver, (ListenableFuture) arg);
                return;
            case 19:
                CameraxPreview.runPreviewTask((CameraxPreview) receiver, (String) arg);
                return;
            case 20:
                // This helper takes the argument first and the target second, unlike most cases.
                OkHttpRequest$authenticatedRequestBuilder$1.reportIamError((String) arg, (String) receiver);
                return;
            case 21:
                ReaderInteractorImpl.handleModelState((ReaderInteractorImpl) receiver, (ModelState) arg);
                return;
            case 22:
                UserPresenceParser.postStateToObservable((UserPresenceParser) receiver, (UserPresenceParser.UserPresenceState) arg);
                return;
            case 23:
                ResponseManager.postStateToObservable((ResponseManager) receiver, (ResponseManager.ResponseManagerState) arg);
                return;
            case 24:
                ResponseManager.setUnorderedTimerFor((ResponseManager) receiver, (ResponseQueue) arg);
                return;
            case 25:
                // Here the target is the dialog and the argument is the view.
                OfflineLoadView.handleParsingExceptionDialogClick((OfflineParsingAlertDialog) receiver, (OfflineLoadView) arg);
                return;
            case 26:
                // Here the target is the task and the argument is the view, and the helper takes
                // the view first.
                LoadRemoteWorkbookOfflineTask task = (LoadRemoteWorkbookOfflineTask) receiver;
                OfflineLoadView.handleRemoteWorkbookTaskResult((OfflineLoadView) arg, task);
                return;
            case 27:
                OfflineLoadView.showWorkbookLoadErrorDialog((OfflineLoadView) receiver, (String) arg);
                return;
            case 28:
                OfflineImportView$openUrl$1.openReaderForImportedDoc((OfflineImportView) receiver, (ImportUrlTask) arg);
                return;
            default:
                ReaderLoadView.showWorkbookLoadErrorDialog((ReaderLoadView) receiver, (String) arg);
                return;
        }
    }

    // Shortcut for action 20
    public ActionTask(String argument, String target) {
        this.action = 20;
        // The first parameter is stored as argument and the second as target. Case 20 passes them
        // on in that order.
        this.argument = argument;
        this.target = target;
    }
}
