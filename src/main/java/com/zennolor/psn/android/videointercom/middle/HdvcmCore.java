/*
 * Declares the core engine interface of the middle layer: SIP setup (local address, proxy configs,
 * auth infos, initSip), call control (invite, accept, update, terminate) and media settings.
 * Nested enums translate native integer codes into constants. Their fromInt lookups scan values()
 * and throw IllegalArgumentException on an unknown code. RegistrationState and NatState print
 * their labels through toString(). Failures in adding proxy configs or auth infos, inviting,
 * interpreting URLs and enabling payload types are reported as the checked HdvcmCoreException.
 */
package com.zennolor.psn.android.videointercom.middle;

import java.util.List;

public interface HdvcmCore
{

    /**
     * Message kinds for handset registration and phonebook transfer, keyed by the codes 0 to 4.
     */
    public enum MessageType
    {
        REGISTRATION_HANDSET_START( 0, "registration handset start" ),

        TRANSFER_PHONEBOOK_START( 1, "transfer phonebook start" ),

        TRANSFER_PHONEBOOK_CONTACTS_END( 2, "transfer phonebook contacts end" ),

        TRANSFER_PHONEBOOK_PHOTOS_END( 3, "transfer phonebook photos end" ),

        TRANSFER_PHONEBOOK_CANCEL( 4, "transfer phonebook cancel" );

        protected final int mValue;

        private final String mStringValue;

        MessageType( final int aValue, final String aStringValue )
        {
            mValue = aValue;
            mStringValue = aStringValue;
        }

        /**
         * Linear scan over values(). For example, fromInt(2) gives
         * TRANSFER_PHONEBOOK_CONTACTS_END, and any code outside 0..4 throws
         * IllegalArgumentException.
         */
        public static MessageType fromInt( final int aValue )
        {
            for( final MessageType value : values() )
            {
                if( value.mValue == aValue )
                {
                    return value;
                }
            }
            throw new IllegalArgumentException( "MessageType not found [" + aValue + "]" );
        }

        public void setPhoneBookInfo( final PhoneBookInfo aPhoneBookInfo )
        {

        }

        public static PhoneBookInfo getPhoneBookInfo()
        {
            return new PhoneBookInfo( null, false, false );
        }

        public static void setHandsetInfo( final HandsetInfo aInfo )
        {
        }

        public static HandsetInfo getHandsetInfo()
        {
            return new HandsetInfo( "", "" );
        }

    }

    /**
     * NONE, with code 0, is the only constant. key is a public mutable field on that single
     * constant, so a value written to it is seen by every user of NONE in the process.
     */
    enum MediaEncryption
    {
        NONE( 0, "None" );

        protected final int mValue;

        private final String mStringValue;

        public String key;


        MediaEncryption( final int aParam, final String aString )
        {
            mValue = aParam;
            mStringValue = aString;
        }

        /**
         * Accepts only 0 and throws IllegalArgumentException for any other value.
         */
        public static MediaEncryption fromInt( final int i )
        {
            for( final MediaEncryption encryption : values() )
            {
                if( encryption.mValue == i )
                {
                    return encryption;
                }
            }
            throw new IllegalArgumentException( "MediaEncryption not found [" + i + "]" );
        }

    }

    /**
     * Registration states keyed by the codes 0 to 8. toString() returns the label, for example
     * "RegistrationTimeouted" for REGISTRATION_TO, rather than the constant name. toInt() returns
     * the code, so fromInt(x.toInt()) gives back x.
     */
    enum RegistrationState
    {
        REGISTRATION_NONE(
                0,
                "RegistrationNone" ),

        REGISTRATION_INITIALIZED(
                1,
                "RegistrationInitialized" ),

        REGISTRATION_PROGRESS(
                2,
                "RegistrationProgress" ),

        REGISTRATION_OK(
                3,
                "RegistrationOk" ),

        REGISTRATION_CLEARED(
                4,
                "RegistrationCleared" ),

        REGISTRATION_FAILED(
                5,
                "RegistrationFailed" ),

        REGISTRATION_TO(
                6,
                "RegistrationTimeouted" ),

        REGISTRATION_FORBIDDEN(
                7,
                "RegistrationForbidden" ),

        REGISTRATION_LONG_RETRY(
                8,
                "RegistrationLongRetry" );

        private final int mValue;

        private final String mStringValue;

        RegistrationState( final int aValue, final String aStringValue )
        {
            mValue = aValue;
            mStringValue = aStringValue;
        }

