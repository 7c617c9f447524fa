/*
 * Starts the ZooKeeper check against a comma-separated host:port list and prints the target first.
 */
package com.lormevio.financial.nirvana.tools;

import com.lormevio.financial.nirvana.tools.zookeeper.Zookeeper;

public class Main {
	public static void main(String[] args) {
		String zkServers = "192.168.83.36:2181,192.168.83.37:2181,192.168.83.38:2181";
		// Any extra arguments are ignored.
		if (args.length > 0)
			zkServers = args[0];
		
		System.out.println("Zookeeper测试工具,测试地址:" + zkServers);
		Zookeeper.run(zkServers);
	}
}
