/*
 * Declares the call abstraction of the video intercom middle layer: enums that pair each constant
 * with a numeric code and a text label, plus the operations a call exposes. Native integer codes
 * become constants through the static fromInt lookups, which scan values() in order. State and
 * MediastreamState throw IllegalArgumentException for an unknown code, while CancelReason falls
 * back to NON. LineType has no numeric lookup and is matched by its label instead.
 */
package com.zennolor.psn.android.videointercom.middle;

public interface HdvcmCall {

    /**
     * Line type of a call, exchanged with native code as its label. HdvcmCallImpl sends and
     * compares getString(), so the labels must match the native side exactly; nothing here reads
     * mValue.
     */
    public enum LineType
    {

        RING(0, "ring"),

        NO_RING(1, "no-ring"),

        INTERCOM(2, "Intercom"),

        START_HOLD_ALARM(3, "StartHoldAlarm"),

        DOOR(4, "Door"),

        TALK_DOOR1(5, "Talk Door1"),

        TALK_DOOR2(6, "Talk Door2"),

        TALK_DOOR3(7, "Talk Door3"),

        MONITOR_DOOR1(8, "Monitor Door1"),
        MONITOR_DOOR2(9, "Monitor Door2"),
        MONITOR_DOOR3(10, "Monitor Door3"),
        MONITOR_NWCAM1(11, "Monitor Nwcam1"),
        MONITOR_NWCAM2(12, "Monitor Nwcam2"),
        MONITOR_NWCAM3(13, "Monitor Nwcam3"),
        MONITOR_NWCAM4(14, "Monitor Nwcam4"),

        JEMA1(15, "Jema1"),

        JEMA2(16, "Jema2");

        public final int mValue;

        public final String mStringValue;

        LineType( int aValue, final String aStringValue )
        {
        	mValue = aValue;
            mStringValue = aStringValue;
        }

        /**
         * Returns the constructor label; HdvcmCallImpl.setLineType sends this string, and
         * getLineType compares the native string against it.
         */
        public String getString()
        {
            return mStringValue;
        }
    }

    /**
     * Call states keyed by the codes 0 to 19 without gaps. Lookup goes by mValue, not ordinal, so
     * reordering the constants would not change which code maps to which state.
     */
    public enum State
    {
        IDLE( 0, "Idle" ),

        INCOMING_RECEIVED( 1, "IncomingReceived" ),

        OUTGOING_INIT( 2, "OutgoingInit" ),

        OUTGOING_PROGRESS( 3, "OutgoingProgress" ),

        OUTGOING_RINGING( 4, "OutgoingRinging" ),

        OUTGOING_EARLY_MEDIA( 5, "OutgoingEarlyMedia" ),

        CONNECTED( 6, "Connected" ),

        STREAMS_RUNNING( 7, "StreamsRunning" ),

        PAUSING( 8, "Pausing" ),

        PAUSED( 9, "Paused" ),

        RESUMING( 10, "Resuming" ),

        REFERED( 11, "Refered" ),

        ERROR( 12, "Error" ),

        CALL_END( 13, "CallEnd" ),

        PAUSED_BY_REMOTE( 14, "PausedByRemote" ),

        CALL_UPDATED_BY_REMOTE( 15, "CallUpdatedByRemote" ),

        CALL_INCOMING_EARLY_MEDIA( 16, "CallIncomingEarlyMedia" ),

        CALL_UPDATED( 17, "CallUpdated" ),

        CALL_RELEASED( 18, "CallReleased" ),

        CALL_INFO_COMPLETE( 19, "CallInfoComplete" );

        private final int mValue;

        private final String mStringValue;

        State( final int aValue, final String aStringValue )
        {
            mValue = aValue;
            mStringValue = aStringValue;
        }

        /**
         * Linear scan over values(). For example, fromInt(6) returns CONNECTED, while fromInt(20)
         * or any negative code throws IllegalArgumentException, which then propagates out of
         * HdvcmCallImpl.getState().
         */
        public static State fromInt( final int aState )
        {
            for( final State state : values() )
            {
                if( state.mValue == aState )
                {
                    return state;
                }
            }
            throw new IllegalArgumentException( "state not found [" + aState + "]" );
        }
    }

    /**
     * Media stream failure kinds. fromInt(1) yields CAMERA_OPEN_ERROR, and any code other than 0
     * or 1 throws.
     */
    public enum MediastreamState
    {
        MIC_OPEN_ERROR(0, "Mic open error"),

        CAMERA_OPEN_ERROR(1, "Camera open error");

        protected final int mValue;

        private final String mStringValue;

        MediastreamState( final int aValue, final String aStringValue )
        {
            mValue = aValue;
            mStringValue = aStringValue;
        }

        public static MediastreamState fromInt( final int aValue )
        {
            for( final MediastreamState value : values() )
            {
                if( value.mValue == aValue )
                {
                    return value;
                }
            }
            throw new IllegalArgumentException( "value not found [" + aValue + "]" );
        }

    }

    /**
     * Cancel reasons keyed by five-digit codes. The codes are not contiguous: BUSY sits apart from
     * the 35530..35537 block, and NON is the highest code. Lookups must therefore go by mValue
     * rather than by position.
     */
    public enum CancelReason
    {
        NON( 35537, "none" ),

        CALL_BLOCK( 35530, "call block" ),

        STOP_HOLD_ALERM( 35531, "stop hold alerm" ),

        RESTRICT( 35532, "restrict" ),

        HOLD( 35533, "hold" ),

        BUSY( 35142, "busy" ),

        IDLE( 35534, "idle" ),

        INTERNATIONAL_NUMBER_ERR( 35535, "InternationalNumberError" ),

        ONE_CLICK_ANSWER( 35536, "OneClickAnsewer" );

        protected final int mValue;

        private final String mStringValue;

        CancelReason( final int aValue, final String aStringValue )
        {
            mValue = aValue;
            mStringValue = aStringValue;
        }

        /**
         * Unlike the other lookups, this one never throws: an unknown code maps to NON. For
         * example, fromInt(35533) gives HOLD and fromInt(1) gives NON.
         */
        public static CancelReason fromInt( final int aValue )
        {
            for( final CancelReason value : values() )
            {
                if( value.mValue == aValue )
                {
                    return value;
                }
            }
            return NON;
        }
    }

    public abstract CallDirection getDirection();

    public abstract HdvcmAddress getRemoteAddress();

    public abstract State getState();

    public abstract HdvcmCallParams getCurrentParamsCopy();

    public abstract void enableCamera( final boolean enable );

    public abstract boolean cameraEnabled();

    public abstract void enableEchoCancellation( final boolean aEnable );

    public abstract int getDuration();

    /**
     * In HdvcmCallImpl, true is sent to native code as mode 0 and false as mode 1.
     */
    public abstract void setAudioMode( final boolean aMode );

    public abstract CancelReason getCancelReason();

    /**
     * Takes a raw integer code rather than a constant. The implementation drops 0 and forwards any
     * other value without checking it against CancelReason.
     */
    public abstract void setCancelReason( final int aReason );

    public abstract LineType getLineType();

    /**
     * A null argument is dropped by the implementation; the constant's label, not its number, is
     * what is stored.
     */
    public abstract void setLineType( final LineType aType );
}
