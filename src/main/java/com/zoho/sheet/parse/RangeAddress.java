/*
 * Parses spreadsheet range labels in A1 notation, such as B3, A1:C4, A:A or 1:1, into zero-based
 * row and column bounds and checks them. forLabel splits the label on the colon and hands each
 * side to RangePart.formRangePart, which returns a row and a column index, using -1 for any part
 * the label leaves out. forLabel then widens the missing parts to a full span and passes the
 * bounds to the constructor, which validates them and derives the row and column counts. forLabel1
 * builds the same object from four colon-separated integers, and Testing logs a parsed range.
 */
package com.zoho.sheet.parse;

import java.util.logging.Level;
import java.util.logging.Logger;

public class RangeAddress {

  public static Logger logger = Logger.getLogger(RangeAddress.class.getName());

  public final int startRow;

  public final int startCol;

  public final int endRow;

  public final int endCol;

  /**
   * Derived in the constructor, or -1 when both row bounds are -1.
   */
  public final int noOfRows;

  public final int noOfCols;

  public RangeAddress(int startRow, int startCol, int endRow, int endCol) {
    this.startRow = startRow;
    this.startCol = startCol;
    this.endRow = endRow;
    this.endCol = endCol;
    // The two row bounds must be -1 together or both set. For zero-based rows 2 to 4 the count is
    // 4 - 2 + 1 = 3, and an end before the start throws; the columns below follow the same rule.
    if (endRow == -1 && startRow == -1) {
      noOfRows = -1; // signifies whole columns only
    }
    else if (endRow != -1 && startRow != -1) {
      noOfRows = endRow - startRow + 1;
      if (noOfRows < 1)
        throw new IllegalArgumentException(
            "startRow " + (startRow + 1) + " is less than endRow " + (endRow + 1));
    }
    else {
      throw new IllegalArgumentException("Not possible to have only one of startRow or endRow as -1");
    }
    if (endCol == -1 && startCol == -1) {
      noOfCols = -1; // signifies whole rows only
    }
    else if (endCol != -1 && startCol != -1) {
      noOfCols = endCol - startCol + 1;
      if (noOfCols < 1)
        throw new IllegalArgumentException(
            "startCol " + (startCol + 1) + " is less than endCol " + (endCol + 1));
    }
    else {
      throw new IllegalArgumentException("Not possible to have only one of startCol or endCol as -1");
    }
  }

  /**
   * gets the RangeAddress for the specified A1 notation Range label. "a1" and "A1" are identical.
   * 
   * @param rangeAddressAsLabel
   *        such as A1, A1:C4, C1:C1 ...
   * @return the corresponding instance, that validates the row and col indices.
   */
  public static RangeAddress forLabel(String rangeAddressAsLabel) {
    String[] parts = rangeAddressAsLabel.split(":");
    // A lone cell label like "B3" yields a one-by-one range. A label with no digits, like "B",
    // keeps row -1 on both bounds, so noOfRows is -1.
    if (parts.length == 1) {
      RangePart rp = RangePart.formRangePart(rangeAddressAsLabel);
      return new RangeAddress(rp.row, rp.col, rp.row, rp.col);
    }
    else if (parts.length == 2) {
      // The two halves are compared ignoring case. A missing row part widens to rows 0 to 65535
      // and a missing column part to columns 0 to 255, so "C:C" spans column 2 over all 65536
      // rows.
      if (parts[0].equalsIgnoreCase(parts[1])) { // like C6:C6
        RangePart rp = RangePart.formRangePart(parts[0]);
        return new RangeAddress(rp.row == -1 ? 0 : rp.row, rp.col == -1 ? 0 : rp.col,
            rp.row == -1 ? 65535 : rp.row, rp.col == -1 ? 255 : rp.col);
      }
      RangePart rp1 = RangePart.formRangePart(parts[0]);
      RangePart rp2 = RangePart.formRangePart(parts[1]);
      int sr, er, sc, ec;
      // A gap is filled only when both sides lack rows or both lack columns. A mixed label like
      // "A:B3" passes -1 for just one row bound, and the constructor throws.
      if (rp1.row == -1 && rp2.row == -1) {// like A:A
        sr = 0;
        er = 65535;
        sc = rp1.col;
        ec = rp2.col;
      }
      else if (rp1.col == -1 && rp2.col == -1) {// like 1:1
        sr = rp1.row;
        er = rp2.row;
        sc = 0;
        ec = 255;
      }
      else {
        sr = rp1.row;
        er = rp2.row;
        sc = rp1.col;
        ec = rp2.col;
      }

      return new RangeAddress(sr, sc, er, ec);
    }
    else
      throw new IllegalArgumentException("Invalid Range address " + rangeAddressAsLabel);
  }

