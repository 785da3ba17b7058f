/*
 * Runs uniStudio.exe from a fixed directory in batch automatic-processing mode to build a project
 * into a cabinet file. It first writes NightlyBuild.txt beside the project, holding the project
 * and cabinet paths. It then starts the tool in the cabinet's folder with the console streams
 * inherited, and waits for it. The result is true for exit code 0, and false for a nonzero exit,
 * an I/O failure or an interruption.
 */
package br.com.velvitro.magic;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

public class MagicBuilder {

	public static boolean build(File project, File cabinet) {
		try {
			File uniPaaS = new File("X:/14.DESENVOLVIMENTO/uniPaaS/uniPaaS Nightly", "uniStudio.exe");
			File projectDir = project.getParentFile();
			File automaticProcessingSequenceFile = new File(projectDir, "NightlyBuild.txt");
			// The cabinet's folder must exist, because it becomes the tool's working directory
			// below.
			cabinet.getParentFile().mkdirs();

			//gravar o txt
			FileWriter fstream = new FileWriter(automaticProcessingSequenceFile);
			BufferedWriter out = new BufferedWriter(fstream);
			// Writes two CRLF-separated lines, "Project,<project path>" then "ECF,<cabinet path>",
			// with platform separators, unlike the forward-slash switches below.
			out.write(String.format("Project,%s\r\nECF,%s", project.getAbsolutePath(), cabinet.getAbsolutePath()));
			out.close();
			fstream.close();

			ProcessBuilder processBuilder = new ProcessBuilder(String.format("\"%s\"", uniPaaS.getAbsolutePath().replace("\\", "/")), "/ActivateRequestsServer=N", "/user=supervisor", "/AutomaticProcessingMode=B", String.format("/AutomaticProcessingSequenceFile=%s", automaticProcessingSequenceFile.getAbsolutePath().replace("\\", "/")));
			processBuilder.directory(cabinet.getParentFile());
			processBuilder.inheritIO();
			
			Process process = processBuilder.start();

			int result = process.waitFor();

			// A nonzero exit code is reported only as false; the tool's own output has already
			// gone to the inherited console.
			if(result != 0) {
				return false;
			}
		}
		catch (IOException e) {
			e.printStackTrace();
			return false;
		} catch (InterruptedException e) {
			e.printStackTrace();
			return false;
		}
		
		return true;
	}
}
