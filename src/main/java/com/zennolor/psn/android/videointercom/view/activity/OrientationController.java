/*
 * Turns device sensor readings into a screen orientation and applies it to the parent Activity
 * according to an operation mode. Each sensor event updates the latest reading for its sensor
 * type. A rotation matrix is built from accelerometer plus magnetometer, or else from the rotation
 * vector, or else from the game rotation vector, and the roll angle is taken from it.
 * calcDisplayOrientation feeds that roll through a four-state hysteresis machine. When the state
 * changes with system auto-rotate on, or after setOperationMode,
 * applyDisplayOrientationToParentActivity maps mode plus orientation to setRequestedOrientation.
 * Call initSensor to start events and quitSensor to stop them; mode state is shared between the
 * sensor callback and the synchronized setters and getters.
 */
package com.zennolor.psn.android.videointercom.view.activity;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.provider.Settings;

import com.zennolor.psn.android.videointercom.middle.DebugLog;

import java.util.Arrays;
import java.util.List;

/**
 * 画面方向コントローラー.
 * センサーにより縦横の判別を行う.
 */
public class OrientationController implements SensorEventListener {

    /**
     * 動作モード.
     * NONE                初期状態
     * PORTRAIT_ONLY       縦固定
     * SENSOR              画面自動回転
     * TEMP_PORTRAIT       一時的に縦に向けたい動作環境で使われる
     * TEMP_LANDSCAPE      一時的に横に向けたい動作環境で使われる
     * TEMP_LANDSCAPE_FIXED 固定の横
     */
    public enum OPERATION_MODE {
        NONE,
        PORTRAIT_ONLY,
        SENSOR,
        TEMP_PORTRAIT,
        TEMP_LANDSCAPE,
        /**
         * Set by setOperationMode in place of TEMP_LANDSCAPE when system auto-rotate is off or
         * unreadable; getOperationMode reports it back as TEMP_LANDSCAPE.
         */
        TEMP_LANDSCAPE_FIXED
    }

    /**
     * 画面回転を切り替える軸の閾値.
     * 縦モード→横モードへの切り替え
     */
    private static final int sPORTRAIT_TO_LANDSCAPE = 60;
    /**
     * 画面回転を切り替える軸の閾値.
     * 横モード→縦モードへの切り替え
     */
    private static final int sLANDSCAPE_TO_PORTRAIT = 150;

    /**
     * 現在セットされているモード.
     * method modifier
     * synchronized setOperationMode()
     * synchronized getOperationMode()
     * onSensorChanged()
     */
    private OPERATION_MODE mCurrentMode = OPERATION_MODE.NONE;
    /**
     * 画面方向の適用要求.
     * true のとき、次のセンサー通知で mCurrentMode を元に画面方向を適用する.
     */
    private boolean mCurrentModeChanging = false;
    /**
     * 現在の画面表示方向.
     * ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE など.
     */
    private int mCurrentDisplayOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
    /**
     * 有効/無効なセンサーの種別.
     */
    private boolean mIsAccSensor, mIsMagSensor, mIsRotSensor, mIsGamSensor;

    /**
     * センサーマネージャ.
     */
    private SensorManager mSensorManager;
    /**
     * Source of the content resolver used to read the auto-rotate setting, and the target of
     * setRequestedOrientation.
     */
    private Activity mParentActivity;
    /**
     * May be null; every use in onSensorChanged is guarded, so passing null simply turns debug
     * drawing off.
     */
    private DebugOrientationdrawBehavior mDebugDrawer;

    /**
     * コンストラクタ.
     * @param parent 呼び出し元のActivity
     * @param drawer デバッグログ表示
     */
    public OrientationController(Activity parent, DebugOrientationdrawBehavior drawer) {
        mParentActivity = parent;
        mDebugDrawer = drawer;
        mSensorManager = (SensorManager) parent.getSystemService(Context.SENSOR_SERVICE);
    }

