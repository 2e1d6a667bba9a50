/*
 * Turns the plain-text body of a remote-state event into typed values such as strings, ints, lists
 * and flags, and wraps a native object whose handle is kept in nativePtr and released in finalize.
 * getEventType and getBodyMsg read the event through that handle; the parsers take the body text
 * as an argument and do not touch native state. Every parser splits the body on "\n" and scans the
 * lines in order. The strict parsers first call duplicated to reject a body that repeats the key,
 * then match the whole line with a regex. The lenient parsers take the first line that contains
 * the key anywhere and cut the text after a colon, "name=", "number=" or "PS=". Depending on the
 * method, failure is reported as null, "", -1 or -2, so callers must check the sentinel the
 * specific method uses.
 */
package com.zennolor.psn.android.videointercom.middle;

import com.zennolor.psn.android.videointercom.debug.DPLog;
import com.zennolor.psn.android.videointercom.model.ifmiddle.PsInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Apart from the handle, instances hold no state, so each parser's result depends only on the
 * string passed in and repeated calls with the same body give the same answer.
 */
public final class HdvcmRemoteStateImpl implements HdvcmRemoteState {

    /**
     * getCidRetrieve cuts a retrieved caller name to this many characters rather than rejecting
     * it; a 20-character name comes back as its first 16.
     */
    final static int CALLER_ID_NAME_LENGTH_MAX = 16;
    /**
     * getCidRetrieve rejects, rather than truncates, a retrieved number longer than this: 24
     * characters pass, 25 return null.
     */
    final static int CALLER_ID_NUMBER_LENGTH_MAX = 24;
    /**
     * getRegisterPsList cuts each registered name to this many characters, so a 15-character name
     * is stored as its first 12.
     */
    final static int PS_NAME_LENGTH_MAX = 12;
    final private static String TAG = "HdvcmRemoteStateImpl";

    /**
     * Handle to the native peer, passed as the first argument to every native accessor; it is
     * final, so the peer released in finalize is always the one the object was built with.
     */
    final protected long nativePtr;

    /**
     * Only stores an existing handle; it does not call newHdvcmRemoteStateImpl, so the native
     * object must already exist when this runs.
     */
    private HdvcmRemoteStateImpl(long nativPtr) {
        this.nativePtr = nativPtr;
    }

    /**
     * Native factory taking the event type and message body; it returns a long of the same kind as
     * nativePtr.
     */
    private native long newHdvcmRemoteStateImpl(String str_event_type, String str_msgbody);

    /**
     * Frees the native peer for the given handle; finalize calls it with nativePtr.
     */
    private native void delete(long nativePtr);

    @Override
    protected void finalize() throws Throwable {
        if (DPLog.IS) {
            DebugLog.d(TAG, new Object[]{"HdvcmRemoteState.finalize called."});
        }
        this.delete(this.nativePtr);
        super.finalize();
    }

    /**
     * Strips one quote from each end only when the string both starts and ends with a double
     * quote. "\"Ann\"" becomes Ann, while "\"Ann" and Ann are returned unchanged.
     */
    private String removeDoubleQuote(String str){
        if(str.startsWith("\"") && str.endsWith("\"")){
          return str.substring(1,str.length() - 1);
        }else{
          return str;
        }
    }

    @Override
    public String getEventType() {
        return this.getEventType(this.nativePtr);
    }

    private native String getEventType(long nativePtr);

    @Override
    public String getBodyMsg() {
        return this.getBodyMsg(this.nativePtr);
    }

    private native String getBodyMsg(long nativePtr);

    @Override
    public List<PsInfo> getRegisterPsList(String target) {
        List<PsInfo> ps_info_list = new ArrayList<PsInfo>();
        // The split is on "\n" only, so a trailing "\r" stays on each line until the trim below
        // removes it.
        String[] lines = target.split("\n");
        String psNumberStr;
        String psNameStr;
        int psWifi;
        final String pattern_str_head = "^Register\\s*:";
        final String pattern_str_number = "\\s*(\\d{2})";
        final String pattern_str_name = "\\s*=\\s*\"(.*)\"";
        final String pattern_str_wifi = "\\s*;\\s*WiFi\\s*=\\s*(\\d+)";
        final String pattern_str_till_end = "$";

        // The combined regex requires "Register", a colon, exactly two digits, "=", a
        // double-quoted name, ";", "WiFi", "=", digits and then the end of the line. Because (.*)
        // is greedy, the name runs to the last quote on the line and may itself contain quotes.
        Pattern pattern_init = Pattern.compile(pattern_str_head + pattern_str_number + pattern_str_name + pattern_str_wifi + pattern_str_till_end);

        for (String i_str : lines) {
            // The line is trimmed because matches() must cover the whole line, and the head is
            // anchored with ^. Leading spaces or a trailing "\r" would otherwise make every line
            // fail.
            Matcher matcher = pattern_init.matcher(i_str.trim());

            // A mismatch is only logged and skipped, so comments or other keys in the same body do
            // not void the list.
            if (!matcher.matches()) {
                if (DPLog.IS) {
                    DebugLog.d(TAG, new Object[]{"getPsList() Pattern does not match: " + i_str});
                }
                continue;
            } else {
                try {
                    psNumberStr = matcher.group(1);
                    psNameStr = matcher.group(2);
                    // Group 3 is \d+, so parseInt fails only on overflow, for example "WiFi =
                    // 99999999999". That case reaches the catch below and nulls the whole result.
                    psWifi = Integer.parseInt(matcher.group(3));
                    // The regex accepts any two digits, but isPsNumber narrows them to the allowed
                    // set. "07" passes the regex, is rejected here and voids the list.
                    if (!this.isPsNumber(psNumberStr)) {
                        if (DPLog.IS) {
                            DebugLog.d(TAG, new Object[]{"getPsList() Invalid PS number: " + psNumberStr});
                        }
                        return null;
                    }

                    if(PS_NAME_LENGTH_MAX < psNameStr.length()){
                        psNameStr = psNameStr.substring(0, PS_NAME_LENGTH_MAX);
                    }

                    // The list keeps input line order, which is the order callers receive.
                    ps_info_list.add(new PsInfo(psNumberStr, psNameStr, psWifi));
                } catch (NumberFormatException ex) {
                    if (DPLog.IS) {
                        DebugLog.d(TAG, new Object[]{"getPsList() Invalid PS number: " + matcher.group(3)});
                    }
                    return null;
                }
            }
        }

        // An empty list is turned into null, so "no usable lines" and "invalid input" look the
        // same to the caller.
        if(ps_info_list.size() <= 0){
            if (DPLog.IS) {
                DebugLog.d(TAG, new Object[]{"getPsList() Valid PS info does not exist."});
            }
            return null;
        }

        // Pairwise comparison of every entry against every later one. Two lines with the same
        // number, such as 01 and 01, make the whole result null even when their names differ.
        for(int i = 0; i < ps_info_list.size(); ++i){
            for(int k = i + 1; k < ps_info_list.size(); ++k){
                String str_i = ps_info_list.get(i).getPsNumber();
                if(str_i.equals(ps_info_list.get(k).getPsNumber())){
                    if (DPLog.IS) {
                        DebugLog.d(TAG, new Object[]{"getPsList() PS number is duplicated: " + str_i});
                    }
                    return null;
                }
            }
        }

        return ps_info_list;
    }

