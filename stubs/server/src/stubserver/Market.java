/* Stand-in backend server: the data set (stubs/server/data) and everything computed from it. */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.DayOfWeek;
import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalTime;
import java.time.ZoneOffset;
import java.time.temporal.ChronoUnit;
import java.time.temporal.IsoFields;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class Market {
    static final class Bar {
        final long t;
        final double o, h, l, c;
        final long v;

        Bar(long t, double o, double h, double l, double c, long v) {
            this.t = t; this.o = o; this.h = h; this.l = l; this.c = c; this.v = v;
        }

        LocalDate day() {
            return Instant.ofEpochSecond(t).atOffset(ZoneOffset.UTC).toLocalDate();
        }
    }

    final LocalDate asOf;
    final JsonObject screener, app;
    final JsonArray markets, news, ipos, portfolios;
    final Map<String, JsonObject> stocks = new LinkedHashMap<>();
    final Map<String, List<Bar>> intraday = new HashMap<>(), daily = new HashMap<>(), weekly = new HashMap<>();
    final Map<String, Map<String, Double>> metrics = new HashMap<>();
    private final LocalTime open;
    private final int stepMin;

    Market(Path dir) throws IOException {
        JsonObject p = read(dir, "prices.json"), s = read(dir, "stocks.json");
        asOf = LocalDate.parse(p.get("asOf").getAsString());
        open = LocalTime.parse(p.get("intradayStart").getAsString());
        stepMin = p.get("intradayStepMinutes").getAsInt();
        markets = s.getAsJsonArray("markets");
        for (JsonElement e : s.getAsJsonArray("stocks")) stocks.put(e.getAsJsonObject().get("symbol").getAsString(), e.getAsJsonObject());
        screener = read(dir, "screener.json");
        app = read(dir, "app.json");
        news = read(dir, "news.json").getAsJsonArray("news");
        ipos = read(dir, "ipos.json").getAsJsonArray("ipos");
        portfolios = read(dir, "portfolios.json").getAsJsonArray("portfolios");
        for (Map.Entry<String, JsonElement> e : p.getAsJsonObject("prices").entrySet()) {
            JsonObject ps = e.getValue().getAsJsonObject();
            List<Bar> d = new ArrayList<>();
            for (JsonElement r : ps.getAsJsonArray("daily")) {
                JsonArray a = r.getAsJsonArray();
                d.add(new Bar(at(LocalDate.parse(a.get(0).getAsString()), 0), a.get(1).getAsDouble(), a.get(2).getAsDouble(),
                        a.get(3).getAsDouble(), a.get(4).getAsDouble(), a.get(5).getAsLong()));
            }
            long avgVol = (long) d.stream().mapToLong(b -> b.v).average().orElse(0);
            List<Bar> in = new ArrayList<>();
            for (Map.Entry<String, JsonElement> day : ps.getAsJsonObject("intraday").entrySet()) {
                LocalDate date = LocalDate.parse(day.getKey());
                Bar db = d.stream().filter(b -> b.day().equals(date)).findFirst().orElseThrow();
                JsonArray pts = day.getValue().getAsJsonArray();
                double prev = db.o;
                for (int i = 0; i < pts.size(); i++) {
                    double c = pts.get(i).getAsDouble();
                    in.add(new Bar(at(date, i * stepMin), prev, Math.max(prev, c), Math.min(prev, c), c, db.v / pts.size()));
                    prev = c;
                }
            }
            JsonArray wc = ps.getAsJsonArray("weekly");
            List<Bar> w = new ArrayList<>();
            LocalDate monday = asOf.with(DayOfWeek.MONDAY);
            for (int i = 0; i < wc.size(); i++) {
                LocalDate date = monday.minusWeeks(wc.size() - 1 - i).plusDays(4);
                double c = wc.get(i).getAsDouble(), o = i == 0 ? c : wc.get(i - 1).getAsDouble();
                w.add(new Bar(at(date.isAfter(asOf) ? asOf : date, 0), o, Math.max(o, c), Math.min(o, c), c, avgVol * 5));
            }
            in.sort(Comparator.comparingLong(b -> b.t));
            daily.put(e.getKey(), d);
            intraday.put(e.getKey(), in);
            weekly.put(e.getKey(), w);
        }
        for (String sym : stocks.keySet()) metrics.put(sym, computeMetrics(sym));
    }

    private static JsonObject read(Path dir, String name) throws IOException {
        return JsonParser.parseString(Files.readString(dir.resolve(name), StandardCharsets.UTF_8)).getAsJsonObject();
    }

    long at(LocalDate d, int minutes) {
        return d.atTime(open).plusMinutes(minutes).toEpochSecond(ZoneOffset.UTC);
    }

    static String str(JsonObject o, String k) {
        JsonElement e = o.get(k);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    static double num(JsonObject o, String k) {
        JsonElement e = o.get(k);
        return e == null || e.isJsonNull() ? Double.NaN : e.getAsDouble();
    }

    JsonObject stock(String sym) {
        return sym == null ? null : stocks.get(sym.trim().toUpperCase(Locale.ROOT));
    }

    Bar last(String sym) {
        List<Bar> d = daily.get(sym);
        return d.get(d.size() - 1);
    }

    double prevClose(String sym) {
        List<Bar> d = daily.get(sym);
        return d.size() > 1 ? d.get(d.size() - 2).c : d.get(0).o;
    }

    double m(String sym, String key) {
        Double v = metrics.get(sym).get(key);
        return v == null ? Double.NaN : v;
    }

    String text(String sym, String key) {
        JsonObject s = stocks.get(sym);
        return s.has(key) ? str(s, key) : null;
    }

    double dividendsLastYear(String sym) {
        double sum = 0;
        for (JsonElement e : stocks.get(sym).getAsJsonArray("dividends")) {
            LocalDate d = LocalDate.parse(str(e.getAsJsonObject(), "date"));
            if (!d.isAfter(asOf) && d.isAfter(asOf.minusYears(1))) sum += num(e.getAsJsonObject(), "cash");
        }
        return sum;
    }

    private Map<String, Double> computeMetrics(String sym) {
        JsonObject s = stocks.get(sym), f = s.getAsJsonObject("fundamentals");
        List<Bar> d = daily.get(sym);
        int n = d.size();
        double[] c = new double[n], h = new double[n], l = new double[n], v = new double[n];
        for (int i = 0; i < n; i++) { c[i] = d.get(i).c; h[i] = d.get(i).h; l[i] = d.get(i).l; v[i] = d.get(i).v; }
        Map<String, Double> m = new HashMap<>();
        double price = c[n - 1], prev = prevClose(sym);
        m.put("price", price);
        m.put("change", price - prev);
        m.put("changePct", (price - prev) / prev * 100);
        m.put("volumeM", v[n - 1] / 1e6);
        double avg20 = mean(v, n - Math.min(20, n), n);
        m.put("avgVolume", avg20);
        m.put("volRatio", v[n - 1] / avg20);
        m.put("marketCapM", price * num(s, "sharesMillions"));
        double estF1 = num(f, "estF1"), growth = num(f, "growthPct");
        if (estF1 > 0) m.put("peF1", price / estF1);
        if (estF1 > 0 && growth > 0) m.put("pegRatio", price / estF1 / growth);
        double div = dividendsLastYear(sym);
        m.put("divYield", div / price * 100);
        m.put("paysDividend", div > 0 ? 1.0 : 0.0);
        m.put("beta", num(f, "beta"));
        ratio(m, "pricePerSales", price, num(f, "salesPerShare"));
        ratio(m, "priceBook", price, num(f, "bvps"));
        ratio(m, "priceCash", price, num(f, "cashFlowPerShare"));
        m.put("roe", num(f, "roe"));
        m.put("roa", num(f, "roa"));
        int k = Math.min(20, n);
        double sma = mean(c, n - k, n), sd = 0;
        for (int i = n - k; i < n; i++) sd += (c[i] - sma) * (c[i] - sma);
        sd = Math.sqrt(sd / k);
        m.put("sma20", sma);
        m.put("aboveSma20", price - sma);
        m.put("bbUpper", sma + 2 * sd);
        m.put("bbLower", sma - 2 * sd);
        m.put("rsi14", rsi(c, 14));
        double hh = Double.NEGATIVE_INFINITY, ll = Double.POSITIVE_INFINITY;
        for (int i = Math.max(0, n - 14); i < n; i++) { hh = Math.max(hh, h[i]); ll = Math.min(ll, l[i]); }
        m.put("stochK", hh > ll ? (price - ll) / (hh - ll) * 100 : 50);
        double[] adxAtr = adxAtr(h, l, c, 14);
        m.put("adx14", adxAtr[0]);
        m.put("atrPct", adxAtr[1] / price * 100);
        double pos = 0, neg = 0;
        for (int i = Math.max(1, n - 14); i < n; i++) {
            double tp = (h[i] + l[i] + c[i]) / 3, tp0 = (h[i - 1] + l[i - 1] + c[i - 1]) / 3;
            if (tp > tp0) pos += tp * v[i]; else if (tp < tp0) neg += tp * v[i];
        }
        m.put("mfi14", neg == 0 ? 100 : 100 - 100 / (1 + pos / neg));
        double[] tp = new double[n];
        for (int i = 0; i < n; i++) tp[i] = (h[i] + l[i] + c[i]) / 3;
        double tpSma = mean(tp, n - k, n), md = 0;
        for (int i = n - k; i < n; i++) md += Math.abs(tp[i] - tpSma);
        md /= k;
        m.put("cci20", md == 0 ? 0 : (tp[n - 1] - tpSma) / (0.015 * md));
        m.put("ppo", (ema(c, 12) - ema(c, 26)) / ema(c, 26) * 100);
        double[] adl = new double[n];
        for (int i = 0; i < n; i++) adl[i] = (i > 0 ? adl[i - 1] : 0) + (h[i] > l[i] ? ((c[i] - l[i]) - (h[i] - c[i])) / (h[i] - l[i]) * v[i] : 0);
        m.put("adlSlope", (adl[n - 1] - adl[Math.max(0, n - 11)]) / avg20);
        int up = 0, down = 0;
        for (int i = n - 1; i > 0 && c[i] > c[i - 1]; i--) up++;
        for (int i = n - 1; i > 0 && c[i] < c[i - 1]; i--) down++;
        m.put("upStreak", (double) up);
        m.put("downStreak", (double) down);
        double hi = Double.NEGATIVE_INFINITY, lo = Double.POSITIVE_INFINITY;
        long from = at(asOf.minusWeeks(52), 0);
        for (Bar b : weekly.get(sym)) if (b.t > from) { hi = Math.max(hi, b.c); lo = Math.min(lo, b.c); }
        for (Bar b : d) { hi = Math.max(hi, b.h); lo = Math.min(lo, b.l); }
        m.put("high52", hi);
        m.put("low52", lo);
        double sum = 0, sq = 0;
        for (int i = 1; i < n; i++) { double r = Math.log(c[i] / c[i - 1]); sum += r; sq += r * r; }
        m.put("volatility", Math.sqrt(Math.max(0, sq / (n - 1) - Math.pow(sum / (n - 1), 2)) * 252));
        return m;
    }

    private static void ratio(Map<String, Double> m, String k, double a, double b) {
        if (b > 0) m.put(k, a / b);
    }

    private static double mean(double[] a, int from, int to) {
        double s = 0;
        for (int i = from; i < to; i++) s += a[i];
        return s / (to - from);
    }

    private static double rsi(double[] c, int p) {
        double g = 0, l = 0;
        int n = c.length, first = Math.min(p, n - 1);
        for (int i = 1; i <= first; i++) { double d = c[i] - c[i - 1]; if (d > 0) g += d; else l -= d; }
        g /= first; l /= first;
        for (int i = first + 1; i < n; i++) {
            double d = c[i] - c[i - 1];
            g = (g * (p - 1) + Math.max(d, 0)) / p;
            l = (l * (p - 1) + Math.max(-d, 0)) / p;
        }
        return l == 0 ? 100 : 100 - 100 / (1 + g / l);
    }

    private static double ema(double[] c, int p) {
        double k = 2.0 / (p + 1), e = c[0];
        for (int i = 1; i < c.length; i++) e = c[i] * k + e * (1 - k);
        return e;
    }

    private static double[] adxAtr(double[] h, double[] l, double[] c, int p) {
        int n = c.length;
        double tr = 0, pdm = 0, mdm = 0, adx = 0;
        int dxCount = 0;
        for (int i = 1; i < n; i++) {
            double t = Math.max(h[i] - l[i], Math.max(Math.abs(h[i] - c[i - 1]), Math.abs(l[i] - c[i - 1])));
            double up = h[i] - h[i - 1], dn = l[i - 1] - l[i];
            double pd = up > dn && up > 0 ? up : 0, md = dn > up && dn > 0 ? dn : 0;
            if (i <= p) { tr += t; pdm += pd; mdm += md; } else { tr = tr - tr / p + t; pdm = pdm - pdm / p + pd; mdm = mdm - mdm / p + md; }
            if (i >= Math.min(p, n - 1)) {
                double pdi = pdm / tr * 100, mdi = mdm / tr * 100;
                double dx = pdi + mdi == 0 ? 0 : Math.abs(pdi - mdi) / (pdi + mdi) * 100;
                adx = dxCount < p ? (adx * dxCount + dx) / (dxCount + 1) : (adx * (p - 1) + dx) / p;
                dxCount++;
            }
        }
        return new double[] {adx, tr / Math.min(p, n - 1)};
    }

    List<String> inMarket(String key) {
        List<String> out = new ArrayList<>();
        for (JsonObject s : stocks.values())
            for (JsonElement k : s.getAsJsonArray("markets")) if (k.getAsString().equalsIgnoreCase(key)) out.add(str(s, "symbol"));
        return out;
    }

    boolean meets(String sym, JsonArray when) {
        for (JsonElement e : when) {
            JsonArray c = e.getAsJsonArray();
            double a = m(sym, c.get(0).getAsString());
            JsonElement rhs = c.get(2);
            double b = rhs.getAsJsonPrimitive().isNumber() ? rhs.getAsDouble() : m(sym, rhs.getAsString());
            if (Double.isNaN(a) || Double.isNaN(b)) return false;
            boolean ok;
            switch (c.get(1).getAsString()) {
                case ">": ok = a > b; break;
                case ">=": ok = a >= b; break;
                case "<": ok = a < b; break;
                case "<=": ok = a <= b; break;
                default: ok = a == b;
            }
            if (!ok) return false;
        }
        return true;
    }

    List<String> select(List<String> universe, JsonObject rule) {
        List<String> out = new ArrayList<>();
        for (String sym : universe) if (meets(sym, rule.getAsJsonArray("when"))) out.add(sym);
        if (rule.has("sort")) {
            String key = str(rule, "sort");
            Comparator<String> cmp = Comparator.comparingDouble(sym -> m(sym, key));
            out.sort(rule.has("desc") && rule.get("desc").getAsBoolean() ? cmp.reversed() : cmp);
        }
        if (rule.has("limit")) return out.subList(0, Math.min(out.size(), rule.get("limit").getAsInt()));
        return out;
    }

    /** Stocks meeting a screen filter as the app's xFilter header carries it; null when the market is unknown. */
    List<String> screen(JsonObject filter) {
        String mktKey = str(filter, "mktKey"), mkt = str(filter, "mkt");
        List<String> universe = null;
        if (!mktKey.isEmpty() && !mktKey.equals("null")) {
            for (JsonElement e : markets) if (str(e.getAsJsonObject(), "key").equals(mktKey)) universe = inMarket(mktKey);
        } else if (mkt.matches("\\d+") && Integer.parseInt(mkt) < markets.size()) {
            universe = inMarket(str(markets.get(Integer.parseInt(mkt)).getAsJsonObject(), "key"));
        } else {
            universe = new ArrayList<>(stocks.keySet());
        }
        if (universe == null) return null;
        List<String> out = new ArrayList<>();
        JsonArray criteria = filter.has("creteria") && filter.get("creteria").isJsonArray() ? filter.getAsJsonArray("creteria") : new JsonArray();
        for (String sym : universe) {
            boolean ok = true;
            for (JsonElement e : criteria) ok &= criterion(sym, e.getAsJsonObject());
            if (ok) out.add(sym);
        }
        out.sort(null);
        return out;
    }

    private boolean criterion(String sym, JsonObject c) {
        String key = str(c, "key"), type = str(c, "type");
        if (type.equals("number")) {
            String lo = str(c, "minValue").isEmpty() ? str(c, "min") : str(c, "minValue");
            String hi = str(c, "maxValue").isEmpty() ? str(c, "max") : str(c, "maxValue");
            return inRange(m(sym, key), lo, hi);
        }
        if (type.equals("choices")) {
            if (!c.has("value") || !c.get("value").isJsonObject()) return true;
            JsonObject v = c.getAsJsonObject("value");
            if (str(v, "min").isEmpty() && str(v, "max").isEmpty()) {
                String t = text(sym, key);
                return t != null && t.equalsIgnoreCase(str(v, "label"));
            }
            return inRange(m(sym, key), str(v, "min"), str(v, "max"));
        }
        double x = m(sym, key);
        return !Double.isNaN(x) && x > 0;
    }

    private static boolean inRange(double x, String lo, String hi) {
        if (Double.isNaN(x)) return false;
        Double a = parse(lo), b = parse(hi);
        return (a == null || x >= a) && (b == null || x <= b);
    }

    static Double parse(String s) {
        try {
            return s == null || s.trim().isEmpty() ? null : Double.valueOf(s.trim().replace(",", ""));
        } catch (NumberFormatException e) {
            return null;
        }
    }

    private static final Pattern SPAN = Pattern.compile("(\\d+)\\s*(mo|m|d|wk|w|y|h)", Pattern.CASE_INSENSITIVE);

    /** Bars of a range such as 1d, 5d, 1m, 1mo, 6m, 2y, at an interval such as 5m, 30m, 1d, 5d, 1wk, 1mo (null: a default per range). */
    List<Bar> series(String sym, String range, String interval) {
        Matcher rm = SPAN.matcher(range == null ? "" : range.trim());
        if (!rm.matches()) return null;
        int rn = Integer.parseInt(rm.group(1));
        String ru = rm.group(2).toLowerCase(Locale.ROOT);
        long step;
        if (interval == null || interval.isEmpty()) {
            step = ru.equals("d") ? (rn <= 1 ? stepMin : 30) : (ru.equals("y") || (ru.startsWith("m") && rn > 3)) ? 7 * 1440 : 1440;
        } else {
            Matcher im = SPAN.matcher(interval.trim());
            if (!im.matches()) return null;
            int in = Integer.parseInt(im.group(1));
            switch (im.group(2).toLowerCase(Locale.ROOT)) {
                case "m": step = in; break;
                case "h": step = in * 60L; break;
                case "d": step = in * 1440L; break;
                case "wk": case "w": step = in * 7 * 1440L; break;
                case "mo": step = in * 30 * 1440L; break;
                default: step = in * 365 * 1440L;
            }
        }
        List<Bar> in = intraday.get(sym), d = daily.get(sym), w = weekly.get(sym);
        List<Bar> src;
        List<Bar> out = new ArrayList<>();
        if (ru.equals("d")) {
            LocalDate first = rn <= d.size() ? d.get(d.size() - rn).day() : asOf.minusDays(rn * 7L / 5);
            src = step < 1440 && rn <= 5 ? in : rn <= d.size() && step < 7 * 1440 ? d : w;
            for (Bar b : src) if (!b.day().isBefore(first)) out.add(b);
        } else {
            LocalDate from = ru.equals("y") ? asOf.minusYears(rn) : ru.equals("w") || ru.equals("wk") ? asOf.minusWeeks(rn) : asOf.minusMonths(rn);
            src = step < 7 * 1440 && !from.isBefore(d.get(0).day()) ? d : w;
            for (Bar b : src) if (b.day().isAfter(from)) out.add(b);
        }
        long srcStep = src == in ? stepMin : src == d ? 1440 : 7 * 1440;
        return step <= srcStep ? out : aggregate(out, step, src == in);
    }

    private List<Bar> aggregate(List<Bar> bars, long stepMinutes, boolean minutes) {
        Map<Long, List<Bar>> groups = new LinkedHashMap<>();
        for (int i = 0; i < bars.size(); i++) {
            Bar b = bars.get(i);
            LocalDate day = b.day();
            long key;
            if (minutes) key = day.toEpochDay() * 10000 + ((b.t - at(day, 0)) / 60) / stepMinutes;
            else if (stepMinutes < 7 * 1440) key = (bars.size() - 1 - i) / (stepMinutes / 1440);
            else if (stepMinutes < 30 * 1440) key = day.get(IsoFields.WEEK_BASED_YEAR) * 100L + day.get(IsoFields.WEEK_OF_WEEK_BASED_YEAR) / (stepMinutes / (7 * 1440));
            else key = (day.getYear() * 12L + day.getMonthValue() - 1) / (stepMinutes / (30 * 1440));
            groups.computeIfAbsent(key, x -> new ArrayList<>()).add(b);
        }
        List<Bar> out = new ArrayList<>();
        for (List<Bar> g : groups.values()) {
            double h = Double.NEGATIVE_INFINITY, l = Double.POSITIVE_INFINITY;
            long v = 0;
            for (Bar b : g) { h = Math.max(h, b.h); l = Math.min(l, b.l); v += b.v; }
            out.add(new Bar(g.get(0).t, g.get(0).o, h, l, g.get(g.size() - 1).c, v));
        }
        return out;
    }

    /** Call price of the Black-Scholes model, with the stock's own volatility and a 4% rate. */
    double callPrice(String sym, double spot, double strike, double years) {
        double sigma = Math.max(0.1, m(sym, "volatility")), r = 0.04;
        if (years <= 0) return Math.max(0, spot - strike);
        double d1 = (Math.log(spot / strike) + (r + sigma * sigma / 2) * years) / (sigma * Math.sqrt(years));
        double d2 = d1 - sigma * Math.sqrt(years);
        return spot * cdf(d1) - strike * Math.exp(-r * years) * cdf(d2);
    }

    private static double cdf(double x) {
        double t = 1 / (1 + 0.2316419 * Math.abs(x));
        double y = 1 - Math.exp(-x * x / 2) / Math.sqrt(2 * Math.PI)
                * t * (0.319381530 + t * (-0.356563782 + t * (1.781477937 + t * (-1.821255978 + t * 1.330274429))));
        return x >= 0 ? y : 1 - y;
    }

    double yearsTo(LocalDate expiry) {
        return ChronoUnit.DAYS.between(asOf, expiry) / 365.0;
    }
}
