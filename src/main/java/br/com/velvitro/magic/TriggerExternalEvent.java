/*
 * Packs Java values into a NUL-separated argument string and sends it in a COPYDATASTRUCT, as
 * message 0x004A, to windows whose class name is exactly "uniPaaS RunTime". When a handle was
 * given, only that window is checked. Otherwise every top-level window listed by EnumWindows is
 * checked, and each match receives the message. dwData carries the argument count and cbData the
 * string length.
 */
package br.com.velvitro.magic;

import br.com.velvitro.windows.HWND;
import br.com.velvitro.windows.User32;
import br.com.velvitro.windows.W32API;

import com.sun.jna.Native;
import com.sun.jna.Pointer;

public class TriggerExternalEvent {

	private HWND hWnd;

	public TriggerExternalEvent() {
		hWnd = null;
	}

	public TriggerExternalEvent(int hWnd) {
		this.hWnd = new HWND();
		// The int handle is widened to long and wrapped as a native pointer.
		this.hWnd.setPointer(new Pointer(hWnd));
	}

	public static String byteArrayToString(byte[] b) {
		char[] c = new char[b.length];
		int j = 0;

		// Zero bytes are skipped, and each other byte maps to the char with the same 0–255 code.
		// The unused tail of c stays zero, so Native.toString ends there. For example,
		// {'A',0,'B',0} gives "AB".
		for (int i = 0; i < b.length; ++i) {
			if (b[i] != 0) {
				c[j] = (char) (b[i] & 0x00FF);
				++j;
			}
		}

		return Native.toString(c);
	}

	public static void doMessage(HWND hWnd, User32.COPYDATASTRUCT copyData) {
		byte[] b = new byte[200];
		// Class names longer than the 200-byte buffer come back truncated, so they cannot match.
		User32.INSTANCE.GetClassName(hWnd, b, b.length);
		String className = byteArrayToString(b);
		if (className.equals("uniPaaS RunTime")) {
			User32.INSTANCE.SendMessage(hWnd, 0x004A, null, copyData);
		}
	}

	public String parseArgsArray(Object[] args) {
		// %OBJECT %TYPE %VALUE
		// [[%OBJECT %TYPE %VALUE][%OBJECT %TYPE %VALUE]]
		StringBuffer buf = new StringBuffer();

		// Float is tested before Number because Float is also a Number. For example, ("x", 2,
		// 1.5f, true, null) gives "-Ax\0-N2\0-F1.5\0-LT\0-A\0". Other types add nothing.
		for (Object object : args) {
			if (object != null) {
				if (object instanceof String) {
					buf.append("-A");
					buf.append(object);
					buf.append('\0');
				} else if (object instanceof Float) {
					buf.append("-F");
					buf.append(object);
					buf.append('\0');
				} else if (object instanceof Number) {
					buf.append("-N");
					buf.append(object);
					buf.append('\0');
				} else if (object instanceof Boolean) {
					buf.append("-L");
					buf.append(object.toString() == "true" ? "T" : "F");
					buf.append('\0');
				}
			} else {
				//is a string
				buf.append("-A");
				buf.append('\0');
			}
		}
		return buf.toString();
	}

	public int sendMessageArray(Object[] args) {

		String data = parseArgs(args);
		if (data != null) {
			User32.COPYDATASTRUCT copyData = new User32.COPYDATASTRUCT();
			// args.length counts every argument, including ones of a type that added no token to
			// data.
			copyData.dwData = new W32API.ULONG_PTR(args.length);
			copyData.cbData = data.length();
			copyData.lpData = data;
			if (hWnd != null) {
				doMessage(hWnd, copyData);
			} else {
				User32.WNDENUMPROC proc = new User32.WNDENUMPROC() {
					@Override
					public boolean callback(HWND hWnd, Pointer data) {
						doMessage(hWnd, copyData);
						// Returning true continues the enumeration, so every matching window gets
						// the message.
						return true;
					}
				};
				User32.INSTANCE.EnumWindows(proc, 0);
			}
		} else {
			//Erro na alocação de memoria
			System.out.println("Erro na alocação de memoria!");
		}

		// Returns 0 whether or not any window matched.
		return 0;
	}

	public String parseArgs(Object ... args) {
		return parseArgsArray(args);
	}

	public int sendMessage(Object ... args) {
		return sendMessageArray(args);
	}
}
