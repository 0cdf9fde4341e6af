/*
 * Handles the result of an update check. For checks started by the user, it first closes the
 * manager's progress dialog. It then compares the server's versionCode with the installed one, and
 * for a newer version fills the manager's download fields and shows the update dialog. If a
 * progress dialog exists but is no longer showing, both callbacks return at once, so a dismissed
 * check is ignored.
 */
package com.rallalia.bln.common;

import com.rallalia.bln.bean.Update;

class UpdateResponseHandler implements ResultListener {

    final UpdateManager updateManager;
    /**
     * Set from checkAll. Only when it is true is the progress dialog closed and an up-to-date
     * result shown; otherwise an up-to-date answer or a non-OK status passes silently.
     */
    private final boolean showDialog;

    UpdateResponseHandler(UpdateManager updateManager, boolean checkAll) {
        this.updateManager = updateManager;
        showDialog = checkAll;
    }

    @Override
    public void onFailure(Throwable throwable) {
        if (updateManager.progressDialog != null && !updateManager.progressDialog.isShowing()) {
            return;
        }
        if (showDialog) {
            if (updateManager.progressDialog != null) {
                updateManager.progressDialog.dismiss();
                updateManager.progressDialog = null;
            }
        }
    }

    @Override
    public void onSuccess(ApiResponse result) {

        if (updateManager.progressDialog != null && !updateManager.progressDialog.isShowing()) {
            return;
        }

        if (showDialog) {
            if (updateManager.progressDialog != null) {
                updateManager.progressDialog.dismiss();
                updateManager.progressDialog = null;
            }
        }

        String status = result.getString("status");
        if (status.equals("OK")) {

            ApiResponse updateResult = result.getApiResponse("update");
            if (updateResult != null) {
                int newVersionCode = Integer.parseInt(updateResult.getString("versionCode"));

                if (updateManager.versionCode < newVersionCode) {
                    // downloadUrl and updateInfo are filled before showUpdateDialog, because
                    // DownloadTask later reads the URL and the versionName from the manager.
                    updateManager.downloadUrl = updateResult.getString("downloadUrl");
                    updateManager.updateMessage = updateResult.getString("updateLog");
                    updateManager.updateInfo = new Update();
                    updateManager.updateInfo.setDownloadUrl(updateManager.downloadUrl);
                    updateManager.updateInfo.setVersionCode(newVersionCode);
                    updateManager.updateInfo.setVersionName(updateResult.getString("versionName"));
                    updateManager.updateInfo.setUpdateLog(updateManager.updateMessage);
                    updateManager.showUpdateDialog();
                } else if (showDialog) {
                    updateManager.showCheckResult(0);
                }
            }
        }
    }

}
