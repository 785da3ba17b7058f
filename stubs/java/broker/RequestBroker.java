// Stand-in for the Magic request broker and application server, which can't be had here. It runs
// each requested program as a Nashorn script, <programs>/<application>/<program>.js.
package broker;

import java.io.File;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.StringWriter;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.file.Files;

import javax.script.Bindings;
import javax.script.ScriptContext;
import javax.script.ScriptEngine;
import javax.script.ScriptEngineManager;
import javax.script.ScriptException;
import javax.script.SimpleScriptContext;

/**
 * Listens on loopback. A script sees the arguments as the array args, which it may change, and the
 * caller's name as user; what it prints is the output and its last value the return value.
 */
public class RequestBroker {

	private static final ScriptEngine ENGINE = new ScriptEngineManager().getEngineByName("nashorn");

	/**
	 * Usage: RequestBroker port... (-Dprograms=folder, stubs/programs by default).
	 */
	public static void main(String[] args) throws Exception {
		int[] ports = new int[args.length];
		for (int i = 0; i < args.length; i++) {
			ports[i] = Integer.parseInt(args[i]);
		}
		start(new File(System.getProperty("programs", "stubs/programs")), ports);
		System.out.println("Broker stand-in listening on " + String.join(", ", args));
		Thread.currentThread().join();
	}

	public static void start(File programs, int... ports) throws IOException {
		for (int port : ports) {
			ServerSocket server = new ServerSocket(port, 50, InetAddress.getLoopbackAddress());
			Thread acceptor = new Thread(() -> {
				while (true) {
					try (Socket socket = server.accept()) {
						serve(programs, socket);
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}, "broker-" + port);
			acceptor.setDaemon(true);
			acceptor.start();
		}
	}

	private static void serve(File programs, Socket socket) throws IOException, ClassNotFoundException {
		Object[] request = (Object[]) new ObjectInputStream(socket.getInputStream()).readObject();
		String application = (String) request[2];
		String program = (String) request[3];
		Object[] arguments = (Object[]) request[4];
		File script = new File(new File(programs, application), program + ".js");
		Object reply;
		if (!script.isFile()) {
			reply = "Program " + program + " not found in " + application + " (2)";
		} else {
			reply = run(script, (String) request[0], arguments);
		}
		ObjectOutputStream out = new ObjectOutputStream(socket.getOutputStream());
		out.writeObject(reply);
		out.flush();
	}

	/**
	 * Returns { successful, modified arguments, return value, output bytes }.
	 */
	private static synchronized Object[] run(File script, String user, Object[] arguments) throws IOException {
		ScriptContext context = new SimpleScriptContext();
		Bindings bindings = ENGINE.createBindings();
		bindings.put("args", arguments);
		bindings.put("user", user);
		context.setBindings(bindings, ScriptContext.ENGINE_SCOPE);
		StringWriter output = new StringWriter();
		context.setWriter(output);
		Object returnValue = null;
		boolean successful = true;
		try {
			returnValue = ENGINE.eval(Files.readString(script.toPath()), context);
		} catch (ScriptException e) {
			successful = false;
			output.write(e.getMessage());
		}
		return new Object[] { successful, arguments, returnValue, output.toString().getBytes() };
	}
}
