/*
 * Builds one Retrofit implementation of ScriptService on an OkHttp client that puts a JSON
 * Content-Type header on every request and uses long timeouts, with lenient Gson parsing the
 * responses. getInstance creates the client on its first call and returns the same service
 * afterwards. The base URL comes from a system property when it is set.
 */
package app.network.api;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.IOException;
import java.util.ArrayDeque;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class ApiClient {

    /**
     * Setting that points the client at another server; without it the Apps Script URL is used.
     */
    public static final String BASE_URL_PROPERTY = "saykyan.api.base_url";

    public static ApiClient instance;
    public final ScriptService service;

    public ApiClient() {
        OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder();
        ContentTypeInterceptor interceptor = new ContentTypeInterceptor("");
        clientBuilder.addInterceptor(interceptor);
        TimeUnit unit = TimeUnit.SECONDS;
        // Connect, read and write may each take up to 300 seconds, but the call timeout set below
        // caps the whole call at 3 minutes, so a slow call ends at 180 seconds even if no single
        // phase reached its limit.
        clientBuilder.connectTimeout(300L, unit);
        clientBuilder.readTimeout(300L, unit);
        clientBuilder.writeTimeout(300L, unit);
        TimeUnit minutes = TimeUnit.MINUTES;
        clientBuilder.callTimeout(3L, minutes);
        OkHttpClient client = clientBuilder.build();

        // Lenient parsing lets Gson accept JSON that its strict mode would reject.
        Gson gson = new GsonBuilder().setLenient().create();

        HttpUrl baseUrl = HttpUrl.get(System.getProperty(BASE_URL_PROPERTY, "https://script.google.com/macros/s/"));
        List<String> pathSegments = baseUrl.pathSegments();
        // The base URL must end with a slash. For the default URL the path segments are macros, s
        // and an empty last segment, so the check passes; without the trailing slash the last
        // segment would be s and construction throws.
        if (!"".equals(pathSegments.get(pathSegments.size() - 1))) {
            String message = "baseUrl must end in /: " + baseUrl;
            throw new IllegalArgumentException(message);
        }
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(client)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .build();

        if (!ScriptService.class.isInterface()) {
            throw new IllegalArgumentException("API declarations must be interfaces.");
        }
        // Walks ScriptService and, breadth first, every interface it extends, and rejects any that
        // declares type parameters before the proxy is created.
        ArrayDeque deque = new ArrayDeque<>(1);
        deque.add(ScriptService.class);
        while (!deque.isEmpty()) {
            Class candidate = (Class) deque.removeFirst();
            if (candidate.getTypeParameters().length != 0) {
                StringBuilder errorBuilder = new StringBuilder("Type parameters are unsupported on ");
                errorBuilder.append(candidate.getName());
                if (candidate != ScriptService.class) {
                    errorBuilder.append(" which is an interface of ");
                    errorBuilder.append(ScriptService.class.getName());
                }
                String message = errorBuilder.toString();
                throw new IllegalArgumentException(message);
            }
            Collections.addAll(deque, candidate.getInterfaces());
        }

        service = retrofit.create(ScriptService.class);
    }

    public static ScriptService getInstance() {
        synchronized (ApiClient.class) {
            // Both checks run under the same class lock, so concurrent first callers build only
            // one client.
            if (instance == null) {
                synchronized (ApiClient.class) {
                    if (instance == null) {
                        instance = new ApiClient();
                    }
                }
            }
            return instance.service;
        }
    }


    public static class ContentTypeInterceptor implements Interceptor {

        public ContentTypeInterceptor(String type) {
        }

        // Rebuilds the request with a JSON Content-Type header.
        @Override
        public Response intercept(Chain chain) throws IOException {
            Request request = chain.request();
            new LinkedHashMap();
            HttpUrl url = request.url();
            // Removes any existing Content-Type first, so the request ends up with exactly one.
            // A request always has a URL, so the throw below only guards that rule.
            if (url != null) {
                Request newRequest = request.newBuilder().header("Content-Type", "application/json").build();
                return chain.proceed(newRequest);
            }
            throw new IllegalStateException("url == null".toString());
        }
    }

}
