package com.zoho.chat.qrscanner;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.google.common.util.concurrent.ListenableFuture;
import com.zoho.chat.utils.CommonUtil;
import com.zoho.chat.utils.CallStreamingFailureToast;
import com.zoho.chat.utils.GlobalSearchUtil;
import com.zoho.cliq.avlibrary.service.CallServiceV2;
import com.zoho.cliq.avlibrary.ui.VideocallActivityV2;
import com.zoho.cliq.chatclient.CliqUser;
import com.zoho.scanner.xcamera.CameraXManager;
import com.zoho.scanner.xcamera.CameraxPreview;

import java.util.ArrayList;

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
        // Codes 0 (QrScanActivity), 1 (CommonUtil) and 3 (GlobalSearchUtil) are made in this tree.
        // The merged dispatcher's other codes that called helpers existing nowhere had no creator
        // and are not kept. Any code without a case does nothing.
        switch (i) {
            case 0:
                QrScanActivity.runHandleScannedToken((QrScanActivity) receiver, (String) arg);
                return;
            case 1:
                CommonUtil.runSignOutUserTask((CliqUser) receiver, (Activity) arg);
                return;
            case 2:
                CallStreamingFailureToast.showFailureToast((Context) receiver, (String) arg);
                return;
            case 3:
                GlobalSearchUtil.refreshAdapter((RecyclerView.Adapter) receiver, (ArrayList) arg);
                return;
            case 5:
                CallServiceV2.invokeDisposeFactoryLambda((CallServiceV2) receiver, (Intent) arg);
                return;
            case 6:
                VideocallActivityV2.updateDescription((VideocallActivityV2) receiver, (String) arg);
                return;
            case 18:
                CameraXManager.onCameraProviderReady((CameraXManager) receiver, (ListenableFuture) arg);
                return;
            case 19:
                CameraxPreview.runPreviewTask((CameraxPreview) receiver, (String) arg);
                return;
        }
    }
}
