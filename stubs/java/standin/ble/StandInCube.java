/*
 * Stand-in for a smart cube (see StandInDevice). Holds its pieces as corner/edge permutation and
 * orientation (URF UFL ULB UBR DFR DLF DBL DRB / UR UF UL UB DR DF DL DB FR FL BL BR); turning it changes
 * them and notifies a move frame. Commands: 4 state, 5 info (the version of its firmware image), 9 battery,
 * 6 bind account (advertised from then on), 10 set state.
 */
package standin.ble;

public class StandInCube extends StandInDevice {
    // face turns U R F D L B as "is replaced by" tables
    private static final int[][] CP = {{3, 0, 1, 2, 4, 5, 6, 7}, {4, 1, 2, 0, 7, 5, 6, 3}, {1, 5, 2, 3, 0, 4, 6, 7},
            {0, 1, 2, 3, 5, 6, 7, 4}, {0, 2, 6, 3, 4, 1, 5, 7}, {0, 1, 3, 7, 4, 5, 2, 6}};
    private static final int[][] CO = {{0, 0, 0, 0, 0, 0, 0, 0}, {2, 0, 0, 1, 1, 0, 0, 2}, {1, 2, 0, 0, 2, 1, 0, 0},
            {0, 0, 0, 0, 0, 0, 0, 0}, {0, 1, 2, 0, 0, 2, 1, 0}, {0, 0, 1, 2, 0, 0, 2, 1}};
    private static final int[][] EP = {{3, 0, 1, 2, 4, 5, 6, 7, 8, 9, 10, 11}, {8, 1, 2, 3, 11, 5, 6, 7, 4, 9, 10, 0},
            {0, 9, 2, 3, 4, 8, 6, 7, 1, 5, 10, 11}, {0, 1, 2, 3, 5, 6, 7, 4, 8, 9, 10, 11},
            {0, 1, 10, 3, 4, 5, 9, 7, 8, 2, 6, 11}, {0, 1, 2, 11, 4, 5, 6, 10, 8, 9, 3, 7}};
    private static final int[][] EO = {{0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0}, {0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0},
            {0, 1, 0, 0, 0, 1, 0, 0, 1, 1, 0, 0}, {0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0},
            {0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0}, {0, 0, 0, 1, 0, 0, 0, 1, 0, 0, 1, 1}};
    // face bit of a move frame, in URFDLB order
    private static final int[] FACE_BIT = {2, 32, 8, 1, 16, 4};

    public final int[] cp = new int[8], co = new int[8], ep = new int[12], eo = new int[12];
    public int step;
    public int battery = 80;
    public long accountId;

    public StandInCube(String name, String address) {
        super(name, address);
        reset();
    }

    public void reset() {
        for (int i = 0; i < 12; i++) {
            if (i < 8) {
                cp[i] = i;
                co[i] = 0;
            }
            ep[i] = i;
            eo[i] = 0;
        }
    }

    /** Turns the cube by moves such as "R U' F2" and notifies one move frame per quarter turn. */
    public void turn(String moves) {
        for (String move : moves.trim().split("\\s+")) {
            int face = "URFDLB".indexOf(move.charAt(0));
            boolean prime = move.endsWith("'");
            int turns = move.endsWith("2") ? 2 : 1;
            for (int t = 0; t < turns; t++) {
                for (int q = 0; q < (prime ? 3 : 1); q++) {
                    quarter(face);
                }
                step = (step + 1) & 0xFF;
                send(new Frame(1).put(step, 8).put(prime ? 1 : 0, 8).put(FACE_BIT[face], 8).withCrc());
            }
        }
    }

    private void quarter(int f) {
        int[] ncp = new int[8], nco = new int[8], nep = new int[12], neo = new int[12];
        for (int i = 0; i < 8; i++) {
            ncp[i] = cp[CP[f][i]];
            nco[i] = (co[CP[f][i]] + CO[f][i]) % 3;
        }
        for (int i = 0; i < 12; i++) {
            nep[i] = ep[EP[f][i]];
            neo[i] = (eo[EP[f][i]] + EO[f][i]) % 2;
        }
        System.arraycopy(ncp, 0, cp, 0, 8);
        System.arraycopy(nco, 0, co, 0, 8);
        System.arraycopy(nep, 0, ep, 0, 12);
        System.arraycopy(neo, 0, eo, 0, 12);
    }

    /** Notifies an orientation: a rotation of degrees about the axis, as a quaternion in 1/16384 steps. */
    public void tilt(double x, double y, double z, double degrees) {
        double length = Math.sqrt(x * x + y * y + z * z), half = Math.toRadians(degrees) / 2, s = Math.sin(half) / length;
        send(new Frame(7).le16(q(x * s)).le16(q(y * s)).le16(q(z * s)).le16(q(Math.cos(half))).withCrc());
    }

    private static int q(double v) {
        return (int) Math.round(v * 16384) & 0xFFFF;
    }

    @Override
    protected void onCommand(Bits command) {
        switch (command.get(8)) {
            case 4: {
                Frame f = new Frame(2).put(step, 8);
                for (int i = 0; i < 7; i++) f.put(cp[i], 3);
                for (int i = 0; i < 7; i++) f.put(co[i], 2);
                for (int i = 0; i < 11; i++) f.put(ep[i], 4);
                for (int i = 0; i < 11; i++) f.put(eo[i], 1);
                send(f.withCrc());
                break;
            }
            case 5: {
                int[] version = firmware.version();
                send(new Frame(3).put(version[0], 8).put(version[1], 8).put(version[2], 8).withCrc());
                break;
            }
            case 9:
                send(new Frame(4).put(battery, 8).put(0, 8).withCrc());
                break;
            case 6:
                accountId = command.get(32) & 0xFFFFFFFFL;
                advertise();
                break;
            case 10:
                for (int i = 0; i < 8; i++) cp[i] = command.get(3);
                for (int i = 0; i < 8; i++) co[i] = command.get(2);
                for (int i = 0; i < 12; i++) ep[i] = command.get(4);
                for (int i = 0; i < 12; i++) eo[i] = command.get(1);
                step = 0;
                break;
            default:
                break;
        }
    }

    @Override
    protected byte[] manufacturerData() {
        // company id E5 02, then the bound account (32 bits, low byte first) and the battery level
        return new byte[]{(byte) 0xE5, 0x02, (byte) accountId, (byte) (accountId >> 8), (byte) (accountId >> 16), (byte) (accountId >> 24), (byte) battery};
    }
}
