package app.network.api;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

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
        // Every request passes through the interceptor, which forces a JSON Content-Type.
        ContentTypeInterceptor interceptor = new ContentTypeInterceptor("");
        TimeUnit unit = TimeUnit.SECONDS;
        TimeUnit minutes = TimeUnit.MINUTES;
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(interceptor)
                .connectTimeout(300L, unit)
                .callTimeout(300L, unit)
                .readTimeout(300L, unit)
                .writeTimeout(3L, minutes)
                .build();

        // Lenient JSON converter built with default naming and default long handling.
        Gson gson = new GsonBuilder().setLenient().create();

        // Every ScriptService path is resolved against this base URL.
        service = new Retrofit.Builder()
                .baseUrl(System.getProperty(BASE_URL_PROPERTY, "https://script.google.com/macros/s/"))
                .client(client)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .build()
                .create(ScriptService.class);
    }

    /**
     * Lazily creates one shared client; the whole method is locked, so the inner check always
     * passes.
     */
    public static ScriptService getInstance() {
        synchronized (ApiClient.class) {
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
            // Replaces any existing Content-Type, so the request ends up with exactly one.
            Request newRequest = request.newBuilder().header("Content-Type", "application/json").build();
            return chain.proceed(newRequest);
        }
    }

}
