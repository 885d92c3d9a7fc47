package com.lb.service;

import com.hazelcast.client.HazelcastClient;
import com.hazelcast.client.config.ClientConfig;
import com.hazelcast.client.config.XmlClientConfigBuilder;
import com.hazelcast.core.HazelcastInstance;

public class Client {
	// One client per name, made on first use from Hazelcast's own client configuration look-up
	// (the hazelcast.client.config property, a hazelcast-client.xml, else its default).
	public static synchronized HazelcastInstance get(String name) {
		HazelcastInstance client = HazelcastClient.getHazelcastClientByName(name);
		if (client == null) {
			ClientConfig config = new XmlClientConfigBuilder().build();
			config.setInstanceName(name);
			client = HazelcastClient.newHazelcastClient(config);
		}
		return client;
	}
}
