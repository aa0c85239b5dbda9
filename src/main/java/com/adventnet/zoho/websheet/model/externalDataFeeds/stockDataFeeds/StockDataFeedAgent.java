/*
 * Picks and runs stock feeds. Each DataFeed maps to a concrete feed class and a batch size, and
 * feeds whose configured state is DISABLED are skipped. Symbol lists are split into batches that
 * run concurrently on a bounded thread pool under a time limit. The public fetchData overloads
 * handle many symbols grouped by feed, one symbol tried against each feed in declaration order,
 * and one symbol on a given feed. Symbols that come back without data are added to
 * failedTickerSymbols, which keeps growing across calls on the same agent.
 */
package com.adventnet.zoho.websheet.model.externalDataFeeds.stockDataFeeds;

import com.adventnet.zoho.websheet.model.externalDataFeeds.stockDataFeeds.StockDataFeed.Attribute;
import com.adventnet.zoho.websheet.model.externalDataFeeds.stockDataFeeds.StockDataFeed.TickerSymbol;
import com.adventnet.zoho.websheet.model.util.EnginePropertyUtil;

import java.time.Duration;
import java.time.Instant;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * A class to pick a Feed to feth Stock data according to various scenarios.
 */
public class StockDataFeedAgent {

    // Constants
    public static final boolean IS_STOCK_ENABLED = Boolean.valueOf(EnginePropertyUtil.getStockDataFeedPropertyValue("IS_STOCK_ENABLED"));
    /**
     * Parsed once when the class initializes; a value Integer.valueOf cannot parse makes class
     * initialization fail.
     */
    public static final boolean IS_ORG_CHECK_ENABLED = Boolean.valueOf(EnginePropertyUtil.getStockDataFeedPropertyValue("IS_ORG_CHECK_ENABLED"));
    public static final int UPDATE_INTERVAL_IN_MIN = Integer.valueOf(EnginePropertyUtil.getStockDataFeedPropertyValue("UPDATE_INTERVAL_IN_MIN"));
    public static final int ALLOWED_INACTIVE_DAYS = Integer.valueOf(EnginePropertyUtil.getStockDataFeedPropertyValue("ALLOWED_INACTIVE_DAYS"));
    public static final int MAX_ALLOWED_FAILS = Integer.valueOf(EnginePropertyUtil.getStockDataFeedPropertyValue("MAX_ALLOWED_FAILS"));
    
    /**
     * Limits for the batch fetch: the overall wait per feed call and the thread pool size.
     */
    private static final int NEW_SYMBOL_WAIT_IN_SEC = Integer.valueOf(EnginePropertyUtil.getStockDataFeedPropertyValue("NEW_SYMBOL_WAIT_IN_SEC"));
    private static final int WAIT_SECONDS_PER_FEED = Integer.valueOf(EnginePropertyUtil.getStockDataFeedPropertyValue("WAIT_SECONDS_PER_FEED"));
    private static final int MAX_THREADS_PER_FEED = Integer.valueOf(EnginePropertyUtil.getStockDataFeedPropertyValue("MAX_THREADS_PER_FEED"));

    private static Logger logger = Logger.getLogger(StockDataFeedAgent.class.getName());

    // Non-Constants
    final private Set<StockDataFeed.TickerSymbol> failedTickerSymbols = new HashSet<>();

    public Set<TickerSymbol> getFailedTickerSymbols() {
        return failedTickerSymbols;
    }

    /**
     * Method to fetch Data of multiple Symbols from DataFeed level
     */
    public Map<TickerSymbol, Map<Attribute, String>> fetchData(Map<DataFeed, List<TickerSymbol>> feedSymbols, Attribute[] attrs) {
        // Symbols of disabled feeds are neither returned nor marked as failed. A symbol the batch
        // fetch did not return, for example because its batch ran past the wait limit, is added to
        // failedTickerSymbols instead.
        Map<TickerSymbol, Map<Attribute, String>> stockData = new HashMap<>();
        if (feedSymbols == null || feedSymbols.isEmpty() || attrs == null || attrs.length == 0) {
            return stockData;
        }
        Set<DataFeed> disabledDataFeeds = getDisabledDataFeeds();
        feedSymbols.forEach((d, s) -> {
            if (!disabledDataFeeds.contains(d)) {
                Map<TickerSymbol, Map<Attribute, String>> fetchedData = fetchData(s.toArray(new TickerSymbol[s.size()]), attrs, d);
                s.forEach((TickerSymbol sym) -> {
                    if (fetchedData.containsKey(sym)) {
                        stockData.put(sym, fetchedData.get(sym));
                    } else { // Failure entry for symbol
                        failedTickerSymbols.add(sym);
                    }
                });
            }
        });
        return stockData;
    }

