package br.com.velvitro.magic;

import com.magicsoftware.api.Mgexception;
import com.magicsoftware.api.Mgrequest;

import java.io.File;
import java.io.FileInputStream;
import java.lang.reflect.Field;

/**
 * Standalone call of program TESTE in application CGServer, passing one alpha argument and
 * printing what comes back.
 */
public class CallingTrigger {

	public static void main(String[] args) {
		
		Mgrequest request = null ;
			   
		try {
			request = new Mgrequest("CGServer", "TESTE");
			
			// Credentials are written into the request's private fields by reflection; a failure
			// is only printed and the call goes on.
			try {
				Field f;
				f = request.getClass().getDeclaredField("_username");
				f.setAccessible(true);
				f.set(request, "usuario");
				f = request.getClass().getDeclaredField("_password");
				f.setAccessible(true);
				f.set(request, "senha");
			} catch (NoSuchFieldException e) {
				e.printStackTrace();
			} catch (SecurityException e) {
				e.printStackTrace();
			} catch (IllegalArgumentException e) {
				e.printStackTrace();
			} catch (IllegalAccessException e) {
				e.printStackTrace();
			}
			
			request.setServerAddress("devhost.example/5116");
			// Arguments travel as bytes in the platform default charset.
			request.addArgument("teste".getBytes());
			boolean successful = request.execute();
			if (successful) {
				// Get result
				// Get first invocation argument (parameter).
				String rTeste = new String((byte[]) request.getModifiedArgument(0)); // get first argument modified by back-end MP call.
				// display this String
				System.out.println("R_Teste = " + rTeste);
				// Get return value of invoked MP.
				byte[] returnBytes = (byte[]) request.getReturnValue();
				String returnValue = returnBytes == null ? null : new String(returnBytes);
				System.out.println("return value = (" + returnValue + ")");
				// Get java console output of invoked MP.
				String output = new String((byte[]) request.getOutput());
				System.out.println("output = (" + output + ")");            
			}
			// Reached after both a successful and an unsuccessful execute; only Mgexception skips
			// to the catch.
			request.endExecute();
			request = null;
		} catch (Mgexception e) {
			System.out.println( e.getMessage() );
			request.endExecute();
		}
		Mgrequest.endAllRequests();
	}
	
	/**
	 * Reads a whole file into memory; returns null for a missing or empty file, since both report
	 * length zero, and when opening or reading fails.
	 */
	public static byte[] getBuffer(String filepath) {
		FileInputStream fis = null ;
		byte[] buffer = null ;

		File  file = new File(filepath.trim()) ;
		int fSize = (int)file.length() ;

		System.out.println("Echoed file's size: " + fSize) ;

		if (fSize == 0) {
			System.out.println("file not found exit...") ;
		} else {
			buffer = new byte[fSize] ;
			try {
                fis = new FileInputStream(filepath.trim()) ;
                fis.read(buffer) ;
                fis.close() ;
            } catch (Exception e) {
				buffer = null;
			}
		}
		return buffer;
	}
}
