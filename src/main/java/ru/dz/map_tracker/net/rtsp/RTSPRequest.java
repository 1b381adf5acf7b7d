/*
 * Builds one RTSP request, writes it through the owning client's writer and then reads and parses
 * the reply from the client's reader. The owner must already be connected, and requests must run
 * one at a time, because the parser takes the next reply on the stream as belonging to this
 * request. State is shared with the owner: each send advances its sequence number, a Session
 * header in a reply is stored and echoed in later requests, an application/sdp body becomes its
 * SDP description, and a non-200 reply sets its state to ERROR.
 */
package ru.dz.map_tracker.net.rtsp;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public class RTSPRequest implements RTSPDefs {

    private static final boolean DEBUG = false;
    private final String requestType;
    private final Map<String,String> headers = new HashMap<>();
    private String urlSuffix=null;
    private final RTSPClient owner;
    /**
     * Status of the last execute; stays 0 until then or when the reply had no status line.
     */
    private int responceCode;

    public RTSPRequest(RTSPClient owner, String type) {
        this.owner = owner;
        this.requestType = type;

    }

    public void addHeader(String name, String value) {
        headers.put(name, value);
    }

    public void setSuffix(String suffix) {
        this.urlSuffix = suffix;
    }

    /**
     * Blocks until the whole reply is read; for example a 401 to DESCRIBE ends as "Invalid
     * DESCRIBE Server response code 401".
     */
    public void execute() throws RTSPSetupException {

        sendRequest();
        responceCode = parseServerResponse();

        if (!isSuccess())
            {
                // todo use Logger
                owner.state=ERROR;
                throw new RTSPSetupException("Invalid " + requestType + " Server response code " + responceCode);
            }
    }


    /** Parse the response and return the RTSP reply code */
    private int parseServerResponse() throws RTSPSetupException {
        int replyCode = 0;
        String contentType = "";
        int contentLength = 0;

        //parse status line and extract the reply_code:
        try {
            String r;
            boolean isResponce = true;
            // Header lines are read up to the blank separator line; end of stream also stops with
            // whatever was parsed.
            while ((r = owner.getReader().readLine()) != null) {
                if("".equals(r) || r.isBlank()) // empty line - message separator
                    break;
                if(isResponce) {
                    String[] words = r.split("\\s+", 0);
                    // Second whitespace-separated token of the status line, so "RTSP/1.0 200 OK"
                    // gives 200; a short or non-numeric line throws and is wrapped below.
                    replyCode = Integer.parseInt(words[1]);
                    isResponce = false;
                    // todo use json Logger
                    if(DEBUG) System.out.println("[RTSP] " + r);

                } else {
                    int delim = r.indexOf(':');
                    // A line without a colon ends header parsing early.
                    if(delim < 0)
                        break;
                    String key = r.substring(0, delim);
                    String val = r.substring(delim + 1);
                    switch(key) {
                        case "Session":
                            // Keeps everything after the colon, including any leading space or
                            // parameters, and sends it back unchanged in later requests.
                            owner.RTSPid = val;
                            break;
                        case "Content-Base":
                            break;
                        case "Content-Type":
                            contentType = val.strip();
                            break;
                        case "Content-Length":
                            contentLength=Integer.parseInt(val.strip());
                            if(DEBUG) System.out.println("[SDP] content length: " + val);
                            break;
                    }
                }
            }
        }
        catch(Exception ex) {
            throw new RTSPSetupException(ex);
        }

        if(contentLength > 0) {
            try {
                char[] cbuf = new char[contentLength];
                // Content-Length counts bytes, the reader gives chars in the same default charset
                int off = 0, bytes = 0;
                // read may return fewer chars than asked, so the loop repeats until the chunks,
                // re-encoded in the default charset, add up to Content-Length bytes or the stream
                // ends.
                while (bytes < contentLength) {
                    int n = owner.getReader().read(cbuf, off, contentLength - off);
                    if (n < 0)
                        break;
                    bytes += String.valueOf(cbuf, off, n).getBytes().length;
                    off += n;
                }
                String content = String.valueOf(cbuf, 0, off);
                // Other content types are still read fully, so the stream stays positioned after
                // this reply.
                if("application/sdp".equals(contentType)) {
                    owner.sdpResponce = new SDPResponce(content);
                } else {
                    // todo use Logger
                    if(DEBUG) System.out.println("[SDP] unexpected content type: " + contentType);
                }
            } catch (Throwable e) {
                e.printStackTrace();
                throw  new RTSPSetupException("Can't parse responce content ");
            }
        }

        return(replyCode);
    }

    private void RTSPWrite(String s) throws IOException {
        owner.getWriter().write(s);
    }

    private void sendRequest() throws RTSPSetupException {
        try {
            // Use the RTSPBufferedWriter to write to the RTSP socket
            if(urlSuffix != null)
                RTSPWrite(requestType+" " + owner.getUrl()+ urlSuffix +" RTSP/1.0" + CRLF);
            else
                RTSPWrite(requestType+" " + owner.getUrl()+" RTSP/1.0" + CRLF);
 
            // Post-increment, so the first request after connect carries CSeq 0, the next 1.
            RTSPWrite("CSeq: " + owner.RTSPSeqNb++ + CRLF);
            // Only sent once an earlier reply has supplied a session id.
            if(owner.RTSPid != null)
                RTSPWrite("Session: " + owner.RTSPid + CRLF);

            RTSPWrite("User-Agent: JavaRTSP/0.1 (DZ Systems RTSP Lib)" + CRLF);

            RTSPWrite("Authorization: Basic " +  encodeLoginPassword(owner.login, owner.password) +
                        CRLF);

            if(headers != null) {
                // Extra headers follow the fixed ones in HashMap iteration order, not insertion
                // order.
                headers.forEach((key, value) -> {
                    try {
                        RTSPWrite(key + ": " + value + CRLF);
                    } catch (IOException e) {}
                });
            }
            // The empty line ends the request; the flush pushes it out of the buffered writer
            // before the reply is awaited.
            RTSPWrite(CRLF);
            owner.getWriter().flush();
        } catch(Exception ex) {
            // todo use Logger
             if(DEBUG) ex.printStackTrace();
            throw new RTSPSetupException(ex);
        }
    }

    /**
     * Only 200 counts as success, so any other status, redirects included, fails execute.
     */
    public boolean isSuccess() {
        if(responceCode == 200)
            return true;
        else
            return false;
    }
}
