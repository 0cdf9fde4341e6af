// Stand-in for the WeChat Pay SDK (OpenSDK): there is no WeChat app; a sent PayReq is answered with a
// PayResp whose errCode is payErrCode, by default -2 (cancelled, unpaid), unless a test sets payErrCode itself.
// The answer is handed over by the next handleIntent call, as WeChat's return intent would be.
package com.tencent.mm.opensdk.openapi;

import android.content.Context;
import android.content.Intent;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.modelpay.PayResp;

public class WXAPIFactory {
    /** errCode of every pay answer: -2 cancelled; 0 paid, -1 failed. */
    public static int payErrCode = -2;

    public static IWXAPI createWXAPI(Context context, String appId) {
        return new StandInApi();
    }

    private static final class StandInApi implements IWXAPI {
        private PayResp answer;

        @Override
        public boolean registerApp(String appId) {
            // Always true, where the SDK can report failure.
            return true;
        }

        @Override
        public boolean sendReq(BaseReq req) {
            // Refuses all but a PayReq; the SDK also sends other requests, such as shares.
            if (!(req instanceof PayReq)) return false;
            answer = new PayResp();
            answer.errCode = payErrCode;
            answer.prepayId = ((PayReq) req).prepayId;
            answer.extData = ((PayReq) req).extData;
            return true;
        }

        @Override
        public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
            if (answer == null) return false;
            PayResp resp = answer;
            answer = null;
            handler.onResp(resp);
            return true;
        }
    }
}