    @Override
    public String getUnRegisterExtNumber(String mStr_eventBodyMsg){
        if (DPLog.IS) {
            DebugLog.d(TAG, new Object[]{"HdvcmRemoteState.getUnRegisterExtNumber() called."});
        }
        if ((null == mStr_eventBodyMsg) || ("".equals(mStr_eventBodyMsg))) {
            return "";
        }
        String[] lines = mStr_eventBodyMsg.split("\n");
        // split drops trailing empty strings, so a body made only of newlines, such as "\n\n",
        // yields an empty array; this guard returns "" for it.
        if(lines.length < 1){
            return "";
        }
        for(int i = 0; i < lines.length; i++){
            if(lines[i].indexOf("UnRegister") >= 0){
                int colon = lines[i].indexOf(":");
                if(colon == -1){
                    return "";
                }
                // Everything after the first colon is kept, so "UnRegister: 03; x" returns "03; x"
                // without further splitting.
                String tmp_str = lines[i].substring(colon + 1 ).trim();
                return tmp_str;
            }
        }
        return "";
    }

    @Override
    public String getPSTNstate(String mStr_eventBodyMsg) {
        if (DPLog.IS) {
            DebugLog.d(TAG, new Object[]{"HdvcmRemoteState.getPSTNstate() called."});
        }
        if((null == mStr_eventBodyMsg) || ("".equals(mStr_eventBodyMsg))){
            return null;
        }
        // duplicated counts only lines that start with the key after trimming, while the search
        // below matches the key anywhere in a line; a line that merely mentions PSTNstate mid-text
        // is found here but not counted there.
        if(this.duplicated("PSTNstate", mStr_eventBodyMsg)){
            if (DPLog.IS) {
                DebugLog.d(TAG, new Object[]{"getPSTNstate() PSTNstate is duplicated"});
            }
            return null;
        }
        String[] lines = mStr_eventBodyMsg.split("\n");

        for(int i = 0; i < lines.length; i++){
            if(lines[i].indexOf("PSTNstate") >= 0){
                int colon = lines[i].indexOf(":");
                if(colon == -1){
                    return null;
                }
                String value = lines[i].substring(colon + 1).trim();
                if (DPLog.IS) {
                    DebugLog.d(TAG, new Object[]{"HdvcmRemoteState", "value = " + value});
                }
                return value;
            }
        }
        return null;
    }

    @Override
    public String getOwnerNum(String inputStr){
        if (DPLog.IS) {
            DebugLog.d(TAG, new Object[]{"HdvcmRemoteState.getOwnerNum() called."});
        }
        if((null == inputStr) || ("".equals(inputStr))){
            return null;
        }
        if(this.duplicated("OwnerNum", inputStr)){
            if (DPLog.IS) {
                DebugLog.d(TAG, new Object[]{"getOwnerNum() OwnerNum is duplicated"});
            }
            return null;
        }
        String[] lines = inputStr.split("\n");
        final String pattern_str_head = "^OwnerNum\\s*:";
        Pattern pattern_init = Pattern.compile(pattern_str_head);

        for(String i_str : lines){
            i_str = i_str.trim();
            Matcher matcher = pattern_init.matcher(i_str);
            // lookingAt matches only the prefix "OwnerNum" plus ":", so whatever follows is taken
            // from the first colon onward and checked separately.
            if(matcher.lookingAt()){
                int head_offset = i_str.indexOf(":") + 1;
                String outStr = i_str.substring(head_offset, i_str.length()).trim();
                // A blank value is allowed through as "", which callers see as the same result as
                // a missing key.
                if((outStr.equals("") == false) && (this.isPsNumber(outStr) == false)){
                    if (DPLog.IS) {
                        DebugLog.d(TAG, new Object[]{"getOwnerNum() Invalid OwnerNum:" + outStr});
                    }
                    return null;
                }
                return outStr;
            }
        }
        //(error value when not match)
        return "";
    }

    @Override
    public int getTalkNum(String inputStr){
        if (DPLog.IS) {
            DebugLog.d(TAG, new Object[]{"HdvcmRemoteState.getTalkNum() called."});
        }
        if((null == inputStr) || ("".equals(inputStr))){
            return -1;
        }
        if(this.duplicated("TalkCount", inputStr)){
            if (DPLog.IS) {
                DebugLog.d(TAG, new Object[]{"getTalkNum() TalkCount: is duplicated"});
            }
            return -1;
        }
        String[] lines = inputStr.split("\n");
        final String pattern_str_head = "^TalkCount\\s*:";
        Pattern pattern_init = Pattern.compile(pattern_str_head);

        for(String i_str : lines){
            i_str = i_str.trim();
            Matcher matcher = pattern_init.matcher(i_str);
            // The line is trimmed first, so indented "TalkCount:" lines are accepted here, as they
            // are by duplicated.
            if(matcher.lookingAt()){
                int head_offset = i_str.indexOf(":") + 1;
                i_str = i_str.substring(head_offset, i_str.length()).trim();
                if("".equals(i_str)){
                    if (DPLog.IS) {
                        DebugLog.d(TAG, new Object[]{"getTalkCount() Invalid TalkCount:" + i_str});
                    }
                    return -1;
                }else{
                    try{
                        // parseInt accepts a leading sign, so "TalkCount: -4" returns -4 rather
                        // than an error code; values beyond int range throw and become -1.
                        int i_value = Integer.parseInt(i_str);

                        return i_value;
                    }catch (NumberFormatException ex) {
                        if (DPLog.IS) {
                            DebugLog.d(TAG, new Object[]{"getTalkNum() NumberFormatException"});
                        }
                        return -1;
                    }
                }
            }
        }
        //(error value when not match)
        return -2;
    }

    @Override
    public String getTstate_kind(String inputStr){
        if (DPLog.IS) {
            DebugLog.d(TAG, new Object[]{"HdvcmRemoteState.getTstateKind() called."});
        }
        if((null == inputStr) || ("".equals(inputStr))){
            return null;
        }
        if(this.duplicated("Tstate_kind", inputStr)){
            return null;
        }
        String[] lines = inputStr.split("\n");
        final String pattern_str_head = "^Tstate_kind\\s*:";
        final String pattern_str_tail = "\\s*(PSTN|INT|CONF)\\s*";
        final String pattern_str_till_end = "$";
        Pattern pattern_init = Pattern.compile(pattern_str_head + pattern_str_tail + pattern_str_till_end);

        for (String i_str : lines) {
            Matcher matcher = pattern_init.matcher(i_str);

            if (matcher.matches()) {
                return matcher.group(1);
            }
        }
        return null;
    }

