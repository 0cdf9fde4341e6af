/*
 * Builds POST requests for the server and sends them, one static method per call site. Each method
 * gets its key-value map either from the caller or from typed arguments under fixed keys such as
 * pageNo, custId and communityId, turns it into RequestParams, and sends it through HttpSender.
 * The response goes through an xUtils callback to ApiResponse.parse and then to
 * ResultListener.onSuccess, or to onFailure with the Throwable. The class keeps no fields, so no
 * state is shared between calls. A cancelled request reaches neither listener method.
 */
package com.rallalia.bln.common;

import android.content.Context;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import org.xutils.http.RequestParams;

import com.rallalia.bln.request.RequestBuilder;
import com.rallalia.bln.view.LoadingDialog;

/**
 * Static helpers that build RequestParams with RequestBuilder.createRequest and post them through
 * HttpSender. Methods that take a Context create a new LoadingDialog on every call and go through
 * postWithDialog, which shows it before sending. Methods without a Context use HttpSender.post and show
 * nothing. Every result, parsed or failed, reaches only the ResultListener passed in.
 */
public class ApiCalls {
    public static void postWithDialogA(String uri, Map<String, Object> parameters, Context context, final ResultListener listener) {
        // The caller's map goes to createRequest as it is, not copied here, so every key and value
        // in it is left to RequestBuilder.
        RequestParams params = RequestBuilder.createRequest(uri, parameters);
        // The dialog is only built here; HttpSender.postWithDialog shows it just before the post
        // and swallows any exception from show, so the request still goes out.
        LoadingDialog dialog = new LoadingDialog(context);
        // Returns without waiting for the response; the listener is called later from the request
        // callback.
        HttpSender.postWithDialog(params, dialog, listener);
    }

    /**
     * Same body as postWithDialogA. The uri argument picks the endpoint, not the method name, so a
     * wrong uri posts these parameters to that other endpoint.
     */
    public static void postHouseOrderCancel(String uri, Map<String, Object> parameters, Context context, final ResultListener listener) {
        RequestParams params = RequestBuilder.createRequest(uri, parameters);
        LoadingDialog dialog = new LoadingDialog(context);
        HttpSender.postWithDialog(params, dialog, listener);
    }

    /**
     * Adds no order fields of its own; whatever the server needs must already be in parameters.
     */
    public static void postHouseOrderComplete(String uri, Map<String, Object> parameters, Context context, final ResultListener listener) {
        RequestParams params = RequestBuilder.createRequest(uri, parameters);
        LoadingDialog dialog = new LoadingDialog(context);
        HttpSender.postWithDialog(params, dialog, listener);
    }

    /**
     * Adds no pageNo, unlike postPagedByCustomer, so any paging or filter keys must come in
     * parameters.
     */
    public static void postAuntList(String uri, Map<String, Object> parameters, Context context, final ResultListener listener) {
        RequestParams params = RequestBuilder.createRequest(uri, parameters);
        LoadingDialog dialog = new LoadingDialog(context);
        HttpSender.postWithDialog(params, dialog, listener);
    }

    /**
     * The id to look up must be put in parameters by the caller; nothing is added here.
     */
    public static void postAuntDetail(String uri, Map<String, Object> parameters, Context context, final ResultListener listener) {
        RequestParams params = RequestBuilder.createRequest(uri, parameters);
        LoadingDialog dialog = new LoadingDialog(context);
        HttpSender.postWithDialog(params, dialog, listener);
    }

    /**
     * A new LoadingDialog is built from context on each call, so two overlapping calls create two
     * separate dialogs.
     */
    public static void postWithDialogF(String uri, Map<String, Object> parameters, Context context, final ResultListener listener) {
        RequestParams params = RequestBuilder.createRequest(uri, parameters);
        LoadingDialog dialog = new LoadingDialog(context);
        HttpSender.postWithDialog(params, dialog, listener);
    }

