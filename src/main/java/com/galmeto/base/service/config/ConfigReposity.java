/*
 * Two config requests through Api.post, parsed into UpDataModel and SwitchModel. uid is sent as
 * its decimal text, and a null argument as empty text.
 */
package com.galmeto.base.service.config;

import com.galmeto.base.bean.SwitchModel;
import com.galmeto.base.bean.UpDataModel;
import com.galmeto.base.service.Api;

import io.reactivex.Observable;

public class ConfigReposity {
    public Observable<UpDataModel> getVersion(String platform, String appId, String version) {
        return Api.post("config/getVersion", UpDataModel.class, "platform", platform, "appId", appId, "version", version);
    }

    public Observable<SwitchModel> getSwitchs(int uid, String posi, String version) {
        return Api.post("config/getSwitchs", SwitchModel.class, "uid", uid, "posi", posi, "version", version);
    }
}
