/*
 * Keeps an ordered list of device records, each identified by its Type and number, and answers
 * lookups on it: by index, by type and number, by count per type, or from a CallInfo whose line
 * type and destination number are mapped onto a Type and an int. New entries are appended with
 * addsubItem. Existing entries are changed only through update, which swaps in a new record for
 * one with the same identity when any field differs. copy and the copy constructor rebuild the
 * list from per-entry copies. Static tables translate line types, integer backlight codes and
 * per-type maximum counts, and each record carries an ImageInfo grid that turns a tap point into a
 * new cell number.
 */
package com.zennolor.psn.android.videointercom.model.ifmiddle;

import com.zennolor.psn.android.videointercom.middle.LineType;
import com.zennolor.psn.android.videointercom.model.ifmiddle.BaseDeviceInfo.BaseDeviceHandsetInfo.BackLightState;
import com.zennolor.psn.android.videointercom.model.ifmiddle.BaseDeviceInfo.BaseDeviceHandsetInfo.Type;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.List;

/**
 *
 * 宅内接続機器管理 I/F
 * 
 */
public class BaseDeviceInfo {
	
	public BaseDeviceInfo(){
        mList = new ArrayList<BaseDeviceHandsetInfo>();
        mList.clear();
    }
	
	/**
	 * Starts from an empty list and fills it through copy, so the new object holds its own record
	 * objects rather than those of aDeviceInfo, which must not be null.
	 */
	public BaseDeviceInfo(BaseDeviceInfo aDeviceInfo){
        mList = new ArrayList<BaseDeviceHandsetInfo>();
        copy(aDeviceInfo);
    }
	
	public int size(){
        return mList.size();
    }
	
	/**
	 * Delegates to ArrayList.get, so an index outside 0 to size()-1 throws
	 * IndexOutOfBoundsException.
	 */
	public BaseDeviceHandsetInfo get(int aIndex){
        return mList.get(aIndex);
    }
	
    /**
     * Counts entries whose Type is the given constant, by reference comparison on the enum; an
     * empty list gives 0.
     */
    public int getCountFromType(BaseDeviceHandsetInfo.Type aType){
        int lValue = 0;

        for(BaseDeviceHandsetInfo lInfo : mList){
            if(lInfo.getType() == aType){
                lValue ++;
            }
        }

        return lValue;
    }
    
	/**
	 * Uses BaseDeviceHandsetInfo.equals, so only an entry with every field equal is found, not
	 * merely the same device; otherwise -1.
	 */
	public int indexOf(BaseDeviceHandsetInfo aInfo){
        return mList.indexOf(aInfo);
    } 
	
	/**
	 * Matches on type and number only and returns the first such entry, or null when none matches
	 * or the list is empty.
	 */
	public BaseDeviceHandsetInfo getElements(BaseDeviceHandsetInfo.Type aType, int aNum){
        BaseDeviceHandsetInfo lInfo = null;

        for(BaseDeviceHandsetInfo lCmp : mList){
            if(lCmp.isSameDevice(aType, aNum)){
                lInfo = lCmp;
                break;
            }
        }

        return lInfo;
    }
	
    /**
     * コール情報の回線種別と相手番号に該当する機器情報を検索する
     * @param aCallInfo
     * @return 該当する機器情報
     */
    public BaseDeviceHandsetInfo findFromCallInfo(CallInfo aCallInfo){
        BaseDeviceHandsetInfo lInfo = null;

        if(aCallInfo!=null){
            // Only DOOR, ROBBY and NWCAM line types are in the table; any other line type gives a
            // null Type here.
            Type lType = mConvLineTypeToHandSetType.get(aCallInfo.getLineType());
	        try{
                // The destination number must be a decimal int, for example a DOOR line with "2"
                // finds the DOOR entry numbered 2; a non-numeric value is caught below and the
                // method returns null.
                int lNum = Integer.valueOf(aCallInfo.getDestNumber());

                for (BaseDeviceHandsetInfo lCmp: mList) {
                    if(lCmp.isSameDevice(lType, lNum)){
                        lInfo = lCmp;
                        break;
                    }
                }
            }catch(NumberFormatException e){
            }
        }

        return lInfo;
    }

