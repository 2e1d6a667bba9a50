/*
 * Holds one extension's number and name, a Wi-Fi bit field, an icon id, a transfer-target flag and
 * two transfer counters, all mutable through getters and setters. Null constructor arguments leave
 * the number and name as empty strings. Name and number alone decide equality and hash. The
 * display helpers derive a shown number and a fallback name from these fields, and remap some
 * numbers when ModelInterface reports a limited mode. The availability and selection methods
 * return false, and setSelectable stores nothing.
 */
package com.zennolor.psn.android.videointercom.model.ifmiddle;

import android.content.Context;

import com.zennolor.psn.android.videointercom.R;
import com.zennolor.psn.android.videointercom.model.ModelInterface;

public class PsInfo {
    private static final String TAG = "PsInfo";
    /**
     * Numbers up to this value count as non-smartphones in isSmartphone.
     */
    private static final int MAX_HANDSET_NUMBER = 6;
    /**
     * Bit masks tested against mExtWifi: bit 0 for talk and bit 1 for data transfer, so a wifi
     * value of 3 sets both.
     */
    protected static final int WIFI_TALK = 1;
    protected static final int WIFI_DATA_TRAMSFER = 1 << 1;
    protected String mExtNumber = "";
    protected String mExtName = "";
    protected int mExtWifi;
    protected int mTypeIconId;
    protected boolean mTransferTarget;
    protected int mTransComp = 0;
    protected int mTransAll = 0;

    /**
     * A null number or name keeps the empty-string default, so the getters and equals see non-null
     * values unless a setter later stores null.
     */
    public PsInfo(String number, String name, int wifi) {
        if (number != null) {
            this.mExtNumber = number;
        }
        if (name != null) {
            this.mExtName = name;
        }
        this.mExtWifi = wifi;
    }

    public PsInfo(String number, String name, int wifi, int typeIconId, int transComp, int transAll) {
        this(number, name, wifi);
        mTypeIconId = typeIconId;
        mTransComp = transComp;
        mTransAll = transAll;
    }

    public void setPsNumber(String number) {
        mExtNumber = number;
    }

    public String getPsNumber() {
        return mExtNumber;
    }

    /**
     * Returns 0 when the number is not a decimal int, such as "" or "A1", so 0 also means
     * unparsable; "03" gives 3.
     */
    public int getPsNumberInt() {
        int result = 0;
        try {
          result = Integer.parseInt(mExtNumber);
        } catch (NumberFormatException exception) {
        }
        return result;
    }

    public void setPsName(String name) {
        mExtName = name;
    }

    public String getPsName() {
        return mExtName;
    }

    public void setPsWifi(int wifi) {

        mExtWifi = wifi;
    }

    public int getPsWifi() {
        return mExtWifi;
    }

    /**
     * Tests only bit 0 and ignores the other bits, so a wifi value of 2 gives false here but true
     * in isWifiDataTransfer.
     */
    public boolean isWifiTalk() {
        return WIFI_TALK == (mExtWifi & WIFI_TALK);
    }

    public boolean isWifiDataTransfer() {
        return WIFI_DATA_TRAMSFER == (mExtWifi & WIFI_DATA_TRAMSFER);
    }

    /**
     * 子機がスマートフォンか確認する
     * 
     * @return true:スマートフォン/false:スマートフォン以外
     */
    public boolean isSmartphone() {
        // The parse has no guard, so an empty or non-numeric number throws NumberFormatException;
        // "7" gives true and "06" gives false.
        return !(Integer.parseInt(getPsNumber()) <= MAX_HANDSET_NUMBER);
    }

    public int getTypeIconId() {

        return mTypeIconId;
    }

    public void setTypeIconId(int typeIconId) {
        mTypeIconId = typeIconId;
    }

    public int getTransComp() {
        return mTransComp;
    }

    public void setTransComp(int transComp) {
        this.mTransComp = transComp;
    }

    public int getTransAll() {
        return mTransAll;
    }

    public void setTransAll(int transAll) {
        this.mTransAll = transAll;
    }

    /**
     * 転送先として設定されているか
     */
    public boolean isTransferTarget() {
        return mTransferTarget;
    }

    /**
     * 転送先として子機を扱う場合はtrueをセットする
     * @param transferTarget 転送先として表示
     */
    public void setTransferTarget(boolean transferTarget) {
        this.mTransferTarget = transferTarget;
    }

    @Override
    public int hashCode() {
        int result = (mExtName != null) ? mExtName.hashCode() : 0;
        // Combines the name hash and the number hash as 31 * name + number, the same two fields
        // equals compares, so equal objects hash alike.
        return 31 * result + ((mExtNumber != null) ? mExtNumber.hashCode() : 0);
    }

    @Override
    public boolean equals(Object o) {
        boolean result = false;
        if (this == o) {
            result = true;
        } else if (o == null) {
            result = false;
        } else if (getClass() != o.getClass()) {
            result = false;
        } else {
            PsInfo other = (PsInfo) o;
            String otherName = other.getPsName();
            if (!mExtName.equals(otherName)) {
                result = false;
            } else {
                String otherNumber = other.getPsNumber();
                if (!mExtNumber.equals(otherNumber)) {
                    result = false;
                } else {
                    result = true;
                }
            }
        }
        return result;
    }

    /**
     * Returns false in this class, and since setSelectable stores nothing, isSelectable also stays
     * false.
     */
    public boolean isAvailable() {
        return false;
    }

    public boolean isSelectable() {
        return false;
    }
    public void setSelectable(boolean selectable) {
    }

    /**
     * Parsing drops leading zeros, so "011" becomes "11", and the raw text is kept when it is not
     * numeric; in limited mode 11, 12 and 13 are then shown as 7, 8 and 9.
     */
    public String getViewPsNumber() {
        String resultNumber;
        try {
            resultNumber = String.valueOf(Integer.parseInt(getPsNumber()));
        } catch (NumberFormatException exception) {
            resultNumber = getPsNumber();
        }
        if(ModelInterface.getInstance().isLimited()) {
            if(resultNumber.equals("11")) {
                resultNumber = "7";
            } else if (resultNumber.equals("12")) {
                resultNumber = "8";
            } else if(resultNumber.equals("13")) {
                resultNumber = "9";
            }
        }
        return resultNumber;
    }

    public String getViewPsName(Context context) {
        String tempName = getPsName();
        // A null or empty name falls back to the default_handset_name string formatted with the
        // shown number, so a remapped number appears there too.
        if (null == tempName || 0 == tempName.length()) {
            tempName = context.getString(R.string.default_handset_name, 
                    getViewPsNumber());
        }
        return tempName;
    }
}
