/*
 * Implements the currency exchange feed contract, taking its endpoint from the engine property
 * EXCHANGE_RATE_API_URL, which is read once per instance when the field initializer runs.
 */
package com.adventnet.zoho.websheet.model.externalDataFeeds.currencyExchangeDataFeeds;

import com.adventnet.zoho.websheet.model.util.EnginePropertyUtil;

import java.util.Iterator;
import java.util.logging.Logger;

public class ExchangeRateApi implements CurrencyExchangeDataFeed {
    
    private Logger logger = Logger.getLogger(ExchangeRateApi.class.getName());
    private final String url_str = EnginePropertyUtil.getEnginePropertyValue("EXCHANGE_RATE_API_URL");

    @Override
    public Iterator<CurrencyExchangeFeedResponse> getResponse() {
        return null;
    }
}
