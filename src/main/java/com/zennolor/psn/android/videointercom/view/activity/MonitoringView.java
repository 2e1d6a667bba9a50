/*
 * Shows a live camera monitoring feed in a layout kept at a 4:3 ratio. A background worker polls
 * still images over HTTP and posts each frame to an ImageView on the main thread. setup must be
 * called first with the hosting activity, because it binds the child views, listeners and display
 * size that every later call uses. execute reads the view manager's error and active-handset
 * state, then either clears the display and asks the manager to stop monitoring, or asks it to
 * start. The worker is controlled through the shared mImageStop flag and mImageMonitoringThread
 * reference, and taps on a live image are turned into 640x480 image coordinates and reported to
 * the view manager.
 */
package com.zennolor.psn.android.videointercom.view.activity;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zennolor.psn.android.videointercom.R;
import com.zennolor.psn.android.videointercom.datamanager.utility.DataManager;
import com.zennolor.psn.android.videointercom.debug.DPLog;
import com.zennolor.psn.android.videointercom.middle.HdvcmBuild;
import com.zennolor.psn.android.videointercom.middle.HdvcmRemoteState;
import com.zennolor.psn.android.videointercom.model.ModelInterface;
import com.zennolor.psn.android.videointercom.model.MyApplication;
import com.zennolor.psn.android.videointercom.model.ifmiddle.BaseDeviceInfo;
import com.zennolor.psn.android.videointercom.model.ifmiddle.CallInterface;
import com.zennolor.psn.android.videointercom.view.ViewUtil;
import com.zennolor.psn.android.videointercom.view.manager.VIEW_ITEM;
import com.zennolor.psn.android.videointercom.view.manager.ViewManager;

import org.apache.http.HttpVersion;
import org.apache.http.conn.ClientConnectionManager;
import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.tsccm.ThreadSafeClientConnManager;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpProtocolParams;

public class MonitoringView extends RelativeLayout implements Runnable {
    
    /**
     * Size of the image coordinate space that tap positions are scaled into by setTapXY.
     */
    private static final int MONITORING_IMAGE_WIDTH_MAX = 640;
    private static final int MONITORING_IMAGE_HEIGHT_MAX = 480;
    private static final boolean DRAW_FPS = false;
    
    boolean                                         mIsAttached = false;
    int                                             mWidth              = 0;
    int                                             mHeight             = 0;
    TopActivity                                     mActivity           = null;
    ViewManager                                     mViewManager        = null;
    TextView                                        mErrorMessage       = null;
    /**
     * Set by the worker once a frame has arrived, and reset when a worker starts or ends; taps are
     * forwarded only while it is true.
     */
    volatile boolean                                mIsConnected        = false;
    
    ImageView mMonitorView;
    View mOrientationSwitcherButton;
    /** イメージモニタリングのスレッド **/
    protected volatile Thread                       mImageMonitoringThread = null;
    /** イメージモニタリングのストップフラグ **/
    volatile boolean                                mImageStop = true;
    GestureDetector                                 mGestureDetector = null;
    DoubleTapGestureDetector                        mDoubleTapGestureDetector = null;
    /**
     * These three fields are captured by startImageMonitoringThread, read by the worker on each
     * request, and set to null by stopImageMonitoringThread.
     */
    String                                          mMyMacAddress = null;
    BaseDeviceInfo.BaseDeviceHandsetInfo            mConnectdHandset = null;
    DataManager.Settings.BaseInfo.BaseInfoData      mBaseInfoData = null;
    
    /**
     * Replaced in setup with the real display size, which onMeasure uses to compute the 4:3
     * layout.
     */
    Point                                           mDisplaySize = new Point();
    /**
     * Built lazily by the worker, then shut down and set to null in the worker's finally block
     * when that worker is still the current one.
     */
    protected DefaultHttpClient                     mClient = null;
    
    public MonitoringView(Context context) {
        super(context);
        init(context);
    }
    