    /**
     * Same map-only body as postWithDialogF; the map and uri decide the whole request.
     */
    public static void postWithDialogG(String uri, Map<String, Object> parameters, Context context, final ResultListener listener) {
        RequestParams params = RequestBuilder.createRequest(uri, parameters);
        LoadingDialog dialog = new LoadingDialog(context);
        HttpSender.postWithDialog(params, dialog, listener);
    }

    /**
     * context is used only to build the LoadingDialog; the request itself does not read it.
     */
    public static void postCommunityInfo(String uri, Map<String, Object> parameters, Context context, final ResultListener listener) {
        RequestParams params = RequestBuilder.createRequest(uri, parameters);
        LoadingDialog dialog = new LoadingDialog(context);
        HttpSender.postWithDialog(params, dialog, listener);
    }

    /**
     * Same body as the other map-only dialog wrappers; nothing here checks the map for required
     * keys.
     */
    public static void postWithDialogI(String uri, Map<String, Object> parameters, Context context, final ResultListener listener) {
        RequestParams params = RequestBuilder.createRequest(uri, parameters);
        LoadingDialog dialog = new LoadingDialog(context);
        HttpSender.postWithDialog(params, dialog, listener);
    }

    /**
     * Same body again; an empty map sends no fields and a null map is passed on to createRequest
     * as it is.
     */
    public static void postWithDialogJ(String uri, Map<String, Object> parameters, Context context, final ResultListener listener) {
        RequestParams params = RequestBuilder.createRequest(uri, parameters);
        LoadingDialog dialog = new LoadingDialog(context);
        HttpSender.postWithDialog(params, dialog, listener);
    }

    /**
     * Builds a new two-key map of boxed Integers; for example customerId 15 and page 3 send
     * pageNo=3 and custId=15. Nothing here checks that page is in range.
     */
    public static void postPagedByCustomer(String path, int customerId, int page, Context context, final ResultListener listener) {
        Map<String, Object> data = new HashMap<String, Object>();
        data.put("pageNo", page);
        data.put("custId", customerId);
        RequestParams params = RequestBuilder.createRequest(path, data);
        LoadingDialog dialog = new LoadingDialog(context);

        // The dialog is shown before the request is sent, so it appears even when the request
        // fails at once.
        HttpSender.postWithDialog(params, dialog, listener);
    }

    /**
     * No Context and no dialog: this posts through HttpSender.post, so the listener is the only sign that
     * the request ended. Both ids go in as Integer values.
     */
    public static void postByCustomerAndCommunity(String path, int customerId, int communityId, final ResultListener listener) {
        Map<String, Object> data = new HashMap<String, Object>();
        data.put("custId", customerId);
        data.put("communityId", communityId);
        RequestParams params = RequestBuilder.createRequest(path, data);

        HttpSender.post(params, listener);
    }

    /**
     * Arguments are renamed on the way: houseId is sent as communityId, houseName as name and
     * visitorId as custId, while page and typeId keep their names. For example page 1, typeId 4,
     * houseId "12" and visitorId 7 give pageNo=1, typeId=4, communityId="12" and custId=7. context
     * sits between houseName and visitorId in the argument list. A null String argument leaves a
     * null value in the map for createRequest to handle.
     */
    public static void postFilteredPage(String path, int page, int typeId, String houseId, String houseName, Context context, int visitorId, final ResultListener listener) {
        Map<String, Object> data = new HashMap<>();
        data.put("pageNo", page);
        data.put("typeId", typeId);
        data.put("name", houseName);
        data.put("custId", visitorId);
        data.put("communityId", houseId);
        RequestParams params = RequestBuilder.createRequest(path, data);
        LoadingDialog dialog = new LoadingDialog(context);
        HttpSender.postWithDialog(params, dialog, listener);
    }

    /**
     * The only key is contactInfoId, holding contactId as an Integer.
     */
    public static void postContactInfo(String path, int contactId, Context context, final ResultListener listener) {
        Map<String, Object> data = new HashMap<>();
        data.put("contactInfoId", contactId);

        RequestParams params = RequestBuilder.createRequest(path, data);
        LoadingDialog dialog = new LoadingDialog(context);
        HttpSender.postWithDialog(params, dialog, listener);
    }

