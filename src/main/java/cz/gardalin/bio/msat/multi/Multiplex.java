package cz.gardalin.bio.msat.multi;

import cz.gardalin.bio.chem.DimerTools;
import cz.gardalin.bio.gui.Logger;
import cz.gardalin.bio.gui.ProgressListener;
import cz.gardalin.bio.msat.STRamplicon;

import java.util.ArrayList;
import java.util.BitSet;

/**
 * Primer multiplexes consist of STRs
 *
 */
public class Multiplex extends ArrayList<STRamplicon> {

    /**
     * Version UID
     */
    private static final long serialVersionUID = 1L;
    /**
     * Listeners are kept per multiplex and told the percentage after every pair in chemCompMatrix.
     */
    private ArrayList<ProgressListener> progressListeners = new ArrayList<ProgressListener>();

    /**
     * Create compatibility matrix accounting only for amplicon lengths
     *
     */
    public CompMatrix lengthCompMatrix() {
        // Bit index is the amplicon length minus minLen. With minLen 100 and maxLen 140, that
        // gives 41 bits, and length 117 sets bit 17. On an empty multiplex these stay at their
        // sentinels but are never used.
        int minLen = this.minAmplLength();
        int maxLen = this.maxAmplLength();
        CompMatrix matrix = new CompMatrix(this.size());
        BitSet[] bitSets = new BitSet[this.size()];
        int i = -1;
        for (STRamplicon amplicon : this) {
            i++;
            bitSets[i] = new BitSet(maxLen - minLen + 1);
            for (float reps : amplicon.repList) {
                bitSets[i].set(amplicon.amplLength(reps) - minLen);
            }
        }
        // Only pairs with i < j are tested, and both mirror cells are set. The diagonal stays
        // clear.
        for (i = 0; i < this.size(); i++) {
            for (int j = i + 1; j < this.size(); j++) {
                // Two STRs are length-compatible only if none of their possible amplicon lengths
                // coincide.
                if (!bitSets[i].intersects(bitSets[j])) {
                    matrix.set(i, j);
                    matrix.set(j, i);
                }
            }
        }
        Logger.throwInfo(matrix.asHTMLTable("Length compatibility matrix"), 3);
        return matrix;
    }

    public void addSearchProgressListener(ProgressListener listener) {
        this.progressListeners.add(listener);
    }

    public void removeSearchProgressListener(ProgressListener listener) {
        this.progressListeners.remove(listener);
    }

    private void updateListeners(int percent) {
        for (int i = 0; i < this.progressListeners.size(); i++) {
            this.progressListeners.get(i).progressed(percent);
        }
    }

    /**
     * Create compatibility matrix accounting for primer compatibility
     *
     */
    public CompMatrix chemCompMatrix(DimerTools dimerTools) {
        CompMatrix matrix = new CompMatrix(this.size());
        int cnt = 0;
        int cntComp = 0;
        // Progress divisor, e.g. 4 amplicons give 4 * 3 / 2 = 6 steps, one per pair. With fewer
        // than two amplicons the loop never divides by it.
        int stepCount = this.size() * (this.size() - 1) / 2;
        StringBuffer cmpLog = new StringBuffer();
        // Stripes alternate per logged comparison. cntComp skips "empty" pairs, so the stripes
        // alternate without gaps.
        String[] backgrounds = new String[]{"#F4F4F4", "#EBEBEB"};
        Logger.throwInfo("<hr>", 2);
        for (int i = 0; i < this.size(); i++) {
            for (int j = i + 1; j < this.size(); j++) {
                boolean compatible = false;
                // The buffer is reused for every pair, so it is cleared first.
                cmpLog.setLength(0);
                // Pairs involving an "empty" placeholder keep a clear bit, yet still count toward
                // progress.
                boolean cond = (this.get(i).shortName().equals("empty") || this.get(j).shortName().equals("empty"));
                if (!cond) { // skip "empty" placeholder amplicons
                    compatible = dimerTools.isCompatible(get(i).getPrimerPair(), get(j).getPrimerPair());
                    if (compatible) {
                        cmpLog.append("<font color=\"#009900\">compatible: " + this.get(j).shortName() + " [id: " + j + "]" + " vs " + this.get(i).shortName() + " [id: " + i + "]" + "</font>");
                        matrix.set(i, j);
                        matrix.set(j, i);
                    } else {
                        cmpLog.append("<font color=\"#990000\">incompatible: " + this.get(j).shortName() + " [id: " + j + "]" + " vs " + this.get(i).shortName() + " [id: " + i + "]" + "</font><br>");
                    }
                    Logger.throwInfo("<div style=\"background-color:" + backgrounds[cntComp % 2] + "\">" + cmpLog + dimerTools.getLog() + "</div>", 2);
                    cntComp++;
                }
                cnt++;
                int percent = (int) Math.ceil((float) cnt / (float) stepCount * 100);
                this.updateListeners(percent);
            }
        }
        Logger.throwInfo("<hr><br>", 3);
        Logger.throwInfo(matrix.asHTMLTable("Chemical compatibility matrix"), 3);
        return matrix;
    }

    /**
     * Max amplicon length among all STRs in this multiplex <br>
     * NB: this is used to find smallest amplification vector length necessary
     * to exactly separate smallest and largest amplicon in the comp. matrix check
     *
     */
    public int maxAmplLength() {
        // Starts at the smallest int, so an empty multiplex returns Integer.MIN_VALUE.
        int maxLen = Integer.MIN_VALUE;
        for (STRamplicon amplicon : this) {
            maxLen = Math.max(maxLen, amplicon.maxAmplLength());
        }
        return maxLen;
    }

    /**
     * Min amplicon length among all STRs in this multiplex <br>
     * NB: this is used to find smallest amplification vector length necessary
     * to exactly separate smallest and largest amplicon in the comp. matrix check
     *
     */
    public int minAmplLength() {
        // Starts at the largest int, so an empty multiplex returns Integer.MAX_VALUE.
        int minLen = Integer.MAX_VALUE;
        for (STRamplicon amplicon : this) {
            minLen = Math.min(minLen, amplicon.minAmplLength());
        }
        return minLen;
    }

    @Override
    public String toString() {
        StringBuffer buff = new StringBuffer();
        for (STRamplicon item : this) {
            buff.append(item.shortName());
            buff.append(", ");
        }
        buff.append("<br>\n");
        return buff.toString();
    }
}
