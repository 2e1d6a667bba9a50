/*
 * Loads one canned remote-state message from an app asset in the constructor and serves it through
 * the HdvcmRemoteState interface. The file is read strictly by position: the first line is
 * discarded, the second may hold the event type, the third the content type, and the fourth
 * decides how the rest becomes the body. Only getEventType and getBodyMsg return parsed data;
 * every per-index query returns a fixed null, 0 or false. Read errors are swallowed, so callers
 * use isValid to learn whether all three parts were found.
 */
package com.zennolor.psn.android.videointercom.debug;

import android.content.Context;
import android.content.res.AssetManager;

import com.zennolor.psn.android.videointercom.middle.HdvcmRemoteState;
import com.zennolor.psn.android.videointercom.model.ifmiddle.PsInfo;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.List;
import java.util.regex.Pattern;

public class MockHdvcmRemoteStateImpl implements HdvcmRemoteState {

    /**
     * Each tag is matched as a line prefix and cut off by its length, so "Event=>ring" yields
     * "ring"; only TAG_CONTENT_ORIGINAL must equal the whole line.
     */
    public static final String TAG_EVENT = "Event=>";
    public static final String TAG_CONTENT_TYPE = "Content-Type=>";
    public static final String TAG_CONTENT = "Content=>";
    public static final String TAG_CONTENT_ORIGINAL = "[Content]";

    /**
     * Written only by the constructor; each stays null when its line is missing or lacks its tag,
     * while a tag with nothing after it gives an empty string.
     */
    String mEventType = null;
    String mContentType = null;
    String mBodyMsg = null;

    /**
     * context must not be null since its assets are read; fileName is a path inside the app's
     * assets, and a missing file leaves all three fields null.
     */
    public MockHdvcmRemoteStateImpl(final Context context, final String fileName) {

        BufferedReader br = null;
        AssetManager as = context.getAssets();

        // Any exception, such as a missing asset, jumps to the finally block, so fields set before
        // it keep their values and later ones stay null.
        try {
            StringBuilder bodyBuilder = new StringBuilder();
            // With no charset given, InputStreamReader decodes with the platform default.
            br = new BufferedReader(new InputStreamReader(as.open(fileName)),10000000);
            String strTmp;

            // skip the first line
            strTmp = br.readLine();

            // parse event type
            strTmp = br.readLine();
            // readLine returns null at end of stream, so a file shorter than this line leaves the
            // field null instead of throwing.
            if(strTmp != null && strTmp.startsWith(TAG_EVENT)) {
                 mEventType = strTmp.substring(TAG_EVENT.length());
            }

            // parse content type
            strTmp = br.readLine();
            // Lines are consumed by position: if this line is not the content type it is still
            // used up, and the next line is tested as the content start.
            if(strTmp != null && strTmp.startsWith(TAG_CONTENT_TYPE)) {
                mContentType = strTmp.substring(TAG_CONTENT_TYPE.length());
            }

            // parse body xml message
            // the content starts either with the Content=> tag
            // or with a line holding only the [Content] tag.
            strTmp = br.readLine();
            // Body form one: text after the tag plus every remaining line, joined with no
            // separator because readLine drops line ends; "Content=><a>" then " </a>" gives "<a>
            // </a>".
            if(strTmp != null && strTmp.startsWith(TAG_CONTENT)) {
                bodyBuilder.append(strTmp.substring(TAG_CONTENT.length()));
                while((strTmp = br.readLine()) != null) {
                    bodyBuilder.append(strTmp);
                }
                mBodyMsg = bodyBuilder.toString();
            }
            else if(strTmp != null && strTmp.equals(TAG_CONTENT_ORIGINAL)) {
                // Body form two: the marker line adds nothing, and each later line loses only
                // leading spaces via the \A anchor, so "   <b>" becomes "<b>" while leading tabs
                // survive until the next step.
                while((strTmp = br.readLine()) != null) {

                    //  Delete the head space.
                    bodyBuilder.append(Pattern.compile("\\A +").matcher(strTmp).replaceAll(""));
                }
                //  Tabs and line feeds are removed.
                mBodyMsg = bodyBuilder.toString();
                // Tabs go anywhere in the joined body, even inside values, so "\t<c>\tx" becomes
                // "<c>x". If the fourth line matched neither form, mBodyMsg stays null.
                mBodyMsg = mBodyMsg.replaceAll("\t", "");
                mBodyMsg = mBodyMsg.replaceAll("\n", "");
            }

        } catch(Exception e) {
            // ignore
        } finally {
            // Closing in finally releases the asset stream on success and failure alike; an
            // exception from close is dropped.
            if(br != null) {
                try {
                    br.close();
                } catch (Exception ex) {}
            }
        }
    }

