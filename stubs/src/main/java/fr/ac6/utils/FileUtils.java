// Stand-in of the fr.ac6.platform core plug-in: only what the Makefile plug-in calls.
package fr.ac6.utils;

import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;

public class FileUtils {

	/**
	 * Turns a file URL whose path is not encoded (as FileLocator.resolve gives it) into a URI,
	 * encoding what must be, such as spaces.
	 */
	public static URI fixFileURL(URL url) throws URISyntaxException {
		return new URI(url.getProtocol(), null, url.getPath(), null);
	}
}
