package com.velmenex.asproject.wutonghuozhu.frameandutils.httpfactory.https;

import java.io.IOException;
import java.io.InputStream;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.security.cert.Certificate;
import java.security.cert.CertificateFactory;

import javax.net.ssl.KeyManager;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;

/**
 * https 证书工具：用给定的服务器证书（以及可选的客户端 bks 证书）生成 SSLSocketFactory。
 * Only the given certificates are trusted when there are any; with none, the system's trust
 * store is used. The streams are closed here.
 */
public class SslUtils {

    public static SSLSocketFactory getSslSocketFactory(InputStream[] certificates, InputStream bksFile, String password) {
        try {
            TrustManager[] trustManagers;
            try {
                trustManagers = prepareTrustManager(certificates);
            } catch (Exception e) {
                if (certificates != null) {
                    for (InputStream certificate : certificates) {
                        closeQuietly(certificate);
                    }
                }
                closeQuietly(bksFile);
                throw e;
            }
            KeyManager[] keyManagers = prepareKeyManager(bksFile, password);
            SSLContext sslContext = SSLContext.getInstance("TLS");
            sslContext.init(keyManagers, trustManagers, new SecureRandom());
            return sslContext.getSocketFactory();
        } catch (Exception e) {
            throw new IllegalStateException("无法创建 SSLSocketFactory", e);
        }
    }

    private static TrustManager[] prepareTrustManager(InputStream... certificates) throws Exception {
        if (certificates == null || certificates.length == 0) {
            return null;
        }
        CertificateFactory certificateFactory = CertificateFactory.getInstance("X.509");
        KeyStore keyStore = KeyStore.getInstance(KeyStore.getDefaultType());
        keyStore.load(null);
        int index = 0;
        for (InputStream certificate : certificates) {
            if (certificate == null) {
                continue;
            }
            try {
                Certificate cert = certificateFactory.generateCertificate(certificate);
                keyStore.setCertificateEntry(Integer.toString(index++), cert);
            } finally {
                closeQuietly(certificate);
            }
        }
        TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        trustManagerFactory.init(keyStore);
        return trustManagerFactory.getTrustManagers();
    }

    private static KeyManager[] prepareKeyManager(InputStream bksFile, String password) throws Exception {
        if (bksFile == null || password == null) {
            return null;
        }
        try {
            KeyStore clientKeyStore;
            try {
                clientKeyStore = KeyStore.getInstance("BKS");
            } catch (Exception e) {
                // Outside Android (no BouncyCastle) the platform's own type is used.
                clientKeyStore = KeyStore.getInstance(KeyStore.getDefaultType());
            }
            clientKeyStore.load(bksFile, password.toCharArray());
            KeyManagerFactory keyManagerFactory = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            keyManagerFactory.init(clientKeyStore, password.toCharArray());
            return keyManagerFactory.getKeyManagers();
        } finally {
            closeQuietly(bksFile);
        }
    }

    private static void closeQuietly(InputStream in) {
        try {
            if (in != null) {
                in.close();
            }
        } catch (IOException ignored) {
        }
    }
}