        /**
         * Throws IllegalArgumentException for any code outside 0..8.
         */
        public static RegistrationState fromInt( final int aState )
        {
            for( final RegistrationState state : values() )
            {
                if( state.mValue == aState )
                {
                    return state;
                }
            }
            throw new IllegalArgumentException( "state not found [" + aState + "]" );
        }

        /**
         * Returns the label, so string concatenation and logging show "RegistrationOk" rather than
         * REGISTRATION_OK.
         */
        @Override
        public String toString()
        {
            return mStringValue;
        }

        public int toInt()
        {
            return mValue;
        }
    }

    /**
     * NAT traversal outcome. NA carries -1, so fromInt(-1) yields NA, while any code other than
     * -1, 0 or 1 throws.
     */
    enum NatState
    {
        TRAVERSAL_OK(
                0,
                "TraversalOk" ),

        TRAVERSAL_FAILURE(
                1,
                "TraversalFailure" ),

        NA(
                -1,
                "NA" );

        private final int mValue;

        private final String mStringValue;

        NatState( final int aValue, final String aStringValue )
        {
            mValue = aValue;
            mStringValue = aStringValue;
        }

        public static NatState fromInt( final int aState )
        {
            for( final NatState state : values() )
            {
                if( state.mValue == aState )
                {
                    return state;
                }
            }
            throw new IllegalArgumentException( "state not found [" + aState + "]" );
        }

        /**
         * Returns the label, for example "TraversalFailure", instead of the constant name.
         */
        @Override
        public String toString()
        {
            return mStringValue;
        }
    }

    public abstract void iterate();


    public abstract void destroy();

    public abstract void setLocalAddress( final String aAddress );

    /**
     * Declared to throw the checked HdvcmCoreException, so callers must handle a rejected config.
     */
    public abstract void addProxyConfig( final HdvcmProxyConfig aConfig ) throws HdvcmCoreException;

    public abstract void clearProxyConfigs();

    public abstract void addAuthInfo( final HdvcmAuthInfo aAuth ) throws HdvcmCoreException;

    public abstract void clearAuthInfos();

    public abstract void initSip();

    public abstract int getCallsNb();

    public abstract List getCalls();

    /**
     * The line type is a plain string, in the form produced by HdvcmCall.LineType.getString().
     */
    public abstract HdvcmCall inviteAddressWithParams(
                                                       final HdvcmAddress aCallee,
                                                       final HdvcmCallParams aParams,
                                                       final String aLineType ) throws HdvcmCoreException;

    public abstract void acceptCall( final HdvcmCall aCall );

    public abstract int updateCall( final HdvcmCall aCall, final HdvcmCallParams aParams );

    public abstract void terminateCall( final HdvcmCall aCall );

    public abstract void terminateAllCalls();

    public abstract List<HdvcmCall> getCurrentCalls();


    public abstract boolean isIncall();

    public abstract HdvcmCall getCurrentCall();

    public abstract boolean isMicMuted();

    public abstract void muteMic( final boolean aYesno );

    public abstract void setUserStatus( final UserStatus aStatus );

    public abstract int sendInfo( final HdvcmCall aCall, final String aMsg );

    public abstract void sendMessage( final String aMsg );

    /**
     * Takes a proxy config of the kind HdvcmCoreFactory.createProxyConfig builds.
     */
    public abstract void setDefaultProxyConfig( final HdvcmProxyConfig aConfig );

    public abstract HdvcmProxyConfig getDefaultProxyConfig();

    /**
     * MediaEncryption currently offers only NONE.
     */
    public abstract void setMediaEncryption( final MediaEncryption aMediaEncryption );

    public abstract void setMaxCalls( final int aMax );

    public abstract int getMaxCalls();

    public abstract void setBandwidth( final int aBandwidth );

    public abstract HdvcmCallParams createDefaultCallParameters();


    /**
     * Turns a text address into an HdvcmAddress and throws HdvcmCoreException when the text cannot
     * be used.
     */
    public abstract HdvcmAddress interpretUrl( final String aAddress ) throws HdvcmCoreException;

    public abstract boolean isMyself( final String aTelNum );

    public abstract void setLocalMacAddress( final String aMacAddress );

    /**
     * Also throws the checked HdvcmCoreException, unlike findPayloadType.
     */
    public abstract void enablePayloadType( final PayloadType aPt, final boolean aEnable )
            throws HdvcmCoreException;

    public abstract PayloadType findPayloadType( final String aPtName, final int aRate );

    public abstract void setMicVolume( final double aVolume );
}
