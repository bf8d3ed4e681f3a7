/*
 * Collects the base URL, query parameters, headers, form fields and an optional file. build()
 * snapshots them into a BuiltRequest, whose toRequest produces the OkHttp Request that
 * HttpClient.execute sends. Requests with form fields or a file become multipart POSTs; all others
 * use OkHttp's default method.
 */
package syvivel.labs.crave.network;

import com.squareup.okhttp.Headers;
import com.squareup.okhttp.MediaType;
import com.squareup.okhttp.MultipartBuilder;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.RequestBody;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class RequestBuilder {

    private String baseUrl;
    private String fileField;
    private File file;
    private ProgressListener progressListener;
    private HashMap<String, String> headers;
    private HashMap<String, String> formFields;
    /**
     * Query string built up by addQueryParam, including its leading "?"; it stays empty until the
     * first parameter is added.
     */
    private String query = "";
    private String tag = "CraveRequestBuilder";
    private int requestType;
    private HttpClient.HttpListener listener;
    private boolean post = false;

    public RequestBuilder(int requestType, String baseUrl){
        this.baseUrl = baseUrl;
        this.requestType = requestType;
    }

    public RequestBuilder attachFile(String fileField, File file){
        this.file = file;
        this.fileField = fileField;
        return this;
    }

    public RequestBuilder setProgressListener(ProgressListener listener){
        this.progressListener = listener;
        return this;
    }

    public RequestBuilder addHeader(String name, String value) {
        // The map is created on first use. A repeated name overwrites the earlier value, so each
        // header name is sent once.
        if (this.headers == null)
            this.headers = new HashMap<String, String>();
        this.headers.put(name, value);
        return this;
    }

    public void setPost(boolean post) {
        this.post = post;
    }

    public boolean isPost(){
        return post;
    }

    /**
     * Reports the same flag as isPost.
     */
    public boolean showsLoading() {
        return post;
    }

    public String getUrl() {
        return baseUrl + query;
    }

    public RequestBuilder addFormField(String name, String value) {
        // Null values are dropped silently, and a repeated name replaces the earlier value.
        if (value == null)
            return this;
        if (this.formFields == null)
            this.formFields = new HashMap<String, String>();
        this.formFields.put(name, value);
        return this;
    }

    public RequestBuilder addQueryParam(String name, String value) {
        // Values are appended as given, without URL encoding. Example: addQueryParam("a", "1")
        // then addQueryParam("p", "2") gives the query "?a=1&p=2".
        StringBuilder sb = new StringBuilder(query);
        if (sb.length() > 0) {
            sb.append("&");
        } else {
            sb.append("?");
        }
        sb.append(name).append("=").append(value);
        this.query = sb.toString();
        return this;
    }

    /**
     * Built form of the request. It shares the builder's header and form-field maps instead of
     * copying them, so later addHeader or addFormField calls still reach toRequest. The URL, by
     * contrast, is fixed when build() runs.
     */
    public class BuiltRequest {

        private String url;
        private String fileField;
        private File file;
        private ProgressListener progressListener;
        private HashMap<String, String> headers;
        private HashMap<String, String> formFields;
        private HttpClient.HttpListener listener;

        private BuiltRequest(int requestType, String baseUrl, String fileField, File file, HashMap<String, String> headers, HashMap<String, String> formFields, String query, ProgressListener progressListener, HttpClient.HttpListener listener) {
            this.file = file;
            this.fileField = fileField;
            this.progressListener = progressListener;
            this.formFields = formFields;
            this.headers = headers;
            this.listener = listener;

            this.url = baseUrl+query;
        }

        public Request toRequest(){
            Request.Builder request = new Request.Builder();
            // Set url
            request.url(url);
            // Headers
            request.headers(buildHeaders());
            // Multipart
            if ((formFields != null && formFields.size() > 0) ||
                    (file != null && fileField != null)) {
                RequestBody multiPartBody = buildMultipartBody();
                request.post(multiPartBody);
            }
            return request.build();
        }

        private com.squareup.okhttp.Headers buildHeaders() {
            // Headers
            com.squareup.okhttp.Headers.Builder okHeaderBuilder = new com.squareup.okhttp.Headers.Builder();
            // This expects the headers map to exist, which is only the case after at least one
            // addHeader call.
            for (Map.Entry<String, String> header : headers.entrySet()) {
                okHeaderBuilder.add(header.getKey(), header.getValue());
            }
            com.squareup.okhttp.Headers okHeaders = okHeaderBuilder.build();
            return okHeaders;
        }

        private RequestBody buildMultipartBody() {
            // Multipart
            MultipartBuilder builder = new MultipartBuilder();
            builder.type(MultipartBuilder.FORM);
            if (formFields != null) {
                for (Map.Entry<String, String> param : this.formFields.entrySet()) {
                    String name = param.getKey();
                    String value = param.getValue();
                    // Each form field becomes a part with just a Content-Disposition header and a
                    // body with no media type.
                    Headers headers = Headers.of("Content-Disposition", "form-data; name=\"" + name + "\"");
                    builder.addPart(headers, RequestBody.create(null, value));
                }
            }
            if (file != null) {
                // With a progress listener, the file is wrapped in ProgressRequestBody so upload
                // progress is reported. Either way the part's filename is the file's own name.
                if (progressListener != null) {
                    builder.addFormDataPart(fileField, file.getName(),
                            createFileBody(null, file, progressListener));
                } else {
                    builder.addFormDataPart(fileField, file.getName(),
                            RequestBody.create(null, file));
                }
            }
            return builder.build();
        }

    }

    private static RequestBody createFileBody(final MediaType mediaType, final File file, final ProgressListener progressListener) {
        return new ProgressRequestBody(mediaType, file, progressListener);
    }

    public void setPageQuery(String pageQuery){
        // A null page query leaves the URL unchanged; otherwise it adds p=<value> as a query
        // parameter.
        if (pageQuery != null) {
            addQueryParam("p", pageQuery);
        }
    }

    public BuiltRequest build() {
        return new BuiltRequest(requestType, baseUrl, fileField, file, headers, formFields, query, progressListener, listener);
    }

    public String getTag() {
        return tag;
    }

}
