/*
 * Callback through which a running task reports its progress as a single integer value.
 */
package cz.gardalin.bio.gui;

public interface ProgressListener
{
	public void progressed(int progress);
}