    /**
     * 同一機器の情報が異なる場合に置き換える
     * @param aInfo
     * @return 置き換えた場合true
     */
    public boolean update(BaseDeviceHandsetInfo aInfo) {
        // Only replaces and never adds: an unmatched aInfo leaves the list as it is and returns
        // false. The first entry with the same type and number is replaced by aInfo itself, not a
        // copy, so later changes to aInfo show up in the list.
        boolean lValue = false;

        if(aInfo!=null){
            int lIndex;
            int lSize;

            for(lIndex=0, lSize=mList.size(); lIndex<lSize; lIndex++){
                BaseDeviceHandsetInfo lCmp = mList.get(lIndex);
                // Null entries are skipped, and identity is type plus number, so name, state and
                // every other field may differ.
                if(lCmp != null && lCmp.isSameDevice(aInfo)){
                    // An identical record is left in place, which is why the return value reports
                    // an actual change rather than a match.
                    if(!lCmp.equals(aInfo)){
                        mList.set(lIndex, aInfo);
                        lValue = true;
                    }
                    // The search stops at the first entry with the same identity, whether or not
                    // it was replaced.
                    break;
                }
            }
        }

        return lValue;
    }
	
    /**
     * モデルデータを全て消去する。
     */
	public void clear(){
		mList.clear();
	}
	
    /**
     * Clears this list first, then adds a new record built by the copy constructor for each source
     * entry; aInfo must not be null. The copies still share each source record's ImageInfo object,
     * because the record copy assigns that reference.
     */
    public void copy(BaseDeviceInfo aInfo){
        clear();
        
        List<BaseDeviceHandsetInfo> lList = aInfo.getList();

        if(lList != null){
            // Iterates over an array snapshot of the source list. A null source entry becomes a
            // record with all fields at their Java defaults, since the record copy ignores a null
            // argument.
            for (BaseDeviceHandsetInfo lInfo: lList.toArray(new BaseDeviceHandsetInfo[lList.size()])) {
                BaseDeviceHandsetInfo lItem;
                lItem = new BaseDeviceHandsetInfo(lInfo);

                mList.add(lItem);
            }
        }
    }
    
    /**
     * 
     * モデルデータを検索して、DOOR、NWCAM、ROBBYの機器があるかを判断する。
     * 
     */
    public boolean isAvaiableHandset(){
        boolean lValue = false;
        
        // JEMA entries are not counted, so a list holding only JEMA devices gives false.
        if(  0 < (getCountFromType(Type.DOOR) + 
        		  getCountFromType(Type.NWCAM) + 
        		  getCountFromType(Type.ROBBY)) ) {
        	lValue = true;
	    }
        
        return lValue;
    }
    
    
    //アクセサ等
    private List<BaseDeviceHandsetInfo> getList() {
        return mList;
    }
    
    public void addsubItem(BaseDeviceHandsetInfo aItem){
        mList.add(aItem);
    }
    
    //---------------------------------------------------------------------------
    // static関数
    //---------------------------------------------------------------------------

    public static final int DEFAULT_LIGHT = 2;

    /**
     * Returns null for a line type outside the table; aInfo must not be null.
     */
    public static Type getHandSetTypeFromCallInterface(CallInfo aInfo){
        return mConvLineTypeToHandSetType.get(aInfo.getLineType());
    }
    
    /**
     * Codes map as 0 to OFF, 1 to PLUS and 2 to MINUS, which is not the enum's declaration order;
     * any other code gives null.
     */
    public static BackLightState getBackLightStateFromInteger(int aState){
        return mIntegerToBackLightState.get(aState);
    }

    /**
     * Unlike findFromCallInfo, this does not catch the NumberFormatException thrown for a
     * non-numeric destination number.
     */
    public static int getHandSetNumFromCallInterface(CallInfo aInfo){
        return Integer.valueOf(aInfo.getDestNumber());
    }
    
    /**
     * 種別からの最大数定数
     */
    public static final int TYPEDOOR_MAX = RemoteStateCmd.getCallInfoMax();
    public static final int TYPEROBBY_MAX = 1;
    public static final int TYPENWCAM_MAX = 0;
    public static final int TYPEJEMA_MAX = 2;

