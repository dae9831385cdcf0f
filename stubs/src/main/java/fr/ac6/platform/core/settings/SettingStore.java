// Stand-in of the fr.ac6.platform core plug-in: a package's settings, kept in a properties file of
// its project, over the package's default settings.
package fr.ac6.platform.core.settings;

import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

public class SettingStore {

	private final Map<String, ISetting> mapInternalSettings = new HashMap<>();
	private final Map<String, String> defaults;
	private final File file;

	public SettingStore(File file, Map<String, String> defaults) throws IOException {
		this.file = file;
		this.defaults = defaults;
		if (file.exists()) {
			Properties properties = new Properties();
			try (Reader reader = new FileReader(file)) {
				properties.load(reader);
			}
			for (String key : properties.stringPropertyNames()) {
				mapInternalSettings.put(key, new Setting(properties.getProperty(key)));
			}
		}
	}

	public ISetting getSetting(String key) {
		ISetting setting = mapInternalSettings.get(key);
		if (setting == null && defaults.containsKey(key)) {
			setting = new Setting(defaults.get(key));
		}
		return setting;
	}

	public Map<String, ISetting> getMapInternalSettings() {
		return mapInternalSettings;
	}

	public void removeSetting(String key) {
		mapInternalSettings.remove(key);
	}

	public void save() throws IOException {
		Properties properties = new Properties();
		for (Map.Entry<String, ISetting> entry : mapInternalSettings.entrySet()) {
			properties.setProperty(entry.getKey(), entry.getValue().getValue());
		}
		try (Writer writer = new FileWriter(file)) {
			properties.store(writer, null);
		}
	}
}
