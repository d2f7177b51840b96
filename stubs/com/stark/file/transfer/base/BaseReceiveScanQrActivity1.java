// Stand-in for the maker's receive-side QR scan screen (not served): decodes the preview's frames with the app's ZXing decoder and hands the sender's address on.
package com.stark.file.transfer.base;

import android.hardware.SensorManager;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.camera.view.PreviewView;

import com.google.zxing.Result;
import com.king.zxing.ViewfinderView;

import app.barcode.FrameAnalyzer;
import app.barcode.ZxingBarcodeDecoder;
import app.feedback.BeepVibrator;
import app.feedback.ProximitySensorListener;
import handler.ProximityActionHandler;

/**
 * Scans until a frame decodes: then beeps, calls goFileReceiveActivity with the text and
 * onAfterGoFileReceiveActivity, and analyzes no more frames. A frame without a code calls
 * onScanResultFailure.
 */
public abstract class BaseReceiveScanQrActivity1 extends AppCompatActivity {
    protected ViewfinderView mViewfinderView;
    private final FrameAnalyzer mAnalyzer = new ZxingBarcodeDecoder();
    private BeepVibrator mBeepVibrator;
    private ProximitySensorListener mProximityListener;
    private volatile boolean mScanning = true;

    public abstract int getLayoutId();

    public abstract void goFileReceiveActivity(String result);

    public abstract void onAfterGoFileReceiveActivity();

    public abstract void onScanResultFailure();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        initUI();
    }

    public void initUI() {
        mViewfinderView = findViewById(getViewfinderViewId());
        mBeepVibrator = new BeepVibrator(this);
        mBeepVibrator.soundEnabled = true;
        mBeepVibrator.vibrateEnabled = true;
        mProximityListener = new ProximitySensorListener(this);
        mProximityListener.listener = new ProximityActionHandler(this);
        PreviewView previewView = findViewById(getPreviewViewId());
        previewView.setAnalyzer(this::analyze);
    }

    public int getPreviewViewId() {
        return getResources().getIdentifier("previewView", "id", getPackageName());
    }

    public int getViewfinderViewId() {
        return getResources().getIdentifier("viewfinderView", "id", getPackageName());
    }

    private void analyze(byte[] nv21, int width, int height) {
        if (!mScanning) {
            return;
        }
        Result result = mAnalyzer.decode(nv21, width, height);
        if (result == null) {
            runOnUiThread(this::onScanResultFailure);
            return;
        }
        mScanning = false;
        runOnUiThread(() -> {
            mBeepVibrator.play();
            goFileReceiveActivity(result.getText());
            onAfterGoFileReceiveActivity();
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        mProximityListener.sensorManager.registerListener(mProximityListener,
                mProximityListener.lightSensor, SensorManager.SENSOR_DELAY_NORMAL);
    }

    @Override
    protected void onPause() {
        super.onPause();
        mProximityListener.sensorManager.unregisterListener(mProximityListener);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mBeepVibrator.close();
    }
}
