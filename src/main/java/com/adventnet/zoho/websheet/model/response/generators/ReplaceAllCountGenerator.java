package com.adventnet.zoho.websheet.model.response.generators;

import com.adventnet.zoho.websheet.model.response.data.FindReplaceResponseBean;

/**
 * To generate the count of replacements of a replace-all.
 */
public interface ReplaceAllCountGenerator extends ResponseGenerator {

    public void generateReplaceAllCount(FindReplaceResponseBean findReplaceResponseBean);
}