    @Override
    public List<String> getTstate_intnum(String inputStr){
        if (DPLog.IS) {
            DebugLog.d(TAG, new Object[]{"HdvcmRemoteState.getTstate_intnum() called."});
        }
        if(null == inputStr){
            return null;
        }
        List<String> outList = new ArrayList<String>();
        String[] lines = inputStr.split("\n");
        final String pattern_str_head = "^Tstate_intnum\\s*:";
        final String pattern_str_tail = "\\s*(\\d{2})";
        // The value must be exactly two digits followed only by optional whitespace, so
        // "Tstate_intnum: 011" does not match and is silently skipped.
        final String pattern_str_till_end = "\\s*$";
        Pattern pattern_init = Pattern.compile(pattern_str_head + pattern_str_tail + pattern_str_till_end);

        for(String i_str : lines){
            Matcher matcher = pattern_init.matcher(i_str);

            if(matcher.matches()){
                i_str = matcher.group(1);
                // Any matched line whose number fails isPsNumber makes the whole result null, even
                // when other lines were valid.
                if(this.isPsNumber(i_str) == false){
                    return null;
                }
                // Duplicates are detected by value, not by key, so "01" listed twice voids the
                // result.
                if(outList.contains(i_str)){//duplicated
                    return null;
                }
                outList.add(i_str);
            }
        }

        return outList;
    }

    @Override
    public String getTstate_hold(String inputStr){
        if (DPLog.IS) {
            DebugLog.d(TAG, new Object[]{"HdvcmRemoteState.getTstate_hold() called."});
        }
        if(null == inputStr){
            return null;
        }
        if(this.duplicated("Tstate_hold", inputStr)){
            return null;
        }
        String[] lines = inputStr.split("\n");
        final String pattern_str_head = "^Tstate_hold\\s*:";
        final String pattern_str_tail = "\\s*(Hold|none)";
        final String pattern_str_till_end = "\\s*$";
        Pattern pattern_init = Pattern.compile(pattern_str_head + pattern_str_tail + pattern_str_till_end);

        for(String i_str : lines){
            Matcher matcher = pattern_init.matcher(i_str);

            if(matcher.matches()){
                i_str = matcher.group(1);
                return i_str;
            }
        }
        return null;
    }

    @Override
    public String getTstate_owner(String inputStr){
        if (DPLog.IS) {
            DebugLog.d(TAG, new Object[]{"HdvcmRemoteState.getTstate_owner() called."});
        }
        if(null == inputStr){
            return null;
        }
        if(this.duplicated("Tstate_owner", inputStr)){
            return null;
        }
        String[] lines = inputStr.split("\n");
        final String pattern_str_head = "^Tstate_owner\\s*:";
        final String pattern_str_tail = "\\s*(yes|no)";
        final String pattern_str_till_end = "\\s*$";
        Pattern pattern_init = Pattern.compile(pattern_str_head + pattern_str_tail + pattern_str_till_end);

        for(String i_str : lines){
            Matcher matcher = pattern_init.matcher(i_str);

            if(matcher.matches()){
                i_str = matcher.group(1);
                return i_str;
            }
        }
        return null;
    }

    @Override
    public String getCallerIdName(String mStr_eventBodyMsg){
        if (DPLog.IS) {
            DebugLog.d(TAG, new Object[]{"HdvcmRemoteState.getCallerIdName() called."});
        }
        if ((null == mStr_eventBodyMsg) || ("".equals(mStr_eventBodyMsg))) {
            return "";
        }
        String[] lines = mStr_eventBodyMsg.split("\n");
        if(lines.length < 1){
            return "";
        }

        for(int i = 0; i < lines.length; i++){
            if(lines[i].indexOf("CallerID") >= 0){
                int nameHead = lines[i].indexOf("name=");
                if(nameHead == -1){
                    return "";
                }
                String attr_str;
                // The cut is at the first semicolon anywhere on the line, so a semicolon inside
                // the quoted name ends the name there, and the quotes are then left unbalanced and
                // kept.
                int nameTail = lines[i].indexOf(";");
                if (nameTail == -1) {
                    attr_str = lines[i].substring(nameHead + "name=".length()).trim();
                } else {
                    attr_str = lines[i].substring(nameHead + "name=".length(), nameTail).trim();
                }

                return this.removeDoubleQuote(attr_str);
            }
        }
        return "";
    }

    @Override
    public String getCallerIdNumber(String mStr_eventBodyMsg){
        if (DPLog.IS) {
            DebugLog.d(TAG, new Object[]{"HdvcmRemoteState.getCallerIdNumber() called."});
        }
        if ((null == mStr_eventBodyMsg) || ("".equals(mStr_eventBodyMsg))) {
            return "";
        }
        String[] lines = mStr_eventBodyMsg.split("\n");
        if(lines.length < 1){
            return "";
        }

        for(int i = 0; i < lines.length; i++){
            if(lines[i].indexOf("CallerID") >= 0){
                int numberHead = lines[i].indexOf("number=");
                if(numberHead == -1){
                    return "";
                }
                String outStr = lines[i].substring(numberHead + "number=".length()).trim();
                return outStr;
            }
        }
        return "";
    }

    @Override
    public String getCallerIdBell(String mStr_eventBodyMsg){
        if (DPLog.IS) {
            DebugLog.d(TAG, new Object[]{"HdvcmRemoteState.getCallerIdBell() called."});
        }
        if ((null == mStr_eventBodyMsg) || ("".equals(mStr_eventBodyMsg))) {
            return "";
        }
        String[] lines = mStr_eventBodyMsg.split("\n");

        for(int i = 0; i < lines.length; i++){
            if(lines[i].indexOf("Bell") >= 0){
                int colon = lines[i].indexOf(":");
                if(colon == -1){
                    return "";
                }
                String tmp_str = lines[i].substring(colon + 1 ).trim();
                return tmp_str;
            }
        }
        return "";
    }

    @Override
    public Boolean isCallerIdBlocked(String mStr_eventBodyMsg){
        if (DPLog.IS) {
            DebugLog.d(TAG, new Object[]{"HdvcmRemoteState.isCallerIdBlocked() called."});
        }
        if ((null == mStr_eventBodyMsg) || ("".equals(mStr_eventBodyMsg))) {
            return false;
        }
        String[] lines = mStr_eventBodyMsg.split("\n");
        String targetStr1 = "Blocked";
        for(int i=0; i < lines.length; i++){
            if(lines[i].indexOf(targetStr1) >= 0){
                return true;
            }
        }
        return false;
    }

    @Override
    public Boolean isCallerIdReminder(String mStr_eventBodyMsg){
        if (DPLog.IS) {
            DebugLog.d(TAG, new Object[]{"HdvcmRemoteState.isCallerIdReminder() called."});
        }
        if ((null == mStr_eventBodyMsg) || ("".equals(mStr_eventBodyMsg))) {
            return false;
        }
        String[] lines = mStr_eventBodyMsg.split("\n");
        String targetStr1 = "Reminder";
        for(int i=0; i < lines.length; i++){
            if(lines[i].indexOf(targetStr1) >= 0){
                return true;
            }
        }
        return false;
    }

    @Override
    public String getAlreadyReadCidNumber(String mStr_eventBodyMsg) {
        if (DPLog.IS) {
            DebugLog.d(TAG, new Object[]{"HdvcmRemoteState.getAlreadyReadCidNumber() called."});
        }
        if ((null == mStr_eventBodyMsg) || ("".equals(mStr_eventBodyMsg))) {
            return "";
        }
        String[] lines = mStr_eventBodyMsg.split("\n");
        if (lines.length < 1) {
            return "";
        }

        for (int i = 0; i < lines.length; i++) {
            if (lines[i].indexOf("AlreadyReadCID") >= 0) {
                int numberHead = lines[i].indexOf("number=");
                if (numberHead == -1) {
                    return "";
                }
                String outStr = lines[i].substring(numberHead + "number=".length()).trim();
                return outStr;
            }
        }
        return "";
    }

