/*
 * Apache HttpClient socket factory whose sockets come from a TLS SSLContext built around
 * SystemTrustManager. sslContext is set in the constructor, so it must finish before any socket is
 * made. Both createSocket overloads then draw on sslContext's socket factory.
 */
package com.rallalia.bln.common;

import java.io.IOException;
import java.net.Socket;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;

import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;

import org.apache.http.conn.ssl.SSLSocketFactory;

class SystemTrustSSLSocketFactory extends SSLSocketFactory {

    SSLContext sslContext;

    public SystemTrustSSLSocketFactory(KeyStore keyStore) throws KeyManagementException, KeyStoreException, NoSuchAlgorithmException, UnrecoverableKeyException {
        // The key store reaches only the superclass constructor; the sockets below are made from
        // sslContext.
        super(keyStore);
        sslContext = SSLContext.getInstance("TLS");
        TrustManager trustManager = new SystemTrustManager(this);
        // No key managers are given, so no client certificate is offered; a null SecureRandom uses
        // the default source.
        sslContext.init(null, new TrustManager[]{trustManager}, null);

    }

    public Socket createSocket() throws IOException {
        return sslContext.getSocketFactory().createSocket();
    }

    public Socket createSocket(Socket socket, String host, int port, boolean autoClose) throws IOException {
        // Layers TLS over an already connected socket to host and port; autoClose decides whether
        // closing the TLS socket also closes that socket.
        return sslContext.getSocketFactory().createSocket(socket, host, port, autoClose);
    }

}
