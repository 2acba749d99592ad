package com.zennorex.alarm.server;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;

/**
 * Starts the stand-in server for a test. The first start takes a free port and names it in
 * "alarm.server", which RetrofitManager reads once; later starts reuse that port.
 */
public final class LocalServer {
    public static HttpServer start() throws IOException {
        HttpServer server = StandInServer.start(System.getProperty("alarm.server", "http://127.0.0.1:0/"));
        System.setProperty("alarm.server", "http://127.0.0.1:" + server.getAddress().getPort() + "/");
        return server;
    }
}