  public static class RangePart {
    public final int row;

    public final int col;

    public RangePart(int row, int col) {
      super();
      this.row = row;
      this.col = col;
    }

    /**
     * 
     * @param rangePart
     *        a short labeled form of address (A1) style
     * @return the corresponding instance
     */
    private static RangePart formRangePart(String rangePart) {
      int col = -1, row = -1;
      int i = 0;
      // Each letter extends the column index as a base-26 digit, with case ignored. For "AB", 'A'
      // gives 0 and 'B' gives 1 + (0 + 1) * 26 = 27. The loop stops at the first digit, and any
      // other character throws.
      colSense: for (; i < rangePart.length(); i++) {
        int sense = rangePart.charAt(i);
        if (sense >= 65 && sense <= 90) {
          sense = sense - 65 + ( i == 0 ? 0 : ((col + 1) * 26));
          col = sense;
        }
        else if (sense >= 97 && sense <= 122) {
          sense = sense - 97 + ( i == 0 ? 0 : ((col + 1) * 26));
          col = sense;
        }
        else if (sense >= 48 && sense <= 57)
          break colSense;
        else
          throw new IllegalArgumentException("Wrong address String " + rangePart);
      }
      // remaining characters, if any, are the row number
      if (i < rangePart.length()) {
        try {
          // Everything after the letters must parse as an integer, so "A1B" is logged and rethrown
          // as IllegalArgumentException; "C6" gives row 5.
          row = Integer.parseInt(rangePart.substring(i)) - 1; // (A1 -> 0,0)
        }
        catch (NumberFormatException e) {
          logger.log(Level.WARNING,null,e);
          throw new IllegalArgumentException("Wrong address String " + rangePart);
        }
      }
      return new RangePart(row, col);
    }
  }

  // test
  public static class Testing {
    /**
     * Parses the first command-line argument and logs its bounds and size.
     */
    public static void main(String arg[]) {

      RangeAddress ra = RangeAddress.forLabel(arg[0]);

      logger.info(Testing.verbose(ra));
    }

    public static String verbose(RangeAddress ra) {
      return new StringBuilder("[").append(ra.startRow).append(",")
        .append(ra.startCol)
        .append("] to [")
        .append(ra.endRow)
        .append(",")
        .append(ra.endCol)
        .append("] -> ")
        .append(ra.noOfRows)
        .append(" X ")
        .append(ra.noOfCols)
        .append(" matrix\n( NOTE : row first followed by col ! )")
        .toString();
    }

  }

  /**
   * Expects "startRow:startCol:endRow:endCol" as zero-based integers used as-is, so "0:0:2:3"
   * gives 3 rows by 4 columns. Fewer than four parts throws ArrayIndexOutOfBoundsException, and a
   * non-numeric part throws NumberFormatException.
   */
  public static RangeAddress forLabel1(String range) {
    String[] rangeValue = range.split(":");
    int sr = Integer.parseInt(rangeValue[0]);
    int sc = Integer.parseInt(rangeValue[1]);
    int er = Integer.parseInt(rangeValue[2]);
    int ec = Integer.parseInt(rangeValue[3]);
    return new RangeAddress(sr, sc, er, ec);
  }
}