    @Override
    public String getCidRetrieveName(String inputStr){
        if (DPLog.IS) {
            DebugLog.d(TAG, new Object[]{"HdvcmRemoteState.getCidRetrieveName() called."});
        }
        // The selector "name" makes getCidRetrieve return the quoted name group.
        return this.getCidRetrieve("name", inputStr);
    }

    @Override
    public String getCidRetrieveNumber(String inputStr){
        if (DPLog.IS) {
            DebugLog.d(TAG, new Object[]{"HdvcmRemoteState.getCidRetrieveNumber() called."});
        }
        // Any selector other than "name" makes getCidRetrieve return the number group; "number" is
        // passed here for readability only.
        return getCidRetrieve("number", inputStr);
    }

    /**
     * Parses one strict line of the form CidRetrieve: name="N"; number=M and returns either N or
     * M. The name is cut to CALLER_ID_NAME_LENGTH_MAX, and a number longer than
     * CALLER_ID_NUMBER_LENGTH_MAX gives null. "CidRetrieve: name=\"Ann\"; number=0123" gives Ann
     * for "name" and "0123" for anything else. Empty input, a repeated key or no matching line
     * gives null.
     */
    private String getCidRetrieve(String mStr_getName, String mStr_eventBodyMsg){
        if((null == mStr_eventBodyMsg) || ("".equals(mStr_eventBodyMsg))){
            return null;
        }
        if(this.duplicated("CidRetrieve", mStr_eventBodyMsg)){
            return null;
        }
        String[] lines = mStr_eventBodyMsg.split("\n");
        // The quoted name group is greedy, so the name extends to the last quote that is still
        // followed by optional spaces and ";" on the line.
        final String pattern_str_head = "^CidRetrieve\\s*:\\s*name\\s*=\\s*\"(.*)\"\\s*;";
        final String pattern_str_tail = "\\s*number\\s*=\\s*(.*)";
        final String pattern_str_till_end = "\\s*$";
        // The number group (.*) is greedy and the trailing \s* can match nothing, so trailing
        // spaces or "\r" stay in the number and count toward the 24-character limit.
        Pattern pattern_init = Pattern.compile(pattern_str_head + pattern_str_tail + pattern_str_till_end);

        for(String i_str : lines){
            Matcher matcher = pattern_init.matcher(i_str);

            if(matcher.matches()){
                // Both groups come from the same match, so the name and number always come from
                // the first matching line.
                if(mStr_getName.equals("name")){
                    i_str = matcher.group(1);
                    if (CALLER_ID_NAME_LENGTH_MAX < i_str.length()) {
                        i_str = i_str.substring(0, CALLER_ID_NAME_LENGTH_MAX);
                    }

                    return i_str;
                }else{
                    i_str = matcher.group(2);
                    if (CALLER_ID_NUMBER_LENGTH_MAX < i_str.length()) {
                        return null;
                    }

                    return i_str;
                }
            }
        }
        return null;
    }

    @Override
    public String getOutGoingNum(String mStr_eventBodyMsg){
        if (DPLog.IS) {
            DebugLog.d(TAG, new Object[]{"HdvcmRemoteState.getOutGoingNum() called."});
        }
        if ((null == mStr_eventBodyMsg) || ("".equals(mStr_eventBodyMsg))) {
            return "";
        }
        String[] lines = mStr_eventBodyMsg.split("\n");
        if(lines.length < 1){
            return "";
        }

        for(int i = 0; i < lines.length; i++){
            if(lines[i].indexOf("OutgoingNum") >= 0){
                int colon = lines[i].indexOf(":");
                if(colon == -1){
                    return "";
                }
                String tmp_str = lines[i].substring(colon + 1 ).trim();
                return tmp_str;
            }
        }
        return "";
    }

    @Override
    public String getCallWaitingName(String mStr_eventBodyMsg){
        if (DPLog.IS) {
            DebugLog.d(TAG, new Object[]{"HdvcmRemoteState.getCallWaitingName() called."});
        }
        if ((null == mStr_eventBodyMsg) || ("".equals(mStr_eventBodyMsg))) {
            return "";
        }
        String[] lines = mStr_eventBodyMsg.split("\n");
        if(lines.length < 1){
            return "";
        }

        for(int i = 0; i < lines.length; i++){
            if(lines[i].indexOf("CallWaiting") >= 0){
                int nameHead = lines[i].indexOf("name=");
                if(nameHead == -1){
                    return "";
                }
                String attr_str;
                int nameTail = lines[i].indexOf(";");
                if (nameTail == -1) {
                    attr_str = lines[i].substring(nameHead + "name=".length()).trim();
                } else {
                    attr_str = lines[i].substring(nameHead + "name=".length(), nameTail).trim();
                }

                return this.removeDoubleQuote(attr_str);
            }

        }
        return "";
    }

    @Override
    public String getCallWaitingNumber(String mStr_eventBodyMsg){
        if (DPLog.IS) {
            DebugLog.d(TAG, new Object[]{"HdvcmRemoteState.getCallWaitingNumber() called."});
        }
        if ((null == mStr_eventBodyMsg) || ("".equals(mStr_eventBodyMsg))) {
            return "";
        }
        String[] lines = mStr_eventBodyMsg.split("\n");
        if(lines.length < 1){
            return "";
        }

        for(int i = 0; i < lines.length; i++){
            if(lines[i].indexOf("CallWaiting") >= 0){
                int numberHead = lines[i].indexOf("number=");
                if(numberHead == -1){
                    return "";
                }
                String outStr = lines[i].substring(numberHead + "number=".length()).trim();
                return outStr;
            }
        }
        return "";
    }

    @Override
    public Boolean isCallWaitingBlocked(String mStr_eventBodyMsg){
        if (DPLog.IS) {
            DebugLog.d(TAG, new Object[]{"HdvcmRemoteState.isCallWaitingBlocked() called."});
        }
        if ((null == mStr_eventBodyMsg) || ("".equals(mStr_eventBodyMsg))) {
            return false;
        }
        String[] lines = mStr_eventBodyMsg.split("\n");
        String targetStr1 = "Blocked";
        for(int i=0; i < lines.length; i++){
            if(lines[i].indexOf(targetStr1) >= 0){
                return true;
            }
        }
        return false;
    }

    @Override
    public String getTransferStartKind(String mStr_eventBodyMsg){
        if (DPLog.IS) {
            DebugLog.d(TAG, new Object[]{"HdvcmRemoteState.getTransferStartKind() called."});
        }
        if ((null == mStr_eventBodyMsg) || ("".equals(mStr_eventBodyMsg))) {
            return "";
        }
        String[] lines = mStr_eventBodyMsg.split("\n");
        if(lines.length < 1){
            return "";
        }

        for(int i = 0; i < lines.length; i++){
            if(lines[i].indexOf("TransferStart") >= 0){
                int colon = lines[i].indexOf(":");
                if(colon == -1){
                    return "";
                }
                int inter = lines[i].indexOf(";");
                if(inter == -1){
                    String tmp_str = lines[i].substring(colon + 1 ).trim();
                    return tmp_str;
                }else{
                    String tmp_str = lines[i].substring(colon + 1, inter).trim();
                    return tmp_str;
                }
            }

        }
        return "";
    }

