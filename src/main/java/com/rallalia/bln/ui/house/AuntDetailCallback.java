/*
 * Fills the detail screen for one house worker from a ResultListener reply. On an "OK" status it
 * reads the houseUser object and shows its price, photo and text fields in the activity's views,
 * and may reveal the save button. Any other status shows the server's message, and a failed
 * request shows a fixed network error text.
 */
package com.rallalia.bln.ui.house;

import android.view.View;

import com.rallalia.bln.R;
import com.rallalia.bln.common.ApiResponse;
import com.rallalia.bln.common.FormatUtils;
import com.rallalia.bln.common.ImageUtils;
import com.rallalia.bln.common.ResultListener;
import com.rallalia.bln.common.UIHelper;

import org.xutils.x;

class AuntDetailCallback implements ResultListener {
    final HouseAuntDetailActivity activity;

    AuntDetailCallback(HouseAuntDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(ApiResponse result) {
        String status = result.getString("status");
        if (status.equals("OK")) {
            ApiResponse houseUser = result.getObject("houseUser");
            // An empty sale_price is read as "0" so parseDouble always gets a value to parse; the
            // string itself, not the parsed number, is what gets shown below.
            double price = Double.parseDouble(FormatUtils.isEmpty(houseUser.getString("sale_price")) ? "0" : houseUser.getString("sale_price"));
            // A zero price, whether sent as "0" or defaulted from an empty value, shows a fixed
            // label instead of an amount.
            if (price == 0.0D) {
                activity.priceText.setText("面议");
            } else {
                // The unit suffix is added only when unitname is present. For example, "120" with
                // unit "hour" shows "120元/hour", and "120" with no unit shows just "120".
                String unit = FormatUtils.isEmpty(houseUser.getString("unitname")) ? "" : "元/" + houseUser.getString("unitname");
                activity.priceText.setText(houseUser.getString("sale_price") + unit);
            }
            x.image().bind(activity.faceImage, houseUser.getString("img_path"), ImageUtils.DEFAULT_OPTIONS);
            // Each text field below falls back to an empty string when its value is empty, so a
            // missing field shows nothing at all. For example, an empty age shows "" rather than a
            // bare "岁".
            activity.nameText.setText(FormatUtils.isEmpty(houseUser.getString("alias_name")) ? "" : houseUser.getString("alias_name"));
            activity.noText.setText(FormatUtils.isEmpty(houseUser.getString("id")) ? "" : "(编号:" + houseUser.getString("id") + ")");
            activity.statusText.setText(FormatUtils.isEmpty(houseUser.getString("work_status_name")) ? "" : "目前" + houseUser.getString("work_status_name"));
            activity.ageText.setText(FormatUtils.isEmpty(houseUser.getString("age")) ? "" : houseUser.getString("age") + "岁");
            activity.addressText.setText(FormatUtils.isEmpty(houseUser.getString("native_place")) ? "" : houseUser.getString("native_place"));
            activity.workExpText.setText(FormatUtils.isEmpty(houseUser.getString("work_experience")) ? "" : houseUser.getString("work_experience"));
            activity.desText.setText(FormatUtils.isEmpty(houseUser.getString("des")) ? "" : houseUser.getString("des"));
            activity.avgDegreeText.setText(FormatUtils.isEmpty(houseUser.getString("avg_statis_degree")) ? "" : houseUser.getString("avg_statis_degree") + "%");
            activity.commentCountText.setText(FormatUtils.isEmpty(houseUser.getString("comment_count")) ? "" : houseUser.getString("comment_count"));
            // The button is shown only when showSaveBtn is 1 and is never
            // hidden here.
            if (activity.showSaveBtn == 1) {
                activity.saveButton.setVisibility(View.VISIBLE);
            }
        } else {
            String message = result.getString("message");
            UIHelper.ToastMessage(activity, message);
        }
    }

    @Override
    public void onFailure(Throwable e) {
        UIHelper.ToastMessage(activity, R.string.socket_exception_error);
    }
}
