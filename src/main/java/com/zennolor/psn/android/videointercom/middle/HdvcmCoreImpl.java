/*
 * Wraps a native call-handling core behind the HdvcmCore interface. It keeps the native handle in
 * nativePtr and forwards each public method to a private native method that takes that handle as
 * its first argument. Wrapper arguments such as auth info, proxy configs, calls, addresses, call
 * params and payload types are unwrapped by casting them to their Impl classes and reading their
 * nativePtr. Native results come back wrapped in new Impl objects, and a 0 handle becomes null or
 * an HdvcmCoreException. Most public methods are synchronized on the instance, so calls into
 * native code run one at a time. After destroy the handle is 0, and isValid makes later guarded
 * calls fail, except iterate, which logs and returns.
 */
package com.zennolor.psn.android.videointercom.middle;

import com.zennolor.psn.android.videointercom.debug.DPLog;

import java.util.ArrayList;
import java.util.List;

/**
 * Class to represent an HdvcmCore (The Vcm Core).
 * 
 */
public final class HdvcmCoreImpl implements HdvcmCore {
    /**
     * Log tag for the DebugLog calls, which only run when DPLog.IS is true.
     */
    private static final String TAG = "HdvcmCoreImpl";

    /**
     * Native core handle; 0 means the core was never created or has been destroyed, and isValid
     * tests exactly this value.
     */
    private long nativePtr = 0;

    /**
     * Listener given at construction; the same object is also handed to the native constructor.
     */
    private final HdvcmCoreListener mListener;

    /**
     * Creates the native core at once from the listener and the three strings; if the native side
     * returns 0, isValid treats the object as destroyed from the start.
     */
    protected HdvcmCoreImpl(HdvcmCoreListener listener, String userAgent,
            String ringFile, String resourceDir) {
        mListener = listener;

        nativePtr = newHdvcmCore(listener, userAgent, ringFile, resourceDir);
    }

    /**
     * Add a authentication informations to the Vcm Core.
     * 
     * @param authInfo
     * @throws HdvcmCoreException
     */
    @Override
    public synchronized void addAuthInfo(HdvcmAuthInfo authInfo)
            throws HdvcmCoreException {
        isValid();
        // The argument must be an HdvcmAuthInfoImpl or the cast throws ClassCastException; any
        // nonzero native status is reported as HdvcmCoreException.
        if (addAuthInfo(nativePtr, ((HdvcmAuthInfoImpl) authInfo).nativePtr) != 0) {
            throw new HdvcmCoreException("bad auth info");
        }
    }

    @Override
    public synchronized HdvcmProxyConfig getDefaultProxyConfig() {
        isValid();
        long ptr = getDefaultProxyConfig(nativePtr);
        // A 0 handle means there is no default config and yields null; otherwise the pointer-only
        // constructor is used, which does not own the native config, so its finalizer never
        // deletes it.
        return 0 != ptr ? new HdvcmProxyConfigImpl(ptr) : null;
    }

    /**
     * This method is called by the application to notify the Vcm Core that it
     * should run its processings tasks. This is typically used to iterate from
     * time to time in the main loop of the application. It may call any
     * callbacks.
     * 
     */
    @Override
    public synchronized void iterate() {
        // On a destroyed core the exception is logged and the call simply returns, so a loop that
        // keeps calling iterate after destroy does not crash.
        try {
            isValid();
        } catch (RuntimeException e) {
            if(DPLog.IS){DebugLog.e(TAG, new Object[]{"RuntimeException :", e});}
            return;
        }
        iterate(nativePtr);
    }

    @Override
    public synchronized void setDefaultProxyConfig(HdvcmProxyConfig config) {
        isValid();
        // The cast-and-read means a null config throws NullPointerException before any native
        // call.
        setDefaultProxyConfig(nativePtr, ((HdvcmProxyConfigImpl) config).nativePtr);
    }

    /**
     * Add a proxy configuration to the Vcm Core.
     * 
     * @param proxyCfg
     * @throws HdvcmCoreException
     */
    @Override
    public synchronized void addProxyConfig(HdvcmProxyConfig proxyCfg)
            throws HdvcmCoreException {
        isValid();
        // The Java object is passed along with both handles; any nonzero native status becomes
        // HdvcmCoreException.
        if (addProxyConfig(proxyCfg, nativePtr, ((HdvcmProxyConfigImpl) proxyCfg).nativePtr) != 0) {
            throw new HdvcmCoreException("bad proxy config");
        }
    }

