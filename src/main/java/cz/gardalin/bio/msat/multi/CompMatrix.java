/*
 * Stores a square grid of yes/no compatibility flags, one bit set per row, and can render it as
 * text or as an HTML table. Cells are written and read by row and column. and() narrows this
 * matrix to the cells also set in another one. A cell is set only where a caller set it, and the
 * table view shows each diagonal cell as compatible regardless of its bit.
 */
package cz.gardalin.bio.msat.multi;

import java.util.Arrays;
import java.util.List;

/**
 * Compatibility matrix of all-against-all STR compatibility
 * - implements required features of Matrix, but for boolean data only
 *
 */
public class CompMatrix {

    /**
     * One row per index. Each row's BitSet is sized to the matrix size, but BitSet grows on
     * demand, so column indices are not bounded by it.
     */
    private CompVector[] matrix;

    public CompMatrix(int size) {
        this.matrix = new CompVector[size];
        for (int i = 0; i < this.matrix.length; i++) {
            this.matrix[i] = new CompVector(size);
        }
    }

    public int getSize() {
        return this.matrix.length;
    }

    public void set(int row, int column) {
        this.matrix[row].set(column);
    }

    public void clear(int row, int column) {
        this.matrix[row].clear(column);
    }

    public boolean get(int row, int column) {
        return this.matrix[row].get(column);
    }

    /**
     * Returns the live row, so changing it changes this matrix.
     */
    public CompVector get(int row) {
        return this.matrix[row];
    }

    /**
     * Bitwise AND, row by row. The other matrix needs at least as many rows, or the array access
     * throws.
     */
    public void and(CompMatrix other) {
        for (int i = 0; i < this.matrix.length; i++) {
            this.matrix[i].and(other.matrix[i]);
        }
    }

    public List<CompVector> asList() {
        // The list is a fixed-size view backed by the row array.
        return Arrays.asList(this.matrix);
    }

    @Override
    public String toString() {
        StringBuffer buff = new StringBuffer();
        for (int i = 0; i < this.matrix.length; i++) {
            buff.append(i);
            buff.append(": ");
            buff.append(this.matrix[i]);
            buff.append("<br>");
        }
        return buff.toString();
    }

    public String asHTMLTable(String title) {
        StringBuffer buff = new StringBuffer();
        // The title spans size + 1 columns because the header column is added to the data columns.
        buff.append("<center><table border=\"1\"><tr><th colspan=\""
                + (this.getSize() + 1) + "\">" + title + "</th></tr>\n"
                + "<tr><th width=\"35\">&nbsp;</th>");
        for (int i = 0; i < this.getSize(); i++) {
            buff.append("<th height=\"35\" width=\"35\">");
            buff.append(i);
            // Pads indices of 10 and above with a space.
            if (i > 9) { // two-digit index
                buff.append("&nbsp;");
            }
            buff.append("</th>");
        }
        buff.append("</tr>\n");

        for (int i = 0; i < this.getSize(); i++) {
            buff.append("<tr><th>" + i + "</th>");
            for (int j = 0; j < this.getSize(); j++) {
                // The diagonal is always drawn as compatible, even though its bit is never set.
                boolean comp = (this.get(i, j) || (i == j));
                if (comp) {
                    buff.append("<td class=\"greencell\">");
                } else {
                    buff.append("<td class=\"redcell\">");
                }
                buff.append("<center>");
                if (comp) {
                    buff.append("&nbsp;");
                } else {
                    buff.append("&times;");
                }
                buff.append("</center>");
                buff.append("</td>");
            }
            buff.append("</tr>\n");
        }
        buff.append("</table></center>");
        return buff.toString();
    }
}
