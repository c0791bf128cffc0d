package app.network.api;

import g.d.e.a0;
import g.d.e.c0.o;
import g.d.e.j_2;
import g.d.e.x;

import i.o.b.d_2;

import j.d0;
import j.f0;
import j.i0;
import j.j0;
import j.o0.c_2;
import j.y;
import j.z;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.Proxy;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;

import m.b0;
import m.c0;
import m.e_2;
import m.g_2;
import m.i_2;
import m.t;

public class ApiClient {

    public static ApiClient instance;
    public final ScriptService service;

    public ApiClient() {
        // Every request passes through the interceptor, which forces a JSON Content-Type.
        d0.a clientBuilder = new d0.a();
        ContentTypeInterceptor interceptor = new ContentTypeInterceptor("");
        d_2.e(interceptor, "interceptor");
        clientBuilder.d.add(interceptor);
        TimeUnit unit = TimeUnit.SECONDS;
        d_2.e(unit, "unit");
        // The three 300-second timeouts are per stage; the 3-minute value limits the whole call.
        clientBuilder.s = c_2.b("timeout", 300L, unit);
        d_2.e(unit, "unit");
        clientBuilder.r = c_2.b("timeout", 300L, unit);
        d_2.e(unit, "unit");
        clientBuilder.t_2 = c_2.b("timeout", 300L, unit);
        TimeUnit minutes = TimeUnit.MINUTES;
        d_2.e(minutes, "unit");
        clientBuilder.u_2 = c_2.b("timeout", 3L, minutes);
        d0 client = new d0(clientBuilder);

        o excluder = o.p;
        x longPolicy = x.DEFAULT;
        g.d.e.c_2 namingPolicy = g.d.e.c_2.IDENTITY;
        HashMap instanceCreators = new HashMap<>();
        List<a0> factories = new ArrayList<>();
        List hierarchyFactories = new ArrayList<>();
        int size = factories.size();
        // Room for all factories plus 3 more; with both lists empty this is 3.
        int capacity = hierarchyFactories.size() + size + 3;
        ArrayList allFactories = new ArrayList<>(capacity);
        allFactories.addAll(factories);
        Collections.reverse(allFactories);
        ArrayList reversedHierarchyFactories = new ArrayList<>(hierarchyFactories);
        Collections.reverse(reversedHierarchyFactories);
        allFactories.addAll(reversedHierarchyFactories);
        // JSON converter built with default naming and default long handling.
        j_2 gson = new j_2(excluder, namingPolicy, instanceCreators, false, false, false, true, false, true, false, longPolicy, null, 2, 2, factories, hierarchyFactories, allFactories);

        m.x platform = m.x.c;
        List converterFactories = new ArrayList<>();
        ArrayList callAdapterFactories = new ArrayList<>();
        // Every ScriptService path is resolved against this base URL.
        d_2.e("https://script.google.com/macros/s/", "$this$toHttpUrl");
        z.a urlBuilder = new z.a();
        urlBuilder.d(null, "https://script.google.com/macros/s/");
        z baseUrl = urlBuilder.a();
        List<String> pathSegments = baseUrl.g_3;
        // The last path segment must be empty, meaning the URL ends in "/", or relative paths
        // would replace its last segment.
        if (!"".equals(pathSegments.get(pathSegments.size() - 1))) {
            String message = "baseUrl must end in /: " + baseUrl;
            throw new IllegalArgumentException(message);
        }
        converterFactories.add(new m.h0.a.a(gson));
        Executor executor = platform.a();
        ArrayList adapterFactories = new ArrayList<>(callAdapterFactories);
        i_2 executorAdapterFactory = new i_2(executor);
        // Where the platform flag is set, an extra adapter factory is added ahead of the
        // executor-based one.
        adapterFactories.addAll(platform.a ? Arrays.asList(new e_2.a[]{g_2.a, executorAdapterFactory}) : Collections.singletonList(executorAdapterFactory));
        // Built-in converter, the JSON converter, and one platform converter when the flag is set;
        // e.g. 1 + 1 + 1 = 3.
        int converterCount = converterFactories.size() + 1 + (platform.a ? 1 : 0);
        ArrayList allConverters = new ArrayList<>(converterCount);
        // The built-in converter goes first so it is tried before the JSON one.
        allConverters.add(new m.c_2());
        allConverters.addAll(converterFactories);
        allConverters.addAll(platform.a ? Collections.singletonList(t.a) : Collections.emptyList());
        List converters = Collections.unmodifiableList(allConverters);
        List adapters = Collections.unmodifiableList(adapterFactories);
        c0 retrofit = new c0(client, baseUrl, converters, adapters, executor, false);

        // The service must be an interface with no type parameters, including on any interface it
        // extends.
        if (!ScriptService.class.isInterface()) {
            throw new IllegalArgumentException("API declarations must be interfaces.");
        }
        // Goes through the whole interface hierarchy breadth-first.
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
        // With this flag set, methods are prepared at once rather than on first call.
        if (retrofit.g) {
            m.x currentPlatform = m.x.c;
            for (Method method : ScriptService.class.getDeclaredMethods()) {
                // Static methods are skipped, and default methods too on platforms that support
                // them.
                if (!(currentPlatform.a && method.isDefault()) && !Modifier.isStatic(method.getModifiers())) {
                    retrofit.b(method);
                }
            }
        }

        service = (ScriptService) Proxy.newProxyInstance(ScriptService.class.getClassLoader(), new Class[]{ScriptService.class}, new b0(retrofit, ScriptService.class));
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


    public static class ContentTypeInterceptor implements j.a0 {

        public ContentTypeInterceptor(String type) {
        }

        // Rebuilds the request with a JSON Content-Type header.
        @Override
        public j0 a(j.a0.a chain) {
            j.o0.h.g_2 realInterceptorChain = (j.o0.h.g_2) chain;
            f0 request = realInterceptorChain.f;
            d_2.e(request, "request");
            new LinkedHashMap();
            z url = request.b;
            String method = request.c;
            i0 body = request.e;
            // Copies request tags so the rebuilt request keeps them.
            Map map = request.f.isEmpty() ? new LinkedHashMap() : new LinkedHashMap(request.f);
            y.a newBuilder = request.d.d();
            d_2.e("Content-Type", "name");
            d_2.e("application/json", "value");
            d_2.e("Content-Type", "name");
            d_2.e("application/json", "value");
            y.b headersCompanion = y.o;
            headersCompanion.a("Content-Type");
            headersCompanion.b("application/json", "Content-Type");
            // Removes any existing Content-Type first, so the request ends up with exactly one.
            newBuilder.d("Content-Type");
            newBuilder.b("Content-Type", "application/json");
            // A request always has a URL, so the throw below only guards that rule.
            if (url != null) {
                y headers = newBuilder.c();
                byte[] emptyBytes = j.o0.c_2.a_4;
                d_2.e(map, "$this$toImmutableMap");
                // An empty tag map becomes a shared empty map instead of a new copy.
                Map unmodifiableMap = map.isEmpty() ? i.k.i_2.n : Collections.unmodifiableMap(new LinkedHashMap(map));
                d_2.d(unmodifiableMap, "Collections.unmodifiableMap(LinkedHashMap(this))");
                f0 newRequest = new f0(url, method, headers, body, unmodifiableMap);
                System.nanoTime();
                String.format("Sending request %s on %s%n%s", newRequest.b, chain.a(), newRequest.e);
                return realInterceptorChain.c(newRequest);
            }
            throw new IllegalStateException("url == null".toString());
        }
    }

}
