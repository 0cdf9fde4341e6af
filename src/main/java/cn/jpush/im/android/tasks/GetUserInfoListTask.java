/*
 * Fetches profiles for a list of user identifiers from the server, stores each returned profile
 * locally and reports the outcome through a callback. createUrl builds the request address from
 * userList and type, doExecute sends it with an authorization header built from the current user
 * id and token, and doPostExecute turns the HTTP status into a result code and message. A null
 * response, whether from a missing URL or a swallowed network failure, leads to a retry while
 * retryTime is below 3, and after that to error 871102. Each result goes out synchronously or
 * asynchronously depending on waitForCompletion. The nested callback type adds a list-carrying
 * gotResult and routes the plain two-argument form to it.
 */
package cn.jpush.im.android.tasks;

import cn.jpush.android.util.Logger;
import cn.jpush.android.JPushConstants;
import cn.jpush.im.android.ClientInfo;
import cn.jpush.im.android.Constants;
import cn.jpush.im.android.api.model.UserInfo;
import cn.jpush.im.android.common.resp.ErrorResponseException;
import cn.jpush.im.android.common.resp.NetworkException;
import cn.jpush.im.android.common.resp.ResponseWrapper;
import cn.jpush.im.android.internalmodel.InternalUserInfo;
import cn.jpush.im.android.storage.UserInfoStorage;
import cn.jpush.im.android.utils.CallbackDispatcher;
import cn.jpush.im.android.utils.CallbackDispatcher.CallbackType;
import cn.jpush.im.android.utils.ContentParser;
import cn.jpush.im.android.utils.AuthUtil;
import cn.jpush.im.api.BasicCallback;

import com.google.gson.reflect.TypeToken;

import java.util.List;

public class GetUserInfoListTask extends AbstractTask {

    /**
     * Both list and type are kept as given; if either is null, createUrl yields no URL and the
     * task ends on the retry and error path instead of sending.
     */
    public GetUserInfoListTask(List<Object> userList, IDType type,
                                GetUserInfoListCallback callback, boolean waitForResult) {
        super(callback, waitForResult);
        this.userList = userList;
        this.type = type;
    }

    private static final String TAG;
    private static final String[] strings;

    // XOR-decodes the tag first, then the string table
    static {
        String[] decoded = new String[8];
        String tag = null;
        String encoded = "";
        int state = 7;
        int index = 0;
        decoding:
        while (true) {
            char[] chars = encoded.toCharArray();
            int length = chars.length;
            int pos = 0;
            do {
                int key;
                // The key repeats every five characters, so positions 0, 5, 10 and so on share the
                // first key value.
                switch (pos % 5) {
                    case 0:
                        key = 69;
                        break;
                    case 1:
                        key = 69;
                        break;
                    case 2:
                        key = 7;
                        break;
                    case 3:
                        key = 20;
                        break;
                    default:
                        key = 3;
                        break;
                }
                chars[pos] = (char) (key ^ chars[pos]);
                pos++;
            } while (pos < length);

            String value = new String(chars).intern();
            // The first pass fills the tag and sets state to -1; each later pass stores into
            // decoded[index] and advances both counters. Passing states -1 through 5 stores
            // indices 0 to 6, and state 6 stores index 7 and leaves the loop, filling all 8 slots.
            switch (state) {
                case 7:
                    tag = value;
                    encoded = "";
                    state = -1;
                    break;
                case 6:
                    decoded[index] = value;
                    break decoding;
                default:
                    decoded[index] = value;
                    index++;
                    encoded = "";
                    state++;
                    break;
            }
        }
        TAG = tag;
        strings = decoded;
    }

    /**
     * Identifiers to look up, joined into the URL in list order by createUrl.
     */
    private List<Object> userList;
    private IDType type;

    /**
     * Returns null unless both userList and type are set. Each element's string form is appended,
     * with separator placed before every element after the first, and the joined text sits between
     * two fixed table fragments, followed by the type's string form.
     */
    private String createUrl() {
        String url = null;
        if (null != userList && null != type) {
            StringBuilder builder = new StringBuilder();
            String separator = "";

            for (int i = 0, size = userList.size(); i < size; i++) {
                if (i == 0) {
                    builder.append(userList.get(i));
                } else {
                    builder.append(separator).append(userList.get(i));
                }
            }
            url = Constants.BASE_URL + strings[1] + builder.toString() + strings[0] + type.toString();
        }
        return url;
    }

    @Override
    protected ResponseWrapper doExecute() {
        ResponseWrapper response = null;
        String url = createUrl();
        if (null != url) {
            // The authorization value is built from the signed-in user's id and token as read at
            // send time.
            String body = AuthUtil.buildAuthorization(String.valueOf(ClientInfo.getUserId()), ClientInfo.getToken());
            try {
                response = mHttpClient.sendRequest(url, body, JPushConstants.SDK_VERSION);
            } catch (ErrorResponseException e) {
                // An error response still carries a wrapper, so it goes on to doPostExecute for
                // status mapping rather than being treated as a network failure.
                response = e.getResponseWrapper();
            } catch (NetworkException e) {

            }
        } else {
            // No URL means response stays null, which doPostExecute handles by retrying.
            Logger.trace();
        }
        return response;
    }

