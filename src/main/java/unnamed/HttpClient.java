package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * JSON POST to the backend. The system property {@link #SERVER_PROPERTY} ("host:port") takes the
 * place of the backend's host api.server.example when set (README); other URLs stay as given.
 */
public class HttpClient {
    public static final String SERVER_PROPERTY = "beauty.api.server";
    private static final String API_HOST = "api.server.example";

    public static String post(String url, String body) throws IOException {
        URL target = new URL(url);
        String server = System.getProperty(SERVER_PROPERTY);
        if (server != null && !server.isEmpty() && API_HOST.equals(target.getHost())) {
            target = new URL(target.getProtocol() + "://" + server + target.getFile());
        }
        HttpURLConnection connection = (HttpURLConnection) target.openConnection();
        try {
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(15000);
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
            OutputStream out = connection.getOutputStream();
            out.write(body.getBytes(StandardCharsets.UTF_8));
            out.close();
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                throw new IOException("HTTP " + connection.getResponseCode() + " from " + url);
            }
            InputStream in = connection.getInputStream();
            ByteArrayOutputStream result = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int count;
            while ((count = in.read(buffer)) != -1) {
                result.write(buffer, 0, count);
            }
            in.close();
            return new String(result.toByteArray(), StandardCharsets.UTF_8);
        } finally {
            connection.disconnect();
        }
    }
}
