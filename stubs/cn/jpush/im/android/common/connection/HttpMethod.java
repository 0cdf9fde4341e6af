// Stand-in for the JMessage IM SDK internals: the HTTP methods of HttpRequester.
package cn.jpush.im.android.common.connection;

public enum HttpMethod {
    GET, POST, PUT, DELETE
}
