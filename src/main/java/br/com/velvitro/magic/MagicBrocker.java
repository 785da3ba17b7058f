/*
 * Launches uniRQBroker.exe from bin/uniPaaS under the base.dir system property, passing the
 * mgrb_service.ini path and a service name, then waits for it to exit. Standard error goes
 * straight to this JVM's error stream. Standard output is copied line by line into memory on a
 * helper thread and printed once the process ends. start returns true only for exit code 0; an I/O
 * failure or an interruption is printed and yields false.
 */
package br.com.velvitro.magic;

import br.com.velvitro.magic.exceptions.MagicException;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Scanner;

public class MagicBrocker {

	public static void main(String[] args) throws MagicException {
		// Every path is built from base.dir, so it must be set before start runs.
		System.setProperty("base.dir", "C:\\ACME\\Brocker\\uniPaaS\\ACME\\Integrador");
		MagicBrocker.start();
	}

	private static File getUniPaaSDir() {
		// When base.dir is unset the parent is null, and the path becomes relative to the working
		// directory.
		return new File(System.getProperty("base.dir"), "bin/uniPaaS");
	}
	
	private static File getUniRQBroker() {
		return new File(getUniPaaSDir(), "uniRQBroker.exe");
	}
	
	private static File getMGRB() {
		return new File(getUniPaaSDir(), "mgrb_service.ini");
	}
	
	/**
	 * Copies src to dest line by line on a new, started thread, which is returned; every line ends
	 * with CRLF and bytes use the default charset.
	 */
	private static Thread inheritIO(final InputStream src, final OutputStream dest) {
	    Thread copier = new Thread(new Runnable() {

	    	private Scanner sc;

			@Override
			public void run() {
	    		sc = new Scanner(src);
	            while (sc.hasNextLine()) {
	            	try {
						// Lines are decoded by Scanner and re-encoded with the default charset, so
						// each original line ending comes out as CRLF.
						dest.write(sc.nextLine().getBytes());
						dest.write("\r\n".getBytes());
					} catch (IOException e) {
						e.printStackTrace();
					}
	            }
	        }
	    });
	    copier.start();
	    return copier;
	}
	
	public static boolean start() throws MagicException {
		try {

			File broker = getUniRQBroker();
			// The executable path is quoted and uses forward slashes; for example, base.dir C:\X
			// gives "C:/X/bin/uniPaaS/uniRQBroker.exe". Both switches go in one single argument.
			ProcessBuilder processBuilder = new ProcessBuilder(String.format("\"%s\"", broker.getAbsolutePath().replace("\\", "/")), String.format("-INI=%s -SERVICE=ACME Broker", getMGRB().getAbsolutePath()));
			processBuilder.redirectError(ProcessBuilder.Redirect.INHERIT);
			Process process = processBuilder.start();
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			Thread copier = inheritIO(process.getInputStream(), out);

			int result = process.waitFor();
			// Joining after waitFor ensures the copier has drained all output into out before it
			// is printed.
			copier.join();

			if (result == 0) {
				System.out.println(out);
				return true;
			} else {
				System.out.println(out);
				return false;
			}
		}
		catch (IOException e) {
			e.printStackTrace();
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
		return false;
	}
}
