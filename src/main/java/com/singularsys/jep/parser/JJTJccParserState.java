package com.singularsys.jep.parser;

import java.util.Stack;

/**
 * This is the node stack for tree building. markBase is the stack depth where the innermost open
 * scope's children begin, and marks holds the saved depths of the enclosing scopes.
 */
class JJTJccParserState {
    private Stack<Node> nodes;
    private Stack<Integer> marks;

    private int nodeCount;
    private int markBase;
    private boolean node_created;

    public JJTJccParserState() {
        nodes = new Stack<Node>();
        marks = new Stack<Integer>();
        nodeCount = 0;
        markBase = 0;
    }

    /* Determines whether the current node was actually closed and
       pushed. */
    public boolean nodeCreated() {
        return node_created;
    }

    /* Call this to reinitialize the node stack. */
    public void reset() {
        nodes.removeAllElements();
        marks.removeAllElements();
        nodeCount = 0;
        markBase = 0;
    }

    /* Returns the root node of the AST.  It only makes sense to call
       this after a successful parse. */
    public Node rootNode() {
        // The first node pushed is the root. This throws if the stack is empty.
        return nodes.elementAt(0);
    }

    /* Pushes a node on to the stack. */
    public void pushNode(Node n) {
        nodes.push(n);
        ++nodeCount;
    }

    /* Returns the node on the top of the stack, and remove it from the
       stack.  */
    public Node popNode() {
        // Popping below the current mark leaves the scope, so the enclosing scope's mark is
        // restored.
        if (--nodeCount < markBase) {
            markBase = marks.pop().intValue();
        }
        return nodes.pop();
    }

    /* Returns the node currently on the top of the stack. */
    public Node peekNode() {
        return nodes.peek();
    }

    /* Returns the number of children on the stack in the current node
       scope. */
    public int nodeArity() {
        return nodeCount - markBase;
    }

    public void clearNodeScope(Node n) {
        while (nodeCount > markBase) {
            popNode();
        }
        // Every node pushed since the scope opened is discarded, and the enclosing scope becomes
        // current again.
        markBase = marks.pop().intValue();
    }

    public void openNodeScope(Node n) {
        // Saves the enclosing mark, so nodes pushed from now on count as this scope's children.
        marks.push(new Integer(markBase));
        markBase = nodeCount;
        n.jjtOpen();
    }

    /* A definite node is constructed from a specified number of
       children.  That number of nodes are popped from the stack and
       made the children of the definite node.  Then the definite node
       is pushed on to the stack. */
    public void closeNodeScope(Node n, int num) {
        markBase = marks.pop().intValue();
        // Children pop in reverse, so the post-decrement index keeps source order. For example,
        // with A, B, C pushed, C gets index 2 and A gets index 0.
        while (num-- > 0) {
            Node child = popNode();
            child.jjtSetParent(n);
            n.jjtAddChild(child, num);
        }

        n.jjtClose();
        pushNode(n);
        node_created = true;
    }

    /* A conditional node is constructed if its condition is true.  All
       the nodes that have been pushed since the node was opened are
       made children of the conditional node, which is then pushed
       on to the stack.  If the condition is false the node is not
       constructed and they are left on the stack. */
    public void closeNodeScope(Node n, boolean condition) {
        if (condition) {
            int arity = nodeArity();
            markBase = marks.pop().intValue();
            while (arity-- > 0) {
                Node child = popNode();
                child.jjtSetParent(n);
                n.jjtAddChild(child, arity);
            }
            n.jjtClose();
            pushNode(n);
            node_created = true;
        } else {
            // With the mark restored, the nodes left on the stack count toward the enclosing scope
            // instead.
            markBase = marks.pop().intValue();
            node_created = false;
        }
    }
}
