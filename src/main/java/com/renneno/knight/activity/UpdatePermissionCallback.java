/*
 * Completes the update flow after the storage permission request. On a grant it builds a file name
 * from the package name, opens the download progress dialog and starts downloading the given URL
 * through the activity. On a denial it shows a toast and continues to the main screen without
 * updating.
 */
package com.renneno.knight.activity;

import com.renneno.knight.presenter.PermissionCallback;

final class UpdatePermissionCallback implements PermissionCallback {
    private final SplashUpdateCheckCallback parent;
    private final String upDateUrl;

    UpdatePermissionCallback(SplashUpdateCheckCallback parent, String updateUrl) {
        this.parent = parent;
        this.upDateUrl = updateUrl;
    }

    @Override
    public final void onResult(boolean granted) {
        String downloadName;
        if (granted) {
            String packageName = "com.renneno.knight";
            // Dots are turned into commas before splitting, which gives the same three parts that
            // splitting on an escaped dot would.
            String[] parts = packageName.replace(".", ",").split(",");
            // Builds "<name>_<name>" from the second and third package parts
            if (parts.length > 2) {
                StringBuilder builder = new StringBuilder();
                String thirdPart = parts[2];
                String prefix;
                // With the package name shown, parts[2] equals "knight", so the prefix is "knight"
                // and the suffix below is parts[1], giving "knight_" followed by the second part.
                if (thirdPart.equals("knight")) {
                    prefix = "knight";
                } else {
                    prefix = parts[1];
                }
                StringBuilder prefixed = builder.append(prefix).append("_");
                String lastPart = parts[2];
                String suffix;
                if (lastPart.equals("knight")) {
                    suffix = parts[1];
                } else {
                    suffix = parts[2];
                }
                downloadName = prefixed.append(suffix).toString();
            } else {
                // A name with fewer than three parts is used whole as the download name.
                downloadName = packageName;
            }
            // The dialog is shown before the download starts so that the first progress update
            // already has a bar to move.
            this.parent.activity.showDownloadDialog( "示例应用正在更新");
            this.parent.activity.startDownload(this.upDateUrl, "示例应用正在更新", downloadName);
            return;
        }
        this.parent.activity.showToast("权限被拒绝");
        this.parent.activity.goToMain( "", "", "", "", "");
    }
}
