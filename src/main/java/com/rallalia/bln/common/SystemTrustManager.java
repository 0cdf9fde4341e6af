/*
 * Wraps the platform's default X509 trust manager so SystemTrustSSLSocketFactory can install it in
 * its SSLContext. The constructor asks a TrustManagerFactory for its managers and keeps the first
 * X509 one. All three interface methods forward unchanged to that manager, so any failed check
 * surfaces as the CertificateException it throws.
 */
package com.rallalia.bln.common;

import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

class SystemTrustManager implements X509TrustManager {

    final SystemTrustSSLSocketFactory sslSocketFactory;

    // platform trust manager that certificate checks are delegated to
    private final X509TrustManager defaultTrustManager;

    SystemTrustManager(SystemTrustSSLSocketFactory sslSocketFactory) throws NoSuchAlgorithmException, KeyStoreException {

        this.sslSocketFactory = sslSocketFactory;
        TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        // A null KeyStore makes the factory use the platform's default certificate store.
        factory.init((KeyStore) null);
        X509TrustManager found = null;
        for (TrustManager manager : factory.getTrustManagers()) {
            if (manager instanceof X509TrustManager) {
                found = (X509TrustManager) manager;
                break;
            }
        }
        // Without an X509 manager the constructor throws, so the owning socket factory's
        // constructor fails as well.
        if (found == null) {
            throw new KeyStoreException("No default X509TrustManager");
        }
        this.defaultTrustManager = found;
    }

    public void checkClientTrusted(X509Certificate[] cert, String authType) throws CertificateException {
        defaultTrustManager.checkClientTrusted(cert, authType);
    }

    public void checkServerTrusted(X509Certificate[] cert, String authType) throws CertificateException {
        defaultTrustManager.checkServerTrusted(cert, authType);
    }

    @Override
    public X509Certificate[] getAcceptedIssuers() {
        return defaultTrustManager.getAcceptedIssuers();
    }
}
