// Stand-in for the customer-service SDK, which is not served: it keeps the app key and group the
// app is set up with; no customer-service session can be had here.
package customerservice;

import android.content.Context;

public class CustomerServiceSdk {
    private static String appKey;
    private static String groupId;

    public static void init(Context context, String key, String group) {
        appKey = key;
        groupId = group;
    }
}