    @Override
    public String getTransferStartExtNumber(String mStr_eventBodyMsg){
        if (DPLog.IS) {
            DebugLog.d(TAG, new Object[]{"HdvcmRemoteState.getTransferStartExtNumber() called."});
        }
        if ((null == mStr_eventBodyMsg) || ("".equals(mStr_eventBodyMsg))) {
            return "";
        }
        String[] lines = mStr_eventBodyMsg.split("\n");
        if(lines.length < 1){
            return "";
        }

        for(int i = 0; i < lines.length; i++){
            if(lines[i].indexOf("TransferStart") >= 0){
                final String PS = "PS=";
                int numberHead = lines[i].indexOf(PS);
                if(numberHead == -1){
                    return "";
                }
                String outStr = lines[i].substring(numberHead + PS.length()).trim();
                return outStr;
            }
        }
        return "";
    }

    @Override
    public String getTransferProgressComplete(String mStr_eventBodyMsg){
        if (DPLog.IS) {
            DebugLog.d(TAG, new Object[]{"HdvcmRemoteState.getTransferProgressComplete() called."});
        }
        if ((null == mStr_eventBodyMsg) || ("".equals(mStr_eventBodyMsg))) {
            return "";
        }
        String[] lines = mStr_eventBodyMsg.split("\n");
        if(lines.length < 1){
            return "";
        }

        for(int i = 0; i < lines.length; i++){
            if(lines[i].indexOf("TransferProgress") >= 0){
                int colon = lines[i].indexOf(":");
                if(colon == -1){
                    return "";
                }
                int inter = lines[i].indexOf("/");
                if(inter == -1){
                    return "";
                }
                String tmp_str = lines[i].substring(colon + 1, inter).trim();
                return tmp_str;
            }
        }
        return "";
    }

    @Override
    public String getTransferProgressTotal(String mStr_eventBodyMsg){
        if (DPLog.IS) {
            DebugLog.d(TAG, new Object[]{"HdvcmRemoteState.getTransferProgressTotal() called."});
        }
        if ((null == mStr_eventBodyMsg) || ("".equals(mStr_eventBodyMsg))) {
            return "";
        }
        String[] lines = mStr_eventBodyMsg.split("\n");
        if(lines.length < 1){
            return "";
        }

        for(int i = 0; i < lines.length; i++){
            if(lines[i].indexOf("TransferProgress") >= 0){
                int slash = lines[i].indexOf("/");
                if(slash == -1){
                    return "";
                }
                String tmp_str = lines[i].substring(slash + 1).trim();
                return tmp_str;
            }
        }
        return "";
    }

    @Override
    public String getTransferErrorCode(String mStr_eventBodyMsg){
        if (DPLog.IS) {
            DebugLog.d(TAG, new Object[]{"HdvcmRemoteState.getTransferErrorCode() called."});
        }
        if ((null == mStr_eventBodyMsg) || ("".equals(mStr_eventBodyMsg))) {
            return "";
        }
        String[] lines = mStr_eventBodyMsg.split("\n");
        if(lines.length < 1){
            return "";
        }

        for(int i = 0; i < lines.length; i++){
            if(lines[i].indexOf("TransferError") >= 0){
                int colon = lines[i].indexOf(":");
                if(colon == -1){
                    return "";
                }
                int inter = lines[i].indexOf(";");
                if(inter == -1){
                    String tmp_str = lines[i].substring(colon + 1 ).trim();
                    return tmp_str;
                }else{
                    String tmp_str = lines[i].substring(colon + 1, inter).trim();
                    return tmp_str;
                }
            }

        }
        return "";
    }

    @Override
    public String getTransferErrorExtNumber(String mStr_eventBodyMsg){
        if (DPLog.IS) {
            DebugLog.d(TAG, new Object[]{"HdvcmRemoteState.getTransferErrorExtNumber() called."});
        }
        if ((null == mStr_eventBodyMsg) || ("".equals(mStr_eventBodyMsg))) {
            return "";
        }
        String[] lines = mStr_eventBodyMsg.split("\n");
        if(lines.length < 1){
            return "";
        }

        for(int i = 0; i < lines.length; i++){
            if(lines[i].indexOf("TransferError") >= 0){
                final String PS = "PS=";
                int numberHead = lines[i].indexOf(PS);
                if(numberHead == -1){
                    return "";
                }
                String outStr = lines[i].substring(numberHead + PS.length()).trim();
                return outStr;
            }
        }
        return "";
    }

    @Override
    public String getTransferEndKind(String mStr_eventBodyMsg){
        if (DPLog.IS) {
            DebugLog.d(TAG, new Object[]{"HdvcmRemoteState.getTransferEndKind() called."});
        }
        if ((null == mStr_eventBodyMsg) || ("".equals(mStr_eventBodyMsg))) {
            return "";
        }
        String[] lines = mStr_eventBodyMsg.split("\n");
        if(lines.length < 1){
            return "";
        }

        for(int i = 0; i < lines.length; i++){
            if(lines[i].indexOf("TransferEnd") >= 0){
                int colon = lines[i].indexOf(":");
                if(colon == -1){
                    return "";
                }
                int inter = lines[i].indexOf(";");
                if(inter == -1){
                    String tmp_str = lines[i].substring(colon + 1 ).trim();
                    return tmp_str;
                }else{
                    String tmp_str = lines[i].substring(colon + 1, inter).trim();
                    return tmp_str;
                }
            }

        }
        return "";
    }

    @Override
    public String getTransferEndExtNumber(String mStr_eventBodyMsg){
        if (DPLog.IS) {
            DebugLog.d(TAG, new Object[]{"HdvcmRemoteState.getTransferEndExtNumber() called."});
        }
        if ((null == mStr_eventBodyMsg) || ("".equals(mStr_eventBodyMsg))) {
            return "";
        }
        String[] lines = mStr_eventBodyMsg.split("\n");
        if(lines.length < 1){
            return "";
        }

        for(int i = 0; i < lines.length; i++){
            if(lines[i].indexOf("TransferEnd") >= 0){
                final String PS = "PS=";
                int numberHead = lines[i].indexOf(PS);
                if(numberHead == -1){
                    return "";
                }
                String outStr = lines[i].substring(numberHead + PS.length()).trim();
                return outStr;
            }
        }
        return "";
    }

