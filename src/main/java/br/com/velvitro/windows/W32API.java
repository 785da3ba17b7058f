package br.com.velvitro.windows;

import com.sun.jna.IntegerType;
import com.sun.jna.Native;
import com.sun.jna.win32.StdCallLibrary;

/**
 * Base of the Win32 libraries; their functions and callbacks are stdcall.
 */
public interface W32API extends StdCallLibrary {

	/**
	 * Unsigned integer as wide as a pointer.
	 */
	public static class ULONG_PTR extends IntegerType {

		private static final long serialVersionUID = 1L;

		public ULONG_PTR() {
			this(0);
		}

		public ULONG_PTR(long value) {
			super(Native.POINTER_SIZE, value, true);
		}
	}
}
