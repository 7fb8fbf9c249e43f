/*
 * Posts cellphone and type to user/sendSms and parses the answer's data into an SmsModel.
 */
package com.galmeto.base.service.user;

import com.galmeto.base.bean.SmsModel;
import com.galmeto.base.service.Api;

import io.reactivex.Observable;

public class UserReposity {
    public Observable<SmsModel> sendSms(String cellphone, String type) {
        return Api.post("user/sendSms", SmsModel.class, "cellphone", cellphone, "type", type);
    }
}
