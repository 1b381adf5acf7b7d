package ru.dz.map_tracker;

import java.beans.ConstructorProperties;
import java.net.InetAddress;
import java.util.Objects;

/**
 * Network address and port of a peer (replicant or chat server).
 * Immutable; the constructor properties let XMLEncoder store it in the state files.
 */
public class IpAddressPort {
	private final InetAddress host;
	private final int port;

	@ConstructorProperties({ "host", "port" })
	public IpAddressPort(InetAddress host, int port) {
		this.host = host;
		this.port = port;
	}

	public InetAddress getHost() {
		return host;
	}

	public int getPort() {
		return port;
	}

	@Override
	public boolean equals(Object o) {
		if (this == o)
			return true;
		if (!(o instanceof IpAddressPort))
			return false;
		IpAddressPort other = (IpAddressPort) o;
		return port == other.port && Objects.equals(host, other.host);
	}

	@Override
	public int hashCode() {
		return Objects.hash(host, port);
	}

	@Override
	public String toString() {
		return (host == null ? "" : host.getHostAddress()) + ":" + port;
	}
}
