/*
 * Decides, for five fixed groups of runtime permissions, whether BaseActivity can run an action
 * now or must first ask the user, and then routes the answer back. Each group pairs a permission
 * array with its own request code from 0 to 4. A *WithPermissionCheck method either calls the
 * matching BaseActivity action when every permission is held, or asks the platform using that
 * code. onRequestPermissionsResult later switches on the same code to call the action, a
 * never-ask-again handler or a denied handler. Two of the groups can show a rationale first,
 * passing BaseActivity a request object that it calls back to continue or to give up.
 */
package com.zennolor.psn.android.videointercom.view.activity;

import androidx.core.app.ActivityCompat;

import java.lang.ref.WeakReference;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

final class BaseActivityPermissionsDispatcher {

    /**
     * Request codes must stay distinct because onRequestPermissionsResult identifies the group
     * only by this number.
     */
    private static final int REQUEST_NEEDPERMISSIONTORUNAPP = 0;

    /**
     * Base group of five permissions; the 29 group below is the same list with
     * ACCESS_BACKGROUND_LOCATION added as its second entry.
     */
    private static final String[] PERMISSION_NEEDPERMISSIONTORUNAPP = new String[] {"android.permission.ACCESS_FINE_LOCATION", "android.permission.READ_PHONE_STATE", "android.permission.RECORD_AUDIO", "android.permission.BLUETOOTH", "android.permission.BLUETOOTH_ADMIN"};

    private static final int REQUEST_NEEDPERMISSIONTORUNAPP29 = 1;

    private static final String[] PERMISSION_NEEDPERMISSIONTORUNAPP29 = new String[] {"android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_BACKGROUND_LOCATION", "android.permission.READ_PHONE_STATE", "android.permission.RECORD_AUDIO", "android.permission.BLUETOOTH", "android.permission.BLUETOOTH_ADMIN"};

    private static final int REQUEST_NEEDPERMISSIONTORUNAPPBACKGROUNDLOCATION = 2;

    private static final String[] PERMISSION_NEEDPERMISSIONTORUNAPPBACKGROUNDLOCATION = new String[] {"android.permission.ACCESS_BACKGROUND_LOCATION"};

    private static final int REQUEST_NEEDPERMISSIONTORUNAPPEXCEPTLOCATION = 3;

    /**
     * Same as the base group without ACCESS_FINE_LOCATION.
     */
    private static final String[] PERMISSION_NEEDPERMISSIONTORUNAPPEXCEPTLOCATION = new String[] {"android.permission.READ_PHONE_STATE", "android.permission.RECORD_AUDIO", "android.permission.BLUETOOTH", "android.permission.BLUETOOTH_ADMIN"};

    private static final int REQUEST_NEEDPERMISSIONTORUNAPPFINELOCATION = 4;

    /**
     * Only group that includes ACCESS_COARSE_LOCATION; both fine and coarse must be held before
     * the action runs directly.
     */
    private static final String[] PERMISSION_NEEDPERMISSIONTORUNAPPFINELOCATION = new String[] {"android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION"};

    private BaseActivityPermissionsDispatcher() {
    }

    /**
     * This group has no rationale step: if either location permission is missing, the system
     * dialog is shown at once, and the outcome arrives through onRequestPermissionsResult with
     * code 4.
     */
    static void needPermissionToRunAppFineLocationWithPermissionCheck(BaseActivity target) {
        if (PermissionUtils.hasSelfPermissions(target, PERMISSION_NEEDPERMISSIONTORUNAPPFINELOCATION)) {
            target.needPermissionToRunAppFineLocation();
        } else {
            ActivityCompat.requestPermissions(target, PERMISSION_NEEDPERMISSIONTORUNAPPFINELOCATION, REQUEST_NEEDPERMISSIONTORUNAPPFINELOCATION);
        }
    }

    /**
     * Asks for background location alone, with code 2; like the fine-location path, it never shows
     * a rationale first.
     */
    static void needPermissionToRunAppBackGroundLocationWithPermissionCheck(BaseActivity target) {
        if (PermissionUtils.hasSelfPermissions(target, PERMISSION_NEEDPERMISSIONTORUNAPPBACKGROUNDLOCATION)) {
            target.needPermissionToRunAppBackGroundLocation();
        } else {
            ActivityCompat.requestPermissions(target, PERMISSION_NEEDPERMISSIONTORUNAPPBACKGROUNDLOCATION, REQUEST_NEEDPERMISSIONTORUNAPPBACKGROUNDLOCATION);
        }
    }

    /**
     * Code 3 path, with the same two-way check and no rationale.
     */
    static void needPermissionToRunAppExceptLocationWithPermissionCheck(BaseActivity target) {
        if (PermissionUtils.hasSelfPermissions(target, PERMISSION_NEEDPERMISSIONTORUNAPPEXCEPTLOCATION)) {
            target.needPermissionToRunAppExceptLocation();
        } else {
            ActivityCompat.requestPermissions(target, PERMISSION_NEEDPERMISSIONTORUNAPPEXCEPTLOCATION, REQUEST_NEEDPERMISSIONTORUNAPPEXCEPTLOCATION);
        }
    }

