/*
 * Fetches a URL with an HTTP GET that carries a Basic Authorization header built from the class's
 * username and password constants. The response lines are returned concatenated in one
 * StringBuilder. The other feed methods return null or zero, or do nothing, so getData is the only
 * one that produces anything.
 */
package com.adventnet.zoho.websheet.model.externalDataFeeds.stockDataFeeds;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Base64;
import java.util.Set;
import java.util.logging.Logger;

import net.sf.json.JSONObject;

public class IntrinioStockFeed extends AbstractStockDataFeed {

    private static Logger logger = Logger.getLogger(IntrinioStockFeed.class.getName());
    /**
     * Joined as "username:password" and Base64-encoded to form the Basic credential.
     */
    private static final String username = "YOUR_INTRINIO_USERNAME";
    private static final String password = "YOUR_INTRINIO_PASSWORD";

    public IntrinioStockFeed(TickerSymbol[] tickerSymbols, Attribute[] attributes) {
        super(tickerSymbols, attributes);
    }

    public static void main(String args[]) throws IOException {
    }

    @Override
    public String[] getApiRequestUrls(TickerSymbol[] sym, Attribute[] attrs) {
        return null;
    }

    /**
     * The credential is encoded from the UTF-8 bytes of the joined pair and sent as "Basic
     * <encoded>". Response lines are appended without separators. The finally block closes the
     * reader even when readLine throws, while connection errors propagate as IOException.
     */
    @Override
    public StringBuilder getData(String apiRequestUrl) throws IOException {

        URL url = new URL(apiRequestUrl);
        String encoded = Base64.getEncoder().encodeToString((username + ":" + password).getBytes("UTF-8"));
        HttpURLConnection con = (HttpURLConnection) url.openConnection();
        con.setRequestMethod("GET");
        con.setDoOutput(true);
        con.setRequestProperty("Authorization", "Basic " + encoded);
        InputStream resStream = (InputStream) con.getInputStream();
        StringBuilder textBuilder = new StringBuilder();
        String str;
        BufferedReader in = new BufferedReader(new InputStreamReader(resStream));
        try {
            while ((str = in.readLine()) != null) {
                textBuilder.append(str);
            }
        } finally {
            in.close();
        }
        return textBuilder;
    }

    @Override
    public Set<TickerSymbol> getSupportedSymbols() throws IOException {
        return null;
    }

    @Override
    public String getEquivalentAttribute(Attribute attr) {
        return null;
    }

    @Override
    public void parseApiResponse(JSONObject quotes) {

    }

    @Override
    public int getNoOfSymbolsPerCall() {
        return 0;
    }

}
