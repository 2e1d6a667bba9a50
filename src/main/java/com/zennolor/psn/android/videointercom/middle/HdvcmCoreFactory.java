/*
 * Lazily creates a single factory by reflection from a class name, so this abstract type holds no
 * direct reference to its implementation. The subclass it yields creates cores, auth infos and
 * proxy configs.
 */
package com.zennolor.psn.android.videointercom.middle;

import com.zennolor.psn.android.videointercom.debug.DPLog;

public abstract class HdvcmCoreFactory {

    private static final String TAG = "HdvcmCoreFactory";

    private static HdvcmCoreFactory sTheHdvcmCoreFactory;

    /**
     * Class name looked up in instance(). It must name a subclass with an accessible no-argument
     * constructor.
     */
    private static String sFactoryName = "com.zennolor.psn.android.videointercom.middle.HdvcmCoreFactoryImpl";

    /**
     * Synchronized so that concurrent first calls create one instance. Class.forName runs the
     * named class's static initializer, which loads the native libraries. Any failure is logged
     * when DPLog.IS is set, and null is returned. Because the field stays null after a failure,
     * the next call tries again.
     */
    public static final synchronized HdvcmCoreFactory instance() {
        try {
            if( sTheHdvcmCoreFactory == null ) {
                sTheHdvcmCoreFactory = (HdvcmCoreFactory) Class.forName( sFactoryName ).newInstance();
            }
        } catch( Exception e ) {
           if( DPLog.IS )
           {
               DebugLog.e( TAG,
                           new Object[]{ "HdvcmCoreFactory#instance() Cannot instanciate factory [" + sFactoryName + "]" } );
           }
        }

        return sTheHdvcmCoreFactory;
    }

    abstract public HdvcmCore createHdvcmCore(
                                               final HdvcmCoreListener aListener,
                                               final String aAddress,
                                               final String aUser,
                                                 final String aPasw ) throws HdvcmCoreException;

    abstract public HdvcmAuthInfo createAuthInfo( final String aUser, final String aPasw ) throws HdvcmCoreException;

    abstract public HdvcmProxyConfig createProxyConfig(
                                                        final String aIdentity,
                                                        final String aProxy,
                                                        final String aRoute,
                                                        final boolean aEnableRegister ) throws HdvcmCoreException;
}