    /**
     * communityId is a String here, unlike postByCustomerAndCommunity, so the map mixes a String
     * with the Integer pageNo and custId.
     */
    public static void postPagedByCustomerCommunity(String path, int customerId, String communityId, int page, Context context, final ResultListener listener) {
        Map<String, Object> data = new HashMap<String, Object>();
        data.put("pageNo", page);
        data.put("custId", customerId);
        data.put("communityId", communityId);
        RequestParams params = RequestBuilder.createRequest(path, data);
        LoadingDialog dialog = new LoadingDialog(context);

        HttpSender.postWithDialog(params, dialog, listener);
    }

    /**
     * Posts an empty map through HttpSender.post, so no dialog appears even though a Context is passed.
     */
    public static void postWithoutParams(String path, Context context, final ResultListener listener) {
        // A fresh empty map, not null, is handed to createRequest, so the builder always gets a
        // map to read.
        Map<String, Object> data = new HashMap<String, Object>();
        RequestParams params = RequestBuilder.createRequest(path, data);

        HttpSender.post(params, listener);
    }

    /**
     * The map comes after context here, the reverse of postWithDialog(path, data, context,
     * listener); the body is otherwise the same.
     */
    public static void postWithParams(String path, Context context, Map<String, Object> params, final ResultListener listener) {
        RequestParams requestParams = RequestBuilder.createRequest(path, params);
        LoadingDialog dialog = new LoadingDialog(context);

        HttpSender.postWithDialog(requestParams, dialog, listener);
    }

    /**
     * custId is sent as the given String, while fetchByCustomer boxes an int under the same key.
     */
    public static void postByCustomerId(String path, String customerId, Context context, final ResultListener listener) {
        Map<String, Object> data = new HashMap<String, Object>();
        data.put("custId", customerId);
        RequestParams params = RequestBuilder.createRequest(path, data);
        LoadingDialog dialog = new LoadingDialog(context);

        HttpSender.postWithDialog(params, dialog, listener);
    }

    /**
     * The caller owns the dialog and it is not created here, so one instance can serve several
     * calls. HttpSender shows it, and DialogRequestCallback hides it when the request ends.
     */
    public static void postByCustomerIdWithDialog(String uri, String custId, LoadingDialog dialog, final ResultListener listener) {
        Map<String, Object> data = new HashMap<String, Object>();
        data.put("custId", custId);
        RequestParams params = RequestBuilder.createRequest(uri, data);

        HttpSender.postWithDialog(params, dialog, listener);
    }

    /**
     * The if unboxes isVoice, so a null Boolean throws NullPointerException before any request is
     * built. The flag is sent as the string "true" or "false", not as a Boolean, and no dialog is
     * shown.
     */
    public static void sendVerificationCode(String path, String phone, Boolean isVoice, final ResultListener listener) {
        Map<String, Object> data = new HashMap<String, Object>();
        data.put("phone", phone);
        if (isVoice) {
            data.put("isVoice", "true");
        } else {
            data.put("isVoice", "false");
        }

        RequestParams params = RequestBuilder.createRequest(path, data);
        HttpSender.post(params, listener);
    }

    /**
     * The general map-plus-dialog post. fetchWithDialog,
     * loadWithDialog, removeWithDialog, cancelWithDialog, confirmWithDialog, queryWithDialog and
     * searchWithDialog have the same body.
     */
    public static void postWithDialog(String path, Map<String, Object> data, Context context, final ResultListener listener) {
        RequestParams params = RequestBuilder.createRequest(path, data);
        LoadingDialog dialog = new LoadingDialog(context);

        HttpSender.postWithDialog(params, dialog, listener);
    }

    public static void postWithMap(String path, Map<String, Object> data, final ResultListener listener) {
        RequestParams params = RequestBuilder.createRequest(path, data);

        HttpSender.post(params, listener);
    }

