/*
 * Stand-in for a cube-solving robot (see StandInDevice). Command 1 carries a count and that many 4-bit
 * turn codes (R0 F3 D6 L9 B12, +1 for a half turn, +2 for a prime, 15 ends); the robot "performs" them
 * and reports frame 1: state (0 idle, 2 done) and the number of turns done. Command 2 reports.
 */
package standin.ble;

import java.util.ArrayList;
import java.util.List;

public class StandInRobot extends StandInDevice {
    public final List<Integer> turns = new ArrayList<>();
    public int state;

    public StandInRobot(String name, String address) {
        super(name, address);
    }

    @Override
    protected void onCommand(Bits command) {
        if (command.get(8) == 1) {
            turns.clear();
            for (int i = command.get(8); i > 0; i--) {
                turns.add(command.get(4));
            }
            state = 2;
        }
        send(new Frame(1).put(state, 8).put(turns.size(), 8));
    }

    @Override
    protected byte[] manufacturerData() {
        return new byte[]{'G', 'A', 'N', 'R', 'O', 0};
    }
}