    /**
     * Each of the four Type values has an entry, so every non-null type gives a count; NWCAM gives
     * 0.
     */
    public static int getDeviceMaxCountFromType(Type aType){
        return mConvDeviceTypeToMaxCount.get(aType).intValue();
    }
    
    public enum SensorType{
        WINDOW,
        DOOR,
        ANOTHER
    }
    
    //---------------------------------------------------------------------------
    // 属性等
    //---------------------------------------------------------------------------
    /**
     * コール機器情報クラス
     */
    public static class BaseDeviceHandsetInfo{

        public enum Type {DOOR, ROBBY, NWCAM, JEMA};

        public enum State {Idle, Incoming, Talking, Monitoring, On, Off};
        public enum BackLightState {OFF, MINUS, PLUS}
        public enum SupportBackLightType{
        	NOT_SUPPORTED,
        	ONOFF,
        	PLUSMINUS
        }
       

        /**
         * State starts at Idle, backlight support at NOT_SUPPORTED and backlight at OFF, and a
         * fresh ImageInfo is created. Zoom, pan-tilt and the lock fields are left at the Java
         * default of false.
         */
        public BaseDeviceHandsetInfo(Type aType, int aNum, boolean aRing){
            mType = aType;
            mNum = aNum;
            mState = State.Idle;
            mName = null;
            mRing = aRing;
            mSupportBackLightType = SupportBackLightType.NOT_SUPPORTED;
            mSupportLightType = false;
            mBackLightState = BackLightState.OFF;
            mLightState = false;
            mIncomingFps = 0;
            mTalkingFps = 0;
            mSuportIndicationTone = false;
            mSuportZoomWide = false;
            mImageInfo = new ImageInfo();
        }

        /**
         * All fields come from aInfo through copy; a null aInfo leaves every field at its default,
         * including a null Type, null State and null ImageInfo.
         */
        public BaseDeviceHandsetInfo(BaseDeviceHandsetInfo aInfo){
            copy(aInfo);
        }

        //アクセサ等
        public Type getType() {
            return mType;
        }
        public void setType(Type type) {
            this.mType = type;
        }
        public int getNum() {
            return mNum;
        }
        public void setNum(int aNum) {
            this.mNum = aNum;
        }
        public State getState() {
            return mState;
        }
        public void setState(State state) {
            this.mState = state;
        }
        public String getName() {
            return mName;
        }
        public void setName(String name) {
            this.mName = name;
        }
        public boolean getRing() {
            return mRing;
        }
        public void setRing(boolean ring) {
            this.mRing = ring;
        }
        public SupportBackLightType getSupportBackLightType() {
            return mSupportBackLightType;
        }
        public void setSupportBackLightType(SupportBackLightType mode) {
            this.mSupportBackLightType = mode;
        }
        public boolean getSupportLightType(){
        	return mSupportLightType;
        }
        public void setSupportLightType(boolean type){
        	mSupportLightType = type;
        }
        public BackLightState getBackLightState() {
            return mBackLightState;
        }
        public void setBackLightState(BackLightState state) {
            this.mBackLightState = state;
        }
        public boolean getLightState() {
            return mLightState;
        }
        public void setLightState(boolean aLight) {
            this.mLightState = aLight;
        }
        public boolean getZoomState(){
            return mZoomState;
        }
        public void setZoomState(boolean zoomState) {
            this.mZoomState = zoomState;
        }


        public int getIncomingFps(){
            return mIncomingFps;
        }
        public void setIncomingFps(int aIncomingFps){
            mIncomingFps = aIncomingFps;
        }

        public int getTalkingFps(){
            return mTalkingFps;
        }
        public void setTalkingFps(int aTalkingFps){
            mTalkingFps = aTalkingFps;
        }

