/*
 * Builds candidate pivot layouts from a column summary and turns them into pivot creation
 * requests. constructPivotFieldList sorts the summary's Tt columns into buckets by uniqueSize. It
 * then fills a list of eight-slot arrays made by getTempFieldArray, one per candidate, adding row,
 * column, data, filter, sort and grouping entries block by block. getCreatePivotJsonObj takes that
 * list with the source range, sasn and zuid from a request object, removes the workbook's earlier
 * recommended pivots for that zuid and sasn, and maps each candidate to a request with its own
 * generated id. getSortedJsonArray is a separate helper that returns one summary type ordered by
 * uniqueSize.
 */
package com.adventnet.zoho.websheet.model.pivot;

import com.adventnet.zoho.websheet.model.Workbook;
import com.adventnet.zoho.websheet.model.WorkbookContainer;
import com.adventnet.zoho.websheet.model.util.ActionUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.logging.Level;
import java.util.logging.Logger;

import net.sf.json.JSON;
import net.sf.json.JSONArray;
import net.sf.json.JSONObject;

public class RecommendedPivotUtil {
    /**
     * Shared logger; the builder methods use it at INFO level to trace the buckets and every
     * candidate.
     */
    public static final Logger LOGGER = Logger.getLogger(RecommendedPivotUtil.class.getName());

