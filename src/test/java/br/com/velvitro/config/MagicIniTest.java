/*
 * Checks that MagicIni reads an INI file's sections and expands %NAME% logical names inside
 * database entries. It also checks that overridden secret names replace logical names for database
 * entries only. Each test writes the same file into a JUnit temporary folder.
 */
package br.com.velvitro.config;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class MagicIniTest {

	@TempDir
	Path dir;

	private String writeIni() throws IOException {
		Path ini = dir.resolve("magic.ini");
		// %DB% has no logical name, so it stays as written. HOST refers to SRV, which is declared
		// after it, and still expands to dbserver:1521.
		Files.writeString(ini, String.join("\n", "[MAGIC_ENV]", "Language=E", "",
				"[MAGIC_LOGICAL_NAMES]", "HOST=%SRV%:1521", "SRV=dbserver", "USR=app", "PWD=plain", "",
				"[MAGIC_DATABASES]", "Main=ORACLE, 3, %DB%, %HOST%, %USR%, %PWD%, ORCL",
				"Log=ODBC,7,log,%SRV%,%USR%,%USR%,-", ""));
		return ini.toString();
	}

	@Test
	void databasesAreReadWithLogicalNamesExpanded() throws IOException {
		MagicIni ini = new MagicIni(writeIni());

		MagicDatabase main = ini.getDatabase("Main");
		assertEquals(List.of("ORACLE", 3, "%DB%", "dbserver:1521", "app", "plain", "ORCL"),
				List.of(main.getMode(), main.getType(), main.getDatabase(), main.getHost(), main.getUser(),
						main.getPassword(), main.getSid()));
		// Keys come back in file order, Main then Log.
		assertEquals(List.of("Main", "Log"), List.copyOf(ini.getDatabaseMap().keySet()));
		assertEquals("E", ini.getEnv().get("Language"));
		assertEquals("dbserver:1521/app", ini.translate("%HOST%/%USR%"));
	}

	@Test
	void secretNamesWinOnlyWhileTheDatabasesAreRead() throws IOException {
		MagicIni ini = new MagicIni(writeIni()) {
			private static final long serialVersionUID = 1L;

			@Override
			public Map<String, String> getSecretNames() {
				return Map.of("PWD", "s3cret");
			}
		};

		assertEquals("s3cret", ini.getDatabase("Main").getPassword());
		// translate still gives the plain logical value, so the secret counts only while database
		// entries are built.
		assertEquals("plain", ini.translate("%PWD%"));
	}
}
