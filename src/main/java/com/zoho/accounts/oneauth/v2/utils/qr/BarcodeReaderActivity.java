/*
 * Hosts a QR scanner that can be swapped for a TOTP code view in the same container, and returns
 * scan results to the caller through setResult. Launch extras choose autofocus, flash and the scan
 * mode under "scan_type". In mode 0 the first barcode is returned at once. In mode 1 each code is
 * checked and stored in a slot by its index, and the dialog after each scan either resumes the
 * paused scanner or, once the expected count is reached, returns the collected parts. The scan
 * handler, the resume helpers and the view toggle all share the scanner fragment reference.
 */
package com.zoho.accounts.oneauth.v2.utils.qr;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.gms.vision.barcode.Barcode;
import com.google.gson.Gson;
import com.zoho.accounts.authenticator.R;
import com.zoho.accounts.oneauth.v2.model.InfoData;
import com.zoho.accounts.oneauth.v2.utils.AlertDialogHelper;
import com.zoho.accounts.oneauth.v2.utils.totp.TOTPCodeFragmentV2;
import com.zoho.wms.common.Base64;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class BarcodeReaderActivity extends AppCompatActivity implements BarcodeReaderFragment.BarcodeReaderListener, View.OnClickListener{

    private static final String KEY_AUTO_FOCUS = "key_auto_focus";
    private static final String KEY_USE_FLASH = "key_use_flash";
    private static final String KEY_TROUBLE_SIGN_IN = "is_trouble_sign_in";
    private static final String KEY_PREFERRED_MODE = "preferred_mode";
    /**
     * Holds a single String in mode 0 but a string ArrayList in mode 1, so a reader must check
     * "scan_type" before choosing the getter.
     */
    public static final String KEY_CAPTURED_BARCODE = "key_captured_barcode";
    public static final String KEY_CAPTURED_RAW_BARCODE = "key_captured_raw_barcode";
    private boolean autoFocus = false;
    private boolean useFlash = false;
    private boolean isTroubleSignIn = false;
    private int preferredMode = -1;
    private BarcodeReaderFragment mBarcodeReaderFragment;
    private AppCompatTextView totpButton = null;
    private AppCompatTextView qrButton = null;
    private AppCompatImageView upButton = null;
    private AppCompatTextView pageTitle = null;
    private boolean isTOTPShown = false;
    /**
     * Number of distinct codes stored in mode 1; it is compared with the count read from each code
     * to decide when the import is complete.
     */
    private int scannerQrCount = 0;
    /**
     * Eleven slots, indices 0 to 10, each null until its code is scanned; nCopies is wrapped in an
     * ArrayList because the nCopies list itself rejects set.
     */
    private final List<String> scannedIndices = new ArrayList<>(Collections.nCopies(11, null));
    // 0 = single QR scan, 1 = import scan over several QR codes
    private Integer scanType = 0;
    private static final Gson GSON = new Gson();

    /**
     * The scan mode is not set here, so the caller adds "scan_type" itself or gets mode 0.
     */
    public static Intent getLaunchIntent(Context context, boolean autoFocus, boolean useFlash, boolean isTroubleSignIn, int preferredMode) {
        Intent intent = new Intent(context, BarcodeReaderActivity.class);
        intent.putExtra(KEY_AUTO_FOCUS, autoFocus);
        intent.putExtra(KEY_USE_FLASH, useFlash);
        intent.putExtra(KEY_TROUBLE_SIGN_IN, isTroubleSignIn);
        intent.putExtra(KEY_PREFERRED_MODE, preferredMode);
        return intent;
    }

    /**
     * Leaves trouble sign-in false and preferred mode -1, which are the defaults onCreate applies
     * when those extras are absent.
     */
    public static Intent getLaunchIntent(Context context, boolean autoFocus, boolean useFlash) {
        Intent intent = new Intent(context, BarcodeReaderActivity.class);
        intent.putExtra(KEY_AUTO_FOCUS, autoFocus);
        intent.putExtra(KEY_USE_FLASH, useFlash);
        return intent;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_barcode_reader);
        Intent intent = getIntent();
        if (intent != null) {
            autoFocus = intent.getBooleanExtra(KEY_AUTO_FOCUS, false);
            useFlash = intent.getBooleanExtra(KEY_USE_FLASH, false);
            isTroubleSignIn = intent.getBooleanExtra(KEY_TROUBLE_SIGN_IN, false);
            preferredMode = intent.getIntExtra(KEY_PREFERRED_MODE, -1);
            scanType = intent.getIntExtra("scan_type", 0);
        }
        pageTitle = findViewById(R.id.page_title);
        pageTitle.setText(getString(R.string.scan_qr));
        upButton = findViewById(R.id.up_button);
        totpButton = findViewById(R.id.totp_btn);
        qrButton = findViewById(R.id.qr_btn);

        // The fragment is kept so that onScanned and the resume helpers can pause and restart the
        // scanner it runs.
        mBarcodeReaderFragment = attachBarcodeReaderFragment();
        upButton.setOnClickListener(this);
        totpButton.setOnClickListener(this);
        qrButton.setOnClickListener(this);
    }

    private BarcodeReaderFragment attachBarcodeReaderFragment() {
        FragmentManager manager = this.getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        BarcodeReaderFragment fragment = BarcodeReaderFragment.newInstance(autoFocus, useFlash);
        // The listener is set before the commit, so even the first detection reaches onScanned.
        fragment.setListener(this);
        transaction.replace(R.id.fm_container, fragment);
        // commitAllowingStateLoss does not throw when called after state is saved, but the
        // replacement may then be lost on restore.
        transaction.commitAllowingStateLoss();
        return fragment;
    }

    /**
     * The returned TOTP fragment is not kept, and mBarcodeReaderFragment still points at the
     * replaced scanner until the QR button attaches a new one.
     */
    private TOTPCodeFragmentV2 attachTOTPFragment() {
        FragmentManager manager = this.getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        TOTPCodeFragmentV2 fragment = new TOTPCodeFragmentV2();
        transaction.replace(R.id.fm_container, fragment);
        transaction.commitAllowingStateLoss();
        return fragment;
    }


    @Override
    public void onScanned(Barcode barcode) {
        if( mBarcodeReaderFragment != null ) {
            // Pausing first stops further detections while the result is handled or a dialog is
            // open; the OK button of each dialog resumes it.
            mBarcodeReaderFragment.onPause();
        }
        if (barcode!=null)
        switch (scanType) {
            case 0:
                //Simple Qr Scanning
                Intent singleQRIntent = getIntent();
                singleQRIntent.putExtra("scan_type",scanType);
                singleQRIntent.putExtra(KEY_CAPTURED_BARCODE, barcode.displayValue);
                singleQRIntent.putExtra(KEY_CAPTURED_RAW_BARCODE, barcode.rawValue);
                setResult(RESULT_OK, singleQRIntent);
                finish();
                break;
            case 1:
                //Import QR scanning
                String[] splitString = barcode.rawValue.split("\\+");
                try {
                    boolean isValidQr = splitString[0].trim().equals("otpauth://zauth-migration?data=");
                    if (!isValidQr) {
                        new AlertDialogHelper().showAlertWithUserMessage(this, getResources().getString(R.string.commom_invalid_import_qr_title), getResources().getString(R.string.commom_invalid_import_qr_desc), getResources().getString(R.string.ok), false, null, new BarcodeActionListener() {
                                    @Override
                                    public void onPrimaryButtonClicked() {
                                        resumeAfterImportError();
                                    }

                                    @Override
                                    public void onSecondaryButtonClicked() {

                                    }
                                }
                        );
                    } else {
                        String infoString = Base64.decode(splitString[splitString.length - 1].trim());
                        InfoData infoData = GSON.fromJson(infoString, InfoData.class);
                        //Check for same qr errors
                        if (scannedIndices.get(infoData.getIndex()) != null) {
                            new AlertDialogHelper().showAlertWithUserMessage(this, getResources().getString(R.string.common_qr_scanner_same_qr_scanned_error_title), getResources().getString(R.string.common_qr_scanner_same_qr_scanned_error_info), getResources().getString(R.string.ok), false, null, new BarcodeActionListener() {
                                @Override
                                public void onPrimaryButtonClicked() {
                                    resumeAfterDuplicate();
                                }

                                @Override
                                public void onSecondaryButtonClicked() {

                                }
                            });
                        } else {
                            // Slots are filled by index, not by scan order, so scanning codes 2, 0
                            // and 1 of 3 still returns them as 0, 1, 2.
                            scannedIndices.set(infoData.getIndex(), splitString[1].trim());
                            scannerQrCount++;
                            // The total comes from the code just scanned; with a count of 3, the
                            // third distinct code ends the import once its dialog is dismissed.
                            if (scannerQrCount == infoData.getCount()) {
                                new AlertDialogHelper().showAlertWithUserMessage(this, getResources().getString(R.string.common_authenticator_export_qr_indices_info, infoData.getIndex() + 1, infoData.getCount()), getResources().getString(R.string.common_authenticator_export_scan_other_qrs_final_text), getResources().getString(R.string.ok), false, null, new BarcodeActionListener() {
                                            @Override
                                            public void onPrimaryButtonClicked() {
                                                finishAfterAllScanned();
                                            }

                                            @Override
                                            public void onSecondaryButtonClicked() {

                                            }
                                        }
                                );
                            } else {
                                // Fewer codes than the total have been stored so far; the title
                                // shows this code's position, e.g. 2 of 3 for index 1, and OK
                                // resumes scanning.
                                new AlertDialogHelper().showAlertWithUserMessage(this, getResources().getString(R.string.common_authenticator_export_qr_indices_info, infoData.getIndex() + 1, infoData.getCount()), getResources().getString(R.string.common_authenticator_export_scan_other_qrs_warning_text), getResources().getString(R.string.ok), false, null, new BarcodeActionListener() {
                                            @Override
                                            public void onPrimaryButtonClicked() {
                                                resumeAfterScan();
                                            }

                                            @Override
                                            public void onSecondaryButtonClicked() {

                                            }
                                        }
                                );
                            }
                        }

                    }
                }catch (Exception e){
                    // Any failure here (a missing part, bad Base64 or JSON, an index out of range,
                    // a null index or count) is shown as an invalid import QR, and scanning resumes
                    // with the codes already scanned kept.
                    e.getMessage();
                    new AlertDialogHelper().showAlertWithUserMessage(this, getResources().getString(R.string.commom_invalid_import_qr_title), getResources().getString(R.string.commom_invalid_import_qr_desc), getResources().getString(R.string.ok), false, null, new BarcodeActionListener() {
                                @Override
                                public void onPrimaryButtonClicked() {
                                    resumeAfterImportError();
                                }

                                @Override
                                public void onSecondaryButtonClicked() {

                                }
                            }
                    );
                }
                break;
        }
    }



    @Override
    public void onResume() {
        super.onResume();
        setPageTitle();
    }

    /**
     * The multiple-barcode, bitmap, error and permission-denied callbacks do nothing here; only
     * onScanned produces a result.
     */
    @Override
    public void onScannedMultiple(List<Barcode> barcodes) {

    }

    @Override
    public void onBitmapScanned(SparseArray<Barcode> sparseArray) {

    }

    @Override
    public void onScanError(String errorMessage) {

    }

    @Override
    public void onCameraPermissionDenied() {

    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.up_button) {
            finish();
        } else if (id == R.id.totp_btn) {
            // Swapping in the TOTP view hides its own button and shows the QR one, so the visible
            // button now offers the scanner again.
            attachTOTPFragment();
            qrButton.setVisibility(View.VISIBLE);
            totpButton.setVisibility(View.GONE);
            isTOTPShown = true;
            setPageTitle();
        } else if (id == R.id.qr_btn) {
            // A fresh scanner is created and reassigned, so later pause and resume calls reach the
            // fragment now on screen.
            mBarcodeReaderFragment = attachBarcodeReaderFragment();
            totpButton.setVisibility(View.VISIBLE);
            qrButton.setVisibility(View.GONE);
            isTOTPShown = false;
            setPageTitle();
        }
    }

    /**
     * Restarts the scanner paused in onScanned; the three resume helpers share this body and
     * differ only in which dialog calls them.
     */
    private void resumeAfterImportError(){
        mBarcodeReaderFragment.onResume();
    }

    private void resumeAfterDuplicate(){
        mBarcodeReaderFragment.onResume();
    }

    /**
     * Returns slots 0 to count-1 in a new intent, so the launch extras are not echoed as they are
     * in mode 0. The list is complete only when the scanned indices are exactly 0 through count-1.
     */
    private void finishAfterAllScanned(){
        Intent i = new Intent();
        i.putExtra("scan_type",scanType);
        i.putStringArrayListExtra(KEY_CAPTURED_BARCODE,new ArrayList<>(scannedIndices.subList(0, scannerQrCount)));
        setResult(RESULT_OK, i);
        finish();
    }

    private void resumeAfterScan(){
        mBarcodeReaderFragment.onResume();
    }

    /**
     * Called from onResume and from each toggle, so the title matches the view shown, including
     * when the activity returns to the foreground.
     */
    private void setPageTitle() {
        if (isTOTPShown) {
            pageTitle.setText(getString(R.string.totp_btn_text));
        } else {
            pageTitle.setText(getString(R.string.scan_qr));
        }
    }
}
