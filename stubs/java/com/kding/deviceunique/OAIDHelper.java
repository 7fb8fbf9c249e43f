// Stand-in for the device-id SDK (not served): a name-based UUID of the seed it is given.
package com.kding.deviceunique;

import android.content.Context;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

public class OAIDHelper {
    public static String getUUID(Context context, String seed) {
        return UUID.nameUUIDFromBytes(seed.getBytes(StandardCharsets.UTF_8)).toString();
    }
}
