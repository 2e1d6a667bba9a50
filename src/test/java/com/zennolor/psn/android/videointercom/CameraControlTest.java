/*
 * Drives the door camera by tapping its picture and checks three things: the zoom and pan state
 * that door 1 reports to the base, the app's zoom mark, and the Rotate button turning the screen.
 * A tap is a down and an up event at a given share of the view's width and height. Two taps 100
 * apart make a double tap. Each step waits for the base report first and then for the zoom mark.
 */
package com.zennolor.psn.android.videointercom;

import static org.junit.Assert.assertTrue;

import android.content.res.Configuration;
import android.graphics.drawable.BitmapDrawable;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CameraControlTest extends AppRun {

    /** Taps the camera picture once or twice at the given share of its width and height. */
    private void touch(float x, float y, int taps) {
        View view = host.top().findViewById(R.id.monitor_view);
        long t = SystemClock.uptimeMillis();
        // Each tap's down event is at t and its up event at t+50. The next tap starts 100 later.
        for (int i = 0; i < taps; i++, t += 100) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN,
                    x * view.getWidth(), y * view.getHeight(), 0));
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP,
                    x * view.getWidth(), y * view.getHeight(), 0));
        }
        host.step();
    }

    /** Waits until the base's door 1 reports the part and the screen's zoom mark is shown or not. */
    private void waitForZoom(String part, boolean zoomed) {
        waitForDoor(part);
        assertTrue("zoom mark not " + zoomed, host.runUntil(() ->
                (host.top().findViewById(R.id.zoom_mode).getVisibility() == View.VISIBLE) == zoomed, 20000));
    }

    private boolean landscape() {
        return host.top().getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }

    @Test
    public void tapsZoomAndPanTheCameraAndRotateTurnsTheScreen() {
        registerFromFreshInstall();
        tap("Monitor");
        waitFor("Door station 1");
        tap("Door station 1");
        waitFor("End monitor");
        ImageView picture = host.top().findViewById(R.id.monitor_view);
        // Taps are sent only after the picture holds a bitmap, so the view has an image to act on.
        assertTrue("no picture", host.runUntil(() -> picture.getDrawable() instanceof BitmapDrawable
                && ((BitmapDrawable) picture.getDrawable()).getBitmap() != null, 20000));
        // A double tap near the top right gives zoom 1 with pan-tilt 3. Repeating it returns to
        // zoom 0. A double tap in the centre gives zoom 1 with pan-tilt 5.
        touch(0.9f, 0.1f, 2);
        waitForZoom("<ZOOMWIDE_STATE>1</ZOOMWIDE_STATE><PANTILT_STATE>3<", true);
        touch(0.9f, 0.1f, 2);
        waitForZoom("<ZOOMWIDE_STATE>0<", false);
        touch(0.5f, 0.5f, 2);
        waitForZoom("<ZOOMWIDE_STATE>1</ZOOMWIDE_STATE><PANTILT_STATE>5<", true);
        // A single tap while zoomed keeps zoom at 1 and moves pan-tilt back to 3. The zoom mark is
        // not checked again here.
        touch(0.9f, 0.1f, 1);
        waitForDoor("<ZOOMWIDE_STATE>1</ZOOMWIDE_STATE><PANTILT_STATE>3<");
        tap("Rotate");
        assertTrue("not landscape", host.runUntil(this::landscape, 20000));
        tap("Rotate");
        assertTrue("not portrait", host.runUntil(() -> !landscape(), 20000));
    }
}