    public MonitoringView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }
    
    public MonitoringView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }
    
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // After the normal measure pass, the layout params are rewritten so the view keeps its 4:3
        // ratio.
        setCalculatedSize(mDisplaySize.x, mDisplaySize.y);
    }

    /**
     * Derives the size from the display, not from the measured size. In landscape with height 720,
     * width is round(2880/3) = 960 and height fills the parent. In portrait with width 1080,
     * height is round(3240/4) = 810 and width fills the parent. Layout params must already exist,
     * as they do once the view is added to a parent.
     */
    private void setCalculatedSize(int width, int height) {
        boolean isLandscape = (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE);
        ViewGroup.LayoutParams lp = getLayoutParams();
        if (isLandscape) {
            lp.width = Math.round((height * 4) / (float)3);
            lp.height = ViewGroup.LayoutParams.MATCH_PARENT;
        } else {
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
            lp.height = Math.round((width * 3) / (float)4);
        }
        setLayoutParams(lp);
    }

    /**
     * Returns the bitmap now on screen, or null before setup or when nothing is shown. The cast
     * relies on the drawable having been set through setImageBitmap.
     */
    public Bitmap getCurrentBitmap() {
        Drawable drawable = (mMonitorView != null)? mMonitorView.getDrawable() : null;
        return (drawable != null)? ((BitmapDrawable) drawable).getBitmap(): null;
    }
    
    public void setup(TopActivity activity) {
        setup(activity, null);
    }
    
    public void setup(TopActivity activity, Bitmap initialImage) {
        mActivity = activity;
        // Read here, before any layout, so that onMeasure already has the display size.
        mDisplaySize = ViewUtil.getDisplaySize(mActivity);
        
        mViewManager = activity.vm;
        mErrorMessage = (TextView)activity.findViewById(R.id.monitorview_error_msg);
        mOrientationSwitcherButton = activity.findViewById(R.id.button_changingmode);
        mMonitorView = (ImageView)activity.findViewById(R.id.monitor_view);
        
        // Asks the view manager for the opposite orientation, based on the activity's current
        // mode.
        mOrientationSwitcherButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mActivity.isLandScape()) {
                    mViewManager.otherPress(VIEW_ITEM.SELECT_PORTRAIT);
                } else {
                    mViewManager.otherPress(VIEW_ITEM.SELECT_LANDSCAPE);
                }
            }
        });
        
        mDoubleTapGestureDetector = new DoubleTapGestureDetector();
        mGestureDetector = new GestureDetector(activity, mDoubleTapGestureDetector);
        // Returning true consumes every touch, so the gesture detector sees whole sequences and
        // can tell single taps from double taps.
        mMonitorView.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                mGestureDetector.onTouchEvent(event);
                return true;
            }
        });
        
        // A recycled bitmap cannot be drawn, so a null or recycled initial image falls back to a
        // cleared canvas.
        if (initialImage != null && !initialImage.isRecycled()) {
            mMonitorView.setImageBitmap(initialImage);
        } else {
            clearCanvas();
        }
    }
    
    /**
     * Does nothing when no worker exists. Otherwise it only raises the stop flag, and the worker
     * sees it at its next loop check; the snapshot is dropped and the canvas cleared at once.
     */
    public void stopImageMonitoringThread() {
        if(mImageMonitoringThread != null) {
            mImageStop = true;
            mBaseInfoData = null;
            mConnectdHandset = null;
            clearCanvas();
        }
    }

    public boolean isImageMonitoringReady() {
        return (mViewManager.getActiveHandsetInfo() != null);
    }

    public void startImageMonitoringThread() {
        // Snapshots the base and handset data before the worker starts, so the worker never reads
        // them unset. mIsConnected is reset so that taps are ignored until a new frame arrives.
        mBaseInfoData = mActivity.getConnectedBaseInfoData();
        mConnectdHandset = mViewManager.getActiveHandsetInfo();
        mMyMacAddress = HdvcmBuild.getMyMACAddress();
        mIsConnected = false;
        // Read before the flag is cleared. A restart after a stop therefore spawns a new worker
        // even if the old one is still finishing, and the old one exits because it no longer
        // matches mImageMonitoringThread.
        boolean wasStopped = mImageStop;
        mImageStop = false;
        // The error label may only be changed on the main thread, so the change is posted to the
        // handler when the caller is another thread.
        if (Thread.currentThread().equals(mActivity.getMainLooper().getThread())) {
            mErrorMessage.setVisibility(View.INVISIBLE);
            mErrorMessage.setText(null);
        } else {
            mActivity.mHandler.post(new Runnable() {
                @Override
                public void run() {
                    mErrorMessage.setVisibility(View.INVISIBLE);
                    mErrorMessage.setText(null);
                }
            });
        }
        
        // Only one worker runs at a time. If a stop was requested, a new worker replaces the old
        // one, which exits once it is no longer the current worker.
        synchronized (this) {
            if(mImageMonitoringThread == null || wasStopped) {
                mImageMonitoringThread = new Thread(this, "Image Monitoring Thread");
                mImageMonitoringThread.start();
            }
        }
    }

    /**
     * Called to sync the view with the current state. Any error message wins and stops monitoring.
     * Otherwise an Idle or missing handset stops it, and an active handset may start it when no
     * worker exists.
     */
    public void execute() {
        String errorMsg = mViewManager.getErrorMessage(MyApplication.getInstance());
        if (errorMsg != null) {
            mErrorMessage.setVisibility(View.VISIBLE);
            mOrientationSwitcherButton.setVisibility(View.INVISIBLE);
            mErrorMessage.setText(errorMsg);
            clearCanvas();
            mViewManager.stopImageMonitoringThread();
        } else {
            mErrorMessage.setText(null);
            mErrorMessage.setVisibility(View.INVISIBLE);

            BaseDeviceInfo.BaseDeviceHandsetInfo hi = mViewManager.getActiveHandsetInfo();
            BaseDeviceInfo.BaseDeviceHandsetInfo.State s = (hi != null)? hi.getState() : null;
            
            if (hi == null
                    || s == null || s == BaseDeviceInfo.BaseDeviceHandsetInfo.State.Idle) {
                mOrientationSwitcherButton.setVisibility(View.INVISIBLE);
                clearCanvas();
                mViewManager.stopImageMonitoringThread();
            } else {
                mOrientationSwitcherButton.setVisibility(View.VISIBLE);
                
                if(mImageMonitoringThread == null) {
                    boolean shouldMonitoring;
                    // While an incoming call is ringing, the button is hidden and no monitoring is
                    // started.
                    if (hi.getRing() && hi.getState() == BaseDeviceInfo.BaseDeviceHandsetInfo.State.Incoming) {
                        mOrientationSwitcherButton.setVisibility(View.INVISIBLE);
                        return;
                    } else if (mViewManager.isImageMonitorConnecting()) {
                        shouldMonitoring = true;
                    } else if (CallInterface.getInstance().getImageState(
                            hi.getType(), hi.getNum()) == HdvcmRemoteState.State.IMAGE_REQ) {
                        shouldMonitoring = true;
                    } else {
                        // Reached only when not connecting, so this depends on the manager
                        // reporting that monitoring is ready.
                        shouldMonitoring = mViewManager.isImageMonitoringReady() && !mViewManager.isImageMonitorConnecting();
                    }
                    
                    if (shouldMonitoring) {
                        mViewManager.startImageMonitoring();
                    }
                }
            }
        }
    }
    
    /**
     * Counts as waiting before setup has bound the button, or while the button is hidden.
     */
    public boolean isImageMonitoringWaiting() {
        return (mOrientationSwitcherButton == null
                || mOrientationSwitcherButton.getVisibility() != View.VISIBLE);
    }
    
    /** イメージモニタリングの受信処理 **/
    @Override
	public void run() {
    	
        ModelInterface mi = ModelInterface.getInstance();
        Bitmap bmp = null;
        
        try {
            BaseDeviceInfo.BaseDeviceHandsetInfo tmp = mConnectdHandset;
            // Takes the frame rate from the snapshot and uses 4 when it is 0, which gives a 250 ms
            // period.
            int fps = (tmp != null)? tmp.getConnectingFPS(): 0;
            if (fps == 0) {
                fps = 4; // Default FPS
            }
            long wait = 1000 / fps;
            // The loop exits on interrupt, when mImageStop is set, or when this worker has been
            // replaced. stopImageMonitoringThread only sets the flag, so a fetch already in
            // progress still finishes before the loop ends.
            while(!Thread.interrupted() && !mImageStop
                    && mImageMonitoringThread == Thread.currentThread()) {
                long start = System.currentTimeMillis();
                // Re-reads the active handset on every pass so that a rate change takes effect;
                // for example, 10 fps changes the period to 100 ms. A rate of 0 keeps the previous
                // period.
                BaseDeviceInfo.BaseDeviceHandsetInfo hi = mViewManager.getActiveHandsetInfo();
                mConnectdHandset = hi;
                int newFps = (hi != null)? hi.getConnectingFPS(): 0;
                if (newFps != 0 && newFps != fps) {
                    wait = 1000 / newFps;
                    fps = newFps;
                }

                // One client per worker, with 20-second connect and read timeouts and plain http
                // on port 80.
                if (mClient == null) {
                    BasicHttpParams httpParameters = new BasicHttpParams();

                    // Set HTTP protocol version
                    HttpProtocolParams.setVersion(httpParameters, HttpVersion.HTTP_1_1);
                    // Set HTTP content charset
                    HttpProtocolParams.setContentCharset(httpParameters, "UTF-8");
                    // Set the time out
                    HttpConnectionParams.setConnectionTimeout(httpParameters, 20000);
                    HttpConnectionParams.setSoTimeout(httpParameters, 20000);
                    SchemeRegistry schemeRegistry = new SchemeRegistry();
                    schemeRegistry.register
                    (new Scheme("http", PlainSocketFactory.getSocketFactory(), 80));
                
                    ClientConnectionManager manager = new ThreadSafeClientConnManager(httpParameters, schemeRegistry);
                    mClient = new DefaultHttpClient(manager, httpParameters);
                }
                bmp = mi.getImageFromMonitoringCGI(mBaseInfoData, mConnectdHandset, mMyMacAddress, null, mClient);
                // The flag is checked again after the fetch, because a stop may arrive while a
                // request is in progress.
                if(bmp != null && !mImageStop) {
                    mIsConnected = true;
                    setMonitoringImage(bmp);
                }
                
                // The worker ends as soon as there is no active call, and the finally block still
                // runs its cleanup.
                if (CallInterface.getInstance().getActiveCallInfo() == null) {
                    return;
                }
                
                long now = System.currentTimeMillis();
                // Sleeps only for the rest of the period: a 180 ms fetch with a 250 ms period
                // sleeps 70 ms, and a fetch longer than the period does not sleep.
                if (now - start < wait) {
                    Thread.sleep(wait - (now - start));
                }
            }
        } catch (InterruptedException e) {
            if(DPLog.IS) {
                e.printStackTrace();
            }
        }catch(Exception e) {
            if(DPLog.IS) {
                e.printStackTrace();
            }
        }finally {
            synchronized (this) {
                // Only the current worker cleans up. A replaced worker leaves the canvas, the flag
                // and the shared client alone for its successor.
                if (mImageMonitoringThread == Thread.currentThread()) {
                    clearCanvas();
                    mIsConnected = false;
                    mImageMonitoringThread = null;
                    ClientConnectionManager cmgr = (mClient != null)?mClient.getConnectionManager(): null;
                    if (cmgr != null) {
                        cmgr.shutdown();
                    }
                    mClient = null;
                }
            }
        }
    }
    
    /**
     * Counts frames and recomputes the rate at most once per second. For example, 12 counts over
     * 1500 ms gives 8.0 frames per second, after which the count resets. Between recomputes it
     * returns the last value.
     */
    class FrameRate {
        private int count           = 0;
        private float frameRate     = 0;
        private long baseTime       = System.currentTimeMillis();
        
        public FrameRate() {
        }
        
        public float getFrameRate() {
            long t = System.currentTimeMillis();
            if (t - baseTime >= 1000) {
                frameRate = (count * 1000)/(float)(t - baseTime);
                baseTime = t;
                count = 0;
            }
            
            return frameRate;
        }
        
        public void count() {
            ++count;
        }
        
        public int getCount() {
            return count;
        }
    }
    
    /**
     * Called from the worker, so the bitmap is handed to the main thread, where the ImageView may
     * be changed.
     */
    private void setMonitoringImage(final Bitmap bitmap) {
        mActivity.mHandler.post(new Runnable() {
            @Override
            public void run() {
                mMonitorView.setImageBitmap(bitmap);
            }
        });

    }
    
    /**
     * On the main thread it removes the image and sets the background according to whether an
     * error message exists. On any other thread it posts itself to the main handler, so it is safe
     * to call from the worker's finally block.
     */
    private void clearCanvas() {
        if (Thread.currentThread().equals(
                mActivity.getMainLooper().getThread())) {
            mMonitorView.setImageBitmap(null);
            setBackgroundResource((mViewManager.getErrorMessage(getContext()) == null)? R.drawable.base_display_image: R.drawable.base_display);
        } else {
            mActivity.mHandler.post(new Runnable() {

                @Override
                public void run() {
                    clearCanvas();
                }
            });
        }
    }
    
    private void init(Context context) {
    }
    
    class DoubleTapGestureDetector extends GestureDetector.SimpleOnGestureListener {
        @Override
        public boolean onSingleTapConfirmed(MotionEvent e) {
            // Taps are only reported while frames are arriving.
            if (mIsConnected) {
                setTapXY(e.getX(), e.getY());
                mViewManager.otherPress(VIEW_ITEM.TAP);
            }
            
            return true;
        }
        
        @Override
        public boolean onDoubleTap(MotionEvent e) {
            if (mIsConnected) {
                setTapXY(e.getX(), e.getY());
                mViewManager.otherPress(VIEW_ITEM.DOUBLE_TAP);
            }
            
            return true;
        }
        
        /**
         * Converts view pixels to whole percentages, then to image pixels. A 1080x810 view tapped
         * at (540, 405) gives 50% and 50%, which becomes (round(50*6.4), round(50*4.8)) = (320,
         * 240).
         */
        private void setTapXY(float x, float y) {
            float c = mMonitorView.getWidth() / 100.0f;
            float r = mMonitorView.getHeight() / 100.0f;
            int tmpX = Math.round(Math.round(x / c) * ((float)MONITORING_IMAGE_WIDTH_MAX/100.0f));
            int tmpY = Math.round(Math.round(y / r) * ((float)MONITORING_IMAGE_HEIGHT_MAX/100.0f));
            // X is clamped to the range 0 to 640.
            int ax = Math.max(0, Math.min(tmpX, MONITORING_IMAGE_WIDTH_MAX));
            int ay = Math.max(0, Math.min(tmpY, MONITORING_IMAGE_WIDTH_MAX));
            
            mViewManager.setTapX(ax);
            mViewManager.setTapY(ay);
        }
    }
}
