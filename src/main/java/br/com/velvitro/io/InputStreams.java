package br.com.velvitro.io;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.Charset;

public class InputStreams {

	/**
	 * Reads the stream to its end and decodes it with the given charset.
	 */
	public static String readString(InputStream input, Charset charset) throws IOException {
		return new String(input.readAllBytes(), charset);
	}
}
