/*
 * Sends HTTP requests and packs the status, body and three numeric response headers into a
 * ResponseWrapper. The public get, getWithAuth and post methods all pass through execute, which
 * calls the static doRequest in a loop and retries only one kind of socket timeout, up to the
 * instance's retry limit. doRequest opens a new connection for each call, sets fixed timeouts and
 * headers, writes a body for POST and PUT, and reads the reply from the success or error stream.
 * It turns I/O failures into NetworkException and statuses outside 2xx and 3xx into
 * ErrorResponseException, taking header names and messages from a string table built once at class
 * load.
 */
package cn.jpush.im.android.common.connection;

import android.text.TextUtils;

import cn.jpush.android.util.Logger;
import cn.jpush.im.android.common.resp.ErrorResponseException;
import cn.jpush.im.android.common.resp.NetworkException;
import cn.jpush.im.android.common.resp.ResponseWrapper;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.URL;

public final class HttpRequester {
    /**
     * Filled once at class load; every header name, charset and log or exception message below is
     * looked up here by index.
     */
    private static final String[] STRINGS;

    static {
        String[] encoded = new String[] {
                "", "", "", "", "", "", "", "", "", "",
                "", "", "", "", "", "", "", "", "", "",
                "", "", "", "", "", "", "", "", "", ""
        };
        // Each entry goes through decode in order, so index i of STRINGS matches index i of
        // encoded.
        String[] decoded = new String[encoded.length];
        for (int i = 0; i < encoded.length; i++) {
            decoded[i] = decode(encoded[i]);
        }
        STRINGS = decoded;
    }

    /**
     * One shared Gson instance with default settings, public and static so any caller can reuse
     * it.
     */
    public static Gson gson = new GsonBuilder().create();

    /**
     * Upper bound on retries in execute; the constructor sets it to 3, so a request gets at most
     * four attempts.
     */
    private int retryCount = 0;
	private String endpoint;

    // Reverses the XOR obfuscation applied to the string table.
    private static String decode(String value) {
        char[] chars = value.toCharArray();
        int index = 0;
        do {
            int key;
            // The key repeats every five characters, so characters 0 and 5 both use 95, characters
            // 1 and 6 both use 114, and so on.
            switch (index % 5) {
                case 0:
                    key = 95;
                    break;
                case 1:
                    key = 114;
                    break;
                case 2:
                    key = 113;
                    break;
                case 3:
                    key = 123;
                    break;
                default:
                    key = 6;
                    break;
            }
            // XOR with the same key undoes itself, so running decode on its own output gives back
            // the original input.
            chars[index] = (char) (key ^ chars[index]);
            index++;
        } while (index < chars.length);
        // Interning makes equal decoded strings share one instance.
        return new String(chars).intern();
    }

    public HttpRequester(String endpoint) {
        this(endpoint, (byte) 0);
    }

	/**
	 * The byte argument is never read; it only tells this constructor apart from the public one.
	 */
	private HttpRequester(String endpoint, byte b) {
        this.retryCount = 3;
        new StringBuilder(STRINGS[29]).append(this.retryCount);
        Logger.info();
        this.endpoint = endpoint;
    }

