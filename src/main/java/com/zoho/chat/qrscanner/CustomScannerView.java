/*
 * Camera preview view that decodes barcodes one frame at a time with the ZXing MultiFormatReader.
 * Each frame is rotated for portrait screens, cropped to the framing rectangle and then decoded. A
 * miss asks the camera for the next frame, while a hit is delivered once, on the main thread, to
 * the ResultHandler and stops the preview. The result handler acts as the shared switch: a null
 * handler stops frame processing, and resumeCameraPreview sets it again to restart scanning.
 */
package com.zoho.chat.qrscanner;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Rect;
import android.hardware.Camera;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.Log;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.zoho.chat.utils.ViewUtil;

import java.util.ArrayList;
import java.util.Collection;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

import me.dm7.barcodescanner.core.BarcodeScannerView;
import me.dm7.barcodescanner.core.DisplayUtils;
import me.dm7.barcodescanner.core.IViewFinder;

public class CustomScannerView extends BarcodeScannerView {
    private static final String TAG = "ZXingScannerView";

    /**
     * Set when the parent view builds its finder; while set, getFramingRect delegates to it.
     */
    private com.zoho.chat.qrscanner.CustomViewFinder finder;
    private MultiFormatReader mMultiFormatReader;
    /**
     * The default format set used whenever none were given; it is public and mutable.
     */
    public static final List<BarcodeFormat> ALL_FORMATS = new ArrayList<BarcodeFormat>();
    private List<BarcodeFormat> mFormats;
    private ResultHandler mResultHandler;

    static {
        ALL_FORMATS.add(BarcodeFormat.UPC_A);
        ALL_FORMATS.add(BarcodeFormat.UPC_E);
        ALL_FORMATS.add(BarcodeFormat.EAN_13);
        ALL_FORMATS.add(BarcodeFormat.EAN_8);
        ALL_FORMATS.add(BarcodeFormat.RSS_14);
        ALL_FORMATS.add(BarcodeFormat.CODE_39);
        ALL_FORMATS.add(BarcodeFormat.CODE_93);
        ALL_FORMATS.add(BarcodeFormat.CODE_128);
        ALL_FORMATS.add(BarcodeFormat.ITF);
        ALL_FORMATS.add(BarcodeFormat.CODABAR);
        ALL_FORMATS.add(BarcodeFormat.QR_CODE);
        ALL_FORMATS.add(BarcodeFormat.DATA_MATRIX);
        ALL_FORMATS.add(BarcodeFormat.PDF_417);
    }

    public interface ResultHandler {
        public void handleResult(Result rawResult);
    }

    public CustomScannerView(Context context) {
        super(context);
        initMultiFormatReader();
    }

