/*
 * Provides an SSLSocketFactory that creates sockets through a default TLS context and then
 * restricts each SSL socket to TLSv1.2. It also offers a helper that looks up the platform's
 * default X509 trust manager. Every createSocket overload delegates to internalSSLSocketFactory
 * and passes the result through enableTLSOnSocket. Cipher suite queries go straight to the
 * delegate.
 */
package com.zoho.apptics.core.network

import java.net.InetAddress
import java.net.Socket
import java.security.KeyStore
import java.security.KeyStoreException
import java.security.NoSuchAlgorithmException
import java.util.Arrays
import javax.net.ssl.SSLContext
import javax.net.ssl.SSLSocket
import javax.net.ssl.SSLSocketFactory
import javax.net.ssl.TrustManager
import javax.net.ssl.TrustManagerFactory
import javax.net.ssl.X509TrustManager

class CustomSSLFactory : SSLSocketFactory() {
    private val internalSSLSocketFactory: SSLSocketFactory

    init {
        // init(null, null, null) makes the context use the default key managers, trust managers
        // and random source, so certificate checking stays the platform default.
        val context = SSLContext.getInstance("TLS")
        context.init(null, null, null)
        internalSSLSocketFactory = context.socketFactory
    }

    /**
     * Replaces the enabled protocol list with TLSv1.2 alone, so a server offering only other
     * versions fails the handshake. Non-SSL sockets and null are returned untouched.
     */
    private fun enableTLSOnSocket(socket: Socket?): Socket? {
        if (socket != null && socket is SSLSocket) {
            socket.enabledProtocols = arrayOf("TLSv1.2")
        }
        return socket
    }

    override fun getDefaultCipherSuites(): Array<String> {
        return internalSSLSocketFactory.defaultCipherSuites
    }

    override fun getSupportedCipherSuites(): Array<String> {
        return internalSSLSocketFactory.supportedCipherSuites
    }

    override fun createSocket(): Socket? {
        return enableTLSOnSocket(internalSSLSocketFactory.createSocket())
    }

    override fun createSocket(s: Socket, host: String, port: Int, autoClose: Boolean): Socket? {
        return enableTLSOnSocket(internalSSLSocketFactory.createSocket(s, host, port, autoClose))
    }

    override fun createSocket(host: String, port: Int): Socket? {
        return enableTLSOnSocket(internalSSLSocketFactory.createSocket(host, port))
    }

    override fun createSocket(
        host: String,
        port: Int,
        localHost: InetAddress,
        localPort: Int
    ): Socket? {
        return enableTLSOnSocket(internalSSLSocketFactory.createSocket(host, port, localHost, localPort))
    }

    override fun createSocket(host: InetAddress, port: Int): Socket? {
        return enableTLSOnSocket(internalSSLSocketFactory.createSocket(host, port))
    }

    override fun createSocket(
        address: InetAddress, port: Int, localAddress: InetAddress,
        localPort: Int
    ): Socket? {
        return enableTLSOnSocket(internalSSLSocketFactory.createSocket(address, port, localAddress, localPort))
    }

    companion object {
        /**
         * Initialising with a null KeyStore loads the system's default trust store. Exactly one
         * X509TrustManager is expected; anything else throws IllegalStateException, which is not
         * caught here and so reaches the caller. A missing algorithm or a keystore error is
         * printed and yields null.
         */
        fun getTrustManager(): X509TrustManager? {
            try {
                val trustManagerFactory =
                    TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm())
                val trustManagers: Array<TrustManager>
                if (trustManagerFactory != null) {
                    trustManagerFactory.init(null as KeyStore?)
                    trustManagers = trustManagerFactory.trustManagers
                    if (trustManagers.size == 1 && trustManagers[0] is X509TrustManager) {
                        return trustManagers[0] as X509TrustManager
                    } else {
                        throw IllegalStateException("Unexpected default trust managers:" + Arrays.toString(trustManagers))
                    }
                }
            } catch (e: NoSuchAlgorithmException) {
                e.printStackTrace()
            } catch (e: KeyStoreException) {
                e.printStackTrace()
            }
            return null
        }
    }
}