    /**
     * Returns candidate layouts, each an array from getTempFieldArray with column indexes in slot
     * 1 (rf), slot 2 (cf) and slot 3 (df), plus optional entries in slots 5, 6 and 7. Candidates
     * are appended in a fixed order: tt1 singles, tt1 pairs, Td columns, tt2 singles, tt2 with tt1
     * pairs, single-value columns, tt3 singles, tt3 with tt1 pairs, tt4 singles. When Tn entries
     * exist, each layout is repeated once per Tn entry with that entry as data; otherwise the row
     * column itself is the data field.
     */
    public static ArrayList<JSONArray> constructPivotFieldList(JSONObject colSummary){
        // Each element is one candidate; elements are never shared, because each comes from its
        // own getTempFieldArray call.
        ArrayList<JSONArray> constructedPivotFieldList=new ArrayList();
        JSONArray singleValueFields=new JSONArray();
        JSONArray tt1Fields=new JSONArray();
        JSONArray tt2Fields=new JSONArray();
        JSONArray tt3Fields=new JSONArray();
        JSONArray tt4Fields=new JSONArray();
        JSONArray tdFields=new JSONArray();

        JSONArray fields = null;
        if(colSummary.has(PivotUtil.FieldType.Tt.toString())) {
            fields = colSummary.getJSONArray(PivotUtil.FieldType.Tt.toString());
            for (int i = 0; i < fields.length(); i++) {
                // The final else catches 0 and negative sizes as well as 15 and above, so a column
                // with uniqueSize 0 lands in tt4.
                int uniqueSize = ((JSONObject)fields.get(i)).getInt("uniqueSize");
                if(uniqueSize == 1)
                    singleValueFields.put((JSONObject)fields.get(i));/*Fields with 1 unique value*/
                else if(uniqueSize > 1 && uniqueSize < 6)
                    tt1Fields.put((JSONObject)fields.get(i));/*Fields with unique values between 2 to 5 */
                else if(uniqueSize > 5 && uniqueSize < 11)
                    tt2Fields.put((JSONObject)fields.get(i));/*Fields with unique values between 6 to 10 */
                else if(uniqueSize > 10 && uniqueSize < 15)
                    tt3Fields.put((JSONObject)fields.get(i));/*Fields with unique values between 11 to 14 */
                else
                    tt4Fields.put((JSONObject)fields.get(i));/*All remaining fields */
            }
            LOGGER.info("tt1Fields: " + tt1Fields);
            LOGGER.info("tt2Fields: " + tt2Fields);
            LOGGER.info("tt3Fields: " + tt3Fields);
            LOGGER.info("tt4Fields: " + tt4Fields);
        }
        // fields stays null when the summary has no Tt key; every tt bucket then stays empty and
        // only Td candidates can be built.
        LOGGER.info("fields: " + fields);

        // Despite its name, this holds the Tn entries. Null means the Tn key is absent, which
        // sends every block below down the branch that reuses the row column as data. An empty Tn
        // array takes the other branch instead and adds nothing.
        JSONArray ttFields= null;
        if(colSummary.has(PivotUtil.FieldType.Tn.toString()))
            ttFields = colSummary.getJSONArray(PivotUtil.FieldType.Tn.toString());

        LOGGER.info("tnFields: " + ttFields);

        // tdFields stays an empty array when Td is absent, so the date block below adds nothing.
        if(colSummary.has(PivotUtil.FieldType.Td.toString())){
            tdFields=colSummary.getJSONArray(PivotUtil.FieldType.Td.toString());
        }

        // One candidate per tt1 column, or one per Tn entry for each tt1 column, with only slot 1
        // and slot 3 set.
        for (int i = 0; i < tt1Fields.length(); i++) {
            int colIndex1 = ((JSONObject)tt1Fields.get(i)).getInt("colIndex");
            if(ttFields == null){
                JSONArray fieldsList=getTempFieldArray();
                fieldsList.getJSONArray(1).put(colIndex1);
                fieldsList.getJSONArray(3).put(colIndex1);
                constructedPivotFieldList.add(fieldsList);
            }
            else {
                for (int j = 0; j < ttFields.length(); j++) {
                    JSONArray fieldsList=getTempFieldArray();
                    fieldsList.getJSONArray(1).put(colIndex1);
                    // The Tn entry goes in as stored, not a colIndex read from it, unlike the tt
                    // columns.
                    fieldsList.getJSONArray(3).put(ttFields.get(j));
                    constructedPivotFieldList.add(fieldsList);
                }
            }
        }


        // The size check runs once per block, so a block that starts below 16 adds all of its
        // candidates. With 15 already built, two tt1 columns and three Tn entries still bring the
        // list to 18.
        if(constructedPivotFieldList.size() < 16 ) {
            // Walks tt1 from the last index down to 1, so index 0 never becomes the slot 1 column
            // here. The partner is index 0 for the last element and the preceding element
            // otherwise. With four tt1 columns A, B, C, D this yields (D, A), (C, B), (B, A); with
            // a single tt1 column no pairs are made.
            for (int i = tt1Fields.length() - 1 ; i > 0; i--) {
                int colIndex1 = ((JSONObject) tt1Fields.get(i)).getInt("colIndex");
                int colIndex2 = 0;
                boolean flag = ( i == 0 && tt1Fields.length() == 2 );
                if(!flag) {
                    if (i + 1 < tt1Fields.length())
                        colIndex2 = ((JSONObject) tt1Fields.get(i - 1)).getInt("colIndex");
                    else
                        colIndex2 = ((JSONObject) tt1Fields.get(0)).getInt("colIndex");

                    // Without Tn data the slot 1 column doubles as the data field, and colIndex2
                    // fills slot 2.
                    if (ttFields == null) {
                        JSONArray fieldsList=getTempFieldArray();
                        fieldsList.getJSONArray(1).put(colIndex1);
                        fieldsList.getJSONArray(2).put(colIndex2);
                        fieldsList.getJSONArray(3).put(colIndex1);
                        constructedPivotFieldList.add(fieldsList);
                    } else {
                        for (int j = 0; j < ttFields.length(); j++) {
                            JSONArray fieldsList=getTempFieldArray();
                            fieldsList.getJSONArray(1).put(colIndex1);
                            fieldsList.getJSONArray(2).put(colIndex2);
                            fieldsList.getJSONArray(3).put(ttFields.get(j));
                            constructedPivotFieldList.add(fieldsList);
                        }
                    }
                }
            }
        }

        //ADD TD combi
        int colIndex1=0;
        int colIndex2=0;
        // Td columns are added whatever the list size, since this block has no 16 check.
        for(int j=0;j<tdFields.length();j++) {
            // periodType is stored in slot 7 under the column index as a string. For example,
            // column 4 with periodType 2 gives {"4": 2}, which getCreatePivotJsonObj sends as gr.
            int tdPType=((JSONObject)tdFields.get(j)).getInt("periodType");
            int uniqueSize=((JSONObject)tdFields.get(j)).getInt("uniqueSize");
            colIndex1=((JSONObject)tdFields.get(j)).getInt("colIndex");
            if(ttFields == null) {
                JSONArray fieldsList=getTempFieldArray();
                fieldsList.getJSONArray(1).put(colIndex1);
                fieldsList.getJSONObject(7).put(colIndex1+"",tdPType);
                // Date columns with more than 12 distinct values get one slot 5 entry on row field
                // index 0, with count 5 and dmm from_top. The no-Tn branch adds no sort entry.
                if(uniqueSize > 12 ) {
                    JSONArray pfd = fieldsList.getJSONArray(5);
                    JSONObject jsonObj=new JSONObject();
                    jsonObj.put("pft","row");
                    jsonObj.put("hidx",0);
                    jsonObj.put("pdfi",0);
                    jsonObj.put("count",5);
                    jsonObj.put("dmm","from_top");
                    pfd.put(jsonObj);
                }
                // In the no-Tn case the date column is also its own data field.
                fieldsList.getJSONArray(3).put(colIndex1);
                constructedPivotFieldList.add(fieldsList);
            }
            else {
                for (int i = 0; i < ttFields.length(); i++) {
                    JSONArray fieldsList=getTempFieldArray();
                    fieldsList.getJSONArray(1).put(colIndex1);
                    fieldsList.getJSONObject(7).put(colIndex1+"",tdPType);
                    if(uniqueSize > 12 ) {
                        JSONArray pfd = fieldsList.getJSONArray(5);
                        JSONObject jsonObj=new JSONObject();
                        jsonObj.put("pft","row");
                        jsonObj.put("hidx",0);
                        jsonObj.put("pdfi",0);
                        jsonObj.put("count",5);
                        jsonObj.put("dmm","from_top");
                        pfd.put(jsonObj);

                        // With Tn data the same case also gets a slot 6 sort entry with as set to
                        // false, while the tt3 and tt4 blocks below set as to true.
                        JSONArray psd = fieldsList.getJSONArray(6);
                        JSONObject sortObj=new JSONObject();
                        sortObj.put("pft","row");
                        sortObj.put("hidx",0);
                        sortObj.put("pdfi",0);
                        sortObj.put("as",false);
                        psd.put(sortObj);
                    }
                    fieldsList.getJSONArray(3).put(ttFields.get(i));
                    constructedPivotFieldList.add(fieldsList);
                }
            }
        }

        // From here on, each block runs only if the list is still under 16 when it starts, so
        // later buckets are skipped once earlier ones have filled the list.
        if(constructedPivotFieldList.size() < 16 ) {
            for (int i = 0; i < tt2Fields.length(); i++) {
                colIndex1 = ((JSONObject) tt2Fields.get(i)).getInt("colIndex");
                if(ttFields == null) {
                    JSONArray fieldsList=getTempFieldArray();
                    fieldsList.getJSONArray(1).put(colIndex1);
                    fieldsList.getJSONArray(3).put(colIndex1);
                    constructedPivotFieldList.add(fieldsList);
                }
                else{
                    for (int j = 0; j < ttFields.length(); j++) {
                        JSONArray fieldsList=getTempFieldArray();
                        fieldsList.getJSONArray(1).put(colIndex1);
                        fieldsList.getJSONArray(3).put(ttFields.get(j));
                        constructedPivotFieldList.add(fieldsList);
                    }
                }
            }
        }
        // Pairs every tt2 column in slot 1 with every tt1 column in slot 2. Two tt2 and three tt1
        // columns give six layouts, multiplied by the Tn count when Tn exists.
        if(constructedPivotFieldList.size() < 16 ) {
            for (int i = 0; i < tt2Fields.length(); i++) {
                colIndex1 = ((JSONObject) tt2Fields.get(i)).getInt("colIndex");
                for (int j = 0; j < tt1Fields.length(); j++) {
                    colIndex2 = ((JSONObject) tt1Fields.get(j)).getInt("colIndex");
                    if(ttFields == null) {
                        JSONArray fieldsList=getTempFieldArray();
                        fieldsList.getJSONArray(1).put(colIndex1);
                        fieldsList.getJSONArray(2).put(colIndex2);
                        fieldsList.getJSONArray(3).put(colIndex1);
                        constructedPivotFieldList.add(fieldsList);
                    }
                    else{
                        for (int k = 0; k < ttFields.length(); k++) {
                            JSONArray fieldsList=getTempFieldArray();
                            fieldsList.getJSONArray(1).put(colIndex1);
                            fieldsList.getJSONArray(2).put(colIndex2);
                            fieldsList.getJSONArray(3).put(ttFields.get(k));
                            constructedPivotFieldList.add(fieldsList);
                        }
                    }
                }
            }
        }

        // Single-value columns come after the tt2 blocks and use the same layout as tt1 singles,
        // with no filter or sort.
        if(constructedPivotFieldList.size() < 16 ) {
            for (int i = 0; i < singleValueFields.length(); i++) {
                colIndex1 = ((JSONObject) singleValueFields.get(i)).getInt("colIndex");
                if(ttFields == null) {
                    JSONArray fieldsList=getTempFieldArray();
                    fieldsList.getJSONArray(1).put(colIndex1);
                    fieldsList.getJSONArray(3).put(colIndex1);
                    constructedPivotFieldList.add(fieldsList);
                }
                else{
                    for (int j = 0; j < ttFields.length(); j++) {
                        JSONArray fieldsList=getTempFieldArray();
                        fieldsList.getJSONArray(1).put(colIndex1);
                        fieldsList.getJSONArray(3).put(ttFields.get(j));
                        constructedPivotFieldList.add(fieldsList);
                    }
                }
            }
        }

        // Every tt3 candidate gets the slot 5 entry with count 5, whatever its uniqueSize, unlike
        // Td columns, which need more than 12 values.
        if(constructedPivotFieldList.size() < 16 ) {
            for (int i = 0; i < tt3Fields.length(); i++) {
                colIndex1 = ((JSONObject) tt3Fields.get(i)).getInt("colIndex");
                if(ttFields == null) {
                    JSONArray fieldsList=getTempFieldArray();
                    fieldsList.getJSONArray(1).put(colIndex1);
                    fieldsList.getJSONArray(3).put(colIndex1);
                    JSONArray pfd = fieldsList.getJSONArray(5);
                    JSONObject jsonObj=new JSONObject();
                    jsonObj.put("pft","row");
                    jsonObj.put("hidx",0);
                    jsonObj.put("pdfi",0);
                    jsonObj.put("count",5);
                    jsonObj.put("dmm","from_top");
                    pfd.put(jsonObj);
                    constructedPivotFieldList.add(fieldsList);
                }
                else{
                    for (int j = 0; j < ttFields.length(); j++) {
                        JSONArray fieldsList=getTempFieldArray();
                        fieldsList.getJSONArray(1).put(colIndex1);
                        fieldsList.getJSONArray(3).put(ttFields.get(j));
                        JSONArray pfd = fieldsList.getJSONArray(5);
                        JSONObject jsonObj=new JSONObject();
                        jsonObj.put("pft","row");
                        jsonObj.put("hidx",0);
                        jsonObj.put("pdfi",0);
                        jsonObj.put("count",5);
                        jsonObj.put("dmm","from_top");
                        pfd.put(jsonObj);

                        // Only the Tn branch adds this sort entry, and here as is true.
                        JSONArray psd = fieldsList.getJSONArray(6);
                        JSONObject sortObj=new JSONObject();
                        sortObj.put("pft","row");
                        sortObj.put("hidx",0);
                        sortObj.put("pdfi",0);
                        sortObj.put("as",true);
                        psd.put(sortObj);
                        constructedPivotFieldList.add(fieldsList);
                    }
                }
            }
        }

        // tt3 columns paired with tt1 columns, built like the tt2 pairs and without filter or sort
        // entries.
        if(constructedPivotFieldList.size() < 16 ) {
            for (int i = 0; i < tt3Fields.length(); i++) {
                colIndex1 = ((JSONObject) tt3Fields.get(i)).getInt("colIndex");
                for (int j = 0; j < tt1Fields.length(); j++) {
                    colIndex2 = ((JSONObject) tt1Fields.get(j)).getInt("colIndex");
                    if(ttFields == null) {
                        JSONArray fieldsList=getTempFieldArray();
                        fieldsList.getJSONArray(1).put(colIndex1);
                        fieldsList.getJSONArray(2).put(colIndex2);
                        fieldsList.getJSONArray(3).put(colIndex1);
                        constructedPivotFieldList.add(fieldsList);
                    }
                    else{
                        for (int k = 0; k < ttFields.length(); k++) {
                            JSONArray fieldsList=getTempFieldArray();
                            fieldsList.getJSONArray(1).put(colIndex1);
                            fieldsList.getJSONArray(2).put(colIndex2);
                            fieldsList.getJSONArray(3).put(ttFields.get(k));
                            constructedPivotFieldList.add(fieldsList);
                        }
                    }
                }
            }
        }

        // tt4 columns come last and get the same filter entry as tt3, plus the sort entry when Tn
        // exists.
        if(constructedPivotFieldList.size() < 16 ) {
            for (int i = 0; i < tt4Fields.length(); i++) {
                colIndex1 = ((JSONObject) tt4Fields.get(i)).getInt("colIndex");
                if(ttFields == null) {
                    JSONArray fieldsList=getTempFieldArray();
                    fieldsList.getJSONArray(1).put(colIndex1);
                    fieldsList.getJSONArray(3).put(colIndex1);
                    JSONArray pfd = fieldsList.getJSONArray(5);
                    JSONObject jsonObj=new JSONObject();
                    jsonObj.put("pft","row");
                    jsonObj.put("hidx",0);
                    jsonObj.put("pdfi",0);
                    jsonObj.put("count",5);
                    jsonObj.put("dmm","from_top");
                    pfd.put(jsonObj);
                    constructedPivotFieldList.add(fieldsList);
                }
                else{
                    for (int j = 0; j < ttFields.length(); j++) {
                        JSONArray fieldsList=getTempFieldArray();
                        fieldsList.getJSONArray(1).put(colIndex1);
                        fieldsList.getJSONArray(3).put(ttFields.get(j));
                        JSONArray pfd = fieldsList.getJSONArray(5);
                        JSONObject pdfObj=new JSONObject();
                        pdfObj.put("pft","row");
                        pdfObj.put("hidx",0);
                        pdfObj.put("pdfi",0);
                        pdfObj.put("count",5);
                        pdfObj.put("dmm","from_top");
                        pfd.put(pdfObj);

                        JSONArray psd = fieldsList.getJSONArray(6);
                        JSONObject sortObj=new JSONObject();
                        sortObj.put("pft","row");
                        sortObj.put("hidx",0);
                        sortObj.put("pdfi",0);
                        sortObj.put("as",true);
                        psd.put(sortObj);
                        constructedPivotFieldList.add(fieldsList);
                    }
                }
            }
        }


        // Logs the final count and each candidate; the list is returned without being trimmed to
        // 16.
        LOGGER.info("constructedPivotFieldList size:333 "+constructedPivotFieldList.size());
        for(int i=0;i<constructedPivotFieldList.size();i++){
            LOGGER.info(i + " value  " +constructedPivotFieldList.get(i));
        }
        return constructedPivotFieldList;
    }

