/*
 * Stand-in for a speed-cubing timer (see StandInDevice). Frame 1: state (0 idle, 1 ready, 2 running,
 * 3 stopped) and time (minute, second, millisecond). Commands: 1 report, 2 reset.
 */
package standin.ble;

public class StandInTimer extends StandInDevice {
    public int state;
    public int millis;

    public StandInTimer(String name, String address) {
        super(name, address);
    }

    /** Hands on the pads, then off: the timer runs. */
    public void start() {
        state = 2;
        millis = 0;
        report();
    }

    /** Hands back on the pads after millis. */
    public void stop(int millis) {
        state = 3;
        this.millis = millis;
        report();
    }

    private void report() {
        send(new Frame(1).put(state, 8).put(millis / 60000, 8).put(millis / 1000 % 60, 8).le16(millis % 1000));
    }

    @Override
    protected void onCommand(Bits command) {
        int opcode = command.get(8);
        if (opcode == 2) {
            state = 0;
            millis = 0;
        }
        if (opcode == 1 || opcode == 2) {
            report();
        }
    }

    @Override
    protected byte[] manufacturerData() {
        return new byte[]{'G', 'A', 'N', 'T', 'I', 0};
    }
}
