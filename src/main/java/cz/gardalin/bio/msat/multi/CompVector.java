package cz.gardalin.bio.msat.multi;

import java.util.BitSet;

/**
 * Row or column of a compatibility matrix.
 * Minimal implementation, see CompMatrix
 *
 */
public class CompVector extends BitSet {

    /**
     * Version UID
     */
    private static final long serialVersionUID = 1L;

    /**
     * The size only sets the starting capacity. Setting a higher bit makes the BitSet grow.
     */
    public CompVector(int size) {
        super(size);
    }
}
