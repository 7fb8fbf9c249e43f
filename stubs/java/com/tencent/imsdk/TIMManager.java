// Stand-in for the Tencent IM SDK, whose served build needs its Android native library. It does
// the calls the app makes against the app server's replacement (stubs/server): login checked
// against the sig the server issued, the login user, group join and the unread count.
package com.tencent.imsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONObject;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Scanner;

public class TIMManager {
    public interface UnreadCallback {
        void onUnread(int count);
    }

    private static final TIMManager instance = new TIMManager();
    private final Handler main = new Handler(Looper.getMainLooper());
    private String server;
    private String loginUser = "";

    public static TIMManager getInstance() {
        return instance;
    }

    public void init(Context context, int sdkAppId, String serverUrl) {
        server = serverUrl;
    }

    public String getLoginUser() {
        return loginUser;
    }

    public void login(String uid, String sig, TIMCallBack callBack) {
        request("im/login", callBack, data -> loginUser = uid, "uid", uid, "sig", sig);
    }

    public void joinGroup(String groupId, TIMCallBack callBack) {
        request("im/joinGroup", callBack, data -> { }, "uid", loginUser, "groupId", groupId);
    }

    public void getUnreadCount(UnreadCallback callback) {
        request("im/unread", null, data -> callback.onUnread(Integer.parseInt(data)), "uid", loginUser);
    }

    private interface OnData {
        void accept(String data);
    }

    private void request(String path, TIMCallBack callBack, OnData onData, String... keyValues) {
        new Thread(() -> {
            int code;
            String msg;
            String data = null;
            try {
                StringBuilder body = new StringBuilder();
                for (int i = 0; i < keyValues.length; i += 2) {
                    body.append(i == 0 ? "" : "&").append(keyValues[i]).append('=').append(URLEncoder.encode(keyValues[i + 1], "UTF-8"));
                }
                HttpURLConnection conn = (HttpURLConnection) new URL(server + path).openConnection();
                conn.setDoOutput(true);
                conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                try (OutputStream out = conn.getOutputStream()) {
                    out.write(body.toString().getBytes("UTF-8"));
                }
                try (InputStream in = conn.getInputStream()) {
                    JSONObject answer = new JSONObject(new Scanner(in, "UTF-8").useDelimiter("\\A").next());
                    code = answer.getInt("code");
                    msg = answer.optString("msg");
                    data = answer.optString("data");
                }
            } catch (Exception e) {
                code = 6012;
                msg = String.valueOf(e.getMessage());
            }
            int finalCode = code;
            String finalMsg = msg;
            String finalData = data;
            main.post(() -> {
                if (finalCode == 200) {
                    onData.accept(finalData);
                    if (callBack != null) callBack.onSuccess();
                } else if (callBack != null) {
                    callBack.onError(finalCode, finalMsg);
                }
            });
        }).start();
    }
}
