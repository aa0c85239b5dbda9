/*
 * Fetches stock data for a single ticker from the Alpha Vantage query API and stores it by
 * attribute in the inherited result map. getApiRequestUrls builds four URLs (daily, weekly,
 * compact and full one-minute intraday). The overridden run requests only the full intraday URL
 * and passes the JSON to parseApiResponse, which picks a parser from the prefix of the response's
 * "1. Information" text. The daily parser yields price, open, high, low, volume, previous close
 * and percent change; the intraday parser yields time, price and the day's high, low and volume;
 * the weekly parser yields the 52-week high and low. Each parser adds to any map already stored
 * for the symbol, so data from several responses merges.
 */
package com.adventnet.zoho.websheet.model.externalDataFeeds.stockDataFeeds;

import com.adventnet.zoho.websheet.model.util.EnginePropertyUtil;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.time.Instant;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;
import java.util.logging.Level;
import java.util.logging.Logger;

import net.sf.json.JSONException;
import net.sf.json.JSONObject;

public class AlphaVantageStockFeed extends AbstractStockDataFeed {
    
    private static Logger logger = Logger.getLogger(AlphaVantageStockFeed.class.getName());
    /**
     * Read once when the class loads and appended as the apikey parameter of every request URL.
     */
    private static final String ALPHA_VANTAGE_API_KEY = EnginePropertyUtil.getStockDataFeedPropertyValue("ALPHA_VANTAGE_API_KEY"); 
    /**
     * Positions in the array returned by getApiRequestUrls; they must follow that array's order,
     * because run picks the full intraday URL through intraDayFullUrlIndex.
     */
    private final int dailyUrlIndex = 0;
    private final int weeklyUrlIndex = 1;
    private final int intraDayCompactUrlIndex = 2;
    private final int intraDayFullUrlIndex = 3;
    
    public AlphaVantageStockFeed(TickerSymbol[] tickerSymbols, Attribute[] attributes) {
        super(tickerSymbols, attributes);
    }
    
    /**
     * Builds one ticker, requests every Attribute value, and runs the feed once while timing the
     * run.
     */
    public static void main(String[] args) throws IOException {
        String[] str = new String[]{"RELIANCE"};
        StockDataFeed.TickerSymbol[] tickerSymbols = new StockDataFeed.TickerSymbol[str.length];
        int i=0;
        for(String symbol :str)
            tickerSymbols[i++] = new StockDataFeed.TickerSymbol(symbol);
        
        Attribute[] attributes = Attribute.values();
        Instant start = Instant.now();
        new AlphaVantageStockFeed(tickerSymbols, attributes).run();
        java.time.Duration d = java.time.Duration.between(start, Instant.now());
    }

    @Override
    public Set<TickerSymbol> getSupportedSymbols() throws IOException {
        return new HashSet<>();
    }
    