    /**
     * Three-way check: run when all six permissions are held; otherwise let BaseActivity explain
     * first when the platform says a rationale is due; otherwise ask straight away with code 1. In
     * the rationale case nothing is requested until the activity calls proceed on the passed
     * object.
     */
    static void needPermissionToRunApp29WithPermissionCheck(BaseActivity target) {
        if (PermissionUtils.hasSelfPermissions(target, PERMISSION_NEEDPERMISSIONTORUNAPP29)) {
            target.needPermissionToRunApp29();
        } else if (PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_NEEDPERMISSIONTORUNAPP29)) {
            target.showRationaleForPermission29(new BaseActivityNeedPermissionToRunApp29PermissionRequest(target));
        } else {
            ActivityCompat.requestPermissions(target, PERMISSION_NEEDPERMISSIONTORUNAPP29, REQUEST_NEEDPERMISSIONTORUNAPP29);
        }
    }

    /**
     * Same three-way flow as the 29 variant, for the five-permission group and code 0.
     */
    static void needPermissionToRunAppWithPermissionCheck(BaseActivity target) {
        if (PermissionUtils.hasSelfPermissions(target, PERMISSION_NEEDPERMISSIONTORUNAPP)) {
            target.needPermissionToRunApp();
        } else if (PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_NEEDPERMISSIONTORUNAPP)) {
            target.showRationaleForPermission(new BaseActivityNeedPermissionToRunAppPermissionRequest(target));
        } else {
            ActivityCompat.requestPermissions(target, PERMISSION_NEEDPERMISSIONTORUNAPP, REQUEST_NEEDPERMISSIONTORUNAPP);
        }
    }

    /**
     * Maps a result back to its group by request code; codes not issued here fall through to
     * default and are ignored. For each group, the action runs only when every grant result is
     * granted. After a denial, a false rationale answer is treated as never-ask-again and a true
     * one as a plain denial. Example: code 1 with results {granted, denied, …} fails verification,
     * and if the platform no longer offers a rationale, onPermissionNeverAskAgain29 is called.
     */
    static void onRequestPermissionsResult(BaseActivity target, int requestCode, int[] grantResults) {
        switch (requestCode) {
            case REQUEST_NEEDPERMISSIONTORUNAPP:
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.needPermissionToRunApp();
                } else if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_NEEDPERMISSIONTORUNAPP)) {
                    target.onPermissionNeverAskAgain();
                } else {
                    target.showDenied();
                }
                break;
            case REQUEST_NEEDPERMISSIONTORUNAPP29:
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.needPermissionToRunApp29();
                } else if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_NEEDPERMISSIONTORUNAPP29)) {
                    target.onPermissionNeverAskAgain29();
                } else {
                    target.showDenied29();
                }
                break;
            // The background, except-location and fine-location cases have no rationale object,
            // yet they still split a denial into never-ask-again and a plain denial.
            case REQUEST_NEEDPERMISSIONTORUNAPPBACKGROUNDLOCATION:
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.needPermissionToRunAppBackGroundLocation();
                } else if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_NEEDPERMISSIONTORUNAPPBACKGROUNDLOCATION)) {
                    target.onPermissionNeverAskAgainBackGroundLocation();
                } else {
                    target.showDeniedBackGroundLocation();
                }
                break;
            case REQUEST_NEEDPERMISSIONTORUNAPPEXCEPTLOCATION:
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.needPermissionToRunAppExceptLocation();
                } else if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_NEEDPERMISSIONTORUNAPPEXCEPTLOCATION)) {
                    target.onPermissionNeverAskAgainExceptLocation();
                } else {
                    target.showDeniedExceptLocation();
                }
                break;
            case REQUEST_NEEDPERMISSIONTORUNAPPFINELOCATION:
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.needPermissionToRunAppFineLocation();
                } else if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_NEEDPERMISSIONTORUNAPPFINELOCATION)) {
                    target.onPermissionNeverAskAgainFineLocation();
                } else {
                    target.showDeniedFineLocation();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Passed to showRationaleForPermission so the activity can later either continue to the system
     * dialog or decline.
     */
    private static final class BaseActivityNeedPermissionToRunAppPermissionRequest implements PermissionRequest {
        /**
         * Held weakly so that a pending rationale does not keep a destroyed activity reachable;
         * once the reference is cleared, proceed and cancel do nothing.
         */
        private final WeakReference<BaseActivity> weakTarget;

        private BaseActivityNeedPermissionToRunAppPermissionRequest(BaseActivity target) {
            this.weakTarget = new WeakReference<>(target);
        }

        @Override
        public void proceed() {
            BaseActivity target = weakTarget.get();
            if (target == null) return;
            // Uses code 0, so the answer lands in the REQUEST_NEEDPERMISSIONTORUNAPP case of
            // onRequestPermissionsResult.
            ActivityCompat.requestPermissions(target, PERMISSION_NEEDPERMISSIONTORUNAPP, REQUEST_NEEDPERMISSIONTORUNAPP);
        }

        @Override
        public void cancel() {
            BaseActivity target = weakTarget.get();
            if (target == null) return;
            // Declining the rationale goes straight to the denied handler without asking the
            // system.
            target.showDenied();
        }
    }

    /**
     * Same as the class above, but for the six-permission group, code 1 and showDenied29.
     */
    private static final class BaseActivityNeedPermissionToRunApp29PermissionRequest implements PermissionRequest {
        private final WeakReference<BaseActivity> weakTarget;

        private BaseActivityNeedPermissionToRunApp29PermissionRequest(BaseActivity target) {
            this.weakTarget = new WeakReference<>(target);
        }

        @Override
        public void proceed() {
            BaseActivity target = weakTarget.get();
            if (target == null) return;
            ActivityCompat.requestPermissions(target, PERMISSION_NEEDPERMISSIONTORUNAPP29, REQUEST_NEEDPERMISSIONTORUNAPP29);
        }

        @Override
        public void cancel() {
            BaseActivity target = weakTarget.get();
            if (target == null) return;
            target.showDenied29();
        }
    }
}
