/*
 * A list of multiplexes whose contains(STRamplicon) reports whether any multiplex in the list
 * holds the given amplicon.
 */
package cz.gardalin.bio.msat.multi;

import cz.gardalin.bio.msat.STRamplicon;

import java.util.ArrayList;

public class MultiList extends ArrayList<Multiplex> {

    private static final long serialVersionUID = 1L;

    public boolean contains(STRamplicon msat) {
        boolean result = false;
        for (Multiplex multiplex : this) {
            result = result || multiplex.contains(msat);
        }
        return result;
    }
}
