package com.adventnet.zoho.websheet.model.ext.functions;

/**
 * Function categories. A function class implements the marker of each category it belongs to.
 * NonExclusiveFunctionI and PartiallyExclusiveFunctionI tell the format extractor whether a
 * function's result takes the number format of its arguments: a non-exclusive function passes on
 * the format of any argument, a partially exclusive one only of the arguments it names.
 */
public interface Categories {

    interface DatabaseFunctionI {
    }

    interface DateTimeFunctionI {
    }

    interface EngineeringFunctionI {
    }

    interface FinancialFunctionI {
    }

    interface InformationFunctionI {
    }

    interface LogicalFunctionI {
    }

    interface LookupFunctionI {
    }

    interface MathematicsFunctionI {
    }

    interface ReferenceFunctionI {
    }

    interface StatisticalFunctionI {
    }

    interface TextFunctionI {
    }

    interface TrigonometryFunctionI {
    }

    interface NonExclusiveFunctionI {
    }

    interface PartiallyExclusiveFunctionI {

        /**
         * Whether the argument at index (0-based) of a call with numberOfArguments arguments
         * passes its format on to the result.
         */
        boolean isNonExclusiveArgument(int index, int numberOfArguments);
    }
}