    /**
     * Sends the map fields and one file in the same request, with a LoadingDialog from context.
     */
    public static void uploadUserLogo(String path, Map<String, Object> data, File logoFile, Context context, final ResultListener listener) {
        RequestParams params = RequestBuilder.createRequest(path, data);
        // Switches the body to multipart form so that the File added next is sent as a file part.
        params.setMultipart(true);
        // The file goes under the name userLogo; the third argument is the content type, and null
        // sets none explicitly.
        params.addBodyParameter("userLogo", logoFile, null);

        LoadingDialog dialog = new LoadingDialog(context);
        HttpSender.postWithDialog(params, dialog, listener);
    }

    /**
     * Same keys and Integer types as postPagedByCustomer; for example page 1 and customerId 8 send
     * pageNo=1 and custId=8.
     */
    public static void fetchPagedByCustomer(String path, int customerId, int page, Context context, final ResultListener listener) {
        Map<String, Object> data = new HashMap<String, Object>();
        data.put("pageNo", page);
        data.put("custId", customerId);
        RequestParams params = RequestBuilder.createRequest(path, data);
        LoadingDialog dialog = new LoadingDialog(context);

        HttpSender.postWithDialog(params, dialog, listener);
    }

    /**
     * Only custId is sent, as an Integer, and no pageNo is added.
     */
    public static void fetchByCustomer(String path, int customerId, Context context, final ResultListener listener) {
        Map<String, Object> data = new HashMap<String, Object>();
        data.put("custId", customerId);
        RequestParams params = RequestBuilder.createRequest(path, data);
        LoadingDialog dialog = new LoadingDialog(context);

        HttpSender.postWithDialog(params, dialog, listener);
    }

    /**
     * Also sends an empty map, like postWithoutParams, but this one goes through postWithDialog
     * and shows a LoadingDialog.
     */
    public static void fetchWithoutParams(String path, Context context, final ResultListener listener) {
        Map<String, Object> data = new HashMap<String, Object>();
        RequestParams params = RequestBuilder.createRequest(path, data);
        LoadingDialog dialog = new LoadingDialog(context);

        HttpSender.postWithDialog(params, dialog, listener);
    }

    /**
     * Same body as postByCustomerId: custId is the given String, and a dialog is shown.
     */
    public static void fetchByCustomerId(String path, String customerId, Context context, final ResultListener listener) {
        Map<String, Object> data = new HashMap<String, Object>();
        data.put("custId", customerId);
        RequestParams params = RequestBuilder.createRequest(path, data);
        LoadingDialog dialog = new LoadingDialog(context);

        HttpSender.postWithDialog(params, dialog, listener);
    }

    public static void fetchWithDialog(String path, Map<String, Object> data, Context context, final ResultListener listener) {
        RequestParams params = RequestBuilder.createRequest(path, data);
        LoadingDialog dialog = new LoadingDialog(context);

        HttpSender.postWithDialog(params, dialog, listener);
    }

    /**
     * No dialog and no Context; the listener is the only sign that the request ended.
     */
    public static void fetchWithMap(String path, Map<String, Object> data, final ResultListener listener) {
        RequestParams params = RequestBuilder.createRequest(path, data);

        HttpSender.post(params, listener);
    }

    /**
     * Same keys and types as queryPagedData: pageNo and custId as Integers, with a new dialog.
     */
    public static void loadPagedData(String path, int customerId, int page, Context context, final ResultListener listener) {
        Map<String, Object> data = new HashMap<String, Object>();
        data.put("pageNo", page);
        data.put("custId", customerId);
        RequestParams params = RequestBuilder.createRequest(path, data);
        LoadingDialog dialog = new LoadingDialog(context);

        HttpSender.postWithDialog(params, dialog, listener);
    }

    public static void loadWithoutParams(String path, Context context, final ResultListener listener) {
        Map<String, Object> data = new HashMap<String, Object>();
        RequestParams params = RequestBuilder.createRequest(path, data);
        LoadingDialog dialog = new LoadingDialog(context);

        HttpSender.postWithDialog(params, dialog, listener);
    }

