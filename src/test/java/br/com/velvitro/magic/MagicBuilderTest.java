package br.com.velvitro.magic;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The studio and the broker are Windows programs: here they can't start.
 */
class MagicBuilderTest {

	@TempDir
	Path dir;

	@Test
	void buildWritesTheSequenceFileAndFailsWithoutTheStudio() throws Exception {
		File project = Files.createDirectories(dir.resolve("project")).resolve("App.edp").toFile();
		File cabinet = dir.resolve("out/cab/App.ecf").toFile();

		// build returns false here. Before that it has made the cabinet's parent folders and
		// written NightlyBuild.txt beside the project: a Project line and an ECF line with
		// absolute paths, joined by CRLF.
		assertFalse(MagicBuilder.build(project, cabinet));
		assertTrue(cabinet.getParentFile().isDirectory());
		assertEquals("Project," + project.getAbsolutePath() + "\r\nECF," + cabinet.getAbsolutePath(),
				Files.readString(dir.resolve("project/NightlyBuild.txt")));
	}

	@Test
	void brokerStartFailsWithoutTheBroker() throws Exception {
		// base.dir points at the empty temporary folder; start reports the failure by returning
		// false rather than throwing.
		System.setProperty("base.dir", dir.toString());
		assertFalse(MagicBrocker.start());
	}
}