    public CustomScannerView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        initMultiFormatReader();
    }

    /**
     * The reader's hints are fixed when the reader is built, so changing the formats builds a new
     * reader.
     */
    public void setFormats(List<BarcodeFormat> formats) {
        mFormats = formats;
        initMultiFormatReader();
    }

    public void setResultHandler(ResultHandler resultHandler) {
        mResultHandler = resultHandler;
    }

    public Collection<BarcodeFormat> getFormats() {
        if(mFormats == null) {
            return ALL_FORMATS;
        }
        return mFormats;
    }

    private void initMultiFormatReader() {
        Map<DecodeHintType,Object> hints = new EnumMap<DecodeHintType,Object>(DecodeHintType.class);
        hints.put(DecodeHintType.POSSIBLE_FORMATS, getFormats());
        mMultiFormatReader = new MultiFormatReader();
        mMultiFormatReader.setHints(hints);
    }

    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        // Returning here without asking for another callback ends the frame loop until
        // resumeCameraPreview supplies a handler.
        if(mResultHandler == null) {
            return;
        }

        try {
            Camera.Parameters parameters = camera.getParameters();
            Camera.Size size = parameters.getPreviewSize();
            int width = size.width;
            int height = size.height;

            // Rotates the luminance plane a quarter turn clockwise, so pixel (x, y) moves to row
            // x, column height-1-y of an image that is height pixels wide. With width 4 and height
            // 3, pixel (0, 0) lands at index 0*3+3-0-1 = 2, the end of the new first row. Only the
            // first width*height bytes are filled, and that is the part the luminance source
            // reads.
            if (DisplayUtils.getScreenOrientation(getContext()) == Configuration.ORIENTATION_PORTRAIT) {
                byte[] rotatedData = new byte[data.length];
                for (int y = 0; y < height; y++) {
                    for (int x = 0; x < width; x++) {
                        rotatedData[x * height + height - y - 1] = data[x + y * width];
                    }
                }
                data = rotatedData;
                int tmp = width;//Here we are swapping width and height
                width = height;
                height = tmp;
            }

            Result rawResult = null;
            PlanarYUVLuminanceSource source = buildLuminanceSource(data, width, height);

            if (source != null) {
                BinaryBitmap bitmap = new BinaryBitmap(new HybridBinarizer(source));
                try {
                    rawResult = mMultiFormatReader.decodeWithState(bitmap);
                } catch (ReaderException re) {
                    // continue
                } catch (NullPointerException npe) {

                } catch (ArrayIndexOutOfBoundsException aoe) {

                } finally {
                    // Reset after every attempt, hit or miss, so state from one frame does not
                    // carry into the next decode.
                    mMultiFormatReader.reset();
                }
            }

            if (rawResult != null) {
                final Result finalRawResult = rawResult;

                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        // Prevent multiple scans
                        ResultHandler tmpResultHandler = mResultHandler;
                        // The handler is cleared before it is called, so frames queued before the
                        // preview stops return at the null check instead of reporting the same
                        // code again.
                        mResultHandler = null;

                        stopCameraPreview();
                        if (tmpResultHandler != null) {
                            tmpResultHandler.handleResult(finalRawResult);
                        }
                    }
                });
            } else {
                // A one-shot callback fires once, so each miss must register again to get the next
                // frame.
                camera.setOneShotPreviewCallback(this);
            }
        } catch(RuntimeException e) {
            Log.getStackTraceString(e);
        }
    }

    /**
     * Returns null when there is no framing rectangle or the crop cannot be built, for example
     * when the rectangle falls outside the frame; the caller then skips decoding for that frame.
     */
    public PlanarYUVLuminanceSource buildLuminanceSource(byte[] data, int width, int height) {
        Rect rect = getFramingRectInPreview(width, height);
        if (rect == null) {
            return null;
        }
        // Go ahead and assume it's YUV rather than die.

        PlanarYUVLuminanceSource source = null;

        try {
            source = new PlanarYUVLuminanceSource(data, width, height, rect.left, rect.top,
                    rect.width(), rect.height(), false);
        } catch(Exception e) {}

        return source;
    }


    @Override
    public IViewFinder createViewFinderView(Context context) {
        finder = new CustomViewFinder(context);
        return finder;
    }

    public Rect getFramingRect(){
        if (finder != null){
           return finder.getFramingRect();
        }

        // The fallback is a square centred in the view with a half side of 120dp, widened to 160dp
        // when the view is more than 440dp wide. A 600dp-wide view gives 600-120 = 480 > 320, so
        // the square is 320dp across.
        int range = ViewUtil.dpToPx(120); //Mobile
        if(getWidth()-ViewUtil.dpToPx(120)>ViewUtil.dpToPx(320)){
            range=ViewUtil.dpToPx(160); //Tablet
        }
        return new Rect(getWidth()/2-range,getHeight()/2-range,getWidth()/2+range,getHeight()/2+range);
    }

    public void resumeCameraPreview(ResultHandler resultHandler) {
        // The handler is set before resuming so that the first new frame is processed.
        mResultHandler = resultHandler;
        super.resumeCameraPreview();
    }
}