    /**
     * terminalType is always the Integer 2 and cannot be set by the caller. custId is the given
     * String, so the map mixes a String and an Integer.
     */
    public static void loadByCustomerTerminal(String path, String customerId, Context context, final ResultListener listener) {
        Map<String, Object> data = new HashMap<String, Object>();
        data.put("custId", customerId);
        data.put("terminalType", 2);
        RequestParams params = RequestBuilder.createRequest(path, data);
        LoadingDialog dialog = new LoadingDialog(context);

        HttpSender.postWithDialog(params, dialog, listener);
    }

    /**
     * The caller's map is sent unchanged with a new dialog; no key is added or removed.
     */
    public static void loadWithDialog(String path, Map<String, Object> data, Context context, final ResultListener listener) {
        RequestParams params = RequestBuilder.createRequest(path, data);
        LoadingDialog dialog = new LoadingDialog(context);

        HttpSender.postWithDialog(params, dialog, listener);
    }

    /**
     * Dialog-free twin of loadWithDialog; the result arrives only through listener.
     */
    public static void loadWithMap(String path, Map<String, Object> data, final ResultListener listener) {
        RequestParams params = RequestBuilder.createRequest(path, data);

        HttpSender.post(params, listener);
    }

    /**
     * Same keys and Integer types as postByCustomerAndCommunity, but with a LoadingDialog from
     * context; for example 3 and 9 send custId=3 and communityId=9.
     */
    public static void loadByCustomerCommunity(String path, int customerId, int communityId, Context context, final ResultListener listener) {
        Map<String, Object> data = new HashMap<String, Object>();
        data.put("custId", customerId);
        data.put("communityId", communityId);
        RequestParams params = RequestBuilder.createRequest(path, data);
        LoadingDialog dialog = new LoadingDialog(context);

        HttpSender.postWithDialog(params, dialog, listener);
    }

    public static void removeWithDialog(String path, Map<String, Object> data, Context context, final ResultListener listener) {
        RequestParams params = RequestBuilder.createRequest(path, data);
        LoadingDialog dialog = new LoadingDialog(context);

        HttpSender.postWithDialog(params, dialog, listener);
    }

    /**
     * Sends without a dialog, so nothing on screen shows that the remove is in progress; the
     * listener gets the outcome.
     */
    public static void removeWithMap(String path, Map<String, Object> data, final ResultListener listener) {
        RequestParams params = RequestBuilder.createRequest(path, data);

        HttpSender.post(params, listener);
    }

    /**
     * visitorId is sent as "custId". The parameter order here is orderId then visitorId, the
     * reverse of postOrderCancel. Both are ints, so swapped arguments still compile.
     */
    public static void postOrderShow(final String path, int orderId, int visitorId, Context context, final ResultListener listener) {
        Map<String, Object> data = new HashMap<String, Object>();
        data.put("orderId", orderId);
        data.put("custId", visitorId);
        RequestParams params = RequestBuilder.createRequest(path, data);
        LoadingDialog dialog = new LoadingDialog(context);

        HttpSender.postWithDialog(params, dialog, listener);
    }

    /**
     * The keys that identify what to cancel must come in data; nothing is added here.
     */
    public static void cancelWithDialog(String path, Map<String, Object> data, Context context, final ResultListener listener) {
        RequestParams params = RequestBuilder.createRequest(path, data);
        LoadingDialog dialog = new LoadingDialog(context);

        HttpSender.postWithDialog(params, dialog, listener);
    }

    /**
     * Takes visitorId before orderId, the reverse of postOrderShow. The map keys are the same.
     */
    public static void postOrderCancel(String path, int visitorId, int orderId, Context context, final ResultListener listener) {
        Map<String, Object> data = new HashMap<String, Object>();
        data.put("custId", visitorId);
        data.put("orderId", orderId);
        RequestParams params = RequestBuilder.createRequest(path, data);
        LoadingDialog dialog = new LoadingDialog(context);

        HttpSender.postWithDialog(params, dialog, listener);
    }

    /**
     * Same body as cancelWithDialog; only the map and path tell the two apart.
     */
    public static void confirmWithDialog(String path, Map<String, Object> data, Context context, final ResultListener listener) {
        RequestParams params = RequestBuilder.createRequest(path, data);
        LoadingDialog dialog = new LoadingDialog(context);

        HttpSender.postWithDialog(params, dialog, listener);
    }

