/*
 * Supplies TLS sockets to the Apache HTTP client. They are backed by an SSLContext whose trust
 * decisions come from a CertificateTrustManager built with the given Context. The SSLContext is
 * created on the first socket request and cached per instance. Both the plain and the layered
 * socket paths check the peer hostname with the platform's default HostnameVerifier and close the
 * socket on a mismatch.
 */
package com.unionpay.ssl;

import android.content.Context;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Socket;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLPeerUnverifiedException;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.TrustManager;

import org.apache.http.conn.scheme.LayeredSocketFactory;
import org.apache.http.conn.scheme.SocketFactory;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;

public class TlsSocketFactory implements LayeredSocketFactory, SocketFactory {
	private Context context;
	/**
	 * This stays null until getSslContext first builds it.
	 */
	private SSLContext sslContext = null;

	public TlsSocketFactory(Context context) {
		this.context = context;
	}

	private static SSLContext createSslContext(Context context)
			throws IOException {
		try {
			SSLContext tlsContext = SSLContext.getInstance("TLS");
			tlsContext.init(null,
					new TrustManager[] { new CertificateTrustManager(context) },
					null);
			return tlsContext;
		} catch (Exception exception) {
			// Any setup failure is rethrown as an IOException carrying only the original message,
			// so callers see a single exception type.
			throw new IOException(exception.getMessage());
		}
	}

	private SSLContext getSslContext() throws IOException {
		if (this.sslContext == null) {
			this.sslContext = createSslContext(this.context);
		}
		return this.sslContext;
	}

	public Socket connectSocket(Socket socket, String host, int port,
			InetAddress address, int localPort, HttpParams params)
			throws IOException {
		// The connection timeout bounds connect(), and the SO timeout then bounds each read on the
		// open socket.
		int timeout = HttpConnectionParams.getConnectionTimeout(params);
		int realTimeout = HttpConnectionParams.getSoTimeout(params);
		InetSocketAddress socketAddress = new InetSocketAddress(host, port);
		// On failure, only a socket created here is closed; a socket passed in by the caller is
		// left for the caller to handle.
		boolean created = (socket == null);
		SSLSocket sslSocket = (SSLSocket) ((socket != null) ? socket
				: createSocket());
		try {
			// A local bind happens only for an explicit address or a positive port. A negative
			// port becomes 0, which lets the system choose one.
			if (address != null || localPort > 0) {
				if (localPort < 0) {
					localPort = 0;
				}
				InetSocketAddress localAddress = new InetSocketAddress(address,
						localPort);
				sslSocket.bind(localAddress);
			}
			sslSocket.connect(socketAddress, timeout);
			sslSocket.setSoTimeout(realTimeout);
			// getSession runs the TLS handshake if it has not happened yet, so a handshake failure
			// also surfaces here as an IOException.
			if (!HttpsURLConnection.getDefaultHostnameVerifier().verify(host,
					sslSocket.getSession())) {
				sslSocket.close();
				throw new SSLPeerUnverifiedException("Hostname " + host
						+ " not verified");
			}
		} catch (IOException e) {
			if (created) {
				try {
					sslSocket.close();
				} catch (IOException ignored) {
				}
			}
			throw e;
		}
		return sslSocket;
	}

	public Socket createSocket() throws IOException {
		return getSslContext().getSocketFactory().createSocket();
	}

	public Socket createSocket(Socket socket, String host, int port,
			boolean autoClose) throws IOException {
		// This layers TLS over an already connected socket. With autoClose, closing the TLS socket
		// also closes the underlying one.
		SSLSocket sslSocket = (SSLSocket) getSslContext().getSocketFactory()
				.createSocket(socket, host, port, autoClose);
		if (!HttpsURLConnection.getDefaultHostnameVerifier().verify(host,
				sslSocket.getSession())) {
			sslSocket.close();
			throw new SSLPeerUnverifiedException("Hostname " + host
					+ " not verified");
		}
		return sslSocket;
	}

	/**
	 * All instances compare equal and share one hash code, so the client treats any two of these
	 * factories as the same.
	 */
	public boolean equals(Object object) {
		return (object != null) && object.getClass().equals(TlsSocketFactory.class);
	}

	public int hashCode() {
		return TlsSocketFactory.class.hashCode();
	}

	public boolean isSecure(Socket socket) {
		return true;
	}
}
