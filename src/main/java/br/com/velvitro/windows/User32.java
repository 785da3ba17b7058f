/*
 * Binds the user32 functions through JNA so callers can walk the top-level windows, read each
 * one's class name and send it a WM_COPYDATA message carrying a string.
 */
package br.com.velvitro.windows;

import com.sun.jna.Native;
import com.sun.jna.Pointer;
import com.sun.jna.Structure;
import com.sun.jna.win32.W32APIOptions;

/**
 * The user32 functions used to find runtime windows and send them WM_COPYDATA.
 */
public interface User32 extends W32API {

	User32 INSTANCE = Native.load("user32", User32.class, W32APIOptions.DEFAULT_OPTIONS);

	/**
	 * JNA lays the fields out in this order, which must match the native COPYDATASTRUCT layout.
	 */
	@Structure.FieldOrder({ "dwData", "cbData", "lpData" })
	public static class COPYDATASTRUCT extends Structure {
		public ULONG_PTR dwData;
		public int cbData;
		public String lpData;
	}

	public interface WNDENUMPROC extends StdCallCallback {
		boolean callback(HWND hWnd, Pointer data);
	}

	int GetClassName(HWND hWnd, byte[] lpClassName, int nMaxCount);

	Pointer SendMessage(HWND hWnd, int msg, Pointer wParam, COPYDATASTRUCT lParam);

	boolean EnumWindows(WNDENUMPROC lpEnumFunc, long lParam);
}