    /**
     * Turns the candidates from constructPivotFieldList into request objects that share the range
     * bounds, sasn and zuid from bJson. The isSelected string becomes the only key in the single
     * fn entry. Exceptions are logged rather than thrown, so callers receive an empty or partial
     * list instead of an error.
     */
    public static ArrayList<JSONObject> getCreatePivotJsonObj(WorkbookContainer container, JSONObject bJson,ArrayList fieldsList,String isSelected){
        ArrayList<JSONObject> retObjArr = new ArrayList<JSONObject>();
        int ssr;
        int ser;
        int ssc;
        int sec;
        try {
            // getWorkbook is called with null. If it fails, or a range key is missing, control
            // reaches the outer catch and the list comes back empty.
            Workbook workbook = container.getWorkbook(null);
            ssr = bJson.getInt("ssr");
            ser = bJson.getInt("ser");
            ssc = bJson.getInt("ssc");
            sec = bJson.getInt("sec");
            JSONArray fnArr=new JSONArray();
            try {
                JSONObject fnJson = new JSONObject();
                // This one fn array, holding a single entry that maps isSelected to "none", is put
                // into every request below.
                fnJson.set(isSelected, "none");
                fnArr.put(fnJson);
                String zuid=bJson.getString("zuid");
                // Earlier recommended pivots for this zuid and sasn are removed before any request
                // is built, even when fieldsList is empty. With zuid u1 and sasn s2, the name
                // passed is RPilot_u1_s2. If this call fails, the inner catch returns no requests.
                workbook.removeRecommendedPivotTables("RPilot_"+zuid+"_"+bJson.getString("sasn"));
                // Each element must be an eight-slot array from getTempFieldArray, or the cast and
                // getters fail into the inner catch; slot 4 is not read.
                for(int i=0 ; i<fieldsList.size();i++){
                    JSONArray fields=(JSONArray)fieldsList.get(i);
                    JSONArray pf=fields.getJSONArray(0);
                    JSONArray rf=fields.getJSONArray(1);
                    JSONArray cf=fields.getJSONArray(2);
                    JSONArray df=fields.getJSONArray(3);
                    JSONArray pfd=fields.getJSONArray(5);
                    JSONArray psd=fields.getJSONArray(6);
                    JSONObject gr=fields.getJSONObject(7);

                    LOGGER.info(i + " value  " +fieldsList.get(i));

                    JSONObject ret = new JSONObject();
                    ret.put("sasn", bJson.getString("sasn"));
                    ret.put("ssr", ssr);
                    ret.put("ser", ser);
                    ret.put("ssc", ssc);
                    ret.put("sec", sec);
                    ret.put("pf", pf);
                    ret.put("rf", rf);
                    ret.put("cf", cf);
                    ret.put("df", df);
                    ret.put("pfd", pfd);
                    ret.put("psd", psd);
                    ret.put("fn", fnArr);
                    ret.put("gr", gr);
                    // ins and idp have the same fixed values in every recommended request.
                    ret.put("ins", false);
                    ret.put("idp", true);
                    // Each request gets its own id from ActionUtil, requested after the old
                    // recommended pivots were removed.
                    ret.put("id",ActionUtil.getNewRecommendedPivotName(workbook,bJson.getString("sasn"),zuid));
                    ret.put("zuid",zuid);
                    retObjArr.add(ret);
                }

            }catch (Exception err){
                // A failure partway through leaves the requests built before it in the returned
                // list.
                LOGGER.log(Level.WARNING, "Unable to build recommended pivot requests", err);
            }
        }catch (Exception e){
            // Reached when the workbook or the range bounds cannot be read; the returned list is
            // then empty.
            LOGGER.log(Level.WARNING, "Unable to read pivot source range or workbook", e);
        }
        return retObjArr;
    }

