// Stand-in for the Magic request broker client, which can't be had here. It talks to the broker
// stand-in (broker.RequestBroker) over a socket with Java serialization.
package com.magicsoftware.api;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.net.Socket;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * One call of a program of an application at a broker given as "host/port".
 */
public class Mgrequest {

	private static final Set<Mgrequest> OPEN = ConcurrentHashMap.newKeySet();

	private String _username;
	private String _password;
	private final String application;
	private final String program;
	private String serverAddress;
	private final List<Object> arguments = new ArrayList<Object>();
	private Object[] modifiedArguments;
	private Object returnValue;
	private Object output;
	private Socket socket;

	public Mgrequest(String application, String program) {
		this.application = application;
		this.program = program;
		OPEN.add(this);
	}

	public void setServerAddress(String serverAddress) {
		this.serverAddress = serverAddress;
	}

	public void addArgument(Object argument) {
		arguments.add(argument);
	}

	/**
	 * Sends the call and reads back the modified arguments, the return value and the output;
	 * false when the program failed.
	 */
	public boolean execute() throws Mgexception {
		String[] hostPort = String.valueOf(serverAddress).split("/");
		try {
			socket = new Socket(hostPort[0], Integer.parseInt(hostPort[1]));
			ObjectOutputStream out = new ObjectOutputStream(socket.getOutputStream());
			out.writeObject(new Object[] { _username, _password, application, program, arguments.toArray() });
			out.flush();
			Object reply = new ObjectInputStream(socket.getInputStream()).readObject();
			if (reply instanceof String) {
				throw new Mgexception((String) reply);
			}
			Object[] result = (Object[]) reply;
			modifiedArguments = (Object[]) result[1];
			returnValue = result[2];
			output = result[3];
			return (Boolean) result[0];
		} catch (IOException | ClassNotFoundException | RuntimeException e) {
			endExecute();
			throw new Mgexception("Cannot reach the broker at " + serverAddress + ": " + e + " (1)");
		}
	}

	public Object getModifiedArgument(int index) {
		return modifiedArguments[index];
	}

	public Object getReturnValue() {
		return returnValue;
	}

	public Object getOutput() {
		return output;
	}

	public void endExecute() {
		OPEN.remove(this);
		try {
			if (socket != null) {
				socket.close();
			}
		} catch (IOException e) {
			// already gone
		}
		socket = null;
	}

	public static void endAllRequests() {
		for (Mgrequest request : OPEN) {
			request.endExecute();
		}
	}
}
