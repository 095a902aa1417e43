// Stand-in for the video API, which can't be had here; run on its own: java stubs/VideoServer.java DIR PORT
// GET /videos?category=C answers {"data":[{"video_name":...,"video_url":...}]} for the .mp4 files
// of DIR/C, and GET /files/C/NAME.mp4 serves one of them with its length.
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URISyntaxException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;

public class VideoServer {

    public static void main(String[] args) throws IOException {
        File dir = new File(args[0]).getCanonicalFile();
        HttpServer server = HttpServer.create(new InetSocketAddress("localhost", Integer.parseInt(args[1])), 0);
        server.createContext("/videos", exchange -> {
            String category = "";
            String query = exchange.getRequestURI().getQuery();
            for (String pair : (query == null ? "" : query).split("&")) {
                if (pair.startsWith("category=")) {
                    category = pair.substring("category=".length());
                }
            }
            File[] files = new File(dir, category).listFiles((d, name) -> name.endsWith(".mp4"));
            files = files == null ? new File[0] : files;
            Arrays.sort(files);
            StringBuilder json = new StringBuilder("{\"data\":[");
            String separator = "";
            for (File file : files) {
                String name = file.getName().substring(0, file.getName().length() - ".mp4".length());
                String url;
                try {
                    url = new URI("http", exchange.getRequestHeaders().getFirst("Host"),
                            "/files/" + category + "/" + file.getName(), null, null).toASCIIString();
                } catch (URISyntaxException e) {
                    throw new IOException(e);
                }
                json.append(separator).append("{\"video_name\":\"").append(name.replace("\\", "\\\\").replace("\"", "\\\""))
                        .append("\",\"video_url\":\"").append(url).append("\"}");
                separator = ",";
            }
            byte[] body = json.append("]}").toString().getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json");
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.createContext("/files/", exchange -> {
            File file = new File(dir, exchange.getRequestURI().getPath().substring("/files/".length())).getCanonicalFile();
            if (!file.getPath().startsWith(dir.getPath() + File.separator) || !file.isFile()) {
                exchange.sendResponseHeaders(404, -1);
                exchange.close();
                return;
            }
            exchange.sendResponseHeaders(200, file.length());
            try (OutputStream out = exchange.getResponseBody()) {
                Files.copy(file.toPath(), out);
            }
        });
        server.start();
        System.out.println("Video API on http://localhost:" + args[1] + "/ serving " + dir);
    }
}
