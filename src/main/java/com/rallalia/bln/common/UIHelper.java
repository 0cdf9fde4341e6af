/*
 * Starts the app's screens with the extras each one reads, and shows short toasts. Every
 * navigation method funnels into start or startForResult, which adapt to whether the given Context
 * is an Activity; open covers screens that need no extras. Methods taking rc start the screen for
 * a result under that request code, while a few use fixed codes. The extra keys are the only link
 * to what each target reads, so renaming one needs the same change in the target.
 */
package com.rallalia.bln.common;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import java.util.Map;

import com.rallalia.bln.MainActivity;
import com.rallalia.bln.ui.SearchActivity;
import com.rallalia.bln.ui.SearchDialogActivity;
import com.rallalia.bln.ui.chat.ChatActivity;
import com.rallalia.bln.ui.common.AddressChooserActivity;
import com.rallalia.bln.ui.common.BindMobileActivity;
import com.rallalia.bln.ui.common.ComingSoon;
import com.rallalia.bln.ui.common.CommonTextViewActivity;
import com.rallalia.bln.ui.common.CouponCanUseActivity;
import com.rallalia.bln.ui.common.CouponCenterActivity;
import com.rallalia.bln.ui.common.MsgCenterActivity;
import com.rallalia.bln.ui.common.MsgCenterNoticeActivity;
import com.rallalia.bln.ui.common.MsgCenterOnSaleActivity;
import com.rallalia.bln.ui.common.MsgCenterReplyActivity;
import com.rallalia.bln.ui.common.PaySuccessActivity;
import com.rallalia.bln.ui.common.PromotionCenterActivity;
import com.rallalia.bln.ui.common.ResetPwdActivity;
import com.rallalia.bln.ui.common.SettingsActivity;
import com.rallalia.bln.ui.common.SignActivity;
import com.rallalia.bln.ui.common.SmsVerifyActivity;
import com.rallalia.bln.ui.house.HouseAuntDetailActivity;
import com.rallalia.bln.ui.house.HouseAuntEvaluateActivity;
import com.rallalia.bln.ui.house.HouseAuntListActivity;
import com.rallalia.bln.ui.house.HouseHomePageActivity;
import com.rallalia.bln.ui.house.HouseLongHomePageActivity;
import com.rallalia.bln.ui.house.HouseOrderDetailActivity;
import com.rallalia.bln.ui.house.HouseOrderEvaluateActivity;
import com.rallalia.bln.ui.house.HouseOrderPayBeforeActivity;
import com.rallalia.bln.ui.house.HousePersonalNeedsActivity;
import com.rallalia.bln.ui.house.HouseServiceTypeNumberActivity;
import com.rallalia.bln.ui.house.HouseServiceTypeUnnumberActivity;
import com.rallalia.bln.ui.house.HouseShortHomePageActivity;
import com.rallalia.bln.ui.my.DepositActivity;
import com.rallalia.bln.ui.my.MyAddressActivity;
import com.rallalia.bln.ui.my.MyAddressEditActivity;
import com.rallalia.bln.ui.my.MyCollectionActivity;
import com.rallalia.bln.ui.my.MyCouponActivity;
import com.rallalia.bln.ui.my.MyHouseOrderActivity;
import com.rallalia.bln.ui.my.MyInfoActivity;
import com.rallalia.bln.ui.my.MyMarketOrderActivity;
import com.rallalia.bln.ui.my.MySexActivity;
import com.rallalia.bln.ui.order.OrderConfirmActivity;
import com.rallalia.bln.ui.order.OrderDetailActivity;
import com.rallalia.bln.ui.order.OrderEvaluate2Activity;
import com.rallalia.bln.ui.order.OrderPayActivity;
import com.rallalia.bln.ui.product.ProductInfoActivity;
import com.rallalia.bln.ui.reg.RegActivity;
import com.rallalia.bln.ui.reg.RegFinishActivity;
import com.rallalia.bln.ui.repair.RepairIntroduceActivity;
import com.rallalia.bln.ui.wash.WashContentActivity;
import com.rallalia.bln.ui.wash.WashIntroduceActivity;
import com.rallalia.bln.ui.wash.WashPriceActivity;

/**
 * Toasts and navigation. The home menus call the one-Context show methods by reflection, so their
 * parameter type stays exactly Context.
 */
public class UIHelper {

    public static void ToastMessage(Context ctx, String msg) {
        // A null context or null or empty text is ignored silently, so callers may pass server
        // messages without checking them.
        if (ctx != null && msg != null && msg.length() > 0) {
            Toast.makeText(ctx, msg, Toast.LENGTH_SHORT).show();
        }
    }

    public static void ToastMessage(Context ctx, int resId) {
        // Only the context is checked; resId must name a real string resource.
        if (ctx != null) {
            Toast.makeText(ctx, resId, Toast.LENGTH_SHORT).show();
        }
    }

