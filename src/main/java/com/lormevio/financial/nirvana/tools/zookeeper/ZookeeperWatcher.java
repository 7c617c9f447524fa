/*
 * Default session watcher that prints every connection and node event it receives, tagged for
 * visibility.
 */
package com.lormevio.financial.nirvana.tools.zookeeper;

import org.apache.zookeeper.WatchedEvent;
import org.apache.zookeeper.Watcher;

public class ZookeeperWatcher implements Watcher {
	@Override
	public void process(WatchedEvent event) {
		System.out.println("\t>>>>>>>>>>>>>>>>>>>>>>>>>> ZOOKEEPER WATCHER:" + event.toString());
	}
}
