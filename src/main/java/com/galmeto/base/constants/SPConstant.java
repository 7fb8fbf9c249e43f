/*
 * Names of preference files and keys; each group pairs its file name, spName, with the key stored
 * in that file.
 */
package com.galmeto.base.constants;

public interface SPConstant {
    interface Config {
        String spName = "config";
        String UUID = "uuid";
    }

    interface Protocol {
        String spName = "protocol";
        String KEY_PROTOCAL = "protocol_update_time";
    }

    interface MaoTai {
        String spName = "maotai";
        String KEY_HAS_SHOW = "has_show";
    }
}