    /**
     * Body matches loadPagedData and searchPagedData: pageNo and custId as Integers, with a new
     * dialog.
     */
    public static void queryPagedData(String path, int customerId, int page, Context context, final ResultListener listener) {
        Map<String, Object> data = new HashMap<String, Object>();
        data.put("pageNo", page);
        data.put("custId", customerId);
        RequestParams params = RequestBuilder.createRequest(path, data);
        LoadingDialog dialog = new LoadingDialog(context);

        HttpSender.postWithDialog(params, dialog, listener);
    }

    public static void queryWithDialog(String path, Map<String, Object> data, Context context, final ResultListener listener) {
        RequestParams params = RequestBuilder.createRequest(path, data);
        LoadingDialog dialog = new LoadingDialog(context);

        HttpSender.postWithDialog(params, dialog, listener);
    }

    public static void searchPagedData(String path, int customerId, int page, Context context, final ResultListener listener) {
        Map<String, Object> data = new HashMap<String, Object>();
        data.put("pageNo", page);
        data.put("custId", customerId);
        RequestParams params = RequestBuilder.createRequest(path, data);
        LoadingDialog dialog = new LoadingDialog(context);

        HttpSender.postWithDialog(params, dialog, listener);
    }

    public static void searchWithDialog(String path, Map<String, Object> data, Context context, final ResultListener listener) {
        RequestParams params = RequestBuilder.createRequest(path, data);
        LoadingDialog dialog = new LoadingDialog(context);

        HttpSender.postWithDialog(params, dialog, listener);
    }

    /**
     * postChangeInfo to postViaDialogZ share one body and differ only by name, so editing one
     * leaves the callers of the others unaffected.
     */
    public static void postChangeInfo(String path, Map<String, Object> data, Context context, final ResultListener listener) {
        // The fields to change must be in data; nothing here checks for required keys.
        RequestParams params = RequestBuilder.createRequest(path, data);
        LoadingDialog dialog = new LoadingDialog(context);

        HttpSender.postWithDialog(params, dialog, listener);
    }

    /**
     * Nothing here checks that the cart keys the server needs are present in data.
     */
    public static void postAddToCart(String path, Map<String, Object> data, Context context, final ResultListener listener) {
        RequestParams params = RequestBuilder.createRequest(path, data);
        LoadingDialog dialog = new LoadingDialog(context);

        HttpSender.postWithDialog(params, dialog, listener);
    }

    public static void postEnterOrders(String path, Map<String, Object> data, Context context, final ResultListener listener) {
        RequestParams params = RequestBuilder.createRequest(path, data);
        LoadingDialog dialog = new LoadingDialog(context);

        HttpSender.postWithDialog(params, dialog, listener);
    }

    /**
     * Each call builds its own dialog and sends at once; nothing here blocks a second submit while
     * the first is still running, so repeated calls send repeated requests.
     */
    public static void postSubmitOrder(String path, Map<String, Object> data, Context context, final ResultListener listener) {
        RequestParams params = RequestBuilder.createRequest(path, data);
        LoadingDialog dialog = new LoadingDialog(context);

        HttpSender.postWithDialog(params, dialog, listener);
    }

    public static void postCheckGoodsUsable(String path, Map<String, Object> data, Context context, final ResultListener listener) {
        RequestParams params = RequestBuilder.createRequest(path, data);
        LoadingDialog dialog = new LoadingDialog(context);

        HttpSender.postWithDialog(params, dialog, listener);
    }

    /**
     * The order to check must be named in data; the result comes back through listener as an
     * ApiResponse.
     */
    public static void postCheckOrderPayable(String path, Map<String, Object> data, Context context, final ResultListener listener) {
        RequestParams params = RequestBuilder.createRequest(path, data);
        LoadingDialog dialog = new LoadingDialog(context);

        HttpSender.postWithDialog(params, dialog, listener);
    }

