/*
 * Manages remembered wireless access points, read by slot ids 1 to 10 through
 * WirelessApInfoUtility, each holding an SSID, a MAC address and the number of the base station it
 * belongs to. A base index of 0 marks a slot as free: clearWirelessApInfoFromBaseNum resets rows
 * to that state, and addWirelessApInfo fills the first free slot or overwrites the slot with the
 * same SSID. changeWirelessApInfo and addWirelessApInfoIfNothing look for existing rows first and
 * fall back to addWirelessApInfo. Their one-argument forms take the current SSID and MAC from
 * ModelInterface. Methods that reach the database use the stored Context without a null check, so
 * setContext must be called first.
 */
package com.zennolor.psn.android.videointercom.model.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.zennolor.psn.android.videointercom.datamanager.utility.DataManager;
import com.zennolor.psn.android.videointercom.datamanager.utility.DataManager.Settings.WirelessApInfo;
import com.zennolor.psn.android.videointercom.datamanager.utility.DataManager.Settings.WirelessApInfo.WirelessApInfoData;
import com.zennolor.psn.android.videointercom.datamanager.utility.WirelessApInfoUtility;
import com.zennolor.psn.android.videointercom.debug.DPLog;
import com.zennolor.psn.android.videointercom.middle.DebugLog;
import com.zennolor.psn.android.videointercom.model.ModelInterface;
import com.zennolor.psn.android.videointercom.model.ifmiddle.WirelessApData;

import java.util.ArrayList;
import java.util.List;

/** 無線アクセスポイント情報クラス
 */
public class WirelessAp
{
    private static final String TAG = "WirelessAp";
    
	/// アクセスポイントの最大数
	public static final int MAX_WIRELESS_AP_NUMBER = 10;
    
    /// Context
    Context mContext = null;
    
    /** Contextの設定<br>
     * @param context Context
     */
    public void setContext(Context context) {
        mContext = context;
    }

    /** 無線AP情報リスト取得
	 * @return 無線AP情報一覧
	 */
	public List<WirelessApData> getWirelessApInfos() {
		List<WirelessApData> result = new ArrayList<WirelessApData>();
		
		// Reads slot ids 1 to 10 one at a time. Slots for which the utility returns null, or whose
		// first element is null, are left out, so the list can be shorter than 10 and each
		// WirelessApData id is its slot id.
		for (int i = 0; i < MAX_WIRELESS_AP_NUMBER; i++) {
			List<DataManager.Settings.WirelessApInfo.WirelessApInfoData> apInfos = 
					WirelessApInfoUtility.getWirelessApInfoFromID(mContext.getContentResolver(), i+1);
			if (apInfos == null) {
				continue;
			}
			// Only the first element returned for a slot id is used.
			DataManager.Settings.WirelessApInfo.WirelessApInfoData apInfo = apInfos.get(0);
			if (apInfo == null) {
				continue;
			}
			result.add(new WirelessApData(i+1, apInfo.mSsid, apInfo.mMacAddress, apInfo.mBaseIndex));
		}

		return result;
	}
	
    /** 無線AP情報リスト取得（MACアドレス指定）
     * @param mac MACアドレス
     * @return 無線AP情報の配列
     */
    public List<WirelessApData> getWirelessApInfofromMacAddress(String mac) {
        List<WirelessApData> resultList = new ArrayList<WirelessApData>();
        List<WirelessApInfoData> wirelessApInfoList = null;

        try
        {
            // Any exception from the lookup is caught and only logged when DPLog.IS is set, so to
            // the caller a failure looks the same as no match: an empty list.
            wirelessApInfoList = WirelessApInfoUtility.getWirelessApInfoFromMacAddress(mContext.getContentResolver(), mac);
        }
        
        catch (Exception e)
        {
            if (DPLog.IS) DebugLog.d(WirelessAp.TAG, "getWirelessApInfofromMacAddress():Exception " + " " + e.getMessage());
        }
        
        if (wirelessApInfoList == null)
        {
            return resultList;
        }
        
        for(int i=0; i<wirelessApInfoList.size(); i++){
            WirelessApInfoData wirelessApInfoData = wirelessApInfoList.get(i);
            if (wirelessApInfoData == null)
            {
                continue;
            }
            // Unlike getWirelessApInfos, the id given here is the 1-based position in the lookup
            // result, not a slot id read from the data.
            resultList.add(new WirelessApData(i+1, wirelessApInfoData.mSsid, wirelessApInfoData.mMacAddress, wirelessApInfoData.mBaseIndex));
        }
        
    	return resultList;
    }
    
