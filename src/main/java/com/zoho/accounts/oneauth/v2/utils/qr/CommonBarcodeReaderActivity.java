/*
 * Hosts a BarcodeReaderFragment, with auto focus on and the flash flag off, in a container built
 * in code, and turns the fragment's callbacks into the activity result. The first code read
 * finishes the activity with RESULT_OK and its raw value. A scan error or a denied camera
 * permission finishes it with RESULT_CANCELED.
 */
package com.zoho.accounts.oneauth.v2.utils.qr;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.vision.barcode.Barcode;

import java.util.List;

/**
 * Plain QR scanner: returns the first code read as BarcodeReaderActivity.KEY_CAPTURED_BARCODE.
 */
public class CommonBarcodeReaderActivity extends AppCompatActivity implements BarcodeReaderFragment.BarcodeReaderListener {

    public static Intent getLaunchBarcodeReaderIntent(Context context) {
        return new Intent(context, CommonBarcodeReaderActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout container = new FrameLayout(this);
        // A generated id lets the fragment manager place the fragment and restore it into this
        // container after recreation.
        container.setId(View.generateViewId());
        setContentView(container);
        // After recreation the fragment manager restores the fragment, but its listener is a plain
        // field that isn't kept, so it is set again on every restored BarcodeReaderFragment.
        if (savedInstanceState == null) {
            BarcodeReaderFragment fragment = BarcodeReaderFragment.newInstance(true, false);
            fragment.setListener(this);
            getSupportFragmentManager().beginTransaction().replace(container.getId(), fragment).commit();
        } else {
            for (androidx.fragment.app.Fragment fragment : getSupportFragmentManager().getFragments()) {
                if (fragment instanceof BarcodeReaderFragment) {
                    ((BarcodeReaderFragment) fragment).setListener(this);
                }
            }
        }
    }

    @Override
    public void onScanned(Barcode barcode) {
        Intent result = new Intent();
        // Only the raw value is returned, under the key that BarcodeReaderActivity defines.
        result.putExtra(BarcodeReaderActivity.KEY_CAPTURED_BARCODE, barcode.rawValue);
        setResult(RESULT_OK, result);
        finish();
    }

    @Override
    public void onScannedMultiple(List<Barcode> barcodes) {
        // The first code is returned through onScanned.
    }

    @Override
    public void onBitmapScanned(SparseArray<Barcode> sparseArray) {
        // Only the first item is used, and an empty result leaves the activity open.
        if (sparseArray.size() > 0) {
            onScanned(sparseArray.valueAt(0));
        }
    }

    @Override
    public void onScanError(String errorMessage) {
        // The message is shown as a toast, and then the activity finishes as cancelled.
        Toast.makeText(this, errorMessage, Toast.LENGTH_SHORT).show();
        setResult(RESULT_CANCELED);
        finish();
    }

    @Override
    public void onCameraPermissionDenied() {
        setResult(RESULT_CANCELED);
        finish();
    }
}
