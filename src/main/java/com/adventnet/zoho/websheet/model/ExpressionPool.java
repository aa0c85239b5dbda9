/*
 * Caches Expression wrappers by parsed node, so formulas that parse to equal trees share one
 * instance. A formula is first parsed into a temporary expression. Its node is then looked up in a
 * size-bounded Guava LoadingCache, and the instance returned is marked as coming through the pool.
 * Parse-error nodes and failed loads each get a fresh, uncached wrapper.
 */
package com.adventnet.zoho.websheet.model;

import com.adventnet.zoho.websheet.model.ext.parser.ASTParseErrorNode;
import com.google.common.cache.CacheBuilder;
import com.google.common.cache.CacheLoader;
import com.google.common.cache.LoadingCache;
import com.singularsys.jep.parser.Node;

import java.util.concurrent.ExecutionException;
import java.util.logging.Level;
import java.util.logging.Logger;

public class ExpressionPool {

    public static final Logger LOGGER = Logger.getLogger(ExpressionPool.class.getName());
    /**
     * Holds at most 16384 entries, and the loader wraps each unseen node in a new ExpressionImpl.
     */
    private final LoadingCache<Node, Expression> expressionsCache = CacheBuilder.newBuilder()
            .maximumSize(16384L)
            .build(new CacheLoader<Node, Expression>() {
                @Override
                public Expression load(Node key) {
                    return new ExpressionImpl(key);
                }
            });

    public Expression getExpression(Workbook wb, String formula, int row, int col, boolean isCondition, boolean isFromXML, CellReference.ReferenceMode mode ) {
        // 70% of the maximum pool size
        if(expressionsCache.size() > 11468.8){
            LOGGER.log(Level.INFO, "Expression Pool Size approached  {0}  when tried to parse and getNode from String:  {1}", new Object[] { expressionsCache.size(), formula });
        }
        Expression dummyExpn = isFromXML ? ExpressionImpl.getInstanceFromXMLCellFormula(wb, formula, row, col, mode)
                                         : new ExpressionImpl(wb, formula, row, col, isCondition, mode);
        // Only the node of the temporary expression is kept. The instance returned may have been
        // built for an earlier, equal formula, so its cached metadata is shared.
        Expression resultExpn = getExpression(dummyExpn.getNode());
        resultExpn.setIsThroughPool(true);
        return resultExpn;
    }

    public Expression getExpression(Node node){
        Expression expn = null;
        try {
            if(node instanceof ASTParseErrorNode) {
                expn = new ExpressionImpl(node);
            } else {
                expn = expressionsCache.get(node);
            }
        } catch (ExecutionException e) {
            expn = new ExpressionImpl(node);
        }
        expn.setIsThroughPool(true);
        return expn;
    }
}
