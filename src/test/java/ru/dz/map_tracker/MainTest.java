package ru.dz.map_tracker;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class MainTest
{
	/** A --headless replica logs in to the master with the --login user. */
	@Test
	void headlessReplicaLogsInWithLoginUser( @TempDir Path dir ) throws Exception
	{
		InetAddress lo = InetAddress.getLoopbackAddress();
		try( ServerSocket master = new ServerSocket( 0, 1, lo ); ServerSocket chat = new ServerSocket( 0, 1, lo ) )
		{
			SavedState ss = new SavedState();
			ss.enableReplicantServer = false;
			ss.enableReplicantClient = true;
			ss.replicantServerAddresses.add( new IpAddressPort( lo, master.getLocalPort() ) );
			ss.chatPort = chat.getLocalPort();
			AbstractSavedState.save( dir.resolve( ".maptracker.state" ), ss );

			Process p = new ProcessBuilder( Path.of( System.getProperty( "java.home" ), "bin", "java" ).toString(),
					"-cp", System.getProperty( "java.class.path" ), Main.class.getName(), "--headless",
					"--config", dir.toString(), "--cachedir", dir.resolve( "tiles" ).toString(),
					"--login", "root", "--password", "root" )
					.directory( dir.toFile() ).redirectErrorStream( true ).redirectOutput( dir.resolve( "out.log" ).toFile() ).start();
			try
			{
				master.setSoTimeout( 60000 );
				try( Socket c = master.accept() )
				{
					c.setSoTimeout( 60000 );
					String login = new BufferedReader( new InputStreamReader( c.getInputStream(), StandardCharsets.UTF_8 ) ).readLine();
					assertTrue( login.contains( "\"userName\":\"root\"" ), login );
				}
			}
			finally
			{
				p.destroy();
				p.waitFor();
			}
		}
	}
}
