/*
 * Starts one embedded TomEE on a random HTTP port, deploying the classpath as the /app web app. It
 * then sends GET requests with optional Basic credentials to the login and logout servlets,
 * checking status codes, headers and the names recorded in LoginContext. All tests share that
 * container and the static LoginContext.
 */
package kz.selnevik.tomee.jaas;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Base64;
import java.util.Scanner;

import org.apache.tomee.embedded.Configuration;
import org.apache.tomee.embedded.Container;
import org.junit.BeforeClass;
import org.junit.Test;

import kz.selnevik.tomee.jaas.context.LoginContext;

public class HttpBasicTest {

    private static int port;

    @BeforeClass
    public static void start() {
        // The real port is only known after startup, so it is read back from the configuration.
        port = new Container(new Configuration().randomHttpPort())
                .deployClasspathAsWebApp("/app", new File("src/main/webapp")).getConfiguration().getHttpPort();
    }

    /**
     * Only builds the connection; the request goes out when a test first reads the response code.
     */
    private static HttpURLConnection get(String path, String credentials) throws Exception {
        HttpURLConnection connection =
                (HttpURLConnection) new URL("http://localhost:" + port + "/app" + path).openConnection();
        if (credentials != null) {
            // Encodes "user:password" with the platform default charset, as HTTP Basic requires.
            connection.setRequestProperty("Authorization",
                    "Basic " + Base64.getEncoder().encodeToString(credentials.getBytes()));
        }
        return connection;
    }

    @Test
    public void login() throws Exception {
        assertEquals(200, get(LoginServlet.PATH, "alice:secret").getResponseCode());
        assertTrue(LoginContext.contains("alice"));
    }

    @Test
    public void logout() throws Exception {
        HttpURLConnection connection = get(LogoutServlet.PATH, "alice:secret");
        // Logout is expected to answer 401 with a fresh challenge, so the client drops its
        // credentials.
        assertEquals(401, connection.getResponseCode());
        assertEquals("Basic realm=\"Authentication required\"", connection.getHeaderField("WWW-Authenticate"));
        // HttpURLConnection exposes a 4xx body only through getErrorStream.
        assertEquals("ok", new Scanner(connection.getErrorStream()).next());
        assertFalse(LoginContext.contains("alice"));
    }

    @Test
    public void loginRules() throws Exception {
        assertEquals(401, get(LoginServlet.PATH, null).getResponseCode());
        assertEquals(401, get(LoginServlet.PATH, "alice:wrong").getResponseCode());
        assertEquals(401, get(LoginServlet.PATH, "nobody:secret").getResponseCode());
        // bob's password passes but access is expected to be refused with 403, unlike the 401
        // cases for missing or wrong credentials.
        assertEquals(403, get(LoginServlet.PATH, "bob:secret").getResponseCode());
    }
}
