/*
 * Builds a WeChat Pay request from an order number, hands it to the WeChat app, then reports the
 * result as the pay-success screen or a toast. The constructor fixes the order type, pay()
 * registers the app and sends the request, and onResp maps WeChat's error code to the outcome. The
 * same order type travels as extData and picks the success screen.
 */
package com.rallalia.bln.pay;

import android.app.Activity;

import com.rallalia.bln.common.UIHelper;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * Pays one order (or a recharge, tag "cz") through WeChat Pay and handles WeChat's answer.
 */
public class WeixinPayHelper implements IWXAPIEventHandler {
    // merchant placeholders: the real app id and merchant id are merchant configuration, not part of the sources
    private static final String APP_ID = "wx0000000000000000";
    private static final String PARTNER_ID = "1900000000";

    private final Activity activity;
    private final String orderNo;
    private final String orderType;

    public WeixinPayHelper(Activity activity, int id, String orderNo, String orderType, String productName, double amount, String tag) {
        this.activity = activity;
        this.orderNo = orderNo;
        // A recharge (tag "cz") always uses the fixed order type "10026-40", whatever orderType
        // was passed; tag must not be null.
        this.orderType = tag.equals("cz") ? "10026-40" : orderType;
    }

    public void pay() {
        IWXAPI api = WXAPIFactory.createWXAPI(activity, APP_ID);
        // The app id is registered before sendReq so that WeChat accepts requests made for it.
        api.registerApp(APP_ID);
        PayReq req = new PayReq();
        req.appId = APP_ID;
        req.partnerId = PARTNER_ID;
        // the server has no prepay request, so the order number stands for the prepay id
        req.prepayId = orderNo;
        req.packageValue = "Sign=WXPay";
        // Nonce and timestamp change on every call; the timestamp is in whole seconds, so 12345678
        // ms gives "12345".
        req.nonceStr = String.valueOf(System.nanoTime());
        req.timeStamp = String.valueOf(System.currentTimeMillis() / 1000);
        req.extData = orderType;
        // When sendReq returns false the request never reached WeChat, and this is told as a
        // failed payment.
        if (api.sendReq(req)) {
            // WeChat returns its answer in the intent it hands back
            api.handleIntent(activity.getIntent(), this);
        } else {
            UIHelper.ToastMessage(activity, "支付失败");
        }
    }

    /**
     * This handler only reacts to responses; incoming requests are ignored.
     */
    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        // Only ERR_OK counts as paid; a user cancel gets its own message and every other code is a
        // failure.
        if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
            UIHelper.showPaySuccess(activity, orderType);
        } else if (resp.errCode == BaseResp.ErrCode.ERR_USER_CANCEL) {
            UIHelper.ToastMessage(activity, "支付已取消");
        } else {
            UIHelper.ToastMessage(activity, "支付失败");
        }
    }
}
