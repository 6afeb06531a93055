/*
 * Splits text into slash-separated parameters with spaces removed, starting just after the first
 * "mPCRtag"; without the tag, hasNext is false from the start. For example, "xmPCRtag3/207/12"
 * yields "3", "207" and "12".
 */
package cz.gardalin.bio.msat.io;

import java.util.Iterator;

class ParamIterator implements Iterator<String> {

	private String text;
	private int pointer = -1;
	
	public ParamIterator(String text) {
		this.text = text;
		pointer = findNext("mPCRtag", 0); // parameters start right after the tag
	}
	
	public boolean hasNext() {
		if(pointer >= 0 && pointer < text.length()) return true;
		else return false;
	}

	public String next() {
		int start = pointer;
		while(pointer < text.length() && text.charAt(pointer) != '/') // '/' is separator
			pointer++;
		// The increment skips the separator. After the last field the pointer passes the end, so a
		// trailing slash yields no extra empty field.
		return text.substring(start, pointer++).replace(" ", ""); // remove all spaces
	}

	public void remove() {} // unused

	private int findNext(String pattern, int fromIndex) {
		int pointer = text.indexOf(pattern, fromIndex);
		if(pointer >= 0)
			pointer = pointer + pattern.length(); // jump after the pattern
		return pointer;
	}

}
