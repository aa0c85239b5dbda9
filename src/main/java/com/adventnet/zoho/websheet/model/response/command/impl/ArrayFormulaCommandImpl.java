/*
 * Keeps a list of RangeWrapper and, on execute, casts the generator to ArrayFormulasGenerator and
 * passes the whole list to generateArrayFormulas in a single call.
 */
package com.adventnet.zoho.websheet.model.response.command.impl;

import com.adventnet.zoho.websheet.model.response.command.Command;
import com.adventnet.zoho.websheet.model.response.generators.ArrayFormulasGenerator;
import com.adventnet.zoho.websheet.model.response.generators.ResponseGenerator;
import com.adventnet.zoho.websheet.model.response.helper.RangeWrapper;

import java.util.List;

public class ArrayFormulaCommandImpl implements Command {

    /**
     * Shared reference to the caller's list; an empty list is passed along as is.
     */
    private final List<RangeWrapper> arrayFormulas;

    public ArrayFormulaCommandImpl(List<RangeWrapper> arrayFormulas) {
        this.arrayFormulas = arrayFormulas;
    }

    /**
     * Requires a ArrayFormulasGenerator, or the cast throws ClassCastException.
     */
    @Override
    public void execute(ResponseGenerator generator) {
        ((ArrayFormulasGenerator) generator).generateArrayFormulas(arrayFormulas);
    }

    /**
     * Fixed name without the Impl suffix.
     */
    public String toString() {
        return "ArrayFormulaCommand";
    }
}
