/*
 * Plugs into Retrofit so that every response body becomes its declared type through
 * GsonResponseBodyConverter, using the one Gson built in create.
 */
package net.ellazo;

import com.google.gson.Gson;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.ResponseBody;

import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * Retrofit 响应转换工厂：把每个响应交给 GsonResponseBodyConverter 转成 ApiResult
 */
public class ResponseConvertFactory extends Converter.Factory {
    private final Gson gson;

    public static ResponseConvertFactory create() {
        return new ResponseConvertFactory(new Gson());
    }

    private ResponseConvertFactory(Gson gson) {
        this.gson = gson;
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        // No type or annotation is filtered out, so this factory claims every response Retrofit
        // asks about.
        return new GsonResponseBodyConverter<>(gson, type);
    }
}