    /**
     * Takes the last refreshed day's entry from the daily series for PRICE (its close), OPEN,
     * HIGH, LOW and VOLUME, then looks back for the previous trading day to fill CLOSE and CHANGE.
     * The map from result is reused when present, so attributes stored earlier for the symbol are
     * kept except for the keys set here.
     */
    private void parseDailyResponse(TickerSymbol tickerSymbol, JSONObject jSONObject) {
        String lastRefreshedDate = jSONObject.getJSONObject("Meta Data")
                                             .getString("3. Last Refreshed");
        Map<Attribute,String> atrDataMap = result.get(tickerSymbol);
        if(atrDataMap == null)
            atrDataMap = new HashMap<>();
        
        JSONObject timeSeries = jSONObject.getJSONObject("Time Series (Daily)");
        // If the last refreshed value is not a key of the series, getJSONObject throws
        // JSONException, which run catches and logs.
        JSONObject today = timeSeries.getJSONObject(lastRefreshedDate);
        
        String price = today.getString("4. close");
        atrDataMap.put(Attribute.PRICE, price);
        String open = today.getString("1. open");
        atrDataMap.put(Attribute.OPEN, open);
        String high = today.getString("2. high");
        atrDataMap.put(Attribute.HIGH, high);
        String low = today.getString("3. low");
        atrDataMap.put(Attribute.LOW, low);
        String volume = today.getString("5. volume");
        atrDataMap.put(Attribute.VOLUME, volume);
        
        DateFormat lastRefreshedDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        Date date;
        try {
            date = lastRefreshedDateFormat.parse(lastRefreshedDate);
        } catch (ParseException ex) {
            logger.log(Level.SEVERE, "[AlphaVantageStockFeed] error in parsing apiResponse : "+ex);
            return ;
        }
        JSONObject prevDayTimeSeries = null;
        if(date != null){
            Calendar calendar = new GregorianCalendar();
            calendar.setTime(date);
            String prevDate;
            // Days without trading have no entry, so the search steps back up to seven days: if
            // the last refreshed day is a Monday, Sunday and Saturday are missing and Friday's
            // entry is taken on the third step. If none of the seven days is found, CLOSE and
            // CHANGE stay unset.
            for(int i=0;i<7; i++){              //searching for previous working-day's time-series
                calendar.add(Calendar.DAY_OF_MONTH, -1);
                prevDate = lastRefreshedDateFormat.format(calendar.getTime());
                if(timeSeries.has(prevDate)){
                    prevDayTimeSeries = timeSeries.getJSONObject(prevDate);
                    break;
                }
            }
        }
        if(prevDayTimeSeries != null){
            String prevClose = prevDayTimeSeries.getString("4. close");
            atrDataMap.put(Attribute.CLOSE, prevClose);
            // CHANGE is a percentage of the previous close: a price of 110 against a previous
            // close of 100 gives (110 - 100) / 100 * 100 = 10.0. A previous close of 0 yields
            // Infinity or NaN, because the arithmetic is done in double.
            double priceDouble = Double.valueOf(atrDataMap.get(Attribute.PRICE));
            double prevCloseDouble = Double.valueOf(prevClose);
            double percentChange = ((priceDouble-prevCloseDouble)/prevCloseDouble)*100;
            atrDataMap.put(Attribute.CHANGE,String.valueOf(percentChange));
        }
        // A map taken from result is already stored and was updated in place, so only a newly
        // created map has to be inserted.
        if(!atrDataMap.isEmpty()){
            if(!result.containsKey(tickerSymbol))
                result.put(tickerSymbol, atrDataMap);
        }
    }
    
