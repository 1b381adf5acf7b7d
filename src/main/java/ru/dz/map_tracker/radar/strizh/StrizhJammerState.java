/*
 * Holds the state of one jammer channel as reported in a GetJammersAnswer, plus two local values:
 * a pending gain and an enabled flag. The id, made of IP and channel, identifies the jammer;
 * isTheSameOne matches on it alone. equals and hashCode compare only the reported fields, so two
 * snapshots count as equal whenever the hardware report is unchanged, whatever the local edits.
 * updateFrom refreshes the reported fields in place and leaves the id, pending gain and local flag
 * untouched.
 */
package ru.dz.map_tracker.radar.strizh;

import java.util.Objects;

import ru.dz.map_tracker.protobuf.GetJammersAnswer;

public class StrizhJammerState
{
    /**
     * Each instance gets its own id object. Every constructor overwrites the placeholder's ip and
     * channel in place.
     */
    StrizhJammerId id = new StrizhJammerId("?",0);
    
    String  name;
    int     cur_gain;
    int     max_gain;
    int     min_gain;
	boolean is_enabled;
	boolean is_connected;

	int	newGain;
	boolean enabled = true;
    
    
    public StrizhJammerState(GetJammersAnswer.JammerDescription js) {
        super();
        this.id.ip = js.getIp();
        this.id.channel = js.getChannel();
        this.name = js.getName();
        this.cur_gain = js.getCurGain();
        this.max_gain = js.getMaxGain();
        this.min_gain = js.getMinGain();
        this.is_enabled = js.getIsEnabled();
        this.is_connected = js.getIsConnected();
        
        // The pending gain starts at the current gain, so an unedited jammer has no change to
        // apply.
        this.newGain = this.cur_gain;
    }
    
    public StrizhJammerState(StrizhJammerState js) {
        super();
        this.id.ip = js.id.ip;
        this.id.channel = js.id.channel;
        // The id values are copied into this instance's own id object, not shared. The source's
        // pending gain and local enabled flag are not copied: newGain restarts from the copied
        // gain and enabled stays true.
        updateFrom(js);
        
        this.newGain = this.cur_gain;
    }
    
    public StrizhJammerState(String ip,int channel) {
        super();
        this.id.ip = ip;
        this.id.channel = channel;
        // Built from the address alone: the name defaults to the IP, all gains are 0 and both
        // hardware flags are false until updateFrom fills them.
        this.name = ip;
    }

    @Override
    public int hashCode() {
        // Uses the same fields as equals, leaving out newGain and the local enabled flag, so
        // hashing agrees with equality.
        return Objects.hash(id.channel, cur_gain, id.ip, is_connected, is_enabled, max_gain, min_gain, name);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (obj == null)
            return false;
        if (getClass() != obj.getClass())
            return false;
        StrizhJammerState other = (StrizhJammerState) obj;
        if (id.channel == other.id.channel && cur_gain == other.cur_gain && Objects.equals(id.ip, other.id.ip)
                && is_connected == other.is_connected && is_enabled == other.is_enabled && max_gain == other.max_gain
                && min_gain == other.min_gain && Objects.equals(name, other.name))
            return true;
        return false;
    }

    public boolean isTheSameOne(StrizhJammerState js) {
        return js.id.equals(id);
    }
    
    public boolean isTheSameOne(String ip,int channel) {
        // Compares the channel first, then calls equals on the given ip, so the ip argument must
        // not be null.
        if( channel == id.channel && ip.equals(id.ip) ) return true;
        return false;
    }
    
    public void updateFrom(StrizhJammerState js) {
        this.name = js.name;
        this.cur_gain = js.cur_gain;
        this.max_gain = js.max_gain;
        this.min_gain = js.min_gain;
        this.is_enabled = js.is_enabled;
        this.is_connected = js.is_connected;
    }

    public StrizhJammerId getId() {
        return id;
    }

    /**
     * Local flag, independent of the hardware-reported is_enabled returned by isHardwareEnabled.
     */
    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isHardwareEnabled() {
        return is_enabled;
    }

    public boolean isHardwareConnected() {
        return is_connected;
    }
    
    public void setNewGain(int newGain) {
        // Stored only; nothing here checks it against min_gain or max_gain.
        this.newGain = newGain;
    }

    public int getNewGain() {
        return newGain;
    }

    public int getMin_gain() {
        return min_gain;
    }

    public int getMax_gain() {
        return max_gain;
    }

    public String getName() {
        return name;
    }

    public int getGain() {
        return cur_gain;
    }

    @Override
    public String toString() {
        return String.format(
                "StrizhJammerState [id=%s, name=%s, cur_gain=%s, max_gain=%s, min_gain=%s, is_enabled=%s, is_connected=%s]",
                id, name, cur_gain, max_gain, min_gain, is_enabled, is_connected);
    }
    

}
