/*
 * Wraps a native call-parameter object by pointer. Each getter forwards the pointer to a private
 * native method and converts the result, and finalize() deletes the pointer when the wrapper is
 * collected.
 */
package com.zennolor.psn.android.videointercom.middle;

public final class HdvcmCallParamsImpl implements HdvcmCallParams
{


    /**
     * Native pointer passed to every native getter and freed in finalize().
     */
    protected final long nativePtr;

    public HdvcmCallParamsImpl( final long aNativePtr )
    {
        nativePtr = aNativePtr;
    }

    @Override
    protected void finalize() throws Throwable
    {
        delete( nativePtr );
        super.finalize();
    }

    @Override
    public HdvcmCore.MediaEncryption getMediaEncryption()
    {
        // NONE is the only MediaEncryption constant, so any native code other than 0 makes fromInt
        // throw IllegalArgumentException here.
        return HdvcmCore.MediaEncryption.fromInt( getMediaEncryption( nativePtr ) );
    }

    @Override
    public float getDownloadFps()
    {
        return getDownloadFps( nativePtr );
    }

    @Override
    public int getBandwidth()
    {
        return getBandwidth( nativePtr );
    }

    @Override
    public String getTerminatedName()
    {
        return getTerminatedName( nativePtr );
    }

    @Override
    public void setTamCommand( final HdvcmManager.CommandType aCommand )
    {
    }

    @Override
    public void enableFlash( final boolean aFlag )
    {
    }


    private native void delete( final long aNativePtr );

    private native int getMediaEncryption( final long aNativePtr );

    private native float getDownloadFps( final long aNativePtr );

    private native int getBandwidth( final long aNativePtr );

    private native String getTerminatedName( final long aNativePtr );
}
