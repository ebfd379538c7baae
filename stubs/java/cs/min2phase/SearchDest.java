/*
 * Stand-in for cs.min2phase.SearchDest, a class of the outside min2phase solver library (package
 * cs.min2phase) that the served scrambler-min2phase jar lacks. Own code, built on the served Search.
 */
package cs.min2phase;

/**
 * Moves that take one cube state to another.
 */
public class SearchDest extends Search {

    /**
     * Both states are facelet strings in URFDLB face order. Returns the moves that turn facelets
     * into dest, or "Error N" as Search.solution does when either state is not a valid cube.
     */
    public synchronized String patternize(String facelets, String dest) {
        int check = Tools.verify(facelets);
        if (check == 0) {
            check = Tools.verify(dest);
        }
        if (check != 0) {
            return "Error " + Math.abs(check);
        }
        // moves M with A * M = B are the solution of the state B^-1 * A
        CubieCube a = toCubieCube(facelets);
        CubieCube bInv = toCubieCube(dest);
        bInv.invCubieCube();
        CubieCube state = new CubieCube();
        CubieCube.CornMult(bInv, a, state);
        CubieCube.EdgeMult(bInv, a, state);
        return solution(Util.toFaceCube(state), 21, 100000, 0, 0);
    }

    private static CubieCube toCubieCube(String facelets) {
        String centers = "";
        for (int face = 0; face < 6; face++) {
            centers += facelets.charAt(face * 9 + 4);
        }
        byte[] f = new byte[54];
        for (int i = 0; i < 54; i++) {
            f[i] = (byte) centers.indexOf(facelets.charAt(i));
        }
        CubieCube cube = new CubieCube();
        Util.toCubieCube(f, cube);
        return cube;
    }
}
