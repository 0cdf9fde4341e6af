// Stand-in for the WeChat Pay SDK (OpenSDK request base), see openapi/WXAPIFactory: answers unpaid.
package com.tencent.mm.opensdk.modelbase;

public abstract class BaseReq {
    public String transaction;

    public abstract int getType();
}
