/*
 * Builds batch quote requests for the IEX Trading API, downloads the response text and turns the
 * batch JSON into per-symbol attribute maps. getApiRequestUrls puts every non-null symbol and
 * every requested attribute into one URL. The attributes are first translated to IEX field names
 * by getEquivalentAttribute. parseApiResponse uses the same translation to read values back, so
 * the filter names sent and the keys looked up always match. Parsed quotes go into the inherited
 * result map, keyed by the TickerSymbol instances the feed was built with. getSupportedSymbols
 * reuses getData against the reference-data endpoint.
 */
package com.adventnet.zoho.websheet.model.externalDataFeeds.stockDataFeeds;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLConnection;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.time.Instant;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.StringJoiner;
import java.util.TimeZone;
import java.util.logging.Logger;

import net.sf.json.JSONArray;
import net.sf.json.JSONObject;

/**
 * A class to get Stock quote from https://iextrading.com
 */
class IEXTradingStockFeed extends AbstractStockDataFeed {

    private static Logger logger = Logger.getLogger(IEXTradingStockFeed.class.getName());

    public IEXTradingStockFeed(StockDataFeed.TickerSymbol[] sym, StockDataFeed.Attribute[] attrs) {
        super(sym, attrs);
    }

    /**
     * Manual driver: builds a feed for one symbol that requests every Attribute, then calls run
     * followed by the no-argument getData.
     */
    public static void main(String args[]) throws IOException {

        TickerSymbol[] sym = {new TickerSymbol("AAPL")};

        IEXTradingStockFeed stock = new IEXTradingStockFeed(sym, Attribute.values());

        stock.run();
        stock.getData();

        SimpleDateFormat sdf = new SimpleDateFormat();
        sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
        long currTime = System.currentTimeMillis();
    }

    /**
     * Always returns exactly one URL, so any batching must happen before the feed is built. For
     * example, symbols AAPL and MSFT with PRICE and OPEN give
     * "...batch?symbols=AAPL,MSFT&filter=latestPrice,open&types=quote&last=1". Null entries in the
     * symbol array are skipped.
     */
    @Override
    public String[] getApiRequestUrls(StockDataFeed.TickerSymbol[] sym, StockDataFeed.Attribute[] attrs) {

        StringJoiner filters = new StringJoiner(",");
        String api = "https://api.iextrading.com/1.0/stock/market/batch?symbols=";
        for (int i = 0; i < attrs.length; i++) {
            filters.add(getEquivalentAttribute(attrs[i]));
        }

        StringJoiner symJoiner = new StringJoiner(",");
        for (int i = 0; i < sym.length; i++) {
            if (sym[i] != null) {
                symJoiner.add(sym[i].getSymbol());
            }
        }

        String requestUrl = api + symJoiner.toString() + "&filter=" + filters.toString();
        StringBuilder request = new StringBuilder(requestUrl);
        request.append("&types=quote").append("&last=1");
        return new String[]{request.toString()};
    }

    /**
     * Opens the connection with 30-second connect and read timeouts and concatenates the response
     * lines with no separator, so line breaks are dropped. Connection and read failures surface as
     * IOException. Try-with-resources closes the reader and the underlying stream.
     */
    @Override
    public StringBuilder getData(String stringUrl) throws IOException {

        Instant start1 = Instant.now();
        URL url = new URL(stringUrl);

        URLConnection urlConnection = url.openConnection();
        urlConnection.setReadTimeout(30 * 1000);
        urlConnection.setConnectTimeout(30 * 1000);
        InputStream resStream = urlConnection.getInputStream();

        StringBuilder textBuilder = new StringBuilder();
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(resStream))) {
            String str;
            while ((str = reader.readLine()) != null) {
                textBuilder.append(str);
            }
        }
        Instant end1 = Instant.now();
        Duration timeElapsed = Duration.between(start1, end1);
        return textBuilder;
    }

    /**
     * Maps each Attribute to the IEX quote field name. CLOSE reads the previous close and CHANGE
     * reads the percentage change. The null default is only reached by a constant with no case
     * here.
     */
    @Override
    public String getEquivalentAttribute(Attribute attr) {
        switch (attr) {
            case PRICE:
                return "latestPrice";
            case TIME:
                return "latestUpdate";
            case OPEN:
                return "open";
            case CLOSE:
                return "previousClose";
            case HIGH:
                return "high";
            case LOW:
                return "low";
            case _52WEEKSHIGH:
                return "week52High";
            case _52WEEKSLOW:
                return "week52Low";
            case CHANGE:
                return "changePercent";
            case VOLUME:
                return "latestVolume";
            default:
                return null;
        }
    }

    /**
     * Matches the batch size of 100 that StockDataFeedAgent uses for IEX.
     */
    @Override
    public int getNoOfSymbolsPerCall() {
        return 100;
    }

    /**
     * Expects a JSON array of objects, each with a "symbol" field. TickerSymbol uppercases each
     * symbol.
     */
    @Override
    public Set<TickerSymbol> getSupportedSymbols() throws IOException {

        StringBuilder res = getData("https://api.iextrading.com/1.0/ref-data/symbols");
        JSONArray symArr = new JSONArray(res.toString());
        JSONObject obj;
        Set<TickerSymbol> symSet = new HashSet<>();
        for (int i = 0; i < symArr.length(); i++) {
            obj = symArr.getJSONObject(i);
            String sym = obj.getString("symbol");
            TickerSymbol symbol = new TickerSymbol(sym);
            symSet.add(symbol);
        }
        return symSet;
    }

    /**
     * Expects an object keyed by the uppercased symbol, each value holding a "quote" object.
     * Symbols absent from the response are skipped. Values are read as strings, and the literal
     * "null" that a JSON null becomes is dropped. A symbol with no usable value gets no result
     * entry, so callers treat it as missing.
     */
    @Override
    public void parseApiResponse(JSONObject quotes) { // for batch
        for (int i = 0; i < this.tickerSymbols.length; i++) {
            TickerSymbol sym = tickerSymbols[i];

            if (sym != null && quotes.has(sym.getSymbol())) {
                Map<Attribute, String> quote = new HashMap<>();
                JSONObject symJson = quotes.getJSONObject(sym.getSymbol());

                JSONObject quoteJson = symJson.getJSONObject("quote");
                for (Attribute attr : attributes) {
                    String key = getEquivalentAttribute(attr);
                    if (quoteJson.has(key)) {
                        String value = quoteJson.getString(key);
                        if(!"null".equals(value)){
                            quote.put(attr, value);
                        }
                    }
                }
                if (!quote.isEmpty())
                    result.put(sym, quote);
            }
        }
    }
}