    @Override
    public String getTAM_Message_Waiting(String mStr_eventBodyMsg){
        if (DPLog.IS) {
            DebugLog.d(TAG, new Object[]{"HdvcmRemoteState.getTAM_Message_Waiting() called."});
        }
        if((null == mStr_eventBodyMsg) || ("".equals(mStr_eventBodyMsg))){
            return null;
        }
        if(this.duplicated("TAM-Messages-Waiting", mStr_eventBodyMsg)){
            if (DPLog.IS) {
                DebugLog.d(TAG, new Object[]{"getTAM_Message_Waiting() TAM-Messages-Waiting is duplicated"});
            }
            return null;
        }
        String[] lines = mStr_eventBodyMsg.split("\n");
        final String pattern_str_head = "^TAM-Messages-Waiting\\s*:\\s*";
        final String pattern_str_tail = "(yes|no)";
        final String pattern_str_till_end = "\\s*$";
        Pattern pattern_init = Pattern.compile(pattern_str_head + pattern_str_tail + pattern_str_till_end);

        for(String i_str : lines){
            Matcher matcher = pattern_init.matcher(i_str);

            if(matcher.matches()){
                i_str = matcher.group(1);
                return i_str;
            }
        }
        return null;
    }

    @Override
    public int getTAM_Message_New(String inputStr){
        if (DPLog.IS) {
            DebugLog.d(TAG, new Object[]{"HdvcmRemoteState.getTAM_Message_New() called."});
        }
        // Selects the first number of the "TAM-message: new/total" pair.
        return this.getTamMessageWaiting("new", inputStr);
    }

    @Override
    public int getTAM_Message_Total(String inputStr){
        if (DPLog.IS) {
            DebugLog.d(TAG, new Object[]{"HdvcmRemoteState.getTAM_Message_Total() called."});
        }
        // Selects the second number of the same pair.
        return getTamMessageWaiting("total", inputStr);
    }

    /**
     * Parses "TAM-message: a / b" and returns a for "new" and b for any other selector, or -1 on
     * failure. "TAM-message: 2 / 5" gives 2 and 5. The key match is case-sensitive, so lines such
     * as "TAM-Message-Num" or "TAM-Messages-Waiting" are neither counted as duplicates nor parsed
     * here.
     */
    private int getTamMessageWaiting(final String getType, String mStr_eventBodyMsg){
        if((null == mStr_eventBodyMsg) || ("".equals(mStr_eventBodyMsg))){
            return -1;
        }
        if(this.duplicated("TAM-message", mStr_eventBodyMsg)){
            if (DPLog.IS) {
                DebugLog.d(TAG, new Object[]{"getTamMessageWaiting() TAM-Message is duplicated"});
            }
            return -1;
        }
        String[] lines = mStr_eventBodyMsg.split("\n");
        final String pattern_str_head = "^TAM-message\\s*:\\s*";
        final String pattern_str_tail1 = "(\\d+)";
        final String pattern_str_tail2 = "\\s*/\\s*";
        final String pattern_str_tail3 = "(\\d+)";
        final String pattern_str_till_end = "\\s*$";
        Pattern pattern_init = Pattern.compile(pattern_str_head + pattern_str_tail1 + pattern_str_tail2 + pattern_str_tail3 + pattern_str_till_end);

        for(String i_str : lines){
            Matcher matcher = pattern_init.matcher(i_str);

            if(matcher.matches()){
                int valueA;
                int valueB;
                try{
                    // Both groups are \d+, so parseInt can fail only on overflow, which maps to
                    // -1.
                    valueA = Integer.parseInt(matcher.group(1));
                    valueB = Integer.parseInt(matcher.group(2));
                }catch (NumberFormatException ex) {
                    return -1;
                }
                // Enforces new ≤ total: "TAM-message: 6/5" gives -1 for both selectors, so callers
                // never receive a new count larger than the total.
                if(valueB < valueA){
                    return -1;
                }

                if(getType.equals("new")){
                    return valueA;
                }else{
                    return valueB;
                }
            }
        }
        return -1;
    }

    @Override
    public String getTAM_Message_Num(String mStr_eventBodyMsg){
        if (DPLog.IS) {
            DebugLog.d(TAG, new Object[]{"HdvcmRemoteState.getTAM_Message_Num() called."});
        }
        if ((null == mStr_eventBodyMsg) || ("".equals(mStr_eventBodyMsg))) {
            return "";
        }
        String[] lines = mStr_eventBodyMsg.split("\n");
        if(lines.length < 1){
            return "";
        }

        for(int i = 0; i < lines.length; i++){
            if(lines[i].indexOf("TAM-Message-Num") >= 0){
                int colon = lines[i].indexOf(":");
                if(colon == -1){
                    return "";
                }
                String tmp_str = lines[i].substring(colon + 1 ).trim();
                return tmp_str;
            }
        }
        return "";
    }

    @Override
    public String getTAM_Message_Res(String mStr_eventBodyMsg){
        if (DPLog.IS) {
            DebugLog.d(TAG, new Object[]{"HdvcmRemoteState.getTAM_Message_Res() called."});
        }
        if ((null == mStr_eventBodyMsg) || ("".equals(mStr_eventBodyMsg))) {
            return "";
        }
        String[] lines = mStr_eventBodyMsg.split("\n");
        if(lines.length < 1){
            return "";
        }

        for(int i = 0; i < lines.length; i++){
            if(lines[i].indexOf("TAM-Message-Res") >= 0){
                int colon = lines[i].indexOf(":");
                if(colon == -1){
                    return "";
                }
                String tmp_str = lines[i].substring(colon + 1 ).trim();
                return tmp_str;
            }
        }
        return "";
    }

    @Override
    public String getMessage_Waiting(String mStr_eventBodyMsg) {
        if (DPLog.IS) {
            DebugLog.d(TAG, new Object[]{"HdvcmRemoteState.getVM_Message_Waiting() called."});
        }
        if ((null == mStr_eventBodyMsg) || ("".equals(mStr_eventBodyMsg))) {
            return null;
        }
        if (this.duplicated("Messages-Waiting", mStr_eventBodyMsg)) {
            if (DPLog.IS) {
                DebugLog.d(TAG, new Object[]{"getMessage_Waiting() Messages-Waiting is duplicated"});
            }
            return null;
        }
        String[] lines = mStr_eventBodyMsg.split("\n");
        final String pattern_str_head = "^Messages-Waiting\\s*:\\s*";
        final String pattern_str_tail = "(yes|no)";
        final String pattern_str_till_end = "\\s*$";
        Pattern pattern_init = Pattern.compile(pattern_str_head + pattern_str_tail + pattern_str_till_end);

        for (String i_str : lines) {
            Matcher matcher = pattern_init.matcher(i_str);

            if (matcher.matches()) {
                i_str = matcher.group(1);
                return i_str;
            }
        }
        return null;
    }

    @Override
    public int getVoice_Message_New(String inputStr) {
        if (DPLog.IS) {
            DebugLog.d(TAG, new Object[]{"HdvcmRemoteState.getVoice_Message_New() called."});
        }
        // Selects the first number of the "voice-message: new/old" pair.
        return getVmMessageWaiting("new", inputStr);
    }

    @Override
    public int getVoice_Message_Old(String inputStr) {
        if (DPLog.IS) {
            DebugLog.d(TAG, new Object[]{"HdvcmRemoteState.getVoice_Message_Old() called."});
        }
        // Selects the second number of the pair.
        return getVmMessageWaiting("old", inputStr);
    }

