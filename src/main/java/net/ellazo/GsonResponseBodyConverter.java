/*
 * Turns a Retrofit response body into an ApiResult. It reads the body as text, parses it as a JSON
 * object and rejects any response whose code is not 200. It then fills an ApiResult from the JSON
 * through JsonUtil and keeps the raw payload alongside it. The result is always an ApiResult cast
 * to T, whatever type the converter was created for.
 */
package net.ellazo;

import com.google.gson.Gson;
import com.prirario.JsonUtil;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Type;

import net.ellazo.bean.ApiException;
import net.ellazo.bean.ApiResult;
import net.utils.LogUtil;

import okhttp3.ResponseBody;

import org.json.JSONObject;

import retrofit2.Converter;

/**
 * Convert ResponseBody to ApiResult<T>
 */
class GsonResponseBodyConverter<T> implements Converter<ResponseBody, T> {
    private final Gson gson;
    private final Type type;

    GsonResponseBodyConverter(Gson gson, Type type) {
        this.gson = gson;
        this.type = type;
    }

    @Override
    public T convert(ResponseBody value) throws IOException {
        // A null body becomes "", which fails the JSON parse below and surfaces as an IOException.
        String response = value == null ? "" : value.string();
        LogUtil.v("===Network", "===response>>" + response);

        JSONObject jsonObject = null;
        // A parse failure is rethrown as an IOException.
        try {
            jsonObject = new JSONObject(response);
        } catch (Exception e) {
            throw new IOException("Response body is not a JSON object", e);
        }

        // optInt yields 0 when "code" is absent, so a body without a code also throws, with the
        // whole JSON text as the message.
        if (jsonObject != null && jsonObject.optInt("code") != 200) {//不是正常的响应，抛出异常
            throw new ApiException(jsonObject.toString());
        }
        ApiResult apiResult = JsonUtil.fromJson(jsonObject.toString(), ApiResult.class);//保存原始json数据到ApiResult
        // Only an object-valued data is kept on its own; for {"code":200,"data":[1]} the array
        // fails optJSONObject and the whole object is stored.
        if (jsonObject.optJSONObject("data") != null) {
            apiResult.apiResultJsonData = jsonObject.opt("data");//data 为 jsonObject 时，保存 data
        } else {
            apiResult.apiResultJsonData = jsonObject;//否则保存整个 jsonObject
        }

        return (T) apiResult;
    }

    /**
     * 读取输入流为字符串
     *
     * @param in
     * @return 按 ISO-8859-1 编码得到的字符串
     * @throws Exception
     */
    public static String InputStreamTOString(InputStream in) throws Exception {
        ByteArrayOutputStream outStream = new ByteArrayOutputStream();
        byte[] data = new byte[1024];
        int count = -1;
        while ((count = in.read(data, 0, 1024)) != -1) {
            outStream.write(data, 0, count);
        }

        // Reads the stream in 1024-byte chunks until read returns -1, then decodes with
        // ISO-8859-1, which maps each byte to exactly one char.
        return new String(outStream.toByteArray(), "ISO-8859-1");
    }
}
