/*
 * Declares no members beyond a public no-argument constructor.
 */
package com.adventnet.zoho.websheet.model.query.manipulate;

public final class QueryManipulateHelper {
    public QueryManipulateHelper() {
        super();
    }

}
