/*
 * Empty JNA PointerType subclass, a distinct Java type for one native pointer kind.
 */
package br.com.velvitro.windows;

import com.sun.jna.PointerType;

public class HWND extends PointerType {
	
}
