package com.zoho.scanner.zocr;

import com.zoho.scanner.listeners.RecognitionCallBack;

/**
 * To recognize barcode, business card and ocr processing
 *
 *     RecognitionIntent scanIntent = new RecognitionIntent(CameraX.class);
 *     scanIntent.setContext(this);
 *     scanIntent.setScanMode(RecognitionConfiguration.ScanMode.NORMAL);
 *
 *     RecognitionManager recognitionManager = RecognitionManagerImpl.getInstance();
 *     recognitionManager.recognizeBarcode(scanIntent, new RecognitionCallBack() {
 *          onBarcodeRecognition(String data) {
 *              Log.d(TAG, "scanner result : " + data);
 *          }
 *          onError(RecognitionError recognitionError) {
 *              recognitionError.getError();
 *          }
 *     });
 *
 * </p>
 * To start Business card scanning, We can use recognizeBusinessCard method and onBusinessCardRecognition method will return structured data (JSON)
 * @see com.zoho.scanner.entity.BusinessCard.BusinessCard business card parseable entity
 *
 * To start Business card scanning in edge ui, Add ZCardScan module. The Rest is same as normal mode.
 *  <com.zoho.scanner.card.ZCardScanInit/>
 * </p>
 *
 * To start Barcode scanning, We can use recognizeBarcode method, The barcode type will also be returned.
 * Note : Sometimes barcode type will be null for textdata.
 *
 * Available types.
 *
 * CODE128,
 * QRCODE,
 * PDF417
 *
 * </p>
 *
 * for Barcode scanning in edge ui, Add ZBarcodeScan module. The Rest is same as normal mode.
 * <com.zoho.scanner.barcode.ZBarcodeScanInit/>
 *
 * RecognitionManager recognize method is used for both barcode scanning and businesscard scanning.
 * RecognitionIntent must have action with (ZBarcodeScanReceiver / ZCardScanReceiver / ZDocScanReceiver)
 *
 * <p>
 * for OCR scanning use the below code
 * <p>
 *    <com.zoho.scanner.ocr.ZDocScanInit>
 *      <meta-data
 *          android:name="ocrApiKey"
 *          android:value="xxxxx" />
 *      </com.zoho.scanner.ocr.ZDocScanInit>
 *
 * </p>
 * for edge scanning use the below code
 *      <com.zoho.scanner.edgev2.EdgeRecognitionInit
 *          android:exported="true"
 *          android:name="com.zoho.scanner.edgev2.EdgeRecognitionInit"
 *          android:permission="com.zoho.scanner.edgev2.permission.DETECT_EDGE">
 *          <meta-data
 *              android:name="ocrApiKey"
 *              android:value="xxxx" />
 *          <meta-data
 *              android:name="bcrApiKey"
 *              android:value="xxxx" />
 *      </com.zoho.scanner.edgev2.EdgeRecognitionInit>
 *
 * </p>
 *
 */
public interface RecognitionManager {

    /**
     * recognize method which will do the scanning based on the action.
     * </p>
     * List of different action.
     * 1. ZBarcodeScanReceiver
     * 2. ZCardScanReceiver
     * 3. ZDocScanReceiver
     * </p>
     * @param recognitionIntent holds the required parameter for scanning.
     * @param recognitionCallBack listener for getting the response
     * <p>
     * Usage :
     * <p>
     * recognize(new RecognitionIntent(CameraXPreview.class).setAction(ZBarcodeScanReceiver).setContext(this), new RecognitionCallBack() {
     *       @Override
     *       public void onBusinessCardRecognition(BusinessCard businessCard) {
     *
     *       }
     *
     *       @Override
     *       public void onBarcodeRecognition(String data, String barcodeType) {
     *          // Getting barcode data and type from the callback
     *          Log.d("onBarcodeRecognition", data + " " + barcodeType);
     *       }
     *
     *       @Override
     *       public void onOcrRecognition(OcrResult ocrResult) {
     *
     *       }
     *
     *       @Override
     *       public void onError(RecognitionError recognitionError) {
     *          Log.d("recognize Error : ", recognitionError.getError());
     *       }
     *   });
     */
    void recognize(RecognitionIntent recognitionIntent, RecognitionCallBack recognitionCallBack);

