/*
 * Concrete factory that loads the native libraries when the class is initialized and builds each
 * core object by constructing the matching Impl class. Library loading is tolerant: a library that
 * fails to load is logged and skipped. Class initialization, and with it
 * HdvcmCoreFactory.instance(), therefore succeeds even when some libraries are absent.
 */
package com.zennolor.psn.android.videointercom.middle;

import com.zennolor.psn.android.videointercom.debug.DPLog;

public final class HdvcmCoreFactoryImpl extends HdvcmCoreFactory {
    static {
        loadOptionalLibrary( "c++_shared" );
        loadOptionalLibrary( "p2papl_api" );
        loadOptionalLibrary( "sigproc" );
        loadOptionalLibrary( "pstreamer" );
        loadOptionalLibrary( "mediacont" );
        loadOptionalLibrary( "port" );
        loadOptionalLibrary( "sip" );
        loadOptionalLibrary( "signaling" );
        loadOptionalLibrary( "sigtest" );
        loadOptionalLibrary( "sipua" );
        loadOptionalLibrary( "sessioncont" );
        loadOptionalLibrary( "hdvcm_core" );
    }

    private static final String TAG = "HdvcmCoreFactoryImpl";
    /**
     * Catches Throwable rather than Exception because System.loadLibrary reports a missing library
     * as UnsatisfiedLinkError, which is an Error. The problem then shows up only when a native
     * method from that library is called.
     */
    private static void loadOptionalLibrary( final String lib ) 
    {
        try 
        {
            System.loadLibrary( lib );
        } catch( Throwable e ) {
            if( DPLog.IS )
            {
                DebugLog.w( TAG,
                            new Object[]{ "HdvcmCoreFactoryImpl#loadOptionalLibrary() Unable to load optional library lib", lib } );
            }
        }
    }
    @Override
    public HdvcmAuthInfo createAuthInfo( final String aUser, final String aPasw ) throws HdvcmCoreException {
        return new HdvcmAuthInfoImpl( aUser, aPasw );
    }

    /**
     * Drops the throws clause of the abstract signature, so callers holding this concrete type
     * need not catch HdvcmCoreException.
     */
    @Override
    public HdvcmCore createHdvcmCore( final HdvcmCoreListener aLsr,
                                           final String aAddress,
                                             final String aUser,
                                               final String aPw ) {
        return new HdvcmCoreImpl( aLsr, aAddress, aUser, aPw );
    }

    @Override
    public HdvcmProxyConfig createProxyConfig( final String aIdentity,
                                                 final String aProxy,
                                                   final String aRoute,
                                                     final boolean aEnableRegister ) throws HdvcmCoreException {
        return new HdvcmProxyConfigImpl( aIdentity, aProxy, aRoute, aEnableRegister );
    }
}
