/*
 * Keeps one Socket.IO connection to the app server, replacing it on each onCreateSocket call. It
 * sends the uid and token as an auth event on connect, and the server's authed reply sets the
 * flag.
 */
package com.galmeto.base.widget;

import com.galmeto.base.env.EnvironmentConfig;
import com.quararen.logger.LogUtil;

import org.json.JSONException;
import org.json.JSONObject;

import io.socket.client.IO;
import io.socket.client.Socket;

/** The app's socket to the server, authenticated with the login's uid and token. */
public class SocketIOUtilsNew {
    private static final SocketIOUtilsNew instance = new SocketIOUtilsNew();
    /** True once the server has accepted the auth. */
    public volatile boolean authed;
    private Socket socket;

    public static SocketIOUtilsNew getInstance() {
        return instance;
    }

    public void onCreateSocket(String uid, String token) {
        if (socket != null) socket.close();
        try {
            socket = IO.socket(EnvironmentConfig.getServerUrl());
            JSONObject auth = new JSONObject().put("uid", uid).put("token", token);
            // Registered per socket, so the auth is sent again on each connect event of that
            // socket.
            socket.on(Socket.EVENT_CONNECT, args -> socket.emit("auth", auth));
            socket.on("authed", args -> {
                // A reply without ok, or with ok false, leaves the flag false.
                authed = ((JSONObject) args[0]).optBoolean("ok");
                LogUtil.d("socket authed: " + authed);
            });
            socket.connect();
        } catch (Exception e) {
            LogUtil.e("socket: " + e);
        }
    }
}
