package br.com.velvitro.config;

/**
 * One MAGIC_DATABASES entry; the comma-separated fields are taken by position in the order the
 * IDataConfig getters are declared.
 */
public class MagicDatabase implements IDataConfig {

	private String mode;
	private Integer type;
	private String database;
	private String host;
	private String user;
	private String password;
	private String sid;

	public MagicDatabase(String[] source) {
		this.mode = source[0];
		this.type = Integer.valueOf(source[1]);
		this.database = source[2];
		this.host = source[3];
		this.user = source[4];
		this.password = source[5];
		this.sid = source[6];
	}

	public String getMode() {
		return mode;
	}

	public Integer getType() {
		return type;
	}

	public String getDatabase() {
		return database;
	}

	public String getHost() {
		return host;
	}

	public String getUser() {
		return user;
	}

	public String getPassword() {
		return password;
	}

	public String getSid() {
		return sid;
	}
}
