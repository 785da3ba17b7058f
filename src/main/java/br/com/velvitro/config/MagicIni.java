/*
 * Loads an INI file read as ISO-8859-1 with escape handling turned off. It then turns each entry
 * of the MAGIC_DATABASES section into a MagicDatabase, in file order. Each entry's value is split
 * on commas, each part is trimmed, and any %name% placeholders in it are expanded. Expansion
 * checks the secret-names map only while secretEnabled is true, which holds just during that
 * constructor loop. It then checks the MAGIC_LOGICAL_NAMES section.
 */
package br.com.velvitro.config;

import java.io.File;
import java.io.IOException;
import java.net.MalformedURLException;
import java.nio.charset.Charset;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.ini4j.Ini;
import org.ini4j.InvalidFileFormatException;
import org.ini4j.Profile;

public class MagicIni extends Ini {

	private static final long serialVersionUID = 1L;

	/**
	 * Set around the database loop in the constructor, so later translate calls look only at
	 * logical names.
	 */
	private transient boolean secretEnabled = false;
	
	/**
	 * Keyed by the entry name from MAGIC_DATABASES; the linked map keeps the entries in the order
	 * they appear in the file.
	 */
	private LinkedHashMap<String, MagicDatabase> dataBases = new LinkedHashMap<String, MagicDatabase>();

	public MagicIni(String name) throws InvalidFileFormatException, MalformedURLException, IOException {
		super();
		this.getConfig().setFileEncoding(Charset.forName("iso-8859-1"));
		this.getConfig().setEscape(false);
		load(new File(name));
		secretEnabled = true;
		// Expects a MAGIC_DATABASES section, where each key names a database and each value is a
		// comma-separated list.
		for (Map.Entry<String, String> entry : get("MAGIC_DATABASES").entrySet()) {

			String databaseKey = entry.getKey();

			String[] source = entry.getValue().split(",");

			for (int i = 0; i < source.length; i++) {
				// clear the string
				String text = source[i].trim();

				if (text != null) {
					source[i] = translate(text);
				}
			}

			// add array to collection
			dataBases.put(databaseKey, new MagicDatabase(source));
		}
		secretEnabled = false;
	}

	public String translate(String source) {

		// The lazy pattern takes the shortest %...% span. With X=1, "a %X% b %X%" becomes "a 1 b
		// 1", because replace swaps every copy. A name with no value is left in the text as
		// written.
		Pattern pat = Pattern.compile("%.+?%");
		Matcher mat = pat.matcher(source);
		String result = source;

		while (mat.find()) {
			// %var%
			String logical = mat.group();

			// var
			String logicalName = logical.substring(1, mat.group().length() - 1);

			String logicalValue = null;

			if (secretEnabled) {
				logicalValue = this.getSecretNames().get(logicalName);
			}

			if (logicalValue == null) {
				logicalValue = this.getLogicalNames().get(logicalName);
			}

			if (logicalValue != null) {
				// A found value is itself expanded first, so a placeholder can refer to other
				// placeholders.
				logicalValue = translate(logicalValue);
				result = result.replace(logical, logicalValue);
			}
		}
		return result;
	}

	public Profile.Section getEnv() {
		return this.get("MAGIC_ENV");
	}

	public Map<String, MagicDatabase> getDatabaseMap() {
		return dataBases;
	}

	public MagicDatabase getDatabase(String key) {
		return dataBases.get(key);
	}

	public Profile.Section getLogicalNames() {
		return this.get("MAGIC_LOGICAL_NAMES");
	}

	//SECRET--------------------------
	Map<String, String> secretNames = new HashMap<String, String>();

	/**
	 * Returns the map itself, so callers fill it by writing into the returned map.
	 */
	public Map<String, String> getSecretNames() {
		return secretNames;
	}
}
