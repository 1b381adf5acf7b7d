package ru.dz.map_tracker.api.open;

import java.net.BindException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;

import org.junit.jupiter.api.Test;

import ru.dz.map_tracker.GlobalState;
import ru.dz.map_tracker.SavedState;

class JsonTcpSendApiInstanceTest {

    @Test
    void stoppedSenderFreesItsPortAtOnce() throws Exception {
        JsonTcpSendApiParam param = new JsonTcpSendApiParam();
        try (ServerSocket s = new ServerSocket(0)) {
            param.setPort(s.getLocalPort());
        }
        JsonTcpSendApiInstance api = new JsonTcpSendApiInstance(param);
        String db1 = SavedState.get().db1Connect;
        SavedState.get().db1Connect = ""; // no database
        try {
            GlobalState.get().startPipeLine();
            api.doStart();
            long end = System.currentTimeMillis() + 5_000;
            while (true) {
                try (Socket client = new Socket(InetAddress.getLoopbackAddress(), param.getPort())) {
                    break;
                } catch (java.io.IOException e) {
                    if (System.currentTimeMillis() > end) throw e;
                    Thread.sleep(10);
                }
            }

            api.doStop();
            end = System.currentTimeMillis() + 5_000;
            while (true) { // a start after the stop binds the same port
                try (ServerSocket again = new ServerSocket(param.getPort())) {
                    break;
                } catch (BindException e) {
                    if (System.currentTimeMillis() > end) throw e;
                    Thread.sleep(10);
                }
            }
        } finally {
            GlobalState.getPipe().stop();
            SavedState.get().db1Connect = db1;
        }
    }
}