    public static void postAuntEvaluations(String path, Map<String, Object> data, Context context, final ResultListener listener) {
        RequestParams params = RequestBuilder.createRequest(path, data);
        LoadingDialog dialog = new LoadingDialog(context);

        HttpSender.postWithDialog(params, dialog, listener);
    }

    /**
     * Paging keys such as pageNo must be in data; unlike queryPagedData, nothing is added here.
     */
    public static void postOrderList(String path, Map<String, Object> data, Context context, final ResultListener listener) {
        RequestParams params = RequestBuilder.createRequest(path, data);
        LoadingDialog dialog = new LoadingDialog(context);

        HttpSender.postWithDialog(params, dialog, listener);
    }

    public static void postViaDialogQ(String path, Map<String, Object> data, Context context, final ResultListener listener) {
        RequestParams params = RequestBuilder.createRequest(path, data);
        LoadingDialog dialog = new LoadingDialog(context);

        HttpSender.postWithDialog(params, dialog, listener);
    }

    /**
     * The comment fields go in data as the caller built them, including any nulls.
     */
    public static void postOrderComment(String path, Map<String, Object> data, Context context, final ResultListener listener) {
        RequestParams params = RequestBuilder.createRequest(path, data);
        LoadingDialog dialog = new LoadingDialog(context);

        HttpSender.postWithDialog(params, dialog, listener);
    }

    public static void postShortHomePage(String path, Map<String, Object> data, Context context, final ResultListener listener) {
        RequestParams params = RequestBuilder.createRequest(path, data);
        LoadingDialog dialog = new LoadingDialog(context);

        HttpSender.postWithDialog(params, dialog, listener);
    }

    public static void postViaDialogT(String path, Map<String, Object> data, Context context, final ResultListener listener) {
        RequestParams params = RequestBuilder.createRequest(path, data);
        LoadingDialog dialog = new LoadingDialog(context);

        HttpSender.postWithDialog(params, dialog, listener);
    }

    /**
     * Same body as the other map-only dialog wrappers; the path alone decides which list comes
     * back.
     */
    public static void postServiceTypes(String path, Map<String, Object> data, Context context, final ResultListener listener) {
        RequestParams params = RequestBuilder.createRequest(path, data);
        LoadingDialog dialog = new LoadingDialog(context);

        HttpSender.postWithDialog(params, dialog, listener);
    }

    public static void postPersonalNeeds(String path, Map<String, Object> data, Context context, final ResultListener listener) {
        RequestParams params = RequestBuilder.createRequest(path, data);
        LoadingDialog dialog = new LoadingDialog(context);

        HttpSender.postWithDialog(params, dialog, listener);
    }

    /**
     * Each call sends at once with its own dialog; nothing here guards against a repeated submit.
     */
    public static void postHouseShortSubmit(String path, Map<String, Object> data, Context context, final ResultListener listener) {
        RequestParams params = RequestBuilder.createRequest(path, data);
        LoadingDialog dialog = new LoadingDialog(context);

        HttpSender.postWithDialog(params, dialog, listener);
    }

    public static void postViaDialogX(String path, Map<String, Object> data, Context context, final ResultListener listener) {
        RequestParams params = RequestBuilder.createRequest(path, data);
        LoadingDialog dialog = new LoadingDialog(context);

        HttpSender.postWithDialog(params, dialog, listener);
    }

    public static void postViaDialogY(String path, Map<String, Object> data, Context context, final ResultListener listener) {
        RequestParams params = RequestBuilder.createRequest(path, data);
        LoadingDialog dialog = new LoadingDialog(context);

        HttpSender.postWithDialog(params, dialog, listener);
    }

    /**
     * The last of the map-only dialog wrappers; like the rest it returns before the response
     * arrives.
     */
    public static void postViaDialogZ(String path, Map<String, Object> data, Context context, final ResultListener listener) {
        RequestParams params = RequestBuilder.createRequest(path, data);
        LoadingDialog dialog = new LoadingDialog(context);

        HttpSender.postWithDialog(params, dialog, listener);
    }

}
