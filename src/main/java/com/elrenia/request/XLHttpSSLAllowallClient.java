/*
 * HTTP client whose connection manager registers http and https with default ports from Const,
 * applying strict hostname verification on https.
 */
package com.elrenia.request;

import android.content.Context;

import com.elrenia.common.version.plugin.Const;

import org.apache.http.conn.ClientConnectionManager;
import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.SingleClientConnManager;
import org.apache.http.params.HttpParams;

/**
  * @ClassName: XLHttpSSLAllowallClient 
  * @Description: 自定义HttpClient，使用自定义端口注册http和https
  *
 */
public class XLHttpSSLAllowallClient extends DefaultHttpClient {
	private static Context context;
	
	public static void setContext(Context context) {
		XLHttpSSLAllowallClient.context = context;
    }

    public XLHttpSSLAllowallClient() {
        super();
    }

    public XLHttpSSLAllowallClient(HttpParams params) {
        super(params);
    }

    public XLHttpSSLAllowallClient(ClientConnectionManager connectionManager,HttpParams params) {
        super(connectionManager, params);
    }

    @Override
    protected ClientConnectionManager createClientConnectionManager() {
        SchemeRegistry registry = new SchemeRegistry();
        registry.register(new Scheme("http", PlainSocketFactory
                .getSocketFactory(),
        		Const.HTTP_PORT));

        SSLSocketFactory sslSocketFactory = SSLSocketFactory.getSocketFactory();
        sslSocketFactory.setHostnameVerifier(SSLSocketFactory.STRICT_HOSTNAME_VERIFIER);
        registry.register(new Scheme("https", sslSocketFactory, 
        		Const.HTTPS_PORT));
        // SingleClientConnManager keeps one connection, so requests through one client instance
        // must run one at a time.
        return new SingleClientConnManager(getParams(), registry);

    }
}
