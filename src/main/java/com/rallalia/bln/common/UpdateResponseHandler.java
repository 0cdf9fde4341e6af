package com.rallalia.bln.common;

import com.rallalia.bln.bean.Update;

class UpdateResponseHandler implements ResultListener {

    final UpdateManager updateManager;
    private final boolean showDialog;

    UpdateResponseHandler(UpdateManager updateManager, boolean paramBoolean) {
        this.updateManager = updateManager;
        showDialog = paramBoolean;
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
        result.getString("message");
        if (status.equals("OK")) {

            ApiResponse updateResult = result.getApiResponse("update");
            if (updateResult != null) {
                int newVersionCode = Integer.parseInt(updateResult.getString("versionCode").toString());

                if (updateManager.versionCode < newVersionCode) {
                    updateManager.downloadUrl = updateResult.getString("downloadUrl").toString();
                    updateManager.updateMessage = updateResult.getString("updateLog").toString();
                    updateManager.updateInfo = new Update();
                    updateManager.updateInfo.setDownloadUrl(updateManager.downloadUrl);
                    updateManager.updateInfo.setVersionCode(newVersionCode);
                    updateManager.updateInfo.setVersionName(updateResult.getString("versionName").toString());
                    updateManager.updateInfo.setUpdateLog(updateManager.updateMessage);
                    updateManager.showUpdateDialog();
                } else if (showDialog) {
                    updateManager.showCheckResult(0);
                }
            }
        }
    }

}
