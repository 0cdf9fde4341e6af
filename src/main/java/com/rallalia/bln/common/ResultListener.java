/*
 * Receives the outcome of one sent request: the parsed ApiResponse on success, or the Throwable on
 * error.
 */
package com.rallalia.bln.common;

public interface ResultListener {
    void onSuccess(ApiResponse response);
    void onFailure(Throwable throwable);
}