        public boolean getSuportIndicationTone(){
            return mSuportIndicationTone;
        }
        public void setSuportIndicationTone(boolean aType){
            mSuportIndicationTone = aType;
        }
        public boolean getSuportZoomWide(){
            return mSuportZoomWide;
        }
        public void setSuportZoomWide(boolean aType){
            mSuportZoomWide = aType;
        }
        public boolean getSuportPanTilt(){
            return mSuportPanTilt;
        }
        public void setSuportPanTilt(boolean aType){
            mSuportPanTilt = aType;
        }
        public boolean getAtlockHaving(){
            return mAtlockHaving;
        }
        public void setAtlockHaving(boolean aType){
            mAtlockHaving = aType;
        }
        public boolean getElock1Having(){
            return mElock1Having;
        }
        public void setElock1Having(boolean aType){
            mElock1Having = aType;
        }
        public boolean getElock2Having(){
            return mElock2Having;
        }
        public void setElock2Having(boolean aType){
            mElock2Having = aType;
        }
        public boolean isElock1Opened() {
            return mIsElock1Opened;
        }
        public void setElock1Opened(boolean aState) {
            mIsElock1Opened = aState;
        }
        public boolean isElock2Opened() {
            return mIsElock2Opened;
        }
        public void setElock2Opened(boolean aState) {
            mIsElock2Opened = aState;
        }

        //---------------------------------------------------------------------------
        // オーバーライド
        //---------------------------------------------------------------------------
        public boolean isSameDevice(Type aType, int aNum){
            // Device identity is type plus number only. update, getElements, findFromCallInfo and
            // equals all rely on this rule.
            if(mType != aType){
                return false;
            }
            if(mNum != aNum){
                return false;
            }
            return true;
        }

        /**
         * Same identity rule as the overload above; aInfo must not be null.
         */
        public boolean isSameDevice(BaseDeviceHandsetInfo aInfo){
            if(mType != aInfo.mType){
                return false;
            }
            if(mNum != aInfo.mNum){
                return false;
            }
            return true;
        }
        
        /**
         * A null aInfo leaves this record unchanged.
         */
        public void copy(BaseDeviceHandsetInfo aInfo) {
            if (aInfo != null) {
                mType = aInfo.getType();
                mNum = aInfo.getNum();
                mState = aInfo.getState();
                mName = aInfo.getName();
                mRing = aInfo.getRing();
                mSupportBackLightType = aInfo.getSupportBackLightType();
                mBackLightState = aInfo.getBackLightState();
                mSupportLightType = aInfo.getSupportLightType();
                mLightState = aInfo.getLightState();
                mZoomState = aInfo.getZoomState();
                mIncomingFps = aInfo.getIncomingFps();
                mTalkingFps = aInfo.getTalkingFps();
                mSuportIndicationTone = aInfo.mSuportIndicationTone;
                mSuportZoomWide = aInfo.mSuportZoomWide;
                mSuportPanTilt = aInfo.mSuportPanTilt;
                mAtlockHaving = aInfo.mAtlockHaving;
                mElock1Having = aInfo.mElock1Having;
                mElock2Having = aInfo.mElock2Having;
                mIsElock1Opened = aInfo.mIsElock1Opened;
                mIsElock2Opened = aInfo.mIsElock2Opened;
                // Assigns the reference, so both records share one ImageInfo and a change made
                // through either getImageInfo shows in both.
                mImageInfo = aInfo.mImageInfo;
            }
        }

