package cz.gardalin.bio.conf;

/**
 * One configuration item: its section, type, name and value, as stored in the configuration file.
 */
public class ConfigItem {
	/** Section the item belongs to. */
	String section;
	/** Type of the item, such as "defaults". */
	private String type;
	/** Name of the item. */
	private String name;
	/** Value of the item. */
	private String value;

	public ConfigItem() {
	}

	public ConfigItem(String section, String type, String name, String value) {
		this.section = section;
		this.type = type;
		this.name = name;
		this.value = value;
	}

	public String getSection() {
		return section;
	}

	public void setSection(String section) {
		this.section = section;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}
}
