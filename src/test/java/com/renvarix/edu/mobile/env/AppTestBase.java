/*
 * Gives each Robolectric test a local gateway server, started on a free port before the test and
 * stopped after it. It rewrites Constant.HOST and Constant.STATIC_HOST so that every request the
 * app makes goes to that server. failingGateway swaps in a second local server that records each
 * decoded request body and answers every call with code 500; stopGateway stops that server too.
 * waitFor and texts are the helpers tests use to drain the main looper while answers arrive and to
 * read what the screen shows.
 */
package com.renvarix.edu.mobile.env;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.renvarix.edu.mobile.env.constant.Constant;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import gateway.Gateway;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the gateway stand-in on this machine for each test and points the app (gateway and pictures) at it.
 * Answers arrive on OkHttp's threads and are posted to the main looper, so tests wait with {@link #waitFor}.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    /**
     * Set only by failingGateway and null in tests that never call it, so stopGateway checks it
     * before stopping.
     */
    private HttpServer failing;

    @Before
    public void startGateway() throws Exception {
        // Port 0 lets the gateway take any free port; the returned base address ends in the
        // /edu-gateway path that requests are built on.
        Constant.HOST = Gateway.start(0);
        // Pictures come from the same server root, so only the gateway path is cut off; for
        // example, a base ending in :4567/edu-gateway becomes one ending in :4567.
        Constant.STATIC_HOST = Constant.HOST.replace("/edu-gateway", "");
    }

    @After
    public void stopGateway() {
        Gateway.stop();
        if (failing != null) {
            failing.stop(0);
        }
    }

    /** Points the app at a gateway that answers every call with code 500 and no data; returns the bodies it gets. */
    protected List<String> failingGateway() throws Exception {
        List<String> bodies = Collections.synchronizedList(new ArrayList<>());
        // Binding the loopback address on port 0 gives a free port, which is read back below to
        // build Constant.HOST.
        failing = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        failing.createContext("/", ex -> {
            // Bodies are URL-decoded so tests can search form fields as plain text, as the
            // coursetype check in CoursesNewsTest does.
            bodies.add(URLDecoder.decode(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8), "UTF-8"));
            byte[] out = "{\"code\":\"500\"}".getBytes(StandardCharsets.UTF_8);
            // The HTTP status is 200, so the failure shows only in the body's code field, and the
            // body has no data field.
            ex.sendResponseHeaders(200, out.length);
            ex.getResponseBody().write(out);
            ex.close();
        });
        failing.start();
        // Only the gateway base moves here; STATIC_HOST still points at the server from
        // startGateway.
        Constant.HOST = "http://127.0.0.1:" + failing.getAddress().getPort() + "/edu-gateway";
        return bodies;
    }

    /** Runs the main looper until the condition holds; fails after ten seconds. */
    public static void waitFor(Callable<Boolean> condition) {
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        // Ten-second deadline, counted from wall-clock time rather than the looper's clock,
        // because answers come from real OkHttp threads.
        long end = System.currentTimeMillis() + 10000;
        try {
            while (!condition.call()) {
                if (System.currentTimeMillis() > end) {
                    throw new AssertionError("timed out waiting");
                }
                // Idling runs the callbacks that background threads have posted; the short sleep
                // gives those threads time to post more before the condition is checked again.
                looper.idle();
                Thread.sleep(20);
            }
        } catch (AssertionError e) {
            // The timeout error is rethrown as it is, so it is not wrapped; any other exception
            // from the condition becomes an assertion failure below.
            throw e;
        } catch (Exception e) {
            throw new AssertionError(e);
        }
        // A last idle drains anything queued since the final check, so UI work that follows the
        // awaited change has run before the test goes on.
        looper.idle();
    }

    /** The texts of the visible text views under the view, in layout order. */
    public static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        // A hidden or gone view hides its whole subtree, so its children are never visited.
        if (view.getVisibility() != View.VISIBLE) {
            return out;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                // Depth-first, in child order, so the result follows the order of the layout tree.
                out.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out;
    }
}
