/*
 * Stand-in for Firebase Performance's HTTP wrapper: no monitoring service is to be had here, so it
 * just executes the request with the given client.
 */
package com.google.firebase.perf.network;

import java.io.IOException;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpUriRequest;

public final class FirebasePerfHttpClient {
    private FirebasePerfHttpClient() {
    }

    public static HttpResponse execute(HttpClient client, HttpUriRequest request) throws IOException {
        // Runs the request without recording metrics, unlike Firebase Performance.
        return client.execute(request);
    }
}
