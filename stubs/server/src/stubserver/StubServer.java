/* Stand-in backend server: serves every backend path the app calls, on 127.0.0.1:443 (https) and 127.0.0.1:80 (http). */
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;
import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.KeyStore;
import java.security.cert.X509Certificate;
import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Executors;
import javax.imageio.ImageIO;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public final class StubServer {
    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().serializeNulls().create();
    static final String PASS = "changeit";
    static final DateTimeFormatter RFC822 = DateTimeFormatter.ofPattern("EEE, dd MMM yyyy HH:mm:ss Z", Locale.US);
    static final DateTimeFormatter PLAIN = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss", Locale.US);
    static final DateTimeFormatter YMD = DateTimeFormatter.ofPattern("yyyyMMdd", Locale.US);

    final Market mk;
    final Map<String, JsonObject> devices = new LinkedHashMap<>();
    final List<JsonObject> notifyRequests = new ArrayList<>(), feedback = new ArrayList<>();

    StubServer(Market mk) {
        this.mk = mk;
    }

    public static void main(String[] args) throws Exception {
        Path data = Paths.get(args.length > 0 ? args[0] : "stubs/server/data").toAbsolutePath();
        Path keys = Paths.get(args.length > 1 ? args[1] : "target/stub-server").toAbsolutePath();
        Path hostsFile = args.length > 2 ? Paths.get(args[2]) : data.getParent().resolve("hosts");
        Set<String> hosts = new LinkedHashSet<>();
        for (String line : Files.readAllLines(hostsFile)) {
            String[] f = line.replaceAll("#.*", "").trim().split("\\s+");
            for (int i = 1; i < f.length; i++) hosts.add(f[i]);
        }
        StubServer s = new StubServer(new Market(data));
        SSLContext ssl = SSLContext.getInstance("TLS");
        KeyStore ks = keys(keys, hosts);
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(ks, PASS.toCharArray());
        ssl.init(kmf.getKeyManagers(), null, null);
        HttpsServer https = HttpsServer.create(new InetSocketAddress("127.0.0.1", 443), 64);
        https.setHttpsConfigurator(new HttpsConfigurator(ssl));
        HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", 80), 64);
        for (HttpServer srv : List.of(https, http)) {
            srv.createContext("/", s::serve);
            srv.setExecutor(Executors.newCachedThreadPool());
            srv.start();
        }
        System.out.println("stub server: https://127.0.0.1:443 and http://127.0.0.1:80, data " + data + ", trust store " + keys.resolve("trust.p12"));
    }

    /** The server key (SAN = every host in the hosts file) and the trust store holding its certificate, made with keytool when absent or stale. */
    static KeyStore keys(Path dir, Set<String> hosts) throws Exception {
        Files.createDirectories(dir);
        File key = dir.resolve("stub.p12").toFile(), trust = dir.resolve("trust.p12").toFile(), cert = dir.resolve("stub.crt").toFile();
        if (key.exists() && trust.exists()) {
            KeyStore ks = load(key);
            Set<String> have = new LinkedHashSet<>();
            Collection<List<?>> san = ((X509Certificate) ks.getCertificate("stub")).getSubjectAlternativeNames();
            if (san != null) for (List<?> e : san) have.add(String.valueOf(e.get(1)));
            if (have.containsAll(hosts) && load(trust).getCertificate("stub") != null) return ks;
        }
        key.delete();
        trust.delete();
        cert.delete();
        StringBuilder sanArg = new StringBuilder("SAN=ip:127.0.0.1");
        for (String h : hosts) sanArg.append(",dns:").append(h);
        String keytool = Paths.get(System.getProperty("java.home"), "bin", "keytool").toString();
        run(keytool, "-genkeypair", "-alias", "stub", "-keyalg", "RSA", "-keysize", "2048", "-validity", "3650", "-dname", "CN=stub",
                "-ext", sanArg.toString(), "-keystore", key.getPath(), "-storetype", "PKCS12", "-storepass", PASS, "-keypass", PASS);
        run(keytool, "-exportcert", "-rfc", "-alias", "stub", "-keystore", key.getPath(), "-storetype", "PKCS12", "-storepass", PASS,
                "-file", cert.getPath());
        run(keytool, "-importcert", "-noprompt", "-alias", "stub", "-file", cert.getPath(), "-keystore", trust.getPath(),
                "-storetype", "PKCS12", "-storepass", PASS);
        return load(key);
    }

    static KeyStore load(File f) throws Exception {
        KeyStore ks = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(f)) {
            ks.load(in, PASS.toCharArray());
        }
        return ks;
    }

    static void run(String... cmd) throws Exception {
        Process p = new ProcessBuilder(cmd).redirectErrorStream(true).start();
        String out = new String(p.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        if (p.waitFor() != 0) throw new IOException(String.join(" ", cmd) + " failed: " + out);
    }

    static final class Req {
        String method, path, host, body = "";
        final Map<String, String> q = new HashMap<>(), form = new HashMap<>();
        JsonObject json;
        com.sun.net.httpserver.Headers headers;

        String p(String k) {
            String v = q.containsKey(k) ? q.get(k) : form.get(k);
            if (v == null && json != null && json.has(k) && !json.get(k).isJsonNull()) v = json.get(k).getAsString();
            return v;
        }
    }

    static final class Res {
        final int code;
        final String type;
        final byte[] body;

        Res(int code, String type, byte[] body) {
            this.code = code; this.type = type; this.body = body;
        }
    }

    static Res json(int code, JsonElement e) {
        return new Res(code, "application/json; charset=utf-8", GSON.toJson(e).getBytes(StandardCharsets.UTF_8));
    }

    static void parse(String raw, Map<String, String> into) {
        if (raw == null || raw.isEmpty()) return;
        for (String kv : raw.split("&")) {
            int i = kv.indexOf('=');
            String k = URLDecoder.decode(i < 0 ? kv : kv.substring(0, i), StandardCharsets.UTF_8);
            into.put(k, i < 0 ? "" : URLDecoder.decode(kv.substring(i + 1), StandardCharsets.UTF_8));
        }
    }

    void serve(HttpExchange ex) throws IOException {
        Res res;
        Req r = new Req();
        try {
            r.method = ex.getRequestMethod();
            r.path = ex.getRequestURI().getRawPath();
            r.host = ex.getRequestHeaders().getFirst("Host");
            r.headers = ex.getRequestHeaders();
            parse(ex.getRequestURI().getRawQuery(), r.q);
            r.body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            String ct = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
            if (ct.contains("x-www-form-urlencoded")) parse(r.body, r.form);
            else if (r.body.trim().startsWith("{")) r.json = JsonParser.parseString(r.body).getAsJsonObject();
            res = route(r);
        } catch (RuntimeException e) {
            res = json(400, obj("status", "0", "message", "bad request: " + e));
        }
        System.out.println(r.method + " " + r.host + ex.getRequestURI() + " -> " + res.code);
        ex.getResponseHeaders().set("Content-Type", res.type);
        ex.sendResponseHeaders(res.code, res.body.length == 0 ? -1 : res.body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(res.body);
        }
    }

    Res route(Req r) {
        String[] seg = r.path.replaceAll("^/+|/+$", "").split("/");
        String last = seg[seg.length - 1], prev = seg.length > 1 ? seg[seg.length - 2] : "";
        if (prev.equals("articles")) return article(last);
        if (last.endsWith(".png")) return png(r.path);
        if (prev.equals("_stub") && last.equals("received")) return received();
        switch (last) {
            case "master": return masters(null);
            case "masterList": return masters(r.p("source"));
            case "screener": return screener(r);
            case "snapshot": return "info".equals(r.p("cmd")) ? info(r.p("tick")) : unknownCmd(r);
            case "news": return prev.equals("v2") ? tickerNews(r.p("symbol")) : news(r);
            case "chartdata": return chartData(r.p("tick"), r.p("range"));
            case "device_info": return deviceInfo(r);
            case "notify_me": return notifyMe(r);
            case "SendFeedback": return sendFeedback(r);
            case "versionCheckAPI": return versionCheck(r);
            case "GetAboutUs": return aboutUs(r);
            case "stockSearch": return search(r.p("source"));
            case "stockscreener": return stockScreener(r.p("screener"));
            case "stockDetail": return stockDetail(r.p("source"));
            case "stockChart": return stockChart(r.p("source"), r.p("interval"), r.p("range"));
            case "stockChainDeta": return chainDates(r.p("source"));
            case "stockChain": return chain(r.p("source"), r.p("dateStr"));
            case "get_screen.php": return screenNews(r);
            case "stockPower": return power(r.p("source"));
            default: return json(404, obj("status", "0", "message", "no such path: " + r.path));
        }
    }

    static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) o.add((String) kv[i], el(kv[i + 1]));
        return o;
    }

    static JsonElement el(Object v) {
        if (v == null) return JsonNull.INSTANCE;
        if (v instanceof JsonElement) return (JsonElement) v;
        if (v instanceof Number) return new JsonPrimitive((Number) v);
        if (v instanceof Boolean) return new JsonPrimitive((Boolean) v);
        if (v instanceof Collection) {
            JsonArray a = new JsonArray();
            for (Object o : (Collection<?>) v) a.add(el(o));
            return a;
        }
        return new JsonPrimitive(String.valueOf(v));
    }

    static BigDecimal r(double x) {
        return BigDecimal.valueOf(x).setScale(Math.abs(x) < 10 ? 4 : 2, RoundingMode.HALF_UP);
    }

    static BigDecimal r2(double x) {
        return BigDecimal.valueOf(x).setScale(2, RoundingMode.HALF_UP);
    }

    static String f2(double x) {
        return String.format(Locale.US, "%.2f", x);
    }

    static String big(double x) {
        double a = Math.abs(x);
        if (a >= 1e12) return f2(x / 1e12) + "T";
        if (a >= 1e9) return f2(x / 1e9) + "B";
        if (a >= 1e6) return f2(x / 1e6) + "M";
        if (a >= 1e3) return f2(x / 1e3) + "K";
        return f2(x);
    }

    static long epochMs(String isoDate) {
        return LocalDate.parse(isoDate).atStartOfDay().toInstant(ZoneOffset.UTC).toEpochMilli();
    }

    Res unknownCmd(Req r) {
        return json(400, obj("status", "0", "message", "unknown cmd: " + r.p("cmd")));
    }

    Res noStock(String sym) {
        return json(404, obj("status", "0", "message", "unknown symbol: " + sym));
    }

    Res screener(Req r) {
        String cmd = String.valueOf(r.p("cmd"));
        switch (cmd) {
            case "conf": {
                JsonArray mkts = new JsonArray();
                for (JsonElement e : mk.markets) mkts.add(obj("key", Market.str(e.getAsJsonObject(), "key"), "label", Market.str(e.getAsJsonObject(), "label")));
                return json(200, obj("creterias", mk.screener.get("criteria"), "mkts", mkts));
            }
            case "mkts": {
                JsonArray res = new JsonArray();
                for (JsonElement e : mk.markets) res.add(obj("mkt", Market.str(e.getAsJsonObject(), "key"), "label", Market.str(e.getAsJsonObject(), "label")));
                return json(200, obj("results", res, "status", "1"));
            }
            case "mktscans": {
                String mkt = r.p("mkt");
                List<String> universe = mkt == null ? List.of() : mk.inMarket(mkt);
                if (universe.isEmpty()) return json(404, obj("results", obj("bull", List.of(), "bear", List.of()), "status", "0"));
                JsonArray bull = new JsonArray(), bear = new JsonArray();
                for (JsonElement e : mk.screener.getAsJsonArray("scans")) {
                    JsonObject scan = e.getAsJsonObject();
                    List<String> ticks = mk.select(universe, scan);
                    if (ticks.isEmpty()) continue;
                    ("bull".equals(Market.str(scan, "side")) ? bull : bear).add(obj("name", Market.str(scan, "name"), "ticks", ticks));
                }
                return json(200, obj("results", obj("bull", bull, "bear", bear), "status", "1"));
            }
            case "screen": {
                String x = r.headers.getFirst("xFilter");
                if (!"POST".equals(r.method)) return json(405, obj("status", "0", "res", List.of()));
                if (x == null || x.isBlank()) return json(400, obj("status", "0", "res", List.of()));
                List<String> found = mk.screen(JsonParser.parseString(x).getAsJsonObject());
                if (found == null) return json(404, obj("status", "0", "res", List.of()));
                List<List<String>> pages = new ArrayList<>();
                for (int i = 0; i < found.size(); i += 100) pages.add(found.subList(i, Math.min(found.size(), i + 100)));
                return json(200, obj("status", "1", "res", pages));
            }
            default:
                return unknownCmd(r);
        }
    }

    Res info(String tick) {
        JsonObject s = mk.stock(tick);
        if (s == null) return noStock(tick);
        String ind = Market.str(s, "industry");
        int total = 0, up = 0, down = 0;
        double chg = 0;
        for (String o : mk.stocks.keySet()) {
            if (!ind.equals(mk.text(o, "industry"))) continue;
            double c = mk.m(o, "changePct");
            total++;
            chg += c;
            if (c > 0) up++; else if (c < 0) down++;
        }
        JsonObject rt = s.getAsJsonObject("ratings");
        int[] n = new int[5];
        String[] keys = {"strongBuy", "buy", "hold", "sell", "strongSell"};
        int count = 0;
        double score = 0;
        for (int i = 0; i < 5; i++) { n[i] = rt.get(keys[i]).getAsInt(); count += n[i]; score += n[i] * (i + 1); }
        JsonArray earnings = new JsonArray();
        if (s.getAsJsonArray("earnings").size() > 0)
            earnings.add(obj("date", "Date", "surprise", "Surprise", "estimate", "Estimate", "reported", "Reported", "surprisePct", "Surprise %", "loading", null));
        List<JsonObject> es = new ArrayList<>();
        for (JsonElement e : s.getAsJsonArray("earnings")) es.add(e.getAsJsonObject());
        es.sort(Comparator.comparing((JsonObject e) -> Market.str(e, "date")).reversed());
        for (JsonObject e : es) {
            double est = Market.num(e, "estimate"), rep = Market.num(e, "reported");
            earnings.add(obj("date", Market.str(e, "date"), "surprise", f2(rep - est), "estimate", f2(est), "reported", f2(rep),
                    "surprisePct", est == 0 ? "-" : f2((rep - est) / Math.abs(est) * 100) + "%", "loading", null));
        }
        JsonArray insides = new JsonArray();
        for (JsonElement e : s.getAsJsonArray("insiders")) {
            JsonObject i = e.getAsJsonObject();
            insides.add(obj("date", Market.str(i, "date"), "shares", Market.str(i, "shares"), "price", r2(Market.num(i, "price")),
                    "name", Market.str(i, "name"), "title", Market.str(i, "title"), "type", Market.str(i, "type")));
        }
        JsonArray divs = new JsonArray(), splits = new JsonArray();
        for (JsonElement e : s.getAsJsonArray("dividends"))
            divs.add(obj("date", epochMs(Market.str(e.getAsJsonObject(), "date")), "cash", Market.num(e.getAsJsonObject(), "cash")));
        for (JsonElement e : s.getAsJsonArray("splits"))
            splits.add(obj("date", epochMs(Market.str(e.getAsJsonObject(), "date")), "split", Market.str(e.getAsJsonObject(), "ratio")));
        JsonObject data = obj(
                "indu_info", obj("total", String.valueOf(total), "even", String.valueOf(total - up - down), "gainer", String.valueOf(up),
                        "name", ind, "id", Market.str(s, "industryCode"), "loser", String.valueOf(down), "changePct", f2(chg / total)),
                "indu_code", Market.str(s, "industryCode"), "indu", ind, "peers", s.get("peers"), "comp_profile", Market.str(s, "profile"),
                "rating_cnt_buys", String.valueOf(n[1]), "rating_cnt_strong_buys", String.valueOf(n[0]), "earnings", earnings,
                "rating_cnt_sells", String.valueOf(n[3]), "cons_recom_curr", count == 0 ? null : r2(score / count),
                "rating_cnt_strong_sells", String.valueOf(n[4]), "rating_cnt_holds", String.valueOf(n[2]),
                "sector_code", Market.str(s, "sectorCode"), "sector", Market.str(s, "sector"),
                "insides", insides, "dividends", divs, "splits", splits);
        return json(200, obj("data", data, "status", "1"));
    }

    Res analysis(String tick) {
        JsonObject s = mk.stock(tick);
        if (s == null) return noStock(tick);
        String sym = Market.str(s, "symbol"), sector = Market.str(s, "sector");
        JsonObject f = s.getAsJsonObject("fundamentals");
        JsonObject a = obj("comp_name_2", Market.str(s, "name"), "exchange", Market.str(s, "exchange"),
                "market_val", r2(mk.m(sym, "marketCapM")), "bvps_f0", f.get("bvps"), "eps_act_qr0", f.get("epsQ0"), "eps_act_fr0", f.get("epsF0"),
                "diluted_eps_net_4q", f.get("eps4q"), "eps_mean_est_qr0", f.get("estQ0"), "eps_mean_est_fr1", f.get("estF1"), "eps_mean_est_fr2", f.get("estF2"));
        String[][] cols = {{"pe_ratio_f1", "peF1"}, {"peg_ratio", "pegRatio"}, {"beta", "beta"}, {"div_yield", "divYield"},
                {"price_per_sales", "pricePerSales"}, {"price_book", "priceBook"}, {"price_cash", "priceCash"}, {"roe_q0", "roe"}, {"roa_q0", "roa"}};
        for (String[] c : cols) {
            double own = mk.m(sym, c[1]), ind = 0, all = 0;
            int ni = 0, na = 0;
            for (String o : mk.stocks.keySet()) {
                double v = mk.m(o, c[1]);
                if (Double.isNaN(v)) continue;
                all += v; na++;
                if (sector.equals(mk.text(o, "sector"))) { ind += v; ni++; }
            }
            a.add(c[0], Double.isNaN(own) ? JsonNull.INSTANCE : el(r2(own)));
            a.add(c[0] + "_indu", ni == 0 ? JsonNull.INSTANCE : el(r2(ind / ni)));
            a.add(c[0] + "_mkt", na == 0 ? JsonNull.INSTANCE : el(r2(all / na)));
        }
        return json(200, obj("data", a, "status", "1"));
    }

    List<JsonObject> newsItems(String symbol, Integer screen) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : mk.news) {
            JsonObject n = e.getAsJsonObject();
            boolean ok = true;
            if (symbol != null) {
                ok = false;
                for (JsonElement s : n.getAsJsonArray("symbols")) ok |= s.getAsString().equalsIgnoreCase(symbol.trim());
            }
            if (screen != null && screen != 32) {
                boolean in = false;
                for (JsonElement s : n.getAsJsonArray("screens")) in |= s.getAsInt() == screen;
                ok &= in;
            }
            if (ok) out.add(n);
        }
        Comparator<JsonObject> newest = Comparator.comparing((JsonObject n) -> Market.str(n, "published")).reversed();
        out.sort(screen != null && screen == 32 ? Comparator.comparingInt((JsonObject n) -> n.get("hits").getAsInt()).reversed() : newest);
        return out;
    }

    static String link(JsonObject n) {
        return "https://www.stockstracker.com/articles/" + Market.str(n, "id");
    }

    Res news(Req r) {
        String cmd = String.valueOf(r.p("cmd"));
        switch (cmd) {
            case "analysis": return analysis(r.p("tick"));
            case "ipo": return ipo();
            case "companyNews":
            case "top": {
                String tick = r.p("tick");
                if (cmd.equals("companyNews") && (tick == null || tick.isBlank())) return json(400, obj("news", List.of(), "status", "0"));
                List<JsonObject> items = newsItems(cmd.equals("top") ? null : tick, null);
                if (cmd.equals("top")) items = items.subList(0, Math.min(20, items.size()));
                JsonArray out = new JsonArray();
                for (JsonObject n : items) {
                    Instant t = Instant.parse(Market.str(n, "published"));
                    List<String> syms = new ArrayList<>();
                    JsonArray stocks = new JsonArray();
                    for (JsonElement s : n.getAsJsonArray("symbols")) {
                        String sym = s.getAsString();
                        syms.add(sym);
                        if (mk.stock(sym) == null) continue;
                        stocks.add(obj("p", f2(mk.m(sym, "price")), "s", sym, "c", f2(mk.m(sym, "change")), "t", "NYSE", "cp", f2(mk.m(sym, "changePct"))));
                    }
                    out.add(obj("hasPreview", !Market.str(n, "body").isEmpty(), "comments", Market.str(n, "comments"), "link", link(n),
                            "dislikes", Market.str(n, "dislikes"), "source", Market.str(n, "source"), "title", Market.str(n, "title"),
                            "pubDate", RFC822.format(t.atOffset(ZoneOffset.UTC)), "url", link(n), "symbols", String.join(",", syms),
                            "stocks", stocks, "hits", Market.str(n, "hits"), "id", Market.str(n, "id"),
                            "timestamp", String.valueOf(t.getEpochSecond()), "likes", Market.str(n, "likes")));
                }
                return json(200, obj("news", out, "status", "1"));
            }
            default: return unknownCmd(r);
        }
    }

    Res ipo() {
        JsonArray coming = new JsonArray(), past = new JsonArray();
        List<JsonObject> all = new ArrayList<>();
        for (JsonElement e : mk.ipos) all.add(e.getAsJsonObject());
        all.sort(Comparator.comparing((JsonObject o) -> Market.str(o, "date")));
        for (JsonObject i : all) {
            String tick = Market.str(i, "tick");
            boolean listed = !LocalDate.parse(Market.str(i, "date")).isAfter(mk.asOf);
            JsonObject row = obj("shares", Market.str(i, "shares"), "date", Market.str(i, "date"), "high", Market.str(i, "high"), "vol", "",
                    "low", Market.str(i, "low"), "name", Market.str(i, "name"), "tick", tick, "oprice", "", "cprice", "", "return", "");
            if (listed && mk.stock(tick) != null) {
                double o = Double.parseDouble(Market.str(i, "oprice")), c = mk.m(tick, "price");
                long vol = 0;
                for (Market.Bar b : mk.daily.get(tick)) vol += b.v;
                row.addProperty("oprice", f2(o));
                row.addProperty("cprice", f2(c));
                row.addProperty("vol", big(vol));
                row.addProperty("return", f2((c - o) / o * 100) + "%");
                past.add(row);
            } else if (!listed) {
                coming.add(row);
            }
        }
        JsonArray pastNewest = new JsonArray();
        for (int i = past.size() - 1; i >= 0; i--) pastNewest.add(past.get(i));
        return json(200, obj("ipo", List.of(obj("name", "Upcoming IPOs", "type", "new", "data", coming),
                obj("name", "Recent IPOs", "type", "old", "data", pastNewest)), "status", "1"));
    }

    Res chartData(String tick, String range) {
        JsonObject s = mk.stock(tick);
        if (s == null) return json(tick == null ? 400 : 404, new JsonArray());
        List<Market.Bar> bars = mk.series(Market.str(s, "symbol"), range == null ? "1d" : range, null);
        if (bars == null) return json(400, new JsonArray());
        JsonArray out = new JsonArray();
        for (Market.Bar b : bars) out.add(el(List.of(b.t, r(b.o), r(b.h), r(b.l), r(b.c), String.valueOf(b.v))));
        return json(200, out);
    }

    Res stockChart(String source, String interval, String range) {
        JsonObject s = mk.stock(source);
        if (s == null) return json(404, obj("chart", obj("result", List.of(), "error", "unknown symbol: " + source)));
        String sym = Market.str(s, "symbol");
        List<Market.Bar> bars = mk.series(sym, range == null ? "1d" : range, interval);
        if (bars == null) return json(400, obj("chart", obj("result", List.of(), "error", "bad range or interval")));
        List<Object> ts = new ArrayList<>(), o = new ArrayList<>(), h = new ArrayList<>(), l = new ArrayList<>(), c = new ArrayList<>(), v = new ArrayList<>();
        for (Market.Bar b : bars) { ts.add(b.t); o.add(r(b.o)); h.add(r(b.h)); l.add(r(b.l)); c.add(r(b.c)); v.add(b.v); }
        JsonObject meta = obj("symbol", sym, "exchangeName", "NYSE", "regularMarketPrice", r(mk.m(sym, "price")),
                "chartPreviousClose", r(mk.prevClose(sym)), "range", range, "dataGranularity", interval);
        return json(200, obj("chart", obj("result", List.of(obj("meta", meta, "timestamp", ts,
                "indicators", obj("quote", List.of(obj("open", o, "high", h, "low", l, "close", c, "volume", v))))), "error", null)));
    }

    Res stockDetail(String source) {
        JsonObject s = mk.stock(source);
        if (s == null) return json(404, obj("quoteResponse", obj("result", List.of(), "error", "unknown symbol: " + source)));
        String sym = Market.str(s, "symbol");
        Market.Bar b = mk.last(sym);
        JsonObject q = obj("exchange", "NYQ", "shortName", Market.str(s, "name"), "symbol", sym, "typeDisp", Market.str(s, "type"),
                "marketCap", fmt(mk.m(sym, "marketCapM") * 1e6, big(mk.m(sym, "marketCapM") * 1e6)),
                "regularMarketPrice", fmt(b.c, f2(b.c)),
                "regularMarketChangePercent", fmt(mk.m(sym, "changePct"), f2(mk.m(sym, "changePct")) + "%"),
                "regularMarketDayHigh", fmt(b.h, f2(b.h)), "regularMarketDayLow", fmt(b.l, f2(b.l)), "regularMarketOpen", fmt(b.o, f2(b.o)),
                "regularMarketPreviousClose", fmt(mk.prevClose(sym), f2(mk.prevClose(sym))), "regularMarketVolume", fmt(b.v, big(b.v)),
                "sharesOutstanding", fmt(Market.num(s, "sharesMillions") * 1e6, big(Market.num(s, "sharesMillions") * 1e6)),
                "fiftyTwoWeekHigh", fmt(mk.m(sym, "high52"), f2(mk.m(sym, "high52"))), "fiftyTwoWeekLow", fmt(mk.m(sym, "low52"), f2(mk.m(sym, "low52"))));
        return json(200, obj("quoteResponse", obj("result", List.of(q), "error", null)));
    }

    static JsonObject fmt(double raw, String text) {
        return obj("raw", r2(raw), "fmt", text);
    }

    Res search(String text) {
        List<JsonObject> out = new ArrayList<>();
        String t = text == null ? "" : text.trim().toLowerCase(Locale.ROOT);
        if (!t.isEmpty()) {
            for (JsonObject s : mk.stocks.values()) {
                String sym = Market.str(s, "symbol").toLowerCase(Locale.ROOT), name = Market.str(s, "name").toLowerCase(Locale.ROOT);
                if (sym.startsWith(t) || name.contains(t)) out.add(s);
            }
        }
        out.sort(Comparator.comparingInt((JsonObject s) -> Market.str(s, "symbol").equalsIgnoreCase(t) ? 0 : 1)
                .thenComparing(s -> Market.str(s, "symbol")));
        JsonArray a = new JsonArray();
        for (JsonObject s : out) a.add(obj("exchange", Market.str(s, "exchange"), "ticker", Market.str(s, "symbol"), "company", Market.str(s, "name")));
        return json(200, a);
    }

    Res stockScreener(String name) {
        JsonObject screens = mk.screener.getAsJsonObject("screens");
        if (name == null || !screens.has(name)) return json(404, obj("code", "404", "message", "unknown screener: " + name, "data", List.of()));
        JsonArray data = new JsonArray();
        for (String sym : mk.select(new ArrayList<>(mk.stocks.keySet()), screens.getAsJsonObject(name))) {
            Market.Bar b = mk.last(sym);
            data.add(obj("Symbol", sym, "Date", b.day().toString(), "Open", r(b.o), "High", r(b.h), "Low", r(b.l), "Close", r(b.c),
                    "Volume", b.v, "Percent", r2(mk.m(sym, "changePct"))));
        }
        return json(200, obj("code", "200", "message", "success", "data", data));
    }

    Res chainDates(String source) {
        JsonObject s = mk.stock(source);
        if (s == null) return json(404, obj("ver", "1", "symbol", source, "msg", "unknown symbol", "upgrade_url", "", "dates", List.of()));
        List<String> dates = new ArrayList<>();
        for (JsonElement e : s.getAsJsonObject("options").getAsJsonArray("dates"))
            if (LocalDate.parse(e.getAsString(), YMD).isAfter(mk.asOf)) dates.add(e.getAsString());
        return json(200, obj("ver", "1", "symbol", Market.str(s, "symbol"), "msg", "", "upgrade_url", "", "dates", dates));
    }

    Res chain(String source, String dateStr) {
        JsonObject s = mk.stock(source);
        if (s == null) return json(404, obj("v", "1", "s", source, "exp", dateStr, "api", "stub", "data", null));
        String sym = Market.str(s, "symbol");
        boolean known = false;
        for (JsonElement e : s.getAsJsonObject("options").getAsJsonArray("dates")) known |= e.getAsString().equals(dateStr);
        if (!known || LocalDate.parse(dateStr, YMD).isBefore(mk.asOf)) return json(404, obj("v", "1", "s", sym, "exp", dateStr, "api", "stub", "data", null));
        double spot = mk.m(sym, "price"), prev = mk.prevClose(sym), years = mk.yearsTo(LocalDate.parse(dateStr, YMD));
        double avgVol = mk.m(sym, "avgVolume");
        JsonArray calls = new JsonArray();
        for (JsonElement e : s.getAsJsonObject("options").getAsJsonArray("strikes")) {
            double k = e.getAsDouble();
            double last = mk.callPrice(sym, spot, k, years), before = mk.callPrice(sym, prev, k, years + 1 / 365.0);
            double spread = Math.max(0.01, last * 0.02);
            long vol = Math.round(avgVol / 2000 * Math.exp(-40 * Math.pow(Math.log(k / spot), 2)) / (1 + years * 4));
            calls.add(obj("strike", f2(k), "l", f2(last), "c", f2(last - before), "b", f2(Math.max(0, last - spread / 2)),
                    "a", f2(last + spread / 2), "v", String.valueOf(vol)));
        }
        return json(200, obj("v", "1", "s", sym, "exp", dateStr, "api", "stub", "data", obj("price", f2(spot), "call", calls)));
    }

    Res power(String source) {
        JsonObject s = mk.stock(source);
        if (s == null) return json(404, obj("otmf", null, "message", "unknown symbol: " + source));
        List<Market.Bar> d = mk.daily.get(Market.str(s, "symbol"));
        JsonObject otmf = new JsonObject();
        for (int i = Math.max(1, d.size() - 7); i < d.size(); i++) {
            double pct = (d.get(i).c - d.get(i - 1).c) / d.get(i - 1).c * 100;
            otmf.addProperty(YMD.format(d.get(i).day()), pct > 1 ? 2 : pct > 0 ? 1 : pct > -1 ? 0 : -1);
        }
        return json(200, obj("otmf", otmf));
    }

    Res tickerNews(String symbol) {
        if (symbol == null || symbol.isBlank()) return json(400, obj("results", List.of()));
        JsonArray out = new JsonArray();
        for (JsonObject n : newsItems(symbol, null)) {
            Instant t = Instant.parse(Market.str(n, "published"));
            out.add(obj("title", Market.str(n, "title"), "url", link(n), "ts", String.valueOf(t.getEpochSecond()),
                    "date", PLAIN.format(t.atOffset(ZoneOffset.ofHoursMinutes(5, 30))) + " +0530",
                    "provider", Market.str(n, "source"), "is_breaking", n.get("breaking").getAsBoolean()));
        }
        return json(200, obj("results", out));
    }

    Res screenNews(Req r) {
        Integer screen;
        try {
            screen = Integer.valueOf(String.valueOf(r.p("screen_ID")).trim());
        } catch (NumberFormatException e) {
            return json(400, obj("data", List.of()));
        }
        String pageText = r.p("page") == null ? "" : r.p("page").trim();
        int page = pageText.isEmpty() ? 1 : pageText.matches("\\d+") ? Integer.parseInt(pageText) : Integer.MAX_VALUE;
        int offsetSec = 0;
        String off = r.p("time_utc_offset");
        if (off != null && off.trim().matches("-?\\d+")) offsetSec = Integer.parseInt(off.trim());
        ZoneOffset zone = ZoneOffset.ofTotalSeconds(Math.max(-18 * 3600, Math.min(18 * 3600, offsetSec)));
        boolean partial = "yes".equalsIgnoreCase(r.p("set_partial"));
        List<JsonObject> items = newsItems(null, screen);
        int from = (int) Math.min((long) (page - 1) * 10, items.size());
        JsonArray news = new JsonArray();
        for (JsonObject n : items.subList(Math.max(0, from), Math.min(items.size(), Math.max(0, from) + 10))) {
            String img = Market.str(n, "image");
            news.add(obj("news_ID", Market.str(n, "id"), "HEADLINE", Market.str(n, "title"), "BODY", Market.str(n, "body"),
                    "related_image", img, "related_image_big", img.replace(".png", "-big.png"), "news_link", link(n),
                    "news_type", "news", "news_provider_name", Market.str(n, "source"),
                    "last_updated", PLAIN.format(Instant.parse(Market.str(n, "published")).atOffset(zone)),
                    "is_partial", partial && n.get("partial").getAsBoolean() ? "yes" : "no"));
        }
        String next = from + 10 < items.size() ? String.valueOf(page + 1) : null;
        return json(200, obj("data", List.of(obj("screen_ID", String.valueOf(screen), "screen_data", obj("news", news, "next_page", next)))));
    }

    Res masters(String source) {
        JsonArray out = new JsonArray();
        for (JsonElement e : mk.portfolios) {
            JsonObject p = e.getAsJsonObject();
            String id = Market.str(p, "userId") + ".GUID." + Market.str(p, "pfId");
            if (source != null && !source.equals(id)) continue;
            double now = 0, before = 0;
            JsonArray positions = new JsonArray();
            for (JsonElement pe : p.getAsJsonArray("positions")) {
                JsonObject pos = pe.getAsJsonObject();
                String sym = Market.str(pos, "symbol");
                JsonArray lots = new JsonArray();
                for (JsonElement le : pos.getAsJsonArray("lots")) {
                    JsonObject lot = le.getAsJsonObject();
                    double q = Market.num(lot, "quantity");
                    if (mk.stock(sym) != null) { now += q * mk.m(sym, "price"); before += q * mk.prevClose(sym); }
                    lots.add(obj("quantity", String.valueOf(lot.get("quantity").getAsNumber()), "purchasePrice", f2(Market.num(lot, "purchasePrice")),
                            "tradeDate", String.valueOf(epochMs(Market.str(lot, "tradeDate")))));
                }
                positions.add(obj("symbol", sym, "lots", lots));
            }
            out.add(obj("backgroundImage", obj("ios:size=square_large", obj("url", Market.str(p, "image"), "width", "300", "height", "300")),
                    "dailyPercentGain", before == 0 ? 0 : r2((now - before) / before * 100), "symbolCount", positions.size(),
                    "userId", Market.str(p, "userId"), "pfId", Market.str(p, "pfId"), "name", Market.str(p, "name"),
                    "description", Market.str(p, "description"), "shortDescription", Market.str(p, "shortDescription"),
                    "originalImageURL", Market.str(p, "image"),
                    "creationDate", String.valueOf(Instant.parse(Market.str(p, "created")).toEpochMilli()),
                    "lastUpdated", String.valueOf(Instant.parse(Market.str(p, "updated")).toEpochMilli()), "positions", positions));
        }
        if (source != null && out.size() == 0) return json(404, obj("finance", obj("result", List.of(), "error", "unknown source: " + source)));
        return json(200, obj("finance", obj("result", List.of(obj("portfolios", out)), "error", null)));
    }

    JsonObject app(String appId) {
        for (JsonElement e : mk.app.getAsJsonArray("apps"))
            if (Market.str(e.getAsJsonObject(), "app_id").equals(appId)) return e.getAsJsonObject();
        return null;
    }

    static String missing(Req r, String... fields) {
        for (String f : fields) if (r.p(f) == null) return f;
        return null;
    }

    Res deviceInfo(Req r) {
        if (!"POST".equals(r.method)) return json(405, obj("status", "0", "message", "POST only"));
        String miss = missing(r, "app_id", "os", "model_name", "os_version", "push_token", "app_version", "app_version_code");
        if (miss != null) return json(200, obj("status", "0", "message", "missing field: " + miss));
        if (app(r.p("app_id")) == null) return json(200, obj("status", "0", "message", "unknown app_id: " + r.p("app_id")));
        if (r.p("push_token").isBlank()) return json(200, obj("status", "0", "message", "push_token is empty"));
        JsonObject d = new JsonObject();
        for (String k : List.of("app_id", "os", "model_name", "os_version", "push_token", "app_version", "app_version_code")) d.addProperty(k, r.p(k));
        String key = r.p("app_id") + "/" + r.p("push_token");
        synchronized (devices) {
            JsonObject old = devices.put(key, d);
            if (old != null && old.equals(d)) return json(200, obj("status", "0", "message", "device already registered"));
            return json(200, obj("status", "1", "message", old == null ? "device added" : "device updated", "device_id", String.valueOf(devices.size())));
        }
    }

    Res notifyMe(Req r) {
        if (!"POST".equals(r.method)) return json(405, obj("status", "0", "message", "POST only"));
        String miss = missing(r, "app_id", "push_token", "notify_app_version", "notify_text");
        if (miss != null) return json(200, obj("status", "0", "message", "missing field: " + miss));
        if (app(r.p("app_id")) == null) return json(200, obj("status", "0", "message", "unknown app_id: " + r.p("app_id")));
        JsonObject n = obj("app_id", r.p("app_id"), "push_token", r.p("push_token"), "notify_app_version", r.p("notify_app_version"), "notify_text", r.p("notify_text"));
        synchronized (devices) {
            boolean again = notifyRequests.contains(n);
            if (!again) notifyRequests.add(n);
            return json(200, obj("status", "1", "message", again ? "already on the list for " + r.p("notify_text") : "you will be notified about the " + r.p("notify_text")));
        }
    }

    Res sendFeedback(Req r) {
        if (!"POST".equals(r.method)) return json(405, obj("success", "0", "msg", "POST only"));
        if (r.json == null) return json(400, obj("success", "0", "msg", "JSON body expected"));
        if (app(r.p("app_id")) == null) return json(200, obj("success", "0", "msg", "unknown app_id: " + r.p("app_id")));
        String msg = r.p("message"), email = r.p("email");
        if (msg == null || msg.isBlank()) return json(200, obj("success", "0", "msg", "message is required"));
        if (email != null && !email.isBlank() && !email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) return json(200, obj("success", "0", "msg", "invalid email"));
        String user = r.p("user_name") != null ? r.p("user_name") : r.p("username");
        synchronized (devices) {
            feedback.add(obj("app_id", r.p("app_id"), "email", email, "user_name", user, "message", msg));
            return json(200, obj("success", "1", "msg", "Thank you for your feedback", "id", String.valueOf(feedback.size())));
        }
    }

    Res versionCheck(Req r) {
        if (!"POST".equals(r.method)) return json(405, obj("success", "0", "msg", "POST only", "data", List.of()));
        JsonObject a = app(r.p("app_id"));
        if (a == null) return json(200, obj("success", "0", "msg", "unknown app_id: " + r.p("app_id"), "data", List.of()));
        int current = Integer.parseInt(Market.str(a, "current_version")), min = Integer.parseInt(Market.str(a, "min_version"));
        String posted = r.p("app_version_code") != null ? r.p("app_version_code") : r.p("version_code");
        Double have = Market.parse(posted);
        String msg = have == null ? "current version " + current : have < current ? "update available" : "up to date";
        String force = have != null && have < min ? "1" : "0";
        JsonObject d = obj("id", "1", "app_id", Market.str(a, "app_id"), "current_version", String.valueOf(current), "source", Market.str(a, "source"),
                "update_text", Market.str(a, "update_text"), "is_force_update", force);
        for (String k : List.of("banner_ad", "full_screen_ad", "native_ad", "fullscreen_ad_count", "native_ad_count", "appopen_ad_count"))
            d.addProperty(k, Market.str(a, k));
        return json(200, obj("success", "1", "msg", msg, "data", List.of(d)));
    }

    Res aboutUs(Req r) {
        if (!"POST".equals(r.method)) return json(405, obj("status", "0", "message", "POST only"));
        JsonObject a = app(r.p("app_id"));
        if (a == null) return json(200, obj("status", "0", "message", "unknown app_id: " + r.p("app_id"), "url", null, "aboutUsList", List.of()));
        JsonArray apps = new JsonArray();
        for (JsonElement e : a.getAsJsonArray("moreApps")) {
            JsonObject o = e.getAsJsonObject().deepCopy();
            o.addProperty("playStoreLink", "https://play.google.com/store/apps/details?id=" + Market.str(o, "packageName"));
            apps.add(o);
        }
        JsonObject about = a.getAsJsonObject("about");
        return json(200, obj("status", "1", "message", "ok", "url", Market.str(a, "imageBase"),
                "aboutUsList", List.of(obj("title", Market.str(about, "title"), "contentData", Market.str(about, "content"), "appsInfoList", apps))));
    }

    Res received() {
        synchronized (devices) {
            return json(200, obj("devices", new ArrayList<>(devices.values()), "notify", new ArrayList<>(notifyRequests), "feedback", new ArrayList<>(feedback)));
        }
    }

    Res article(String id) {
        for (JsonElement e : mk.news) {
            JsonObject n = e.getAsJsonObject();
            if (!Market.str(n, "id").equals(id)) continue;
            String title = esc(Market.str(n, "title"));
            String html = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h1>"
                    + title + "</h1><p><i>" + esc(Market.str(n, "source")) + ", " + Market.str(n, "published") + "</i></p>"
                    + Market.str(n, "body") + "</body></html>";
            return new Res(200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
        }
        return new Res(404, "text/html; charset=utf-8", "<html><body>Not found</body></html>".getBytes(StandardCharsets.UTF_8));
    }

    static String esc(String t) {
        return t.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    static Res png(String path) {
        int size = path.contains("-big") ? 240 : 96;
        BufferedImage img = new BufferedImage(size, size, BufferedImage.TYPE_INT_RGB);
        Color c = Color.getHSBColor((path.hashCode() & 0xffff) / 65536f, 0.5f, 0.85f);
        for (int x = 0; x < size; x++) for (int y = 0; y < size; y++) img.setRGB(x, y, c.getRGB());
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(img, "png", out);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return new Res(200, "image/png", out.toByteArray());
    }
}
