// Stand-in for the SNMP agent that the SNMP display (ru.dz.map_tracker.radar.snmp, SnmpClient) polls:
// an SNMP v1/v2c agent (snmp4j) on 127.0.0.1 and the given UDP port. It holds the OIDs given on its
// command line, each OID=value (a whole number is an Integer32, anything else an OctetString), and
// answers each GET with their values (noSuchObject for an OID it does not hold). It prints every
// request it receives: community, type and the OIDs asked; a wrong community is not answered.
// Run: java -cp "$CP" stubs/SnmpAgentStandIn.java <port> <community> <OID=value>…
// e.g. java -cp "$CP" stubs/SnmpAgentStandIn.java 48161 public 1.3.6.1.2.1.1.5.0=display 1.3.6.1.2.1.1.3.0=42
import java.util.Map;
import java.util.TreeMap;

import org.snmp4j.CommandResponder;
import org.snmp4j.CommandResponderEvent;
import org.snmp4j.MessageDispatcherImpl;
import org.snmp4j.PDU;
import org.snmp4j.Snmp;
import org.snmp4j.mp.MPv1;
import org.snmp4j.mp.MPv2c;
import org.snmp4j.mp.StatusInformation;
import org.snmp4j.smi.Address;
import org.snmp4j.smi.Integer32;
import org.snmp4j.smi.Null;
import org.snmp4j.smi.OID;
import org.snmp4j.smi.OctetString;
import org.snmp4j.smi.UdpAddress;
import org.snmp4j.smi.Variable;
import org.snmp4j.smi.VariableBinding;
import org.snmp4j.transport.DefaultUdpTransportMapping;

public class SnmpAgentStandIn {

	public static void main(String[] args) throws Exception {
		int port = Integer.parseInt(args[0]);
		String community = args[1];
		Map<OID, Variable> values = new TreeMap<>();
		for (int i = 2; i < args.length; i++) {
			String[] kv = args[i].split("=", 2);
			values.put(new OID(kv[0]), kv[1].matches("-?[0-9]+") ? new Integer32(Integer.parseInt(kv[1])) : new OctetString(kv[1]));
		}

		MessageDispatcherImpl dispatcher = new MessageDispatcherImpl();
		dispatcher.addMessageProcessingModel(new MPv1());
		dispatcher.addMessageProcessingModel(new MPv2c());
		Snmp snmp = new Snmp(dispatcher, new DefaultUdpTransportMapping(new UdpAddress("127.0.0.1/" + port)));
		snmp.addCommandResponder(new CommandResponder() {
			@Override
			public <A extends Address> void processPdu(CommandResponderEvent<A> e) {
				PDU pdu = e.getPDU();
				String asked = new String(e.getSecurityName());
				System.out.println("Request from " + e.getPeerAddress() + ", community " + asked + ", " + PDU.getTypeString(pdu.getType())
						+ " " + pdu.getVariableBindings().stream().map(vb -> vb.getOid().toString()).toList());
				if (pdu.getType() != PDU.GET || !community.equals(asked))
					return;
				PDU answer = (PDU) pdu.clone();
				answer.setType(PDU.RESPONSE);
				answer.setErrorStatus(PDU.noError);
				answer.setErrorIndex(0);
				for (VariableBinding vb : answer.getVariableBindings())
					vb.setVariable(values.containsKey(vb.getOid()) ? values.get(vb.getOid()) : Null.noSuchObject);
				try {
					e.getMessageDispatcher().returnResponsePdu(e.getMessageProcessingModel(), e.getSecurityModel(),
							e.getSecurityName(), e.getSecurityLevel(), answer, e.getMaxSizeResponsePDU(), e.getStateReference(),
							new StatusInformation());
				} catch (Exception ex) {
					System.out.println("Answer failed: " + ex);
				}
				e.setProcessed(true);
			}
		});
		snmp.listen();
		System.out.println("SNMP agent on 127.0.0.1:" + port + ", community " + community + ", " + values);
		Thread.currentThread().join();
	}
}
