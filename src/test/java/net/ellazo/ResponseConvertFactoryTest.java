/*
 * Starts a JDK HttpServer on a free local port that answers every path with HTTP 200. The body's
 * code field depends on whether the query holds news_id=1. A Retrofit ApiService is then built
 * over the server with ResponseConvertFactory and the RxJava call adapter. The test checks that a
 * body with code 200 returns an ApiResult holding the parsed data, and that any other code
 * surfaces as an ApiException. The server is created before each test and stopped after it.
 */
package net.ellazo;

import com.sun.net.httpserver.HttpServer;

import net.ellazo.bean.ApiException;
import net.ellazo.bean.ApiResult;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

/** The converter as DataLoader builds its Retrofit client, against a local HTTP server. */
@RunWith(RobolectricTestRunner.class)
public class ResponseConvertFactoryTest {
    private HttpServer server;
    private ApiService api;

    @Before
    public void start() throws Exception {
        // Port 0 lets the system pick a free port, which is read back through getAddress() for the
        // base URL.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            String id = exchange.getRequestURI().getQuery();
            String body = id.contains("news_id=1")
                    ? "{\"code\":200,\"data\":{\"title\":\"开学通知\"}}"
                    : "{\"code\":404,\"message\":\"新闻不存在\"}";
            byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
            // The HTTP status is 200 even for the 404 body, so the failure can only come from the
            // converter reading the code inside the body.
            exchange.sendResponseHeaders(200, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
        server.start();
        api = new Retrofit.Builder()
                .addConverterFactory(ResponseConvertFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .baseUrl("http://127.0.0.1:" + server.getAddress().getPort() + "/teacher/")
                .build()
                .create(ApiService.class);
    }

    @After
    public void stop() {
        server.stop(0);
    }

    @Test
    public void code200BecomesApiResultHoldingData_otherCodeBecomesApiException() throws Exception {
        ApiResult result = api.newsDetails("1").toBlocking().first();
        assertEquals(200, result.code);
        assertEquals("开学通知", ((JSONObject) result.apiResultJsonData).getString("title"));

        try {
            api.newsDetails("2").toBlocking().first();
            fail("a non-200 code must fail");
        } catch (ApiException e) {
            assertTrue(e.getMessage().contains("新闻不存在"));
        }
    }
}
