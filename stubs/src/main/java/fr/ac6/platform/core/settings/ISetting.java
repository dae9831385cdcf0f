// Stand-in of the fr.ac6.platform core plug-in: only what the Makefile plug-in calls.
package fr.ac6.platform.core.settings;

public interface ISetting {

	public String getValue();

	public void setValue(String value);
}
