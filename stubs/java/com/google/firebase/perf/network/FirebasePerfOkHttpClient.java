// Stand-in for Firebase Performance's OkHttp hook (firebase-perf is not served here): it only
// hands the call to OkHttp, measuring nothing.
package com.google.firebase.perf.network;

import okhttp3.Call;
import okhttp3.Callback;

public class FirebasePerfOkHttpClient {
    public static void enqueue(Call call, Callback callback) {
        call.enqueue(callback);
    }
}
