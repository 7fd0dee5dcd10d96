/*
 * Serves as a base activity that, on each resume, asks for any of six location, storage,
 * phone-state and camera permissions not yet granted. If no request is pending, it prompts the
 * user to turn on GPS or, failing that, notifications. Three flags carry state across calls:
 * `permissionsAllowed` stops repeat requests after a denial, `gpsCheckEnabled` holds back the
 * settings prompts, and `needNotificationSetting` tells `onOpenClick` which settings screen the
 * dialog should open. The permission result and `openAppSettings` both turn the checks back on.
 */
package com.telnezo.www.activity;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import com.telnezo.www.R;
import com.telnezo.www.Utils.SettingsChecker;
import com.telnezo.www.View.GpsEnableDialog;

import java.util.ArrayList;
import java.util.List;

public abstract class CheckPermissionsActivity extends BaseActivity implements ActivityCompat.OnRequestPermissionsResultCallback, GpsEnableDialog.OpenListener {

  /**
   * All six are requested together under request code 0, which `onRequestPermissionsResult` checks
   * for.
   */
  private String[] requiredPermissions = new String[] {
      Manifest.permission.ACCESS_COARSE_LOCATION,
      Manifest.permission.ACCESS_FINE_LOCATION,
      Manifest.permission.WRITE_EXTERNAL_STORAGE,
      Manifest.permission.READ_EXTERNAL_STORAGE,
      Manifest.permission.READ_PHONE_STATE,
      Manifest.permission.CAMERA,
  };
  /**
   * Cleared once a request is denied, so later resumes stop asking. `openAppSettings` sets it back
   * to true.
   */
  private boolean permissionsAllowed = true; //确保权限已经打开
  private boolean gpsCheckEnabled = true; //优先权限的检查
  private GpsEnableDialog permissionDialog;
  /**
   * Set in `onResume` to match the dialog just shown: false for GPS, true for notifications.
   */
  private boolean needNotificationSetting;

  @Override
  protected void onResume() {
    super.onResume();
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && permissionsAllowed) {
      requestRequiredPermissions(requiredPermissions);
    }
    // False while a permission request is pending, so the GPS or notification dialog does not
    // stack on the system prompt. The permission result, or sending the user to app settings,
    // turns it back on.
    if (gpsCheckEnabled) {
      // GPS is checked first, so at most one prompt comes per resume. If GPS is off, the
      // notification check waits until a later resume with GPS on.
      if (!SettingsChecker.getInstance().isGpsEnabled(this)) {
        //需要处理GPS
        needNotificationSetting = false;
        showPermissionDialog(R.mipmap.img_locate, getString(R.string.open_gps), getString(R.string.open_gps_hint), getString(R.string.go_enable_gps));
      } else if (!SettingsChecker.getInstance().isNotificationEnabled(this)) {
        //需要处理通知
        needNotificationSetting = true;
        showPermissionDialog(R.mipmap.img_notification, getString(R.string.open_msg), getString(R.string.open_msg_hint), getString(R.string.go_setting));
      }
    }
  }

  @Override
  public void onOpenClick() {
    // Picks the settings screen for whichever check failed when the dialog was last set up.
    if (needNotificationSetting) {
      openSystemSettings();
    } else {
      openLocationSettings();
    }
  }

  private void showPermissionDialog(int drawbleRes, String title, String msg, String okText) {
    // A new dialog is only made when none is showing, so repeated resumes do not stack copies.
    if (permissionDialog == null || !permissionDialog.isShowing()) {
      permissionDialog = new GpsEnableDialog(this, false, true, drawbleRes, title, msg, okText, this);
      permissionDialog.show();
    }
  }

  private void requestRequiredPermissions(String... permissions) {
    // Runtime requests only apply when both the device and the app's target SDK are at least M.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M &&
        getApplicationInfo().targetSdkVersion >= Build.VERSION_CODES.M) {
      List<String> deniedPermissions = getDeniedPermissions(permissions);
      // GPS prompts are held back only while a request is actually sent. If nothing is missing,
      // `gpsCheckEnabled` keeps its current value.
      if (deniedPermissions != null &&
          deniedPermissions.size() > 0) {
        //开始授权引导页面的流程中，不进行GPS检测
        ActivityCompat.requestPermissions(this,
            deniedPermissions.toArray(new String[deniedPermissions.size()]),
            0);
        //gps的检测
        gpsCheckEnabled = false;
      }
    }
  }

  private List<String> getDeniedPermissions(String... permissions) {
    List<String> deniedList = new ArrayList<>();
    for (String permission : permissions) {
      // A permission is listed if it is not granted, or if the platform reports that a rationale
      // should be shown for it.
      if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED ||
          ActivityCompat.shouldShowRequestPermissionRationale(this, permission)) {
        deniedList.add(permission);
      }
    }
    return deniedList;
  }

  /**
   * Returns at the first non-granted result. An empty `grantResults` array yields true.
   */
  private boolean allGranted(int[] grantResults) {
    boolean granted = true;
    for (int result : grantResults) {
      if (result != PackageManager.PERMISSION_GRANTED) {
        return false;
      }
    }
    return granted;
  }

  @Override
  public void onRequestPermissionsResult(int requestCode, String[] permissions,
      int[] grantResults) {
    boolean granted = true;

    // Only request code 0 is checked. Any other code leaves `granted` true and so re-enables the
    // GPS check.
    switch (requestCode) {
      case 0:
        granted = allGranted(grantResults);
        break;
      default:
        //nothing
        break;
    }
    // After a denial, `gpsCheckEnabled` stays false, so the GPS and notification prompts are also
    // held back until `openAppSettings` runs.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M &&
        requestCode == 0 && !granted) {
      showPermissionDeniedDialog();
      permissionsAllowed = false;
    } else {
      gpsCheckEnabled = true;
    }
  }

  /**
   * The dialog cannot be dismissed by tapping outside. One button finishes the activity and the
   * other opens this app's settings page.
   */
  private void showPermissionDeniedDialog() {
    AlertDialog.Builder builder = new AlertDialog.Builder(this);
    builder.setTitle("提示");
    builder.setMessage("当前应用缺少必要权限。\n请点击\n设置-\n权限-\n打开所需权限");
    builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
      @Override
      public void onClick(DialogInterface dialog, int which) {
        finish();
      }
    });
    builder.setPositiveButton("设置", new DialogInterface.OnClickListener() {
      @Override
      public void onClick(DialogInterface dialog, int which) {
        openAppSettings();
      }
    });
    builder.setCancelable(false);
    builder.show();
  }

  private void openSystemSettings() {
    // Either branch opens the general system settings screen.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.BASE) {
      Intent intent = new Intent(Settings.ACTION_SETTINGS);
      startActivity(intent);
    } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
      Intent intent = new Intent(Settings.ACTION_SETTINGS);
      startActivity(intent);
    }
  }

  private void openLocationSettings() {
    startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
  }

  /**
   * Resetting both flags makes the next `onResume`, after the user returns from settings, check
   * permissions and GPS again.
   */
  private void openAppSettings() {
    Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
    intent.setData(Uri.parse("package:" + getPackageName()));
    startActivity(intent);
    permissionsAllowed = true;
    gpsCheckEnabled = true;
  }
}