    /**
     * recognizeBarcode method which will do barcode scanning.
     *
     * <p>
     * @param recognitionIntent holds the required parameter for scanning.
     * @param recognitionCallBack listener for getting the response
     * <p>
     * Usage :
     * <p>
     * recognizeBarcode (new RecognitionIntent(CameraXPreview.class).setContext(this), new RecognitionCallBack() {
     *       @Override
     *       public void onBusinessCardRecognition(BusinessCard businessCard) {
     *
     *       }
     *
     *       @Override
     *       public void onBarcodeRecognition(String data, String barcodeType) {
     *          // Getting barcode data and type from the callback
     *          Log.d("onBarcodeRecognition", data + " " + barcodeType);
     *       }
     *
     *       @Override
     *       public void onOcrRecognition(OcrResult ocrResult) {
     *
     *       }
     *
     *       @Override
     *       public void onError(RecognitionError recognitionError) {
     *          Log.d("recognize Error : ", recognitionError.getError());
     *       }
     *   });
     */
    void recognizeBarcode(RecognitionIntent recognitionIntent, RecognitionCallBack recognitionCallBack);

    /**
     * recognizeBusinessCard method which will do businesscard scanning.
     *
     * @param businessCardIntent holds the required parameter for scanning.
     * @param recognitionCallBack listener for getting the response
     *
     * <p>
     * Usage :
     * <p>
     * recognizeBusinessCard(new RecognitionIntent (CameraXPreview.class).setContext(this), new RecognitionCallBack() {
     *       @Override
     *       public void onBusinessCardRecognition(BusinessCard businessCard) {
     *           try {
     *               Log.d("onBusinessCard", new JSONObject(businessCard).toString(2));
     *           } catch (JSONException e) {
     *               e.printStackTrace();
     *           }
     *       }
     *
     *       @Override
     *       public void onBarcodeRecognition(String data, String barcodeType) {
     *
     *       }
     *
     *       @Override
     *       public void onOcrRecognition(OcrResult ocrResult) {
     *
     *       }
     *
     *       @Override
     *       public void onError(RecognitionError recognitionError) {
     *          Log.d("recognize Error : ", recognitionError.getError());
     *       }
     *   });
     */
    void recognizeBusinessCard(RecognitionIntent businessCardIntent, RecognitionCallBack recognitionCallBack);

    /**
     * recognizeOCR method which will do ocr processing
     *
     * @param ocrIntent holds the required parameter for ocr processing
     * @param recognitionCallBack listener for getting the response
     *
     * <p>
     * Usage :
     *
     * Initialization
     *      <com.zoho.scanner.ocr.ZDocScanInit
     *          app:name="com.zoho.scanner.ocr.ZDocScanInit"
     *          app:ocrApiKey="xxxxxx"/>
     *
     * recognizeOCR (new RecognitionIntent(Image).setContext(this), new RecognitionCallBack() {
     *       @Override
     *       public void onBusinessCardRecognition(BusinessCard businessCard) {
     *
     *       }
     *
     *       @Override
     *       public void onBarcodeRecognition(String data, String barcodeType) {
     *
     *       }
     *
     *       @Override
     *       public void onOcrRecognition(OcrResult ocrResult) {
     *          Log.d("onOcrRecognition", "result : " + ocrResult.getLocalImagePath() + " , " + ocrResult.getOldImagePath() + " , " + ocrResult.getOcrData());
     *       }
     *
     *       @Override
     *       public void onError(RecognitionError recognitionError) {
     *          Log.d("recognize Error : ", recognitionError.getError());
     *       }
     *   });
     */
    void recognizeOCR(RecognitionIntent ocrIntent, RecognitionCallBack recognitionCallBack);


    /**
     * This will return object which contains scan mode details(NORMAL / EDGE / BARCODE)
     * @return {@link RecognitionConfiguration}
     */
    RecognitionConfiguration getRecognitionConfiguration();

}
