/*
 * Runs a camera QR-code scanner screen. onResume opens the camera and registers this activity for
 * preview frames, and surfaceCreated attaches the surface and starts the preview. onPreviewFrame
 * decodes the luminance plane of each frame with zxing. On the first success it returns the text
 * under extra codedContent and finishes. onPause stops and releases the camera, so each resume
 * opens it anew.
 */
package com.by.yuquan.app.base.zxing.android;

import android.content.Intent;
import android.hardware.Camera;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.by.yuquan.app.R;
import com.by.yuquan.app.base.BaseActivity;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import java.io.IOException;

/**
 * 扫一扫: shows the camera's preview and decodes each frame (zxing) until one holds a QR code;
 * then returns its text as extra "codedContent" (RESULT_OK) and closes.
 */
public class CaptureActivity extends BaseActivity implements SurfaceHolder.Callback, Camera.PreviewCallback {
    private static final String DECODED_CONTENT_KEY = "codedContent";
    private final QRCodeReader reader = new QRCodeReader();
    private Camera camera;
    private Camera.Size previewSize;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.captureactivity_layout);
        setTitleName("扫一扫");
        ((SurfaceView) findViewById(R.id.capture_preview)).getHolder().addCallback(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        camera = Camera.open();
        // Read once per open. The frame bytes are laid out by this preview size, so decoding uses
        // it rather than the view's size.
        previewSize = camera.getParameters().getPreviewSize();
        camera.setPreviewCallback(this);
    }

    @Override
    protected void onPause() {
        camera.setPreviewCallback(null);
        camera.stopPreview();
        camera.release();
        camera = null;
        super.onPause();
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        try {
            // Uses the camera opened in onResume, so the camera must already be open when the
            // surface appears.
            camera.setPreviewDisplay(holder);
            camera.startPreview();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
    }

    /** A preview frame (NV21: its first width x height bytes are the luminance). */
    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        int width = previewSize.width;
        int height = previewSize.height;
        try {
            // Scans the whole frame: the crop starts at 0,0 at full size and is not mirrored. A
            // frame with no code throws ReaderException and is skipped.
            String text = reader.decode(new BinaryBitmap(new HybridBinarizer(
                    new PlanarYUVLuminanceSource(data, width, height, 0, 0, width, height, false)))).getText();
            setResult(RESULT_OK, new Intent().putExtra(DECODED_CONTENT_KEY, text));
            finish();
        } catch (ReaderException e) {
            // no code in this frame: the next one comes
        } finally {
            // Resets the reader after every attempt, success or not, so state from one frame does
            // not carry into the next.
            reader.reset();
        }
    }
}
