/*
 * Holds one shared OkHttp client with a 20-second connect timeout and uses it to build Retrofit
 * ApiService instances on demand. sendRequest builds a new Retrofit for the given base URL on
 * every call. It then hands the service and the request body to the caller's callback, in that
 * order.
 */
package app.util;

import app.note.core.contract.ApiService;

import com.google.gson.Gson;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.RequestBody;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class ApiClient {
    public OkHttpClient client;

    /**
     * Private: the instance comes from ApiClientHolder.instance, which is created when that nested
     * class is first loaded.
     */
    private ApiClient(){
        OkHttpClient.Builder builder=new OkHttpClient.Builder();
        builder.connectTimeout(20, TimeUnit.SECONDS);
        client=builder.build();
    }

    /**
     * Base URL of the app server: the system property freenote.api, else the fixed address.
     */
    public static String baseUrl(){
        return System.getProperty("freenote.api", "http://203.0.113.10:96/");
    }

    public static class ApiClientHolder{
        public static ApiClient instance=new ApiClient();
    }

    /**
     * Any exception thrown while building, or inside either callback, is printed and swallowed. If
     * building fails, neither callback runs.
     */
    public void sendRequest(String url, RequestBody body, final ResponseCallback callback){
        try{
            // Gson converts the request and response bodies; the RxJava 2 adapter makes the calls
            // return Observables.
            ApiService service=new Retrofit.Builder()
                    .client(client)
                    .addConverterFactory(GsonConverterFactory.create(new Gson()))
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .baseUrl(url)
                    .build()
                    .create(ApiService.class);
            callback.onApiReady(service);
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
