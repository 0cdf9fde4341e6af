/*
 * Handles the server reply to a coupon-claim request for one coupon in the coupon centre list. It
 * reaches the Context through the owning click listener's adapter. On an OK status it marks the
 * row's icon as claimed and recomputes the row's progress bar. Any other status, or a transport
 * failure, only shows a toast.
 */
package com.rallalia.bln.adapter;

import android.widget.ImageView;

import com.rallalia.bln.R;
import com.rallalia.bln.bean.CouponCenterInfo;
import com.rallalia.bln.common.ApiResponse;
import com.rallalia.bln.common.ResultListener;
import com.rallalia.bln.common.UIHelper;
import com.rallalia.bln.view.MyProgressBarView;

import java.math.BigDecimal;

class CouponClaimCallback implements ResultListener {
    final CouponCenterClickListener owner;
    private final ImageView statusIcon;
    private final CouponCenterInfo couponInfo;
    private final MyProgressBarView progressBar;

    CouponClaimCallback(CouponCenterClickListener owner, ImageView statusIcon, CouponCenterInfo couponInfo, MyProgressBarView progressBar) {
        this.owner = owner;
        this.statusIcon = statusIcon;
        this.couponInfo = couponInfo;
        this.progressBar = progressBar;
    }

    @Override
    public void onSuccess(ApiResponse response) {
        // Only an exact "OK" status counts as success; any other status shows the response's own
        // message text instead.
        if (response.getString("status").equals("OK")) {
            UIHelper.ToastMessage(owner.adapter.context, "优惠券领取成功");
            statusIcon.setBackgroundResource(R.drawable.ico_ylq);
            // The claim just made is counted by adding one to the stored having amount, since
            // couponInfo itself is not updated here.
            BigDecimal claimed = new BigDecimal(couponInfo.getHavingAmount() + 1);
            BigDecimal total = new BigDecimal(couponInfo.getAmount());
            // Progress is the share still unclaimed, as a whole percent: total 10 with having
            // amount 2 gives claimed 3, so (10 - 3) / 10 = 0.70, times 100 gives 70. A total of
            // zero makes divide throw ArithmeticException.
            int percent = total.subtract(claimed).divide(total, 2, BigDecimal.ROUND_HALF_DOWN).multiply(new BigDecimal(100)).setScale(0, BigDecimal.ROUND_HALF_UP).intValue();
            progressBar.setProgress(percent);
        } else {
            String message = response.getString("message");
            UIHelper.ToastMessage(owner.adapter.context, message);
        }
    }

    @Override
    public void onFailure(Throwable e) {
        UIHelper.ToastMessage(owner.adapter.context, R.string.socket_exception_error);
    }
}