    @Override
    protected void doPostExecute(ResponseWrapper responseWrapper) {
        if (responseWrapper != null) {
            Logger.debug(TAG, new StringBuilder(strings[3]).append(responseWrapper.statusCode).append(strings[6]).append(responseWrapper.content).toString());
            String errorMessage;
            int errorCode;
            List<InternalUserInfo> responseList = null;
            // When handleErrorCode reports the response as handled, the method returns without
            // dispatching any callback here.
            if (handleErrorCode(responseWrapper)) {
                return;
            } else if (responseWrapper.statusCode >= 200 && responseWrapper.statusCode < 300) {
                /** userInfoList 返回成功 **/
                errorCode = 0;
                errorMessage = strings[2];
                // Only the success branch fills responseList; every other branch passes null to
                // the callback. Each parsed user is saved to storage before dispatch, so the
                // listener sees data already cached.
                responseList = ContentParser.fromJson(responseWrapper.content, new TypeToken<List<InternalUserInfo>>() {
                });
                for (InternalUserInfo user : responseList) {
                    UserInfoStorage.getInstance().saveUserInfo(user, false);
                }
            } else if (responseWrapper.statusCode >= 300 && responseWrapper.statusCode < 400) {
                // Example: status 302 maps to 871103, while 404 takes the server's own code and
                // message if the parsed entity carries an error, and otherwise falls to 871104.
                errorCode = 871103;
                errorMessage = strings[5];
            } else if (null != responseWrapper.entity && null != responseWrapper.entity.error) {
                errorCode = responseWrapper.entity.error.code;
                errorMessage = responseWrapper.entity.error.message;
            } else {
                errorCode = 871104;
                errorMessage = strings[7];
            }
            // waitForCompletion selects the synchronous dispatcher for blocking callers and the
            // asynchronous one for the rest.
            if (waitForCompletion) {
                CallbackDispatcher.dispatchSyncWithList(true, mCallback, errorCode, errorMessage, CallbackType.GET_USER_INFO_LIST, responseList);
            } else {
                CallbackDispatcher.dispatchWithList(mCallback, errorCode, errorMessage, CallbackType.GET_USER_INFO_LIST, responseList);
            }

        } else {
            // Reached when no wrapper exists at all, either from a missing URL or from a
            // NetworkException. With retryTime at 0, 1 or 2 the task is rescheduled; at 3 or above
            // the caller gets 871102 with no list.
            if (retryTime < 3) {
                doRetry(this, true, false);
            } else {
                if (waitForCompletion) {
                    CallbackDispatcher.dispatchSync(true, mCallback, 871102, strings[4], CallbackType.GET_USER_INFO_LIST);
                } else {
                    CallbackDispatcher.dispatch(mCallback, 871102, strings[4], CallbackType.GET_USER_INFO_LIST);
                }
            }

        }
    }

    /**
     * Listener for this task; subclasses receive the user list through the three-argument
     * gotResult.
     */
    public static abstract class GetUserInfoListCallback extends BasicCallback {
        private static final String LOG_MESSAGE;
        private static final String TAG;

        // XOR-decodes the log message first, then the tag
        static {
            String message = null;
            String tag = null;
            String encoded = "";
            int state = -1;
            decoding:
            while (true) {
                char[] chars = encoded.toCharArray();
                int length = chars.length;
                int pos = 0;
                do {
                    int key;
                    switch (pos % 5) {
                        case 0:
                            key = 111;
                            break;
                        case 1:
                            key = 94;
                            break;
                        case 2:
                            key = 48;
                            break;
                        case 3:
                            key = 45;
                            break;
                        default:
                            key = 54;
                            break;
                    }
                    chars[pos] = (char) (key ^ chars[pos]);
                    pos++;
                } while (pos < length);

                String value = new String(chars).intern();
                switch (state) {
                    case 0:
                        tag = value;
                        break decoding;
                    default:
                        message = value;
                        encoded = "";
                        state = 0;
                        break;
                }
            }
            LOG_MESSAGE = message;
            TAG = tag;
        }

        protected GetUserInfoListCallback() {
        }

        protected GetUserInfoListCallback(boolean isSyncCall) {
            super(isSyncCall);
        }

        /**
         * @param responseCode 异常类型码
         * @param status       异常描述
         * @param userInfoList 返回用户信息列表
         */
        public abstract void gotResult(int responseCode, String status, List<UserInfo> userInfoList);

        /**
         * A result arriving without a list is logged as a warning and forwarded as code -1, an
         * empty status and a null list, so subclasses only need the three-argument form.
         */
        @Override
        public void gotResult(int responseCode, String status) {
            Logger.warn(TAG, LOG_MESSAGE);
            gotResult(-1, "", null);
        }
    }
}