    private static void start(Context ctx, Intent intent) {
        // Starting an activity from a non-Activity context, such as the application, needs
        // FLAG_ACTIVITY_NEW_TASK, otherwise the platform throws.
        if (!(ctx instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        ctx.startActivity(intent);
    }

    private static void startForResult(Context ctx, Intent intent, int requestCode) {
        // Only an Activity can receive onActivityResult; for any other context the screen still
        // opens, but no result ever comes back.
        if (ctx instanceof Activity) {
            ((Activity) ctx).startActivityForResult(intent, requestCode);
        } else {
            start(ctx, intent);
        }
    }

    /**
     * For screens that read no extras.
     */
    private static void open(Context ctx, Class<?> cls) {
        start(ctx, new Intent(ctx, cls));
    }

    public static void showReg(Context ctx, int loginType) {
        // The login mode goes in under "LOGINTYPE"; extra keys are case-sensitive.
        start(ctx, new Intent(ctx, RegActivity.class).putExtra("LOGINTYPE", loginType));
    }

    public static void showRegFinish(Context ctx) {
        open(ctx, RegFinishActivity.class);
    }

    public static void shwoMain(Context ctx, int frameIndex) {
        Intent intent = new Intent(ctx, MainActivity.class).putExtra("frameIndex", frameIndex);
        // CLEAR_TOP closes every screen above an existing MainActivity, and SINGLE_TOP reuses that
        // instance. The new frameIndex therefore arrives through onNewIntent instead of a
        // recreated activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        start(ctx, intent);
    }

    public static void showMy(Context ctx) {
        // showMy passes 3, showShoppingHome 0 and showShoppingCart 2; no other indexes are sent
        // from this class.
        shwoMain(ctx, 3);
    }

    public static void showShoppingHome(Context ctx) {
        shwoMain(ctx, 0);
    }

    public static void showShoppingCart(Context ctx) {
        shwoMain(ctx, 2);
    }

    public static void showSearch(Context ctx, String code, int id) {
        // Sends both the search code and the promotion id; the no-argument and code-only overloads
        // pass "" and 0 through here.
        start(ctx, new Intent(ctx, SearchActivity.class).putExtra("code", code).putExtra("mPromotionId", id));
    }

    public static void showSearch(Context ctx, int id) {
        // Unlike the other overloads, this leaves the "code" extra unset rather than "", so the
        // target falls back to its own default.
        start(ctx, new Intent(ctx, SearchActivity.class).putExtra("mPromotionId", id));
    }

    public static void showSearch(Context ctx) {
        showSearch(ctx, "", 0);
    }

    public static void showSearch(Context ctx, String code) {
        showSearch(ctx, code, 0);
    }

    public static void showSearchDialog(Context ctx, boolean isFormSearch) {
        // Uses the fixed request code 2, so the caller's onActivityResult must check for 2.
        startForResult(ctx, new Intent(ctx, SearchDialogActivity.class).putExtra("isFormSearch", isFormSearch), 2);
    }

    public static void showProductInfo(Context ctx, int goodsId) {
        start(ctx, new Intent(ctx, ProductInfoActivity.class).putExtra("goodsId", goodsId));
    }

    public static void showCouponCenter(Context ctx) {
        open(ctx, CouponCenterActivity.class);
    }

    public static void showPromotionCenter(Context ctx) {
        open(ctx, PromotionCenterActivity.class);
    }

    public static void showCouponCanUse(Context ctx, String offerInfos, int sector, int rc) {
        // offerInfos travels as a single string; rc is the request code the caller's
        // onActivityResult matches.
        startForResult(ctx, new Intent(ctx, CouponCanUseActivity.class).putExtra("offerInfos", offerInfos)
                .putExtra("sector", sector), rc);
    }

    /**
     * All five text values go in under "text_"-prefixed keys, and the result comes back under
     * request code rc.
     */
    public static void showCommonTextView(Context ctx, String title, String hint, String rule, String type, String text, int rc) {
        Intent intent = new Intent(ctx, CommonTextViewActivity.class);
        intent.putExtra("text_title", title);
        intent.putExtra("text_hint", hint);
        intent.putExtra("text_rule", rule);
        intent.putExtra("text_type", type);
        intent.putExtra("text_text", text);
        startForResult(ctx, intent, rc);
    }

    public static void showAddressChooser(Context ctx, Class<?> cls, String selectedText) {
        // The Class travels as a Serializable extra under "CLS"; request code 9 is fixed and is
        // the same one showMyAddressEdit uses.
        startForResult(ctx, new Intent(ctx, AddressChooserActivity.class).putExtra("CLS", cls)
                .putExtra("selectedText", selectedText), 9);
    }

    public static void showMyAddress(Context ctx, int isRtn, int sector, int rc) {
        Intent intent = new Intent(ctx, MyAddressActivity.class).putExtra("isRtn", isRtn).putExtra("sector", sector);
        // rc 0 means no result is wanted, and the screen opens normally.
        if (rc != 0) {
            startForResult(ctx, intent, rc);
        } else {
            start(ctx, intent);
        }
    }

    public static void showMyAddressEdit(Context ctx, int cid, int sector) {
        // Also fixed at request code 9.
        startForResult(ctx, new Intent(ctx, MyAddressEditActivity.class).putExtra("cid", cid).putExtra("sector", sector), 9);
    }

    public static void showMySex(Context ctx, int sex, int rc) {
        startForResult(ctx, new Intent(ctx, MySexActivity.class).putExtra("sex", sex), rc);
    }

    public static void showBindMobile(Context ctx, int rc) {
        startForResult(ctx, new Intent(ctx, BindMobileActivity.class), rc);
    }

    public static void showResetPwd(Context ctx) {
        open(ctx, ResetPwdActivity.class);
    }

    public static void showSmsVerify(Context ctx, String type) {
        start(ctx, new Intent(ctx, SmsVerifyActivity.class).putExtra("type", type));
    }

    public static void showSettings(Context ctx, int noticeFlag) {
        // noticeFlag goes in under "isNotice", not under a key matching the parameter name.
        start(ctx, new Intent(ctx, SettingsActivity.class).putExtra("isNotice", noticeFlag));
    }

    public static void showSign(Context ctx) {
        open(ctx, SignActivity.class);
    }

    public static void showMyInfo(Context ctx) {
        open(ctx, MyInfoActivity.class);
    }

    public static void showMyCollection(Context ctx) {
        open(ctx, MyCollectionActivity.class);
    }

    public static void showMyCoupon(Context ctx) {
        open(ctx, MyCouponActivity.class);
    }

    public static void showDeposit(Context ctx) {
        open(ctx, DepositActivity.class);
    }

    public static void showMsgCenter(Context ctx) {
        open(ctx, MsgCenterActivity.class);
    }

    public static void showOrderConfirm(Context ctx) {
        open(ctx, OrderConfirmActivity.class);
    }

    public static void showMsgCenterNotice(Context ctx) {
        open(ctx, MsgCenterNoticeActivity.class);
    }

    public static void showMsgCenterOnSale(Context ctx) {
        open(ctx, MsgCenterOnSaleActivity.class);
    }

    public static void showMsgCenterReply(Context ctx) {
        open(ctx, MsgCenterReplyActivity.class);
    }

    /**
     * No message list of its own: promotion replies go to the promotion center, the rest to the
     * coming-soon page.
     */
    public static void showMsg(Context ctx, int kind) {
        if (kind == 2) {
            showPromotionCenter(ctx);
        } else {
            open(ctx, ComingSoon.class);
        }
    }

    public static void showMyMarketOrder(Context ctx, int tagIndex) {
        start(ctx, new Intent(ctx, MyMarketOrderActivity.class).putExtra("tagIndex", tagIndex));
    }

    public static void showMyHousetOrder(Context ctx) {
        open(ctx, MyHouseOrderActivity.class);
    }

    public static void showOrderDetail(Context ctx, int orderInfoId, int isNeedCloseAll) {
        // isNeedCloseAll is sent as an int, not a boolean, so the target must read it as an int.
        start(ctx, new Intent(ctx, OrderDetailActivity.class).putExtra("orderInfoId", orderInfoId)
                .putExtra("isNeedCloseAll", isNeedCloseAll));
    }

    public static void showOrderEvaluate2(Context ctx, int orderId) {
        // The order id goes in as "reqOrderId", while showOrderPay uses "orderId"; each key has to
        // match its own target.
        start(ctx, new Intent(ctx, OrderEvaluate2Activity.class).putExtra("reqOrderId", orderId));
    }

    public static void showOrderPay(Context ctx, int orderId) {
        start(ctx, new Intent(ctx, OrderPayActivity.class).putExtra("orderId", orderId));
    }

    public static void showPaySuccess(Context ctx, String orderType) {
        start(ctx, new Intent(ctx, PaySuccessActivity.class).putExtra("reqOrderType", orderType));
    }

    public static void showHouseService(Context ctx) {
        open(ctx, HouseHomePageActivity.class);
    }

    public static void showHouseLongServiceHome(Context ctx, String para) {
        start(ctx, new Intent(ctx, HouseLongHomePageActivity.class).putExtra("para", para));
    }

    public static void showHouseShortServiceHome(Context ctx, String para) {
        start(ctx, new Intent(ctx, HouseShortHomePageActivity.class).putExtra("para", para));
    }

    public static void showHouseLongServiceHomeOnReturn(Context ctx, int srvUserId, String name, String age, String address) {
        Intent intent = new Intent(ctx, HouseLongHomePageActivity.class);
        // The same CLEAR_TOP and SINGLE_TOP pair as shwoMain: an existing
        // HouseLongHomePageActivity is brought back with the screens above it closed and receives
        // these four values in onNewIntent.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra("srvUserId", srvUserId);
        intent.putExtra("name", name);
        intent.putExtra("age", age);
        intent.putExtra("address", address);
        start(ctx, intent);
    }

    public static void showHouseAuntList(Context ctx) {
        open(ctx, HouseAuntListActivity.class);
    }

    public static void showHouseAuntDetail(Context ctx, int srvUserId, int isShowBtn) {
        // isShowBtn travels as "reqIsShowBtn", as an int rather than a boolean.
        start(ctx, new Intent(ctx, HouseAuntDetailActivity.class).putExtra("reqSrvUserId", srvUserId)
                .putExtra("reqIsShowBtn", isShowBtn));
    }

    public static void showHouseAuntEvaluate(Context ctx, int id, String fromTag) {
        // A null fromTag is sent as "", so the target never gets null under "fromTag".
        start(ctx, new Intent(ctx, HouseAuntEvaluateActivity.class).putExtra("reqSrvUserId", id)
                .putExtra("fromTag", fromTag == null ? "" : fromTag));
    }

    public static void showHouseOrderDetail(Context ctx, int orderId, int position, int rc) {
        // Always started for a result; position travels as "reqPosition" alongside the order id.
        startForResult(ctx, new Intent(ctx, HouseOrderDetailActivity.class).putExtra("reqOrderId", orderId)
                .putExtra("reqPosition", position), rc);
    }

    public static void showHouseOrderEvaluate(Context ctx, int orderId, int position, int type, int rc) {
        Intent intent = new Intent(ctx, HouseOrderEvaluateActivity.class).putExtra("reqOrderId", orderId)
                .putExtra("reqPosition", position).putExtra("reqType", type);
        // As in showMyAddress, rc 0 opens the screen without waiting for a result.
        if (rc != 0) {
            startForResult(ctx, intent, rc);
        } else {
            start(ctx, intent);
        }
    }

    public static void showHouseOrderPayBefore(Context ctx, Map<String, String> params) {
        Intent intent = new Intent(ctx, HouseOrderPayBeforeActivity.class);
        // Every entry becomes a String extra under its own key, so params must be non-null; an
        // empty map opens the screen with no extras.
        for (Map.Entry<String, String> entry : params.entrySet()) {
            intent.putExtra(entry.getKey(), entry.getValue());
        }
        start(ctx, intent);
    }

    public static void showHousePersonalNeeds(Context ctx, String reqVal, int rc, String reqServiceId) {
        // reqServiceId is sent as a String here, while the order screens carry their ids as ints.
        startForResult(ctx, new Intent(ctx, HousePersonalNeedsActivity.class).putExtra("reqVal", reqVal)
                .putExtra("reqServiceId", reqServiceId), rc);
    }

    public static void showHouseServiceTypeNumber(Context ctx, String serviceId, String ids, String nums, int rc) {
        // ids and nums are passed through unparsed; the Number and Unnumber variants differ only
        // in the target class.
        startForResult(ctx, new Intent(ctx, HouseServiceTypeNumberActivity.class).putExtra("serviceId", serviceId)
                .putExtra("ids", ids).putExtra("nums", nums), rc);
    }

    public static void showHouseServiceTypeUnnumber(Context ctx, String serviceId, String ids, String nums, int rc) {
        startForResult(ctx, new Intent(ctx, HouseServiceTypeUnnumberActivity.class).putExtra("serviceId", serviceId)
                .putExtra("ids", ids).putExtra("nums", nums), rc);
    }

    public static void showWashIntroduce(Context ctx) {
        open(ctx, WashIntroduceActivity.class);
    }

    public static void showWashContent(Context ctx) {
        open(ctx, WashContentActivity.class);
    }

    public static void showWashPrice(Context ctx) {
        open(ctx, WashPriceActivity.class);
    }

    public static void showRepairIntroduce(Context ctx) {
        open(ctx, RepairIntroduceActivity.class);
    }

    public static void showCarIntroduce(Context ctx) {
        // showNo is the string "4", not an int, so the target must read it as a string.
        start(ctx, new Intent(ctx, ComingSoon.class).putExtra("showNo", "4"));
    }

    public static void showWebViewActivity(Context ctx, String url) {
        // No in-app WebView is involved: an ACTION_VIEW intent lets the system pick a handler such
        // as a browser, and a null or empty url does nothing.
        if (url != null && url.length() > 0) {
            start(ctx, new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        }
    }

    public static void showUrlRedirect(Context ctx, String url) {
        showWebViewActivity(ctx, url);
    }
}