    /**
     * Method to fetch Data of single Symbol from DataFeed level
     */
    public Map<StockDataFeed.Attribute, String> fetchData(StockDataFeed.TickerSymbol sym, StockDataFeed.Attribute[] attrs) {
        // Runs feeds synchronously on the calling thread, in DataFeed declaration order (IEX, then
        // ALPHA_VANTAGE). It stops at the first feed that returns any data and records that feed
        // on the symbol.
        Map<Attribute, String> quote = new HashMap<>();
        if (attrs != null && attrs.length != 0) {
            Set<DataFeed> disabledDataFeeds = StockDataFeedAgent.getDisabledDataFeeds();
            DataFeed currDataFeed;
            StockDataFeed stockFeed;
            for (DataFeed dfEnum : DataFeed.values()) {
                currDataFeed = dfEnum;
                if (!disabledDataFeeds.contains(currDataFeed)) {
                    stockFeed = getStockDataFeedApi(currDataFeed, new TickerSymbol[]{sym}, attrs);
                    stockFeed.run();
                    Map<TickerSymbol, Map<Attribute, String>> data = stockFeed.getData();
                    if (!data.isEmpty()) {
                        sym.setDataFeed(currDataFeed); // setting Datafeed
                        quote.putAll(data.get(sym));
                        break;
                    }
                }
            }

            // The symbol counts as failed only when every enabled feed returned nothing.
            if (quote.isEmpty()) {
                this.failedTickerSymbols.add(sym);
            }
        }
        return quote;
    }

    /**
     * Method to fetch Data of single Symbol from a pre-decided DataFeed
     */
    public Map<Attribute, String> fetchData(TickerSymbol sym, Attribute[] attrs, DataFeed currDataFeed) {
        // Same as the previous overload, but with no fallback to other feeds, and the symbol's
        // DataFeed is not set.
        Map<Attribute, String> quote = new HashMap<>();
        if (attrs != null && attrs.length != 0) {
            if (StockDataFeedAgent.getDisabledDataFeeds().contains(currDataFeed)) {
                return quote;
            }
            StockDataFeed stockFeed = getStockDataFeedApi(currDataFeed, new TickerSymbol[]{sym}, attrs);
            stockFeed.run();
            Map<Attribute, String> fetchedQuote = stockFeed.getData().get(sym);
            if (fetchedQuote != null) {
                quote.putAll(fetchedQuote);
            }
            if (quote.isEmpty()) {
                this.failedTickerSymbols.add(sym);
            }
        }
        return quote;
    }

