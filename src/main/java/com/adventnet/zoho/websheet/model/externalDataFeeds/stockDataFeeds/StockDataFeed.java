/*
 * Defines the contract for a stock quote source and the types it works with. Because a feed is
 * Runnable, it can be handed to an executor. A feed builds request URLs for its symbols and
 * attributes, downloads the raw text for each URL, maps attributes to the source's field names,
 * and parses JSON into per-symbol maps returned by getData(). The Attribute enum converts between
 * its constants and external names. TickerSymbol holds an uppercased symbol and records which
 * DataFeed served it.
 */
package com.adventnet.zoho.websheet.model.externalDataFeeds.stockDataFeeds;

import java.io.IOException;
import java.util.Map;
import java.util.Set;

import net.sf.json.JSONException;
import net.sf.json.JSONObject;

public interface StockDataFeed extends Runnable {

    /*
    Get quote of a stock in a map of Attributes and corresponding values
     */
    Map<TickerSymbol, Map<Attribute, String>> getData();

    /*
    Get Supported Symbols of this dataFeed
     */
    Set<TickerSymbol> getSupportedSymbols() throws IOException;

    /**
     * Returns an array of URL for all the API Requests.
     */
    String[] getApiRequestUrls(TickerSymbol[] sym, Attribute[] attrs);

    /**
     * Downloads the raw response text for one request URL.
     */
    StringBuilder getData(String apiRequestUrl) throws IOException;

    String getEquivalentAttribute(Attribute attr);

    void parseApiResponse(JSONObject quotes) throws JSONException;

    /**
     * Largest number of symbols one request to this source may carry.
     */
    int getNoOfSymbolsPerCall();

    public enum Attribute {
        PRICE, OPEN, CLOSE, HIGH, LOW, VOLUME, CHANGE, _52WEEKSHIGH, _52WEEKSLOW, TIME;

        /**
         * Parsing is case-insensitive through toUpperCase, and the external names differ from the
         * constant names. For example, "dayOpen" gives OPEN and "52weekhigh" gives _52WEEKSHIGH,
         * while "OPEN" throws IllegalArgumentException. A null argument throws
         * NullPointerException.
         */
        public static Attribute getAttribute(String attr) {
            switch (attr.toUpperCase()) {
                case "PRICE":
                    return PRICE;
                case "DAYOPEN":
                    return OPEN;
                case "CLOSE":
                    return CLOSE;
                case "DAYLOW":
                    return LOW;
                case "DAYHIGH":
                    return HIGH;
                case "CHANGE":
                    return CHANGE;
                case "52WEEKLOW":
                    return _52WEEKSLOW;
                case "52WEEKHIGH":
                    return _52WEEKSHIGH;
                case "TRADETIME":
                    return TIME;
                case "VOLUME":
                    return VOLUME;
            }
            throw new IllegalArgumentException();
        }

        /**
         * Inverse of getAttribute: for each of the ten constants, getAttribute(toString(a))
         * returns a again.
         */
        static public String toString(Attribute attr) {
            switch (attr) {
                case PRICE:
                    return "PRICE";
                case OPEN:
                    return "DAYOPEN";
                case CLOSE:
                    return "CLOSE";
                case LOW:
                    return "DAYLOW";
                case HIGH:
                    return "DAYHIGH";
                case TIME:
                    return "TRADETIME";
                case VOLUME:
                    return "VOLUME";
                case CHANGE:
                    return "CHANGE";
                case _52WEEKSLOW:
                    return "52WEEKLOW";
                case _52WEEKSHIGH:
                    return "52WEEKHIGH";
            }
            return null;
        }
    }

    /**
     * equals and hashCode are not overridden, so sets and maps match only the same instance.
     * Results must be looked up with the TickerSymbol object that was passed to the feed.
     */
    class TickerSymbol {

        final private String symbol;

        /**
         * Null until StockDataFeedAgent records which feed first returned data for this symbol.
         */
        private StockDataFeedAgent.DataFeed dataFeed;

        public TickerSymbol(String sym) {
            // Uppercased so "aapl" and "AAPL" hold the same text; a null argument throws
            // NullPointerException.
            this.symbol = sym.toUpperCase();
        }

        public StockDataFeedAgent.DataFeed getDataFeed() {
            return dataFeed;
        }

        public String getSymbol() {
            return symbol;
        }

        public void setDataFeed(StockDataFeedAgent.DataFeed dataFeed) {
            this.dataFeed = dataFeed;
        }

        public String toString() {
            return this.symbol;
        }
    }

}
