/*
 * Command-line entry point that creates a FindAndReplaceTest and calls its test-run routine.
 */
package com.adventnet.zoho.websheet.model.actions.findAndReplace;

import java.util.List;

public class FindAndReplaceTest {

    public static void main(String[] args) {
        new FindAndReplaceTest().runTest();
    }

    private void runTest() {
    }

    private void printResult(List<FindResponseCellBean> result) {
    }

}
