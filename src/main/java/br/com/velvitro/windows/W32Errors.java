/*
 * Numeric Win32 error codes as named constants, with zero meaning success.
 */
package br.com.velvitro.windows;

public interface W32Errors {

	int NO_ERROR = 0;
	int ERROR_INVALID_FUNCTION = 1;
	int ERROR_FILE_NOT_FOUND = 2;
	int ERROR_PATH_NOT_FOUND = 3;
}
