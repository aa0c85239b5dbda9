/*
 * Runnable that runs one of three QrScanActivity actions on the activity it holds, chosen by the
 * code given at construction.
 */
package com.zoho.chat.qrscanner;

public final class QrScanTask implements Runnable {
    public final int action;
    public final QrScanActivity activity;

    public QrScanTask(QrScanActivity qrScanActivity, int i) {
        this.action = i;
        this.activity = qrScanActivity;
    }

    @Override
    public final void run() {
        int i = this.action;
        QrScanActivity qrScanActivity = this.activity;
        switch (i) {
            case 0:
                QrScanActivity.runLoadBorderLayout(qrScanActivity);
                return;
            case 1:
                QrScanActivity.runShowInvalidQr(qrScanActivity);
                return;
            // Every code other than 0 and 1, including negative ones, resumes scanning rather than
            // doing nothing.
            default:
                QrScanActivity.runResumeScanning(qrScanActivity);
                return;
        }
    }
}
