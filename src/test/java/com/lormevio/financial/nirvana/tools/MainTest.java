/*
 * Runs the tool's main entry against an in-process ZooKeeper test server and checks both what it
 * prints and the node it leaves behind. Before each test, stdout and stderr are redirected into
 * one buffer and a separate client is opened. After each test, the streams are restored and the
 * client and server are closed. The second test creates /TESTPATH first, to check how the tool
 * behaves when that node already exists.
 */
package com.lormevio.financial.nirvana.tools;

import static org.junit.Assert.*;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.apache.curator.test.TestingServer;
import org.apache.zookeeper.CreateMode;
import org.apache.zookeeper.ZooDefs;
import org.apache.zookeeper.ZooKeeper;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class MainTest {
	private TestingServer server;
	private String zkServers;
	private ZooKeeper client;
	private ByteArrayOutputStream out = new ByteArrayOutputStream();
	/**
	 * The original streams are kept so stop can restore them; without this, later tests would
	 * print into this buffer.
	 */
	private PrintStream stdout = System.out, stderr = System.err;

	@Before
	public void start() throws Exception {
		server = new TestingServer();
		zkServers = "localhost:" + server.getPort();
		client = new ZooKeeper(zkServers, 3000, event -> {});
		// Both streams share one UTF-8 capture, so exceptions printed to stderr also show up in
		// the string runMain returns.
		PrintStream capture = new PrintStream(out, true, "UTF-8");
		System.setOut(capture);
		System.setErr(capture);
	}

	@After
	public void stop() throws Exception {
		System.setOut(stdout);
		System.setErr(stderr);
		client.close();
		server.close();
	}

	private String runMain() throws Exception {
		// The tool gets only the test server's connect string as its single argument.
		Main.main(new String[] { zkServers });
		return out.toString("UTF-8");
	}

	@Test
	public void createsReadsUpdatesAndDeletesTestPath() throws Exception {
		String printed = runMain();
		// With (?s), .* also matches across newlines, so the three markers must appear in this
		// order anywhere in the output.
		assertTrue(printed, printed.matches("(?s).*数据:TEST_DATA.*数据:UPDATE_DATA.*结束\\..*"));
		assertTrue(printed, printed.contains("type:NodeDataChanged path:/TESTPATH"));
		assertTrue(printed, printed.contains("type:NodeDeleted path:/TESTPATH"));
		assertNull(client.exists("/TESTPATH", false));
	}

	@Test
	public void reportsTestPathAlreadyPresent() throws Exception {
		client.create("/TESTPATH", "OLD".getBytes(), ZooDefs.Ids.OPEN_ACL_UNSAFE, CreateMode.PERSISTENT);
		String printed = runMain();
		assertTrue(printed, printed.contains("NodeExistsException"));
		// The data still reading OLD shows the tool neither overwrote nor deleted the existing
		// node.
		assertEquals("OLD", new String(client.getData("/TESTPATH", false, null)));
	}
}
