/*
 * Asks for the notification permission on behalf of EulaActivity, using request code 5. It calls
 * the activity's needPermissionToRunApp when the permission is already held or the user grants it.
 * A denial, or any other request code, produces no call back into the activity.
 */
package com.zennolor.psn.android.videointercom.view.activity;

import androidx.core.app.ActivityCompat;

import permissions.dispatcher.PermissionUtils;

final class EulaActivityPermissionsDispatcher {

    /**
     * Code 5 lies outside the codes 0 to 4 used by BaseActivityPermissionsDispatcher, so the two
     * switches never match the same result.
     */
    private static final int REQUEST_NEEDPERMISSIONTORUNAPP = 5;

    private static final String[] PERMISSION_NEEDPERMISSIONTORUNAPP = new String[] {"android.permission.POST_NOTIFICATIONS"};

    private EulaActivityPermissionsDispatcher() {
    }

    static void needPermissionToRunAppWithPermissionCheck(EulaActivity target) {
        if (PermissionUtils.hasSelfPermissions(target, PERMISSION_NEEDPERMISSIONTORUNAPP)) {
            target.needPermissionToRunApp();
        } else {
            ActivityCompat.requestPermissions(target, PERMISSION_NEEDPERMISSIONTORUNAPP, REQUEST_NEEDPERMISSIONTORUNAPP);
        }
    }

    static void onRequestPermissionsResult(EulaActivity target, int requestCode, int[] grantResults) {
        switch (requestCode) {
            case REQUEST_NEEDPERMISSIONTORUNAPP:
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.needPermissionToRunApp();
                }
                break;
            default:
                break;
        }
    }
}