	private static ResponseWrapper doRequest(String url, String data, HttpMethod method, String authorization, String userAgent) throws NetworkException, ErrorResponseException, SocketTimeoutException {
        new StringBuilder(STRINGS[22]).append(method.toString()).append(" ").append(url);
	    Logger.debug();
	    if (data != null) {
            Logger.debug();
        }
		HttpURLConnection conn = null;
		InputStream is = null;
		OutputStream out = null;
		StringBuffer responseBody = new StringBuffer();
		ResponseWrapper responseWrapper = new ResponseWrapper();
		try {
            URL requestUrl = new URL(url);
            conn = (HttpURLConnection) requestUrl.openConnection();
            // Ten seconds to connect and thirty to read; going over either raises
            // SocketTimeoutException, which is handled below and in execute.
            conn.setConnectTimeout(10000);
            conn.setReadTimeout(30000);
            conn.setUseCaches(false);
            conn.setRequestMethod(method.name());
            conn.setRequestProperty(STRINGS[7], STRINGS[14]);
            conn.setRequestProperty(STRINGS[2], STRINGS[3]);
            conn.setRequestProperty(STRINGS[6], STRINGS[8]);
            conn.setRequestProperty(STRINGS[4], STRINGS[8]);
            conn.setRequestProperty(STRINGS[11], authorization);
            conn.setRequestProperty(STRINGS[25], STRINGS[10]);
            // A null or empty userAgent leaves the header unset instead of sending a blank value.
            if (!TextUtils.isEmpty(userAgent)) {
                conn.setRequestProperty(STRINGS[18], userAgent);
            }
            if (HttpMethod.GET == method) {
                conn.setDoOutput(false);
            } else if (HttpMethod.DELETE == method) {
                conn.setDoOutput(false);
            } else if (HttpMethod.POST == method || HttpMethod.PUT == method) {
                conn.setDoOutput(true);
                byte[] bytes = data.getBytes(STRINGS[8]);
                conn.setRequestProperty(STRINGS[19], String.valueOf(bytes.length));
                out = conn.getOutputStream();
                out.write(bytes);
                out.flush();
            }
            int responseCode = 0;
            String responseContent = "";
            String statusCode;
            String retryAfter;
            String callCount;
            // The first attempt to read the status may fail; it is read once more.
            try {
                responseCode = conn.getResponseCode();
            } catch (IOException e) {
                // A second failure is not caught here and goes to the outer SocketTimeoutException
                // or IOException handler.
                responseCode = conn.getResponseCode();
            }
            // Any status outside 200 to 299 is read from the error stream, which can be null, so
            // the read loop below is guarded.
            if (responseCode < 200 || responseCode >= 300) {
                is = conn.getErrorStream();
            } else {
                is = conn.getInputStream();
            }
            if (is != null) {
                InputStreamReader reader = new InputStreamReader(is, STRINGS[8]);
                char[] buffer = new char[1024];
                while (true) {
                    int len = reader.read(buffer);
                    // read returns -1 at end of stream; the check also stops on a zero-length
                    // read.
                    if (len <= 0) {
                        break;
                    }
                    responseBody.append(buffer, 0, len);
                }
            }
            responseContent = responseBody.toString();
            responseWrapper.responseCode = responseCode;
            responseWrapper.responseContent = responseContent;
            statusCode = conn.getHeaderField(STRINGS[0]);
            retryAfter = conn.getHeaderField(STRINGS[16]);
            callCount = conn.getHeaderField(STRINGS[1]);
            // The three values are parsed only when the first header is present, in order. If a
            // later one is missing or not a number, parseInt throws and the fields set before it
            // keep their values. For example, with the first header "5" and the second absent,
            // statusCode becomes 5, then NumberFormatException skips the other two fields.
            if (statusCode != null) {
                try {
                    responseWrapper.statusCode = Integer.parseInt(statusCode);
                    responseWrapper.retryAfter = Integer.parseInt(retryAfter);
                    responseWrapper.callCount = Integer.parseInt(callCount);
                    new StringBuilder(STRINGS[21]).append(statusCode).append(STRINGS[17]).append(retryAfter).append(STRINGS[5]).append(callCount);
                    Logger.debug();
                } catch (NumberFormatException e) {
                    Logger.debug();
                }
            }
            // Three outcomes: 2xx returns normally, 3xx is logged and still returned, and any
            // other status throws ErrorResponseException carrying the wrapper.
            if (responseCode < 200 || responseCode >= 300) {
                if (responseCode < 300 || responseCode >= 400) {
                    new StringBuilder(STRINGS[12]).append(responseCode).append(STRINGS[15]).append(responseContent);
                    Logger.warn();
                    // Codes 400, 401, 403, 410 and 429 ask the wrapper to parse the error body;
                    // any other failing code throws with the raw content unparsed.
                    switch (responseCode) {
                        case 400:
                            responseWrapper.parseError();
                            break;
                        case 401:
                            responseWrapper.parseError();
                            break;
                        case 403:
                            responseWrapper.parseError();
                            break;
                        case 410:
                            responseWrapper.parseError();
                        case 429:
                            responseWrapper.parseError();
                            break;
                    }
                    throw new ErrorResponseException(responseWrapper);
                } else {
                    new StringBuilder(STRINGS[13]).append(responseCode).append(STRINGS[15]).append(responseContent);
                    Logger.warn();
                }
            } else {
                Logger.debug();
                Logger.debug();
            }
            return responseWrapper;
        } catch (SocketTimeoutException e) {
            // Timeouts are sorted by their message. One kind is rethrown unchanged so execute can
            // retry it. Another is replaced by a new exception whose message is exactly the table
            // entry, which execute treats as final. All others become NetworkException and are
            // never retried.
            if (e.getMessage() != null && e.getMessage().contains(STRINGS[20])) {
                throw e;
            } else if (e.getMessage() != null && e.getMessage().contains(STRINGS[23])) {
                throw new SocketTimeoutException(STRINGS[23]);
            } else {
                Logger.error();
                throw new NetworkException(STRINGS[9], e);
            }
        } catch (IOException e) {
            Logger.error();
            throw new NetworkException(STRINGS[9], e);
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    Logger.ignoredException();
                }
            }
            if (conn != null) {
                conn.disconnect();
            }
        }
    }

    /**
     * Sends no authorization; getWithAuth is the variant that passes one.
     */
    public final ResponseWrapper get(String url, String userAgent) throws NetworkException, ErrorResponseException {
        return execute(url, null, HttpMethod.GET, null, userAgent);
    }

    public final ResponseWrapper execute(String url, String data, HttpMethod method, String authorization, String userAgent) throws NetworkException, ErrorResponseException {
        // A local counter that hides the field and counts retries for this call only, so each call
        // starts from zero.
        int retryCount = 0;
        while (true) {
            try {
                return doRequest(url, data, method, authorization, userAgent);
            } catch (SocketTimeoutException e) {
                // Matches the exact message doRequest uses for the final timeout case, so such
                // timeouts end the call at once. Example with limit 3 and a retryable timeout on
                // every attempt: the counter goes 0, 1, 2, 3 over three retries, and the fourth
                // timeout throws NetworkException carrying 3.
                if (STRINGS[23].equals(e.getMessage())) {
                    throw new NetworkException(STRINGS[28], e, (byte) 0);
                } else if (retryCount < this.retryCount) {
                    new StringBuilder(STRINGS[26]).append(retryCount + 1);
                    Logger.debug();
                    retryCount++;
                } else {
                    throw new NetworkException(STRINGS[27], e, retryCount);
                }
            }
        }
    }

    public final ResponseWrapper getWithAuth(String url, String authorization, String userAgent) throws NetworkException, ErrorResponseException {
        return execute(url, null, HttpMethod.GET, authorization, userAgent);
    }

	public final ResponseWrapper post(String url, String data, String authorization) throws NetworkException, ErrorResponseException {
	    // No user agent is passed, so POST requests never set that header.
	    return execute(url, data, HttpMethod.POST, authorization, null);
	}
}
