package cz.gardalin.bio.conf;

import java.util.ArrayList;

/**
 * Interface of the configurable simulator modules.
 */
public interface Configurable {

	/**
	 * Returns the module configuration.
	 * 
	 * @return pointer to an array of configuration items.
	 */
	public ArrayList<ConfigItem> getConfig();

	/**
	 * This method is responsible for applying the provided configuration. It is called by the configuration manager
	 * when updating the configuration.
	 */
	public void applyConfig();

}