    /**
     * Parses "voice-message: a / b" and returns a for "new" and b for any other selector.
     * "voice-message: 1/4" gives 1 and 4. The two numbers are returned independently, with no
     * comparison between them; failures give -1.
     */
    private int getVmMessageWaiting(final String getType, String mStr_eventBodyMsg){
        if((null == mStr_eventBodyMsg) || ("".equals(mStr_eventBodyMsg))){
            return -1;
        }
        if(this.duplicated("voice-message", mStr_eventBodyMsg)){
            if (DPLog.IS) {
                DebugLog.d(TAG, new Object[]{"getVmMessageWaiting() voice-message is duplicated"});
            }
            return -1;
        }
        String[] lines = mStr_eventBodyMsg.split("\n");
        final String pattern_str_head = "^voice-message\\s*:\\s*";
        final String pattern_str_tail1 = "(\\d+)";
        final String pattern_str_tail2 = "\\s*/\\s*";
        final String pattern_str_tail3 = "(\\d+)";
        final String pattern_str_till_end = "\\s*$";
        Pattern pattern_init = Pattern.compile(pattern_str_head + pattern_str_tail1 + pattern_str_tail2 + pattern_str_tail3 + pattern_str_till_end);

        for(String i_str : lines){
            Matcher matcher = pattern_init.matcher(i_str);

            if(matcher.matches()){
                int valueA;
                int valueB;
                try{
                    valueA = Integer.parseInt(matcher.group(1));
                    valueB = Integer.parseInt(matcher.group(2));
                }catch (NumberFormatException ex) {
                    return -1;
                }

                if(getType.equals("new")){
                    return valueA;
                }else{
                    return valueB;
                }
            }
        }
        return -1;
    }

    @Override
    public String getFirmwareVersion(String inputStr){
        if (DPLog.IS) {
            DebugLog.d(TAG, new Object[]{"HdvcmRemoteState.getFirmwareVersion() called."});
        }
        if((null == inputStr) || ("".equals(inputStr))){
            return null;
        }
        if(this.duplicated("FirmwareVersion", inputStr)){
            return null;
        }
        String[] lines = inputStr.split("\n");
        final String pattern_str_head = "^FirmwareVersion\\s*:\\s*(";
        final String pattern_str_tail1 = "[A-Za-z0-9_\\-]{10}_[0-4]\\.\\d{2}[BF]*";
        final String pattern_str_tail2 = ")\\s*$";
        Pattern pattern_init = Pattern.compile(pattern_str_head + pattern_str_tail1 + pattern_str_tail2);

        for(String i_str : lines){
            Matcher matcher = pattern_init.matcher(i_str);

            if(matcher.matches()){
                i_str = matcher.group(1);
                return i_str;
            }
        }
        return null;
    }

    @Override
    public int getAreaCode(String inputStr){
        if (DPLog.IS) {
            DebugLog.d(TAG, new Object[]{"HdvcmRemoteState.getAreaCode() called."});
        }
        if((null == inputStr) || ("".equals(inputStr))){
            return -1;
        }
        if(this.duplicated("AreaCode", inputStr)){
            return -1;
        }
        String[] lines = inputStr.split("\n");
        final String pattern_str_head = "^AreaCode\\s*:\\s*(.*)\\s*$";
        Pattern pattern_init = Pattern.compile(pattern_str_head);

        for(String i_str : lines){
            Matcher matcher = pattern_init.matcher(i_str);

            if(matcher.matches()){
                int i_value;
                try{
                    // The group (.*) is greedy and keeps trailing spaces, so trim is needed before
                    // parsing; without it "1A " would fail.
                    i_value = Integer.parseInt(matcher.group(1).trim(), 16);
                }catch (NumberFormatException ex) {
                    return -1;
                }

                return i_value;
            }
        }
        return -1;
    }

    @Override
    public int getTAMfunction(String inputStr){
        if (DPLog.IS) {
            DebugLog.d(TAG, new Object[]{"HdvcmRemoteState.getTAMfunction() called."});
        }
        if((null == inputStr) || ("".equals(inputStr))){
            return -1;
        }
        if(this.duplicated("TAMfunction", inputStr)){
            return -1;
        }
        String[] lines = inputStr.split("\n");
        final String pattern_str_head = "^TAMfunction\\s*:\\s*";
        final String pattern_str_tail = "(0|1)";
        final String pattern_str_till_end = "\\s*$";
        Pattern pattern_init = Pattern.compile(pattern_str_head + pattern_str_tail + pattern_str_till_end);

        for(String i_str : lines){
            Matcher matcher = pattern_init.matcher(i_str);

            if(matcher.matches()){
                int i_value;
                try{
                    i_value = Integer.parseInt(matcher.group(1));
                }catch (NumberFormatException ex) {
                    return -1;
                }

                return i_value;
            }
        }
        return -1;
    }

    @Override
    public int getRedialNumMax19(String inputStr){
        if (DPLog.IS) {
            DebugLog.d(TAG, new Object[]{"HdvcmRemoteState.getRedialNumMax19() called."});
        }
        if((null == inputStr) || ("".equals(inputStr))){
            return -1;
        }
        if(this.duplicated("RedialNumMax19", inputStr)){
            return -1;
        }
        String[] lines = inputStr.split("\n");
        final String pattern_str_head = "^RedialNumMax19\\s*:\\s*";
        final String pattern_str_tail = "(0|1)";
        final String pattern_str_till_end = "\\s*$";
        Pattern pattern_init = Pattern.compile(pattern_str_head + pattern_str_tail + pattern_str_till_end);

        for(String i_str : lines){
            Matcher matcher = pattern_init.matcher(i_str);

            if(matcher.matches()){
                int i_value;
                try{
                    i_value = Integer.parseInt(matcher.group(1));
                }catch (NumberFormatException ex) {
                    return -1;
                }

                return i_value;
            }
        }
        return -1;
    }

    @Override
    public int getDoorNum(String inputStr){
        if (DPLog.IS) {
            DebugLog.d(TAG, new Object[]{"HdvcmRemoteState.getDoorNum() called. inputStr = " + inputStr});
        }
        if((null == inputStr) || ("".equals(inputStr))){
            return -1;
        }
        if(this.duplicated("DoorNum=", inputStr)){
            return -1;
        }
        String[] lines = inputStr.split("\n");
        final String pattern_str_head = "^DoorNum=\\s*";
        final String pattern_str_tail = "(\\d{2})";
        final String pattern_str_till_end = "\\s*$";
        Pattern pattern_init = Pattern.compile(pattern_str_head + pattern_str_tail + pattern_str_till_end);

        for(String i_str : lines){
            Matcher matcher = pattern_init.matcher(i_str);

            if(matcher.matches()){
                int i_value;
                try{
                    i_value = Integer.parseInt(matcher.group(1));
                }catch (NumberFormatException ex) {
                    return -1;
                }

                return i_value;
            }
        }
        return -1;
    }

