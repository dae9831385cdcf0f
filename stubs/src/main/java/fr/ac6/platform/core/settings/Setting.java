// Stand-in of the fr.ac6.platform core plug-in: a setting's value.
package fr.ac6.platform.core.settings;

public class Setting implements ISetting {

	private String value;

	public Setting(String value) {
		this.value = value;
	}

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}
}
