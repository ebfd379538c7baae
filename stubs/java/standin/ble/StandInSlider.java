/*
 * Stand-in for a slider (see StandInDevice). Frame 1: position 0..255. Command 1 moves it to the given
 * position, command 2 reports it.
 */
package standin.ble;

public class StandInSlider extends StandInDevice {
    public int position;

    public StandInSlider(String name, String address) {
        super(name, address);
    }

    /** Slides by hand. */
    public void slide(int position) {
        this.position = position;
        send(new Frame(1).put(position, 8));
    }

    @Override
    protected void onCommand(Bits command) {
        int opcode = command.get(8);
        if (opcode == 1) {
            position = command.get(8);
        }
        send(new Frame(1).put(position, 8));
    }

    @Override
    protected byte[] manufacturerData() {
        return null;
    }
}