    /**
     * Clears all the authentication informations.
     */
    @Override
    public synchronized void clearAuthInfos() {
        isValid();
        clearAuthInfos(nativePtr);
    }

    /**
     * Clears all the proxy configurations.
     */
    @Override
    public synchronized void clearProxyConfigs() {
        isValid();
        clearProxyConfigs(nativePtr);
    }

    /**
     * Terminate a call.
     * 
     * @param call
     */
    @Override
    public synchronized void terminateCall(HdvcmCall call) {
        isValid();
        // A null call is ignored, but the validity check above still runs first and throws on a
        // destroyed core.
        if (call != null)
            terminateCall(nativePtr, ((HdvcmCallImpl) call).nativePtr);
    }

    /**
     * Accept an incoming call.
     * 
     */
    @Override
    public synchronized void acceptCall(HdvcmCall call) {
        isValid();
        // Unlike terminateCall there is no null check: a null call throws NullPointerException
        // when its nativePtr is read.
        acceptCall(nativePtr, ((HdvcmCallImpl) call).nativePtr);
    }

    /**
     * destroy
     */
    @Override
    public synchronized void destroy() {
        // Because of this check, calling destroy a second time throws instead of deleting again.
        isValid();
        delete(nativePtr);
        // Zeroing the handle after delete makes every isValid-guarded method fail rather than
        // reach the freed native core.
        nativePtr = 0;
    }

    @Override
    public synchronized void muteMic(boolean isMuted) {
        muteMic(nativePtr, isMuted);
    }

    @Override
    public synchronized boolean isMicMuted() {
        return isMicMuted(nativePtr);
    }

    /**
     * Convert the given url into address
     * 
     * @param url
     *            URL to convert
     */
    @Override
    public synchronized HdvcmAddress interpretUrl(String url)
            throws HdvcmCoreException {
        // A 0 result is turned into HdvcmCoreException naming the URL; otherwise the pointer is
        // wrapped in a new HdvcmAddressImpl.
        long ptr = interpretUrl(nativePtr, url);
        if (0 == ptr)
            throw new HdvcmCoreException("Cannot interpret [" + url + "]");
        return new HdvcmAddressImpl(ptr, true);
    }

    /**
     * Fetch the PayloadType corresponding to a codec name and clock rate.<br>
     * 
     * @param type
     *            encoder name
     * @param rate
     *            clock rate
     * @return an PayloadType object which corresponds to the codec added to the
     *         Vcm Core, or null if none is found
     */
    @Override
    public synchronized PayloadType findPayloadType(String type, int rate) {
        isValid();
        long ptr = findPayloadType(nativePtr, type, rate);
        return (0 == ptr) ? null : new PayloadTypeImpl(ptr);
    }

    /**
     * Enable or disable the use of the specified payload type for incoming and
     * out going calls.<br>
     * 
     * @param pt
     *            The payload type to be enable or disabled
     * @param enable
     *            Whether it should be enable or disabled.
     * @throws HdvcmCoreException
     *             If the payload type cannot be enabled or disabled.
     */
    @Override
    public synchronized void enablePayloadType(PayloadType pt, boolean enable)
            throws HdvcmCoreException {
        isValid();
        // Any nonzero native status counts as failure; the message embeds pt through its toString.
        if (enablePayloadType(nativePtr, ((PayloadTypeImpl) pt).nativePtr, enable) != 0)
            throw new HdvcmCoreException("cannot enable payload type [" + pt
                    + "]");
    }

    public synchronized void enableEchoCancellation(boolean enable) {
        isValid();
        enableEchoCancellation(nativePtr, enable);
    }

    /**
     * Shared guard that throws an unchecked RuntimeException, not HdvcmCoreException, so methods
     * declaring HdvcmCoreException can still fail with it uncaught.
     */
    private void isValid() {
        if (nativePtr == 0) {
            throw new RuntimeException("object already destroyed");
        }
    }

