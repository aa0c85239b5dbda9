/*
 * Defines a currency exchange feed as an iterator of symbol-and-rate responses, with an enable
 * flag that is true only when the engine property reads "true" in any case.
 */
package com.adventnet.zoho.websheet.model.externalDataFeeds.currencyExchangeDataFeeds;

import com.adventnet.zoho.websheet.model.util.EnginePropertyUtil;

import java.util.Iterator;

public interface CurrencyExchangeDataFeed {
    boolean IS_CURRENCY_EXCHANGE_ENABLED = Boolean.valueOf(EnginePropertyUtil.getEnginePropertyValue("IS_CURRENCY_EXCHANGE_ENABLED"));
    
    Iterator<CurrencyExchangeFeedResponse> getResponse();
}