    /**
     * Returns a new array holding the objects under the given type key in ascending uniqueSize
     * order; the array inside colSummary is not reordered.
     */
    public static JSONArray getSortedJsonArray(JSONObject colSummary,String type){
        JSONArray typeArr=(JSONArray) colSummary.get(type);
        JSONArray finalSortedArr=new JSONArray();
        ArrayList<JSONObject> jsonValues = new ArrayList<JSONObject>();
        for (int i = 0; i < typeArr.length(); i++) {
            jsonValues.add(typeArr.getJSONObject(i));
        }

        Collections.sort(jsonValues, new Comparator<JSONObject>() {
            @Override
            public int compare(JSONObject a, JSONObject b) {
                // uniqueSize must be stored as an Integer for these casts. Collections.sort is
                // stable, so entries with equal sizes keep their order: sizes 3, 1, 3 come out as
                // 1, 3, 3, with the two 3s in their original order.
                Integer valA = (Integer) a.get("uniqueSize");
                Integer valB = (Integer) b.get("uniqueSize");
                return valA.compareTo(valB);
            }
        });
        LOGGER.info("jsonValues: " +jsonValues);
        // Copies the objects back in sorted order; the cast to JSON holds because every element
        // came from getJSONObject.
        for(int i=0;i<typeArr.length();i++){
            finalSortedArr.put((JSON) jsonValues.get(i));
        }
        return finalSortedArr;
    }

    /**
     * Builds the empty eight-slot candidate that every layout starts from. The positions are the
     * ones getCreatePivotJsonObj reads: 0 pf, 1 rf, 2 cf, 3 df, 5 pfd, 6 psd, and 7 the gr object.
     * Each call makes fresh containers, so entries put into one candidate never appear in another.
     */
    public static JSONArray getTempFieldArray(){
        JSONArray tempArr=new JSONArray();
        JSONArray pf0=new JSONArray();
        JSONArray rf1=new JSONArray();
        JSONArray cf2=new JSONArray();
        JSONArray df3=new JSONArray();
        // Slot 4 keeps the later positions aligned; nothing in this class fills or reads it.
        JSONArray ins4=new JSONArray();
        JSONArray pfd5=new JSONArray();
        JSONArray psd6=new JSONArray();
        JSONObject gr7=new JSONObject();

        tempArr.put(pf0);
        tempArr.put(rf1);
        tempArr.put(cf2);
        tempArr.put(df3);
        tempArr.put(ins4);
        tempArr.put(pfd5);
        tempArr.put(psd6);
        tempArr.put(gr7);
        return tempArr;
    }
}