        /**
         * Two records are equal only when they have the same identity and every stored field
         * matches, including the ImageInfo contents; BaseDeviceInfo.update and indexOf depend on
         * this full comparison.
         */
        @Override
        public boolean equals(Object objectToCompare) {
        	if (null == objectToCompare) {
        		return false;
        	}
                
            BaseDeviceHandsetInfo aInfo;
            
            try {
            	aInfo = (BaseDeviceHandsetInfo) objectToCompare;
            } catch (ClassCastException e) {
            	return false;
            }
        	
        	// Type and number must match first.
        	if (false == isSameDevice(aInfo)) {
        		return false;
        	}
        	
        	// Names are compared null-safely: both null counts as equal, and exactly one null as
        	// different.
        	if (mName   == null && aInfo.mName   != null || mName   != null && aInfo.mName   == null) {
        		return false;
        	}
        	if (mName   != null && aInfo.mName   != null && false == mName.equals(aInfo.mName)) {
        		return false;
        	}
        	if (mState  != aInfo.mState) {
        		return false;
        	}
        	if (mRing   != aInfo.mRing) {
        		return false;
        	}
        	if (mSupportBackLightType != aInfo.mSupportBackLightType) {
        		return false;
        	}
        	if (mSupportLightType != aInfo.mSupportLightType) {
        		return false;
        	}
        	if (mBackLightState != aInfo.mBackLightState) {
        		return false;
        	}
        	
        	if (mLightState != aInfo.mLightState) {
        		return false;
        	}
        	
        	if (mZoomState != aInfo.mZoomState) {
        		return false;
        	}
        	if (mIncomingFps != aInfo.mIncomingFps) {
        		return false;
        	}
        	if (mTalkingFps != aInfo.mTalkingFps) {
        		return false;
        	}
        	if (mSuportIndicationTone != aInfo.mSuportIndicationTone) {
        		return false;
        	}
        	if (mSuportZoomWide != aInfo.mSuportZoomWide) {
        		return false;
        	}
        	if (mSuportPanTilt != aInfo.mSuportPanTilt) {
        		return false;
        	}
        	if (mAtlockHaving != aInfo.mAtlockHaving || mElock1Having != aInfo.mElock1Having || mElock2Having != aInfo.mElock2Having) {
        		return false;
        	}
        	if (mIsElock1Opened != aInfo.mIsElock1Opened || mIsElock2Opened != aInfo.mIsElock2Opened) {
        		return false;
        	}
        	
        	// ImageInfo is compared with the same null rule, then by value through
        	// ImageInfo.equals.
        	if (mImageInfo == null && aInfo.mImageInfo != null || mImageInfo != null && aInfo.mImageInfo == null) {
        		return false;
        	}
        	if (mImageInfo != null && aInfo.mImageInfo != null && false == mImageInfo.equals(aInfo.mImageInfo)) {
        		return false;
        	}

        	return true;
        }

        /**
         * Hashes by Type alone, which stays consistent with equals because equal records always
         * share a Type; all records of one Type fall into the same bucket.
         */
        @Override
        public int hashCode() {
            return mType.hashCode();
        }
        
        /**
         * Incoming returns the incoming rate, Talking and Monitoring return the talking rate, and
         * any other or null state returns 0.
         */
        public int getConnectingFPS(){
            if(mState != null){
                switch(mState){
                case Incoming:
                    return getIncomingFps();
                case Monitoring:
                case Talking:
                    return getTalkingFps();
                default:
                    break;
                }
            }
            return 0;
        }
        
        /**
         * JEMA has no entry, which makes getCGIConnectedName return null for it.
         */
        private static EnumMap<Type, String> mConvMap
            = new EnumMap<Type, String>(Type.class);
        static{
            mConvMap.put(Type.DOOR,"Door");
            mConvMap.put(Type.ROBBY,"Robby");
            mConvMap.put(Type.NWCAM,"Nwcam");
        }
        /**
         * CGIにリクエストをかけるときの文字列を返却
         * @return null時：そのデバイスは相手に出来ない。ほかの文字列：CGIの文字列と等しい
         */
        public String getCGIConnectedName(){
            // Null means the device can't be a CGI target. DOOR number 2 gives "Door2" and NWCAM
            // number 3 gives "Nwcam3". ROBBY always gives "Door1", whatever its number.
            String lValue = null;

            if(mConvMap.containsKey(mType)){
                if (mType == Type.ROBBY){
                    lValue = mConvMap.get(Type.DOOR) + "1";
                }else{
                    lValue = mConvMap.get(mType) + mNum;
                }
            }

            return lValue;
        }

        public boolean isHandsetDevice(){
            return (mType == Type.DOOR || mType == Type.NWCAM || mType == Type.ROBBY);
        }

        public boolean isJemaDevice(){
            return (mType == Type.JEMA);
        }

