/*
 * Combines two X509TrustManagers into one: the platform's default trust manager and one built from
 * a supplied key store. Each check asks the platform manager first. Only on a CertificateException
 * does it ask the key-store manager, whose own exception then reaches the caller. The
 * accepted-issuer list is computed once in the constructor, as the platform issuers followed by
 * the key-store issuers.
 */
package com.garvora.magic.network;

import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.List;

import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

/**
 * 具体的验证代码
 */
public class CombinedTrustManager implements X509TrustManager {

    /**
     * Both are set once in the constructor, and construction fails rather than leave either null.
     */
    private X509TrustManager systemTrustManager, customTrustManager;
    private X509Certificate[] acceptedIssuers;

    /**
     * Returns the first X509TrustManager of the factory, or null if there is none.
     */
    static X509TrustManager findX509TrustManager(TrustManagerFactory trustManagerFactory) {
        TrustManager tms[] = trustManagerFactory.getTrustManagers();
        for (int i = 0; i < tms.length; i++) {
            if (tms[i] instanceof X509TrustManager) {
                return (X509TrustManager) tms[i];
            }
        }
        return null;
    }


    /**
     * Trusts the system certificates first and the given key store's certificates as a fallback.
     */

    public CombinedTrustManager(KeyStore keyStore) {
        try {
            TrustManagerFactory trustManagerFactory = TrustManagerFactory
                    .getInstance(TrustManagerFactory.getDefaultAlgorithm());
            // The cast selects the init(KeyStore) overload, and a null key store makes the factory
            // use the platform's default trust store.
            trustManagerFactory.init((KeyStore) null);
            this.systemTrustManager = findX509TrustManager(trustManagerFactory);
            if (this.systemTrustManager == null) {
                throw new IllegalStateException("Couldn't find X509TrustManager");
            }


            // Throws RuntimeException or IllegalStateException if the key store cannot initialize
            // a factory, so a bad key store fails the whole construction.
            this.customTrustManager = new KeyStoreTrustManager(keyStore);

            List<X509Certificate> issuers = new ArrayList<>();
            X509Certificate[] systemAcceptedIssuers = this.systemTrustManager.getAcceptedIssuers();
            for (X509Certificate systemAcceptedIssuer : systemAcceptedIssuers) {
                issuers.add(systemAcceptedIssuer);
            }

            X509Certificate[] customAcceptedIssuers = this.customTrustManager.getAcceptedIssuers();
            for (X509Certificate acceptedIssuer : customAcceptedIssuers) {
                issuers.add(acceptedIssuer);
            }

            // Duplicates are kept, so an issuer present in both sources appears twice.
            this.acceptedIssuers = issuers.toArray(new X509Certificate[issuers.size()]);

        } catch (GeneralSecurityException e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    public void checkClientTrusted(X509Certificate[] chain, String authType)
            throws CertificateException {
        try {
            this.systemTrustManager.checkClientTrusted(chain, authType);
        } catch (CertificateException e) {
            // 返回CertificateException时继续验证
            this.customTrustManager.checkClientTrusted(chain, authType);
        }
    }

    /**
     * Example: a chain signed by a public authority passes the platform check. A chain signed only
     * by a key-store certificate fails there and is then accepted by the key-store manager. A
     * chain matching neither throws the key-store manager's exception.
     */
    @Override
    public void checkServerTrusted(X509Certificate[] chain, String authType)
            throws CertificateException {
        try {
            this.systemTrustManager.checkServerTrusted(chain, authType);
        } catch (CertificateException e) {
            this.customTrustManager.checkServerTrusted(chain, authType);
        }
    }

    @Override
    public X509Certificate[] getAcceptedIssuers() {
        // Returns the array built in the constructor itself, so a caller that modifies it changes
        // what later calls return.
        return this.acceptedIssuers;
    }

    /**
     * keystore 证书列表
     */

    static class KeyStoreTrustManager implements X509TrustManager {

        /**
         * Holds the first X509TrustManager offered by a factory initialized with the given key
         * store; every method forwards to it.
         */
        private X509TrustManager trustManager;

        /**
         * 创建 keystore 管理类
         */
        KeyStoreTrustManager(KeyStore keyStore) {
            try {
                TrustManagerFactory trustManagerFactory = TrustManagerFactory
                        .getInstance(TrustManagerFactory.getDefaultAlgorithm());
                // Initializing with the key store limits this manager to the certificates that key
                // store holds.
                trustManagerFactory.init(keyStore);
                this.trustManager = findX509TrustManager(trustManagerFactory);
                if (this.trustManager == null) {
                    throw new IllegalStateException("Couldn't find X509TrustManager");
                }
            } catch (GeneralSecurityException e) {
                // Wraps checked failures, such as a key store that was never loaded, so
                // construction cannot return half set up.
                throw new RuntimeException(e);
            }
        }

        @Override
        public void checkClientTrusted(X509Certificate[] chain, String authType)
                throws CertificateException {
            this.trustManager.checkClientTrusted(chain, authType);
        }

        @Override
        public void checkServerTrusted(X509Certificate[] chain, String authType)
                throws CertificateException {
            this.trustManager.checkServerTrusted(chain, authType);
        }

        @Override
        public X509Certificate[] getAcceptedIssuers() {
            return this.trustManager.getAcceptedIssuers();
        }

    }

}
