/*
 * Normalizes CSS-style border values for the four sides of a cell into a few fixed pixel widths.
 * getInstance uses either the shorthand value for all sides or the individual side values. Each
 * value passes through convert, which rewrites the first token's width as 1px to 4px and falls
 * back to a default string when that width cannot be read.
 */
package com.zoho.sheet.parse.html;

import java.util.NoSuchElementException;
import java.util.StringTokenizer;
import java.util.logging.Level;
import java.util.logging.Logger;

public class HtmlBorder {

  final String left;
  final String top;
  final String right;
  final String bottom;

  public static Logger logger = Logger.getLogger(HtmlBorder.class.getName());

  private HtmlBorder(String left, String top, String right, String bottom) {
    this.left = convert(left, Default.LEFT);
    this.top = convert(top, Default.TOP);
    this.right = convert(right, Default.RIGHT);
    this.bottom = convert(bottom, Default.BOTTOM);
  }

  public static class Default {
    static final String LEFT = "0px solid #FFF";

    static final String TOP = "0px solid #FFF";

    static final String RIGHT = "1px solid #E4E3C9";

    static final String BOTTOM = "1px solid #E4E3C9";
  }

  /**
   * Null, or any value containing "none", gives null, so sides left unset in getInstance stay null
   * rather than taking a default. The width token is measured in inches: 0.03 is under 0.032 and
   * becomes "2px", while 0.05 reaches the last branch as "4px". An empty value has no token and
   * returns defaultVal.
   */
  private String convert(String input, String defaultVal) {
    if (input == null || input.contains("none"))// null and "none" return null
      return null;

    try {
      String tok = new StringTokenizer(input, " ").nextToken();
      float f = HtmlUtil.getInchValue(tok);
      if (f < 0.021f) {
        return input.replaceFirst(tok, "1px");
      }
      else if (f < 0.032f) {
        return input.replaceFirst(tok, "2px");
      }
      else if (f < 0.038f) {
        return input.replaceFirst(tok, "2.5px");
      }
      else if (f < 0.043f) {
        return input.replaceFirst(tok, "3px");
      }
      else {
        return input.replaceFirst(tok, "4px");
      }
    }
    catch (NoSuchElementException e) {
      logger.log(Level.WARNING,null,e);
    }
    catch (NumberFormatException e) {
      logger.log(Level.WARNING,null,e);
    }
    return defaultVal;
  }

  /**
   * all takes precedence over the per-side values, and null comes back only when all five
   * arguments are null.
   */
  public static HtmlBorder getInstance(String all, String left, String top, String right, String bottom) {
    if (all != null)
      return new HtmlBorder(all);
    else if (left != null || top != null || right != null || bottom != null)
      return new HtmlBorder(left, top, right, bottom);
    else
      return null;
  }

  /*
   * in a "border : 2px #AAAAAA" case, this should be applied to all four sides
   */
  private HtmlBorder(String all) {
    // All four sides share one converted value, which has its own black fallback.
    this.left = this.top = this.right = this.bottom = convert(all, "1px solid #000000");
  }

}
