/*
 * Calls a program by name on an application server through Mgrequest. Each MagicVariable's value
 * is sent as an argument. After a successful execute, the modified arguments are written back into
 * the same variables by position. The return value is then wrapped by MagicVariable.valueOff and
 * the program output is kept for getOutput. The request object lives in a field only for the span
 * of one call, and API errors are rethrown as MagicException.
 */
package br.com.velvitro.magic;

import br.com.velvitro.magic.exceptions.MagicException;
import br.com.velvitro.magic.types.MagicAlpha;
import br.com.velvitro.magic.types.MagicNumeric;
import br.com.velvitro.magic.types.MagicVariable;

import com.magicsoftware.api.Mgexception;
import com.magicsoftware.api.Mgrequest;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

public class MagicRequester extends MagicRequesterCommand {

	private String application;
	private String address;
	private Mgrequest request;
	private Object output;

	/**
	 * Same as self.callByName, for callers that need a static entry point.
	 */
	public static MagicVariable staticCallByName(MagicRequester self, String name, MagicVariable ... variables) throws MagicException {
		return self.callByName(name, variables);
	}

	public MagicRequester(String application, String address) {
		this.application = application;
		this.address = address;
	}

	public MagicVariable callByName(String name, MagicVariable ... variables) throws MagicException {
		Object returnValue = null;
		try {
			request = new Mgrequest(this.application, name);
			request.setServerAddress(this.address);
			for (MagicVariable magicVariable : variables) {
				request.addArgument(magicVariable.getValue());
			}
			boolean successful = request.execute();
			if (successful) {
				// Arguments come back by position, so index i is the i-th variable passed in.
				for (int i = 0; i < variables.length; i++) {
					variables[i].setValue(request.getModifiedArgument(i));
				}
				// If execute reports failure, returnValue stays null, the variables keep the
				// values that were sent, and output keeps its earlier value.
				returnValue = request.getReturnValue();
				output = request.getOutput();
			}
			// endExecute runs whether execute succeeded or not, before the field is cleared.
			request.endExecute();
			request = null;
		} catch (Mgexception e) {
			request.endExecute();
			throw new MagicException(e);
		}
		return MagicVariable.valueOff(returnValue);
	}

	void endAllRequests() {
		Mgrequest.endAllRequests();
	}

	public Object getOutput() {
		return output;
	}

	public void setOutput(Object output) {
		this.output = output;
	}

	/**
	 * A file whose length reads as zero, whether missing or empty, gives null, as does an I/O
	 * failure while opening or reading. Otherwise the buffer is sized from File.length and filled
	 * by one read call.
	 */
	public byte[] getBuffer(String filepath) {
		 
		File  file = new File(filepath.trim()) ; 
		int fSize = (int)file.length() ; 
		 
		System.out.println("Echoed file's size: " + fSize) ; 
		 
		if (fSize == 0) { 
			System.out.println("file not found exit...") ; 
		} else { 
			byte[] buffer = new byte[fSize] ; 
			try(FileInputStream fis = new FileInputStream(filepath.trim())){ 
                fis.read(buffer) ; 
                return buffer ; 
            } catch (IOException e) { 
				
			}   
		} 
        return null ; 
	}
	
	public static void main(String[] args) {
		MagicRequester requester = new MagicRequester("CGServer", "servidor/5115");
		// Sample call: one alpha argument starting as null and one numeric argument 0.20, both
		// printed after any write-back.
		MagicAlpha V_Teste = new MagicAlpha(null);
		MagicNumeric V_Numerico = new MagicNumeric(0.20F);
		try {

			MagicVariable retval = requester.callByName("JTESTE", V_Teste, V_Numerico);
			System.out.println("V_Teste = " + V_Teste );
			System.out.println("V_Numerico = " + V_Numerico );
			System.out.println("Return = " + (retval == null ? null : retval.getValue()));
		} catch (MagicException e) {
			// Prints the code and message carried by the MagicException.
			String errorMessage = e.getErrorMessage();
			int errorCode = e.getErrorCode();
			System.out.println(errorCode +" - "+ errorMessage);
		}
	}
}