    // true when more than one line starts with "<pattern_str>:", or with "<pattern_str>" when the
    // key itself ends in '='
    private boolean duplicated(String pattern_str, String targetStr) {
        // The key is inserted into the regex unescaped. The keys passed in use only letters,
        // digits, "-", "_" and "=", which are literal outside a character class.
        String[] lines = targetStr.split("\n");
        final String pattern_str_head = "^";
        final String pattern_str_tail = pattern_str.endsWith("=") ? "" : "\\s*:";
        Pattern pattern_init = Pattern.compile(pattern_str_head + pattern_str + pattern_str_tail);
        int count = 0;
        for (String i_str : lines) {
            // Lines are trimmed before counting, so an indented second copy of a key still counts
            // as a duplicate even where the caller's own matcher, which does not trim, would
            // ignore that line.
            i_str = i_str.trim();
            Matcher matcher = pattern_init.matcher(i_str);
            if (matcher.lookingAt()) {
                // The method stops at the second hit, so scanning a long body ends as soon as a
                // repeat is seen; one occurrence, or none, gives false.
                if (count == 1) {
                    return true;
                }
                ++count;
            }
        }
        return false;
    }

    /**
     * Accepts exactly thirteen two-character strings: 01–06, 11–13 and 21–24. "1", "00", "07",
     * "14" and "25" all give false, and the comparison is exact, so surrounding spaces also fail.
     */
    private boolean isPsNumber(final String number) {
        if (number.equals("01")) {
            return true;
        }
        if (number.equals("02")) {
            return true;
        }
        if (number.equals("03")) {
            return true;
        }
        if (number.equals("04")) {
            return true;
        }
        if (number.equals("05")) {
            return true;
        }
        if (number.equals("06")) {
            return true;
        }
        if (number.equals("11")) {
            return true;
        }
        if (number.equals("12")) {
            return true;
        }
        if (number.equals("13")) {
            return true;
        }
        if (number.equals("21")) {
            return true;
        }
        if (number.equals("22")) {
            return true;
        }
        if (number.equals("23")) {
            return true;
        }
        if (number.equals("24")) {
            return true;
        }

        return false;
    }

    /**
     * These native accessors overload the public parser names with a leading long handle, so Java
     * overload resolution keeps them apart from the single-String overrides.
     */
    private native String[] getRegisterExtName(long nativePtr, String inputStr);

    private native String[] getRegisterExtNumber(long nativePtr, String inputStr);

    private native String[] getRegisterExtWifi(long nativePtr, String inputStr);

    private native String getUnRegisterExtNumber(long nativePtr, String mStr_eventBodyMsg);

    private native String getPSTNstate(long nativePtr, String mStr_eventBodyMsg);

    private native String getOwnerNum(long nativePtr, String inputStr);

    private native String getTransferEndExtNumber(long nativePtr, String mStr_eventBodyMsg);

    private native String getTransferEndKind(long nativePtr, String mStr_eventBodyMsg);

    private native String getTransferErrorExtNumber(long nativePtr, String mStr_eventBodyMsg);

    private native String getTransferErrorCode(long nativePtr, String mStr_eventBodyMsg);

    private native String getTransferProgressTotal(long nativePtr, String mStr_eventBodyMsg);

    private native String getTransferProgressComplete(long nativePtr, String mStr_eventBodyMsg);

    private native String getTransferStartExtNumber(long nativePtr, String mStr_eventBodyMsg);

    private native String getTransferStartKind(long nativePtr, String mStr_eventBodyMsg);

    private native Boolean isCallWaitingBlocked(long nativePtr, String mStr_eventBodyMsg);

    private native String getCallWaitingName(long nativePtr, String mStr_eventBodyMsg);

    private native String getCallWaitingNumber(long nativePtr, String mStr_eventBodyMsg);

    private native String getOutGoingNum(long nativePtr, String mStr_eventBodyMsg);

    private native String getCidRetrieveName(long nativePtr, String inputStr);

    private native String getCidRetrieveNumber(long nativePtr, String inputStr);

    private native String getAlreadyReadCidNumber(long nativePtr, String mStr_eventBodyMsg);

    private native Boolean isCallerIdReminder(long nativePtr, String mStr_eventBodyMsg);

    private native Boolean isCallerIdBlocked(long nativePtr, String mStr_eventBodyMsg);

    private native String getCallerIdBell(long nativePtr, String mStr_eventBodyMsg);

    private native String getCallerIdNumber(long nativePtr, String mStr_eventBodyMsg);

    private native String getCallerIdName(long nativePtr, String mStr_eventBodyMsg);

    private native String getAreaCode(long nativePtr, String inputStr);

    private native String getTAMfunction(long nativePtr, String inputStr);

    private native String getFirmwareVersion(long nativePtr, String inputStr);

    private native String getVoice_Message_Old(long nativePtr, String mStr_eventBodyMsg);

    private native String getVoice_Message_New(long nativePtr, String mStr_eventBodyMsg);

    private native String getMessage_Waiting(long nativePtr, String mStr_eventBodyMsg);

    private native String getTAM_Message_Res(long nativePtr, String mStr_eventBodyMsg);

    private native String getTAM_Message_Num(long nativePtr, String mStr_eventBodyMsg);

    private native String getTAM_Message_Total(long nativePtr, String mStr_eventBodyMsg);

    private native String getTAM_Message_New(long nativePtr, String mStr_eventBodyMsg);

    private native String getTAM_Message_Waiting(long nativePtr, String mStr_eventBodyMsg);

    private native String getRedialNumMax19(long nativePtr, String inputStr);

    @Override
    public String getReferenceCallLog(String mStr_eventBodyMsg) {
        if (DPLog.IS) {
            DebugLog.d(TAG, new Object[]{"HdvcmRemoteState.getReferenceCallLog() called."});
        }
        if ((null == mStr_eventBodyMsg) || ("".equals(mStr_eventBodyMsg))) {
            return "";
        }
        String[] lines = mStr_eventBodyMsg.split("\n");
        if(lines.length < 1){
            return "";
        }

        for(int i = 0; i < lines.length; i++){
            if(lines[i].indexOf("IncomingCallLog") >= 0){
                int colon = lines[i].indexOf(":");
                if(colon == -1){
                    return "";
                }
                int inter = lines[i].indexOf(";");
                if(inter == -1){
                    String tmp_str = lines[i].substring(colon + 1).trim();
                    return tmp_str;
                }else{
                    String tmp_str = lines[i].substring(colon + 1, inter).trim();
                    return tmp_str;
                }
            }
        }
        return "";
    }

    @Override
    public String getTransferCallLogError(String mStr_eventBodyMsg) {
        if (DPLog.IS) {
            DebugLog.d(TAG, new Object[]{"HdvcmRemoteState.getTransferCallLogError() called."});
        }
        if ((null == mStr_eventBodyMsg) || ("".equals(mStr_eventBodyMsg))) {
            return "";
        }
        String[] lines = mStr_eventBodyMsg.split("\n");
        if(lines.length < 1){
            return "";
        }

        for(int i = 0; i < lines.length; i++){
            if(lines[i].indexOf("TransferCallLogError") >= 0){
                int colon = lines[i].indexOf(":");
                if(colon == -1){
                    return "";
                }
                int inter = lines[i].indexOf(";");
                if(inter == -1){
                    String tmp_str = lines[i].substring(colon + 1).trim();
                    return tmp_str;
                }else{
                    String tmp_str = lines[i].substring(colon + 1, inter).trim();
                    return tmp_str;
                }
            }
        }
        return "";
    }
}
