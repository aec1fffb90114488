/*
 * OkHttp interceptor that unwraps encrypted responses. After the call proceeds, a successful
 * response whose start mentions encrypt is parsed as EncryptBean, its encrypt value is decrypted
 * with AesUtils, and the plaintext replaces the body. All other responses pass through untouched.
 */
package com.zalrotia.grapes.netcp.interceptor;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.zalrotia.grapes.common.crypto.AesUtils;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class DecryptInterceptor implements Interceptor {

    private Gson gson = new Gson();

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        okhttp3.Response tempResponse = chain.proceed(request);
        // peekBody copies at most 20 bytes without consuming the real body, so the key must appear
        // early: {"encrypt":"..."} is caught, but a body whose key comes after byte 20 is not.
        ResponseBody tempBody = tempResponse.peekBody(20);
        String content = tempBody.string();
        if(content.contains("encrypt") && tempResponse.isSuccessful()){
            EncryptBean encryptBean = gson.fromJson(tempResponse.body().string(), EncryptBean.class);
            ResponseBody newResponseBody;
            Response.Builder builder = tempResponse.newBuilder();
            String contentTypeStr = tempResponse.header("Content-Type");
            if(TextUtils.isEmpty(contentTypeStr)){
                contentTypeStr = "application/json";
            }
            newResponseBody = ResponseBody.create(MediaType.parse(contentTypeStr),AesUtils.decrypt(encryptBean.getEncrypt()));
            builder.body(newResponseBody);
            tempResponse = builder.build();
            return tempResponse;
        }
        return tempResponse;
    }
}