    /**
     * センサーの初期化.
     */
    public void initSensor() {
        // Registers this listener once for each sensor of the four handled types, so a device with
        // two sensors of one type gets both; the flags only record that at least one sensor of
        // that type exists.
        List<Sensor> sensors = mSensorManager.getSensorList(Sensor.TYPE_ALL);
        for (Sensor sensor : sensors) {
            if (sensor.getType() == Sensor.TYPE_MAGNETIC_FIELD) {
                mSensorManager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_UI);
                mIsMagSensor = true;
            }
            if (sensor.getType() == Sensor.TYPE_ACCELEROMETER) {
                mSensorManager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_UI);
                mIsAccSensor = true;
            }
            if (sensor.getType() == Sensor.TYPE_ROTATION_VECTOR) {
                mSensorManager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_UI);
                mIsRotSensor = true;
            }
            if (sensor.getType() == Sensor.TYPE_GAME_ROTATION_VECTOR) {
                mSensorManager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_UI);
                mIsGamSensor = true;
            }
        }
    }

    /**
     * センサーの登録解除.
     */
    public void quitSensor() {
        // unregisterListener(this) drops every sensor registered for this listener in one call;
        // clearing the flags means a second quitSensor does nothing.
        if (mIsMagSensor || mIsAccSensor || mIsRotSensor || mIsGamSensor) {
            mSensorManager.unregisterListener(this);
            mIsMagSensor = false;
            mIsAccSensor = false;
            mIsRotSensor = false;
            mIsGamSensor = false;
        }
    }

    private static final int MATRIX_SIZE = 16;
    /**
     * Filled by getOrientation with azimuth, pitch and roll in radians; only index 2, the roll,
     * drives the orientation.
     */
    float[] orientationValues = new float[3];
    /**
     * The four reading arrays start all zero, which the matrix selection in onSensorChanged treats
     * as no reading received yet.
     */
    float[] mMagneticValues = new float[3];
    float[] mAccelerometerValues = new float[3];
    float[] mRotationValues = new float[3];
    float[] mGameRotationValues = new float[3];
    float[] rotationMatrix = new float[MATRIX_SIZE];
    float[] outR = new float[MATRIX_SIZE];
    float[] inclinationMatrix = new float[MATRIX_SIZE];

    @Override
    public synchronized void onSensorChanged(SensorEvent event) {

        // Unreliable readings are dropped before any stored value changes, so they neither update
        // the matrix nor trigger a rotation.
        if (event.accuracy == SensorManager.SENSOR_STATUS_UNRELIABLE) {
            return;
        }

        switch (event.sensor.getType()) {
        case Sensor.TYPE_ACCELEROMETER:
            // Cloned because the framework may reuse the event object and its values array after
            // the callback returns.
            mAccelerometerValues = event.values.clone();
            break;
        case Sensor.TYPE_MAGNETIC_FIELD:
            mMagneticValues = event.values.clone();
            break;
        case Sensor.TYPE_ROTATION_VECTOR:
            mRotationValues = event.values.clone();
            break;
        case Sensor.TYPE_GAME_ROTATION_VECTOR:
            mGameRotationValues = event.values.clone();
            break;
        default:
            break;
        }

        // Sources are tried in fixed priority: accelerometer plus magnetometer only when both have
        // data, then rotation vector, then game rotation vector. If none has data yet,
        // rotationMatrix keeps its previous contents, all zero at first.
        float[] zeroValues = {0, 0, 0};

        if (!Arrays.equals(mMagneticValues, zeroValues) && !Arrays.equals(mAccelerometerValues, zeroValues)) {
            SensorManager.getRotationMatrix(rotationMatrix, inclinationMatrix, mAccelerometerValues, mMagneticValues);
        } else if (!Arrays.equals(mRotationValues, zeroValues)) {
            SensorManager.getRotationMatrixFromVector(rotationMatrix, mRotationValues);
        } else if (!Arrays.equals(mGameRotationValues, zeroValues)) {
            SensorManager.getRotationMatrixFromVector(rotationMatrix, mGameRotationValues);
        }

        // Remaps axes for a device held upright rather than lying flat, so the roll tracks turning
        // the screen sideways.
        SensorManager.remapCoordinateSystem(rotationMatrix, SensorManager.AXIS_X, SensorManager.AXIS_Z, outR);
        SensorManager.getOrientation(outR, orientationValues);

        if (null != mDebugDrawer) {
            mDebugDrawer.drawMyRoll(orientationValues);
        }

        // Example: a roll of -1.2 rad is -68.75°, floored to -69; from portrait that exceeds the
        // 60° threshold on the negative side and selects LANDSCAPE.
        int myRollInt = radianToDegree(orientationValues[2]);
        // The auto-rotate setting is read only when the hysteresis state actually changed. A
        // missing setting leaves 0 and counts as off, so the new orientation is recorded but not
        // applied. With auto-rotate on, temporary modes fall back to SENSOR.
        if (calcDisplayOrientation(myRollInt)) {
            int accelerometerRotation = 0;
            try {
                accelerometerRotation = Settings.System.getInt(mParentActivity.getContentResolver(), Settings.System.ACCELEROMETER_ROTATION);
            } catch (Settings.SettingNotFoundException e) {
                e.printStackTrace();
            }
            if (accelerometerRotation != 0) {
                mCurrentModeChanging = true;
                if (mCurrentMode == OPERATION_MODE.TEMP_LANDSCAPE || mCurrentMode == OPERATION_MODE.TEMP_PORTRAIT) {
                    mCurrentMode = OPERATION_MODE.SENSOR;
                }
            }
        }

        // The flag can also have been raised by setOperationMode, so a mode change is applied on
        // the next accepted sensor event even without any tilt. It is cleared first so each
        // request is applied once.
        if (mCurrentModeChanging) {
            mCurrentModeChanging = false;
            applyDisplayOrientationToParentActivity(mCurrentDisplayOrientation);
        }

        if (null != mDebugDrawer) {
            mDebugDrawer.drawMyControllerState(this, mCurrentDisplayOrientation);
        }
    }
    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    /**
     * myRollから算出した方向が以前の値と離れていれば変更する.
     * @param myRoll 傾き角度
     * @return mCurrentDisplayOrientation を変更したら true
     */
    public boolean calcDisplayOrientation(int myRoll) {

        // Starts from the current state so that any case not reassigned below leaves it unchanged.
        int orientation = mCurrentDisplayOrientation;
        int absMyRoll = Math.abs(myRoll);

        boolean isChanged = false;

        // Hysteresis example: from PORTRAIT, roll -70 gives LANDSCAPE. From LANDSCAPE, roll -40
        // stays, -20 returns to PORTRAIT and -160 (abs above 150) gives REVERSE_PORTRAIT. From
        // REVERSE_LANDSCAPE, roll 20 gives PORTRAIT. Any other stored value matches no case and is
        // kept.
        switch (mCurrentDisplayOrientation) {
        case ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE:
            // roll値がマイナス方向に大きい間は横のまま、さらに大きく傾いたら逆縦にする。それ以外は縦に戻す
            if (myRoll <= -30) {
                if (absMyRoll > sLANDSCAPE_TO_PORTRAIT) {
                    orientation = ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT;
                }
            } else {
                orientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
            }
            break;
        case ActivityInfo.SCREEN_ORIENTATION_PORTRAIT:
            // 縦状態でroll値が大きく変化したらその方向の横に画面回転
            if (absMyRoll > sPORTRAIT_TO_LANDSCAPE) {
                if (myRoll >= 0) {
                    orientation = ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE;
                } else {
                    orientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
                }
            }
            break;
        case ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE:
            // roll値が小さくなったら縦に戻し、さらに大きく傾いたら逆縦にする
            if (myRoll < 30) {
                orientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
            } else if (absMyRoll > sLANDSCAPE_TO_PORTRAIT) {
                orientation = ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT;
            }
            break;
        case ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT:
            // 逆縦状態でroll値が小さくなったらその方向の横に画面回転
            if (absMyRoll < sPORTRAIT_TO_LANDSCAPE) {
                if (myRoll >= 0) {
                    orientation = ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE;
                } else {
                    orientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
                }
            }
            break;
        }

        // Returns true only on a real transition, so repeated readings in the same zone do not
        // re-trigger the settings read or apply.
        if (orientation != mCurrentDisplayOrientation) {
            mCurrentDisplayOrientation = orientation;
            isChanged = true;
        }
        return isChanged;
    }

    /**
     * OPERATION_MODEの状態遷移.
     * @param orientation 現在の画面表示方向
     */
    private void updateOPERATION_MODE(int orientation) {
        if (mCurrentMode == null) {
            return;
        }
        // Temporary modes revert to SENSOR once the given orientation is in the family they asked
        // for, portrait for TEMP_PORTRAIT and landscape for TEMP_LANDSCAPE; every other mode is
        // left as is.
        switch (mCurrentMode) {
        case TEMP_PORTRAIT:
            if (orientation == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                    || orientation == ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT) {
                mCurrentMode = OPERATION_MODE.SENSOR;
            }
            break;
        case TEMP_LANDSCAPE:
            if (orientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                    || orientation == ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE) {
                mCurrentMode = OPERATION_MODE.SENSOR;
            }
            break;
        default:
            // 状態遷移させない
        }
    }

    /**
     * 呼び出し元のActivityに画面方向を適用する.
     */
    private void applyDisplayOrientationToParentActivity(int currentDisplayOrientation) {
        if (mCurrentMode == null) {
            return;
        }
        // Mode to request mapping: SENSOR gives UNSPECIFIED, or SENSOR_PORTRAIT when upside down;
        // TEMP_PORTRAIT and PORTRAIT_ONLY give SENSOR_PORTRAIT; TEMP_LANDSCAPE gives
        // SENSOR_LANDSCAPE; NONE gives NOSENSOR.
        int result = ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT;
        switch (mCurrentMode) {
        case SENSOR:
            if (currentDisplayOrientation == ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT) {
                result = ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT;
            } else {
                result = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED;
            }
            break;
        case TEMP_PORTRAIT:
        case PORTRAIT_ONLY:
            result = ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT;
            break;
        case TEMP_LANDSCAPE:
            result = ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE;
            break;
        case NONE:
            result = ActivityInfo.SCREEN_ORIENTATION_NOSENSOR;
            break;
        case TEMP_LANDSCAPE_FIXED:
            // A fixed landscape never follows the device into portrait: either portrait state
            // requests LANDSCAPE, while a landscape state keeps its own side, for example
            // REVERSE_LANDSCAPE stays REVERSE_LANDSCAPE.
            if (currentDisplayOrientation == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                    || currentDisplayOrientation == ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT) {
                result = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
            } else {
                result = currentDisplayOrientation;
            }
            break;
        default:
            result = ActivityInfo.SCREEN_ORIENTATION_NOSENSOR;
            break;
        }
        DebugLog.d("orientation", new Object[]{"mCurrentMode=", mCurrentMode, " currentorientation=", Integer.valueOf(currentDisplayOrientation), " result=", Integer.valueOf(result)});
        if (currentDisplayOrientation != ActivityInfo.SCREEN_ORIENTATION_NOSENSOR) {
            mParentActivity.setRequestedOrientation(result);
        }
    }

    /**
     * Radianを度に変換する.
     * @param val Radian単位の角度
     * @return int単位の角度
     */
    private int radianToDegree(float val) {
        // floor rounds toward negative infinity, so 68.75° becomes 68 but -68.75° becomes -69.
        return (int) Math.floor(Math.toDegrees(val));
    }

    /**
     * 画面表示モードを設定する.
     * 画面に即座に反映されるわけではない.
     * @param mode 動作モード
     */
    synchronized public void setOperationMode(OPERATION_MODE mode) {

        DebugLog.d("orientation", new Object[]{mode});

        // Only TEMP_LANDSCAPE is rewritten: with auto-rotate off, or the setting not found, it is
        // stored as TEMP_LANDSCAPE_FIXED.
        if (mode == OPERATION_MODE.TEMP_LANDSCAPE) {
            int accelerometerRotation = 0;
            try {
                accelerometerRotation = Settings.System.getInt(mParentActivity.getContentResolver(), Settings.System.ACCELEROMETER_ROTATION);
            } catch (Settings.SettingNotFoundException e) {
                e.printStackTrace();
            }
            if (accelerometerRotation == 0) {
                mode = OPERATION_MODE.TEMP_LANDSCAPE_FIXED;
            }
        }
        mCurrentMode = mode;
        // Only marks the change; applyDisplayOrientationToParentActivity runs on the next accepted
        // sensor event, so nothing is applied while sensors are unregistered.
        mCurrentModeChanging = true;
    }

    /**
     * 動作モードを取得する.
     * @return 動作モード.TEMP_LANDSCAPE_FIXED の場合は TEMP_LANDSCAPE を返す
     */
    synchronized public OPERATION_MODE getOperationMode() {
        if (mCurrentMode == OPERATION_MODE.TEMP_LANDSCAPE_FIXED) {
            return OPERATION_MODE.TEMP_LANDSCAPE;
        } else {
            return mCurrentMode;
        }
    }

    /**
     * 画面が縦設定であるかを確認する.
     * @return 縦設定:true 縦以外:false
     */
    synchronized public boolean isScreenPortraitMode() {
        boolean ret = false;
        // True for PORTRAIT_ONLY alone; TEMP_PORTRAIT and SENSOR report false even when the screen
        // is upright.
        if (mCurrentMode == OPERATION_MODE.PORTRAIT_ONLY) {
            ret = true;
        }
        return ret;
    }

    /**
     * OrientationControllerのStateを描画するデバッグ・ログ用機能のインタフェース.
     */
    public interface DebugOrientationdrawBehavior {
        public void prepare();
        /**
         * Called after every accepted sensor event with the controller and its current display
         * orientation.
         */
        public void drawMyControllerState(OrientationController oc, int orientation);
        /**
         * Receives the azimuth, pitch and roll array in radians before the roll is converted to
         * degrees.
         */
        public void drawMyRoll(float[] orientation);
    }
}
