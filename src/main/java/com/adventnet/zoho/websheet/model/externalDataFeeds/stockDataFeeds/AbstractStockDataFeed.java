/*
 * Provides the shared fetch-and-parse loop for stock feeds. run checks that symbols and attributes
 * were given, asks the subclass for request URLs, fetches each one with getData(String), turns the
 * text into a JSONObject and passes it to parseApiResponse. Subclasses fill the protected result
 * map as they parse, and getData() returns that same map, so it is read after run finishes. Each
 * URL is handled on its own, so a failed fetch or parse loses only that URL's data.
 */
package com.adventnet.zoho.websheet.model.externalDataFeeds.stockDataFeeds;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.logging.Level;
import java.util.logging.Logger;

import net.sf.json.JSONException;
import net.sf.json.JSONObject;

abstract class AbstractStockDataFeed implements StockDataFeed{
    
    private static Logger logger = Logger.getLogger(AbstractStockDataFeed.class.getName());
    /**
     * Keyed by symbol, then by attribute; it starts empty and is written only by subclass parsers.
     */
    protected final Map<TickerSymbol,Map<Attribute,String>> result ;
    protected final TickerSymbol[] tickerSymbols;
    protected final Attribute[] attributes;
    
    public AbstractStockDataFeed(TickerSymbol[] tickerSymbols, Attribute[] attributes){
        this.result = new HashMap<>();
        this.tickerSymbols = tickerSymbols;
        this.attributes = attributes;
    }

    @Override
    public abstract int getNoOfSymbolsPerCall();

    @Override
    public Map<TickerSymbol, Map<Attribute, String>> getData() {
        return result;
    }
    
    @Override
    public abstract StringBuilder getData(String url) throws IOException;

    @Override
    public abstract Set<TickerSymbol> getSupportedSymbols() throws IOException;

    @Override
    public abstract void parseApiResponse(JSONObject response) throws JSONException;

    @Override
    public abstract String getEquivalentAttribute(Attribute attribute);

    @Override
    public abstract String[] getApiRequestUrls(TickerSymbol[] tickerSymbols, Attribute[] attributes);
    
    @Override
    public void run(){                                   //template method
        
        // An empty symbol or attribute array ends the run before any URL is built, so subclasses
        // never receive empty arrays from here.
        if(tickerSymbols.length == 0){
            logger.log(Level.WARNING,"No Ticker-Symbols present");
            return;
        }
        if(attributes.length == 0){
            logger.log(Level.WARNING,"No Attributes/Functions present");
            return;
        }
        
        String[] apiUrls = getApiRequestUrls(tickerSymbols,attributes);  //hook method
        if(apiUrls == null)
            return;
        for(int i=0; i<apiUrls.length; i++){
            StringBuilder response;
            JSONObject jsonResponse;
            try{
                response = getData(apiUrls[i]);    //hook method
            }
            catch(IOException ex){
                logger.log(Level.SEVERE, "[AbstractStockDataFeed] can't get response from url:\n: - " + apiUrls[i] + ",\n exception: \n" + ex);
                // Moving on to the next URL keeps the remaining requests going when one of them
                // fails.
                continue;
            }
            try{
                jsonResponse = new JSONObject(response.toString());
                parseApiResponse(jsonResponse);   //hook method
            }
            catch(JSONException ex){
                logger.log(Level.WARNING,"[AbstractStockDataFeed] parsing of url ({0}) \nresponse ({1}) is unsuccessful. \nexception: {2}", new Object[]{apiUrls[i], response.toString(), ex});
            }
        }
    }

}
