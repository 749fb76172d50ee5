/*
 * The preview needs both an open camera and a live surface, and the two can arrive in either
 * order. onResume opens the camera and starts the preview if the surface already exists;
 * surfaceCreated starts it if the camera is already open. onPause stops and releases the camera,
 * while surfaceDestroyed only stops the preview.
 */
package com.garreza.newui.activity;

import android.hardware.Camera;
import android.os.Bundle;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.com.wechat.special.lib.newbeautypanel.activity.BaseActivity;

import java.io.IOException;

/**
 * Camera test: the preview of the device's camera, opened while the screen is shown (the home
 * screen asks for the CAMERA permission first).
 */
public class NewCameraAcitivty extends BaseActivity implements SurfaceHolder.Callback {
    private SurfaceHolder holder;
    private Camera camera;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SurfaceView preview = new SurfaceView(this);
        setContentView(preview);
        preview.getHolder().addCallback(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A camera is opened on every resume, matching the release in onPause.
        camera = Camera.open();
        if (holder != null) {
            startPreview();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (camera != null) {
            camera.stopPreview();
            camera.release();
            // Cleared so a surfaceCreated that arrives after a pause does not use a released
            // camera.
            camera = null;
        }
    }

    private void startPreview() {
        try {
            camera.setPreviewDisplay(holder);
            camera.startPreview();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        this.holder = holder;
        if (camera != null) {
            startPreview();
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // Cleared so onResume does not start a preview on a destroyed surface.
        this.holder = null;
        if (camera != null) {
            camera.stopPreview();
        }
    }
}
