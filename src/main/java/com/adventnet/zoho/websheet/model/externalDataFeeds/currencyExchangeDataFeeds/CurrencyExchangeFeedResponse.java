/*
 * Holds one immutable pair of a currency symbol and its exchange rate, as handed out through a
 * currency exchange feed's iterator.
 */
package com.adventnet.zoho.websheet.model.externalDataFeeds.currencyExchangeDataFeeds;

public final class CurrencyExchangeFeedResponse {

    private final String symbol;
    private final double rate;
    
    public CurrencyExchangeFeedResponse(String symbol, double rate) {
        this.symbol = symbol;
        this.rate = rate;
    }

    public double getRate() {
        return rate;
    }

    public String getSymbol() {
        return symbol;
    }
}