        @Override
        public String toString() {
            // The device types DOOR, ROBBY and NWCAM produce the long form with lock details; JEMA
            // and a null type fall through to the short form at the end.
            if (mType == Type.DOOR || mType == Type.ROBBY || mType == Type.NWCAM){
            	// Each lock reads "missing" when the device lacks it, otherwise "open" or "close"
            	// from its opened flag.
            	String iStrA = (mElock1Having == false) ? "missing" : (mIsElock1Opened == false) ? "close" : "open";
            	String iStrB = (mElock2Having == false) ? "missing" : (mIsElock2Opened == false) ? "close" : "open";
                String iStrElock = "elock(1:"+iStrA+", 2:"+iStrB+")";
                
                return "mType=" + mType + " mNum=" + mNum + " mName=" + mName +
                        " mState=" + mState + " mRing=" + mRing +
                        " mZoomState=" + mZoomState +
                        " mSupportBackLightType=" + mSupportBackLightType +
                        " mSupportLightType=" + mSupportLightType +
                        " " + iStrElock;
            }
            else if (mType == Type.NWCAM){
                return "mType=" + mType + " mNum=" + mNum +
                        " mState=" + mState + " mRing=" + mRing;
            }
            else{
                return "mType=" + mType + " mName=" + mName + " mRing=" + mRing;
            }
        }

        /**
         * Returns the live object, possibly shared with copies of this record; it is null for a
         * record built from a null source.
         */
        public ImageInfo getImageInfo(){
            return mImageInfo;
        }

        //---------------------------------------------------------------------------
        // インスタンス変数
        //---------------------------------------------------------------------------
        private Type mType;
        /**
         * Together with mType this forms the device identity used by isSameDevice.
         */
        private int mNum;
        private State mState;
        private String mName;
        private boolean mRing;

        private ImageInfo mImageInfo;

        private int mIncomingFps;
        private int mTalkingFps;
        private boolean mSuportIndicationTone;
        private boolean mSuportZoomWide;
        private boolean mSuportPanTilt;

        private SupportBackLightType mSupportBackLightType;
        private boolean mSupportLightType;
        private BackLightState mBackLightState;
        private boolean mLightState;
        private boolean mZoomState;
        private boolean mAtlockHaving;
        private boolean mElock1Having;
        private boolean mElock2Having;
        private boolean mIsElock1Opened;
        private boolean mIsElock2Opened;

        /**
         * Describes a grid of mXDiv by mYDiv cells over an image, a tap point in that image and
         * the currently selected cell. Cells are numbered from 1 in row-major order, so on a 3 by
         * 3 grid position 5 is column 2, row 2.
         */
        public static class ImageInfo{
            //divide (x,y)
            private int mXDiv;
            private int mYDiv;
            //tap(x,y)
            private int mXTap;
            private int mYTap;
            //position
            private int mPosition;

            public ImageInfo(){
            }

            //アクセサ等
            public int getXDiv(){
                return mXDiv;
            }
            public void setXDiv(int aXDiv){
                mXDiv = aXDiv;
            }
            public int getYDiv(){
                return mYDiv;
            }
            public void setYDiv(int aYDiv){
                mYDiv = aYDiv;
            }

            public int getXTap(){
                return mXTap;
            }
            public void setXTap(int aXTap){
                mXTap = aXTap;
            }
            public int getYTap(){
                return mYTap;
            }
            public void setYTap(int aYTap){
                mYTap = aYTap;
            }
            public int getPosition(){
                return mPosition;
            }
            public void setPosition(int aPosition){
                mPosition = aPosition;
            }

