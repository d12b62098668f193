package com.melnerio.todayplaying11;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.melnerio.todayplaying11.ui.AppConstants;
import com.melnerio.todayplaying11.ui.PreferenceHelper;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.Map;
import java.util.Scanner;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.BooleanSupplier;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * One MockWebServer for the whole run, since RetrofitProvider keeps its first base URL: each request
 * path gets the reply that the test set for it, and its last request body is kept.
 */
final class TestServer {
    private static final Map<String, MockResponse> replies = new ConcurrentHashMap<>();
    private static final Map<String, String> bodies = new ConcurrentHashMap<>();
    private static MockWebServer server;

    /** Points the app's stored addresses at the server and forgets earlier replies. */
    static void start(Context context) throws IOException {
        // Later starts reuse the running server, so its address stays the same within the run.
        if (server == null) {
            server = new MockWebServer();
            server.setDispatcher(new Dispatcher() {
                @Override
                public MockResponse dispatch(RecordedRequest request) {
                    // Keys drop the leading slash, and getPath also keeps any query string, so a
                    // reply key must include that too.
                    String path = request.getPath().substring(1);
                    // Only the last body for each path is kept.
                    bodies.put(path, request.getBody().readUtf8());
                    MockResponse reply = replies.get(path);
                    return reply != null ? reply : new MockResponse().setResponseCode(404);
                }
            });
            server.start();
        }
        // Forgets the previous test's replies and bodies, so a path left unset answers 404.
        replies.clear();
        bodies.clear();
        PreferenceHelper.init(context, AppConstants.PREFERENCE_KEY);
        PreferenceHelper.putString(context, AppConstants.PREF_BASE_URL, server.url("/").toString());
        PreferenceHelper.putString(context, AppConstants.IMAGE_URL, server.url("/images/").toString());
    }

    /** Answers the path with a file of src/test/resources/json. */
    static void reply(String path, String jsonFile) {
        replies.put(path, new MockResponse().setBody(json(jsonFile)));
    }

    static void reply(String path, MockResponse response) {
        replies.put(path, response);
    }

    static String body(String path) {
        return bodies.get(path);
    }

    static String json(String name) {
        InputStream in = TestServer.class.getResourceAsStream("/json/" + name);
        // "\\A" reads the whole file as one token. A missing file throws NullPointerException and
        // an empty one throws NoSuchElementException.
        return new Scanner(in, StandardCharsets.UTF_8.name()).useDelimiter("\\A").next();
    }

    /** Replies arrive on the main looper after OkHttp's thread: runs it until the condition holds. */
    static void waitUntil(BooleanSupplier condition) throws InterruptedException {
        // At most 250 rounds of 20 ms, about five seconds, before the "timed out" failure.
        for (int i = 0; i < 250 && !condition.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
        assertTrue("timed out", condition.getAsBoolean());
    }
}
