/*
 * Java handle for a native call object. Each instance wraps an opaque native pointer, and every
 * call operation hands that pointer to a private native method of the same name, converting
 * results into the enums and wrapper types declared in HdvcmCall. The constructor is private, so
 * no other Java class shown can create one. The pointer is released in finalize() when the handle
 * is collected. Equality and hashing go by the pointer, so two handles for the same native call
 * behave as one key in a map.
 */
package com.zennolor.psn.android.videointercom.middle;

import com.zennolor.psn.android.videointercom.debug.DPLog;

public final class HdvcmCallImpl implements HdvcmCall
{

    private static final String TAG = "HdvcmCallImpl";

    /**
     * Opaque native address fixed at construction, passed to every native method and handed to
     * delete() in finalize().
     */
    protected final long nativePtr;

    private HdvcmCallImpl( final long aNativePtr )
    {
        nativePtr = aNativePtr;
    }

    /**
     * Frees the native call when this wrapper is garbage collected. Release timing therefore
     * depends on the collector, not on when the call ends.
     */
    @Override
    protected void finalize() throws Throwable
    {
        if( DPLog.IS )
        {
            DebugLog.d( TAG, new Object[]{ "HdvcmCall.finalize called." } );
        }
        delete( nativePtr );
        super.finalize();
    }

    @Override
    public CallDirection getDirection()
    {

        // isIncoming returns only a boolean, so any call not reported as incoming is treated as
        // OUTGOING.
        if( isIncoming( nativePtr ) )
        {
            return CallDirection.INCOMING;
        }
        else
        {
            return CallDirection.OUTGOING;
        }
    }

    @Override
    public HdvcmAddress getRemoteAddress()
    {
        // A zero native address means there is no remote address, and null is returned instead of
        // a wrapper around 0.
        final long na = getRemoteAddress( nativePtr );
        if( 0 != na )
        {
            return new HdvcmAddressImpl( na );
        }
        else
        {
            return null;
        }
    }

    @Override
    public State getState()
    {
        // A native state code outside 0..19 makes State.fromInt throw IllegalArgumentException
        // here.
        return State.fromInt( getState( nativePtr ) );
    }

    @Override
    public HdvcmCallParams getCurrentParamsCopy()
    {
        // The new params wrapper deletes the pointer it receives in its own finalize().
        return new HdvcmCallParamsImpl( getCurrentParamsCopy( nativePtr ) );
    }

    @Override
    public void enableCamera( final boolean aEnabled )
    {
        if( DPLog.IS )
        {
            DebugLog.d( TAG,
                        new Object[]{ "devlog: HdvcmCallImpl enableCamera() enabled=" + aEnabled } );
        }
        enableCamera( nativePtr, aEnabled );
    }

    @Override
    public boolean cameraEnabled()
    {
        return cameraEnabled( nativePtr );
    }

    @Override
    public boolean equals( final Object aOther )
    {
        if( this == aOther )
        {
            return true;
        }
        else if( null == aOther )
        {
            return false;
        }
        else if( !( aOther instanceof HdvcmCallImpl ) )
        {
            return false;
        }
        else
        {
            // Two wrappers are equal when they hold the same native pointer, whether or not they
            // are the same object.
            return nativePtr == ( (HdvcmCallImpl) aOther ).nativePtr;
        }
    }

    @Override
    public int hashCode()
    {
        // Uses the usual 17/31 scheme and folds the 64-bit pointer into 32 bits by XOR-ing its
        // high and low halves. For example, pointer 0x100000001 folds to 0, giving 31*17 = 527.
        int result = 17;
        result = ( 31 * result ) + (int) ( nativePtr ^ ( nativePtr >>> 32 ) );
        return result;
    }

    @Override
    public void enableEchoCancellation( final boolean aEnable )
    {
        enableEchoCancellation( nativePtr, aEnable );
    }

    @Override
    public int getDuration()
    {
        return getDuration( nativePtr );
    }

    @Override
    public void setAudioMode( final boolean aMode )
    {
        // Inverts the flag into the native integer: true sends 0, and false keeps the default of
        // 1.
        int mode = 1;

        if( true == aMode )
        {
            mode = 0;
        }
        setAudioMode( nativePtr, mode );
    }

    @Override
    public CancelReason getCancelReason()
    {
        final int value = getCancelReason( nativePtr );

        // A native 0 means no reason and maps straight to NON. Other codes go through
        // CancelReason.fromInt, which also returns NON for codes it does not know.
        if( value == 0 )
        {
            return CancelReason.NON;
        }
        else
        {
            return CancelReason.fromInt( value );
        }
    }

    @Override
    public void setCancelReason( final int aReason )
    {
        // A 0 never reaches native code; it is logged only when DPLog.IS is set, and the caller
        // gets no error signal.
        if( aReason == 0 )
        {
            if( DPLog.IS )
            {
                DebugLog.d( TAG,
                            new Object[]{ "devlog: HdvcmCallImpl setCancelReason() failed. invalid parameter." } );
            }

            return;
        }
        setCancelReason( nativePtr, aReason );
    }

    @Override
    public String toString()
    {
        return "Call " + nativePtr;
    }

    @Override
    public LineType getLineType()
    {
        // Compares the native label in turn with the labels of RING, NO_RING, INTERCOM,
        // START_HOLD_ALARM and DOOR. The comparison is exact and case-sensitive, so "intercom"
        // would not match "Intercom".
        final String data = getLineType( nativePtr );

        if( data.equals( LineType.RING.getString() ) )
        {
            return LineType.RING;
        }
        if( data.equals( LineType.NO_RING.getString() ) )
        {
            return LineType.NO_RING;
        }
        if( data.equals( LineType.INTERCOM.getString() ) )
        {
            return LineType.INTERCOM;
        }
        if( data.equals( LineType.START_HOLD_ALARM.getString() ) )
        {
            return LineType.START_HOLD_ALARM;
        }
        if( data.equals( LineType.DOOR.getString() ) )
        {
            return LineType.DOOR;
        }

        // Any other label, including those of the talk, monitor and Jema constants, yields null.
        return null;
    }

    @Override
    public void setLineType( final LineType aType )
    {
        // Every constant has a non-empty label, so in practice only a null argument takes this
        // branch.
        if( ( aType == null ) || ( aType.getString().isEmpty() ) )
        {
            if( DPLog.IS )
            {
                DebugLog.d( TAG,
                            new Object[]{ "devlog: HdvcmCallImpl setLineType() failed. invalid parameter." } );
            }
            return;
        }
        // Sends the label rather than mValue; for example, TALK_DOOR1 reaches native code as "Talk
        // Door1".
        setLineType( nativePtr, aType.getString() );
    }


    private native void delete( final long aNativePtr );


    private native boolean isIncoming( final long aNativePtr );



    private native int getState( final long aNativePtr );

    private native long getRemoteAddress( final long aNativePtr );

    private native long getCurrentParamsCopy( final long aNativePtr );

    private native void enableCamera( final long aNativePtr, final boolean aEnabled );

    private native boolean cameraEnabled( final long aNativePtr );

    private native void enableEchoCancellation( final long aNativePtr, final boolean aEnable );

    private native int getDuration( final long aNativePtr );

    private native void setAudioMode( final long aNativePtr, final int aMode );

    private native int getCancelReason( final long aNativePtr );

    private native void setCancelReason( final long aNativePtr, final int aReason );

    private native String getLineType( final long aNativePtr );

    private native void setLineType( final long aNativePtr, final String aType );
}
