package ru.dz.map_tracker.api.snmp;

import java.io.IOException;
import java.net.InetAddress;
import java.util.function.BiConsumer;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.snmp4j.CommandResponder;
import org.snmp4j.CommunityTarget;
import org.snmp4j.PDU;
import org.snmp4j.Snmp;
import org.snmp4j.event.ResponseEvent;
import org.snmp4j.event.ResponseListener;
import org.snmp4j.mp.SnmpConstants;
import org.snmp4j.smi.Address;
import org.snmp4j.smi.OID;
import org.snmp4j.smi.OctetString;
import org.snmp4j.smi.UdpAddress;
import org.snmp4j.smi.Variable;
import org.snmp4j.smi.VariableBinding;
import org.snmp4j.transport.DefaultUdpTransportMapping;

/**
 * SNMP v2c client: asynchronous GET of a set of OIDs, each answered binding goes to the data
 * listener; unsolicited PDUs (traps, reports) arriving at its socket go to the added responders.
 */
public class SnmpClient {
    private static final Logger log = Logger.getLogger(SnmpClient.class.getName());

    private final CommunityTarget<UdpAddress> target;
    private Snmp snmp;
    private BiConsumer<OID, Variable> dataListener = (o, v) -> {};

    public SnmpClient(InetAddress address, int port, String community) {
        target = new CommunityTarget<>(new UdpAddress(address, port), new OctetString(community));
        target.setVersion(SnmpConstants.version2c);
        target.setRetries(1);
        target.setTimeout(1000);
    }

    public void start() throws IOException {
        snmp = new Snmp(new DefaultUdpTransportMapping());
        snmp.listen();
    }

    public void stop() throws IOException {
        if (snmp != null)
            snmp.close();
    }

    public void setDataListener(BiConsumer<OID, Variable> dataListener) {
        this.dataListener = dataListener;
    }

    public void addListener(CommandResponder responder) {
        snmp.addCommandResponder(responder);
    }

    private final ResponseListener responseListener = new ResponseListener() {
        @Override
        public <A extends Address> void onResponse(ResponseEvent<A> event) {
            ((Snmp) event.getSource()).cancel(event.getRequest(), this);
            PDU r = event.getResponse();
            if (r == null) {
                log.fine("SNMP timeout " + target.getAddress());
                return;
            }
            if (r.getErrorStatus() != PDU.noError) {
                log.warning("SNMP error " + r.getErrorStatusText() + " from " + target.getAddress());
                return;
            }
            for (VariableBinding vb : r.getVariableBindings())
                dataListener.accept(vb.getOid(), vb.getVariable());
        }
    };

    public void requestAsync(OID[] oids) {
        if (oids == null || oids.length == 0) return;
        PDU pdu = new PDU();
        pdu.setType(PDU.GET);
        for (OID o : oids)
            pdu.add(new VariableBinding(o));
        try {
            snmp.send(pdu, target, null, responseListener);
        } catch (IOException e) {
            log.log(Level.WARNING, "SNMP send failed", e);
        }
    }
}
