package com.singularsys.jep.parser;

import com.singularsys.jep.JepException;
import com.singularsys.jep.Parser;
import com.singularsys.jep.ParserVisitor;
import com.singularsys.jep.PostfixMathCommandI;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * Base tree node. Children live in an array that grows on demand. equals and hashCode here look
 * only at the child structure, not at id, hooks or parser.
 */
public abstract class SimpleNode implements Node {
  protected Node parent;
  protected Node[] children;
  protected int id;
  protected Map<String,Object> hooks;
  protected Parser parser;
  private boolean isScalar=true;

  public SimpleNode(int i) {
    id = i;
  }

  public SimpleNode(Parser parser,int i) {
    this(i);
    this.parser = parser;
  }

  public void jjtOpen() {
  }

  public void jjtClose() {
  }

  public void jjtSetParent(Node n) { parent = n; }
  public Node jjtGetParent() { return parent; }

  public void jjtAddChild(Node n, int i) {
    if (children == null) {
      // The array grows to exactly i + 1. Lower slots stay null until filled, so children may be
      // added out of order. Adding index 2 first gives length 3 with slots 0 and 1 null.
      children = new Node[i + 1];
    } else if (i >= children.length) {
      Node c[] = new Node[i + 1];
      System.arraycopy(children, 0, c, 0, children.length);
      children = c;
    }
    // Only non-operator function nodes mark their arguments. A PartialScalarFunctionI decides per
    // argument index. Any other non-null command that is not a ScalarFunctionI marks the argument
    // non-scalar. Otherwise the child keeps its flag, which starts true.
    if(this instanceof ASTFunNode && !(this instanceof ASTOpNode)) {
      PostfixMathCommandI pfmc = ((ASTFunNode)this).getPFMC();
      if(pfmc instanceof com.adventnet.zoho.websheet.model.ext.functions.PartialScalarFunctionI)
        ((SimpleNode)n).isScalar = ((com.adventnet.zoho.websheet.model.ext.functions.PartialScalarFunctionI)pfmc).isScalarArgument(i);
      else if(pfmc != null && !(pfmc instanceof com.adventnet.zoho.websheet.model.ext.functions.ScalarFunctionI)) {
        ((SimpleNode)n).isScalar = false;
      }
    }
    children[i] = n;
  }

  public Node jjtGetChild(int i) {
    return children[i];
  }

  public int jjtGetNumChildren() {
    // The count is the array length, so unfilled null slots are counted too.
    return (children == null) ? 0 : children.length;
  }

  /** Accept the visitor. **/
  public Object jjtAccept(ParserVisitor visitor, Object data) throws JepException {
    throw new JepException("Illegal node type encountered");
  }
  
  /** Accept the visitor. **/
  public Object childrenAccept(ParserVisitor visitor, Object data) throws JepException {
    // Null children means a leaf. Children's return values are ignored and data is returned
    // unchanged.
    if(children!=null)
    for (int i = 0; i < children.length; ++i) {
      children[i].jjtAccept(visitor, data);
    }
    return data;
  }

  public void dump(String prefix) {
    System.out.println(toString(prefix));
    if (children != null) {
      for (int i = 0; i < children.length; ++i) {
        SimpleNode n = (SimpleNode)children[i];
        if (n != null) {
          n.dump(prefix + " ");
        }
      }
    }
  }
  
  /**
   * True if this is the same object or if:
   * <ol>
   * <li>Node have equal number of children</li>
   * <li>Childen are pairwise equal</li>
   * </ol>
   * */
  @Override
 public boolean equals(Object obj) {
    if(this==obj)return true;
    if(!(obj instanceof SimpleNode)) return false;
    SimpleNode n = (SimpleNode)obj;
    if(this.jjtGetNumChildren() != n.jjtGetNumChildren()) return false;
    for(int i=0;i<this.jjtGetNumChildren();i++) {
      Node cc = this.jjtGetChild(i);
      Node nc = n.jjtGetChild(i);
      if(!cc.equals(nc)) return false;
    }
    return true;
  }
  
  @Override
  public int hashCode() {
    // A null child hashes as 0. For children hashing to 1 and 2: (7*13+1)*13+2 = 1198.
    int hash = 7;
    for(int i=0;i<jjtGetNumChildren();i++) {
       Node child = this.jjtGetChild(i);
       int chash = child!=null ? child.hashCode() : 0;
       hash = hash*13 + chash;
    }
    return hash;
  }

  


  public String toString(String prefix) { return prefix + toString(); }

  /**
   * Get the parser hooks.
   * Generally for parsers only.
   * @param name the name of the property.
   * @return the hook object
   */
public Object getHook(String name) {
    // The hook map is created lazily by setHook. Until then getHook and hookKeys return null, not
    // an empty result.
    if(hooks==null) return null;
    else return hooks.get(name);
}

/**
 * Set a parser hook.
 * Generally for parsers only.
 * @param name the name of the property.
 * @param value the value of the hook.
 * @return the previous value of the hook.
 */
public Object setHook(String name,Object value) {
    if(hooks==null) hooks = new HashMap<String,Object>();
    return hooks.put(name,value);
}

/**
 * Obtain a set of the keys for the hook map.
 * @return the set of hook name keys.
 */
public Set<String> hookKeys() {
    if(hooks==null) return null;
    else return hooks.keySet();
}
  
public int getId() { return id; }

public boolean isScalar() {
  return isScalar;
}

public void setIsScalar(boolean isScalar) {
  this.isScalar = isScalar;
}
}
