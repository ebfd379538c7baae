/*
 * Stand-in for cs.min2phase.SearchNoU, a class of the outside min2phase solver library (package
 * cs.min2phase) that the served scrambler-min2phase jar lacks. Own code, built on the served Search.
 */
package cs.min2phase;

/**
 * Solutions without U turns, for a robot that cannot turn U: each U turn of a min2phase solution
 * is done as X D X' with X = R L' F2 B2 R L', which carries the D layer's pieces to the U layer.
 */
public class SearchNoU extends Search {
    private static final String X = "R L' F2 B2 R L' ", X_INVERSE = "R' L F2 B2 R' L ";

    @Override
    public synchronized String solution(String facelets, int maxDepth, long probeMax, long probeMin, int verbose) {
        String solution = super.solution(facelets, maxDepth, probeMax, probeMin, verbose);
        if (solution.startsWith("Error")) {
            return solution;
        }
        StringBuilder noU = new StringBuilder();
        for (String move : solution.trim().split("\\s+")) {
            if (move.startsWith("U")) {
                noU.append(X).append('D').append(move.substring(1)).append(' ').append(X_INVERSE);
            } else if (!move.isEmpty()) {
                noU.append(move).append(' ');
            }
        }
        return noU.toString();
    }
}
