/*
 * Stores a time, given as HH:mm:ss text or as a Date, as seconds since midnight; text is parsed to
 * a Date first.
 */
package br.com.velvitro.magic.types;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class MagicTime extends MagicVariable {

	private SimpleDateFormat formatter = new SimpleDateFormat("HH:mm:ss");
	private Calendar calendar = Calendar.getInstance();

	public MagicTime(String value) throws ParseException {
		super();
		this.setValue(value);
	}

	public MagicTime(Date value) throws ParseException {
		super();
		this.setValue(value);
	}

	@Override
	public Object getValue() {
		if (value == null) {
			return null;
		} else
			return value;
	}

	/**
	 * @param value
	 *            the value to set
	 */
	public void setValue(String value) throws ParseException {
		Date date = formatter.parse(value);
		this.setValue(date);
	}

	public void setValue(Date value) {
		calendar.setTime(value);
		// For example, 01:02:03 gives 1*3600 + 2*60 + 3 = 3723, and the int is boxed for the
		// inherited Object setter.
		this.setValue(calendar.get(Calendar.HOUR_OF_DAY) * 3600 + calendar.get(Calendar.MINUTE) * 60 + calendar.get(Calendar.SECOND));
	}
}