    /** 無線AP情報リスト取得（SSID指定）
     * @param ssid SSID
     * @return 無線AP情報の配列
     */
    public List<WirelessApData> getWirelessApInfofromSsid(String ssid) {
        List<WirelessApData> resultList = new ArrayList<WirelessApData>();
        List<WirelessApInfoData> wirelessApInfoList = null;

        try
        {
            wirelessApInfoList = WirelessApInfoUtility.getWirelessApInfoFromSsid(mContext.getContentResolver(), ssid);
        }
        
        catch (Exception e)
        {
            if (DPLog.IS) DebugLog.d(WirelessAp.TAG, "getWirelessApInfofromSsid():Exception " + " " + e.getMessage());
        }
        
        if (wirelessApInfoList == null)
        {
            return resultList;
        }
        
        for(int i=0; i<wirelessApInfoList.size(); i++){
            WirelessApInfoData wirelessApInfoData = wirelessApInfoList.get(i);
            if (wirelessApInfoData == null)
            {
                continue;
            }
            // As above, the id is the 1-based position in the lookup result.
            resultList.add(new WirelessApData(i+1, wirelessApInfoData.mSsid, wirelessApInfoData.mMacAddress, wirelessApInfoData.mBaseIndex));
        }
        
        return resultList;
    }
    /** アクセスポイント情報設定情報クリア<br>
	 * @return アクセスポイント情報のクリア処理の成功可否
	 */
	public boolean clearWirelessApInfo(int id) {

    	return WirelessApInfoUtility.clear(mContext.getContentResolver() , id);
	}

	/** アクセスポイント情報設定情報クリア（基地局番号指定）<br>
	 * @return アクセスポイント情報のクリア処理の成功可否
	 */
	public boolean clearWirelessApInfoFromBaseNum(int baseIndex) {
		
		ContentValues values = new ContentValues();

		// Resets every row linked to baseIndex to the default SSID and MAC and to base index 0,
		// the value addWirelessApInfo treats as a free slot. The result is true when at least one
		// row was changed.
		values.put("ssid",	 WirelessApInfo.SSID_DEFAULT_VALUE);		// SSIDのデフォルト値
		values.put("macaddress", WirelessApInfo.MAC_ADDRESS_DEFAULT_VALUE);	// MACアドレスのデフォルト値
		values.put("baseindex", 0);	// 基地局
        
		return WirelessApInfoUtility.update(mContext.getContentResolver(), values,
				"baseindex=?", new String[] { Integer.toString(baseIndex) }) > 0;
	}
    
    /** アクセスポイント情報設定情報更新
     * @param wirelessApData 無線AP情報
     */
    public boolean setWirelessApInfo(WirelessApData wirelessApData) {
		
		WirelessApInfoData wirelessApInfoData = new WirelessApInfoData();
		boolean setResult = false;
		
		wirelessApInfoData.mSsid      = wirelessApData.getSsid();
		wirelessApInfoData.mMacAddress = wirelessApData.getMacAddress();
		wirelessApInfoData.mBaseIndex  = wirelessApData.getBaseNumber();
		
		// Id 0 means a new entry and goes through addWirelessApInfo, which builds its own record
		// and picks a slot; any other id overwrites that slot directly.
		if(wirelessApData.getId() == 0) {
		    // 指定されたidが0のときは,新規登録
		    setResult = addWirelessApInfo(wirelessApData);
		} else {
		    // それ以外は既に存在するレコードに対して情報を更新する
	        setResult = WirelessApInfoUtility.setWirelessApInfo(mContext.getContentResolver(), wirelessApData.getId(), wirelessApInfoData);
		}
		return setResult;
	}
    
	/** アクセスポイント情報設定情報追加
     * @param wirelessApData 無線AP情報
     * @return 追加成功可否
     */
    public boolean addWirelessApInfo(WirelessApData wirelessApData) {
    	
    	boolean setResult    	= false;					// 設定結果
    	boolean deleteResult 	= false;					// 削除結果

    	WirelessApInfoData wirelessApInfoData = new WirelessApInfoData();	// 無線AP情報
    	
    	wirelessApInfoData.mSsid       = wirelessApData.getSsid();			// SSID
		wirelessApInfoData.mMacAddress = wirelessApData.getMacAddress();	// MACアドレス
		wirelessApInfoData.mBaseIndex  = wirelessApData.getBaseNumber();	// 基地局
		
    	// 無線AP情報リスト取得
    	List<WirelessApData> wirelessApList = getWirelessApInfos();
    	
        // Walks the slots in id order. Until something is written, the first slot with base 0
        // receives the new data, or a slot with the same SSID is overwritten, which ends the walk.
        // After a write into a free slot, the walk goes on and clears the first later slot with
        // the same SSID. Example: slots 1 (base 2, SSID A), 2 (base 0) and 3 (base 1, SSID B);
        // adding B writes slot 2, then clears slot 3 and stops.
        for(int i = 0; i < wirelessApList.size(); i++) {
            // AP情報取得
            WirelessApData apData = wirelessApList.get(i);
            if(apData == null) {
                break;
            }

            if(setResult) {
                // 設定済みの場合：同一SSIDの重複エントリーを削除する
                if (apData.getSsid() != null && apData.getSsid().equals(wirelessApInfoData.mSsid)) {
                    // Only slots after the one just written are reached here, so the new entry
                    // itself is not cleared.
                    WirelessApInfoUtility.clear(mContext.getContentResolver(), apData.getId());
                    
                    deleteResult = true;	// 削除フラグ設定
                }
                
            } else {
               if(apData.getBaseNumber() == 0){
                  // 空きのあるAP情報に保持しているAP情報を追加する
                  setResult = WirelessApInfoUtility.setWirelessApInfo(mContext.getContentResolver(), apData.getId(), wirelessApInfoData);
                  
                  if(setResult == false) {
                      // A failed write returns false at once, and no later slot is touched.
                      return false;		// 書き込みに失敗したら終了
                  }
                  
               } else if (apData.getSsid() != null && apData.getSsid().equals(wirelessApInfoData.mSsid)) {
                  // 上書きモード
                  setResult = WirelessApInfoUtility.setWirelessApInfo(mContext.getContentResolver(), apData.getId(), wirelessApInfoData);

                  if(setResult == false) {
                      return false;
                  }
                  // 同一SSIDのAP情報を上書き済み
                  deleteResult = true;
              }
            }
            
            // 無線AP情報が設定/削除されたら終了
            if(setResult && deleteResult) {
                break;
            }
        }
    	
    	// Stays false when no slot read had base 0 or a matching SSID.
    	return setResult;
    }

