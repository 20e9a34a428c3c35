/*
 * Assembles registration fields into a map and sends it through HttpPostService.register. Before
 * sending, getObservable passes the map through the inherited getSign. Two setters, areacode and
 * inv_code, normalise empty input so their keys get a defined value, while every other setter
 * stores its argument unchanged, null included. Callers must build Params, hand them to setBuild,
 * and only then let getObservable run.
 */
package com.dortania.netdata.postapi;

import android.text.TextUtils;

import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;
import com.dortania.netdata.Api.BaseApi;
import com.dortania.netdata.http.HttpPostService;
import com.dortania.netdata.listener.HttpOnNextListener;

import io.reactivex.Observable;

import java.util.LinkedHashMap;

import retrofit2.Retrofit;

public class RegisterPostApi extends BaseApi {
    /**
     * Null until setBuild is called. getObservable reads build.mParamsMap directly, so calling it
     * first throws a NullPointerException.
     */
    private Params build;

    public void setBuild(Params build) {
        this.build = build;
    }

    public Params getBuild() {
        return build;
    }

    public RegisterPostApi(HttpOnNextListener listener, RxAppCompatActivity rxAppCompatActivity) {
        super(listener, rxAppCompatActivity);
    }

    @Override
    public Observable getObservable(Retrofit retrofit) {
        HttpPostService service = retrofit.create(HttpPostService.class);
        return service.register(getSign(build.mParamsMap));
    }

    public static final class Params {
        private LinkedHashMap<String, String> mParamsMap;

        /**
         * The Builder's map is stored by reference, so setter calls made after build() still reach
         * this Params.
         */
        private Params(LinkedHashMap<String, String> paramsMap) {
            mParamsMap = paramsMap;
        }

        public static class Builder {
            /**
             * A LinkedHashMap fixes key order to the order setters were first called. Calling a
             * setter twice keeps the key's position but takes the later value.
             */
            private LinkedHashMap<String, String> params = new LinkedHashMap<>();

            public Builder command(String plat) {
                params.put("command", plat);
                return this;
            }

            public Builder phone(String phone) {
                params.put("phone", phone);
                return this;
            }

            public Builder verify_code(String verify_code) {
                params.put("verify_code", verify_code);
                return this;
            }
            public Builder password(String password) {
                params.put("password", password);
                return this;
            }
            public Builder areacode(String areacode) {
                // TextUtils.isEmpty is true for both null and "". Either one stores the fixed
                // string "9999" instead, while any other text is stored as given.
                if(!TextUtils.isEmpty(areacode)){
                    params.put("areacode", areacode);
                }else {
                    params.put("areacode", "9999");
                }

                return this;
            }
            public Builder inv_code(String inv_code) {
                // Null or empty input is stored as "", so after this call the inv_code key is
                // present and never holds null.
                if(!TextUtils.isEmpty(inv_code)){
                    params.put("inv_code", inv_code);
                }else {
                    params.put("inv_code", "");
                }
                return this;
            }
            public Builder phone_type(String phone_type) {
                params.put("phone_type", phone_type);
                return this;
            }
            public Builder deviceid(String deviceid) {
                params.put("deviceid", deviceid);
                return this;
            }
            public Params build() {
                return new Params(params);
            }
        }
    }
}