    /**
     * Get the current call
     */
    @Override
    public synchronized HdvcmCall getCurrentCall() {
        isValid();
        // The native side returns a plain Object that is cast to HdvcmCall; a null result passes
        // through as null.
        return (HdvcmCall) getCurrentCall(nativePtr);
    }

    public synchronized void setPreviewWindow(Object preview, Object dummy) {
        if(DPLog.IS){DebugLog.d(TAG, new Object[]{"devlog: HdvcmCoreImpl setPreviewWindow() previewWindow=" + preview + " dummyWindow=" + dummy});}
        // Both window objects go to the native side as plain Objects, with only debug logging on
        // the Java side.
        setPreviewWindowId(nativePtr, preview, dummy);
    }

    public synchronized void setDeviceRotation(int rotation) {
        if(DPLog.IS){DebugLog.d(TAG, new Object[]{"devlog: HdvcmCoreImpl setDeviceRotation() rotation=" + rotation});}
        setDeviceRotation(nativePtr, rotation);
    }

    @Override
    public synchronized HdvcmCallParams createDefaultCallParameters() {
        // Whatever handle the native side returns, 0 included, is wrapped in a new
        // HdvcmCallParamsImpl.
        return new HdvcmCallParamsImpl(createDefaultCallParams(nativePtr));
    }

    @Override
    public synchronized HdvcmCall inviteAddressWithParams(HdvcmAddress address, HdvcmCallParams params, String msg)
            throws HdvcmCoreException {
        // Both arguments must be the Impl classes, and their handles are read before the native
        // call; a null result becomes HdvcmCoreException, with a message built from
        // address.toString().
        long addressPtr = ((HdvcmAddressImpl) address).nativePtr;
        long paramsPtr = ((HdvcmCallParamsImpl) params).nativePtr;
        HdvcmCall call = (HdvcmCall) inviteAddressWithParams(nativePtr, addressPtr, paramsPtr, msg);
        if (call == null)
            throw new HdvcmCoreException("Unable to invite with params " + address.toString());
        return call;
    }

    @Override
    public synchronized int updateCall(HdvcmCall call, HdvcmCallParams params) {
        if(DPLog.IS){DebugLog.d(TAG, new Object[]{"devlog: HdvcmCoreImpl updateCall()"});}
        long callPtr = ((HdvcmCallImpl) call).nativePtr;
        // A null params is passed to the native side as a 0 pointer
        long paramsPtr = params != null ? ((HdvcmCallParamsImpl) params).nativePtr : 0;
        // The native status code is returned to the caller unchanged.
        return updateCall(nativePtr, callPtr, paramsPtr);
    }

    @Override
    public synchronized int getCallsNb() {
        return getCallsNb(nativePtr);
    }

    @Override
    public synchronized void terminateAllCalls() {
        terminateAllCalls(nativePtr);
    }

    @Override
    public synchronized List getCalls() {
        // The count is read once, then each index from 0 to count minus 1 is fetched, so a count
        // of 3 gives calls 0, 1 and 2 in native order; the lock keeps other synchronized methods
        // of this object from running meanwhile.
        int callsNb = getCallsNb(nativePtr);
        List calls = new ArrayList<>(callsNb);
        for (int i = 0; i < callsNb; i++) {
            calls.add((HdvcmCall) getCall(nativePtr, i));
        }
        return calls;
    }

    @Override
    public synchronized void setMediaEncryption(HdvcmCore.MediaEncryption encryption) {
        // Sends the encryption's integer code and its key string to the native side.
        setMediaEncryption(nativePtr, encryption.mValue, encryption.key);
    }

    @Override
    public synchronized int getMaxCalls() {
        return getMaxCalls(nativePtr);
    }

    @Override
    public boolean isMyself(String identity) {
        // Not synchronized itself, but getDefaultProxyConfig takes the lock and throws on a
        // destroyed core; with no default config the answer is false, and identity must be
        // non-null because equals is called on it.
        HdvcmProxyConfig config = getDefaultProxyConfig();
        if (config == null) {
            return false;
        }
        return identity.equals(config.getIdentity());
    }

    @Override
    public synchronized void setMaxCalls(int maxCalls) {
        setMaxCalls(nativePtr, maxCalls);
    }

    @Override
    public synchronized void setUserStatus(UserStatus status) {
        // Only the status's integer code crosses to the native side.
        setUserStatus(nativePtr, status.mValue);
    }

