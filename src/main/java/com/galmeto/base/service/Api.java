/*
 * Builds one Retrofit service lazily against the server_url setting. post turns its name-value
 * arguments into form fields, then parses the JSON envelope on the IO thread before handing back
 * data converted to the given type.
 */
package com.galmeto.base.service;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.galmeto.base.env.EnvironmentConfig;
import com.quararen.renovace2.RenovaceException;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import okhttp3.ResponseBody;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.Path;

/**
 * The one request to the app server: a form post answered with {code, msg, data}. A code other
 * than 200 reaches the caller as RenovaceException; results arrive on the main thread.
 */
public class Api {
    interface Service {
        @FormUrlEncoded
        @POST("{path}")
        Observable<ResponseBody> post(@Path(value = "path", encoded = true) String path, @FieldMap Map<String, String> fields);
    }

    private static Service service;

    private static synchronized Service service() {
        if (service == null) {
            // Retrofit needs a base URL that ends in '/'. The address is read only once, so a
            // later change of the setting is not seen. Requests are subscribed on Schedulers.io().
            service = new Retrofit.Builder().baseUrl(EnvironmentConfig.getServerUrl())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.createWithScheduler(Schedulers.io()))
                    .build().create(Service.class);
        }
        return service;
    }

    /** keyValues: name, value, name, value... */
    public static <T> Observable<T> post(String path, Type type, Object... keyValues) {
        Map<String, String> fields = new HashMap<>();
        // Needs an even count of arguments, with each name a String. Null values are sent as empty
        // text, and a repeated name keeps its last value.
        for (int i = 0; i < keyValues.length; i += 2) {
            fields.put((String) keyValues[i], keyValues[i + 1] == null ? "" : String.valueOf(keyValues[i + 1]));
        }
        return service().post(path, fields).map(body -> {
            JSONObject answer = JSON.parseObject(body.string());
            // A missing code reads as 0 and so also fails. A missing or null data makes the mapper
            // return null, which RxJava 2 delivers as an error.
            if (answer.getIntValue("code") != 200) {
                throw new RenovaceException(answer.getIntValue("code"), answer.getString("msg"));
            }
            return answer.<T>getObject("data", type);
        }).observeOn(AndroidSchedulers.mainThread());
    }
}
