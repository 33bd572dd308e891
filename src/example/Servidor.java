import com.google.gwt.core.ext.TreeLogger;
import com.google.gwt.dev.shell.jetty.JettyLauncher;
import com.google.gwt.dev.util.log.PrintWriterTreeLogger;

import java.io.File;

/**
 * Serves the example's web folder, the compiled page and the RPC servlet, with GWT's own Jetty at
 * http://localhost:8888/ until stopped. Run as a single source file: java -cp ... Servidor.java DIR
 */
public class Servidor {

	public static void main(String[] args) throws Exception {
		PrintWriterTreeLogger logger = new PrintWriterTreeLogger();
		logger.setMaxDetail(TreeLogger.WARN);
		JettyLauncher jetty = new JettyLauncher();
		jetty.setBindAddress("127.0.0.1");
		// args[0] is the folder to serve; run without it, this line throws.
		jetty.start(logger, 8888, new File(args[0]));
		System.out.println("Ejemplo en http://localhost:8888/ (Ctrl+C para terminar)");
		// Waiting on its own thread never returns, so main stays up until the process is killed.
		Thread.currentThread().join();
	}
}
