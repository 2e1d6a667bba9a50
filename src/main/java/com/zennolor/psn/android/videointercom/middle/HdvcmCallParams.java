/*
 * Declares the call parameters the middle layer can read (terminal name, media encryption,
 * download frame rate, bandwidth) and two setters.
 */
package com.zennolor.psn.android.videointercom.middle;

public interface HdvcmCallParams
{

    public abstract String getTerminatedName();

    public abstract HdvcmCore.MediaEncryption getMediaEncryption();

    public abstract float getDownloadFps();

    public abstract int getBandwidth();

    public abstract void setTamCommand( final HdvcmManager.CommandType aCommand );

    public abstract void enableFlash( final boolean aFlag );

}
