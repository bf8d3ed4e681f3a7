// Stand-in for the Lanbevio SDK's Crave LiveRequestBuilder: builds the multipart OkHttp POST that uploads a live segment.
package io.lanbevio.sdk.crave;

import android.content.Context;

import com.squareup.okhttp.Headers;
import com.squareup.okhttp.MultipartBuilder;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.RequestBody;

import java.io.File;

public class LiveRequestBuilder {
    private final String url;
    private final Headers.Builder headers = new Headers.Builder();
    private final MultipartBuilder body = new MultipartBuilder().type(MultipartBuilder.FORM);

    public LiveRequestBuilder(int method, String url) {
        this.url = url;
    }

    public LiveRequestBuilder addHeader(String name, String value) {
        headers.add(name, value);
        return this;
    }

    public LiveRequestBuilder setFile(String field, File file) {
        body.addFormDataPart(field, file.getName(), RequestBody.create(null, file));
        return this;
    }

    public LiveRequestBuilder addFormData(String name, String value) {
        body.addFormDataPart(name, value);
        return this;
    }

    public LiveRequest build(Context context) {
        return new LiveRequest(new Request.Builder().url(url).headers(headers.build()).post(body.build()).build());
    }

    public static class LiveRequest {
        private final Request request;

        LiveRequest(Request request) {
            this.request = request;
        }

        public Request buildRequest() {
            return request;
        }
    }
}
