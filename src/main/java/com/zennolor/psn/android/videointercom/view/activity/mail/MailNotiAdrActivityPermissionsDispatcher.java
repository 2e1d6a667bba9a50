/*
 * Routes the READ_CONTACTS check for MailNotiAdrActivity.
 * needPermissionToRunAppWithPermissionCheck calls needPermissionToRunApp at once when the
 * permission is held. Otherwise it either hands showRationaleForPermission a request object or
 * asks the system directly, using the same request code either way. onRequestPermissionsResult,
 * fed by the activity, turns the grant results for that code into the granted, denied or
 * never-ask-again callback.
 */
package com.zennolor.psn.android.videointercom.view.activity.mail;

import androidx.core.app.ActivityCompat;

import java.lang.ref.WeakReference;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

final class MailNotiAdrActivityPermissionsDispatcher {
    private MailNotiAdrActivityPermissionsDispatcher() {
    }

    /**
     * Must match between request and result; onRequestPermissionsResult ignores any other code.
     */
    private static final int REQUEST_NEEDPERMISSIONTORUNAPP = 6;

    private static final String[] PERMISSION_NEEDPERMISSIONTORUNAPP = new String[]{"android.permission.READ_CONTACTS"};

    static void needPermissionToRunAppWithPermissionCheck(MailNotiAdrActivity target) {
        if (PermissionUtils.hasSelfPermissions(target, PERMISSION_NEEDPERMISSIONTORUNAPP)) {
            target.needPermissionToRunApp();
        } else {
            if (PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_NEEDPERMISSIONTORUNAPP)) {
                target.showRationaleForPermission(new MailNotiAdrActivityNeedPermissionToRunAppPermissionRequest(target));
            } else {
                ActivityCompat.requestPermissions(target, PERMISSION_NEEDPERMISSIONTORUNAPP, REQUEST_NEEDPERMISSIONTORUNAPP);
            }
        }
    }

    static void onRequestPermissionsResult(MailNotiAdrActivity target, int requestCode, int[] grantResults) {
        switch (requestCode) {
            case REQUEST_NEEDPERMISSIONTORUNAPP:
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.needPermissionToRunApp();
                } else {
                    // After a denial, no rationale being due is taken as never-ask-again.
                    if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_NEEDPERMISSIONTORUNAPP)) {
                        target.onPermissionNeverAskAgain();
                    } else {
                        target.showDenied();
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * Holds the activity weakly so a pending request does not keep it alive; proceed and cancel do
     * nothing once it has been collected.
     */
    private static final class MailNotiAdrActivityNeedPermissionToRunAppPermissionRequest implements PermissionRequest {
        private final WeakReference<MailNotiAdrActivity> weakTarget;

        private MailNotiAdrActivityNeedPermissionToRunAppPermissionRequest(MailNotiAdrActivity target) {
            this.weakTarget = new WeakReference<>(target);
        }

        @Override
        public void proceed() {
            MailNotiAdrActivity target = weakTarget.get();
            if (target == null) return;
            ActivityCompat.requestPermissions(target, PERMISSION_NEEDPERMISSIONTORUNAPP, REQUEST_NEEDPERMISSIONTORUNAPP);
        }

        @Override
        public void cancel() {
            MailNotiAdrActivity target = weakTarget.get();
            if (target == null) return;
            target.showDenied();
        }
    }
}
