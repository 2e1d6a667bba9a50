/*
 * Holds the destination handset numbers plus two flags for phone book and photo presence. The
 * constructor stores the list reference exactly as it was passed.
 */
package com.zennolor.psn.android.videointercom.middle;

import java.util.List;

public class PhoneBookInfo {

	private List<String> mDestinationHandsetNumber;
	private boolean mHasPhoneBook;
	private boolean mHasPhoto;

	public PhoneBookInfo(List<String> destinationHandsetNumber,
			boolean hasPhoneBook, boolean hasPhoto) {
		this.mDestinationHandsetNumber = destinationHandsetNumber;
		this.mHasPhoneBook = hasPhoneBook;
		this.mHasPhoto = hasPhoto;
	}

}