    private Map<TickerSymbol, Map<Attribute, String>> fetchData(TickerSymbol[] sym, Attribute[] attrs, DataFeed currDataFeed) {

        // Splits the symbols into batches of the feed's size. For 250 symbols on IEX (100 per
        // call), the remainder is 50 and totalAPICalls is 2 + 1 = 3, giving batches of 100, 100
        // and 50. For exactly 100 symbols, the remainder is 0, giving one call of 100.
        // ALPHA_VANTAGE takes one symbol per call, so 250 symbols make 250 calls.
        Map<TickerSymbol, Map<Attribute, String>> stockData = new HashMap<>();
        if (sym == null || sym.length == 0 || attrs == null || attrs.length == 0) {
            return stockData;
        }

        Instant start = Instant.now();
        int symPerCall = getMaximumSymbolsPerCall(currDataFeed);
        int remainingSymbols = sym.length % symPerCall;
        int totalAPICalls = (sym.length / symPerCall) + ((remainingSymbols == 0) ? 0 : 1); // safe division.

        StockDataFeed[] allreqs = new StockDataFeed[totalAPICalls];
        for (int count = 0; count < totalAPICalls; count++) {
            int symCount = (count == (totalAPICalls - 1) && remainingSymbols != 0) ? remainingSymbols : symPerCall;
            TickerSymbol[] syms = new TickerSymbol[symCount];

            for (int i = 0; i < symCount; i++) {
                syms[i] = sym[(count * symPerCall) + i];
            }
            StockDataFeed finance = getStockDataFeedApi(currDataFeed, syms, attrs);
            allreqs[count] = finance;
        }
        // Pool size is the smaller of the configured maximum and the number of batches, so it
        // never starts more threads than there are tasks.
        ExecutorService executor = Executors.newFixedThreadPool(Math.min(MAX_THREADS_PER_FEED, totalAPICalls));
        for (int count = 0; count < totalAPICalls; count++) { // Run the threads
            executor.execute(allreqs[count]);
        }
        // shutdown stops new submissions. The loop then polls, without sleeping, until every task
        // ends or WAIT_SECONDS_PER_FEED has passed since start, which includes the time spent
        // building the batches.
        executor.shutdown();

        Duration timeElapsed = Duration.between(start, Instant.now());
        while (timeElapsed.getSeconds() < WAIT_SECONDS_PER_FEED && !executor.isTerminated()) {
            timeElapsed = Duration.between(start, Instant.now());
        }
        // Interrupts any batch still running. Its data is read below regardless, so the caller
        // sees unfinished symbols as missing.
        executor.shutdownNow();
        StockDataFeed reqTask;
        // Batches hold disjoint symbols, so merging them loses nothing.
        for (int i = 0; i < totalAPICalls; i++) {
            reqTask = allreqs[i];
            reqTask.getData().forEach((T, K) -> {
                stockData.put(T, K);
            });
        }
        timeElapsed = Duration.between(start, Instant.now());
        // Warns when the whole call took at least the wait limit, listing the feed and its
        // symbols.
        if (timeElapsed.getSeconds() >= WAIT_SECONDS_PER_FEED) {
            logger.log(Level.WARNING, "[StockDataFeedAgent][TIME-TAKEN]:{0}sec, DataFeed:{1}, Symbols:{2}", new Object[]{timeElapsed.getSeconds(), currDataFeed.toString(), Arrays.asList(sym).toString()});
        }
        return stockData;
    }

    /**
     * Reads each feed's state from the property named after the enum constant, on every call, so
     * property changes apply to the next fetch. A missing property leaves the feed enabled. Any
     * value other than an exact State name makes State.valueOf throw IllegalArgumentException.
     */
    public static Set<DataFeed> getDisabledDataFeeds() {
        Set<DataFeed> disabledDF = new HashSet<>();
        String state;
        for (DataFeed dfEnum : DataFeed.values()) {
            state = EnginePropertyUtil.getStockDataFeedPropertyValue(dfEnum.toString());
            if (state != null && State.valueOf(state) == State.DISABLED) {
                disabledDF.add(dfEnum);
            }
        }
        return disabledDF;
    }

    /**
     * The IEX size matches IEXTradingStockFeed.getNoOfSymbolsPerCall. The exception is only
     * reached by a DataFeed without a case here.
     */
    private int getMaximumSymbolsPerCall(DataFeed currDataFeed) {
        switch (currDataFeed) { // add each dataFeed's maximum symbols per call
            case IEX:
                return 100;
            case ALPHA_VANTAGE:
                return 1;
        }
        throw new IllegalArgumentException("this dataFeed is dummy and can't be used to fetch quote");
    }

    /**
     * Any DataFeed without its own case falls back to the IEX feed.
     */
    private StockDataFeed getStockDataFeedApi(DataFeed currDataFeed, TickerSymbol[] symArr, Attribute[] attrs) {
        switch (currDataFeed) {
            case ALPHA_VANTAGE:
                return new AlphaVantageStockFeed(symArr, attrs);
            case IEX:
            default:
                return new IEXTradingStockFeed(symArr, attrs);
        }
    }

    /**
     * The string form is the constant name. The int form is 0 for DISABLED and 1 for ENABLED, and
     * getSymbolState decodes any int other than 0 as ENABLED.
     */
    public enum State {
        ENABLED, DISABLED;

        public static String dataFeedStateToString(State state) {
            return state.toString();
        }

        public static State getDataFeedState(String state) {
            return State.valueOf(state);
        }

        public static int symbolStateToInt(State state) {
            switch (state) {
                case DISABLED:
                    return 0;
                case ENABLED:
                default:
                    return 1;
            }
        }

        public static State getSymbolState(int state) {
            switch (state) {
                case 0:
                    return DISABLED;
                case 1:
                default:
                    return ENABLED;
            }
        }
    }

    /**
     * Declaration order is the fallback order used by the single-symbol fetchData.
     */
    public enum DataFeed {
        IEX, ALPHA_VANTAGE;
    }
}
