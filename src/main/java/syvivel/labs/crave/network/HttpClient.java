/*
 * Holds one OkHttp client that a static block configures once and every request shares. execute
 * turns a RequestBuilder into a Request, optionally rewrites its host, and enqueues it.
 * ResponseCallback then parses the body and posts the outcome back to the main thread.
 */
package syvivel.labs.crave.network;

import android.os.Build;
import android.os.Handler;

import com.squareup.okhttp.Call;
import com.squareup.okhttp.Interceptor;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import syvivel.labs.crave.CraveApplication;
import syvivel.labs.crave.network.response.ResponseListener;

/**
 * Shared OkHttp client that sends the app's User-Agent and delivers responses on the main thread.
 */
public class HttpClient {


    private static OkHttpClient client;

    static {
        // This fallback agent is kept if reading the Build fields throws.
        String userAgent = "Crave Android";
        try {
            String manufacturer = Build.MANUFACTURER;
            String model = Build.MODEL;
            userAgent = "Crave 2.4.10 (Linux; U; Android " + Build.VERSION.RELEASE + "; " + manufacturer + " " + model + ")";
        } catch (Exception e) {
            e.printStackTrace();
        }
        client = new OkHttpClient();
        // Each request sent through this client passes the interceptor, so every request carries
        // the same User-Agent.
        client.interceptors().add(new UserAgentInterceptor(userAgent));
        client.setConnectTimeout(60, TimeUnit.SECONDS);
        client.setReadTimeout(60, TimeUnit.SECONDS);
    }

    public interface HttpListener {
    }

    public static class UserAgentInterceptor implements Interceptor {

        private final String userAgent;

        public UserAgentInterceptor(String userAgent) {
            this.userAgent = userAgent;
        }

        @Override
        public Response intercept(Chain chain) throws IOException {
            Request originalRequest = chain.request();
            // header() replaces any User-Agent already on the request instead of adding a second
            // one.
            Request requestWithUserAgent = originalRequest.newBuilder()
                    .header("User-Agent", userAgent)
                    .build();
            return chain.proceed(requestWithUserAgent);
        }
    }


    public static void execute(RequestBuilder request, ResponseListener callback) {
        Request requestObj = request.build().toRequest();
        // When the crave.backend system property is set, the https scheme and host prefix
        // (optional "api.", plus any trailing slashes) is replaced by the property value and one
        // slash, keeping the path and query. URLs that do not match the pattern pass through
        // unchanged.
        String backend = System.getProperty("crave.backend");
        if (backend != null) {
            requestObj = requestObj.newBuilder().url(requestObj.urlString().replaceFirst("^https://(api\\.)?backend\\.example/*", backend + "/")).build();
        }
        Call call = client.newCall(requestObj);
        enqueue(call, callback);
    }

    public static void enqueue(Call call, ResponseListener callback) {
        // The Handler is bound to the main looper, so ResponseCallback's runnables, and with them
        // the listener, run on the main thread. This needs the application context to be
        // available.
        Handler responseHandler = new Handler(CraveApplication.getAppContext().getMainLooper());
        call.enqueue(new ResponseCallback(callback, responseHandler));
    }

}
