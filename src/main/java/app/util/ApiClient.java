package app.util;

import app.api.ApiService;

import com.google.gson.Gson;

import g.l;
import g.o;
import g.p;
import g.r;

import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.RequestBody;

/**
 * Holds one OkHttpClient with a 20-second connect timeout, shared through the holder below.
 */
public class ApiClient {
    public OkHttpClient client;

    private ApiClient(){
        OkHttpClient.Builder builder=new OkHttpClient.Builder();
        builder.connectTimeout(20, TimeUnit.SECONDS);
        client=builder.build();
    }

    /**
     * The holder creates the instance the first time the class is loaded.
     */
    public static class ApiClientHolder{
        public static ApiClient instance=new ApiClient();
    }

    /**
     * Builds a client for the base URL on every call and hands the API proxy and then the body to
     * the callback. Any exception is only printed, so the callback may never be called.
     */
    public void sendRequest(String url, RequestBody body, final ResponseCallback callback){
        try{
            p.a_2 builder=new p.a_2();
            OkHttpClient okHttpClient=client;
            r.a(okHttpClient, "client == null");
            r.a(okHttpClient, "factory == null");
            builder.b=okHttpClient;
            // Registers Gson for converting request and response bodies.
            g.t.a.a_2 converterFactory=new g.t.a.a_2(new Gson());
            List<g.e_2.a_2> converterFactories=builder.d;
            r.a(converterFactory, "factory == null");
            converterFactories.add(converterFactory);
            g.s.a.h callAdapterFactory=new g.s.a.h(null, false);
            List<g.c_2.a_2> callAdapterFactories=builder.e;
            r.a(callAdapterFactory, "factory == null");
            callAdapterFactories.add(callAdapterFactory);
            builder.a(url);
            p retrofit=builder.a();
            r.a(ApiService.class);
            // Eagerly load the service methods when the builder asks for it
            if (retrofit.f) {
                l platform=l.a;
                for (Method method : ApiService.class.getDeclaredMethods()) {
                    if (!platform.a(method)) {
                        retrofit.a(method);
                    }
                }
            }
            // The proxy routes each ApiService call through the built client.
            callback.onApiReady((ApiService) Proxy.newProxyInstance(ApiService.class.getClassLoader(),
                    new Class[]{ApiService.class}, new o(retrofit, ApiService.class)));
            callback.onBodyReady(body);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    public interface ResponseCallback<T>{
        void onApiReady(ApiService service);
        void onBodyReady(RequestBody body);
    }
}
