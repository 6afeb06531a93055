/*
 * A list of microsatellites searchable by name, scanning in order and returning the first matching
 * index or -1. With ATTR_SHORTNAME each element is tested on its short name and then its full
 * name; ATTR_NAME tests full names only.
 */
package cz.gardalin.bio.msat;

import java.util.ArrayList;

public class MsatList extends ArrayList<Msatellite> {
	
  public static final int ATTR_SHORTNAME = 0;
  public static final int ATTR_NAME      = 1;

	private static final long serialVersionUID = 1L;
	
	/**
	 * obj is cast to String in both cases; any other attr value matches nothing and yields -1.
	 */
	public int indexOf(Object obj, int attr) {
		for(int i=0; i<this.size(); i++){
			switch (attr){
			case ATTR_SHORTNAME:
				if (((String)obj).equals(this.get(i).shortName())){
					return i;
				}
				// falls through: a short name search also matches full names
			case ATTR_NAME:
				if (((String)obj).equals(this.get(i).getName())){
					return i;
				}
			}
		}
		return -1;
	}
}