    @Override
    public String getBodyMsg() {
        return mBodyMsg;
    }

    @Override
    public String getEventType() {
        return mEventType;
    }

    /**
     * This and the other per-index getters below ignore cIndex and return a constant.
     */
    @Override
    public String getOwnerNum(final String cIndex) {
        return null;
    }

    @Override
    public String getPSTNstate(final String cIndex) {
        return null;
    }

    @Override
    public String getMessage_Waiting(final String cIndex) {
        return null;
    }

    @Override
    public List<PsInfo> getRegisterPsList(final String cIndex) {
        return null;
    }

    @Override
    public String getUnRegisterExtNumber(final String cIndex) {
        return null;
    }

    @Override
    public String getFirmwareVersion(final String cIndex) {
        return null;
    }

    /**
     * Only null is tested, so a body that joined to an empty string still counts as valid when the
     * event and content type lines were found.
     */
    public boolean isValid() {
        return mBodyMsg != null && mEventType != null && mContentType != null;
    }

    @Override
    public int getAreaCode(final String cIndex) {
        return 0;
    }

    @Override
    public String getOutGoingNum(final String cIndex) {
        return null;
    }

    @Override
    public String getCallerIdBell(final String cIndex) {
        return null;
    }

    @Override
    public int getTalkNum(final String cIndex) {
        return 0;
    }

    @Override
    public String getCallerIdNumber(final String cIndex) {
        return null;
    }

    @Override
    public String getCallerIdName(final String cIndex) {
        return null;
    }

    @Override
    public String getReferenceCallLog(final String cIndex) {
        return null;
    }

    @Override
    public String getAlreadyReadCidNumber(final String cIndex) {
        return null;
    }

    @Override
    public int getRedialNumMax19(final String cIndex) {
        return 0;
    }

    /**
     * Returns Boolean.FALSE by autoboxing, never null.
     */
    @Override
    public Boolean isCallerIdReminder(final String cIndex) {
        return false;
    }

    @Override
    public Boolean isCallerIdBlocked(final String cIndex) {
        return false;
    }

    @Override
    public Boolean isCallWaitingBlocked(final String cIndex) {
        return false;
    }

    @Override
    public String getTstate_kind(final String cIndex) {
        return null;
    }

    @Override
    public String getTstate_hold(final String cIndex) {
        return null;
    }

    @Override
    public List<String> getTstate_intnum(final String cIndex) {
        return null;
    }

    @Override
    public String getTstate_owner(final String cIndex) {
        return null;
    }

    @Override
    public String getTransferErrorExtNumber(final String cIndex) {
        return null;
    }

    @Override
    public String getTransferErrorCode(final String cIndex) {
        return null;
    }

    @Override
    public String getTransferStartKind(final String cIndex) {
        return null;
    }

    @Override
    public String getTransferStartExtNumber(final String cIndex) {
        return null;
    }

    @Override
    public String getTransferEndKind(final String cIndex) {
        return null;
    }

    @Override
    public String getTransferEndExtNumber(final String cIndex) {
        return null;
    }

    @Override
    public String getTransferProgressComplete(final String cIndex) {
        return null;
    }

    @Override
    public String getTransferProgressTotal(final String cIndex) {
        return null;
    }

    @Override
    public String getTransferCallLogError(final String cIndex) {
        return null;
    }

    @Override
    public String getCallWaitingNumber(final String cIndex) {
        return null;
    }

    @Override
    public String getCallWaitingName(final String cIndex) {
        return null;
    }

    @Override
    public String getCidRetrieveNumber(final String cIndex) {
        return null;
    }

    @Override
    public String getCidRetrieveName(final String cIndex) {
        return null;
    }

    @Override
    public int getVoice_Message_Old(final String cIndex) {
        return 0;
    }

    @Override
    public int getVoice_Message_New(final String cIndex) {
        return 0;
    }

    @Override
    public int getTAMfunction(final String cIndex) {
        return 0;
    }

    @Override
    public int getDoorNum(final String cIndex) {
        return 0;
    }

    @Override
    public String getTAM_Message_Num(final String cIndex) {
        return null;
    }

    @Override
    public String getTAM_Message_Res(final String cIndex) {
        return null;
    }

    @Override
    public int getTAM_Message_New(final String cIndex) {
        return 0;
    }

    @Override
    public int getTAM_Message_Total(final String cIndex) {
        return 0;
    }

    @Override
    public String getTAM_Message_Waiting(final String cIndex) {
        return null;
    }
}