    @Override
    public synchronized void setBandwidth(int value) {
        setBandwidth(nativePtr, value);
    }

    @Override
    public synchronized void setLocalAddress(String addr) {
        setLocalAddress(nativePtr, addr);
    }

    @Override
    public synchronized void setLocalMacAddress(String macAddr) {
        setLocalMacAddress(nativePtr, macAddr);
    }

    @Override
    public synchronized void setMicVolume(double volume) {
        setMicVolume(nativePtr, volume);
    }

    private native long newHdvcmCore(HdvcmCoreListener listener,
            String userAgent, String ringFile, String resourceDir);

    private native long interpretUrl(long corePtr, String url);

    private native int addAuthInfo(long corePtr, long authInfoPtr);

    private native int addProxyConfig(HdvcmProxyConfig proxyCfg, long corePtr,
            long proxyCfgPtr);

    private native void clearProxyConfigs(long corePtr);

    private native void clearAuthInfos(long corePtr);

    private native void iterate(long corePtr);

    private native Object getCurrentCall(long nativePtr);

    private native void terminateCall(long corePtr, long callPtr);

    private native void acceptCall(long corePtr, long callPtr);

    private native void delete(long corePtr);

    private native long findPayloadType(long corePtr, String mime, int clockRate);

    private native int enablePayloadType(long corePtr, long payloadTypePtr,
            boolean enable);

    private native void enableEchoCancellation(long corePtr, boolean enable);

    private native boolean isMicMuted(long corePtr);

    private native void muteMic(long corePtr, boolean isMuted);

    private native void initSip(long corePtr);

    @Override
    public synchronized int sendInfo(HdvcmCall call, String msg) {
        isValid();
        // Returns the native status code; call must be an HdvcmCallImpl.
        return sendInfo(nativePtr, ((HdvcmCallImpl) call).nativePtr, msg);
    }

    private native int sendInfo(long corePtr, long callPtr, String msg);

    private native void setMediaEncryption(long corePtr, int type, String key);

    private native void setMaxCalls(long corePtr, int maxCall);

    private native int getMaxCalls(long corePtr);

    private native void setMicVolume(long corePtr, double volume);

    private native void setUserStatus(long corePtr, int status);

    private native void setBandwidth(long corePtr, int value);

    private native void enableVideo(long corePtr, boolean enableSend, boolean enableReceive);

    private native void setVideoPolicy(long corePtr, boolean enableSend, boolean enableReceive);
    private native int getVideoDevice(long corePtr);

    private native int setVideoDevice(long corePtr, int id);

    private native int[] getUploadVideoSize(long corePtr);

    private native int[] getDownloadVideoSize(long corePtr);

    private native void setVideoWindowId(long corePtr, Object video);

    private native void setPreviewWindowId(long corePtr, Object preview,
            Object dummy);

    private native Object getCall(long corePtr, int position);

    private native Object inviteAddressWithParams(long corePtr,
            long addressPtr, long paramsPtr, String msg);

    private native int getCallsNb(long corePtr);

    private native int updateCall(long corePtr, long callPtr, long paramsPtr);

    private native void terminateAllCalls(long corePtr);

    private native void setDeviceRotation(long nativePtr, int rotation);

    private native void setLocalAddress(long corePtr, String addr);

    private native void setLocalMacAddress(long corePtr, String macAddr);

    private native long createDefaultCallParams(long corePtr);

    private native void checkNatState(long corePtr);

    private native int addStunServer(long corePtr, String stunAddr,
            int extraction, int ussp_value, String channel);
    
    private native void clearStunServer(long corePtr);

    private native long getDefaultProxyConfig(long corePtr);

    private native void setDefaultProxyConfig(long corePtr, long proxyCfg);

    @Override
    public synchronized void sendMessage(String body) {
        isValid();
        sendMessage(nativePtr, body);
    }

    private native void sendMessage(long corePtr, String body);

    @Override
    public synchronized void initSip() {
        isValid();
        // Runs the native SIP initialization for this core once the validity check has passed.
        initSip(nativePtr);
    }

    @Override
    public List<HdvcmCall> getCurrentCalls() {
        return null;
    }

    @Override
    public boolean isIncall() {
        return false;
    }
}
