/*
 * Wraps a native proxy configuration handle and forwards each interface method to a native
 * function that takes that handle. An object either owns its handle, when it is built from an
 * identity, a proxy and a register flag, or borrows one handed out by the core. finalize deletes
 * the native config only in the owning case. setProxy checks the address in Java before the native
 * call, and both checks report failure as HdvcmCoreException.
 */
package com.zennolor.psn.android.videointercom.middle;

import android.text.TextUtils;

import com.zennolor.psn.android.videointercom.debug.DPLog;

/**
 * Represents a proxy configuration.
 * 
 */
public final class HdvcmProxyConfigImpl implements HdvcmProxyConfig {
    private static final String TAG = "HdvcmProxyConfigImpl";

    /**
     * Final, so a wrapper stays bound to one native config for its whole life.
     */
    protected final long nativePtr;

    /**
     * True only for configs this object created; borrowed handles stay false, so their native
     * owner keeps them.
     */
    private boolean ownPtr = false;

    /**
     * Creates and owns a new native proxy configuration.
     * @param identity
     * @param proxy
     * @param route
     * @param enableRegister
     * @throws HdvcmCoreException
     */
    protected HdvcmProxyConfigImpl(String identity, String proxy, String route, boolean enableRegister) throws HdvcmCoreException {
    
        if(DPLog.IS){DebugLog.d(TAG, new Object[]{"HdvcmProxyConfigImpl() (A) :  identity = " ,identity
                                                 ,"  proxy = " ,proxy
                                                 ,"  route = " ,route
                                                 ,"  enableRegister = " ,enableRegister });}
        nativePtr = newHdvcmProxyConfig();
        setIdentity(identity);
        setProxy(proxy);
        enableRegister(enableRegister);
        // Set last, so if setProxy throws, the native config is never marked owned and finalize
        // will not delete it.
        ownPtr = true;
    }

    /**
     * Wraps an existing native pointer that this object does not own.
     * 
     * @param ptr
     */
    protected HdvcmProxyConfigImpl(long ptr) {
        nativePtr = ptr;
        ownPtr = false;
    }

    @Override
    protected void finalize() throws Throwable {
        if (ownPtr) {
            delete(nativePtr);
        }
        super.finalize();
    }

    @Override
    public void updateRegister() {
        updateRegister(nativePtr);
    }

    @Override
    public void enableRegister(boolean yesno) {
        enableRegister(nativePtr, yesno);
    }

    @Override
    public void done() {
        done(nativePtr);
    }

    @Override
    public void edit() {
        edit(nativePtr);
    }

    @Override
    public void setIdentity(String identity) {
        setIdentity(nativePtr, identity);
    }

    @Override
    public void setProxy(String proxy) throws HdvcmCoreException {
        // For example, null, "" and "sip::x" are rejected here without a native call, while
        // "sip:x" goes on, and a nonzero native status also throws.
        if (TextUtils.isEmpty(proxy) || proxy.startsWith("sip::"))
            throw new HdvcmCoreException("bad proxy config: address [" + proxy + "]");
        if (setProxy(nativePtr, proxy) != 0)
            throw new HdvcmCoreException("bad proxy config: address [" + proxy + "]");
    }

    @Override
    public String getIdentity() {
        return getIdentity(nativePtr);
    }

    @Override
    public boolean isRegistered() {
        return isRegistered(nativePtr);
    }

    private native long newHdvcmProxyConfig();

    private native void edit(long corePtr);

    private native void done(long corePtr);

    private native int setProxy(long corePtr, String proxy);

    private native void updateRegister(long corePtr);

    private native void enableRegister(long corePtr, boolean yesno);

    private native void setIdentity(long corePtr, String identity);

    private native void delete(long corePtr);

    private native boolean isRegistered(long corePtr);

    private native String getIdentity(long nativePtr);
}
