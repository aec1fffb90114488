package com.zalrotia.grapes.netcp.interceptor;

import java.io.IOException;

import com.zalrotia.grapes.common.crypto.AesUtils;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import okio.Buffer;

/**
 * OkHttp interceptor that encrypts outgoing POST bodies. The body is written to a buffer, read as
 * UTF-8, encrypted with AesUtils and sent as text/plain. GET requests are rebuilt with the same
 * URL, and other methods go through unchanged.
 */
public class EncryptInterceptor implements Interceptor {



    private static final String getMethod = "GET";
    private static final String postMethod = "POST";


    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        String url = request.url().toString();


        if(getMethod.equals(request.method())){
            request  = request.newBuilder().url(url).build();
        }else if(postMethod.equals(request.method())){
            MediaType OP_MEDIA_TYPE = MediaType.parse("text/plain; charset=utf-8");
            RequestBody body = request.body();
            Buffer requestBuffer = new Buffer();
            // A POST is expected to carry a body; writeTo copies it into the buffer so readUtf8
            // returns the whole text.
            body.writeTo(requestBuffer);
            RequestBody newRequestBody =
                    RequestBody.create(OP_MEDIA_TYPE, AesUtils.encrypt(requestBuffer.readUtf8()));
            // Content-Type and Content-Length are taken from the new body, so the declared length
            // matches the encrypted payload and not the original.
            request  = request.newBuilder()
                    .url(url)
                    .header("Content-Type", newRequestBody.contentType().toString())
                    .header("Content-Length", String.valueOf(newRequestBody.contentLength()))
                    .method(request.method(), newRequestBody)
                    .build();
        }

        Response response = chain.proceed(request);

        return response;
    }
}
