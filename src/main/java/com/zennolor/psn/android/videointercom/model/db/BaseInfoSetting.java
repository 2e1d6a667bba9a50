package com.zennolor.psn.android.videointercom.model.db;

import android.content.ContentValues;
import android.content.Context;

import com.zennolor.psn.android.videointercom.R;
import com.zennolor.psn.android.videointercom.datamanager.utility.BaseInfoUtility;
import com.zennolor.psn.android.videointercom.datamanager.utility.DataManager;
import com.zennolor.psn.android.videointercom.model.ifmiddle.BaseUnitData;

import java.util.ArrayList;
import java.util.List;

/**基本情報設定クラス
 */
public class BaseInfoSetting
{
	/// 基本情報の最大数
	public static final int MAX_BASE_NUMBER = 4;

    /// Context
    Context mContext = null;

    /** Contextの設定<br>
     * @param context Context
     */
    public void setContext(Context context)
    {
        mContext = context;

    }

	/**基本情報設定情報取得
	 * @param index 基本局番号（１～４）
	 * @return 基本情報設定情報
	 */
	public DataManager.Settings.BaseInfo.BaseInfoData getBaseInfo(int index) {
		return BaseInfoUtility.getBaseInfo(mContext.getContentResolver(), index);
	}

	/**基本情報設定情報更新
	 * @param baseInfoData 基本情報
	 * @param index 基本局番号（１～４）
	 * @return true:成功 false:失敗
	 */
	public boolean setBaseInfo(DataManager.Settings.BaseInfo.BaseInfoData baseInfoData, int index) {
		return BaseInfoUtility.setBaseInfo(mContext.getContentResolver(), index , baseInfoData);
	}

	/**
	 * 基本情報設定情報クリア
	 * @param index 基本局番号（１～４）
	 * @return クリア処理の成功可否
	 */
	public boolean clearBaseInfo(int index) {

		ContentValues values = new ContentValues();

		// Text columns are blanked and the extension number is set to 21. An empty MAC address is
		// what the list methods below treat as an unregistered base.
		values.put("name",	          "");
		values.put("type",	          "");
		values.put("version",	          "");
		values.put("ipaddress",	      "");
		values.put("macaddress",	      "");
		values.put("phoneid",	      "");
		values.put("ownextensionnumber",  21L);
		values.put("ownname",	          "");

		// Returns true only when at least one row with this _id was updated, so an index with no
		// row gives false.
		return BaseInfoUtility.update(mContext.getContentResolver(), values,
				"_id=?", new String[] { Integer.toString(index) }) > 0;
	}

	/**
	 * 全基本情報設定情報クリア
	 */
	public void clearAllBaseInfo() {

		int max = BaseInfoSetting.MAX_BASE_NUMBER;

		// Clears base numbers 1 to MAX_BASE_NUMBER and ignores each individual result.
		for (int i=0; i<max; i++) {
			clearBaseInfo(i+1);
		}
	}

	/** 基本情報リスト取得
	 * @return 基本情報の配列
	 */
	public List<BaseUnitData> getBaseInfos() {
		List<BaseUnitData> baseInfos = new ArrayList<BaseUnitData>();

		int max = BaseInfoSetting.MAX_BASE_NUMBER;
		for (int i=0; i<max; i++) {
			DataManager.Settings.BaseInfo.BaseInfoData baseInfo =
					BaseInfoUtility.getBaseInfo(mContext.getContentResolver(), i+1);
			// A base without a MAC address gets a generated display name, e.g. index 2 becomes the
			// base string followed by " 2". This method never writes that name back to storage.
			if (baseInfo.mMacAddress == null || baseInfo.mMacAddress.isEmpty()) {
				baseInfo.mName = mContext.getString(R.string.base) + " " + Integer.toString(baseInfo.mIndex);
			}
			baseInfos.add(new BaseUnitData(baseInfo.mName, baseInfo.mIpAddress, baseInfo.mMacAddress, baseInfo.mIndex));
		}
		return baseInfos;
    }

	/** 基本情報リスト取得(身元登録の有無で絞り込む)
	 * @param registeredOnly true:身元登録済みのデータだけを取得 false:未登録のデータだけを取得
	 * @return 基本情報の配列
	 */
	public List<BaseUnitData> getBaseInfos(boolean registeredOnly) {

		List<BaseUnitData> baseInfos = getBaseInfos();
		int max = baseInfos.size();
		// Walks backwards so that removing an entry does not shift the entries still to be
		// visited.
		for (int i=max; i>0; i--) {
			BaseUnitData baseUnitData = baseInfos.get(i-1);
			// When registeredOnly is true, entries with an empty MAC are dropped, so only
			// registered bases remain; when false, only unregistered ones remain.
			if (registeredOnly == baseUnitData.getMacAddress().isEmpty()) { // 身元登録済みフラグと逆のものは取得しない
				baseInfos.remove(baseUnitData);
			}
		}
		return baseInfos;
    }

	/** 基本情報更新<br>
	 * @param index 基本局番号（１～４）
	 * @param name  基本局名称
	 * @param ipAddress IPアドレス
	 * @param phoneNumber 自機名称
	 * @return 基本情報設定は成功したらtrue
	 */
	public boolean updateBaseInfo(int index, String name, String ipAddress, String phoneNumber) {

		ContentValues values = new ContentValues();
		// A null argument leaves its column unchanged in storage.
		if (name != null) {
			values.put("name", name);
		}
		if (ipAddress != null) {
			values.put("ipaddress", ipAddress);
		}
		if (phoneNumber != null) {
			values.put("ownname", phoneNumber);
		}

		return BaseInfoUtility.update(mContext.getContentResolver(), values,
				"number=?", new String[] { Integer.toString(index) }) > 0;
	}

	/** インターホン内線（自機部屋番号）更新<br>
	 * @param index 基本局番号（１～４）
	 * @param phoneId 自機電話ID
	 * @return 基本情報設定は成功したらtrue
	 */
	public boolean updateOwnExtensionNumber(int index, String phoneId) {

		ContentValues values = new ContentValues();
		values.put("phoneid", phoneId);

		return BaseInfoUtility.update(mContext.getContentResolver(), values,
				"number=?", new String[] { Integer.toString(index) }) > 0;
	}

    /**
     * 登録されている基本局の台数を返す（MAC address が設定されているものを登録済みと判定する。）<br>
     * @return 登録されている基本局の台数
     */
    public int getRegistedBaseNumber() {

        // Reads the same MAX_BASE_NUMBER rows as getBaseInfos(), so the result ranges from 0 to 4.
        int registedBase = 0;
        List<BaseUnitData> baseNetworkInfoList = getBaseInfos();

        for (int i = baseNetworkInfoList.size(); i > 0; i--) {
            BaseUnitData temp = baseNetworkInfoList.get(i - 1);
            if (!temp.getMacAddress().isEmpty()) {
                registedBase += 1;
            }
        }
        return registedBase;
    }
}