	public boolean changeWirelessApInfo(int baseNumber) {
	    
	    // Id 0 marks a new entry; the SSID and MAC currently reported by ModelInterface are tied
	    // to baseNumber.
	    WirelessApData wirelessApData = new WirelessApData(0, ModelInterface.getInstance().getWirelessSsid(), ModelInterface.getInstance().getWirelessMacAddress(), baseNumber);
		
		return changeWirelessApInfo(baseNumber,wirelessApData);
	}

	public boolean changeWirelessApInfo(int baseNumber,WirelessApData wirelessApData) {

		boolean result = false;
		
		// A null or empty SSID is rejected before any database access, since the SSID is the key
		// for the update below.
		if((wirelessApData == null) || (wirelessApData.getSsid() == null) || wirelessApData.getSsid().isEmpty()) {
			result = false;
		} else {
            ContentValues values = new ContentValues();
            
            values.put("macaddress", wirelessApData.getMacAddress());
            values.put("baseindex", baseNumber);
            
            // Rebinds every row with this SSID to the given MAC and base number. The baseNumber
            // argument is written here, not the base number inside wirelessApData.
            int count = WirelessApInfoUtility.update(mContext.getContentResolver(), values,
                    "ssid=?", new String[] { wirelessApData.getSsid() });
            
            if(count <= 0) {
            	// No row had the SSID, so addWirelessApInfo places a new entry, using the base
            	// number stored in wirelessApData.
            	result = addWirelessApInfo(wirelessApData);
        	}
            else {
            	result = true;
            }
		}	
		
		return result;
	}

	public boolean addWirelessApInfoIfNothing(int baseNumber) {
	    
	    WirelessApData wirelessApData = new WirelessApData(0, ModelInterface.getInstance().getWirelessSsid(), ModelInterface.getInstance().getWirelessMacAddress(), baseNumber);
        
        return addWirelessApInfoIfNothing(baseNumber,wirelessApData);
	}
    
	public boolean addWirelessApInfoIfNothing(int baseNumber, WirelessApData wirelessApData) {

		Cursor cursor = null;
		
		boolean result = false;
		
		// Looks for a row matching SSID, base number and MAC together; a difference in any one of
		// the three counts as absent.
		cursor = WirelessApInfoUtility.query(mContext.getContentResolver(), 
				new String[]{"_id"},
				String.format("%s=? AND %s=? AND %s=?",
						"ssid",
						"baseindex",
						"macaddress"),
				new String[] {wirelessApData.getSsid(), String.valueOf(baseNumber), wirelessApData.getMacAddress()},
				null);
		
		// When a match exists the result stays false, so false means either the entry was already
		// there or the add failed. True means a new entry was written.
		if((cursor == null) || !cursor.moveToFirst()) {
			result = addWirelessApInfo(wirelessApData);
		}		
		
        if(cursor != null) {
            cursor.close();
        }
		
		return result;	
	}
    
	/** アクセスポイント情報設定情報から、有効なアクセスポイントの台数を取得する<br>
	 * @return アクセスポイントの台数
	 */
	public int getSavedWirelessApNumber() {
		List<WirelessApData> wirelessApList = getWirelessApInfos();
		int apNumber = 0;
		// Only entries with a non-null, non-empty MAC address are counted as saved.
		for (int i = wirelessApList.size(); i > 0; i--) {
			WirelessApData wirelessApData = wirelessApList.get(i - 1);
			if ((wirelessApData != null)
					&& (wirelessApData.getMacAddress() != null)
					&& !wirelessApData.getMacAddress().isEmpty()) {
				apNumber += 1;
			}
		}
		return apNumber;
	}
}