    /**
     * Stores the last refreshed timestamp as TIME. For a full-size response it then takes PRICE
     * from the last refreshed bar and builds HIGH, LOW and VOLUME from every bar of that same day.
     */
    private void parseIntraDayResponse(TickerSymbol tickerSymbol, JSONObject jSONObject) {
        JSONObject metaData = jSONObject.getJSONObject("Meta Data");
        String lastRefreshedDate = metaData.getString("3. Last Refreshed");
        String timeInterval= metaData.getString("4. Interval");
        // The series key depends on the interval named in the metadata; an interval of 1min gives
        // "Time Series (1min)".
        JSONObject timeSeries = jSONObject.getJSONObject("Time Series (" + timeInterval + ")");
        Iterator<String> iterator = timeSeries.keys();
        Map<Attribute,String> atrDataMap = result.get(tickerSymbol);
        if(atrDataMap == null)
            atrDataMap = new HashMap<>();
        JSONObject today;
        DateFormat lastRefreshedDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            // The timestamp is parsed in the feed's own time zone, so TIME holds epoch
            // milliseconds whatever the server's zone is.
            lastRefreshedDateFormat.setTimeZone(TimeZone.getTimeZone(metaData.getString("6. Time Zone")));
            Date d = lastRefreshedDateFormat.parse(lastRefreshedDate);
            atrDataMap.put(Attribute.TIME,String.valueOf(d.getTime()));
        } catch (ParseException ex) {
            logger.log(Level.SEVERE, "[AlphaVantageStockFeed] error in last refreshed date and time parsing: "+ex);
        }
        String outputSize = metaData.getString("5. Output Size");
        // Only a full-size response goes on to price and daily aggregates; any other size sets at
        // most TIME.
        if("Full size".equals(outputSize)){
            Attribute attr = Attribute.PRICE;
            // When PRICE is already stored for the symbol, the rest is skipped, so a later
            // intraday response cannot overwrite it.
            if(atrDataMap.containsKey(attr))
                return;
            today= timeSeries.getJSONObject(lastRefreshedDate);
            String price = today.getString("4. close");
            atrDataMap.put(attr, price);
            String key;
            // The starting values act as markers: if no bar of the day is read they stay as they
            // are, and the matching attribute is not written. For bars with highs 101.5 and 102.0
            // and lows 100.2 and 99.8, HIGH becomes 102.0 and LOW 99.8.
            double high = Double.MIN_VALUE;
            double low = Double.MAX_VALUE;
            long volume=0;
            while(iterator.hasNext()){
                key = iterator.next();
                // The first 10 characters are the yyyy-MM-dd part, so every entry not from the
                // last refreshed day is skipped here.
                if(!lastRefreshedDate.substring(0, 10).equals(key.substring(0, 10)))
                    continue;
                JSONObject json = timeSeries.getJSONObject(key);
                double highVal = json.getDouble("2. high");
                if(high < highVal)
                    high = highVal;
                double lowVal = json.getDouble("3. low");
                if(low > lowVal)
                    low = lowVal;
                volume = volume + json.getLong("5. volume");
            }
            if(high != Double.MIN_VALUE)
                atrDataMap.put(Attribute.HIGH,String.valueOf(high));
            if(low != Double.MAX_VALUE)
                atrDataMap.put(Attribute.LOW,String.valueOf(low));
            // VOLUME is the sum over the day's bars; a total of 0 counts as no data and is not
            // written.
            if(volume != 0)
                atrDataMap.put(Attribute.VOLUME,String.valueOf(volume));
            if(!atrDataMap.isEmpty()){
                if(!result.containsKey(tickerSymbol))
                    result.put(tickerSymbol, atrDataMap);
            }
        }
    }

    /**
     * Finds the 52-week high and low by stepping back from the last refreshed date seven days at a
     * time, across at most 52 weekly entries. The walk stops at the first date that has no entry,
     * so the range covers only the run of consecutive weeks found.
     */
    private void parseWeeklyResponse(TickerSymbol tickerSymbol, JSONObject jSONObject) {
        JSONObject metaData = jSONObject.getJSONObject("Meta Data");
        String lastRefreshedDate = metaData.getString("3. Last Refreshed");
        DateFormat lastRefreshedDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        Date date;
        try {
            date = lastRefreshedDateFormat.parse(lastRefreshedDate);
        } catch (ParseException ex) {
            logger.log(Level.SEVERE, "[AlphaVantageStockFeed] error in parsing apiResponse : "+ex);
            return ;
        }
        JSONObject timeSeries = jSONObject.getJSONObject("Weekly Time Series");
        int noOfWeeks = 52;
        Calendar calendar = new GregorianCalendar();
        calendar.setTime(date);
        double high = Double.MIN_VALUE;
        double low = Double.MAX_VALUE;
        for(int i=0;i < noOfWeeks; i++){
            // The first pass uses the last refreshed date itself and each later pass moves back
            // one week, so the last pass lands 51 * 7 = 357 days earlier.
            if(i > 0)
                calendar.add(Calendar.DAY_OF_MONTH, -7);
            String day = lastRefreshedDateFormat.format(calendar.getTime());
            if(timeSeries.has(day)){
                JSONObject weekSeries = timeSeries.getJSONObject(day);
                double highVal = weekSeries.getDouble("2. high");
                if(high < highVal)
                    high = highVal;
                double lowVal = weekSeries.getDouble("3. low");
                if(low > lowVal)
                    low = lowVal;
            }
            else
                break;
        }
        // Both values are written only if at least one week was read; a new map is stored in
        // result at once.
        if(high != Double.MIN_VALUE && low != Double.MAX_VALUE){
            Map<Attribute,String> atrDataMap = result.get(tickerSymbol);
            if(atrDataMap == null){
                atrDataMap=new HashMap<>();
                result.put(tickerSymbol, atrDataMap);
            }
            atrDataMap.put(Attribute._52WEEKSHIGH,String.valueOf(high));
            atrDataMap.put(Attribute._52WEEKSLOW,String.valueOf(low));
        }
    }

    @Override
    public int getNoOfSymbolsPerCall() {
        // One symbol per call: getApiRequestUrls rejects more than one, and parseApiResponse
        // always reads the first symbol.
        return 1;
    }

    @Override
    public String[] getApiRequestUrls(TickerSymbol[] tickerSymbols, Attribute[] attributes) {
        if(tickerSymbols.length > getNoOfSymbolsPerCall())
            throw new IllegalArgumentException("tickerSymbols are more then number of symbols per call supported by the api");
        
        String functionName;
        String queryStr_symbolPart;
        String queryStr_outputSizePart;
        String queryStr_intervalPart;
        String queryStr_apiKey;
        
        StockDataFeed.TickerSymbol tickerSymbol = tickerSymbols[0];
        // A null ticker or a null symbol string is rejected here, so the text "null" never goes
        // into the URL.
        if(tickerSymbol == null)
            throw new IllegalArgumentException("couldn't create api-request-url from null tickerSymbol");
        String symbol=tickerSymbol.getSymbol();
        if(symbol == null)
            throw new IllegalArgumentException("couldn't create api-request-url from null tickerSymbol");

        queryStr_symbolPart = "&symbol=" + symbol;
        queryStr_apiKey = "&apikey=" + ALPHA_VANTAGE_API_KEY;
        
        functionName = "TIME_SERIES_DAILY";
        queryStr_outputSizePart = "&outputsize=compact";
        String urlStr_timeSeriesDaily = "https://www.alphavantage.co/query?function="
                                    + functionName + queryStr_symbolPart + queryStr_outputSizePart
                                    + queryStr_apiKey;
        
        functionName = "TIME_SERIES_INTRADAY";
        queryStr_intervalPart = "&interval=1min";
        queryStr_outputSizePart = "&outputsize=compact";
        String urlStr_timeSeriesIntradayCompact = "https://www.alphavantage.co/query?function="
                                                + functionName + queryStr_symbolPart + queryStr_intervalPart
                                                + queryStr_outputSizePart + queryStr_apiKey;
        
        functionName = "TIME_SERIES_INTRADAY";
        queryStr_intervalPart = "&interval=1min";
        queryStr_outputSizePart = "&outputsize=full";
        String urlStr_timeSeriesIntradayFull = "https://www.alphavantage.co/query?function="
                                                + functionName + queryStr_symbolPart + queryStr_intervalPart
                                                + queryStr_outputSizePart + queryStr_apiKey;
        
        functionName = "TIME_SERIES_WEEKLY";
        String urlStr_timeSeriesWeekly = "https://www.alphavantage.co/query?function="
                                                + functionName + queryStr_symbolPart + queryStr_apiKey;
        //     0th               1st                 2nd                       3rd                                
        String[] queryUrls = new String[]{urlStr_timeSeriesDaily,urlStr_timeSeriesWeekly,
                        urlStr_timeSeriesIntradayCompact,urlStr_timeSeriesIntradayFull};
        return queryUrls;
    }
    
    @Override
    public void parseApiResponse(JSONObject jSONObject) throws JSONException{
        String timeSeriesType = jSONObject.getJSONObject("Meta Data").getString("1. Information");
        if("Daily".equals(timeSeriesType.substring(0,5))){
            parseDailyResponse(tickerSymbols[0],jSONObject) ;
        }
        else if("Weekly".equals(timeSeriesType.substring(0,6))){
            parseWeeklyResponse(tickerSymbols[0],jSONObject) ;
        }
        else if("Intraday".equals(timeSeriesType.substring(0,8))){
            parseIntraDayResponse(tickerSymbols[0],jSONObject) ;
        }
        else{
            logger.log(Level.SEVERE,"[AlphaVantageStockFeed] Incorrect Time - Series : {0} ",new Object[]{timeSeriesType});
        }
    }

    @Override
    public String getEquivalentAttribute(Attribute feedAttr) {
        return null;
    }
    
    @Override
    public void run(){
        
        if(tickerSymbols.length == 0){
            logger.log(Level.WARNING,"No Ticker-Symbols present");
            return;
        }
        if(attributes.length == 0){
            logger.log(Level.WARNING,"No Attributes/Functions present");
            return;
        }
        
        String[] apiUrls = getApiRequestUrls(tickerSymbols,attributes);
        if(apiUrls == null)
            return;
            StringBuilder response;
            JSONObject jsonResponse;
            try{
                response = getData(apiUrls[intraDayFullUrlIndex]);     //Fetching Intra-Day
            }
            catch(IOException ex){
                logger.log(Level.SEVERE, "[AlphaVantageStockFeed] can't get response from url:\n: - " + apiUrls[intraDayFullUrlIndex] + ",\n exception: \n" + ex);
                return;
            }
            try{
                jsonResponse = new JSONObject(response.toString());
                parseApiResponse(jsonResponse);
            }
            catch(JSONException ex){
                logger.log(Level.WARNING,"[AlphaVantageStockFeed] parsing of url ({0}) \nresponse ({1}) is unsuccessful. \nexception: {2}", new Object[]{apiUrls[intraDayFullUrlIndex], response.toString(), ex});
            }
    }
    
    @Override
    public StringBuilder getData(String urlStr) throws IOException {
        URL url = new URL(urlStr);
        HttpURLConnection httpURLConnection = (HttpURLConnection) url.openConnection();
        httpURLConnection.setRequestMethod("GET");
        httpURLConnection.setDoOutput(true);
        httpURLConnection.setReadTimeout(30 * 1000);    //max time allowed for a read
        httpURLConnection.setConnectTimeout(30 * 1000);
        try (InputStream is = httpURLConnection.getInputStream();
             BufferedReader br = new BufferedReader(new InputStreamReader(is))) {
            String line;
            StringBuilder response = new StringBuilder();
            while((line = br.readLine()) != null){
                response.append(line);
            }
            return response;
        } finally {
            httpURLConnection.disconnect();
        }
    }
}