            /**
             * Moves the selected cell toward the tap point on a 640 by 480 image. mXDiv and mYDiv
             * must both be at least 2, since 1 makes a divisor of zero. Trace for a 3 by 3 grid,
             * position 5 and a tap at (400, 100): the image splits into 4 by 4 bands of 160 by
             * 120, so the tap lands in band (3, 1). The offset from the centre is (0, 0), so the
             * band stays (3, 1). Band 3 falls between the edges and becomes column 2, band 1
             * clamps to row 1, and the result is cell 2.
             */
            public int getNewPosition(){
                final int BIG_WIDTH = 640;
                final int BIG_HEIGHT = 480;
                int lNewPosition = 0;

                // Doubles the number of interior cells and keeps one band for each edge cell, so 3
                // cells become 4 bands and 4 cells become 6.
                int lDevideX = (mXDiv - 2) * 2 + 2;
                int lDevideY = (mYDiv - 2) * 2 + 2;

                int lWidthUnit = BIG_WIDTH / lDevideX;
                int lHeightUnit = BIG_HEIGHT / lDevideY;

                // Decodes the 1-based row-major position into a 1-based column and row.
                int lCurrentX = (mPosition - 1) % mXDiv + 1;
                int lCurrentY = (mPosition - 1) / mXDiv + 1;

                int lMiddleX = (lDevideX + 1) / 2;
                int lMiddleY = (lDevideY + 1) / 2;

                // The band index of the current cell is shifted by the band midpoint, so the tap
                // band is measured relative to the current cell rather than the top-left corner.
                int lOffsetX = (lCurrentX == 1) ? 1 : (lCurrentX - 1) * 2;
                int lOffsetY = (lCurrentY == 1) ? 1 : (lCurrentY - 1) * 2;

                lOffsetX -= lMiddleX;
                lOffsetY -= lMiddleY;

                int lNextX = mXTap / lWidthUnit + 1;
                int lNextY = mYTap / lHeightUnit + 1;

                lNextX += lOffsetX;
                lNextY += lOffsetY;

                // Band 1 or below clamps to the first column. The last band or beyond clamps to
                // mXDiv. Any band in between maps back to a cell by halving, so bands 2 and 3 give
                // column 2.
                if(lNextX <= 1){
                    lNextX = 1;
                }
                else if(lNextX >= lDevideX){
                    lNextX = mXDiv;
                }
                else{
                    lNextX = lNextX / 2 + 1;
                }

                if(lNextY <= 1){
                    lNextY = 1;
                }
                else if(lNextY >= lDevideY){
                    lNextY = mYDiv;
                }
                else{
                    lNextY = lNextY /2 + 1;
                }

                // Re-encodes the column and row into a 1-based row-major position.
                lNewPosition = (lNextY - 1) * mXDiv + lNextX;

                return lNewPosition;
            }

            /**
             * Moves at most one cell per axis on a fixed 3 by 3 grid, using tap thresholds against
             * a 640 by 480 image. For example, position 1 with a tap at (500, 300) moves right
             * because 500 > 320 and down because 300 > 240, giving 5. The input is decoded with
             * mXDiv, but the result always assumes rows of three.
             */
            public int getNewPosition(final int aPosition){
            	int lCurrentX = 0;
            	int lCurrentY = 0;
                // Any position outside 1 to 9 starts from the centre cell, column 2 and row 2.
                if(aPosition <= 0 || 9 < aPosition){
                	lCurrentX = 2;
                	lCurrentY = 2;
                }
                else {
                	lCurrentX = (aPosition - 1) % mXDiv + 1;
                	lCurrentY = (aPosition - 1) / mXDiv + 1;
                }

                // The left column moves right past x = 320. The middle column moves left below 213
                // and right above 426. The right column moves left below 320. Other columns are
                // left unchanged.
                switch(lCurrentX){
                case 1:
                    if(320 < mXTap){
                        lCurrentX++;
                    }
                    break;

                case 2:
                    if(213 <= mXTap){
                        if(426 < mXTap){
                            lCurrentX++;
                        }
                    }else{
                        lCurrentX--;
                    }
                    break;

                case 3:
                    if(320 > mXTap){
                        lCurrentX--;
                    }
                    break;

                default:
                    break;
                }

                switch(lCurrentY){
                case 1:
                    if(240 < mYTap){
                        lCurrentY++;
                    }
                    break;

                case 2:
                    if(160 <= mYTap){
                        if(320 < mYTap){
                            lCurrentY++;
                        }
                    }else{
                        lCurrentY--;
                    }
                    break;

                case 3:
                    if(240 > mYTap){
                        lCurrentY--;
                    }
                    break;

                default:
                    break;
                }

                return (lCurrentX) + ((lCurrentY - 1) * 3);
            }
            
            /**
             * Equal only when all five fields match; hashCode uses mPosition alone, which equal
             * objects always share.
             */
            @Override
            public boolean equals(Object objectToCompare) {
            	if (null == objectToCompare) {
            		return false;
            	}
                    
                ImageInfo aInfo;
                
                try {
                	aInfo = (ImageInfo) objectToCompare;
                } catch (ClassCastException e) {
                	return false;
                }
              	
              	if(mXDiv != aInfo.mXDiv){ return false;}
              	if(mYDiv != aInfo.mYDiv){ return false;}
              	if(mXTap != aInfo.mXTap){ return false;}
              	if(mYTap != aInfo.mYTap){ return false;}
              	if(mPosition != aInfo.mPosition){ return false;}
                    
              	
            	return true;
            }  
            
