/*
 * Stand-in for the app's backend server, which cannot be had here. Used by the tests (started
 * in-process) and by the start class; loopback only. It serves every POST endpoint of the app's
 * ApiService at the root of its base URL, plus searchTravelFlight, generic_collections/getMonnifyAcct,
 * the card-payment page (/pay/<transaction id>), receipts (/receipt/<id>) and the SMS outbox
 * (GET /outbox). All state is kept in memory by Backend; the catalogue comes from stubs/catalogue.json.
 * This file holds the HTTP side and the protocol's field encoding (the same DESede and AES schemes as
 * app.util.AppUtils and app.util.AesCipher, keys from system properties backend.desKey / backend.aesKey).
 */
package stub.backend;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.ByteBuffer;
import java.nio.charset.CharacterCodingException;
import java.nio.charset.CodingErrorAction;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class BackendServer {

    private final HttpServer http;
    private final ExecutorService pool;
    private final Backend backend;

    private BackendServer(HttpServer http, ExecutorService pool, Backend backend) {
        this.http = http;
        this.pool = pool;
        this.backend = backend;
    }

    /** Starts on 127.0.0.1 at the given port (0 picks a free one). */
    public static BackendServer start(int port) throws IOException {
        HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        ExecutorService pool = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "backend-stand-in");
            t.setDaemon(true);
            return t;
        });
        Backend backend = new Backend(Backend.loadCatalogue());
        BackendServer server = new BackendServer(http, pool, backend);
        backend.baseUrl = server.baseUrl();
        http.createContext("/", server::handle);
        http.setExecutor(pool);
        http.start();
        return server;
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    /** The SMS messages the server would have sent, oldest first. */
    public List<Sms> outbox() {
        return backend.outbox();
    }

    /** The code of the last SMS sent to this phone number or to the phone of this username (e-mail). */
    public String lastOtp(String phoneOrUsername) {
        return backend.lastOtp(phoneOrUsername);
    }

    /** One SMS the server would have sent: recipient phone, text, and the code it carries. */
    public static final class Sms {
        public final String to, text, otp;

        Sms(String to, String text, String otp) {
            this.to = to;
            this.text = text;
            this.otp = otp;
        }
    }

    public static void main(String[] args) throws IOException {
        BackendServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("Backend stand-in listening on " + server.baseUrl());
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath().replaceFirst("^/+", "");
            String method = ex.getRequestMethod();
            if (path.equals("outbox")) {
                send(ex, 200, "application/json", Backend.GSON.toJson(outbox()));
            } else if (path.equals("pay/return")) {
                String query = ex.getRequestURI().getRawQuery();
                String status = param(query, "status");
                send(ex, 200, "text/html", page("Payment " + status, "<p>Transaction " + html(param(query, "transaction_id"))
                        + ": payment " + html(status) + ".</p><p>You can return to the app.</p>"));
            } else if (path.startsWith("pay/")) {
                String[] parts = path.substring(4).split("/");
                if (parts.length == 2 && method.equals("POST")) {
                    String status = backend.payByCard(parts[0], parts[1].equals("confirm"));
                    if (status == null) {
                        send(ex, 404, "text/html", page("Not found", "<p>Unknown transaction.</p>"));
                    } else {
                        ex.getResponseHeaders().add("Location", "/pay/return?transaction_id=" + parts[0] + "&status=" + status);
                        send(ex, 303, "text/html", "");
                    }
                } else {
                    String body = backend.cardPage(parts[0]);
                    send(ex, body == null ? 404 : 200, "text/html", page("Card payment", body == null ? "<p>Unknown transaction.</p>" : body));
                }
            } else if (path.startsWith("receipt/")) {
                String body = backend.receiptPage(path.substring(8));
                send(ex, body == null ? 404 : 200, "text/html", page("Receipt", body == null ? "<p>Unknown transaction.</p>" : body));
            } else if (method.equals("POST")) {
                byte[] raw;
                try (InputStream in = ex.getRequestBody()) {
                    raw = in.readAllBytes();
                }
                String text = new String(raw, StandardCharsets.UTF_8).trim();
                JsonObject request = text.isEmpty() ? new JsonObject() : JsonParser.parseString(text).getAsJsonObject();
                Backend.Reply reply = backend.call(path, request);
                if (reply.cookie != null) {
                    ex.getResponseHeaders().add("x-cookies", reply.cookie);
                }
                send(ex, reply.status, "application/json", reply.body.toString());
            } else {
                send(ex, 404, "text/plain", "Not found");
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 400, "application/json", "{\"response_message\":\"Bad request\"}");
        }
    }

    private static void send(HttpExchange ex, int status, String type, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", type + "; charset=utf-8");
        ex.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static String param(String query, String name) {
        if (query != null) {
            for (String pair : query.split("&")) {
                String[] kv = pair.split("=", 2);
                if (kv[0].equals(name) && kv.length == 2) {
                    return URLDecoder.decode(kv[1], StandardCharsets.UTF_8);
                }
            }
        }
        return "";
    }

    static String html(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    private static String page(String title, String body) {
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><meta name=\"viewport\" content=\"width=device-width\">"
                + "<title>" + html(title) + "</title></head><body style=\"font-family:sans-serif;margin:24px\"><h2>" + html(title)
                + "</h2>" + body + "</body></html>";
    }

    // ---- Field encoding of the app's protocol ----

    private static final String DES_KEY = System.getProperty("backend.desKey", "YOUR_DESEDE_KEY");
    private static final String AES_KEY = System.getProperty("backend.aesKey", "YOUR_ENCRYPTION_KEY");

    private static Cipher des(int mode) throws Exception {
        byte[] key = Arrays.copyOf(MessageDigest.getInstance("MD5").digest(DES_KEY.getBytes(StandardCharsets.UTF_8)), 24);
        System.arraycopy(key, 0, key, 16, 8);
        Cipher cipher = Cipher.getInstance("DESede/ECB/PKCS5Padding");
        cipher.init(mode, new SecretKeySpec(key, "DESede"));
        return cipher;
    }

    /** Encodes a field the way the app's AppUtils.encrypt does. */
    static String enc(String plain) {
        try {
            return Base64.getEncoder().encodeToString(des(Cipher.ENCRYPT_MODE).doFinal(plain.getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** Decodes a field encoded by the app, or returns null when the value is not such an encoding. */
    static String dec(String value) {
        if (value == null || value.isEmpty()) {
            return null;
        }
        try {
            byte[] bytes = Base64.getDecoder().decode(value.trim());
            if (bytes.length == 0 || bytes.length % 8 != 0) {
                return null;
            }
            return text(des(Cipher.DECRYPT_MODE).doFinal(bytes));
        } catch (Exception e) {
            return null;
        }
    }

    /** Decodes a value that the app encoded with app.util.AesCipher, or null. */
    static String aesDec(String value) {
        try {
            byte[] key = MessageDigest.getInstance("SHA-256").digest(AES_KEY.getBytes(StandardCharsets.UTF_8));
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key, "AES"), new IvParameterSpec(new byte[16]));
            return text(cipher.doFinal(Base64.getMimeDecoder().decode(value)));
        } catch (Exception e) {
            return null;
        }
    }

    private static String text(byte[] bytes) {
        try {
            String s = StandardCharsets.UTF_8.newDecoder().onMalformedInput(CodingErrorAction.REPORT)
                    .onUnmappableCharacter(CodingErrorAction.REPORT).decode(ByteBuffer.wrap(bytes)).toString();
            for (char c : s.toCharArray()) {
                if (Character.isISOControl(c) && c != '\n' && c != '\r' && c != '\t') {
                    return null;
                }
            }
            return s;
        } catch (CharacterCodingException e) {
            return null;
        }
    }
}
