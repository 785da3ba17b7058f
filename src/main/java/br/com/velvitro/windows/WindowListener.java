/*
 * Stdcall callback type that JNA passes to native code as a function pointer.
 */
package br.com.velvitro.windows;

import com.sun.jna.win32.StdCallLibrary;

public interface WindowListener extends StdCallLibrary.StdCallCallback {

	public Long callback(Long hwnd, int id, Long wParam, Long lParam);
}
