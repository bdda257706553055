package appsinfo;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;

/**
 * Stand-in for the config server of App.checkAppsInfo: answers the POST with this folder's JSON file
 * named after the posted appPackage, or 404. From the project root: java stubs/appsinfo/AppsInfoServer.java PORT
 */
public class AppsInfoServer {
    public static void main(String[] args) throws IOException {
        start(Integer.parseInt(args[0]), Path.of("stubs/appsinfo"));
    }

    public static HttpServer start(int port, Path folder) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/checkAppsInfo", exchange -> {
            String appPackage = new String(exchange.getRequestBody().readAllBytes()).replaceAll(".*appPackage=([\\w.]*).*", "$1");
            Path file = folder.resolve(appPackage + ".json");
            byte[] reply = Files.isRegularFile(file) ? Files.readAllBytes(file) : new byte[0];
            int status = reply.length > 0 ? 200 : 404;
            System.out.println("checkAppsInfo " + appPackage + ": " + status);
            exchange.sendResponseHeaders(status, status == 200 ? reply.length : -1);
            exchange.getResponseBody().write(reply);
            exchange.close();
        });
        server.start();
        return server;
    }
}
