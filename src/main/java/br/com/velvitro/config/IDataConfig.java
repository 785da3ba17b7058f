/*
 * Getters for a data source's settings: mode, a numeric type, database, host, user, password and
 * SID.
 */
package br.com.velvitro.config;

public interface IDataConfig {
	
	public String getMode();
	public Integer getType();
	public String getDatabase();
	public String getHost();
	public String getUser();
	public String getPassword();
	public String getSid();
}
