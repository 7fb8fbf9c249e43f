// Stand-in for the Tencent IM SDK, whose served build needs its Android native library. It does
// the calls the app makes against the app server's replacement (stubs/server): login checked
// against the sig the server issued, the login user, group join and the unread count.
package com.tencent.imsdk;

import android.content.Context;

import com.galmeto.base.service.Api;
import com.quararen.renovace2.RenovaceException;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;

public class TIMManager {
    public interface UnreadCallback {
        void onUnread(int count);
    }

    private static final TIMManager instance = new TIMManager();
    private int sdkAppId;
    private String loginUser = "";

    public static TIMManager getInstance() {
        return instance;
    }

    public void init(Context context, int sdkAppId) {
        this.sdkAppId = sdkAppId;
    }

    public String getLoginUser() {
        return loginUser;
    }

    public void login(String uid, String sig, TIMCallBack callBack) {
        if (sdkAppId == 0) {
            callBack.onError(6013, "sdk not initialized");
            return;
        }
        request(Api.post("im/login", Object.class, "uid", uid, "sig", sig), callBack, data -> loginUser = uid);
    }

    public void joinGroup(String groupId, TIMCallBack callBack) {
        request(Api.post("im/joinGroup", Object.class, "uid", loginUser, "groupId", groupId), callBack, data -> { });
    }

    public void getUnreadCount(UnreadCallback callback) {
        this.<Integer>request(Api.post("im/unread", Integer.class, "uid", loginUser), null, callback::onUnread);
    }

    private <T> void request(Observable<T> request, TIMCallBack callBack, Consumer<T> onData) {
        request.subscribe(data -> {
            onData.accept(data);
            if (callBack != null) callBack.onSuccess();
        }, e -> {
            if (callBack != null) callBack.onError(e instanceof RenovaceException ? ((RenovaceException) e).getCode() : 6012, e.getMessage());
        });
    }
}
