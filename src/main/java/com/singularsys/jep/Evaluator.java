/*
 * Walks a parse tree to a value; NodeFactory folds constant functions through eval(node, null).
 */
package com.singularsys.jep;

import com.singularsys.jep.parser.Node;

public interface Evaluator extends JepComponent {
    Object eval(Node node, Object obj) throws EvaluationException;

    Object evaluate(Node node) throws EvaluationException;

    JepComponent getLightWeightInstance();

    void init(Jep jep);
}
