/*
 * OkHttp interceptor that checks for an active, connected network before each request. With no
 * connection it throws NoConnectionException, an IOException, so the call fails with a readable
 * message instead of being sent. Otherwise it passes the request on unchanged.
 */
package app.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class ConnectivityInterceptor implements Interceptor {
    public Context context;

    public ConnectivityInterceptor(Context context) {
        this.context = context;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null result means there is no active network at all, and it is treated the same as a
        // network that is not connected.
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        boolean isConnected = (networkInfo != null && networkInfo.isConnected());
        if (!isConnected)
            throw new NoConnectionException();
        Request request = chain.request();
        // Rebuilding the request with no changes sends the same request on down the chain.
        return chain.proceed(request.newBuilder().build());
    }

    public static class NoConnectionException extends IOException {
        @Override
        public String getMessage() {
            return "Kindly check your internet connection";
        }
    }
}
