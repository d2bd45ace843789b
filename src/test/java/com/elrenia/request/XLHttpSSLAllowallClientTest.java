/*
 * Checks that XLHttpSSLAllowallClient reaches a local HTTP server. It is tested once with an
 * explicit port, and once without one after Const.HTTP_PORT is pointed at the server, so a URL
 * with no port uses that value.
 */
package com.elrenia.request;

import static org.junit.Assert.assertEquals;

import com.elrenia.common.version.plugin.Const;
import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

import org.apache.http.client.methods.HttpGet;
import org.apache.http.util.EntityUtils;
import org.junit.Test;

public class XLHttpSSLAllowallClientTest {

    @Test
    public void getReachesTheServerAlsoThroughTheDefaultHttpPort() throws Exception {
        // Port 0 lets the system pick a free port, which is read back after the server starts.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/ping", exchange -> {
            byte[] body = "pong".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        int port = server.getAddress().getPort();
        // HTTP_PORT is static and shared, so its value is saved and restored in finally, even when
        // an assertion fails.
        int defaultPort = Const.HTTP_PORT;
        try {
            assertEquals("pong", get("http://127.0.0.1:" + port + "/ping"));
            Const.HTTP_PORT = port;
            // The URL has no port, so the request reaches the server only through HTTP_PORT.
            assertEquals("pong", get("http://127.0.0.1/ping"));
        } finally {
            Const.HTTP_PORT = defaultPort;
            server.stop(0);
        }
    }

    private static String get(String url) throws Exception {
        // The response body is read as a string, which is "pong" for this server.
        return EntityUtils.toString(new XLHttpSSLAllowallClient().execute(new HttpGet(url)).getEntity());
    }
}