            public int hashCode() {
                return mPosition;
            }
        }
    }

    /**
     * Package-visible and unsynchronized. addsubItem appends to it without checks, so duplicate
     * identities or null entries are possible.
     */
    ArrayList<BaseDeviceHandsetInfo> mList;
    
    //---------------------------------------------------------------------------
    // 内部変数
    //---------------------------------------------------------------------------
    private static final HashMap<LineType, Type> mConvLineTypeToHandSetType =
            new HashMap<LineType, Type>();
    static{
        mConvLineTypeToHandSetType.put(LineType.DOOR, Type.DOOR);
        mConvLineTypeToHandSetType.put(LineType.ROBBY, Type.ROBBY);
        mConvLineTypeToHandSetType.put(LineType.NWCAM, Type.NWCAM);
    }
    private static final HashMap<Integer, BackLightState> mIntegerToBackLightState =
            new HashMap<Integer, BackLightState>();
    static{
        // These codes are the ones read by getBackLightStateFromInteger.
        mIntegerToBackLightState.put(0, BackLightState.OFF);
        mIntegerToBackLightState.put(1, BackLightState.PLUS);
        mIntegerToBackLightState.put(2, BackLightState.MINUS);
    }

    private static final HashMap<Type, Integer> mConvDeviceTypeToMaxCount =
            new HashMap<Type, Integer>();
    static{
        // TYPEDOOR_MAX is not a compile-time constant, but it is declared above this block, and
        // static initializers run in textual order, so its value is already set here.
        mConvDeviceTypeToMaxCount.put(Type.DOOR, TYPEDOOR_MAX);
        mConvDeviceTypeToMaxCount.put(Type.ROBBY, TYPEROBBY_MAX);
        mConvDeviceTypeToMaxCount.put(Type.NWCAM, TYPENWCAM_MAX);
        mConvDeviceTypeToMaxCount.put(Type.JEMA, TYPEJEMA_MAX);
    }

    //---------------------------------------------------------------------------
    // オーバーライド
    //---------------------------------------------------------------------------
    @Override
    public boolean equals(Object objectToCompare) {
    	// Lists are equal when they have the same size and each entry here has a fully equal entry
    	// somewhere in the other list, regardless of order. One entry there may match several
    	// entries here, and a null entry here never matches.
    	if (null == objectToCompare) {
    		return false;
    	}
        
        BaseDeviceInfo aInfo;
        
        try {
        	aInfo = (BaseDeviceInfo) objectToCompare;
        } catch (ClassCastException e) {
        	return false;
        }
    	
        List<BaseDeviceHandsetInfo> lInfoList = aInfo.getList();
        
        // リストのサイズ比較
        if(lInfoList.size() != mList.size()){
            return false;
        }
        
        for (BaseDeviceHandsetInfo lTmp1: mList) {
        	boolean lIsContains = false;
        	
        	for (BaseDeviceHandsetInfo lTmp2: lInfoList) {
        		if ( (lTmp2 != null) && (lTmp2.equals(lTmp1)) ) {
        			// equals
        			lIsContains = true;
        			break;
        		}
        	}
        	
        	if(lIsContains == false){
        		return false;
        	}
        }

        return true;
    }

    @Override
    public int hashCode() {
        // Uses only the list size, which equal objects always share because equals checks sizes
        // first.
        return mList.size();
    }
    
    @Override
    public String toString(){
        // Prints one line per entry with its index, framed by "---" lines; a null entry would
        // throw when its toString is called.
        StringBuilder lString = new StringBuilder();

        int lCount = mList.size();

        lString.append("---\n");
        for(int i = 0 ; i < lCount ; i++){
            lString.append("i=" + i + " " + mList.get(i).toString() + "\n");
        }
        lString.append("---\n");

        return lString.toString();
    }
}
