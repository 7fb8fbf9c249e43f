// Stand-in for the WeChat, QQ and Facebook sign-in SDKs, which are not served. It authorizes as the
// identity that the system property "signin.<Platform>" names (e.g. -Dsignin.Wechat=wx001), and
// answers "canceled" when none is set, as when the user backs out of the platform's page.
package signin;

import android.content.Context;
import android.content.Intent;
import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.Map;

public class SignInPlatform {
    public interface Callback {
        void onResult(Map<String, String> data);

        void onFailure(int code, String msg);
    }

    private static final Handler main = new Handler(Looper.getMainLooper());
    private static final Map<String, String> authorized = new HashMap<>(); // platform -> granted id
    private static boolean ready;

    public static void init(Context context, String channel) {
        ready = true;
    }

    public static void revoke(String platform) {
        authorized.remove(platform);
    }

    public static void authorize(Activity activity, String platform, Callback callback) {
        String id = System.getProperty("signin." + platform);
        if (!ready) {
            main.post(() -> callback.onFailure(-1, "not initialized"));
        } else if (id == null || id.isEmpty()) {
            authorized.remove(platform);
            main.post(() -> callback.onFailure(0, "canceled"));
        } else {
            authorized.put(platform, id);
            Map<String, String> data = new HashMap<>();
            data.put("uid", id);
            data.put("openid", id);
            data.put("unionid", id);
            main.post(() -> callback.onResult(data));
        }
    }

    public static void fetchProfile(Activity activity, String platform, Callback callback) {
        String id = authorized.get(platform);
        if (id == null) {
            main.post(() -> callback.onFailure(-2, "not authorized"));
            return;
        }
        Map<String, String> data = new HashMap<>();
        data.put("name", platform + "用户" + id);
        data.put("avatar", "");
        data.put("gender", "");
        main.post(() -> callback.onResult(data));
    }

    /** The platform's page answers through the activity result; this stand-in answers at once. */
    public static void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
