/*
 * Checks a ZooKeeper ensemble by creating, reading, updating, rereading and deleting one
 * persistent node, printing each step; any exception is printed and ends the run.
 */
package com.lormevio.financial.nirvana.tools.zookeeper;

import org.apache.zookeeper.CreateMode;
import org.apache.zookeeper.ZooDefs;
import org.apache.zookeeper.ZooKeeper;
import org.apache.zookeeper.data.Stat;

public class Zookeeper {
	public static void run(String zkServers) {
		final String testPath = "/TESTPATH";
		
		try {
			ZookeeperWatcher watcher = new ZookeeperWatcher();
			System.out.println("启用 Zk Watcher.");
			
			ZooKeeper zkp = new ZooKeeper(zkServers, 3000, watcher);
			// Throws if the node already exists, skipping the rest of the cycle.
			zkp.create(testPath, "TEST_DATA".getBytes(), ZooDefs.Ids.OPEN_ACL_UNSAFE, CreateMode.PERSISTENT);
			
			Stat stat = zkp.exists(testPath, true);
			if (stat != null) {
				System.out.println("测试路径创建成功: " + testPath + " 存储数据:TEST_DATA");
				
				byte[] data = zkp.getData(testPath, true, stat);
				System.out.println("读取 " + testPath + " 数据:" + new String(data));
				
				// Passing the read version makes the update fail if the node changed in between.
				zkp.setData(testPath, "UPDATE_DATA".getBytes(), stat.getVersion());
				System.out.println("变更数据 为UPDATE_DATA");
				
				stat = zkp.exists(testPath, true);
				
				data = zkp.getData(testPath, true, stat);
				System.out.println("读取 " + testPath + " 数据:" + new String(data));
				
				// Fresh stat is needed because setData raised the version.
				stat = zkp.exists(testPath, true);
				zkp.delete(testPath, stat.getVersion());
				System.out.println("删除 " + testPath + " 数据");
			}
			
			Thread.sleep(3000);
			System.out.println("结束.");
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
